/*
 * Performs the fragment transactions for the registration activity. Step one is added to the
 * container without a back-stack entry. Step two hides step one, is added over it, and is recorded
 * on the back stack so that Back can undo it. Completion simply finishes the host. Both
 * transitions pass the same enter and exit animations for the forward and pop directions.
 */
package ru.fenrivex.physical.ui.info.register.foreign;

import androidx.fragment.app.FragmentTransaction;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.AbstractRouter;

class ForeignUserRegistrationActivityRouter extends AbstractRouter<ForeignUserRegistrationActivity> {

    /**
     * Holds step one only when this router added it. It stays null after the activity was
     * recreated, because showStepOne is not called again.
     */
    private ForeignUserRegistrationStepOneFragment stepOneFragment;

    ForeignUserRegistrationActivityRouter(ForeignUserRegistrationActivity host) {
        super(host);
    }

    void showStepOne() {
        final FragmentTransaction ft = host.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_in, R.anim.fragment_out);
        ft.add(R.id.container, stepOneFragment = ForeignUserRegistrationStepOneFragment.newInstance());
        ft.commit();
    }

    void showStepTwo(String registrKey, String codeNumber) {
        final FragmentTransaction ft = host.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_in, R.anim.fragment_out);
        // stepOneFragment is set only by showStepOne; after recreation it is the restored one in the container.
        ft.hide(stepOneFragment != null ? stepOneFragment : host.getSupportFragmentManager().findFragmentById(R.id.container));
        ft.add(R.id.container, ForeignUserRegistrationStepTwoFragment.newInstance(registrKey, codeNumber));
        // An unnamed entry is enough, because the activity counts back-stack entries rather than
        // looking them up by name.
        ft.addToBackStack(null);
        ft.commit();
    }

    void onRegistrationCompleted() {
        host.finish();
    }
}
