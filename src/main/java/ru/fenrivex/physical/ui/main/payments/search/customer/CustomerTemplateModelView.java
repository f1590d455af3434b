/*
 * Wraps a Template for the list screen, copying its name and id and holding the icon URL and
 * drawable that the presenter picks.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.Template;

class CustomerTemplateModelView extends ModelView<Template> {

	public final String name;
	public final String id;

	public String iconUrl;
	public int icon;

	public CustomerTemplateModelView(Template model) {
		super(model);

		this.name = model.name;
		this.id = model.id;
	}

	@Override
	public int hashCode() {
		// Hashes by template id only, so two wraps of the same template hash alike.
		return id.hashCode();
	}
}
