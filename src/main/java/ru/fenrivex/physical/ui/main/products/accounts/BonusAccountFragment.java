/*
 * Bonus account variant of the account page. It uses its own header layout with a cashback scale,
 * offers only transfer and rename, and shows the available balance as the main balance. It reads
 * the min, max and current percent attributes into numbers and comma-decimal labels for the scale
 * view.
 */
package ru.fenrivex.physical.ui.main.products.accounts;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountTransferFundsAction;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.widgets.BonusAccountBackgroundView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.ProductAttribute;

import spike.utils.ResUtils;

public class BonusAccountFragment extends AccountFragment {

    @BindView(R.id.bonus_view) BonusAccountBackgroundView bonusView;
    @BindView(R.id.text_cashback) TextView textCashback;

    public static BonusAccountFragment newInstance(Account account) {
        BonusAccountFragment fragment = new BonusAccountFragment();
        fragment.setProduct(account);

        return fragment;
    }

    @Override
    protected List<ProductAction<Account>> getProductActions() {
        // Unlike the parent, no add-funds, payment, SBP or close actions are offered.
        List<ProductAction<Account>> productActions = new ArrayList<>();
        productActions.add(new AccountTransferFundsAction());
        productActions.add(getRenameAction());

        return productActions;
    }

    @Override
    protected int getHeaderView() {
        return R.layout.partial_product_bonus_account;
    }

    @Override
    protected void fillProductData() {
        imageHeader.setImageResource(R.drawable.bg_product_header_card);

        Resources res = getResources();
        RoundedBitmapDrawable bmpDrawable = RoundedBitmapDrawableFactory.create(res,
            BitmapFactory.decodeResource(res, R.drawable.bg_product_card_virtual));
        bmpDrawable.setCornerRadius(ResUtils.dp2px(getContext(), 10));
        bmpDrawable.setColorFilter(Color.rgb(53, 172, 214), PorterDuff.Mode.MULTIPLY);

        imageAccountBack.setImageDrawable(bmpDrawable);
        textName.setText(product.name);
        // The main balance field shows the available balance, and the transfers text is left
        // untouched.
        textBalance.setText(Format.availableBalance(product));

        // Missing attributes leave the number at 0 and the label at null, and both are passed on
        // to the views as they are.
        String maxRaw = null;
        float max = 0.00f;
        String minRaw = null;
        float min = 0.00f;
        String curRaw = null;
        float cur = 0.00f;
        if (product.attributes != null && !product.attributes.isEmpty()) {
            for (ProductAttribute attribute : product.attributes) {
                try {
                    // Attribute names are matched ignoring case, and any other name is skipped.
                    switch (attribute.name.toLowerCase()) {
                        case "maxpercent":
                            max = Float.parseFloat(attribute.value);
                            // For example, the value "1.5" gives max = 1.5f and maxRaw = "1,5 %".
                            maxRaw = attribute.value.replace(".", ",") + " %";
                            break;
                        case "minpercent":
                            min = Float.parseFloat(attribute.value);
                            minRaw = attribute.value.replace(".", ",") + " %";
                            break;
                        case "currentpercent":
                            cur = Float.parseFloat(attribute.value);
                            curRaw = attribute.value.replace(".", ",") + " %";
                            break;
                    }
                } catch (Exception e) {
                    // can't parse. Do nothing
                }
            }
        }

        // Without a currentpercent attribute the cashback text is set to null.
        textCashback.setText(curRaw);
        bonusView.update(min, minRaw, max, maxRaw, cur, curRaw);
    }
}
