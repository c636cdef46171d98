package com.veldevik.app.ui.fragment.works

import com.veldevik.app.ui.activity.AIFilterResultNewActivity

/**
 * The text-to-image works (AIImageData of imageType 2), opened in AIFilterResultNewActivity.
 */
class AITxt2ImgWorksFragment : AIExpandImgWorksFragment() {
    override val imageType = 2
    override val resultScreen: Class<*> = AIFilterResultNewActivity::class.java
}
