/*
 * Builds the content of the custom-range popup: a title bar plus a start row and an end row, each
 * showing a yyyy-MM-dd date that begins as the current day. Tapping a row opens a DatePickerDialog
 * preset to that row's date, and DatePickerDateSetListener writes the chosen date back into the
 * row. The title bar actions go through DateRangeRowListener, which reads startText and endText
 * and calls clickListener or dateChangedListener. Both listeners are set by DateItemClickListener
 * after construction.
 */
package com.dornemex.zhihuiji.ui.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

final class DateRangeView extends LinearLayout implements View.OnClickListener {

    private TitleBar titleBar;
    private LinearLayout startRow, endRow;
    /**
     * Package-private so that DateRangeRowListener can read both dates when the range is
     * confirmed.
     */
    TextView startText, endText;
    View.OnClickListener clickListener;
    DateChangedListener dateChangedListener;
    final DateSelectorView selector;
    private Context context;

    public DateRangeView(DateSelectorView parent, Context context) {
        super(context);
        this.selector = parent;
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View view = inflater.inflate(2130903162, this);

        titleBar = (TitleBar) view.findViewById(R.id.date_range_titlebar);
        startRow = (LinearLayout) view.findViewById(R.id.start_date_row);
        endRow = (LinearLayout) view.findViewById(R.id.end_date_row);
        startText = (TextView) view.findViewById(R.id.start_date_text);
        endText = (TextView) view.findViewById(R.id.end_date_text);

        // set default date;
        String dateFormat = "yyyy-MM-dd";
        startText.setText(DateUtils.formatCurrentTime(dateFormat));
        endText.setText(DateUtils.formatCurrentTime(dateFormat));
        titleBar.setOnTitleBarClickListener(new DateRangeRowListener(this));
        startRow.setOnClickListener(this);
        endRow.setOnClickListener(this);
    }

    /**
     * Seeds the dialog from the row's text. An empty text keeps the Calendar at the current time,
     * and an unparsable text falls back to new Date(). Calendar.MONTH is zero-based like
     * DatePickerDialog, which is why DatePickerDateSetListener adds 1 when it writes the date
     * back.
     */
    private void showDatePicker(TextView textView) {
        Calendar cal = java.util.Calendar.getInstance();
        if (!TextUtils.isEmpty(textView.getText().toString())) {
            Date date = null;
            try {
                date = DateUtils.parse(textView.getText().toString(), "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
                date = new Date();
            }
            cal.setTime(date);
        }
        new DatePickerDialog(context, new DatePickerDateSetListener(this, textView),
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    /* ClickListener */
    public void setRowClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /* dateChangedListener */
    public void setDateChangedListener(DateChangedListener selector) {
        this.dateChangedListener = selector;
    }

    @Override
    public void onClick(View v) {
        // Both rows share this view as their listener, so the row id decides which text gets the
        // picker. Any other id is ignored.
        switch (v.getId()) {
            case R.id.start_date_row:
                showDatePicker(this.startText);
                break;
            case R.id.end_date_row:
                showDatePicker(this.endText);
                break;
            default:
                break;
        }
    }

}
