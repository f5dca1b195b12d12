/*
 * Publishes a square post through SquareAddAc. An empty submit must be refused; then text is
 * typed, two pictures are handed back as if from the picture picker, and the post is sent. The
 * picker never runs: the test takes the intent the add screen started for a result and answers it
 * with LocalMedia built by picture. A fresh MainActivity then checks that the post and its two
 * pictures reach the square.
 */
package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartario.yixi.activity.MainActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selderia.module_home.activity.SquareAddAc;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Job 49: a new square post, with the two pictures picked for it, reaches the square. */
public class SquarePostTest extends HomeScreenTest {
    /** A picture in the phone's gallery, as the picker hands it over. */
    private static LocalMedia picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // ImageIO writes a real 64×48 PNG into the cache dir, so the file exists and can be
        // decoded by any code that reads it. The width and height set below match it.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType("image/png");
        media.setWidth(64);
        media.setHeight(48);
        return media;
    }

    @Test
    public void publishedPostIsOnTheSquare() throws Exception {
        login("13800000006");
        MainActivity main = open(MainActivity.class);
        tap(main, "广场");
        tap(main, R.id.llFrameSquareAdd);
        SquareAddAc add = next(main, SquareAddAc.class);
        tap(add, R.id.tvBtn);
        waitTimed(() -> toasted("请输入你的想法")); // no text, no post
        type(add, R.id.et_input, "森林里捡的两片叶子");
        tap(add, R.id.tvAddBtnImage);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(picture("leaf1.png"));
        picked.add(picture("leaf2.png"));
        // receiveResult delivers the picked list under PictureConfig.EXTRA_RESULT_SELECTION with
        // RESULT_OK. idle then lets the screen take it in before the post is sent.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        idle();
        tap(add, R.id.tvBtn);
        waitTimed(() -> toasted("发布成功"));

        MainActivity again = open(MainActivity.class); // the square, opened anew
        tap(again, "广场");
        shown(again, "森林里捡的两片叶子");
        View post = withText(again.getWindow().getDecorView(), "森林里捡的两片叶子");
        while (!(post.getParent() instanceof RecyclerView)) post = (View) post.getParent();
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.rvPictures)).getAdapter().getItemCount());
    }
}
