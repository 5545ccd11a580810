/*
 * Shows a coverflow hint with a close button and a checkbox for not showing it again. Closing
 * stores the inverse of the checkbox in the app preferences and ends the activity.
 */
package cz.valvatec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import cz.valvatec.utils.GuidePreferences;

public class CoverflowHintActivity extends Activity implements
		View.OnClickListener {

	private Button button;

	private CheckBox checkbox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coverflow_hint_activity);
		setTitle(getString(R.string.coverflow_hint_title));

		button = (Button) findViewById(R.id.btnClose);
		button.setOnClickListener(this);

		checkbox = (CheckBox) findViewById(R.id.chckNoMore);
	}

	@Override
	public void onClick(View v) {
		GuidePreferences prefs = BaseApplication.getInstance().getPreferences();
		prefs.setShowConverflowHint(!checkbox.isChecked());
		finish();
	}

	public static Intent intent(Context context) {
		Intent intent = new Intent(Activities.ACTION_COVERFLOWHINT);
		intent.setPackage(context.getPackageName());
		return intent;
	}
}
