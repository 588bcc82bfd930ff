/*
 * Feeds a ListView with a flattened tree. The elements list holds the rows now shown, in order,
 * and elementsData holds every element. The constructor stores both references and the getters
 * return them, so the click listener edits the same lists and then calls notifyDataSetChanged.
 * Each row is indented by its level and shows an icon for expandable, expanded or leaf.
 */
package com.example.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xhdlsm.R;

import java.util.ArrayList;

public class TreeViewAdapter extends BaseAdapter {
    /**
     * The visible rows; a position passed to getCount, getItem or getView is an index into this
     * list.
     */
    private ArrayList<Element> elements;
    /**
     * The full set of elements, scanned to find children when a row is expanded.
     */
    private ArrayList<Element> elementsData;
    private Context con;
    private LayoutInflater inflater;

    private int indentionBase;

    public TreeViewAdapter(ArrayList<Element> elements,
                           ArrayList<Element> elementsData,
                           Context con) {
        this.elements = elements;
        this.elementsData = elementsData;
        this.con = con;

        inflater = (LayoutInflater) this.con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Left padding per level in pixels. The formula adds one to the level, so a root row gets
        // 50 px and a level-2 row gets 50 × 3 = 150 px.
        indentionBase = 50;
    }

    public ArrayList<Element> getElements() {
        return elements;
    }

    public ArrayList<Element> getElementsData() {
        return elementsData;
    }

    @Override
    public int getCount() {
        return elements.size();
    }

    @Override
    public Object getItem(int i) {
        return elements.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it shifts whenever rows are inserted or removed above
        // it.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView contentText;
        ImageView disclosureImg;
        ViewHolder holder;
        View convertView = view;
        // A new row is inflated once and its child views are cached in a ViewHolder tag, so later
        // calls skip the findViewById lookups.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.treeview_item, null);
            disclosureImg = (ImageView) convertView.findViewById(R.id.disclosureImg);
            contentText = (TextView) convertView.findViewById(R.id.contentText);

            holder.disclosureImg = disclosureImg;
            holder.contentText = contentText;

            convertView.setTag(holder);
        }else{
            // A recycled view last showed another element, so every property below must be set
            // again on each call.
            holder = (ViewHolder)convertView.getTag();
            disclosureImg = holder.disclosureImg;
            contentText = holder.contentText;
        }


        Element element = elements.get(position);
        int level = element.getLevel();

        // indent the row according to its depth in the tree
        disclosureImg
                .setPadding(indentionBase * (level + 1),
                        disclosureImg.getPaddingTop(), disclosureImg.getPaddingRight(),
                        disclosureImg.getPaddingBottom());
        contentText.setText(element.getContentText());

        // A leaf is set INVISIBLE, not GONE, so the icon keeps its space and leaf text lines up
        // with its expandable siblings.
        if (element.isHasChildren() && !element.isExpanded()) {
            disclosureImg.setImageResource(R.mipmap.stretch);
            disclosureImg.setVisibility(View.VISIBLE);
        } else if (element.isHasChildren() && element.isExpanded()) {
            disclosureImg.setImageResource(R.mipmap.acquire);
            disclosureImg.setVisibility(View.VISIBLE);
        } else if (!element.isHasChildren()) {
            disclosureImg.setImageResource(R.mipmap.stretch);
            disclosureImg.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    static class ViewHolder{
        TextView contentText;
        ImageView disclosureImg;
    }
}
