/*
 * Opens VideoStatus.db through SQLiteOpenHelper, which creates both tables on first use and
 * rebuilds them when DATABASE_VERSION rises. Favourites and downloads share one row layout, so a
 * single insert method writes either table and replaces any row with the same id. checkIsFav and
 * deleteFav take the table and key column from the caller, so they work on either table.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.video_list.ModelVideo;

/**
 * Favorite_Video holds the videos marked as favourite, fav_video the videos downloaded to the
 * device. Both are keyed by video_id. Table and column names come from code constants; values
 * are always bound as parameters.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this runs onUpgrade, which drops both tables along with every stored row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "VideoStatus.db";
    private static final String TABLE_FAVORITE = "Favorite_Video";
    private static final String TABLE_DOWNLOADED = "fav_video";

    // The screen that opened the database; Downloader shares a finished file through it.
    Context context;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables have the same columns; video_id as PRIMARY KEY allows only one row per
        // video.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FAVORITE + "(video_id TEXT PRIMARY KEY, name TEXT, view_counter TEXT, thumb TEXT, video TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DOWNLOADED + "(video_id TEXT PRIMARY KEY, name TEXT, view_counter TEXT, thumb TEXT, video TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping instead of migrating means an upgrade loses all favourites and the download
        // records.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOADED);
        onCreate(db);
    }

    public boolean checkIsFav(String id, String table, String column) {
        SQLiteDatabase db = getReadableDatabase();
        // Only the row count matters, so selecting the key column alone is enough; zero rows means
        // the id is not stored.
        Cursor cursor = db.rawQuery("SELECT " + column + " FROM " + table + " WHERE " + column + " = ?", new String[]{id});
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public void deleteFav(String id, String table, String column) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting an id that is not stored changes nothing and does not throw.
        db.delete(table, column + " = ?", new String[]{id});
    }

    public void Add_To_Fav_Video(ModelVideo modelVideo) {
        insert(TABLE_FAVORITE, modelVideo);
    }

    public void addToDownloaded(ModelVideo modelVideo) {
        insert(TABLE_DOWNLOADED, modelVideo);
    }

    private void insert(String table, ModelVideo modelVideo) {
        ContentValues values = new ContentValues();
        // The int id is stored as text, so callers that check or delete must pass String.valueOf
        // of the same id to match.
        values.put("video_id", String.valueOf(modelVideo.getId()));
        values.put("name", modelVideo.getName());
        values.put("view_counter", modelVideo.getViewCounter());
        values.put("thumb", modelVideo.getThumb());
        values.put("video", modelVideo.getVideo());
        SQLiteDatabase db = getWritableDatabase();
        // CONFLICT_REPLACE makes a second insert with the same video_id overwrite the earlier row,
        // so marking a video twice keeps a single row holding the latest values.
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
