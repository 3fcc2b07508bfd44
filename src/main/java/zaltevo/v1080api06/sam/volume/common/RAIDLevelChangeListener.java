package zaltevo.v1080api06.sam.volume.common;

/**
 * Interface definition to listen for a RAID Level being chosen by the user
 */
public interface RAIDLevelChangeListener
{
    /**
   * Called whenever the user changes the RAID Level
   * @param event event that caused us to be called
   */
  public void raidLevelChanged(RAIDLevelChangedEvent event);
}
