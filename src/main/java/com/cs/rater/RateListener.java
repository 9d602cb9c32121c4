package com.cs.rater;

import android.support.v4.app.e;

/**
 * Dialog outcomes reported by AppRater. A true forever on onDismissed or onConfirmed stops future
 * prompts.
 */
public interface RateListener {
  void onDismissed(e dialog, boolean forever);
  void onRateNow(e dialog);
  void onRemindLater(e dialog);
  void onCancel(e dialog);
  void onNeutral(e dialog);
  void onConfirmed(e dialog, boolean forever);
}
