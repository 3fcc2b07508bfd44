package zaltevo.dmv.phonehome;

/**
 * Notifies interested listeners that a ASUP runtime property has changed.
 * 
 * @see zaltevo.dmv.phonehome.ASUPRuntimeConfigManager#addASUPRuntimeListener(ASUPRuntimeChangeListener arcListener)
 */
public interface ASUPRuntimeChangeListener {
  /**
   * Called when an ASUP runtime property is changed.
   */
  public void ASUPRuntimeChanged();

}
