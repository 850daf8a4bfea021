/*
 * Static helpers for game graphics and background music: decoding every image in an asset folder,
 * turning a drawable resource into a bitmap, and starting or stopping the music service. Whether
 * music is wanted is kept as a boolean in a private preferences file. turnMusicOn and turnMusicOff
 * save that flag before starting or stopping the service. Each start path first scans the running
 * services and skips the start when the service is already running.
 */
package com.dorredor.android.sydarex.gamification.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.dorredor.android.sydarex.ui.gamification.service.BackGroundMusicService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Utils {


    /**
     * Serves as both the preferences file name and the key of the music flag inside it.
     */
    public static final String VOLUME = "volume";

    public static List<Bitmap> getBitmapsFromAssetFolder(Context context, String folderPath) {
        List<Bitmap> bitmaps = new ArrayList<>();

        // One try covers the whole loop, so an IOException on any file stops the scan and returns
        // the bitmaps decoded up to that point.
        try {
            AssetManager am = context.getAssets();
            String[] fileList = am.list(folderPath);
            for (String fileName : fileList) {
                try (InputStream is = am.open(folderPath + "/" + fileName)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    // decodeStream yields null for files it cannot decode as images, and those
                    // files are skipped, not added.
                    if (bitmap != null)
                        bitmaps.add(bitmap);
                }
            }
        } catch (IOException e) {
            Timber.e(e);
        }

        return bitmaps;
    }

    public static Bitmap getBitmapFromResource(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // A BitmapDrawable already holds a bitmap and it is returned as is; any other drawable is
        // drawn onto a new ARGB_8888 bitmap sized to the drawable's intrinsic width and height.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static void stopMusicService(Context context){
        context.stopService(new Intent(context, BackGroundMusicService.class));
    }

    public static void startMusicService(Context context) {
        // Skipping the start when the service is found running avoids sending it another start
        // intent.
        if (!isMyServiceRunning(BackGroundMusicService.class, context)) {
            context.startService(new Intent(context, BackGroundMusicService.class));
         }
    }

    private static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for all running services; a match is a service whose class name
        // equals the fully qualified name of serviceClass.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    public static void turnMusicOff(Context context){
        // The flag is saved first, then a stop is sent whether or not the service is running.
        setBackgroundSound(context, false);
        context.stopService(new Intent(context, BackGroundMusicService.class));
    }

    public static void turnMusicOn(Context context){
        setBackgroundSound(context, true);
        if (!isMyServiceRunning(BackGroundMusicService.class, context)) {
            context.startService(new Intent(context, BackGroundMusicService.class));
        }
    }


    public static void setBackgroundSound(Context context, Boolean gamevolume) {
        SharedPreferences sharedPref = context.getSharedPreferences(VOLUME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(VOLUME, gamevolume);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getBackgroundSound sees the new value immediately.
        editor.apply();
    }

    public static Boolean getBackgroundSound(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(VOLUME, Context.MODE_PRIVATE);

        // With no saved value the result is true, so music counts as on until it is turned off.
        return sharedPref.getBoolean(VOLUME, true);
    }



}
