package unnamed;

import androidx.preference.Preference;

/** Answers the summary shown under a preference. */
public interface SummaryProvider {
  CharSequence getSummary(Preference pref);
}
