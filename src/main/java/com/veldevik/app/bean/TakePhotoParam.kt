/*
 * Holds serializable photo-capture settings, with a timestamped JPEG in the camera directory as
 * the default output.
 */
package com.veldevik.app.bean

import com.veldevik.app.util.FileUtil
import java.io.Serializable

/**
 * The default path is rebuilt from the current milliseconds on each construction.
 */
data class TakePhotoParam(val requestCode:Int=102,  val faceNum:Int=0, val outPutCameraDir:String?=  FileUtil.getCameraDir()+"/"+System.currentTimeMillis()+".jpg"): Serializable
