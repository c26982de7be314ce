/*
 * A ListView with one fixed header row showing a spinner and a loading text. The header starts
 * hidden; initialize shows it and onLoadComplete hides it. Item lookups skip the header row so
 * callers can use plain adapter indexes.
 */
package com.dornemex.zhihuiji.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.dornemex.zhihuiji.R;

public class SortListView extends ListView {
	private LoadingView loadingView;
	private TextView headerText;
	private LinearLayout header;

	public SortListView(Context context) {
		this(context, null);
	}

	public SortListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Passing a byte selects the only public LoadingView constructor.
		loadingView = new LoadingView(context, (byte) 0);

		header = new LinearLayout(context);
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		header.setGravity(Gravity.CENTER);
		header.setBackgroundColor(getResources().getColor(R.color.list_background));
		header.addView(loadingView);

		headerText = new TextView(getContext());
		headerText.setText(R.string.sortlistview_loading_text);
		headerText.setPadding(10, 0, 0, 0);
		headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tip_text_size));
		headerText.setTextColor(getResources().getColor(R.color.gray));
		header.addView(headerText);

		// The header is not selectable and has no data object. Adding it makes ListView wrap any
		// adapter set later in a WrapperListAdapter, which getWrappedAdapter relies on.
		addHeaderView(header, null, false);

		// The header starts hidden; initialize shows it and onLoadComplete hides it again.
		header.setVisibility(View.GONE);
	}

	public final void initialize() {
		header.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		headerText.setVisibility(View.VISIBLE);
	}

	public final void onLoadComplete() {
		header.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		headerText.setVisibility(View.GONE);
	}

	@Override
	public Object getItemAtPosition(int position) {
		// Row 0 is the header, so position 0 returns the first adapter item at row 1.
		return super.getItemAtPosition(position + 1);
	}

	@Override
	public long getItemIdAtPosition(int position) {
		// The same one-row shift as getItemAtPosition, so ids match the adapter's own indexes.
		return super.getItemIdAtPosition(position + 1);
	}

	public ListAdapter getWrappedAdapter() {
		// Returns the adapter the caller set, unwrapped from the header wrapper, or null when none
		// is set.
		return super.getAdapter() == null ? null : ((WrapperListAdapter) super.getAdapter()).getWrappedAdapter();
	}

}
