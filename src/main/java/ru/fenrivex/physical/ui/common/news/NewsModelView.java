/*
 * Holds one row's texts beside its News: the title is copied at construction, and
 * NewsListPresenter fills in the formatted date.
 */
package ru.fenrivex.physical.ui.common.news;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.News;

class NewsModelView extends ModelView<News> {

    String title;
    String date;

    public NewsModelView(final News model) {
        super(model);
        this.title = model.title;
    }
}
