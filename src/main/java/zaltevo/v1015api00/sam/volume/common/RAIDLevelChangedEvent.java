/*
 * A ChangeEvent that also carries the chosen RAIDLevel; RAIDLevelJComboBox builds one per
 * listener, with itself as source.
 */
package zaltevo.v1015api00.sam.volume.common;

import zaltevo.v1015api00.symbol.RAIDLevel;

import javax.swing.event.ChangeEvent;

public class RAIDLevelChangedEvent extends ChangeEvent
{
    private RAIDLevel m_RAIDLevel = null;

    public RAIDLevelChangedEvent ( Object source, RAIDLevel raidLevel )
    {
        super( source );
        m_RAIDLevel = raidLevel;
    }
    
    public RAIDLevel getRAIDLevel()
    {
        return m_RAIDLevel;
    }
    
}
