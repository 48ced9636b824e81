package app.model;

/**
 * Represents something that may not exist but should be a value ( non-null )
 */
public final class Optional<T> {

    public final T value;

    public Optional( T value ) {

        this.value = value;
    }

    /**
     * Callers must check this before reading value, since the constructor accepts null.
     */
    public boolean isNull() {

        return value == null;
    }

}
