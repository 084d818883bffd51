/*
 * Holds the editing screen's state. Setting beanLiveData runs ProduceCourseMapper, which yields
 * gistItems, a list of Head, Bar, Item and Empty rows. The Bar picked for adding a video is kept
 * in the SavedStateHandle, so it outlives process recreation.
 */
package cn.renneno.music.ui.produce

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cn.renneno.music.network.bean.ProduceCourseBean

class ProduceEditGistViewModel(private val handle: SavedStateHandle) : ViewModel() {

    val beanLiveData = MutableLiveData<ProduceCourseBean>()


    companion object {
        // Serves both as the preview Bar's name and as the type_name that marks preview rows and
        // preview edits.
        val coursePreviewLabel = "课程预告"
        val demoLabel = "演奏示范"
    }

    /**
     * Placeholder row shown under a section Bar whose section holds no videos.
     */
    data class Empty(val name:String)

    data class Head(
        val course: Int,
        var knowledges: IntArray,
        var description: String
    )

    /**
     * Parcelable so it can be stored in the SavedStateHandle.
     */
    data class Bar(
        val name: String,
        var full: Boolean,
        val single: Boolean,
        val forecast: Boolean
    ) : Parcelable {

        /**
         * Field order here must match the read order in createFromParcel; booleans are written as
         * 1 or 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeInt(if (full) 1 else 0)
            dest.writeInt(if (single) 1 else 0)
            dest.writeInt(if (forecast) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Bar> {
            override fun createFromParcel(parcel: Parcel): Bar {
                return Bar(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Bar?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    data class Item constructor(
        val id: Int = 0,
        val url: String? = null,
        var forecast: Boolean = false,
        var type_name: String? = null,
        var name: String? = null,
        var path: String? = null,
        var cropPath: String? = null,
        var progress: Int? = 0,
        var status: Int? = 0,
    )

    /**
     * Each new bean replaces the previous source, so the rows always follow the latest bean and
     * its edits.
     */
    val gistItems: LiveData<ArrayList<Any>> =
        Transformations.switchMap(beanLiveData, ProduceCourseMapper())

    /**
     * Returns null when no Bar has been stored under pickVideoBar.
     */
    fun getPickVideoBar(): Bar? {
        return handle.get<Bar>("pickVideoBar")
    }

    fun setPickVideoBar(bar: Bar) {
        handle.set("pickVideoBar", bar)
    }
}
