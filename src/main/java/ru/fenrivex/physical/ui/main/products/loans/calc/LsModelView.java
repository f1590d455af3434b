/*
 * Wraps one loan product for the calculator's spinner, copying its name and currency into final
 * fields when built.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.LoanSettings;

/**
 * A loan product in the calculator's product spinner.
 */
class LsModelView extends ModelView<LoanSettings> {
    final String title;
    final String currency;

    LsModelView(LoanSettings settings) {
        super(settings);
        this.title = settings.name;
        this.currency = settings.currency;
    }
}
