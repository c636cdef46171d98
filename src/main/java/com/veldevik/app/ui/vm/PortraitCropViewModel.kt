package com.veldevik.app.ui.vm

/** The view model of PortraitConfirmActivity, which crops and confirms a portrait on the screen itself. */
class PortraitCropViewModel : BaseViewModel()
