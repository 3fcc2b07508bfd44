package zaltevo.v1153api1.sam.volume.common;

/**
 * This is the interface a client must implement to receive RAIDLevelChangedEvents.
 *
 */

public interface RAIDLevelChangeListener
{

	public void raidLevelChanged(RAIDLevelChangedEvent event);
}
