package com.obviza.fastplayback.db;

import android.database.Cursor;

import app.model.dbo.VideoDbo;

/**
 * The database's tables and how their rows are read.
 */
public final class Db {

    /**
     * The videos table that DbOpenHelper creates.
     */
    public static final class VideosTable {
        public static final VideosTable INSTANCE = new VideosTable();

        /** Reads the cursor's current row. */
        public VideoDbo parseCursor(Cursor cursor) {
            return new VideoDbo(
                    cursor.getString(cursor.getColumnIndexOrThrow("page_url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("video_url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("video_title")),
                    cursor.getString(cursor.getColumnIndexOrThrow("video_image")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("created")));
        }
    }
}
