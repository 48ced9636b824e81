/*
 * Provider that builds a new RemoteConfigHolder on each get; Instance holds one shared provider.
 */
package app.video.data;

public final class RemoteConfigHolderProvider implements javax.inject.Provider {

    @Override
    public Object get() {
        return new RemoteConfigHolder();
    }

    public static final class Instance {
        public static final RemoteConfigHolderProvider INSTANCE = new RemoteConfigHolderProvider();
    }
}
