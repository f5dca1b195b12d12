/*
 * Renders a lecture's body, passed in the "content" extra, as a vertical run of text blocks and
 * network images under the "title" and "lecturer" extras. Markers of the form [img:url] split the
 * body. The pieces between markers become text views, and the marker URLs, in order, become images
 * loaded through ImageLoader, with text and images alternating.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LectureContentActivity extends Activity {

    /**
     * The reluctant group lets two markers on one line match separately, and group 1 is the URL.
     */
    public final static String IMG_PATTERN = "\\[img:(.*?)\\]";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_lecture_content);

        Intent args = getIntent();
        String content = args.getStringExtra("content");
        String title = args.getStringExtra("title");
        String nickname = args.getStringExtra("lecturer");


        TextView titleView = (TextView) findViewById(R.id.lecture_title);
        titleView.setText(title);

        TextView lecturerView = (TextView) findViewById(R.id.lecturer);
        lecturerView.setText(nickname);

        // split and the matcher walk the same pattern, so texts[k] is the text before the k-th
        // image. split drops trailing empty strings, so "A[img:x][img:y]" gives texts [A] and
        // links [x, y]: the loop places A then x and leaves y for the final while loop. The
        // content extra must not be null.
        String[] texts = content.split(IMG_PATTERN);

        Pattern pattern = Pattern.compile(IMG_PATTERN);
        Matcher m = pattern.matcher(content);

        LinkedList<String> imageLinks = new LinkedList<>();
        while (m.find()) {
            imageLinks.add(m.group(1));
        }

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.lecture_full_content);

        for (String t : texts) {
            // add text first
            if (!t.trim().equals("")) {
                LinearLayout p = (LinearLayout) getLayoutInflater().inflate(R.layout.lecture_content_text, null);

                TextView textView = (TextView) p.findViewById(R.id.text);
                // Runs of CRLF pairs collapse to exactly one blank line, and lone \n breaks are
                // left as they are.
                textView.setText(t.trim().replaceAll("(\r\n)+", "\r\n\r\n"));
                mainLayout.addView(p);
            }

            // and then image if any
            if (!imageLinks.isEmpty()) {
                LinearLayout image = (LinearLayout) getLayoutInflater().inflate(R.layout.lecture_content_image, null);
                ImageView imageView = (ImageView) image.findViewById(R.id.image);
                ImageLoader.getInstance().displayImage(imageLinks.removeFirst(), imageView);
                mainLayout.addView(image);
            }
        }

        // Places the images whose trailing text pieces were dropped by split.
        while (!imageLinks.isEmpty()) {
            LinearLayout image = (LinearLayout) getLayoutInflater().inflate(R.layout.lecture_content_image, null);
            ImageView imageView = (ImageView) image.findViewById(R.id.image);
            ImageLoader.getInstance().displayImage(imageLinks.removeFirst(), imageView);
            mainLayout.addView(image);
        }

        ImageView backImage = (ImageView) findViewById(R.id.back_image);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
