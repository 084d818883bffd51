/*
 * Loads album art off the main thread through Glide, derives a small square icon from it, and
 * keeps both bitmaps in a byte-bounded LRU keyed by URL. fetch loads on the IO dispatcher, then
 * switches to the main dispatcher to store the pair and notify the FetchListener; getCachedBitmap
 * reads back only the large bitmap.
 */
package cn.renneno.music.player

import android.graphics.Bitmap
import android.util.LruCache
import cn.renneno.music.R
import cn.renneno.music.application.AppApplication
import cn.renneno.music.player.utils.BitmapScaler
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlbumArtCache {

    /**
     * Upper bound in bytes (12 MiB); init uses the smaller of this and a quarter of the heap
     * limit.
     */
    private val maxCacheSize: Int = 12 * 1024 * 1024
    private val artWidth: Int = 800
    private val artHeight: Int = 480
    private val iconWidth: Int = 128
    private val iconHeight: Int = 128
    private val primaryIndex = 0
    private val secondaryIndex = 1
    /**
     * Each entry holds the full art at primaryIndex and the icon at secondaryIndex, an order
     * sizeOf and getCachedBitmap rely on.
     */
    private val bitmapCache: LruCache<String, Array<Bitmap>>

    abstract class FetchListener {
        abstract fun onLoaded(artUrl: String?, bigImage: Bitmap, iconImage: Bitmap)
        fun onError(artUrl: String?, e: Exception): Nothing {
            throw IllegalStateException("$e:AlbumArtFetchListener: error while downloading $artUrl")
        }
    }

    init {
        Runtime.getRuntime().apply {
            val hardLimit = maxCacheSize
            val memoryClassBytes = maxMemory() / 4
            // With a 256 MiB heap limit the quarter is 64 MiB, so 12 MiB is used; with a 32 MiB
            // limit the quarter, 8 MiB, wins.
            val defaultSize = if (hardLimit < memoryClassBytes) hardLimit else memoryClassBytes.toInt()
            bitmapCache = object : LruCache<String, Array<Bitmap>>(defaultSize) {
                override fun sizeOf(key: String, value: Array<Bitmap>): Int {
                    // Weighs entries in bytes: an 800x480 ARGB_8888 art plus a 128x128 icon would
                    // count 1,536,000 + 65,536.
                    return value[primaryIndex].byteCount + value[secondaryIndex].byteCount
                }
            }
        }
    }

    companion object{
        val instance: AlbumArtCache by lazy { AlbumArtCache() }
    }

    fun fetch(artUrl: String?, listener: FetchListener) {
        GlobalScope.launch(Dispatchers.IO) {
            // A null or blank URL, or any exception while loading, yields null and falls through
            // to the bundled empty-picture drawable below.
            val bitmap = artUrl?.takeIf { it.isNotBlank() }?.let {
                try {
                    val ctx = AppApplication.appContext
                    Glide.with(ctx!!)
                            .asBitmap()
                            .load(artUrl)
                            .timeout(30 * 1000)
                            .submit(artWidth, artHeight)
                            .get()
                } catch (e: Exception) {
                    null
                }
            } ?: run {
                //empty pic
                val ctx = AppApplication.appContext
                Glide.with(ctx!!)
                        .asBitmap()
                        .timeout(30 * 1000)
                        .load(R.drawable.bg_empty_pic)
                        .submit(artWidth, artHeight)
                        .get()
            }

            if(bitmap == null){
                GlobalScope.launch(Dispatchers.Main) {
                    listener.onError(artUrl,IllegalArgumentException("got null bitmaps"))
                }
                return@launch
            }


            val icon = BitmapScaler.scale(bitmap, iconWidth, iconHeight)

            GlobalScope.launch(Dispatchers.Main) {
                // A null URL is stored under the empty-string key, the same key getCachedBitmap
                // uses for a null lookup.
                bitmapCache.put(artUrl?:"", arrayOf(bitmap, icon))
                listener.onLoaded(artUrl, bitmap, icon)
            }
        }
    }

    fun getCachedBitmap(key: String?): Bitmap?{
        return bitmapCache.get(key?:"")?.get(primaryIndex)
    }
}
