/*
 * Pairs a success flag with a message describing how an operation went; both fields are public, so
 * they can still change after construction.
 */
package com.brabelia.mobilesdk.surveyengine.managers;

public final class OperationResult {
    public boolean success;
    public String message;

    public OperationResult(boolean success, String message){
        this.success = success;
        this.message = message;
    }

    public final String getMessage(){ return message;}
    public final boolean isSuccess(){ return success;}
}
