/*
 * Lets the user pick a month and a year by tapping one of two header labels, which swaps a single
 * RecyclerView between a month list and a year list. setCalendar has to be called before getTime
 * or any label tap: it builds both adapters from the given calendar, selects its month and year,
 * and wires selection callbacks that copy the chosen item into the labels. getTime then writes the
 * selections back into that same Calendar object, so the caller's instance is changed.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

import ru.fenrivex.physical.R;

public class ShortDatePicker extends LinearLayout implements View.OnClickListener {

	private TextView tvMonth;
	private TextView tvYear;

	private RecyclerView recyclerView;

	private MonthsAdapter monthsAdapter;
	/**
	 * Kept as fields because the adapters hold their listeners only through a WeakReference;
	 * without these strong references the lambdas could be collected and the labels would stop
	 * updating.
	 */
	private ShortAdapter.Listener monthsAdapterListener;
	private YearsAdapter yearsAdapter;
	private ShortAdapter.Listener yearsAdapterListener;

	private Calendar calendar;

	public ShortDatePicker(Context context) {
		super(context);
		initialize(context, null);
	}

	public ShortDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs);
	}

	public ShortDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context, attrs);
	}

	public ShortDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initialize(context, attrs);
	}

	private void initialize(Context context, AttributeSet attrs) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.short_date_picker, this, true);

		recyclerView = v.findViewById(R.id.recycler_view);

		tvYear = findViewById(R.id.text_view_year);
		tvYear.setOnClickListener(this);

		tvMonth = findViewById(R.id.text_view_month);
		tvMonth.setOnClickListener(this);
	}

	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
		LayoutInflater inflater = LayoutInflater.from(getContext());

		monthsAdapter = new MonthsAdapter(inflater, calendar);
		monthsAdapterListener = () -> tvMonth.setText(monthsAdapter.getSelectedValue());

		monthsAdapter.setListener(monthsAdapterListener);
		recyclerView.setAdapter(monthsAdapter);
		// The picker starts on the month list, scrolled to the selected month; the year adapter is
		// attached only once the year label is tapped.
		recyclerView.scrollToPosition(monthsAdapter.getSelected());

		tvMonth.setText(monthsAdapter.getSelectedValue());

		yearsAdapter = new YearsAdapter(inflater, calendar);
		yearsAdapterListener = () -> tvYear.setText(yearsAdapter.getSelectedValue());
		yearsAdapter.setListener(yearsAdapterListener);
		tvYear.setText(yearsAdapter.getSelectedValue());
	}

	/**
	 * Writes the chosen month and year into the calendar passed to setCalendar and returns that
	 * instant; the other fields keep their earlier values, except that the day is limited to the
	 * length of the chosen month.
	 */
	public Date getTime() {
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Setting day 1 first prevents rollover while the month and year change: starting from
		// January 31, setting February on a lenient calendar would land in March.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, monthsAdapter.getValue());
		calendar.set(Calendar.YEAR, yearsAdapter.getValue());
		// Restores the old day capped at the new month's length; for example, day 31 with April
		// gives 30.
		calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return calendar.getTime();
	}

	@Override
	public void onClick(View view) {
		// Only the year label is checked, so any other click, in practice the month label, shows
		// the months. The adapter guard skips re-scrolling and recolouring when the requested list
		// is already shown.
		if (view.getId() == R.id.text_view_year) {
			if (recyclerView.getAdapter() != yearsAdapter) {
				recyclerView.setAdapter(yearsAdapter);
				recyclerView.scrollToPosition(yearsAdapter.getSelected());

				// The inactive label is dimmed to alpha 179 of 255, about 70% white, while the
				// active one is full white.
				tvMonth.setTextColor(Color.argb(179, 255, 255, 255));
				tvYear.setTextColor(Color.WHITE);
			}
		} else {
			if (recyclerView.getAdapter() != monthsAdapter) {
				recyclerView.setAdapter(monthsAdapter);
				recyclerView.scrollToPosition(monthsAdapter.getSelected());

				tvMonth.setTextColor(Color.WHITE);
				tvYear.setTextColor(Color.argb(179, 255, 255, 255));
			}
		}
	}

	private static class MonthsAdapter extends ShortAdapter {

		private final int count;
		private final String[] months = new String[]{
				"Январь",
				"Февраль",
				"Март",
				"Апрель",
				"Май",
				"Июнь",
				"Июль",
				"Август",
				"Сентябрь",
				"Октябрь",
				"Ноябрь",
				"Декабрь"
		};

		private MonthsAdapter(LayoutInflater inflater, Calendar calendar) {
			super(inflater);
			// Only months up to the calendar's own month are listed: a calendar in May (MONTH 4)
			// gives 5 items, and the last one starts selected.
			count = calendar.get(Calendar.MONTH) + 1;
			selected = count - 1;
		}

		/**
		 * The position equals the zero-based Calendar.MONTH value, so it is passed to Calendar.set
		 * unchanged.
		 */
		int getValue() {
			return selected;
		}

		String getSelectedValue() {
			return months[selected];
		}

		@Override
		public void onBindViewHolder(ShortViewHolder holder, int position) {
			super.onBindViewHolder(holder, position);
			TextView itemView = (TextView)holder.itemView;
			itemView.setText(months[position]);
		}

		@Override
		public int getItemCount() {
			return count;
		}
	}

	private static class YearsAdapter extends ShortAdapter {
		private final int count;

		private YearsAdapter(LayoutInflater inflater, Calendar calendar) {
			super(inflater);
			// Years run from 1970 to the calendar's year: year Y gives Y − 1969 items, position p
			// shows 1970 + p, and the last item, the calendar's year, starts selected.
			count = calendar.get(Calendar.YEAR) - 1970 + 1;
			selected = count - 1;
		}

		int getValue() {
			return selected + 1970;
		}

		String getSelectedValue() {
			return String.valueOf(selected + 1970);
		}

		@Override
		public void onBindViewHolder(ShortViewHolder holder, int position) {
			super.onBindViewHolder(holder, position);
			String year = String.valueOf(position + 1970);
			TextView itemViewText = (TextView)holder.itemView;
			itemViewText.setText(year);
		}

		@Override
		public int getItemCount() {
			return count;
		}
	}

	abstract static class ShortAdapter extends RecyclerView.Adapter<ShortAdapter.ShortViewHolder>
			implements View.OnClickListener {

		private interface Listener {
			void onSelected();
		}

		static class ShortViewHolder extends RecyclerView.ViewHolder {
			private ShortViewHolder(View itemView) {
				super(itemView);
			}
		}

		/**
		 * -1 means nothing is highlighted; both subclass constructors replace it with their last
		 * position.
		 */
		protected int selected = -1;
		private final LayoutInflater layoutInflater;
		private final int color;
		private final int selectedColor;
		private WeakReference<Listener> listener;

		private ShortAdapter(LayoutInflater layoutInflater) {
			this.layoutInflater = layoutInflater;
			Resources resources = layoutInflater.getContext().getResources();
			color = Color.argb(222, 0, 0, 0);
			selectedColor = resources.getColor(R.color.colorAccent);
		}

		int getSelected() {
			return selected;
		}

		abstract int getValue();

		abstract String getSelectedValue();

		void setListener(Listener listener) {
			this.listener = new WeakReference<>(listener);
		}

		@Override
		public ShortViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View view = layoutInflater.inflate(R.layout.item_short, viewGroup, false);
			view.setOnClickListener(this);
			return new ShortViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ShortViewHolder holder, int position) {
			// The position is stored as the view's tag so that onClick can tell which item was
			// tapped; rebinding a recycled view replaces the tag.
			holder.itemView.setTag(position);
			TextView itemViewText = (TextView)holder.itemView;
			// The selected item is drawn at 26sp in the accent colour, and all others at 14sp in
			// black at alpha 222.
			if (position == selected) {
				itemViewText.setTextSize(26);
				itemViewText.setTextColor(selectedColor);
			} else {
				itemViewText.setTextSize(14);
				itemViewText.setTextColor(color);
			}
		}

		@Override
		public void onClick(View view) {
			Object tag = view.getTag();
			if (tag instanceof Integer ) {

				// Tapping the item that is already selected does nothing, so the listener fires
				// only on a real change.
				if (selected != (Integer) tag) {
					int previous = selected;
					selected = (Integer) tag;

					// Both the old and the new positions are rebound so that the size and colour
					// highlight moves.
					notifyItemChanged(previous);
					notifyItemChanged(selected);

					if (listener != null && listener.get() != null) {
						listener.get().onSelected();
					}
				}
			}
		}
	}
}
