/*
 * Base screen for one product: it keeps the product in the fragment arguments, inflates a shared
 * layout around a subclass header, and runs ProductTab pages in step with a TabLayout. The
 * productTabs list, the tab container's child views and the TabLayout entries share indices, and
 * selectedTab points into all three. The selected tab decides, through TabButtonDelegate and
 * FabDelegate, what the top button and fab show and where their clicks go. Tabs are built in
 * onViewCreated and dropped in onDestroyView.
 */
package ru.fenrivex.physical.ui.main.products.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.FabDelegate;
import ru.fenrivex.physical.ui.base.TabButtonDelegate;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductActionsTab;

public abstract class AbstractProductFragment<T extends Serializable> extends BaseFragment implements TabLayout.OnTabSelectedListener {

    /**
     * Sentinel for no selection; it equals the -1 that List.indexOf returns for a missing item.
     */
    protected static final int NO_TAB = -1;

    private static final int ANIM_FAB_DURATION = 200;

    private static final String ARG_PRODUCT = "product";

    private final List<ProductTab> productTabs = new ArrayList<>();

    @BindView(R.id.top_panel) public View topPanel;
    @BindView(R.id.tab_container) public ViewGroup tabContainer;
    @BindView(R.id.tabs) public TabLayout tabs;
    @BindView(R.id.button) public Button button;
    @BindView(R.id.button_conditions) public Button buttonConditions;
    @BindView(R.id.fab) public FloatingActionButton fab;

    private ViewPropertyAnimator animator;

    private int selectedTab = NO_TAB;

    protected T product;

    protected Callbacks<T> callbacks;

    /**
     * Also stored in the arguments bundle, so getProduct can restore it after the system recreates
     * the fragment.
     */
    public final void setProduct(T product) {
        this.product = product;
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_PRODUCT, product);
        setArguments(arguments);
    }

    public final T getProduct() {
        // Falls back to the arguments only while the field is null; with no arguments it returns
        // null.
        if (product == null) {
            Bundle args = getArguments();
            this.product = args == null ? null : (T) args.getSerializable(ARG_PRODUCT);
        }
        return product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = getProduct();
        // A product is required: without one set through setProduct, the fragment fails here.
        if (product == null) {
            throw new IllegalArgumentException("Product must not be null! Found on " + getClass().getCanonicalName());
        }
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Callbacks are set only when the activity implements the interface, so they may stay
        // null; onDetach clears them.
        if (activity instanceof Callbacks) {
            callbacks = (Callbacks) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_product, container, false);
        ViewGroup header = fragmentView.findViewById(R.id.product_header);
        // The subclass header is inflated into product_header before binding, so bound views can
        // sit in either layout.
        inflater.inflate(getHeaderView(), header, true);
        bind(fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupTabs();
        // With no tabs the strip is hidden but keeps its space, and nothing is selected, so the
        // button and fab stay as the layout defines them.
        if (productTabs.isEmpty()) {
            tabs.setVisibility(View.INVISIBLE);
        } else {
            setupCoordinatorBehavior(view);
            selectTab(getDefaultSelectedTabIndex());
        }
        fillProductData();
    }

    @Override
    public void onDestroyView() {
        tabs.removeOnTabSelectedListener(this);
        if (animator != null) {
            // The listener is cleared first so cancelling a running hide does not touch the fab
            // after the view is gone.
            animator.setListener(null).cancel();
            animator = null;
        }
        // Tabs are created again with the new view in onViewCreated.
        productTabs.clear();
        // Resetting the selection keeps selectTab from skipping the default tab when the view is
        // made again.
        selectedTab = NO_TAB;
        super.onDestroyView();
    }

    abstract protected void fillProductData();

    @Override
    public abstract String getTitle();

    /**
     * Index selected on first display; subclasses may override it, and NO_TAB leaves nothing
     * selected.
     */
    protected int getDefaultSelectedTabIndex() {
        return 0;
    }

    private void setupCoordinatorBehavior(final View root) {
        // Runs once, after the first layout, when the top panel has a measured height; the
        // listener removes itself so later layouts do not attach the behavior again.
        topPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The tab container starts just below the panel, shifted down by its full height.
                tabContainer.setTranslationY(topPanel.getMeasuredHeight());
                CoordinatorLayout.LayoutParams pager = (CoordinatorLayout.LayoutParams) topPanel.getLayoutParams();
                pager.setBehavior(new TopPanelBehavior(getContext(), topPanel, tabContainer, tabs.getHeight()));
                root.requestLayout();
            }
        });
    }

    @OnClick(R.id.button)
    void onButtonClick() {
        // Clicks reach the selected tab only if it implements the matching delegate; otherwise
        // they are ignored.
        ProductTab tab = getSelectedTab();
        if (tab instanceof TabButtonDelegate) {
            ((TabButtonDelegate) tab).onButtonClick();
        }
    }

    @OnClick(R.id.fab)
    void onFabClick() {
        ProductTab tab = getSelectedTab();
        if (tab instanceof FabDelegate) {
            ((FabDelegate) tab).onFabClick(fab);
        }
    }

    protected abstract int getHeaderView();

    protected abstract List<ProductAction<T>> getProductActions();

    protected void createTabs() {
        // Default tabs: one actions tab when the subclass supplies at least one action, and none
        // for a null or empty list.
        List<ProductAction<T>> actions = getProductActions();
        if (actions != null && !actions.isEmpty()) {
            addTab(new ProductActionsTab<>(getContext(), product, actions));
        }
    }

    private void setupTabs() {
        createTabs();
        // The listener is added after the tabs exist, so selection changes TabLayout makes while
        // tabs are added do not reach selectTab.
        tabs.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // do nothing
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // do nothing
    }

    /**
     * @see #addTab(ProductTab, int)
     */
    public void addTab(ProductTab tab) {
        addTab(tab, productTabs.size());
    }

    /**
     * Add new tab to the product page.
     *
     * @see #removeTab(int)
     * @see #selectTab(int)
     */
    public void addTab(ProductTab tab, int index) {
        // Add view to the frame.
        View view = tab.getTabView();
        // The index must be between 0 and the tab count; the list, the container and the TabLayout
        // all insert at it, so their positions stay aligned.
        productTabs.add(index, tab);
        tabContainer.addView(view, index);
        // Create new tab item.
        final TabLayout.Tab layoutTab = tabs.newTab();
        layoutTab.setCustomView(R.layout.tab_simple_dark);
        layoutTab.setText(tab.getTabTitle());
        tabs.addTab(layoutTab, index);

        syncTabsVisibility();
    }

    /**
     * Remove tab from the product page.
     *
     * @see #addTab(ProductTab)
     */
    public void removeTab(ProductTab tab) {
        int index = productTabs.indexOf(tab);
        if (index != NO_TAB)
            removeTab(index);
    }

    /**
     * Remove tab from the product page.
     *
     * @see #addTab(ProductTab)
     */
    public void removeTab(int index) {
        ProductTab productTab = productTabs.remove(index);
        if (productTab != null) {
            // Keeps selectedTab on the same page or the nearest one: with three tabs and the third
            // selected, removing it leaves index 1, and removing the only tab gives NO_TAB.
            if (index < selectedTab || selectedTab >= productTabs.size())
                selectedTab--;
            tabContainer.removeView(productTab.getTabView());
            tabs.removeTabAt(index);
            syncTabsVisibility();
        }
    }

    public ProductTab getTab(int index) {
        return productTabs.get(index);
    }

    public int getTabCount() {
        return productTabs.size();
    }

    public int getSelectedTabIndex() {
        return selectedTab;
    }

    public ProductTab getSelectedTab() {
        return selectedTab == NO_TAB ? null : productTabs.get(selectedTab);
    }

    private void selectTab(int position) {
        // NO_TAB and the current index are ignored, so repeated TabLayout callbacks do no extra
        // work.
        if (position != NO_TAB && selectedTab != position) {
            selectedTab = position;
            syncTabsVisibility();
        }
    }

    /**
     * If selectedTab is NO_TAB, every page is deselected and the button and fab keep their last
     * state.
     */
    private void syncTabsVisibility() {
        int count = productTabs.size();
        for (int i = 0; i < count; i++) {
            ProductTab tab = productTabs.get(i);
            final boolean select = i == this.selectedTab;
            // Container visibility.
            tab.select(select);
            if (select) {
                // Tab selection.
                final TabLayout.Tab layoutTab = tabs.getTabAt(i);
                // Selecting the TabLayout entry fires onTabSelected, which returns early in
                // selectTab because the index already matches.
                if (layoutTab != null && !layoutTab.isSelected())
                    layoutTab.select();
                // Top button visibility.
                if (tab instanceof TabButtonDelegate) {
                    button.setText(((TabButtonDelegate) tab).getTitle());
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
                // Fab visibility.
                if(tab instanceof FabDelegate) {
                    FabDelegate fabTab = (FabDelegate) tab;
                    fab.setImageResource(fabTab.getFabIconRes());
                    setFabVisibility(View.VISIBLE);
                }
                else {
                    setFabVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void setFabVisibility(int visibility) {
        // Cancelling the previous animation without its listener stops an interrupted hide from
        // setting the fab invisible after a show has begun.
        if (animator != null)
            animator.setListener(null).cancel();

        switch (visibility) {
            case View.INVISIBLE:
                animator = fab.animate().scaleX(0f).scaleY(0f).setDuration(ANIM_FAB_DURATION)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Guarded against null in case the view bindings are cleared
                                // before the animation ends.
                                if (fab != null)
                                    fab.setVisibility(View.INVISIBLE);
                            }
                        });
                animator.start();
                break;
            case View.VISIBLE:
                fab.setVisibility(View.VISIBLE);
                fab.setScaleX(0f);
                fab.setScaleY(0f);
                animator = fab.animate().scaleX(1f).scaleY(1f).setDuration(ANIM_FAB_DURATION)
                        .setListener(null);
                animator.start();
                break;
            // Any other value, such as GONE, hides the fab at once without animation.
            default:
                fab.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Implemented by the host activity to hear that a product was removed; the fragment keeps it
     * only while attached.
     */
    public interface Callbacks<T> {
        /**
        * @param product Removed product.
         */
        void onProductRemoved(T product);
    }
}
