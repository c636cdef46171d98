package com.veldevik.app.ui.mainSceneMQ

import androidx.fragment.app.FragmentActivity

/**
 * A pop-up of the main screen that waits its turn in MainSceneMQ; T is what it shows.
 */
interface MainSceneMQObserver<T> {
    fun showDialog(activity: FragmentActivity?)
}
