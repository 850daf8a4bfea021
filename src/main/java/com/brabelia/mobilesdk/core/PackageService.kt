/*
 * Resolves a package's type, server id and survey id to its storage root through StoragePaths,
 * then reads fixed files under that root through FileService. importPackage fills the same root by
 * extracting an archive, and the readers expect the files it extracts. All reads share
 * FileService's lock.
 */
package com.brabelia.mobilesdk.core

import android.net.Uri

import com.brabelia.mobilesdk.surveyengine.packages.PackageInfo
import com.brabelia.mobilesdk.surveyengine.packages.ResourceInfo
import com.brabelia.mobilesdk.surveyengine.packages.StatePackageInfo

import java.io.FileNotFoundException

class PackageService(val fileService: FileService, val pathService: StoragePaths) {
    fun fetchConfig(packageType: Int, serverId: String, surveyId: String): PackageInfo {
        return pathService.getPackageUri(packageType, serverId, surveyId)
            .buildUpon()
            .appendPath("configs.json").build()
            .let { fileService.readJson(PackageInfo::class.java, it) }
    }

    /**
     * Returns the raw question JSON from questions/<questionId>.json without decoding it.
     */
    fun readQuestion(serverId: String, surveyId: String, packageType: Int, questionId: String): String {
        return pathService.getPackageUri(packageType, serverId, surveyId)
            .buildUpon()
            .appendPath("questions")
            .appendPath("$questionId.json").build()
            .let { fileService.readText(it) }
    }

    /**
     * The file is decoded as an array class because a generic List type is erased at runtime; the
     * result is then copied into a List.
     */
    fun readTexts(serverId: String, surveyId: String, packageType: Int, resourceId: Int): List<ResourceInfo> {
        return pathService.getPackageUri(packageType, serverId, surveyId)
            .buildUpon()
            .appendPath("texts")
            .appendPath("res_$resourceId.json").build()
            .let { fileService.readJson(Array<ResourceInfo>::class.java, it).toList() }
    }

    /**
     * Unzip failures are logged inside FileService and thrown on to the caller.
     */
    fun importPackage(srcUri: Uri, serverId: String, surveyId: String, packageType: Int) {
        // Extracts straight into the package root. Files from an earlier import that the new
        // archive lacks are not removed.
        return pathService.getPackageUri(packageType, serverId, surveyId)
            .let { fileService.unzip(srcUri, it) }
    }

    fun readGeneratorCode(packageType: Int, serverId: String, surveyId: String): String {
       return  pathService.getPackageUri(packageType, serverId, surveyId)
           .buildUpon()
           .appendPath("GeneratorCode.js").build()
           .let { fileService.readText(it) }

    }

    companion object {
        fun parseFileName(filename: String): Pair<String, Int> {
            // e.g. "server_p123_v4.sdkpak" => ("p123", 4)
            val splited = filename.split(".").first().split("_")

            // Trace: "s_p1_rev12.zip" splits into s, p1 and rev12; the text after the last v is
            // 12, giving ("p1", 12). Fewer than three underscore parts make the index lookup
            // throw. Non-digits after the last v throw NumberFormatException.
            return Pair(splited[1],  splited[2].substringAfterLast("v").toInt())
        }
    }
    fun readQuestionMap(packageType: Int, serverId: String, surveyId: String): Map<String, String> {
        return pathService.getPackageUri(packageType, serverId, surveyId)
            .buildUpon()
            .appendPath("questions")
            .appendPath("questionMap.json").build()
            .let { uri ->
                try {
                    // Only a missing questionMap.json becomes an empty map; other read or decode
                    // errors still propagate.
                    fileService.readJson(StringMapTypeToken().type, uri)
                } catch (e: FileNotFoundException) {
                    mapOf<String, String>()
                }
            }
    }
    fun readStates(packageType: Int, serverId: String, surveyId: String): StatePackageInfo {
       return pathService.getPackageUri(packageType, serverId, surveyId)
            .buildUpon()
            .appendPath("states.json").build()
            .let { fileService.readJson(StatePackageInfo::class.java, it) }
    }
}
