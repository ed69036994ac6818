/*
 * Shows one teacher's card followed by a calendar of that teacher's upcoming lessons, all in a
 * single RecyclerView. onCreateView first shows the Teacher unwrapped from the arguments, then
 * loads the full teacher and shows it again. Each show stores the teacher in the binding and the
 * adapter, rebuilds the rows from the lessons (kept if upcoming, sorted by start, mapped through
 * CalendarRowsFunc) and refreshes the list. The binding's teacher is the shared current state:
 * createRequest reads its id and the favourite toggle reads and updates it, so show must run
 * before either. Row position 0 is the card, and position n > 0 maps to rows.get(n - 1).
 */
package cn.dorridor.engoo.fragments.teacherfilter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.FragmentTeacherDetailBinding;
import cn.dorridor.engoo.databinding.PartialCalendarBodyBinding;
import cn.dorridor.engoo.databinding.PartialCalendarHeaderBinding;
import cn.dorridor.engoo.databinding.PartialCalendarTeacherDetailBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.models.Lesson;
import cn.dorridor.engoo.models.Teacher;
import cn.dorridor.engoo.network.IdResponse;
import cn.dorridor.engoo.views.ConnectionView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import rx.Observable;

/**
 * 教师详情: the teacher's card above a calendar of the teacher's lessons (each day's date, then its
 * start times), with the favourite star and the plan card in the toolbar. The teacher handed in
 * shows at once; the full teacher, lessons included, is then loaded.
 */
public final class TeacherDetailFragment extends BaseFragment {
    private static final String TAG = TeacherDetailFragment.class.getSimpleName();
    /**
     * Lines of the introduction shown while the card is collapsed.
     */
    private static final int INTRO_LINES = 3;
    /**
     * Alpha of a lesson's start time when the lesson is not bookable; bookable ones stay fully
     * opaque.
     */
    private static final float NOT_BOOKABLE_ALPHA = 0.38f;

    /**
     * The host opens the booking of a tapped lesson.
     */
    public interface OnLessonSelectedListener {
        void onLessonSelected(Lesson lesson);
    }

    /** Set while attached; read when a lesson is tapped. */
    OnLessonSelectedListener lessonListener;
    /**
     * Set in onCreateView; the static helpers read the views and the current teacher through it,
     * so they must not run before the view exists.
     */
    private FragmentTeacherDetailBinding binding;
    /**
     * Created with the fragment and kept across view recreation; it shows nothing until show gives
     * it a teacher.
     */
    private final ScheduleAdapter adapter = new ScheduleAdapter();

    /**
     * Wraps the teacher with Parceler under the "teacher" key, which onCreateView unwraps for the
     * first, immediate display.
     */
    public static TeacherDetailFragment newInstance(Teacher teacher) {
        TeacherDetailFragment fragment = new TeacherDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("teacher", Parcels.wrap(teacher));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement
        // OnLessonSelectedListener, so every host must implement it.
        lessonListener = (OnLessonSelectedListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached host is no longer referenced.
        lessonListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_detail, container, false);
        binding.setPresenter(new TeacherDetailPresenter());
        binding.scheduleList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.scheduleList.setAdapter(adapter);
        // The card appears before the network answers; this also sets the binding's teacher, which
        // createRequest needs for the id.
        show(Parcels.<Teacher>unwrap(getArguments().getParcelable("teacher")));
        // Must follow show, because createRequest reads the id from the binding's teacher; a
        // successful load then calls show again with the full teacher.
        load(this, createRequest(this));
        return binding.getRoot();
    }

    private void show(Teacher teacher) {
        binding.setTeacher(teacher);
        // getItemCount counts the card only once this is non-null.
        adapter.teacher = teacher;
        // Old rows are dropped first, so a teacher without lessons ends with the card alone rather
        // than the previous calendar.
        adapter.rows = Collections.emptyList();
        if (teacher.getLessons() != null) {
            // With no scheduler in the chain, Observable.from runs the whole chain synchronously
            // inside subscribe, so rows are already set when notifyDataSetChanged runs below.
            Observable.from(teacher.getLessons())
                    .filter(new UpcomingLessonFilter(this))
                    .toList()
                    .map(new SortByStartFunc(this))
                    .map(new CalendarRowsFunc(this))
                    .subscribe(rows -> adapter.rows = (List<Object>) rows);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The teacher with the names of the teacher types, which the card's type label needs.
     */
    public static Observable<Teacher> createRequest(TeacherDetailFragment fragment) {
        // zip waits for both the teacher and the type list and emits once, after storing the type
        // names on the teacher; if either request fails, the combined request fails and load shows
        // the error.
        return Observable.zip(fragment.apiService.getTeacher(getTeacher(fragment).getId()),
                fragment.apiService.listTeacherType(), (teacher, types) -> {
                    teacher.setTeacherTypeMaster(types.data);
                    return teacher;
                });
    }

    /**
     * Shows the loaded teacher; on failure the connection view offers a retry.
     */
    public static void load(TeacherDetailFragment fragment, Observable<Teacher> request) {
        // The loading status is set on subscribe; on success the connection view is hidden before
        // show redraws the card and calendar.
        request.compose(fragment.<Teacher>bindToLifecycle())
                .doOnSubscribe(() -> fragment.binding.connectionView
                        .setConnectionStatus(ConnectionView.ConnectionStatus.LOADING))
                .subscribe(teacher -> {
                    fragment.binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
                    fragment.show(teacher);
                }, e -> {
                    Log.e(TAG, "Failed to load the teacher", e);
                    // show is not called on failure, so the teacher shown earlier stays bound
                    // behind the failed connection view.
                    fragment.binding.connectionView.setFailed(e);
                });
    }

    /**
     * Adds the teacher to the favourites or removes it. The star shows the teacher's state, which
     * changes only when the server has answered.
     */
    public static void setFavorite(TeacherDetailFragment fragment, boolean favorite) {
        Teacher teacher = fragment.binding.teacher;
        // true posts the teacher to the favourites, false deletes it.
        Observable<IdResponse> request = favorite ? fragment.apiService.postFavoriteTeachers(teacher)
                : fragment.apiService.deleteFavoriteTeachers(teacher);
        // Loading is raised on subscribe and success goes to FavoriteSavedAction with the
        // requested state; failure lowers loading and shows a toast without touching the teacher's
        // favourite flag.
        request.compose(fragment.<IdResponse>bindToLifecycle())
                .doOnSubscribe(() -> fragment.binding.setLoading(true))
                .subscribe(new FavoriteSavedAction(fragment, favorite), e -> {
                    Log.e(TAG, "Failed to change the favourite", e);
                    fragment.binding.setLoading(false);
                    fragment.showToast(R.string.failed_to_change_favorite, Toast.LENGTH_SHORT);
                });
    }

    /**
     * Clears the loading flag and stores the state requested in setFavorite on the binding's
     * current teacher.
     */
    static void onFavoriteSaved(TeacherDetailFragment fragment, boolean favorite) {
        fragment.binding.setLoading(false);
        fragment.binding.teacher.setFavorite(favorite);
    }

    public static void showDialog(TeacherDetailFragment fragment, DialogFragment dialog) {
        fragment.showDialog(dialog);
    }

    /**
     * Null before onCreateView.
     */
    public static FragmentTeacherDetailBinding getBinding(TeacherDetailFragment fragment) {
        return fragment.binding;
    }

    /**
     * Throws NullPointerException before onCreateView, since the binding is still null then.
     */
    public static Teacher getTeacher(TeacherDetailFragment fragment) {
        return fragment.binding.teacher;
    }

    /** Lessons that have not started yet. */
    static boolean isUpcoming(Lesson lesson) {
        // Compares with the clock at each call, so a lesson starting exactly now is already
        // excluded; a null start throws NullPointerException.
        return lesson.lessonStartDatetime.after(new Date());
    }

    /** The lessons in start order, which the API does not promise. */
    static List<Lesson> sortByStart(List<Lesson> lessons) {
        // Sorts a copy, so the caller's list keeps its order; Collections.sort is stable, so
        // lessons with equal starts stay in input order.
        List<Lesson> sorted = new ArrayList<>(lessons);
        Collections.sort(sorted, (a, b) -> a.lessonStartDatetime.compareTo(b.lessonStartDatetime));
        return sorted;
    }

    /** The midnight that starts the lesson's day, in the device's time zone. */
    static Date dayOf(Lesson lesson) {
        // Calendar.getInstance uses the default zone, so the same lesson can fall on different
        // days on devices in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lesson.lessonStartDatetime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The calendar's rows from lessons in start order: each day's date, then that day's lessons.
     */
    static List<Object> toCalendarRows(List<Lesson> lessons) {
        // day starts null, so the first lesson always adds a header and empty input gives an empty
        // list. Example: lessons Mon 10:00, Mon 11:00, Tue 09:00 give [Mon, 10:00, 11:00, Tue,
        // 09:00]. Input must be in start order; otherwise a day's header is added again each time
        // that day comes back.
        List<Object> rows = new ArrayList<>();
        Date day = null;
        for (Lesson lesson : lessons) {
            Date lessonDay = dayOf(lesson);
            // Both sides are midnights from dayOf, so lessons on the same day compare equal;
            // equals(null) is false, which opens the first day.
            if (!lessonDay.equals(day)) {
                day = lessonDay;
                rows.add(day);
            }
            rows.add(lesson);
        }
        return rows;
    }

    public final class TeacherDetailPresenter {
        public final TeacherDetailFragment fragment = TeacherDetailFragment.this;
    }

    /**
     * The teacher's card, the first row of the schedule list. Its info button shows the whole
     * introduction or its first lines again.
     */
    public static final class TeacherDetailHolder extends RecyclerView.ViewHolder {
        public final TeacherDetailFragment fragment;
        private final PartialCalendarTeacherDetailBinding binding;
        /**
         * Starts false, so the first tap on the info button expands the introduction.
         */
        private boolean expanded;

        TeacherDetailHolder(TeacherDetailFragment fragment, PartialCalendarTeacherDetailBinding binding) {
            super(binding.getRoot());
            this.fragment = fragment;
            this.binding = binding;
            // The layout gets a TeacherDetailCallbacks so the card's clicks can reach this holder.
            binding.setFragmentPresenter(new TeacherDetailCallbacks());
        }

        public static PartialCalendarTeacherDetailBinding getBinding(TeacherDetailHolder holder) {
            return holder.binding;
        }

        /** The button spins and shows its other icon when the turn ends. */
        public static void onInfoButtonClick(TeacherDetailHolder holder) {
            // Example: the first tap sets expanded, lifts the line limit to Integer.MAX_VALUE and
            // picks the close icon; the next tap restores INTRO_LINES (3) and the info icon.
            holder.expanded = !holder.expanded;
            holder.binding.textTeacherIntro.setMaxLines(holder.expanded ? Integer.MAX_VALUE : INTRO_LINES);
            // rotationBy adds 360 degrees to the current rotation, so each turn ends at the angle
            // it began; AnimationEndListener receives the icon for the new state.
            holder.binding.imageTeacherInfoButton.animate()
                    .rotationBy(360f)
                    .setListener(new AnimationEndListener(holder, holder.expanded
                            ? android.R.drawable.ic_menu_close_clear_cancel
                            : android.R.drawable.ic_menu_info_details));
        }

        /** The card's click handlers reach the holder through this. */
        public final class TeacherDetailCallbacks {
            public final TeacherDetailHolder holder = TeacherDetailHolder.this;
        }
    }

    /** A day of the calendar: its date. */
    private final class DayHolder extends RecyclerView.ViewHolder {
        private final PartialCalendarHeaderBinding binding;

        DayHolder(PartialCalendarHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Date day) {
            // Formats the day's midnight with the calendar_day_format pattern in the default
            // locale, building a new formatter on each bind.
            binding.headerText.setText(new SimpleDateFormat(getString(R.string.calendar_day_format),
                    Locale.getDefault()).format(day));
        }
    }

    /** A lesson of the calendar: its start time, dimmed if it can't be booked now; a tap opens it. */
    final class LessonHolder extends RecyclerView.ViewHolder {
        final TeacherDetailFragment fragment = TeacherDetailFragment.this;
        private final PartialCalendarBodyBinding binding;

        LessonHolder(PartialCalendarBodyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Lesson lesson) {
            // Only the start time is shown, with calendar_time_format; the date is in the day row
            // above.
            binding.bodyText.setText(new SimpleDateFormat(getString(R.string.calendar_time_format),
                    Locale.getDefault()).format(lesson.lessonStartDatetime));
            // Set on every bind because holders are recycled; a bookable lesson resets a reused
            // row to full opacity.
            binding.bodyText.setAlpha(lesson.isBookable() ? 1f : NOT_BOOKABLE_ALPHA);
            // Each bind installs a listener for the lesson now shown, replacing the one left from
            // the row's previous lesson.
            binding.getRoot().setOnClickListener(LessonClickListener.create(this, lesson));
        }
    }

    /** The teacher's card, then the calendar's rows (Date for a day, Lesson for a lesson). */
    private final class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * 0 for the card at position 0, 1 for a Date row, 2 for a Lesson row.
         */
        private static final int TYPE_TEACHER = 0;
        private static final int TYPE_DAY = 1;
        private static final int TYPE_LESSON = 2;

        /**
         * Null until show runs; while it is null the list is empty.
         */
        Teacher teacher;
        List<Object> rows = Collections.emptyList();

        @Override
        public int getItemCount() {
            // Example: a teacher with rows [Mon, 10:00, 11:00] gives 1 + 3 = 4 items; no teacher
            // gives 0.
            return teacher == null ? 0 : 1 + rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_TEACHER;
            }
            // Positions after the card shift by one, so position 2 reads rows.get(1); any row that
            // is not a Lesson is treated as a day.
            return rows.get(position - 1) instanceof Lesson ? TYPE_LESSON : TYPE_DAY;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_TEACHER:
                    return new TeacherDetailHolder(TeacherDetailFragment.this,
                            PartialCalendarTeacherDetailBinding.inflate(inflater, parent));
                case TYPE_DAY:
                    return new DayHolder(DataBindingUtil.inflate(inflater, R.layout.partial_calendar_header, parent, false));
                // Reached for TYPE_LESSON, the only other type getItemViewType returns.
                default:
                    return new LessonHolder(DataBindingUtil.inflate(inflater, R.layout.partial_calendar_body, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TeacherDetailHolder) {
                // Binds the adapter's teacher to the card; executePendingBindings applies it
                // during this bind pass, so the card is measured with its content.
                TeacherDetailHolder.getBinding((TeacherDetailHolder) holder).setTeacher(teacher);
                TeacherDetailHolder.getBinding((TeacherDetailHolder) holder).executePendingBindings();
            } else if (holder instanceof DayHolder) {
                ((DayHolder) holder).bind((Date) rows.get(position - 1));
            } else {
                ((LessonHolder) holder).bind((Lesson) rows.get(position - 1));
            }
        }
    }
}
