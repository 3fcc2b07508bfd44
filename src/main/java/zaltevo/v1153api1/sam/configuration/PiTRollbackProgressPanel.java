package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.PITRollbackStatus;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * PiTRollbackProgressPanel
 *
 * A panel that displays a progress bar and status/time remaining message text
 * indicating the current state of PiT roll back operation.
 */

public class PiTRollbackProgressPanel extends ActionProgressPanel
{
  /**
   * The PiT Group on which rollback is being performed.
   */
  private PITGroupInfo m_PiTGroupInfo;

  /**
   * Constructor for the panel that presents rollback progress for a PiT Group.
   *
   * @param parent        the window which invoked this dialog
   * @param facade        handle to the storage array which owns the PiT
   *                      group on which the rollback action is being performed
   * @param pitInfo       handle to the PiT group info object for which the rollback
   *                      progress is requested.
   */

  public PiTRollbackProgressPanel( Window parent,
                                   StorageArrayFacade facade,
                                   PITGroupInfo pitInfo )
  {
    super( parent, facade, true );
    m_PiTGroupInfo = pitInfo;
    buildPanel();
  }

  public AbstractVolRef getActionVolumeRef()
  {
    return m_PiTGroupInfo.getPitGroupRef();
  }
  /**
   * Constructs and returns the time to completion message for the roll back
   * operation.
   *
   * @param percentComplete The percent completion for the roll back operation
   * @param timeToCompletion The time to completion for the roll back operation
   */
  @Override
  protected String getTimeToCompletionText( int percentComplete, int timeToCompletion )
  {
    Object[] arguments = new Object[2];

    if( m_PiTGroupInfo.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING )
    {
      arguments[0] = Integer.toString( percentComplete );
      arguments[1] = Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PENDING" );

      return( MessageFormat.format( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_NO_PROGRESS" ), arguments ) );
    }

    if( m_PiTGroupInfo.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED )
    {
      arguments[0] = Integer.toString( percentComplete );
      arguments[1] = Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PAUSED" );

      return( MessageFormat.format( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_NO_PROGRESS" ), arguments ) );
    }

    if( timeToCompletion < 0 )
    {
        return( Resource.getString( "VOL_COPY_TIME_REMAINING_UNKNOWN" ));
    }

     // If we are in progress and have a valid time to completion then
    // construct the complete message string and return it.

    int minutes = timeToCompletion;

    arguments[0] = Integer.toString( percentComplete );
    arguments[1] = Integer.toString( minutes );

    if( minutes == 0 )
    {
      return( MessageFormat.format(
                 Resource.getString( "SNAPSHOT_VOL_ROLLBACK_TIME_REMAINING_LESS_THAN_ONE_MIN" ),
                 arguments ) );
    }
    else
    {
      return( MessageFormat.format( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_TIME_REMAINING" ), arguments ) );
    }
  }

  /**
   * Updates the status message text to indicate the new status and the time
   * remaining message to indicate that progress is unknown. Shows the status
   * panel when the roll back operation is in progress or paused.
   */
  protected void update()
  {
    String actionText = "";
    StorageArrayInfo arrayInfo = getStorageArrayInfo();
    m_PiTGroupInfo = arrayInfo.getPITGroupInfoFor( m_PiTGroupInfo.getPitGroupRef() );

    // If a rollback is in progress (status 2), activate the panel with the
    // appropriate message and clear the time to completion text.
    if( m_PiTGroupInfo.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS )
    {
      actionText = Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PROGRESS" );
      activateActionProgress( actionText );
      addTimeToCompletion( "" );
      setVisible( true );
    }
    else if( m_PiTGroupInfo.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED )
    {
      actionText = Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PAUSED" );
      activateActionProgress( actionText );
      addTimeToCompletion( "" );
      setVisible( true );
    }
  }
  @Override
  public boolean isActionPending()
  {
    StorageArrayInfo arrayInfo = getStorageArrayInfo();
    m_PiTGroupInfo = arrayInfo.getPITGroupInfoFor( m_PiTGroupInfo.getPitGroupRef() );
    if( m_PiTGroupInfo.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING )
    {
      return true;
    }
    return false;
  }

  /**
   * Builds the PiT roll back progress panel.
   */

  private void buildPanel()
  {
    addProgressBar();
    addNoteArea( "" );
    setVisible( false );
  }
}
