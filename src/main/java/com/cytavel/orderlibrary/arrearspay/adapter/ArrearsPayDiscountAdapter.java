/*
 * Shows a list of discount entries as RecyclerView rows, each with a name and an amount formatted
 * as money. onCreateViewHolder inflates one row layout, and the holder fills its two TextViews
 * through ButterKnife. onBindViewHolder then fills them from the entry at that position. The list
 * given to the constructor is kept as passed, so it is read at bind time, not at construction.
 */
package com.cytavel.orderlibrary.arrearspay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytavel.common.util.NumberUtils;
import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.arrearspay.model.DiscountInfo;

import java.util.List;

/**
 * 单车欠费优惠项
 */

public class ArrearsPayDiscountAdapter extends RecyclerView.Adapter<ArrearsPayDiscountAdapter.DiscountViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked for a
     * position.
     */
    private List<DiscountInfo> discounts;

    public ArrearsPayDiscountAdapter(Context context, List<DiscountInfo> discounts) {
        this.context = context;
        this.discounts = discounts;
    }


    class DiscountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discount_name_tv)
        TextView discountNameTv;

        @BindView(R.id.discount_num_tv)
        TextView discountNumTv;

        DiscountViewHolder(View itemView) {
            super(itemView);
            // bind looks up the matching ViewBinding class, which sets both TextView fields before
            // any onBindViewHolder call reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public DiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.order_item_arrears_pay_discount, parent, false);
        return new DiscountViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DiscountViewHolder holder, int position) {
        DiscountInfo info = discounts.get(position);
        holder.discountNameTv.setText(info.getDiscountName());
        double discountNum = info.getDiscountNum();
        // The formatted number is passed as the argument of the order_common_money string, so the
        // currency text around it comes from that resource.
        String numStr = NumberUtils.format(discountNum);
        holder.discountNumTv.setText(context.getString(R.string.order_common_money,numStr));
        // Only negative amounts get color_R text; others take the name's colour, also on a
        // recycled row.
        if (discountNum < 0) {
            holder.discountNumTv.setTextColor(context.getResources().getColor(R.color.color_R));
        } else {
            holder.discountNumTv.setTextColor(holder.discountNameTv.getTextColors());
        }
    }

    @Override
    public int getItemCount() {
        return discounts != null ? discounts.size() : 0;
    }
}
