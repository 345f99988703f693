// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.github.CymChad): BaseQuickAdapter.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list: each row is inflated from one layout and bound through
 * {@link #convert}. It adds row and child-view click listeners, an empty view shown while the list
 * is empty, and a load-more footer that asks its listener for the next page when it comes into
 * view.
 *
 * @param <T> the item type
 * @param <K> the holder type; the adapter creates it through its (View) constructor
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;

    private final int layoutResId;
    private List<T> data;

    private RecyclerView recyclerView;

    private View emptyView;
    private int emptyLayoutResId;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener requestLoadMoreListener;
    private LoadMoreView loadMoreView = new DefaultLoadMoreView();
    private boolean loadMoreEnable = false;
    private boolean nextLoadEnable = false;
    private boolean loading = false;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one item into its row. */
    protected abstract void convert(K helper, T item);

    // ---- data

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    /** Replaces the list (null gives an empty one) and arms load-more again. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (requestLoadMoreListener != null) {
            loadMoreEnable = true;
            nextLoadEnable = true;
            loading = false;
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        boolean wasEmpty = data.isEmpty();
        data.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(data.size() - newData.size(), newData.size());
        }
    }

    // ---- empty view

    /** Shown instead of the rows while the list is empty. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        this.emptyLayoutResId = 0;
        if (data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /** As {@link #setEmptyView(View)}, with a layout inflated when it is first shown. */
    public void setEmptyView(int layoutResId) {
        this.emptyView = null;
        this.emptyLayoutResId = layoutResId;
        if (data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    private boolean hasEmptyView() {
        return emptyView != null || emptyLayoutResId != 0;
    }

    private boolean showsEmptyView() {
        return data.isEmpty() && hasEmptyView();
    }

    /** Moves the empty view into this holder's box (a recreated holder takes it over). */
    private void placeEmptyView(FrameLayout box) {
        if (emptyView == null) {
            emptyView = mLayoutInflater.inflate(emptyLayoutResId, box, false);
        }
        if (emptyView.getParent() == box) {
            return;
        }
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        box.removeAllViews();
        box.addView(emptyView);
    }

    // ---- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    // ---- load more

    /** Turns paging on: the footer asks the listener for the next page when it is bound. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.requestLoadMoreListener = listener;
        this.loadMoreEnable = true;
        this.nextLoadEnable = true;
        this.loading = false;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        loadMoreEnable = enable;
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (before == 0 && after == 1) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** The page asked for has arrived; the footer may ask for the next one. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnable = true;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No further page: the footer shows its end view, or goes when {@code gone} is true. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnable = false;
        loadMoreView.setLoadMoreEndGone(gone);
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** The page failed: the footer shows its fail view, and a tap on it asks again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * After the next layout, turns load-more off if every row fits on the screen (nothing to
     * scroll to); new data turns it on again.
     */
    public void disableLoadMoreIfNotFullPage() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(() -> {
            if (!isFullPage()) {
                setEnableLoadMore(false);
            }
        });
    }

    private boolean isFullPage() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int count = getItemCount();
        if (count == 0) {
            return false;
        }
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            return !(linear.findFirstCompletelyVisibleItemPosition() == 0
                    && linear.findLastCompletelyVisibleItemPosition() == count - 1);
        }
        // Any layout manager that is not a LinearLayoutManager counts as a full page here, so
        // load-more stays on for it; the library also measures a StaggeredGridLayoutManager.
        return true;
    }

    private int getLoadMoreViewCount() {
        if (requestLoadMoreListener == null || !loadMoreEnable || data.isEmpty()) {
            return 0;
        }
        if (!nextLoadEnable && loadMoreView.isLoadEndGone()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return data.size();
    }

    private void autoLoadMore() {
        if (getLoadMoreViewCount() == 0 || loading || !nextLoadEnable
                || loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        loading = true;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        // Not during the bind pass: the listener usually changes the adapter.
        if (recyclerView != null) {
            recyclerView.post(() -> requestLoadMoreListener.onLoadMoreRequested());
        } else {
            requestLoadMoreListener.onLoadMoreRequested();
        }
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        // This stub has no header or footer views, so any position at or past data.size() is the
        // load-more footer and data positions map straight to list indexes; the library also
        // counts header and footer rows in the item count, view types and positions.
        if (position >= data.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position);
    }

    /** The view type of a data row. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        final K holder;
        if (viewType == LOADING_VIEW) {
            // The footer comes from the LoadMoreView's createView here; the library's default
            // footer is instead inflated from the layout resource that getLayoutId names.
            holder = createBaseViewHolder(loadMoreView.createView(mLayoutInflater, parent));
            holder.itemView.setOnClickListener(v -> {
                if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                    loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            });
        } else if (viewType == EMPTY_VIEW) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder = createBaseViewHolder(box);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            // Rows get only this click listener; the library also offers an
            // OnItemLongClickListener for rows, which this stub lacks.
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            });
        }
        holder.setAdapter(this);
        return holder;
    }

    /** Creates the holder of a data row. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    /** Inflates a row's view; subclasses may build it another way. */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            loadMoreView.convert(holder);
            autoLoadMore();
        } else if (viewType == EMPTY_VIEW) {
            placeEmptyView((FrameLayout) holder.itemView);
        } else {
            convert(holder, getItem(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // The empty view and the footer take a whole row.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup rows = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == EMPTY_VIEW || type == LOADING_VIEW) {
                        return grid.getSpanCount();
                    }
                    return rows.getSpanSize(position);
                }
            });
        }
    }

    /** Builds a K (the holder type the subclass names) through its (View) constructor. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                // The constructor is looked up by its (View) signature alone, so a non-static
                // inner holder class fails here; the library passes the enclosing instance for
                // such a class.
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                // This stub throws when the holder cannot be built; the library instead falls back
                // to a plain BaseViewHolder.
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        Class<?> type = getClass();
        while (type != null && type != BaseQuickAdapter.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    // ---- listener types

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** The footer used until setLoadMoreView: a spinner, a retry line and an end line. */
    private static final class DefaultLoadMoreView extends LoadMoreView {

        private final int loadingId = View.generateViewId();
        private final int failId = View.generateViewId();
        private final int endId = View.generateViewId();

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout footer = new LinearLayout(context);
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar progress = new ProgressBar(context);
            progress.setId(loadingId);
            footer.addView(progress);
            TextView fail = new TextView(context);
            fail.setId(failId);
            fail.setText("加载失败，请点我重试");
            footer.addView(fail);
            TextView end = new TextView(context);
            end.setId(endId);
            end.setText("没有更多数据");
            footer.addView(end);
            return footer;
        }

        @Override
        public int getLayoutId() {
            // Returns 0 because this footer is built in code by createView; the library's default
            // load-more view returns a real layout resource.
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return loadingId;
        }

        @Override
        protected int getLoadFailViewId() {
            return failId;
        }

        @Override
        protected int getLoadEndViewId() {
            return endId;
        }
    }
}
