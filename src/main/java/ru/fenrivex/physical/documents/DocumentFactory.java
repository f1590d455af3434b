/*
 * Turns a Payment, a GisgmpCharge or a customer Template into an IDocument. Each path packs its
 * source and the caller's Bundle into TemplateArgs, builds a Bundle and hands it to a spec's
 * createDocument. fromPayment picks the spec with the inherited getDocumentSpec, fromCharge always
 * uses BudgetTransferSpec, and fromCustomerTemplate tries its codePetition first and otherwise
 * falls back to fromPayment.
 */
package ru.fenrivex.physical.documents;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ru.fenrivex.physical.documents.specs.BudgetTransferSpec;
import ru.fenrivex.physical.documents.specs.CurrencyTransferSpec;
import ru.fenrivex.physical.documents.specs.SbpTransferSpec;
import ru.fenrivex.physical.documents.specs.TransferByAccountSpec;
import ru.fenrivex.physical.documents.specs.TransferByCardSpec;
import ru.fenrivex.physical.documents.specs.TransferByPhoneSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Template;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;

/**
 * создаем документы для работы
 */

public final class DocumentFactory extends BaseDocumentFactory {

    /**
     * Создаем документ на основе платежа
     *
     * @param payment      - платеж
     * @param args         - аргументы
     * @param isAbsolutely - Это полный шаблон?
     * @return - документ, готовый к отправке на форму
     */

    @NonNull
    public static IDocument fromPayment(@NonNull Payment payment, Bundle args, boolean isAbsolutely) {
        TemplateArgs templateArgs = new TemplateArgs();
        templateArgs.putPayment(payment);
        templateArgs.putBundle(args);
        IDocumentSpec spec = getDocumentSpec(payment, isAbsolutely);
        return spec.createDocument(templateArgs.build());
    }

    @NonNull
    public static IDocument fromCharge(@NonNull GisgmpCharge charge, Bundle args) {
        TemplateArgs templateArgs = new TemplateArgs();
        templateArgs.putCharge(charge);
        templateArgs.putBundle(args);
        IDocumentSpec spec = new BudgetTransferSpec();
        return spec.createDocument(templateArgs.build());
    }

    @NonNull
    public static IDocument fromCustomerTemplate(@NonNull Template value, Bundle args, boolean isAbsolutely) {
        // Without a template payment an empty Payment is used; if codePetition matches no case
        // below, getDocumentSpec sees only null fields and returns ExternalTransferSpec, unless
        // the copied typeCode matches.
        Payment payment = value.payment != null ? value.payment : new Payment();
        // When the template has a Payment, this writes the codePetition into that same object's
        // typeCode.
        if (TextUtils.isEmpty(payment.typeCode) && !TextUtils.isEmpty(value.codePetition)) {
            payment.typeCode = value.codePetition;
        }
        TemplateArgs templateArgs = new TemplateArgs();
        templateArgs.putPayment(payment);
        templateArgs.putBundle(args);
        Bundle argsBundle = templateArgs.build();

        // Определяем тип платежа по codePetition
        if ("sbp".equalsIgnoreCase(value.codePetition)) {
            return new SbpTransferSpec().createDocument(argsBundle);
        }

        if ("card_by_phone_transfer".equalsIgnoreCase(value.codePetition)) {
            return new TransferByPhoneSpec().createDocument(argsBundle);
        }

        if ("card_transfer".equalsIgnoreCase(value.codePetition)) {
            // Only this branch adds the template id to the arguments.
            argsBundle.putString("template_id", value.id);
            return new TransferByCardSpec().createDocument(argsBundle);
        }

        if ("card_transfer_by_account".equalsIgnoreCase(value.codePetition)) {
            return new TransferByAccountSpec().createDocument(argsBundle);
        }

        if ("currency_transfer".equalsIgnoreCase(value.codePetition)) {
            return new CurrencyTransferSpec().createDocument(argsBundle);
        }
        // The already built bundle is passed on as args, and fromPayment wraps it again together
        // with the same payment.
        return fromPayment(payment, argsBundle, isAbsolutely);
    }

    private DocumentFactory() {
        // Throwing AssertionError blocks instantiation, even through reflection.
        throw new AssertionError();
    }
}
