/*
 * Runs a document through its stages in one container: a fill-in fragment supplied by the
 * document, a second step built from the draft it produces, and a result fragment once signing
 * finishes. Step fragments report back through the callback methods here. onDocumentCreated stacks
 * the second step over the hidden first one, and onDocumentSigned clears the back stack and shows
 * the result. The stepper view mirrors the stage, and back walks it backward, except when the
 * first step is skipped or the flow has completed.
 */
package ru.fenrivex.physical.ui.main.payments.docs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.CreateDocumentCallbacks;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment;
import ru.fenrivex.physical.ui.widgets.PmStepperView;
import ru.cytanex.api.model.Payment;

/**
 * Базовая реализация активити создания заявки, реализует прохождение основных стадий заполнение документа и его подписи
 */
public class DocumentActivity extends ToolbarActivity implements CreateDocumentCallbacks, AbstractDocumentSignFragment.Callbacks, AbstractSignedDocumentFragment.Callbacks {
    /**
     * Intent extra keys; EXTRA_SKIP_FIRST_STEP and EXTRA_PAYMENT are also reused as argument keys
     * for the first-step fragment.
     */
    public static final String EXTRA_DOCUMENT = "document";
    public static final String EXTRA_SKIP_FIRST_STEP = "skip_first_step";
    public static final String EXTRA_PAYMENT = "payment";
    @Inject Session session;
    @BindView(R.id.stepper) public PmStepperView stepper;
    protected final DocumentActivityRouter router = new DocumentActivityRouter(this);
    protected FragmentManager fragmentManager;
    /**
     * When true, the second step is never put on the back stack, so back leaves the activity
     * instead of returning to the first step.
     */
    private boolean skipFirstStep;
    private IDocument document;
    protected IDocumentFragment createDocumentFragment;
    protected AbstractSignedDocumentFragment signedDocumentFragment;
    /**
     * Set once signing finishes; from then on, back returns to the main screen.
     */
    protected boolean completed = false;
    private DocumentDraft documentDraft;

    public static Intent fromDocumentSpec(Context context, IDocumentSpec documentSpec) {
        // The document is created with a null argument and passed on as a serializable extra.
        return fromDocument(context, documentSpec.createDocument(null));
    }

    public static Intent fromDocument(Context context, IDocument document, boolean skipFirstStep) {
        Intent intent = fromDocument(context, document);
        intent.putExtra(EXTRA_SKIP_FIRST_STEP, skipFirstStep);
        return intent;
    }

    public static Intent fromDocument(Context context, IDocument document) {
        Intent intent = new Intent(context, DocumentActivity.class);
        intent.putExtra(EXTRA_DOCUMENT, document);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.injector().inject(this);
        setContentView(getLayout());
        ButterKnife.bind(this);
        getToolbar().setNavigationOnClickListener(v -> onBackPressed());
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        // The document extra is required: init dereferences it, so starting without one fails
        // there.
        document = (IDocument) intent.getSerializableExtra(EXTRA_DOCUMENT);
        skipFirstStep = intent.getBooleanExtra(EXTRA_SKIP_FIRST_STEP, false);
        init();
    }

    protected int getLayout(){
        return R.layout.activity_document;
    }

    protected void init() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(document.getTitle(this));
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        applyAnimations(transaction);
        IDocumentFragment fragment = createDocumentFragment = document.createDocumentFragment();
        // A document must supply an androidx Fragment, because step fragments are placed in the
        // container; anything else fails here, before any transaction is committed.
        if (!(fragment instanceof Fragment))
            throw new IllegalArgumentException(createDocumentFragment + " must extend from " + Fragment.class.getCanonicalName());
        transaction.replace(R.id.container, (Fragment) fragment);
        createDocumentFragment.setDocument(document);

        Bundle extras = getIntent().getExtras();
        // The skip flag and payment reach the fragment only if it already has an arguments bundle;
        // with no bundle, both are dropped.
        if (extras != null){
            Payment payment = (Payment) extras.getSerializable(EXTRA_PAYMENT);
            Bundle args = ((Fragment) createDocumentFragment).getArguments();
            if (args != null){
                args.putBoolean(EXTRA_SKIP_FIRST_STEP, skipFirstStep);
                args.putSerializable(EXTRA_PAYMENT, payment);
            }
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (completed) {
            //Вернемся на главный экран, если все закончилось
            router.returnToMainActivity();
            return;
        }
        int currentStep = stepper.getCurrentStep();
        if (currentStep > 0 && !skipFirstStep) {
            // Popping reverses the step-two transaction, which removes step two and shows the
            // hidden step one again.
            stepper.previousStep();
            fragmentManager.popBackStackImmediate();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void restart() {
        int offset = skipFirstStep ? 1 : 0;
        // Pops one entry per step above the first step kept. At step 1 with no skip, one pop
        // returns to step one; with skip, the offset is 1 and nothing is popped.
        for (int currentStep = stepper.getCurrentStep(); currentStep > offset; currentStep--) {
            fragmentManager.popBackStackImmediate();
        }
        if (createDocumentFragment instanceof Reset) ((Reset) createDocumentFragment).reset();
        stepper.setCurrentStep(offset);
    }

    @Override
    public void onDocumentCreated(DocumentDraft draft) {
        this.documentDraft = draft;
        createDocumentFragment.onDocumentCreated();
        FragmentTransaction tx = fragmentManager.beginTransaction();
        applyAnimations(tx);
        // Hiding rather than replacing keeps step one's fragment and its state alive for back
        // navigation.
        tx.hide((Fragment) createDocumentFragment);

        tx.add(R.id.container, router.createStepTwoFragment(draft));
        if (!skipFirstStep) tx.addToBackStack(null);
        tx.commit();

        stepper.nextStep();
    }

    @Override
    public void onDocumentSigned(DocumentDraft draft) {
        this.documentDraft = draft;
        createDocumentFragment.onDocumentSigned();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setHomeAsUpIndicator(R.drawable.ic_close);

        // Clears every back-stack entry at once, so back can no longer reach the earlier steps,
        // before the result fragment is swapped into the container.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction tx = fragmentManager.beginTransaction();
        applyAnimations(tx);
        //Переход к последней стадии (Отчет об исполнении платежа)
        tx.replace(R.id.container, signedDocumentFragment = router.createStepResultFragment(draft));
        tx.commit();

        completed = true;
        stepper.nextStep();
    }

    @Override
    public void onPaymentCompleteClick() {
        router.returnToMainActivity();
    }

    @Override
    public void onDocumentRestored(DocumentDraft draft) {
        this.documentDraft = draft;
        // A restored draft starts straight at step two, so the flag is forced on before the draft
        // takes the same path as a newly created one.
        skipFirstStep = true;
        onDocumentCreated(draft);
    }

    @Override
    public DocumentDraft restoreDocumentDraft() {
        // Null until a draft has been created, signed or restored.
        return documentDraft;
    }

    protected void applyAnimations(FragmentTransaction transaction) {
        // Uses the same animations for entering, exiting and their back-stack reversals.
        transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_in, R.anim.fragment_out);
    }
}
