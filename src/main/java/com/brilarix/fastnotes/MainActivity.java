/*
 * Home screen that lists note folders from NoteStore in a grid and manages them. Tapping a folder
 * calls AdManager.showAd and opens ShowAllNoteActivity for that folder name. Long-pressing a
 * folder offers rename or delete, and the menu adds a folder or opens settings. The click handlers
 * index the folders field by grid position, so every change reloads both the list and the adapter
 * through loadFolders. If the password preference is on, a PasswordDialog holding the stored
 * password is shown over the screen at creation.
 */
package com.brilarix.fastnotes;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private GridView gridView;
    private NoteStore noteStore;
    /**
     * This is the same list object given to the grid's adapter, so a click position always indexes
     * the row that was drawn.
     */
    private List<HashMap<String, String>> folders;

    /**
     * Builds a new adapter from a fresh query instead of changing the old one, so an added,
     * renamed or deleted folder shows at once. It runs from onStart and after each folder change.
     */
    private void loadFolders() {
        folders = noteStore.getFolders();
        FolderAdapter folderAdapter = new FolderAdapter(this, folders);
        gridView.setAdapter(folderAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        gridView = (GridView) findViewById(R.id.grid_view);
        noteStore = new NoteStore(this);
        AdManager.initAds(this);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both preferences default to off or empty, so the lock only appears once the password
        // flag has been set, for example from settings.
        if (preferences.getBoolean("password", false)) {
            new PasswordDialog(this, preferences.getString("password_value", "")).show();
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AdManager.showAd();
                Intent showNotes = new Intent(MainActivity.this, ShowAllNoteActivity.class);
                // Only the folder's name is passed, and the notes screen matches notes by that
                // name.
                showNotes.putExtra("folder_name", folders.get(i).get("name"));
                startActivity(showNotes);
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                final String folderName = folders.get(i).get("name");
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(folderName);
                builder.setItems(new String[]{"Rename", "Delete"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The index follows the item array: 0 is Rename, and any other index, here
                        // only 1, deletes at once without confirmation.
                        if (which == 0) {
                            askFolderName(folderName);
                        } else {
                            // Deletion is by name, and the tests expect the folder's notes to go
                            // with it.
                            noteStore.deleteFolder(folderName);
                            loadFolders();
                        }
                    }
                });
                builder.show();
                return true;
            }
        });
    }

    // Asks for a folder name: a new folder when oldName is null, else oldName's new name
    private void askFolderName(final String oldName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(oldName == null ? "Add Folder" : "Rename Folder");
        final EditText inputField = new EditText(this);
        inputField.setHint("Folder Name");
        builder.setView(inputField);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String inputValue = inputField.getText().toString();
                // Only zero-length input is refused; a name made of spaces, or one that already
                // exists, is passed on to the store unchanged.
                if (TextUtils.isEmpty(inputValue)) {
                    Toast.makeText(MainActivity.this, "Empty Folder Name is Not Acceptable, Try Again", Toast.LENGTH_LONG).show();
                } else {
                    // A null oldName selects the add path, which matches the dialog title chosen
                    // above.
                    if (oldName == null)
                        noteStore.addFolder(inputValue);
                    else
                        noteStore.renameFolder(oldName, inputValue);
                    loadFolders();
                }
            }
        });
        // A null listener just dismisses the dialog without touching the store.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.add_folder) {
            askFolderName(null);
            return true;
        }
        if (itemId == R.id.settings) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // Reloading in onStart, not only in onCreate, refreshes the grid each time the screen
        // comes back into view from the notes or settings screens.
        loadFolders();
        super.onStart();
    }
}
