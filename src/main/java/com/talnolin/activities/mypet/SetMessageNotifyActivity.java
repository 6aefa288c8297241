/*
 * Shows three switches, for new messages, ringtone and vibration, and keeps each one in step with
 * its flag in Settings. onCreate binds the fields through ButterKnife and sets each switch from
 * its stored flag. Only then does it attach listeners that write the new state back on every
 * toggle, so there is no separate save step.
 */
package com.talnolin.activities.mypet;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.Settings;
import com.talnolin.activities.HeadActivity;
import com.talnolin.views.ToggleButton;

public class SetMessageNotifyActivity extends HeadActivity {
    @Bind(R.id.toggle_newmessage)
    ToggleButton newMsgView;
    @Bind(R.id.toggle_ringtone)
    ToggleButton ringView;
    @Bind(R.id.toggle_vibrator)
    ToggleButton vibrationView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pet_activity_message_notify);
        // Must run after setContentView, because binding looks the views up in that layout; before
        // it, all three fields are null.
        ButterKnife.bind(this);
        // The switches are set before any listener is attached, so restoring the saved state
        // cannot write anything back to Settings.
        if(Settings.isMessageOpen(this))
            newMsgView.setToggleOn();
        else
            newMsgView.setToggleOff();

        if(Settings.isVibratorOpen(this))
            vibrationView.setToggleOn();
        else
            vibrationView.setToggleOff();

        if(Settings.isRingtoneOpen(this))
            ringView.setToggleOn();
        else
            ringView.setToggleOff();




        // Each switch writes its own flag at once, so leaving the screen at any point keeps every
        // change already made.
        newMsgView.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                Settings.setMessageOpen(SetMessageNotifyActivity.this,on);
            }
        });

        ringView.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                Settings.setRingtoneOpen(SetMessageNotifyActivity.this,on);
            }
        });

        vibrationView.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                Settings.setVibratorOpen(SetMessageNotifyActivity.this,on);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.message_notify);
    }
}
