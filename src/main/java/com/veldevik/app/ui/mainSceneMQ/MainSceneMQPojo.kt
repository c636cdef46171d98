package com.veldevik.app.ui.mainSceneMQ

/**
 * The kind of item the main screen's pop-up queue carries.
 */
class MainSceneMQPojo
