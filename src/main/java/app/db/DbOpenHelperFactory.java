/*
 * Provider that builds a new DbOpenHelper each time get is called, using the context from the
 * injected provider, and keeps no copy.
 */
package app.db;

import android.content.Context;

import javax.inject.Provider;

public final class DbOpenHelperFactory implements Provider<DbOpenHelper> {

    public final Provider<Context> contextProvider;

    public DbOpenHelperFactory( Provider<Context> contextProvider ) {

        this.contextProvider = contextProvider;
    }

    @Override
    public DbOpenHelper get() {

        return new DbOpenHelper( contextProvider.get() );
    }
}
