package zaltevo.v0960api00.sam;

/**
 * interface for preference stores
 *
 */
public interface PreferenceStoreProvider {
	/**
	 * @return the PreferenceStore object
	 */
	public PreferenceStore getPreferenceStore();
}
