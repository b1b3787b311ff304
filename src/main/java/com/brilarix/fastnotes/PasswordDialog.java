/*
 * Shows a full-screen lock that stays up until the typed text equals the password handed to the
 * constructor; a match dismisses it, and a miss shows a toast and keeps it open. Touching outside
 * does not dismiss it, and Back ends the process.
 */
package com.brilarix.fastnotes;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class PasswordDialog extends Dialog {

    private Button okButton;
    private EditText passwordField;

    public PasswordDialog(final Context context, final String password) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        setContentView(R.layout.password_dialog);
        okButton = (Button) findViewById(R.id.btn);
        passwordField = (EditText) findViewById(R.id.edt);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.equals makes this an exact, case-sensitive match; if password is null
                // nothing matches and only Back leaves the screen.
                if(passwordField.getText().toString().equals(password)){
                    dismiss();
                }else {
                    Toast.makeText(context, "Password is wrong", Toast.LENGTH_SHORT).show();
                }
            }

        });
        setCanceledOnTouchOutside(false);
    }

    // Leaving the lock screen without the password closes the whole app
    @Override
    public void onBackPressed() {
        System.exit(0);
        super.onBackPressed();
    }
}
