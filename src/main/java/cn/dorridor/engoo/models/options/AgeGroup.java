/*
 * Lists the age brackets, each pairing a numeric value (10, 20, 30 or 40) with a string resource
 * id for its label.
 */
package cn.dorridor.engoo.models.options;

import cn.dorridor.engoo.R;

public enum AgeGroup {
  AGE_10(10, R.string.age_10s),
  AGE_20(20, R.string.age_20s),
  AGE_30(30, R.string.age_30s),
  AGE_OVER_40(40, R.string.age_over_40);

  int value;
  int resId;

  AgeGroup(int value, int resId) {
    this.value = value;
    this.resId = resId;
  }

  public final int getValue() {
    return value;
  }

  public final int getResId() {
    return resId;
  }
}
