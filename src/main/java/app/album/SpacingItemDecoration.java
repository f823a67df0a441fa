package app.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.l {

    public final int spacing;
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
    public void d(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.y state) {
        final int position = parent.L(view).e();
        final int total = state.b();
        final RecyclerView.m manager = parent.getLayoutManager();

        if (this.layoutType == -1) {
            if (manager instanceof GridLayoutManager) {
                this.layoutType = 2;
            } else if (manager.e()) {
                this.layoutType = 0;
            } else {
                this.layoutType = 1;
            }
        }

        switch (this.layoutType) {
            case 0:
                outRect.left = spacing;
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
                    final int rowCount = (total + gridLayoutManager.H - 1) / gridLayoutManager.H;
                    outRect.left = spacing;
                    outRect.right = position % gridLayoutManager.H == gridLayoutManager.H - 1 ? spacing : 0;

                    outRect.top = spacing;
                    outRect.bottom = position / gridLayoutManager.H == rowCount - 1 ? spacing : 0;
                }
                break;
        }
    }

}
