/*
 * Two values whose strings EngooApiClient sends as the status query when listing books.
 */
package cn.dorridor.engoo.models.options;

public enum BookStatus {
  INCOMING("incoming"), HISTORY("history");

  private final String value;

  BookStatus(String value) {
    this.value = value;
  }

  public final String getValue() {
    return value;
  }
}
