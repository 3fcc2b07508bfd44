package zaltevo.v0916api11.sam;

/**
 * Indicates that the implementing class knows how to fetch the PreferenceStore
 * from the UI
 */
public interface PreferenceStoreProvider 
{
    /**
     * Gets the PreferenceStore from component (a page or tabbed pane)
     * 
     * @return A PreferenceStore object which contains state saved off in the
     *         setValue of the selectors
     *  
     */
    public PreferenceStore getPreferenceStore();
}
