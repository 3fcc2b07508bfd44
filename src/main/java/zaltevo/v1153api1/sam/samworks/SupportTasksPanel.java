/*
 * Builds the support tab of the tasks view as a list of links and opens the matching dialog, help
 * page or about box when a link is clicked. update posts a rebuild to the Swing event thread and
 * picks the layout when that rebuild runs. A locked-down array gets the reduced layout: recover
 * from failure, firmware download, help and about. Otherwise the full list is shown, and the
 * recover link appears only when the array needs attention. Each rebuild clears the panel and
 * reassigns the link fields it builds, and actionPerformed compares each event's source with the
 * buttons in those fields.
 */
package zaltevo.v1153api1.sam.samworks;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.advanced.SelectDownloadTaskDialog;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportDataUI;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.main.ControllerLockdownMainframe;
import zaltevo.v1153api1.sam.main.HelpMenuHandler;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1153api1.sam.profile.ProfileDialog;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.TALPButtonPanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

public class SupportTasksPanel extends TasksTabSetup 
	implements UserInterfaceConstants, ActionListener
{
	//=========================================================================
	// Variables
	//=========================================================================
	// Links
	TALPButtonPanel m_RecoverFromFailureLink;
	TALPButtonPanel m_GatherSupportInformationLink;
	TALPButtonPanel m_ViewStorageArrayProfileLink;
	TALPButtonPanel m_DownloadFirmwareLink;
	TALPButtonPanel m_ViewEventLogLink;
	TALPButtonPanel m_ViewOnlineHelpLink;
	TALPButtonPanel m_AboutSANtricityESLink;
	MainFrame m_MainFrame;
	Window m_Window;
	StorageArrayFacade m_StorageArrayFacade;
	HelpBroker m_HelpBroker;
	/**
	 * Recomputed on each normal rebuild; it only chooses which description text the firmware
	 * download link shows.
	 */
	boolean m_IsPowerSupplyDwldSupported = false;

	//=========================================================================
	// Methods
	//=========================================================================
	/**
	 * Creates the panel for the main frame.
	 */
	public SupportTasksPanel(MainFrame mainFrame, 
		StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
	{
		super();
		m_MainFrame = mainFrame;
		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
		// The constructor returns before the content exists, because update only queues the
		// rebuild on the event thread.
		update();
	}
	
	/**
	 * Creates the panel for the ControllerLockdownMainframe
	 */
	public SupportTasksPanel(ControllerLockdownMainframe mainFrame, 
		StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
	{
		super();
		m_MainFrame = mainFrame;
		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
		// These placeholders make the three links that the lockdown layout never builds non-null;
		// a lockdown rebuild leaves these fields untouched.
		m_GatherSupportInformationLink = new TALPButtonPanel(null,null,null);
		m_ViewStorageArrayProfileLink = new TALPButtonPanel(null,null,null);
		m_ViewEventLogLink = new TALPButtonPanel(null,null,null);
		update();
	}

	public void actionPerformed(ActionEvent ae)
	{
		// Buttons are matched by identity and the chain is exclusive, so at most one task runs per
		// event.
		Object source = ae.getSource();

		// Start the recovery guru
		if(m_RecoverFromFailureLink != null && source == m_RecoverFromFailureLink.getTALPButton())
		{
			m_MainFrame.loadRecGuru(false);
		}
		
		// Do Gather Support Information Task
		else if(m_GatherSupportInformationLink != null && source == m_GatherSupportInformationLink.getTALPButton())
		{
		    // No setVisible call follows the constructor here, unlike the profile and event log
		    // branches.
		    new GatherSupportDataUI(m_MainFrame, m_StorageArrayFacade, 
		                            m_HelpBroker, false);
		}
		
		// view storage array profile
		else if(m_ViewStorageArrayProfileLink != null && source == m_ViewStorageArrayProfileLink.getTALPButton())
		{
			new ProfileDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
		}
		
		// do FW download Task
		else if(source == m_DownloadFirmwareLink.getTALPButton())
		{
			new SelectDownloadTaskDialog(m_MainFrame, m_StorageArrayFacade, 
				m_HelpBroker, false).showDialog(m_MainFrame,true);
		}
		
		// do event viewer
		else if(m_ViewEventLogLink != null && source == m_ViewEventLogLink.getTALPButton())
		{
			new EventViewerJDialog(m_MainFrame, m_StorageArrayFacade, 
				m_HelpBroker).setVisible(true);
		}
		
		// view online help content
		else if(source == m_ViewOnlineHelpLink.getTALPButton())
		{
			// Help always opens at the main-screen topic, whichever view is active.
			m_HelpBroker.setCurrentID("sam_main_screen");
			m_HelpBroker.setDisplayed(true);
		}
		// About SANtricity ES
		else if(source == m_AboutSANtricityESLink.getTALPButton())
		{
				new HelpMenuHandler(m_MainFrame).showAboutBox();
		}
	}

	public void update()
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run() 
			{
				// Lockdown state and the needs-attention flag are read when the runnable runs, not
				// when update was called; only the normal branch repaints the main frame.
				if (m_StorageArrayFacade.isLockedDown()) {
					lockdownSupportTabPanelContent();
				} else {
					supportTabPanelContent(m_StorageArrayFacade.getSaData().getNeedsAttention());
					m_MainFrame.repaint();
				}
			}
		});		
	}

	private void supportTabPanelContent(boolean needsAttention)
	{
		m_IsPowerSupplyDwldSupported = SamUtilities.isProductCapabilitySupported(
			60, m_StorageArrayFacade);
	
		// Clearing the panel and resetting the row index to 0 makes each update replace the links
		// instead of appending more below them.
		m_TasksTabPanel.removeAll();
		m_GridyIndex = 0;
		
		// Add heading
		addTitle(Resource.getString("STORAGE_TASKS_TITLE"));
		
		// Add common support tasks
		addSubtitle(Resource.getString("COMMON_SUPPORT_TASKS_TITLE"));

		// Add recover from failure link if the array needs attention
		if(needsAttention)
		{
			m_RecoverFromFailureLink = addLink( Resource.getString("RECOVER_FROM_FAILURE_TITLE"), 
												Resource.getString("RECOVER_FROM_FAILURE_TEXT"), 
												Resource.getIcon("ICON_RECOVER_FROM_FAILURE"), 
												false);
		}

		m_GatherSupportInformationLink = addLink(
				Resource.getString("GATHER_SUPPORT_INFORMATION_TITLE"), 
				Resource.getString("GATHER_SUPPORT_INFORMATION_TEXT"), 
				Resource.getIcon("ICON_GATHER_SUPPORT_INFORMATION"), 
				false);
		m_ViewStorageArrayProfileLink = addLink(
				Resource.getString("VIEW_STORAGE_ARRAY_PROFILE_TITLE"), 
				Resource.getString("VIEW_STORAGE_ARRAY_PROFILE_TEXT"), 
				Resource.getIcon("ICON_VIEW_STORAGE_ARRAY_PROFILE"), 
				false);

		// Both branches use the same title and icon and differ only in the description text key.
		if (m_IsPowerSupplyDwldSupported)
		{
			m_DownloadFirmwareLink = addLink(
					Resource.getString("DOWNLOAD_FIRMWARE_TITLE"),
					Resource.getString("DOWNLOAD_FIRMWARE_TEXT_PSU_DOWNLOAD_SUPPORTED"),
					Resource.getIcon("ICON_DOWNLOAD_FIRMWARE"),
					false);
		}
		else
		{
			m_DownloadFirmwareLink = addLink(
					Resource.getString("DOWNLOAD_FIRMWARE_TITLE"),
					Resource.getString("DOWNLOAD_FIRMWARE_TEXT"),
					Resource.getIcon("ICON_DOWNLOAD_FIRMWARE"),
					false);
		}

		m_ViewEventLogLink = addLink(
				Resource.getString("VIEW_EVENT_LOG_TITLE"),
				Resource.getString("VIEW_EVENT_LOG_TEXT"),
				Resource.getIcon("ICON_VIEW_EVENT_LOG"),
				false);

		// Add the help tasks section
		addSubtitle(Resource.getString("HELP_TASKS_TITLE"));

		// view online help link
		m_ViewOnlineHelpLink = addLink(
				Resource.getString("VIEW_ONLINE_HELP_TITLE"),
				Resource.getString("VIEW_ONLINE_HELP_TEXT"),
				Resource.getIcon("ICON_VIEW_ONLINE_HELP"),
				false);
		
		// about SANtricity ES 
		m_AboutSANtricityESLink = addLink(
				Resource.getString("ABOUT_SANTRICITY_ES_TITLE"),
				Resource.getString("ABOUT_SANTRICITY_ES_TEXT"),
				Resource.getIcon("ICON_ABOUT_SANTRICITY_ES"),
				true);
		
		// Add action listener based on controller status
		if(needsAttention)
		{
			m_RecoverFromFailureLink.addActionListener(this);	
		}

		m_GatherSupportInformationLink.addActionListener(this);
		m_ViewStorageArrayProfileLink.addActionListener(this);
		m_DownloadFirmwareLink.addActionListener(this);
		m_ViewEventLogLink.addActionListener(this);
		m_ViewOnlineHelpLink.addActionListener(this);
		m_AboutSANtricityESLink.addActionListener(this);
	}
	
	private void lockdownSupportTabPanelContent()
	{
		// The lockdown layout builds four links and leaves the gather, profile and event log
		// fields as they were.
		m_TasksTabPanel.removeAll();
		m_GridyIndex = 0;
		
		// Add heading
		addTitle(Resource.getString("STORAGE_TASKS_TITLE"));
		
		// Add common support tasks
		addSubtitle(Resource.getString("COMMON_SUPPORT_TASKS_TITLE"));

		m_RecoverFromFailureLink = addLink( Resource.getString("RECOVER_FROM_FAILURE_TITLE"), 
												Resource.getString("RECOVER_FROM_FAILURE_TEXT"), 
												Resource.getIcon("ICON_RECOVER_FROM_FAILURE"), 
												false);
		m_DownloadFirmwareLink = addLink(
				Resource.getString("DOWNLOAD_FIRMWARE_TITLE"),
				Resource.getString("DOWNLOAD_FIRMWARE_TEXT"),
				Resource.getIcon("ICON_DOWNLOAD_FIRMWARE"),
				false);
		// Add the help tasks section
		addSubtitle(Resource.getString("HELP_TASKS_TITLE"));
		// view online help link
		m_ViewOnlineHelpLink = addLink(
				Resource.getString("VIEW_ONLINE_HELP_TITLE"),
				Resource.getString("VIEW_ONLINE_HELP_TEXT"),
				Resource.getIcon("ICON_VIEW_ONLINE_HELP"),
				false);
		// about SANtricity ES 
		m_AboutSANtricityESLink = addLink(
				Resource.getString("ABOUT_SANTRICITY_ES_TITLE"),
				Resource.getString("ABOUT_SANTRICITY_ES_TEXT"),
				Resource.getIcon("ICON_ABOUT_SANTRICITY_ES"),
				true);

		// Add action listeners
		m_RecoverFromFailureLink.addActionListener(this);	
		// Every link built in this layout gets this panel as its listener, so actionPerformed
		// receives its clicks.
		m_DownloadFirmwareLink.addActionListener(this);
		m_ViewOnlineHelpLink.addActionListener(this);
		m_AboutSANtricityESLink.addActionListener(this);
	}
}
