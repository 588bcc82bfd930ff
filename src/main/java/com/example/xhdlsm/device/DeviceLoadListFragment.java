/*
 * Shows a device's load table in one of two modes, chosen by OverallSituationData.isTas5(). When
 * that flag is false, onCreate builds a LoadListAdapter over DeviceUtil.deviceLoadList with the
 * logo given through setLogo. onCreateView then picks a layout by logo, tints its title row and
 * attaches that adapter, and onResume and refreshList notify it of changes. When the flag is true,
 * onCreateView inflates a layout with a no-data label, a horizontal scroll view and a list.
 * onViewCreated then calls setView, which builds a header row from DeviceUtil.nameList and a
 * ListAdapter whose rows split each DeviceUtil.valueList string into columns.
 */
package com.example.xhdlsm.device;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.adapter.LoadListAdapter;
import com.example.util.LogUtils;
import com.example.util.OverallSituationData;
import com.example.util.PublicFunction;
import com.example.xhdlsm.R;

import java.util.ArrayList;

public class DeviceLoadListFragment extends Fragment {

    private static final String TAG = "DeviceLoadListFragment";
    /**
     * Built only when isTas5() is false; in the other mode it stays null and ListAdapter is used
     * instead.
     */
    private LoadListAdapter adapter;
    private String logo;
    private Context mContext;
    /**
     * tvNoData, scrollView and mLoadList are assigned only by the isTas5() layout; noData and
     * setView rely on them.
     */
    private HorizontalScrollView scrollView;
    private TextView tvNoData;
    private ListView mLoadList;
    private ListAdapter listAdapter;

    /**
     * onCreate hands the logo to the adapter and onCreateView branches on it, so this must be
     * called before the fragment is created.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for building header and row TextViews in code, and for resolving their dp sizes and
        // drawables.
        mContext = getContext();
        if (!OverallSituationData.isTas5()) {
            adapter = new LoadListAdapter(getActivity(), DeviceUtil.deviceLoadList, logo);
        }
        LogUtils.d(TAG, "onCreate : " + DeviceUtil.deviceLoadList.size());
    }


    /**
     * Tells the LoadListAdapter that DeviceUtil.deviceLoadList changed; it depends on the adapter
     * built in onCreate.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
        LogUtils.d(TAG, "refreshList");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The logo picks one of five layouts, each with its own title view id, while all of them
        // share the loadList id for the list; the title row gets the same blue tint in every case.
        if (!OverallSituationData.isTas5()) {
            /**
             * 根据不同logo，填充不同的layout
             */
            if (logo.equals("A21") || logo.equals("B34")) {
                LogUtils.d(TAG, "onCreateView A21/B34");
                View view = inflater.inflate(R.layout.fragment_device_load_lista, null);
                ViewGroup itemtitle = (ViewGroup) view.findViewById(R.id.fg_dev_load_table_titlea);
                ListView listView = (ListView) view.findViewById(R.id.loadList);
                itemtitle.setBackgroundColor(Color.rgb(100, 149, 237));
                listView.setAdapter(adapter);
                return view;
            } else if (logo.equals("B30") || logo.equals("B20")) {
                LogUtils.d(TAG, "onCreateView B30/B20");
                View view = inflater.inflate(R.layout.fragment_device_load_list, null);
                ViewGroup itemtitle = (ViewGroup) view.findViewById(R.id.fg_dev_load_table_title);
                ListView listView = (ListView) view.findViewById(R.id.loadList);
                itemtitle.setBackgroundColor(Color.rgb(100, 149, 237));
                listView.setAdapter(adapter);
                return view;
            } else if (logo.equals("620")) {
                LogUtils.d(TAG, "onCreateView 620");
                View view = inflater.inflate(R.layout.fragment_device_load_list6, null);
                ViewGroup itemtitle = (ViewGroup) view.findViewById(R.id.fg_dev_load_table_title6);
                ListView listView = (ListView) view.findViewById(R.id.loadList);
                itemtitle.setBackgroundColor(Color.rgb(100, 149, 237));
                listView.setAdapter(adapter);
                return view;
            } else if (logo.equals("120") || logo.equals("220") || logo.equals("特频源")) {
                LogUtils.d(TAG, "onCreateView 120/220/特频源");
                View view = inflater.inflate(R.layout.fragment_device_load_list1, null);
                ViewGroup itemtitle = (ViewGroup) view.findViewById(R.id.fg_dev_load_table_title1);
                ListView listView = (ListView) view.findViewById(R.id.loadList);
                itemtitle.setBackgroundColor(Color.rgb(100, 149, 237));
                listView.setAdapter(adapter);
                return view;
            } else if (!logo.equals("")) {
                LogUtils.d(TAG, "onCreateView other");
                View view = inflater.inflate(R.layout.fragment_device_load_list_other, null);
                ViewGroup itemtitle = (ViewGroup) view.findViewById(R.id.fg_dev_load_itemtitle_other);
                ListView listView = (ListView) view.findViewById(R.id.loadList);
                itemtitle.setBackgroundColor(Color.rgb(100, 149, 237));
                listView.setAdapter(adapter);
                return view;
            } else {
                // An empty logo produces no view at all.
                return null;
            }
        } else {
            // The views are kept in fields because setView and noData fill and toggle them after
            // the view exists.
            View view = inflater.inflate(R.layout.fragment_device_load_list_new, null);
            tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
            scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);
            mLoadList = (ListView) view.findViewById(R.id.loadList);
            return view;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d(TAG, "onViewCreated()");
        // setView runs only in this mode, since only this layout assigns mLoadList, tvNoData and
        // scrollView.
        if (OverallSituationData.isTas5()) {
            setView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume shows changes made to deviceLoadList while the fragment was paused.
        if (!OverallSituationData.isTas5()) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置是否有数据
     */
    public void noData(boolean isHasData) {
        LogUtils.d(TAG, "isHasData = " + isHasData);
        // The null check makes calls harmless before onCreateView or in the non-isTas5 mode; true
        // shows the scrolling table, false shows the no-data label.
        if (tvNoData != null && scrollView != null) {
            if (isHasData) {
                tvNoData.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        }
    }

    public void setView() {
        // An empty valueList shows the no-data label and returns before any header or adapter is
        // built.
        noData(DeviceUtil.valueList.size() > 0);
        if (DeviceUtil.valueList.size() <= 0) {
            return;
        }
        // The header is built on the first call with data for each list view. Its columns come
        // from nameList at that moment, and later calls only refresh the rows.
        if (listAdapter == null || mLoadList.getAdapter() == null) {
            listAdapter = new ListAdapter();
            // The header is added before setAdapter, which older platform versions require.
            mLoadList.addHeaderView(createHeaderView());
            mLoadList.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建ListView Header
     */
    private View createHeaderView() {
        // One cell per nameList entry, the first 110dp wide and the rest 80dp, the same widths
        // ViewHolder uses, so header cells line up with row cells.
        LinearLayout linearLayout = new LinearLayout(mContext);
        // AbsListView.LayoutParams is used because the row becomes a child of the ListView as its
        // header.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(params);
        for (int index = 0; index < DeviceUtil.nameList.size(); index++) {
            TextView textView = new TextView(mContext);
            if (index == 0) {
                textView.setWidth(PublicFunction.dip2px(mContext, 110));
            } else {
                textView.setWidth(PublicFunction.dip2px(mContext, 80));
            }
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.BLACK);
            textView.setBackground(mContext.getDrawable(R.drawable.shape_bg_tv_blue));
            textView.setText(DeviceUtil.nameList.get(index));
            textView.setPadding(
                    PublicFunction.dip2px(mContext, 5),
                    PublicFunction.dip2px(mContext, 5),
                    PublicFunction.dip2px(mContext, 5),
                    PublicFunction.dip2px(mContext, 5)
            );
            linearLayout.addView(textView);
        }
        return linearLayout;
    }

    /**
     * Builds size TextViews, where index i is column i, with the header's widths and a fixed 45dp
     * height; for example size 3 gives widths of 110, 80 and 80 dp.
     */
    public class ViewHolder {
        ArrayList<TextView> list;

        ViewHolder(int size) {
            list = new ArrayList<>();
            for (int index = 0; index < size; index++) {
                TextView textView = new TextView(mContext);
                if (index == 0) {
                    textView.setWidth(PublicFunction.dip2px(mContext, 110));
                } else {
                    textView.setWidth(PublicFunction.dip2px(mContext, 80));
                }
                textView.setHeight(PublicFunction.dip2px(mContext, 45));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.BLACK);
                textView.setPadding(
                        PublicFunction.dip2px(mContext, 5),
                        PublicFunction.dip2px(mContext, 5),
                        PublicFunction.dip2px(mContext, 5),
                        PublicFunction.dip2px(mContext, 5)
                );
                list.add(textView);
            }
        }

    }

    /**
     * Reads DeviceUtil.valueList on every call rather than copying it, so notifyDataSetChanged in
     * setView shows its current contents; the header row is not counted in getCount.
     */
    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return DeviceUtil.valueList.size();
        }

        @Override
        public String getItem(int position) {
            return DeviceUtil.valueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LogUtils.d(TAG, "getView()");
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // A new row takes its column count from nameList at this moment, and a recycled
                // row keeps the count it was built with.
                viewHolder = new ViewHolder(DeviceUtil.nameList.size());
                convertView = new LinearLayout(mContext);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setLayoutDirection(LinearLayout.HORIZONTAL);
                convertView.setLayoutParams(layoutParams);
                ((LinearLayout) convertView).setBaselineAligned(false);
                for (int index = 0; index < DeviceUtil.nameList.size(); index++) {
                    TextView textView = viewHolder.list.get(index);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTextColor(Color.GRAY);
                    textView.setBackground(mContext.getDrawable(R.drawable.shape_bg_tv_gary));
                    ((LinearLayout) convertView).addView(textView);
                }
                // The holder is stored on the row so recycled rows skip rebuilding their cells.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The holder's size is used rather than nameList's, so a recycled row fills exactly
            // the cells it owns.
            int size = viewHolder.list.size();
            String str = DeviceUtil.valueList.get(position);
            // Each value is split into one field per column, keeping trailing empty fields. For
            // example, "A@@@1@@@2" gives 3 fields and "A@@@1@@@" gives 3 with the last empty.
            // Columns without a field are shown empty.
            String[] strings = str.split("@@@", -1);
            for (int i = 0; i < size; i++) {
                viewHolder.list.get(i).setText(i < strings.length ? strings[i] : "");
            }
            return convertView;
        }
    }

}
