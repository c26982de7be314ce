/*
 * Turns keypad taps into digits in LockViewActivity's password boxes, using the shared mIndex as
 * the cursor.
 */
package com.dornemex.zhihuiji.ui.setting.lock;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dornemex.zhihuiji.R;

import java.util.Map;

final class KeypadItemClickListener implements OnItemClickListener {

	final LockViewActivity activity;

	KeypadItemClickListener(LockViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> mData = (Map<String, String>) parent.getItemAtPosition(position);
		String text = mData.get("text");
		// Blank labels are ignored. Only the reset key is special, and every other label is
		// written into the current box.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// 重置
		if (activity.getString(R.string.key_number_reset).equalsIgnoreCase(text)) {
			activity.clearPassword();

		} else {
			for (int i = 0, len = activity.pwd_items.length; i < len; i++) {
				// 赋值并切换到下一输入框
				if (i == activity.mIndex) {
					// The cursor advances and wraps. With four boxes and mIndex 0, it becomes 1,
					// boxes 1 to 3 are cleared and the digit goes into box 0. At index 3 it wraps
					// to 0, nothing is cleared and the last box is filled, which fires its text
					// watcher.
					activity.mIndex = (++activity.mIndex) % len;
					activity.pwd_items[activity.mIndex].requestFocus();

					if (activity.mIndex > 0) {
						for (int j = activity.mIndex; j < len; j++) {
							activity.pwd_items[j].setText("");
						}
					}

					activity.pwd_items[i].setText(text);
					break;
				}
			}
		}
	}

}
