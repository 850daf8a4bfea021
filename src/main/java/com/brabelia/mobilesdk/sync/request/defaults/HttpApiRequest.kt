/*
 * Performs HTTP requests over HttpURLConnection with up to three attempts, and returns a
 * DefaultApiResponse only after it passes validate. get, post, put and delete all go through
 * executeWithRetry, which sets the method, writes a JSON body for POST and PUT and reads the
 * response text. download instead streams an HTTP_OK body into a new temp file and records its Uri
 * and the name from Content-Disposition. In both paths an IOException leads to another attempt,
 * and other exceptions are rethrown wrapped in ScriptException.
 */
package com.brabelia.mobilesdk.sync.request.defaults

import android.net.Uri
import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.sync.request.ApiRequest
import com.brabelia.mobilesdk.sync.request.DownloadFileInfo
import com.brabelia.mobilesdk.sync.request.HttpStatus
import com.brabelia.mobilesdk.sync.request.validate
import com.brabelia.mobilesdk.utils.SdkLog
import java.io.DataOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.util.UUID

internal class HttpApiRequest: ApiRequest {

    /**
     * The constant names match HTTP verbs exactly, because name is assigned directly to
     * requestMethod.
     */
    enum class HttpMethod {
        GET,
        POST,
        DELETE,
        PUT
    }

    /**
     * content is serialized only for POST and PUT; GET and DELETE ignore it.
     */
    private fun executeWithRetry(method: HttpMethod, url: String, headers: Map<String, String>, content: Any? = null): DefaultApiResponse {
        val tries = 3
        // Each way out of the loop either assigns a response and breaks or throws, so validate
        // never sees this placeholder.
        var response: DefaultApiResponse = DefaultApiResponse(null, HttpStatus.UNKNOWN.code)

        // An IOException on attempt 1 or 2 is logged, and the loop retries at once with a fresh
        // connection; on attempt 3 it becomes a ScriptException.
        for (i in 1..tries) {
            try {
                val connection = openConnection(url, headers)
                try {
                    when (method) {
                        HttpMethod.GET -> {
                            connection.requestMethod = method.name
                        }
                        // doOutput has to be set before outputStream is requested.
                        HttpMethod.POST, HttpMethod.PUT -> {
                            connection.requestMethod = method.name
                            connection.doOutput = true
                            val data = ExtModuleFactory.forObject(content).toJson()
                            val postData = data.toByteArray(StandardCharsets.UTF_8)
                            connection.setRequestProperty("charset", "utf-8")
                            // This is the UTF-8 byte count, not the character count; for example,
                            // "é" counts as 2.
                            connection.setRequestProperty("Content-length", postData.size.toString())
                            connection.setRequestProperty("Content-Type", "application/json")
                            try {
                                // An IOException from writing is rethrown unwrapped so the loop
                                // can retry it.
                                val out = DataOutputStream(connection.outputStream)
                                out.write(postData)
                                out.flush()
                            } catch (error: IOException) {
                                throw error
                            } catch (error: Exception) {
                                throw ScriptException("Failed to push content to fetch", error)
                            }
                        }
                        HttpMethod.DELETE -> {
                            connection.requestMethod = method.name
                        }
                    }

                    // HttpURLConnection throws here for error statuses. Those responses keep a
                    // null body and only their code. A failed read of a success body is retried,
                    // except for POST, which the server has already acted on.
                    val responseText = try {
                        connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                    } catch (error: Exception) {
                        // A PUT answered with 500 keeps a null body. A GET answered with 200 whose
                        // stream breaks rethrows and is retried.
                        if (method != HttpMethod.POST && connection.responseCode < HttpURLConnection.HTTP_BAD_REQUEST) throw error
                        null
                    }
                    response = DefaultApiResponse(responseText, connection.responseCode)
                } catch (error: IOException) {
                    // Only IOException passes up unwrapped for a retry; anything else is wrapped
                    // as a failed fetch.
                    throw error
                } catch (error: Exception) {
                    throw ScriptException("Failed to fetch from $url", error)
                }

                // Reached once any status has been received, even 500, so error statuses end the
                // retries here and validate rejects them afterwards.
                break
            } catch (error: IOException) {
                SdkLog.logger.logInfo("Failed to fetch. Attempt #$i. " + error)
                if (i == tries) {
                    throw ScriptException("Failed to fetch from $url", error)
                }
            }
        }

        // Throws ScriptException for codes outside 200..299.
        response.validate()

        return response
    }

    /**
     * Each attempt creates its own temp file, named by a random UUID, in the SDK temp folder.
     */
    override suspend fun download(url: String, headers: Map<String, String>): DefaultApiResponse {
        val tries = 3
        var response: DefaultApiResponse = DefaultApiResponse(null, HttpStatus.UNKNOWN.code)

        for (i in 1..tries) {
            try {
                // Create the target file
                val fileService = CoreContext.CoreContextAccessor.requireInstance().file
                val packageFolderUri = CoreContext.CoreContextAccessor.requireInstance().path.tempUri
                val fileName = UUID.randomUUID().toString()
                // packageFileUri is used as a File: FileOutputStream writes to it, and
                // Uri.fromFile wraps it.
                val packageFileUri = fileService.createFile(packageFolderUri, fileName)

                // Open an input stream
                val connection = openConnection(url, headers)
                try {
                    connection.doInput = true
                    connection.connect()
                    // Do the download
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        // The body is copied only for HTTP_OK. For any other code the file is
                        // deleted and validate then throws.
                        val stream = FileOutputStream(packageFileUri)
                        try {
                            var length: Int
                            val buffer = ByteArray(1024)
                            // read returns -1 at the end of the stream. The body is copied in
                            // chunks of up to 1024 bytes, so the whole file is never held in
                            // memory.
                            while (connection.inputStream.read(buffer).also { length = it } > 0) {
                                stream.write(buffer, 0, length)
                            }
                        } finally {
                            stream.flush()
                            stream.close()
                            connection.inputStream.close()
                        }
                    } else {
                        packageFileUri.delete()
                    }

                    // Takes the value after the last "filename=", without quotes or later
                    // parameters. When the header is absent the name is empty.
                    val packageFileName = connection.getHeaderField("Content-Disposition")?.substringAfterLast("filename=")?.substringBefore(';')?.trim()?.removeSurrounding("\"") ?: ""
                    // The Uri is recorded for every status, but the file holds the body only for
                    // HTTP_OK.
                    response = DefaultApiResponse(connection.responseCode, DownloadFileInfo(Uri.fromFile(packageFileUri), packageFileName))
                } catch (error: IOException) {
                    // Deletes this attempt's partial file; a retry creates a new one.
                    packageFileUri.delete()
                    throw error
                } catch (error: Exception) {
                    packageFileUri.delete()
                    throw ScriptException("Failed to download from $url", error)
                }
                break
            } catch (error: IOException) {
                SdkLog.logger.logInfo("Failed to download. Attempt #$i. " + error)
                if (i == tries) {
                    throw ScriptException("Failed to download from $url", error)
                }
            }
        }

        // Throws for codes outside 200..299, after the body has already been handled.
        response.validate()

        return response
    }

    /**
     * Each verb delegates to executeWithRetry; only post and put pass a body.
     */
    override suspend fun get(url: String, headers: Map<String, String>): DefaultApiResponse =
        executeWithRetry(HttpMethod.GET, url, headers)

    override suspend fun post(url: String, headers: Map<String, String>, body: Any?): DefaultApiResponse =
        executeWithRetry(HttpMethod.POST, url, headers, body)

    override suspend fun put(url: String, headers: Map<String, String>, body: Any?): DefaultApiResponse =
        executeWithRetry(HttpMethod.PUT, url, headers, body)

    override suspend fun delete(url: String, headers: Map<String, String>): DefaultApiResponse =
        executeWithRetry(HttpMethod.DELETE, url, headers)

    /**
     * One factory is shared by every method and attempt of this instance.
     */
    private val connectionFactory = HttpConnectionFactory()
    /**
     * A URL whose connection is not an HttpURLConnection makes this cast throw ClassCastException,
     * which the retry loops do not catch.
     */
    private fun openConnection(url: String, headers: Map<String, String>) =
        connectionFactory.openConnection(url, headers) as HttpURLConnection
}
