package android.baseAdapter;

import android.support.v7.widget.RecyclerView;

import java.util.Collection;

/**
 * The adapter of a list that loads more when pulled up; state tells whether more is loading.
 */
public abstract class BasePullUpRecyclerAdapter<T> extends BRecyclerAdapter<T> {
    protected int state;

    public BasePullUpRecyclerAdapter(RecyclerView recyclerView, Collection<T> datas, int itemLayoutId) {
        super(recyclerView, datas, itemLayoutId);
    }

    public void setState(int state) {
        this.state = state;
    }
}
