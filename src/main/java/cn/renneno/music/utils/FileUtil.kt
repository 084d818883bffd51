/*
 * Helpers for files on device storage: copying a file, adding up folder sizes, turning a Uri back
 * into a path, formatting byte counts, asking the media scanner to index a file and saving a
 * Bitmap as JPEG. saveBitmap uses the Uri from FileUriUtil before Android Q. Most methods catch
 * their own exceptions, print the stack trace and return a neutral value instead of throwing.
 */
package cn.renneno.music.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.DecimalFormat

object FileUtil {
    fun copyFile(oldPath: String, newPath: String) {
        try {
            val oldFile = File(oldPath)
            val newFile = File(newPath)
            // The destination's parent folders are created before the source is checked, so a
            // missing source leaves them in place and copies nothing; any I/O error is printed,
            // not thrown.
            newFile.parentFile.mkdirs()
            var byteRead: Int

            if (oldFile.exists()) {
                val input = FileInputStream(oldPath)
                val output = FileOutputStream(newPath)
                val buffer = ByteArray(1444)
                var totalBytesRead = 0
                while (true) {
                    byteRead = input.read(buffer)
                    if (byteRead == -1) {
                        break
                    }
                    totalBytesRead += byteRead
                    println(totalBytesRead)
                    output.write(buffer, 0, byteRead)
                }
                input.close()
                output.close()
            }
        } catch (e: Exception) {
            println("复制单个文件操作出错")
            e.printStackTrace()
        }
    }

    fun getFolderSize(f: File): Long {
        try {
            var size: Long = 0
            if (!f.isDirectory) return f.length()
            // Recurses into subfolders. An exception inside one folder, such as listFiles
            // returning null, makes that folder count as 0 while the folders beside it still add
            // up. A plain file returns its own length.
            for (file in f.listFiles()!!) {
                size += if (file.isDirectory) {
                    getFolderSize(file)
                } else {
                    file.length()
                }
            }
            return size
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    @SuppressLint("Range")
    fun getFilePathFromUri(context: Context, uri: Uri?): String? {
        // A null uri gives null. A missing or file scheme returns the Uri's path directly. A
        // content Uri is queried for the DATA column of its first row. Any other scheme, an empty
        // cursor or a missing column leaves null.
        return uri?.let { uri ->
            var data: String? = null
            val scheme: String? = uri.scheme
            if (scheme == null) data = uri.path
            else if (ContentResolver.SCHEME_FILE == scheme) data = uri.path
            else if (ContentResolver.SCHEME_CONTENT == scheme) {
                val cursor: Cursor? =
                    context.contentResolver.query(
                        uri,
                        arrayOf<String>(MediaStore.Images.ImageColumns.DATA),
                        null,
                        null,
                        null
                    )
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        val index: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        if (index > -1) {
                            data = cursor.getString(index)
                        }
                    }
                    cursor.close()
                }
            }
            data
        }
    }


     fun formatFileSize(size: Long): String {
        val decimalFormat = DecimalFormat("#.#")
        val fileSizeString: String
        val uint: String
        // Picks the largest unit that keeps the value under 1024 and shows at most one decimal,
        // with no space before the unit letter: 500 gives 500B, 1536 gives 1.5K and 5000000 gives
        // 4.8M.
        if (size < 1024) {
            fileSizeString = decimalFormat.format(size.toDouble())
            uint = "B"
        } else if (size < 1024 * 1024) {
            fileSizeString = decimalFormat.format((size / 1024.toDouble()))
            uint = "K"
        } else if (size < (1024 * 1024 * 1024)) {
            fileSizeString = decimalFormat.format((size / (1024 * 1024).toDouble()))
            uint = "M"
        } else {
            fileSizeString = decimalFormat.format((size / (1024 * 1024 * 1024).toDouble()))
            uint = "G"
        }
        return "$fileSizeString$uint"
    }

    fun scanFile(context: Context, file: File) {
        val uri = Uri.fromFile(file)
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    }

    fun saveBitmap(context: Context, bitmap: Bitmap, file: File): Boolean {
        return try {
            // Only the pre-Q branch writes to this Uri. From Q on, a new entry is inserted
            // instead.
            val uri = FileUriUtil.toUri(context, file) ?: return false

            // From Q on, the image goes into the shared Downloads collection under the file's name
            // only. true is returned once a stream opens and compress has run at quality 90,
            // whatever compress returns. A null insert or stream, or an exception, gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentResolver = context.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.Files.FileColumns.DISPLAY_NAME, file.name)
                    put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                val uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                if (uri != null) {
                    val outputStream = contentResolver.openOutputStream(uri)
                    outputStream?.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                        return true
                    }
                }
            } else {
                context.contentResolver.openOutputStream(uri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    return true
                }
            }
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


}
