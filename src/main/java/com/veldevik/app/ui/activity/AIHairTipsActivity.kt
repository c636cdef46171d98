/*
 * A static page: it inflates its binding and fills the title, the subtitle and four titled tips
 * from string resources. Back closes it.
 */
package com.veldevik.app.ui.activity

import com.veldevik.app.R
import com.veldevik.app.databinding.ActivityAiHairTipsBinding
import com.veldevik.app.ui.SimpleActivity

/** How to take a portrait that the AI hairstyle can use (opened from the hairstyle page). */
class AIHairTipsActivity : SimpleActivity() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAiHairTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.tvTitle.setText(R.string.ai_hair)
        binding.title.backBtn.setOnClickListener { finish() }
        binding.tvSubTitle.setText(R.string.hair_tips_sub_title)
        binding.tvFrontTitle.setText(R.string.hair_tip_front)
        binding.tvFrontSubTitle.setText(R.string.hair_tip_front_sub)
        binding.tvHatTitle.setText(R.string.hair_tip_hat)
        binding.tvHatSubTitle.setText(R.string.hair_tip_hat_sub)
        binding.tvRevealTitle.setText(R.string.hair_tip_reveal)
        binding.tvRevealSubTitle.setText(R.string.hair_tip_reveal_sub)
        binding.tvSingleTitle.setText(R.string.hair_tip_single)
        binding.tvSingleSubTitle.setText(R.string.hair_tip_single_sub)
        // The four short tips at the bottom reuse the titles of the four sections above.
        binding.tvTips1.setText(R.string.hair_tip_front)
        binding.tvTips2.setText(R.string.hair_tip_hat)
        binding.tvTips3.setText(R.string.hair_tip_reveal)
        binding.tvTips4.setText(R.string.hair_tip_single)
    }
}
