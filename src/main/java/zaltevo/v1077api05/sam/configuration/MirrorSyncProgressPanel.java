/*
 * Shows synchronization progress for one mirror proxy volume in a titled progress panel and tells
 * listeners when the in-progress state changes. Both constructors store the proxy and its base
 * volume, build the progress widgets, then call update. Each update re-reads the volume and its
 * mirror proxy from the array info and chooses the local or remote mirror status. When the
 * in-progress flag flips, it activates the progress display if needed and fires a ChangeEvent.
 * getTimeToCompletionText turns remaining minutes into an hours-and-minutes message.
 */
package zaltevo.v1077api05.sam.configuration;

import zaltevo.v1077api05.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.jal.VolumeInfo;
import zaltevo.v1077api05.shared.wizard.DialogPanel;
import zaltevo.v1077api05.symbol.AbstractVolRef;
import zaltevo.v1077api05.symbol.MirrorProxyStatus;
import zaltevo.v1077api05.symbol.VolumeRef;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MirrorSyncProgressPanel extends ActionProgressPanel
{
	private static final int MINUTES_PER_HOUR = 60;

	private MirrorProxyVolumeInfo m_MirrorVolumeInfo;
	private VolumeInfo m_Volume;
	/**
	 * Selects whether update reads the remote or the local mirror status; for a remote placeholder
	 * it also limits which statuses update goes on to process.
	 */
	private boolean m_IsRemoteVolumePlaceholder;
	/**
	 * Set in createProgressPanel and reused as the title when update activates progress, so
	 * createProgressPanel must run before the first update.
	 */
	private String m_ActionTitle;
        /**
         * Starts false, so the first update fires an event only if synchronization is already in
         * progress.
         */
        private boolean m_IsInProgress = false;
        
        // List of synchronize change listeners
        private ArrayList m_ChangeListeners = null;

	// ///
	// ///
	// Public Functions
	// ///
	// ///   
	MirrorSyncProgressPanel( DialogPanel i_dialog, StorageArrayFacade i_array,
	                         MirrorProxyVolumeInfo i_mirrorProxyVolume,
		                 boolean i_isRemoteVolumePlaceholder, boolean i_isVisible )
	{
		super( i_dialog, i_array );

		m_MirrorVolumeInfo = i_mirrorProxyVolume;
		m_Volume = (VolumeInfo) i_mirrorProxyVolume.getBaseVolumeInfo();
		m_IsRemoteVolumePlaceholder = i_isRemoteVolumePlaceholder;

		// Building the panel first sets m_ActionTitle, which update needs if synchronization is
		// already running.
		createProgressPanel();
		update();
		
	}

	public MirrorSyncProgressPanel( Window i_wind, StorageArrayFacade i_array, 
			                MirrorProxyVolumeInfo i_mirrorProxyVolume, 
					boolean i_isRemoteVolumePlaceholder, 
					boolean i_isVisible, boolean i_isDialog )
	{
		super( i_wind, i_array, i_isDialog );

		m_MirrorVolumeInfo = i_mirrorProxyVolume;
		m_Volume = (VolumeInfo) i_mirrorProxyVolume.getBaseVolumeInfo();
		m_IsRemoteVolumePlaceholder = i_isRemoteVolumePlaceholder;

		createProgressPanel();
		update();
	}
        
        /**
         * Add a change listener.
         */
        public void addChangeListener(ChangeListener listener)
        {
            // The listener list is created on first use; a listener added twice is called twice.
            if(m_ChangeListeners  == null){
                m_ChangeListeners = new ArrayList();
            }
            m_ChangeListeners.add(listener);
        }
        
        /**
         * Returns true if synchronize is in progress otherwise false.
         */
        public boolean isInProgress()
        {
            return m_IsInProgress;
        }
        
	@Override
	public void update()
	{
		StorageArrayInfo arrayInfo = getStorageArrayInfo();
		// The volume is looked up again by reference; if the array info no longer has it, update
		// returns and the panel keeps its previous state.
		VolumeInfo volume = arrayInfo.getVolumeInfoFor( m_Volume.getVolumeRef() );
		if (volume == null)
		{
			return;
		}
		// The fresh VolumeInfo replaces the stored one, so the next update looks up the latest
		// copy.
		m_Volume = volume;

		MirrorProxyVolumeInfo mirrorVolumeInfo = arrayInfo.getMirrorProxyVolumeInfoFor( m_Volume );
		if (mirrorVolumeInfo == null)
		{
			return;
		}
		MirrorProxyStatus status = null;
		if (m_IsRemoteVolumePlaceholder)
		{
			status = mirrorVolumeInfo.getRemoteMirrorStatus();
		}
		else
		{
			status = mirrorVolumeInfo.getLocalMirrorStatus();
		}

		// a remote placeholder is only tracked while synchronizing (7) or synchronizing out of sync (8)
		if ( (m_Volume == null) ||
		     (m_IsRemoteVolumePlaceholder && 
		      (status.getValue() != 7 && 
		      status.getValue() != 8)) )
		{
			return;
		}
		
                // An action value of 14 counts as in progress; any other value counts as not in
                // progress.
                boolean inProgress = (mirrorVolumeInfo.getAction().getValue() == 14) ? true : false;
                if(m_IsInProgress != inProgress){ // there is a change
                    m_IsInProgress = inProgress; // update state
                    if(inProgress == true){ // activate progress if in progress
                        activateActionProgress( m_ActionTitle );
                    }
                    
                    // fire change event
                    fireChangeEvent();
                }
	}

	@Override
	public AbstractVolRef getActionVolumeRef()
	{
		// The returned reference carries the mirror proxy's raw token rather than the base
		// volume's.
		VolumeRef volRef = new VolumeRef();
		volRef.setRefToken(m_MirrorVolumeInfo.getReference().getRawRef());
		return volRef;
	}

	// ///
	// ///
	// Protected Functions
	// ///
	// ///
	@Override
	protected String getTimeToCompletionText( int i_progress,
	                                          int i_timeToCompleteInMinutes )
	{
		String timeToCompletionText = null;
		Object[] arguments = new Object[2];
		// Progress of 100 takes precedence over any minute count; after that, zero or negative
		// minutes give the unknown-time text.
		if (i_progress == 100)
			timeToCompletionText = Resource.getString("SYNC_COMPLETE");
		else if (i_timeToCompleteInMinutes <= 0)
			timeToCompletionText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION_UNKNOWN");
		else
		{
			// For example 135 minutes gives 2 hours and 15 minutes, passed to the message pattern
			// as the strings "2" and "15".
			int hours = i_timeToCompleteInMinutes / MINUTES_PER_HOUR;
			int minutes = i_timeToCompleteInMinutes % MINUTES_PER_HOUR;

			arguments[0] = Integer.toString(hours);
			arguments[1] = Integer.toString(minutes);
			timeToCompletionText = MessageFormat.format(Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION"),
			                                            arguments);
		}

		return timeToCompletionText;
	}

	// ///
	// ///
	// Private Functions
	// ///
	// ///
	private void createProgressPanel()
	{
		m_ActionTitle = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE");
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), m_ActionTitle));

		addProgressBar();
		addTimeToCompletion(Resource.getString("NO_SYNC_IN_PROGRESS"));
		addNoteArea(Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_DESCRIPTION"));

		setProgressBarVisible(true);
		this.setVisible(true);
	}
        
        // Function will fire state change - each of the ChangeListeners will be called
	private void fireChangeEvent(){
            // With no listener registered nothing happens; otherwise listeners run in registration
            // order on the calling thread and share one event object.
            if(m_ChangeListeners != null){
                ChangeEvent e = new ChangeEvent(this);
                for(int i=0; i < m_ChangeListeners.size();i++){
                    ((ChangeListener)m_ChangeListeners.get(i)).stateChanged(e);
                }
            }
        }
}
