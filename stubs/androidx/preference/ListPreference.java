/* Stand-in for androidx.preference.ListPreference (not served here): a setting whose value is one of its entry values. */
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
  private CharSequence[] entries;
  private CharSequence[] entryValues;
  private String value;

  public ListPreference(Context context) {
    super(context);
  }

  public CharSequence[] getEntries() {
    return entries;
  }

  public void setEntries(CharSequence[] entries) {
    this.entries = entries;
  }

  public void setEntryValues(CharSequence[] entryValues) {
    this.entryValues = entryValues;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /** The index of the entry value equal to value, or -1. */
  public int findIndexOfValue(String value) {
    if (value != null && entryValues != null) {
      for (int i = entryValues.length - 1; i >= 0; i--) {
        if (value.contentEquals(entryValues[i])) {
          return i;
        }
      }
    }
    return -1;
  }
}
