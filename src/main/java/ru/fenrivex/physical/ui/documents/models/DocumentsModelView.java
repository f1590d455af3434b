/*
 * Turns one PetitionHistoryUniversal record into display-ready values for a documents list. The
 * constructor copies the identifying fields, formats the date through Format.toHumanDate, and
 * resolves the state into a color and an icon once, so every getter just returns a stored value.
 * The Context is used only during construction to resolve the color and is not kept.
 */
package ru.fenrivex.physical.ui.documents.models;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.petitions.http.dto.DocumentState;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistoryUniversal;

public class DocumentsModelView extends ModelView<PetitionHistoryUniversal> {

    private Long id;
    private String number;
    private String date;
    private String type;
    private String name;
    private DocumentState state;
    /**
     * Holds a resolved color value rather than a resource id, because getStateColor passes the
     * resource through ContextCompat.getColor.
     */
    private final int stateColor;
    /**
     * Drawable resource id chosen from the state; unlike the color, it needs no Context.
     */
    private final int stateIcon;
    private String categoryCode;


    public DocumentsModelView(Context context, PetitionHistoryUniversal dto) {
        super(dto);
        id = dto.id;
        number = dto.number;
        date = Format.toHumanDate(dto.date);
        type = dto.type;
        name = dto.name;
        state = dto.state;
        categoryCode = dto.categoryCode;

        stateColor = getStateColor(context, dto.state);
        stateIcon = getStateIcon(dto.state);
    }

    /**
     * Labels the state passed in, not the stored field: PROCESSED gets a fixed Russian label and
     * any other state returns its own description.
     */
    public String getStateDesc(DocumentState state) {
        if (state == DocumentState.PROCESSED) {
            return "Исполнен";
        } else {
            return state.description;
        }
    }

    /**
     * Sorts states into four icons: ACCEPTED and DRAFT get the grey accepted icon, PROCESSED and
     * ACTIVE the accepted icon, REJECTED, CANCELLED and DRAUGHT the rejected icon, and any other
     * state, null included, the draft icon.
     */
    private int getStateIcon(DocumentState state) {
        if (state == DocumentState.ACCEPTED || state == DocumentState.DRAFT) {
            return R.drawable.ic_payment_state_accepted_grey;
        } else if (state == DocumentState.PROCESSED || state == DocumentState.ACTIVE)  {
            return R.drawable.ic_payment_state_accepted;

        } else if (state == DocumentState.REJECTED || state == DocumentState.CANCELLED || state == DocumentState.DRAUGHT) {
            return R.drawable.ic_payment_state_rejected;

        } else {
            return R.drawable.ic_payment_state_draft;
        }
    }

    /**
     * PROCESSED and ACTIVE map to the accepted color and REJECTED, CANCELLED and DRAUGHT to the
     * rejected color; all remaining states, ACCEPTED and DRAFT among them, get the draft color.
     */
    private int getStateColor(Context context, DocumentState state) {
        if (state == DocumentState.PROCESSED || state == DocumentState.ACTIVE) {
            return ContextCompat.getColor(context, R.color.operation_state_accepted);
        } else if (state == DocumentState.REJECTED || state == DocumentState.CANCELLED || state == DocumentState.DRAUGHT) {
            return ContextCompat.getColor(context, R.color.operation_state_rejected);

        } else if (state == DocumentState.SIGNED || state == DocumentState.EDITABLE) {
            return ContextCompat.getColor(context, R.color.operation_state_draft);

        } else {
            return ContextCompat.getColor(context, R.color.operation_state_draft);
        }
    }

    public Long getId() { return id; }

    public String getNumber() { return number; }

    public String getDate() {
        return date;
    }

    public String getType() { return type; }

    public String getName() {
        return name;
    }

    public DocumentState getState() { return state; }

    public int getStateColor() {
        return stateColor;
    }

    public int getStateIcon() {
        return stateIcon;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
    
}
