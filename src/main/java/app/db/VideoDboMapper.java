package app.db;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.obviza.fastplayback.db.Db;

public final class VideoDboMapper<T, R> implements h.b.s.e_2 {

    public static final VideoDboMapper INSTANCE = new VideoDboMapper<>();

    @NonNull
    @Override
    public Object a( @NonNull Object cursor ) {

        // Unlike OptionalVideoMapper, the parse result is returned as is, unwrapped.
        return Db.VideosTable.INSTANCE.parseCursor( (Cursor) cursor );
    }
}
