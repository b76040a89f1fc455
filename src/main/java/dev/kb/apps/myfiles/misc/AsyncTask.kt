/*
 * Hands doInBackground to the given executor and returns the same task without waiting.
 */
package dev.kb.apps.myfiles.misc

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs [doInBackground] on the executor that it is given. */
abstract class AsyncTask {

    protected abstract fun doInBackground()

    fun executeOnExecutor(executor: Executor): AsyncTask {
        executor.execute { doInBackground() }
        return this
    }

    companion object {
        /**
         * A new thread starts whenever none is idle, so tasks never queue.
         */
        val THREAD_POOL_EXECUTOR: Executor = Executors.newCachedThreadPool()
    }
}
