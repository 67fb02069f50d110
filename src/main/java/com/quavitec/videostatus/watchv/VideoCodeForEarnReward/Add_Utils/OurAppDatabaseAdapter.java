package com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class OurAppDatabaseAdapter {

    public static String DATABASE_NAME = "EarnOurApp.db";
    public String TAG = "DatabaseAdapter";
    static SQLiteDatabase myDatabase;
    private static final String CREATE_DownloadMaster = "CREATE TABLE IF NOT EXISTS DownloadMaster(AId INTEGER, PackageName Text);";
    private static Context context;

    public OurAppDatabaseAdapter(Context activity) {
        context = activity;
    }

    public void createDatabase() {
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Log.e(TAG, "Step 1");
            myDatabase.execSQL(CREATE_DownloadMaster);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    public void DeleteAllRecordByTableName(String table) {
        String DROP_TABLE = "DELETE FROM " + "'" + table + "'";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(DROP_TABLE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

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
        int CountVideo = 0;
        Cursor cursor = null;
        try {
            String getUrl = "SELECT Views FROM AllApps WHERE AId=?";
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            cursor = myDatabase.rawQuery(getUrl, new String[]{id});
            while (cursor.moveToNext()) {
                CountVideo = Integer.parseInt(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            myDatabase.close();
        }
        return CountVideo;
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
            String getUrl = "SELECT AId FROM DownloadMaster WHERE PackageName=?";
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery(getUrl, new String[]{PackageName});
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
        String DELETEFRAME = "DELETE FROM DownloadMaster where AId = ?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(DELETEFRAME, new Object[]{AId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    public String getTagById(String TId) {
        String Tagn = "";
        try {
            String getUrl = "SELECT tag_name FROM TagMaster WHERE TId=?";
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery(getUrl, new String[]{TId});
            while (cursor.moveToNext()) {
                Tagn = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return Tagn;
    }

    public String getTagByRandom() {
        String Tagn = "";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT tag_name FROM TagMaster ORDER BY RANDOM() LIMIT 1", null);
            while (cursor.moveToNext()) {
                Tagn = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return Tagn;
    }
}
