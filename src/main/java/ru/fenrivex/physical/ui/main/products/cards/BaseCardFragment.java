/*
 * Base screen for one card. Its header shows the card's name, PAN and available balance over a
 * rounded background chosen from the card's type, PayPass flag and kind. It also builds the card's
 * tabs. The presenter is injected and attached when the activity attaches and detached in
 * onDetach. Foreign cards get the foreign background and a hidden balance, and they get only the
 * properties tab besides the base tabs.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment;
import ru.fenrivex.physical.ui.main.products.base.ProductTab;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductActionsTab;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardPropertiesTab;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab;
import ru.fenrivex.physical.ui.widgets.TopAlignImageView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Card;

import spike.utils.ResUtils;

public abstract class BaseCardFragment extends AbstractProductFragment<Card> {
    /**
     * Null until App.injector() runs in onActivityAttach.
     */
    @Inject
    BaseCardPresenter presenter;

    @BindView(R.id.image_header)
    TopAlignImageView imageHeader;
    @BindView(R.id.card_back_image)
    ImageView imageCardBack;
    @BindView(R.id.text_pan)
    TextView textPan;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_balance)
    TextView textBalance;

    @Override
    protected void onActivityAttach(BaseActivity context) {
        super.onActivityAttach(context);

        // Injection has to come before attach, because presenter is null until then.
        App.injector().inject(this);

        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        presenter.detach();
    }

    @Override
    public String getTitle() {
        // getTitle can run before product is set; it falls back to getProduct() and returns null
        // if that is also null.
        if (product == null) {
            Card restored = getProduct();
            return restored != null ? Format.cardName(restored) : null;
        }
        return Format.cardName(product);
    }

    @Override
    protected void fillProductData() {
        setupCardLook();

        imageHeader.setImageResource(R.drawable.bg_product_header_card);
        textName.setText(Format.cardName(product));
        textPan.setText(Format.cardPan(product));
        // INVISIBLE keeps the balance's space in the layout, unlike GONE.
        if (product.foreignCard)
            textBalance.setVisibility(View.INVISIBLE);
        else
            textBalance.setText(Format.availableBalance(product));
    }

    private void setupCardLook() {
        // Only the exact kind "debit" counts as debit; a null kind gives false, because equals is
        // called on the constant.
        boolean debit = "debit".equals(product.kind);
        // A null payPass is treated as false.
        boolean payPass = product.payPass == null ? false : product.payPass;
        CardLook cardLook = CardLook.from(product.type, payPass, debit);

        Resources res = getResources();
        // For a foreign card, its own background overrides the CardLook background.
        Bitmap bitmap = BitmapFactory.decodeResource(res, product.foreignCard ? R.drawable.bg_product_card_foreign : cardLook.background);
        RoundedBitmapDrawable bg = RoundedBitmapDrawableFactory.create(res, bitmap);
        // A 10 dp corner radius is converted to pixels, so the rounding matches across screen
        // densities.
        bg.setCornerRadius(ResUtils.dp2px(getContext(), 10.0F));
        imageCardBack.setImageDrawable(bg);
    }

    @Override
    protected int getHeaderView() {
        return R.layout.partial_product_card;
    }

    @Override
    protected void createTabs() {
        // Base tabs come first, then properties; requisites and statement are added only for
        // non-foreign cards, so a foreign card has two tabs fewer.
        super.createTabs();

        addTab(new CardPropertiesTab(getContext(), product));
        if (!product.foreignCard) {
            // Requisites are shown for the card's main account, not for the card itself.
            addTab(new AccountRequisitesTab(getContext(), product.getMainAccount()));
            addTab(new CardStatementTab(getContext(), product));
        }
    }

    @SuppressWarnings("unchecked")
    protected void updateProductActionsTab() {
        // Every tab is scanned, and each actions tab rebuilds its rows from the current
        // getProductActions result.
        int count = getTabCount();
        for (int pos = 0; pos < count; pos++) {
            ProductTab tab = getTab(pos);
            if (tab instanceof ProductActionsTab) {
                ((ProductActionsTab) tab).updateActions(getProductActions());
            }
        }
    }

    @Override
    public void onError(String message) {
        // Progress is hidden before the base class handles the error.
        hideProgress();
        super.onError(message);
    }
}
