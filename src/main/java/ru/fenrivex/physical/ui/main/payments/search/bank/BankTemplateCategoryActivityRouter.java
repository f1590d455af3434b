/*
 * Navigation for the category screen: opens a nested category screen, or starts a payment document
 * for a chosen template.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.BankTemplateAbsSpec;
import ru.fenrivex.physical.documents.specs.BankTemplateSpec;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateAbsActivity;

class BankTemplateCategoryActivityRouter
   extends AbstractRouter<BankTemplateCategoryActivity> {

   BankTemplateCategoryActivityRouter(BankTemplateCategoryActivity host) {
      super(host);
   }

   void openCategory(String categoryId, Bundle args) {
      // Args travel on, so every nested level passes them to the payments it creates.
      Intent intent = BankTemplateCategoryActivity.getStartIntent(host, categoryId, args);
      host.startActivity(intent);
   }

   void createPayment(String itemCode, Bundle args, boolean isMultiStep) {
      Intent startIntent;
      // Multi-step templates get a document from BankTemplateAbsSpec shown in
      // BankTemplateAbsActivity; otherwise BankTemplateSpec builds one for DocumentActivity.
      if (isMultiStep) {
         IDocument document = new BankTemplateAbsSpec().createDocument(itemCode, args);
         startIntent = BankTemplateAbsActivity.getStartIntent(host.getContext(), document);
      } else {
         IDocument document = new BankTemplateSpec().createDocument(itemCode, args);
         startIntent = DocumentActivity.fromDocument(host, document);
      }
      host.startActivity(startIntent);
   }

}
