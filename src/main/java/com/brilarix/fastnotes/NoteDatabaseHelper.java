/*
 * Defines the SQLite file and its schema: a notes table and a folder table, linked only by equal
 * folder_name text and not by a key. Raising the version drops both tables and rebuilds them
 * empty.
 */
package com.brilarix.fastnotes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NoteDatabaseHelper extends SQLiteOpenHelper {

    private static int version = 1;
    private static String databaseName = "FastNotes.db";

    public NoteDatabaseHelper(Context context) {
        super(context, databaseName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // NoteStore reads these columns by position (0 id, 1 folder_name, 2 note_value, 3
        // date_value), so their order must stay as written.
        String notesTableQuery = "create table MYNotes ( id integer primary key autoincrement, folder_name text, note_value text, date_value );";
        String folderTableQuery = "create table Folder ( id integer primary key autoincrement, folder_name text );";
        sqLiteDatabase.execSQL(notesTableQuery);
        sqLiteDatabase.execSQL(folderTableQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any upgrade discards every stored note and folder before onCreate recreates the tables.
        sqLiteDatabase.execSQL("drop table MYNotes");
        sqLiteDatabase.execSQL("drop table Folder");
        onCreate(sqLiteDatabase);
    }
}
