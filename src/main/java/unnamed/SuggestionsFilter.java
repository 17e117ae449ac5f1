/*
 * Runs search-suggestion queries for a SearchSuggestionsAdapter and swaps the resulting cursor
 * into the adapter. performFiltering runs on the Filter's worker thread and returns the cursor
 * together with its row count. publishResults runs on the UI thread and calls changeCursor only
 * for a new, non-null cursor.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionsFilter extends Filter {
    public CursorListAdapter adapter;

    @Override
    public final CharSequence convertResultToString(Object obj) {
        return adapter.convertToString((Cursor) obj);
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor = null;
        SearchSuggestionsAdapter suggestionsAdapter = (SearchSuggestionsAdapter) this.adapter;
        View view = suggestionsAdapter.searchView;
        String query;
        if (charSequence == null) {
            query = "";
        } else {
            query = charSequence.toString();
        }
        // While the search view or its window is not visible, no query runs and an empty result
        // with count 0 is returned.
        if (view.getVisibility() != View.VISIBLE || view.getWindowVisibility() != View.VISIBLE) {
            FilterResults results = new FilterResults();
            if (cursor != null) {
                results.count = cursor.getCount();
                results.values = cursor;
            } else {
                results.count = 0;
                results.values = null;
            }
            return results;
        }
        try {
            cursor = suggestionsAdapter.querySuggestions(suggestionsAdapter.searchable, query);
            if (cursor != null) {
                cursor.getCount();
            }

        } catch (RuntimeException e) {
            cursor = null;
            Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        CursorListAdapter suggestionsAdapter = this.adapter;
        Cursor oldCursor = suggestionsAdapter.cursor;
        Object results = filterResults.values;
        // A null result leaves the current cursor in place, and the same cursor is never set
        // twice.
        if (results != null && results != oldCursor) {
            suggestionsAdapter.changeCursor((Cursor) results);
        }
    }
}
