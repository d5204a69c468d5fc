/*
 * Extracts a ZIP archive into a target directory by reading it twice. The first pass checks every
 * entry path with resolveEntryPath, creates directory entries and copies file entries with
 * Files.copy, replacing existing files. The second pass writes each file entry again through a
 * buffered stream. Any exception, including a rejected path, is logged and makes extractZip return
 * false. Files written before the failure stay on disk.
 */
package app.util2

import logging.ErrorLogger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * ZIPファイルを展開するためのユーティリティオブジェクトです。
 */
object ZipExtractor {

    /**
     * ZIPエントリーのパスを解決し、ZIPスリップ攻撃を防ぐ
     * @param zipEntry 展開対象のZIPエントリー
     * @param targetDir 展開先のディレクトリ
     * @return 安全な展開先パス
     * @throws IOException パストラバーサル攻撃が検出された場合
     */
    private fun resolveEntryPath(zipEntry: ZipEntry, targetDir: Path): Path {
        // normalize folds away "." and ".." segments, and Path.startsWith compares whole name
        // elements. Example: with targetDir /data/out, the entry ../x resolves to /data/x and is
        // rejected. A path such as /data/outx would not count as inside either.
        val result = targetDir.resolve(zipEntry.name).normalize()

        if (!result.startsWith(targetDir)) {
            throw IOException("Bad zip entry: ${zipEntry.name}")
        }
        return result
    }

    /**
     * ZIPファイルを展開する
     * @param sourceZip 展開元のZIPファイル
     * @param targetDir 展開先のディレクトリ
     * @return 展開に成功した場合はtrue、失敗した場合はfalse
     */
    fun extractZip(sourceZip: Path, targetDir: String): Boolean {
        val destinationDir = Paths.get(targetDir)
        return runCatching {
            ZipInputStream(FileInputStream(sourceZip.toFile()), Charsets.UTF_8).use { stream ->
                var entry = stream.nextEntry
                while (entry != null) {
                    // An entry counts as a directory only when its name ends in the platform
                    // separator.
                    val isDirectory = entry.name.endsWith(File.separator)
                    val newPath = resolveEntryPath(entry, destinationDir)
                    if (isDirectory) {
                        Files.createDirectories(newPath)
                    } else {
                        // Files.copy reads the ZipInputStream only up to the end of the current
                        // entry, which leaves the stream ready for nextEntry.
                        Files.copy(stream, newPath, StandardCopyOption.REPLACE_EXISTING)
                    }
                    entry = stream.nextEntry
                }
                stream.closeEntry()
            }

            // 各エントリーを展開先ディレクトリ内の同じパスに書き出す
            ZipInputStream(FileInputStream(sourceZip.toFile()), Charsets.UTF_8).use { stream ->
                var entry = stream.nextEntry
                while (entry != null) {
                    if (entry.name.endsWith(File.separator)) {
                        // Directory entries were created by the first pass.
                        entry = stream.nextEntry
                        continue
                    }
                    val fileOutputPath = resolveEntryPath(entry, destinationDir).toFile()
                    // FileOutputStream truncates the file written in the first pass. The 1 MiB
                    // buffer is then refilled until read returns -1 at the end of the entry.
                    FileOutputStream(fileOutputPath).use { output ->
                        BufferedOutputStream(output).use { bufferedOutput ->
                            val buff = ByteArray(1024 * 1024)
                            var readLen = stream.read(buff)
                            while (readLen != -1) {
                                bufferedOutput.write(buff, 0, readLen)
                                readLen = stream.read(buff)
                            }
                            bufferedOutput.flush()
                            stream.closeEntry()
                            bufferedOutput.close()
                        }
                    }
                    entry = stream.nextEntry
                }
            }
        }.onFailure {
            ErrorLogger.log(it)
        }.isSuccess
    }
}
