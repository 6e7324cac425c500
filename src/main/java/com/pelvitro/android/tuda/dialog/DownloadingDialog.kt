package com.pelvitro.android.tuda.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ProgressBar
import com.pelvitro.android.common.dialog.BaseDialog
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.callback.DownloadCallback
import com.pelvitro.android.tuda.model.result.CourseDetailEntity
import com.pelvitro.android.tuda.net.download.DownloadListener
import com.pelvitro.android.tuda.net.download.DownloadUtils
import com.pelvitro.android.tuda.utils.FileUtils
import java.io.File

/**
 * Progress dialog that downloads entity.mediumUrl into the cache directory once it starts and
 * mirrors the progress in pbProgress. When the download finishes, it copies the file into the
 * music directory (mediumType 1) or the video directory under mediumName and deletes the cached
 * download. It then reports the copied path or an error to the DownloadCallback and dismisses.
 * isInsideDir checks every target path against its directory before a copy or delete.
 */
class DownloadingDialog(context: Context, var entity: CourseDetailEntity) : BaseDialog(context) {
    private lateinit var pbProgress: ProgressBar
    private var callback: DownloadCallback? = null


    fun addCallback(downloadCallback: DownloadCallback) {
        this.callback = downloadCallback
    }

    override fun initView() {
        pbProgress = findViewById(R.id.pbProgress)
        // Back and outside touches cannot close the dialog. It dismisses itself only when the URL
        // is empty or when a listener callback fires.
        setCancelable(false)
    }

    /**
     * The download begins in onStart, so every start of the dialog launches a new download.
     */
    override fun onStart() {
        super.onStart()
        downloadData()
    }

    private fun downloadData() {
        // An empty mediumUrl dismisses the dialog without calling the callback.
        if (entity == null || TextUtils.isEmpty(entity.mediumUrl)) {
            dismiss()
            return
        }
        val cacheDir = FileUtils.getCacheDir(context)
        // Any leftover file named temp_file in the cache directory is removed before downloading.
        val tempFile = File(cacheDir, "temp_file")
        FileUtils.deleteFile(tempFile)
        val downloader = DownloadUtils(object : DownloadListener {
            override fun onStart() {}

            override fun onProgress(currentProgress: Int) {
                setProgress(currentProgress)
            }

            override fun onFinish(path: String) {
                val bestDir: String
                // mediumType 1 selects the music directory, and every other value selects the
                // video directory.
                bestDir = if (entity.mediumType == 1) {
                    FileUtils.getMusicDir(context).absolutePath
                } else {
                    FileUtils.getVideoDir(context).absolutePath
                }
                // The file is copied only when bestDir/mediumName resolves strictly inside
                // bestDir. "a.mp3" passes. "../x" fails, and so does a null or empty name, which
                // resolves to bestDir itself. A failed check yields null and leads to "Copy
                // error."
                val targetFile = if (isInsideDir(File(bestDir), File(bestDir, entity.mediumName ?: ""))) {
                    FileUtils.copyAndRenameFile(path, bestDir, entity.mediumName)
                } else {
                    null
                }
                // The downloaded file is deleted whether or not the copy succeeded.
                FileUtils.deleteFile(File(path))
                if (targetFile != null && targetFile.exists()) {
                    callback?.onSuccess(targetFile.absolutePath)
                } else {
                    callback?.onFail("Copy error.")
                }
                dismiss()
            }

            override fun onFail(errorInfo: String) {
                // Before reporting the error, this removes any existing file at mediumName's music
                // or video path, as long as that path lies inside its directory.
                deleteFile(context, entity)
                callback?.onFail(errorInfo)
                dismiss()
            }
        })
        downloader.download(entity.mediumUrl, cacheDir.absolutePath, FileUtils.getTempFileName())
    }

    private fun deleteFile(context: Context, data: CourseDetailEntity) {
        val filePath: String? = if (data.mediumType == 1) {
            FileUtils.getMusicFilePath(context, data.mediumName)
        } else {
            FileUtils.getVideoFilePath(context, data.mediumName)
        }
        val dir = if (data.mediumType == 1) {
            FileUtils.getMusicDir(context)
        } else {
            FileUtils.getVideoDir(context)
        }

        if (!TextUtils.isEmpty(filePath)) {
            val file = File(filePath!!)
            if (isInsideDir(dir, file) && file.exists()) file.delete()
        }
    }

    /**
     * Both paths are canonicalized, so ".." segments and symlinks are resolved. The appended
     * separator stops a sibling such as "/music2" from counting as inside "/music", and the
     * directory itself returns false. Any exception also returns false.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val base = dir.canonicalFile
            file.canonicalPath.startsWith(base.path + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Called by the download listener with each progress value, which is passed straight to
     * pbProgress.
     */
    fun setProgress(progress: Int) {
        pbProgress.progress = progress
    }

    override fun bindView(): Int {
        return R.layout.dialog_downloading
    }

}
