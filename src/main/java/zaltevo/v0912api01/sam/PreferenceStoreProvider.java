package zaltevo.v0912api01.sam;

/**
 * Prefernce Store Provider allows you to provide a means to support retrieving a pointer to a Hashtable
 * object that contains preferences stored by the provider.  The Hashtable is then embedded into the
 * Preference Store for interaction use there.
 */
public interface PreferenceStoreProvider {
    public PreferenceStore getPreferenceStore();
}
