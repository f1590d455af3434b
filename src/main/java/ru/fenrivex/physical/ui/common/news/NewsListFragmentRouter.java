/*
 * Opens the detail screen for a tapped item: showNewsItem builds NewsItemActivity's start intent
 * with the session-aware flag and starts it for a result from the host fragment, so the answer
 * returns to NewsListFragment.onActivityResult under the given request code.
 */
package ru.fenrivex.physical.ui.common.news;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.cytanex.api.model.News;

class NewsListFragmentRouter extends AbstractRouter<NewsListFragment> {

    NewsListFragmentRouter(final NewsListFragment fragment) {
        super(fragment);
    }

    void showNewsItem(final News news, final boolean isSessionAware, final int requestCode) {
        Intent intent = NewsItemActivity.getStartIntent(host.getContext(), news, isSessionAware);
        host.startActivityForResult(intent, requestCode);
    }
}
