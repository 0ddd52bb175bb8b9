/*
 * Holds one row of the items table, an id, a name and a description, and offers a helper that
 * joins the names of several items into one display string.
 */
package com.peltedex.badgerbadgermushroom;

public class Item {

    /**
     * Stays 0 on an Item built from user input; the database assigns the real id, and getItems
     * sets it when rows are read back.
     */
    private int _id;
    private String _itemname;
    private String _itemdesc;

    public Item() {

    }

    public Item(String name) {
        this._itemname = name;
    }

    public Item(String name, String desc) {
        this._itemname = name;
        this._itemdesc = desc;
    }

    public int get_id() {
        return this._id;
    }
    public String get_itemname() {
        return this._itemname;

    }
    public String get_itemdesc() {
        return this._itemdesc;
    }

    public void set_id(int id) {
        this._id = id;
    }
    public void set_itemname(String name) {
        this._itemname = name;
    }
    public void set_itemdesc(String desc) {
        this._itemdesc = desc;
    }

    /**
     * Joins the names of non-null items with the separator, which defaults to a comma: [A, null,
     * B] with "\n" gives "A\nB", an empty array gives "", and a null array gives null.
     */
    public static String convertToString(Item[] items, String separator) {

        if (items == null)
            return null;

        if (separator == null)
            separator = ",";

        StringBuilder sb = new StringBuilder();
        final int len = items.length;
        boolean one = false;
        for (int i = 0; i < len; i++) {
            if (items[i] == null)
                continue;

            // The flag puts the separator only between items actually written, so skipped nulls
            // leave no leading or doubled separators.
            if (one) sb.append(separator);
            sb.append(items[i]._itemname);
            one = true;
        }
        return sb.toString();
    }
}
