/*
 * A digit-only edit field for a card number that can also fill itself by scanning a card with the
 * camera through card.io. When the hosting context is a BaseActivity, a scan button is added.
 * Tapping it either launches the scanner or first asks for the camera permission, and the
 * permission callback launches it once granted. The scan result is written into the field and, if
 * a CardScanListener is set, passed on as a CardData. getPrettyValue returns the entered number
 * masked for display.
 */
package ru.fenrivex.physical.ui.widgets;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.utils.CardUtils;
import ru.fenrivex.physical.utils.Drawables;
import ru.fenrivex.physical.utils.Format;

import spike.views.Singletoast;

public class PmCardEditField extends PmEditField {
    public interface CardScanListener {
        void onCardScanned(CardData scanResult);
    }

    /**
     * Request codes passed to BaseActivity so the permission result and the scan result can be
     * matched to this field.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 89;
    private static final int REQUEST_CODE_SCAN_CARD = 87;

    private CardScanListener cardScanListener;

    public PmCardEditField(Context context) {
        this(context, null);
    }

    public PmCardEditField(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // DigitsKeyListener with sign and decimal both off accepts only the characters 0-9.
        getEditText().setKeyListener(DigitsKeyListener.getInstance(false, false));
        setIcon(R.drawable.ic_field_asset);

        // Both the permission request and the scan rely on BaseActivity callbacks, so the scan
        // button only exists in that case; this is also what makes the BaseActivity casts in the
        // private methods hold.
        if (context instanceof BaseActivity) {
            ImageView button = new ImageView(context);
            button.setImageResource(R.drawable.ic_action_scan_card);
            button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            button.setBackgroundResource(Drawables.getSelectableItemBackground(context));
            button.setOnClickListener(v -> {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    launchCardScanActivity();
                } else {
                    requestCameraPermission();
                }
            });

            addCustomButton(button);
        }
    }

    private boolean onGenerateClick(View v) {
        String cardNumber = getCurrentValue();

        if (cardNumber.isEmpty() || cardNumber.length() == 16) {
            cardNumber = CardUtils.generateCardNumber();
        } else {
            cardNumber = CardUtils.generateCardNumber(cardNumber);
        }

        setCurrentValue(cardNumber);

        return true;
    }

    public void setCardScanListener(CardScanListener listener) {
        cardScanListener = listener;
    }

    /**
     * Masks the raw number from getCurrentValue for display; the stored value itself stays
     * unmasked.
     */
    public String getPrettyValue() {
        String cardNumber = getCurrentValue();

        return Format.maskCardNumber(cardNumber);
    }

    private void requestCameraPermission() {
        BaseActivity context = (BaseActivity)getContext();

        // Runs after the user answers the system dialog: a grant goes straight on to the scan, and
        // a denial only shows a toast and leaves the field unchanged.
        BaseActivity.OnRequestPermissionResultListener callback = (requestCode, granted) -> {
          if (granted) {
              launchCardScanActivity();
          } else {
              Singletoast.show(context, R.string.camera_permission_required);
          }
        };

        context.requestPermissions(REQUEST_PERMISSION_CAMERA, new String[]{Manifest.permission.CAMERA}, callback);
    }

    private void launchCardScanActivity() {
        BaseActivity context = (BaseActivity)getContext();

        Intent intent = new Intent(context, CardIOActivity.class);

        // The guide frame uses the app's primary colour, and manual entry inside the scanner is
        // suppressed, so the scanner returns only camera results.
        intent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, ContextCompat.getColor(context, R.color.colorPrimary));
        intent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
        intent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, true);
        intent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);

        context.startActivityForResult(intent, REQUEST_CODE_SCAN_CARD, (requestCode, resultCode, data) -> {
            // Only a result carrying the card.io scan extra is handled; with no data or no scan
            // result, the field and the listener are left untouched.
            if (requestCode == REQUEST_CODE_SCAN_CARD && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

                // The field is updated before the listener runs, so a listener that reads the
                // field sees the scanned number.
                setCurrentValue(scanResult.cardNumber);

                if (cardScanListener != null) {
                    cardScanListener.onCardScanned(new CardData(scanResult));
                }
            }
        });
    }

    /**
     * Immutable snapshot of a scan. It can only be built from a card.io CreditCard, so outside
     * code receives it and cannot create one.
     */
    public static class CardData {
        public final String number;
        public final String holderName;
        public final int expiryMonth;
        public final int expiryYear;

        private CardData(CreditCard card) {
            number = card.cardNumber;
            holderName = card.cardholderName;
            expiryMonth = card.expiryMonth;
            expiryYear = card.expiryYear;
        }
    }
}
