/*
 * Lists product offers as cards built from the product list in the app's config. Each product type
 * is matched against a fixed table of icon and color resources. onCreateView inflates the layout,
 * binds the views and wires the reload button to startRequest. startRequest reads the config's
 * products rather than fetching them. It shows an error for an empty list; otherwise it appends a
 * card to layoutItems for each eligible product and shows the content.
 */
package ru.fenrivex.physical.ui.common.offers;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class OffersFragment extends BaseFragment {

    /**
     * Keyed by product type; products whose type is missing here never get a card. In every entry
     * the start and end colors are the same resource, so each gradient is a single flat color.
     */
    private static final Map<String, ProductRes> PRODUCT_RESOURCES = new HashMap<>();

    static {
        PRODUCT_RESOURCES.put("loans", new ProductRes(
                R.drawable.ic_offer_loans,
                R.drawable.decor_offer_loans,
                R.color.offer_primary,
                R.color.offer_primary
        ));

        PRODUCT_RESOURCES.put("deposits", new ProductRes(
                R.drawable.ic_offer_deposits,
                R.drawable.decor_offer_deposits,
                R.color.offer_primary,
                R.color.offer_primary
        ));

        PRODUCT_RESOURCES.put("debit_cards", new ProductRes(
                R.drawable.ic_offer_debit_cards,
                R.drawable.decor_offer_debit_cards,
                R.color.offer_primary,
                R.color.offer_primary
        ));

        PRODUCT_RESOURCES.put("loan_cards", new ProductRes(
                R.drawable.ic_offer_loan_cards,
                R.drawable.decor_offer_loan_cards,
                R.color.offer_primary,
                R.color.offer_primary
        ));

        PRODUCT_RESOURCES.put("currency_exchange", new ProductRes(
                R.drawable.ic_offer_currency,
                R.drawable.decor_offer_currency,
                R.color.offer_primary,
                R.color.offer_primary
        ));

        PRODUCT_RESOURCES.put("investments", new ProductRes(
                R.drawable.ic_offer_investments,
                R.drawable.decor_offer_investments,
                R.color.offer_primary,
                R.color.offer_primary
        ));
    }

    /**
     * Assigned by the generated binding when bind(view) runs, and null before that.
     */
    @BindView(R.id.lce)
    PmLceLayout lce;

    @BindView(R.id.layout_items)
    ViewGroup layoutItems;

    public static OffersFragment newInstance() {
        return new OffersFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        // Must run before lce is used on the next line, because binding is what assigns the view
        // fields.
        bind(view);

        // Reload reruns startRequest against the config as it is currently held.
        lce.setOnReloadClickListener(v ->
                startRequest()
        );

        return view;
    }

    @Override
    protected void startRequest() {
        List<Config.Product> products =
                App.core().getConfig().getProducts();

        // A null list and an empty list are both treated as a failed load.
        if (products == null || products.size() == 0) {
            lce.showError("Нет соединения с сервером");
        } else {
            for (Config.Product product : products) {
                // A card is added only for a known type whose role is null or empty; a "loans"
                // product with any role set is skipped. Cards appear in the order of the config
                // list.
                if (PRODUCT_RESOURCES.containsKey(product.type) &&
                        TextUtils.isEmpty(product.role)) {
                    ProductRes res = PRODUCT_RESOURCES.get(product.type);

                    addCard(product, res);
                }
            }
            lce.showContent();
        }
    }

    private void addCard(Config.Product product, ProductRes res) {
        Context context = getContext();

        // A null title or description becomes empty text, and HTML markup in them is rendered as
        // styled spans.
        OfferView card = new OfferView.Builder(context)
                .setTitle(Html.fromHtml(product.title == null ? "" : product.title))
                .setDesc(Html.fromHtml(product.desc == null ? "" : product.desc))
                .setIcon(res.icon)
                .setBackground(new int[]{ContextCompat.getColor(context, res.bgStart), ContextCompat.getColor(context, res.bgEnd)})
                .build();



        // All whitespace is stripped from the URL before it is opened, so "ab c\n" becomes "abc".
        card.setOnClickListener(v ->
                Activities.openUrl(getContext(), product.url.replaceAll("\\s", ""))
        );


        // Every card gets the same fixed pixel height from resources and the full width of the
        // container.
        int height = context.getResources().getDimensionPixelSize(R.dimen.offer_view_height);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
        );

        layoutItems.addView(card, layoutParams);
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.offers_title);
    }
}
