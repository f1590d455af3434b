/*
 * Wraps one loan term for the term spinner, formatting its title once through LoanUtils with the
 * application context when built.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.LoanSettings;

/**
 * A loan term in the calculator's term spinner.
 */
class LsTimeModelView extends ModelView<LoanSettings.Time> {
    final CharSequence title;

    LsTimeModelView(LoanSettings.Time time) {
        super(time);
        this.title = LoanUtils.getFormattedLoanSettingsTime(App.core().getContext(), time);
    }
}
