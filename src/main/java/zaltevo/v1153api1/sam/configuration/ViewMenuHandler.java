/*
 * Handles the view menu of the main frame: each action switches the main frame's view, opens a
 * dialog for the saved selection, or filters the array's trays by slot kind. The find dialog and
 * the event viewer are kept in fields so that a repeated menu pick brings an open one forward
 * instead of opening a second, and dispose releases both. The three tray views share one path:
 * filter, sort, then showTrayComponentsDialog, which opens a single tray directly or lets the user
 * choose among several first.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1153api1.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.sam.main.TALPAMWDialog;
import zaltevo.v1153api1.sam.profile.ProfileDialog;
import zaltevo.v1153api1.sam.util.FindPanelInterface;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * ViewMenuHandler
 * ----------------------------------------------------------------------------
 * Class handling the menu actionPerformed events associated with the view menu in
 * the main frame.
 *
 * ----------------------------------------------------------------------------
 */
public class ViewMenuHandler
  extends AbstractActionMenuHandler
{
  /**
   * Numeric task identifiers 0 to 10; none of them is read within this class.
   */
  public static final int TASK_VIEW_LOGICAL             =    0;
  public static final int TASK_VIEW_MAPPINGS            =    1;
  public static final int TASK_ASSOCIATED_COMPONENTS    =    2;
  public static final int TASK_FIND                     =    3;
  public static final int TASK_FIND_NEXT                =    4;
  public static final int TASK_VIEW_LOG                 =    5;
  public static final int TASK_VIEW_PROFILE             =    6;
  public static final int TASK_VIEW_CONTROLLER_TRAY     =    7;
  public static final int TASK_VIEW_COMBO_TRAY          =    8;
  public static final int TASK_VIEW_DRIVE_TRAY          =    9;
  public static final int TASK_VIEW_AMWTALP             =    10;

  /**
   * Action names; each string is spelled exactly as the name of one public method of this class.
   */
  public static final String VIEW_LOGICAL             = "showLogicalPhysicalView";
  public static final String VIEW_MAPPINGS            = "showMappingsView";
  public static final String ASSOCIATED_COMPONENTS    = "showAssociatedComponentsDialog";
  public static final String FIND                     = "startFindDialog";
  public static final String FIND_NEXT                = "findNext";
  public static final String VIEW_LOG                 = "startEventViewer";
  public static final String VIEW_PROFILE             = "viewProfile";
  public static final String VIEW_CONTROLLER_TRAY     = "viewControllerTray";
  public static final String VIEW_COMBO_TRAY          = "viewComboTray";
  public static final String VIEW_DRIVE_TRAY          = "viewDriveTray";
  public static final String VIEW_AMWTALP             = "launchAMWTALP";
  public static final String VIEW_CONNECTIONS         = "viewConnections";


  /**
   * Package-visible, unlike the fields below, so classes in the same package can reach the frame
   * and the facade.
   */
  MainFrame             m_MainFrame;
  StorageArrayFacade    m_StorageArrayFacade;
  private HelpBroker    m_HelpBroker;
  /**
   * Null until the first find request and again after dispose; startFindDialog uses it to choose
   * between reusing, replacing or creating the dialog.
   */
  private FindDialog    m_FindDialog = null;

  /**
   * Same lifecycle as the find dialog: created on demand by startEventViewer and cleared by
   * dispose.
   */
  private EventViewerJDialog m_EventViewerJDialog;

  //==============================================
  //

  /**
   * Standard contructor
   *
   */
  public ViewMenuHandler(MainFrame a_MainFrame,
                         StorageArrayFacade a_StorageArrayFacade,
                         HelpBroker a_HelpBroker
                        )
  {
    m_MainFrame           = a_MainFrame;
    m_StorageArrayFacade  = a_StorageArrayFacade;
    m_HelpBroker          = a_HelpBroker;
  }

  //==============================================
  //

  /**
   * Launches the TALP tool through the main frame.
   *
   */
  public void launchAMWTALP()
  {
    // Builds the dialog from the saved selection on each call; no reference is kept, so repeated
    // calls open new dialogs.
    new TALPAMWDialog(m_MainFrame, m_HelpBroker, (SelectionEvent) getSavedSelectionEvent(), false).showDialog(m_MainFrame, false);
  }

  /**
   * Handle display of the Configuration View or "Logical / Physical" view in the
   * main frame.  Invoked through the menu bar action
   *
   */
  public void showLogicalPhysicalView()
  {
    m_MainFrame.showLogicalView();
  }

  /**
   * Handle display of the Mapping View in the
   * main frame.  Invoked through the menu bar action
   *
   */
  public void showMappingsView()
  {
    m_MainFrame.showMappingView();
  }


  /**
   * Handle display of the Associated Components Dialog.  Determines which type of
   * dialog  (Volume, Tray - Controller, Tray Drive) should be created based upon
   * that type of SelectionEvent which was saved from SelectionEventManager.
   *
   */
  public void showAssociatedComponentsDialog()
  {
    // The saved selection chooses the dialog: selection type 1 leads to a volume components
    // dialog, 3 to a dialog for the first selected drive and 4 to one for the selected controller;
    // any other type opens nothing.
    SelectionEvent  l_SavedSelectionEvent = (SelectionEvent) getSavedSelectionEvent();

    VolumeType              l_VolumeType;
    VolumeRole              l_VolumeRole;
    StorageArrayInfo        l_StorageArrayInfo          = m_StorageArrayFacade.getStorageArrayInfo();
    VolumeComponentsDialog  l_VolumeComponentsDialog    = null;

    switch (l_SavedSelectionEvent.getSelectionType()) {

      case 1:
        // volume selection
        l_VolumeType = l_SavedSelectionEvent.getSelectedVolumeType();
        l_VolumeRole = l_SavedSelectionEvent.getSelectedVolumeRole();

        // Volume type 1 opens the dialog on the snapshot. Type 0 with role 5 or 6 opens it on the
        // ghost volume when role 7 is also present, otherwise on the volume; type 0 with role 0 or
        // 1 and without role 7 opens the mirror proxy form. Any other combination shows nothing.
        if (l_VolumeType.getType() == 1) {
            l_VolumeComponentsDialog = new VolumeComponentsDialog(
                                                   m_MainFrame,
                                                   l_StorageArrayInfo,
                                                   l_SavedSelectionEvent.getSnapshot());

            l_VolumeComponentsDialog.setVisible(true);
        }
        else
        if (l_VolumeType.getType() == 0) {
            if (l_VolumeRole.hasRole(5) ||
                l_VolumeRole.hasRole(6)) {

                if (l_VolumeRole.hasRole(7))
                {
                    l_VolumeComponentsDialog = new VolumeComponentsDialog(
                                                           m_MainFrame,
                                                           l_StorageArrayInfo,
                                                           l_SavedSelectionEvent.getGhostVolume());
                }
                else
                {
                    l_VolumeComponentsDialog = new VolumeComponentsDialog(
                                                           m_MainFrame,
                                                           l_StorageArrayInfo,
                                                           l_SavedSelectionEvent.getVolume());
                }

                l_VolumeComponentsDialog.setVisible(true);
            }
            else
            if ((l_VolumeRole.hasRole(0) ||
                 l_VolumeRole.hasRole(1)) &&
                !l_VolumeRole.hasRole(7))
            {
                l_VolumeComponentsDialog = new VolumeComponentsDialog(
                                                       m_MainFrame,
                                                       m_StorageArrayFacade,
                                                       l_SavedSelectionEvent.getMirrorProxyVolumeInfo(),
                                                       l_SavedSelectionEvent);

                l_VolumeComponentsDialog.setVisible(true);
            }
        }
        break;

      case 3:

        // drive tray selection
        AssociatedComponentsDialog  l_ACD = null;

        // A selection without drives opens no dialog; otherwise only the first drive of the array
        // is used.
        if (null == l_SavedSelectionEvent.getDrives() ||
            0 == l_SavedSelectionEvent.getDrives().length)
            return;

        // TODO: Determine if When should "this" dialog pass an array of trays...
        l_ACD = new AssociatedComponentsDialog(m_MainFrame, l_StorageArrayInfo, l_SavedSelectionEvent.getDrives()[0]);
        l_ACD.setVisible(true);
        break;

      case 4:

        // controller selection
        AssociatedComponentsDialog  l_CACD = null;

        l_CACD = new AssociatedComponentsDialog(m_MainFrame, l_StorageArrayInfo, l_SavedSelectionEvent.getController());
        l_CACD.setVisible(true);
        break;

      default:
        break;
      }
  }

  /**
   * startFindDialog()
   *
   * Brings an open find dialog to the front; otherwise a new find dialog is
   * created, disposing a hidden one first.
   *
   */
  public void startFindDialog()
  {
    // Three cases: a visible dialog is brought forward and focused, a hidden one is disposed and
    // replaced, and with none a new one is built; new dialogs search the main frame's logical view
    // starting from the current saved selection.
    if (null != m_FindDialog &&
        m_FindDialog.isVisible()   )  {

      m_FindDialog.toFront();
      m_FindDialog.requestFocus();

    } else if (null != m_FindDialog &&
        ! m_FindDialog.isVisible()   )  {

      m_FindDialog.dispose();
      // The replacement picks up the selection saved now rather than the one from its first
      // opening; unlike the event viewer branches, no setVisible call follows here.
      m_FindDialog = new FindDialog(m_StorageArrayFacade, m_MainFrame, (SelectionEvent) getSavedSelectionEvent(),
          new FindPanelInterface[] { m_MainFrame.getLogicalView() }, m_HelpBroker);

    } else if (null == m_FindDialog) {

      m_FindDialog = new FindDialog(m_StorageArrayFacade, m_MainFrame, (SelectionEvent) getSavedSelectionEvent(),
          new FindPanelInterface[] { m_MainFrame.getLogicalView() }, m_HelpBroker);
    }

  }

  /**
   * findNext()
   *
   * Repeats the last search in the main frame.
   *
   */
  public void findNext()
  {
    // Calls the logical view directly and never touches m_FindDialog.
    m_MainFrame.getLogicalView().doFindNextAction();
  }

  /**
   * startEventViewer()
   *
   * Brings an open event viewer to the front; otherwise a new event viewer is
   * created, centred over the main frame and shown.
   *
   */
  public void startEventViewer()
  {
    if (null != m_EventViewerJDialog &&
        m_EventViewerJDialog.isVisible()  ) {

      m_EventViewerJDialog.toFront();
      m_EventViewerJDialog.requestFocus();

    } else if (null != m_EventViewerJDialog &&
               ! m_EventViewerJDialog.isVisible()  ) {

      // A hidden viewer is disposed and replaced rather than shown again; the new one is centred
      // over the main frame before it is made visible.
      m_EventViewerJDialog.dispose();
      m_EventViewerJDialog = new EventViewerJDialog( m_MainFrame, m_StorageArrayFacade, m_HelpBroker);

      centerComponentOverMain(m_MainFrame, m_EventViewerJDialog);
      m_EventViewerJDialog.setVisible(true);

    } else if (null == m_EventViewerJDialog) {

      m_EventViewerJDialog = new EventViewerJDialog( m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
      centerComponentOverMain(m_MainFrame, m_EventViewerJDialog);
      m_EventViewerJDialog.setVisible(true);
    }

  }

  //==============================================
  /**
   * viewProfile
   * -------------------------------------------------------------
   * Shows the storage array profile dialog.
   *
   * -------------------------------------------------------------
   */
  public void viewProfile()
  {
    ProfileDialog l_Dlg;

    // A new dialog is built on every call and no reference is kept.
    l_Dlg = new ProfileDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
    l_Dlg.setVisible(true);
  }

  /**
   * viewControllerTray
   * -------------------------------------------------------------
   * Shows the components of the trays that hold controllers but no drives.
   *
   * -------------------------------------------------------------
   */
  public void viewControllerTray()
  {
    // Controller trays are those with at least one controller slot and no drive slot. The wait
    // cursor stays up while the trays are read and the dialog is opened, and the saved cursor is
    // put back afterwards.
    Cursor l_Cursor = m_MainFrame.getCursor();
    Vector<TrayInfo> l_TrayVector = new Vector<TrayInfo>();

    m_MainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    TrayInfo [] l_TrayInfo = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();

    for (int i = 0; i < l_TrayInfo.length; i++) {
      if (l_TrayInfo[i].getNumControllerSlots() > 0 &&
          l_TrayInfo[i].getNumDriveSlots() == 0 ) {
        l_TrayVector.add(l_TrayInfo[i]);
      }
    }

    // copyInto needs an array at least as large as the vector, hence the exact-size allocation.
    TrayInfo [] l_TrayInfoToDisplay = new TrayInfo[l_TrayVector.size()];
    l_TrayVector.copyInto(l_TrayInfoToDisplay);

    // Sorting uses TrayInfo's natural ordering, so with two or more trays TrayInfo must be
    // Comparable or Arrays.sort throws ClassCastException.
    Arrays.sort(l_TrayInfoToDisplay);

    showTrayComponentsDialog(l_TrayInfoToDisplay);

    m_MainFrame.setCursor(l_Cursor);
  }

  /**
   * Shows trays that have both controller and drive slots, by the same cursor, filter, sort and
   * display steps as viewControllerTray.
   */
  public void viewComboTray()
  {
    Cursor l_Cursor = m_MainFrame.getCursor();
    Vector<TrayInfo> l_TrayVector = new Vector<TrayInfo>();

    m_MainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    TrayInfo [] l_TrayInfo = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();

    // Example: trays with (controller slots, drive slots) of (2, 0), (2, 12) and (0, 24) land in
    // the controller, combo and drive views respectively; a tray with neither kind of slot appears
    // in none of the three.
    for (int i = 0; i < l_TrayInfo.length; i++) {
      if (l_TrayInfo[i].getNumControllerSlots() > 0 &&
          l_TrayInfo[i].getNumDriveSlots() > 0 ) {
        l_TrayVector.add(l_TrayInfo[i]);
      }
    }

    TrayInfo [] l_TrayInfoToDisplay = new TrayInfo[l_TrayVector.size()];
    l_TrayVector.copyInto(l_TrayInfoToDisplay);

    Arrays.sort(l_TrayInfoToDisplay);

    showTrayComponentsDialog(l_TrayInfoToDisplay);

    m_MainFrame.setCursor(l_Cursor);
  }

  /**
   * Shows trays that have drive slots and no controller slot, by the same shared filter, sort and
   * display steps.
   */
  public void viewDriveTray()
  {
    Cursor l_Cursor = m_MainFrame.getCursor();
    Vector<TrayInfo> l_TrayVector = new Vector<TrayInfo>();

    m_MainFrame.setCursor(new Cursor (Cursor.WAIT_CURSOR));

    TrayInfo [] l_TrayInfo = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();

    for (int i = 0; i < l_TrayInfo.length; i++) {
      if (l_TrayInfo[i].getNumControllerSlots() == 0 &&
          l_TrayInfo[i].getNumDriveSlots() > 0 ) {
        l_TrayVector.add(l_TrayInfo[i]);
      }
    }

    TrayInfo [] l_TrayInfoToDisplay = new TrayInfo[l_TrayVector.size()];
    l_TrayVector.copyInto(l_TrayInfoToDisplay);

    Arrays.sort(l_TrayInfoToDisplay);

    showTrayComponentsDialog(l_TrayInfoToDisplay);

    m_MainFrame.setCursor(l_Cursor);
  }

  /**
   * viewConnections
   * -------------------------------------------------------------
   * Shows the topology report.
   *
   * -------------------------------------------------------------
   */
  public void viewConnections()
  {
    TopologyReport l_Dlg;

    l_Dlg = new TopologyReport(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
    l_Dlg.setVisible(true);
  }

  //==============================================
  //

  /**
   * getFindExercised()
   *
   *
   */
  public boolean getFindExercised()
  {
    // False when no find dialog exists, which includes the state after dispose.
    if (null!= m_FindDialog) {
      return m_FindDialog.getFindExercised();
    } else {
      return false;
    }
  }

  /**
   * dispose()
   *
   * Hides and disposes the Find Dialog and the event viewer managed by this
   * class.
   */
  public void dispose()
  {
    // Both dialogs are hidden and disposed and their fields nulled, so a second call does nothing
    // and the next menu pick builds new dialogs.
    if (null != m_FindDialog)  {
      m_FindDialog.setVisible(false);
      m_FindDialog.dispose();
      m_FindDialog = null;
    }

    if (null != m_EventViewerJDialog)  {
      // The event viewer is removed from the facade's storage array listeners before it is
      // disposed.
      m_StorageArrayFacade.removeStorageArrayListener(m_EventViewerJDialog);
      m_EventViewerJDialog.setVisible(false);
      m_EventViewerJDialog.dispose();
      m_EventViewerJDialog = null;
    }
  }

  //==============================================
  //

  private void showTrayComponentsDialog(TrayInfo [] a_TrayInfo)
  {
    // One tray opens its components dialog directly, several open a SelectTray chooser first, and
    // an empty array opens nothing.
    if (a_TrayInfo.length == 1) {
      TrayComponentsDialog l_Dlg = new TrayComponentsDialog(m_MainFrame, m_StorageArrayFacade, a_TrayInfo[0]);
      l_Dlg.setVisible(true);
    }
    else
    if (a_TrayInfo.length > 1) {
      final SelectTray l_ST = new SelectTray(m_MainFrame, a_TrayInfo);
      l_ST.addWindowListener(new WindowAdapter()
      {
        // Runs when the chooser window is closing; a null selected tray opens nothing, otherwise
        // the chosen tray's components dialog follows.
        public void windowClosing(WindowEvent a_ComponentEvent)
        {
          if (l_ST.getSelectedTray() != null) {
            TrayComponentsDialog l_Dlg = new TrayComponentsDialog(m_MainFrame, m_StorageArrayFacade, l_ST.getSelectedTray());
            l_Dlg.setVisible(true);
          }
        }
      });

      l_ST.setVisible(true);
    }
  }

  //==============================================
  //

} // End class ViewMenuHandler
