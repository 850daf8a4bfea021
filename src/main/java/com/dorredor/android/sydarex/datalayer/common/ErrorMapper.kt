package com.dorredor.android.sydarex.datalayer.common

import com.dorredor.android.sydarex.datalayer.common.model.ErrorInfo
import com.dorredor.android.sydarex.datalayer.common.model.ErrorResponse
import com.dorredor.android.sydarex.domain.exception.BadRequestError
import com.dorredor.android.sydarex.domain.exception.ConflictError
import com.dorredor.android.sydarex.domain.exception.ForbiddenError
import com.dorredor.android.sydarex.domain.exception.NetworkError
import com.dorredor.android.sydarex.domain.exception.NotFoundError
import com.dorredor.android.sydarex.domain.exception.ServerError
import com.dorredor.android.sydarex.domain.exception.TimeoutError
import com.dorredor.android.sydarex.domain.exception.UnauthorizedError
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

fun <T> Single<T>.mapErrorToDomainException(): Single<T> =
    onErrorResumeNext { error: Throwable -> Single.error(mapErrorToDomainException(error)) }

fun Completable.mapErrorToDomainException(): Completable =
    onErrorResumeNext { error: Throwable -> Completable.error(mapErrorToDomainException(error)) }

/**
 * HTTP failures become the domain error for their status, carrying the message of the error body
 * ({"errorInfo": {"Message": ..}} or {"message": ..}); a timeout or a lost connection becomes
 * TimeoutError or NetworkError. Anything else passes through unchanged.
 */
fun mapErrorToDomainException(error: Throwable): Throwable = when (error) {
    is HttpException -> {
        val body = try {
            error.response()?.errorBody()?.string()
        } catch (e: IOException) {
            null
        }
        val code = body?.let { parse(it, ErrorInfo::class.java)?.info?.code ?: parse(it, ErrorResponse::class.java)?.code }
        val message = body?.let { parse(it, ErrorInfo::class.java)?.info?.message ?: parse(it, ErrorResponse::class.java)?.message }
        when (error.code()) {
            400 -> BadRequestError(message)
            401 -> UnauthorizedError(message)
            403 -> ForbiddenError(message)
            404 -> NotFoundError(message)
            409 -> ConflictError(message)
            else -> ServerError(code, message)
        }
    }
    is SocketTimeoutException -> TimeoutError(error.message)
    is IOException -> NetworkError(error.message)
    else -> error
}

private fun <T> parse(body: String, type: Class<T>): T? = try {
    Gson().fromJson(body, type)
} catch (e: RuntimeException) {
    null
}
