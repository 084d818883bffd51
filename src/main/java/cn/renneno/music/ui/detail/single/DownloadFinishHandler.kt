/*
 * Reacts to a download task that has finished or failed, for the score shown on the detail screen.
 * handle() reads the activity's current detail. It acts only if the task's path equals the PDF
 * path built from that detail's id and name, so tasks for other files are ignored.
 */
package cn.renneno.music.ui.detail.single

import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import cn.renneno.music.R
import cn.renneno.music.utils.DownloadUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.model.FileDownloadStatus

internal open class DownloadFinishHandler(
    private val activity: DetailSingleActivity,
    private val task: BaseDownloadTask
) {
    fun handle() {
        // With no detail loaded there is nothing to build the expected path from, so nothing
        // happens.
        val detail =
            activity.detailViewModel.detailData.value
                ?: return
        if (task.path == DownloadUtils.getInstance()
                .buildFilePath(detail.id, "pdf", detail.name)
        ) {
            // Any status other than completed or error is ignored, so intermediate progress
            // callbacks change nothing on screen.
            if (task.status == FileDownloadStatus.completed) {
                val complete =
                    "下载成功,请在我的下载里查看"
                Toast.makeText(activity, complete, Toast.LENGTH_SHORT).show()
                activity.findViewById<AppCompatTextView>(R.id.download).isSelected = true
                activity.recordDownloadSuccess()
            } else if (task.status == FileDownloadStatus.error) {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
