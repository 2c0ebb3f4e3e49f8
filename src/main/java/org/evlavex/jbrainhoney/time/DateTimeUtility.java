package org.evlavex.jbrainhoney.time;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Date and time utility.
 */
public final class DateTimeUtility {

  private DateTimeUtility() {}

  /**
   * Parses an ISO 8601 date and time, as written by {@link DateTime#toString()}, keeping its offset.
   *
   * @param value ISO 8601 date and time
   * @return parsed date and time
   * @throws IllegalArgumentException thrown if value is not an ISO 8601 date and time
   */
  public static DateTime valueOf(String value) throws IllegalArgumentException {
    return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(value);
  }
}
