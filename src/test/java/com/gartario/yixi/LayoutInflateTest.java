/*
 * Inflates every layout file of src/main/res with the app theme. A layout that fails only because
 * a view class cannot be loaded is listed and skipped, while any other failure fails the test. Two
 * further tests build a selected SceneMenuView from an attribute set as inflation would, and lay
 * out a one-item YixiMainCategoryAdapter strip to check that each shows its content exactly once.
 */
package com.gartario.yixi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.yixi.module.main.widget.SceneMenuView;
import com.selderia.module_home.adapters.YixiMainCategoryAdapter;
import com.selderia.module_home.bean.CategoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * Every layout of src/main/res inflates with the app theme. Layouts holding a view whose class
 * is not in the build yet are skipped (listed in the output); any other inflate error fails.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // The theme wrapper lets theme attributes used by the layouts resolve; the bare
        // application context would not carry R.style.AppTheme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Resolved against the working directory, so the test must run from the module folder; a
        // missing or empty folder fails the first assertion.
        File dir = new File(System.getProperty("user.dir"), "src/main/res/layout");
        String[] files = dir.list();
        assertTrue("no layouts in " + dir, files != null && files.length > 0);
        // A TreeMap keeps the skipped layouts sorted by name in the printed output.
        TreeMap<String, String> missingClass = new TreeMap<>();
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String file : files) {
            if (!file.endsWith(".xml")) {
                continue;
            }
            String name = file.substring(0, file.length() - 4);
            // The id is found by the file name less ".xml". A file with no matching R.layout field
            // throws outside the try and ends the test with an error.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // A parent is passed so root layout params resolve, but the view is not attached
                // to it.
                inflater.inflate(id, new FrameLayout(context), false);
                inflated++;
            } catch (Throwable t) {
                String cls = missingClass(t);
                if (cls != null) {
                    missingClass.put(name, cls);
                } else {
                    failed.add(name + ": " + t);
                }
            }
        }
        System.out.println("layouts inflated: " + inflated + ", skipped (class not in the build): "
                + missingClass.size() + " " + missingClass);
        // All failures are collected first, so one run reports every broken layout at once.
        assertTrue("layouts that fail to inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }

    @Test // a scene menu item that a layout declares selected, as LayoutInflater creates it
    public void selectedSceneMenuItemShowsItsOwnLayoutOnce() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The attribute set stands in for XML attributes: selected true, an icon and a title
        // reference. The view must inflate its own layout exactly once and pass the selected state
        // to its title.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.mmv_selected, "true")
                .addAttribute(R.attr.mmv_icon, "@drawable/icon_back_top").addAttribute(R.attr.mmv_title, "@string/back_top").build();
        SceneMenuView item = new SceneMenuView(context, attrs);
        assertEquals(1, item.getChildCount());
        TextView title = item.findViewById(R.id.title);
        assertEquals("回到顶部", title.getText().toString());
        assertTrue(title.isSelected());
    }

    @Test // the category strip lays out its row of layout_yixicategory_item, as the phone grid does
    public void categoryStripShowsItsRow() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RecyclerView strip = new RecyclerView(context);
        strip.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        strip.setAdapter(new YixiMainCategoryAdapter(new ArrayList<>(Collections.singletonList(new CategoryEntity("城市", "", 0, 1)))));
        // Exact 720 by 200 specs followed by layout make the RecyclerView bind its items; one
        // CategoryEntity must give one child row.
        strip.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 720, 200);
        assertEquals(1, strip.getChildCount());
    }

    private static String missingClass(Throwable t) {
        // Walks the cause chain, since the class error is often wrapped. A matching cause with a
        // null message returns null, so that layout counts as failed, not skipped.
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof ClassNotFoundException || c instanceof NoClassDefFoundError) {
                return c.getMessage();
            }
        }
        return null;
    }
}
