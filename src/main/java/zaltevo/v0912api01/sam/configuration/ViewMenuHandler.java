/*
 * Handles the View menu commands for a storage array window: each public action method either
 * forwards to the main frame or opens a dialog. Each string constant holds the name of one of
 * these methods, alongside a numbered task constant. The find dialog and event viewer are kept
 * between calls so a visible one is raised instead of duplicated, and dispose closes both and
 * removes the event viewer from the array facade's listeners.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api01.sam.eventviewer.EventViewerJDialog;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.main.FindDialog;
import zaltevo.v0912api01.sam.main.MainFrame;
import zaltevo.v0912api01.sam.main.ProfileDialog;
import zaltevo.v0912api01.sam.util.SelectionEvent;

import javax.help.HelpBroker;

public class ViewMenuHandler extends AbstractActionMenuHandler 
{
    /**
     * Task numbers 0 to 7, one per View command, paired with the method-name strings below.
     */
    public static final int TASK_VIEW_LOGICAL = 0;
    public static final int TASK_VIEW_MAPPINGS = 1;
    public static final int TASK_ASSOCIATED_COMPONENTS = 2;
    public static final int TASK_FIND = 3;
    public static final int TASK_FIND_NEXT = 4;
    public static final int TASK_VIEW_LOG = 5;
    public static final int TASK_VIEW_PROFILE = 6;
    public static final int TASK_VIEW_AMWTALP = 7;

    /**
     * Each value equals the name of one public no-argument method of this class, for example FIND
     * names startFindDialog.
     */
    public static final String VIEW_AMWTALP = "launchAMWTALP";
    public static final String VIEW_LOGICAL = "showLogicalPhysicalView";
    public static final String VIEW_MAPPINGS = "showMappingsView";
    public static final String ASSOCIATED_COMPONENTS = "showAssociatedComponentsDialog";
    public static final String FIND = "startFindDialog";
    public static final String FIND_NEXT = "findNext";
    public static final String VIEW_LOG = "startEventViewer";
    public static final String VIEW_PROFILE = "viewProfile";

    private MainFrame m_MainFrame;
    private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;
    /**
     * Kept between calls; null until the first find and again after dispose.
     */
    private FindDialog m_FindDialog = null;
    /**
     * Removed from the facade's storage array listeners in dispose before being disposed.
     */
    private EventViewerJDialog m_EventViewerJDialog;

    public ViewMenuHandler(MainFrame  mainFrame, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
    {
        m_MainFrame = mainFrame;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
    }
    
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
     * Opens the component dialog for the item in the saved selection event: volume, snapshot and
     * ghost-volume types pass the array info and that object, drive and controller types open
     * AssociatedComponentsDialog, and types 28 to 30 pass the facade and the selection type
     * itself. Any selection type not listed opens nothing.
     */
    public void showAssociatedComponentsDialog()
    {
        SelectionEvent savedSelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        StorageArrayInfo sai =  m_StorageArrayFacade.getStorageArrayInfo();
        switch(savedSelectionEvent.getSelectionType())
        {
            case 1:
            case 10:
                {
                    VolumeComponentsDialog associatedComponents = new VolumeComponentsDialog(
                            m_MainFrame, sai, savedSelectionEvent.getVolume());
                    associatedComponents.setVisible(true);
                    break;
                }
            case 3:
                {
                    // Nothing opens when the selection holds no drives; otherwise only the first
                    // selected drive is shown.
                    if (null == savedSelectionEvent.getDrives()
                            || 0 == savedSelectionEvent.getDrives().length)
                    {
                        break;
                    }
                    AssociatedComponentsDialog associatedComponents = new AssociatedComponentsDialog(
                            m_MainFrame, sai, savedSelectionEvent.getDrives()[0]);
                    associatedComponents.setVisible(true);
                    break;
                }
            case 4:
                {
                    AssociatedComponentsDialog associatedComponents = new AssociatedComponentsDialog(
                            m_MainFrame, sai, savedSelectionEvent.getController());
                    associatedComponents.setVisible(true);
                    break;
                }
            case 9:
            case 27:
                {
                    VolumeComponentsDialog associatedComponents = new VolumeComponentsDialog(
                            m_MainFrame, sai, savedSelectionEvent.getSnapshot());
                    associatedComponents.setVisible(true);
                    break;
                }
            case 25:
            case 26:
                {
                    VolumeComponentsDialog associatedComponents = new VolumeComponentsDialog(
                            m_MainFrame, sai, savedSelectionEvent.getGhostVolume());
                    associatedComponents.setVisible(true);
                    break;
                }
            case 28:
            case 29:
            case 30:
                {
                    VolumeComponentsDialog associatedComponents = new VolumeComponentsDialog(
                            m_MainFrame, m_StorageArrayFacade, savedSelectionEvent.getMirrorProxyVolumeInfo(), savedSelectionEvent.getSelectionType());
                    associatedComponents.setVisible(true);
                    break;
                }
        }
    }

    public void startFindDialog()
    {
        // A visible dialog is raised and focused, a hidden one is disposed and rebuilt, and when
        // none exists yet one is created.
        if(null != m_FindDialog && m_FindDialog.isVisible())
        {
            m_FindDialog.toFront();
            m_FindDialog.requestFocus();
        }
        else if(null != m_FindDialog && ! m_FindDialog.isVisible())
        {
            m_FindDialog.dispose();
            m_FindDialog = new FindDialog(m_MainFrame, m_HelpBroker);
        }
        else if(null == m_FindDialog)
        {
            m_FindDialog = new FindDialog(m_MainFrame, m_HelpBroker);
        }
    }

    public void findNext()
    {
        m_MainFrame.findNext();
    }

    public void startEventViewer()
    {
        // Same three cases as startFindDialog, but each new viewer is centred over the main frame
        // and shown here.
        if(null != m_EventViewerJDialog && m_EventViewerJDialog.isVisible())
        {
            m_EventViewerJDialog.toFront();
            m_EventViewerJDialog.requestFocus();
        }
        else if(null != m_EventViewerJDialog && ! m_EventViewerJDialog.isVisible())
        {
            m_EventViewerJDialog.dispose();
            m_EventViewerJDialog = new EventViewerJDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(m_MainFrame, m_EventViewerJDialog);
            m_EventViewerJDialog.setVisible(true);
        }
        else if(null == m_EventViewerJDialog)
        {
            m_EventViewerJDialog = new EventViewerJDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(m_MainFrame, m_EventViewerJDialog);
            m_EventViewerJDialog.setVisible(true);
        }
    }

    public void viewProfile ()
    {
        // A new profile dialog is built on every call; none is kept.
        new ProfileDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    /**
     * False until a find dialog exists; after that, whatever that dialog reports.
     */
    public boolean getFindExercised()
    {
        if(m_FindDialog != null)
        {
            return m_FindDialog.getFindExercised();
        }
        else
        {
            return false;
        }
    }

    /**
     * Hides and disposes both kept dialogs and nulls the fields, so later calls create fresh ones;
     * the event viewer is removed from the facade's listeners first so the facade no longer holds
     * it.
     */
    public void dispose()
    {
        if(null != m_FindDialog)
        {
            m_FindDialog.setVisible(false);
            m_FindDialog.dispose();
            m_FindDialog = null;
        }
        if(null != m_EventViewerJDialog)
        {
            m_StorageArrayFacade.removeStorageArrayListener(m_EventViewerJDialog);
            m_EventViewerJDialog.setVisible(false);
            m_EventViewerJDialog.dispose();
            m_EventViewerJDialog = null;
        }
    }
}
