/*
 * Runs background work on one shared pool of background-priority threads and posts work to the
 * main thread through a Handler. The companion's methods fetch the lazily created singleton and
 * forward to runOnPool or runOnMain.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.os.Process
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 后台线程工具类，所有后台任务在线程池中执行
 * 维护一个线程池，适用于执行耗时任务
 */
class TaskExecutor private constructor() {

    /**
     * CPU 核心个数
     */
    private val cpuCount = Runtime.getRuntime().availableProcessors()

    /**
     * 核心线程数
     */
    private val poolSize = cpuCount + 3

    /**
     * 线程空闲存活时间（秒）
     */
    private val keepAliveSeconds: Long = 3
    private val threadFactory = PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND)
    private val executor: ExecutorService
    private val mainThreadHandler by lazy { Handler(Looper.getMainLooper()) }

    init {
        // Core and maximum sizes are equal, so the pool holds a fixed cpuCount + 3 threads, which
        // is 11 on an 8-core device. Up to 10000 further tasks wait in the queue.
        executor = ThreadPoolExecutor(
            poolSize,
            poolSize,
            keepAliveSeconds,
            TimeUnit.SECONDS,
            ArrayBlockingQueue<Runnable>(10000),
            threadFactory,
            // 使用ThreadPoolExecutor.DiscardOldestPolicy策略：
            // 如果线程池中没有空闲线程，并且队列已满，那么就会丢弃任务队列中的头结点，
            // 然后将当前提交的Runnable加入队列中
            ThreadPoolExecutor.DiscardOldestPolicy()
        )
    }

    /**
     * 线程工厂
     */
    class PriorityThreadFactory(private val priority: Int) : ThreadFactory {

        private val threadCounter = AtomicInteger(1)

        /**
         * Priority is set inside the new thread's own run, because Process.setThreadPriority
         * applies to the calling thread. Thread names count up from #1.
         */
        override fun newThread(r: Runnable): Thread {
            return Thread(
                Runnable {
                    Process.setThreadPriority(priority)
                    r.run()
                },
                "BackgroundTaskExecutor #" + threadCounter.getAndIncrement()
            )
        }
    }

    companion object {
        /**
         * SYNCHRONIZED lazy initialisation makes concurrent first calls build one instance.
         */
        private val sharedInstance: TaskExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskExecutor() }

        fun getInstance(): TaskExecutor = sharedInstance

        /**
         * 把一个[runnable] 任务放到后台线程池执行
         */
        fun execute(runnable: Runnable) {
            getInstance().runOnPool(runnable)
        }

        /**
         * 把一个[task] 任务放到后台线程池执行
         */
        fun executeTask(task: () -> Unit) {
            // The lambda is wrapped in a Runnable so it goes through the same pool and overflow
            // policy as execute.
            getInstance().runOnPool { runTask(task) }
        }

        /**
         * 把一个[runnable] 任务放到主线程中执行
         */
        fun postToMainThread(runnable: Runnable) {
            getInstance().runOnMain(runnable)
        }

        private fun runTask(task: () -> Unit) {
            task.invoke()
        }
    }

    private fun runOnPool(runnable: Runnable) {
        executor.execute(runnable)
    }

    private fun runOnMain(runnable: Runnable) {
        // The posted runnable runs later on the main looper and never inline, even when this is
        // called from the main thread.
        getMainHandler().post(runnable)
    }

    private fun getMainHandler(): Handler {
        return mainThreadHandler
    }

}
