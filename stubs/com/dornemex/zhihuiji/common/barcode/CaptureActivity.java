// Stand-in for the camera barcode scanner (a zxing-style CaptureActivity); the camera is a device
// that isn't here. It returns the code typed into its text field in "RESULT", so the callers'
// lookup and form paths run.
package com.dornemex.zhihuiji.common.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

public class CaptureActivity extends Activity implements View.OnClickListener {
	private EditText codeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView note = new TextView(this);
		note.setText(R.string.products_scan_stub);
		layout.addView(note);
		codeEdit = new EditText(this);
		codeEdit.setHint(R.string.products_scan_hint);
		codeEdit.setSingleLine(true);
		layout.addView(codeEdit);
		Button okButton = new Button(this);
		okButton.setText(R.string.ysf_confirm);
		okButton.setOnClickListener(this);
		layout.addView(okButton);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("RESULT", codeEdit.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}
}
