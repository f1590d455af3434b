/*
 * Holds one questionnaire row: the title and date views are looked up once when the row is
 * created, and bind copies a view model's prepared strings into them, overwriting whatever a
 * recycled row showed.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

/**
 * Вью-холдер элемента списка анкет.
 */

class ItemViewHolder extends RecyclerView.ViewHolder {

    private TextView textTitle;
    private TextView textDate;

    public ItemViewHolder(View itemView) {
        super(itemView);

        textTitle = itemView.findViewById(R.id.text_title);
        textDate = itemView.findViewById(R.id.text_date);
    }

    public void bind(QuestionaryModelView model) {

        textTitle.setText(model.title);
        textDate.setText(model.date);
    }
}
