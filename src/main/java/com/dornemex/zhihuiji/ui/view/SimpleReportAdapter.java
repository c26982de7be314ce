/*
 * Shows each SimpleReport as a row with its text, a percentage and its colour as the row
 * background. The first time, getView inflates a row and caches its three views in a
 * SimpleReportHolder tag, then reuses that holder for recycled views. Row ids come from each
 * report's own id.
 */
package com.dornemex.zhihuiji.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.NumberUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.report.SimpleReport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class SimpleReportAdapter extends BaseAdapter {
    private List<SimpleReport> reports;
    private Context context;
    private LayoutInflater inflater;

    /**
     * A null list becomes an empty one. A list that is given is kept by reference.
     */
    public SimpleReportAdapter(Context context, List<SimpleReport> reports) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (reports != null) {
            this.reports = reports;
        } else {
            this.reports = new ArrayList<SimpleReport>();
        }
    }

    public SimpleReport getReport(int position) {
        return reports.get(position);
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return getReport(position);
    }

    @Override
    public long getItemId(int position) {
        return reports.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleReportHolder holder;
        // Only a new view is inflated and tagged. A recycled view's tag is cast to
        // SimpleReportHolder.
        if (convertView == null) {
            holder = new SimpleReportHolder(this);
            convertView = inflater.inflate(R.layout.simple_report_item, null);
            holder.container = convertView.findViewById(R.id.simple_report_item);
            holder.nameText = (TextView) convertView.findViewById(R.id.report_item_name);
            holder.valueText = (TextView) convertView.findViewById(R.id.report_item_value);
            convertView.setTag(holder);
        } else {
            holder = (SimpleReportHolder) convertView.getTag();
        }

        SimpleReport report = getReport(position);
        if (report.getPercent() != null) {
            // result is positive only for a negative percent, and such a row yields null instead
            // of a view. A zero percent goes on to formatting.
            int result = BigDecimal.ZERO.compareTo(report.getPercent());
            if (result > 0) {
                Logger.log("ReportListView", "Percent is zore, ignore it.");
                return null;
            }
            // The fraction is scaled to a percentage, e.g. 0.1234 becomes 12.3400 and is formatted
            // with the pattern 0.00 before the % sign. A null percent leaves the value text
            // unchanged.
            BigDecimal percentValue = report.getPercent().multiply(new BigDecimal(100));
            holder.valueText.setText(NumberUtils.format(percentValue, "0.00") + "%");
        }
        holder.nameText.setText(report.getText());
        holder.container.setBackgroundColor(report.getColor());
        return convertView;
    }
}
