/*
 * Holds a survey package's header as read by Gson: schema version, name, description, company,
 * languages, and the policies for undefined precodes, invalid numeric data and oversized text. The
 * no-argument constructor gives every field a placeholder: -1, an empty string, an empty list or
 * ABORT. The full constructor sets all nine fields directly. toSurveyLanguages turns the language
 * list into SurveyLanguage records and marks the default language by its id.
 */
package com.brabelia.mobilesdk.surveyengine.packages

import com.brabelia.mobilesdk.database.externals.SurveyLanguage
import com.brabelia.mobilesdk.surveyengine.InvalidNumericHandling
import com.brabelia.mobilesdk.surveyengine.OversizedTextHandling
import com.brabelia.mobilesdk.surveyengine.UndefinedPrecodeHandling
import com.google.gson.annotations.SerializedName

class PackageInfo {
    @SerializedName("v")
    val schemaVersion: Int

    @SerializedName("name")
    val name: String

    @SerializedName("desc")
    val description: String

    @SerializedName("companyId")
    val companyId: Int

    @SerializedName("defaultLangId")
    val defaultLangId:Int

    @SerializedName("langs")
    val languages: List<LanguageInfo>

    //handling undefined precodes
    @SerializedName("handleUndefinedPrecodes")
    val handlingUndefinedPrecodes: UndefinedPrecodeHandling

    //handling invalid numeric data
    @SerializedName("handleInvalidNumericData")
    val handlingInvalidNumericData: InvalidNumericHandling

    //handling oversized text data
    @SerializedName("handleOversizedTexts")
    val handlingOversizedTexts: OversizedTextHandling

    /**
     * Gson builds the object through this constructor and then overwrites only the keys present in
     * the JSON. A missing "langs" key leaves an empty list, and missing handling keys leave ABORT.
     */
    constructor() {
        schemaVersion = -1
        name = ""
        description = ""
        companyId = -1
        defaultLangId = -1
        languages = mutableListOf()
        handlingUndefinedPrecodes = UndefinedPrecodeHandling.ABORT
        handlingInvalidNumericData = InvalidNumericHandling.ABORT
        handlingOversizedTexts = OversizedTextHandling.ABORT
    }

    constructor(
        schemaVersion: Int,
        name: String,
        description: String,
        companyId: Int,
        defaultLangId: Int,
        languages: List<LanguageInfo>,
        handlingUndefinedPrecodes: UndefinedPrecodeHandling,
        handlingInvalidNumericData: InvalidNumericHandling,
        handlingOversizedTexts: OversizedTextHandling
    ) {
        this.schemaVersion = schemaVersion
        this.name = name
        this.description = description
        this.companyId = companyId
        this.defaultLangId = defaultLangId
        this.languages = languages
        this.handlingUndefinedPrecodes = handlingUndefinedPrecodes
        this.handlingInvalidNumericData = handlingInvalidNumericData
        this.handlingOversizedTexts = handlingOversizedTexts
    }

    /**
     * A language is marked as default when its id equals defaultLangId. With ids 1 and 2 and
     * defaultLangId 2, the flags are false and true. When no id matches, as with the placeholder
     * -1, no language is marked.
     */
    fun toSurveyLanguages(): List<SurveyLanguage> {
        return languages.map {
            SurveyLanguage(
                    it.id,
                    it.code,
                    it.name,
                    it.nativeName,
                    it.id == defaultLangId
            )
        }.toMutableList()
    }
}
