package unnamed;

import java.util.TimeZone;

/** The time zone and English month abbreviations of listing lines. */
public final class DateFormatUtils {
  public static final TimeZone timeZone = TimeZone.getDefault();
  public static final String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
}
