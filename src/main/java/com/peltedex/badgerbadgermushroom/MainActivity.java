/*
 * Edits the items table by name: each button reads the name and description fields, calls
 * DBHandler, and then printDatabase redraws the list of all names. Adding works as
 * insert-or-update keyed on the name.
 */
package com.peltedex.badgerbadgermushroom;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

public class MainActivity extends AppCompatActivity {

    DBHandler db;
    EditText nameInput;
    EditText descInput;
    EditText listOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.nameInput = this.findViewById(R.id.edit_name);
        this.descInput = this.findViewById(R.id.edit_desc);
        this.listOutput = this.findViewById(R.id.etext_names);

        this.nameInput.setText("");
        this.descInput.setText("");
        this.listOutput.setText("");

        // Created before printDatabase, which reads all items from it.
        this.db = new DBHandler(this, null, null, 1);

        this.printDatabase();
    }

    public void addButtonClicked(View view) {

        Item item = new Item(this.nameInput.getText().toString(), this.descInput.getText().toString());

        // tryModifyWith updates the description of any row with this name; only when none exists
        // is a new row inserted and the list redrawn.
        if (!this.db.tryModifyWith(item)) {
            db.addItem(item);
            this.printDatabase();
        }
    }

    public void deleteButtonClicked(View view) {

        String name = this.nameInput.getText().toString();

        db.deleteItem(name);

        this.printDatabase();
    }

    public void fetchButtonClicked(View view) {

        Item[] items = db.getItems(this.nameInput.getText().toString());

        if (items == null || items.length <= 0)
            return;

        // When several rows share the name, only the first one returned fills the fields.
        this.nameInput.setText(items[0].get_itemname());
        this.descInput.setText(items[0].get_itemdesc());
    }

    /**
     * Shows every stored name, one per line, and clears both inputs, so it also resets the form
     * after each change.
     */
    public void printDatabase() {
        String dbString = Item.convertToString(db.getItems(), "\n");

        this.listOutput.setText(dbString);
        this.nameInput.setText("");
        this.descInput.setText("");
    }
}
