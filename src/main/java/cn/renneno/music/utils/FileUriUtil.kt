package cn.renneno.music.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object FileUriUtil {

    fun toUri(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "cn.renneno.music.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }
}
