/*
 * Shows a rating prompt with yes and no buttons and passes each tap to a RateListener. The static
 * show method builds the fragment, stores the listener on it and shows it unless the activity is
 * finishing. onCreateDialog inflates the layout and wires both buttons to onClick, which sends yes
 * to onRateNow and no to onRemindLater.
 */
package com.cs.h.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cs.logging.ErrorLogger;
import com.cs.rater.R;
import com.cs.rater.RateListener;

public class AskRatingDialog extends DialogFragment implements View.OnClickListener  {

  /**
   * Assigned in onCreateDialog. onClick compares the clicked view's id against these two buttons.
   */
  private Button yesButton, noButton;
  private TextView titleView;

  /**
   * Set only through show. While it is null, onClick ignores both buttons.
   */
  private RateListener listener;




  /**
   * Nothing is shown once activity is finishing. Any exception is logged as non-fatal and
   * swallowed, so callers never see it.
   */
  public static void show(FragmentActivity activity, RateListener listener) {
      try {
          AskRatingDialog dialog = new AskRatingDialog();
          dialog.setListener(listener);

          if(!activity.isFinishing()){
              // The tag lets the fragment manager find this dialog again.
              dialog.show(activity.getSupportFragmentManager(), "DialogAskRating");
          }
      }catch (Exception e){
          ErrorLogger.getInstance().logException(activity,e,false);
      }
  }

   private void setListener(RateListener listener) {
        this.listener = listener;
    }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

    View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_ask_rating, null);

    titleView =   (TextView)view.findViewById(R.id.dialog_title);
    yesButton =   (Button)view.findViewById(R.id.dialog_button_yes);
    noButton =    (Button)view.findViewById(R.id.dialog_button_no);

    yesButton.setOnClickListener(this);
    noButton.setOnClickListener(this);

    builder.setView(view);
    // Back presses and outside touches do not close the dialog. onClick does not dismiss it
    // either; the listener gets this fragment and decides.
    setCancelable(false);

    return  builder.create();
  }

  @Override public void onClick(View view) {
    int id = view.getId();

      // The dialog is passed to the listener so the listener can dismiss it.
      if(listener!=null) {

          if (id == yesButton.getId()) {
              listener.onRateNow(this);

          } else if (id == noButton.getId()) {
              listener.onRemindLater(this);
          }
      }
  }


}
