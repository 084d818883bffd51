/*
 * Installs a downloaded sheet player bundle and chooses which copy to load. UpdateTask downloads a
 * zip into cacheDir/Downloads, extracts it to a sibling folder and moves that folder to
 * filesDir/sheetplayer. getSheetPlayerDir then compares the installed config.json version with the
 * bundled asset version. It uses the installed copy only when that copy is strictly newer. The
 * shared updating flag is cleared at the end of every run.
 */
package renrevel.library.sheetplayer

import android.content.Context
import android.net.Uri
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import org.json.JSONObject

object SheetPlayerUpdater {

    /**
     * UpdateTask resets this to false when run ends, whether the download and unzip succeeded or
     * not.
     */
    private var updating = false

    internal class UpdateTask(private val context: Context, private val link: String) : Runnable {
        override fun run() {
            // Falls back to tmp.zip when the link has no path segment or cannot be parsed.
            val fileName = try { Uri.parse(link).lastPathSegment ?: "tmp.zip" } catch (e: Exception) { "tmp.zip" }
            val zipFile = File(context.cacheDir, "Downloads/$fileName")
            zipFile.parentFile?.mkdirs()

            val success = FileDownloader.download(link, zipFile, null)
            if (success) {
                // The extraction folder is named after the zip without its extension, so "pkg.zip"
                // extracts to Downloads/pkg. Any leftover from an earlier run is deleted first, so
                // old files cannot mix in.
                val unzipDir = File(context.cacheDir, "Downloads/${zipFile.nameWithoutExtension}")
                if (unzipDir.exists()) unzipDir.deleteRecursively()
                unzipDir.mkdirs()
                if (unzip(zipFile, unzipDir)) {
                    // The old install is removed before the rename so the extracted tree can take
                    // its place. Nothing is touched when the download or unzip fails.
                    val sheetDir = File(context.filesDir, "sheetplayer")
                    sheetDir.deleteRecursively()
                    unzipDir.renameTo(sheetDir)
                }
            }
            updating = false
        }
    }

    fun getSheetPlayerDir(context: Context): String {
        val installedVer = readInstalledVersion(context)
        val builtinVer = readAssetVersion(context)
        // For example, installed 3 and builtin 2 returns the files path, while equal versions or a
        // missing install (read as 0) return the asset path.
        return if (installedVer > builtinVer) File(context.filesDir, "sheetplayer").absolutePath else "/android_asset/sheetplayer"
    }

    /**
     * Returns false if the zip cannot be opened or if any entry fails, including an entry whose
     * path leaves the target folder. Files already written before a failure are left in place.
     */
    private fun unzip(zipFile: File, targetFolder: File) : Boolean {
        var zipInputStream: ZipInputStream
        try {
            val fileInputStream = FileInputStream(zipFile)
            zipInputStream = ZipInputStream(BufferedInputStream(fileInputStream))
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
        try {
            var zipEntry: ZipEntry? = null
            val data = ByteArray(1024)
            var count: Int
            while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                val entryName = zipEntry?.name ?: continue
                val targetFile = File(targetFolder, entryName)
                val canonicalPath = targetFile.canonicalPath
                // An entry named like "../x" resolves outside targetFolder. It throws here, and
                // the catch below turns that into a false result.
                if (!canonicalPath.startsWith(targetFolder.canonicalPath)) {
                    throw SecurityException("Zip Path Traversal Vulnerability!")
                }
                if (zipEntry?.isDirectory == true) {
                    targetFile.mkdirs()
                } else {
                    targetFile.parentFile?.mkdirs()
                    val fileOutputStream = FileOutputStream(targetFile)
                    while (zipInputStream.read(data).also { count = it } != -1) {
                        fileOutputStream.write(data, 0, count)
                    }
                    fileOutputStream.close()
                    // Each file is read to -1 before closeEntry, so the next nextEntry call starts
                    // cleanly at the following entry.
                    zipInputStream.closeEntry()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            try { zipInputStream.close() } catch (ex: Exception) { ex.printStackTrace() }
            return false
        }
        try { zipInputStream.close() } catch (ex: Exception) { ex.printStackTrace() }
        return true
    }

    /**
     * Returns 0 when the asset is missing, when the JSON is malformed (after printing the trace)
     * or when "version" is absent, because optInt defaults to 0.
     */
    fun readAssetVersion(context: Context): Int {
        try {
            context.resources.assets.open("sheetplayer/config.json").use { stream ->
                try {
                    val data = String(stream.readBytes())
                    val json = JSONObject(data)
                    return json.optInt("version")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            return 0
        }
        return 0
    }

    /**
     * Same rules as readAssetVersion, but it reads filesDir/sheetplayer/config.json. A missing
     * install therefore gives 0 and never beats the bundled asset.
     */
    fun readInstalledVersion(context: Context): Int {
        val configFile = File(context.filesDir, "sheetplayer/config.json")
        try {
            configFile.inputStream().use { stream ->
                try {
                    val data = String(stream.readBytes())
                    val json = JSONObject(data)
                    return json.optInt("version")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            return 0
        }
        return 0
    }
}
