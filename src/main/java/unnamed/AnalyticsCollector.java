package unnamed;

import android.util.SparseArray;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** The analytics collector's event times (a private field of media3's DefaultAnalyticsCollector). */
public class AnalyticsCollector {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
