/*
 * Static helpers shared across the app: grabbing a frame from a video, checking the network,
 * steering an intent to one package, and reading and writing typed values in one private
 * preference file. Others build dialog themes and fonts, show one shared progress dialog, format
 * times and make FileProvider Uris. The only mutable state kept between calls is the static
 * progressDialog.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.ContextThemeWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Utils {
	/**
	 * The one dialog that progressDialog and progressDialogDismiss share; each progressDialog call
	 * replaces it.
	 */
	public static ProgressDialog progressDialog;
	public static String TAG = "Utils";

	public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
		Bitmap bitmap = null;
		try {
			MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
					mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
				else
					mediaMetadataRetriever.setDataSource(videoPath);
				// The time is in microseconds, so this asks for the frame nearest 1 µs, the start
				// of the video; getFrameAtTime can return null, and that null is returned.
				bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
			} finally {
				if (mediaMetadataRetriever != null) {
					mediaMetadataRetriever.release();
				}
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
		}
	}

	/**
	 * Returns true when the mobile network is connected or connecting, or else when Wi-Fi is. A
	 * missing ConnectivityManager, or any exception during the checks, gives false.
	 */
	public static boolean isInternetConnected(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo mMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (mMobile != null && mMobile.isConnectedOrConnecting()) {
					return true;
				} else if (context != null && mWifi.isConnectedOrConnecting()) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			Debug.PrintException(e);
		}
		return false;
	}


	/**
	 * Sets the intent's package to the first matching activity whose lowercased package name
	 * starts with prefix, and leaves the intent unchanged when none match. Because names are
	 * lowercased first, a prefix containing capitals never matches.
	 */
	public static void filterByPackageName(Context context, Intent intent, String prefix) {
		List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(intent, 0);
		for (ResolveInfo info : matches) {
			Debug.e("packageName:", "" + info.activityInfo.packageName.toLowerCase());
			if (info.activityInfo.packageName.toLowerCase().startsWith(prefix)) {
				intent.setPackage(info.activityInfo.packageName);
				break;
			}
		}
	}

	/**
	 * Every preference helper uses one private file named after the app's package. apply updates
	 * memory at once and writes to disk in the background, and a failed write is only printed.
	 */
	public static void setPref(Context c, String pref_variable, String valu) {
		SharedPreferences.Editor prefs;
		try {
			prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit();
			prefs.putString(pref_variable, valu);
			prefs.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The overload is picked by the type of the default. A key stored with another type makes
	 * SharedPreferences throw ClassCastException, which is not caught here, so each key must keep
	 * one type.
	 */
	public static String getPref(Context c, String pref_variable, String default_value) {
		SharedPreferences prefs;
		prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
		return prefs.getString(pref_variable, default_value);
	}

	public static void setPref(Context c, String pref_variable, int valu) {
		SharedPreferences.Editor prefs;
		try {
			prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit();
			prefs.putInt(pref_variable, valu);
			prefs.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int getPref(Context c, String pref_variable, int default_value) {
		SharedPreferences prefs;
		prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
		return prefs.getInt(pref_variable, default_value);
	}

	public static void setPref(Context c, String pref_variable, long valu) {
		SharedPreferences.Editor prefs;
		try {
			prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit();
			prefs.putLong(pref_variable, valu);
			prefs.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static long getPref(Context c, String pref_variable, long default_value) {
		SharedPreferences prefs;
		prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
		return prefs.getLong(pref_variable, default_value);
	}

	public static void setPref(Context c, String pref_variable, Boolean valu) {
		SharedPreferences.Editor prefs;
		try {
			prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit();
			prefs.putBoolean(pref_variable, valu);
			prefs.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean getPref(Context c, String pref_variable, Boolean default_value) {
		SharedPreferences prefs;
		prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
		return prefs.getBoolean(pref_variable, default_value);
	}

	public static void delPref(Context c, String pref_variable) {
		SharedPreferences.Editor prefs;
		try {
			prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit();
			prefs.remove(pref_variable);
			prefs.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes every key in the app's preference file, not only the keys set through these helpers.
	 */
	public static void ClearAllPreference(Context c) {
		SharedPreferences.Editor prefs;
		try {
			prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit();
			prefs.clear();
			prefs.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("ResourceType")
	public static ContextThemeWrapper GetDialogContext(Activity ma) {
		ContextThemeWrapper ctw = null;
		// Uses the Holo light dialog theme without an action bar from API 11 up, and the older
		// light no-title theme below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ctw = new ContextThemeWrapper(ma, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		} else {
			ctw = new ContextThemeWrapper(ma, android.R.style.Theme_Light_NoTitleBar);
		}
		return ctw;
	}

	/**
	 * Loads fonts/font1.ttf from assets; when it cannot be loaded, the error is printed and null
	 * is returned, so callers must handle null.
	 */
	public static Typeface getHINDIFont(Context context) {
		Typeface typeface = null;
		try {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font1.ttf");
		} catch (Exception e) {
			Debug.PrintException(e);
		}
		return typeface;
	}


	public static void progressDialog(Activity mActivity) {
		// A dialog still showing from an earlier call is dismissed first, so at most one from this
		// helper is on screen.
		if (progressDialog != null)
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		progressDialog = new ProgressDialog(mActivity);
		progressDialog.setTitle(null);
		// Touches outside the dialog do not dismiss it, but back still can, since it stays
		// cancelable.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
	}

	public static void progressDialogDismiss() {
		if (progressDialog != null)
			if (progressDialog.isShowing())
				progressDialog.dismiss();
	}

	/**
	 * Formats with the default locale and time zone; a bad pattern makes the constructor throw,
	 * and an empty string is returned.
	 */
	public static String format(long timeinmilis, String Patern) {
		try {
			return new SimpleDateFormat(Patern, Locale.getDefault()).format(new Date(timeinmilis));
		} catch (Exception e) {
			Debug.PrintException(e);
			return "";
		}
	}

	/**
	 * A content Uri for the file at path, served by the app's FileProvider, so that the app a
	 * file is shared with can open it.
	 */
	public static Uri getFileUri(Context context, String path) {
		// The authority is the package name plus ".fileprovider"; FileProvider throws
		// IllegalArgumentException when the file lies outside the paths that provider is set up to
		// serve.
		return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
	}
}
