/*
 * Inflates item_block_header into itself when constructed and keeps the text_title view, so
 * setTitle only sets text on that stored view without searching the hierarchy again.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import ru.fenrivex.physical.R;

public class BlockHeaderView extends LinearLayoutCompat {
    private final TextView textTitle;

    public BlockHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_block_header, this, true);
        textTitle = findViewById(R.id.text_title);
    }

    public void setTitle(CharSequence title) {
        textTitle.setText(title);
    }
}
