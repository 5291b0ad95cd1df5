/*
 * Shows the message list. It opens with the first page cached in CommonConfig.msgData when there
 * is one, and otherwise requests page 1 through MSGUtlis. Pull-down and pull-up from MainSwipeList
 * reload page 1 or fetch the next page, with isMoreData, set after each success, deciding whether
 * another page exists. Every page shown is passed to readMsg, which reports its unopened messages
 * as read, lowers CommonConfig.unreadCount and drops the cached page.
 */
package com.android.MimiMake.mine;

import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.baseAdapter.BRecyclerAdapter;
import android.commonView.widget.swiperefresh.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.MimiMake.R;
import com.android.MimiMake.mine.adapter.MsgItemAdapter;
import com.android.MimiMake.mine.data.MsgBean;
import com.android.MimiMake.mine.util.MSGUtlis;
import com.android.MimiMake.mine.view.MsgHandler;
import com.android.MimiMake.utils.CommonConfig;
import com.android.base.net.AsyHttpManger;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class MainMsgActivity extends MainSwipeList {
    private int page = 1;
    private MsgItemAdapter adapter;
    private ArrayList<MsgBean.DataBean.ListBean> list = new ArrayList<>();
    private boolean isMoreData = false;
    /**
     * Holds the cached first page, read once in initView.
     */
    MsgBean.DataBean msgdataBean;

    @Override
    protected void initView() {
        super.initView();
        initTitleBar("消息中心");
        housingList = (RecyclerView) findViewById(R.id.housing_list);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        // Opening this screen resets unreadCount to 0.
        CommonConfig.unreadCount = 0;
        housingList.setLayoutManager(new LinearLayoutManager(this));
        housingList.setItemAnimator(new DefaultItemAnimator());
        swipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.c96cd5c, R.color.cFE883D, R.color.CFE503C);
        swipeLayout.setOnRefreshListener(this);

        msgdataBean = CommonConfig.msgData;
        adapter = new MsgItemAdapter(housingList, list, R.layout.msg_item);
        adapter.setState(0);
        if (null != msgdataBean) {
            // More pages are assumed while total >= pageSize*pageNum: total 25 with pageSize 10
            // gives true at pageNum 2 (25 >= 20) and false at pageNum 3 (25 >= 30).
            isMoreData = msgdataBean.getTotal() >= msgdataBean.getPageSize() * msgdataBean.getPageNum();
            list.addAll(msgdataBean.getList());
            adapter.notifyDataSetChanged();
            // The cached page is reported too, which clears CommonConfig.msgData whenever the page
            // holds unread messages.
            readMsg(msgdataBean);
            setNoDataLiner(list.size() > 0);
            if (list.size() > 0) {
                housingList.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                housingList.setVisibility(View.GONE);
                setTextView("暂无消息记录");
            }
        } else
            loaddata(page, true);

        // The adapter is attached after the cached page has already been added to list, so the
        // first layout shows it.
        housingList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {

            }
        });
    }

    /**
     * 消息数据请求
     */
    private void loaddata(int pageNum, boolean isInit) {
        MSGUtlis.INSTANCE.getMsgList(pageNum, isInit, CommonConfig.getSid(), new MsgHandler() {

            @Override
            public void onSuccess(MsgBean.DataBean dataBean) {
                swipeLayout.setRefreshing(false);
                // A null reply only stops the spinner; the list and empty-state panel keep their
                // previous state.
                if (null != dataBean) {
                    list.addAll(dataBean.getList());
                    readMsg(dataBean);
                    // Same rule as for the cached page, now taken from the page just loaded.
                    isMoreData = dataBean.getTotal() >= dataBean.getPageSize() * dataBean.getPageNum();
                    setNoDataLiner(list.size() > 0);
                    if (list.size() > 0) {
                        housingList.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        housingList.setVisibility(View.GONE);
                        setTextView("暂无消息记录");
                    }
                }
            }

            @Override
            public void onFailed() {
                swipeLayout.setRefreshing(false);
                // the failed page is asked for again by the next load-more
                if (page > 1)
                    page--;
                ToastUtil.showToast("网络错误");
            }
        });
    }

    /**
     * 消息阅读状态上报
     */
    private void readMsg(MsgBean.DataBean dataBean) {
        // Collects the mid of each message with open_times 0 as a comma-separated string with a
        // trailing comma, e.g. mids 7 and 9 give "7,9,", and counts them in read.
        String ids = "";
        int read = 0;
        if (null != dataBean && null != dataBean.getList()) {
            for (MsgBean.DataBean.ListBean listBean : dataBean.getList()) {
                if (listBean.getOpen_times() == 0) {
                    ids = ids + listBean.getMid() + ",";
                    read++;
                }
            }
        }
        // A page with no unopened messages sends nothing and leaves unreadCount and the cache
        // unchanged.
        if (StringTools.isEmpty(ids))
            return;
        // The unread count this page came with, less the messages reported read here: unread
        // messages on later pages still count.
        CommonConfig.unreadCount = dataBean.getTotalUnRead() - read;
        // The kept page still shows these as unread: the next opening loads page 1 anew.
        CommonConfig.msgData = null;
        RequestParams params = new RequestParams();
        params.put("sid", CommonConfig.getSid());
        params.put("mid", ids);
        // Both callbacks are empty, so the lowered count and cleared cache stand whether or not
        // the server accepts the report.
        AsyHttpManger.post("/usercenter/user/read/message", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    @Override
    protected void setRefresh() {
        super.setRefresh();
        // The list is emptied before the request, and onFailed leaves it empty.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loaddata(page, false);
    }

    @Override
    protected void LoadMoreData() {
        if (isMoreData) {
            page++;
            loaddata(page, false);
        } else {
            // No request is made on this path, so the spinner is stopped here.
            swipeLayout.setRefreshing(false);
            ToastUtil.showToast("已全部加载完");
        }
    }
}
