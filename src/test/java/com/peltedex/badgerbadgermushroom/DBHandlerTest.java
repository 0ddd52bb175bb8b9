/*
 * Exercises the item store through its public calls, each test with its own handler: reads by id
 * range, delete by id, and whether reads close their cursors, checked by passing a cursor factory
 * that records every cursor the handler opens.
 */
package com.peltedex.badgerbadgermushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {

    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication(), null, null, 1);

    private String names(Item[] items) {
        // A null separator joins the names with commas, as ItemTest shows, so an empty array gives
        // an empty string.
        return Item.convertToString(items, null);
    }

    @Test
    public void getItemsByIdIncludesBothBounds() {
        for (String name : new String[] { "a", "b", "c", "d" }) {
            db.addItem(new Item(name));
        }
        // The test expects ids to count from 1 in insertion order, so the range 2 to 3 covers b
        // and c, and swapped bounds match nothing.
        assertEquals("b,c", names(db.getItems(2, 3)));
        assertEquals("", names(db.getItems(3, 2)));
    }

    @Test
    public void deleteItemByIdRemovesThatItemOnly() {
        db.addItem(new Item("a"));
        db.addItem(new Item("b"));
        db.deleteItem(db.getItems("a")[0].get_id());
        assertEquals("b", names(db.getItems()));
    }

    @Test
    public void listingAndLookupCloseTheirCursors() {
        List<Cursor> cursors = new ArrayList<Cursor>();
        DBHandler tracked = new DBHandler(RuntimeEnvironment.getApplication(), null,
                (database, driver, table, query) -> {
                    Cursor c = new SQLiteCursor(driver, table, query);
                    cursors.add(c);
                    return c;
                }, 1);
        tracked.addItem(new Item("a"));
        tracked.getItems();
        tracked.getItems("a");
        // Only the two reads open cursors, and adding opens none.
        assertEquals(2, cursors.size());
        for (Cursor c : cursors) {
            assertTrue(c.isClosed());
        }
    }
}
