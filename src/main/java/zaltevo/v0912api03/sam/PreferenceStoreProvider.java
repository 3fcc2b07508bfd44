package zaltevo.v0912api03.sam;

/** Provides a generic interface for objects that have access to GUI preference storage.

  Provided as a means for objects that manage top-level UI elements to notify elements
  at the same level that the preference store needs to be updated before the system exits.
*/

public interface PreferenceStoreProvider
{

  /** Gets the GUI preference store.

    @return the GUI preference store.
  */

  public PreferenceStore getPreferenceStore();

} // end of interface PreferenceStoreProvider
