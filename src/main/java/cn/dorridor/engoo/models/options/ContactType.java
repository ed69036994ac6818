/*
 * Two contact kinds, with a lookup from a string that ignores letter case.
 */
package cn.dorridor.engoo.models.options;

import java.util.Locale;

public enum ContactType {
  QQ, SKYPE, ;

  /**
   * 文字列に該当する値を返す
   *
   * @param value 文字列
   * @return 該当する値・無い場合デフォルトでQQを返す
   */
  public static ContactType getValueOf(String value) {
    for (ContactType contactType : ContactType.values()) {
      // Matches any casing, so "Skype" or "SKYPE" gives SKYPE, while null or an unknown string
      // falls through to QQ.
      if (contactType.name().toLowerCase(Locale.ENGLISH).equalsIgnoreCase(value)) {
        return contactType;
      }
    }
    return ContactType.QQ;
  }

  /**
   * Compares against the constant's name, which an enum's toString returns unless overridden.
   */
  public final boolean equalsIgnoreCase(String anotherString) {
    return this.toString().equalsIgnoreCase(anotherString);
  }
}
