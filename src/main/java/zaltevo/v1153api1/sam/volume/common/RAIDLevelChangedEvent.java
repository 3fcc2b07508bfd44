package zaltevo.v1153api1.sam.volume.common;

import zaltevo.v1153api1.symbol.RAIDLevel;

import javax.swing.event.ChangeEvent;

/**
 * This event class wraps the RAID level object that changed so when a listener
 * receives the event it can access the information.
 */

public class RAIDLevelChangedEvent extends ChangeEvent
{
	private RAIDLevel m_RAIDLevel = null;

	public RAIDLevelChangedEvent(final Object source,
			final RAIDLevel raidLevel)
	{
		super(source);
		m_RAIDLevel = raidLevel;
	}

	public RAIDLevel getRAIDLevel()
	{
		return m_RAIDLevel;
	}
}
