package unnamed;

/** The English month abbreviations of listing lines. */
public final class DateFormatUtils {
  public static final String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
}
