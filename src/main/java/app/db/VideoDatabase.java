/*
 * Wraps a DbOpenHelper in an SqlBrite BriteDatabase whose query notifications run on the RxJava io
 * scheduler. Callers reach the database through the public briteDatabase field.
 */
package app.db;

import androidx.annotation.NonNull;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import io.reactivex.schedulers.Schedulers;

/**
 * An abstraction for just the video table in the database
 */
public final class VideoDatabase {

    public final BriteDatabase briteDatabase;

    public VideoDatabase( @NonNull DbOpenHelper dbOpenHelper ) {

        briteDatabase = new SqlBrite.Builder()
            .build()
            .wrapDatabaseHelper( dbOpenHelper, Schedulers.io() );

        // Turns off SqlBrite's statement logging for this wrapper.
        briteDatabase.setLoggingEnabled( false );
    }
}
