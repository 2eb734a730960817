/*
 * Wraps a simple type as definitely not-null and rewraps any replacement delegate.
 */
package unnamed

class DefinitelyNotNullType(delegate: SimpleType) : DelegatingSimpleType(delegate) {
    override fun replaceDelegate(delegate: SimpleType) = DefinitelyNotNullType(delegate)
    override fun isDefinitelyNotNull() = true
}
