/*
 * Thin wrappers over android.util.Log, one per level, that pass the caller's tag and message
 * through unchanged, plus two helpers for exceptions.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Debug {

  public static void e(String TAGs, String message) {
    Log.e(TAGs, message);

  }

  public static void i(String TAGs, String message) {
    Log.i(TAGs, message);

  }

  public static void w(String TAGs, String message) {
    Log.w(TAGs, message);
  }

  public static void d(String TAGs, String message) {
    Log.d(TAGs, message);
  }

  public static void v(String TAGs, String message) {
    Log.v(TAGs, message);
  }

  public static void printStackTrace(Context context, String tag, Exception e) {
    // With a network connected, the trace is written into a string through a PrintWriter; without
    // one, it goes to standard error.
    if (Utils.isInternetConnected(context)) {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      e.printStackTrace(pw);
      final String sStackTrace = sw.toString(); // stack trace as a string
      pw.close();
    } else
      e.printStackTrace();
  }
  public static void PrintException(Exception e) {
    e.printStackTrace();
  }

}
