/*
 * Caches the three text views of one backup row so BackupListAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.widget.TextView;

final class BackupItemHolder {

    TextView nameTxv;
    TextView dateTxv;
    TextView sizeTxv;

    final BackupListAdapter adapter;

    BackupItemHolder(BackupListAdapter adapter) {
        this.adapter = adapter;
    }
}
