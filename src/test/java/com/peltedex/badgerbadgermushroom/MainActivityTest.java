/*
 * Drives the main screen's add, delete and fetch buttons and reads its three text fields, seeding
 * and checking stored items through a separate handler whose items the activity started afterwards
 * can see.
 */
package com.peltedex.badgerbadgermushroom;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication(), null, null, 1);
    private MainActivity activity;

    private MainActivity start() {
        // Runs the activity through its start-up lifecycle and keeps it in the field that text and
        // press read, so calling start again replaces the screen being inspected.
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private void press(int button, String name, String desc) {
        ((EditText) activity.findViewById(R.id.edit_name)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_desc)).setText(desc);
        activity.findViewById(button).performClick();
    }

    @Test
    public void startListsStoredNamesOneALine() {
        start();
        assertEquals("", text(R.id.etext_names) + text(R.id.edit_name) + text(R.id.edit_desc));
        db.addItem(new Item("badger", "striped"));
        db.addItem(new Item("mushroom", "red"));
        // Starting again makes the new screen show the items stored after the first start.
        start();
        assertEquals("badger\nmushroom", text(R.id.etext_names));
    }

    @Test
    public void addListsTheNameAndClearsTheFields() {
        start();
        press(R.id.button_add, "badger", "striped");
        press(R.id.button_add, "", "nameless");
        // The nameless add leaves the list unchanged, and a name added by the button ends in a
        // newline, unlike the start-up listing.
        assertEquals("badger\n", text(R.id.etext_names));
        assertEquals("", text(R.id.edit_name) + text(R.id.edit_desc));
    }

    @Test
    public void addOnAStoredNameUpdatesItsDescriptionOnly() {
        db.addItem(new Item("badger", "striped"));
        start();
        press(R.id.button_add, "badger", "grey");
        // An existing name changes its description in place, adds no second row, and the name
        // field is not cleared.
        assertEquals("grey", db.getItems("badger")[0].get_itemdesc());
        assertEquals(1, db.getItems().length);
        assertEquals("badger", text(R.id.edit_name));
    }

    @Test
    public void deleteRemovesEveryItemWithTheName() {
        db.addItem(new Item("badger", "1"));
        db.addItem(new Item("mushroom", "2"));
        db.addItem(new Item("badger", "3"));
        start();
        // Deleting by name removes both badger rows, leaving only mushroom listed.
        press(R.id.button_delete, "badger", "");
        assertEquals("mushroom", text(R.id.etext_names));
    }

    @Test
    public void fetchFillsTheDescriptionOrKeepsWhatWasTyped() {
        db.addItem(new Item("badger", "striped"));
        start();
        press(R.id.button_fetch, "badger", "");
        assertEquals("striped", text(R.id.edit_desc));
        press(R.id.button_fetch, "snake", "typed");
        // An unknown name changes neither field.
        assertEquals("snake typed", text(R.id.edit_name) + " " + text(R.id.edit_desc));
    }
}
