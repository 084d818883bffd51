/*
 * Builds the flat row list for the course editing screen: a Head row with the course's knowledge
 * ids and names, then the preview video and each section as a Bar header followed by Item rows or
 * an Empty placeholder. The stored edit operations are then replayed over that list. They rename
 * items, change knowledges, and remove or insert video rows, while keeping each section's Bar full
 * flag and Empty placeholder in step. The whole build runs in a liveData block on Dispatchers.IO,
 * reads upload task state from the database, and emits the finished list once.
 */
package cn.renneno.music.ui.produce

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import cn.renneno.music.db.upload.CourseGistOperation
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.network.bean.ProduceCourseBean
import cn.renneno.music.ui.produce.ProduceEditGistViewModel.Bar
import cn.renneno.music.ui.produce.ProduceEditGistViewModel.Companion.coursePreviewLabel
import cn.renneno.music.ui.produce.ProduceEditGistViewModel.Companion.demoLabel
import cn.renneno.music.ui.produce.ProduceEditGistViewModel.Empty
import cn.renneno.music.ui.produce.ProduceEditGistViewModel.Head
import cn.renneno.music.ui.produce.ProduceEditGistViewModel.Item
import kotlinx.coroutines.Dispatchers

/**
 * Used as a switchMap function, so each new edit list yields a fresh LiveData. With a null bean or
 * null list no base rows exist, every edit finds no matching row, and an empty list is emitted.
 */
class EditsLiveDataMapper(private val bean: ProduceCourseBean?) :
    Function<List<CourseGistOperation>, LiveData<ArrayList<Any>>> {
    override fun apply(edits: List<CourseGistOperation>): LiveData<ArrayList<Any>> {
        return liveData(Dispatchers.IO) {
            val result = ArrayList<Any>()
            bean?.list?.let {
                // Missing knowledges give an empty id array and an empty description; names are
                // joined with the default ", " separator of joinToString.
                val knowledges = it.knowledges?.map { it.id }?.toIntArray() ?: intArrayOf()
                val des = it.knowledges?.map { it.name }?.joinToString() ?: ""
                result.add(Head(it.id, knowledges, des))
                result.add(
                    Bar(
                        coursePreviewLabel,
                        !it.example_video.isNullOrBlank(),
                        single = true,
                        forecast = true
                    )
                )
                // The preview row takes the fixed id -1; with no example_video an Empty
                // placeholder stands in its place.
                val forecast =
                    if (it.example_video.isNullOrBlank()) arrayListOf<Any>(Empty(coursePreviewLabel)) else arrayListOf<Any>(
                        Item(
                            -1,
                            url = it.example_video,
                            forecast = true,
                            coursePreviewLabel,
                            coursePreviewLabel
                        )
                    )
                result.addAll(forecast)
                // Only the demoLabel section is single, and it starts full only when it already
                // has videos; every other section Bar starts not full and not forecast.
                it.list.forEach { bean ->
                    result.add(
                        Bar(
                            bean.type_name, bean.type_name == demoLabel && bean.list.isNotEmpty(),
                            bean.type_name == demoLabel, false
                        )
                    )
                    val list = if (bean.list.isEmpty()) arrayListOf<Any>(Empty(bean.type_name))
                    else bean.list.map {
                        // Server rows carry only id, name and type_name; path, cropPath and the
                        // upload fields keep their defaults.
                        Item(id = it.id).apply {
                            name = it.name; type_name = it.type_name
                        }
                    }
                    result.addAll(list)
                }
            }

            // apply the stored edit operations on top of the course data
            edits.let {
                // Operations run in list order, so each one sees the rows left by the earlier
                // ones; an unknown action changes nothing.
                it.forEach { op ->
                    when (op.action) {
                        CourseGistOperation.ACTION.EDITKNOWLEDGES.value -> {
                            val item =
                                result.firstOrNull { it is ProduceEditGistViewModel.Head }
                                    ?: return@forEach
                            item as ProduceEditGistViewModel.Head
                            // op.name holds comma-separated ids and op.type_name the new
                            // description, so "3,,7" becomes [3, 7]; each non-blank piece must
                            // parse as an Int.
                            item.knowledges =
                                op.name.split(',').filter { it.isNotBlank() }.map { it.toInt() }.toIntArray()
                            item.description = op.type_name
                        }
                        CourseGistOperation.ACTION.EDITNAME.value -> {
                            // count carries the target item id. A missing id or no matching
                            // item skips the edit.
                            val id = op.count ?: return@forEach
                            val item = result.firstOrNull {
                                it is ProduceEditGistViewModel.Item && it.id == id
                            } ?: return@forEach
                            item as ProduceEditGistViewModel.Item
                            item.name = op.name
                        }
                        CourseGistOperation.ACTION.DELETEVIDEO.value -> {
                            result.removeAll { it is ProduceEditGistViewModel.Item && it.id == op.count }
                            // type_name names the section. The match is that section's last Item, or
                            // its Bar when no Item is left.
                            val bar = result.lastOrNull {
                                (it is ProduceEditGistViewModel.Bar && it.name == op.type_name) || (it is ProduceEditGistViewModel.Item && it.type_name == op.type_name)
                            } ?: return@forEach
                            // Deleting the only Item of section A leaves Bar A as the last match,
                            // so Empty(A) goes right after it and a single Bar is marked not full;
                            // if other Items of A remain, nothing more changes.
                            if (bar is ProduceEditGistViewModel.Bar) {
                                if (bar.single) bar.full = false
                                result.add(result.indexOf(bar) + 1, ProduceEditGistViewModel.Empty(bar.name))
                            }
                        }
                        CourseGistOperation.ACTION.ADDVIDEO.value -> {
                            // The section's placeholder is dropped first so the new Item takes its
                            // place.
                            result.removeAll { it is ProduceEditGistViewModel.Empty && it.name == op.type_name }
                            val bar = result.lastOrNull {
                                (it is ProduceEditGistViewModel.Bar && it.name == op.type_name) || (it is ProduceEditGistViewModel.Item && it.type_name == op.type_name)
                            } ?: return@forEach
                            if (bar is ProduceEditGistViewModel.Bar && bar.single)
                                bar.full = true
                            // Inserting after the section's last Item, or after its Bar, appends
                            // the video at the end of the section.
                            val idx = result.indexOf(bar)+1
                            // The crop and upload state of the video is kept in tb_upload_video.
                            val task = AppDatabase.getInstance().getUploadVideoDao().getByCoursePath(op.id, op.path)
                            result.add(idx,
                                ProduceEditGistViewModel.Item().apply {
                                    // The new row keeps the default id 0; forecast marks rows
                                    // added to the preview section.
                                    forecast = op.type_name == coursePreviewLabel
                                    name = op.name
                                    type_name = op.type_name
                                    path = op.path
                                    cropPath = task?.cropPath
                                    progress = task?.progress
                                    status = task?.status
                                }
                            )
                        }
                    }
                }
            }
            emit(result)
        }
    }
}
