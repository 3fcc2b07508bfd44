/*
 * Routes View menu actions either straight to MainFrame or to dialogs built from the storage array
 * facade, the saved selection and the help broker. Toolbar, status bar, mappings, find-next and
 * long-running operations are forwarded to MainFrame. The two associated-components actions branch
 * on the selection type and the volume role to pick a dialog and its constructor arguments. The
 * three tray actions filter the array's trays by controller and drive slot counts and pass the
 * sorted result to showTrayComponentsDialog. The find dialog and the event viewer are kept in
 * fields so that a visible one is raised rather than duplicated, and dispose tears both down.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1153api1.sam.configuration.AssociatedComponentsDialog;
import zaltevo.v1153api1.sam.configuration.FindDialog;
import zaltevo.v1153api1.sam.configuration.SelectTray;
import zaltevo.v1153api1.sam.configuration.TopologyReport;
import zaltevo.v1153api1.sam.configuration.VolumeComponentsDialog;
import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.configuration.physicalview.TrayComponentsDialog;
import zaltevo.v1153api1.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.profile.ProfileDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.awt.Cursor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;

public class ViewMenuHandler extends AbstractActionMenuHandler
{
  public final static int                TASK_VIEW_LOGICAL               = 0;
  public final static int                TASK_VIEW_MAPPINGS              = 1;

  public final static int                TASK_ASSOCIATED_COMPONENTS      = 2;
  public final static int                TASK_FIND                       = 3;
  public final static int                TASK_FIND_NEXT                  = 4;

  public final static int                TASK_VIEW_LOG                   = 5;
  public final static int                TASK_VIEW_PROFILE               = 6;

  public final static int                TASK_VIEW_CONTROLLER_TRAY       = 7;
  public final static int                TASK_VIEW_COMBO_TRAY            = 8;
  public final static int                TASK_VIEW_DRIVE_TRAY            = 9;

  public final static int                TASK_VIEW_TOOLBAR               = 11;
  public final static int                TASK_VIEW_STATUSBAR             = 12;

  /**
   * Each String constant from here to VIEW_LONG_RUNNING_OPERATIONS, except VIEW_AMWTALP, equals
   * the name of a public method of this class. Renaming either the constant or its method breaks
   * that match.
   */
  public final static String             VIEW_MAPPINGS                   = "showMappingsView";
  public final static String             ASSOCIATED_COMPONENTS           = "showAssociatedComponents";
  public final static String             ASSOCIATED_PHYS_COMPONENTS      = "showAssociatedPhysicalComponents";
  public final static String             TOOL_BAR                        = "viewUnviewToolBar";
  public final static String             STATUS_BAR                      = "viewUnviewStatusBar";
  public final static String             FIND                            = "startFindDialog";
  public final static String             FIND_NEXT                       = "findNext";
  public final static String             VIEW_LOG                        = "startEventViewer";
  public final static String             VIEW_PROFILE                    = "viewProfile";
  public final static String             VIEW_CONTROLLER_TRAY            = "viewControllerTray";
  public final static String             VIEW_COMBO_TRAY                 = "viewComboTray";
  public final static String             VIEW_DRIVE_TRAY                 = "viewDriveTray";
  public final static String             VIEW_AMWTALP                    = "launchAMWTALP";

  public final static String             VIEW_CONNECTIONS                = "viewConnections";
  public final static String             VIEW_LONG_RUNNING_OPERATIONS    = "longRunningOperations";

  private MainFrame                      m_MainFrame;
  private StorageArrayFacade             m_StorageArrayFacade;
  /**
   * Kept between calls so startFindDialog can reuse a visible dialog and getFindExercised can
   * query it. Only dispose resets it to null.
   */
  private FindDialog                     m_FindDialog                    = null;
  /**
   * Kept between calls for the same reuse as m_FindDialog. dispose also unregisters it from the
   * facade before releasing it.
   */
  private EventViewerJDialog             m_EventViewerJDialog;
  private HelpBroker                     m_HelpBroker;

  /**
   * Constructor.
   */
  public ViewMenuHandler(MainFrame p_mainframe, StorageArrayFacade p_storagearrayfacade, HelpBroker p_HelpBroker)
  {
    // The constructor only stores references. No dialog is built until a menu action runs.
    m_MainFrame = p_mainframe;
    m_StorageArrayFacade = p_storagearrayfacade;
    m_HelpBroker = p_HelpBroker;
  }

  public void viewUnviewToolBar(boolean p_isSelected)
  {
    // Forwards the check-box state. The same fixed true flag is passed for the toolbar here and
    // for the status bar below.
    m_MainFrame.viewUnviewToolBar(p_isSelected, true);
  }

  public void viewUnviewStatusBar(boolean p_isSelected)
  {
    m_MainFrame.viewUnviewStatusBar(p_isSelected, true);
  }

  // Methods to handle the View menu items.

  public void showMappingsView()
  {
    m_MainFrame.showMappingView();

  }

  /**
   * Handles the request to view associated components.
   */
  public void showAssociatedComponents()
  {
    // associated components of tray was handled by "viewControllerTray", "viewComboTray", "viewDriveTray"
    // So here doesn't support it

    // Gets the current selection information.
    SelectionEvent selectionevent = (SelectionEvent)getSavedSelectionEvent();

    // Gets the storage array information.
    StorageArrayInfo storagearrayinfo = m_StorageArrayFacade.getStorageArrayInfo();

    AssociatedComponentsDialog associatedcomponentsdialog = null;
    VolumeComponentsDialog volumecomponentsdialog = null;

    // Volumes go to VolumeComponentsDialog, and drives and controllers go to
    // AssociatedComponentsDialog. Any other selection type falls to default and opens nothing. The
    // cast above and this switch need a non-null saved selection.
    switch (selectionevent.getSelectionType())
    {

      case SelectionEvent.SELECTION_VOLUME :
        // Gets the volume type from the selection information object.
        VolumeType volumetype = selectionevent.getSelectedVolumeType();
        VolumeRole volumerole = selectionevent.getSelectedVolumeRole();
        // Type 1 opens the form built from storagearrayinfo and the selection's snapshot. Type 0
        // goes through the role checks below. Any other type opens nothing.
        if (volumetype.getType() == 1)
        {
          volumecomponentsdialog = new VolumeComponentsDialog(m_MainFrame, storagearrayinfo, selectionevent.getSnapshot());
          volumecomponentsdialog.setVisible(true);
        }
        else if (volumetype.getType() == 0)
        {
          // Without roles 5 and 6, the dialog opens only for role 0 or 1 and only if role 7 is
          // absent. With role 5 or 6, role 7 picks the ghost volume and its absence picks the
          // plain volume. Examples: roles {1} open the mirror-proxy form, roles {1,7} open
          // nothing, and roles {6,7} open the ghost-volume form.
          if (!(volumerole.hasRole(5) || volumerole.hasRole(6)))
          {
            if (volumerole.hasRole(0)
              || volumerole.hasRole(1))
            {
              if (!volumerole.hasRole(7))
              {
                // Unlike the other volume forms, this one takes the facade and the whole selection
                // event instead of storagearrayinfo.
                volumecomponentsdialog = new VolumeComponentsDialog(m_MainFrame, m_StorageArrayFacade, selectionevent.getMirrorProxyVolumeInfo(), selectionevent);
                volumecomponentsdialog.setVisible(true);
              }
            }
          }
          else
          {
            if (volumerole.hasRole(7))
            {
              volumecomponentsdialog = new VolumeComponentsDialog(m_MainFrame, storagearrayinfo, selectionevent.getGhostVolume());
              volumecomponentsdialog.setVisible(true);
            }
            else
            {
              volumecomponentsdialog = new VolumeComponentsDialog(m_MainFrame, storagearrayinfo, selectionevent.getVolume());
              volumecomponentsdialog.setVisible(true);
            }
          }
        }
        break;
      case SelectionEvent.SELECTION_DRIVE :
        // Guards against a null or empty drive array. With several drives selected, only the first
        // is shown.
        if ((null == selectionevent.getDrives()) || (0 == selectionevent.getDrives().length))
        {
          break;
        }
        associatedcomponentsdialog = new AssociatedComponentsDialog(m_MainFrame, storagearrayinfo, selectionevent.getDrives()[0]);
        associatedcomponentsdialog.setVisible(true);
        break;
      case SelectionEvent.SELECTION_CONTROLLER :
        associatedcomponentsdialog = new AssociatedComponentsDialog(m_MainFrame, storagearrayinfo, selectionevent.getController());
        associatedcomponentsdialog.setVisible(true);
        break;
      default :
        break;
    }
  }

  /**
   * Handles the request to view associated physical components.
   */
  public void showAssociatedPhysicalComponents()
  {
    // Each branch below builds the same dialog with the same frame, facade and help broker. Only
    // the second argument differs: the volume, the volume group, the free extent or the
    // unconfigured capacity type.
    SelectionEvent selectionevent = (SelectionEvent)getSavedSelectionEvent();
    AssociatedPhysicalComponentsDialog associatedphysicalcomponentsdialog = null;

    switch (selectionevent.getSelectionType())
    {
      case SelectionEvent.SELECTION_VOLUME :
        VolumeRole volumerole = selectionevent.getSelectedVolumeRole();
        // Role 7 excludes a volume outright. Otherwise the four branches all open the dialog for
        // getVolume(). A volume is therefore shown when it has role 6, role 2, role 0, roles 1 and
        // 8 together, or, failing all of those, type 0.
        if (!volumerole.hasRole(7))
        {
          if (volumerole.hasRole(6))
          {
            associatedphysicalcomponentsdialog = new AssociatedPhysicalComponentsDialog(selectionevent, selectionevent.getVolume(), m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
            associatedphysicalcomponentsdialog.showDialog(m_MainFrame, true);
          }
          else if (volumerole.hasRole(2))
          {
            associatedphysicalcomponentsdialog = new AssociatedPhysicalComponentsDialog(selectionevent, selectionevent.getVolume(), m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
            associatedphysicalcomponentsdialog.showDialog(m_MainFrame, true);
          }
          else if (volumerole.hasRole(0) || volumerole.hasRole(1) && volumerole.hasRole(8))
          {
            associatedphysicalcomponentsdialog = new AssociatedPhysicalComponentsDialog(selectionevent, selectionevent.getVolume(), m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
            associatedphysicalcomponentsdialog.showDialog(m_MainFrame, true);
          }
          else if (selectionevent.getSelectedVolumeType().getType() == 0)
          {
            associatedphysicalcomponentsdialog = new AssociatedPhysicalComponentsDialog(selectionevent, selectionevent.getVolume(), m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
            associatedphysicalcomponentsdialog.showDialog(m_MainFrame, true);
          }
        }
        break;
      case SelectionEvent.SELECTION_VOLUME_GROUP :
        associatedphysicalcomponentsdialog = new AssociatedPhysicalComponentsDialog(selectionevent, selectionevent.getVolumeGroup(), m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
        associatedphysicalcomponentsdialog.showDialog(m_MainFrame, true);
        break;
      case SelectionEvent.SELECTION_FREE_EXTENT :
        associatedphysicalcomponentsdialog = new AssociatedPhysicalComponentsDialog(selectionevent, selectionevent.getFreeExtent(), m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
        associatedphysicalcomponentsdialog.showDialog(m_MainFrame, true);
        break;
      // Both unconfigured selection kinds share one branch keyed on the unconfigured capacity
      // type.
      case SelectionEvent.SELECTION_UNCONFIGURED_ORGANIZER :
      case SelectionEvent.SELECTION_UNCONFIGURED_NODE :
        associatedphysicalcomponentsdialog = new AssociatedPhysicalComponentsDialog(selectionevent, selectionevent.getUnconfiguredCapacityType(), m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
        associatedphysicalcomponentsdialog.showDialog(m_MainFrame, true);
        break;
      default :
        break;
    }
  }

  /**
   * Handles the request to start the find dialog.
   */
  public void startFindDialog()
  {
    // There are three states. A visible dialog is raised and focused. A hidden one is disposed and
    // rebuilt from the current selection and panels. With no dialog yet, a new one is built.
    if (null != m_FindDialog && m_FindDialog.isVisible())
    {

      m_FindDialog.toFront();
      m_FindDialog.requestFocus();
    }
    else if (null != m_FindDialog && !m_FindDialog.isVisible())
    {

      // The old window is released before the field is overwritten by the rebuilt dialog.
      m_FindDialog.dispose();
      m_FindDialog = new FindDialog(m_StorageArrayFacade, m_MainFrame, m_MainFrame.getCurrentSelection(), m_MainFrame.getPanels(), m_HelpBroker);
    }
    else if (null == m_FindDialog)
    {

      m_FindDialog = new FindDialog(m_StorageArrayFacade, m_MainFrame, m_MainFrame.getCurrentSelection(), m_MainFrame.getPanels(), m_HelpBroker);
    }

  }

  /**
   * Handles the request to search for the next instance of the find component key.
   */
  public void findNext()
  {
    m_MainFrame.findNext();

  }

  /**
   * Handles starting the event viewer.
   */
  public void startEventViewer()
  {
    // This follows the same three-state pattern as startFindDialog, but each newly built viewer is
    // centred over the main frame and then shown.
    if (null != m_EventViewerJDialog && m_EventViewerJDialog.isVisible())
    {

      m_EventViewerJDialog.toFront();
      m_EventViewerJDialog.requestFocus();
    }
    else if (null != m_EventViewerJDialog && !m_EventViewerJDialog.isVisible())
    {

      m_EventViewerJDialog.dispose();
      m_EventViewerJDialog = new EventViewerJDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
      centerComponentOverMain(m_MainFrame, m_EventViewerJDialog);
      m_EventViewerJDialog.setVisible(true);

    }
    else if (null == m_EventViewerJDialog)
    {

      m_EventViewerJDialog = new EventViewerJDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
      centerComponentOverMain(m_MainFrame, m_EventViewerJDialog);
      m_EventViewerJDialog.setVisible(true);

    }

  }

  /**
   * Handles the request to view the storage array profile.
   */
  public void viewProfile()
  {
    // No field holds the profile dialog, so each call builds a new one.
    ProfileDialog profiledialog = new ProfileDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
    profiledialog.setVisible(true);
  }

  /**
   * Handles the request to view a controller tray.
   */
  public void viewControllerTray()
  {
    // The current cursor is saved so it can be restored once the trays are filtered and the dialog
    // call returns. The wait cursor stays set in between.
    Cursor actualcursor = m_MainFrame.getCursor();
    Vector<TrayInfo> trays = new Vector<TrayInfo>();
    TrayInfo traysinfo[];

    m_MainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    StorageArrayInfo storagarrayinfo = m_StorageArrayFacade.getStorageArrayInfo();
    TrayInfo temptrays[] = storagarrayinfo.getTrayInfos();

    for (int i = 0; i < temptrays.length; i++)
    {
      // A controller tray has at least one controller slot and no drive slots. Combo trays have
      // both kinds and drive trays have only drive slots, so a tray with neither kind is listed by
      // none of the three methods.
      if (temptrays[i].getNumControllerSlots() > 0 && temptrays[i].getNumDriveSlots() == 0)
        trays.add(temptrays[i]);
    }

    traysinfo = new TrayInfo[trays.size()];
    trays.copyInto(traysinfo);
    // Arrays.sort uses TrayInfo's natural ordering, so with two or more trays TrayInfo must be
    // Comparable or a ClassCastException is thrown.
    Arrays.sort(traysinfo);

    // Zero, one and several trays are each handled differently there. Zero trays show nothing.
    showTrayComponentsDialog(traysinfo);
    m_MainFrame.setCursor(actualcursor);
  }

  /**
   * Handles the request to view the combo tray.
   */
  public void viewComboTray()
  {
    Cursor actualcursor = m_MainFrame.getCursor();
    Vector<TrayInfo> trays = new Vector<TrayInfo>();
    TrayInfo traysinfo[];

    m_MainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    StorageArrayInfo storagarrayinfo = m_StorageArrayFacade.getStorageArrayInfo();
    TrayInfo temptrays[] = storagarrayinfo.getTrayInfos();

    for (int i = 0; i < temptrays.length; i++)
    {
      // A combo tray has both controller and drive slots.
      if (temptrays[i].getNumControllerSlots() > 0 && temptrays[i].getNumDriveSlots() > 0)
        trays.add(temptrays[i]);
    }

    traysinfo = new TrayInfo[trays.size()];
    trays.copyInto(traysinfo);
    Arrays.sort(traysinfo);

    showTrayComponentsDialog(traysinfo);
    m_MainFrame.setCursor(actualcursor);
  }

  /**
   * Handles the request to view a drive tray.
   */
  public void viewDriveTray()
  {
    Cursor actualcursor = m_MainFrame.getCursor();
    Vector<TrayInfo> trays = new Vector<TrayInfo>();
    TrayInfo traysinfo[];

    m_MainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    StorageArrayInfo storagarrayinfo = m_StorageArrayFacade.getStorageArrayInfo();
    TrayInfo temptrays[] = storagarrayinfo.getTrayInfos();

    for (int i = 0; i < temptrays.length; i++)
    {
      // A drive tray has drive slots and no controller slots.
      if (temptrays[i].getNumControllerSlots() == 0 && temptrays[i].getNumDriveSlots() > 0)
        trays.add(temptrays[i]);
    }

    traysinfo = new TrayInfo[trays.size()];
    trays.copyInto(traysinfo);
    Arrays.sort(traysinfo);

    showTrayComponentsDialog(traysinfo);
    m_MainFrame.setCursor(actualcursor);
  }

  /**
   * Handles the request to view all connections to the array.
   */
  public void viewConnections()
  {
    // A new topology report is built on each call, and no field keeps it.
    TopologyReport topologyReport = new TopologyReport(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
    topologyReport.setVisible(true);
  }

  public void longRunningOperations()
  {
    m_MainFrame.loadProgressIndicator();
  }

  public boolean getFindExercised()
  {
    // Returns false until a find dialog has been built, and false again after dispose clears the
    // field.
    if (m_FindDialog != null)
    {
      return m_FindDialog.getFindExercised();
    }
    else
    {
      return false;
    }
  }

  public void dispose()
  {
    // Each dialog is hidden, disposed and then nulled, so a later start call builds a fresh one.
    if (null != m_FindDialog)
    {
      m_FindDialog.setVisible(false);
      m_FindDialog.dispose();
      m_FindDialog = null;
    }
    if (null != m_EventViewerJDialog)
    {
      // Unregistering first stops the facade from notifying a viewer that is about to be disposed.
      m_StorageArrayFacade.removeStorageArrayListener(m_EventViewerJDialog);
      m_EventViewerJDialog.setVisible(false);
      m_EventViewerJDialog.dispose();
      m_EventViewerJDialog = null;
    }
  }

  /**
   * This method shows a tray components dialog for the given tray.
   * If there are multiple trays, then the SelectTray window will
   * be provided so the user can select a tray.
   */
  private void showTrayComponentsDialog(final TrayInfo traysinfo[])
  {
    // One tray opens its components dialog directly. More than one shows SelectTray first. An
    // empty array matches neither branch and shows nothing.
    if (traysinfo.length == 1)
    {

      TrayComponentsDialog traycomponentsdialog = new TrayComponentsDialog(m_MainFrame, m_StorageArrayFacade, traysinfo[0]);
      traycomponentsdialog.setVisible(true);
    }

    else if (traysinfo.length > 1)
    {

      // selecttray is final so that the anonymous listener below can read it.
      final SelectTray selecttray = new SelectTray(m_MainFrame, traysinfo);
      selecttray.addWindowListener(new WindowAdapter() {

        public void windowClosing(WindowEvent windowevent)
        {
          // The components dialog opens only if a tray was chosen. Closing SelectTray without a
          // choice opens nothing.
          if (selecttray.getSelectedTray() != null)
          {
            TrayComponentsDialog traycomponentsdialog = new TrayComponentsDialog(m_MainFrame, m_StorageArrayFacade, selecttray.getSelectedTray());
            traycomponentsdialog.setVisible(true);
          }
        }
      });
      // The listener is added before setVisible so it is already in place when the window closes,
      // even if showing the window blocks.
      selecttray.setVisible(true);
    }
  }

}
