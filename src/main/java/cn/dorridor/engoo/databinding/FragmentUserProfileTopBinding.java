/*
 * Keeps a Member and the profile form's fields, radio groups and save button in step in both
 * directions. Setters and the member's own property notices set dirty bits. executeBindings()
 * takes and clears those bits under the lock, calls only the Member getters whose mask they hit,
 * and writes the matching views; each read and its write share one mask. The first pass (0x200)
 * also attaches the inverse listeners, which copy typed text and radio choices back through the
 * Member setters, and tags the radio buttons. The save button's enabled state follows
 * member.isChangeValid(), and its clicks go to the ProfileActionListener.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.bindingadapters.RadioGroupAdapter;
import cn.dorridor.engoo.bindingadapters.TextViewAdapter;
import cn.dorridor.engoo.fragments.preference.UserProfileTopFragment.AsciiInputFilter;
import cn.dorridor.engoo.fragments.preference.UserProfileTopFragment.ProfileActionListener;
import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.views.ConnectionView;

/**
 * Two-way binding between a Member and the profile form. Dirty bits: 0x1 member, 0x2
 * inputFilter, 0x4 profileActionListener, 0x8 nickname, 0x10 gender, 0x20 talkToolPriority,
 * 0x40 qqId, 0x80 skype, 0x100 isChangeValid, 0x200 the first full pass.
 */
public final class FragmentUserProfileTopBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
      // Only the connection view is found by id, into slot 11. The other slots come from tagged
      // views, whose tags the constructor clears.
      viewIdMap.put(R.id.connection_view, 11);
  }
  public final Button saveButton;
  public final ConnectionView connectionView;
  public final EditText nickname;
  public final EditText qqId;
  public final EditText skype;
  public final RadioButton genderFemale;
  public final RadioGroup talkToolGroup;
  public final RadioGroup genderGroup;
  public final RadioButton genderMale;
  public final RadioButton talkToolQq;
  public final RadioButton talkToolSkype;
  private final FrameLayout container;
  // variables
  public Member member;
  private AsciiInputFilter inputFilter;
  private ProfileActionListener profileActionListener;
  // values
  private Integer gender;
  private String talkToolPriority;
  // listeners
  private ProfileClickListener saveClickListener;
  // Inverse Binding Event Handlers
  private android.databinding.InverseBindingListener nicknameWatcher = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of member.nickname
          java.lang.String memberNickname = TextViewBindingAdapter.getTextString(nickname);
          cn.dorridor.engoo.models.Member member = FragmentUserProfileTopBinding.this.member;

          if (member != null) {


              member.setNickname(memberNickname);
          }
      }
  };
  private android.databinding.InverseBindingListener qqIdWatcher = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of member.qqId
          java.lang.String memberQqId = TextViewBindingAdapter.getTextString(qqId);
          cn.dorridor.engoo.models.Member member = FragmentUserProfileTopBinding.this.member;

          if (member != null) {


              member.setQqId(memberQqId);
          }
      }
  };
  private android.databinding.InverseBindingListener skypeWatcher = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of member.skype
          java.lang.String memberSkype = TextViewBindingAdapter.getTextString(skype);
          cn.dorridor.engoo.models.Member member = FragmentUserProfileTopBinding.this.member;

          if (member != null) {


              member.setSkype(memberSkype);
          }
      }
  };
  /**
   * Attached to talkToolGroup through RadioGroupAdapter in the 0x200 pass. With a null member the
   * change is dropped.
   */
  private android.databinding.InverseBindingListener talkToolPriorityListener = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of member.talkToolPriority
          java.lang.Object talkToolGroupCheckedTag = RadioGroupAdapter.getCheckedTag(talkToolGroup);
          cn.dorridor.engoo.models.Member member = FragmentUserProfileTopBinding.this.member;

          if (member != null) {


              // The checked tag must be a String. The talk tool buttons are tagged with lowercase
              // ContactType names in executeBindings().
              member.setTalkToolPriority(((java.lang.String) (talkToolGroupCheckedTag)));
          }
      }
  };
  /**
   * Attached to genderGroup in the same 0x200 pass as the talk tool listener, and drops the change
   * the same way when member is null.
   */
  private android.databinding.InverseBindingListener genderListener = new android.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of member.gender
          java.lang.Object genderGroupCheckedTag = RadioGroupAdapter.getCheckedTag(genderGroup);
          cn.dorridor.engoo.models.Member member = FragmentUserProfileTopBinding.this.member;

          if (member != null) {


              // The checked tag must be an Integer. Both gender buttons are tagged with
              // Gender.getValue() in executeBindings().
              member.setGender(((java.lang.Integer) (genderGroupCheckedTag)));
          }
      }
  };
  /**
   * Starts with every bit set; the constructor then replaces it with 0x200.
   */
  private long dirtyFlags = -1;

  private FragmentUserProfileTopBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 1);
      // 12 slots, indexes 0 to 11: the container at 0 and the form views at 1 to 10 come from
      // tags, and the connection view at 11 comes from its id.
      Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap);
      this.saveButton = (Button) bindings[10];
          this.saveButton.setTag(null);
      this.connectionView = (ConnectionView) bindings[11];
      this.nickname = (EditText) bindings[1];
          this.nickname.setTag(null);
      this.qqId = (EditText) bindings[8];
          this.qqId.setTag(null);
      this.skype = (EditText) bindings[9];
          this.skype.setTag(null);
      this.container = (FrameLayout) bindings[0];
          this.container.setTag(null);
      this.genderFemale = (RadioButton) bindings[4];
          this.genderFemale.setTag(null);
      this.talkToolGroup = (RadioGroup) bindings[5];
          this.talkToolGroup.setTag(null);
      this.genderGroup = (RadioGroup) bindings[2];
          this.genderGroup.setTag(null);
      this.genderMale = (RadioButton) bindings[3];
          this.genderMale.setTag(null);
      this.talkToolQq = (RadioButton) bindings[6];
          this.talkToolQq.setTag(null);
      this.talkToolSkype = (RadioButton) bindings[7];
          this.talkToolSkype.setTag(null);
      setRootTag(root);
      synchronized (this) {
          // 0x200 is part of every mask in executeBindings(), so the first pass binds everything. It also
          // attaches the watchers and tags that are only set once.
          dirtyFlags = 0x200L;
      }
      requestRebind();
  }

  /**
   * Throws unless the view carries this layout's tag; a null tag also throws.
   */
  public static FragmentUserProfileTopBinding bind(View view, DataBindingComponent bindingComponent) {
      if (!"layout/fragment_user_profile_top_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new FragmentUserProfileTopBinding(bindingComponent, view);
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized (this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  /**
   * Observes the member under local field id 0, so its property notices reach onMemberChanged().
   * Replacing the member sets 0x1, which lies in every member mask, so all member-derived views
   * are rebound.
   */
  public void setMember(Member member) {
      updateRegistration(0, member);
      this.member = member;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(40);
      super.requestRebind();
  }
  /**
   * 0x2 falls only in mask 0x202, so a new filter reaches qqId and skype without rereading the
   * member.
   */
  public void setInputFilter(AsciiInputFilter inputFilter) {
      this.inputFilter = inputFilter;
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(35);
      super.requestRebind();
  }
  /**
   * 0x4 falls only in mask 0x204, so only the save button's click listener is rebound.
   */
  public void setProfileActionListener(ProfileActionListener profileActionListener) {
      this.profileActionListener = profileActionListener;
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(29);
      super.requestRebind();
  }

  @Override
  protected void executeBindings() {
      // Copying and clearing the flags is one locked step, so a setter that runs during this pass
      // marks the next pass.
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = this.dirtyFlags;
          this.dirtyFlags = 0;
      }
        java.lang.String memberSkype = null;
        java.lang.Integer memberGender = null;
        boolean memberIsChangeValid = false;
        AsciiInputFilter inputFilter = this.inputFilter;
        cn.dorridor.engoo.models.Member member = this.member;
        java.lang.String memberNickname = null;
        java.lang.String memberQqId = null;
        ProfileActionListener profileActionListener = this.profileActionListener;
        java.lang.String memberTalkToolPriority = null;
        ProfileClickListener profileActionListenerSaveProfileListener = null;

        // 0x3f9 holds every bit except 0x2 and 0x4, the two bits that need no member reads.
        // Example: the member reports field 43, so the flags become 0x8. Of the nested masks only
        // 0x209 matches, so getNickname() is the only getter called.
        if ((dirtyFlags & 0x3f9L) != 0) {
            if((dirtyFlags & 0x301L) != 0) {


                    // With a null member, memberIsChangeValid stays false and the save button is
                    // disabled. The other reads likewise stay null, and null is written to their
                    // views.
                    if (member != null) {
                        // read member.isChangeValid
                        memberIsChangeValid = member.isChangeValid();
                    }
            }
            if((dirtyFlags & 0x281L) != 0) {


                    if (member != null) {
                        // read member.skype
                        memberSkype = member.getSkype();
                    }
            }
            if((dirtyFlags & 0x241L) != 0) {


                    if (member != null) {
                        // read member.qqId
                        memberQqId = member.getQqId();
                    }
            }
            if((dirtyFlags & 0x209L) != 0) {


                    if (member != null) {
                        // read member.nickname
                        memberNickname = member.getNickname();
                    }
            }
            if((dirtyFlags & 0x211L) != 0) {


                    if (member != null) {
                        // read member.gender
                        memberGender = member.getGender();
                    }
            }
            if((dirtyFlags & 0x221L) != 0) {


                    if (member != null) {
                        // read member.talkToolPriority
                        memberTalkToolPriority = member.getTalkToolPriority();
                    }
            }
        }
        // With a null listener this block is skipped, so setOnClickListener() below receives null
        // and the save button loses its click handler. Otherwise the one stub is created once,
        // then reused with its listener field updated.
        if ((dirtyFlags & 0x204L) != 0 && profileActionListener != null) {
                // read profileActionListener::saveProfile
                if (this.saveClickListener == null) {
                    profileActionListenerSaveProfileListener = new ProfileClickListener();
                    this.saveClickListener = profileActionListenerSaveProfileListener;
                } else {
                    profileActionListenerSaveProfileListener = this.saveClickListener;
                }
                profileActionListenerSaveProfileListener.listener = profileActionListener;
                if (profileActionListener == null) {
                    profileActionListenerSaveProfileListener = null;
                }
        }
        // The same mask guards the read above and this write, so a skipped read never pushes the
        // default false onto the button.
        if ((dirtyFlags & 0x301L) != 0) {
            this.saveButton.setEnabled(memberIsChangeValid);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.saveButton.setOnClickListener(profileActionListenerSaveProfileListener);
        }
        // Example: a watcher calls setNickname(). If the member then reports field 43, this line
        // writes the same text back. TextViewBindingAdapter.setText returns without touching the
        // view when the text is unchanged, so the edit does not loop.
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.nickname, (java.lang.String) memberNickname);
        }
        // One-time wiring, run on the first pass and again after invalidateAll(), because no other
        // bit reaches this mask. The radio tags are set earlier in the pass than the
        // setCheckedTag() calls below.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nickname, null, null, null, nicknameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.qqId, null, null, null, qqIdWatcher);
            TextViewBindingAdapter.setTextWatcher(this.skype, null, null, null, skypeWatcher);
            this.genderFemale.setTag(Integer.valueOf(cn.dorridor.engoo.models.options.Gender.FEMALE.getValue()));
            RadioGroupAdapter.setCheckedChangeListener(this.talkToolGroup, talkToolPriorityListener);
            RadioGroupAdapter.setCheckedChangeListener(this.genderGroup, genderListener);
            this.genderMale.setTag(Integer.valueOf(cn.dorridor.engoo.models.options.Gender.MALE.getValue()));
            this.talkToolQq.setTag(((java.lang.Object) (cn.dorridor.engoo.models.options.ContactType.QQ.name().toLowerCase())));
            this.talkToolSkype.setTag(((java.lang.Object) (cn.dorridor.engoo.models.options.ContactType.SKYPE.name().toLowerCase())));
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.qqId, (java.lang.String) memberQqId);
        }
        // Runs again each time inputFilter is set, and applies it to both qqId and skype.
        if ((dirtyFlags & 0x202L) != 0) {
            TextViewAdapter.addFilter(this.qqId, inputFilter);
            TextViewAdapter.addFilter(this.skype, inputFilter);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.skype, (java.lang.String) memberSkype);
        }
        // The talk tool group receives a String here, and the gender group below receives an
        // Integer: the same types as the tags on their buttons.
        if ((dirtyFlags & 0x221L) != 0) {
            RadioGroupAdapter.setCheckedTag(this.talkToolGroup, memberTalkToolPriority);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            RadioGroupAdapter.setCheckedTag(this.genderGroup, memberGender);
        }
        // These copies run under the same masks as their reads, so each changes only when its
        // property was reread.
        if ((dirtyFlags & 0x221L) != 0) {

                // read member.talkToolPriority
                talkToolPriority = memberTalkToolPriority;
        }
        if ((dirtyFlags & 0x211L) != 0) {

                // read member.gender
                gender = memberGender;
        }
  }
  // Listener Stub Implementations
  public static final class ProfileClickListener implements View.OnClickListener{
      /**
       * Assigned in executeBindings() before the stub is attached. onClick() passes the clicked
       * view to saveProfile().
       */
      ProfileActionListener listener;
      @Override
      public final void onClick(View arg0) {
          listener.saveProfile(arg0);
      }
  }
  /**
   * Only local field id 0, the registered member, is handled; other ids return false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        case 0 :
          return onMemberChanged(fieldId);
      }
      return false;
  }
  // maps property ids of the bound member to the dirty bits read in executeBindings()
  private boolean onMemberChanged(int fieldId) {
      switch (fieldId) {
        case 0:
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        // Example: id 5 sets 0x100. Of the write masks only 0x301 covers it, so the next pass
        // rereads isChangeValid() and updates only the save button's enabled state.
        case 5:
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        case 26:
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        case 43:
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        case 52:
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        case 54:
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        case 58:
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
      }
      // Unknown field ids mark nothing and report the change as not handled.
      return false;
  }

  /**
   * Ids 40, 35 and 29 match the ids the three setters pass to notifyPropertyChanged(). A value of
   * the wrong type throws ClassCastException, and an unknown id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
      switch (variableId) {
        case 40:
            setMember((Member) variable);
            return true;
        case 35:
            setInputFilter((AsciiInputFilter) variable);
            return true;
        case 29:
            setProfileActionListener((ProfileActionListener) variable);
            return true;
      }
      return false;
  }

  /**
   * Replaces the flags with 0x200, which every mask includes. The next pass therefore rereads all
   * member properties and repeats the one-time wiring.
   */
  @Override
  public void invalidateAll() {
      synchronized (this) {
          dirtyFlags = 0x200L;
      }
      requestRebind();
  }
}
