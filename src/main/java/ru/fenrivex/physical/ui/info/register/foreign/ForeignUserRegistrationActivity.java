/*
 * Hosts a two-step registration flow for foreign users, with a PmStepperView showing which step is
 * current. Step one is added with no back-stack entry, and step two is pushed on top of it. The
 * fragments drive the flow through their callbacks: when step one completes, the stepper advances
 * and the router shows step two. When step two succeeds, its message is shown and the activity
 * finishes. When step two fails, the activity acts as if Back were pressed and returns to step
 * one.
 */
package ru.fenrivex.physical.ui.info.register.foreign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmStepperView;

import spike.views.Singletoast;

public class ForeignUserRegistrationActivity extends ToolbarActivity
        implements ForeignUserRegistrationStepOneFragment.Callbacks, ForeignUserRegistrationStepTwoFragment.Callbacks {

    private final ForeignUserRegistrationActivityRouter router = new ForeignUserRegistrationActivityRouter(this);
    private FragmentManager fragmentManager;

    @BindView(R.id.stepper)
    PmStepperView stepper;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ForeignUserRegistrationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();

        setContentView(R.layout.activity_foreign_user_registration);
        ButterKnife.bind(this);

        // Step one is added only on a fresh start, because after recreation the fragment manager
        // restores the fragments itself and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            router.showStepOne();
        } else {
            // Step two is the only back-stack entry, so the restored stack tells the current step.
            stepper.setCurrentStep(fragmentManager.getBackStackEntryCount());
        }
    }

    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns true only when there was an entry to pop, meaning step two
        // was showing, so the stepper moves back one. With an empty stack, Back falls through to
        // the default and leaves the activity.
        if (fragmentManager.popBackStackImmediate()) {
            stepper.previousStep();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStepOneComplete(String registrKey, String codeNumber) {
        stepper.nextStep();
        router.showStepTwo(registrKey, codeNumber);
    }

    @Override
    public void onStepTwoComplete(String message) {
        Singletoast.show(this, message);
        router.onRegistrationCompleted();
    }

    @Override
    public void onStepTwoFailed() {
        // Reusing onBackPressed pops step two and rewinds the stepper in one place, so this path
        // and a real Back press stay the same.
        onBackPressed();
    }
}
