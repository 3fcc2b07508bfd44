/*
 * Carries out the View menu's actions for the main window: the logical/physical and mapping views,
 * find and find-next, the event log, the profile, the associated-components dialogs, and
 * launchAMWTALP. Each action is a public no-argument method, and one String constant holds each
 * method's name. The TASK_ ints number the tasks from 0 to 7. The handler holds one find dialog
 * and one event viewer at a time: it reuses a visible one and replaces a hidden one. dispose()
 * releases both.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api04.sam.eventviewer.EventViewerJDialog;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.main.FindDialog;
import zaltevo.v0912api04.sam.main.MainFrame;
import zaltevo.v0912api04.sam.main.ProfileDialog;
import zaltevo.v0912api04.sam.util.SelectionEvent;

import javax.help.HelpBroker;

public class ViewMenuHandler
    extends AbstractActionMenuHandler
    {

    public static final int TASK_VIEW_LOGICAL         = 0;
    public static final int TASK_VIEW_MAPPINGS        = 1;
    public static final int TASK_ASSOCIATED_COMPONENTS = 2;
    public static final int TASK_FIND                  = 3;
    public static final int TASK_FIND_NEXT             = 4;

    public static final int TASK_VIEW_LOG              = 5;
    public static final int TASK_VIEW_PROFILE          = 6;
    public static final int TASK_VIEW_AMWTALP          = 7;

    // action names, matching the handler method names
    public static final String VIEW_AMWTALP            = "launchAMWTALP";
    public static final String VIEW_LOGICAL            = "showLogicalPhysicalView";
    public static final String VIEW_MAPPINGS           = "showMappingsView";
    public static final String ASSOCIATED_COMPONENTS   = "showAssociatedComponentsDialog";
    public static final String FIND                    = "startFindDialog";
    public static final String FIND_NEXT               = "findNext";

    public static final String VIEW_LOG                = "startEventViewer";
    public static final String VIEW_PROFILE            = "viewProfile";


    // Data object members
    private MainFrame                                  m_MainFrame;
    private StorageArrayFacade                         m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;
    /**
     * Null until Find is first used and again after dispose(); getFindExercised relies on that.
     */
    private FindDialog                                 m_FindDialog = null;

    /**
     * Created the first time the event log is opened; dispose() removes it from the facade's
     * listeners and releases it.
     */
    private EventViewerJDialog                         m_EventViewerJDialog;



    public ViewMenuHandler(MainFrame p_MainFrame, StorageArrayFacade p_StorageArrayFacade, HelpBroker p_HelpBroker)
        {
        m_MainFrame = p_MainFrame;
        m_StorageArrayFacade = p_StorageArrayFacade;
        m_HelpBroker = p_HelpBroker;
        }



    //------------------------------------
    // Actuator action methods
    //
    // The following methods exercise actions.
    //

    public void launchAMWTALP()
        {
        m_MainFrame.launchTALP();
        }


    public void showLogicalPhysicalView()
        {
         m_MainFrame.showConfigurationView();
        }


    public void showMappingsView()
        {
         m_MainFrame.showMappingView();
        }


    /**
     * Opens a details dialog for the last saved selection, chosen by its numeric selection type;
     * any type not listed opens nothing. Volume, snapshot and ghost-volume types get a
     * VolumeComponentsDialog built from a fresh StorageArrayInfo. Drive and controller types get
     * an AssociatedComponentsDialog. Types 28 to 30 pass the facade and the type itself instead of
     * the info.
     */
    public void showAssociatedComponentsDialog()
        {
        // the saved selection event has to be cast to SelectionEvent
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        StorageArrayInfo storageArrayInfo;

        // Get the storage array information
        storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        switch (selectionEvent.getSelectionType())
            {
            case 1:
            case 10:
                new VolumeComponentsDialog(m_MainFrame, storageArrayInfo, selectionEvent.getVolume()).setVisible(true);
                break;

            case 3:
                // With no drives selected the method returns with no dialog; otherwise only the
                // first selected drive is shown.
                if (null == selectionEvent.getDrives() || 0 == selectionEvent.getDrives().length)
                    return;

                new AssociatedComponentsDialog(m_MainFrame, storageArrayInfo, selectionEvent.getDrives()[0]).setVisible(true);
                break;

            case 4:
                new AssociatedComponentsDialog(m_MainFrame, storageArrayInfo, selectionEvent.getController()).setVisible(true);
                break;

            case 9:
            case 27:
                new VolumeComponentsDialog(m_MainFrame, storageArrayInfo, selectionEvent.getSnapshot()).setVisible(true);
                break;

            case 25:
            case 26:
                new VolumeComponentsDialog(m_MainFrame, storageArrayInfo, selectionEvent.getGhostVolume()).setVisible(true);
                break;

            case 28:
            case 29:
            case 30:
                new VolumeComponentsDialog(m_MainFrame, m_StorageArrayFacade, selectionEvent.getMirrorProxyVolumeInfo(),
                                           selectionEvent.getSelectionType()).setVisible(true);
                break;
            }

        return;
        }



    /**
     * A visible find dialog is brought to front and focused. A hidden one is disposed and replaced
     * by a new instance, so a reopened find starts from a new dialog.
     */
    public void startFindDialog()
        {
        if (null != m_FindDialog && m_FindDialog.isVisible() == true)
            {
            m_FindDialog.toFront();
            m_FindDialog.requestFocus();
            }
        else   if (null != m_FindDialog)
                {
                m_FindDialog.dispose();
                m_FindDialog = new FindDialog(m_MainFrame, m_HelpBroker);
                }
        else // if null == m_FindDialog
            m_FindDialog = new FindDialog(m_MainFrame, m_HelpBroker);
        }


    public void findNext()
        {
        m_MainFrame.findNext();
        }


    /**
     * Follows the same reuse rule as the find dialog, but a newly built event viewer is also
     * centered over the main frame and shown here.
     */
    public void startEventViewer()
        {
        if (null != m_EventViewerJDialog && m_EventViewerJDialog.isVisible() == true)
            {
            m_EventViewerJDialog.toFront();
            m_EventViewerJDialog.requestFocus();
            }
        else   if (null != m_EventViewerJDialog)
                {
                m_EventViewerJDialog.dispose();
                m_EventViewerJDialog = new EventViewerJDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
                centerComponentOverMain(m_MainFrame, m_EventViewerJDialog);
                m_EventViewerJDialog.setVisible(true);
                }
        else // if (null == m_EventViewerJDialog)
            {
            m_EventViewerJDialog = new EventViewerJDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
            centerComponentOverMain(m_MainFrame, m_EventViewerJDialog);
            m_EventViewerJDialog.setVisible(true);
            }
        }



    public void viewProfile()
        {
        new ProfileDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        }




    /**
     * Returns false before any find dialog exists and after dispose(); otherwise returns the find
     * dialog's own flag.
     */
    public boolean getFindExercised()
        {
        if (m_FindDialog != null)
            return m_FindDialog.getFindExercised();
        else
            return false;
        }



    /**
     * Closes and drops both owned dialogs, so a later action creates them again. The event viewer
     * is first removed from the facade's storage array listeners, so the facade holds no reference
     * to the disposed viewer.
     */
    public void dispose()
        {
        if (null != m_FindDialog)
            {
            m_FindDialog.setVisible(false);
            m_FindDialog.dispose();
            m_FindDialog = null;
            }
        if (null != m_EventViewerJDialog)
            {
            m_StorageArrayFacade.removeStorageArrayListener(m_EventViewerJDialog);
            m_EventViewerJDialog.setVisible(false);
            m_EventViewerJDialog.dispose();
            m_EventViewerJDialog = null;
            }
        }

    }
