/*
 * Shows the payment history list with a search box and a date filter panel, turns the typed phrase
 * into query parameters, and opens a details screen when an entry is tapped. Injection and
 * presenter attach happen on activity attach, and the presenter is detached on detach; the app bar
 * offset listener is added in onCreateView and removed in onDestroyView. The shouldClear and
 * dateChanged fields drive the right-hand icon: after a date is picked or text is typed it shows a
 * close icon and clears search and filter state, otherwise it opens the filter. Payments with a
 * payment type id go through the presenter's multi-step check, which reports back through
 * onMultiStepChecked.
 */
package ru.fenrivex.physical.ui.main.history;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.HistoryModelView;
import ru.fenrivex.physical.ui.base.TabPagerFragment;
import ru.fenrivex.physical.ui.base.list.AbstractFilterScrollableFragment;
import ru.cytanex.api.model.Payment;

import spike.utils.ResUtils;

public class HistoryFragment
        extends AbstractFilterScrollableFragment<HistoryModelView<?>, HistoryPresenter>
        implements TabPagerFragment, TextWatcher {

    @Inject HistoryPresenter presenter;
    @Inject InputMethodManager inputMethodManager;

    private final HistoryFragmentRouter router = new HistoryFragmentRouter(this);
    private HistoryAdapter adapter;
    private @Nullable AppBarLayout appBarLayout;
    private @Nullable AppBarLayout.OnOffsetChangedListener listener;

    /**
     * Latest vertical offset reported by the app bar, 0 until the first report; openFilter adds it
     * to the panel's bottom margin.
     */
    private int appBarOffset = 0;

    @BindView(R.id.search_edit_text) EditText searchEditText;
    /**
     * Phrase captured on the last apply; resetFilter puts it back into the box, and clear() sets
     * it to null.
     */
    private String previousSearchPhrase;
    /**
     * 64dp converted to pixels on attach; this is the base of the filter panel's bottom margin.
     */
    private int margin;
    /**
     * Set whenever a date is set and reset only in clear(); it keeps the clear state alive once
     * the search text becomes empty.
     */
    private boolean dateChanged = false;
    /**
     * While true the right icon shows close and a tap clears everything; while false the right
     * icon shows search and a tap opens the filter.
     */
    private boolean shouldClear = false;
    @BindView(R.id.left_image_view) AppCompatImageView leftImageView;
    @BindView(R.id.right_image_view) AppCompatImageView rightImageView;

    public HistoryFragment() {
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.ic_tab_history;
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.history_title);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_history_list;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Must come before presenter.attach, because presenter is an injected field and is null
        // until this call.
        App.injector().inject(this);
        presenter.attach(this);
        addSubscription(presenter.getStateInfos());

        margin = ResUtils.dp2px(activity, 64f);

        // Null when the activity has no such view; every later use checks for that.
        appBarLayout = activity.findViewById(R.id.appbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Created once per fragment instance and reused if the view is recreated.
        if (adapter == null) adapter = new HistoryAdapter(requireContext());

        if (appBarLayout != null) {
            // The listener is kept in a field so onDestroyView can remove that same instance.
            if (listener == null) {
                listener = (layout, verticalOffset) -> appBarOffset = verticalOffset;
            }
            appBarLayout.addOnOffsetChangedListener(listener);
        }

        View view = super.onCreateView(inflater, parent, savedInstanceState);
        searchEditText.addTextChangedListener(this);
        return view;
    }

    @NonNull
    @Override
    protected HashMap<String, Object> getSearch() {
        HashMap<String, Object> search = super.getSearch();
        search.put("historyType", "all");
        search.put("filterType", "all");
        // A phrase that parses as a number is routed by shape: whole numbers with 10 or 11 digits
        // stay a searchPhrase, 20 digits become payeeAccount, other whole numbers become a range
        // one unit wide, and fractional values become an exact amount.
        if (!TextUtils.isEmpty(searchEditText.getText())) {
            String searchPhrase = searchEditText.getText().toString();
            BigDecimal digitsValue = checkIsDigits(searchPhrase);
            if (digitsValue == null) {
                search.put("searchPhrase", searchPhrase);
            } else {
                // equals also compares scale, so "150" has remainder 0 and matches, while "150.00"
                // has remainder 0.00, fails, and goes to the exact-amount branch with min and max
                // both "150.00".
                if (Objects.equals(digitsValue.remainder(BigDecimal.ONE), BigDecimal.ZERO)) {
                    String digits = digitsValue.toString();
                    // Leading zeros do not survive the BigDecimal, so "0012345678" has only 8
                    // digits here; "+7 (912) 345-67-89" becomes 79123456789, which has 11 digits
                    // and stays a searchPhrase.
                    if ((digits.length() == 10) || (digits.length() == 11)) {
                        search.put("searchPhrase", digits);
                    } else {
                        if (digits.length() == 20) {
                            search.put("payeeAccount", digits);
                        } else {
                            // For example, "150" gives minAmount 150 and maxAmount 151.
                            search.put("minAmount", digits);
                            search.put("maxAmount", digitsValue.add(BigDecimal.ONE).toString());
                        }
                    }
                } else {
                    String digits = digitsValue.toString();
                    search.put("minAmount", digits);
                    search.put("maxAmount", digits);
                }
            }
        }
        return search;
    }

    @Nullable
    private BigDecimal checkIsDigits(String searchPhrase) {
        // Strips all whitespace and hyphens, the first '+', the first '(' and the first ')', and
        // turns commas into dots, so "1 500,50" becomes "1500.50".
        String digitsText = searchPhrase
                .replaceAll("\\s+|-", "")
                .replaceFirst("\\+", "")
                .replaceFirst("\\(", "")
                .replaceFirst("\\)", "")
                .replaceAll(",", ".");
        // If the cleaned text still contains letters or other non-numeric content, parsing fails
        // and null is returned, so the caller sends the raw phrase as searchPhrase.
        try {
            return new BigDecimal(digitsText);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onItemClick(HistoryModelView<?> item) {
        // The cast requires every clicked item's model to be a Payment.
        Payment p = (Payment) item.getModel();
        // Without a payment type id the details open at once as single-step; otherwise the
        // progress shown here stays up until onMultiStepChecked hides it.
        if (TextUtils.isEmpty(p.paymentTypeId)) {
            router.viewPayment(p, false);
        } else {
            showProgress();
            addSubscription(presenter.checkForMultiStep(p));
        }
    }

    void onMultiStepChecked(Payment p, boolean multiStep) {
        hideProgress();
        router.viewPayment(p, multiStep);
    }

    @OnClick(R.id.search_image_button)
    void onSearchClick() {
        // The first tap focuses the box and shows the keyboard; a tap while the box is focused
        // applies the search.
        if (searchEditText.isFocused()) {
            onApplyClick();
        } else {
            searchEditText.requestFocus();
            inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onFilterClicked() {
        // Closing an open panel discards unapplied edits by restoring the last applied values; if
        // nothing has ever been applied, it also clears the clear state.
        if (filterLayout.getVisibility() == View.VISIBLE) {
            resetFilter();
            if (TextUtils.isEmpty(previousSearchPhrase) && previousStartDate == null && previousEndDate == null) {
                clear();
            }
            closeFilter();
        } else {
            openFilter();
        }
    }

    @Override
    protected void closeFilter() {
        // The keyboard is hidden only when the box has focus, since it is tied to the box's window
        // token.
        if (searchEditText.isFocused()) {
            searchEditText.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
        super.closeFilter();
    }

    @Override
    protected void openFilter() {
        super.openFilter();

        // The bottom margin is 64dp plus the app bar offset, which is 0 or negative as the bar
        // collapses; for example, 168px with an offset of -56 gives 112px.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) filterLayout.getLayoutParams();
        lp.bottomMargin = margin + appBarOffset;
        filterLayout.setLayoutParams(lp);

        // If either date is missing, the range defaults to the past week: the end is now, and the
        // start is set through onDateSet with isPickingStartDate, which also switches the UI into
        // the clear state.
        if ((endDate == null) || (startDate == null)) {
            endDate = new Date();
            onEndDateChanged();
            calendar.setTime(endDate);
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
            isPickingStartDate = true;
            onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        }
    }

    @Override
    protected void onApplyClick() {
        super.onApplyClick();
        // Captured after the base apply so that resetFilter can later restore this phrase.
        previousSearchPhrase = searchEditText.getText().toString();
    }

    @OnClick(R.id.cancel)
    void onCancelClick() {
        // clear() runs first, so resetFilter then restores a null phrase and no dates; clear()
        // does nothing while shouldClear is false.
        clear();
        resetFilter();
        closeFilter();
        reloadData();
    }

    @OnClick(R.id.right_image_view)
    void onRightImageClick() {
        if (shouldClear) {
            clear();
            resetFilter();
            if (filterLayout.getVisibility() == View.VISIBLE) closeFilter();
            reloadData();
        } else {
            openFilter();
        }
    }

    private void clear() {
        // Guarded by shouldClear, so when there is nothing to clear the previous values are kept.
        if (shouldClear) {
            previousStartDate = startDate = previousEndDate = endDate = null;
            previousSearchPhrase = null;
            dateChanged = false;
            leftImageView.setVisibility(View.GONE);
            shouldClear = false;
            rightImageView.setImageResource(R.drawable.ic_search);
        }
    }

    @Override
    protected void resetFilter() {
        super.resetFilter();
        // setText fires afterTextChanged, which recomputes shouldClear and the right icon from the
        // restored text.
        searchEditText.setText(previousSearchPhrase);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The flags and icons are updated before the base stores the date, so the programmatic
        // call from openFilter sets them as well.
        dateChanged = true;
        shouldClear = true;
        leftImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.drawable.ic_close_white);
        super.onDateSet(datePicker, year, month, day);
    }

    @Override
    public void onDestroyView() {
        // Clearing listener makes the next onCreateView create and add a fresh one.
        if ((appBarLayout != null) && (listener != null)) {
            appBarLayout.removeOnOffsetChangedListener(listener);
            listener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected HistoryPresenter getPresenter() {
        return presenter;
    }

    @Override
    public HistoryAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text always means clear; empty text keeps the clear state only if a date has
        // been picked.
        shouldClear = TextUtils.isEmpty(s) ? dateChanged : true;
        rightImageView.setImageResource(shouldClear ? R.drawable.ic_close_white : R.drawable.ic_search);
    }

    @Override
    public boolean shouldBackpress() {
        return true;
    }

    @Override
    protected String getStates() {
        return null;
    }

}
