package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory

private const val FAST_SERVICE_LOADER_PROPERTY = "kotlinx.coroutines.fast.service.loader"

/** Returns whether this dispatcher is the placeholder for a dispatcher that failed to be created. */
@InternalCoroutinesApi
public fun MainDispatcher.isMissing(): Boolean = this is MissingMainDispatcher

/**
 * Creates a dispatcher with this factory, or returns a [MissingMainDispatcher] holding the failure.
 */
@InternalCoroutinesApi
public fun MainDispatcherFactory.tryCreateDispatcher(factories: List<MainDispatcherFactory>): MainDispatcher {
    return try {
        createDispatcher(factories)
    } catch (e: Throwable) {
        MissingMainDispatcher(e, hintOnError())
    }
}
