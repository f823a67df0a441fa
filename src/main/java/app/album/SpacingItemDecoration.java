/*
 * Adds pixel gaps around RecyclerView items so each item gets the spacing on its leading edges and
 * only the last item, column or row also gets the trailing edge, which keeps the gap between
 * neighbours equal to one spacing instead of two. The layout kind is worked out on the first
 * offset request and cached in layoutType, so later calls reuse it even if the layout manager is
 * swapped.
 */
package app.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    /**
     * -1 until the first getItemOffsets call, then 0 for a horizontally scrolling list, 1 for a
     * vertical list and 2 for a grid.
     */
    public int layoutType;

    /***
     * Construct a new Spacing Item Decoration
     * @param spacing Spacing in pixels
     */
    public SpacingItemDecoration(final int spacing) {
        this.spacing = spacing;
        this.layoutType = -1;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int position = parent.getChildViewHolder(view).getAdapterPosition();
        final int total = state.getItemCount();
        final RecyclerView.LayoutManager manager = parent.getLayoutManager();

        // The grid check comes first because a GridLayoutManager also answers
        // canScrollHorizontally.
        if (this.layoutType == -1) {
            if (manager instanceof GridLayoutManager) {
                this.layoutType = 2;
            } else if (manager.canScrollHorizontally()) {
                this.layoutType = 0;
            } else {
                this.layoutType = 1;
            }
        }

        switch (this.layoutType) {
            case 0:
                outRect.left = spacing;
                // Only the last item gets a right gap, so with spacing 8 every inner gap is 8 from
                // the next item's left edge alone.
                outRect.right = position == total - 1 ? spacing : 0;

                outRect.top = spacing;
                outRect.bottom = spacing;
                break;

            case 1:
                outRect.left = spacing;
                outRect.right = spacing;

                outRect.top = spacing;
                outRect.bottom = position == total - 1 ? spacing : 0;
                break;

            case 2:
                if (manager instanceof GridLayoutManager) {
                    final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                    // Ceiling division of the item count by the span count, e.g. 10 items with 3
                    // spans gives (10 + 2) / 3 = 4 rows.
                    final int rowCount = (total + gridLayoutManager.getSpanCount() - 1) / gridLayoutManager.getSpanCount();
                    outRect.left = spacing;
                    // Only items in the last column get a right gap; with 3 spans, positions 2, 5
                    // and 8 match because position % 3 == 2.
                    outRect.right = position % gridLayoutManager.getSpanCount() == gridLayoutManager.getSpanCount() - 1 ? spacing : 0;

                    outRect.top = spacing;
                    // Only the last row gets a bottom gap; with 10 items and 3 spans, position 9
                    // is in row 9 / 3 = 3, which equals rowCount - 1.
                    outRect.bottom = position / gridLayoutManager.getSpanCount() == rowCount - 1 ? spacing : 0;
                }
                break;
        }
    }

}
