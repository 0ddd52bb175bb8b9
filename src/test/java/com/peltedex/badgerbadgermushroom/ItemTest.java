/*
 * Checks how item names are joined into one string.
 */
package com.peltedex.badgerbadgermushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ItemTest {

    @Test
    public void convertToStringJoinsNames() {
        // A null array gives null, not an empty string.
        assertNull(Item.convertToString(null, "\n"));
        // The null element is skipped without leaving an empty slot between separators.
        Item[] items = { new Item("a"), null, new Item("b") };
        assertEquals("a,b", Item.convertToString(items, null));
        assertEquals("a\nb", Item.convertToString(items, "\n"));
    }
}
