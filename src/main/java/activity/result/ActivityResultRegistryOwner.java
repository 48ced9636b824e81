package activity.result;

/**
 * Shared interface denoting classes that host {@link ActivityResultRegistry}s.
 */
public interface ActivityResultRegistryOwner {

    /**
     * Returns the {@link ActivityResultRegistry} for this component.
     */
    ActivityResultRegistry getActivityResultRegistry();
}
