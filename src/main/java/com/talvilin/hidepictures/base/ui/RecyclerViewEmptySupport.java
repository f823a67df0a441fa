/*
 * Shows a separate view whenever the attached adapter has no items and hides it otherwise.
 * setAdapter moves one shared observer from the old adapter to the new one. Both setAdapter and
 * setEmptyView call updateEmptyState, so the view is right after either call, in any order.
 */
package com.talvilin.hidepictures.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {

    public static final int DEFAULT_VALUE = 0;
    public View emptyView;

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        updateEmptyState();
    }

    public void setEmptyView(View view) {
        if (emptyView != null) {
            // The replaced view is hidden so it does not stay on screen.
            emptyView.setVisibility(View.GONE);
        }
        this.emptyView = view;
        updateEmptyState();
    }

    /**
     * Only onChanged is overridden, so only whole-set change notifications refresh the empty view;
     * item-range notifications such as notifyItemInserted leave it unchanged.
     */
    public final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }
    };

    /**
     * Does nothing until both an empty view and an adapter are set; an item count of 0 shows the
     * view.
     */
    public final void updateEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            if (getAdapter().getItemCount() > DEFAULT_VALUE) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
