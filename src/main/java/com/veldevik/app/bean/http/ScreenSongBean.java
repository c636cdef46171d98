/*
 * Holds one song for playback or editing: display data (cover, name, author), its duration and
 * local file path, an optional list of sentence texts, and an optional crop window flagged by
 * isCropAudio. It is a plain Serializable holder with getters and setters only, and no method here
 * checks that the values agree with each other.
 */
package com.veldevik.app.bean.http;

import com.veldevik.app.view.bean.SentenceText;

import java.io.Serializable;
import java.util.List;

public class ScreenSongBean implements Serializable {
    private String cover;
    private String name;
    private String author;
    private long duration;
    private String localPath;
    private List<SentenceText> sentenceTexts;

    /**
     * The crop bounds default to 0 and are stored apart from isCropAudio, so setting them does not
     * turn cropping on, and nothing checks that start precedes end or that either bound lies
     * within duration.
     */
    private long cropStartTime;
    private long cropEndTime;
    private boolean isCropAudio = false;

    public ScreenSongBean() {

    }

    /**
     * Leaves cover, author, the sentence texts and the crop fields unset, with isCropAudio false.
     */
    public ScreenSongBean(String name, String localPath, long duration) {
        this.name = name;
        this.localPath = localPath;
        this.duration = duration;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public List<SentenceText> getSentenceTexts() {
        return sentenceTexts;
    }

    /**
     * Keeps the given list reference, so later changes to that list show through this bean;
     * serializing the bean also serializes each SentenceText in the list.
     */
    public void setSentenceTexts(List<SentenceText> sentenceTexts) {
        this.sentenceTexts = sentenceTexts;
    }

    public long getCropStartTime() {
        return cropStartTime;
    }

    public void setCropStartTime(long cropStartTime) {
        this.cropStartTime = cropStartTime;
    }

    public long getCropEndTime() {
        return cropEndTime;
    }

    public void setCropEndTime(long cropEndTime) {
        this.cropEndTime = cropEndTime;
    }

    public boolean isCropAudio() {
        return isCropAudio;
    }

    public void setCropAudio(boolean cropAudio) {
        isCropAudio = cropAudio;
    }
}
