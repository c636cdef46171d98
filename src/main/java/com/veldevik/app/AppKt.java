/*
 * Exposes one shared EventViewModel to static callers: the first getEventViewModel call pulls it
 * from App.Companion through a Kotlin lazy holder, and later calls return that cached instance.
 */
package com.veldevik.app;

import com.veldevik.app.ui.vm.EventViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class AppKt {
    
    @NotNull
    private static final Lazy eventViewModelLazy = LazyKt.lazy(() -> {
        return createEventViewModel();
    });
    
    private static final EventViewModel createEventViewModel() {
        return App.Companion.getEventViewModel();
    }
    
    @NotNull
    public static final EventViewModel getEventViewModel() {
        return (EventViewModel)eventViewModelLazy.getValue();
    }
}
