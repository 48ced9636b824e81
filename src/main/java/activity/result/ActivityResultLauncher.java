package activity.result;

/**
 * Returned by register; unregister drops the registration.
 */
public abstract class ActivityResultLauncher<I> {
    public abstract void unregister();
}
