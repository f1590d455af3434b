/*
 * Common view model for bank templates and categories, copying name and id from the model; the
 * presenter fills the icon fields afterwards.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.AbstractTemplate;

abstract class AbstractTemplateModelView<T extends AbstractTemplate> extends ModelView<T> {

   public final String name;

   public final String id;

   public String iconUrl;

   public int icon;

   AbstractTemplateModelView(T model) {
      super(model);
      this.name = model.name;
      this.id = model.id;
   }

   @Override
   public int hashCode() {
      // The hash depends on id alone.
      return id.hashCode();
   }

}
