/*
 * Extends NoArgFunction with the same type parameter and declares nothing further.
 */
package unnamed;

public interface ValueEmitter<T> extends NoArgFunction<T> {

}
