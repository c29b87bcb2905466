/*
 * Shows one blog post that arrives as a JSON string extra: onCreate parses it into a Blog, and
 * each onResume copies its image, title and content into the views. While the screen is in the
 * foreground it listens on the event bus and passes new-media-downloaded events to the snackbar
 * controller, which shows them on the root layout.
 */
package com.raldebex.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.raldebex.app.R;
import com.raldebex.app.controller.SnackbarController;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.objects.Blog;
import com.raldebex.app.utils.Utility;

import ir.dranenix.logger.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityBlog extends AppCompatActivity {

    private static final String TAG = "ActivityBlog";
    /**
     * Intent extra key that holds the post as JSON, which Blog.getFromJson parses.
     */
    public static final String KEY_BLOG = "KEY_BLOG";

    // *views region:
    private ImageViewRoundedSquaredCustom imgMain;
    private CoordinatorLayout layoutContainerRoot;
    private ImageView imgBack, imgShare;
    private TextView txtTitle, txtMain;
    // *variables region:
    private Blog blog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it applies is in place when the layout is
        // inflated.
        ThemeController.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_blog);

        initializeViews();
        Utility.removeTranslucent(this);

        // With no extras there is nothing to parse, so the screen shows an error toast and closes,
        // and the return skips the parse below.
        if(getIntent() == null || getIntent().getExtras() == null) {
            Utility.toastLong(this,getResources().getString(R.string.toast_blog_not_found_error));
            finish();
            return;
        }

        blog = Blog.getFromJson(getIntent().getExtras().getString(KEY_BLOG));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilling the views here rather than in onCreate puts the post back on screen each time
        // the activity returns to the foreground.
        refreshData();
        // Paired with the unregistration in onPause, so onEvent only gets events while the screen
        // is visible.
        Utility.setEventBusRegistration(this,true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utility.setEventBusRegistration(this,false);
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly; event types other
     * than the one case fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        if(event == null) return;
        Log.d(TAG, "onEvent: flag-01-EventType:" + event.getEventType().name());
        switch (event.getEventType()) {
            //new media downloaded:
            case EVENT_NEW_MEDIA_DOWNLOADED:
                SnackbarController.onNewMediaDownloadedEventReceived(this, layoutContainerRoot, event);
                break;
        }
    }

    private void refreshData() {
        //setting image:
        imgMain.setImageURL(blog.getPost_image());
        //setting title:
        txtTitle.setText(blog.getPost_title());
        //setting main:
        txtMain.setText(blog.getPost_content());
    }

    private void initializeViews() {
        // initializing views:
        layoutContainerRoot = findViewById(R.id.layoutContainerRoot);
        imgBack = findViewById(R.id.imgBack);
        imgShare = findViewById(R.id.imgShare);
        imgMain = findViewById(R.id.imgMain);
        txtTitle = findViewById(R.id.txtTitle);
        txtMain = findViewById(R.id.txtMain);

        // set click listener
        imgBack.setOnClickListener(v -> onBackPressed());
        // The post URL is read from the blog when the button is tapped, not when the listener is
        // set.
        imgShare.setOnClickListener(v -> Utility.shareLinkPrime(blog.getPost_url(), ActivityBlog.this));
        imgMain.setOnClickListener(v -> {
        });
    }
}
