/*
 * Inflates every generated view binding in this package against the app theme and collects each
 * one whose inflate throws. A broken layout therefore fails a single report that lists all
 * failures together. Binding classes are found by scanning this package's class-path directories,
 * not from a fixed list, so new layouts are covered without edits.
 */
package com.raldebex.app.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.raldebex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingFindsAllItsViews() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // The theme is set before any inflation, so layouts that use theme attributes can resolve
        // them.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);

        List<String> failures = new ArrayList<>();
        TreeSet<String> names = bindingClassNames();
        for (String name : names) {
            Class<?> binding = Class.forName(name);
            // Skips classes that end in Binding but do not implement ViewBinding, and abstract
            // ones, which have no static inflate to call.
            if (!ViewBinding.class.isAssignableFrom(binding) || Modifier.isAbstract(binding.getModifiers())) continue;
            FrameLayout parent = new FrameLayout(activity);
            try {
                Method inflate;
                try {
                    // Bindings for ordinary layouts offer inflate(inflater, parent,
                    // attachToParent). Passing false builds the views without attaching them.
                    inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    inflate.invoke(null, inflater, parent);
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
                failures.add(binding.getSimpleName() + ": " + e.getCause() + (cause != e.getCause() ? " <- " + cause : ""));
            }
        }
        // Requiring more than 100 names keeps an empty scan from passing the empty-failures check
        // below.
        assertTrue(names.size() > 100);
        assertTrue(failures.size() + " of " + names.size() + " bindings fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    /**
     * Lists binding class names found under this package's resource directories, sorted and free
     * of duplicates by the TreeSet. Only file URLs are read, so a package packed in a jar adds
     * nothing, and the count check then fails.
     */
    private static TreeSet<String> bindingClassNames() throws Exception {
        String pkg = BindingsInflateTest.class.getPackage().getName();
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> dirs = BindingsInflateTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if (!"file".equals(url.getProtocol())) continue;
            String[] files = new File(url.toURI()).list();
            if (files == null) continue;
            for (String file : files) {
                // Names containing $ are nested classes, not bindings. The .class suffix is cut
                // off to form the class name.
                if (file.endsWith("Binding.class") && !file.contains("$")) {
                    names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
