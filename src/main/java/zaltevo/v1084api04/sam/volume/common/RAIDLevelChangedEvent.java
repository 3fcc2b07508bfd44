/*
 * A Swing change event that carries the chosen RAID level with its source; RAIDLevelJComboBox
 * builds one for each listener it notifies.
 */
package zaltevo.v1084api04.sam.volume.common;

import zaltevo.v1084api04.symbol.RAIDLevel;

import javax.swing.event.ChangeEvent;

/**
 * Event carrying the newly selected RAID level.
 */
public class RAIDLevelChangedEvent extends ChangeEvent
{
    private RAIDLevel m_RAIDLevel = null;

    public RAIDLevelChangedEvent( Object source, RAIDLevel raidLevel )
    {
        super( source );
        m_RAIDLevel = raidLevel;
    } 

    public RAIDLevel getRAIDLevel()
    {
        return m_RAIDLevel;
    }
}
