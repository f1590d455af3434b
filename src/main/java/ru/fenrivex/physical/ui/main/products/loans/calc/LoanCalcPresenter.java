/*
 * Presenter of the loan calculator. loadData fetches settings from the API, builds the shared
 * LoanCalc from the products and documents, and maps the products to spinner items; the other
 * methods answer the activity's spinner and button events. calculate relies on an earlier
 * successful loadData, since it uses the LoanCalc built there.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.LoanCalcSettingsResponse;
import ru.cytanex.api.model.LoanSettings;

import rx.Subscription;

import spike.i.I;

public class LoanCalcPresenter extends Presenter<LoanCalcActivity> {

    private final IsFrontApi api;

    /**
     * Set in loadData's map step and null until the first response arrives.
     */
    private LoanCalc loanCalc;

    @Inject
    public LoanCalcPresenter(IsFrontApi api) {
        this.api = api;
    }

    public Subscription loadData() {
        return api.loanCalcSettings()
                .map(response -> {
                    final List<LoanSettings> loans = response.loans.loans;
                    final List<LoanCalcSettingsResponse.Doc> docs = response.loans.docs;
                    // Built inside map, so the exception LoanCalc throws for a term with no
                    // amounts reaches the subscriber as an error.
                    loanCalc = new LoanCalc(loans, docs);
                    return I.of(loans).map(LsModelView::new).toList();
                })
                .compose(toMainThread())
                .subscribe(new PmSub<List<LsModelView>>() {
                    @Override
                    protected void callOnNext(LoanCalcActivity view, List<LsModelView> loans) {
                        view.onLoanSettingsLoaded(loans);
                    }
                });
    }

    public void loadTermsForLoan(LsModelView selectedLoan) {
        LoanCalcActivity view = getView();
        // A null product clears the term list.
        if (selectedLoan == null) {
            view.onTimeLoaded(Collections.emptyList());
        } else {
            I.of(selectedLoan.getModel().times)
                    .map(LsTimeModelView::new)
                    .withList(view::onTimeLoaded);
        }
    }

    public double findMinAmount(LsTimeModelView time) {
        if (time == null) {
            // A null term gives 0, and so does a term with no amounts. For amounts with minimums
            // 30000 and 10000 the result is 10000.
            return 0;
        }

        LoanSettings.Time t = time.getModel();
        Double min = null;
        for (LoanSettings.Time.Amount a : t.amounts) {
            if (min == null || a.min < min) {
                min = a.min;
            }
        }
        if (min == null) {
            min = 0d;
        }

        return min;
    }

    public double findMaxAmount(LsTimeModelView time) {
        // Works like findMinAmount but over each amount's max; for maximums 100000 and 500000 it
        // returns 500000.
        if (time == null) {
            return 0;
        }

        LoanSettings.Time t = time.getModel();
        Double max = null;
        for (LoanSettings.Time.Amount a : t.amounts) {
            if (max == null || a.max > max) {
                max = a.max;
            }
        }
        if (max == null) {
            max = 0d;
        }

        return max;
    }

    public void calculate(LsModelView ls, LsTimeModelView time, String amountValue) {
        double a;

        try {
            // "1 500,50" becomes "1500.50", giving 1500.5. An unparsable string such as "1.2.3"
            // becomes 0, which then fails the minimum check unless the minimum is 0.
            a = Double.parseDouble(amountValue.replace(',', '.').replaceAll("[^\\d.]", ""));
        } catch (NumberFormatException ignored) {
            a = 0;
        }

        double min = findMinAmount(time);
        double max = findMaxAmount(time);

        LoanCalcActivity view = getView();
        // Within these bounds, LoanCalc.calculate can still return null when no plan fits, and the
        // view receives that null.
        if (a < min) {
            view.onAmountErrorMin(String.format(Locale.getDefault(), "%.2f", min));
        } else if (a > max) {
            view.onAmountErrorMax(String.format(Locale.getDefault(), "%.2f", max));
        } else {
            LoanCalc.Result result = loanCalc.calculate(ls.getModel(), time.getModel(), a);
            view.onReceiveCalcResult(result);
        }
    }

}
