/*
 * Responds to the enclosure menu's commands by opening one dialog per command, each built from the
 * same parent window, storage array facade and help broker held in the fields. Most methods just
 * build a dialog and show it. The two component-viewing methods first filter the array's trays,
 * then pass the list to showTrayComponentsDialog. That method opens the components dialog directly
 * for a single tray, or lets the user pick one when there are several.
 */
package zaltevo.v1125api15.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1125api15.sam.advanced.ESMDownloadDialog;
import zaltevo.v1125api15.sam.advanced.EsmNVRAMDownloadDialog;
import zaltevo.v1125api15.sam.advanced.PSUFirmwareDownloadDialog;
import zaltevo.v1125api15.sam.configuration.ChangeBatterySettingsDialog;
import zaltevo.v1125api15.sam.configuration.ManageTrayAlarmDialog;
import zaltevo.v1125api15.sam.configuration.SelectTray;
import zaltevo.v1125api15.sam.configuration.TopologyReport;
import zaltevo.v1125api15.sam.configuration.TrayOrderDialog;
import zaltevo.v1125api15.sam.configuration.physicalview.ChangeTrayIDDialog;
import zaltevo.v1125api15.sam.configuration.physicalview.TrayComponentsDialog;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.TrayInfo;
import zaltevo.v1125api15.sam.samworks.SetTrayTagsDialog;
import zaltevo.v1125api15.sam.util.RecoveryGuruProvider;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.help.HelpBroker;

public class EnclosureMenuHandler extends AbstractActionMenuHandler
{
	private Window             m_Parent;
	private StorageArrayFacade m_SAFacade;
	private HelpBroker         m_HelpBroker;
	
	/**
	 * Constructor.
	 * @param saFacade StorageArrayFacade instance.
	 * @param parent Window parent
	 * @param helpBroker HelpBroker instance for ToolTip and context-sensitive help
	 */
	public EnclosureMenuHandler(MainFrame parent, StorageArrayFacade saFacade, HelpBroker helpBroker)
	{
		// The MainFrame is kept only as a Window, and changeAlarmSettings casts it back to
		// RecoveryGuruProvider, so the parent must implement that interface or that command throws
		// ClassCastException.
		m_Parent    = parent;
		m_SAFacade  = saFacade;
		m_HelpBroker = helpBroker;
	}

    // <Begin> Constants
    public static final String DOWNLOAD_ESM_FIRMWARE            = "downloadESMFirmware";
    /**
     * Each constant's value equals the name of a public method in this class, from
     * downloadESMFirmware through changeEnclosureTags, so renaming either side breaks that match.
     */
    public static final String DOWNLOAD_CONFIGURATION_SETTINGS  = "downloadConfigurationSettings";
    public static final String DOWNLOAD_POWER_SUPPLY_FIRMWARE   = "downloadPowerSupplyFirmware";
    public static final String VIEW_CABLE_CONNECTIONS           = "viewCableConnections";
    public static final String VIEW_CONTROLLER_COMPONENTS       = "viewControllerTrayComponents";
    public static final String VIEW_DRIVE_COMPONENTS            = "viewDriveTrayComponents";
    public static final String CHANGE_ENCLOSURE_ID              = "changeEnclosureId";
    public static final String CHANGE_ALARM_SETTINGS            = "changeAlarmSettings";
    public static final String CHANGE_BATTERY_SETTINGS          = "changeBatterySettings";
    public static final String CHANGE_ENCLOSURE_ORDER           = "changeEnclosureOrder";
    public static final String CHANGE_ENCLOSURE_TAGS            = "changeEnclosureTags";
    // <End> Constants
    
	public void downloadESMFirmware()
	{
		new ESMDownloadDialog(m_Parent, m_SAFacade, m_HelpBroker).setVisible(true);
	}	
	
	public void downloadConfigurationSettings()
	{
		new EsmNVRAMDownloadDialog(m_Parent, m_SAFacade, m_HelpBroker).setVisible(true);	
	}
	
	public void downloadPowerSupplyFirmware()
	{
		new PSUFirmwareDownloadDialog(m_Parent, m_SAFacade, m_HelpBroker).setVisible(true);
	}
	
	public void viewCableConnections()
	{
		new TopologyReport(m_Parent, m_SAFacade, m_HelpBroker).showDialog(true);
	}
	
	public void viewControllerTrayComponents()
	{
		// All tray that contain controllers
		List<TrayInfo> controllerTrays = new ArrayList<TrayInfo>();
		
		for (TrayInfo tray : m_SAFacade.getStorageArrayInfo().getTrayInfos())
		{
			// A tray counts as a controller tray as soon as it has one controller slot, whether or
			// not it also has drive slots.
			if (tray.getNumControllerSlots() > 0)
				controllerTrays.add(tray);
		}

		showTrayComponentsDialog(controllerTrays);
	}
	
	public void viewDriveTrayComponents()
	{
		// All tray that do NOT contain controllers but do have drive slots
		List<TrayInfo> driveTrays = new ArrayList<TrayInfo>();
		
		for (TrayInfo tray : m_SAFacade.getStorageArrayInfo().getTrayInfos())
		{
			// The controller-slot test keeps the two views disjoint: a tray with 2 controller
			// slots and 12 drive slots appears only under controller trays, and a tray with
			// neither kind of slot appears in neither view.
			if (tray.getNumControllerSlots() == 0 && tray.getNumDriveSlots() > 0)
				driveTrays.add(tray);
		}
		
		showTrayComponentsDialog(driveTrays);
	}
	
	public void changeEnclosureId()
	{
		new ChangeTrayIDDialog(m_Parent, m_SAFacade, false).showDialog(m_Parent,true);
	}
	
	public void changeAlarmSettings()
	{
		new ManageTrayAlarmDialog(m_Parent, (RecoveryGuruProvider)m_Parent, m_SAFacade, m_HelpBroker).showDialog(m_Parent,true);
	}
	
	public void changeBatterySettings()
	{
		new ChangeBatterySettingsDialog(m_HelpBroker, m_Parent, m_SAFacade, false).showDialog(m_Parent,true);
	}
	
	public void changeEnclosureOrder()
	{
		new TrayOrderDialog(m_Parent, m_SAFacade, m_HelpBroker).setVisible(true);
	}
	
	public void changeEnclosureTags()
	{
		new SetTrayTagsDialog(m_Parent, m_SAFacade, m_HelpBroker, false).showDialog(m_Parent, true);
	}
	
	private void showTrayComponentsDialog(List<TrayInfo> trays)
	{
		// With no matching trays the command does nothing and shows no message.
		if (trays.isEmpty())
			return;
		
		if (trays.size() == 1)
		{
			new TrayComponentsDialog(m_Parent, m_SAFacade, trays.get(0)).setVisible(true);
		}
		else
		{
			// Declared final so the anonymous listener below can read it.
			final SelectTray selectTray;
			// Sorting needs an array, and Arrays.sort on objects requires TrayInfo to be
			// Comparable, throwing ClassCastException otherwise.
			TrayInfo[] trayArray = new TrayInfo[trays.size()];
			trays.toArray(trayArray);
			// Sort the TrayInfo array to ensure the trays always get displayed in the
			// same order
			Arrays.sort(trayArray);
			
			selectTray = new SelectTray(m_Parent, trayArray);
			selectTray.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent evt)
				{
					// Runs as the picker window closes. A null selection, such as closing without
					// choosing, opens nothing; otherwise the chosen tray's components dialog
					// follows.
					if (selectTray.getSelectedTray() != null)
					{
						new TrayComponentsDialog(m_Parent, 
							                     m_SAFacade, 
							                     selectTray.getSelectedTray()).setVisible(true);
					}
				}
			});
			
			// The listener is attached before this call, so if SelectTray is modal and setVisible
			// blocks until it closes, the closing event is still handled.
			selectTray.setVisible(true);
		}
	}
}
