package unnamed

/**
 * A property that also exposes a setter.
 */
interface MutableProperty<V> : ReadableProperty<V> {
    /** The setter of this property */
    val setter: Setter<V>

    interface Setter<V> : ReadableProperty.Accessor<V>, CallableFunction<ClickBackResult>
}
