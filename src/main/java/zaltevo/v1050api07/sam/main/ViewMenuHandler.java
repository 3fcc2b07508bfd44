package zaltevo.v1050api07.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1050api07.sam.configuration.AssociatedComponentsDialog;
import zaltevo.v1050api07.sam.configuration.FindDialog;
import zaltevo.v1050api07.sam.configuration.SelectTray;
import zaltevo.v1050api07.sam.configuration.TopologyReport;
import zaltevo.v1050api07.sam.configuration.VolumeComponentsDialog;
import zaltevo.v1050api07.sam.configuration.physicalview.TrayComponentsDialog;
import zaltevo.v1050api07.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.sam.jal.TrayInfo;
import zaltevo.v1050api07.sam.jal.VolumeRole;
import zaltevo.v1050api07.sam.jal.VolumeType;
import zaltevo.v1050api07.sam.profile.ProfileDialog;
import zaltevo.v1050api07.sam.util.SelectionEvent;

import java.awt.Cursor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * Menu handler dealing with view actions
 *  
 */
public class ViewMenuHandler extends AbstractActionMenuHandler
{
    
    /**
     * Constant for a task to view the logical vs. physical view.
     * 
     */
    public static final int TASK_VIEW_LOGICAL = 0;
    
    /**
     * Constant for a task to view the mappings view.
     * 
     */
    public static final int TASK_VIEW_MAPPINGS = 1;
    
    /**
     * Constant for a task to view the associated components.
     * 
     */
    public static final int TASK_ASSOCIATED_COMPONENTS = 2;
    
    /**
     * Constant for a task to view or close the find dialog box
     * 
     */
    public static final int TASK_FIND = 3;
    
    public static final int TASK_FIND_NEXT = 4;
    
    /**
     * Constant for a task to view the event log.
     * 
     */
    public static final int TASK_VIEW_LOG = 5;
    
    /**
     * Constant for a task to view the profile.
     * 
     */
    public static final int TASK_VIEW_PROFILE = 6;
    
    /**
     * Constant for a task to view the controller tray.
     * 
     */
    public static final int TASK_VIEW_CONTROLLER_TRAY = 7;
    
    /**
     * Constant for a task to view the combo tray.
     * 
     */
    public static final int TASK_VIEW_COMBO_TRAY = 8;
    
    /**
     * Constant for a task to view the drive tray.
     * 
     */
    public static final int TASK_VIEW_DRIVE_TRAY = 9;

    /**
     * Constant for a task to view or hide the toolbar.
     * 
     */
    public static final int TASK_VIEW_TOOLBAR = 11;
    
    /**
     * Constant for a task to view or hide the statusbar.
     * 
     */
    public static final int TASK_VIEW_STATUSBAR = 12;
    
    /**
     * Constants for redirected methods
     */
    public static final String VIEW_LOGICAL = "showLogicalPhysicalView";
    
    public static final String VIEW_MAPPINGS = "showMappingsView";
    
    public static final String ASSOCIATED_COMPONENTS = "showAssociatedComponents";
    
    public static final String TOOL_BAR = "viewUnviewToolBar";
    
    public static final String STATUS_BAR = "viewUnviewStatusBar";
    
    public static final String FIND = "startFindDialog";
    
    public static final String FIND_NEXT = "findNext";
    
    public static final String VIEW_LOG = "startEventViewer";
    
    public static final String VIEW_PROFILE = "viewProfile";
    
    public static final String VIEW_CONTROLLER_TRAY = "viewControllerTray";
    
    public static final String VIEW_COMBO_TRAY = "viewComboTray";
    
    public static final String VIEW_DRIVE_TRAY = "viewDriveTray";
    
    public static final String VIEW_AMWTALP = "launchAMWTALP";
    
    public static final String VIEW_CONNECTIONS = "viewConnections";
    
    // main frame
    private MainFrame m_MainFrame;
    
    // Storage array façade
    private StorageArrayFacade m_StorageArrayFacade;
    
    private HelpBroker m_HelpBroker;
    
    // Base find dialog
    private FindDialog m_FindDialog = null;
    
    private EventViewerJDialog m_EventViewerJDialog;
    
    /**
     * Constructor
     * 
     * @param mainFrame the main frame
     * @param facade the storage array façade
     * @param hb the help broker
     */
    public ViewMenuHandler(MainFrame mainFrame, StorageArrayFacade facade, HelpBroker hb)
    {
        m_MainFrame = mainFrame;
        m_StorageArrayFacade = facade;
        m_HelpBroker = hb;
        
    }
    
    /**
     * View or unview toolbar. depending on current state
     */
    public void viewUnviewToolBar(boolean check)
    {
        m_MainFrame.viewUnviewToolBar(check);
    }
    
    /**
     * View status bar. depending on current state
     */
    public void viewUnviewStatusBar(boolean check)
    {
        m_MainFrame.viewUnviewStatusBar(check);
    }
    
    /**
     * Show the logical physical view
     */
    public void showLogicalPhysicalView()
    {
        m_MainFrame.showConfigurationView();
    }
    
    /**
     * Show the mapping view
     */
    public void showMappingsView()
    {
        m_MainFrame.showMappingView();
    }
    
    /**
     * Show the associated components
     */
    public void showAssociatedComponents()
    {
        
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        StorageArrayInfo info = m_StorageArrayFacade.getStorageArrayInfo();
        VolumeType type = null;
        VolumeRole role = null;
        switch (event.getSelectionType())
        {
            // volume selection
            case 1 :
                type = event.getSelectedVolumeType();
                role = event.getSelectedVolumeRole();
                if (type.getType() == 1)
                {
                    new VolumeComponentsDialog(m_MainFrame, info, event.getSnapshot()).setVisible(true);
                }
                // show associated components dialog for mirror volumes
                else if (type.getType() == 0)
                {
                    if (role.hasRole(5) || role.hasRole(6))
                    {
                        if (role.hasRole(7))
                        {
                            new VolumeComponentsDialog(m_MainFrame, info, event.getGhostVolume()).setVisible(true);
                        }
                        else
                        {
                            new VolumeComponentsDialog(m_MainFrame, info, event.getVolume()).setVisible(true);
                        }  
                    }
                    else if ((role.hasRole(0) || role.hasRole(1)) && !role.hasRole(7))
                    {
                        new VolumeComponentsDialog(m_MainFrame, m_StorageArrayFacade, event.getMirrorProxyVolumeInfo(), event).setVisible(true);
                    }
                }
                break;
            
            // drive selection
            case 3 :
                if (null == event.getDrives() || 0 == event.getDrives().length)
                {
                    return;
                }
                
                new AssociatedComponentsDialog(m_MainFrame, info, event.getDrives()[0]).setVisible(true);
                break;
            
            // controller selection
            case 4 :
                new AssociatedComponentsDialog(m_MainFrame, info, event.getController()).setVisible(true);
                
                break;
            
            default :
                return;
        }
    }
  
    /**
     * Start finding an object
     */
    public void startFindDialog()
    {
        if (null != m_FindDialog && m_FindDialog.isVisible())
        {
            // Bring to front and requestfocus
            m_FindDialog.toFront();
            m_FindDialog.requestFocus();
        }
        else if (null != m_FindDialog && !m_FindDialog.isVisible())
        {
            //If its not visible that means that the user hid the find dialog
            m_FindDialog.dispose();
            m_FindDialog = new FindDialog(m_StorageArrayFacade, m_MainFrame,
            m_MainFrame.getCurrentSelection(), m_MainFrame.getPanels(), m_HelpBroker);
        }
        else if (null == m_FindDialog)
        {
            m_FindDialog = new FindDialog(m_StorageArrayFacade, m_MainFrame,
            m_MainFrame.getCurrentSelection(), m_MainFrame.getPanels(), m_HelpBroker);
        }
    }
    
    /**
     * Find next object after the first find has been successfull and the user
     * hits next
     */
    public void findNext()
    {
        m_MainFrame.findNext();
    }
    
    /**
     * Start the event viewer dialog
     */
    public void startEventViewer()
    {
        
        if (null != m_EventViewerJDialog && m_EventViewerJDialog.isVisible())
        {
            // Bring to front and requestfocus
            m_EventViewerJDialog.toFront();
            m_EventViewerJDialog.requestFocus();
        }
        else if (null != m_EventViewerJDialog && !m_EventViewerJDialog.isVisible())
        {
            // If its not visible that means that the user hid the event viewer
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
     * Start the view profile dialog
     */
    public void viewProfile()
    {
        
        new ProfileDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    /**
     * View the controller trays: a single tray is shown directly, several
     * trays are offered for selection first.
     */
    public void viewControllerTray()
    {
        Cursor parentCursor = m_MainFrame.getCursor();
        Vector trayInfos = new Vector();
        
        //create the tray array
        m_MainFrame.setCursor (new Cursor (Cursor.WAIT_CURSOR) );
        
        TrayInfo ti[] = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();
        for (int i = 0; i < ti.length; i++)
        {
            if (ti[i].getNumControllerSlots() > 0 && ti[i].getNumDriveSlots() == 0)
            {
                trayInfos.add(ti[i]);
            }
        }
        
        TrayInfo[] trayArray = new TrayInfo[trayInfos.size()];
        trayInfos.copyInto(trayArray);
        
        //Sort the array
        Arrays.sort(trayArray);
        showTrayComponentsDialog(trayArray);
        
        m_MainFrame.setCursor(parentCursor);
    }
    
    /**
     * View the combo trays: a single tray is shown directly, several trays
     * are offered for selection first.
     */
    public void viewComboTray()
    {
        Cursor parentCursor = m_MainFrame.getCursor();
        Vector trayInfos = new Vector();
        
        //create the tray array
        m_MainFrame.setCursor (new Cursor (Cursor.WAIT_CURSOR) );
        
        TrayInfo ti[] = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();
        for (int i = 0; i < ti.length; i++)
        {
            if (ti[i].getNumControllerSlots() > 0 && ti[i].getNumDriveSlots() > 0)
            {
                trayInfos.add(ti[i]);
            }
        }
        
        TrayInfo[] trayArray = new TrayInfo[trayInfos.size()];
        trayInfos.copyInto(trayArray);
        
        //Sort the array
        Arrays.sort(trayArray);
        showTrayComponentsDialog(trayArray);
        
        m_MainFrame.setCursor(parentCursor);
    }
    
    /**
     * View the drive trays: a single tray is shown directly, several trays
     * are offered for selection first.
     */
    public void viewDriveTray()
    {
        Cursor parentCursor = m_MainFrame.getCursor();
        Vector trayInfos = new Vector();
        
        //create the tray array
        m_MainFrame.setCursor (new Cursor (Cursor.WAIT_CURSOR) );
        
        TrayInfo ti[] = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();
        for (int i = 0; i < ti.length; i++)
        {
            if (ti[i].getNumControllerSlots() == 0 && ti[i].getNumDriveSlots() > 0)
            {
                trayInfos.add(ti[i]);
            }
        }
        
        TrayInfo[] trayArray = new TrayInfo[trayInfos.size()];
        trayInfos.copyInto(trayArray);
        
        //Sort the array
        Arrays.sort(trayArray);
        showTrayComponentsDialog(trayArray);
        
        m_MainFrame.setCursor(parentCursor);
    }
    
    /**
     * View array´s connections
     */
    public void viewConnections()
    {
        
        new TopologyReport(m_MainFrame, m_StorageArrayFacade, m_HelpBroker)
            .setVisible(true);
    }
    
    /**
     * Contains if the find dialog was exercised.
     * 
     * @return true if it was, else false
     */
    public boolean getFindExercised()
    {
        if (m_FindDialog != null)
        {
            return m_FindDialog.getFindExercised();
        }
        return false;
    }
    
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
    
    /**
     * Helper. Cover for showing tray components dialogs.
     * 
     */
    private void showTrayComponentsDialog(final TrayInfo[] trayArray)
    {
        if (trayArray.length == 1)
        {
            new TrayComponentsDialog(m_MainFrame, m_StorageArrayFacade, trayArray[0]).setVisible(true);
        }
        else if (trayArray.length > 1)
        {
            final SelectTray selectTray = new SelectTray(m_MainFrame, trayArray);
            selectTray.addWindowListener(new WindowAdapter() {
                public void windowClosing (WindowEvent we)
                {
                    if (selectTray.getSelectedTray() != null)
                    {
                        new TrayComponentsDialog(m_MainFrame,
                                m_StorageArrayFacade, selectTray.getSelectedTray()).setVisible(true);
                    }
                }
            });
            
            selectTray.setVisible(true);
            
        }
    }
    
}
