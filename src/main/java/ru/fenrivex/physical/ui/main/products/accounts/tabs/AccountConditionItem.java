/*
 * Display model for one account condition. The wrapped AccountCondition supplies the done flag,
 * while the title, text and formatted percent are set by the presenter after it builds the item,
 * so they stay null until then.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.apijson.account.dto.AccountCondition;

class AccountConditionItem extends ModelView<AccountCondition> {

    private String title;
    private String text;
    private String percent;

    AccountConditionItem(AccountCondition model) {
        super(model);
    }

    void setTitle(String title) {
        this.title = title;
    }

    String getTitle() {
        return title;
    }

    void setText(String text) {
        this.text = text;
    }

    String getText() {
        return text;
    }

    void setPercent(String percent) {
        this.percent = percent;
    }

    String getPercent() {
        return percent;
    }

    boolean isDone() {
        return model.done;
    }
}
