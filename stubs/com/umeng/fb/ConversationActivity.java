// Stand-in for Umeng's feedback screen (com.umeng.fb.ConversationActivity), opened by FeedbackAgent:
// the user writes feedback and sends it; each sent message is kept in the app's files dir and
// listed below, oldest first. There is no feedback service, so no reply comes.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dornemex.zhihuiji.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConversationActivity extends Activity implements View.OnClickListener {
	private EditText contentEdit;
	private ArrayAdapter<String> sent;
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.start_setting_feedback);
		file = new File(getFilesDir(), "umeng_fb_messages");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		contentEdit = new EditText(this);
		contentEdit.setHint(R.string.umeng_fb_reply_content_hint);
		layout.addView(contentEdit);
		Button sendButton = new Button(this);
		sendButton.setText(R.string.umeng_fb_send);
		sendButton.setOnClickListener(this);
		layout.addView(sendButton);
		sent = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, read());
		ListView list = new ListView(this);
		list.setAdapter(sent);
		layout.addView(list);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		String text = contentEdit.getText().toString().trim();
		if (text.length() == 0) {
			Toast.makeText(this, R.string.umeng_fb_content_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file, true))) {
			out.writeUTF(text);
		} catch (IOException e) {
			Log.e("ConversationActivity", "feedback not kept", e);
			return;
		}
		sent.add(text);
		contentEdit.setText("");
	}

	/** The messages sent so far; none before the first one. */
	private List<String> read() {
		List<String> messages = new ArrayList<String>();
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			while (in.available() > 0) {
				messages.add(in.readUTF());
			}
		} catch (IOException e) {
			// nothing sent yet
		}
		return messages;
	}
}
