/*
 * Builds and manages an input form described by template fields grouped into blocks. A subclass
 * constructor calls init(), which indexes fields by name, may insert a payer field, and groups
 * fields into a TemplateTree. The first getLayout() call then builds the view hierarchy on the
 * main thread through the TemplateViewFactory, runs data binders and sets initial values. Field
 * values come from the created views or, when a field has no view, from defaults. ValueUpdater
 * instances inside views report edits to dispatchValueChanged, which passes each change to the
 * other views and to the registered listeners.
 */
package ru.fenrivex.physical.templates;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public abstract class TemplateModel implements UserInteractive, AssetProvider {

    /**
     * Both view maps stay null until requestLayout() fills them, so any method that walks them
     * needs the layout built first. Their insertion order follows the tree's block and field
     * order, and validation and change dispatch use that order.
     */
    protected LinkedHashMap<TemplateField, TemplateView> mViews;
    protected LinkedHashMap<Integer, TemplateViewBlock> mBlockViews;
    /**
     * Keyed by exact field name. If two fields share a name, the later one replaces the earlier in
     * this map.
     */
    protected LinkedHashMap<String, TemplateField> mFieldsByName;
    protected List<TemplateBlock> mBlocks;
    protected List<TemplateField> mFields;
    protected Template mTemplate;
    protected List<EventListener> mEventListeners = new ArrayList<>(0);

    protected TemplateViewFactory mViewFactory;
    protected ViewGroup mRootView;
    /**
     * Never null: a missing bundle becomes Bundle.EMPTY, so lookups need no null check.
     */
    protected Bundle mDefaultValues;
    protected TemplateTree mTemplateTree;

    private final Context mContext;

    private boolean mInteractionEnabled = true;
    private boolean mInitialized = false;

    protected TemplateModel(Context context, List<TemplateField> templateFields, List<TemplateBlock> templateBlocks, TemplateViewFactory viewFactory, Bundle defaultValues) {
        // Only the application Context is refused. The given context is kept and used for view
        // creation and string resources.
        if (context == context.getApplicationContext()) {
            throw new IllegalArgumentException("Cannot use application Context, must use local Context instead");
        }
        mContext = context;
        mViewFactory = viewFactory;
        mBlocks = templateBlocks;
        mFields = templateFields;
        mDefaultValues = (defaultValues == null ? Bundle.EMPTY : defaultValues);
    }

    public ViewGroup getLayout() {
        // Builds the layout on the first call only. Later calls return the same root until
        // requestLayout() runs again.
        if (!mInitialized) { throw new IllegalStateException("'init()' should be called before you can get model's view layout"); }
        if (mRootView == null) { requestLayout(); }
        return mRootView;
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        mInteractionEnabled = enabled;

        // Reaches only block views that already exist. mBlockViews is null before the layout is
        // built.
        for (TemplateViewBlock blockView : mBlockViews.values()) {
            blockView.setUserInteractionEnabled(enabled);
        }
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return mInteractionEnabled;
    }

    /**
     * Every view is validated, with no early exit, so each one can update its own error state.
     * Focus moves only to the first invalid view. Example: views A valid, B invalid, C invalid
     * give focus to B, C is still validated, and the result is false.
     */
    public boolean validateFields() {
        boolean valid = true;
        boolean tryToFocus = true;
        for (TemplateView view : mViews.values()) {
            boolean isViewValid = view.validate();
            if (!isViewValid && tryToFocus) {
                view.requestUserFocus();
                tryToFocus = false;
            }
            valid &= isViewValid;
        }
        return valid;
    }

    public void registerEventListener(EventListener listener) {
        mEventListeners.add(listener);
    }

    public void unregisterEventListener(EventListener listener) {
        // Removes only the first equal entry. A listener registered twice must be unregistered
        // twice.
        int index = mEventListeners.indexOf(listener);
        if (index != -1) { mEventListeners.remove(index);}
    }

    /**
     * Lookup order is: a "void" field with a "div" control returns its hint; else a value in the
     * default bundle under the field name; else the field's own defaultValue. For a void field,
     * control must be non-null.
     */
    public String getFieldDefaultValue(TemplateField field) {
        if (field == null) { return null; }

        if (field.type != null && field.type.equals("void") && field.control.type.equals("div")) {
            return field.hint;
        }

        if (mDefaultValues.containsKey(field.name)) {
            return mDefaultValues.getString(field.name);
        }

        return field.defaultValue;
    }

    public Map<TemplateField, TemplateView> getViews() {
        return Collections.unmodifiableMap(mViews);
    }

    public <TV extends TemplateView> TV getViewByField(TemplateField field) {
        //noinspection unchecked
        return (TV) mViews.get(field);
    }

    public <TV extends TemplateView> TV getViewByFieldName(String fieldName) {
        TemplateField field = mFieldsByName.get(fieldName);
        if (field == null) { return null; }
        return getViewByField(field);
    }

    public TemplateField getFieldByName(String name) {
        return mFieldsByName.get(name);
    }

    public String getFieldValue(TemplateField field) {
        if (field == null) { return null; }
        TemplateView view = mViews.get(field);
        // Fields with no view fall back to getFieldDefaultValue. A field has no view when the
        // factory returned null for it.
        return view == null ? getFieldDefaultValue(field) : view.getValue();
    }

    public List<TemplateField> getFields() {
        return Collections.unmodifiableList(mFields);
    }
    public List<TemplateBlock> getBlocks() {
        return Collections.unmodifiableList(mBlocks);
    }

    public Template getTemplate() {
        return mTemplate;
    }

    public TemplateTree getTemplateTree() {
        return mTemplateTree;
    }

    /**
     * Value of the "amount" field
     */
    public String getAmount() {
        return getFieldValue("amount");
    }

    /**
     * @see #getAmount();
     */
    public double getAmountNumeric() {
        // A null or unparsable amount returns 0, because parseDouble throws and the catch returns
        // 0. Example: "12.5" gives 12.5, while "" or "1,5" gives 0.
        try {
            return Double.parseDouble(getAmount());
        } catch (Exception e) {
            return 0;
        }
    }

    public Context getContext() { return mContext; }

    public String getFieldValue(String fieldName) {
        return getFieldValue(mFieldsByName.get(fieldName));
    }

    @Override
    public Asset<?> getSelectedAsset() {
        // The generic cast assumes the payer.account view is an AssetPicker, which requestLayout
        // gets from createPayerView.
        AssetPicker picker = getViewByFieldName("payer.account");
        return picker == null ? null : picker.getSelectedAsset();
    }

    public Asset<?> getSelectedAssetPayee() {
        AssetPicker picker = getViewByFieldName("payee.account");
        return picker == null ? null : picker.getSelectedAsset();
    }

    public abstract Object getPaymentObject();

    /**
     * Initialization of the model. For correct and safe initialization,
     * all subclasses must perform full initialization of the model via this method,
     * therefore avoiding all possible inconsistencies in the model's internal state.
     */
    protected final void init() {
        // Order matters: mapFields must store the final block and field lists before the tree is
        // built from them. The layout may be requested only after mInitialized is set.
        mapFields(mBlocks, mFields);
        if (mBlocks == null || mFields == null) { throw new AssertionError("mapFields() failed to call setBlocksAndFields()"); }
        resolveTemplateTree();
        mInitialized = true;
    }

    /**
     * Makes a hash map for fast access to fields by a field name.
     *
     * If {@link #shouldAddMissingFields()} returns true and there is no payer field,
     * a payer field from {@link #createPayerField(Context)} is inserted
     * at the beginning and attached to the first block.
     *
     * @param blocks template blocks
     * @param fields template fields
     */
    protected void mapFields(List<TemplateBlock> blocks, List<TemplateField> fields) {

        // Sized to the field count. Iterating the list in order keeps the fields in their original
        // order in the map.
        mFieldsByName = new LinkedHashMap<>(fields.size());

        int payerId = -1;
        for (int currentIndex = 0; currentIndex < fields.size(); currentIndex++) {
            TemplateField field = fields.get(currentIndex);
            mFieldsByName.put(field.name, field);

            // The name match ignores case. If several fields match, payerId holds the last index,
            // but only the -1 "not found" case is used.
            if ("payer.account".equalsIgnoreCase(field.name)) {
                payerId = currentIndex;
            }
        }

        if (shouldAddMissingFields()) {
            // When missing fields are added, the list of blocks must be non-empty, and the field
            // list must be mutable because the new field is inserted into it at index 0.
            TemplateBlock firstBlock = blocks.get(0);

            // add virtual payer
            if (payerId == -1) {
                TemplateField addition = createPayerField(mContext);
                mFieldsByName.put(addition.name, addition);
                // The created payer field is attached to the first block, so the tree places it in
                // that block.
                addition.block = firstBlock.id;
                fields.add(0, addition);
            }
        }

        mFields = fields;
        mBlocks = blocks;
    }

    private void resolveTemplateTree() {
        TemplateTree tree = new TemplateTree(mBlocks, mFields);
        mTemplateTree = tree;
        onTemplateTreeReady(tree);
    }

    protected void requestLayout() {
        // Views may only be touched on the main thread, so this is checked before anything is
        // created.
        if (Looper.myLooper() != Looper.getMainLooper()) { throw new IllegalStateException("Method requestLayout() can only be called from the main thread"); }

        mRootView = createRootView(mContext);

        // Fresh maps mean a second call rebuilds every view and drops references to the old ones.
        mBlockViews = new LinkedHashMap<>();
        mViews = new LinkedHashMap<>();

        for (TemplateTree.Block blockWithFields: mTemplateTree.getBlocks()) {
            TemplateBlock block = blockWithFields.get();
            TemplateViewBlock blockView = mViewFactory.createBlock(mContext, this, block);

            for (TemplateTree.Field fieldItem: blockWithFields.getFields()) {
                TemplateField field = fieldItem.get();

                TemplateView view;
                // This name check is case-sensitive, unlike the one in mapFields. The payer view
                // comes from the dedicated factory method.
                if ("payer.account".equals(field.name)) {
                    view = mViewFactory.createPayerView(mContext, this, blockView, field);
                } else {
                    view = mViewFactory.createView(mContext, this, blockView, field);
                }

                // A null view from the factory means the field gets no view. The block is still
                // added to the root even if none of its fields produced a view.
                if (view != null) {
                    blockView.addView(view);
                    mViews.put(field, view);
                }
            }

            mRootView.addView(blockView.getView());
            mBlockViews.put(block.id, blockView);
        }

        // Hook runs once all views are in the root, before binders and initial values.
        onLayoutCreated(mRootView);


        Collection<TemplateView> views = mViews.values();

        Map<String, DataBinder> fieldBinders = getDataBinders();

        // For each view, its binder, looked up by field name, is attached before
        // setupInitialValues, so values set during setup can already reach the bound logic.
        for (TemplateView view: views) {
            DataBinder fieldBinder = fieldBinders.get(view.getField().name);
            if (fieldBinder != null) {
                fieldBinder.bind(this, view);
            }

            view.setupInitialValues();
        }

        onPostInitialized();
    }

    /**
     * Callback executed inside {@link #requestLayout()} after all blocks ({@link TemplateViewBlock})
     * with their fields ({@link TemplateView}) were added to the root view,
     * before data binders and initial values are applied.
     *
     * @param rootView layout root view
     */
    protected void onLayoutCreated(ViewGroup rootView) {}

    /**
     * Callback, executed closer to the end of the layout creation procedure,
     * after full layout was created along with blocks and fields.
     */
    protected void onPostInitialized() {}

    /**
     * Every view except the one whose field name equals the source is notified, so a view is not
     * told about its own change. Listeners are called after the views, in the order they were
     * registered.
     */
    public void dispatchValueChanged(String field, String value) {
        for (TemplateView view: mViews.values()) {
            if (!view.getField().name.equals(field)) {
                view.onFieldValueChanged(field, value);
            }
        }
        if (!mEventListeners.isEmpty()) {
            for (EventListener listener: mEventListeners) {
                listener.onFieldValueChanged(field, value);
            }
        }
    }

    protected Map<String,DataBinder> getDataBinders() { return Collections.emptyMap(); }

    protected TemplateBlock createAmountBlock(Context context) { return null; }

    protected TemplateField createAmountField(Context context) { return null; }

    protected TemplateBlock createPayerBlock(Context context) { return null; }

    protected TemplateField createPayerField(Context context) { return null; }

    /**
     * Callback is executed in {@link #resolveTemplateTree} method
     */
    protected void onTemplateTreeReady(TemplateTree tree) {}

    /**
     * @see #mapFields(List, List)
     */
    protected boolean shouldAddMissingFields() { return false; }

    public boolean validateField(String name) {
        return validateField((TemplateView) getViewByFieldName(name));
    }

    public boolean validateField(TemplateField field) {
        return validateField((TemplateView) getViewByField(field));
    }

    /**
     * A missing view is invalid. A hidden view always passes and its checks are skipped.
     */
    public boolean validateField(TemplateView view) {
        if (view == null) { return false; }
        if (!view.isViewVisible()) { return true; }

        String value = view.getValue();

        TemplateField field = view.getField();
        // Required applies before the rules: an empty or null value on a required field shows the
        // required message.
        if (field.required && TextUtils.isEmpty(value)) {
            view.showError(mContext.getString(R.string.payments_error_required));
            return false;
        }

        if (field.validationRules == null) {
            view.clearError();
            return true;
        }

        // String.matches needs the whole value to match. For example, rule "\d{3}" fails on
        // "1234". The first failing rule's message is shown and later rules are skipped.
        for (TemplateField.ValidationRule rule: field.validationRules) {
            if (!value.matches(rule.regexp)) {
                view.showError(rule.message);
                return false;
            }
        }

        view.clearError();
        return true;
    }

    protected abstract ViewGroup createRootView(Context context);

    /**
     * Любой класс-обработчик пользовательских событий в рамках {@link TemplateModel}
     * обязан расширить данный класс
     */
    public static abstract class EventListener {

        public void onFieldValueChanged(String name, String newValue) {}
    }

    public static class ValueUpdater {

        /**
         * Debounce window in milliseconds used by the one-argument constructors.
         */
        public static final int DEFAULT_DEBOUNCE = 500;

        private final PublishSubject<Object> mUpdateEvents;
        private final TemplateView mView;
        private final TemplateModel mModel;
        private boolean mEnabled;
        private final int mDebounce;
        private boolean mRecycled;

        public ValueUpdater(TemplateView view) {
            this(view, DEFAULT_DEBOUNCE);
        }

        public ValueUpdater(TemplateView view, int debounce) {
            mUpdateEvents = PublishSubject.create();
            mEnabled = true;
            mView = view;
            mModel = view.getModel();
            mDebounce = debounce;

            // With a positive debounce, events are collapsed on the computation scheduler and
            // delivered on the main thread. For example, three keystrokes within 500 ms produce
            // one dispatch 500 ms after the last. With zero or a negative value there is no
            // subscription and update() dispatches at once.
            if (debounce > 0) {
                mUpdateEvents.debounce(debounce, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> dispatchCurrent(), e -> Timber.e(e, "mUpdateEvents:"));
            }
        }

        public void update() {
            if (!mEnabled || mRecycled) { return; }

            if (mDebounce > 0) {
                // The emitted object is ignored. dispatchCurrent reads the view's value when it
                // fires, not when update() was called.
                mUpdateEvents.onNext("");
            } else {
                dispatchCurrent();
            }
        }

        public void setEnabled(boolean enabled) {
            if (!mRecycled) {
                mEnabled = enabled;
            }
        }

        public boolean isEnabled() { return mEnabled; }

        private void dispatchCurrent() {
            mModel.dispatchValueChanged(mView.getField().name, mView.getValue());
        }

        /**
         * Completing the subject ends the debounce chain. After recycling, update() does nothing
         * and setEnabled() is ignored.
         */
        public void recycle() {
            if (!mRecycled) {
                if (mUpdateEvents != null) { mUpdateEvents.onCompleted(); }
                mRecycled = true;
            }
        }
    }

    public static class TextWatcherUpdater extends ValueUpdater implements TextWatcher {

        public TextWatcherUpdater(TemplateView view) {
            super(view);
        }

        public TextWatcherUpdater(TemplateView view, int debounce) {
            super(view, debounce);
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Only the finished edit triggers an update. The two earlier callbacks are
            // intentionally empty.
            update();
        }
    }
}
