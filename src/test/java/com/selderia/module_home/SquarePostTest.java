package com.selderia.module_home;

import android.widget.EditText;

import com.jalromex.module_base.base_api.util.ApiUtil;
import com.selderia.module_home.activity.SquareAddAc;

import org.junit.Test;

/** Job 49: a new square post reaches the square. */
public class SquarePostTest extends HomeScreenTest {
    @Test
    public void publishedPostIsOnTheSquare() {
        login("13800000006");
        SquareAddAc add = open(SquareAddAc.class);
        tap(add, R.id.tvBtn);
        waitTimed(() -> toasted("请输入你的想法")); // no text, no post
        ((EditText) add.findViewById(R.id.et_input)).setText("森林课的第一集很好看");
        tap(add, R.id.tvBtn);
        waitTimed(() -> toasted("发布成功"));
        waitTimed(() -> call(ApiUtil.getProjectApi().square_show(1, 1, 20)).getComment_items().stream()
                .anyMatch(p -> "森林课的第一集很好看".equals(p.getContent())));
    }
}
