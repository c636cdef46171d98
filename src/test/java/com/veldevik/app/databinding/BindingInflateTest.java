package com.veldevik.app.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.veldevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every layout through its binding class. A view the binding needs that the layout lacks,
 * or a view of another class than the binding's field, makes bind throw, and the test lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup parent = new FrameLayout(context);
        String pkg = BindingInflateTest.class.getPackage().getName();
        // the folder that holds the compiled bindings
        URL one = StateEmptyBinding.class.getResource("StateEmptyBinding.class");
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String file : new File(one.toURI()).getParentFile().list()) {
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            Class<?> binding = Class.forName(pkg + "." + file.substring(0, file.length() - ".class".length()));
            try {
                try {
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException mergeLayout) {
                    // a <merge> layout's binding inflates into its parent
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(context));
                }
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue("no binding class found", inflated + failures.size() > 0);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
