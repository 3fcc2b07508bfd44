/*
 * Shows a titled progress panel for the synchronization of one mirror volume and tracks whether a
 * synchronization action is running on it. Both constructors store the mirror info and its base
 * volume, build the border, progress bar, time-to-completion text and note, then call update once.
 * Each update looks the volume and its mirror info up again in the array's info, picks the remote
 * or local mirror status, and tests the mirror's action code. When the in-progress flag flips,
 * update starts the progress display (only on start) and notifies the registered ChangeListeners
 * in the order they were added.
 */
package zaltevo.v1080api06.sam.configuration;

import zaltevo.v1080api06.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.symbol.AbstractVolRef;
import zaltevo.v1080api06.symbol.MirrorProxyStatus;
import zaltevo.v1080api06.symbol.VolumeRef;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MirrorSyncProgressPanel extends ActionProgressPanel
{
	/**
	 * Divisor that splits the remaining minutes into whole hours and leftover minutes.
	 */
	private static final int MINUTES_PER_HOUR = 60;
	
	private MirrorProxyVolumeInfo m_MirrorVolumeInfo;
	/**
	 * Base volume of the mirror; update replaces it with the array's current VolumeInfo for the
	 * same reference.
	 */
	private VolumeInfo m_Volume;
	/**
	 * When true, update reads the remote mirror status and goes on only for the two status values
	 * it accepts; otherwise it reads the local status.
	 */
	private boolean m_IsRemoteVolumePlaceholder;
	/**
	 * Shared by the border and activateActionProgress, so it must be set in createProgressPanel
	 * before update first runs.
	 */
	private String m_ActionTitle;

	/**
	 * Last state seen by update; listeners hear only about changes of this value.
	 */
	private boolean m_IsInProgress = false;
	/**
	 * Created on the first addChangeListener, so null means nobody is listening.
	 */
	private ArrayList m_ChangeListeners = null;

	MirrorSyncProgressPanel( DialogPanel dialogPanel, StorageArrayFacade array,
	                         MirrorProxyVolumeInfo mirrorVolumeInfo, boolean isRemoteVolumePlaceholder,
	                         boolean isPrimary )
	{
		super( dialogPanel, array );
		
		m_MirrorVolumeInfo = mirrorVolumeInfo;
		m_Volume = (VolumeInfo)mirrorVolumeInfo.getBaseVolumeInfo();
		m_IsRemoteVolumePlaceholder = isRemoteVolumePlaceholder;
		
		// createProgressPanel must come before update, because update passes m_ActionTitle to
		// activateActionProgress.
		createProgressPanel();
		update();
	}

	public MirrorSyncProgressPanel( Window parentWindow, StorageArrayFacade array, MirrorProxyVolumeInfo mirrorVolumeInfo,
	                                boolean isRemoteVolumePlaceholder, boolean isPrimary, boolean forMultipleSelection )
	{
		super( parentWindow, array, forMultipleSelection );
		
		m_MirrorVolumeInfo = mirrorVolumeInfo;
		m_Volume = (VolumeInfo)mirrorVolumeInfo.getBaseVolumeInfo();
		m_IsRemoteVolumePlaceholder = isRemoteVolumePlaceholder;
		
		createProgressPanel();
		update();
	}

	/**
	 * Add a {@link ChangeListener} to receive notification when the
	 * synchronization in-progress state changes.
	 * @param changeListener
	 */
	public void addChangeListener(ChangeListener changeListener)
	{
		if( m_ChangeListeners == null )
			m_ChangeListeners = new ArrayList();
		// The list keeps duplicates, so a listener added twice is notified twice per change.
		m_ChangeListeners.add(changeListener);
	}
	
	public boolean isInProgress()
	{
		return m_IsInProgress;
	}

	/**
	 * Refreshes the in-progress state from the storage array.
	 */
	public void update()
	{
		StorageArrayInfo arrayInfo = getStorageArrayInfo();
		// Looking the volume up by reference picks up refreshed data; if the array no longer knows
		// it, the state stays as it was.
		VolumeInfo volume = arrayInfo.getVolumeInfoFor(m_Volume.getVolumeRef());
		if (volume == null)
			return;
		m_Volume = volume;
		// Without mirror info there is no status to read, so the state is left unchanged.
		MirrorProxyVolumeInfo mirrorInfo = arrayInfo.getMirrorProxyVolumeInfoFor(m_Volume);
		if (mirrorInfo==null)
			return;
		MirrorProxyStatus status;
		if (m_IsRemoteVolumePlaceholder)
			status = mirrorInfo.getRemoteMirrorStatus();
		else
			status = mirrorInfo.getLocalMirrorStatus();
		//For a remote placeholder, only track progress when the remote status is 7 or 8.
		if( (m_Volume == null) ||
		    (m_IsRemoteVolumePlaceholder && 
			 ((status.getValue() != 7) &&
				(status.getValue() != 8))) )
		{
			return;
		}
		
		boolean isInProgress = false;
		// Only action code 14 counts as in progress; any other code counts as idle, so a change
		// from 14 to another code turns the flag false.
		if ( mirrorInfo.getAction().getValue() == 14 )
			isInProgress = true;
		
		// Work happens only on a transition, so repeated updates with the same action fire no
		// events.
		if ( m_IsInProgress != isInProgress )
		{
			m_IsInProgress = isInProgress;
			if ( m_IsInProgress )
			{
				// The base class progress display is started only on the idle-to-running
				// transition; ending is not signalled to it here.
				activateActionProgress(m_ActionTitle);
			}
			// Listeners hear both transitions; MirrorVolumeProperties rebuilds its mirror tab when
			// progress ends.
			fireChangeEvent();
		}
	}

	public AbstractVolRef getActionVolumeRef()
	{
		// A new VolumeRef carries the mirror proxy's raw reference token, so the action is tracked
		// on the mirror proxy, not on the base volume.
		VolumeRef volRef = new VolumeRef();
		volRef.setRefToken(m_MirrorVolumeInfo.getReference().getRawRef());
		return volRef;
	}

	/**
	 * Overrides {@link ActionProgressPanel#getTimeToCompletionText} to customize the message for
	 * this {@link MirrorSyncProgressPanel}.
	 * 
	 * @param percentComplete The percent complete to use in formatting the message.
	 * @param minutesToCompletionRemaining the number of minutes to completion of the active action.
	 *                                                                                      
	 * @return The formatted time to completion message.
	 */
	protected String getTimeToCompletionText( int percentComplete, int minutesToCompletionRemaining )
	{
		String timeToCompletionText;
		Object[] args = new Object[2];
		
		// At 100 percent the completion text is shown whatever the minute count says.
		if (percentComplete==100)
		{
			timeToCompletionText = Resource.getString("SYNC_COMPLETE");	
		}
		else
		{
			// Zero or negative minutes mean no estimate, so the unknown text is used.
			if (minutesToCompletionRemaining <= 0)
			{
				timeToCompletionText = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION_UNKNOWN");
			}
			else
			{
				// For example 135 minutes gives 2 hours and 15 minutes; both go in as strings, so
				// MessageFormat applies no number formatting.
				int hoursToCompletion = minutesToCompletionRemaining / MINUTES_PER_HOUR;
				int minutesToCompletion = minutesToCompletionRemaining % MINUTES_PER_HOUR;
				args[0] = Integer.toString(hoursToCompletion);
				args[1] = Integer.toString(minutesToCompletion);
				timeToCompletionText = MessageFormat.format(Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION"), args);
			}
		}
		
		return timeToCompletionText;
	}
	
	private void createProgressPanel()
	{
		Border etched = BorderFactory.createEtchedBorder();

		m_ActionTitle = Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE");
		Border titledBorder = BorderFactory.createTitledBorder(etched,m_ActionTitle);
		setBorder(titledBorder);

		// The time text starts as the no-sync message until the base class replaces it.
		addProgressBar();
		addTimeToCompletion(Resource.getString("NO_SYNC_IN_PROGRESS"));
		addNoteArea(Resource.getString("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_DESCRIPTION"));

		setProgressBarVisible(true);

		setVisible(true);
	}
	
	private void fireChangeEvent()
	{
		if( m_ChangeListeners != null )
		{
			// One event, with this panel as source, is shared by all listeners, called in the
			// order they were added.
			ChangeEvent changeEvent = new ChangeEvent(this);
			for( int ii = 0; ii < m_ChangeListeners.size(); ii++ )
				((ChangeListener)m_ChangeListeners.get(ii)).stateChanged(changeEvent);
		}
	}
}
