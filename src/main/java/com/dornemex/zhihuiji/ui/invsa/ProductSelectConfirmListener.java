/*
 * Ends the product picker with its selection. Both handled buttons return RESULT_OK with the
 * activity's selectedMap under "productMap"; only one also sets "confirm" to true, so the caller
 * can tell them apart. Clicks from other ids do nothing.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ProductSelectConfirmListener implements View.OnClickListener {
    final SaleBillProductSelListActivity activity;

    ProductSelectConfirmListener(SaleBillProductSelListActivity saleBillProductSelListActivity) {
        this.activity = saleBillProductSelListActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case 2131099870:
                intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("productMap", this.activity.selectedMap);
                intent.putExtras(bundle);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
                // overridePendingTransition must follow finish directly to replace the exit
                // animation; the confirm path keeps the default animation.
                this.activity.overridePendingTransition(2130968583, 2130968607);
                return;
            case 2131099871:
                intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("productMap", this.activity.selectedMap);
                intent.putExtras(bundle);
                // Only this path sets the flag; on the other path the extra is absent.
                intent.putExtra("confirm", true);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
