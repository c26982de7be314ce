/*
 * Searches for customers whose name contains the keyword and turns them into sort models. It sends
 * the result to the activity's UI handler as message 331 instead of touching views itself. The
 * keyword is wrapped in % on both sides, the wildcard form for a contains-match. The message
 * object is a map holding the keyword under "likeName" and the list under "list".
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.os.Message;

import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.common.util.SortModelFactory;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CustomerQueryTask implements Runnable {

    final SaleBillSelectCustomerActivity activity;

    private final String keyword;

    CustomerQueryTask(SaleBillSelectCustomerActivity activity, String keyword) {
        this.activity = activity;

        this.keyword = keyword;
    }

    @Override
    public final void run() {
        //去数据库重新拿数据
        List<Contack> contackLists = activity.contackBiz.searchByNameAndType("name", "%" + keyword + "%", ContackType.CUSTOMER.value);
        List<SortModel> sortModels = SortModelFactory.toContactSortModels(contackLists);

        // The keyword travels with the list, so the receiver can see which search produced the
        // result.
        Message msg = new Message();
        msg.what = 331;
        Map<String, Object> message=new HashMap<>();
        message.put("likeName",keyword);
        message.put("list",sortModels);
        msg.obj=message;
        activity.getUiHandler().sendMessage(msg);
    }
}
