package com.dorredor.android.sydarex.data.network.model;

/**
 * A backend error as the screens receive it: the body's errorInfo fields, the HTTP status and its
 * type. The no-argument form is an error without a readable body.
 */
public class ErrorInfo {

    public enum Type {
        BAD_REQUEST_ERROR, UNAUTHORIZED_ERROR, FORBIDDEN_ERROR, NOT_FOUND_ERROR, SERVER_ERROR,
        CLIENT_ERROR, UNKNOWN_ERROR
    }

    private String code;
    private String source;
    private String message;
    private String dateTime;
    private int httpCode;
    private Type errorType = Type.UNKNOWN_ERROR;

    public ErrorInfo() {
    }

    public ErrorInfo(String code, String source, String message, String dateTime, int httpCode) {
        this.code = code;
        this.source = source;
        this.message = message;
        this.dateTime = dateTime;
        this.httpCode = httpCode;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorType(Type errorType) {
        this.errorType = errorType;
    }
}
