/*
 * Shows the progress of a snapshot volume rollback in a panel that starts hidden, holding a
 * progress bar and an empty note area. Both update and isActionPending replace the held snapshot
 * info with a fresh lookup through its snapshot reference. As a result, the status tests and the
 * time text read the latest rollback status. The panel is made visible only when that status is 1.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.symbol.AbstractVolRef;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * Manages the progress shown during a snapshot volume rollback.
 */
public class RollbackProgressPanel extends ActionProgressPanel
{
    /**
     * After a refresh this holds the looked-up object rather than the one passed to the
     * constructor.
     */
    private SnapshotVolumeInfo m_SnapshotInfo;

    public RollbackProgressPanel( Window owner, StorageArrayFacade storageArrayFacade, SnapshotVolumeInfo snapShotInfo )
    {
        super( owner, storageArrayFacade, true );
        m_SnapshotInfo = snapShotInfo;
        // Runs after the field is set and leaves the panel hidden until update sees status 1.
        buildPanel( );
    }

    public AbstractVolRef getActionVolumeRef( )
    {
        return m_SnapshotInfo.getSymbolReference( );
    }

    /**
     * When the status is neither 2 nor 3, a negative minute count gives the unknown text and zero
     * gives the under-one-minute text. For example, 40 percent with 5 minutes fills the arguments
     * "40" and "5" into the time-remaining pattern.
     */
    protected String getTimeToCompletionText( int percentComplete, int minutesRemaining )
    {
        Object[] messageArgs = new Object[2];

        // Rollback status 2 (pending): report no progress.
        if ( m_SnapshotInfo.getRollbackStatus( ).getValue( ) == 2 )
        {
            messageArgs[0] = Integer.toString( percentComplete );
            messageArgs[1] = Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PENDING" );
            return MessageFormat.format( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_NO_PROGRESS" ), messageArgs );
        }
        // Rollback status 3 (paused): report no progress.
        else if ( m_SnapshotInfo.getRollbackStatus( ).getValue( ) == 3 )
        {
            messageArgs[0] = Integer.toString( percentComplete );
            messageArgs[1] = Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PAUSED" );
            return MessageFormat.format( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_NO_PROGRESS" ), messageArgs );
        }

        if ( minutesRemaining < 0 )
            return Resource.getString( "VOL_COPY_TIME_REMAINING_UNKNOWN" );
        int rounded = minutesRemaining;

        messageArgs[0] = Integer.toString( percentComplete );
        messageArgs[1] = Integer.toString( rounded );
        if ( rounded == 0 )
        {
            return MessageFormat.format( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_TIME_REMAINING_LESS_THAN_ONE_MIN" ), messageArgs );
        }
        else
        {
            return MessageFormat.format( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_TIME_REMAINING" ), messageArgs );
        }

    }

    protected void update( )
    {
        String timeRemaining = "";
        // Must run before the status test, or the check would read the status from the previous
        // lookup.
        m_SnapshotInfo = getStorageArrayInfo( ).getSnapshotVolumeInfoFor( m_SnapshotInfo.getSnapshotRef( ) );
        // Rollback status 1: in progress
        if ( m_SnapshotInfo.getRollbackStatus( ).getValue( ) == 1 )
        {
            activateActionProgress( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PROGRESS" ) );
            addTimeToCompletion( "" );  // initial update
            // When the status is not 1 nothing changes here, so a hidden panel stays hidden.
            setVisible( true );
        }
    }

    public boolean isActionPending()
    {
        // This refresh also replaces the field that getTimeToCompletionText reads.
        m_SnapshotInfo = getStorageArrayInfo( ).getSnapshotVolumeInfoFor( m_SnapshotInfo.getSnapshotRef( ) );

        // Rollback status 2 (pending): nothing may be done while pending.
        if ( m_SnapshotInfo.getRollbackStatus( ).getValue( ) == 2 )
        {
            return true;
        }
        return false;
    }
    
    private void buildPanel( )
    {
        addProgressBar( );
        addNoteArea( "" );
        setVisible( false );
    }
}
