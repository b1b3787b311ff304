/*
 * Performs every read and write for folders and notes. Each public method opens the writable
 * database, does its work and closes it in finally, so no connection stays open between calls.
 * Exceptions are caught and logged: reads then return whatever rows were collected (often an empty
 * list) and writes end without effect. Notes belong to a folder only by its name, which is why
 * renameFolder and deleteFolder change both tables. Results come back as lists of string maps that
 * the adapters and activities read by key.
 */
package com.brilarix.fastnotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoteStore {

    private NoteDatabaseHelper helper;
    /**
     * Assigned by open and released by close; every method calls open before touching it.
     */
    private SQLiteDatabase database;
    private Context context;

    public NoteStore(Context context) {
        this.context = context;
        helper = new NoteDatabaseHelper(this.context);
    }

    private void close() {
        database.close();
    }

    private void open() {
        database = helper.getWritableDatabase();
    }

    public List<HashMap<String, String>> getFolders() {
        List<HashMap<String, String>> folders = new ArrayList<>();
        try {
            open();
            Cursor cursor = database.rawQuery("select * from Folder", null);
            // The cursor starts before the first row; moving to the first row and then stepping
            // getCount times visits each row once, and an empty table skips the loop.
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                HashMap<String, String> map = new HashMap<>();
                // Prefixing with "" turns each column into a String; a null column becomes the
                // text "null".
                map.put("id", "" + cursor.getInt(0));
                map.put("name", "" + cursor.getString(1));
                folders.add(map);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return folders;
    }

    public void deleteNote(int noteId) {
        try {
            open();
            // Deletes only the row with this id; an id with no row deletes nothing.
            database.delete("MYNotes", "id=" + noteId, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    public void addFolder(String folderName) {
        try {
            open();
            ContentValues contentValues = new ContentValues();
            contentValues.put("folder_name", folderName);
            database.insert("Folder", null, contentValues);
            Toast.makeText(context, "Folder Saved", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    // Renames the folder and moves its notes along with it
    public void renameFolder(String oldName, String newName) {
        try {
            open();
            ContentValues contentValues = new ContentValues();
            contentValues.put("folder_name", newName);
            // One ContentValues serves both updates because both tables name the column
            // folder_name; they run separately, so if the second throws, the folder has the new
            // name while its notes keep the old one.
            database.update("Folder", contentValues, "folder_name=?", new String[]{oldName});
            database.update("MYNotes", contentValues, "folder_name=?", new String[]{oldName});
        } catch (Exception e) {
            Log.e("this is error", e.getMessage());
        } finally {
            close();
        }
    }

    /**
     * date_value is left unchanged, while folder_name is rewritten too, so passing a different
     * folder name moves the note there.
     */
    public void updateNote(String folderName, String value, int id) {
        try {
            open();
            ContentValues contentValues = new ContentValues();
            contentValues.put("folder_name", folderName);
            contentValues.put("note_value", value);
            database.update("MYNotes", contentValues, "id="+id,null);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            close();
        }

    }

    public void addNote(String folderName, String value, String dateTime) {
        try {
            open();
            ContentValues contentValues = new ContentValues();
            contentValues.put("folder_name", folderName);
            contentValues.put("note_value", value);
            contentValues.put("date_value", dateTime);
            // The date is stored as given; the date_value column has no declared type, so any
            // string fits.
            database.insert("MYNotes", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    public void deleteFolder(String folderName) {
        try {
            open();
            // Folder names have no unique constraint, so every folder row with this name goes,
            // followed by every note filed under it.
            database.delete("Folder", "folder_name=?", new String[]{folderName});
            database.delete("MYNotes", "folder_name=?", new String[]{folderName});
        } catch (Exception e) {
            Log.e("this is error", e.getMessage());
        } finally {
            close();
        }
    }

    public List<HashMap<String, String>> getNotes(String folderName) {
        List<HashMap<String, String>> notes = new ArrayList<>();
        try {
            open();
            Cursor cursor = database.rawQuery("select * from MYNotes where folder_name=?", new String[]{folderName});
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                HashMap<String, String> map = new HashMap<>();
                // These keys are what NoteAdapter and ShowAllNoteActivity read; the id is kept as
                // text and parsed back to an int when a note is opened.
                map.put("id", "" + cursor.getInt(0));
                map.put("folder_name", "" + cursor.getString(1));
                map.put("note_value", "" + cursor.getString(2));
                map.put("date_value", "" + cursor.getString(3));
                notes.add(map);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return notes;
    }
}
