/*
 * Static helpers with no shared state, used across the app. They cover an inclusive random number,
 * whole-day gaps between dates, drawing a view into a bitmap and opening a page link with a web
 * fallback. They also show screen details as toasts, detect large screens and check email syntax
 * and empty strings. Every method that touches the UI or resources needs a Context or View from
 * the caller.
 */
package com.veltato.millionairequiz.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Both ends are included: for min 1 and max 4, nextInt(4) gives 0 to 3, which is shifted to 1
     * to 4; if max is less than min, the bound is 0 or less and nextInt throws
     * IllegalArgumentException.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Counts whole 24-hour periods, with no regard for calendar days or argument order because of
     * the abs; for example, 47 hours apart gives 1.
     */
    public static int getDaysBetweenDates(Date start, Date end) {
        /* In days */
        Calendar sDate = Calendar.getInstance();
        sDate.setTime(start);

        Calendar eDate = Calendar.getInstance();
        eDate.setTime(end);

        long milis1 = sDate.getTimeInMillis();
        long milis2 = eDate.getTimeInMillis();

        long diff = Math.abs(milis2 - milis1);
        // Integer division drops the remainder; 24*60*60*1000 = 86400000 fits in an int, so the
        // constant does not overflow.
        long days = diff / (24 * 60 * 60 * 1000);

        return (int) days;
    }

    /**
     * The view must already be laid out; a width or height of 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap takeScreenshot(View rootView){
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;
    }

    public static void launchFacebookPage(Context context, String fbLink, String fbId) {
        String urlFb = "fb://page/" + fbId;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlFb));

        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept a plain startActivity call, which
        // is how the intent is started below.
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() == 0) {
            // no app handles the fb:// link, fall back to the web page
            intent.setData(Uri.parse(fbLink));
        }

        // If neither URI has a handler, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }

    public static void showDeviceDetail(Context context) {
        String density = "Density: " + getDensityName(context);
        String smallestWidth = "Smallest Width: " + getSmallestScreenWidthDp(context) + "dp";
        String height = "Height: " + getHeightDp(context) + "dp";

        // The three short toasts queue and show one after another.
        Toast.makeText(context, density, Toast.LENGTH_SHORT).show();
        Toast.makeText(context, smallestWidth, Toast.LENGTH_SHORT).show();
        Toast.makeText(context, height, Toast.LENGTH_SHORT).show();
    }

    private static String getDensityName(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Thresholds are checked from highest to lowest, so the first match wins: a density of
        // 2.625 returns "xhdpi", and anything below 1.0 returns "ldpi".
        if (density >= 4.0) {
            return "xxxhdpi";
        }
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        if (density >= 1.0) {
            return "mdpi";
        }
        return "ldpi";
    }

    private static int getSmallestScreenWidthDp(Context context) {
        Configuration config = context.getResources().getConfiguration();
        int smallestScreenWidth = config.smallestScreenWidthDp;
        return smallestScreenWidth;
    }

    private static int getHeightDp(Context context) {
        Configuration config = context.getResources().getConfiguration();
        int height = config.screenHeightDp;
        return height;
    }

    public static boolean isTablet(Context context) {
        // Large and xlarge screens both count as tablets.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                            "\\@" +
                            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                            "(" +
                            "\\." +
                            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                            ")+"
            );

    public static boolean isEmailAddressValid(String emailAddress){
        // matches() needs the whole string to fit the pattern; a null argument throws
        // NullPointerException.
        return EMAIL_ADDRESS_PATTERN.matcher(emailAddress).matches();
    }

    public static boolean isEmptyString(String mStr) {
        // True for null or "", but false for a string of only spaces.
        return mStr == null || mStr.equals("");
    }
}
