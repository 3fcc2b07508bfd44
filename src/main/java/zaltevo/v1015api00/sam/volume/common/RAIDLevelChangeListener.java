/*
 * Callback interface that RAIDLevelJComboBox notifies with a RAIDLevelChangedEvent.
 */
package zaltevo.v1015api00.sam.volume.common;

public interface RAIDLevelChangeListener
{
    public void raidLevelChanged( RAIDLevelChangedEvent raidLevelChangedEvent );
}
