/*
 * Interface for an object that returns its default NameResolver instance and reports whether it is
 * initialized.
 */
package unnamed;

public interface MessageOrBuilder {
    NameResolver getDefaultInstanceForType();

    boolean isInitialized();
}
