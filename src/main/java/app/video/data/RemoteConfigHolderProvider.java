package app.video.data;

public final class RemoteConfigHolderProvider implements i.a.a {

    @Override
    public Object get() {
        return new RemoteConfigHolder();
    }

    public static final class Instance {
        public static final RemoteConfigHolderProvider INSTANCE = new RemoteConfigHolderProvider();
    }
}
