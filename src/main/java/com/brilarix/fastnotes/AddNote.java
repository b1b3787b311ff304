/*
 * Edits one note of a folder. The intent supplies the folder name, the note text, its date and an
 * id, and the menu either saves or deletes through NoteStore and then closes the screen. An id of
 * -1 marks a note that is not stored yet, so save inserts it with the current time as its date.
 * Any other id updates the stored note with that id.
 */
package com.brilarix.fastnotes;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AddNote extends AppCompatActivity {

    private EditText noteField;
    private TextView dateText;
    private String folderName;
    private int noteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        noteField = (EditText) findViewById(R.id.edt_note);
        dateText = (TextView) findViewById(R.id.txt_date);
        folderName = getIntent().getStringExtra("folder_name");
        // A new note comes without an id
        noteId = getIntent().getIntExtra("id", -1);
        // When the intent has no value extra, getStringExtra gives null, and a TextView shows null
        // text as an empty field.
        noteField.setText(getIntent().getStringExtra("value"));
        dateText.setText(getIntent().getStringExtra("date_value"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_note, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        NoteStore noteStore = new NoteStore(this);
        if (itemId == R.id.save) {
            String value = noteField.getText().toString();
            if (noteId == -1) {
                // The pattern gives a two-digit day, a short month name in the default locale, a
                // four-digit year and a two-digit 12-hour time with its AM/PM marker.
                String dateTime = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date());
                noteStore.addNote(folderName, value, dateTime);
            } else {
                // The date shown is not passed on, so an edited note keeps the date it was first
                // saved with.
                noteStore.updateNote(folderName, value, noteId);
            }
            finish();
            return true;
        }
        if (itemId == R.id.delete) {
            // A note that was never stored has nothing to delete, so the screen just closes.
            if (noteId != -1) {
                noteStore.deleteNote(noteId);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
