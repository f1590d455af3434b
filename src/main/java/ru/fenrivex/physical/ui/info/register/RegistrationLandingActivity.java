/*
 * Registration entry screen with two buttons, each handing off to the router to open either
 * automatic or foreign-user registration.
 */
package ru.fenrivex.physical.ui.info.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;

public class RegistrationLandingActivity extends ToolbarActivity {

  /**
   * Created with the activity itself as host, so the router can start and finish this screen; no
   * injection is involved.
   */
  private final RegistrationLandingActivityRouter router = new RegistrationLandingActivityRouter(this);

  public static Intent getStartIntent(Context context)
  {
    return new Intent(context, RegistrationLandingActivity.class);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_registration_landing);
    // Needed for the two click handlers below to be connected.
    ButterKnife.bind(this);
  }

  @OnClick(R.id.btn_auto_registration) void onButtonAutoRegistrationClick()
  {
    router.openAutoRegistrationActivity();
  }

  @OnClick(R.id.btn_foreign_user) void onButtonForeignUserClick()
  {
    router.openForeignUserRegistrationActivity();
  }
}
