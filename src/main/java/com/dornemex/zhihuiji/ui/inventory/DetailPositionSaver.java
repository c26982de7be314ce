/*
 * Runnable that, when run, copies the owning fragment's current selectedPosition into the given
 * Bundle under detailPosition, replacing any earlier value.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.os.Bundle;

final class DetailPositionSaver implements Runnable {
    final ProductHomeFragment owner;
    private final Bundle args;

    DetailPositionSaver(ProductHomeFragment owner, Bundle args) {
        this.owner = owner;
        this.args = args;
    }

    // 将当前选中的位置, 记录到args中
    @Override
    public final void run() {
        args.putInt("detailPosition", owner.selectedPosition);
    }
}
