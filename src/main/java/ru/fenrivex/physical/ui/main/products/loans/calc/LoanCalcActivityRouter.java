/*
 * Opens the calculator's result screen from the host activity, putting the product title and the
 * calculation result into its start intent.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;

class LoanCalcActivityRouter extends AbstractRouter<LoanCalcActivity> {

    LoanCalcActivityRouter(LoanCalcActivity host) {
        super(host);
    }

    void showLoanCalcResult(String title, LoanCalc.Result result) {
        Intent intent = LoanCalcResultActivity.getStartIntent(host, title, result);
        host.startActivity(intent);
    }

}
