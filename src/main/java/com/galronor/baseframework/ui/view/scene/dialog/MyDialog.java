/*
 * Builds and shows app dialogs through static factories: a spinning loading indicator, a
 * two-button confirm box, bottom-anchored item lists, and year, year-month, date and
 * date-with-hour pickers. Each factory creates a new dialog, stores it in the shared static field,
 * sets its window size and gravity, wires its buttons and returns it, most of them already shown.
 * Picker results reach the caller as formatted strings through a shared static listener, while
 * list choices arrive as row positions. Private helpers use reflection on platform picker
 * internals to recolor selection dividers, label values with unit suffixes and hide the minute
 * column.
 */
package com.galronor.baseframework.ui.view.scene.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galronor.baseframework.R;
import com.galronor.baseframework.base.listener.OnMenuItemClickListener;
import com.galronor.baseframework.base.listener.OnNumberPickerListener;
import com.galronor.baseframework.base.pojo.ItemBean;
import com.galronor.baseframework.base.pojo.YiwenBean;
import com.galronor.baseframework.base.utils.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A Dialog subclass whose instances come from the static factories; much of its state is static,
 * so it reflects whichever dialog of a kind was created last rather than any single instance.
 */
@SuppressWarnings("all")
public class MyDialog extends Dialog {
	/**
	 * Every factory overwrites this. The factories' own click handlers dismiss the dialog they
	 * made, while the adapters' rows read this field when clicked, so they act on the most
	 * recently created dialog.
	 */
	private static MyDialog dialog;
	/**
	 * Description label of the loading layout, bound by createLoadingDialog and written by
	 * setDesc; being static, it points into the most recently created loading dialog.
	 */
	private static TextView desc;
	/**
	 * Rotation loaded by initAnimation with a linear interpolator for steady speed, and started on
	 * the loading view by showLoading.
	 */
	private static RotateAnimation spinAnimation;
	/**
	 * Receives picker results; each picker factory overwrites it and the confirm handlers read it
	 * at click time, so it serves the most recently created picker.
	 */
	private static OnNumberPickerListener mDateListener;
	/**
	 * Set by createDateDialog and createDateAndTimeDialog and read by their confirm handlers when
	 * clicked.
	 */
	private static DatePicker datePicker;
	private static TimePicker timePicker;
	/**
	 * Type codes for getSpinnerValue, choosing the unit suffix and the first value of the
	 * generated labels; HOUR is handled by that method's default branch.
	 */
	private static final int YEAR = 0,MONTH = 1,DAY = 2,HOUR=3;
	/**
	 * Scratch values the confirm handlers fill from the pickers just before padding them to two
	 * digits.
	 */
	private static int currMonth;
	private static int currDay;
	private static int currHour;

	public MyDialog(Context context) {
		super(context);
	}

	public MyDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 初始化
	 */
	public static MyDialog createLoadingDialog(Context context) {
		// initAnimation fills the shared spinAnimation before the layout is inflated; the dialog
		// is shown at once, but the spin only starts in showLoading.
		dialog = new MyDialog(context, R.style.LoadTheme);
		dialog.initAnimation(context);
		View view = View.inflate(context, R.layout.layout_loading, null);
		dialog.setContentView(view);
		desc = (TextView) view.findViewById(R.id.desc);
		Window window = dialog.getWindow();
		LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);
		dialog.show();
		return dialog;
	}

	/**
	 * Needs the layout set by createLoadingDialog, since it looks up R.id.loading_view in the
	 * dialog content to start the spin.
	 */
	public void showLoading() {
		show();
		startAnimation();
		this.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismissLoading();
				}
				// Returning true for every key consumes all key events while loading; only back
				// reacts, by stopping the spin and dismissing.
				return true;
			}
		});
	}

	/**
	 * Null or empty text is ignored and the label stays as it was; otherwise the label is filled
	 * and made visible.
	 */
	public void setDesc(String text) {
		if (!TextUtils.isEmpty(text)) {
			if (desc != null) {
				desc.setText(text);
				desc.setVisibility(View.VISIBLE);
			}
		}
	}

	private void startAnimation() {
		findViewById(R.id.loading_view).startAnimation(spinAnimation);
	}

	public void dismissLoading() {
		clearAnimation();
		dismiss();
	}

	private void clearAnimation() {
		findViewById(R.id.loading_view).clearAnimation();
	}

	/**
	 * The result of loading R.anim.rotate_in_refresh_progress is cast to RotateAnimation, so that
	 * resource must define a rotate animation at its root or the cast throws.
	 */
	private void initAnimation(Context context) {
		spinAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotate_in_refresh_progress);
		LinearInterpolator lin = new LinearInterpolator();
		spinAnimation.setInterpolator(lin);
		spinAnimation.start();
	}

	/**
	 * Single-action form of createDialog: with null left text and listener, the left button keeps
	 * its layout label and only dismisses.
	 */
	public static MyDialog createDefaultDialog(Context context, final int width, final String titleStr, final String textStr, final String text,final View.OnClickListener listener) {
	    return MyDialog.createDialog(context,width,titleStr,textStr,null,text,null,listener);
    }

	/**
	 * width goes straight into the window's layout width, so it is in pixels or a LayoutParams
	 * constant such as MATCH_PARENT; the height is left unchanged.
	 */
	public static MyDialog createDialog(Context context, final int width, final String titleStr, final String textStr, final String leftText, final String text,
										final View.OnClickListener leftListener, final View.OnClickListener listener) {
		dialog = new MyDialog(context, R.style.MyDialogTheme);
		dialog.getWindow().setContentView(R.layout.dialog_double_button);
		// The handlers capture this local rather than the static field, so each dismisses its own
		// dialog even after later factories have overwritten the field.
		final MyDialog current = dialog;
		Window window = dialog.getWindow();
		LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		lp.width = width;
		window.setAttributes(lp);

		TextView title = (TextView) dialog.getWindow().findViewById(R.id.title_name);
		title.setText(titleStr);

		TextView content = (TextView) dialog.getWindow().findViewById(R.id.dialog_content);
		content.setText(textStr);

		final TextView cancel = (TextView) dialog.getWindow().findViewById(R.id.dialog_cancel);
		// A null or empty leftText keeps the cancel label from the layout.
		if (!TextUtils.isEmpty(leftText)) {
			cancel.setText(leftText);
		}
		// Either way the left button dismisses; a given leftListener runs after dismissal and
		// receives the clicked view.
		if (leftListener != null) {
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					current.dismiss();
					leftListener.onClick(v);
				}
			});
		} else {
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					current.dismiss();
				}
			});
		}

		final TextView confirm = (TextView) dialog.getWindow().findViewById(R.id.dialog_confirm);
		confirm.setText(text);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null listener the confirm button does nothing, not even dismiss;
				// otherwise it dismisses and then calls the listener.
				if (listener != null) {
					current.dismiss();
					listener.onClick(v);
				}
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * Bottom sheet listing item names. The height is applied only when there are more than five
	 * items: six items take the given height, while five keep the window's default. A tap
	 * dismisses the dialog and then reports the row position.
	 */
	public static MyDialog createArrayListDialog(final Context context, final String title, final int height, final List<ItemBean> list, final OnMenuItemClickListener listener) {
		dialog = new MyDialog(context, R.style.MyDialogTheme);
		final MyDialog current = dialog;
		dialog.getWindow().setContentView(R.layout.dialog_choose_item);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		lp.width = LayoutParams.MATCH_PARENT;
		if (list.size() > 5) {
			lp.height = height;
		}
		window.setAttributes(lp);

		TextView titleTv = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
		titleTv.setText(title);

		ListView listView = (ListView) dialog.getWindow().findViewById(R.id.list);
		// ArrayAdapter shows strings, so the names are copied out in order; row positions
		// therefore still match indexes in the input list.
		final List<String> items = new ArrayList<String>();
		for (ItemBean itemBean : list) {
			items.add(itemBean.getName());
		}
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.layout_array_item, R.id.item, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				current.dismiss();
				listener.onMenuItemClick(position);
			}
		});

		dialog.show();
		return dialog;
	}

	/**
	 * Like createArrayListDialog, plus close and create buttons. Create reports -1, a value no row
	 * position can take, so the caller can tell a request for a new entry from a row choice.
	 */
	public static MyDialog createCollectDanciDialog(final Context context, final String title, final int height, final List<ItemBean> list, final OnMenuItemClickListener listener) {
		dialog = new MyDialog(context, R.style.MyDialogTheme);
		final MyDialog current = dialog;
		dialog.getWindow().setContentView(R.layout.dialog_cidan_item);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		lp.width = LayoutParams.MATCH_PARENT;
		if (list.size() > 5) {
			lp.height = height;
		}
		window.setAttributes(lp);

		TextView titleTv = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
		titleTv.setText(title);

		dialog.getWindow().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current.dismiss();
			}
		});
		dialog.getWindow().findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current.dismiss();
				listener.onMenuItemClick(-1);
			}
		});

		ListView listView = (ListView) dialog.getWindow().findViewById(R.id.list);
		// The adapter's super constructor gets no list, so addAll is what fills it; the list is
		// also kept in the adapter as mList.
		CollectAdapter adapter = new CollectAdapter(context, R.layout.layout_array_item_collect_cidan, list, listener);
		adapter.addAll(list);
		listView.setAdapter(adapter);
		// Rows also set their own click handlers in CollectAdapter.getView, and those likewise
		// dismiss and report the position.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				current.dismiss();
				listener.onMenuItemClick(position);
			}
		});

		dialog.show();
		return dialog;
	}

	/**
	 * Unlike the other list dialogs, the ListView gets no item listener here: each row's own
	 * handler in YiwenAdapter marks it selected, dismisses and reports the position. The dialog is
	 * shown before its content is set.
	 */
	public static MyDialog createYiwenDialog(final Context context, final String title, final int height, final List<YiwenBean> list, final OnMenuItemClickListener listener) {
		dialog = new MyDialog(context, R.style.MyDialogTheme);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_yiwen_item);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		lp.width = LayoutParams.MATCH_PARENT;
		if (list.size() > 5) {
			lp.height = height;
		}
		window.setAttributes(lp);

		TextView titleTv = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
		titleTv.setText(title);

		ListView listView = (ListView) dialog.getWindow().findViewById(R.id.list);
		// The same list goes to the adapter and to addAll, so selection flags are written into the
		// caller's YiwenBean objects, and a later dialog built from the same list shows the last
		// choice.
		YiwenAdapter adapter = new YiwenAdapter(context, R.layout.layout_array_item_yiwen, list, listener);
		adapter.addAll(list);
		listView.setAdapter(adapter);
		return dialog;
	}

	//YEAR SELECTOR
	public static MyDialog createYearPickerDialog(Context context, OnNumberPickerListener listener) {
		mDateListener = listener;
		dialog = new MyDialog(context, R.style.MyDialogTheme);
		final MyDialog current = dialog;
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_choose_year);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		lp.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);

		// The range 1900 to 2100 holds 201 values, which matches the 201 labels getSpinnerValue
		// builds for that span, so each value has its own suffixed label.
		final NumberPicker yearPicker = (NumberPicker) dialog.getWindow().findViewById(R.id.year_picker);
		setDividerColor(context, yearPicker);
		yearPicker.setMaxValue(2100);
		yearPicker.setMinValue(1900);
		yearPicker.setDisplayedValues(getSpinnerValue(2100, MyDialog.YEAR));

		TextView confirm = (TextView) dialog.getWindow().findViewById(R.id.dialog_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current.dismiss();
				// getValue returns the number and not the displayed label, so the listener gets
				// four digits without the unit suffix.
				mDateListener.onPick(String.valueOf(yearPicker.getValue()));
			}
		});
		return dialog;
	}

	/**
	 * Same year column as createYearPickerDialog, plus a month column whose labels run from 01 to
	 * 12, each with its suffix.
	 */
	public static MyDialog createYMonthPickerDialog(Context context, OnNumberPickerListener listener) {
		mDateListener = listener;
		dialog = new MyDialog(context, R.style.MyDialogTheme);
		final MyDialog current = dialog;
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_choose_ymonth);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		lp.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);

		final NumberPicker yearPicker = (NumberPicker) dialog.getWindow().findViewById(R.id.year_picker);
		setDividerColor(context, yearPicker);
		yearPicker.setMaxValue(2100);
		yearPicker.setMinValue(1900);
		yearPicker.setDisplayedValues(getSpinnerValue(2100, MyDialog.YEAR));

		final NumberPicker monthPicker = (NumberPicker) dialog.getWindow().findViewById(R.id.month_picker);
		setDividerColor(context, monthPicker);
		monthPicker.setMaxValue(12);
		monthPicker.setMinValue(1);
		monthPicker.setDisplayedValues(getSpinnerValue(12, MyDialog.MONTH));

		TextView confirm = (TextView) dialog.getWindow().findViewById(R.id.dialog_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current.dismiss();
				currMonth = monthPicker.getValue();
				// The month is padded to two digits and appended directly, so month 3 adds "03"
				// after the year: six digits with no separator.
				String month = currMonth < 10 ? "0" + String.valueOf(currMonth) : String.valueOf(currMonth);
				mDateListener.onPick(yearPicker.getValue() + month);
			}
		});
		return dialog;
	}

	/**
	 * Date picker opened on the current date; confirm yields year, month and day padded and joined
	 * by dashes, as yyyy-MM-dd.
	 */
	public static MyDialog createDateDialog(Context context, OnNumberPickerListener listener) {
		mDateListener = listener;
		dialog = new MyDialog(context, R.style.MyDialogTheme);
		final MyDialog current = dialog;
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_choose_date);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		lp.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);

		datePicker = (DatePicker) dialog.getWindow().findViewById(R.id.parkDateView);
		// Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so no offset is needed
		// here, unlike in the confirm handler.
		datePicker.updateDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
		getDateNumberPicker(context, datePicker);

		TextView cancel = (TextView) dialog.getWindow().findViewById(R.id.dialog_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current.dismiss();
			}
		});

		TextView confirm = (TextView) dialog.getWindow().findViewById(R.id.dialog_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current.dismiss();
				// getMonth is zero-based, hence the +1: index 2 becomes 3 and is padded to "03",
				// and day 7 becomes "07".
				currMonth = datePicker.getMonth() + 1;
				currDay = datePicker.getDayOfMonth();
				String month = currMonth < 10 ? "0" + String.valueOf(currMonth) : String.valueOf(currMonth);
				String day = currDay < 10 ? "0" + String.valueOf(currDay) : String.valueOf(currDay);
				mDateListener.onPick(datePicker.getYear() + "-" + month + "-" + day);
			}
		});
		return dialog;
	}

	/**
	 * Date picker plus a 24-hour hour column. Minutes are hidden, so the result always ends in
	 * ":00:00" after the padded hour; for example, hour 9 gives " 09:00:00".
	 */
	public static MyDialog createDateAndTimeDialog(Context context, OnNumberPickerListener listener) {
		mDateListener = listener;
		dialog = new MyDialog(context, R.style.MyDialogTheme);
		final MyDialog current = dialog;
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_choose_date_and_time);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		lp.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);

		datePicker = (DatePicker) dialog.getWindow().findViewById(R.id.parkDateView);
		datePicker.updateDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
		getDateNumberPicker(context, datePicker);

		timePicker = (TimePicker)dialog. getWindow().findViewById(R.id.time_picker);
		timePicker.setIs24HourView(true);
		// The hour labels set in getTimeNumberPicker cover 0 to 23, which fits the 24-hour view
		// set above.
		hideTimeMinute(timePicker);
		getTimeNumberPicker(context,timePicker);
		TextView cancel = (TextView) dialog.getWindow().findViewById(R.id.dialog_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current.dismiss();
			}
		});

		TextView confirm = (TextView) dialog.getWindow().findViewById(R.id.dialog_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current.dismiss();
				currMonth = datePicker.getMonth() + 1;
				currDay = datePicker.getDayOfMonth();
				String month = currMonth < 10 ? "0" + String.valueOf(currMonth) : String.valueOf(currMonth);
				String day = currDay < 10 ? "0" + String.valueOf(currDay) : String.valueOf(currDay);
				currHour = timePicker.getCurrentHour();
				String hour = currHour < 10 ? "0" + String.valueOf(currHour) : String.valueOf(currHour);
				mDateListener.onPick(datePicker.getYear() + "-" + month + "-" + day+" "+hour+":00:00");
			}
		});
		return dialog;
	}

	/**
	 * Finds the hour NumberPicker inside the TimePicker through the internal resource id named
	 * "hour", read by reflection, then recolors its divider and labels its values. Any failure,
	 * from a missing class or field to a null or mismatched view, is printed, and the picker keeps
	 * its default look.
	 */
	private static void getTimeNumberPicker(Context context,	TimePicker timePicker) {
		try {
			Class<?> systemClass = Class.forName("com.android.internal.R$id");
			Field field = systemClass.getField("hour");
			field.setAccessible(true);
			NumberPicker hourPicker = (NumberPicker) timePicker.findViewById(field.getInt(null));
			setDividerColor(context,hourPicker);
			// Passing 23 with HOUR yields 24 labels, 00 through 23, one for each hour of the
			// 24-hour view.
			hourPicker.setDisplayedValues(getSpinnerValue(23, MyDialog.HOUR));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private static int getMaxDay(int year, int month) {
		if (year == -1 || month == -1) {
			year = Calendar.getInstance().get(Calendar.YEAR);
			month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		}
		int maxDay;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			maxDay = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			maxDay = 30;
			break;
		default:
			if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
				maxDay = 29;
			else
				maxDay = 28;
			break;
		}
		return maxDay;
	}

	/**
	 * Builds labels from the type's first value up to maxValue inclusive, padding values under 10
	 * with a zero and appending the unit character; MONTH with 12 gives twelve labels, from "01"
	 * to "12", each suffixed. NumberPicker needs at least max minus min plus one labels, so
	 * maxValue must match the picker's max.
	 */
	private static String[] getSpinnerValue(int maxValue, int type) {
		List<String> spinnerValue = new ArrayList<String>();
		String unit;
		int minValue;
		switch (type) {
		case MyDialog.YEAR:
			unit = "年";
			minValue = 1900;
			break;
		case MyDialog.MONTH:
			unit = "月";
			minValue = 1;
			break;
		case MyDialog.DAY:
			unit = "日";
			minValue = 1;
			break;
		default:
			unit = "时";
			minValue = 0;
			break;
		}
		for (int i = minValue; i < maxValue + 1; i++) {
			String value = i < 10 ? "0" + String.valueOf(i) : String.valueOf(i);
			spinnerValue.add(value + unit);
		}
		return spinnerValue.toArray(new String[spinnerValue.size()]);
	}

	/**
	 * Looks up the year, month and day NumberPickers inside the DatePicker by internal resource
	 * ids and recolors their dividers. One try covers all three, so a failure on the first skips
	 * the rest and is only printed.
	 */
	private static void getDateNumberPicker(Context context, DatePicker timePicker) {
		try {
			Class<?> systemClass = Class.forName("com.android.internal.R$id");
			Field field = systemClass.getField("year");
			field.setAccessible(true);
			NumberPicker yearPicker = (NumberPicker) timePicker.findViewById(field.getInt(null));
			setDividerColor(context,yearPicker);

			field = systemClass.getField("month");
			field.setAccessible(true);
			NumberPicker monthPicker = (NumberPicker) timePicker.findViewById(field.getInt(null));
			setDividerColor(context,monthPicker);

			field = systemClass.getField("day");
			field.setAccessible(true);
			NumberPicker dayPicker = (NumberPicker) timePicker.findViewById(field.getInt(null));
			setDividerColor(context, dayPicker);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scans NumberPicker's own declared fields by name. It replaces the divider drawable with one
	 * in the divide_line color, and sets the divider height to 0.5 dp converted to pixels by
	 * DensityUtil.dip2px. Each write has its own try, and if neither field exists the picker is
	 * left unchanged.
	 */
	private static void setDividerColor(Context context, NumberPicker numberPicker) {
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if(pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					ColorDrawable colorDrawable=new ColorDrawable();
					colorDrawable.setColor(context.getResources().getColor(R.color.divide_line));
					pf.set(numberPicker, colorDrawable);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (pf.getName().equals("mSelectionDividerHeight")) {
				pf.setAccessible(true);
				try {
					pf.set(numberPicker, DensityUtil.dip2px(context, 0.5f));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static void setFormatter(NumberPicker numberPicker, final String unit) {
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if(pf.getName().equals("mFormatter")) {
				pf.setAccessible(true);
				try {
					pf.set(numberPicker, new NumberPicker.Formatter() {
						@Override
						public String format(int value) {
							String sValue = String.valueOf(value);
							sValue = value < 10 ? "0"+sValue : sValue;
							return sValue+unit;
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Scans the declared fields of the picker's runtime class for mMinuteSpinner and hides that
	 * view with GONE, so only the hour column remains.
	 */
	private static void hideTimeMinute(TimePicker timePicker){
		Field[] timePickerFields = timePicker.getClass().getDeclaredFields();
		for (Field timePickerField : timePickerFields) {
			if("mMinuteSpinner".equals(timePickerField.getName())) {
				timePickerField.setAccessible(true);
				Object minutePicker = new Object();
				try {
					minutePicker = timePickerField.get(timePicker);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				((View)minutePicker).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * Row adapter for createYiwenDialog with single selection; the context must be an Activity,
	 * because the constructor casts it in order to inflate rows.
	 */
	static class YiwenAdapter extends ArrayAdapter<YiwenBean> {
		private Activity context;
		private int mResourceId;
		private List<YiwenBean> mList;
		private OnMenuItemClickListener listener;

		public YiwenAdapter(Context context, int textViewResourceId, List<YiwenBean> list, OnMenuItemClickListener listener) {
			super(context, textViewResourceId);
			this.context = (Activity) context;
			this.mResourceId = textViewResourceId;
			this.mList = list;
			this.listener = listener;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final YiwenBean mo = getItem(position);
			// Each call inflates a fresh row and attaches a new click handler.
			View view = context.getLayoutInflater().inflate(mResourceId, null);
			TextView item = (TextView) view.findViewById(R.id.item);
			ImageView img_select = (ImageView) view.findViewById(R.id.img_select);
			item.setText(mo.name);
			// The selected row shows its check image and a highlight text color; the others hide
			// the image and use the plain color.
			if (mo.isSelect) {
				img_select.setVisibility(View.VISIBLE);
				item.setTextColor(Color.parseColor("#40A85D"));
			} else {
				img_select.setVisibility(View.GONE);
				item.setTextColor(Color.parseColor("#333333"));
			}

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clears every flag in mList before setting the tapped one, so at most one
					// item stays selected; notifyDataSetChanged then redraws the rows.
					for (YiwenBean bean : mList) {
						bean.isSelect = false;
					}
					mo.isSelect = true;
					notifyDataSetChanged();
					dialog.dismiss();
					if (listener != null) {
						listener.onMenuItemClick(position);
					}
				}
			});
			return view;
		}
	}

	/**
	 * Row adapter for createCollectDanciDialog that shows item names; the context must be an
	 * Activity because of the cast, and a tap dismisses and then reports the row position when a
	 * listener was given.
	 */
	static class CollectAdapter extends ArrayAdapter<ItemBean> {
		private Activity context;
		private int mResourceId;
		private List<ItemBean> mList;
		private OnMenuItemClickListener listener;

		public CollectAdapter(Context context, int textViewResourceId, List<ItemBean> list, OnMenuItemClickListener listener) {
			super(context, textViewResourceId);
			this.context = (Activity) context;
			this.mResourceId = textViewResourceId;
			this.mList = list;
			this.listener = listener;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ItemBean mo = getItem(position);
			View view = context.getLayoutInflater().inflate(mResourceId, null);
			TextView item = (TextView) view.findViewById(R.id.item);
			item.setText(mo.getName());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onMenuItemClick(position);
					}
				}
			});
			return view;
		}
	}
}
