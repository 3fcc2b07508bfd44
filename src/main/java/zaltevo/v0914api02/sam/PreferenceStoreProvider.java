/*
 * Declares a single accessor through which an object supplies its PreferenceStore to callers.
 */
package zaltevo.v0914api02.sam;

public interface PreferenceStoreProvider
{
    public PreferenceStore getPreferenceStore();
}
