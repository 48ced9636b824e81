/*
 * Writes one VideoDbo into the videos table when called. It copies the five fields into column
 * values and returns the long that the BriteDatabase insert gives back.
 */
package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.model.dbo.VideoDbo;

import java.util.concurrent.Callable;

/**
 * Inserts a video
 */
public final class InsertVideoCallable<V> implements Callable<Long> {

    public final VideoDatabase db;
    public final VideoDbo      video;

    public InsertVideoCallable( VideoDatabase videoDatabase, VideoDbo video ) {

        this.db = videoDatabase;
        this.video = video;
    }

    @Override
    public Long call() {

        // The keys must match the column names created in DbOpenHelper, and the capacity of 5
        // matches the five puts below.
        ContentValues values = new ContentValues( 5 );
        values.put( "page_url", video.pageUrl );
        values.put( "video_url", video.videoUrl );
        values.put( "video_title", video.videoTitle );
        values.put( "video_image", video.imageUrl );
        values.put( "created", video.created );

        // CONFLICT_REPLACE means that inserting a video whose page_url already exists replaces the
        // old row instead of failing.
        return db.briteDatabase
                 .insert(
                     "videos",
                     values,
                     SQLiteDatabase.CONFLICT_REPLACE
                 );
    }
}
