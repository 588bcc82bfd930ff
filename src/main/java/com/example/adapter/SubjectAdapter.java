/*
 * Backs a ListView of questionnaire options from a fixed list of SubjectItem rows. Each option's
 * checked state lives in a map keyed by item id. getView binds one row, shows the CheckBox or the
 * RadioButton depending on isMultiChoice, and takes the checked flag from that map.
 * getSubjectItemMap hands out the live map, so flags changed elsewhere show up the next time a row
 * is bound.
 */
package com.example.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.model.SubjectItem;
import com.example.xhdlsm.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价/反馈问卷的选项列表：每行一个选项，问题标题只在该问题的第一行显示；
 * 多选题用CheckBox，单选题用RadioButton，勾选状态保存在 subjectItemMap (itemId -> 是否选中)。
 */
public class SubjectAdapter extends BaseAdapter {
    /**
     * Held by reference. An item added after construction has no map entry, so binding its row
     * fails when getView unboxes the missing flag.
     */
    private List<SubjectItem> list;
    private LayoutInflater inflater;
    /**
     * Items that share an itemId share one entry, so checking one checks every row with that id.
     */
    private Map<String, Boolean> subjectItemMap = new HashMap<String, Boolean>();

    public SubjectAdapter(List<SubjectItem> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        // 每个选项都先放入 false，调用方直接拆箱读取
        for (SubjectItem item : list) {
            subjectItemMap.put(item.getItemId(), false);
        }
    }

    public Map<String, Boolean> getSubjectItemMap() {
        return subjectItemMap;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only for a fresh row; a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_subject, null);
            holder.tvSubjectName = (TextView) convertView.findViewById(R.id.tv_subject_name);
            holder.tvSubjectId = (TextView) convertView.findViewById(R.id.tv_subject_id);
            holder.tvSubjectItemId = (TextView) convertView.findViewById(R.id.tv_subject_item_id);
            holder.tvIsMultiChoice = (TextView) convertView.findViewById(R.id.tv_is_multi_choice);
            holder.cbSubjectItem = (CheckBox) convertView.findViewById(R.id.cb_subject_item);
            holder.rbSubjectItem = (RadioButton) convertView.findViewById(R.id.rb_subject_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SubjectItem item = list.get(position);
        holder.tvSubjectName.setText(item.getSubjectName());
        // A null or empty subject name hides the header, so only rows that carry a name show the
        // question title.
        holder.tvSubjectName.setVisibility(TextUtils.isEmpty(item.getSubjectName()) ? View.GONE : View.VISIBLE);
        // The ids and the multi-choice flag are bound into views of their own, and isMultiChoice
        // is stored as the text "true" or "false".
        holder.tvSubjectId.setText(item.getSubjectId());
        holder.tvSubjectItemId.setText(item.getItemId());
        holder.tvIsMultiChoice.setText(String.valueOf(item.isMultiChoice()));

        // Unboxing throws NullPointerException if this itemId was never put in the map.
        boolean checked = subjectItemMap.get(item.getItemId());
        holder.cbSubjectItem.setVisibility(item.isMultiChoice() ? View.VISIBLE : View.GONE);
        holder.rbSubjectItem.setVisibility(item.isMultiChoice() ? View.GONE : View.VISIBLE);
        holder.cbSubjectItem.setText(item.getItemName());
        holder.rbSubjectItem.setText(item.getItemName());
        // Both controls get the state even though one is hidden, so a recycled row that switches
        // between single and multiple choice never shows a stale check.
        holder.cbSubjectItem.setChecked(checked);
        holder.rbSubjectItem.setChecked(checked);
        return convertView;
    }

    /**
     * 一行选项的控件，调用方在点击条目时通过 getTag() 取得
     */
    public static class ViewHolder {
        public TextView tvSubjectName;
        public TextView tvSubjectId;
        public TextView tvSubjectItemId;
        public TextView tvIsMultiChoice;
        public CheckBox cbSubjectItem;
        public RadioButton rbSubjectItem;
    }
}
