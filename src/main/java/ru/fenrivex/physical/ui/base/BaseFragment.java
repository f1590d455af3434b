/*
 * Base for the app's fragments, hosted only by BaseActivity. It restores its hidden state after
 * recreation and delegates progress dialogs and other dialogs to the host activity. It records
 * ButterKnife bindings so onDestroyView can release them, and keeps Rx subscriptions until
 * onDestroy. Subclasses load data in startRequest, which runs once the activity is created. During
 * transition animations the root view is disabled.
 */
package ru.fenrivex.physical.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.utils.DeferredQueue;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.views.Singletoast;

public abstract class BaseFragment extends Fragment implements PresenterView {

    /**
     * Bundle key under which the fragment's hidden flag is saved and read back.
     */
    public static final String KEY_FRAGMENT_VISIBILITY = "hidden";

    private CompositeSubscription subscriptions;
    /**
     * Filled by bind and emptied by unbindAll when the view is destroyed.
     */
    private final List<Unbinder> unbinders = new ArrayList<>(0);
    private final DeferredQueue deferredQueue = new DeferredQueue();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is hidden again only if the saved flag is true; a missing key counts as
        // visible.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_FRAGMENT_VISIBILITY, false)) {

            // восстанавливаем скрытое состояние фрагмента
            getFragmentManager().beginTransaction().hide(this).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // сохраняем видимость фрагмента
        outState.putBoolean(KEY_FRAGMENT_VISIBILITY, isHidden());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be a BaseActivity, otherwise this cast throws ClassCastException;
        // subclasses react through onActivityAttach, because onAttach itself is final.
        onActivityAttach((BaseActivity) context);
    }

    protected void onActivityAttach(BaseActivity activity) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released together with the view, while subscriptions live on until
        // onDestroy.
        unbindAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearSubscriptions();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // startRequest runs here, after the host activity has finished its own creation.
        startRequest();
    }

    protected void startRequest() {
        // переопределяйте, если в этом фрагменте нужно загружать данные
    }

    public void reloadData() {
    }

    /**
     * Defaults to true; subclasses can return false to change the back-press handling.
     */
    public boolean shouldBackpress() {
        return true;
    }

    @Override
    @Nullable
    public Animation onCreateAnimation(final int transit, final boolean enter, final int nextAnim) {
        final Animation anim = super.onCreateAnimation(transit, enter, nextAnim);

        final Animation animation;
        // When the base implementation returns no animation but a resource is given, the fragment
        // loads it itself.
        if (anim == null && nextAnim != 0) {
            // базовая реализация анимацию не создала, загружаем её сами
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        } else {
            animation = anim;
        }
        if (animation != null) {
            // The root view is disabled from the start to the end of the transition; it is checked
            // for null because the view may already be gone.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                    final View view = getView();
                    if (view != null) {
                        view.setEnabled(false);
                    }
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    final View view = getView();
                    if (view != null) {
                        view.setEnabled(true);
                    }
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {
                }
            });
        }

        return animation;
    }

    public String getTitle() {
        // Defaults to the app name; subclasses override it for a screen title.
        return getAppString(R.string.app_name);
    }

    /**
     * Возвращает строку из ресурсов через контекст приложения.
     *
     * @param resId string id
     * @return app string
     */
    protected static String getAppString(@StringRes int resId) {
        // Uses the application context, so it works from static code and while the fragment is
        // detached.
        return App.core().getContext().getString(resId);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        if (subscriptions != null) {
            subscriptions.remove(subscription);
        }
    }

    @Override
    public void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    protected View inflateAndBind(LayoutInflater inflater, ViewGroup container, @LayoutRes int lauoutRes) {
        // The layout is inflated without attaching it to the container and bound to this fragment,
        // and its unbinder is recorded for onDestroyView.
        View view = inflater.inflate(lauoutRes, container, false);
        bind(this, view);
        return view;
    }

    protected Unbinder bind(View view) {
        return bind(this, view);
    }

    protected Unbinder bind(Object target, View view) {
        Unbinder unbinder = ButterKnife.bind(target, view);
        unbinders.add(unbinder);
        return unbinder;
    }

    protected void unbindAll() {
        // Each binding is unbound and then removed, leaving the list empty for the next view.
        for (final ListIterator<Unbinder> it = unbinders.listIterator(); it.hasNext(); ) {
            it.next().unbind();
            it.remove();
        }
    }

    public Dialog showProgress() {
        // The default cancel action clears this fragment's subscriptions, not the host activity's.
        return showProgress(dialog -> clearSubscriptions());
    }

    public Dialog showProgress(DialogInterface.OnCancelListener defaultCancelListener) {
        return showProgress(true, defaultCancelListener);
    }

    public Dialog showProgress(boolean cancelable, DialogInterface.OnCancelListener listener) {
        // Progress and dialogs are held by the host activity, so these calls require the fragment
        // to be attached.
        return getHostActivity().showProgress(cancelable, listener);
    }

    public void hideProgress() {
        getHostActivity().hideProgress();
    }

    public void hideActiveDialog() {
        getHostActivity().hideActiveDialog();
    }

    public void showDialog(Dialog dialog) {
        getHostActivity().showDialog(dialog);
    }

    public void showDialog(AlertDialog.Builder builder) {
        getHostActivity().showDialog(builder);
    }

    public final BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    public final boolean isLargeLayout() {
        return getHostActivity().isLargeLayout();
    }

    public void onError(String msg) {
        Singletoast.show(getContext(), msg);
    }

    protected DeferredQueue getDeferredActions() {
        return deferredQueue;
    }
}
