/*
 * Serializable summary of a detection run: a conclusion text, a conclusion type and the per-item
 * DetectionData list.
 */
package com.veldevik.app.bean;

import java.io.Serializable;
import java.util.List;

public class DetectionResultBean implements Serializable {

    /**
     * The two defined values for conclusionType. setConclusionType stores any int without checking
     * it against them.
     */
    public static final int TYPE_COMPLIANCE = 1;
    public static final int TYPE_NON_COMPLIANCE = 2;
    private static final long serialVersionUID = -1266032663831813300L;

    private String conclusion;

    private int conclusionType;

    private List<DetectionData> data;

    public String getConclusion() {
        return conclusion;
    }

    public int getConclusionType() {
        return conclusionType;
    }

    public List<DetectionData> getData() {
        return data;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public void setConclusionType(int conclusionType) {
        this.conclusionType = conclusionType;
    }

    public void setData(List<DetectionData> data) {
        this.data = data;
    }
}
