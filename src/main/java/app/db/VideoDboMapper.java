/*
 * Typed RxJava function from Cursor to VideoDbo that hands the cursor to Db.VideosTable for
 * parsing. Unlike OptionalVideoMapper, it returns the parsed value without wrapping it.
 */
package app.db;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.model.dbo.VideoDbo;

import com.obviza.fastplayback.db.Db;

public final class VideoDboMapper<T, R> implements io.reactivex.functions.Function<Cursor, VideoDbo> {

    public static final VideoDboMapper INSTANCE = new VideoDboMapper<>();

    @NonNull
    @Override
    public VideoDbo apply( @NonNull Cursor cursor ) {

        return Db.VideosTable.INSTANCE.parseCursor( (Cursor) cursor );
    }
}
