/*
 * Adds a course through the API and checks that the course list shows exactly that one row. It
 * then selects all rows, deletes them, confirms, and reads the list back from the server until it
 * is empty.
 */
package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalromex.module_base.base_api.util.ApiUtil;
import com.selderia.module_home.activity.MyCourseAc;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 36: my courses, listed and removed. */
public class MyCourseTest extends HomeScreenTest {
    @Test
    public void listsMyCourseAndRemovesIt() {
        login("13800000006");
        call(ApiUtil.getProjectApi().mycourse_add(701));

        MyCourseAc ac = open(MyCourseAc.class);
        filled(ac.findViewById(R.id.rvContent), 1);
        assertTrue(shows(ac.findViewById(R.id.rvContent), "森林课"));

        // tvBtn is tapped before select-all and delete. The confirm dialog's button comes from the
        // base module's resources, hence the full R path.
        tap(ac.findViewById(R.id.tvBtn));
        tap(ac.findViewById(R.id.tvAll));
        tap(ac.findViewById(R.id.tvDelete));
        tap(ShadowDialog.getLatestDialog().findViewById(com.jalromex.module_base.R.id.tv_ok));
        waitTimed(() -> call(ApiUtil.getProjectApi().mycourse(1, 50)).getMycourse_items().isEmpty());
    }
}
