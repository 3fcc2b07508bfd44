/*
 * Callback run on PreferenceStore's poller thread when its backing file has changed.
 */
package zaltevo.shared;

public interface PreferenceStoreChangeListener {
    public void preferenceStoreChanged();
}
