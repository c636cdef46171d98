package com.veldevik.app.ui.vm

import androidx.lifecycle.ViewModel

/**
 * The app-wide event ViewModel that AppKt keeps, one per process.
 */
class EventViewModel : ViewModel()
