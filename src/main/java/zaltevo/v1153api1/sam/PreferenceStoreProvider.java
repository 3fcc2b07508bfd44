package zaltevo.v1153api1.sam;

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
