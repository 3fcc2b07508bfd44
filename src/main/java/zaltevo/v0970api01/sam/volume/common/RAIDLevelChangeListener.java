package zaltevo.v0970api01.sam.volume.common;

/**
 * RAIDLevelChangeListener.java
 *
 * Interface used to detect changes to the RAID level.  For example,
 * this would be used to detect when the user selects a different
 * RAID level in the RAID level combo box.
 *
 */
public interface RAIDLevelChangeListener
{

  //------------------------------------------------------------------------------------------------------------------
  /**
   * Detect when the RAID level has been changed.
   */
  //------------------------------------------------------------------------------------------------------------------
  public void raidLevelChanged ( RAIDLevelChangedEvent event );
}
