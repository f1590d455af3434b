/*
 * Scrollable tab that shows one row per product action, or an empty-state message when there are
 * none. Each row is inflated from the action's own layout and gets the action's title and icon. If
 * the layout has a switch, it also gets a switch state, and a tap on the row runs execute with the
 * tab's product. The tab keeps the list of actions it shows. When it leaves the window, it cancels
 * each one, clears its own subscriptions and closes its progress dialog.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.main.products.base.ProductTab;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.views.Singletoast;

public class ProductActionsTab<T> extends NestedScrollView implements PresenterView, ProductTab {

    /**
     * The product passed to every action's execute and isSwitched.
     */
    protected final T product;
    private final LinearLayout root;
    private final LayoutInflater inflater;

    private final CompositeSubscription subs = new CompositeSubscription();
    /**
     * Mirrors the rows currently in root; replaced by updateActions and walked on detach to cancel
     * each action.
     */
    private final List<ProductAction<T>> actions = new ArrayList<>(0);

    private PmProgressDialog progressDialog;

    public ProductActionsTab(Context context, @NonNull T product, List<ProductAction<T>> actions) {
        super(context, null, 0);

        this.product = product;

        // fillViewport stretches root to at least the tab's height, even when its rows are
        // shorter.
        setFillViewport(true);

        inflater = LayoutInflater.from(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_list_1dp));
        // Dividers are drawn only between rows, not above the first row or below the last.
        root.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Going through updateActions means a null or empty list passed here already shows the
        // empty state.
        updateActions(actions);
    }

    @Override
    public void select(boolean isSelected) {
        getTabView().setVisibility(isSelected ? VISIBLE : GONE);
    }

    @Override
    public int getTabTitle() {
        return R.string.product_tab_actions;
    }

    @Override
    public View getTabView() {
        return this;
    }

    public void updateActions(List<ProductAction<T>> actionList) {
        // Both the action list and the views are cleared first, so a second call replaces the rows
        // instead of appending to them.
        actions.clear();

        root.removeAllViews();

        // A null list and an empty list are treated the same way.
        if (actionList == null || actionList.isEmpty()) {
            int dp = getResources().getDimensionPixelSize(R.dimen.screen_default_padding);
            root.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            root.setPadding(dp, dp, dp, dp);
            // With attachToRoot set to true, inflate returns root, so findViewById searches root
            // for the empty layout's text view.
            TextView textView = (TextView) inflater.inflate(R.layout.lce_empty, root, true)
                    .findViewById(R.id.text_empty);
            textView.setText(R.string.product_actions_empty);
        } else {
            for (ProductAction<T> action : actionList) {
                addAction(action);
            }
        }
    }

    private void addAction(ProductAction<T> action) {
        actions.add(action);

        @LayoutRes int layoutId = action.getLayout();
        @SuppressLint("InflateParams")
        View view = inflater.inflate(layoutId, root, false);
        view.setOnClickListener(v -> action.execute(getContext(), product));

        TextView textView = view.findViewById(R.id.text_view);
        textView.setText(action.getActionTitle());
        // The icon is drawn to the left of the title; the zeros leave the other sides empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(action.getActionIcon(), 0, 0, 0);

        SwitchCompat switchView = view.findViewById(R.id.switch_view);
        // Layouts without a switch_view skip this step; the state is read once, when the row is
        // built.
        if (switchView != null) {
            switchView.setChecked(action.isSwitched(product));
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(view, layoutParams);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        this.subs.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        this.subs.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        this.subs.clear();
    }

    @Override
    public void onError(String message) {
        hideProgress();
        Singletoast.show(getContext(), message);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Actions are cancelled before the tab's own subscriptions and progress dialog, and all of
        // this happens before the super call.
        if (!actions.isEmpty())
            for (ProductAction<T> action : actions)
                action.cancel();

        clearSubscriptions();

        hideProgress();

        super.onDetachedFromWindow();
    }

    protected void showProgress() {
        // The previous dialog is cancelled before the field is overwritten, so at most one
        // progress dialog is held.
        hideProgress();
        progressDialog = PmProgressDialog.fromPresenterView(this);
        progressDialog.show();
    }

    protected void hideProgress() {
        // The dialog is cancelled only if it is showing, but the field is nulled either way.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
        progressDialog = null;
    }
}
