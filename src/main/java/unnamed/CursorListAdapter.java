/*
 * Tracks one Cursor at a time and closes it when a different cursor replaces it.
 */
package unnamed;

import android.database.Cursor;

/** Holds the cursor whose rows a list shows. */
public class CursorListAdapter {
    public Cursor cursor;

    public CharSequence convertToString(Cursor cursor) {
        // Returns the cursor object's toString, not a column value; null gives an empty string.
        return cursor == null ? "" : cursor.toString();
    }

    /** Swaps in the new cursor and closes the old one. */
    public void changeCursor(Cursor newCursor) {
        Cursor old = this.cursor;
        this.cursor = newCursor;
        // Passing the same cursor again leaves it open; passing null closes the old one and clears
        // the field.
        if (old != null && old != newCursor) {
            old.close();
        }
    }
}
