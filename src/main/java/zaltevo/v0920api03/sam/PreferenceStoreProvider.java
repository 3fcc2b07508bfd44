package zaltevo.v0920api03.sam;

/*
 * This interface defines a method that can be used to obtain the 
 * preference store for a SAM command.
 */

public interface PreferenceStoreProvider  {
    public PreferenceStore getPreferenceStore();
}
