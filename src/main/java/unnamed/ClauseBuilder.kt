package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * 用于注册选择子句的构建器。
 */
interface ClauseBuilder<in R> {
    /**
     * 注册一个无参数的子句，子句被选中时调用 [block]。
     */
    fun SelectClause0.registerClause0(block: suspend () -> R)

    /**
     * 注册一个带参数 [param] 的子句，子句被选中时用其结果调用 [block]。
     */
    fun <P, Q> SelectClause1<P, Q>.registerClause1(param: P, block: suspend (Q) -> R)

    /**
     * 注册一个子句，子句被选中时用其结果调用 [block]。
     */
    fun <Q> SelectClause2<Q>.registerClause2(block: suspend (Q) -> R)

    /**
     * 以 `null` 作为参数注册 [registerClause1] 子句。
     */
    fun <P, Q> SelectClause1<P?, Q>.registerFunction(block: suspend (Q) -> R) = registerClause1(null, block)

    /**
     * 注册一个超时子句，超过 [timeMillis] 后调用 [block]。
     */
    @ExperimentalCoroutinesApi
    fun onTimeout(timeMillis: Long, block: suspend () -> R)
}
