/*
 * Provider that builds a new VideoDatabase, and with it a new BriteDatabase wrapper, on every get
 * call, using the helper from the injected provider.
 */
package app.db;

import javax.inject.Provider;

public final class VideoDatabaseFactory implements Provider<VideoDatabase> {

    public final Provider<DbOpenHelper> dbOpenHelperProvider;

    public VideoDatabaseFactory( Provider<DbOpenHelper> dbOpenHelperProvider ) {

        this.dbOpenHelperProvider = dbOpenHelperProvider;
    }

    @Override
    public VideoDatabase get() {

        return new VideoDatabase( dbOpenHelperProvider.get() );
    }
}
