/*
 * Backs a list or drop-down with items whose toString() text fills one TextView per row, and can
 * break long text onto two lines. Both constructors pass the layout id to init as the row resource
 * and 0 as the field id, so each inflated row is itself treated as the TextView. When
 * scrollbarEnable is set, a shared StringBuilder inserts a newline at the length given by the
 * max_count integer resource. getFilter lazily creates one ArrayFilter, whose publishResults swaps
 * mObjects for the result list and notifies observers.
 */
package com.example.xhdlsm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.example.util.LogUtils;
import com.example.xhdlsm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchAdapter<T> extends BaseAdapter implements Filterable {

	private List<T> mObjects;
	private List<Set<String>> pinyinList;
	private int mResource;
	private int mFieldId = 0;
	private ArrayFilter mFilter;
	private ArrayList<T> mOriginalValues;
	private final Object mLock = new Object();

	private LayoutInflater mInflater;
	public static final int ALL = -1;
	private int maxMatch = 10;
	private boolean scrollbarEnable;
	private StringBuilder stringBuilder;
	private Context mContext;

	public SearchAdapter(Context context, int textViewResourceId,
			List<T> objects, int maxMatch) {
		init(context, textViewResourceId, 0, objects);
		this.maxMatch = maxMatch;
	}

	/**
	 * Arrays.asList wraps the array, so mObjects is a fixed-size list view over the caller's
	 * array.
	 */
	public SearchAdapter(Context context, int textViewResourceId, T[] objects,
			int maxMatch, boolean scrollbarEnable) {

		init(context, textViewResourceId, 0, Arrays.asList(objects));
		this.maxMatch = maxMatch;
		this.scrollbarEnable = scrollbarEnable;
		
		// The builder exists only when scrollbarEnable is true, which is also the only case in
		// which createViewFromResource uses it.
		if (scrollbarEnable){
			stringBuilder = new StringBuilder();
		}
	}
	
	
	
	
	/**
	 * resource becomes the row layout and textViewResourceId the id of a TextView inside it; an id
	 * of 0 means the row root must itself be the TextView.
	 */
	private void init(Context context, int resource, int textViewResourceId,
			List<T> objects) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mResource = resource;
		mObjects = objects;
		mFieldId = textViewResourceId;
		mContext = context;

	}

	public int getCount() {
		return mObjects.size();
	}

	public T getItem(int position) {
		return mObjects.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, mResource);
	}

	private View createViewFromResource(int position, View convertView,
			ViewGroup parent, int resource) {
		View view;
		TextView text;

		// A recycled row is reused when the list supplies one, so only new rows are inflated.
		if (convertView == null) {
			view = mInflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		// If the row is not a TextView, the ClassCastException is logged and rethrown as an
		// IllegalStateException that carries the cause.
		try {
			if (mFieldId == 0) {
				text = (TextView) view;
			} else {
				text = (TextView) view.findViewById(mFieldId);
			}
		} catch (ClassCastException e) {
			LogUtils.e("ArrayAdapter",
					"You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView", e);
		}

		String txt = getItem(position).toString();
		int item_view_max_count = mContext.getResources().getInteger(R.integer.max_count);// 获取item最大显示值
		
	
		// With max_count 10 and a 15-character item, the newline goes after the tenth character,
		// giving lines of 10 and 5 characters; text of 10 characters or fewer is shown unchanged.
		if (scrollbarEnable && txt.length()>item_view_max_count){
			stringBuilder.setLength(0);
			stringBuilder.append(txt);
			stringBuilder.insert(item_view_max_count, "\n");
			
			txt = stringBuilder.toString();
		}
		text.setText(txt);

		return view;
	}

	/**
	 * List 转成 HashSet
	 */
	public <T> Set<T> List2Set(List<T> list) {
		Set<T> set = new HashSet<T>(list);
		return set;
	}

	/**
	 * Set 转成 List
	 */
	public <T> List<T> Set2List(Set<T> set) {
		List<T> list = new ArrayList<T>(set);
		return list;
	}

	/**
	 * One filter is built on the first request and the same instance is returned afterwards.
	 */
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	private class ArrayFilter extends Filter {
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults filterResults = new FilterResults();

			return filterResults;
		}

		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// The displayed list is replaced outright; a positive count redraws the rows,
			// otherwise observers are told the data set is invalid.
			mObjects = (List<T>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
