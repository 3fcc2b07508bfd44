package zaltevo.v0912api04.sam;

/**
 * A mixin interface used to signify that the class should be able to provide
 * the AMW's preference store.
 */
public interface PreferenceStoreProvider {

    /*
     * @return the PreferenceStore used by the AMW.
     */
    public PreferenceStore getPreferenceStore();

}
