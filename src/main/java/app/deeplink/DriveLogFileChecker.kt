/*
 * Stores, reads, zips and deletes per-route driving log files in the app's files directory, as
 * extension functions on Context, String, File and streams. writeFileSafely writes encrypted JSON,
 * first to a "temp-" copy and then to the main file, both through writeEncryptedFile.
 * loadDrivingLog reads the main file and that temp copy through readEncryptedFile and parses each
 * with parseDrivingLog. It then merges and deduplicates the location lists and reports through a
 * callback. Most functions catch their own errors, log them with ErrorLogger and report a result
 * value instead of throwing.
 */
package app.deeplink

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import logging.ErrorLogger
import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.FileExistsResult
import jp.co.valvilio.carlifeapp.common.FileHandlingResult
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogData

/**
 * Has no state of its own; every function lives in the companion and is used as an extension by
 * importing it.
 */
class DriveLogFileChecker {

    companion object {
        /**
         * Resolves the directory through getErrorLogPath and only tests that the path exists, so a
         * plain file at that path also counts.
         */
        fun Context.routeDirectoryExists(routeId: String): Boolean {
            val filePath = File(this.getErrorLogPath(routeId))
            return filePath.exists()
        }

        /**
         * For routeId "abc" this gives "<filesDir>/drivingData/abc.json", the main file that
         * loadDrivingLog checks first.
         */
        fun Context.getDrivingDataPath(routeId: String): String {
            return filesDir.toString() + "/drivingData/" + routeId.toJsonFileName()
        }

        /**
         * True if "<routeId>.json" exists either directly in the files directory
         * (getFileStreamPath) or under drivingData.
         */
        fun Context.hasSavedDrivingData(routeId: String): Boolean {
            return (this.getFileStreamPath(routeId.toJsonFileName()).exists() ||
                    File(this.getDrivingDataPath(routeId)).exists())
        }

        /**
         * Uses mkdir, not mkdirs, so nothing is created when the parent is missing; the boolean
         * result is ignored, and only thrown exceptions are logged.
         */
        fun String.createDirectory() {
            runCatching {
                val path = File(this)
                if (!path.exists()) {
                    path.mkdir()
                }
            }
                .onFailure { ErrorLogger.log(it) }
        }

        /**
         * Removes the route directory from getErrorLogPath together with the "<dir>.zip" sibling
         * that zipDirectory creates by default.
         */
        fun Context.deleteRouteFiles(routeId: String) {
            runCatching {
                val directoryPath = this.getErrorLogPath(routeId)
                val path = File(directoryPath)
                // File.delete cannot remove a non-empty directory, so the children are deleted
                // recursively before the directory itself.
                if (path.isDirectory) {
                    val files = path.listFiles()
                    files?.forEach {
                        it.deleteRecursively()
                    }
                }
                path.delete()

                val tempZipFile = File(directoryPath.toZipFileName())
                tempZipFile.delete()
            }.onFailure {
                ErrorLogger.log(it)
            }
        }

        /**
         * Deletes the backup "temp-<routeId>.json" under drivingData, which is the name
         * writeFileSafely gives its copy when fileName is routeId.toJsonFileName().
         */
        fun Context.deleteTempFile(routeId: String, result: (CommonCallbackResult) -> Unit) {
            runCatching {
                val filePath = "${this.filesDir}/drivingData"
                val tempFile = File(filePath, "temp-$routeId.json")
                if (tempFile.exists()) {
                    tempFile.delete()
                }
            }.onFailure {
                result.invoke(CommonCallbackResult.FAILED)
                ErrorLogger.log(it)
            }.onSuccess {
                result.invoke(CommonCallbackResult.SUCCESS)
            }
        }

        /**
         *  @description - this function is used to zip a local directory
         */
        fun String.zipDirectory(
            targetPath: Path = Paths.get(this),
            destFilePath: Path = Paths.get("$this.zip"),
            zipFileCoding: Charset = Charsets.UTF_8,
            callback: (CommonCallbackResult) -> Unit
        ) {
            runCatching {
                // Both streams are closed by use even on failure; the callback fires only after
                // the zip stream has been closed, so the archive is complete when SUCCESS is
                // reported.
                FileOutputStream(destFilePath.toString()).use { fos ->
                    ZipOutputStream(BufferedOutputStream(fos), zipFileCoding).use { zos ->
                        Files.walk(targetPath)
                            .map(PathNormalizer.NORMALIZER)
                            .iterator()
                            .forEach { path ->
                                val file = path.toFile()
                                // The walk also yields targetPath itself, whose relative path is
                                // empty, so it is stored as the entry "/"; subdirectories get a
                                // trailing "/" so readers treat them as directories.
                                val zipEntryPath = targetPath.relativize(path)
                                val suffix = if (file.isDirectory) "/" else ""
                                val encodedBytes =
                                    String((zipEntryPath.toString() + suffix).toByteArray(zipFileCoding), zipFileCoding)
                                zos.putNextEntry(ZipEntry(encodedBytes))

                                // Directories have no content, so only regular files are copied
                                // into the entry, in chunks of up to 1 MiB.
                                if (file.isFile) {
                                    FileInputStream(file).use { input ->
                                        val buffer = ByteArray(1024 * 1024)
                                        var read = 0
                                        // read returns -1 at end of stream, which ends the loop; a
                                        // read of 0 writes nothing and continues.
                                        while (input.read(buffer).also { read = it } >= 0) {
                                            zos.write(buffer, 0, read)
                                        }
                                    }
                                }

                                zos.closeEntry()
                            }
                    }
                    callback.invoke(CommonCallbackResult.SUCCESS)
                }
            }.onFailure {
                ErrorLogger.log(it)
                callback.invoke(CommonCallbackResult.FAILED)
            }
        }

        fun String.toJsonFileName(): String = "$this.json"

        fun String.toZipFileName(): String = "$this.zip"

        /**
         * File.list returns null when the path is not a directory or cannot be read, so both that
         * and an empty directory give NONE; ERROR is returned only when an exception is thrown.
         */
        fun String.checkDirectoryState(): FileExistsResult {
            return runCatching {
                val path = File(this)
                val objectList = path.list()
                if (!objectList.isNullOrEmpty()) FileExistsResult.EXISTS else FileExistsResult.NONE
            }.getOrDefault(FileExistsResult.ERROR)
        }

        /**
         * Does the same as deleteRouteFiles but for an explicit path, also removing the
         * "<path>.zip" sibling.
         */
        fun String.deletePathRecursively() {
            runCatching {
                val path = File(this)
                if (path.isDirectory) {
                    val files = path.listFiles()
                    files?.forEach {
                        it.deleteRecursively()
                    }
                }
                path.delete()

                val tempZipFile = File(this.toZipFileName())
                tempZipFile.delete()
            }.onFailure {
                ErrorLogger.log(it)
            }
        }

        /**
         * Writes "<fileDir>/<this>.zip" containing a single entry named "<this>.zip" that holds
         * every byte of the given stream; the input stream is left open for the caller.
         */
        fun String.zipStreamToFile(fileDir: File, file: InputStream): Boolean {
            val tempZipFile = File(fileDir, "$this.zip")
            val fos = FileOutputStream(tempZipFile)
            val bos = BufferedOutputStream(fos)
            val zos = ZipOutputStream(bos)
            val buffer = ByteArray(1024 * 1024)
            run {
                runCatching {
                    zos.putNextEntry(
                        ZipEntry(String(("$this.zip").toByteArray()))
                    )
                    while (true) {
                        val read = file.read(buffer)
                        if (read == -1) break
                        zos.write(buffer, 0, read)
                    }
                    zos.flush()
                    zos.closeEntry()
                    zos.close()
                }.also {
                    if (it.isFailure) {
                        it.exceptionOrNull()?.let { e -> ErrorLogger.log(e) }
                        // Returns from zipStreamToFile itself, since run and also are inline, so
                        // false means the error was logged.
                        return false
                    }
                }
            }
            return true
        }

        @Throws(IOException::class)
        fun File.writeTextFile(text: String) {
            // Opening with append false truncates any existing content before the new text is
            // written.
            val fw = FileWriter(this, false)
            val bw = BufferedWriter(fw)
            runCatching {
                bw.append(text)
            }.onFailure {
                ErrorLogger.log(it)
            }
            bw.close()
        }

        /**
         * Returns an empty string on any read error, so callers cannot tell an empty file from a
         * failed read; the stream is closed when the reader closes.
         */
        fun FileInputStream.readStreamText(): String {
            return runCatching {
                this.bufferedReader().use { it.readText() }
            }.onFailure {
                ErrorLogger.log(it)
            }.getOrDefault("")
        }

        /**
         * Closing the writer flushes the text and also closes this stream, so the stream cannot be
         * reused afterwards.
         */
        fun FileOutputStream.writeTextToStream(
            saveData: String,
            callback: (FileHandlingResult) -> Unit
        ) {
            var outputStreamWriter: OutputStreamWriter? = null
            runCatching {
                outputStreamWriter = OutputStreamWriter(this)
                outputStreamWriter?.append(saveData)
                outputStreamWriter?.close()
            }.onFailure {
                // IOException maps to IO_EXCEPTION and anything else to UNEXPECTED_EXCEPTION; if
                // the callback or the close then throws, both errors are logged.
                runCatching {
                    callback.invoke(
                        when (it) {
                            is IOException -> FileHandlingResult.IO_EXCEPTION
                            else -> FileHandlingResult.UNEXPECTED_EXCEPTION
                        }
                    )
                    outputStreamWriter?.close()
                }.onFailure { closeError ->
                    ErrorLogger.log(closeError)
                    ErrorLogger.log(it)
                }
            }.onSuccess {
                callback.invoke(FileHandlingResult.SUCCESS)
            }
        }

        fun Context.writeEncryptedFile(
            directory: String,
            fileName: String,
            content: String,
            result: (FileHandlingResult) -> Unit
        ) {
            runCatching {
                val file = File(directory, fileName)
                // EncryptedFile.openFileOutput refuses to open a file that already exists, so any
                // old file is deleted first.
                if (file.exists()) {
                    file.delete()
                }
                // The key comes from the Android Keystore under the default master key alias, so
                // only this app install can decrypt the file; the content is encrypted in 4 KB
                // segments.
                val encryptedFile = EncryptedFile.Builder(
                    this,
                    file,
                    MasterKey.Builder(this, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                ).build()

                val fileOutputStream = encryptedFile.openFileOutput()
                fileOutputStream.write(content.toByteArray(StandardCharsets.UTF_8))
                fileOutputStream.flush()
                fileOutputStream.close()
                // The value is discarded; only success or failure of the block reaches the
                // callback.
                fileOutputStream
            }
                .onSuccess {
                    result.invoke(FileHandlingResult.SUCCESS)
                }.onFailure {
                    result.invoke(
                        when (it) {
                            is IOException -> FileHandlingResult.IO_EXCEPTION
                            else -> FileHandlingResult.UNEXPECTED_EXCEPTION
                        }
                    )
                }
        }

        /**
         * Replaces an existing file in two steps so that a copy of the new content exists while
         * the old file is being removed.
         */
        fun Context.writeFileSafely(
            directory: String,
            fileName: String,
            content: String,
            result: (FileHandlingResult) -> Unit
        ) {
            runCatching {
                directory.createDirectory()

                val file = File(directory, fileName)
                if (file.exists()) {
                    // The backup is named "temp-<fileName>" in the same directory, e.g.
                    // "temp-abc.json", which is where loadDrivingLog and deleteTempFile look for
                    // it.
                    val backupFile = File(directory, "temp-$fileName")
                    if (backupFile.exists()) {
                        backupFile.delete()
                    }

                    val backupFileName = "temp-$fileName"
                    this.writeEncryptedFile(
                        directory,
                        backupFileName,
                        content
                    ) { handlingResult ->
                        if (handlingResult == FileHandlingResult.SUCCESS) {
                            // Runs only after the backup was written; the backup is left in place
                            // afterwards, and the final result comes from the second write.
                            file.delete()
                            this.writeEncryptedFile(
                                directory,
                                fileName,
                                content,
                                result
                            )
                        } else {
                            result.invoke(handlingResult)
                        }
                    }
                } else {
                    // With no existing file the content is written directly and no backup is made.
                    this.writeEncryptedFile(
                        directory,
                        fileName,
                        content,
                        result
                    )
                }
            }.onFailure {
                result.invoke(
                    when (it) {
                        is IOException -> FileHandlingResult.IO_EXCEPTION
                        else -> FileHandlingResult.UNEXPECTED_EXCEPTION
                    }
                )
            }
        }

        /**
         * The callback receives SUCCESS with the decrypted UTF-8 text, or FAILED with an empty
         * string for any error, including a missing file or a wrong key.
         */
        fun Context.readEncryptedFile(
            directory: String,
            fileName: String,
            result: (CommonCallbackResult, String) -> Unit
        ) {
            runCatching {
                val file = File(directory, fileName)
                val encryptedFile = EncryptedFile.Builder(
                    this,
                    file,
                    MasterKey.Builder(this, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                ).build()

                val inputStream = encryptedFile.openFileInput()

                val byteArrayOutputStream = ByteArrayOutputStream()

                inputStream.use {
                    // Copies one byte at a time until read returns -1; the stream is closed by use
                    // even when decryption fails midway.
                    var nextByte: Int = inputStream.read()
                    while (nextByte != -1) {
                        byteArrayOutputStream.write(nextByte)
                        nextByte = inputStream.read()
                    }
                }

                val plaintext: ByteArray = byteArrayOutputStream.toByteArray()
                plaintext.toString(StandardCharsets.UTF_8)
            }
                .onSuccess {
                    result.invoke(CommonCallbackResult.SUCCESS, it)
                }.onFailure {
                    result.invoke(CommonCallbackResult.FAILED, "")
                }
        }

        /**
         * Builds one DrivingLogData for the route and fills its list from the main file, the temp
         * backup, or both; the result is SUCCESS only when at least one location remains.
         */
        fun Context.loadDrivingLog(
            routeId: String,
            result: (CommonCallbackResult, DrivingLogData) -> Unit
        ) {

            // Initialize required variables
            val context = this
            val drivingLog = DrivingLogData(routeId = routeId, locationDataList = mutableListOf())
            val fileName = routeId.toJsonFileName()
            val filePath = this.getDrivingDataPath(routeId)
            val assumedTempFileName = filesDir.toString() + "/drivingData/" + "temp-$fileName"
            val assumedTempFile = File(assumedTempFileName)

            // Final step when the temp file is read: adds its parsed locations, removes duplicates
            // with distinct, which relies on element equality, and reports.
            fun reloadAndDedupe(status: CommonCallbackResult, data: String) {
                if (status == CommonCallbackResult.SUCCESS) {
                    data.parseDrivingLog { convertResult, newLog ->
                        if (convertResult == CommonCallbackResult.SUCCESS) {
                            drivingLog.locationDataList?.addAll(newLog?.locationDataList ?: listOf())
                        }
                    }
                }
                drivingLog.locationDataList =
                    drivingLog.locationDataList?.distinct()?.toMutableList()
                val isExistSuccessAPI =
                    if (!drivingLog.locationDataList.isNullOrEmpty()) CommonCallbackResult.SUCCESS else CommonCallbackResult.FAILED
                result.invoke(isExistSuccessAPI, drivingLog)
            }

            // Handles the main file's contents, then reads the temp file if it exists; either way
            // the callback is invoked exactly once from here.
            fun readTempLocation(
                tempReadResult: CommonCallbackResult,
                tempLocationData: String
            ) {
                if (tempReadResult == CommonCallbackResult.SUCCESS) {
                    tempLocationData.parseDrivingLog { convertResult, newLog ->
                        if (convertResult == CommonCallbackResult.SUCCESS) {
                            drivingLog.locationDataList?.addAll(
                                newLog?.locationDataList ?: listOf()
                            )
                        }
                    }
                }

                // When both files exist they usually hold the same content, because
                // writeFileSafely writes the same text to both, and the later distinct removes the
                // overlap.
                if (assumedTempFile.exists()) {
                    runCatching {
                        val storagePath = context.filesDir.toString() + "/drivingData"
                        context.readEncryptedFile(
                            storagePath,
                            assumedTempFile.name
                        ) { saveResult, data ->
                            reloadAndDedupe(saveResult, data)
                        }
                    }
                        .onFailure { ErrorLogger.log(it) }

                } else {

                    drivingLog.locationDataList =
                        drivingLog.locationDataList?.distinct()?.toMutableList()
                    val isExistSuccessAPI =
                        if (!drivingLog.locationDataList.isNullOrEmpty()) CommonCallbackResult.SUCCESS else CommonCallbackResult.FAILED
                    result.invoke(isExistSuccessAPI, drivingLog)
                }
            }

            // Used when neither file exists, so the list is empty and the result is FAILED.
            val finishFetchData = fun() {
                drivingLog.locationDataList =
                    drivingLog.locationDataList?.distinct()?.toMutableList()
                val isExistSuccessAPI =
                    if (!drivingLog.locationDataList.isNullOrEmpty()) CommonCallbackResult.SUCCESS else CommonCallbackResult.FAILED
                result.invoke(isExistSuccessAPI, drivingLog)
            }

            when {

                // The main file is checked first; if it is missing, the temp backup alone is used.
                File(filePath).exists() -> {
                    runCatching {
                        // for case already have json file
                        context.readEncryptedFile(
                            directory = filesDir.toString() + "/drivingData",
                            fileName = "$routeId.json"
                        ) { status, data ->
                            readTempLocation(status, data)
                        }
                    }
                        .onFailure { ErrorLogger.log(it) }
                }

                assumedTempFile.exists() -> {
                    runCatching {
                        val storagePath = filesDir.toString() + "/drivingData"
                        context.readEncryptedFile(
                            storagePath,
                            assumedTempFile.name
                        ) { status, data ->
                            reloadAndDedupe(status, data)
                        }
                    }
                        .onFailure {
                            ErrorLogger.log(it)
                            // Reached only when the read or the callbacks throw; the list may
                            // already hold locations, so the status is taken from its current
                            // contents.
                            val isExistSuccessAPI =
                                if (!drivingLog.locationDataList.isNullOrEmpty()) CommonCallbackResult.SUCCESS else CommonCallbackResult.FAILED
                            result.invoke(isExistSuccessAPI, drivingLog)
                        }
                }

                else -> finishFetchData()
            }
        }

        /**
         * Builds a new Moshi adapter on every call; a JSON "null" document succeeds with a null
         * log, which callers handle through safe calls.
         */
        fun String.parseDrivingLog(
            result: (status: CommonCallbackResult, drivingLogData: DrivingLogData?) -> Unit
        ) {
            runCatching {
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(
                    DrivingLogData::class.java
                ).fromJson(this)
            }
                .onSuccess {
                    result.invoke(CommonCallbackResult.SUCCESS, it)
                }.onFailure {
                    result.invoke(CommonCallbackResult.FAILED, null)
                }
        }
    }
}
