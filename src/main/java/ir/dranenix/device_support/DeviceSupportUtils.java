/*
 * Holds a static check of the running build, read from the android.os.Build fields.
 */
package ir.dranenix.device_support;

import android.os.Build;

public class DeviceSupportUtils {

    /**
     * True on Huawei devices running Android 5.0/5.1 (Lollipop).
     */
    public static boolean isLolliPopHuawei() {
        // API levels 21 and 22 both count. The manufacturer must equal "huawei" apart from case,
        // so a name with extra words does not match.
        return (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
                && "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
