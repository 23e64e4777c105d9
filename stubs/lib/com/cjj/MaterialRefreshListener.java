// Stand-in for the MaterialRefreshLayout library's listener (com.cjj), which no registry here serves.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public abstract void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);

    public abstract void onfinish();
}
