/*
 * Adapts an RxJava observer so that subclasses get two callbacks, onSuccess and onFailure, instead
 * of raw onNext and onError events. An emitted Retrofit Response is split by its HTTP status, and
 * an HttpException error is unwrapped the same way. In both cases the error body text goes through
 * getErrorInfo, which builds an ErrorInfo and picks its type from the status code. Any emitted
 * value that is not a Response counts as success.
 */
package com.dorredor.android.sydarex.data.network;

import com.dorredor.android.sydarex.data.network.model.ErrorInfo;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

@Deprecated
public abstract class ResponseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T data) {
        // A Response is passed to onSuccess whole, not just its body; for example a 204 lands in
        // onSuccess because 200 <= 204 <= 299.
        if (data instanceof Response) {
            int code = ((Response) data).code();
            if (code >= 200 && code <= 299) {
                onSuccess(data);
            } else {
                ErrorInfo errorInfo = null;
                try {
                    String response = ((Response) data).errorBody().string();
                    errorInfo = getErrorInfo(response, code);
                } catch (IOException e) {
                    Timber.e(e);
                }
                // If reading the error body throws, errorInfo is still null at this point, so
                // onFailure must accept null on this path.
                onFailure(errorInfo);
            }
        } else {
            onSuccess(data);
        }
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
        ErrorInfo errorInfo = null;
        // Only an HttpException carries a body to parse; any other Throwable skips straight to the
        // default ErrorInfo below.
        if (e instanceof HttpException) {
            try {
                HttpException exception = (HttpException) e;
                String responseData = exception.response().errorBody().string();
                errorInfo = getErrorInfo(responseData, exception.code());
            } catch (IOException ex) {
                Timber.e(e, "Exception while parsing backend error response");
            }
        }

        // From onError, onFailure never receives null, whether the error was not HTTP or reading
        // its body failed.
        if (errorInfo == null) {
            errorInfo = new ErrorInfo();
        }
        onFailure(errorInfo);
    }

    /**
     * Completion is not forwarded, so subclasses learn of results only through onSuccess and
     * onFailure.
     */
    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T value);

    public abstract void onFailure(ErrorInfo errorInfo);


    /**
     * Expects a JSON body with an "errorInfo" object holding Code, Source, Message and dateTime
     * strings; malformed JSON or any missing key yields a default ErrorInfo instead of an
     * exception.
     */
    private ErrorInfo getErrorInfo(String responseData, int code) {
        ErrorInfo errorInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(responseData).getJSONObject("errorInfo");
            if (jsonObject != null) {
                errorInfo = new ErrorInfo(
                        jsonObject.getString("Code"),
                        jsonObject.getString("Source"),
                        jsonObject.getString("Message"),
                        jsonObject.getString("dateTime"),
                        code
                );
                // Exact codes are matched before the status class, so 404 becomes NOT_FOUND_ERROR
                // rather than CLIENT_ERROR; otherwise code / 100 picks the class, e.g. 503 -> 5 ->
                // SERVER_ERROR, 422 -> 4 -> CLIENT_ERROR, 302 -> 3 -> UNKNOWN_ERROR.
                switch (code) {
                    case 400:
                        errorInfo.setErrorType(ErrorInfo.Type.BAD_REQUEST_ERROR);
                        break;
                    case 401:
                        errorInfo.setErrorType(ErrorInfo.Type.UNAUTHORIZED_ERROR);
                        break;
                    case 403:
                        errorInfo.setErrorType(ErrorInfo.Type.FORBIDDEN_ERROR);
                        break;
                    case 404:
                        errorInfo.setErrorType(ErrorInfo.Type.NOT_FOUND_ERROR);
                        break;
                    default:
                        if (5 == code / 100) {
                            Timber.e(errorInfo.getMessage());
                            errorInfo.setErrorType(ErrorInfo.Type.SERVER_ERROR);
                        } else if (4 == code / 100) {
                            errorInfo.setErrorType(ErrorInfo.Type.CLIENT_ERROR);
                        } else {
                            Timber.e(errorInfo.getMessage());
                            errorInfo.setErrorType(ErrorInfo.Type.UNKNOWN_ERROR);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            Timber.e(e);
            errorInfo = new ErrorInfo();
        }
        return errorInfo;
    }
}
