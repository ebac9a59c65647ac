// Stand-in for anko's doAsync/uiThread (org.jetbrains.anko, which no registry here serves):
// doAsync runs its block on a background thread; uiThread posts a block to the main looper and
// skips it when the receiver is gone (collected, or an Activity already destroyed).
package org.jetbrains.anko

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool { runnable ->
    Thread(runnable, "doAsync").apply { isDaemon = true }
}

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            Log.e("doAsync", "Background task failed", e)
        }
        Unit
    }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit) {
    // Always posts; anko's runs at once on the main thread and returns a Boolean.
    Handler(Looper.getMainLooper()).post {
        val receiver = weakRef.get()
        if (receiver != null && !(receiver is Activity && receiver.isDestroyed)) {
            f(receiver)
        }
    }
}
