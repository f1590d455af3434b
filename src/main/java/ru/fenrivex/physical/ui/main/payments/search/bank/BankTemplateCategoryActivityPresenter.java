/*
 * Loads and searches bank payment types for the category screen, and checks whether a chosen
 * template needs a multi-step form. loadData fetches a category's items and its path together,
 * maps each response to a template or category view model, and hands the list and title to the
 * screen. Search text flows into a subject that is debounced and triggers a network search,
 * cancelling any search still running. The events subscription lives between attach and detach.
 * Results reach the screen through PmSub callbacks that receive the attached view.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Drawables;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateCategory;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.items.dto.PaymentTypeResponse;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class BankTemplateCategoryActivityPresenter extends Presenter<BankTemplateCategoryActivity> {

   /**
    * Carries raw search text from the screen; it is consumed only while eventsSub is active
    * between attach and detach.
    */
   private final Subject<String, String> events = PublishSubject.create();

   private final Session session;

   private final IsFrontParams isFrontParams;

   private final JsonApi jsonApi;

   private Subscription eventsSub;

   private Subscription networkSub;

   @Inject
   public BankTemplateCategoryActivityPresenter(Session session,
                                                IsFrontParams isFrontParams,
                                                JsonApi jsonApi) {
      this.session = session;
      this.isFrontParams = isFrontParams;
      this.jsonApi = jsonApi;
   }

   @Override
   public void attach(BankTemplateCategoryActivity view) {
      super.attach(view);
      subsribeForEvents();
   }

   @Override
   public void detach() {
      super.detach();
      unsubscribeFromEvents();
   }

   public Subscription loadData(String categoryId) {
      Observable<List<PaymentTypeResponse>> paymentTypes = jsonApi.paymentType(categoryId).toObservable();
      Observable<List<PaymentTypeResponse>> paymentTypePath = jsonApi.paymentTypePath("ptc_" + categoryId).toObservable();
      return Observable
         .combineLatest(paymentTypes, paymentTypePath, (responses, typeResponses) -> {
            PaymentTypeResponse parent = null;
            String title = "";
            // With an empty or null path the title stays empty, which the screen replaces with a
            // default label, and item icons keep 0.
            if (typeResponses != null && !typeResponses.isEmpty()) {
               parent = typeResponses.get(typeResponses.size() - 1);
               title = parent.label;
            }
            List<AbstractTemplateModelView> items = new ArrayList<>();
            for (PaymentTypeResponse response : responses) {
               // Non-category responses become templates, which open a payment; categories open a
               // nested list. Both take their id from calculateItemId.
               if (!response.isCategory()) {
                  Template template = new Template();
                  template.name = response.label;
                  template.id = response.calculateItemId();
                  BankTemplateModelView item = new BankTemplateModelView(template);
                  item.iconUrl = response.iconUrl;
                  if (parent != null) {
                     item.icon = Drawables.getTemplateIcon(parent);
                  }
                  items.add(item);
               } else {
                  TemplateCategory category = new TemplateCategory();
                  category.name = response.label;
                  category.id = response.calculateItemId();
                  BankTemplateCategoryModelView item = new BankTemplateCategoryModelView(category);
                  item.iconUrl = response.iconUrl;
                  if (parent != null) {
                     item.icon = Drawables.getTemplateIcon(parent);
                  }
                  items.add(item);
               }
            }
            return new Holder(items, title);
         })
         .compose(withIo())
         .compose(toMainThread())
         .subscribe(new PmSub<Holder>() {
            @Override
            protected void callOnNext(BankTemplateCategoryActivity view, Holder holder) {
               view.onReceiveResult(holder.list, holder.title);
            }
         });

   }

   public void searchTemplate(String text) {
      events.onNext(text);
   }

   private void subsribeForEvents() {
      // Drops an earlier events subscription so that repeated attach calls don't stack duplicate
      // searches.
      unsubscribeFromEvents();
      eventsSub = events
         .debounce(500, TimeUnit.MILLISECONDS)
         .subscribe(s -> networkSearch(s));
   }

   private void unsubscribeFromEvents() {
      if (eventsSub != null && !eventsSub.isUnsubscribed()) {
         eventsSub.unsubscribe();
      }
   }

   private void networkSearch(String query) {
      // Cancels the previous search so that a slower, older response can't overwrite newer
      // results.
      if (networkSub != null && !networkSub.isUnsubscribed()) {
         networkSub.unsubscribe();
      }
      networkSub = jsonApi.paymentTypeSearch(query)
         .toObservable()
         .map(responses -> {
            List<AbstractTemplateModelView> items = new ArrayList<>();
            for (PaymentTypeResponse response : responses) {
               if (!response.isCategory()) {
                  Template template = new Template();
                  template.name = response.label;
                  template.id = response.calculateItemId();
                  BankTemplateModelView item = new BankTemplateModelView(template);
                  item.iconUrl = response.iconUrl;
                  // Search results have no parent path, so each item's icon comes from its own
                  // response.
                  item.icon = Drawables.getTemplateIcon(response);
                  items.add(item);
               } else {
                  TemplateCategory category = new TemplateCategory();
                  category.name = response.label;
                  category.id = response.calculateItemId();
                  BankTemplateCategoryModelView item = new BankTemplateCategoryModelView(category);
                  item.iconUrl = response.iconUrl;
                  item.icon = Drawables.getTemplateIcon(response);
                  items.add(item);
               }
            }
            // The empty title makes the screen show its all-counterparties label.
            return new Holder(items, "");
         })
         .compose(withIo())
         .compose(toMainThread())
         .subscribe(new PmSub<Holder>() {
            @Override
            protected void callOnNext(BankTemplateCategoryActivity view, Holder holder) {
               view.onReceiveResult(holder.list, holder.title);
            }
         });
   }

   Subscription checkForMultiStep(final String id, Bundle args) {
      PetitionInfoRequest request = new PetitionInfoRequest();
      // Template ids get the pt_ prefix here, while category ids get ptc_ for the path request.
      request.itemCode = "pt_" + id;
      request.templateType = "edit_form";
      request.systemType = "default";
      return jsonApi.getPetitionInfo(request)
         .map(petitionInfoResponse ->
            petitionInfoResponse.typeInfo != null &&
               petitionInfoResponse.typeInfo.pages != null &&
               !petitionInfoResponse.typeInfo.pages.isEmpty())
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new PmSub<Boolean>() {
            @Override
            protected void callOnNext(BankTemplateCategoryActivity view, Boolean isMultiStep) {
               // Passes the id and args back so the screen can build the payment without keeping
               // its own state.
               view.onMultiStepChecked(id, args, isMultiStep);
            }
         });
   }

   /**
    * Pairs the rows with a title so that one callback can deliver both.
    */
   protected static class Holder {

      final List<AbstractTemplateModelView> list;

      final String title;

      public Holder(List<AbstractTemplateModelView> list, String title) {
         this.list = list;
         this.title = title;
      }

   }

}
