package ru.fenrivex.physical.ui.main.payments.search.currency;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.Template;

/**
 * Wraps a Template for the currency template list, copying name, id and codePetition into final
 * fields at construction; icon is filled in afterwards by the presenter.
 */
class CurrencyTemplateModelView extends ModelView<Template> {

    public final String name;
    public final String id;
    public final String codePetition;

    public int icon;
    public String iconUrl;


    public CurrencyTemplateModelView(Template template) {
        super(template);
        this.name = template.name;
        this.id = template.id;
        this.codePetition = template.codePetition;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
