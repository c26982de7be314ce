/*
 * Collects a dialog's title, message or custom view, header background and up to three button
 * texts with listeners, then inflates a custom layout into a CustomDialog in create. Buttons with
 * no text are hidden. A listener is attached through a package-level click listener that reads the
 * builder's listener field when clicked. show builds the dialog only on its first call and reuses
 * it afterwards, so setters called after that do not change the shown dialog.
 */
package com.dornemex.zhihuiji.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

/**
 * Builds a dialog with a custom style.
 */
public final class DialogBuilder {
	/**
	 * Set by each create call and reused by show.
	 */
	private CustomDialog dialog;
	private Context context;
	/**
	 * Applied only when a header background is set.
	 */
	private int headerVisibility = View.VISIBLE;

	public String title;
	private Drawable icon;
	public String message;
	public View customView;
	private Drawable headerBackground;

	private String positiveText;
	/**
	 * Package-private so the click listener classes can read it at click time.
	 */
	DialogInterface.OnClickListener positiveListener;
	private String negativeText;
	DialogInterface.OnClickListener negativeListener;
	private String neutralText;
	DialogInterface.OnClickListener neutralListener;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Each call inflates a new layout and dialog and replaces the cached one.
	 */
	public CustomDialog create() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.custom_dialog, null);

		final CustomDialog dialog = new CustomDialog(this.context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.addContentView(layout, params);

		TextView title = (TextView) layout.findViewById(R.id.tvTitle);
		title.setText(this.title);

		View buttonTop = layout.findViewById(R.id.topPanel);
		final ImageView imageView = (ImageView) layout.findViewById(R.id.image);
		if (this.icon != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageDrawable(this.icon);
		}
		else {
			imageView.setVisibility(View.GONE);
		}

		View header = layout.findViewById(R.id.header);
		if (this.headerBackground != null) {
			header.setBackgroundDrawable(this.headerBackground);
			header.setVisibility(headerVisibility);
		}

		// A message takes precedence: the custom view is added only when the message is null.
		if (this.message != null) {
			TextView message = (TextView) layout.findViewById(R.id.message);
			message.setText(this.message);
		}
		else if (this.customView != null) {
			LinearLayout customViewPanel = (LinearLayout) layout.findViewById(R.id.panelCustomView);
			// Clears whatever the layout placed in the panel before adding the caller's view.
			customViewPanel.removeAllViews();
			ViewGroup.LayoutParams customParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			customViewPanel.addView(this.customView, customParams);
		}

		if (this.positiveText != null) {
			Button button = (Button) layout.findViewById(R.id.positive);
			button.setText(this.positiveText);
			// With text but no listener, the button stays visible but has no click handler.
			if (this.positiveListener != null) {
				button.setOnClickListener(new PositiveClickListener(this, dialog));
			}
		}
		else {
			Button button = (Button) layout.findViewById(R.id.positive);
			button.setVisibility(View.GONE);
		}

		if (this.neutralText != null) {
			Button button = (Button) layout.findViewById(R.id.neutral);
			button.setText(this.neutralText);
			if (this.neutralListener != null) {
				button.setOnClickListener(new NeutralClickListener(this, dialog));
			}
		}
		else {
			Button button = (Button) layout.findViewById(R.id.neutral);
			button.setVisibility(View.GONE);
		}

		if (this.negativeText != null) {
			Button button = (Button) layout.findViewById(R.id.negative);
			button.setText(this.negativeText);
			if (this.negativeListener != null) {
				button.setOnClickListener(new NegativeClickListener(this, dialog));
			}
		}
		else {
			Button button = (Button) layout.findViewById(R.id.negative);
			button.setVisibility(View.GONE);
		}

		// Hide the button panel when no button has a listener
		if (this.negativeListener == null && this.positiveListener == null && this.neutralListener == null) {
			// Button texts set without listeners do not keep this panel visible.
			buttonTop.setVisibility(View.GONE);
		}

		dialog.setContentView(layout);
		this.dialog = dialog;
		return dialog;
	}

	public DialogBuilder setTitle(int title) {
		// The resource text is cast to String, so it must resolve to a plain String.
		this.title = (String) this.context.getText(title);
		return this;
	}

	public DialogBuilder setMessage(int message) {
		this.message = (String) this.context.getText(message);
		return this;
	}

	public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		this.positiveText = (String) this.context.getText(textId);
		this.positiveListener = listener;
		return this;
	}

	public DialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
		this.neutralText = (String) this.context.getText(textId);
		this.neutralListener = listener;
		return this;
	}

	/**
	 * The negative button always shows the cancel string.
	 */
	public DialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
		this.negativeText = (String) this.context.getText(R.string.cancel);
		this.negativeListener = listener;
		return this;
	}

	public DialogBuilder setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	public DialogBuilder setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}

	/**
	 * Reuses a dialog from an earlier create or show call instead of rebuilding it.
	 */
	public CustomDialog show() {
		if (this.dialog == null) {
			this.dialog = create();
		}
		this.dialog.show();
		return this.dialog;
	}
}
