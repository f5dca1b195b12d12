/*
 * Checks under Robolectric that the app's resources can be read and that an AppCompat view can be
 * built with the application as its context, which shows the test setup itself works.
 */
package com.gartario.yixi;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        assertNotNull(RuntimeEnvironment.getApplication().getString(R.string.app_name));
        assertNotNull(new androidx.appcompat.widget.AppCompatTextView(RuntimeEnvironment.getApplication()));
    }
}
