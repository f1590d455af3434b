/*
 * Wraps a TemplateCategory as a list item; rows of this type get an end chevron and their clicks
 * go to onCategoryClick.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import ru.cytanex.api.model.TemplateCategory;

class BankTemplateCategoryModelView extends AbstractTemplateModelView<TemplateCategory> {

    BankTemplateCategoryModelView(TemplateCategory templateCategory) {
        super(templateCategory);
    }
}
