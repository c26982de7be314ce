/*
 * Title bar callback for the report home fragment; it only stores the owning fragment.
 */
package com.dornemex.zhihuiji.ui.report;

import com.dornemex.zhihuiji.ui.view.TitleBarCallback;

final class ReportHomeArrowListener implements TitleBarCallback {
    
    final ReportHomeFragment owner;

    ReportHomeArrowListener(ReportHomeFragment fragment) {
        owner = fragment;
    }
}
