/*
 * Shows a spinner of phone numbers passed in as fragment arguments and hands the chosen number to
 * the host activity through Callbacks. newInstance stores the list, and onCreateView reads it back
 * into the spinner. The proceed button either flags an empty choice or calls oPhoneSelected on the
 * host.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.PmSpinner;

public class NtfsPhoneSelectFragment extends BaseFragment {

    private Callbacks callbacks;
    private static final String BUNDLE_ARGS = "args";

    public interface Callbacks {
        void oPhoneSelected(String phone);
    }

    public static NtfsPhoneSelectFragment newInstance(List<String> phones) {
        NtfsPhoneSelectFragment fragment = new NtfsPhoneSelectFragment();
        Bundle arguments = new Bundle();
        // The list is stored as Serializable through a cast to ArrayList, so callers must pass an
        // ArrayList or this throws ClassCastException.
        arguments.putSerializable(BUNDLE_ARGS, (ArrayList<String>)phones);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // The host activity must implement Callbacks. The reference is dropped in onDetach so the
        // fragment keeps no detached activity.
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @BindView(R.id.field_phone)
    PmSpinner<String> phoneNumber;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ntfs_register_device, container, false);
        bind(view);

        // phoneNumber is null until the view is bound, so this must follow bind(view).
        phoneNumber.setItems((List<String>) getArguments().getSerializable(BUNDLE_ARGS));

        return view;
    }

    @OnClick(R.id.btn_proceed)
    void onButtonProceedClick() {
        // An empty or null selection marks the spinner with an error and stops; the host is not
        // told.
        if (TextUtils.isEmpty(phoneNumber.getCurrentValue())) {
            phoneNumber.setError(R.string.ntfs_register_empty_phone);
            return;
        }
        callbacks.oPhoneSelected(phoneNumber.getCurrentValue());
    }

    @Override
    public void onError(String error) {
        hideProgress();
        super.onError(error);
    }
}
