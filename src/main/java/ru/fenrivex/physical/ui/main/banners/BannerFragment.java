/*
 * Shows one Banner as a pager page: its HTML text, and its image loaded through Picasso while a
 * progress view stays up until the load ends. newInstance stores the Banner as a serializable
 * argument and onCreate reads it back, so a fragment that the framework recreates still has it.
 * When attached, the host activity is cast to Callbacks and receives the banner when the root view
 * is clicked. Detaching drops that reference and cancels this fragment's image loads by tag.
 */
package ru.fenrivex.physical.ui.main.banners;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.cytanex.api.model.Banner;

public class BannerFragment extends BaseFragment {
    private static final String ARG_BANNER = "banner";

    private Callbacks callbacks;
    private Banner banner;
    /**
     * Tag shared by all of this fragment's Picasso requests, so onDetach cancels only these; it is
     * the hash code taken once at construction.
     */
    private final Integer tag = hashCode();

    @BindView(R.id.image_banner) ImageView imageBanner;
    @BindView(R.id.progress) View progress;
    @BindView(R.id.text_info) TextView textInfo;
    @Inject Picasso picasso;

    public BannerFragment() {
        // required empty constructor
    }

    public static BannerFragment newInstance(Banner banner) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_BANNER, banner);

        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects arguments to be present, so the fragment must be created through newInstance.
        banner = (Banner) getArguments().getSerializable(ARG_BANNER);
    }

    @Override protected void onActivityAttach(BaseActivity activity) {
        App.injector().inject(this);

        // The cast throws ClassCastException if the host activity does not implement Callbacks.
        callbacks = (Callbacks) activity;
    }

    @Override public void onDetach() {
        super.onDetach();

        callbacks = null;
        // Cancelling by tag stops pending loads whose callbacks would otherwise change this
        // fragment's views after detach.
        picasso.cancelTag(tag);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_banner, container, false);
        bind(v);

        if (banner.text != null)
            textInfo.setText(Html.fromHtml(banner.text));

        // An image that is absent, has no URL, or has an empty URL skips loading and only hides
        // the progress view.
        String imageUrl = banner.image != null? banner.image.url : null;
        if (!TextUtils.isEmpty(imageUrl)) {
            Callback callback = new Callback() {
                @Override public void onSuccess() {
                    progress.setVisibility(View.GONE);
                    imageBanner.setVisibility(View.VISIBLE);
                }

                // On failure the image view is not made visible; only the progress view is
                // removed.
                @Override public void onError(Exception e) {
                    progress.setVisibility(View.GONE);
                }
            };

            picasso.load(imageUrl)
                .tag(tag)
                .into(imageBanner, callback);
        } else {
            progress.setVisibility(View.GONE);
        }

        return v;
    }

    @OnClick(R.id.root) void onImageBannerClick() {
        // Null from onDetach until the next attach, so a click in that window is ignored.
        if (callbacks != null)
            callbacks.onBannerClick(banner);
    }

    interface Callbacks {
        void onBannerClick(Banner banner);
    }
}
