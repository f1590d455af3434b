/*
 * Collects child views paired with data and a Mapper, then fills each view and appends it to a
 * parent ViewGroup. Every add overload ends in add(index, view, data, mapper); overloads given a
 * layout id inflate it first, and those without a layout or mapper fall back to the defaults.
 * Items whose mapper rejects their data in validate are dropped. build maps and attaches the views
 * in list order, then releases the builder, so each builder serves one build.
 */
package spike.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Objects;

public class LayoutBuilder<M> {

    private ViewGroup mParent;
    private ArrayList<Holder> mData;
    private LayoutInflater mInflater;
    private Mapper<M> mDefaultMapper;
    private int mDefaultLayoutRes = 0;

    public LayoutBuilder(ViewGroup parent, int defaultLayoutRes, Mapper<M> defaultMapper) {
        mParent = parent;
        mInflater = LayoutInflater.from(parent.getContext());
        mData = new ArrayList<>(0);
        mDefaultMapper = defaultMapper;
        mDefaultLayoutRes = defaultLayoutRes;
    }

    public LayoutBuilder(ViewGroup parent) {
        this(parent, 0, null);
    }

    public LayoutBuilder(ViewGroup parent, int defaultLayoutRes) {
        this(parent, defaultLayoutRes, null);
    }

    public LayoutBuilder(ViewGroup parent, Mapper<M> defaultMapper) {
        this(parent, 0, defaultMapper);
    }

    public <D> LayoutBuilder<M> add(int index, View childView, D data, Mapper<D> mapper) {
        // validate runs before the holder is made, so rejected data is skipped without error;
        // index must lie between 0 and the current list size, as ArrayList.add requires.
        if (mapper.validate(data))
            mData.add(index, new Holder<>(childView, data, mapper));
        return this;
    }

    public <D> LayoutBuilder<M> add(int index, int layoutId, D data, Mapper<D> mapper) {
        // attachToRoot is false, so the view gets layout params from mParent but joins it only in
        // build; it is inflated even if validate then rejects the data.
        View view = mInflater.inflate(layoutId, mParent, false);
        return add(index, view, data, mapper);
    }

    public LayoutBuilder<M> add(int index, View childView, M data) {
        return add(index, childView, data, mDefaultMapper);
    }

    public LayoutBuilder<M> add(View childView, M data) {
        return add(mData.size(), childView, data, mDefaultMapper);
    }

    public <D> LayoutBuilder<M> add(View childView, D data, Mapper<D> mapper) {
        return add(mData.size(), childView, data, mapper);
    }

    public LayoutBuilder<M> add(int index, int layoutId, M data) {
        return add(index, layoutId, data, mDefaultMapper);
    }

    public <D> LayoutBuilder<M> add(int layoutId, D data, Mapper<D> mapper) {
        return add(mData.size(), layoutId, data, mapper);
    }

    public LayoutBuilder<M> add(int layoutId, M data) {
        return add(mData.size(), layoutId, data, mDefaultMapper);
    }

    public LayoutBuilder<M> add(M data) {
        // Uses mDefaultLayoutRes, which stays 0 when the builder was created without a layout id.
        return add(mData.size(), mDefaultLayoutRes, data, mDefaultMapper);
    }

    public <D> LayoutBuilder<M> add(D data, Mapper<D> mapper) {
        return add(mData.size(), mDefaultLayoutRes, data, mapper);
    }

    public LayoutBuilder<M> removeViews() {
        // Affects only views already in the parent; pending items in mData stay queued.
        mParent.removeAllViews();
        return this;
    }

    public LayoutBuilder<M> clear() {
        // Drops pending items but keeps the builder usable, unlike build.
        for (Holder d : mData) d.release();
        mData.clear();
        return this;
    }

    public void build() {
        if (mData.isEmpty())
            release();
        else {
            for (Holder d : mData) {
                // Mapping happens before addView, so each view is filled before it joins the
                // parent.
                d.mapData();
                mParent.addView(d.view);
                d.release();
            }
            release();
        }
    }

    public ViewGroup getParent() {
        return mParent;
    }

    private void release() {
        // After this, getParent returns null and any further add or build fails on the null list.
        mData.clear();
        mData = null;
        mParent = null;
        mDefaultMapper = null;
        mInflater = null;
    }

    public interface Mapper<T> {
        void map(View childView, T data);

        boolean validate(T data);
    }

    private class Holder<D> {
        View view;
        Mapper<D> mapper;
        D data;

        Holder(View view, D data, Mapper<D> mapper) {
            // view and mapper must be non-null; data may be null.
            this.view = Objects.requireNonNull(view, "view should not be null");
            this.mapper = Objects.requireNonNull(mapper, "mapper should not be null");
            this.data = data;
        }

        void mapData() {
            mapper.map(view, data);
        }

        void release() {
            view = null;
            data = null;
            mapper = null;
        }

    }

}
