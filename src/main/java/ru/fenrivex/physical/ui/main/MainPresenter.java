/*
 * Drives the main screen by combining session state, local stores and two remote APIs. Simple
 * checks answer synchronously from the session or the store. Longer actions build Rx chains that
 * run on the io scheduler and deliver results on the Android main thread through PmSub callbacks,
 * which receive the MainActivity in callOnNext or callOnError. The session is the shared state
 * most methods read, and changeCustomer and addTrustedDevice also write to it. Methods that return
 * a Subscription leave unsubscribing to the caller, while sendDeviceData and the constructor's
 * push-state subscription keep nothing that can be cancelled.
 */
package ru.fenrivex.physical.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.api.params.IbankCbdcAllowedList;
import ru.fenrivex.physical.api.params.IbankLoginGreetingText;
import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.IntentResource;
import ru.fenrivex.physical.utils.PushRegistrator;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreateIsFrontSessionResponse;
import ru.cytanex.api.http.SendDeviceDataRequest;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MainPresenter extends Presenter<MainActivity> {
	private final IsFrontApi api;
	private final Session session;
	private final SessionController sessionController;
	private final Store store;
	private final Context context;
	private final LocationManager locationManager;
	private final NotificationsDbHelper dbHelper;
	private final Me2meChecker me2meChecker;
	private final Flavor flavor;
	private final JsonApi jsonApi;
	private final IsFrontParams isFrontParams;
	private final PushRegistrator pushRegistrator;

	/**
	 * Error code that getRequiredMessage treats as "no required message" rather than a failure. It
	 * is compared case-insensitively, and only against the first entry of JsonError.errors.
	 */
	private static final String MESSAGE_NOT_FOUND = "MESSAGE_NOT_FOUND";

	@Inject
	public MainPresenter(@ForApplication Context context,
						 IsFrontApi api,
						 Session session,
						 SessionController sessionController,
						 Store store,
						 LocationManager locationManager,
						 NotificationsDbHelper dbHelper,
						 Me2meChecker me2meChecker, Flavor flavor,
						 JsonApi jsonApi,
						 IsFrontParams isFrontParams,
						 PushRegistrator pushRegistrator) {
		this.context = context;
		this.api = api;
		this.session = session;
		this.sessionController = sessionController;
		this.store = store;
		this.locationManager = locationManager;
		this.dbHelper = dbHelper;
		this.me2meChecker = me2meChecker;
		this.flavor = flavor;
		this.jsonApi = jsonApi;
		this.isFrontParams = isFrontParams;
		this.pushRegistrator = pushRegistrator;
		// The Subscription is not stored, so this listener lives as long as the store's observable
		// keeps emitting. Every push-service state change is forwarded to the activity on the main
		// thread.
		store.getPushServiceStateObservable()
			.compose(toMainThread())
			.subscribe(new PmSub<Boolean>() {
				protected void callOnNext(MainActivity activity, Boolean isServiceActive) {
					activity.notifyPushUpdate(isServiceActive);
				}
			});
	}

	public boolean isDemoUser() {
		return session.isDemoUser();
	}

	/**
	 * Sends one snapshot of device state to the server: install id, battery readings and the last
	 * known location. Demo users skip it. A failure is only reported, and the request gives up
	 * after three minutes.
	 */
	public void sendDeviceData() {
		if (session.isDemoUser())
			return;

		// fromCallable defers the receiver and location reads until subscription, so
		// subscribeOn(io) moves them off the main thread as well.
		rx.Observable.fromCallable(() -> {
			SendDeviceDataRequest.Builder request = new SendDeviceDataRequest.Builder().setDeviceId(store.getInstallId());

			// battery
			Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			if (batteryStatus != null) {
				// -1 marks a missing extra and is passed on unchanged. The voltage is read as an
				// int and widened to double for setBatteryStatus.
				int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				int temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
				double voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
				request.setBatteryStatus(level, temperature, voltage);
			}

			// location
			Location lastKnownLocation = getLastKnownLocation();
			if (lastKnownLocation != null)
				request.setLocation(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());

			return request.build();
		}).flatMap(request -> api.sendDeviceData(request))
			.timeout(3, TimeUnit.MINUTES)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(response -> {
				Timber.d("sendDeviceData: success");
			}, e -> {
				reportError(e, "sendDeviceData error:");
			});
	}

	/**
	 * Returns the first non-null cached fix, taking providers in the order getAllProviders lists
	 * them; this is not necessarily the newest or most accurate fix. A SecurityException, for
	 * example when location permission is missing, ends the search and yields null.
	 */
	private Location getLastKnownLocation() {
		try {
			List<String> providers = locationManager.getAllProviders();
			for (String provider : providers) {
				Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
				if (lastKnownLocation != null)
					return lastKnownLocation;
			}
		} catch (SecurityException ignored) {
		}
		return null;
	}

	/**
	 * Switches the current customer, reloads its data, and for a non-corporate customer asks
	 * Me2meChecker for a pending confirmation screen. The resulting IntentResource, which may be
	 * null, becomes the intent the activity receives through onNewIntent.
	 */
	public Subscription changeCustomer(Customer customer) {
		return session.customers()
			.setCurrentCustomer(customer.id, false)
			.flatMap(success -> session.updateCustomerData())
			.flatMap(b -> {
				// b is the result of updateCustomerData. When it is null or false the me2me check
				// is skipped, but the chain still emits a null resource, so onCustomerChanged is
				// still called.
				if (b != null && b) {
					// isCorporate is a nullable Boolean; null is treated like corporate here and
					// skips the check.
					if (customer.isCorporate != null && !customer.isCorporate)
						return me2meChecker.checkConfirmMe2me(context).toObservable();
					else
						return rx.Observable.just((IntentResource) null);
				} else {
					return rx.Observable.just((IntentResource) null);
				}
			})
			.map(l ->{
				// Wallet availability is recomputed on every switch. It is enabled by the "*"
				// wildcard or by the customer's bankSystemId, and disabled when the list is null.
				// Example: ["*"] gives true, while ["A"] with bankSystemId "B" gives false.
				IbankCbdcAllowedList ibankCbdcAllowedList = (isFrontParams.get(IbankCbdcAllowedList.class));
				List<String> allowed = ibankCbdcAllowedList.value();
				if ((allowed == null) || (!allowed.contains("*") && !allowed.contains(customer.bankSystemId)))
					session.setWalletAvailable(false);
				else
					session.setWalletAvailable(true);
				return l;
			})
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new PmSub<IntentResource>() {
				protected void callOnNext(MainActivity activity, IntentResource data) {
					session.unreadCount().requestUpdate(true);
					activity.onCustomerChanged(customer);
					activity.onNewIntent(MainActivity.getStartIntent(activity, data));
				}

				protected void callOnError(MainActivity activity, Throwable t, String msg) {
					activity.onCustomerChangeError(msg);
				}
			});
	}

	/**
	 * True only when all of these hold: API 23 or later, a user who is neither foreign nor demo,
	 * fingerprint hardware with at least one enrolled fingerprint, and the store still wanting the
	 * PIN alert for this login.
	 */
	public boolean shouldShowLoginMethodActivity() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !session.isForeignUser() && !session.isDemoUser()) {
			FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
			if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
				return store.showPinAlert(session.getLogin());
			}
		}
		return false;
	}

	/**
	 * Uses the same user checks as shouldShowLoginMethodActivity, without the fingerprint
	 * requirement.
	 */
	public boolean shouldShowPinEnrollAlert() {
		return !session.isDemoUser() && !session.isForeignUser() &&  store.showPinAlert(session.getLogin());
	}

	public Customer getCurrentCustomer() {
		return session.customers().getCurrent();
	}

	public List<Customer> getCustomers() {
		return session.customers().get();
	}

	/**
	 * Offers the dialog only when device info exists, the device is not yet trusted and the server
	 * allows adding one.
	 */
	public boolean shouldShowAddTrustedDeviceDialog() {
		if (session.isDemoUser())
			return false;

		CreateIsFrontSessionResponse.DeviceInfo deviceInfo = session.getDeviceInfo();
		return deviceInfo != null && !deviceInfo.trusted && deviceInfo.canAddDevice;
	}

	/**
	 * Registers this install as trusted, identified by "android", Build.MODEL and the install id.
	 * doOnNext updates the cached DeviceInfo on the io thread before the activity is notified, so
	 * shouldShowAddTrustedDeviceDialog returns false afterwards. trustedCountLeft is decremented
	 * but clamped at 0, so 0 stays 0.
	 */
	public Subscription addTrustedDevice() {
		return api.addTrustedDevice("android", Build.MODEL, store.getInstallId())
			.doOnNext(b -> {
				CreateIsFrontSessionResponse.DeviceInfo deviceInfo = session.getDeviceInfo();
				deviceInfo.canAddDevice = false;
				deviceInfo.trusted = true;
				deviceInfo.trustedCountLeft = Math.max(0, deviceInfo.trustedCountLeft - 1);
			})
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new PmSub<Boolean>() {
				protected void callOnNext(MainActivity activity, Boolean response) {
					activity.onAddTrustedDeviceSuccess();
				}

				protected void callOnError(MainActivity activity, Throwable t, String msg) {
					activity.onAddTrustedDeviceError(msg);
				}
			});
	}

	/**
	 * questionaryCount and unreadBankMessagesCount share one unread-count stream, and each maps
	 * out a single field of it.
	 */
	public rx.Observable<Integer> questionaryCount() {
		return session.unreadCount().stream(true)
			.map(value -> value.questionaryCount);
	}

	public rx.Observable<Integer> unreadBankMessagesCount() {
		return session.unreadCount().stream(true)
			.map(value -> value.bankMessagesCount);
	}

	public void logout() {
		sessionController.stop();
	}

	public boolean showBanners() {
		return !session.getBanners().isEmpty();
	}

	/**
	 * A corporate session never counts as foreign, whatever session.isForeignUser reports.
	 */
	public boolean isForeignUser() {
		return !isCorporate() && session.isForeignUser();
	}

	public boolean isPushServiceEnabled() {
		return store.isPushServiceEnabled();
	}

	public boolean isOfferNtfsRegistrationDisabled() {
		return store.isOfferNtfsRegistrationDisabled();
	}

	public boolean needForcePush() {
		return store.getForcePushRegistration();
	}

	/**
	 * Re-reads the unread notification count from the database each time dbHelper.updates emits
	 * and pushes it to the badge. getUnreadNtfsCount does a single read instead.
	 */
	Subscription checkNtfsUpdates() {
		return dbHelper.updates()
			.flatMap(v -> dbHelper.getUnreadCount())
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new PmSub<Integer>() {
				@Override
				protected void callOnNext(MainActivity activity, Integer count) {
					activity.updateNtfsBadgeCount(count);
				}
			});
	}

	Subscription getUnreadNtfsCount() {
		return dbHelper.getUnreadCount()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new PmSub<Integer>() {
				@Override
				protected void callOnNext(MainActivity activity, Integer count) {
					activity.updateNtfsBadgeCount(count);
				}
			});
	}

	public List<BaseFragment> getMainActivityFragments() {
		return flavor.getMainActivityFragments();
	}

	public boolean isCorporate() {
		return session.isCorporate();
	}

	/**
	 * Fetches a message the user must see. onRequiredMessageChecked receives the mapped message,
	 * or null when the server answers MESSAGE_NOT_FOUND or when createBankMessage finds no id.
	 */
	public Subscription getRequiredMessage() {
		return jsonApi.getRequiredMessage()
			.map(this::createBankMessage)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new PmSub<BankMessage>() {
				@Override
				protected void callOnNext(MainActivity activity, BankMessage message) {
					activity.onRequiredMessageChecked(message);
				}

				@Override
				protected void callOnError(MainActivity activity, Throwable t, String msg) {
					// Only a MESSAGE_NOT_FOUND code in the first error entry counts as "nothing to
					// show". Every other error hides the progress indicator and falls through to
					// PmSub's default error handling.
					if(t instanceof JsonError) {
						JsonError jsonError = (JsonError) t;
						if(jsonError.errors != null && jsonError.errors.length > 0 && MESSAGE_NOT_FOUND.equalsIgnoreCase(jsonError.errors[0].code)) {
							activity.onRequiredMessageChecked(null);
							return;
						}
					}
					activity.hideProgress();
					super.callOnError(activity, t, msg);
				}
			});
	}

	/**
	 * Needs a non-empty fields map with an "id" key, otherwise returns null. subject, message and
	 * dateCreated are copied as strings when present, and message goes into content; absent keys
	 * leave those BankMessage fields unset.
	 */
	private BankMessage createBankMessage(PetitionInfoResponse petitionInfoResponse) {
		if (petitionInfoResponse.fields != null && !petitionInfoResponse.fields.isEmpty() && petitionInfoResponse.fields.containsKey("id")) {
			BankMessage message = new BankMessage();
			message.id = petitionInfoResponse.getIdField();
			Object value = petitionInfoResponse.fields.get("subject");
			if (value != null) {
				message.subject = value.toString();
			}
			value = petitionInfoResponse.fields.get("message");
			if (value != null) {
				message.content = value.toString();
			}
			value = petitionInfoResponse.fields.get("dateCreated");
			if (value != null) {
				message.createDate = value.toString();
			}
			return message;
		}
		return null;
	}

	/**
	 * Builds "<time-of-day text>, <second word of the name>!" from the device's local hour. Hours
	 * 5–10 give morning, 11–17 day, 18–22 evening, and 23–4 night. Example: at 14:00 with name "A
	 * B C" the result is the day text + ", B!".
	 */
	public String getUserGreeting() {
		final Customer currentCustomer = session.getCurrentCustomer();
		final StringBuilder stringBuilder = new StringBuilder();
		final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

		IbankLoginGreetingText ibankLoginGreetingText = isFrontParams.getOrDefault(IbankLoginGreetingText.class);

		if(hour >= 5 && hour < 11) {
			stringBuilder.append(ibankLoginGreetingText.value().get("morning"));
		} else if(hour >= 11 && hour < 18) {
			stringBuilder.append(ibankLoginGreetingText.value().get("day"));
		} else if(hour >= 18 && hour < 23) {
			stringBuilder.append(ibankLoginGreetingText.value().get("evening"));
		} else {
			stringBuilder.append(ibankLoginGreetingText.value().get("night"));
		}

		if(currentCustomer == null) {
			return stringBuilder.append("!").toString();
		}

		// Corporate customers are greeted by directRelatedCustomerName and all others by name; a
		// null isCorporate counts as non-corporate. A one-word name adds nothing, so "X" gives
		// just the greeting text + "!".
		if(currentCustomer.isCorporate != null && currentCustomer.isCorporate) {
			if(!TextUtils.isEmpty(currentCustomer.directRelatedCustomerName)) {
				final String[] names = currentCustomer.directRelatedCustomerName.split(" ");
				if (names.length > 1 ) {
					stringBuilder.append(", ").append(names[1]);
				}
			}
		} else {
			if(!TextUtils.isEmpty(currentCustomer.name)) {
				final String[] names = currentCustomer.name.split(" ");
				if (names.length > 1 ) {
					stringBuilder.append(", ").append(names[1]);
				}
			}
		}

		return stringBuilder.append("!").toString();
	}

	boolean hasPersonalManager() {
		return false;
	}


	/**
	 * Runs push registration on whatever scheduler backgroundRegistration uses, and handles only
	 * failure. On failure the store is reset so needForcePush returns true, push is marked
	 * disabled with no disable date, and the registration offer is enabled again.
	 */
	Subscription backgroundPushRegistration() {
		return pushRegistrator.backgroundRegistration()
			.subscribe(new PmSub<Boolean>() {
				@Override
				protected void callOnError(MainActivity activity, Throwable t, String msg) {
					store.setForcePushRegistration(true);
					store.setPushDisableDate(null);
					store.setPushServiceEnabled(false);
					store.setNtfsRegistrationOfferDisabled(false);
				}

			});
	}
}
