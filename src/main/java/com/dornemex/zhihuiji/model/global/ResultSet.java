/*
 * Carries one page of query results: a signed paging offset, the page size and the returned
 * entities.
 */
package com.dornemex.zhihuiji.model.global;

import java.util.List;

public class ResultSet<M> {
    public int offset; // 页跳标示：
                       // 1.请求为正，则表示从客户端传过来的最后一条记录id开始读下一页。
    // 2.请求为负，则表示取前一页，按-offset取回前面那页记录。

    public int limit; // 每页几条数据

    public List<M> datas; // 返回实体数据列表
}
