/*
 * Lays out the SDK's storage tree under one root folder and returns Uris for its folders and
 * SQLite files. The root is the caller's Uri or, if none is given, a "mobilesurveysdk" folder in
 * the app's files directory, and "shared" and "temp" are created under it at construction. Server,
 * survey and response locations nest as root/serverId/surveyId/responses/guid, with "packages" and
 * "temp" beside "responses". The get methods only build Uris, while the create methods and
 * getOrCreateFolder make directories.
 */
package com.brabelia.mobilesdk.core

import android.app.Application
import android.net.Uri
import com.brabelia.mobilesdk.exts.getPathOrEmpty
import com.brabelia.mobilesdk.utils.SdkLog
import java.io.File

class StoragePaths internal constructor(application: Application, customRootUri: Uri?) {
  val rootUri: Uri
  val sharedUri: Uri
  val tempUri: Uri

  /**
   * Builds root/serverId/<module name>.sqlite; the encoded append leaves the file name unescaped,
   * unlike appendPath.
   */
  fun getServerDatabaseUri(serverId: String): Uri =
    rootUri.buildUpon()
      .appendPath(serverId)
      .build()
      .buildUpon()
      .appendEncodedPath(ModuleNames.getModuleName(4) + ".sqlite")
      .build()

  fun createServerFolder(serverId: String) {
    val serverUri =
      rootUri.buildUpon().appendPath(serverId).build()
    // An existing folder returns early; mkdirs also creates any missing parent folders, including
    // the root.
    if (File(serverUri.getPathOrEmpty()).exists()) return
    File(serverUri.getPathOrEmpty()).mkdirs()
  }

  val sharedDatabaseUri: Uri
    get() = sharedUri.buildUpon()
      .appendPath(ModuleNames.getModuleName(1) + ".sqlite")
      .build()

  fun getPackageUri(packageId: Int, serverId: String, surveyId: String): Uri {
    // Only the path is carried over, so the result has no scheme or authority even if rootUri had
    // one; server "s1", survey "v2" and package 7 give root/s1/v2/packages/7.
    return Uri.Builder().path(getPackagesUri(serverId, surveyId).path).appendPath(packageId.toString()).build()
  }

  fun getPackagesUri(serverId: String, surveyId: String): Uri {
    return getSurveyFolderUri(serverId, surveyId).buildUpon().appendPath("packages").build()
  }

  fun getResponseDatabaseUri(serverId: String, surveyId: String, guid: String): Uri {
    return getResponseFolderUri(serverId, surveyId, guid).buildUpon()
      .appendEncodedPath(ModuleNames.getModuleName(3) + ".sqlite")
      .build()
  }

  fun getOrCreateFolder(folderName: String): Uri {
    val targetFolderUri = Uri.Builder().path(rootUri.path).appendPath(folderName).build()
    val path = targetFolderUri.getPathOrEmpty()
    val file = File(path)
    // mkdirs returns false both on failure and when the folder already exists, and its result is
    // ignored, so the Uri is returned either way.
    file.mkdirs()
    return targetFolderUri
  }

  fun getSurveyDatabaseUri(serverId: String, surveyId: String): Uri {
    return getSurveyFolderUri(serverId, surveyId).buildUpon()
      .appendPath(ModuleNames.getModuleName(2) + ".sqlite")
      .build()
  }

  fun getResponseFolderUri(serverId: String, surveyId: String, guid: String): Uri {
    return Uri.Builder().path(getSurveyFolderUri(serverId, surveyId).path).appendPath("responses").appendPath(guid)
      .build()
  }

  fun getSurveyFolderUri(serverId: String, surveyId: String): Uri {
    val surveyFolderUri = rootUri.buildUpon()
      .appendPath(serverId)
      .appendPath(surveyId)
      .build()
    return surveyFolderUri
  }

  fun createResponseFolder(serverId: String, surveyId: String, guid: String) {
    val responseFolderUri = getResponseFolderUri(serverId, surveyId, guid)
    if (File(responseFolderUri.getPathOrEmpty()).exists()) return
    File(responseFolderUri.getPathOrEmpty()).mkdirs()
  }

  fun createSurveyFolders(serverId: String, surveyId: String) {
    val surveyFolderUri = getSurveyFolderUri(serverId, surveyId)
    val surveyPath = surveyFolderUri.getPathOrEmpty()
    // An existing survey folder skips all creation, so temp or packages folders that are absent
    // are not added then; otherwise mkdirs on the subfolders also creates the survey folder
    // itself.
    if (File(surveyPath).exists()) return

    val tempUri = surveyFolderUri.buildUpon().appendPath("temp").build()
    val tempPath = tempUri.getPathOrEmpty()
    File(tempPath).mkdirs()
    val packagesUri = getPackagesUri(serverId, surveyId)
    val packagesPath = packagesUri.getPathOrEmpty()
    File(packagesPath).mkdirs()
  }

  init {
    rootUri = if (customRootUri == null) {
      // if customRootUri wasn't provided then we use default internal folder of the application
      val folderName = Uri.Builder().path(File(application.filesDir, "mobilesurveysdk").path)
      folderName.build()
    } else {
      customRootUri
    }
    // rootUri must be assigned before these calls because getOrCreateFolder builds from
    // rootUri.path.
    sharedUri = getOrCreateFolder("shared")
    tempUri = getOrCreateFolder("temp")
    SdkLog.logger.noOp("Root Folder: " + rootUri.path)
  }
}
