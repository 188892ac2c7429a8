/*
 * Renders a list of SelectItemData as single-line, centered text chips, building each cell in code
 * instead of inflating a layout. The base adapter's onCreateHolder and onViewHolderUpdate forward
 * to createItemView and bindItem, which subclasses may override. bindItem picks a background and a
 * text color from each item's selected flag, using resource ids held in fields. The setters only
 * replace those ids; rows already on screen keep their look until they are bound again.
 */
package com.cytavel.orderlibrary.fault.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavel.bundlelibrary.business.adapter.BaseListAdapter;
import com.cytavel.bundlelibrary.business.view.swh.model.entity.SelectItemData;
import com.cytavel.orderlibrary.R;

import java.util.List;

public class FaultTypeAdapter extends BaseListAdapter<SelectItemData, FaultTypeAdapter.ItemViewHolder> {

    /**
     * Resource ids, not color values; they are resolved when a row is bound.
     */
    private int normalBgRes = R.drawable.shape_bg_w_split_radius_5;
    private int selectedBgRes = R.drawable.shape_bg_b1_radius_5;
    private int normalTextColor = R.color.color_L;
    private int selectedTextColor = R.color.color_W;

    public FaultTypeAdapter(List<SelectItemData> list) {
        super(list);
    }

    @Override
    protected BaseListAdapter.ViewHolder onCreateHolder(int viewType, ViewGroup parent) {
        // Always yields an ItemViewHolder, which is why the cast in onViewHolderUpdate holds.
        return createItemView(viewType, parent);
    }

    @Override
    protected void onViewHolderUpdate(BaseListAdapter.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    protected ItemViewHolder createItemView(int viewType, ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        int pad = parent.getResources().getDimensionPixelOffset(R.dimen.padding_10);
        textView.setPadding(pad, pad, pad, pad);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        // Together with one line and end ellipsizing, labels wider than five ems are cut and end
        // in an ellipsis.
        textView.setMaxEms(5);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The dimension is already in pixels, so the PX unit stops setTextSize from scaling it
        // again as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimensionPixelSize(R.dimen.text_size_H5));
        ItemViewHolder holder = new ItemViewHolder(textView);
        // The ItemViewHolder constructor only hands the view to the base holder, so the TextView
        // reference is set here.
        holder.textView = textView;
        return holder;
    }

    public void setSelectedBgRes(int selectedBgRes) {
        this.selectedBgRes = selectedBgRes;
    }

    protected void bindItem(ItemViewHolder helper, int position) {
        SelectItemData item = getItem(position);
        helper.textView.setText(item.getText());
        // setSelected keeps state-aware drawables in step, while the explicit background and color
        // below decide the actual look.
        helper.textView.setSelected(item.isSelected());
        // For example, a selected item gets selectedBgRes with the color_W text color, and an
        // unselected one gets normalBgRes with color_L.
        if (item.isSelected()) {
            helper.textView.setBackgroundResource(selectedBgRes);
            helper.textView.setTextColor(helper.view.getResources().getColor(selectedTextColor));
        } else {
            helper.textView.setBackgroundResource(normalBgRes);
            helper.textView.setTextColor(helper.view.getResources().getColor(normalTextColor));
        }
    }

    public void setNormalBgRes(int normalBgRes) {
        this.normalBgRes = normalBgRes;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    static class ItemViewHolder extends BaseListAdapter.ViewHolder {

        TextView textView;

        public ItemViewHolder(View view) {
            super(view);
        }
    }

}
