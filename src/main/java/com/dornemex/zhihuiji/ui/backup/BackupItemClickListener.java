/*
 * Opens a detail dialog for the tapped backup, and its buttons lead on to a restore or delete
 * confirmation. Each click builds both confirmation dialogs first and wraps them in a
 * DialogPairCallback stored on a BackupDialogHolder. The detail dialog's Restore button goes to
 * ConfirmClickListener and its Delete button to CancelClickListener; these call onConfirm or
 * onCancel, which show the restore or delete dialog. Confirming either one posts a message
 * carrying the BackupInfo to the activity's proc handler.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.backup.BackupInfo;
import com.dornemex.zhihuiji.ui.widget.CustomDialog;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

final class BackupItemClickListener implements AdapterView.OnItemClickListener {

    final BackupLocalActivity activity;

    private BackupItemClickListener(BackupLocalActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one so that
     * other classes in the package can create the listener.
     */
    BackupItemClickListener(BackupLocalActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the list's adapter returning BackupInfo items, as
        // BackupListAdapter.getItem does.
        BackupInfo backInfo = (BackupInfo) parent.getItemAtPosition(position);

        DialogBuilder builder = new DialogBuilder(activity.getContext());
        builder.setTitle(R.string.tips_title);
        builder.setMessage(R.string.tips_restore_warning);
        builder.setPositiveButton(R.string.ysdialog_ok, new RestoreConfirmListener(this, backInfo))
                .setNegativeButton(new RestoreCancelListener(this));
        CustomDialog confirmDialog = builder.create();

        DialogBuilder builder1 = new DialogBuilder(activity.getContext());
        builder1.setTitle(R.string.tips_title);
        builder1.setMessage(R.string.tips_delete_backup_warning);
        builder1.setPositiveButton(R.string.ysdialog_ok, new DeleteConfirmListener(this, backInfo))
                .setNegativeButton(new DeleteCancelListener(this));
        CustomDialog deleteDialog = builder1.create();

        BackupDialogHolder holder = new BackupDialogHolder(activity.getContext(), backInfo);

        // The restore dialog is passed first, so onConfirm shows it and onCancel shows the delete
        // dialog.
        holder.callback = new DialogPairCallback(BackupItemClickListener.this, confirmDialog,
                deleteDialog);

        DialogBuilder builder2 = new DialogBuilder(holder.context);
        builder2.setTitle(R.string.title_backup_detail);

        LayoutInflater inflater = LayoutInflater.from(holder.context);
        View detailView = inflater.inflate(R.layout.view_backup_detail, null);
        TextView fileTitleTxv = (TextView) detailView.findViewById(R.id.itemBkTvFileName);
        TextView fileNameTxv = (TextView) detailView.findViewById(R.id.viewBkDetailTvFileName);
        TextView fileTimeTxv = (TextView) detailView.findViewById(R.id.viewBkDetailTvBkDate);
        TextView path = (TextView) detailView.findViewById(R.id.viewBkDetailTvPath);

        fileTitleTxv.setText(holder.info.getFilename());
        fileNameTxv.setText(holder.info.getFilename());
        fileTimeTxv.setText(DateUtils
                .format(holder.info.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        // A null path is shown as an empty string.
        path.setText(org.apache.commons.lang3.StringUtils.defaultString(holder.info.getPath()));
        builder2.customView = detailView;
        // Restore is the positive button and Delete the neutral one; each forwards to the holder's
        // callback and then dismisses this dialog.
        builder2.setPositiveButton(R.string.info_restore, new ConfirmClickListener(holder))
                .setNeutralButton(R.string.info_delete, new CancelClickListener(holder));
        builder2.create().show();
    }

}
