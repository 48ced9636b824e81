package app;

/**
 * A component kept across configuration changes.
 */
public interface ConfigPersistentComponent {
}
