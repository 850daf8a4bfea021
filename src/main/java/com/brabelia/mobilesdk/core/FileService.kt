/*
 * Wraps file-system and asset I/O for the SDK: decoding JSON files into types, creating and
 * deleting paths, and extracting zip packages. Every method except createDirectory and delete runs
 * inside a function-level lock on the service instance; those two lock inside their bodies. Either
 * way, calls from different threads run one at a time against the same files. URIs are treated as
 * plain file paths through Uri.path or getPathOrEmpty.
 */
package com.brabelia.mobilesdk.core

import android.app.Application
import android.net.Uri

import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.exts.getPathOrEmpty
import com.brabelia.mobilesdk.utils.SdkLog

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.util.zip.ZipInputStream

class FileService(private val application: Application) {
    /**
     * Reads the whole bundled asset as text. An IOException from a missing asset propagates to the
     * caller.
     */
    fun readVariableJson(): String = synchronized(this) {
        application.assets.open("__mobilesdk_variable.json")
            .bufferedReader()
            .use { reader -> reader.readText() }
    }

    /**
     * A URI with no path yields an empty string, which is still passed to the decoder. A missing
     * file throws FileNotFoundException from FileInputStream.
     */
    fun <T> readJson(clazz: Class<T>, uri: Uri): T = synchronized(this) {
        val fileText: String = uri.path?.let { File(it) }?.let {
            FileInputStream(it)
                .reader()
                .use { reader ->
                    reader.readText()
                }
        } ?: ""

        return ExtModuleFactory.jsonDecoder(fileText).fromJson(clazz)
    }

    @Throws(FileNotFoundException::class)
    fun <T> readJson(clazz: Type, uri: Uri): T = synchronized(this) {
        val fileText: String = uri.path?.let { File(it) }?.let {
            FileInputStream(it)
                .reader()
                .use { reader ->
                    reader.readText()
                }
        } ?: ""
        return ExtModuleFactory.jsonDecoder(fileText).fromJson2<T>(clazz)
    }

    @Throws(IOException::class)
    fun createFile(uri: Uri, filename: String): File = synchronized(this) {
        val fileUri = uri.buildUpon().appendPath(filename).build()
        val f = File(fileUri.getPathOrEmpty())

        // createNewFile returns false without error when the file already exists, so an existing
        // file is returned unchanged. It throws IOException if the parent directory is missing.
        f.createNewFile()
        return f
    }

    fun createDirectory(uri: Uri) {
        synchronized(this) {
            File(uri.getPathOrEmpty()).mkdirs()
        }
    }

    fun unzip(srcUri: Uri, destUri: Uri) = synchronized(this) {
        File(destUri.getPathOrEmpty()).mkdirs()

        val BUFFER = 2048
        val buffer = ByteArray(BUFFER)
        val zipFile = File(srcUri.getPathOrEmpty())
        val zis = ZipInputStream(FileInputStream(zipFile))
        var os: FileOutputStream
        var len: Int

        try {
            // The trailing separator stops a sibling such as dest2 from passing the prefix check
            // against dest. Comparing canonical paths also catches entries that climb out with
            // "..".
            val destRoot = File(destUri.getPathOrEmpty()).canonicalPath + File.separator
            var entry = zis.nextEntry
            while (entry != null) {
                val fileName = entry.name

                if (entry.isDirectory) {
                    val newDirUri = destUri.buildUpon().appendPath(fileName).build()
                    val newDir = File(newDirUri.getPathOrEmpty())
                    // Entries must stay inside the destination directory
                    if (newDir.canonicalPath.startsWith(destRoot)) {
                        newDir.mkdirs()
                    }
                } else {
                    val fileUri = destUri.buildUpon().appendPath(fileName).build()
                    val newFile = File(fileUri.getPathOrEmpty())

                    // Entries must stay inside the destination directory
                    if (newFile.canonicalPath.startsWith(destRoot)) {
                        // An archive may list a file without a separate entry for its directory,
                        // so parent folders are created for each file.
                        newFile.parentFile?.mkdirs()
                        os = FileOutputStream(newFile)

                        try {
                            // read returns -1 at the end of the current entry rather than the
                            // whole archive, so this loop copies exactly one entry.
                            while (zis.read(buffer).also { len = it } > 0) {
                                os.write(buffer, 0, len)
                            }
                        } finally {
                            os.close()
                        }
                    }
                }

                entry = zis.nextEntry
            }
        } catch (e: Exception) {
            // Failures are logged and rethrown, so a broken package is not imported; any entries
            // already written stay on disk.
            SdkLog.logger.logError("Couldn't unzip file!", e)
            throw e
        } finally {
            zis.closeEntry()
            zis.close()
        }
    }

    fun delete(uri: Uri) {
        synchronized(this) {
            File(uri.getPathOrEmpty()).deleteRecursively()
        }
    }

    fun deleteAllExcept(uri: Uri, exclude: String): Unit = synchronized(this) {
        val folder = File(uri.getPathOrEmpty())

        // A missing folder is a no-op. A plain file at this path is left alone, because only
        // directories are listed.
        if (!folder.exists()) return

        if (folder.isDirectory) {
            val list = folder.listFiles() ?: return
            list.forEach {
                if (it.nameWithoutExtension != exclude)
                    it.deleteRecursively()
            }
        }
    }

    @Throws(FileNotFoundException::class)
    fun readText(uri: Uri): String = synchronized(this) {
        return FileInputStream(File(uri.getPathOrEmpty()))
            .reader()
            .use { reader ->
                reader.readText()
            }
    }
}
