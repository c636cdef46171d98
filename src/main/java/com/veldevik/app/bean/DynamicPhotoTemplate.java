/*
 * Public-field description of a photo template. videos starts as an empty list while images starts
 * null, so callers check images before use.
 */
package com.veldevik.app.bean;

import java.util.ArrayList;
import java.util.List;

public class DynamicPhotoTemplate {

    public String templateId;
    public String templatePath;
    public String templateUrl;
    public String templateInfoPath;//template.json的路径
    public List<String> images;
    public List<String> videos = new ArrayList<>();
    public long duration;
    
    public int footageCount;
    public String templateLic;
}
