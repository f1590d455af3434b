/*
 * Full-screen dialog fragment with a toolbar, a warning text and an update button. Back presses
 * and toolbar navigation finish the whole host activity instead of only closing the dialog. The
 * update listener can be supplied before or after the view exists.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.fenrivex.physical.R;

public class SbpB2CNotActivatedDialog extends AppCompatDialogFragment
{


	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.warning) TextView messageWarning;
	@BindView(R.id.update) Button update;

	/**
	 * Held so that a listener set before onCreateView is attached when the button is bound.
	 */
	private View.OnClickListener onUpdate;

	public SbpB2CNotActivatedDialog() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater f = LayoutInflater.from(requireContext());
		View v = f.inflate(R.layout.dialog_not_activated_sbp_tcp, container, false);
		ButterKnife.bind(this, v);
		((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
		ActionBar ab = ((AppCompatActivity) requireActivity()).getSupportActionBar();
		if (ab != null) {
			// The navigation icon finishes the host activity, not just this dialog.
			toolbar.setNavigationOnClickListener(v1 -> requireActivity().finish());
			ab.setDisplayShowHomeEnabled(true);
			ab.setDisplayHomeAsUpEnabled(true);
		}
		update.setOnClickListener(onUpdate);
		return v;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Overrides dialog back handling so that back finishes the host activity as well.
		return new AppCompatDialog(requireActivity(), getTheme()) {
			@Override
			public void onBackPressed() {
				requireActivity().finish();
			}
		};
	}

	public void setOnUpdateClick(View.OnClickListener view_listener) {
		this.onUpdate = view_listener;
		// Before onCreateView, update is still null, so the listener is only stored; onCreateView
		// applies it later.
		if (update != null) {
			update.setOnClickListener(onUpdate);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			// Width and height of -1 are MATCH_PARENT, so the window fills the screen.
			dialog.getWindow().setLayout(-1, -1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set in onCreate, before onCreateDialog builds the dialog with getTheme(), so the
		// full-screen style is in effect.
		setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
	}

}
