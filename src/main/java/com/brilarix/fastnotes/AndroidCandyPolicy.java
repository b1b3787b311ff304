/*
 * Shows the policy layout and nothing else; the settings screen opens it from its policy
 * preference.
 */
package com.brilarix.fastnotes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AndroidCandyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
    }
}
