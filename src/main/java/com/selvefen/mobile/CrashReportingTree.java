/*
 * A Timber tree that forwards only error-level log calls to Embrace as error reports. It attaches
 * the priority, tag, message and throwable as properties; every other priority is dropped.
 */
package com.selvefen.mobile;

import android.util.Log;

import io.embrace.android.embracesdk.Embrace;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/** A tree which logs important information for crash reporting. */
class CrashReportingTree extends Timber.Tree {

  private static final String EMBRACE_KEY_PRIORITY = "priority";
  private static final String EMBRACE_KEY_TAG = "tag";
  private static final String EMBRACE_KEY_MESSAGE = "message";
  private static final String EMBRACE_KEY_THROWABLE = "throwable";

  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    if (priority == Log.ERROR) {
      // An error logged without a throwable gets an Exception built from the message, so each
      // report still carries a stack trace.
      if(t == null){
        t = new Exception(message);
      }

      Map<String, Object> itemInfo = new HashMap<>();
      itemInfo.put(EMBRACE_KEY_PRIORITY, priority);
      itemInfo.put(EMBRACE_KEY_TAG, tag);
      itemInfo.put(EMBRACE_KEY_MESSAGE, message);
      itemInfo.put(EMBRACE_KEY_THROWABLE, t);
      Embrace.getInstance().logError(message, itemInfo, true);
    }
  }
}
