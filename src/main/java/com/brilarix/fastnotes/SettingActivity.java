/*
 * Settings screen built from R.xml.setting. The "policy" entry opens AndroidCandyPolicy, and
 * switching the "password" toggle on prompts for a new password and saves it as "password_value"
 * in the default shared preferences. Switching it off does nothing here, so a stored password
 * stays in place. The change listener always accepts the new toggle state, whatever happens in the
 * prompt.
 */
package com.brilarix.fastnotes;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class SettingActivity extends PreferenceActivity {
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting);
        // The default shared preferences are the file the preference screen stores its toggle in,
        // so the toggle and "password_value" sit side by side.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // findPreference looks entries up by key, so "policy" and "password" must be defined in
        // R.xml.setting for these listeners to attach.
        findPreference("policy").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                SettingActivity.this.startActivity(new Intent(SettingActivity.this, AndroidCandyPolicy.class));
                return true;
            }
        });

        findPreference("password").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Ask for a new password only when the lock is being switched on
                if ((Boolean) newValue) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                    builder.setTitle("Password Lock");
                    builder.setMessage("Enter New Password.");
                    final EditText inputField = new EditText(SettingActivity.this);
                    // Combining the text class with the password variation masks the typed
                    // characters.
                    inputField.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    inputField.setHint("New Password");
                    builder.setView(inputField);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            String inputValue = inputField.getText().toString();

                            // Empty input only shows a toast: the dialog still closes, the toggle
                            // has already been accepted as on, and no password is stored.
                            if (TextUtils.isEmpty(inputValue))
                                Toast.makeText(getApplicationContext(), "Empty Password is Not Acceptable, Try Again", Toast.LENGTH_LONG).show();
                            else {
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("password_value", inputValue);
                                // commit writes synchronously, so the password is on disk before
                                // finish closes the screen.
                                editor.commit();
                                Toast.makeText(SettingActivity.this, "Password Saved", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        }
                    });
                    // Cancel only closes the prompt; the toggle stays on because the listener has
                    // already returned true.
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    // Non-cancelable, so Back and outside taps cannot close the prompt; one of the
                    // two buttons must be pressed.
                    builder.setCancelable(false);
                    builder.show();
                }
                // Returning true accepts the toggle change at once, before the prompt has any
                // outcome.
                return true;
            }
        });
    }
}
