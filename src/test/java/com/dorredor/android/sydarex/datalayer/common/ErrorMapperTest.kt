/*
 * Checks mapErrorToDomainException on Single and Completable errors: Retrofit HTTP failures become
 * domain errors by status code, connection failures become TimeoutError or NetworkError, and any
 * other throwable passes through as the same instance.
 */
package com.dorredor.android.sydarex.datalayer.common

import com.dorredor.android.sydarex.domain.exception.BadRequestError
import com.dorredor.android.sydarex.domain.exception.ConflictError
import com.dorredor.android.sydarex.domain.exception.NetworkError
import com.dorredor.android.sydarex.domain.exception.ServerError
import com.dorredor.android.sydarex.domain.exception.TimeoutError
import com.dorredor.android.sydarex.domain.exception.UnauthorizedError
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class ErrorMapperTest {

    /**
     * Builds a Retrofit HttpException whose error body is the given text, typed as
     * application/json.
     */
    private fun http(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    /**
     * Wraps the error in a failing Single and returns the one error left after mapping.
     */
    private fun mapped(error: Throwable): Throwable =
        Single.error<Any>(error).mapErrorToDomainException().test().errors().single()

    @Test
    fun statusCodesBecomeDomainErrorsCarryingTheBodyMessage() {
        // The 400 body carries its message under errorInfo.Message while the 409 and 503 bodies
        // use top-level code and message, so both body shapes are read.
        val badRequest = mapped(http(400, """{"errorInfo":{"Message":"Invalid postcode","Code":"E12","dateTime":"","Source":"x"}}"""))
        assertTrue(badRequest is BadRequestError)
        assertEquals("Invalid postcode", badRequest.message)

        val conflict = mapped(http(409, """{"code":"EMAIL_IN_USE","message":"Email already used"}"""))
        assertTrue(conflict is ConflictError)
        assertEquals("Email already used", conflict.message)

        // A body that is not JSON still yields UnauthorizedError for 401.
        assertTrue(mapped(http(401, "not json")) is UnauthorizedError)

        val server = mapped(http(503, """{"code":"DOWN","message":"Try later"}""")) as ServerError
        assertEquals("DOWN", server.code)
        assertEquals("Try later", server.message)
    }

    @Test
    fun connectionFailuresAreTimeoutOrNetworkAndOthersPassThrough() {
        // SocketTimeoutException extends IOException, yet it must map to TimeoutError and not
        // NetworkError.
        assertTrue(Completable.error(SocketTimeoutException("slow")).mapErrorToDomainException()
            .test().errors().single() is TimeoutError)
        assertTrue(mapped(IOException("offline")) is NetworkError)
        val other = IllegalStateException("bug")
        // assertSame requires the very same object, not a wrapper or copy.
        assertSame(other, mapped(other))
    }
}
