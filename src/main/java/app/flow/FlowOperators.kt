package app.flow

import kotlin.coroutines.cancellation.CancellationException

internal object CatchingFlows {
    /**
     * Collects flow into collector and returns the upstream exception, or null when it completes.
     * An exception thrown by collector itself is rethrown.
     */
    @JvmStatic
    suspend fun <T> collectCatching(flow: Flow<out T>, collector: FlowCollector<in T>): Throwable? {
        var fromDownstream: Throwable? = null
        try {
            flow.collectEach {
                try {
                    collector.emit(it)
                } catch (e: Throwable) {
                    fromDownstream = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            if (e === fromDownstream) throw e
            return e
        }
        return null
    }

    /**
     * Passes the upstream exception with the collector to handler, which may emit more values.
     */
    @JvmStatic
    fun <T> catchErrors(flow: Flow<out T>, handler: suspend (FlowCollector<in T>, Throwable) -> Unit): Flow<T> =
        suspendFlow { collector ->
            val e = collectCatching(flow, collector)
            if (e != null) handler(collector, e)
        }
}

internal object FilteringFlows {
    @JvmStatic
    fun <T> filter(flow: Flow<out T>, predicate: suspend (T) -> Boolean): Flow<T> =
        suspendFlow { collector ->
            flow.collectEach { if (predicate(it)) collector.emit(it) }
        }
}

internal object TerminalFlows {
    /**
     * The first value of flow; collection stops there. Throws NoSuchElementException for an empty flow.
     */
    @JvmStatic
    suspend fun <T> first(flow: Flow<out T>): T {
        val found = FirstValueFound()
        try {
            flow.collectEach {
                found.value = it
                throw found
            }
        } catch (e: FirstValueFound) {
            if (e !== found) throw e
            @Suppress("UNCHECKED_CAST")
            return found.value as T
        }
        throw NoSuchElementException("Expected at least one element")
    }
}

private class FirstValueFound : CancellationException("Flow was aborted, no more elements needed") {
    var value: Any? = null
}

private fun <T> suspendFlow(block: suspend (FlowCollector<in T>) -> Unit): Flow<T> = object : AbstractSuspendFlow<T>() {
    override suspend fun invokeBlock(collector: FlowCollector<in T>) = block(collector)
}

private suspend fun <T> Flow<out T>.collectEach(action: suspend (T) -> Unit) =
    collect(object : FlowCollector<T> {
        override suspend fun emit(value: T) = action(value)
    })
