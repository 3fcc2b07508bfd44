/*
 * Builds the properties dialog for a mirrored volume: a base tab with the volume report, or a
 * remote secondary report for a remote placeholder; a mirror tab with role, status and detail
 * reports and the synchronization progress panel; and, for local volumes, a copy tab when copies
 * exist. The dialog listens both to its MirrorSyncProgressPanel and to the tabbed pane. The first
 * time the mirror tab is selected, a MirrorReportGenerator task reads the unsynchronized
 * percentage from the array, then rebuilds the tab whether that succeeds or fails. When
 * synchronization stops, the tab is rebuilt at once if shown, or marked so the next selection
 * starts a new task. m_PercentageUnsynchronized is written by that task and read by
 * createMirrorPanel.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.MirrorProfile;
import zaltevo.v1153api1.sam.profile.VolumeProfile;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MirrorVolumeProperties extends ParentVolumeProperties implements ChangeListener
{
	/**
	 * Array facade used by the reports, both progress panels and the background task.
	 */
	private StorageArrayFacade m_Array;

	private MirrorProxyVolumeInfo m_MirrorVolumeInfo;
	private VolumeInfo m_Volume;
	/**
	 * Passed on to the synchronization progress panel.
	 */
	private boolean m_IsPrimary;
	private boolean m_IsRemoteVolumePlaceholder;
	
	/**
	 * Index returned by addTabbedPane; used both to replace the mirror tab and to recognise when
	 * it is selected.
	 */
	private int m_MirrorTabIndex;
	/**
	 * False means the next selection of the mirror tab starts a new background task.
	 */
	private boolean m_IsMirrorTabInitialized = false;
	
	private VolumeActionProgressPanel m_ProgressPanel;
	private MirrorSyncProgressPanel m_MirrorSyncProgressPanel;
	
	/**
	 * Percentage of the volume still unsynchronized, 0 until the task sets it; only values from 1
	 * to 99 are put in the status report.
	 */
	private int m_PercentageUnsynchronized;

	public MirrorVolumeProperties( Window parentWindow, StorageArrayFacade array,
	                               MirrorProxyVolumeInfo mirrorVolumeInfo, HelpBroker helpBroker,
	                               boolean isRemoteVolumePlaceholder )
	{
		super(parentWindow, helpBroker);
		
		m_Array = array;
		m_MirrorVolumeInfo = mirrorVolumeInfo;
		m_Volume = (VolumeInfo)mirrorVolumeInfo.getBaseVolumeInfo();

		m_IsRemoteVolumePlaceholder = isRemoteVolumePlaceholder;

		//Role 0 marks the primary volume.
		VolumeInfo volumeInfo = m_Array.getStorageArrayInfo().getVolumeInfoFor(m_Volume.getVolumeRef());
		if (volumeInfo.getVolumeRole().hasRole(0))
			m_IsPrimary = true;
		else
			m_IsPrimary = false;

		setTitle(Resource.getString("MIRROR_VOLUME_PROPERTIES_DIALOG_TITLE"));
		
		// The base panel must be filled before the first tab is added, because addTabbedPane puts
		// it at index 0, so the mirror tab gets index 1; setContent comes last because it sizes
		// the dialog from all tabs.
		buildBasePanel();
		buildMirrorPanel();

		// A remote placeholder never gets a copy tab.
		if ( ! isRemoteVolumePlaceholder )
			buildCopyPanel(array, m_Volume.getVolumeRef(), m_Volume);
		
		setHelpFile("volume_properties");
		setContent();
	}

	/**
	 * For a mirror with no local base volume: it is treated as a non-primary remote placeholder,
	 * so the base tab shows the remote secondary report and no copy tab is built.
	 */
	public MirrorVolumeProperties( Window parentWindow, StorageArrayFacade array,
	                               MirrorProxyVolumeInfo mirrorVolumeInfo, HelpBroker helpBroker )
	{
		super(parentWindow, helpBroker);
		
		m_Array = array;
		m_MirrorVolumeInfo = mirrorVolumeInfo;

		m_Volume = null;
		m_IsRemoteVolumePlaceholder = true;
		m_IsPrimary = false;

		setTitle(Resource.getString("MIRROR_VOLUME_PROPERTIES_DIALOG_TITLE"));
		
		buildBasePanel();
		buildMirrorPanel();

		setHelpFile("volume_properties");
		setContent();
	}
	
	/**
	 * Handles changes of the synchronization progress panel and of the tab selection.
	 * When synchronization is no longer in progress, the mirror panel is rebuilt if its
	 * tab is selected, otherwise it is marked for rebuilding.  When the mirror tab is
	 * selected and not yet initialized, a background task rebuilds it.
	 */
	public void stateChanged(ChangeEvent changeEvent)
	{
		Object source = changeEvent.getSource();
		
		// The source is compared by identity with the progress panel; anything else is checked as
		// a tab change.
		if( source == m_MirrorSyncProgressPanel )
		{
			if( ! m_MirrorSyncProgressPanel.isInProgress() )
			{
				// A shown mirror tab is rebuilt with fresh reports now; a hidden one is marked so
				// its next selection runs the task again.
				if( isTabIndexSelected(m_MirrorTabIndex) )
					replaceTabbedPane(m_MirrorTabIndex, createMirrorPanel());
				else
					m_IsMirrorTabInitialized = false;
			}
		}
		else if( (source instanceof JTabbedPane) && (((JTabbedPane)changeEvent.getSource()).getSelectedIndex() == m_MirrorTabIndex) )
		{
			if( ! m_IsMirrorTabInitialized )
			{
				// The flag is set before the task starts, so further tab changes while it runs
				// start no second task.
				m_IsMirrorTabInitialized = true;
				
				//Start the background task to get the unsynchronized percentage.
				MirrorReportGenerator mirrorReportGenerator = new MirrorReportGenerator(getParentWindow());
				mirrorReportGenerator.start();
			}
		}
	}
	
	private void buildBasePanel()
	{
		HTMLDocumentWrapper doc = new HTMLDocumentWrapper(); 
		StorageArrayInfo arrayInfo = m_Array.getStorageArrayInfo();
		
		if ( ! m_IsRemoteVolumePlaceholder )
		{
			// A local volume gets its report plus a VolumeActionProgressPanel below it, which the
			// base class also counts when sizing.
			VolumeProfile volumeProfile = new VolumeProfile(m_Array);
			volumeProfile.addVolumeReportFor(doc, m_Volume, true);
			setBaseProperties(doc.getEditorPane());

			m_ProgressPanel = new VolumeActionProgressPanel( getParentWindow(), m_Array, m_Volume);
			setProgressPanel(m_ProgressPanel);				
		}
		else
		{
			MirrorProfile mirrorProfile = new MirrorProfile(m_Array);
			mirrorProfile.addRemoteSecondaryReportFor(doc, m_MirrorVolumeInfo);
			setBaseProperties(doc.getEditorPane());
		}
	}

	private void buildMirrorPanel()
	{
		// Made before createMirrorPanel so the panel is placed in the tab; this dialog registers
		// as listener so stateChanged sees its transitions.
		m_MirrorSyncProgressPanel = new MirrorSyncProgressPanel(getParentWindow(), m_Array, m_MirrorVolumeInfo,
		                                                        m_IsRemoteVolumePlaceholder, m_IsPrimary, false);
		m_MirrorSyncProgressPanel.addChangeListener(this);
		
		m_MirrorTabIndex = addTabbedPane(Resource.getString("MIRROR_VOLUME_PROPERTIES_TAB_TITLE"), createMirrorPanel());
		// Registered only after addTabbedPane, since the base class drops the listener when no tab
		// pane exists yet.
		addTabbedPaneListener(this);
	}

	private JPanel createMirrorPanel()
	{
		HTMLDocumentWrapper doc = new HTMLDocumentWrapper(); 
		
		MirrorProfile mirrorProfile = new MirrorProfile(m_Array);
		Object[] args = new Object[1];

		JPanel mirrorPanel = new JPanel();
		GridBagConstraints constraints = new GridBagConstraints();
    	mirrorPanel.setLayout(new GridBagLayout());

		// The role string is taken from the side being shown.
		if( m_IsRemoteVolumePlaceholder )
			args[0] = m_MirrorVolumeInfo.getRemoteRoleString();
		else
			args[0] = m_MirrorVolumeInfo.getLocalRoleString();
		doc.addTextLine(MessageFormat.format(Resource.getString("MIRROR_VOLUME_ROLE"), args));
		doc.addNewLine();
		//Only report the unsynchronized percentage when it is a partial value.
		if( (m_PercentageUnsynchronized > 0) && (m_PercentageUnsynchronized < 100) )
			mirrorProfile.addMirrorStatusReportFor(doc, m_MirrorVolumeInfo, m_IsRemoteVolumePlaceholder, m_PercentageUnsynchronized);
		else
			mirrorProfile.addMirrorStatusReportFor(doc, m_MirrorVolumeInfo, m_IsRemoteVolumePlaceholder);
		doc.addNewLine();

		// The detail report covers the other side: a remote placeholder shows local details, a
		// local volume shows remote details.
		if( m_IsRemoteVolumePlaceholder )
			mirrorProfile.addLocalDetailReportFor(doc, m_MirrorVolumeInfo);
		else
			mirrorProfile.addRemoteDetailReportFor(doc, m_MirrorVolumeInfo);

		//Add the component that displays the HTML.
		JScrollPane textScrollPane = new JScrollPane(doc.getEditorPane());
		// Row 0 holds the HTML and takes all extra space; row 1 holds the progress panel,
		// stretched only sideways.
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		mirrorPanel.add(textScrollPane, constraints);

		if( m_MirrorSyncProgressPanel != null )
		{
			//Add the progress panel if it is present.
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.weightx = 1.0;
			constraints.weighty = 0.0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			// Adding the same panel to a rebuilt mirror panel moves it there, as a Swing component
			// has one parent.
			mirrorPanel.add(m_MirrorSyncProgressPanel, constraints);
		}

		return mirrorPanel;
	}
	
	/**
	 * performOp computes the percentage; success and handleException both rebuild the mirror tab
	 * so the new value, or 0, is shown.
	 */
	private class MirrorReportGenerator extends BackgroundTaskAdapter
	{
		private MirrorReportGenerator(Window dialogParent)
		{
			super(dialogParent, m_Array);
		}

		public void performOp() 
			throws ManagementOperationFailedException
		{
			//Get the percentage of the unsynchronized volume that is left.
			VolumeRef volRef = new VolumeRef();
			// Only these three local statuses query the array; every other status gives 0.
			if( (m_MirrorVolumeInfo.getLocalMirrorStatus().getValue() == MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED) ||
					(m_MirrorVolumeInfo.getLocalMirrorStatus().getValue() == MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING) ||
					(m_MirrorVolumeInfo.getLocalMirrorStatus().getValue() == MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED) )
			{
				volRef.setRefToken(m_MirrorVolumeInfo.getReference().getRawRef());
				// For example, 40 percent complete leaves 60 unsynchronized; a negative percent
				// complete gives more than 100, which the next check resets to 0.
				m_PercentageUnsynchronized = 100 - m_Array.getVolumeActionPercentComplete(volRef).getPercentComplete();
				//Values above 100 are treated as fully synchronized.
				if( m_PercentageUnsynchronized > 100 )
					m_PercentageUnsynchronized = 0;
			}
			else
				m_PercentageUnsynchronized = 0;
		}
		
		/**
		 * Nothing is rebuilt here, so the mirror tab keeps its first content.
		 */
		public void passwordCancel()
		{
		}

		/**
		 * Method to execute on the event dispatcher thread.
		 */
		public void success()
		{
			// Rebuilding the tab puts in the new percentage and selects the tab.
			replaceTabbedPane(m_MirrorTabIndex, createMirrorPanel());
		}
		
		/**
		 * Resets the unsynchronized percentage and rebuilds the mirror panel.
		 */
		public void handleException(Exception arrayVolumeException)
		{
			// Resetting to 0 makes createMirrorPanel use the status report without a percentage.
			m_PercentageUnsynchronized = 0;
			
			replaceTabbedPane(m_MirrorTabIndex, createMirrorPanel());
		}
	}
}
