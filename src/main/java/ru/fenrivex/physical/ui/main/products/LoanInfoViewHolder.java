/*
 * Looks up the four loan action buttons of a loan info row once, when the row is created; it has
 * no bind step and sets no listeners, and the package-private fields expose the buttons to other
 * classes in the package.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class LoanInfoViewHolder extends RecyclerView.ViewHolder {

    View btnLoanRepay;
    View btnLoanStatus;
    View btnLoanCalc;
    View btnLoanHelp;

    public LoanInfoViewHolder(@NonNull View itemView) {
        super(itemView);

        btnLoanRepay = itemView.findViewById(R.id.btn_loan_repay);
        btnLoanStatus = itemView.findViewById(R.id.btn_loan_status);
        btnLoanCalc = itemView.findViewById(R.id.btn_loan_calc);
        btnLoanHelp = itemView.findViewById(R.id.btn_loan_help);
    }
}
