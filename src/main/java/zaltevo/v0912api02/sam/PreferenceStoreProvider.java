package zaltevo.v0912api02.sam;

/**
 * Facilitates getting of the preferences store from
 * different contexts in the application
 */
public interface PreferenceStoreProvider
{
    /**
     * Gets the PreferenceStore
     * @return PreferenceStore associated with the application
     */
    public PreferenceStore getPreferenceStore();
}
