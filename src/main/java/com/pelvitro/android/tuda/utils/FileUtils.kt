/*
 * Manages app-private storage: a music folder and a video folder under the internal files
 * directory, plus the cache directory. Each getter creates its folder when it is missing, so
 * callers need not call createDirs first. The path lookups build on those getters and return null
 * for blank names or for files that do not exist yet. It also copies a file into a folder under a
 * new name, empties a folder while keeping the folder, and deletes single files.
 */
package com.pelvitro.android.tuda.utils

import android.content.Context
import android.text.TextUtils
import java.io.File
import java.io.IOException

class FileUtils {
    companion object {
        const val MUSIC_DIR_NAME = "musics" // APP 内存储音乐的目录名
        const val VIDEO_DIR_NAME = "videos" // APP 内存储视频的目录名
        const val TEMP_FILE = "temp_file" // 临时文件名

        /**
         * Always returns the same fixed name with no unique suffix.
         */
        fun getTempFileName(): String {
            return TEMP_FILE
        }

        /**
         * 在 App 内部存储音频和视频的文件夹
         */
        fun createDirs(context: Context) {
            // A failed mkdirs only returns false, so creation failures raise no error here or in
            // the getters.
            val musicDir = File(context.filesDir, MUSIC_DIR_NAME)
            if (!musicDir.exists()) {
                musicDir.mkdirs()
            }
            val videoDir = File(context.filesDir, VIDEO_DIR_NAME)
            if (!videoDir.exists()) {
                videoDir.mkdirs()
            }
        }

        fun getCacheDir(context: Context): File {
            val cacheDir = context.cacheDir
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }

        /**
         * 获得音频和视频文件夹
         */
        fun getMusicDir(context: Context): File {
            val musicDir = File(context.filesDir, MUSIC_DIR_NAME)
            if (!musicDir.exists()) {
                musicDir.mkdirs()
            }
            return musicDir
        }

        fun getVideoDir(context: Context): File {
            val videoDir = File(context.filesDir, VIDEO_DIR_NAME)
            if (!videoDir.exists()) {
                videoDir.mkdirs()
            }
            return videoDir
        }

        /**
         * 获得文件的路径
         */
        fun getMusicFilePath(context: Context, fileName: String?): String? {
            // TextUtils.isEmpty is true for both null and "", so the !! below cannot throw.
            if (TextUtils.isEmpty(fileName)) {
                return null
            }
            val file = File(getMusicDir(context), fileName!!)
            // Null also comes back for a valid name whose file is absent, so null does not only
            // mean a bad name.
            return if (file.exists()) file.absolutePath else null
        }

        fun getVideoFilePath(context: Context, fileName: String?): String? {
            if (TextUtils.isEmpty(fileName)) {
                return null
            }
            val file = File(getVideoDir(context), fileName!!)
            return if (file.exists()) file.absolutePath else null
        }

        /**
         * 清理文件夹
         */
        fun deleteDirectoryContents(directory: File) {
            // Top-down order reaches each subfolder before its contents, and deleteRecursively
            // removes that whole subtree at once.
            for (file in directory.walkTopDown()) {
                // 保留文件夹本身，只删除其中的内容
                if (file == directory) {
                    continue
                }
                if (file.isFile) {
                    file.delete()
                } else {
                    file.deleteRecursively()
                }
            }
        }

        /**
         * 将源文件复制到目标文件夹，并重命名目标文件
         */
        fun copyAndRenameFile(srcFilePath: String, destDirPath: String, newFileName: String): File? {
            val srcFile = File(srcFilePath)
            val destDir = File(destDirPath)
            val destFile = File(destDir, newFileName)

            // A missing source, a failed folder creation and a copy IOException all return null,
            // so callers cannot tell them apart.
            if (!srcFile.exists()) {
                return null
            }

            if (!destDir.exists()) {
                if (!destDir.mkdirs()) {
                    return null
                }
            }

            return try {
                // With overwrite = true an existing file of the same name is replaced instead of
                // causing FileAlreadyExistsException.
                srcFile.copyTo(destFile, overwrite = true)
                destFile
            } catch (e: IOException) {
                null
            }
        }

        /**
         * 删除文件
         */
        fun deleteFile(file: File): Boolean {
            // Returns false both for a missing file and for a failed delete, which includes a
            // non-empty directory.
            if (!file.exists()) {
                return false
            }
            return file.delete()
        }
    }
}
