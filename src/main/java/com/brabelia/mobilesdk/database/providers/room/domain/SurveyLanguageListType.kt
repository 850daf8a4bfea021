package com.brabelia.mobilesdk.database.providers.room.domain

import com.brabelia.mobilesdk.database.externals.SurveyLanguage
import com.google.gson.reflect.TypeToken

// Gson type token for reading the stored list of survey languages
internal class SurveyLanguageListType : TypeToken<ArrayList<SurveyLanguage>>()
