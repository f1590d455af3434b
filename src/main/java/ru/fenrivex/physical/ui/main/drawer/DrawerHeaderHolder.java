/*
 * Holds the drawer's header row and its CustomerPicker, which DrawerItemAdapter connects to its
 * listener and fills when binding.
 */
package ru.fenrivex.physical.ui.main.drawer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class DrawerHeaderHolder extends RecyclerView.ViewHolder {
    CustomerPicker customerPicker;

    DrawerHeaderHolder(View v) {
        super(v);

        customerPicker = v.findViewById(R.id.customer_picker);
    }
}
