/*
 * Runs FileDownloader tasks strictly one at a time, in the order they were enqueued. enqueue only
 * puts tasks into an unbounded queue. A private HandlerThread handles next-task messages: it
 * blocks in take() until a task exists, starts that task and records the id that start() returns.
 * When a task finishes, its finish listener clears that id and posts the next message, so the
 * chain continues by itself. cancelTask pauses the running task and moves on in the same way. The
 * listener from setListener is attached to each task as it starts, and to the one running now.
 */
package cn.renneno.music.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue

class SerialDownloadManager {
    private val taskQueue = LinkedBlockingQueue<BaseDownloadTask>()
    private val handlerThread: HandlerThread
    private val handler: Handler
    @Volatile
    private var currentTask: BaseDownloadTask? = null
    @Volatile
    private var currentTaskId: Int = IDLE_ID
    private var listener: FileDownloadListener? = null

    fun setListener(listener: FileDownloadListener) {
        this.listener = listener
        currentTask?.setListener(listener)
    }

    companion object {
        private const val MSG_NEXT_TASK = 1
        private const val IDLE_ID = 0
    }

    init {
        handlerThread = HandlerThread("SerialDownloadManager")
        handlerThread.start()
        // The first message is sent during construction, so the handler thread is already waiting
        // on the queue before anything is enqueued.
        handler = Handler(handlerThread.looper, MessageHandlerCallback())
        sendNextMessage()
    }

    private inner class MessageHandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_NEXT_TASK) {
                // A task is already running; it requests the next one when it finishes.
                if (currentTaskId != IDLE_ID) return false
                try {
                    // take() blocks the handler thread until a task arrives, and any later
                    // messages wait behind it.
                    val task: BaseDownloadTask = taskQueue.take()
                    currentTask = task

                    // 状态 -3 表示已下载完成，直接处理下一个任务
                    if (FileDownloader.getImpl().getStatus(task.url, task.path).toInt() == -3) {
                        sendNextMessage()
                        return false
                    }
                    // The finish listener holds the manager only weakly, so a pending task does
                    // not keep the manager reachable.
                    val newTask = task.addFinishListener(CompletionListener(WeakReference(this@SerialDownloadManager)))
                        .setListener(listener)
                    setCurrentTaskId(newTask.start())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            return false
        }
    }

    private class CompletionListener(private val managerRef: WeakReference<SerialDownloadManager?>?) : BaseDownloadTask.FinishListener {
        override fun over(task: BaseDownloadTask) {
            task.removeFinishListener(this)

            if (managerRef == null) return

            // If the manager has been collected, the queue is not advanced.
            val manager = managerRef.get() ?: return

            manager.setCurrentTaskId(IDLE_ID)
            manager.currentTask = null
            manager.sendNextMessage()

            // The external task listener is told only after the next task has been requested.
            managerRef.get()?.let {
                manager.taskListener?.over(task)
            }
        }

    }

    fun setCurrentTaskId(taskId: Int) {
        this.currentTaskId = taskId
    }

    private fun sendNextMessage() {
        handler.sendEmptyMessage(MSG_NEXT_TASK)
    }

    /**
     * Queued tasks start one after another on their own; this wakes the queue when it is idle
     * with tasks waiting.
     */
    fun startAll() {
        if (currentTaskId == IDLE_ID && taskQueue.isNotEmpty() && !handler.hasMessages(MSG_NEXT_TASK)) {
            sendNextMessage()
        }
    }

    fun clearListener() {
        listener = null
        currentTask?.setListener(null)
    }

    fun enqueue(task: BaseDownloadTask) {
        try {
            taskQueue.put(task)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    fun cancelTask(taskId: Int) {
        if (taskId == currentTaskId) {
            if (currentTaskId != IDLE_ID) {
                FileDownloader.getImpl().pause(currentTaskId)
            }
            currentTaskId = IDLE_ID
            currentTask = null
            sendNextMessage()
            return
        }
        // A task that has not started yet is removed from the queue with its listener cleared; an
        // unknown id changes nothing.
        for (task in taskQueue) {
            if (task.id == taskId) {
                task.setListener(null)
                taskQueue.remove(task)
                break
            }
        }
    }

    private var taskListener: BaseDownloadTask.FinishListener? = null

    fun setTaskListener(listener: BaseDownloadTask.FinishListener){
        this.taskListener = listener
    }
}
