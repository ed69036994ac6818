/*
 * Maps genders to numeric codes and to label resource ids.
 */
package cn.dorridor.engoo.models.options;

import cn.dorridor.engoo.R;

public enum Gender {
  MALE(1, R.string.male),
  FEMALE(2, R.string.female),
  ;

  private int value;
  private int resId;

  Gender(int value, int resId) {
    this.value = value;
    this.resId = resId;
  }

  /**
   * Reverse lookup by code: 1 gives MALE, 2 gives FEMALE, and any other number returns null, so
   * callers must check.
   */
  public static Gender valueOf(int value) {
    for (Gender gender : Gender.values()) {
      if (gender.getValue() == value) {
        return gender;
      }
    }
    return null;
  }

  public final int getValue() {
    return value;
  }

  public final int getResId() {
    return resId;
  }
}
