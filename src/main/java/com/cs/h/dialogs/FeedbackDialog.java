package com.cs.h.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.e;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cs.logging.ErrorLogger;
import com.cs.rater.R;
import com.cs.rater.RateListener;

public class FeedbackDialog extends e implements View.OnClickListener {

    /**
     * Static: every FeedbackDialog shares this one listener, and each show call replaces it for
     * all instances, including ones already open.
     */
    private static RateListener sharedListener;

    private TextView titleView, textView;

    private CheckBox checkBox;
    private Button yesButton, noButton;

    public static void show(android.support.v7.app.c_2 manager, RateListener listener) {
        try {
            FeedbackDialog dialog = new FeedbackDialog();
            dialog.setListener(listener);

            if(!manager.isFinishing()) {
                dialog.a(manager.f(), "DialogFeedBack");
            }
        }catch (Exception e){
            ErrorLogger.getInstance().logException(manager,e,false);
        }
    }

    /**
     * Writes the static field, so this is not per-instance state.
     */
    private void setListener(RateListener listener) {
        sharedListener = listener;
    }

    @Override
    public Dialog c(Bundle savedInstanceState) {
        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(m());
        View view = m().getLayoutInflater().inflate(R.layout.dialog_feedback, null);

        titleView =   (TextView)view.findViewById(R.id.dialog_title);
        textView =    (TextView)view.findViewById(R.id.dialog_text);
        yesButton =   (Button)view.findViewById(R.id.dialog_button_yes);
        noButton =    (Button)view.findViewById(R.id.dialog_button_no);
        checkBox =    (CheckBox)view.findViewById(R.id.dialog_check);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        // The title resource is used as a format string, and app_name fills its first format
        // specifier.
        String title = String.format(a(R.string.dialog_feedbak_tittle), a(R.string.app_name));
        titleView.setText(title);

        builder.b(view);
        b(false);


        return  builder.b();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Both buttons pass the checkbox state as it is at click time. Yes goes to onDismissed, no
        // to onConfirmed.
        if(id==yesButton.getId()){
            if(sharedListener!=null){
                sharedListener.onDismissed(this, checkBox.isChecked());
            }

        }else if(id==noButton.getId()){
            if(sharedListener!=null){
                sharedListener.onConfirmed(this, checkBox.isChecked());
            }
        }
    }



}
