/*
 * Navigation for the registration landing screen: each method starts one registration activity and
 * then finishes the host. The landing screen therefore leaves the back stack, and Back from the
 * new screen does not return to it.
 */
package ru.fenrivex.physical.ui.info.register;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;
import ru.fenrivex.physical.ui.info.register.foreign.ForeignUserRegistrationActivity;

class RegistrationLandingActivityRouter extends AbstractRouter<RegistrationLandingActivity> {

  RegistrationLandingActivityRouter(RegistrationLandingActivity host)
  {
    super(host);
  }

  void openAutoRegistrationActivity()
  {
    Intent intent = AutoRegistrationActivity.getStartIntent(host);
    host.startActivity(intent);
    host.finish();
  }

  void openForeignUserRegistrationActivity()
  {
    Intent intent = ForeignUserRegistrationActivity.getStartIntent(host);
    host.startActivity(intent);
    host.finish();
  }
}
