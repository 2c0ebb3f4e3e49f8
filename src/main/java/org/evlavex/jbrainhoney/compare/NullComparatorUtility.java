package org.evlavex.jbrainhoney.compare;

/**
 * Null-safe comparison utility.
 */
public final class NullComparatorUtility {

  private NullComparatorUtility() {}

  /**
   * Compares two strings ignoring case; a null string orders before any other string.
   *
   * @param first  first string, may be null
   * @param second second string, may be null
   * @return negative, zero or positive as first is less than, equal to or greater than second
   */
  public static int compareIgnoreNullAndCase(String first, String second) {
    if (first == null) {
      return (second == null) ? 0 : -1;
    } else if (second == null) {
      return 1;
    }
    return first.compareToIgnoreCase(second);
  }
}
