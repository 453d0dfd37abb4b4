package com.selvilia.kaifabu.cjzs.app.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

object UriUtils {

    /**
     * Uri 转文件路径；content 没有路径时复制到外部缓存目录
     */
    fun getFileAbsolutePath(context: Context, uri: Uri): String? = when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> uri.path
        ContentResolver.SCHEME_CONTENT -> context.contentResolver.query(uri, null, null, null, null)?.use { c ->
            if (!c.moveToFirst()) return@use null
            val index = c.getColumnIndex(MediaStore.MediaColumns.DATA)
            (if (index >= 0) c.getString(index) else null)
                ?: copyToCache(context, uri, c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
        }
        else -> null
    }

    private fun copyToCache(context: Context, uri: Uri, name: String): String {
        val file = File(context.externalCacheDir, name)
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.absolutePath
    }
}
