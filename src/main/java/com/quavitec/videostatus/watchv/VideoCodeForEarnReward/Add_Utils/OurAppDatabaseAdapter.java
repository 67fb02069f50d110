/*
 * Wraps the app's SQLite file named by DATABASE_NAME with methods that each open the file, run one
 * statement or query, and close it again. The context and the open database handle are static, so
 * all instances share them, and the most recently constructed instance's context is the one every
 * method uses. createDatabase creates the DownloadMaster table that UpdateViews inserts into and
 * SimpleRec reads. The queries on AllApps and TagMaster need those tables in the same file;
 * otherwise they fail inside the catch and return the default value.
 */
package com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class OurAppDatabaseAdapter {

    public static String DATABASE_NAME = "EarnOurApp.db";
    public String TAG = "DatabaseAdapter";
    /**
     * Each method reassigns and closes this shared handle, so calls must not overlap across
     * threads.
     */
    static SQLiteDatabase myDatabase;
    /**
     * Two columns with no key or unique constraint, so the same package can be recorded more than
     * once.
     */
    private static final String CREATE_DownloadMaster = "CREATE TABLE IF NOT EXISTS DownloadMaster(AId INTEGER, PackageName Text);";
    private static Context context;

    public OurAppDatabaseAdapter(Context activity) {
        // Overwrites the static context for every existing instance as well.
        context = activity;
    }

    public void createDatabase() {
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Log.e(TAG, "Step 1");
            // Thanks to IF NOT EXISTS, calling this again leaves an existing table and its rows
            // intact.
            myDatabase.execSQL(CREATE_DownloadMaster);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    public void DeleteAllRecordByTableName(String table) {
        // Removes every row but keeps the table; the name is inserted into the SQL text rather
        // than bound.
        String deleteAllSql = "DELETE FROM " + "'" + table + "'";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(deleteAllSql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * Uses the caller's open database and leaves it open. The count comes from fetching all
     * TagMaster rows and is 0 on any error.
     */
    public int getNoOfRecord(SQLiteDatabase database) {
        int Count = 0;

        try {
            Cursor cursor = database.rawQuery("SELECT * FROM TagMaster", null);
            Count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Count;
    }


    public int getView(String id) {
        int views = 0;
        Cursor cursor = null;
        try {
            String query = "SELECT Views FROM AllApps WHERE AId=?";
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            cursor = myDatabase.rawQuery(query, new String[]{id});
            // If several rows share the AId, the last one wins. A non-numeric Views value throws,
            // and the method then returns the value parsed before it, or 0.
            while (cursor.moveToNext()) {
                views = Integer.parseInt(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            myDatabase.close();
        }
        return views;
    }

    public int getDownloadMasterSize() {
        int Count = 0;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM DownloadMaster", null);
            Count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return Count;
    }

    /**
     * Returns the AllApps row count rather than a flag; 0 means none were found or the query
     * failed.
     */
    public int getRecordFoundOrNot() {
        int Count = 0;

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM AllApps", null);
            Count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return Count;
    }

    public String getAppIdFromPackageName(String PackageName) {
        String AId = "";
        try {
            String query = "SELECT AId FROM DownloadMaster WHERE PackageName=?";
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery(query, new String[]{PackageName});
            // The last matching row wins. With no match the result stays the empty string, which
            // SimpleRec treats as not recorded.
            while (cursor.moveToNext()) {
                AId = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return AId;
    }

    public void deleteFromDownloadMaster(String AId) {
        // AId is bound as a parameter, and every row with that id is removed.
        String deleteSql = "DELETE FROM DownloadMaster where AId = ?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(deleteSql, new Object[]{AId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    public String getTagById(String TId) {
        String tagName = "";
        try {
            String query = "SELECT tag_name FROM TagMaster WHERE TId=?";
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery(query, new String[]{TId});
            while (cursor.moveToNext()) {
                tagName = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return tagName;
    }

    public String getTagByRandom() {
        String tagName = "";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // RANDOM() ordering with LIMIT 1 picks one row; an empty table leaves the result as
            // the empty string.
            Cursor cursor = myDatabase.rawQuery("SELECT tag_name FROM TagMaster ORDER BY RANDOM() LIMIT 1", null);
            while (cursor.moveToNext()) {
                tagName = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return tagName;
    }
}
