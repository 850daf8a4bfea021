package com.brabelia.mobilesdk

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.database.DbContext
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Configures the SDK with the device offline (so no upload runs) and installs the survey package
 * from src/test/resources/survey-package, as SyncTransfer does after a download: unzip, read its
 * configs.json, store the survey row.
 */
object SurveyPackageFixture {
    const val SURVEY_ID = "p1"

    /**
     * [overrides] replaces package files by their path in the package, e.g. "GeneratorCode.js".
     * Without [folderEntries] the zip lists only files, as some zip tools write it.
     */
    fun install(app: Application, overrides: Map<String, String> = emptyMap(), folderEntries: Boolean = true): String {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        BrabeliaSDK.Setup(app).configure()
        val serverId = BrabeliaServer.configure("Test", "http://localhost:1", "client", "secret").serverId

        val source = File(javaClass.getResource("/survey-package/configs.json")!!.toURI()).parentFile!!
        val zip = File(app.cacheDir, "package.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            source.walkTopDown().filter { it != source && (folderEntries || it.isFile) }.forEach {
                val name = it.relativeTo(source).path
                out.putNextEntry(ZipEntry(if (it.isDirectory) "$name/" else name))
                if (it.isFile) out.write(overrides[name]?.toByteArray() ?: it.readBytes())
            }
        }
        val core = CoreContext.CoreContextAccessor.requireInstance()
        core.path.createSurveyFolders(serverId, SURVEY_ID)
        core.packages.importPackage(Uri.fromFile(zip), serverId, SURVEY_ID, 1)
        val config = core.packages.fetchConfig(1, serverId, SURVEY_ID)
        DbContext.DbContextHolder.getInstance().getSurvey().createOrUpdate(serverId, SURVEY_ID, 1, config, false)
        return serverId
    }
}
