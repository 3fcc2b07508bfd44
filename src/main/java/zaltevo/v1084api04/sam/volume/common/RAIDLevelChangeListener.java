package zaltevo.v1084api04.sam.volume.common;

/**
 * Class to listen for changes in an instance of RAIDLevelJComboBox.
 */
public interface RAIDLevelChangeListener
{
    public void raidLevelChanged( RAIDLevelChangedEvent raidLevelChangedEvent );
}
