/*
 * Lists the notes of one folder, whose name arrives in the "folder_name" extra. Notes are reloaded
 * from NoteStore in onStart, so the list is fresh again when AddNote returns. Tapping a row opens
 * AddNote with that note's id, text and date, while the add menu item opens AddNote with only the
 * folder name.
 */
package com.brilarix.fastnotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class ShowAllNoteActivity extends AppCompatActivity {

    private ListView listView;
    private String folderName;
    /**
     * The same list the adapter shows, so a tapped position indexes the note that row displays.
     */
    private List<HashMap<String, String>> notes;

    /**
     * A fresh store, list and adapter are made on every call; the activity and the adapter share
     * the one list.
     */
    private void loadNotes() {
        NoteStore noteStore = new NoteStore(this);
        notes = noteStore.getNotes(folderName);
        NoteAdapter noteAdapter = new NoteAdapter(this, notes);
        listView.setAdapter(noteAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_all_note);
        listView = (ListView) findViewById(R.id.list_view);
        folderName = getIntent().getStringExtra("folder_name");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent updateNote = new Intent(ShowAllNoteActivity.this, AddNote.class);
                updateNote.putExtra("folder_name", folderName);
                // NoteStore keeps the id as text, so it is parsed back to an int for the extra.
                updateNote.putExtra("id", Integer.parseInt(notes.get(i).get("id")));
                updateNote.putExtra("value", notes.get(i).get("note_value"));
                updateNote.putExtra("date_value", notes.get(i).get("date_value"));
                startActivity(updateNote);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_show_note, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.ic_add_note) {
            // Unlike a row tap, no "id", "value" or "date_value" extras are sent.
            Intent addNote = new Intent(this, AddNote.class);
            addNote.putExtra("folder_name", folderName);
            startActivity(addNote);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // Loading here rather than in onCreate refreshes the list each time the screen becomes
        // visible, such as after AddNote finishes.
        loadNotes();
        super.onStart();
    }
}
