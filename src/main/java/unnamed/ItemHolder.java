/*
 * Pairs a list item with its view; the view reference never changes.
 */
package unnamed;

import android.view.View;

/** One item of a list and the view that shows it. */
public final class ItemHolder {
    public final View itemView;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }
}
