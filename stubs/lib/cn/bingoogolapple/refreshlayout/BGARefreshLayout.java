/*
 * Stand-in for bingoogolapple's BGARefreshLayout 1.1.x (not served), over the support library's
 * SwipeRefreshLayout: pulling down refreshes, and scrolling its RecyclerView to the end asks the
 * delegate to load more when the view holder allows it.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class BGARefreshLayout extends SwipeRefreshLayout {
    private BGARefreshViewHolder refreshViewHolder;
    private BGARefreshLayoutDelegate delegate;
    private boolean loadingMore;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(() -> {
            if (delegate != null) {
                delegate.onBGARefreshLayoutBeginRefreshing(this);
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    /**
     * Asks the delegate for the next page, once until endLoadingMore.
     */
    public void beginLoadingMore() {
        if (!loadingMore && !isRefreshing() && delegate != null && refreshViewHolder != null
                && refreshViewHolder.isLoadingMoreEnabled()) {
            loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
    }

    /**
     * Only stored here, to gate loading more. The library also builds its pull-down header and
     * load-more footer from the view holder, while this stub shows SwipeRefreshLayout's spinner
     * and no footer.
     */
    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    public void endLoadingMore() {
        loadingMore = false;
    }

    public void setPullDownRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
