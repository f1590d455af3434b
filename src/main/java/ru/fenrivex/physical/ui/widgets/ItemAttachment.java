/*
 * Shows an attachment row with a title and a remove button, inflated from item_attachment into
 * this layout. Callers set the title and the remove click listener. Enabling or disabling the view
 * shows or hides the button.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.fenrivex.physical.R;

public class ItemAttachment extends LinearLayout {

    private ImageView ivRemove;
    private TextView tvTitle;

    public ItemAttachment(Context context) {
        this(context, null);
    }

    public ItemAttachment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemAttachment(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ItemAttachment(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // attachToRoot is true, so the returned view is this layout itself, and the lookups below
        // search its newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_attachment,this, true);
        tvTitle = view.findViewById(R.id.text_title);
        ivRemove = view.findViewById(R.id.btn_remove);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(enabled){
            ivRemove.setVisibility(VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so a disabled row reserves no space for the button.
            ivRemove.setVisibility(GONE);
        }

    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setRemoveListener(View.OnClickListener listener){
        ivRemove.setOnClickListener(listener);
    }

}
