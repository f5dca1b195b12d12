/*
 * Hosts a single XPageWebViewFragmentX in a container built in code and forwards the back key to
 * it. goWeb passes the URL as an Intent extra, and onCreate hands that URL to the fragment.
 */
package com.gartario.library_xui.core.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * 打开网页的页面（内容是 XPageWebViewFragmentX）
 */
public class AgentWebActivity extends AppCompatActivity {
    public static final String KEY_URL = "url";

    /**
     * 打开网页
     */
    public static void goWeb(Context context, String url) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra(KEY_URL, url);
        // Starting an Activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK;
        // Android rejects the call without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A generated id lets the FragmentManager find the container again after recreation.
        container.setId(View.generateViewId());
        setContentView(container);
        // After recreation the FragmentManager restores the fragment by itself; adding another one
        // here would stack two pages.
        if (savedInstanceState == null) {
            Fragment fragment = XPageWebViewFragmentX.newInstance(getIntent().getStringExtra(KEY_URL));
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first pops the web page history. The Activity closes only when no fragment can go
        // back.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof XPageWebViewFragmentX && ((XPageWebViewFragmentX) fragment).goBack()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
