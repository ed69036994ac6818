/*
 * Binds a teacher model and a fragment callback object to a teacher detail card: photo, flag,
 * name, country, birthday, college, hobby, intro, type tags, and the lesson, comment and video
 * controls. Setting the teacher registers it as the single observed field. A later change to one
 * of its properties arrives in onFieldChange(), which maps it through markFieldDirty() to its own
 * bit, and setting the presenter marks bit 0x4. executeBindings() takes and clears those bits
 * under the lock and updates only the views whose mask matches; 0x400, set by the constructor or
 * invalidateAll(), forces all of them. The three nested listeners forward clicks through the
 * presenter's holder to its fragment.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.CommentActivity;
import cn.dorridor.engoo.activities.YoukuWebPlayerActivity;
import cn.dorridor.engoo.bindingadapters.DraweeViewAdapter;
import cn.dorridor.engoo.fragments.teacherfilter.TeacherDetailFragment;
import cn.dorridor.engoo.models.Evaluation;
import cn.dorridor.engoo.models.Lesson;
import cn.dorridor.engoo.models.Teacher;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class PartialCalendarTeacherDetailBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps six views that carry no bindings (the details and left-panel containers and four icons)
   * to slots 16–21, so mapBindings() finds them by id; slots 0–15 hold the bound views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Set through setFragmentPresenter(); executeBindings() hands it to the three click listeners.
   */
  private TeacherDetailFragment.TeacherDetailHolder.TeacherDetailCallbacks fragmentPresenter;
  private long mDirtyFlags = -1L;
  /**
   * Each listener is created on the first pass that has a presenter and is reused afterwards;
   * later passes only replace the presenter it holds.
   */
  private CommentClickListener mCommentClickListener;
  private TeacherClickListener mTeacherClickListener;
  private VideoClickListener mVideoClickListener;
  public final RelativeLayout containerTeacherDetails;
  public final LinearLayout containerTeacherLeftPanel;
  public final LinearLayout containerLessons;
  public final RelativeLayout containerTeacherTop;
  public final ImageView imageTeacherInfoButton;
  public final ImageView imageTeacherNative;
  public final ImageView imageTeacherBirthdayIcon;
  public final ImageView imageTeacherComment;
  public final SimpleDraweeView imageTeacherFlag;
  public final ImageView imageTeacherInterestIcon;
  public final ImageView imageTeacherVideo;
  public final ImageView imageTeacherSchoolIcon;
  public final ImageView imageTeacherTagIcon;
  private final SimpleDraweeView imageTeacherPhoto;
  private final LinearLayout containerTeacherTags;
  public final TextView textTeacherBirthday;
  public final TextView textTeacherCollege;
  public final TextView textTeacherCountry;
  public final TextView textTeacherHobby;
  public final TextView textTeacherName;
  public final TextView textTeacherIntro;
  public final TextView textTeacherTypes;
  /**
   * Assigning this field directly skips the observer registration and the dirty bit that
   * setTeacher() applies.
   */
  public Teacher teacher;
  
  static
  {
    sViewsWithIds.put(R.id.container_teacher_details, 16);
    sViewsWithIds.put(R.id.container_teacher_left_panel, 17);
    sViewsWithIds.put(R.id.image_teacher_birthday_icon, 18);
    sViewsWithIds.put(R.id.image_teacher_school_icon, 19);
    sViewsWithIds.put(R.id.image_teacher_interest_icon, 20);
    sViewsWithIds.put(R.id.image_teacher_tag_icon, 21);
  }
  
  private PartialCalendarTeacherDetailBinding(DataBindingComponent component, View view)
  {
    // Reserves one observable field slot, local id 0, for the teacher registered in setTeacher().
    super(component, view, 1);
    // Looks up 22 view slots: the tagged bound views at 0–15 and the id-mapped views at 16–21.
    Object[] views = mapBindings(component, view, 22, sIncludes, sViewsWithIds);
    this.containerTeacherDetails = ((RelativeLayout)views[16]);
    this.containerTeacherLeftPanel = ((LinearLayout)views[17]);
    this.containerLessons = ((LinearLayout)views[15]);
    this.containerLessons.setTag(null);
    this.containerTeacherTags = ((LinearLayout)views[11]);
    this.containerTeacherTags.setTag(null);
    this.containerTeacherTop = ((RelativeLayout)views[0]);
    this.containerTeacherTop.setTag(null);
    this.imageTeacherInfoButton = ((ImageView)views[14]);
    this.imageTeacherInfoButton.setTag(null);
    this.imageTeacherNative = ((ImageView)views[2]);
    this.imageTeacherNative.setTag(null);
    this.imageTeacherBirthdayIcon = ((ImageView)views[18]);
    this.imageTeacherComment = ((ImageView)views[4]);
    this.imageTeacherComment.setTag(null);
    this.imageTeacherFlag = ((SimpleDraweeView)views[6]);
    this.imageTeacherFlag.setTag(null);
    this.imageTeacherInterestIcon = ((ImageView)views[20]);
    this.imageTeacherVideo = ((ImageView)views[3]);
    this.imageTeacherVideo.setTag(null);
    this.imageTeacherSchoolIcon = ((ImageView)views[19]);
    this.imageTeacherTagIcon = ((ImageView)views[21]);
    this.imageTeacherPhoto = ((SimpleDraweeView)views[1]);
    this.imageTeacherPhoto.setTag(null);
    this.textTeacherBirthday = ((TextView)views[8]);
    this.textTeacherBirthday.setTag(null);
    this.textTeacherCollege = ((TextView)views[9]);
    this.textTeacherCollege.setTag(null);
    this.textTeacherCountry = ((TextView)views[7]);
    this.textTeacherCountry.setTag(null);
    this.textTeacherHobby = ((TextView)views[10]);
    this.textTeacherHobby.setTag(null);
    this.textTeacherName = ((TextView)views[5]);
    this.textTeacherName.setTag(null);
    this.textTeacherIntro = ((TextView)views[13]);
    this.textTeacherIntro.setTag(null);
    this.textTeacherTypes = ((TextView)views[12]);
    this.textTeacherTypes.setTag(null);
    setRootTag(view);
    synchronized (this)
    {
      // 0x400 is part of every mask tested in executeBindings(). The first pass therefore sets every view,
      // including the placeholder that only 0x400 triggers.
      this.mDirtyFlags = 1024L;
    }
    requestRebind();
  }
  
  public static PartialCalendarTeacherDetailBinding bind(View view, DataBindingComponent component)
  {
    if (!"layout/partial_calendar_teacher_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PartialCalendarTeacherDetailBinding(component, view);
  }
  
  /**
   * Inflates the layout into a new binding without attaching it to parent, using the default
   * binding component.
   */
  public static PartialCalendarTeacherDetailBinding inflate(LayoutInflater inflater, ViewGroup parent)
  {
    return (PartialCalendarTeacherDetailBinding)DataBindingUtil.inflate(inflater, R.layout.partial_calendar_teacher_detail, parent, false, DataBindingUtil.getDefaultComponent());
  }
  
  // Marks the dirty bit that belongs to a changed property of the observed teacher.
  private boolean markFieldDirty(int fieldId)
  {
    boolean handled = true;
    // Each known property id sets one bit, which executeBindings() combines with 0x401 to refresh
    // a single view. For example, id 32 sets 0x100, which matches the hobby mask 0x501, so only
    // the hobby text is reread and written. Id 0 sets 0x1, the same bit as replacing the teacher,
    // so every teacher view is refreshed. Unknown ids return false and mark nothing.
    switch (fieldId)
    {
    case 0: 
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1L;
      }
      break;
    case 2: 
      synchronized (this)
      {
        this.mDirtyFlags |= 0x40L;
      }
      break;
    case 6: 
      synchronized (this)
      {
        this.mDirtyFlags |= 0x80L;
      }
      break;
    case 9: 
      synchronized (this)
      {
        this.mDirtyFlags |= 0x20L;
      }
      break;
    case 16: 
      synchronized (this)
      {
        this.mDirtyFlags |= 0x200L;
      }
      break;
    case 32: 
      synchronized (this)
      {
        this.mDirtyFlags |= 0x100L;
      }
      break;
    case 34: 
      synchronized (this)
      {
        this.mDirtyFlags |= 0x8L;
      }
      break;
    case 60: 
      synchronized (this)
      {
        this.mDirtyFlags |= 0x10L;
      }
      break;
    default: 
      handled = false;
      break;
    }
    return handled;
  }
  
  @Override
  protected final void executeBindings()
  {
    long dirtyFlags;
    // The bits are read and zeroed in one locked step, so a setter that runs while views are being
    // written leaves its bit for the next pass instead of having it cleared by this one.
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Each value is read under the same mask that later writes it to its view, so a default goes
    // unused unless the teacher is null. With a null teacher the texts and URLs become null, and
    // movieVisibility stays 0, which is View.VISIBLE.
    String teacherTypes = null;
    int nativeVisibility = 0;
    String countryFlag = null;
    String image = null;
    String enIntro = null;
    String hobby = null;
    int movieVisibility = 0;
    String college = null;
    TeacherDetailFragment.TeacherDetailHolder.TeacherDetailCallbacks presenter = this.fragmentPresenter;
    Teacher teacher = this.teacher;
    VideoClickListener videoClickListener;
    TeacherClickListener teacherClickListener;
    CommentClickListener commentClickListener;
    // Listeners are handed out only when the presenter changed or everything was invalidated
    // (0x404) and a presenter exists. Otherwise all three stay null, so a full pass with no
    // presenter removes the click handlers.
    if (((dirtyFlags & 0x404L) != 0L) && (presenter != null))
    {
      if (this.mCommentClickListener == null)
      {
        commentClickListener = new CommentClickListener();
        this.mCommentClickListener = commentClickListener;
      }
      else
      {
        commentClickListener = this.mCommentClickListener;
      }
      commentClickListener.presenter = presenter;
      if (presenter == null) {
        commentClickListener = null;
      }
      if (this.mTeacherClickListener == null)
      {
        teacherClickListener = new TeacherClickListener();
        this.mTeacherClickListener = teacherClickListener;
      }
      else
      {
        teacherClickListener = this.mTeacherClickListener;
      }
      teacherClickListener.presenter = presenter;
      if (presenter == null) {
        teacherClickListener = null;
      }
      VideoClickListener listener;
      if (this.mVideoClickListener == null)
      {
        listener = new VideoClickListener();
        this.mVideoClickListener = listener;
      }
      else
      {
        listener = this.mVideoClickListener;
      }
      listener.presenter = presenter;
      videoClickListener = presenter == null ? null : listener;
    }
    else
    {
      videoClickListener = null;
      teacherClickListener = null;
      commentClickListener = null;
    }
    int lessonsVisibility;
    int commentVisibility;
    String teacherName;
    String countryName;
    int tagsVisibility;
    String birthday;
    // 0x7F9 is 0x400 plus 0x1 plus every per-property bit from 0x8 to 0x200. It leaves out only
    // the presenter bit 0x4, so a presenter-only change skips reading the teacher.
    if ((dirtyFlags & 0x7F9L) != 0L)
    {
      // Visibilities, type tags, the flag URL and video visibility come from several teacher
      // properties. They are recomputed only when the whole teacher changed or everything was
      // invalidated; markFieldDirty() gives them no single-property bit.
      if ((dirtyFlags & 0x401L) != 0L)
      {
        List<Evaluation> evaluation;
        List<Lesson> lessons;
        boolean nativeFlag;
        // A null teacher leaves the lists null and nativeFlag false. The native and comment icons
        // then become GONE, while the lessons container and tags row stay VISIBLE.
        if (teacher != null)
        {
          teacherTypes = teacher.getTeacherTypesString(getRoot().getContext());
          countryFlag = teacher.getCountryFlag();
          lessons = teacher.getLessons();
          movieVisibility = teacher.isMovieVisibility();
          evaluation = teacher.getEvaluation();
          nativeFlag = teacher.isNativeFlag();
        }
        else
        {
          nativeFlag = false;
          evaluation = null;
          lessons = null;
        }
        if ((dirtyFlags & 0x401L) != 0L)
        {
          if (nativeFlag) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
        boolean typesEmpty;
        // A null types string counts as non-empty, so the tags row stays visible. Only an
        // empty string hides it.
        if (teacherTypes != null) {
          typesEmpty = teacherTypes.isEmpty();
        } else {
          typesEmpty = false;
        }
        if ((dirtyFlags & 0x401L) != 0L)
        {
          if (typesEmpty) {
            dirtyFlags |= 0x4000L;
          } else {
            dirtyFlags |= 0x2000L;
          }
        }
        if (nativeFlag) {
          nativeVisibility = View.VISIBLE;
        } else {
          nativeVisibility = View.GONE;
        }
        boolean lessonsEmpty;
        // As with the types string, a null lessons list counts as non-empty and keeps the lessons
        // container visible; only an empty list hides it.
        if (lessons != null) {
          lessonsEmpty = lessons.isEmpty();
        } else {
          lessonsEmpty = false;
        }
        if ((dirtyFlags & 0x401L) != 0L)
        {
          if (lessonsEmpty) {
            dirtyFlags |= 0x10000L;
          } else {
            dirtyFlags |= 0x8000L;
          }
        }
        // The comment icon is shown only for at least one evaluation. For example, a null list or
        // size 0 hides it.
        int evaluationCount = evaluation != null ? evaluation.size() : 0;
        if (typesEmpty) {
          tagsVisibility = View.GONE;
        } else {
          tagsVisibility = View.VISIBLE;
        }
        lessonsVisibility = lessonsEmpty ? View.GONE : View.VISIBLE;
        boolean hasEvaluation = evaluationCount > 0;
        if ((dirtyFlags & 0x401L) != 0L)
        {
          if (hasEvaluation) {
            dirtyFlags |= 0x40000L;
          } else {
            dirtyFlags |= 0x20000L;
          }
        }
        commentVisibility = hasEvaluation ? View.VISIBLE : View.GONE;
      }
      else
      {
        // These zeros are never applied, because the only writes of the visibilities sit behind
        // the same 0x401 test that was false here.
        commentVisibility = 0;
        lessonsVisibility = 0;
        tagsVisibility = 0;
      }
      // Each single-property value is reread when its own bit or 0x401 is set. For example, a
      // college notice sets 0x80, which matches 0x481, so only the college text is fetched and
      // written.
      if (((dirtyFlags & 0x409L) != 0L) && (teacher != null)) {
        image = teacher.getImage();
      }
      if (((dirtyFlags & 0x601L) != 0L) && (teacher != null)) {
        enIntro = teacher.getEnIntro();
      }
      if (((dirtyFlags & 0x501L) != 0L) && (teacher != null)) {
        hobby = teacher.getHobby();
      }
      if (((dirtyFlags & 0x481L) != 0L) && (teacher != null)) {
        college = teacher.getCollege();
      }
      if (((dirtyFlags & 0x441L) != 0L) && (teacher != null)) {
        birthday = teacher.getBirthday();
      } else {
        birthday = null;
      }
      teacherName = ((dirtyFlags & 0x411L) != 0L) && (teacher != null) ? teacher.getTeacherName() : null;
      if (((dirtyFlags & 0x421L) != 0L) && (teacher != null)) {
        countryName = teacher.getCountryName();
      } else {
        countryName = null;
      }
    }
    else
    {
      commentVisibility = 0;
      countryName = null;
      lessonsVisibility = 0;
      teacherName = null;
      tagsVisibility = 0;
      birthday = null;
      college = null;
      movieVisibility = 0;
      hobby = null;
      enIntro = null;
      image = null;
      countryFlag = null;
      nativeVisibility = 0;
      teacherTypes = null;
    }
    // Writes everything derived from the teacher as a whole, including the flag image and the
    // types text, only when the teacher was replaced or everything was invalidated.
    if ((dirtyFlags & 0x401L) != 0L)
    {
      this.containerLessons.setVisibility(lessonsVisibility);
      this.imageTeacherNative.setVisibility(nativeVisibility);
      this.imageTeacherComment.setVisibility(commentVisibility);
      DraweeViewAdapter.setImageUrl(this.imageTeacherFlag, countryFlag);
      this.imageTeacherVideo.setVisibility(movieVisibility);
      this.containerTeacherTags.setVisibility(tagsVisibility);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textTeacherTypes, teacherTypes);
    }
    if ((dirtyFlags & 0x404L) != 0L)
    {
      this.imageTeacherInfoButton.setOnClickListener(teacherClickListener);
      this.imageTeacherComment.setOnClickListener(commentClickListener);
      this.imageTeacherVideo.setOnClickListener(videoClickListener);
    }
    // The photo's placeholder is installed only on a full pass, just before the URL is applied. A
    // new teacher alone changes the URL and leaves the earlier placeholder in place.
    if ((dirtyFlags & 0x400L) != 0L) {
      DraweeViewAdapter.setPlaceholder(this.imageTeacherPhoto);
    }
    if ((dirtyFlags & 0x409L) != 0L) {
      DraweeViewAdapter.setImageUrl(this.imageTeacherPhoto, image);
    }
    if ((dirtyFlags & 0x441L) != 0L) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textTeacherBirthday, birthday);
    }
    if ((dirtyFlags & 0x481L) != 0L) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textTeacherCollege, college);
    }
    if ((dirtyFlags & 0x421L) != 0L) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textTeacherCountry, countryName);
    }
    if ((dirtyFlags & 0x501L) != 0L) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textTeacherHobby, hobby);
    }
    if ((dirtyFlags & 0x411L) != 0L) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textTeacherName, teacherName);
    }
    if ((dirtyFlags & 0x601L) != 0L) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textTeacherIntro, enIntro);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // Ids 31 and 59 are the ids the two setters pass to notifyPropertyChanged(); any other id
    // returns false and nothing is stored.
    switch (variableId)
    {
    case 31: 
      setFragmentPresenter((TeacherDetailFragment.TeacherDetailHolder.TeacherDetailCallbacks)variable);
      return true;
    case 59: 
      setTeacher((Teacher)variable);
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces the bits with exactly 0x400 rather than OR-ing it in; every mask includes 0x400,
      // so the next pass rewrites all views.
      this.mDirtyFlags = 1024L;
    }
    requestRebind();
  }
  
  public final void setFragmentPresenter(TeacherDetailFragment.TeacherDetailHolder.TeacherDetailCallbacks presenter)
  {
    // The presenter is not observed; only bit 0x4 is marked, and in executeBindings() that
    // refreshes the three click listeners and nothing else.
    this.fragmentPresenter = presenter;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  
  public final void setTeacher(Teacher teacher)
  {
    // Registering at local id 0 first moves observation to the new teacher, so its later property
    // changes reach onFieldChange().
    updateRegistration(0, teacher);
    this.teacher = teacher;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }
  
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Local id 0, the registered teacher, is the only one handled; markFieldDirty() turns its
    // property id into a dirty bit.
    switch (localFieldId)
    {
    case 0: 
      return markFieldDirty(fieldId);
    default: 
      return false;
    }
  }
  
  /**
   * Opens the comment screen with the evaluations of the teacher that the fragment reports at
   * click time, not the teacher held by this binding.
   */
  public static final class CommentClickListener
  implements View.OnClickListener
  {
    TeacherDetailFragment.TeacherDetailHolder.TeacherDetailCallbacks presenter;
    
    @Override
    public final void onClick(View view)
    {
      TeacherDetailFragment.TeacherDetailHolder.TeacherDetailCallbacks callbacks = this.presenter;
      CommentActivity.start(callbacks.holder.fragment.getActivity(), TeacherDetailFragment.getTeacher(callbacks.holder.fragment).getEvaluation());
    }
  }
  
  /**
   * Delegates to the holder's info-button handler; the clicked view is not used.
   */
  public static final class TeacherClickListener
  implements View.OnClickListener
  {
    TeacherDetailFragment.TeacherDetailHolder.TeacherDetailCallbacks presenter;
    
    @Override
    public final void onClick(View view)
    {
      TeacherDetailFragment.TeacherDetailHolder.onInfoButtonClick(this.presenter.holder);
    }
  }
  
  /**
   * Reads the teacher back from the holder's binding at click time and opens the web player with
   * its video service value, so it follows whatever teacher that binding holds then.
   */
  public static final class VideoClickListener
  implements View.OnClickListener
  {
    TeacherDetailFragment.TeacherDetailHolder.TeacherDetailCallbacks presenter;
    
    @Override
    public final void onClick(View view)
    {
      TeacherDetailFragment.TeacherDetailHolder.TeacherDetailCallbacks callbacks = this.presenter;
      YoukuWebPlayerActivity.start(callbacks.holder.fragment.getActivity(), TeacherDetailFragment.TeacherDetailHolder.getBinding(callbacks.holder).teacher.getChinaVideoService());
    }
  }
}
