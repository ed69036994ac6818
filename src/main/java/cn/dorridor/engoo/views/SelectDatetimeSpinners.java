/*
 * Three-spinner picker for a time range inside one of seven days. A date spinner lists days from a
 * starting day, and the start and end spinners list 48 half-hour slots from midnight. A chosen
 * time is the selected day plus 30 minutes times the slot position, and each adapter's isEnabled
 * greys out choices before DateUtils.nextHalfHour(), with end slots also barred before the start
 * slot. One listener shared by all three spinners corrects invalid picks and otherwise passes the
 * resulting start and end to the registered SelectDatetimeListener.
 */
package cn.dorridor.engoo.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SelectDatetimeSpinners extends FrameLayout {

    private Spinner dateSpinner;
    private Spinner startTimeSpinner;
    private Spinner endTimeSpinner;
    /**
     * When this is null, valid selections are not reported.
     */
    private SelectDatetimeListener selectListener;

    public interface SelectDatetimeListener {
        void onDatetimeSelected(Date start, Date end);
    }

    /**
     * A Date whose toString supplies the label the ArrayAdapter shows. It is an inner class so it
     * can use the enclosing view's context.
     */
    private final class DateItem extends Date {

        DateItem(Date date) {
            setTime(date.getTime());
        }

        @Override
        public final String toString() {
            Context context = getContext();

            int format;
            Date date = new Date();
            Date itemDate = (Date) clone();
            Calendar currentCal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
            currentCal.setTime(itemDate);
            DateUtils.clearTime(currentCal);

            // A diff of 0 picks the today format and 1 the tomorrow format; any other value gets
            // the plain date format.
            int diff = DateUtils.daysBetween(itemDate, date);
            if (diff == 0) {
                format = R.string.filter_today_format;
            } else if (diff == 1) {
                format = R.string.filter_tomorrow_format;
            } else {
                format = R.string.filter_date_format;
            }

            // The label is built on each toString call, so it is computed against the moment it is
            // drawn.
            return DateFormat.format(context.getString(format), currentCal).toString();
        }
    }

    public SelectDatetimeSpinners(Context context) {
        super(context);
        init(context);
    }

    public SelectDatetimeSpinners(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectDatetimeSpinners(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SelectDatetimeSpinners(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void setupTimeSpinners() {
        Calendar currentCal = Calendar.getInstance();
        DateUtils.clearTime(currentCal);

        List<String> timeArr = new ArrayList<>();

        // Forty-eight half-hour steps cover one day, so slot n is n times 30 minutes after
        // midnight; slot 3 is 1:30.
        for (int i = 0; i < 48; ++i) {
            timeArr.add(DateFormat.format(getContext().getString(R.string.filter_time_format), currentCal).toString());
            currentCal.add(Calendar.MINUTE, 30);
        }

        // The rows are colored by the same test that isEnabled applies.
        ArrayAdapter<String> startDataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, timeArr) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(this.isEnabled(position) ? android.support.v4.content.ContextCompat.getColor(this.getContext(), R.color.primary) : android.support.v4.content.ContextCompat.getColor(this.getContext(), R.color.hint_disable));
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                Date selectedDate = (Date) dateSpinner.getSelectedItem();
                // Slot position 20 on the selected day is 10:00. That slot stays enabled only
                // while it is not before the next half hour.
                Date itemDate = new Date(selectedDate.getTime() + TimeUnit.MINUTES.toMillis(30L * position));
                return itemDate.compareTo(DateUtils.nextHalfHour()) >= 0;
            }
        };
        startDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        startTimeSpinner.setAdapter(startDataAdapter);
        startTimeSpinner.setOnItemSelectedListener(itemSelectedListener);

        ArrayAdapter<String> endDataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, timeArr) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(this.isEnabled(position) ? android.support.v4.content.ContextCompat.getColor(this.getContext(), R.color.primary) : android.support.v4.content.ContextCompat.getColor(this.getContext(), R.color.hint_disable));
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                // End slots must also be at or after the start slot, so an end equal to the start
                // is allowed.
                boolean isLaterStart = startTimeSpinner.getSelectedItemPosition() <= position;

                Date selectedDate = (Date) dateSpinner.getSelectedItem();
                Date itemDate = new Date(selectedDate.getTime() + TimeUnit.MINUTES.toMillis(30L * position));
                boolean isFutureTime = itemDate.compareTo(DateUtils.nextHalfHour()) >= 0;
                return isFutureTime && isLaterStart;
            }
        };
        endDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        endTimeSpinner.setAdapter(endDataAdapter);
        endTimeSpinner.setOnItemSelectedListener(itemSelectedListener);
    }

    /**
     * Field initializers run before this body, so itemSelectedListener already exists when the
     * setup methods attach it. The date spinner must be set up first, because the time adapters'
     * isEnabled reads its selection.
     */
    private void init(Context context) {
        inflate(context, R.layout.select_datetime_spinners, this);
        dateSpinner = (Spinner) findViewById(R.id.spinner_date);
        startTimeSpinner = (Spinner) findViewById(R.id.spinner_start_time);
        endTimeSpinner = (Spinner) findViewById(R.id.spinner_end_time);
        setupDateSpinner(new Date());
        setupTimeSpinners();
    }

    /**
     * All three spinners share this listener, so any change re-checks the whole range.
     */
    private final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (!((ArrayAdapter<String>) startTimeSpinner.getAdapter()).isEnabled(startTimeSpinner.getSelectedItemPosition())) {
                // An invalid start moves to the slot of the next half hour. When the position
                // changes, the spinner calls this listener again, and that call checks the end.
                setStartTimeToSpinner(DateUtils.nextHalfHour());
            } else if (!((ArrayAdapter<String>) endTimeSpinner.getAdapter()).isEnabled(endTimeSpinner.getSelectedItemPosition())) {
                // An end that is before the start, or in the past, is pulled to the start slot.
                endTimeSpinner.setSelection(startTimeSpinner.getSelectedItemPosition());
            } else {
                if (selectListener != null) {
                    Date selectedDate = (Date) dateSpinner.getSelectedItem();
                    // Start and end are both offsets from the same selected day.
                    Date startDateTime = new Date(selectedDate.getTime() + TimeUnit.MINUTES.toMillis(30L * startTimeSpinner.getSelectedItemPosition()));
                    Date endDateTime = new Date(selectedDate.getTime() + TimeUnit.MINUTES.toMillis(30L * endTimeSpinner.getSelectedItemPosition()));
                    selectListener.onDatetimeSelected(startDateTime, endDateTime);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing
        }
    };

    private void setEndTimeToSpinner(Date date) {
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(date);
        DateUtils.clearTime(currentCal);
        // Minutes since that day's midnight, divided by 30 with truncation, give the slot. For
        // example, 14:45 is 885 minutes, which gives slot 29, or 14:30.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(date.getTime() - currentCal.getTimeInMillis());
        int pos = (int) (minutes / 30);
        endTimeSpinner.setSelection(pos);
    }

    private void setStartTimeToSpinner(Date date) {
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(date);
        DateUtils.clearTime(currentCal);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(date.getTime() - currentCal.getTimeInMillis());
        int pos = (int) (minutes / 30);
        startTimeSpinner.setSelection(pos);
    }

    /**
     * Public so the seven-day window can start on another day. The time is cut to midnight so each
     * item is the start of its day.
     */
    public final void setupDateSpinner(Date date) {
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(date);
        DateUtils.clearTime(currentCal);

        List<Date> dateArr = new ArrayList<>();

        for (int i = 0; i < 7; ++i) {
            dateArr.add(new DateItem(currentCal.getTime()));
            currentCal.add(Calendar.DATE, 1);
        }

        ArrayAdapter<Date> dateAdapter = new ArrayAdapter<Date>(getContext(), android.R.layout.simple_spinner_item, dateArr) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(this.isEnabled(position) ? android.support.v4.content.ContextCompat.getColor(this.getContext(), R.color.primary) : android.support.v4.content.ContextCompat.getColor(this.getContext(), R.color.hint_disable));

                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                Date itemDate = (Date) dateSpinner.getItemAtPosition(position);
                // Days are measured against the next half hour, the same reference the time slots
                // use.
                int diff = DateUtils.daysBetween(itemDate, DateUtils.nextHalfHour());
                return diff >= 0;
            }
        };
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner.setAdapter(dateAdapter);
        dateSpinner.setOnItemSelectedListener(itemSelectedListener);
    }

    public final void setSelectedRange(Date startDateTime, Date endDateTime) {
        // The day difference is used directly as the list index. It matches only while the list
        // begins today, as it does after init.
        int diff = DateUtils.daysBetween(startDateTime, new Date());
        dateSpinner.setSelection(diff);
        setStartTimeToSpinner(startDateTime);
        setEndTimeToSpinner(endDateTime);
    }

    public void setSelectDatetimeListener(SelectDatetimeListener listener) {
        // Passing null stops notifications.
        selectListener = listener;
    }
}
