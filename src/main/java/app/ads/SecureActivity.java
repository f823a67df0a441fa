/*
 * Base activity that blocks screenshots of its windows and offers navigation helpers.
 * openSettingDetail passes a SettingMode extra to SettingDetailActivity. openAppLock starts
 * MAppLockActivity and is what AppForegroundTracker calls. showProDialog displays a message whose
 * button restarts the app from its launch intent.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.base.ConnectivityActivity;
import app.billing.ui.SettingMode;

import com.talvilin.hidepictures.MAppLockActivity;
import com.talvilin.hidepictures.R;
import com.talvilin.hidepictures.ui.setting.SettingDetailActivity;

public class SecureActivity extends ConnectivityActivity {

    public void openSettingDetail(SettingMode settingMode) {
        Intent intent = new Intent(this, SettingDetailActivity.class);
        intent.putExtra("setting_mode", settingMode);
        startActivity(intent);
    }

    public void openAppLock() {
        Intent intent = new Intent(this, MAppLockActivity.class);
        startActivity(intent);
    }

    public void showProDialog(int pro) {
        String message;
        // Only results 1 and 2 have text. Any other value shows the dialog with an empty message.
        switch (pro - 1) {
            case 0:
                message = "You are Pro now!";
                break;
            case 1:
                message = "You have five times trial";
                break;
            default:
                message = "";
        }
        Log.d(getClass().getSimpleName(), "HideImageNVideo: " + "Show dialog Pro User!" + message);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_dialog_pro);

        TextView tvMessagePro = dialog.findViewById(R.id.tvMessagePro);
        tvMessagePro.setText(message);

        Button btnPro = dialog.findViewById(R.id.btnPro);
        btnPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                // CLEAR_TOP together with NEW_TASK relaunches the app's entry activity and removes
                // any activities above it. The following finish then closes this screen as well.
                i.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                startActivity(i);
                finish();
            }
        });

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window, and hides its content
        // in the recent apps view. It is set in onCreate, so every subclass gets it as long as it
        // calls super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
