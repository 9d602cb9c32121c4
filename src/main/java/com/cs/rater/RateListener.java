package com.cs.rater;

import android.support.v4.app.DialogFragment;

/**
 * Dialog outcomes reported by AppRater. A true forever on onDismissed or onConfirmed stops future
 * prompts.
 */
public interface RateListener {
  void onDismissed(DialogFragment dialog, boolean forever);
  void onRateNow(DialogFragment dialog);
  void onRemindLater(DialogFragment dialog);
  void onCancel(DialogFragment dialog);
  void onNeutral(DialogFragment dialog);
  void onConfirmed(DialogFragment dialog, boolean forever);
}
