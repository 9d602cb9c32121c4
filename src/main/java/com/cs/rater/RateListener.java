package com.cs.rater;

import android.support.v4.app.DialogFragment;

/**
 * Dialog outcomes reported by AppRater. A true forever on onLike or onUnlike stops future
 * prompts.
 */
public interface RateListener {
  void onLike(DialogFragment dialog, boolean forever);
  void onRateNow(DialogFragment dialog);
  void onRemindLater(DialogFragment dialog);
  void onUnlikeFeedback(DialogFragment dialog);
  void onUnlikeNoFeedback(DialogFragment dialog);
  void onUnlike(DialogFragment dialog, boolean forever);
}
