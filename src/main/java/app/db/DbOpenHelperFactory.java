package app.db;

import android.content.Context;

public final class DbOpenHelperFactory implements i.a.a {

    public final i.a.a<Context> contextProvider;

    public DbOpenHelperFactory( i.a.a<Context> contextProvider ) {

        this.contextProvider = contextProvider;
    }

    @Override
    public DbOpenHelper get() {

        // Every call creates a new helper from the provided context.
        return new DbOpenHelper( contextProvider.get() );
    }
}
