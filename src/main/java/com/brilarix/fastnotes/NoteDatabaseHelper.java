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
        String uTableQuery = "create table MYNotes ( id integer primary key autoincrement, folder_name text, note_value text, date_value );";
        String rTableQuery = "create table Folder ( id integer primary key autoincrement, folder_name text );";
        sqLiteDatabase.execSQL(uTableQuery);
        sqLiteDatabase.execSQL(rTableQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("drop table MYNotes");
        sqLiteDatabase.execSQL("drop table Folder");
        onCreate(sqLiteDatabase);
    }
}
