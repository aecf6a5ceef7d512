/*
 * Shows a title, a message and an editable name, all taken from the launching intent. On OK it
 * sends the edited text back under "username" with RESULT_OK.
 */
package com.zenrarel.slotmachinechristmas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Asks for the player's name: OK returns it under "username", Back cancels.
 */
public class CustomUserNameDialogActivity extends Activity {

	private EditText mUserNameEdit_;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.username_dialog);
		// The starting intent must carry extras, or getExtras() is null here. Title and message
		// are read as string resource ids, not as text.
		Bundle extras = getIntent().getExtras();
		setTitle(extras.getInt("title"));
		((TextView) findViewById(R.id.message)).setText(extras.getInt("message"));
		mUserNameEdit_ = (EditText) findViewById(R.id.username_edit);
		mUserNameEdit_.setText(extras.getString("username"));
		findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent result = new Intent();
				result.putExtra("username", mUserNameEdit_.getText().toString());
				setResult(RESULT_OK, result);
				finish();
			}
		});
	}
}
