/*
 * Turns a stretch of a music file into numbered JPEG frames of an audio visualizer, then hands the
 * clip timing to AudioMuxer. generateVideo asks FFmpegHelper to decode the chosen span into raw
 * 16-bit big-endian mono samples at 10 Hz. When that finishes, generateSrcY reads every sample and
 * builds the fonts and paints once. For each sample it fills random bar heights scaled by that
 * sample's loudness and draws one frame in layout "a", "b" or "c". The draw methods share state:
 * mPassedTime (the on-screen timer), mCounter (the frame file number), the two bar-height arrays,
 * and paints they change as they draw.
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
import com.raldebex.app.customView.CircleProgressBar;
import com.raldebex.app.models.PaintStyle;

import ir.dranenix.logger.Log;
import ir.dranenix.mobile_ffmpeg_support.FFmpegHelper;
import ir.dranenix.mobile_ffmpeg_support.FFmpegHelperListener;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * mPassedTime and mCounter are only ever increased. A second generateVideo call on the same
 * instance therefore carries on the timer and frame numbers from where the first call stopped.
 */
public class OfflineGenerator {
    private static final String TAG = "OfflineGenerator";

    /**
     * Receives the outer progress and result. Video progress from AudioMuxer is mapped into the 50
     * to 100 range before it is passed on.
     */
    protected ProcessUpdateListener mProcessUpdateListener;
    protected AppCompatActivity mActivity;
    protected CircleProgressBar mPRogressBar;

    private String mMusicPath;
    private long mStartTime;
    /**
     * Clip length in milliseconds. It is cut to whole seconds for the decoder's -t argument and
     * used as the divisor of the progress angle in createCanvasB, where zero throws
     * ArithmeticException.
     */
    private long mVideoLenght;
    /**
     * Timestamp-based base name of the raw sample file. convertToPcm sets it and generateSrcY
     * reads it, so the two must run in that order on the same instance.
     */
    private String mPcmName;
    private Context mContext;
    protected Bitmap mBgBmp;
    private Bitmap mBitmap;
    protected Bitmap mLogoBitmap;
    protected Bitmap mLogoTxtBmp;
    /**
     * Replaced in generateSrcY by a value derived from the raw file size, so the constructor
     * argument survives only until decoding finishes.
     */
    private int mSongLenght;
    private String mSingerName;
    private String mSongName;
    protected int mLinearBarColor;
    protected int mProgressColor;
    protected int mCustomBackgroundColor;
    /**
     * Chooses the frame layout in generateSrcY. A value other than "a", "b" or "c" draws and saves
     * no frames, but AudioMuxer is still started.
     */
    private String mType;


    /**
     * Only stores inputs and prepares folders. No decoding or drawing starts until generateVideo
     * is called.
     */
    public OfflineGenerator(AppCompatActivity activity, CircleProgressBar progressBar, String musicPath, String type, long videoLenght, long startTime,
                            Context context, Bitmap bitmap, String songName, String singerName, int customBackgroundColor,
                            int linearBarColor, int progressColor, int songLenght, Bitmap bgBitmap, ProcessUpdateListener processUpdateListener) {
        mMusicPath = musicPath;
        mType = type;
        loadFfmpeg(context);
        mVideoLenght = videoLenght;
        mStartTime = startTime;
        mBitmap = bitmap;
        mBgBmp = bgBitmap;
        mSongName = songName;
        mSingerName = singerName;
        mSongLenght = songLenght;
        mCustomBackgroundColor = customBackgroundColor;
        mProgressColor = progressColor;
        mLinearBarColor = linearBarColor;
        // mColor takes the linear bar colour. initPainting derives the shadow, text, line and
        // progress colours from it, so it must be set before initPainting runs.
        mColor = linearBarColor;

        mContext = context;
        mProcessUpdateListener = processUpdateListener;

        mActivity = activity;

        mPRogressBar = progressBar;
        // Working folders are created one level deep on external storage. The mkdir result is not
        // checked, so a failure only shows up later when a file in it is written.
        File file1 = new File(Environment.getExternalStorageDirectory(),"raldebexPcm");
        if (!file1.exists()) {
            file1.mkdir();
        }
        File file2 = new File(Environment.getExternalStorageDirectory(),"raldebexJpgs");
        if (!file2.exists()) {
            file2.mkdir();
        }
        // A folder under the public DCIM directory is also prepared. Nothing in this class writes
        // into it.
        File file3 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + File.separator, "Raldebex Music Clip");
        if (!file3.exists()) {
            file3.mkdir();
        }

        // config must run here, not in a field initializer: Java runs the field initializers
        // before the constructor body, so these assignments override them (for example
        // mABBarsNumber becomes 200 instead of 160).
        config();
    }

    /**
     * Sets the bar counts and per-layout text and radius sizes. Text sizes are in pixels because
     * mTextSizeScaler is 1.
     */
    private void config() {

        mABBarsNumber = 200;
        // The ring array is resized to match the new bar count of 200. Each index from 0 to 199 is
        // one ring bar.
        mABSrcY = new float[mABBarsNumber];

        // mCBarsNumber still holds its initializer value of 142 at this point, because it is
        // reassigned to the same value only further down.
        mSrcY = new float[mCBarsNumber];

        mACircleRadiusSize = 43;
        mABBarsWidth = 5;
        mAANTextSize = 19;
        mATimerTextSize = 24;


        mBCircleRadiusSize = 42;
        mBTimerTextSize = 20;
        mBSingerAndSongNameTextSize = 24;
        mBANTextSize = 12;


        mCANTextSize = 12;
        mCBarsWidth = 3;
        mCBarsNumber = 142;

        mCSingerTextSize = 24;
        mCSongTextSize = 30;

    }

    public void cancel() {
    }

    /**
     * Returns as soon as the decode is started. Frame drawing and muxing are chained from the
     * decoder's onFinish callback.
     */
    public void generateVideo() {

        convertToPcm(mMusicPath);
    }


    /**
     * Both arrays are replaced in config and again in generateSrcY, so these sizes of 160 are
     * never the ones used for drawing.
     */
    private float[] mSrcY = new float[160];
    private float[] mABSrcY = new float[160];
    /**
     * Milliseconds of audio drawn so far. It grows by 100 per sample and drives the mm:ss timer
     * and the progress arc.
     */
    protected int mPassedTime;

    /**
     * Defaults only. config reassigns each of these, and some values differ (mABBarsNumber 200,
     * mBANTextSize and mCANTextSize 12).
     */
    private int mABBarsNumber = 160;
    private int mACircleRadiusSize = 43;
    private int mBCircleRadiusSize = 42;
    private int mABBarsWidth = 5;
    private int mAANTextSize = 19;
    private int mATimerTextSize = 24;
    private int mBTimerTextSize = 20;
    private int mBSingerAndSongNameTextSize = 24;
    private int mBANTextSize = 10;
    private int mCANTextSize = 10;
    private int mCBarsWidth = 3;
    private int mCBarsNumber = 142;
    private int mCSingerTextSize = 24;
    private int mCSongTextSize = 30;



    /**
     * Color of the graphic.
     */
    protected int mColor = Color.BLACK;

    /**
     * Lightened, semi-transparent color of the shadow graphic.
     */
    protected int mShadowColor;

    /**
     * Style of the graphic.
     */
    protected PaintStyle mPaintStyle = PaintStyle.FILL;

    /**
     * Stroke width of the graphic paint.
     */
    protected float mStrokeWidth = 6f;

    /**
     * The width of the image.
     */
    protected int mBmpWidth = 600;

    /**
     * The height of the image.
     */
    protected int mBmpHeight = 600;

    /**
     * Recomputed at the start of every frame from the current radius. It is half the thickness of
     * each ring bar and the radius of its dots.
     */
    protected int mPointRadius;

    /**
     * The paint with according properties for the shadow graphic.
     */
    protected Paint mShadowPaint;

    private Paint mGPaint;

    protected Paint mMusicProgressPaint;
    /**
     * The paint with according properties for the graphic part.
     */
    protected Paint mPaint;

    protected Paint mBgPaint;

    protected Paint mDarkBgPaint;
    protected Paint mBlackTransPaint;

    protected Paint mTimerPaint;
    protected Paint mTitle1Paint;
    protected Paint mTitle2Paint;
    protected Paint mSingerAndSongNamePaint;
    protected Paint mFooterPaint;
    protected Paint mFooterBPaint;
    protected String mTimerStr;
    protected Timer mTimer;
    protected Paint mLinePaint;

    protected Paint mLinearBarPaint;


    /** Radius of the cover circle. */
    private int mRadius;

    /**
     * 600 / 600 is integer division giving 1, so the scaler is exactly 1.0 and every size
     * multiplied by it stays as configured.
     */
    protected float mTextSizeScaler = 600 / 600;

    protected Typeface mArialBdTf;
    protected Typeface mArialTf;
    protected Typeface mRaleWayTf;


    /**
     * Loads fonts and logos and builds every Paint. It must run before any createCanvas method,
     * since they all use these objects, and generateSrcY calls it once, after the sample file has
     * been read.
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

        //Whiten the color
        int white = 255;
        // Moves each channel halfway to 255 using integer division. For example, colour (100, 50,
        // 0) gets deltas 77, 102, 127 and becomes (177, 152, 127).
        int red = Color.red(mColor);
        int green = Color.green(mColor);
        int blue = Color.blue(mColor);
        int deltaRed = (white - red) / 2;
        int deltaGreen = (white - green) / 2;
        int deltaBlue = (white - blue) / 2;
        red += deltaRed;
        green += deltaGreen;
        blue += deltaBlue;
        mShadowPaint = new Paint();
        // The alpha of 110 given here is replaced by the setAlpha(70) call that follows, so the
        // shadow paint draws at alpha 70.
        mShadowColor = Color.argb(110, red, green, blue);
        mShadowPaint.setColor(mShadowColor);
        mShadowPaint.setAlpha(70);
        mShadowPaint.setStrokeWidth(1);
        if (mPaintStyle == PaintStyle.FILL) {
            mShadowPaint.setStyle(Paint.Style.FILL);
        } else {
            mShadowPaint.setStyle(Paint.Style.STROKE);
        }
        // SCREEN blending only lightens what lies beneath, which suits a whitened shadow.
        mShadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        mShadowPaint.setAntiAlias(true);

        mGPaint = new Paint();
        mGPaint.setAntiAlias(true);

        mTimerPaint = new Paint();
        mTimerPaint.setColor(Color.WHITE);
        // These SP-based sizes depend on the device's display metrics. The draw methods later set
        // the timer, title and footer sizes again in pixels, so those sizes only matter until that
        // first draw.
        final int timerFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, mContext.getResources().getDisplayMetrics());

        mTimerPaint.setTextSize(timerFontSize);
        mTimerPaint.setTextAlign(Paint.Align.CENTER);
        mTimerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mTimerPaint.setTypeface(mArialBdTf);
        mTimerPaint.setAntiAlias(true);

        mTitle1Paint = new Paint();
        mTitle1Paint.setColor(Color.WHITE);
        final int t1fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, mContext.getResources().getDisplayMetrics());

        mTitle1Paint.setTextSize(t1fontSize);
        mTitle1Paint.setTextAlign(Paint.Align.CENTER);
        mTitle1Paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mTitle1Paint.setTypeface(mArialTf);
        mTitle1Paint.setAntiAlias(true);

        mTitle2Paint = new Paint();
        mTitle2Paint.setColor(Color.WHITE);
        final int t2fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, mContext.getResources().getDisplayMetrics());

        mTitle2Paint.setTextSize(t2fontSize);
        mTitle2Paint.setTextAlign(Paint.Align.CENTER);
        mTitle2Paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mTitle2Paint.setTypeface(mArialTf);
        mTitle2Paint.setTextScaleX(1.1f);

        mTitle2Paint.setAntiAlias(true);

        mSingerAndSongNamePaint = new Paint();
        mSingerAndSongNamePaint.setColor(mColor);
        final int t3fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, mContext.getResources().getDisplayMetrics());

        mSingerAndSongNamePaint.setTextSize(t3fontSize);
        mSingerAndSongNamePaint.setTextAlign(Paint.Align.CENTER);
        mSingerAndSongNamePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mSingerAndSongNamePaint.setTypeface(mArialTf);

        mSingerAndSongNamePaint.setAntiAlias(true);

        mFooterPaint = new Paint();
        mFooterPaint.setColor(Color.WHITE);
        final int footerfontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, mContext.getResources().getDisplayMetrics());

        mFooterPaint.setTextSize(footerfontSize);
        mFooterPaint.setTextAlign(Paint.Align.CENTER);
        mFooterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mFooterPaint.setTypeface(mRaleWayTf);
        mFooterPaint.setTextScaleX(1.3f);

        mFooterPaint.setAntiAlias(true);


        // The translucent alpha of 90 lets the cover and bars show through the sweep drawn in
        // layout "b". createCanvasB sets it again before every draw.
        mMusicProgressPaint = new Paint();
        mMusicProgressPaint.setColor(mColor);
        mMusicProgressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mMusicProgressPaint.setStyle(Paint.Style.FILL);
        mMusicProgressPaint.setAlpha(90);

        mMusicProgressPaint.setAntiAlias(true);


        mLinePaint = new Paint();
        mLinePaint.setColor(mColor);
        float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, mContext.getResources().getDisplayMetrics());

        mLinePaint.setStrokeWidth(lineWidth);
        mLinePaint.setAntiAlias(true);


        mDarkBgPaint = new Paint();

        mLinearBarPaint = new Paint();
        mLinearBarPaint.setColor(mLinearBarColor);
        final int linearBarfontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, mContext.getResources().getDisplayMetrics());

        mLinearBarPaint.setTextSize(linearBarfontSize);
        mLinearBarPaint.setTextAlign(Paint.Align.CENTER);
        mLinearBarPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mLinearBarPaint.setTypeface(mRaleWayTf);
        mLinearBarPaint.setTextScaleX(1.3f);
        mLinearBarPaint.setAntiAlias(true);
        float linearBarStrokeBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, mContext.getResources().getDisplayMetrics());

        mLinearBarPaint.setStrokeWidth(linearBarStrokeBarWidth);

        mFooterBPaint = new Paint();
        mFooterBPaint.setColor(mLinearBarColor);
        final int footerBfontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, mContext.getResources().getDisplayMetrics());

        mFooterBPaint.setTextSize(footerBfontSize);
        mFooterBPaint.setTextAlign(Paint.Align.CENTER);
        mFooterBPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mFooterBPaint.setTypeface(mRaleWayTf);
        mFooterBPaint.setTextScaleX(1.3f);

        mFooterBPaint.setAntiAlias(true);
        float BfooterWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, mContext.getResources().getDisplayMetrics());

        mFooterBPaint.setStrokeWidth(BfooterWidth);


        mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setTypeface(mArialTf);
        mPaint.setAntiAlias(true);

        if (mPaintStyle == PaintStyle.FILL) {
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }


        // Black at alpha 80 dims the background bitmap in layouts "a" and "b". createCanvasC turns
        // this paint white at alpha 40 on its first frame, and it keeps that value for the rest of
        // the run.
        mBgPaint = new Paint();
        mBgPaint.setColor(Color.BLACK);
        mBgPaint.setAlpha(80);
        mBgPaint.setStyle(Paint.Style.FILL);


        mDarkBgPaint = new Paint();
        // The custom background colour fills the rounded card behind the bars and names in layout
        // "c".
        mDarkBgPaint.setColor(mCustomBackgroundColor);
        mDarkBgPaint.setAntiAlias(true);


        mLinearBarPaint.setColor(mLinearBarColor);
        mFooterBPaint.setColor(mLinearBarColor);

    }

    /**
     * Builds the -ss start time as 00:mm:ss from mStartTime. For example, 83000 ms gives 83 s, so
     * ss is "23", mm is "01" and the result is "00:01:23". Minutes are not wrapped into hours, so
     * 60 minutes or more is written as a three-digit mm.
     */
    private void convertToPcm(String path) {
        Log.d(TAG, "convertToPcm: flag-00");
        long seconds = mStartTime/1000;
        String ss = String.valueOf(seconds%60);
        if (ss.length()<2){
            ss = "0"+ss;
        }
        String mm = String.valueOf(seconds/60);
        if (mm.length()<2){
            mm = "0"+mm;
        }

        // The current time in milliseconds names the output file, so repeated runs do not reuse
        // the same raw file name.
        mPcmName = String.valueOf(System.currentTimeMillis());
        // The decoder is asked for signed 16-bit big-endian, single-channel samples at 10 per
        // second. Each 2-byte sample in the output therefore stands for 100 ms, which is the step
        // generateSrcY adds per frame.
        String[] cmd = new String[]{
                "-ss", "00:"+mm+":"+ss,
                "-t", String.valueOf(mVideoLenght/1000),
                "-i", path,
                "-f", "s16be",
                "-acodec", "pcm_s16be",
                "-ac", "1",
                "-ar", "10",
                Environment.getExternalStorageDirectory().getPath() + "/raldebexPcm/" + mPcmName + ".raw"
        };
        Log.d(TAG, "convertToPcm: flag-01: cmd: " + Arrays.toString(cmd));

        // Success and failure are only logged. The next step is started from onFinish alone.
        FFmpegHelper fFmpegHelper = new FFmpegHelper(cmd, new FFmpegHelperListener() {
            @Override
            public void onSuccess(String message) {
                Log.d("FFmpegHelperListener", "onSuccess: message: " + message);
            }

            @Override
            public void onFailure(String message) {
                Log.e("FFmpegHelperListener", "onFailure: message: " + message);
            }

            @Override
            public void onProgress(String message, int generatedTimeInMilliSeconds) {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Reading samples and drawing every frame happen inside this callback, on whatever
                // thread FFmpegHelper uses to report completion.
                generateSrcY();
            }
        });
        // Starts the decode described by cmd. The call sites here do not wait on it; work resumes
        // in onFinish.
        fFmpegHelper.execute();
    }


    /**
     * Parses an "h:m:s.f" time from group 1 by splitting on ':' and '.'. For example,
     * "00:01:05.42" gives 0 + 60000 + 5000 + 42 = 65042. The find result is not checked, so text
     * without a match makes group throw IllegalStateException.
     */
    private Long getTimeInMillis(String message, Pattern pattern) {
        Matcher matcher = pattern.matcher(message);
        matcher.find();
        String[] timeString = String.valueOf(matcher.group(1)).split("[:.]");
        return (TimeUnit.HOURS.toMillis(Long.parseLong(timeString[0]))
                + TimeUnit.MINUTES.toMillis(Long.parseLong(timeString[1]))
                + TimeUnit.SECONDS.toMillis(Long.parseLong(timeString[2])))
                + Long.parseLong(timeString[3]);
    }

    /**
     * Reads the raw samples, then draws and saves one frame per 2-byte sample before calling
     * AudioMuxer. The bar arrays are recreated at their configured sizes so that each frame writes
     * into arrays of matching length.
     */
    private void generateSrcY() {
        mSrcY = new float[mCBarsNumber];
        mABSrcY = new float[mABBarsNumber];
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/raldebexPcm/" + mPcmName + ".raw");
        int len;
        byte[] bytes = null;//Save audio information.
        long[] abs = null;//Absolute value of the obtained audio information

        try {
            // The file length is narrowed to int. The whole file is then read into memory at once
            // with readFully.
            len = (int) file.length();
            bytes = new byte[len];
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            DataInputStream dis = new DataInputStream(buf);
            dis.readFully(bytes);

            // Integer arithmetic, left to right. For example, a 600-byte file gives 600 / 10 = 60,
            // then 60 * 1000 = 60000.
            mSongLenght = len / 10 * 1000/*10 sampling Rate*/;

            // One slot per 2-byte sample, holding that sample's loudness value.
            abs = new long[len / 2];

        } catch (IOException e) {
            bytes = null;
            e.printStackTrace();
            return;
        }

        // Placed after the read, so a failed read returns before any font, bitmap or paint is
        // created and no frames are drawn.
        initPainting();

        // Each pass handles one sample and saves exactly one frame, so a clip of N samples yields
        // N JPEGs at 10 frames per second of audio.
        for (int index = 0; index < bytes.length; index += 2) {

            // Advanced before drawing, so the first frame already shows 100 ms, and a 30-second
            // clip ends at 30000.
            mPassedTime +=  100;

            // Combines the two bytes as absolute high byte times 255 plus absolute low byte. For
            // example, bytes 1 and 16 give 255 + 16 = 271. Both bytes are Java signed values,
            // hence the Math.abs calls.
            if (index < bytes.length - 1) {
                //Analysis of audio information
                abs[index / 2] = Math.abs(bytes[index] * 255) + Math.abs(bytes[index + 1]);
            }


            // Fills the bars in groups of five around every fifth index. With 142 bars the centres
            // are 2, 7, ..., 137, so index i + 2 reaches at most 139 and stays inside the array.
            for (int i = 2; i < mCBarsNumber; i += 5) {
                // The centre bar is a random 0 to 9 times loudness / 150. Each neighbour draws a
                // random integer no larger than the truncated height of the bar next to it, times
                // the same factor. For example, a loudness of 300 gives a factor of 2, and a
                // centre of 4 * 2 = 8.0 lets a neighbour reach 0 to 16.
                mSrcY[i] = new Random().nextInt(10) * (Math.abs(abs[index / 2])) / 150F;
                mSrcY[i - 1] = new Random().nextInt((int) mSrcY[i] + 1) * (Math.abs(abs[index / 2])) / 150F;
                mSrcY[i - 2] = new Random().nextInt((int) mSrcY[i - 1] + 1) * (Math.abs(abs[index / 2])) / 150F;
                mSrcY[i + 1] = new Random().nextInt((int) mSrcY[i] + 1) * (Math.abs(abs[index / 2])) / 150F;
                mSrcY[i + 2] = new Random().nextInt((int) mSrcY[i + 1] + 1) * (Math.abs(abs[index / 2])) / 150F;

            }

            // The same five-bar pattern fills the 200-slot ring array. The last centre is 197, so
            // i + 2 reaches at most 199.
            for (int i = 2; i < mABBarsNumber; i += 5) {
                mABSrcY[i] = new Random().nextInt(10) * (Math.abs(abs[index / 2])) / 150F;
                mABSrcY[i - 1] = new Random().nextInt((int) mABSrcY[i] + 1) * (Math.abs(abs[index / 2])) / 150F;
                mABSrcY[i - 2] = new Random().nextInt((int) mABSrcY[i - 1] + 1) * (Math.abs(abs[index / 2])) / 150F;
                mABSrcY[i + 1] = new Random().nextInt((int) mABSrcY[i] + 1) * (Math.abs(abs[index / 2])) / 150F;
                mABSrcY[i + 2] = new Random().nextInt((int) mABSrcY[i + 1] + 1) * (Math.abs(abs[index / 2])) / 150F;

            }

            // Only the layout chosen by mType is drawn. The string is compared with equals, so a
            // null mType throws NullPointerException here.
            if (mType.equals("a")) {
                createCanvasA();
            } else if (mType.equals("b")) {
                createCanvasB();
            } else if (mType.equals("c")) {
                createCanvasC();
            }

        }

        // Runs once, after every frame has been saved. It passes the music path, the start time,
        // the length (both narrowed to int) and 900 to AudioMuxer.
        new AudioMuxer().createMp4FromStorage(mContext,
                mMusicPath,
                (int) mStartTime, (int) mVideoLenght, 900,
                new ProcessUpdateListener() {
                    @Override
                    public void OnProcessUpdated(int videoProgress, int audioProgress) {
                        // Maps video progress into the second half of the overall scale. For
                        // example, a video progress of 40 is reported as 50 + 20 = 70; audio
                        // progress is passed through unchanged.
                        mProcessUpdateListener.OnProcessUpdated(50 + (videoProgress / 2), audioProgress);
                    }

                    @Override
                    public void OnProcessFinish(String result) {
                        System.out.println(result);

                        mProcessUpdateListener.OnProcessFinish(result);
                    }
                });

    }

    /**
     * Number of frames saved so far. It is increased before each save, so frame files are numbered
     * from 1.
     */
    protected int mCounter;

    /**
     * Layout "a": a circular cover in the middle, dots and outward bars around it, a dark lower
     * band holding the timer and (for non-VIP users) a promotional label and logo.
     */
    private void createCanvasA() {
        Bitmap bitmap = Bitmap.createBitmap(mBmpWidth, mBmpHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        // On the 600x600 frame with size 43, the radius is 600 / 100 * 43 = 258.
        mRadius = (int) (Math.min(mBmpWidth, mBmpHeight) / 100f * mACircleRadiusSize);

        // sin(pi / 200 / 5) is about 0.00314, so 2 * 258 * 0.00314 is about 1.62, which truncates
        // to a point radius of 1.
        double sinValue = Math.sin(Math.PI / mABBarsNumber / mABBarsWidth);
        mPointRadius = Math.abs((int) (2 * mRadius * sinValue));

        // mPassedTime is formatted as zero-padded minutes and seconds. For example, 75000 ms gives
        // "01:15".
        String min = String.valueOf(mPassedTime / (1000 * 60));
        if (min.length() < 2)
            min = "0" + min;
        String sec = String.valueOf((mPassedTime / 1000) % 60);
        if (sec.length() < 2)
            sec = "0" + sec;
        mTimerStr = min + ":" + sec;

        // The width-to-height ratio of the text logo keeps its height in proportion when it is
        // scaled to the circle's width.
        final float logoRatio = (float) (mLogoTxtBmp.getWidth()) / (float) (mLogoTxtBmp.getHeight());


        // The cover is drawn into the circle's bounding square, inset by radius / 100 on each
        // side. The clip applied later keeps only its circular part visible.
        canvas.drawBitmap(mBitmap, null,
                new Rect((int) (canvas.getWidth() / 2f - mRadius + mRadius / 100f),
                        (int) (canvas.getHeight() / 2f - mRadius + mRadius / 100f),
                        (int) (canvas.getWidth() / 2f + mRadius - mRadius / 100f),
                        (int) (canvas.getHeight() / 2f + mRadius - mRadius / 100f)),
                new Paint(Paint.FILTER_BITMAP_FLAG));

        // The band starts below the centre at radius / 100 * 80 for VIP users (about 506 px) or *
        // 55 for others (about 442 px).
        canvas.drawRect(0,
                (int) (canvas.getHeight() / 2f + mRadius / 100f * (VIPController.isVIP(mActivity) ? 80 : 55)),
                canvas.getWidth(),
                canvas.getHeight(),
                mBlackTransPaint);



        // Overrides the SP size from initPainting with 19 px and turns the label colour light
        // grey, on every frame.
        mTitle1Paint.setColor(Color.argb(255, 207, 207, 207));
        final int t1fontSize = (int) (mAANTextSize * mTextSizeScaler);

        mTitle1Paint.setTextSize(t1fontSize);
        // Only non-VIP frames show the label and logo. VIPController is asked separately at each
        // check, once per element per frame.
        if (!VIPController.isVIP(mActivity))
        canvas.drawText(
                "Available Now On",
                canvas.getWidth() / 2,
                canvas.getHeight() / 2f + mRadius * 0.58F - (mTitle1Paint.descent() + mTitle1Paint.ascent()),
                mTitle1Paint);


        // The logo is 10/12 of the radius wide, centred horizontally. It sits under the label, and
        // its height follows logoRatio.
        if (!VIPController.isVIP(mActivity))
        canvas.drawBitmap(mLogoTxtBmp, null,
                new RectF((int) (canvas.getWidth() / 2f - mRadius / 12f * 5),
                        canvas.getHeight() / 2f + mRadius * 0.58F - (mTitle1Paint.descent() + mTitle1Paint.ascent()) * 1.5f,
                        (int) (canvas.getWidth() / 2f + mRadius / 12f * 5)
                        , canvas.getHeight() / 2f + mRadius * 0.58F - (mTitle1Paint.descent() + mTitle1Paint.ascent()) +
                        (mRadius / 48F * 40F / logoRatio) * 1.1f),
                mBlackTransPaint);


        // 24 px for this layout. This paint is shared with layout "b", which sets its own size.
        final float timerfontSize = mATimerTextSize * mTextSizeScaler;
        mTimerPaint.setTextSize(timerfontSize);
        mTimerPaint.setTextAlign(Paint.Align.CENTER);


        // Text metrics are used as offsets: ascent + descent is negative, so subtracting it moves
        // down. The y steps below the label block, adds half the gap left to the circle's bottom,
        // then recentres on the timer's own glyph height.
        canvas.drawText(
                mTimerStr,
                canvas.getWidth() / 2,
                (canvas.getHeight() / 2f + mRadius * 0.58F - (mTitle1Paint.descent() + mTitle1Paint.ascent()) * 2)
                        - (mTitle2Paint.descent() + mTitle2Paint.ascent()) +
                        (((canvas.getHeight() / 2f + mRadius) -
                                (canvas.getHeight() / 2f + mRadius * 0.6F - (mTitle1Paint.descent() + mTitle1Paint.ascent()) * 2 -
                                (mTitle2Paint.descent() + mTitle2Paint.ascent()))) / 2f) - ((mTimerPaint.descent() + mTimerPaint.ascent()) / 2f),
                mTimerPaint);


        // Everything drawn after this clip is kept out of the cover circle. Everything drawn
        // before it survives only inside the circle, because the background drawn next covers the
        // rest of the frame.
        Path phoneClip = new Path();
        phoneClip.addCircle(canvas.getWidth() / 2f, canvas.getHeight() / 2f, mRadius - mRadius / 100f, Path.Direction.CCW);
        canvas.clipPath(phoneClip, Region.Op.DIFFERENCE);

        // The background bitmap is stretched to the whole frame and then dimmed by the translucent
        // black paint.
        canvas.drawBitmap(mBgBmp, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mBgPaint);


        // 360 / 200 is integer division giving 1, so this draws a dot at every whole degree, 360
        // dots in all, around the circle.
        for (int i = 0; i < 360; i += 360 / mABBarsNumber) {
            canvas.drawCircle(
                    (float) (canvas.getWidth() / 2 + mRadius * Math.cos(i * Math.PI / 180)),
                    (float) (canvas.getHeight() / 2 - mRadius * Math.sin(i * Math.PI / 180)),
                    mPointRadius, mPaint);
        }


        // Each degree maps to a ring slot as 200 * i / 360. For example, 90 degrees maps to slot
        // 50 and 359 degrees to slot 199, so all indices stay in range. Several degrees share a
        // slot.
        for (int i = 0; i < 360; i += 360 / mABBarsNumber) {
            // Zero-height bars are skipped, so silent samples leave only the ring of dots.
            if (mABSrcY[mABBarsNumber * i / 360] != 0) {
                canvas.save();
                // The canvas is rotated about the centre so the bar can always be drawn as a
                // horizontal rectangle to the right. restore undoes the rotation before the next
                // degree.
                canvas.rotate(-i, canvas.getWidth() / 2, canvas.getHeight() / 2);
                canvas.drawRect(
                        canvas.getWidth() / 2 + mRadius,
                        canvas.getHeight() / 2 - mPointRadius,
                        canvas.getWidth() / 2 + mRadius + mABSrcY[mABBarsNumber * i / 360],
                        canvas.getHeight() / 2 + mPointRadius,
                        mPaint);

                canvas.drawCircle(
                        (float) (canvas.getWidth() / 2 + mRadius + mABSrcY[mABBarsNumber * i / 360]),
                        (float) (canvas.getHeight() / 2),
                        mPointRadius, mPaint);
                canvas.restore();
            }

        }


        // Saving recycles the bitmap, so nothing may draw on it after this call.
        mCounter++;
        System.out.println(mCounter);
        saveBitmapToStorage(bitmap, mCounter);
    }


    /**
     * Layout "b": the cover circle sits in the area above a bottom name card, with ring bars, a
     * timer, a translucent progress sweep and, for non-VIP users, a logo and footer.
     */
    private void createCanvasB() {
        Bitmap bitmap = Bitmap.createBitmap(mBmpWidth, mBmpHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        // Size 42 gives a radius of 600 / 100 * 42 = 252.
        mRadius = (int) (Math.min(mBmpWidth, mBmpHeight) / 100f * mBCircleRadiusSize);


        double bCircleSin = Math.sin(Math.PI / mABBarsNumber / mABBarsWidth);
        mPointRadius = Math.abs((int) (2 * mRadius * bCircleSin));

        String min = String.valueOf(mPassedTime / (1000 * 60));
        if (min.length() < 2)
            min = "0" + min;
        String sec = String.valueOf((mPassedTime / 1000) % 60);
        if (sec.length() < 2)
            sec = "0" + sec;
        mTimerStr = min + ":" + sec;

        // mPassedTime * 360 is divided by the long length using integer division, then stretched
        // by 5 percent. For example, 5000 of 30000 ms gives 60, then 63 degrees.
        mProgressDegree = mPassedTime * 360 / mVideoLenght;
        mProgressDegree = mProgressDegree * 1.05f;

        // The 5 percent stretch reaches 360 before the audio ends, so the cap keeps the sweep at
        // one full turn for the last frames.
        if (mProgressDegree > 360) {
            mProgressDegree = 360;
        }


        // Height of the area above the bottom name card
        final int topAreaHeight = (int) (canvas.getHeight() - canvas.getHeight() / 8f);
        // The top area is 600 - 600 / 8 = 525 px, so centerY is 262.5 and rad_X, computed with
        // integer division, is 262. The cover uses centerY, while the clip, dots and bars use
        // rad_X.
        final float centerY = topAreaHeight / 2f;
        final int rad_X = topAreaHeight / 2;

        // The cover is centred at (300, 262.5) in the circle's bounding square, inset by radius /
        // 100.
        canvas.drawBitmap(mBitmap, null,
                new Rect((int) (canvas.getWidth() / 2f - mRadius + mRadius / 100f),
                        (int) (centerY - mRadius + mRadius / 100f),
                        (int) (canvas.getWidth() / 2f + mRadius - mRadius / 100f),
                        (int) (centerY + mRadius - mRadius / 100f)),
                new Paint(Paint.FILTER_BITMAP_FLAG));


        // The band starts radius / 20 * 16 below the centre for VIP users (about 464 px) or * 11
        // for others (about 401 px).
        final int rect_Y_final = (int) (centerY + mRadius / 20f * (VIPController.isVIP(mActivity) ? 16 : 11F));
        canvas.drawRect(0,
                rect_Y_final,
                canvas.getWidth(),
                canvas.getHeight(),
                mBlackTransPaint);



        // A square logo about 0.34 radius wide (about 86 px), centred on the band's non-VIP top
        // edge.
        if (!VIPController.isVIP(mActivity))
        canvas.drawBitmap(mLogoBitmap, null,
                new Rect((int)  (canvas.getWidth() / 2f - mRadius * 0.17F),
                        (int) (centerY + mRadius / 20f * 11F - mRadius * 0.17F),
                        (int) (canvas.getWidth() / 2f + mRadius * 0.17F),
                        (int) (centerY + mRadius / 20f * 11F + mRadius * 0.17F)),
                null);


        // The shared timer paint is set to 20 px for this layout.
        final float timerfontSize2 = mBTimerTextSize * mTextSizeScaler;
        mTimerPaint.setTextSize(timerfontSize2);

        canvas.drawText(mTimerStr,
                canvas.getWidth() / 2,
                (centerY + mRadius / 20f * 11F - (mTitle1Paint.descent() + mTitle1Paint.ascent()) * 2)
                        - (mTitle2Paint.descent() + mTitle2Paint.ascent()) +
                        (((centerY + mRadius) -
                                (centerY + mRadius / 20f * 11F - (mTitle1Paint.descent() + mTitle1Paint.ascent()) * 2 -
                                (mTitle2Paint.descent() + mTitle2Paint.ascent()))) / 2f) - ((mTimerPaint.descent() + mTimerPaint.ascent()) / 2f),
                mTimerPaint);


        // Later layers are kept off the cover circle, so the cover and what lies inside it stay
        // visible.
        Path phoneClip2 = new Path();
        phoneClip2.addCircle(canvas.getWidth() / 2, rad_X, mRadius - mRadius / 100f, Path.Direction.CCW);
        canvas.clipPath(phoneClip2, Region.Op.DIFFERENCE);

        canvas.drawBitmap(mBgBmp, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mBgPaint);

        // The integer step of 1 draws 360 dots around the cover, as in layout "a", but centred on
        // rad_X.
        for (int i = 0; i < 360; i += 360 / mABBarsNumber) {
            canvas.drawCircle(
                    (float) (canvas.getWidth() / 2 + mRadius * Math.cos(i * Math.PI / 180)),
                    (float) (rad_X - mRadius * Math.sin(i * Math.PI / 180)),
                    mPointRadius, mPaint);
        }


        // The same degree-to-slot mapping and rotate-then-draw steps as layout "a", pivoting on
        // (300, rad_X).
        for (int i = 0; i < 360; i += 360 / mABBarsNumber) {
            if (mABSrcY[mABBarsNumber * i / 360] != 0) {
                canvas.save();
                canvas.rotate(-i, canvas.getWidth() / 2, rad_X);
                canvas.drawRect(
                        canvas.getWidth() / 2 + mRadius,
                        rad_X - mPointRadius,
                        canvas.getWidth() / 2 + mRadius + mABSrcY[mABBarsNumber * i / 360],
                        rad_X + mPointRadius,
                        mPaint);


                canvas.drawCircle(
                        (float) (canvas.getWidth() / 2 + mRadius + mABSrcY[mABBarsNumber * i / 360]),
                        (float) (rad_X),
                        mPointRadius, mPaint);
                canvas.restore();
            }
        }


        // The alpha is set again each frame so that later colour changes cannot change the sweep's
        // transparency.
        mMusicProgressPaint.setAlpha(90);
        // A pie wedge from 270 degrees (straight up) sweeping clockwise by mProgressDegree. Its
        // oval extends a radius past the frame on every side, so the wedge fills the whole visible
        // sector outside the clipped cover.
        canvas.drawArc(new RectF(-mRadius,
                        -mRadius,
                        canvas.getWidth() + mRadius,
                        topAreaHeight + mRadius),
                270, mProgressDegree, true, mMusicProgressPaint);


        // Names use 24 px, left-aligned, so the two parts can be placed one after the other by
        // measuring them.
        final float singerAndSongNamefontSize = mBSingerAndSongNameTextSize * mTextSizeScaler;
        mSingerAndSongNamePaint.setTextAlign(Paint.Align.LEFT);
        mSingerAndSongNamePaint.setTypeface(mArialBdTf);


        mSingerAndSongNamePaint.setColor(Color.WHITE);
        mFooterPaint.setTextSize(mBANTextSize * mTextSizeScaler);
        mSingerAndSongNamePaint.setTextSize(singerAndSongNamefontSize);


        // The name card runs from 7/8 of the height past the bottom edge, so only its top corners
        // appear rounded.
        canvas.drawRoundRect(new RectF(canvas.getWidth() / 20f, canvas.getHeight() - (canvas.getHeight() / 8f), canvas.getWidth() - (canvas.getWidth() / 20f), canvas.getHeight() + (canvas.getWidth() / 20f)),
                canvas.getWidth() / 20f, canvas.getWidth() / 20f,
                mBlackTransPaint);

        // The singer is placed so that the combined width of singer plus " | song" is centred. VIP
        // frames lift the line further (factor 2.2 instead of 1.5) into the space the footer would
        // use.
        canvas.drawText(mSingerName,
                (canvas.getWidth() - (mSingerAndSongNamePaint.measureText(mSingerName) + mSingerAndSongNamePaint.measureText(" | " + mSongName))) / 2F,
                canvas.getHeight() - (canvas.getHeight() / 9f) - ((mSingerAndSongNamePaint.descent() + mSingerAndSongNamePaint.ascent()) * (VIPController.isVIP(mActivity) ? 2.2f : 1.5f)),
                mSingerAndSongNamePaint);

        // The song part switches to the regular face and the bar colour. It starts right after the
        // singer's measured width.
        mSingerAndSongNamePaint.setTypeface(mArialTf);

        mSingerAndSongNamePaint.setColor(mColor);
        canvas.drawText(" | " + mSongName,
                mSingerAndSongNamePaint.measureText(mSingerName) +
                        (canvas.getWidth() - (mSingerAndSongNamePaint.measureText(mSingerName) + mSingerAndSongNamePaint.measureText(" | " + mSongName))) / 2F,
                canvas.getHeight() - (canvas.getHeight() / 9f) - ((mSingerAndSongNamePaint.descent() + mSingerAndSongNamePaint.ascent()) * (!VIPController.isVIP(mActivity) ? 1.5f : 2.2f)),
                mSingerAndSongNamePaint);


        // The line colour and a 1 px width are set again each frame, since the shared paint keeps
        // whatever the previous frame left.
        mLinePaint.setColor(mColor);
        mLinePaint.setStrokeWidth(1f * mTextSizeScaler);

        // The footer text is framed by two lines drawn at 1/7 and 6/7 of the width, for non-VIP
        // frames only.
        if (!VIPController.isVIP(mActivity))
        canvas.drawLine(canvas.getWidth() / 7f,
                canvas.getHeight() - (canvas.getWidth() / 59f),
                canvas.getWidth() - (canvas.getWidth() / 7f),
                canvas.getHeight() - (canvas.getWidth() / 59f),
                mLinePaint);

        // The footer text is drawn with mFooterPaint at mBANTextSize, 12 px.
        if (!VIPController.isVIP(mActivity))
        canvas.drawText("AVAILABLE NOW ON RALDEBEX WEBSITE & APP",
                canvas.getWidth() / 2f,
                canvas.getHeight() - (canvas.getWidth() / 60f) - (canvas.getWidth() / 120f),
                mFooterPaint);

        if (!VIPController.isVIP(mActivity))
        canvas.drawLine(canvas.getWidth() / 7f,
                (canvas.getHeight() - (canvas.getWidth() / 59f) - (canvas.getWidth() / 120f) * 2) + (mFooterPaint.descent() + mFooterPaint.ascent()),
                canvas.getWidth() - (canvas.getWidth() / 7f),
                (canvas.getHeight() - (canvas.getWidth() / 59f) - (canvas.getWidth() / 120f) * 2) + (mFooterPaint.descent() + mFooterPaint.ascent()),
                mLinePaint);



        // Saving recycles the bitmap, so nothing may draw on it after this call.
        mCounter++;
        System.out.println(mCounter);
        saveBitmapToStorage(bitmap, mCounter);

    }


    /**
     * Layout "c": a square cover with rounded corners near the top of a coloured card, rows of
     * linear bars on three sides, singer and song names below, and for non-VIP users a logo and
     * footer.
     */
    private void createCanvasC() {
        Bitmap bitmap = Bitmap.createBitmap(mBmpWidth, mBmpHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // On a 600 px frame, 300 + 60 - 42.86 is about 317.14. The cover spans x 141.43 to 458.57
        // and y 42.86 to 360, which makes it a square of that side.
        float smallScreenLimit = canvas.getHeight() / 2f + canvas.getHeight() / 10f - canvas.getHeight() / 14f;


        // The radius is fixed at 42 percent, 252 px, and is used here only to size mPointRadius.
        mRadius = (int) (Math.min(mBmpWidth, mBmpHeight) / 100f * 42F);

        // sin(pi / 142 / 7) is about 0.00316, so 2 * 252 * 0.00316 is about 1.59, which truncates
        // to 1.
        double cSin = Math.sin(Math.PI / (float) mCBarsNumber / 7);
        mPointRadius = Math.abs((int) (2 * mRadius * cSin));


        //Draw Cover
        canvas.drawBitmap(mBitmap, null,
                new Rect((int) ((canvas.getWidth() - smallScreenLimit) / 2f),
                        (int) (canvas.getHeight() / 14f),
                        (int) (canvas.getWidth() - (canvas.getWidth() - smallScreenLimit) / 2f),
                        (int) (canvas.getHeight() / 2f + canvas.getHeight() / 10f)),
                new Paint(Paint.FILTER_BITMAP_FLAG));


        // The clip matches the cover square with corners of width / 40, so the background, card
        // and bars never paint over the cover.
        Path phoneClip = new Path();
        phoneClip.addRoundRect(new RectF(
                (canvas.getWidth() - smallScreenLimit) / 2f,
                (canvas.getHeight() / 14f),
                canvas.getWidth() - (canvas.getWidth() - smallScreenLimit) / 2f,
                canvas.getHeight() / 2f + canvas.getHeight() / 10f), canvas.getWidth() / 40f, canvas.getWidth() / 40f, Path.Direction.CCW);
        canvas.clipPath(phoneClip, Region.Op.DIFFERENCE);

        //Draw Background
        canvas.drawBitmap(mBgBmp, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        // Changes the shared paint for good, to white at alpha 40. Every later frame of this
        // layout reuses the same settings.
        mBgPaint.setColor(Color.WHITE);
        mBgPaint.setAlpha(40);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mBgPaint);


        // The card spans x 10 to 590 and y 75 to 300 + 210 = 510, filled with the custom
        // background colour.
        canvas.drawRoundRect(new RectF(
                canvas.getWidth() / 60f,
                (canvas.getHeight() / 8f),
                (canvas.getWidth() - canvas.getWidth() / 60f),
                (canvas.getHeight() / 2f + (canvas.getHeight() / 60f) * 21f)),

                canvas.getHeight() / 40f, canvas.getHeight() / 40f, mDarkBgPaint);


        // The logo sits below the card, x 261 to 339 and y 516 to 594.
        if (!VIPController.isVIP(mActivity))
        canvas.drawBitmap(
                mLogoBitmap, null,
                new Rect(
                        (int) (canvas.getWidth() * 0.435f),
                        (int) (canvas.getHeight() / 2f + (canvas.getHeight() / 100f) * 36F),
                        (int) (canvas.getWidth() * 0.565f),
                        (int) (canvas.getHeight() - (canvas.getHeight() / 100f) * 1F)),
                mBlackTransPaint);


        // The footer lines use a 1 px stroke. The bar width is set later, after the footer has
        // been drawn.
        mLinearBarPaint.setStrokeWidth(1f * mTextSizeScaler);
        System.out.println("footer : " + mCANTextSize + " - " + mTextSizeScaler + " - " + (int) (mCANTextSize * mTextSizeScaler));
        // The footer text uses mCANTextSize, 12 px.
        mFooterBPaint.setTextSize(mCANTextSize * mTextSizeScaler);

        //Footer line
        if (!VIPController.isVIP(mActivity))
        canvas.drawLine(canvas.getWidth() / 10f,
                (((canvas.getHeight() / 2f + (canvas.getHeight() / 60f) * 21f)) - (canvas.getWidth() / 34f)),
                canvas.getWidth() - (canvas.getWidth() / 10f),
                (((canvas.getHeight() / 2f + (canvas.getHeight() / 60f) * 21f)) - (canvas.getWidth() / 34f)),
                mLinearBarPaint);


        //Footer text
        if (!VIPController.isVIP(mActivity))
        canvas.drawText("AVAILABLE NOW ON RALDEBEX WEBSITE & APP",
                canvas.getWidth() / 2f,
                (((canvas.getHeight() / 2f + (canvas.getHeight() / 60f) * 21f)) - (canvas.getWidth() / 25f)),
                mFooterBPaint);



        //Footer second line
        if (!VIPController.isVIP(mActivity))
        canvas.drawLine(canvas.getWidth() / 10f,
                ((((canvas.getHeight() / 2f + (canvas.getHeight() / 60f) * 21f)) - (canvas.getWidth() / 20f)) + (mFooterBPaint.descent() + mFooterBPaint.ascent())),
                canvas.getWidth() - (canvas.getWidth() / 10f),
                ((((canvas.getHeight() / 2f + (canvas.getHeight() / 60f) * 21f)) - (canvas.getWidth() / 20f)) + (mFooterBPaint.descent() + mFooterBPaint.ascent())),
                mLinearBarPaint);


        // Excludes everything from y = 300 + 240 = 540 to the bottom edge, so no bar can overlap
        // the logo strip.
        Path phoneClip2 = new Path();
        phoneClip2.addRoundRect(new RectF(
                0,
                (canvas.getHeight() / 2f + (canvas.getHeight() / 30F) * 12F),
                canvas.getWidth(),
                canvas.getHeight()), 1, 1, Path.Direction.CCW);
        canvas.clipPath(phoneClip2, Region.Op.DIFFERENCE);

        // Bars are 3 px wide. This width also changes the radius of the round end caps.
        mLinearBarPaint.setStrokeWidth(mCBarsWidth * mTextSizeScaler);
        // The bars share 96 percent of the width. With 142 bars: (576 - 426) / 142 is about 1.06
        // px of gap, so each bar starts about 4.06 px after the previous one. The first starts at
        // x = 600 / 40 = 15 (integer division).
        float linearBarSpace = (canvas.getWidth() * 96F / 100F - mLinearBarPaint.getStrokeWidth() * mCBarsNumber) / mCBarsNumber;


        // Left group: bars 0 to 27 (142 * 20 / 100 = 28), centred vertically at y = 210 with a
        // full mSrcY height and round caps at both ends.
        for (int i = 0; i < mCBarsNumber * 20 / 100; i++) {
            canvas.drawLine(i * (mLinearBarPaint.getStrokeWidth() + linearBarSpace) + canvas.getWidth() / 40,
                    (canvas.getHeight() * 35 / 100) - mSrcY[i] / 2f,
                    i * (mLinearBarPaint.getStrokeWidth() + linearBarSpace) + canvas.getWidth() / 40,
                    (canvas.getHeight() * 35 / 100) + mSrcY[i] / 2f,
                    mLinearBarPaint);
            canvas.drawCircle(i * (mLinearBarPaint.getStrokeWidth() + linearBarSpace) + canvas.getWidth() / 40,
                    (canvas.getHeight() * 35 / 100) - mSrcY[i] / 2f,
                    mLinearBarPaint.getStrokeWidth() / 2f,
                    mLinearBarPaint);
            canvas.drawCircle(i * (mLinearBarPaint.getStrokeWidth() + linearBarSpace) + canvas.getWidth() / 40,
                    (canvas.getHeight() * 35 / 100) + mSrcY[i] / 2f,
                    mLinearBarPaint.getStrokeWidth() / 2f,
                    mLinearBarPaint);

        }

        // Middle group: bars 32 to 108, from 142 * 21 / 100 + 3 up to but not including 142 * 80 /
        // 100 - 4. They hang down from y = 372 at a quarter of their height, drawn at alpha 220,
        // below the cover.
        for (int i = mCBarsNumber * 21 / 100 + 3; i < mCBarsNumber * 80 / 100 - 4; i++) {
            mLinearBarPaint.setAlpha(220);
            canvas.drawLine(i * (mLinearBarPaint.getStrokeWidth() + linearBarSpace) + canvas.getWidth() / 40,
                    (canvas.getHeight() * 62 / 100),
                    i * (mLinearBarPaint.getStrokeWidth() + linearBarSpace) + canvas.getWidth() / 40,
                    (canvas.getHeight() * 62 / 100) + mSrcY[i] / 4f,
                    mLinearBarPaint);
            canvas.drawCircle(i * (mLinearBarPaint.getStrokeWidth() + linearBarSpace) + canvas.getWidth() / 40,
                    (canvas.getHeight() * 62 / 100) + mSrcY[i] / 4f,
                    mLinearBarPaint.getStrokeWidth() / 2f,
                    mLinearBarPaint);
        }

        // Right group: bars 113 to 141, back at full alpha and centred at y = 210. This also
        // leaves the paint at 255 for the next frame's left group.
        for (int i = mCBarsNumber * 80 / 100; i < mCBarsNumber; i++) {
            mLinearBarPaint.setAlpha(255);
            canvas.drawLine(i * (mLinearBarPaint.getStrokeWidth() + linearBarSpace) + canvas.getWidth() / 40,
                    (canvas.getHeight() * 35 / 100) - mSrcY[i] / 2f,
                    i * (mLinearBarPaint.getStrokeWidth() + linearBarSpace) + canvas.getWidth() / 40,
                    (canvas.getHeight() * 35 / 100) + mSrcY[i] / 2f,
                    mLinearBarPaint);

            canvas.drawCircle(i * (mLinearBarPaint.getStrokeWidth() + linearBarSpace) + canvas.getWidth() / 40,
                    (canvas.getHeight() * 35 / 100) - mSrcY[i] / 2f,
                    mLinearBarPaint.getStrokeWidth() / 2f,
                    mLinearBarPaint);

            canvas.drawCircle(i * (mLinearBarPaint.getStrokeWidth() + linearBarSpace) + canvas.getWidth() / 40,
                    (canvas.getHeight() * 35 / 100) + mSrcY[i] / 2f,
                    mLinearBarPaint.getStrokeWidth() / 2f,
                    mLinearBarPaint);

        }

        // The singer's name uses 24 px in the regular face.
        mTitle2Paint.setTextSize(mCSingerTextSize * mTextSizeScaler);
        mTitle2Paint.setTypeface(mArialTf);


        // The singer sits at 300 + 6 * 19 = 414 px, or 438 px for VIP frames where no footer is
        // drawn.
        canvas.drawText(mSingerName,
                canvas.getWidth() / 2f,
                canvas.getHeight() / 2f + (canvas.getHeight() / 100f) * (VIPController.isVIP(mActivity) ? 23 : 19),
                mTitle2Paint);

        // The song title uses 30 px in bold. This leaves the shared paint bold and 30 px when the
        // method returns.
        mTitle2Paint.setTextSize(mCSongTextSize * mTextSizeScaler);

        mTitle2Paint.setTypeface(mArialBdTf);


        canvas.drawText(mSongName,
                canvas.getWidth() / 2f,
                canvas.getHeight() / 2f + (canvas.getHeight() / 100f) * (VIPController.isVIP(mActivity) ? 29 : 24),
                mTitle2Paint);

        // Drawn after the cover clip, so this filled rounded rectangle shows only as a 10 px
        // border around the cover.
        canvas.drawRoundRect(new RectF((canvas.getWidth() - smallScreenLimit) / 2f - canvas.getWidth() / 60f,
                        (canvas.getHeight() / 14f) - canvas.getWidth() / 60f,
                        canvas.getWidth() / 60f + canvas.getWidth() - (canvas.getWidth() - smallScreenLimit) / 2f,
                        canvas.getHeight() / 2f + canvas.getHeight() / 10f + canvas.getWidth() / 60f),
                canvas.getWidth() / 40f, canvas.getWidth() / 40f,
                mTimerPaint);


        // Saving recycles the bitmap, so nothing may draw on it after this call.
        mCounter++;
        System.out.println(mCounter);
        saveBitmapToStorage(bitmap, mCounter);
    }


    /**
     * Writes the frame as "<i>.jpg" in the working JPEG folder and then recycles the bitmap.
     * Callers must not touch bmp after this call.
     */
    private void saveBitmapToStorage(final Bitmap bmp, final int i) {


        if (i % 10 == 0) {

        }

        // Frame numbers become file names. A later run with the same numbers overwrites the
        // earlier files.
        String filename = i + ".jpg";
        File sd = new File(Environment.getExternalStorageDirectory() + "/raldebexJpgs");
        File destination = new File(sd, filename);

        // Any earlier file with the same name is deleted before a new one is created. A failure to
        // create is only printed, and writing is still attempted.
        if (destination.exists())
            destination.delete();
        try {
            destination.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream out = new FileOutputStream(destination);
            // Quality 100 gives the highest JPEG quality. Any exception while writing is printed
            // and the frame is skipped, with no retry.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Frees the pixel memory straight away, so the one-bitmap-per-sample loop does not hold
        // many frames at once.
        bmp.recycle();
    }


    /**
     * The sweep angle for layout "b", in degrees from 0 to 360. createCanvasB sets it again at the
     * start of each frame.
     */
    private float mProgressDegree;


    private void loadFfmpeg(Context context) {
    }


}
