/*
 * Asks a user who dislikes the app whether to send feedback by email. show displays the fragment
 * unless the activity is finishing. onClick reports the choice to the RateListener. The yes button
 * also builds an ACTION_SEND intent whose recipient, subject and body come from string resources,
 * and opens it through a chooser. If no app can take the intent, a short toast is shown.
 */
package com.cs.h.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.logging.ErrorLogger;
import com.cs.rater.R;
import com.cs.rater.RateListener;

public class SendFeedbackDialog extends DialogFragment implements View.OnClickListener {

    private TextView titleView;
    private Button yesButton, noButton;

    /**
     * Held per instance and set only by show. While it is null, onClick does nothing.
     */
    private RateListener listener;

    /**
     * Nothing is shown once activity is finishing. Any exception is logged as non-fatal and
     * swallowed.
     */
    public static void show(FragmentActivity activity, RateListener listener) {
        try {

            SendFeedbackDialog dialog = new SendFeedbackDialog();
            dialog.setListener(listener);
            if(!activity.isFinishing()){
                dialog.show(activity.getSupportFragmentManager(), "DialogSendFeedBack");
            }
        }catch (Exception e){
            ErrorLogger.getInstance().logException(activity,e,false);
        }

    }

    private void setListener(RateListener listener) {
        this.listener = listener;
    }

    /**
     * Opens a mail chooser with the address, subject and text taken from resources.
     */
    public void sendEmail() {
        // sendEmail uses getActivity, so it must be called while the fragment is attached.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type keeps the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");
        // EXTRA_EMAIL takes an array of addresses, here holding the one resource address.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
                getActivity().getString(R.string.dialog_mail_address) });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getActivity().getString(R.string.dialog_mail_tittle));
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getActivity().getString(R.string.dialog_mail_text));
        try {
            // The chooser lets the user pick a mail app each time.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            // ActivityNotFoundException is the only exception caught, and it becomes a toast.
            Toast.makeText(getActivity(),"There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_send_feedback, null);

        titleView =   (TextView)view.findViewById(R.id.dialog_title);
        yesButton =   (Button)view.findViewById(R.id.dialog_button_yes);
        noButton =    (Button)view.findViewById(R.id.dialog_button_no);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        builder.setView(view);
        // Not cancelable, so only the listener can close the dialog.
        setCancelable(false);

        return  builder.create();
    }

    @Override public void onClick(View view) {
        int id = view.getId();
        // This null check also guards sendEmail, so with no listener the yes button does nothing.
        // onUnlikeFeedback is reported before the mail intent is launched.
        if(listener!=null) {
            if (id == yesButton.getId()) {
                listener.onUnlikeFeedback(this);
                sendEmail();
            } else if (id == noButton.getId()) {
                listener.onUnlikeNoFeedback(this);
            }
        }
    }

}
