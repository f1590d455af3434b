package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Statement;

/**
 * Row model for one statement transaction, with the display strings precomputed once in the
 * constructor.
 */
public class AccountTransactionModelView extends ModelView<Statement.Transaction> {
    public final String date;
    public final String description;
    public final String amount;
    /**
     * <p>{@code true} if incoming transaction type.</p>
     * <p>{@code false} if outgoing transaction type.</p>
     */
    public final boolean income;
    /**
     * Value to determine whether this transaction can be saved as payment template.
     */
    public boolean saveTemplateAllowed;

    public AccountTransactionModelView(Statement.Transaction transaction, String currency, boolean blockTemplate) {
        super(transaction);
        this.date = Format.toHumanDate(transaction.chargeDate);
        this.description = transaction.purpose;

        // A zero amount counts as outgoing, so it gets no "+" sign and may allow saving a
        // template.
        this.income = transaction.amount > 0;
        // Only outgoing transactions can become payment templates, and blockTemplate vetoes even
        // those.
        this.saveTemplateAllowed = !blockTemplate && !income;
        this.amount = (income ? "+" : "") + Format.amount(transaction.amount, currency);
    }
}
