/*
 * Opens the enclosure dialogs, building each one from the parent window, the StorageArrayFacade
 * and the HelpBroker stored at construction. Most public methods create one dialog and show it.
 * The two component views first filter the facade's tray list by controller and drive slot counts,
 * then pass the result to a private helper. That helper shows nothing, shows one components dialog
 * directly, or shows a tray selector whose closing opens the components dialog for the chosen
 * tray.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1084api04.sam.advanced.ESMDownloadDialog;
import zaltevo.v1084api04.sam.advanced.EsmNVRAMDownloadDialog;
import zaltevo.v1084api04.sam.advanced.PSUFirmwareDownloadDialog;
import zaltevo.v1084api04.sam.configuration.ChangeBatterySettingsDialog;
import zaltevo.v1084api04.sam.configuration.ManageTrayAlarmDialog;
import zaltevo.v1084api04.sam.configuration.SelectTray;
import zaltevo.v1084api04.sam.configuration.TopologyReport;
import zaltevo.v1084api04.sam.configuration.TrayOrderDialog;
import zaltevo.v1084api04.sam.configuration.physicalview.ChangeTrayIDDialog;
import zaltevo.v1084api04.sam.configuration.physicalview.TrayComponentsDialog;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.samworks.SetTrayTagsDialog;
import zaltevo.v1084api04.sam.util.RecoveryGuruProvider;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.help.HelpBroker;

/**
 * Each action constant holds the exact name of one public method below, for example
 * CHANGE_ENCLOSURE_TAGS is "changeEnclosureTags", so a method and its constant are spelled alike.
 */
public class EnclosureMenuHandler extends AbstractActionMenuHandler
{
  // Actions for this handler
  public static final String DOWNLOAD_ESM_FIRMWARE = "downloadESMFirmware";
  public static final String DOWNLOAD_CONFIGURATION_SETTINGS = "downloadConfigurationSettings";
  public static final String DOWNLOAD_POWER_SUPPLY_FIRMWARE = "downloadPowerSupplyFirmware";
  public static final String VIEW_CABLE_CONNECTIONS = "viewCableConnections";
  public static final String VIEW_CONTROLLER_COMPONENTS = "viewControllerTrayComponents";
  public static final String VIEW_DRIVE_COMPONENTS = "viewDriveTrayComponents";
  public static final String CHANGE_ENCLOSURE_ID = "changeEnclosureId";
  public static final String CHANGE_ALARM_SETTINGS = "changeAlarmSettings";
  public static final String CHANGE_BATTERY_SETTINGS = "changeBatterySettings";
  public static final String CHANGE_ENCLOSURE_ORDER = "changeEnclosureOrder";
  public static final String CHANGE_ENCLOSURE_TAGS = "changeEnclosureTags";

  private Window m_Parent;
  private StorageArrayFacade m_SAFacade;
  private HelpBroker m_HelpBroker;

  /**
   * Stores the collaborators that every dialog below is built from; the MainFrame is held only as
   * a Window.
   */
  public EnclosureMenuHandler(MainFrame parent, StorageArrayFacade safacade, HelpBroker helpBroker)
  {
    m_Parent = parent;
    m_SAFacade = safacade;
    m_HelpBroker = helpBroker;
  }





  /**
   * Pop up a download ESM Firmware dialog
   */
  public void downloadESMFirmware()
  {
    new ESMDownloadDialog(m_Parent, m_SAFacade, m_HelpBroker).setVisible(true);
  }






  /**
   * Pop up a configuration settings dialog
   */
  public void downloadConfigurationSettings()
  {
    new EsmNVRAMDownloadDialog(m_Parent, m_SAFacade, m_HelpBroker).setVisible(true);
  }




  /**
   * Pop up a power supply firmware download dialog
   */
  public void downloadPowerSupplyFirmware()
  {
    new PSUFirmwareDownloadDialog(m_Parent, m_SAFacade, m_HelpBroker).setVisible(true);
  }




  /**
   * Pop up the view cable connections dialog.
   */
  public void viewCableConnections()
  {
    new TopologyReport(m_Parent, m_SAFacade, m_HelpBroker).setVisible(true);
  }




  /**
   * Show the controller tray component display dialog for controller trays
   */
  public void viewControllerTrayComponents()
  {
    // Keeps every tray with at least one controller slot, whatever its drive slots; a tray with 2
    // controller slots and 12 drive slots lands here and not in the drive-tray view.
    List trays = new ArrayList();
    TrayInfo[] allTrays = m_SAFacade.getStorageArrayInfo().getTrayInfos();
    for (int trayIndex = 0; trayIndex < allTrays.length; trayIndex++)
    {
      if (allTrays[trayIndex].getNumControllerSlots() > 0)
      {
        trays.add(allTrays[trayIndex]);
      }
    }

    showTrayComponentsDialog(trays);
  }



  /**
   * Show the tray component display dialog for drive trays
   */
  public void viewDriveTrayComponents()
  {
    List trays = new ArrayList();
    TrayInfo[] allTrays = m_SAFacade.getStorageArrayInfo().getTrayInfos();
    for (int trayIndex = 0; trayIndex < allTrays.length; trayIndex++)
    {
      // A tray qualifies only with zero controller slots and at least one drive slot, so the two
      // views never share a tray, and a tray with no slots of either kind appears in neither.
      if (allTrays[trayIndex].getNumControllerSlots() == 0 && allTrays[trayIndex].getNumDriveSlots() > 0)
      {
        trays.add(allTrays[trayIndex]);
      }
    }

    showTrayComponentsDialog(trays);
  }

  /**
   * Pop up the change enclosure ID dialog
   */
  public void changeEnclosureId()
  {
    new ChangeTrayIDDialog(m_Parent, m_SAFacade, false).showDialog(m_Parent, true);
  }


  /**
   * Pop up the change alarm setting dialog.
   */
  public void changeAlarmSettings()
  {
    // The cast requires the parent frame given to the constructor to implement
    // RecoveryGuruProvider; otherwise this action throws ClassCastException before any dialog
    // appears.
    new ManageTrayAlarmDialog(
        m_Parent,
        (RecoveryGuruProvider) m_Parent,
        m_SAFacade,
        m_HelpBroker)
        .showDialog(m_Parent, true);
  }

  public void changeBatterySettings()
  {
    new ChangeBatterySettingsDialog(m_HelpBroker, m_Parent, m_SAFacade, false).showDialog(m_Parent, true);
  }



  /**
   * Pop up the change enclosure order dialog
   */
  public void changeEnclosureOrder()
  {
    new TrayOrderDialog(m_Parent, m_SAFacade, m_HelpBroker).setVisible(true);
  }

  /**
   * Pop up the set tray tags dialog
   */
  public void changeEnclosureTags()
  {
    new SetTrayTagsDialog(m_Parent, m_SAFacade, m_HelpBroker, false).showDialog(m_Parent, true);
  }

  /**
   * Pop up the tray component dialog for the passed trays.
   * If the passed list contains more than a single tray, a
   * dialog is first popped up to select a tray.
   */
  private void showTrayComponentsDialog(List trays)
  {
    // An empty list, such as an array with no drive-only trays in the drive view, opens no dialog
    // at all.
    if (trays.isEmpty())
    {
      return; // nothing to display
    }
    else if (trays.size() == 1)
    {
      new TrayComponentsDialog(
          m_Parent,
          m_SAFacade,
          (TrayInfo) trays.get(0)).setVisible(true);
    }
    else
    {
      // Copies the list into a typed array and sorts it, so the selector lists trays in TrayInfo's
      // natural order; Arrays.sort throws ClassCastException if TrayInfo is not Comparable.
      TrayInfo[] allTrays = new TrayInfo[trays.size()];
      trays.toArray(allTrays);
      Arrays.sort(allTrays);
      // The variable is final so the anonymous listener below can read the selector.
      final SelectTray selectTray = new SelectTray(m_Parent, allTrays);
      // The listener is attached before the selector is shown and reacts only to windowClosing; it
      // opens the components dialog just when getSelectedTray is non-null, so closing without a
      // choice ends the action.
      selectTray.addWindowListener(
          new WindowAdapter()
          {
            public void windowClosing(WindowEvent e)
            {
              if (selectTray.getSelectedTray() != null)
              {
                new TrayComponentsDialog(
                    m_Parent,
                    m_SAFacade,
                    selectTray.getSelectedTray()).setVisible(true);
              }
            }
          });

      selectTray.setVisible(true);
    }
  }
}
