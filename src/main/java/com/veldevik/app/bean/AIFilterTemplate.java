/*
 * Serializable template description that carries a ratio flag, license and template locations,
 * optional payloads for drawing, hair, baby and background image data, and a drawing parameter.
 * Only the three string fields licPath, templateId and templatePath have accessors; the others are
 * used directly.
 */
package com.veldevik.app.bean;

import com.veldevik.app.bean.http.AIBabyData;
import com.veldevik.app.bean.http.AIDrawData;
import com.veldevik.app.bean.http.AIDrawParam;
import com.veldevik.app.bean.http.AIHairData;
import com.veldevik.app.bean.http.AIImageData;

import java.io.Serializable;

public class AIFilterTemplate implements Serializable {

      public int templateRatio = 0; //0：9:16 1：16：9
      public String licPath;  //授权，下载位置
      public String templateId;  //模板id
      public String templatePath;  //模板路径

      /**
       * The payload fields are independent: nothing here requires exactly one of them to be set,
       * and any left unset stays null.
       */
      public AIDrawData data;
      public AIHairData hairData;
      public AIBabyData babyData;
      public AIImageData bgData;

      public AIDrawParam param;


      public String getLicPath() {
          return licPath;
      }

      public String getTemplateId() {
          return templateId;
      }

      public String getTemplatePath() {
          return templatePath;
      }

      public void setLicPath(String licPath) {
          this.licPath = licPath;
      }

      public void setTemplateId(String templateId) {
          this.templateId = templateId;
      }

      public void setTemplatePath(String templatePath) {
          this.templatePath = templatePath;
      }
}
