/*
 * Untyped RxJava function that casts its input to a Cursor, parses it with Db.VideosTable and
 * wraps the result in Optional. The result is a non-null Optional even when the parsed value is
 * null.
 */
package app.db;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.model.Optional;
import com.obviza.fastplayback.db.Db;

public final class OptionalVideoMapper<T, R> implements io.reactivex.functions.Function {

    public final static OptionalVideoMapper INSTANCE = new OptionalVideoMapper<>();

    @NonNull
    @Override
    public Object apply( @NonNull Object cursor ) {

        return new Optional<>( Db.VideosTable.INSTANCE.parseCursor( (Cursor) cursor ) );
    }
}
