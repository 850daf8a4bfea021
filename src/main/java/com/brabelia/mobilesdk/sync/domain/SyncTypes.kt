package com.brabelia.mobilesdk.sync.domain

/** A server's id, as BrabeliaServer.configure stores it. */
typealias ServerId = String

/** A survey's (project's) id on its server. */
typealias SurveyId = String
