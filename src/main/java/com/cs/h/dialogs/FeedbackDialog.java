/*
 * Asks whether the user likes the app, showing a checkbox beside the yes and no buttons. show adds
 * the fragment through a transaction that allows state loss. The listener is kept in a static
 * field, so it is shared by every instance. onClick forwards the button choice and the checkbox
 * state to onLike or onUnlike.
 */
package com.cs.h.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cs.logging.ErrorLogger;
import com.cs.rater.R;
import com.cs.rater.RateListener;

public class FeedbackDialog extends DialogFragment implements View.OnClickListener {

    /**
     * This field is static, so the last listener passed to show serves every FeedbackDialog. It is
     * also still set on an instance the system recreates.
     */
    private static RateListener sharedListener;

    private TextView titleView, textView;

    private CheckBox checkBox;
    private Button yesButton, noButton;

    public static void show(android.support.v7.app.AppCompatActivity activity, RateListener listener) {
        try {
            FeedbackDialog dialog = new FeedbackDialog();
            dialog.setListener(listener);

            if(!activity.isFinishing()) {
                // Called from onRestart, before onStart, where show()'s commit throws: the state is still saved.
                activity.getSupportFragmentManager().beginTransaction().add(dialog, "DialogFeedBack").commitAllowingStateLoss();
            }
        }catch (Exception e){
            // The failure is logged as non-fatal and not rethrown.
            ErrorLogger.getInstance().logException(activity,e,false);
        }
    }

    /**
     * This is an instance method, but it writes the static field.
     */
    private void setListener(RateListener listener) {
        sharedListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_feedback, null);

        titleView =   (TextView)view.findViewById(R.id.dialog_title);
        textView =    (TextView)view.findViewById(R.id.dialog_text);
        yesButton =   (Button)view.findViewById(R.id.dialog_button_yes);
        noButton =    (Button)view.findViewById(R.id.dialog_button_no);
        checkBox =    (CheckBox)view.findViewById(R.id.dialog_check);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        // The app name fills the format placeholder in the title resource.
        String title = String.format(getString(R.string.dialog_feedbak_tittle), getString(R.string.app_name));
        titleView.setText(title);

        builder.setView(view);
        // Not cancelable, so the dialog closes only if the listener dismisses it.
        setCancelable(false);


        return  builder.create();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Both buttons pass the checkbox state as it is at click time. Yes goes to onLike, no
        // to onUnlike.
        if(id==yesButton.getId()){
            // With no listener set, both buttons do nothing.
            if(sharedListener!=null){
                sharedListener.onLike(this, checkBox.isChecked());
            }

        }else if(id==noButton.getId()){
            if(sharedListener!=null){
                sharedListener.onUnlike(this, checkBox.isChecked());
            }
        }
    }



}
