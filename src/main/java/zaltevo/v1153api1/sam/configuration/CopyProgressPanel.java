package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * Panel which shows progress and time remaining for Volume Copy's
 *
 */
public class CopyProgressPanel
    extends ActionProgressPanel
{
    private static final int MINUTES_PER_HOUR = 60;
    
    private VolumeCopyInfo m_VolumeCopyInfo;
    
    /**
    * Constructor for Volume Copy, showing progress and time remaining.
    * @param parent the dialog in which the panel is being created in.
    * @param array management interface of the volume copy
    * @param volume the volume copy pair info the progress panel should listen to
    */
    public CopyProgressPanel ( Window parent,
        StorageArrayFacade array,
        VolumeCopyInfo volume )
    {
        this( parent, array, volume, false );
    }
   
    /**
     * Constructor for Volume Copy.
     * @param parent the dialog in which this panel is being created in.
     * @param array management interface of the volume copy
     * @param volume the volcopy the panel should listen to
     * @param progressOnly a boolean indicating in which mode the progress panel
     *        should be displayed, Progress Only mode or Progress and Time Remaining.
     *        (true = Progress Only, false = Progress and Time Remaining) 
     */
    public CopyProgressPanel ( Window parent,
        StorageArrayFacade array,
        VolumeCopyInfo volume,
        boolean progressOnly )
    {
        super(parent, array, progressOnly);
        m_VolumeCopyInfo = volume;
        buildPanel();
    }

    /*
     * Builds the panel
     */
    public void buildPanel()
    {
        addProgressBar();
        addNoteArea( Resource.getString( "VOL_COPY_NOTE" ) );

        setVisible( false );   
        
    }

    /**
     * Return the ref for the volume copy.
     */
    public AbstractVolRef getActionVolumeRef()
    {
        return m_VolumeCopyInfo.getVolcopyRef();
    }
    
    /**
     * update the panel since information has changed
     */
    protected void update()
    {
        String actionText = "";
        StorageArrayInfo arrayInfo = getStorageArrayInfo();
        
        m_VolumeCopyInfo = 
            arrayInfo.getVolumeCopyInfoFor( m_VolumeCopyInfo.getVolcopyRef() );
        
        // display this panel only while the volume copy is in progress
        if ( m_VolumeCopyInfo.getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS )
        {
            actionText = Resource.getString( "VOL_COPY_COPY_PROGRESS" );
            activateActionProgress(actionText);
            addTimeToCompletion( "" );
            setVisible( true );
        }
    }
    
    /**
     * Gets the time to completion message for the volume copy
     *
     * @param percentDone the percent complete of the volume copy
     * @param estTimeRemaining the estimated time remaining until completion, in minutes
     * @return the message to display
     */
    protected String getTimeToCompletionText( int percentDone, int estTimeRemaining )
    {
        Object args[] = new Object[2];
        
        if(estTimeRemaining < 0)
        {
             return Resource.getString( "VOL_COPY_TIME_REMAINING_UNKNOWN");
        }
        else
        {
             int displayHours, displayMinutes;
             displayHours = estTimeRemaining / MINUTES_PER_HOUR;
             displayMinutes = estTimeRemaining % MINUTES_PER_HOUR;
             args[0] = Integer.toString(displayHours); 
             args[1] = Integer.toString(displayMinutes);
             return MessageFormat.format(
                         Resource.getString( "VOL_COPY_TIME_REMAINING" ), args); 
        }
    }
}
