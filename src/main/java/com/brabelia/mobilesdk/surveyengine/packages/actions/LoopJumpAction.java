/*
 * Survey item for a loop, identified by a string loop id, that carries four JumpTarget
 * destinations: loop back, loop forward, plain back and plain forward. Gson fills each target from
 * its own JSON key. Any missing key leaves that target null, so code that reads a target has to
 * handle null.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class LoopJumpAction extends SurveyItem {

    @SerializedName("lid") private String loopId;


    @SerializedName("lBckJmpAc") private JumpTarget loopBackJumpAction;

    @SerializedName("lFwdJmpAc") private JumpTarget loopForwardJumpAction;

    @SerializedName("bckJmpAc") private JumpTarget backJumpAction;

    @SerializedName("fwdJmpAc") private JumpTarget forwardJumpAction;


    public final JumpTarget getBackJumpAction() {
        return backJumpAction;
    }


    public final JumpTarget getForwardJumpAction() {
        return forwardJumpAction;
    }


    public final JumpTarget getLoopBackJumpAction() {
        return loopBackJumpAction;
    }


    public final JumpTarget getLoopForwardJumpAction() {
        return loopForwardJumpAction;
    }


    public final String getLoopId() {
        return loopId;
    }

}
