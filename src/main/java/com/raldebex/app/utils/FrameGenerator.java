/*
 * Renders one square video frame per call from a chunk of audio bytes and a cover image, in one of
 * three layouts chosen by a type letter, then hands the frame to a background save that writes it
 * as a numbered JPEG. createFrame turns the bytes into bar heights in mSrcY and mABSrcY and a
 * mm:ss timer for frame number × 100 ms, then calls createCanvasA, B or C. Each of those draws the
 * cover, the backdrop, the bars and the text, then passes the bitmap to saveBitmapToStorage. Each
 * save thread waits for the one started before it, so createVideo runs only after earlier frames
 * are written, and progress is reported in two halves: frame saving maps to 0–50 and the muxer's
 * own percentage to 50–100. Bar heights use mRadius from the previous frame's drawing, and
 * rectHeights carries each circular bar's end between frames, so each frame's bars depend on the
 * frames drawn before it.
 */
package com.raldebex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import com.raldebex.app.R;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.models.PaintStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds per-generator drawing state; the canvas methods change sizes, colours and typefaces on the
 * shared paints, and those changes carry over to later frames.
 */
public class FrameGenerator {
    private static final int MY_DIVIDER = 15;
    protected ProcessUpdateListener mProcessUpdateListener;
    protected Bitmap mLogoBitmap, mLogoTxtBmp, mBgBmp;

    protected Paint mPaint, mBgPaint, mTimerPaint, mTitle1Paint, mTitle2Paint, mBlackTransPaint, mShadowPaint, mSingerAndSongNamePaint, mFooterPaint, mMusicProgressPaint, mLinePaint, mDarkBgPaint, mLinearBarPaint, mFooterBPaint;
    private Paint mGPaint;
    protected String mTimerStr;
    protected int mPassedTime;
    /**
     * Bytes from the last non-empty call to createFrame; read only inside createFrame.
     */
    public byte[] mRawBytes;
    protected int mShadowColor;
    /**
     * Half-thickness of each circular bar and radius of the ring dots, recomputed per frame from
     * mRadius.
     */
    protected int mPointRadius;
    protected int mCounter;
    protected Typeface mArialTf, mRaleWayTf, mArialBdTf;
    private FrameType frameType;
    /**
     * Cover radius in pixels, set by each createCanvas method; createFrame scales heights with the
     * value left by the previous frame, and it is 0 before the first frame is drawn, so that
     * frame's bars are all zero.
     */
    private int mRadius;

    /**
     * Sweep of the progress wedge in layout b, in degrees, capped at 360.
     */
    private float mProgressDegree;
    private String mMusicPath, mType, mSongName, mSingerName;
    private long mVideoLenght, mStartTime;
    private int mSongLenght;
    private Bitmap mBitmap;
    /**
     * Heights for layout c's straight bars, one per mCBarsNumber; config reallocates it to that
     * size.
     */
    private float[] mSrcY = new float[160];
    /**
     * Heights for the circular bars of layouts a and b; config resizes it to mABBarsNumber.
     */
    private float[] mABSrcY = new float[160];
    private int mABBarsNumber = 160;
    /**
     * Cover radius as a percentage of the width (layout a) or of the smaller side (layout b).
     */
    private int mACircleRadiusSize = 43;
    private int mBCircleRadiusSize = 42;


    /**
     * Divisor inside the dot-size formula 2r·sin(π / bars / divisor); a larger value gives smaller
     * dots.
     */
    private int mABarsWidth = 5;
    private int mBBarsWidth = 5;

    //    A footer sections text
    private int mAANTextSize = 19;
    private int mATimerTextSize = 24;

    //    B footer sections text
    private int mBTimerTextSize = 20;
    private int mBSingerAndSongNameTextSize = 24;
    private int mBANTextSize = 10;
    private int mCANTextSize = 10;

    //    c paremeters
    private int mCBarsWidth = 3;
    private int mCBarsNumber = 142;
    private int mCSingerTextSize = 24;
    private int mCSongTextSize = 30;


    protected int mColor = Color.BLACK, mCustomBackgroundColor, mLinearBarColor, mProgressColor;
    protected PaintStyle mPaintStyle = PaintStyle.FILL;
    protected float mStrokeWidth = 6;
    private Context mContext;
    /**
     * Passed to the muxer as the bitrate; only setQuality changes it.
     */
    private int mBitRate = 25;
    protected int mBmpWidth = 600;
    protected int mBmpHeight = 600;
    //    defult jpg canvas size is 600 *600 and text size is made up for this default size (text size you see in paint are over 600*600 display)
    protected float mTextSizeScalar = (float) mBmpWidth / 600;
    protected String mQuality = "medium";
    protected AppCompatActivity mActivity;

    /**
     * Last drawn end x of each circular bar, indexed by angle in degrees and shared by layouts a
     * and b; it persists across frames so bars can fall back gradually.
     */
    private float[] rectHeights = new float[1024];
    /**
     * Save thread started most recently; the next save joins it, which forms a chain of threads.
     */
    private Thread mLastSaveThread;


    /**
     * Stores the inputs, creates the JPEG folder that saveBitmapToStorage writes to and a folder
     * under DCIM, and only then builds the paints and the bar settings, because initPainting reads
     * mColor, mLinearBarColor and mCustomBackgroundColor set here.
     */
    public FrameGenerator(AppCompatActivity activity, final String pMusicPath, String type, long pVideoLenght, long pStartTime, Context context, Bitmap bitmap, String songName, String singerName, int customBackground, int linearBarColor, int pProgressColor, int songLenght, Bitmap bgBmp, ProcessUpdateListener progressUpdate, FrameType frameType) {
        mMusicPath = pMusicPath;
        mType = type;
        mVideoLenght = pVideoLenght;
        mStartTime = pStartTime;
        mBitmap = bitmap;
        mBgBmp = bgBmp;
        mSongName = songName;
        mSingerName = singerName;
        mSongLenght = songLenght;
        mCustomBackgroundColor = customBackground;
        mProgressColor = pProgressColor;
        mLinearBarColor = linearBarColor;
        // The bar colour doubles as the main drawing colour for dots, bars, names, lines and the
        // progress wedge.
        mColor = linearBarColor;
        mContext = context;
        mProcessUpdateListener = progressUpdate;
        mActivity=activity;
        this.frameType = frameType;
        // mkdir creates only the last path level, so the parent directory must already exist.
        File mFile = new File(Environment.getExternalStorageDirectory()
                , "raldebexJpgs");
        if (!mFile.exists()) {
            mFile.mkdir();
        }

        File mFile2 = new File(Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DCIM)
                + File.separator, "Raldebex Music Clip");
        if (!mFile2.exists())
            mFile2.mkdir();
        mCounter = 0;
        initPainting();
        config();
    }

    /**
     * Sets per-layout sizes from frameType; a null frameType makes the enum switch throw
     * NullPointerException. Both height arrays are reallocated here, replacing their field
     * initialisers.
     */
    private void config() {
        mABBarsNumber = 160;
        switch (frameType) {
            case THIN:
                // THIN gives more and smaller dots (200 bars, divisor 5), NORMAL 160 bars with
                // divisor 4, and BOLD fewer and larger ones (100 bars, divisor 3).
                mABBarsNumber = 200;
                break;
            case NORMAL:
                mABBarsNumber = 160;
                break;
            case BOLD:
                mABBarsNumber = 100;
                break;

        }
        mABSrcY = new float[mABBarsNumber];
        mSrcY = new float[mCBarsNumber];

        mACircleRadiusSize = 43;
        mABarsWidth = 4;
        switch (frameType) {
            case THIN:
                mABarsWidth = 5;
                break;
            case NORMAL:
                mABarsWidth = 4;
                break;
            case BOLD:
                mABarsWidth = 3;
                break;

        }

        //    A footer sections text
        mAANTextSize = 19;
        mATimerTextSize = 24;
        mBCircleRadiusSize = 42;

        mBBarsWidth = 4;
        switch (frameType) {
            case THIN:
                mBBarsWidth = 5;
                break;
            case NORMAL:
                mBBarsWidth = 4;
                break;
            case BOLD:
                mBBarsWidth = 3;
                break;

        }

        //    B footer sections text
        mBTimerTextSize = 20;
        mBSingerAndSongNameTextSize = 24;
        mBANTextSize = 12;
        mCANTextSize = 12;

        //    c paremeters
        mCBarsWidth = 3;
        mCBarsNumber = 142;
        mCSingerTextSize = 24;
        mCSongTextSize = 30;
    }

    /**
     * Sets frame size, text scale and bitrate for "high", "medium" or "low"; any other string
     * leaves the current values, and null throws from equals. Every canvas method reads mBmpWidth
     * and mBmpHeight afresh, so the size applies from the next frame drawn.
     */
    public void setQuality(String quality) {
        if (quality.equals("high")) {
            mBmpWidth = 900;
            mBmpHeight = 900;
            mTextSizeScalar = (float) mBmpWidth / 600;
            mBitRate = 3500;
            mQuality = "high";
        } else if (quality.equals("medium")) {
            mBmpWidth = 750;
            mBmpHeight = 750;
            mBitRate = 1700;
            mTextSizeScalar = (float) mBmpWidth / 600;
            mQuality = "medium";
        } else if (quality.equals("low")) {
            mBmpWidth = 600;
            mBmpHeight = 600;
            mTextSizeScalar = (float) mBmpWidth / 600;
            mBitRate = 900;
            mQuality = "low";
        }
    }


    /**
     * Loads the fonts and logos and creates every paint. Sizes given here use the device's
     * scaled-pixel metrics, and the canvas methods overwrite several of them per frame.
     */
    private void initPainting() {
        mArialBdTf = Typeface.createFromAsset(mContext.getAssets(), "fonts/arialbd.ttf");
        mArialTf = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial.ttf");
        mRaleWayTf = Typeface.createFromAsset(mContext.getAssets(), "fonts/raleway.ttf");
        mLogoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.raldebex);
        mLogoTxtBmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.raldebex_text);

        mBgPaint = new Paint();
        mBlackTransPaint = new Paint();
        mBlackTransPaint.setColor(Color.argb(220, 0, 0, 0));
        mBlackTransPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        int r = Color.red(mColor);
        int g = Color.green(mColor);
        int b = Color.blue(mColor);
        // Each channel moves halfway toward white: a red of 0 gives 0 + 255 / 2 = 127.
        int r2 = r + (255 - r) / 2;
        int g2 = g + (255 - g) / 2;
        int b2 = b + (255 - b) / 2;
        mShadowPaint = new Paint();

        mShadowColor = Color.argb(110, r2, g2, b2);
        mShadowPaint.setColor(mShadowColor);
        // This alpha replaces the 110 given in the argb colour just above.
        mShadowPaint.setAlpha(60);
        mShadowPaint.setStrokeWidth(1);
        if (mPaintStyle == PaintStyle.FILL)
            mShadowPaint.setStyle(Paint.Style.FILL);
        else
            mShadowPaint.setStyle(Paint.Style.STROKE);
        mShadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        mShadowPaint.setAntiAlias(true);

        mGPaint = new Paint();
        mGPaint.setAntiAlias(true);

        mTimerPaint = new Paint();
        mTimerPaint.setColor(Color.WHITE);
        mTimerPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics()));
        mTimerPaint.setTextAlign(Paint.Align.CENTER);
        mTimerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mTimerPaint.setTypeface(mArialBdTf);
        mTimerPaint.setAntiAlias(true);

        mTitle1Paint = new Paint();
        mTitle1Paint.setColor(Color.WHITE);
        mTitle1Paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, mContext.getResources().getDisplayMetrics()));
        mTitle1Paint.setTextAlign(Paint.Align.CENTER);
        mTitle1Paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mTitle1Paint.setTypeface(mArialTf);
        mTitle1Paint.setAntiAlias(true);

        mTitle2Paint = new Paint();
        mTitle2Paint.setColor(Color.WHITE);
        mTitle2Paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, mContext.getResources().getDisplayMetrics()));
        mTitle2Paint.setTextAlign(Paint.Align.CENTER);
        mTitle2Paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mTitle2Paint.setTypeface(mArialTf);
        mTitle2Paint.setTextScaleX((float) 1.1);
        mTitle2Paint.setAntiAlias(true);

        mSingerAndSongNamePaint = new Paint();
        mSingerAndSongNamePaint.setColor(mColor);
        mSingerAndSongNamePaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, mContext.getResources().getDisplayMetrics()));
        mSingerAndSongNamePaint.setTextAlign(Paint.Align.CENTER);
        mSingerAndSongNamePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mSingerAndSongNamePaint.setTypeface(mArialTf);
        mSingerAndSongNamePaint.setAntiAlias(true);

        mFooterPaint = new Paint();
        mFooterPaint.setColor(Color.WHITE);
        mFooterPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, mContext.getResources().getDisplayMetrics()));
        mFooterPaint.setTextAlign(Paint.Align.CENTER);
        mFooterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mFooterPaint.setTypeface(mRaleWayTf);
        mFooterPaint.setTextScaleX((float) 1.3);
        mFooterPaint.setAntiAlias(true);

        mMusicProgressPaint = new Paint();
        mMusicProgressPaint.setColor(mColor);
        mMusicProgressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mMusicProgressPaint.setStyle(Paint.Style.FILL);
        mMusicProgressPaint.setAlpha(90);
        mMusicProgressPaint.setAntiAlias(true);

        mLinePaint = new Paint();
        mLinePaint.setColor(mColor);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mContext.getResources().getDisplayMetrics()));
        mLinePaint.setAntiAlias(true);

        mDarkBgPaint = new Paint();

        mLinearBarPaint = new Paint();
        mLinearBarPaint.setColor(mLinearBarColor);
        mLinearBarPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, mContext.getResources().getDisplayMetrics()));
        mLinearBarPaint.setTextAlign(Paint.Align.CENTER);
        mLinearBarPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mLinearBarPaint.setTypeface(mRaleWayTf);
        mLinearBarPaint.setTextScaleX((float) 1.3);
        mLinearBarPaint.setAntiAlias(true);
        mLinearBarPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mContext.getResources().getDisplayMetrics()));


        mFooterBPaint = new Paint();
        mFooterBPaint.setColor(mLinearBarColor);
        mFooterBPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, mContext.getResources().getDisplayMetrics()));
        mFooterBPaint.setTextAlign(Paint.Align.CENTER);
        mFooterBPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mFooterBPaint.setTypeface(mRaleWayTf);
        mFooterBPaint.setTextScaleX((float) 1.3);
        mFooterBPaint.setAntiAlias(true);
        mFooterBPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mContext.getResources().getDisplayMetrics()));


        mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setTypeface(mArialTf);
        mPaint.setAntiAlias(true);


        if (mPaintStyle == PaintStyle.FILL)
            mPaint.setStyle(Paint.Style.FILL);
        else
            mPaint.setStyle(Paint.Style.STROKE);

        // Replaces the paint created at the top; it becomes a black veil at alpha 80 for layouts a
        // and b, and createCanvasC changes it to white at alpha 40 on each call.
        mBgPaint = new Paint();
        mBgPaint.setColor(Color.BLACK);
        mBgPaint.setAlpha(80);
        mBgPaint.setStyle(Paint.Style.FILL);

        mDarkBgPaint = new Paint();
        mDarkBgPaint.setColor(mCustomBackgroundColor);
        mDarkBgPaint.setAntiAlias(true);

        mLinearBarPaint.setColor(mLinearBarColor);
        mFooterBPaint.setColor(mLinearBarColor);
    }

    /**
     * Create Frame from image by equalizer miniature points and rectangles.
     */
    public void createFrame(int number, byte[] bytes) {
        // Null or empty bytes return before any state changes, so no frame is drawn or saved for
        // that number; if that number is mVideoLenght / 100, createVideo is not reached.
        mRawBytes = bytes;
        if (mRawBytes != null) {
            if (mRawBytes.length == 0) return;
        } else return;
        // Bar i samples byte (length / bars) × (i + 1) with integer division: 1024 bytes and 142
        // bars give a stride of 7, so indexes 7 to 994. An index of 1024 or more leaves the height
        // at 0.
        for (int i = 0; i < mSrcY.length; i++) {
            int index = (int) Math.ceil(mRawBytes.length / mCBarsNumber * (i + 1));
            int _dd = 0;
            if (index < 1024)
                _dd = (byte) (Math.abs(mRawBytes[index]) + 128) * (mRadius) / 300;
            mSrcY[i] = -_dd;
        }
        for (int i = 0; i < mABSrcY.length; i++) {
            int index = (int) Math.ceil(mRawBytes.length / mABBarsNumber * (i + 1));
            int _dd = 0;
            if (index < 1024)
                _dd = (byte) (Math.abs(mRawBytes[index]) + 128) * (mRadius) / 300;
            mABSrcY[i] = -_dd;
        }
        mCounter = number;
        // Frames are 100 ms apart: frame 754 is 75400 ms, giving 75400 / 60000 = 1, shown as "01",
        // and 75400 / 1000 % 60 = 15, so the timer reads "01:15".
        mPassedTime = mCounter * 100;
        String temp = "" + mPassedTime / 60000;
        temp = (temp.length() < 2 ? "0" + temp : temp);
        String temp2 = "" + mPassedTime / 1000 % 60;
        temp2 = (temp2.length() < 2 ? "0" + temp2 : temp2);
        mTimerStr = temp + ":" + temp2;
        // A type other than "a", "b" or "c" draws and saves nothing.
        if (mType.equals("a")) {
            createCanvasA();
        } else if (mType.equals("b")) {
            createCanvasB();
        } else if (mType.equals("c")) {
            createCanvasC();
        }

    }

    /**
     * Layout a: cover in a centred circle, backdrop and dark veil outside it, a ring of dots at
     * the cover's edge and bars growing outward from it.
     */
    private void createCanvasA() {

        Bitmap b = Bitmap.createBitmap(mBmpWidth, mBmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // Radius is 43% of the width: 600 gives 258 and 900 gives 387.
        mRadius = ((int) (mBmpWidth / 100.f * mACircleRadiusSize));
        // For 258, 160 bars and divisor 4 this is 2 × 258 × sin(π / 640) ≈ 2.53, truncated to 2.
        mPointRadius = Math.abs((int) (2 * mRadius * Math.sin(Math.PI / (float) mABBarsNumber / (float) mABarsWidth)));

        int actualRadius = mRadius;
        System.out.println("Dimensions - " + mQuality + " : " + mBmpWidth + " , " + mBmpHeight + " , " + mRadius + " , " + mACircleRadiusSize);

        // Aspect ratio of the text logo, used to give its rectangle a matching height.
        float k = (float) mLogoTxtBmp.getWidth() / (float) mLogoTxtBmp.getHeight();

        // The cover fills the circle's bounding square, inset by 1% of the radius on each side.
        Rect destCoverRect = new Rect(
                (int) (canvas.getWidth() / 2 - mRadius + mRadius / 100.f)
                , (int) (canvas.getHeight() / 2 - mRadius + mRadius / 100.f)
                , (int) (canvas.getWidth() / 2 + mRadius - mRadius / 100.f)
                , (int) (canvas.getHeight() / 2 + mRadius - mRadius / 100.f)
        );
        canvas.drawBitmap(mBitmap, null, destCoverRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        // Translucent band drawn before the clip, so it and the texts sit over the cover; for VIP
        // users it starts 0.80r below centre instead of 0.55r.
        canvas.drawRect(0, canvas.getHeight() / 2 + (int) (mRadius / 100.f * (VIPController.isVIP(mActivity) ? 80 : 55)), canvas.getWidth(), canvas.getHeight(), mBlackTransPaint);

        mTitle1Paint.setColor(Color.argb(255, 207, 207, 207));
        mTitle1Paint.setTextSize(mAANTextSize * mTextSizeScalar);
        if (!VIPController.isVIP(mActivity)) {
            // ascent is negative, so subtracting descent + ascent moves the baseline down by about
            // one text height, which puts the text's top near 0.58r below centre.
            canvas.drawText("Available Now On", canvas.getWidth() / 2, canvas.getHeight() / 2 + mRadius * .58f - (mTitle1Paint.descent() + mTitle1Paint.ascent()), mTitle1Paint);
            RectF destLogoRectF = new RectF((int) (canvas.getWidth() / 2 - mRadius / 12.f * 5), canvas.getHeight() / 2 + mRadius * .58f - (mTitle1Paint.descent() + mTitle1Paint.ascent()) * 1.5f, (int) (canvas.getWidth() / 2 + mRadius / 12.f * 5), canvas.getHeight() / 2 + mRadius * .58f - (mTitle1Paint.descent() + mTitle1Paint.ascent()) + mRadius / 48.f * 40 / k * 1.1f);
            canvas.drawBitmap(mLogoTxtBmp, null, destLogoRectF, mBlackTransPaint);
        }

        mTimerPaint.setTextSize(mATimerTextSize * mTextSizeScalar);
        mTimerPaint.setTextAlign(Paint.Align.CENTER);
        // The timer is centred between the title lines and the circle's bottom; subtracting half
        // of descent + ascent turns that centre into a baseline.
        canvas.drawText(mTimerStr, canvas.getWidth() / 2, canvas.getHeight() / 2 + mRadius * .58f - (mTitle1Paint.descent() + mTitle1Paint.ascent()) * 2 - (mTitle2Paint.descent() + mTitle2Paint.ascent()) + (canvas.getHeight() / 2 + mRadius - (canvas.getHeight() / 2 + mRadius * .6f - (mTitle1Paint.descent() + mTitle1Paint.ascent()) * 2 - (mTitle2Paint.descent() + mTitle2Paint.ascent()))) / 2 - (mTimerPaint.descent() + mTimerPaint.ascent()) / 2, mTimerPaint);

        Path circlePath = new Path();
        float delta=mRadius/100.f;
        circlePath.addCircle((float) (canvas.getWidth() / 2), (float) (canvas.getHeight() / 2), mRadius-delta,
                Path.Direction.CCW);
        // Everything drawn after this clip skips the inner circle, so the backdrop and veil fill
        // only the area around the cover and paint over whatever the band and texts left outside
        // it.
        canvas.clipPath(circlePath, Region.Op.DIFFERENCE);
        canvas.drawBitmap(mBgBmp, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mBgPaint);
        //draw circle:
        for (int i = 0; i < 360; i += (360 / mABBarsNumber)) {
            // Dots step by 360 / bars degrees in integer division: 160 bars step 2, 200 step 1 and
            // 100 step 3. The minus on sin makes angles run counterclockwise on the y-down canvas.
            canvas.drawCircle((float) ((canvas.getWidth() / 2 + actualRadius * Math.cos(i * Math.PI / 180))), (float) ((canvas.getHeight() / 2 - actualRadius * Math.sin(i * Math.PI / 180))), (float) (mPointRadius), mPaint);
        }

        //draw rectangles:
        for (int i = 0; i < 360; i += 360 / mABBarsNumber) {
            // Angle i maps back to bar i × bars / 360: with 160 bars, 358° reads bar 159. Bars of
            // height 0 are skipped and keep their old rectHeights entry.
            if (mABSrcY[i * mABBarsNumber / 360] != 0) {
                canvas.save();
                // Rotating by -i lets each bar be drawn along the positive x axis from the cover's
                // edge, lining it up with the dot placed at angle i.
                canvas.rotate(-i, canvas.getWidth() / 2, canvas.getHeight() / 2);
                float left = canvas.getWidth() / 2 + actualRadius;
                float top = canvas.getHeight() / 2 - mPointRadius;
                float right = left + mABSrcY[i * mABBarsNumber / 360];
                float bottom = canvas.getHeight() / 2 + mPointRadius;


                // Falling bars decay instead of dropping: if the last end was further out, the new
                // end is last − last / 15, so 400 becomes 373.3, about 6.7% less of its end x per
                // frame.
                float lastStep = rectHeights[i];
                if (lastStep > right) {
                    right = lastStep -(lastStep/15);
                }
                if(right<0){
                    right=0;
                }
                rectHeights[i] = right;

                canvas.drawRect(left, top, right, bottom, mPaint);
                canvas.drawCircle(left + mABSrcY[i * mABBarsNumber / 360], canvas.getHeight() / 2, mPointRadius, mPaint);
                canvas.restore();
            }
        }

        System.out.println("draw counter : " + mCounter);

        // The save thread recycles the bitmap, so it must not be used after this call.
        saveBitmapToStorage(b, mCounter);
    }

    /**
     * Layout b: like a, but the cover circle is centred in the top seven eighths, a pie wedge
     * shows elapsed time and a name panel fills the bottom eighth.
     */
    private void createCanvasB() {
        Bitmap b = Bitmap.createBitmap(mBmpWidth, mBmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // Radius is 42% of the smaller side: 600 gives 252.
        mRadius = (int) (Math.min(mBmpWidth, mBmpHeight) / 100.f * mBCircleRadiusSize);
        mPointRadius = (int) (Math.abs((int) (2 * mRadius * (float) Math.sin(Math.PI / (float) mABBarsNumber / (float) mBBarsWidth))));
        // Elapsed share of mVideoLenght in degrees, stretched by 1.05 and capped: 15000 of 30000
        // gives 180 × 1.05 = 189.
        mProgressDegree = ((mPassedTime * 360 / mVideoLenght) * 1.05f);
        if (mProgressDegree > 360) mProgressDegree = 360;
        // area above the footer; the cover circle is centred in it
        int coverAreaHeight = (int) (mBmpHeight - mBmpHeight / 8.f);
        // For 600 pixels the area is 525 high, so centerY is 262 and halfCoverAreaHeight 262.5;
        // the int centre places the cover and bars, the float one places the texts and the clip.
        int centerY = coverAreaHeight / 2;
        float halfCoverAreaHeight = coverAreaHeight / 2.f;
        Rect destCoverRect = new Rect(
                canvas.getWidth() / 2 - mRadius + mRadius / 100, centerY - mRadius + mRadius / 100, (canvas.getWidth() / 2 + mRadius - mRadius / 100), centerY + mRadius - mRadius / 100);
        canvas.drawBitmap(mBitmap, null, destCoverRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        // Band from 0.55r (or 0.80r for VIP) below the circle centre down to the top of the
        // footer.
        canvas.drawRect(0, (int) (mRadius / 20.f * (VIPController.isVIP(mActivity) ? 16 : 11) + halfCoverAreaHeight), canvas.getWidth(), coverAreaHeight, mBlackTransPaint);

        if (!VIPController.isVIP(mActivity)) {
            // Logo is a square of side 0.34r centred 0.55r below the circle centre.
            canvas.drawBitmap(mLogoBitmap, null, new Rect((int) (canvas.getWidth() / 2.f - (int) (mRadius * .17f)), (int) ((halfCoverAreaHeight + mRadius / 20.f * 11) - mRadius * .17f), (int) (canvas.getWidth() / 2.f + mRadius * 0.17f), (int) ((halfCoverAreaHeight + mRadius / 20.f * 11) + mRadius * .17f)), null);
        }

        mTimerPaint.setTextSize((int) (mBTimerTextSize * mTextSizeScalar));
        // mTitle1Paint and mTitle2Paint are only measured here, so their current text sizes shift
        // the timer's baseline.
        canvas.drawText(mTimerStr, canvas.getWidth() / 2, halfCoverAreaHeight + mRadius / 20.f * 11 - (mTitle1Paint.descent() + mTitle1Paint.ascent()) * 2 - (mTitle2Paint.descent() + mTitle2Paint.ascent()) + (mRadius + halfCoverAreaHeight - (halfCoverAreaHeight + mRadius / 20.f * 11 - (mTitle1Paint.descent() + mTitle1Paint.ascent()) * 2 - (mTitle2Paint.descent() + mTitle2Paint.ascent()))) / 2 - (mTimerPaint.descent() + mTimerPaint.ascent()) / 2, mTimerPaint);

        Path circlePath = new Path();
        float delta=mRadius/100.f;
        circlePath.addCircle((float) (canvas.getWidth() / 2), halfCoverAreaHeight, mRadius-delta,
                Path.Direction.CCW);
        canvas.clipPath(circlePath, Region.Op.DIFFERENCE);
        canvas.drawBitmap(mBgBmp, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mBgPaint);
        //draw circle:
        for (int i = 0; i < 360; i += (360 / mABBarsNumber)) {
            // Dots follow the same angle steps as layout a, around centerY instead of the canvas
            // centre.
            canvas.drawCircle((float) ((canvas.getWidth() / 2 + mRadius * Math.cos(i * Math.PI / 180))), (float) ((centerY - mRadius * Math.sin(i * Math.PI / 180))), (float) (mPointRadius), mPaint);
        }

        //draw rectangles:
        for (int i = 0; i < 360; i += 360 / mABBarsNumber) {
            if (mABSrcY[i * mABBarsNumber / 360] != 0) {
                canvas.save();
                canvas.rotate(-i, canvas.getWidth() / 2, centerY);
                float left = canvas.getWidth() / 2 + mRadius;
                float top = centerY - mPointRadius;
                float right = left + mABSrcY[i * mABBarsNumber / 360];
                float bottom = centerY + mPointRadius;

                // Same decay rule as layout a, using the shared rectHeights.
                float lastStep = rectHeights[i];
                if (lastStep > right) {
                    right = lastStep -(lastStep/15);
                }
                if(right<0){
                    right=0;
                }
                rectHeights[i] = right;

                canvas.drawRect(left, top, right, bottom, mPaint);
                canvas.drawCircle(left + mABSrcY[i * mABBarsNumber / 360], centerY, mPointRadius, mPaint);
                canvas.restore();
            }
        }

        mMusicProgressPaint.setAlpha(90);
        // The oval spans the canvas plus mRadius on each side, so its centre is the cover centre
        // (width / 2, coverAreaHeight / 2). Starting at 270°, twelve o'clock, with useCenter true,
        // it draws a translucent wedge sweeping clockwise by mProgressDegree; the circle clip
        // still applies, so the cover is not tinted.
        canvas.drawArc(new RectF(-mRadius, -mRadius, canvas.getWidth() + mRadius, coverAreaHeight + mRadius), 270, mProgressDegree, true, mMusicProgressPaint);


        // The singer part is bold white and the song part regular in mColor; these paint changes
        // persist, and each call sets them again.
        mSingerAndSongNamePaint.setTextAlign(Paint.Align.LEFT);
        mSingerAndSongNamePaint.setTypeface(mArialBdTf);
        mSingerAndSongNamePaint.setColor(Color.WHITE);
        mFooterPaint.setTextSize((int) (mBANTextSize * mTextSizeScalar));
        mSingerAndSongNamePaint.setTextSize((int) (mBSingerAndSongNameTextSize * mTextSizeScalar));
        // The panel's bottom reaches w/20 past the canvas, so only its top corners show rounded.
        RectF destDarkBgRectF = new RectF(canvas.getWidth() / 20.f, canvas.getHeight() - canvas.getHeight() / 8.f, canvas.getWidth() - canvas.getWidth() / 20.f, canvas.getHeight() + canvas.getWidth() / 20.f);
        canvas.drawRoundRect(destDarkBgRectF, canvas.getWidth() / 20.f, canvas.getWidth() / 20.f, mBlackTransPaint);
        // x is half the width left after measuring both pieces, so the pair is centred as one
        // line; the song piece then starts at the singer's measured width past that point.
        canvas.drawText(mSingerName
                , ((canvas.getWidth() - (mSingerAndSongNamePaint.measureText(mSingerName) + mSingerAndSongNamePaint.measureText(" | " + mSongName))) / 2.f)
                , canvas.getHeight() - (canvas.getHeight() / 9.f) - (mSingerAndSongNamePaint.descent() + mSingerAndSongNamePaint.ascent()) * (VIPController.isVIP(mActivity) ? 2.2f : 1.5f), mSingerAndSongNamePaint);
        mSingerAndSongNamePaint.setTypeface(mArialTf);
        mSingerAndSongNamePaint.setColor(mColor);
        canvas.drawText(" | " + mSongName
                , (mSingerAndSongNamePaint.measureText(mSingerName) + (canvas.getWidth() - (mSingerAndSongNamePaint.measureText(mSingerName) + mSingerAndSongNamePaint.measureText(" | " + mSongName))) / 2.f)
                , canvas.getHeight() - (canvas.getHeight() / 9.f) - (mSingerAndSongNamePaint.descent() + mSingerAndSongNamePaint.ascent()) * (VIPController.isVIP(mActivity) ? 2.2f : 1.5f), mSingerAndSongNamePaint);
        mLinePaint.setColor(mColor);
        // Line thickness scales with frame size, 1.5 pixels at 900.
        mLinePaint.setStrokeWidth(mTextSizeScalar * 1f);

        if (!VIPController.isVIP(mActivity)) {
            // Non-VIP footer: two rules framing the text line near the bottom edge.
            canvas.drawLine((canvas.getWidth() / 7.f), (canvas.getHeight() - canvas.getWidth() / 59.f), (canvas.getWidth() - canvas.getWidth() / 7.f), (canvas.getHeight() - canvas.getWidth() / 59.f), mLinePaint);
            canvas.drawText("AVAILABLE NOW ON RALDEBEX WEBSITE & APP", canvas.getWidth() / 2.f, canvas.getHeight() - canvas.getWidth() / 60.f - canvas.getWidth() / 120.f, mFooterPaint);
            canvas.drawLine((canvas.getWidth() / 7.f), canvas.getHeight() - (canvas.getWidth() / 59.f) - (canvas.getWidth() / 120.f) * 2 + (mFooterPaint.descent() + mFooterPaint.ascent()), canvas.getWidth() - (canvas.getWidth() / 7.f), canvas.getHeight() - (canvas.getWidth() / 59.f) - (canvas.getWidth() / 120.f) * 2 + (mFooterPaint.descent() + mFooterPaint.ascent()), mLinePaint);
        }

        saveBitmapToStorage(b, mCounter);
        System.out.println("draw counter : " + mCounter);

    }

    /**
     * Layout c: a rounded square cover in the upper half on a panel in the custom colour, mirrored
     * bars on either side of it, hanging bars below and the names under them.
     */
    private void createCanvasC() {
        Bitmap b = Bitmap.createBitmap(mBmpWidth, mBmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // Layout c does not draw with mRadius; the value only scales the next frame's heights in
        // createFrame.
        mRadius = (int) (Math.min(mBmpWidth, mBmpHeight) / 100.f * 42.f);
        mPointRadius = Math.abs((int) (2 * mRadius * Math.sin(0.0036873153211147806)));

        // Cover side is h/2 + h/10 − h/14; at 600 that is about 317, so the rectangle is 141,42 to
        // 458,360, centred horizontally.
        canvas.drawBitmap(mBitmap, null, new Rect(
                        (int) ((canvas.getWidth() - (canvas.getHeight() / 2.f + canvas.getHeight() / 10.f - canvas.getHeight() / 14.f)) / 2),
                        (int) (canvas.getHeight() / 14.f),
                        (int) (canvas.getWidth() - (canvas.getWidth() - (canvas.getHeight() / 2.f + canvas.getHeight() / 10.f - canvas.getHeight() / 14.f)) / 2),
                        (int) (canvas.getHeight() / 2.f + canvas.getHeight() / 10.f)
                ), new Paint(Paint.FILTER_BITMAP_FLAG)
        );
        Path innerR = new Path();
        innerR.addRoundRect(
                new RectF(
                        ((canvas.getWidth() - (canvas.getHeight() / 2.f + canvas.getHeight() / 10.f - canvas.getHeight() / 14.f)) / 2),
                        ((canvas.getHeight() / 14f)),
                        (canvas.getWidth() - (canvas.getWidth() - (canvas.getHeight() / 2.f + canvas.getHeight() / 10.f - canvas.getHeight() / 14.f)) / 2),
                        (canvas.getHeight() / 2.f + canvas.getHeight() / 10.f)
                ),
                canvas.getWidth() / 40.f, canvas.getWidth() / 40.f, Path.Direction.CCW
        );
        // The cover stays untouched by everything drawn after this clip.
        canvas.clipPath(innerR, Region.Op.DIFFERENCE);
        canvas.drawBitmap(mBgBmp, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        // Changes the shared veil paint to white at alpha 40.
        mBgPaint.setColor(Color.WHITE);
        mBgPaint.setAlpha(40);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mBgPaint);

        // Panel from w/60, h/8 to w − w/60, 0.85h, which is 10,75 to 590,510 at 600 pixels,
        // painted in the custom background colour over the backdrop but not over the cover.
        canvas.drawRoundRect(
                new RectF(
                        (int) (canvas.getWidth() / 60.f),
                        (int) (canvas.getHeight() / 8.f),
                        (int) (canvas.getWidth() - canvas.getWidth() / 60.f),
                        (int) (canvas.getHeight() / 2.f + canvas.getHeight() / 60.f * 21)
                ),
                (int) (canvas.getHeight() / 40.f), (int) (canvas.getHeight() / 40.f), mDarkBgPaint
        );

        if (!VIPController.isVIP(mActivity)) {
            canvas.drawBitmap(mLogoBitmap, null, new Rect(
                            (int) (canvas.getWidth() / 2.f - canvas.getHeight() * 0.065f),
                            (int) (canvas.getHeight() * .860f),
                            (int) (canvas.getHeight() * 0.065f + canvas.getWidth() / 2.f),
                            (int) (canvas.getHeight() - canvas.getHeight() / 100.f * 1)
                    ), mBlackTransPaint
            );
        }
        mLinearBarPaint.setStrokeWidth(mTextSizeScalar * 1f);
        System.out.println("footer : " + mCANTextSize + " - " + mTextSizeScalar + " - " + (int) (mCANTextSize * mTextSizeScalar));
        // Footer text size scales with the frame: 12 × 1.25 = 15 at 750 pixels.
        mFooterBPaint.setTextSize((int) (mCANTextSize * mTextSizeScalar));
        if (!VIPController.isVIP(mActivity)) {
            canvas.drawLine(
                    (int) (canvas.getWidth()/10.f)
                    , (int) (canvas.getHeight() / 2.f + (canvas.getHeight() / 60.f * 21) - canvas.getWidth() / 34.f)
                    , (int) (canvas.getWidth() - (canvas.getWidth() / 10.f))
                    , (int) (canvas.getHeight() / 2.f + (canvas.getHeight() / 60.f * 21) - canvas.getWidth() / 34.f), mLinearBarPaint);
            canvas.drawText("AVAILABLE NOW ON RALDEBEX WEBSITE & APP", canvas.getWidth() / 2.f
                    , (int) (canvas.getHeight() / 2.f + (canvas.getHeight() / 60.f * 21) - canvas.getWidth() / 25.f), mFooterBPaint);
            canvas.drawLine((int) (canvas.getWidth()/10.f)
                    , (int) (canvas.getHeight() / 2.f + (canvas.getHeight() / 60.f * 21)
                    - canvas.getWidth() / 20.f
                    + (mFooterBPaint.descent() + mFooterBPaint.ascent()))
                    , (int) (canvas.getWidth() - (canvas.getWidth() / 10.f))
                    , (int) (canvas.getHeight() / 2.f + (int) (canvas.getHeight() / 60.f * 21
                    - canvas.getWidth() / 20.f
                    + (mFooterBPaint.descent() + mFooterBPaint.ascent())))
                    , mLinearBarPaint);
        }
        Path wiandH = new Path();
        // Clips away the bottom tenth, from 0.9h down, so the bars, names and border drawn next
        // stay out of that strip.
        wiandH.addRoundRect(new RectF(0, canvas.getHeight() / 2.f + (canvas.getHeight() / 30.f) * 12, canvas.getWidth(), canvas.getHeight()), 1f, 1f, Path.Direction.CCW);
        canvas.clipPath(wiandH, Region.Op.DIFFERENCE);

        mLinearBarPaint.setStrokeWidth((int) (mCBarsWidth * mTextSizeScalar));
        // Gap chosen so that bars × (width + gap) spans 96% of the width: at 600 pixels with width
        // 3, (576 − 426) / 142 ≈ 1.06, a pitch of about 4.06 starting at x = 15.
        float step = (canvas.getWidth() * 96.f / 100 - mLinearBarPaint.getStrokeWidth() * mCBarsNumber) / (float) mCBarsNumber;
        // Left group, bars 0–27, mirrored around y = 35% with a dot at each end; at 600 pixels it
        // ends near x = 124, left of the cover's edge at 141.
        for (int i = 0; i < (int) mCBarsNumber * 20 / 100; i++) {
            canvas.drawLine(canvas.getWidth() / 40 + i * (mLinearBarPaint.getStrokeWidth() + step),
                    canvas.getHeight() * 35 / 100 - mSrcY[i] / 2
                    , +canvas.getWidth() / 40 + i * (mLinearBarPaint.getStrokeWidth() + step),
                    canvas.getHeight() * 35 / 100 + mSrcY[i] / 2,
                    mLinearBarPaint);
            canvas.drawCircle(canvas.getWidth() / 40 + i * (mLinearBarPaint.getStrokeWidth() + step),
                    canvas.getHeight() * 35 / 100 - mSrcY[i] / 2,
                    mLinearBarPaint.getStrokeWidth() / 2,
                    mLinearBarPaint);
            canvas.drawCircle(canvas.getWidth() / 40 + i * (mLinearBarPaint.getStrokeWidth() + step),
                    canvas.getHeight() * 35 / 100 + mSrcY[i] / 2,
                    mLinearBarPaint.getStrokeWidth() / 2,
                    mLinearBarPaint);
        }


        // Middle group, bars 32–108, hangs down from y = 62% (372 at 600, just under the cover's
        // bottom at 360) at a quarter of the height and alpha 220.
        for (int i = (int) mCBarsNumber * 21 / 100 + 3; i < (int) mCBarsNumber * 80 / 100 - 4; i++) {
            mLinearBarPaint.setAlpha(220);
            canvas.drawLine(canvas.getWidth() / 40 + i * (mLinearBarPaint.getStrokeWidth() + step),
                    canvas.getHeight() * 62 / 100
                    , +canvas.getWidth() / 40 + i * (mLinearBarPaint.getStrokeWidth() + step),
                    canvas.getHeight() * 62 / 100 + mSrcY[i] / 4,
                    mLinearBarPaint);
            canvas.drawCircle(canvas.getWidth() / 40 + i * (mLinearBarPaint.getStrokeWidth() + step),
                    canvas.getHeight() * 62 / 100 + mSrcY[i] / 4,
                    mLinearBarPaint.getStrokeWidth() / 2,
                    mLinearBarPaint);
        }
        // Restores full opacity, since the middle group left the shared paint at 220.
        mLinearBarPaint.setAlpha(255);
        // Right group, bars 113–141, mirrored at 35% like the left; at 600 pixels it starts near x
        // = 473, right of the cover's edge at 458.
        for (int i = (int) mCBarsNumber * 80 / 100; i < mCBarsNumber; i++) {
            canvas.drawLine(canvas.getWidth() / 40 + i * (mLinearBarPaint.getStrokeWidth() + step),
                    canvas.getHeight() * 35 / 100 - mSrcY[i] / 2
                    , +canvas.getWidth() / 40 + i * (mLinearBarPaint.getStrokeWidth() + step),
                    canvas.getHeight() * 35 / 100 + mSrcY[i] / 2,
                    mLinearBarPaint);
            canvas.drawCircle(canvas.getWidth() / 40 + i * (mLinearBarPaint.getStrokeWidth() + step),
                    canvas.getHeight() * 35 / 100 - mSrcY[i] / 2,
                    mLinearBarPaint.getStrokeWidth() / 2,
                    mLinearBarPaint);
            canvas.drawCircle(canvas.getWidth() / 40 + i * (mLinearBarPaint.getStrokeWidth() + step),
                    canvas.getHeight() * 35 / 100 + mSrcY[i] / 2,
                    mLinearBarPaint.getStrokeWidth() / 2,
                    mLinearBarPaint);
        }

        mTitle2Paint.setTextSize((int) (mCSingerTextSize * mTextSizeScalar));
        mTitle2Paint.setTypeface(mArialTf);
        // Singer and song lines move down by 4% and 5% of the height for VIP users, who have no
        // footer branding.
        canvas.drawText(mSingerName, canvas.getWidth() / 2.f, (int) (canvas.getHeight() / 2.f + (canvas.getHeight() / 100.f) * (VIPController.isVIP(mActivity) ? 23 : 19)), mTitle2Paint);
        mTitle2Paint.setTextSize((int) (mCSongTextSize * mTextSizeScalar));
        mTitle2Paint.setTypeface(mArialBdTf);
        canvas.drawText(mSongName, canvas.getWidth() / 2.f, canvas.getHeight() / 2.f + (canvas.getHeight() / 100.f) * (VIPController.isVIP(mActivity) ? 29 : 24), mTitle2Paint);
        // The cover rectangle grown by w/60 on each side. Because the cover clip is still active,
        // filling it with the white timer paint leaves only a white rounded border around the
        // cover.
        Rect circleRect = new Rect(
                (int) ((canvas.getWidth() - (canvas.getHeight() / 2.f + canvas.getHeight() / 10.f - canvas.getHeight() / 14.f)) / 2 - canvas.getWidth() / 60.f)
                , (int) (canvas.getHeight() / 14.f - canvas.getWidth() / 60.f),
                (int) (canvas.getWidth() / 60.f + canvas.getWidth() - (canvas.getWidth() - (canvas.getHeight() / 2.f + canvas.getHeight() / 10.f - canvas.getHeight() / 14.f)) / 2),
                (int) (canvas.getHeight() / 2.f + canvas.getHeight() / 10.f + canvas.getWidth() / 60.f)
        );
        int offset = (int) (canvas.getWidth() / 40.f);
        canvas.drawRoundRect(new RectF(circleRect), offset, offset, mTimerPaint);

        System.out.println("draw counter : " + mCounter);

        saveBitmapToStorage(b, mCounter);
    }


    /**
     * Writes the bitmap as number.jpg in the raldebexJpgs folder on a new thread, then recycles
     * it. Every tenth frame reports number × 5000 / mVideoLenght, so frame 300 of 30000 gives 50.
     * Each thread joins the one started before it after writing, so the thread for frame
     * mVideoLenght / 100 starts createVideo only once every earlier save has ended.
     */
    private void saveBitmapToStorage(final Bitmap imgVfbm, final int number) {
        final Thread previous = mLastSaveThread;
        Thread saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                File mFile1;
                FileOutputStream os = null;
                String fileName = number + ".jpg";
                mFile1 = new File(Environment.getExternalStorageDirectory() + "/raldebexJpgs", fileName);
                // An old file with the same number is deleted first; a failure here is only
                // printed and the write is still tried.
                if (mFile1.exists()) mFile1.delete();
                try {
                    mFile1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    os = new FileOutputStream(mFile1);
                    imgVfbm.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Recycled whether or not compress succeeded.
                imgVfbm.recycle();
                if (number % 10 == 0) {
                    mProcessUpdateListener.OnProcessUpdated((int) ((long) number * 5000 / mVideoLenght), 1);
                }

                if (previous != null) {
                    try {
                        previous.join();
                    } catch (InterruptedException e) {
                        // Restores the interrupt status and goes on without waiting further.
                        Thread.currentThread().interrupt();
                    }
                }

                // Frame numbers and mVideoLenght share a scale of 100 per frame, so this is the
                // last frame.
                if (number == mVideoLenght / 100) {
                    createVideo();
                }
                System.out.println("number : " + number + "  -  mvideolenght/100 : " + (mVideoLenght / 100));
            }
        });
        mLastSaveThread = saveThread;
        saveThread.start();
    }

    /**
     * Hands the music path, start, length and bitrate to AudioMuxer.createMp4FromStorage; the long
     * values are cast to int.
     */
    private void createVideo() {
        new AudioMuxer().createMp4FromStorage(mContext, mMusicPath, (int) mStartTime, (int) mVideoLenght, mBitRate, new ProcessUpdateListener() {
            @Override
            public void OnProcessUpdated(int percentage, int finalFrameNumber) {
                // Muxer percentages map to the second half: 40 becomes 40 × 50 / 100 + 50 = 70.
                percentage = percentage * 50 / 100;
                mProcessUpdateListener.OnProcessUpdated(percentage + 50, finalFrameNumber);
            }

            @Override
            public void OnProcessFinish(String finalVideoPath) {

                System.out.println(finalVideoPath);
                mProcessUpdateListener.OnProcessFinish(finalVideoPath);
            }
        });
    }

    /**
     * Bar density for layouts a and b, applied in config.
     */
    public enum FrameType {
        THIN, NORMAL, BOLD;
    }

}
