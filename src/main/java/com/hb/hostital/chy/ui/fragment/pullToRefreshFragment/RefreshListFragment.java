/*
 * Paged list fragment: a SwipeRefreshLayout wrapping a ListView, fed by requests that add
 * pageindex and pagesize to the caller's parameters. setAdapter and view creation may come in
 * either order, and whichever comes second calls bind, which wires the listeners and loads page 1.
 * Pull-down reloads page 1 and replaces the items, while scrolling to the end appends the next
 * page. The loading and hasMore flags stop scroll events from starting overlapping or pointless
 * requests.
 */
package com.hb.hostital.chy.ui.fragment.pullToRefreshFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 分页列表：下拉刷新第一页，滑到底部加载下一页。key 为空时返回体就是数组，否则取 key 下的数组
 */
public class RefreshListFragment<T> extends BaseFragment
		implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
	/**
	 * A page shorter than this marks the end of the data.
	 */
	private static final int pageSize = 10;
	private PullToRefreshView pullToRefreshView;
	private ListView listView;
	private Class<T> clazz;
	private String key;
	private boolean pullDown, loadMore;
	private ArrayAdapter<T> adapter;
	private List<NameValuePair> parameters;
	private AdapterView.OnItemClickListener listener;
	/**
	 * Last page that parsed successfully; a failed request leaves it unchanged.
	 */
	private int pageIndex = 1;
	/**
	 * loading blocks new scroll-triggered requests while one is in flight. hasMore stays false
	 * until a full page arrives.
	 */
	private boolean loading, hasMore;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pullToRefreshView = new PullToRefreshView(getActivity());
		listView = new ListView(getActivity());
		pullToRefreshView.addView(listView);
		return pullToRefreshView;
	}

	@Override
	protected void initData() {
		// The adapter is still null if setAdapter has not run yet; in that case setAdapter binds
		// later.
		if (adapter != null) {
			bind();
		}
	}

	/**
	 * 可在视图创建前调用，视图创建后开始加载
	 */
	public void setAdapter(Class<T> clazz, String key, boolean pullDown, boolean loadMore, ArrayAdapter<T> adapter,
			List<NameValuePair> parameters, AdapterView.OnItemClickListener listener) {
		this.clazz = clazz;
		this.key = key;
		this.pullDown = pullDown;
		this.loadMore = loadMore;
		this.adapter = adapter;
		this.parameters = parameters;
		this.listener = listener;
		// If the view already exists, bind now; otherwise initData binds after the view is
		// created.
		if (listView != null) {
			bind();
		}
	}

	private void bind() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
		listView.setOnScrollListener(this);
		pullToRefreshView.setEnabled(pullDown);
		pullToRefreshView.setOnRefreshListener(this);
		load(1);
	}

	public PullToRefreshView getPullToRefreshView() {
		return pullToRefreshView;
	}

	@Override
	public void onRefresh() {
		load(1);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with 10 items, first visible item 4 and 6 visible, 10 >= 10, so page pageIndex
		// + 1 loads. totalItemCount > 0 skips the empty list before the first page arrives.
		if (loadMore && hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			load(pageIndex + 1);
		}
	}

	private void load(final int page) {
		loading = true;
		// Copies the caller's list, so paging parameters are not appended to it again on every
		// load.
		List<NameValuePair> list = new ArrayList<NameValuePair>(parameters);
		list.add(new BasicNameValuePair("pageindex", page + ""));
		list.add(new BasicNameValuePair("pagesize", pageSize + ""));
		new RequestAsyncTask(new RequestAsyncTask.RequestListener() {

			@Override
			public void listener(String result) {
				// Cleared before the activity check, so a result that arrives after detach does
				// not block later loads.
				loading = false;
				if (getActivity() == null) {
					return;
				}
				pullToRefreshView.setRefreshing(false);
				if (result == null) {
					showToast("加载失败，请检查网络");
					return;
				}
				List<T> data;
				try {
					// With key empty, the body itself is the array. Otherwise, for example,
					// {"PatientList":[...]} yields the array stored under that key.
					data = JSON.parseArray(TextUtils.isEmpty(key) ? result : JSON.parseObject(result).getString(key), clazz);
				} catch (JSONException e) {
					showToast("加载失败，请检查网络");
					return;
				}
				// Clears only for page 1, so a refresh replaces the items and later pages append
				// to them.
				if (page == 1) {
					adapter.clear();
				}
				pageIndex = page;
				// Exactly pageSize items means more may follow. Seven items, or a null array, stop
				// further paging.
				hasMore = data != null && data.size() == pageSize;
				if (data != null) {
					adapter.addAll(data);
				}
			}
		}).execute(list);
	}

	/**
	 * 下拉刷新控件，setRefreshing() 显示刷新并重新加载第一页
	 */
	public class PullToRefreshView extends SwipeRefreshLayout {

		public PullToRefreshView(Context context) {
			super(context);
		}

		/**
		 * setRefreshing(true) alone does not call the refresh listener, so onRefresh is called
		 * directly to start loading page 1.
		 */
		public void setRefreshing() {
			setRefreshing(true);
			onRefresh();
		}
	}
}
