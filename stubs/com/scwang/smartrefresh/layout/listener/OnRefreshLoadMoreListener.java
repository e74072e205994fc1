/*
 * Stand-in for SmartRefreshLayout 1.x's listener of the same name (see SmartRefreshLayout).
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
