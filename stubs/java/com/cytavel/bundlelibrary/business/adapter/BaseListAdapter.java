// Replacement for the app's bundle library (outside code): a list adapter that keeps one holder
// per item view.
package com.cytavel.bundlelibrary.business.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T, VH extends BaseListAdapter.ViewHolder> extends BaseAdapter {
    private List<T> source;

    public BaseListAdapter(List<T> source) {
        this.source = source;
    }

    public void updateSource(List<T> source) {
        this.source = source;
    }

    @Override
    public int getCount() {
        return source == null ? 0 : source.size();
    }

    @Override
    public T getItem(int position) {
        return source.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = onCreateHolder(getItemViewType(position), parent);
            convertView = holder.view;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        onViewHolderUpdate(holder, position);
        return convertView;
    }

    protected abstract ViewHolder onCreateHolder(int viewType, ViewGroup parent);

    protected abstract void onViewHolderUpdate(ViewHolder holder, int position);

    public static class ViewHolder {
        public final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }
}
