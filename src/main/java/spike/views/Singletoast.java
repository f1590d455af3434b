/*
 * Shows toasts built from a custom layout so that normally only one is on screen: each new toast
 * cancels the last one made, tracked through a static weak reference. The make methods build
 * toasts, the show methods build and display them, and the queue methods first drop the reference
 * so the toast already showing is not cancelled and the new one follows it. Resource-id overloads
 * resolve the string and delegate to the text versions.
 */
package spike.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class Singletoast {

    /**
     * Weak, so a finished toast can be garbage collected; once collected there is nothing left to
     * cancel.
     */
    private static WeakReference<Toast> current;

    /**
     * Throwing also blocks instantiation through reflection.
     */
    private Singletoast() { throw new UnsupportedOperationException(); }

    public static Toast make (final Context context, final CharSequence text, final int duration) {

        // Cancels the previous toast even if it was only made and never shown.
        if (current != null && current.get() != null)
            current.get().cancel();

        final View view = LayoutInflater.from(context).inflate(R.layout.layout_toast , null , false);
        ((TextView) view.findViewById(R.id.textView)).setText(text);

        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);

        // Recorded before it is shown, so the next make call cancels it.
        current = new WeakReference<>(toast);

        return  toast;
    }

    public static Toast make (final Context context, final CharSequence text) {
        return  make(context , text , Toast.LENGTH_SHORT);
    }

    public static void show (final Context context, final CharSequence text, final int duration) {
        make(context , text , duration).show();
    }

    public static void show (final Context context, final CharSequence text) {
        show(context , text , Toast.LENGTH_SHORT);
    }

    public static Toast make (final Context context, final int resId, final int duration) {
        return  make(context, context.getString(resId) , duration);
    }

    public static Toast make (final Context context, final int resId) {
        return  make(context, context.getString(resId));
    }

    public static void show (final Context context, final int resId, final int duration) {
        show(context, context.getString(resId) , duration);
    }

    public static void show (final Context context, final int resId) {
        show(context, context.getString(resId));
    }

    public static void queue(final Context context, final CharSequence text, final int duration) {
        // Clearing the reference instead of cancelling lets the current toast finish.
        if (current != null) current.clear();
        show(context , text , duration);
    }

    public static void queue(final Context context, final CharSequence text) {
        if (current != null) current.clear();
        show(context , text);
    }

    public static void queue(final Context context, final int resId, final int duration) {
        if (current != null) current.clear();
        show(context, resId, duration);
    }

    public static void queue (final Context context, final int resId) {
        if (current != null) current.clear();
        show(context, resId);
    }

    public static void cancel() {
        if (current != null && current.get() != null) {
            current.get().cancel();
            // Cleared so a later make does not try to cancel it again.
            current.clear();
        }
    }
}
