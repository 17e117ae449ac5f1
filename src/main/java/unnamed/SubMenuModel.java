/*
 * A menu tied to the item that opened it; the item is fixed at construction.
 */
package unnamed;

/** The menu opened by one item of another menu. */
public final class SubMenuModel extends MenuModel {
    public final Item item;

    public SubMenuModel(Item item) {
        this.item = item;
    }

    public static final class Item {
        /** 0x20: the item is shown as an action button. */
        public int flags;
    }
}
