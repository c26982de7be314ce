/*
 * Feeds the backups to a list view, one row per BackupInfo showing its file name, creation time
 * and a readable size. Rows are recycled through a BackupItemHolder kept as each view's tag.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.backup.BackupInfo;

import java.util.ArrayList;
import java.util.List;

public final class BackupListAdapter extends BaseAdapter {
    private List<BackupInfo> backups;
    private Context context;
    private LayoutInflater inflater;

    /**
     * A non-empty list is kept by reference, so later changes to it appear once the adapter is
     * notified; a null or empty list is replaced by a new list of the adapter's own.
     */
    public BackupListAdapter(Context context, List<BackupInfo> backups) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        if (backups == null || backups.isEmpty()) {
            this.backups = new ArrayList<BackupInfo>();
        } else {
            this.backups = backups;
        }
    }

    private BackupInfo getBackupInfo(int position) {
        return backups.get(position);
    }

    @Override
    public final int getCount() {
        return backups.size();
    }

    @Override
    public final Object getItem(int position) {
        return getBackupInfo(position);
    }

    @Override
    public final long getItemId(int position) {
        // The item id is the backup's own id, not its position.
        return backups.get(position).getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        BackupItemHolder holder = null;

        // A new row inflates the layout and stores its views in a holder tag; a recycled row reads
        // that holder back from its tag.
        if (convertView == null) {
            holder = new BackupItemHolder(this);
            convertView = inflater.inflate(R.layout.item_backup, null);
            holder.nameTxv = (TextView) convertView.findViewById(R.id.itemBkTvFileName);
            holder.dateTxv = (TextView) convertView.findViewById(R.id.itemBkTvDate);
            holder.sizeTxv = (TextView) convertView.findViewById(R.id.itemBkTvSize);
            convertView.setTag(holder);
        } else {
            holder = (BackupItemHolder) convertView.getTag();
        }

        BackupInfo info = getBackupInfo(position);
        holder.nameTxv.setText(info.getFilename());
        // A missing creation date clears the date text, which a recycled row would otherwise keep
        // from its earlier item.
        if (info.getCreateDate() != null) {
            holder.dateTxv.setText(DateUtils.format(info.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.dateTxv.setText("");
        }

        long sizeData = info.getSize();
        String sizeText = "";

        // Each unit is 1024 times the one before: 500 gives "500 B", 1536 gives "1.50 KB" and
        // 5242880 gives "5.00 MB". Negative sizes fall into the bytes branch, and the decimal
        // separator follows the default locale.
        if (sizeData < 1024) {
            sizeText = String.format("%d B", (int) (sizeData));
        } else if (sizeData < 1048576) {
            sizeText = String.format("%.2f KB", sizeData / 1024.0f);
        } else if (sizeData < 1073741824) {
            sizeText = String.format("%.2f MB", sizeData / 1048576.0f);
        } else {
            sizeText = String.format("%.2f GB", sizeData / 1073741824.0f);
        }

        holder.sizeTxv.setText(sizeText);

        return convertView;
    }

}
