/*
 * Creates the app's SQLite database file at schema version 1 and builds its one videos table the
 * first time the file is made. VideoDatabase wraps this helper for queries and inserts.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the db and creates the videos table
 */
public final class DbOpenHelper extends SQLiteOpenHelper {

    public DbOpenHelper( Context context ) {

        super( context, "fast_playback.db", null, 1 );
    }

    @Override
    public void onConfigure( SQLiteDatabase db ) {

        super.onConfigure( db );
    }

    @Override
    public void onCreate( SQLiteDatabase db ) {

        // The transaction means the table is committed only if setTransactionSuccessful runs; if
        // execSQL throws, endTransaction rolls the work back.
        db.beginTransaction();
        try {
            // page_url is the primary key, so each page URL maps to at most one row.
            db.execSQL( "CREATE TABLE videos (page_url TEXT PRIMARY KEY, video_url TEXT, video_title TEXT, video_image TEXT, created INTEGER ); " );
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) { }

}
