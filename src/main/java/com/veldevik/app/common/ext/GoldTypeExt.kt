package com.veldevik.app.common.ext

import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.bean.http.GoldConfType

/**
 * The icon and name of a kind of gold entry: the GoldConfType kinds, whose type the gold calls
 * send, and 1, the reward that GoldCenterViewModel.addGold asks for. Null for any other type.
 */
fun goldTypeIconAndName(type: Int): Pair<Int, String>? {
    val (icon, name) = when (type) {
        1 -> R.mipmap.icon_gold_detail_ad to R.string.gold_ad_reward
        GoldConfType.FACE_SWAP.type -> R.mipmap.icon_gold_detail_ai_face_swap to R.string.faceswap
        GoldConfType.DIY_SWAP.type -> R.mipmap.icon_gold_detail_ai_diy_swap to R.string.custom_face_swap
        GoldConfType.AI_VIDEO_NORMAL.type -> R.mipmap.icon_gold_detail_ai_video_regular to R.string.ai_video
        GoldConfType.AI_PHOTO.type -> R.mipmap.icon_gold_detail_ai_photo to R.string.ai_photo
        GoldConfType.AI_DANCING.type -> R.mipmap.icon_gold_detail_ai_photo_dance to R.string.photo_dance
        GoldConfType.AI_HAIR.type -> R.mipmap.icon_gold_detail_ai_hair to R.string.ai_hair
        GoldConfType.AI_CLOTHES.type -> R.mipmap.icon_gold_detail_ai_clothes to R.string.ai_fitting
        GoldConfType.BABY_PREDICTION.type -> R.mipmap.icon_gold_detail_ai_baby to R.string.baby_prediction
        else -> return null
    }
    return icon to App.instance.getString(name)
}
