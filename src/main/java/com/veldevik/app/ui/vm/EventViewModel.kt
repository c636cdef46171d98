package com.veldevik.app.ui.vm

import androidx.lifecycle.ViewModel

/**
 * The application-wide view model that App hands out (App.getEventViewModel()).
 */
class EventViewModel : ViewModel()
