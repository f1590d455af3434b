/*
 * Callbacks that AbstractStatementPresenter uses to deliver loaded transactions, an exported
 * statement file or an export error.
 */
package ru.fenrivex.physical.ui.base;

import java.io.File;
import java.util.List;

import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountTransactionModelView;

public interface AccountStatementView extends PresenterView {
    void onReceiveResult(List<AccountTransactionModelView> statements);

    void onStatementExported(File file);

    void onStatementExportError(Throwable error);
}
