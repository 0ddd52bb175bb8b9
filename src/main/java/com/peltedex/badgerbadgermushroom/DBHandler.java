/*
 * Stores named items with descriptions in one SQLite table, items, keyed by an autoincrement id.
 * Each method gets the database from the helper and runs a single statement; the insert, update
 * and read paths close it again before returning. Reads turn cursor rows into Item objects and
 * hand back arrays. tryModifyWith first reads by name and writes only when a match exists, so a
 * caller can fall back to addItem to get insert-or-update behaviour keyed on the name.
 */
package com.peltedex.badgerbadgermushroom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHandler extends SQLiteOpenHelper {

    /**
     * Raising this value makes the helper run onUpgrade, which drops every stored item.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "items.db";

    public static final String TABLE_ITEMS = "items";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_ITEMNAME = "itemname";
    public static final String COLUMN_ITEMDESC = "itemdesc";

    /**
     * The file name and schema version always come from the constants above, whatever is passed as
     * name and version.
     */
    public DBHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so new ids keep
        // growing.
        String query = "CREATE TABLE " + TABLE_ITEMS + "(" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_ITEMNAME + " TEXT, " +
                COLUMN_ITEMDESC + " TEXT " +
                ");";

        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored row rather than migrating it, then rebuilds the table
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEMS);
        onCreate(db);
    }

    public void addItem(Item item) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ITEMNAME, item.get_itemname());
        values.put(COLUMN_ITEMDESC, item.get_itemdesc());

        SQLiteDatabase db = getWritableDatabase();

        // The new row id returned by insert is not kept; callers get ids back only by reading
        // items through getItems.
        db.insert(TABLE_ITEMS, null, values);
        db.close();
    }

    public void deleteItem(int ID) {
        SQLiteDatabase db = getWritableDatabase();

        String query = "DELETE FROM " + TABLE_ITEMS + " WHERE " + COLUMN_ID + "=\"" + ID + "\";";

        db.execSQL(query);
    }

    public void deleteItem(String itemname) {
        SQLiteDatabase db = getWritableDatabase();

        // The name is bound as a parameter, so every row with exactly that name is removed, and a
        // name with no rows deletes nothing.
        String query = "DELETE FROM " + TABLE_ITEMS + " WHERE " + COLUMN_ITEMNAME + "=?;";

        db.execSQL(query, new Object[] { String.valueOf(itemname) });
    }

    public Item[] getItems() {
        List<Item> itemsList = new ArrayList<Item>();

        SQLiteDatabase db = getWritableDatabase();

        // WHERE 1 is always true, so every row is returned in the table's default order.
        String query = "SELECT * FROM " + TABLE_ITEMS + " WHERE 1";

        Cursor c = db.rawQuery(query, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty array is returned.
        c.moveToFirst();

        while (!c.isAfterLast()) {
            Item item = new Item();
            String stmp;
            // A NULL column leaves the matching Item field at its default null.
            if ((stmp = c.getString(c.getColumnIndex("itemname"))) != null) {
                item.set_itemname(stmp);
            }
            if ((stmp = c.getString(c.getColumnIndex("itemdesc"))) != null) {
                item.set_itemdesc(stmp);
            }
            item.set_id(c.getInt(c.getColumnIndex("_id")));
            itemsList.add(item);
            c.moveToNext();
        }

        c.close();
        db.close();

        Item[] items = new Item[itemsList.size()];
        // toArray fills the presized array in list order, which is cursor order.
        itemsList.toArray(items);

        return items;
    }

    public Item[] getItems(int start, int end) {
        List<Item> itemsList = new ArrayList<Item>();

        SQLiteDatabase db = getWritableDatabase();

        // Both bounds are inclusive: start 2 and end 4 return whichever of ids 2, 3 and 4 still
        // exist, and a start greater than end returns an empty array.
        String query = "SELECT * FROM " + TABLE_ITEMS + " WHERE _id>=" + start + " AND _id<=" + end;

        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();

        while (!c.isAfterLast()) {
            Item item = new Item();
            String stmp;
            if ((stmp = c.getString(c.getColumnIndex("itemname"))) != null) {
                item.set_itemname(stmp);
            }
            if ((stmp = c.getString(c.getColumnIndex("itemdesc"))) != null) {
                item.set_itemdesc(stmp);
            }
            item.set_id(c.getInt(c.getColumnIndex("_id")));
            itemsList.add(item);
            c.moveToNext();
        }

        c.close();
        db.close();

        Item[] items = new Item[itemsList.size()];
        itemsList.toArray(items);

        return items;
    }

    public Item[] getItems(String itemname) {
        List<Item> itemsList = new ArrayList<Item>();

        SQLiteDatabase db = getWritableDatabase();

        // The comparison uses SQLite's default binary collation, so the name must match exactly,
        // including case.
        String query = "SELECT * FROM " + TABLE_ITEMS + " WHERE " + COLUMN_ITEMNAME + "=?";

        Cursor c = db.rawQuery(query, new String[] { String.valueOf(itemname) });
        c.moveToFirst();

        while (!c.isAfterLast()) {
            Item item = new Item();
            String stmp;
            if ((stmp = c.getString(c.getColumnIndex("itemname"))) != null) {
                item.set_itemname(stmp);
            }
            if ((stmp = c.getString(c.getColumnIndex("itemdesc"))) != null) {
                item.set_itemdesc(stmp);
            }
            item.set_id(c.getInt(c.getColumnIndex("_id")));
            itemsList.add(item);
            c.moveToNext();
        }

        c.close();
        db.close();

        Item[] items = new Item[itemsList.size()];
        itemsList.toArray(items);

        return items;
    }

    // Updates the description of items with the same name; returns false if there are none.
    public boolean tryModifyWith(Item item) {
        // getItems closes the connection it opened, so a fresh one is fetched below for the
        // update.
        Item[] items = getItems(item.get_itemname());
        if (items == null || items.length <= 0)
            return false;

        SQLiteDatabase db = getWritableDatabase();

        // Every row sharing the name gets the new description; two rows named "a" would both take
        // it.
        String query = "UPDATE " + TABLE_ITEMS + " SET " + COLUMN_ITEMDESC + "=? WHERE " + COLUMN_ITEMNAME + "=?;";

        db.execSQL(query, new Object[] { String.valueOf(item.get_itemdesc()), String.valueOf(item.get_itemname()) });

        db.close();

        // True means at least one row matched the name when it was read above.
        return true;
    }
}
