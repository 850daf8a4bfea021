/*
 * Base node holding a string id and a NodeType from JSON keys id and t; both stay null when their
 * keys are missing.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question;

import com.brabelia.mobilesdk.surveyengine.NodeType;
import com.google.gson.annotations.SerializedName;

public class QuestionNode {
    @SerializedName("id") private String id;
    @SerializedName("t") private NodeType nodeType;

    public final String getId() {
        return id;
    }

    public final NodeType getNodeType() {
        return nodeType;
    }

}
