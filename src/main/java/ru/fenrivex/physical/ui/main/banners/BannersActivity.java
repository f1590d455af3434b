/*
 * Pages through the session's banners full screen, one BannerFragment per page, and keeps an
 * indicator in step with the current page. Closing, by the close button or by back, records the
 * shown banner as known for the current customer and removes it from the local list. The activity
 * finishes when the last banner is closed. Tapping a banner instead returns RESULT_OK with its url
 * under EXTRA_BANNER_URL; other exits keep the RESULT_CANCELED set in onCreate.
 */
package ru.fenrivex.physical.ui.main.banners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.utils.FragmentPagerAdapter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.model.Banner;

import spike.views.Indicator;

public class BannersActivity extends BaseActivity implements BannerFragment.Callbacks {
    public static final String EXTRA_BANNER_URL = "deep_link";

    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.indicator) Indicator indicator;
    @Inject Session session;
    @Inject Store store;

    /**
     * Copy of the session's banners; closing removes entries from this copy, not from the
     * session's list.
     */
    private List<Banner> banners;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BannersActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        setContentView(R.layout.activity_banners);
        ButterKnife.bind(this);

        preparePager();

        // Set up front so that leaving by back or close reports cancellation; onBannerClick
        // replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
    }

    private void preparePager() {
        banners = new ArrayList<>(session.getBanners());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                indicator.setProgress(position);
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override public void onPageScrollStateChanged(int state) {}
        });

        updateAdapter();
    }

    @Override public void onBackPressed() {
        // Back does not just finish: it closes the shown banner, the same as the close button.
        closeCurrentBanner();
    }

    @OnClick(R.id.btn_close) void onButtonCloseClick() {
        closeCurrentBanner();
    }

    @Override public void onBannerClick(Banner banner) {
        Intent data = new Intent();
        data.putExtra(EXTRA_BANNER_URL, banner.url);

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void closeCurrentBanner() {
        int position = pager.getCurrentItem();
        // The banner is marked known even when it is the last one and the activity then finishes.
        store.addCustomerKnownBanner(session.getCurrentCustomer().id, banners.get(position).id);

        if (banners.size() <= 1) {
            finish();
        } else {
            banners.remove(position);
            updateAdapter();
            // Example: closing page 2 of 4 leaves 3 pages and shows page 1, the banner before it;
            // closing page 0 stays at index 0, which now holds the next banner.
            pager.setCurrentItem(position > 0? position - 1 : position);
            // Set by hand, since otherwise the indicator only follows onPageSelected.
            indicator.setProgress(pager.getCurrentItem());
        }
    }

    private void updateAdapter() {
        // Each removal builds a new adapter over the same list rather than notifying the old one,
        // and resets the indicator's maximum to the new size.
        Adapter adapter = new Adapter(getSupportFragmentManager(), banners);
        pager.setAdapter(adapter);
        indicator.setMax(banners.size());
    }

    private static class Adapter extends FragmentPagerAdapter<BannerFragment> {
        private final List<Banner> dataset;

        public Adapter(FragmentManager fm, List<Banner> dataset) {
            super(fm);

            this.dataset = dataset;
        }

        @Override protected BannerFragment createFragment(int position) {
            return BannerFragment.newInstance(dataset.get(position));
        }

        @Override public int getCount() {
            return dataset.size();
        }
    }
}
