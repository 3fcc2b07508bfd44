package zaltevo.v0914api00.sam;

/**
* The PreferenceStoreProvider simply delivers a PreferenceStore
*/
public interface PreferenceStoreProvider
{
	// return the PreferenceStore
	public PreferenceStore getPreferenceStore();
}
