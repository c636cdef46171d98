/*
 * Mutable record of one template task: the TemplateBean given at construction, plus state,
 * progress, result locations and related settings that callers set as the task moves on. Every
 * other field is null or 0 until its setter is called. Only getVideoResultPath has logic, and it
 * chooses between the local result file and the remote result URL. resultPath has a setter but no
 * getter, so callers read it only through getVideoResultPath.
 */
package com.veldevik.app.bean;

import com.veldevik.app.bean.event.TaskState;
import com.veldevik.app.bean.http.TemplateBean;
import com.veldevik.app.util.FileUtil;

import java.util.List;

public class TemplateTask {

    private TemplateBean template;

    private String stateMsg;

    private int progress;

    private TaskState state;

    private int groupId;

    private AiTaskInfo aiTaskInfo;

    private String resultUrl;

    /**
     * The setter stores the caller's list reference, so later changes to that list show up here.
     */
    private List<String> resultUrls;

    private String resultPath;//本地存储路径

    private int dynamicImagExport;

    /**
     * Stored by reference through setImages, so the caller's array and this task share elements.
     */
    private String[] images;

    private List<TemplateBean> templates;

    private int templateId;

    private int materialType;

    /**
     * Only the template is set here; state stays null until setState is called.
     */
    public TemplateTask(TemplateBean template) {
        this.template = template;
    }

    public AiTaskInfo getAiTaskInfo() {
        return aiTaskInfo;
    }

    public int getDynamicImagExport() {
        return dynamicImagExport;
    }

    public int getGroupId() {
        return groupId;
    }

    public String[] getImages() {
        return images;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getProgress() {
        return progress;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public List<String> getResultUrls() {
        return resultUrls;
    }

    public TaskState getState() {
        return state;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public TemplateBean getTemplate() {
        return template;
    }

    public int getTemplateId() {
        return templateId;
    }

    public List<TemplateBean> getTemplates() {
        return templates;
    }

    // 本地结果文件存在时优先返回本地路径
    public String getVideoResultPath() {
        // Example: if resultPath is set to a local file that FileUtil reports as existing, that
        // path is returned. If the file is missing or resultPath was never set, resultUrl is
        // returned instead, and it is null if setResultUrl was never called.
        if (FileUtil.isFileExists(resultPath)) {
            return resultPath;
        }
        return resultUrl;
    }

    public void setAiTaskInfo(AiTaskInfo aiTaskInfo) {
        this.aiTaskInfo = aiTaskInfo;
    }

    public void setDynamicImagExport(int dynamicImagExport) {
        this.dynamicImagExport = dynamicImagExport;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public void setResultUrls(List<String> resultUrls) {
        this.resultUrls = resultUrls;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTemplates(List<TemplateBean> templates) {
        this.templates = templates;
    }
}
