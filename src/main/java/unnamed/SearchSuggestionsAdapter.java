/*
 * Queries the searchable's content provider for suggestions and reads each row's query text;
 * querySuggestions builds the URI, and convertToString turns a returned row into text.
 */
package unnamed;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

/** Suggestions for a search view's text from the searchable's provider. */
public final class SearchSuggestionsAdapter extends CursorListAdapter {
    public final Context context;
    public final View searchView;
    public final SearchableInfo searchable;

    public SearchSuggestionsAdapter(Context context, View searchView, SearchableInfo searchable) {
        this.context = context;
        this.searchView = searchView;
        this.searchable = searchable;
    }

    /** The query text a suggestion row puts in the search view. */
    @Override
    public CharSequence convertToString(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        int column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY);
        // Returns null rather than throwing when the column is absent.
        return column < 0 ? null : cursor.getString(column);
    }

    /** The query is the selection argument if there is a selection, else the last path segment. */
    public Cursor querySuggestions(SearchableInfo searchable, String query) {
        // Uses the searchable passed in, not the field; with no authority, nothing is queried.
        String authority = searchable == null ? null : searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme("content").authority(authority);
        if (searchable.getSuggestPath() != null) {
            // The suggest path is added as already encoded, while appendPath below encodes the
            // query.
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] args = null;
        if (selection != null) {
            args = new String[] {query};
        } else {
            uri.appendPath(query);
        }
        // The resolver itself may also return null.
        return context.getContentResolver().query(uri.build(), null, selection, args, null);
    }
}
