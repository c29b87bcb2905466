/*
 * Displays one image full screen over a blurred copy of itself. The image comes from either an
 * image URL or a base64 string passed as intent extras, with an optional title. The URL wins when
 * both are given, and with neither the screen closes at once.
 */
package com.raldebex.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raldebex.app.R;
import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;

import jp.wasabeef.blurry.Blurry;

public class ActivityImageViewer extends AppCompatActivity {

    // *views region:
    private ImageView imgBack,imgMain,imgBackgroundMain;
    private TextView txtTitle;
    // *variables region:
    public static final String KEY_IMAGE_URL_BUNDLE = "IMAGE_URL";
    public static final String KEY_IMAGE_BASE64_BUNDLE = "IMAGE_BASE64";
    /**
     * Optional title extra; when it is empty, the title view is hidden.
     */
    public static final String KEY_IMAGE_TITLE = "KEY_IMAGE_TITLE";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeController.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_image_viewer);

        initializeViews();

        //getting information from intent:
        Intent intent = getIntent();
        // Without an intent there are no extras to read, so the screen closes, and the return
        // stops the rest of onCreate.
        if(intent == null) {
            finish();
            return;
        }
        //image url:
        String imageUrlStr = intent.getStringExtra(KEY_IMAGE_URL_BUNDLE);
        //base64 image:
        String imageBase64Str = intent.getStringExtra(KEY_IMAGE_BASE64_BUNDLE);
        //title:
        String title = intent.getStringExtra(KEY_IMAGE_TITLE);
        if(!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the header layout.
            txtTitle.setVisibility(View.INVISIBLE);
        }

        // set data:
        if(!TextUtils.isEmpty(imageUrlStr)) {
            // The blur waits for the loader's callback, because the bitmap to blur only exists
            // once the URL has loaded. The base64 branch below already has its bitmap, so it can
            // fill the preview and the blur straight away with the same radius 20 and sampling 2.
            ImageLoaderUtility.loadImage(imageUrlStr, imgMain, bitmap -> {
                Blurry.with(this).radius(20).sampling(2).from(bitmap).into(imgBackgroundMain);
            });
        }
        else if(!TextUtils.isEmpty(imageBase64Str)) {
            //base64 -> bitmap:
            Bitmap bitmap = Utility.convertBase64ToBitmap(imageBase64Str);
            // set image on previews:
            imgMain.setImageBitmap(bitmap);
            //blur background:
            Blurry.with(this).radius(20).sampling(2).from(bitmap).into(imgBackgroundMain);
        }
        else {
            // No usable source, so the screen closes; the return also skips removeTranslucent
            // below.
            finish();
            return;
        }

        //assure on removing translucent mode:
        Utility.removeTranslucent(this);
    }

    private void initializeViews() {
        // initializing views:
        imgMain = findViewById(R.id.imgMain);
        imgBackgroundMain = findViewById(R.id.imgBackgroundMain);
        imgBack = findViewById(R.id.imgBack_Header);
        txtTitle = findViewById(R.id.txtTitle_Header);
        // set click listener
        imgBack.setOnClickListener(v -> onBackPressed());
    }
}
