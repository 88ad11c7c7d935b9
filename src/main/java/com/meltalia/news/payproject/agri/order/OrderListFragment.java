/*
 * Shows the current user's orders in a pull-to-refresh list, labelling every row as awaiting
 * payment. onCreateView binds the views and handlers. onActivityCreated reads the flag argument,
 * attaches the adapter and schedules an auto refresh, whose OrderRefreshHandler calls loadOrders.
 * loadOrders either shows the offline error view or requests the list from PayApi, using the
 * username stored in preferences. OrderListResponseHandler2 then refills the shared orders list
 * and switches between the list, empty and error layouts. The package's listener classes read the
 * package-private fields directly, so views must already be bound before any of them run.
 */
package com.meltalia.news.payproject.agri.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltalia.integral.mymodule.app2.util.NetworkUtils;
import com.meltalia.news.payproject.agri.ResourceIds;
import com.meltalia.news.payproject.agri.common.ApiResponseHandler;
import com.meltalia.news.payproject.agri.common.PayApi;
import com.meltalia.news.payproject.agri.model.OrderItem;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderListFragment extends BaseOrderFragment {
    private static final String PARAM_KEY = "param";

    /**
     * Mode string from newInstance, forwarded to OrderConfirmActivity. It stays empty when the
     * fragment has no arguments, and a Bundle without the key gives null.
     */
    String flag = "";

    /**
     * Shared by the adapter, the item click listener and the response handler. The handler clears
     * and refills it, and then calls notifyDataSetChanged.
     */
    List<OrderItem> orders = new ArrayList<>();
    OrderListAdapter adapter;
    RelativeLayout errorLayout;
    LinearLayout emptyLayout;
    ListView listView;
    PtrClassicFrameLayout refreshLayout;

    LoadMoreListViewContainer loadMoreContainer;
    /**
     * The hosting activity, cast in onActivityCreated and handed to each response handler.
     */
    private ApiResponseHandler.ResponseCallback callback;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment OrderListFragment.
     */
    public static OrderListFragment newInstance(String flag) {
        // The flag travels in the arguments Bundle rather than a field, so the framework restores
        // it when it recreates the fragment.
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_KEY, flag);
        fragment.setArguments(args);
        return fragment;
    }

    public OrderListFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(ResourceIds.PayLayouts.layout_order_list, container, false);
        listView = (ListView)view.findViewById(ResourceIds.PayIds.orderListView);
        errorLayout = (RelativeLayout)view.findViewById(ResourceIds.PayIds.errorContainer);
        emptyLayout = (LinearLayout)view.findViewById(ResourceIds.PayIds.currentLayout);
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(ResourceIds.PayIds.pullRefreshContainer);
        // Keeps the refresh header showing for at least 1000 ms, even when the response arrives
        // sooner.
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setLastUpdateTimeKey(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        refreshLayout.setPtrHandler(new OrderRefreshHandler(this));


        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(ResourceIds.PayIds.loadMoreListViewContainer);
        // Load-more callbacks go to a handler whose onLoadMore has an empty body.
        loadMoreContainer.setLoadMoreHandler(new OrderLoadMoreHandler(this));

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no activity, nothing is set up and adapter stays null.
        if (getActivity() != null) {
            if (getArguments() != null) {
                flag = getArguments().getString(PARAM_KEY);
            }
            // Throws ClassCastException unless the hosting activity implements ResponseCallback.
            callback = (ApiResponseHandler.ResponseCallback)getActivity();
            adapter = new OrderListAdapter();
            listView.setAdapter(adapter);

            //获取数据
            listView.setOnItemClickListener(new OrderItemClickListener(this));
            // The first load goes through auto refresh after 150 ms instead of calling loadOrders
            // directly, so the pull header animates and OrderRefreshHandler starts the load.
            refreshLayout.postDelayed(new DelayedRefreshTask2(this), 150);
        }
    }

    final void loadOrders() {
        // Delayed tasks and retry clicks can arrive after the fragment is detached; this guard
        // makes them do nothing.
        if(getActivity() == null) {
            return;
        }
        // Offline: the list and empty views are hidden and the error view gets a retry listener.
        // showErrorView runs only while the fragment is added.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            refreshLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (isAdded()) {
                showErrorView(errorLayout, new ErrorRetryListener(this), 3);
            }
        }else {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("USER_PRIVATE_DATA", Context.MODE_PRIVATE);
            // A missing key gives the "" default, so it is treated the same as a stored empty
            // username.
            String username = sharedPreferences.getString("USER_NAME_KEY", "");
            // As on both response paths, refreshLayout.refreshComplete() is called before returning.
            if(username.equals("")) {
                refreshLayout.refreshComplete();
                Toast.makeText(getActivity(), "用户名为空", Toast.LENGTH_LONG).show();
            }else {
                // The username also goes to the handler as param, which passes it on to
                // showEmptyMessage.
                PayApi.getPrePayList(username, new OrderListResponseHandler2(this, callback, username));
            }
        }
    }

    /**
     * Public entry point for callers outside the package; it loads without showing the pull
     * header.
     */
    public void refresh() {
        loadOrders();
    }

    /**
     * Replaces the list with the empty layout and fills in a contact line made from stored
     * preferences.
     */
    void showEmptyMessage(String username) {
        refreshLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("USER_PRIVATE_DATA", Context.MODE_PRIVATE);
        // Both keys fall back to a built-in number and label when they are not stored.
        String telephone = sharedPreferences.getString("PREF_CONTACT_TEL_KEY", "400-555-0100");
        String content = sharedPreferences.getString("PREF_CONTACT_NAME_KEY", "电话");
        // For a telephone T and label C, this renders 客户经理:T(C), with T blue and underlined and
        // (C) blue.
        String messageHTML = "客户经理:<font color='#0058D3'><u>" + telephone + "</u></font><font color='#0058D3'>(" + content + ")</font>";
        String message = "没有订单";
        ((TextView)emptyLayout.findViewById(ResourceIds.PayIds.contentTV)).setText(message);
        ((TextView)emptyLayout.findViewById(ResourceIds.PayIds.telephoneTV)).setText(Html.fromHtml(messageHTML));
        ((TextView)emptyLayout.findViewById(ResourceIds.PayIds.telephoneTV)).setOnClickListener(new TelephoneClickListener(this, telephone));
    }



    /**
     * 内部ListView的adapter
     */
    public class OrderListAdapter extends BaseAdapter {
        String statusHint;
        String payStatus;
        @Override
        public int getCount() {
            // Row count follows orders directly, so every change to that list must be followed by
            // notifyDataSetChanged.
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as the id; the ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A recycled row reuses the ViewHolder stored in its tag, which saves repeated
            // findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(ResourceIds.PayLayouts.order_list_item, null);
                holder.orderNameTV = (TextView) convertView.findViewById(ResourceIds.PayIds.orderName);
                holder.orderNumTV = (TextView) convertView.findViewById(ResourceIds.PayIds.orderNum);
                holder.createTimeTV = (TextView) convertView.findViewById(ResourceIds.PayIds.createTime);
                holder.useStatusTV = (TextView) convertView.findViewById(ResourceIds.PayIds.useStatus);
                holder.useMoneyTV = (TextView) convertView.findViewById(ResourceIds.PayIds.useMoney);
                holder.payBtn = (TextView) convertView.findViewById(ResourceIds.PayIds.payBtn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //这里可以对holder进行数据填充
            holder.orderNameTV.setText(orders.get(position).getOrderItem());

            // Every row gets the same status and a visible pay button, whatever the order's fields
            // hold. The field is simply overwritten on each call.
            payStatus = "待付款";
            holder.payBtn.setVisibility(View.VISIBLE);

            holder.orderNumTV.setText(orders.get(position).getEPayId());
            holder.createTimeTV.setText(orders.get(position).getAddTime());
            holder.useStatusTV.setText(payStatus);
            // A null amount is formatted as "¥null".
            holder.useMoneyTV.setText(String.format("¥%s", orders.get(position).getCountMoney()));

            return convertView;
        }
    }



    public class ViewHolder
    {
        public TextView orderNameTV;
        public TextView orderDescTV;
        public TextView orderNumTV;
        public TextView createTimeTV;
        public TextView useStatusTV;
        public TextView useMoneyTV;
        public TextView payBtn;

    }
}
