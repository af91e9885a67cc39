/*
 * Lists Collect entries by title and routes each row's delete tap to the owning
 * CollectionFragment, which receives the row position. Items can be added singly or in bulk and
 * removed by matching title, and each change redraws the list.
 */
package com.allen.csdn.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allen.csdn.R;
import com.allen.csdn.fragment.CollectionFragment;
import com.allen.csdn.model.Collect;
import com.allen.csdn.utils.ViewHolder;

import java.util.List;

public class CollectAdapter extends BaseAdapter {

	Context context;
	List<Collect> list;
	CollectionFragment cf;

	public CollectAdapter(CollectionFragment fragment, List<Collect> list) {
		this.context = fragment.getActivity();
		this.list = list;
		this.cf = fragment;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Collect getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.collect_item, null);
		}

		TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
		TextView tv_delete = ViewHolder.get(convertView, R.id.tv_delete);

		Collect blog = list.get(position);
		tv_title.setText(blog.getTitle());
		// The listener is set on every bind because rows are recycled, so it always carries the
		// position the row currently shows.
		tv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cf.onClick(position);
			}
		});

		return convertView;
	}

	public void add(List<Collect> list) {
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public void add(Collect blog) {
		this.list.add(blog);
		notifyDataSetChanged();
	}

	public void remove(final Collect blog) {
		// Removes only the first entry whose title equals the given one; with no match the list is
		// unchanged but still redrawn.
		for(int i = 0; i < getCount(); i++){
			if(list.get(i).getTitle().equals(blog.getTitle())){
				list.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}
}
