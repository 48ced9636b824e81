package app.db;

public final class VideoDatabaseFactory implements i.a.a {

    public final i.a.a<DbOpenHelper> dbOpenHelperProvider;

    public VideoDatabaseFactory( i.a.a<DbOpenHelper> dbOpenHelperProvider ) {

        this.dbOpenHelperProvider = dbOpenHelperProvider;
    }

    @Override
    public VideoDatabase get() {

        // Every call builds a new VideoDatabase; nothing here caches it.
        return new VideoDatabase( dbOpenHelperProvider.get() );
    }
}
