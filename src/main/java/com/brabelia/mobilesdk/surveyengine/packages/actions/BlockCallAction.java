/*
 * Survey item naming a block to call, with its BlockType and a state id, filled by Gson from the
 * JSON keys blockType, blockName and retId.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.BlockType;
import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;
import com.google.gson.annotations.SerializedName;

public final class BlockCallAction extends SurveyItem {
    @SerializedName("blockType") private BlockType blockType;
    @SerializedName("blockName") private String blockName;
    /**
     * Stays 0 when retId is absent from the JSON, because Gson only sets the fields whose keys it
     * finds.
     */
    @SerializedName("retId") private int returnStateId;

    public final String getBlockName() {
        return blockName;
    }
    public final int getReturnStateId() {
        return returnStateId;
    }
    public final BlockType getBlockType() { return  blockType; }
}
