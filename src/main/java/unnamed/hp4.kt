package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the scans run on: g() the main thread, f() the IO pool.
 */
object hp4 {
    @JvmStatic
    fun g(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun f(): CoroutineDispatcher = Dispatchers.IO
}
