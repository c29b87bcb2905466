/*
 * Activity base that tracks whether it is between onStart and onStop and wraps window, status bar,
 * navigation bar and lock-screen settings for subclasses. Bar heights come from Utility, with a
 * second Utility method as a fallback for the status bar. System services are fetched through two
 * getters, which isScreenOn and isDeviceLocked call again on every check.
 */
package com.raldebex.app.activity.parent;

import android.app.KeyguardManager;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.raldebex.app.utils.Utility;

import javax.annotation.Nonnull;

public class AppCompatActivityPrime extends AppCompatActivity {
    protected boolean isActive = false;

    @Override
    protected void onStart() {
        super.onStart();

        // True from onStart until onStop, so subclasses can skip UI work while the activity is
        // stopped.
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        isActive = false;
    }

    /**
     * 화면 회전이 가능하다. (방향 Sensor를 따라감)
     * 화면 회전을 막으려면 {@link #setScreenOrientation} 사용
     */
    protected void setScreenOrientationSensor() {
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * 화면 방향을 지정한다.
     */
    protected void setScreenOrientation(int screenOrientation) {
        setRequestedOrientation(screenOrientation);
    }

    protected void removeTranslucent() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    /**
     * Status bar를 반투명(translucent)으로 설정.
     */
    protected void addTranslucent()
    {
        getWindow().addFlags(0x04000000);
    }

    /**
     * Status bar의 color 설정
     */
    protected void setStatusBarColor(int color)
    {
        Window window = getWindow();
        // Translucent status is cleared first, otherwise the color set below is not drawn. The
        // window must also draw system bar backgrounds for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    protected void removeStatusBarAndNavigationBarBackground() {
        getWindow().setFlags(512, 512);
    }

    protected void setNavigationBarColor(int color) {
        getWindow().setNavigationBarColor(color);
    }

    protected int getNavigationBarHeight() {
        return Utility.getNavigationBarHeight(this);
    }

    protected void setWindowBackground(@Nonnull Drawable drawable) {
        getWindow().setBackgroundDrawable(drawable);
        // Also makes the navigation bar transparent so the new background shows behind it.
        setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Status bar 높이 반환
     */
    protected int getStatusBarHeight()
    {
        int statusBarHeight = Utility.getStatusBarHeight(AppCompatActivityPrime.this);
        // A result of zero or less means the first lookup gave nothing usable, so a 0 from
        // getStatusBarHeight falls through to getStatusBarHeightPrime.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        } else {
            return Utility.getStatusBarHeightPrime(AppCompatActivityPrime.this);
        }
    }

    protected void enableShowWhenLocked() {
        // setShowWhenLocked exists only from API 27; the window flags below are still added on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }

        final Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
    }

    protected boolean isScreenOn() {
        final PowerManager powerManager = getPowerManager();
        // isInteractive tells whether the device is ready for user interaction, which is what
        // counts as screen on here.
        return powerManager.isInteractive();
    }

    protected boolean isDeviceLocked() {
        final KeyguardManager keyguardManager = getKeyguardManager();
        // True while the keyguard is showing and restricts input.
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    protected PowerManager getPowerManager() {
        return (PowerManager) getSystemService(POWER_SERVICE);
    }

    protected KeyguardManager getKeyguardManager() {
        return (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
    }
}
