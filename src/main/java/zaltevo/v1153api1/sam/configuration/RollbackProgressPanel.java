package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.SnapshotRollbackStatus;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * This class displays the progress of a snapshot volume rollback operation.
 * 
 */
public class RollbackProgressPanel extends ActionProgressPanel
{
    private SnapshotVolumeInfo m_SnapshotInfo;


    /**
     * Constructor
     * 
     * @param frame
     *            frame from which this panel will be launched
     * @param storageArray
     *            JAL object associated with the storage array involved in this rollback operation
     * @param snapshotVolInfo
     *            Symbol object which represents the snapshotVolInfo.
     */
    public RollbackProgressPanel( Window frame,
                                  StorageArrayFacade storageArray,
                                  SnapshotVolumeInfo snapshotVolInfo )
    {
        super( frame, storageArray, true );
        m_SnapshotInfo = snapshotVolInfo;

        buildPanel();
    }


    /**
     * @return the volume reference of the snapshot volume being rolled back.
     */
    public AbstractVolRef getActionVolumeRef()
    {
        return m_SnapshotInfo.getSymbolReference();
    }


    // Refer to ActionProgressPanel for method description
    protected String getTimeToCompletionText( int percentComplete,
                                              int timeToCompletion )
    {
        Object[] arguments = new Object[2];

        // rollback pending
        if ( m_SnapshotInfo.getRollbackStatus().getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_PENDING )
        {
            arguments[0] = Integer.toString( percentComplete );
            arguments[1] = Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PENDING" );
            return MessageFormat.format( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_NO_PROGRESS" ), arguments );
        }
        // rollback paused
        else if ( m_SnapshotInfo.getRollbackStatus().getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_PAUSED )
        {
            arguments[0] = Integer.toString( percentComplete );
            arguments[1] = Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PAUSED" );
            return MessageFormat.format( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_NO_PROGRESS" ), arguments );
        }
        else if ( timeToCompletion < 0 )
        {
            return Resource.getString( "VOL_COPY_TIME_REMAINING_UNKNOWN" );
        }

        int minutes = timeToCompletion;
        arguments[0] = Integer.toString( percentComplete );
        arguments[1] = Integer.toString( minutes );

        if ( minutes == 0 )
        {
            return MessageFormat.format( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_TIME_REMAINING_LESS_THAN_ONE_MIN" ),
                                         arguments );
        }
        else
        {
            return MessageFormat.format( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_TIME_REMAINING" ), arguments );
        }
    }


    // Refer to ActionProgressPanel for method description
    protected void update()
    {

        String actionText = "";
        StorageArrayInfo arrayInfo = getStorageArrayInfo();

        // Get the latest version of the SnapshotVolumeInfo and use it
        // which has the current RollbackStatus.
        m_SnapshotInfo = arrayInfo.getSnapshotVolumeInfoFor( m_SnapshotInfo.getSnapshotRef() );

        // rollback in progress
        if ( m_SnapshotInfo.getRollbackStatus().getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_IN_PROGRESS )
        {
            actionText = Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PROGRESS" );
            activateActionProgress( actionText );
            addTimeToCompletion( "" );
            setVisible( true );
        }

    }


    // Refer to ActionProgressPanel for method description
    public boolean isActionPending()
    {
        StorageArrayInfo arrayInfo = getStorageArrayInfo();

        // Get the latest version of the SnapshotVolumeInfo and use it
        // which has the current RollbackStatus.
        m_SnapshotInfo = arrayInfo.getSnapshotVolumeInfoFor( m_SnapshotInfo.getSnapshotRef() );

        // rollback pending
        if ( m_SnapshotInfo.getRollbackStatus().getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_PENDING )
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Builds the progress bar panel
     */
    private void buildPanel()
    {
        addProgressBar();
        addNoteArea( "" );
        setVisible( false );
    }

}
