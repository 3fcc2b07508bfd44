package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.symbol.AbstractVolRef;

import java.awt.Window;
import java.text.MessageFormat;

/*
 * Panel that displays the progress of an PiT Rollback Task.
 */
public class PiTRollbackProgressPanel extends ActionProgressPanel
{

    /** PiT group being monitored */
    private PITGroupInfo m_PiTGroupInfo;


    /**
     * Constructor.
     *
     * @param parent
     *            Parent of the panel.
     *
     * @param facade
     *            The storage array facade.
     *
     * @param pitGroupInfo
     *            The PiTGroup object to monitor.
     *
     */
    public PiTRollbackProgressPanel( Window parent, StorageArrayFacade facade, PITGroupInfo pitGroupInfo)
    {
        super( parent, facade, true);

        // Save parameters.
        m_PiTGroupInfo = pitGroupInfo;

        // Build the panel.
        buildPanel();
    }

    /**
    * Returns the volume object that is being modified by the task.
    *
    * @return the volume object that is being modified.
    */
    @Override
    public AbstractVolRef getActionVolumeRef()
    {
        return m_PiTGroupInfo.getPitGroupRef();
    }

    /**
     * Builds the text shown in the row below the progress bar for a PiT Rollback operation.
     * A pending or paused rollback shows its state instead of the time remaining.
     *
     * @param percentComplete
     *            A value between 0-100 indicating the percent of completion an action has
     *            progressed.
     * @param timeRemainingMins
     *            An integer value representing the amount of time in minutes remaining in
     *            the task, negative if unknown
     * @return the time remaining text string.
     */
    @Override
    protected String getTimeToCompletionText( int percentComplete,
                                              int timeRemainingMins )
    {
        String returnText= "";

        Object[] args = new Object[2];
        if ( m_PiTGroupInfo.getRollbackStatus().getValue() == 3)
        {
            args[0] = Integer.toString( percentComplete );
            args[1] = Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PENDING" );
            returnText = MessageFormat.format(
                             Resource.getString( "SNAPSHOT_VOL_ROLLBACK_NO_PROGRESS"),
                             args );
        }
        else if ( m_PiTGroupInfo.getRollbackStatus().getValue() == 4)
        {
            args[0] = Integer.toString( percentComplete );
            args[1] = Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PAUSED" );
            returnText = MessageFormat.format(
                             Resource.getString( "SNAPSHOT_VOL_ROLLBACK_NO_PROGRESS"),
                             args );
        }
        else
        {
            if ( timeRemainingMins < 0 )
            {
                returnText = Resource.getString( "VOL_COPY_TIME_REMAINING_UNKNOWN" );
            }
            else
            {
                int  minsLeft = timeRemainingMins;
                args[0] = Integer.toString( percentComplete );
                args[1] = Integer.toString( minsLeft );

                if ( minsLeft == 0 )
                {
                    returnText =
                        MessageFormat.format(
                                Resource
                                        .getString( "SNAPSHOT_VOL_ROLLBACK_TIME_REMAINING_LESS_THAN_ONE_MIN" ),
                                args );
                }
                else
                {
                    returnText = MessageFormat.format(
                                     Resource.getString( "SNAPSHOT_VOL_ROLLBACK_TIME_REMAINING" ),
                                     args );
                }
            }
        }
        return returnText;
    }

    /**
     * Updates the attributes of the panel.
     */
    @Override
    protected void update()
    {
        String imText = "";

        // Update the PiT group information.
        m_PiTGroupInfo =
                getStorageArrayInfo().getPITGroupInfoFor(m_PiTGroupInfo.getPitGroupRef());

        // Update the progress.
        if(m_PiTGroupInfo.getRollbackStatus().getValue() == 2)
        {
            activateActionProgress( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PROGRESS" ) );
            addTimeToCompletion(imText);
            setVisible( true );
        }
        else if (m_PiTGroupInfo.getRollbackStatus().getValue() == 4)
        {
            activateActionProgress( Resource.getString( "SNAPSHOT_VOL_ROLLBACK_PAUSED" ) );
            addTimeToCompletion(imText);
            setVisible( true );
        }
    }

    /**************************************************************************
     * Indicates if the rollback is pending.
     *
     * @return boolean indicating if the rollback is pending.
     *************************************************************************/
    @Override
    public boolean isActionPending()
    {
        // Refresh the PiT group information.
        m_PiTGroupInfo = getStorageArrayInfo().getPITGroupInfoFor(m_PiTGroupInfo.getPitGroupRef());

        if (m_PiTGroupInfo.getRollbackStatus().getValue() == 3)
        {
            return true;
        }

        return false;
    }


    /**
     * Builds this panel.
     */
    private void buildPanel()
    {
        addProgressBar();
        addNoteArea("");

        // Make the panel invisible until progress is being updated.
        setVisible( false );
    }
}
