/*
 * Binds a collection to a RecyclerView. onCreateViewHolder inflates the single row layout into a
 * RecyclerHolder, and onBindViewHolder fetches the item by index, hands it to the subclass's
 * convert and sets a click listener on the row. The adapter stores the caller's collection itself,
 * so changes to it appear only after the caller notifies the adapter.
 */
package android.baseAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over the caller's own collection: one row layout, filled by convert,
 * and a click listener that gets the row's data and its index in the collection.
 */
public abstract class BRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }

    protected Collection<T> realDatas;
    protected final int mItemLayoutId;
    protected Context cxt;
    private OnItemClickListener listener;

    public BRecyclerAdapter(RecyclerView recyclerView, Collection<T> datas, int itemLayoutId) {
        // A null collection becomes an empty list, so getItemCount never sees null.
        this.realDatas = datas == null ? new ArrayList<T>() : datas;
        this.mItemLayoutId = itemLayoutId;
        this.cxt = recyclerView.getContext();
    }

    public abstract void convert(RecyclerHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(cxt).inflate(mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, final int position) {
        final T item = getItem(position);
        convert(holder, item, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The item is the one captured at bind time, but the position is read at click
                    // time; getAdapterPosition gives NO_POSITION (-1) while the row is being
                    // removed.
                    listener.onItemClick(view, item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return realDatas.size();
    }

    private T getItem(int position) {
        if (realDatas instanceof List) {
            return ((List<T>) realDatas).get(position);
        }
        // A collection that is not a List, such as a Set, is copied on every call, so each bind
        // costs time in proportion to its size, and the index follows the collection's iteration
        // order.
        return new ArrayList<>(realDatas).get(position);
    }
}
