package ru.fenrivex.physical.ui.widgets.textHistoryView;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;

/**
 * UI cпикер для выбора значения из элемента-списка истории выбора значений при вводе поля
 */
public class TextHistoryView extends PmEditField {
    private List<String> items = Collections.emptyList();

    public TextHistoryView(@NonNull Context context) {
        this(context, null);
    }

    public TextHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The expand icon is added as an extra button on the field. Clicking it opens a new dialog
     * every time with the current items.
     */
    public TextHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_expand_grey);
        imageView.setOnClickListener(v -> this.showHistoryDialog());
        addCustomButton(imageView);
    }

    /**
     * Показывает попап диалог с историей ранее введенных значений
     */
    public void showHistoryDialog() {
        // Each call builds a new dialog, so setHistoryItems only affects dialogs opened after it
        // is called.
        Dialog dlg = new TextHistoryViewDialog(getContext());
        ((TextHistoryViewDialog) dlg).setListItems(items);
        ((TextHistoryViewDialog) dlg).setCallbacks(selected -> setCurrentValue(selected));
        showDialog(dlg);
    }

    /**
     * Устанавливает список значения для выбора пользователем
     *
     * @param items список доступных для выбора значения
     */
    public void setHistoryItems(List<String> items) {
        this.items = items == null ? Collections.emptyList() : items;
    }

    /**
     * Показать попап диалог
     */
    public void showDialog(Dialog dialog) {
        dialog.show();
    }
}
