/*
 * Declares the one method through which an object hands out its PreferenceStore.
 */
package zaltevo.v0916api13.sam;

public interface PreferenceStoreProvider
{
	public PreferenceStore getPreferenceStore();
}
