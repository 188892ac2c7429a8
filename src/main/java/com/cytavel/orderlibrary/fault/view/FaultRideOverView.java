/*
 * Shows a grid of selectable fault options, an "other" entry and a confirm button, and reports the
 * user's choice to an OnFaultChangeListener. A caller passes items through setFaultData, which
 * stores the list; initViewUI builds the FaultTypeAdapter once and later only refreshes it.
 * Tapping an item with non-empty text moves the selected flag to that item, enables confirm and
 * runs setFaultData again on the same list so the grid redraws. Confirm hands the listener the
 * stored position plus one and the item at that position, while "other" only notifies the
 * listener.
 */
package com.cytavel.orderlibrary.fault.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavel.bundlelibrary.business.view.NoDoubleClickListener;
import com.cytavel.bundlelibrary.business.view.swh.model.entity.SelectItemData;
import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.fault.adapter.FaultTypeAdapter;

import java.util.List;

public class FaultRideOverView extends LinearLayout{
    private TextView submitTxtView;
    private NoScrollGridView gridView;
    /**
     * The same list object is shared with the adapter and read by both click paths, so its items'
     * selected flags are changed in place.
     */
    private  List<SelectItemData> dataSource;
    private FaultTypeAdapter listAdapter;
    private OnFaultChangeListener onFaultChangeListener;
    private SelectItemData currItem;
    /**
     * Index of the last tap accepted by itemClickListener; it stays 0 until such a tap sets it.
     */
    private int position;
    public FaultRideOverView(Context context) {
        this(context, null);
    }

    public FaultRideOverView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaultRideOverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_view_ride_over_fault, this);
        submitTxtView = findViewById(R.id.fault_ride_over_confirm);
        gridView = findViewById(R.id.fault_type_gv);

        gridView.setOnItemClickListener(itemClickListener);
        findViewById(R.id.fault_ride_over_other).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onFaultChangeListener != null) {
                    onFaultChangeListener.onOtherQues();
                }
            }
        });
        findViewById(R.id.fault_ride_over_confirm).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onFaultChangeListener != null) {
                    // The type is one-based: confirming after a tap on the third cell (position 2)
                    // sends onConfirm(3, dataSource.get(2)).
                    onFaultChangeListener.onConfirm(position +1, dataSource.get(position));
                }
            }
        });
    }

    private void initViewUI() {
        // With a null or empty list the adapter is neither created nor refreshed, so the grid
        // keeps whatever it showed before.
        if (dataSource == null || dataSource.size() == 0) {
            return;
        }
        // Background and text styling are applied only when the adapter is created from the first
        // non-empty list; later lists go through updateSource and notifyDataSetChanged.
        if (listAdapter == null) {
            listAdapter = new FaultTypeAdapter(dataSource);
            listAdapter.setNormalBgRes(R.drawable.shape_bg_w_split_radius_30);
            listAdapter.setSelectedBgRes(R.drawable.shape_bg_b1_radius_30);
            listAdapter.setNormalTextColor(R.color.color_M);
            gridView.setAdapter(listAdapter);
        } else {
            listAdapter.updateSource(dataSource);
            listAdapter.notifyDataSetChanged();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SelectItemData item = dataSource.get(position);
            // Cells with empty text ignore taps, leaving the selection, the confirm state and
            // position unchanged.
            if (!TextUtils.isEmpty(item.getText())) {
                // Clears the flag on the item this view selected before, so its taps never leave
                // two items marked.
                if (currItem != null) {
                    currItem.setSelected(false);
                }
                item.setSelected(true);
                currItem = item;
                submitTxtView.setEnabled(true);
                // Passing the same list back refreshes the adapter so the new selection is drawn.
                setFaultData(dataSource);
                FaultRideOverView.this.position = position;
            }
        }
    };

    public void setFaultData(List<SelectItemData> dataSource) {
        this.dataSource = dataSource;
        initViewUI();
    }

    public void setOnFaultChangeListener(OnFaultChangeListener onFaultChangeListener) {
        this.onFaultChangeListener = onFaultChangeListener;
    }

    public interface OnFaultChangeListener {
        void onConfirm(int type, SelectItemData faultTypeInfo);

        void onOtherQues();
    }
}
