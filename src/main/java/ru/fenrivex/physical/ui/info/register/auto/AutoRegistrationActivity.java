/*
 * Self-registration screen for a user identified by card or by account, plus phone. Registering
 * validates the fields for the selected tab, then calls the presenter in a chain: checkClient
 * leads to onCheckClientReceived, which requests confirmPhone, whose guid reaches onGuidReceived
 * and opens a signing dialog. The dialog reports back through onSigningResult. currentTab, kept in
 * step with the TabLayout by updateTabsVisibility, decides whether the card or the account field
 * is shown and read. Results that end the flow show a non-cancelable dialog whose OK button
 * finishes the activity.
 */
package ru.fenrivex.physical.ui.info.register.auto;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningDialog;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningDialog;
import ru.fenrivex.physical.ui.widgets.PmCardEditField;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;

public class AutoRegistrationActivity extends ToolbarActivity implements AbstractSigningDialog.Listener
{

  /**
   * Stored as tab tags, not positions, and compared against the tag in updateTabsVisibility.
   */
  private static final int TAB_CARD = 0;
  private static final int TAB_ACCOUNT = 1;

  @Inject
  AutoRegistrationPresenter presenter;

  @BindView(R.id.field_card)
  PmCardEditField fieldCard;
  @BindView(R.id.field_phone)
  PmPhoneEditField fieldPhone;
  @BindView(R.id.field_account)
  PmEditField fieldAccount;
  @BindView(R.id.tabs)
  TabLayout tabs;

  /**
   * Starts on the card tab and changes only in updateTabsVisibility; both the click handler and
   * onGuidReceived read it.
   */
  private int currentTab = TAB_CARD;

  public static Intent getStartIntent(Context context)
  {
    Intent intent = new Intent(context, AutoRegistrationActivity.class);
    return intent;
  }

  /**
   * Returns false to the base class's session-awareness check.
   */
  @Override
  protected boolean isSessionAware()
  {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    App.injector().inject(this);
    presenter.attach(this);
    setContentView(R.layout.activity_auto_registration);
    ButterKnife.bind(this);

    setupTabs();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    presenter.detach();
  }

  /**
   * Checks every required field before stopping, so all empty ones are marked at once. For
   * example, on the card tab with card and phone both empty, both fields get an error and no
   * request is sent.
   */
  @OnClick(R.id.btn_register)
  void onButtonRegisterClick()
  {
    String fromValue;
    String phone = fieldPhone.getCurrentValue();

    boolean error = false;
    if (currentTab == TAB_CARD) {
      fromValue = fieldCard.getCurrentValue();

      if (TextUtils.isEmpty(fromValue)) {
        fieldCard.setError(R.string.payments_error_required);
        error = true;
      }
    } else {
      fromValue = fieldAccount.getCurrentValue();

      if (TextUtils.isEmpty(fromValue)) {
        fieldAccount.setError(R.string.payments_error_required);
        error = true;
      }
    }

    if (TextUtils.isEmpty(phone)) {
      fieldPhone.setError(R.string.payments_error_required);
      error = true;
    }

    if (error) {
      return;
    }

    showProgress();
    addSubscription(presenter.checkClient(fromValue, phone));
  }

  void onGuidReceived(String guid)
  {
    hideProgress();
    // The values are read again here, when the guid arrives, rather than taken from the earlier
    // request.
    String fromValue = currentTab == TAB_CARD ? fieldCard.getCurrentValue() : fieldAccount.getCurrentValue();
    RegistrationSigningDialog dialog = new RegistrationSigningDialog(getContext(),
            guid,
            fromValue,
            fieldPhone.getCurrentValue());
    dialog.setListener(this);
    showDialog(dialog);
  }

  void onCheckClientReceived()
  {
    hideProgress();
    String phone = fieldPhone.getCurrentValue();
    // Second step of the chain; its result arrives in onGuidReceived.
    addSubscription(presenter.confirmPhone(phone));
  }

  public void onRegistrationCompleted(String message)
  {
    hideProgress();
    showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
            .setTitle(R.string.auto_registration_dialog_success_title)
            .setMessage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) :
                    Html.fromHtml(message))
            .setPositiveButton(R.string.ok, (dialog, which) -> finish())
            .setCancelable(false)
    );
  }

  @Override
  public void onError(String message)
  {
    hideProgress();
    super.onError(message);
  }

  private void setupTabs()
  {
    // Card is added first, so TabLayout selects it as the initial tab.
    createCardTAb();
    createAccountTab();

    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab)
      {
        updateTabsVisibility();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {}

      @Override
      public void onTabReselected(TabLayout.Tab tab) {}
    });

    final int count = tabs.getTabCount();
    for (int i = 0; i < count; i++) {
      TabLayout.Tab tab = tabs.getTabAt(i);

      if (tab != null) {
        tab.setCustomView(R.layout.tab_simple);
      }
    }

    // The initial selection happened before the listener existed and did not trigger it, so the
    // fields are set up explicitly here.
    updateTabsVisibility();
  }

  private void createCardTAb()
  {
    final TabLayout.Tab tab = tabs.newTab();
    tab.setText(R.string.auto_registration_tab_card);
    tab.setTag(TAB_CARD);
    tabs.addTab(tab);
  }

  private void createAccountTab()
  {
    final TabLayout.Tab tab = tabs.newTab();
    tab.setText(R.string.auto_registration_tab_account);
    tab.setTag(TAB_ACCOUNT);
    tabs.addTab(tab);
  }

  private void updateTabsVisibility()
  {
    // Works from the selected tab's tag. With no selection, nothing changes except that the
    // keyboard is hidden.
    final TabLayout.Tab tab = tabs.getTabAt(tabs.getSelectedTabPosition());
    if (tab != null) {
      // The cast unboxes the Integer tags set in createCardTAb and createAccountTab.
      switch ((int) tab.getTag()) {
        case TAB_CARD: {
          fieldAccount.setVisibility(View.GONE);
          fieldCard.setVisibility(View.VISIBLE);
          currentTab = TAB_CARD;
          break;
        }

        case TAB_ACCOUNT: {
          fieldCard.setVisibility(View.GONE);
          fieldAccount.setVisibility(View.VISIBLE);
          currentTab = TAB_ACCOUNT;
          break;
        }
      }
    }

    hideSoftKeyboard();
  }

  /**
   * Called by the signing dialog through the listener set in onGuidReceived.
   */
  @Override
  public void onSigningResult(boolean success, String message)
  {
    // The signing dialog is closed for both results; on failure the message (or a general one) is shown as an error.
    hideActiveDialog();
    if (success) {
      // Success ends the flow the same way as onRegistrationCompleted, but with a fixed message
      // instead of server HTML.
      showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
              .setTitle(R.string.auto_registration_dialog_success_title)
              .setMessage(R.string.auto_registration_dialog_success_message)
              .setPositiveButton(R.string.ok, (dialog, which) -> finish())
              .setCancelable(false)
      );
    } else {
      onError(TextUtils.isEmpty(message) ? getString(R.string.err_api_general) : message);
    }
  }
}
