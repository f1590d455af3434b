package ru.ZalteVio.JCSP.tools.common.window;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

import ru.ZalteVio.JCSP.tools.common.window.id.IDialogId;
import ru.weldavel.cbrpm.zaltevio.R;

/**
 * The biological random-number window: the user moves a finger over the area until {@code max}
 * samples (position and time of each touch point) are gathered; they are the window's answer
 * DATA. Shown embedded in DialogBioActivity.
 */
public class CSPBio extends CSPDialog {

    private int max;
    private final ByteArrayOutputStream samples = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(samples);
    private int count;
    private float lastX = Float.NaN;
    private float lastY = Float.NaN;
    private ProgressBar progressBar;

    /**
     * The fragment manager re-creates the window with this; max and the message come back with its
     * arguments.
     */
    public CSPBio() {
        this(0, null);
    }

    public CSPBio(int max, String message) {
        super(R.string.BioRnd, message, IDialogId.DIALOG_BIO, true);
        this.max = max;
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_MAX, max);
        arguments.putString(EXTRA_MESSAGE, message);
        setArguments(arguments);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_csp_bio, container, false);
        ((TextView) root.findViewById(R.id.tvTitle)).setText(getDialogTitle());
        ((TextView) root.findViewById(R.id.tvText)).setText(requireArguments().getString(EXTRA_MESSAGE));
        progressBar = root.findViewById(R.id.pbBioBar);
        max = requireArguments().getInt(EXTRA_MAX);
        progressBar.setMax(Math.max(max, 1));
        progressBar.setProgress(count);

        root.findViewById(R.id.bioFrameLayout).setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // Past positions of a move come batched in one event; each is a sample.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addSample(event.getHistoricalX(i), event.getHistoricalY(i), event.getHistoricalEventTime(i));
                }
                addSample(event.getX(), event.getY(), event.getEventTime());
            }
            return true;
        });

        View cancel = root.findViewById(R.id.btCancel);
        cancel.setVisibility(cancelEnabled ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> endDialog(RESULT_CANCEL, null));
        return root;
    }

    @Override
    public void fill() {
        SecureRandom random = new SecureRandom();
        while (!isCallingEndDialog()) {
            addSample(random.nextFloat() * 1000f, random.nextFloat() * 1000f, SystemClock.uptimeMillis());
        }
    }

    /**
     * A point where the finger stood still carries nothing new and is skipped.
     */
    private void addSample(float x, float y, long eventTime) {
        if (isCallingEndDialog() || (x == lastX && y == lastY)) return;
        lastX = x;
        lastY = y;
        try {
            out.writeFloat(x);
            out.writeFloat(y);
            out.writeLong(eventTime);
            // The moment of handling adds the jitter of the device's timing.
            out.writeLong(System.nanoTime());
        } catch (IOException e) {
            // A ByteArrayOutputStream does not fail.
            throw new IllegalStateException(e);
        }
        count++;
        if (progressBar != null) {
            progressBar.setProgress(count);
        }
        if (count >= max) {
            endDialog(RESULT_OK, samples.toByteArray());
        }
    }
}
