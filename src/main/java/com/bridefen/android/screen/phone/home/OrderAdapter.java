/*
 * List adapter over the order activity's orderList, reading the list on each call, one row per
 * order. Each row shows a title built by the activity and, unless the order is a one-time payment,
 * a period text.
 */
package com.bridefen.android.screen.phone.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridefen.android.models.OrderItem;
import com.bridefen.android.screen.phone.resources.R;

class OrderAdapter extends BaseAdapter {

    final OrderActivity orderActivity;
    private LayoutInflater inflater;

    public OrderAdapter(OrderActivity activity, Context context) {
        orderActivity = activity;
        inflater = LayoutInflater.from(context);
    }

    public int getCount()
    {
        return orderActivity.orderList.size();
    }

    public Object getItem(int index) {
        return orderActivity.orderList.get(index);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int index) {
        return 0L;
    }

    public View getView(int index, View convertView, ViewGroup parent)
    {
        View view = convertView;
        // Recycled rows are reused as they are; only a missing row is inflated.
        if (view == null) {
            LayoutInflater inflate = inflater;
            view = inflate.inflate(R.layout.item_order_list, null);
        }

        TextView orderGroup = (TextView) view.findViewById(R.id.item_order_list_tv);
        TextView orderTime = (TextView) view.findViewById(R.id.item_order_list_tv_time);

        //订阅的书籍名称或者专区
        orderGroup.setText(orderActivity.buildOrderTitle((OrderItem) orderActivity.orderList.get(index)));
        // The time view is hidden or shown on every bind because a recycled row may carry the
        // other state.
        if (((OrderItem) orderActivity.orderList.get(index)).getPayType().equals("onetime"))
            orderTime.setVisibility(View.GONE);
        else {
            orderTime.setVisibility(View.VISIBLE);
            orderTime.setText(orderActivity.buildPeriodText((OrderItem) orderActivity.orderList.get(index)));
        }
        return view;
    }
}
