package com.veldevik.app.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models. The hosting base activity or fragment shows its loading dialog
 * on loadingChange.showDialog (the message) and hides it on loadingChange.dismissDialog;
 * errorLiveData carries a request's error message.
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    val errorLiveData = MutableLiveData<String>()

    class UiLoadingChange {
        val showDialog = EventLiveData<String>()
        val dismissDialog = EventLiveData<Boolean>()
    }
}
