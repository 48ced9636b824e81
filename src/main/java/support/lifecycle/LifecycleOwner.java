package support.lifecycle;

/**
 * A class that has a Lifecycle.
 */
public interface LifecycleOwner extends androidx.lifecycle.LifecycleOwner {
}
