/*
 * Shows a titled progress bar and time-to-completion text for one mirror volume's synchronization.
 * The constructor records the mirror proxy and its base volume, then builds the panel. Each update
 * call re-reads both from the current array info and works out whether a synchronization action is
 * running. When that state changes, update activates the progress display on a start and notifies
 * every registered change listener. For a remote placeholder, updates are ignored unless the
 * remote mirror status is one of the two degraded states.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* This class provides a component which displays the progress of
* mirror volume synchronization.
* 
*/
public class MirrorSyncProgressPanel extends ActionProgressPanel
{
    //=========================================================================
    // Constants.                                                                        
    //-------------------------------------------------------------------------                                                                  
    private static final int MINUTES_PER_HOUR = 60;    
    
    //=========================================================================
    // Data members.                                                                        
    //-------------------------------------------------------------------------
    private MirrorProxyVolumeInfo m_MirrorVolumeInfo;
    /**
     * Base volume of the mirror proxy; update replaces it with the fresh VolumeInfo found by the
     * same volume reference.
     */
    private VolumeInfo m_Volume;
    
    /**
     * Makes update read the remote rather than the local mirror status and turns on the
     * degraded-status filter.
     */
    private boolean m_IsRemoteVolumePlaceholder;
    /**
     * Set in createProgressPanel and reused both as the border title and as the title passed to
     * activateActionProgress.
     */
    private String m_ActionTitle;
    /**
     * Last synchronizing state seen by update; listeners are told only when this value flips.
     */
    private boolean m_IsInProgress = false;
    private ArrayList<ChangeListener> m_ChangeListeners = new ArrayList<ChangeListener>();

    //=========================================================================
    // Constructor
    //-------------------------------------------------------------------------
    public MirrorSyncProgressPanel(Window parent, StorageArrayFacade array, MirrorProxyVolumeInfo mirrorVolume,
                                   boolean isRemoteVolumePlaceholder, boolean isPrimary, boolean progressBarOnly)
    {
        super(parent, array, progressBarOnly);
        m_MirrorVolumeInfo = mirrorVolume;
        m_Volume = (VolumeInfo)mirrorVolume.getBaseVolumeInfo();
        m_IsRemoteVolumePlaceholder = isRemoteVolumePlaceholder;
        createProgressPanel();                    
    }

    //=========================================================================
    // Public methods.                                                                        
    //-------------------------------------------------------------------------
    /** Adds a listener told when the synchronization in-progress state changes. */
    public void addChangeListener(ChangeListener changeListener)
    {
        m_ChangeListeners.add(changeListener);
    }

    public boolean isInProgress()
    {
        return m_IsInProgress;
    }

    public void update()
    {            
        StorageArrayInfo arrayInfo = getStorageArrayInfo();
        
        // If the volume or its mirror proxy is no longer found, update returns and leaves the
        // previous state and listeners untouched.
        VolumeInfo volume =
            arrayInfo.getVolumeInfoFor(m_Volume.getVolumeRef());
        if (volume == null)
        {
            return;
        }
        m_Volume = volume;
        
        MirrorProxyVolumeInfo mirrorVolume =
            arrayInfo.getMirrorProxyVolumeInfoFor(m_Volume);
        
        if (mirrorVolume == null)
        {
            return;
        }
        
        MirrorProxyStatus mirrorStatus;
        if (m_IsRemoteVolumePlaceholder)
        {
            mirrorStatus = mirrorVolume.getRemoteMirrorStatus();
        }
        else
        {
            mirrorStatus = mirrorVolume.getLocalMirrorStatus();
        }
       
        // The remote placeholder is only tracked while its mirror status is 7 or 8
        if (m_Volume == null ||
            (m_IsRemoteVolumePlaceholder &&
             mirrorStatus.getValue() != MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING &&
             mirrorStatus.getValue() != MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED))
        {
            return;
        }
        
        boolean isActionInProgress;
        // Only the synchronizing action counts as in progress; any other action counts as idle.
        if (mirrorVolume.getAction().getValue() == VolumeAction.VOL_ACTION_SYNCHRONIZING)
        {
            isActionInProgress = true;
        }
        else
        {
            isActionInProgress = false;
        }

        if (m_IsInProgress != isActionInProgress)
        {
            m_IsInProgress = isActionInProgress;
            // Progress is activated only when the state goes from idle to running; going from
            // running to idle just updates the flag and notifies listeners.
            if (isActionInProgress)
            {
                activateActionProgress(m_ActionTitle);
            }
            for (ChangeListener listener : m_ChangeListeners)
            {
                // Each listener gets a new ChangeEvent with this panel as its source and can read
                // the new state through isInProgress.
                listener.stateChanged(new ChangeEvent(this));
            }
        }
    }
    
    public AbstractVolRef getActionVolumeRef()
    {
        // The reference token is copied from the mirror proxy itself, so the returned reference
        // names the mirror proxy rather than the base volume.
        VolumeRef mirrorRef = new VolumeRef();
        
        mirrorRef.setRefToken(m_MirrorVolumeInfo.getReference().getRawRef());
        return mirrorRef;
    }
    
    //=========================================================================
    // Helper methods.                                                                        
    //-------------------------------------------------------------------------
    @Override
    protected String getTimeToCompletionText(int percentComplete, int timeToCompletion)
    {
        String text;
        Object[] arguments = new Object[2];

        // The completion text takes precedence, so at 100 percent any time value is ignored.
        if (percentComplete == 100)
        {
            text = Resource.getString("SYNC_COMPLETE");
        }
        else if (timeToCompletion <= 0)
        {
            // A zero or negative estimate is shown as unknown.
            text = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION_UNKNOWN");
        }
        else
        {
            // Time is in minutes.
            int hours = timeToCompletion / MINUTES_PER_HOUR;
            // Whole hours and leftover minutes: for example, 135 minutes gives 2 hours and 15
            // minutes.
            int minutes = timeToCompletion % MINUTES_PER_HOUR;

            arguments[0] = Integer.toString(hours);
            arguments[1] = Integer.toString(minutes);

            text = MessageFormat.format(Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION"), arguments);
        }

        return text;        
    }

    private void createProgressPanel()
    {
        m_ActionTitle = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE");
        
        Border border =
            BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), m_ActionTitle);
            
        setBorder(border);

        addProgressBar();
        // Until update sees a synchronization start, the time field shows the no-sync text.
        addTimeToCompletion(Resource.getString("NO_SYNC_IN_PROGRESS"));
        addNoteArea(Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_DESCRIPTION"));
        setProgressBarVisible(true);
        setVisible(true);            
    }

}
