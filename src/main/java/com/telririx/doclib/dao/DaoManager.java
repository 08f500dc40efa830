/*
 * Keeps one SQLiteOpenHelper per application context. onCreate builds the folders and docs tables
 * and seeds the two fixed folders. getDocByTitle and getDoc build a parameterised WHERE clause for
 * queryDoc, which joins in the folder name and maps the first matching row to a Docs. Every write
 * goes through the update overloads and is keyed by document id. The static userId scopes
 * createDoc and getDocByTitle, so it must be set after sign-in and before those calls run.
 */
package com.telririx.doclib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telririx.doclib.activity.BaseApplication;

/**
 * The local document store: folders and the signed-in user's documents in SQLite. Folder 1 is the
 * default folder and 2 the recycle bin; files lie under BaseApplication.AppPath.
 */
public class DaoManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "docs.db";
    private static final int DB_VERSION = 1;
    /**
     * queryDoc reads these columns by position 0 to 5, so reordering them changes which value
     * lands in each Docs field.
     */
    private static final String DOC_COLUMNS = "d.id, d.title, d.folder_id, d.type, d.status, f.name";
    /**
     * LEFT JOIN keeps a document whose folder row is absent, and its folder name then reads as
     * null.
     */
    private static final String DOC_FROM = " FROM docs d LEFT JOIN folders f ON f.id = d.folder_id";

    /**
     * The signed-in user's id; 0 when nobody is signed in.
     */
    public static long userId = 0;
    private static DaoManager daoManager;
    private final Context context;

    private DaoManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public static synchronized DaoManager getInstance(Context context) {
        // Holding the application context keeps the singleton from pinning an Activity.
        Context appContext = context.getApplicationContext();
        // A different application context closes the old helper before a new one opens the
        // database.
        if (daoManager == null || daoManager.context != appContext) {
            if (daoManager != null) {
                daoManager.close();
            }
            daoManager = new DaoManager(appContext);
        }
        return daoManager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE folders (id INTEGER PRIMARY KEY, name TEXT NOT NULL)");
        // Ids 1 and 2 are given explicitly, so the fixed folders get exactly those numbers.
        db.execSQL("INSERT INTO folders (id, name) VALUES (1, '默认文件夹'), (2, '回收站')");
        // status defaults to 0, so createDoc can leave it unset.
        db.execSQL("CREATE TABLE docs (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER NOT NULL,"
                + " title TEXT NOT NULL, folder_id INTEGER NOT NULL REFERENCES folders(id),"
                + " type INTEGER NOT NULL, status INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The user's document with this title and one of these types, in any folder; null if none.
     */
    public Docs getDocByTitle(String title, int[] types) {
        // args holds userId, then title, then one entry per type. For example, userId 5, title
        // "Plan" and types {3, 4} give {"5", "Plan", "3", "4"} with the clause "IN (?,?)".
        String[] args = new String[types.length + 2];
        args[0] = String.valueOf(userId);
        args[1] = title;
        String[] marks = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i + 2] = String.valueOf(types[i]);
            marks[i] = "?";
        }
        return queryDoc("d.user_id = ? AND d.title = ? AND d.type IN (" + String.join(",", marks) + ")", args);
    }

    /**
     * Matches on id alone, with no userId condition.
     */
    public Docs getDoc(long docId) {
        return queryDoc("d.id = ?", new String[]{String.valueOf(docId)});
    }

    /**
     * Adds a document for the signed-in user and gives its id.
     */
    public long createDoc(String title, long folderId, int type) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("title", title);
        values.put("folder_id", folderId);
        values.put("type", type);
        // SQLiteDatabase.insert returns -1 instead of an id when the row can't be inserted.
        return getWritableDatabase().insert("docs", null, values);
    }

    public void updateDocFolder(long docId, long folderId) {
        update(docId, "folder_id", folderId);
    }

    public void updateDocStatus(long docId, int status) {
        update(docId, "status", status);
    }

    public void updateDocType(long docId, int type) {
        update(docId, "type", type);
    }

    public void saveDocTitle(long docId, String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        update(docId, values);
    }

    /**
     * Shared by the folder, status and type setters, whose int arguments widen to long.
     */
    private void update(long docId, String column, long value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        update(docId, values);
    }

    private void update(long docId, ContentValues values) {
        // An id with no matching row updates nothing, and no error is raised here.
        getWritableDatabase().update("docs", values, "id = ?", new String[]{String.valueOf(docId)});
    }

    private Docs queryDoc(String where, String[] args) {
        // LIMIT 1 with no ORDER BY means any one of several matching rows may come back.
        // Try-with-resources closes the cursor on every path.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT " + DOC_COLUMNS + DOC_FROM + " WHERE " + where + " LIMIT 1", args)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The file root comes from BaseApplication.AppPath at read time and is not stored in
            // the table.
            return new Docs(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(3), cursor.getInt(4),
                    new Docs.Folder(cursor.getString(5)),
                    new Docs.DocFile(new Docs.RootFile(BaseApplication.AppPath)));
        }
    }
}
