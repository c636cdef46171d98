/*
 * Carries one template's fields as a data class and derives display facts from them: a thumbnail
 * aspect ratio, tag flags, a mode chosen by comparing `mid` with 0, 1 or 2, and whether
 * `expand_face` lists any extra face image. getThumbRatio checks isImage first, so image-mode
 * templates ignore `proportion`.
 */
package com.veldevik.app.bean.http

import com.blankj.utilcode.util.GsonUtils
import com.veldevik.app.bean.FaceBean
import com.veldevik.app.util.NumberUtil
import android.text.TextUtils
import java.io.Serializable

data class TemplateBean(
    val videoThumb: String,
    val ModelId: String,
    val ProjectId: String,
    val add_time: Int,
    val author: String,
    val authorHead: String,
    val banner_id: Int,
    val collection: Int,
    val collection_type: Int,
    val cover_h: String,
    val cover_w: String,
    val createtime: Int,
    val describe: String,
    val employ: Int,
    val en_us_name: String,
    val enabled: Int,
    val ext_url: String,
    val gender: Int,
    val give_num: Int,
    val ios_max_ver: Int,
    val ios_min_ver: Int,
    val is_h5: Int,
    val is_new: Int,
    val is_vip: Int,
    val ja_name: String,
    val keywords: String,
    val lang_show: String,
    val likeNum: Int,
    val linkfile: String,
    val linkfile2: String,
    val max_ver: Int,
    val min_ver: Int,
    val modelName: String,
    val name: String,
    val new_sort: Int,
    val platform: Int,
    val play_icon: String,
    val preserve: Int,
    val preview: Int,
    val recommend: Int,
    val region: String,
    val rsort: Int,
    val sort: Int,
    val is_fixed: Int,
    /**
     * tag标签  2 为  new  标签
     */
    val tag: Int,
    val new_tag_fixed: Int,
    val thumbimage: String,
    val thumbimage2: String,
    val type: Int,
    val type_name: String,
    val vip_icon: String,
    val zh_tw_name: String,
    val proportion: String,
    val expand_face: String,
    val face_a: String,
    val face_b: String,
    val report_name: String,
    val cover_dose: String?,
    var isPlaying: Boolean
) : ExtendData(), Serializable {

    // These body properties sit outside the constructor, so equals, hashCode, toString and copy
    // ignore them.
    var oneFace: String? = null
    var twoFace: String? = null

    var imageFace: List<FaceBean>? = null

    // Gives thumbnail width over height, parsing each side with NumberUtil.parseFloat.
    fun getThumbRatio(): Float {

        if (isImage()) return 3F / 4F

        if (!TextUtils.isEmpty(proportion)) {
            // "w*h" with trailing empty parts dropped
            val sps = proportion.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Example: "9*16" splits into two parts, giving 9 / 16 = 0.5625. "9*16*" also gives
            // two parts, but "9" or "1*2*3" does not.
            if (sps.size == 2) {
                val ratio = NumberUtil.parseFloat(sps[0]) / NumberUtil.parseFloat(sps[1])
                if (ratio > 0) return ratio
            }
        }

        // This is the fallback when proportion is empty, not two parts, or gives no positive
        // ratio.
        return 0.56F
    }

    fun isNewTag() = tag == 2

    fun isFixNew() = new_tag_fixed == 1

    // The three mode checks match exclusive `mid` values, so any other value makes all three
    // false.
    fun isOne() = mid == 0

    fun isDouble() = mid == 2

    fun isImage() = mid == 1

    // Any exception while parsing `expand_face` or reading the six image fields makes this false.
    fun hasMoreFace(): Boolean {
        return try {
            val faceBean: MoreFaceBean = GsonUtils.fromJson(expand_face, MoreFaceBean::class.java)
            faceBean.image_1.isNotEmpty() || faceBean.image_2.isNotEmpty()
                    || faceBean.image_3.isNotEmpty() || faceBean.image_4.isNotEmpty()
                    || faceBean.image_5.isNotEmpty() || faceBean.image_6.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }


}
