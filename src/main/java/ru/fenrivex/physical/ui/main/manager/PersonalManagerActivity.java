/*
 * Shows a screen of six edit fields bound from the layout, with the session and config injected
 * and a hint color read before initView runs. checkSetField hides a field when its value is null
 * or empty; otherwise it shows the value in the hint color and attaches an icon button through
 * addActionButton that fires the given action on click.
 */
package ru.fenrivex.physical.ui.main.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class PersonalManagerActivity extends ToolbarActivity {
    @BindView(R.id.fio)
    PmEditField fio;
    @BindView(R.id.phone)
    PmEditField phone;
    @BindView(R.id.email)
    PmEditField email;
    @BindView(R.id.cto)
    PmEditField cto;
    @BindView(R.id.boss_name)
    PmEditField bossName;
    @BindView(R.id.boss_phone)
    PmEditField bossPhone;

    @Inject
    Session session;
    @Inject
    Config config;

    /**
     * Resolved in onCreate before initView, so checkSetField can always color the text with it.
     */
    private int hintColor;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PersonalManagerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before the layout and binding so session and config are set before any
        // view code can read them.
        App.injector().inject(this);

        setContentView(R.layout.activity_personal_manager);
        // Must follow setContentView, because binding looks up the six fields in the window's
        // decor view, which only holds them after the layout is set.
        ButterKnife.bind(this);
        hintColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        initView();
    }

    public void initView() {
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either hides the field with GONE and adds
     * no button. For "123" the field becomes VISIBLE, shows "123" in hintColor and gets one icon
     * button.
     */
    private void checkSetField(String fieldValue, PmEditField textField, @DrawableRes int iconResId, Action action) {
        if(TextUtils.isEmpty(fieldValue)) {
            textField.setVisibility(View.GONE);
        } else {
            textField.setVisibility(View.VISIBLE);
            textField.setCurrentValue(fieldValue);
            textField.getEditText().setTextColor(hintColor);
            // The button's listener calls fire directly, so this wrapper is what lets a null
            // action be passed without a crash on click.
            addActionButton(textField, iconResId, () -> {
                if (action != null) {
                    action.fire();
                }
            });
        }
    }

    /**
     * Builds a clickable image view with the given icon and hands it to the field. Calling it
     * again on the same field adds another button.
     */
    private void addActionButton(PmEditField field, @DrawableRes int iconResId, Action action) {
        AppCompatImageView button = new AppCompatImageView(this);
        button.setImageResource(iconResId);
        button.setEnabled(true);
        button.setClickable(true);
        button.setOnClickListener(v -> action.fire());
        field.addCustomButton(button);
    }

    private interface Action {
        void fire();
    }
}
