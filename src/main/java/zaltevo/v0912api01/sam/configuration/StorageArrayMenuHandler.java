/*
 * Handles the storage-array menu of the main window. Each public method records a task code
 * through setCurrentTask and opens the matching dialog, wizard or frame, passing the shared parent
 * window, facade and help broker. Deactivating mirroring takes two steps: a confirmation box
 * reports back to actionPerformed, which reads the recorded task code and runs the facade call
 * through a BackgroundTask. The recovery guru and performance monitor frames are held in fields so
 * that a repeat request either reuses or replaces one instance, and dispose() unregisters and
 * closes them. Viewing the profile is delegated to a ViewMenuHandler built in the constructor.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.Locate;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.main.CacheSettings;
import zaltevo.v0912api01.sam.main.FailoverAlertDelayDialog;
import zaltevo.v0912api01.sam.main.FeatureDisableDialog;
import zaltevo.v0912api01.sam.main.FeatureEnableFileChooser;
import zaltevo.v0912api01.sam.main.FeatureListDialog;
import zaltevo.v0912api01.sam.main.MainFrame;
import zaltevo.v0912api01.sam.main.MediaScanDialog;
import zaltevo.v0912api01.sam.main.PasswordChange;
import zaltevo.v0912api01.sam.main.Rename;
import zaltevo.v0912api01.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v0912api01.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v0912api01.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v0912api01.sam.saveconfig.SaveConfigUI;
import zaltevo.v0912api01.sam.util.AMWConfirmationBox;
import zaltevo.v0912api01.sam.util.DefaultHostTypeDialog;
import zaltevo.v0912api01.sam.volume.ActivateRVMWizard;
import zaltevo.v0912api01.sam.volume.UpgradeMirrorRepositoriesWizard;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BusyWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Acts as the ActionListener for the confirmation boxes it opens, so actionPerformed tells tasks
 * apart by the current task code and not by the event.
 */
public class StorageArrayMenuHandler extends AbstractActionMenuHandler implements
        ActionListener
{
    /**
     * Task codes stored through setCurrentTask and switched on in actionPerformed, so each value
     * must stay distinct.
     */
    public static final int TASK_LOCATE_STORAGEARRAY = 1;
    public static final int TASK_STOP_ALL_INDICATIONS = 2;
    public static final int TASK_AUTOMATIC_CONFIGURATION = 3;
    public static final int TASK_SAVE_CONFIGURATION = 4;
    public static final int TASK_ENABLE_PREM_FEATURES = 5;
    public static final int TASK_DISABLE_PREM_FEATURES = 6;
    public static final int TASK_LIST_PREM_FEATURES = 7;
    public static final int TASK_ACTIVATE_RVM = 8;
    public static final int TASK_DEACTIVATE_RVM = 9;
    public static final int TASK_UPGRADE_MIRROR_REPOSITORIES = 10;
    public static final int TASK_RECOVERY_GURU = 11;
    public static final int TASK_MONITOR_PERFORMANCE = 12;
    public static final int TASK_CHANGE_PASSWORD = 13;
    public static final int TASK_CHANGE_DEFAULT_HOST_TYPE = 14;
    public static final int TASK_CHANGE_TRAY_ORDER = 15;
    public static final int TASK_CHANGE_CACHE_SETTINGS = 16;
    public static final int TASK_CHANGE_MEDIA_SCAN_SETTINGS = 17;
    public static final int TASK_CHANGE_FAILOVER_ALERT_DELAY = 18;
    public static final int TASK_RENAME_STORAGEARRAY = 19;
    public static final int TASK_EXIT_AMW = 20;
    
    /**
     * Action names; each string equals the name of the public method in this class that performs
     * the action, e.g. DEACTIVATE_RVM names startDeactivateMirroring, not the private
     * deactivateMirroring.
     */
    public static final String VIEW_PROFILE = "viewProfile";
    public static final String LOCATE_STORAGEARRAY = "locateStorageArray";
    public static final String STOP_ALL_INDICATIONS = "stopAllIndications";
    public static final String AUTOMATIC_CONFIGURATION = "automaticConfiguration";
    public static final String SAVE_CONFIGURATION = "saveConfiguration";
    public static final String ENABLE_PREM_FEATURES = "enablePremiumFeatures";
    public static final String DISABLE_PREM_FEATURES = "disablePremiumFeatures";
    public static final String LIST_PREM_FEATURES = "listPremiumFeatures";
    public static final String ACTIVATE_RVM = "activateMirroring";
    public static final String DEACTIVATE_RVM = "startDeactivateMirroring";
    public static final String UPGRADE_MIRROR_REPOSITORIES = "upgradeMirrorRepository";
    public static final String RECOVERY_GURU = "startRecoveryGuru";
    public static final String MONITOR_PERFORMANCE = "startPerformanceMonitor";
    public static final String CHANGE_PASSWORD = "changePassword";
    public static final String CHANGE_DEFAULT_HOST_TYPE = "setDefaultHostOSType";
    public static final String CHANGE_TRAY_ORDER = "setTrayOrder";
    public static final String CHANGE_CACHE_SETTINGS = "changeCacheSettings";
    public static final String CHANGE_MEDIA_SCAN_SETTINGS = "changeMediaScanSettings";
    public static final String CHANGE_FAILOVER_ALERT_DELAY = "changeFailoverAlertDelay";
    public static final String RENAME_STORAGEARRAY = "renameStorageArray";
    public static final String EXIT_AMW = "exitAMW";
   
    private BusyWindow m_BusyWindow;
    private JFrame m_Parent;
    /**
     * Shared by every dialog this handler opens and by the background tasks that run facade
     * operations.
     */
    StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;
    private ViewMenuHandler m_ViewHandler;
    /**
     * Null until first opened and reset to null by dispose(); the start methods use the null check
     * to decide whether to build a new frame.
     */
    private RecGuruJFrame m_RecGuruJFrame;
    private PerformanceMonitorJFrame m_PerformanceMonitorFrame;
    
    public StorageArrayMenuHandler(
        JFrame parent, StorageArrayFacade facade, HelpBroker m_HelpBroker)
    {
        m_Parent = parent;
        m_StorageArrayFacade = facade;
        this.m_HelpBroker = m_HelpBroker;
        // The parent must be a MainFrame or this cast throws ClassCastException; the view handler
        // shares this handler's facade and help broker.
        m_ViewHandler = new ViewMenuHandler((MainFrame)parent, facade, m_HelpBroker);
    }
    
    public void viewProfile()
    {
        m_ViewHandler.viewProfile();
    }
    
    public void locateStorageArray()
    {
        setCurrentTask(TASK_LOCATE_STORAGEARRAY);
        // A new Locate is built on each call, so this class keeps no state between locate and stop
        // requests.
        Locate locator = new Locate(m_Parent, m_StorageArrayFacade);
        locator.locateStorageArray();
    }
    
    public void stopAllIndications()
    {
        setCurrentTask(TASK_STOP_ALL_INDICATIONS);
        Locate locator = new Locate(m_Parent, m_StorageArrayFacade);
        locator.stopAllIndications();
    }
    
    public void automaticConfiguration()
    {
        // actionPerformed maps this task code to autoConfig, so a confirmation box that reports
        // while this code is current runs autoSAConfiguration.
        setCurrentTask(TASK_AUTOMATIC_CONFIGURATION);
        new AutoConfigWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    public void saveConfiguration()
    {
        setCurrentTask(TASK_SAVE_CONFIGURATION);
        new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    public void enablePremiumFeatures()
    {
        setCurrentTask(TASK_ENABLE_PREM_FEATURES);
        new FeatureEnableFileChooser(m_Parent, m_StorageArrayFacade).setVisible(true);
    }
    
    public void disablePremiumFeatures()
    {
        setCurrentTask(TASK_DISABLE_PREM_FEATURES);
        new FeatureDisableDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    public void listPremiumFeatures()
    {
        setCurrentTask(TASK_LIST_PREM_FEATURES);
        new FeatureListDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    public void activateMirroring()
    {
        setCurrentTask(TASK_ACTIVATE_RVM);
        ActivateRVMWizard theWiz = new ActivateRVMWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        // Centered before it is made visible, so it first appears over the main window.
        AbstractActionMenuHandler.centerComponentOverMain(m_Parent, theWiz);
        theWiz.setVisible(true);
    }
    
    public void startDeactivateMirroring()
    {
        setCurrentTask(TASK_DEACTIVATE_RVM);
        // The box is wired to this handler, so its answer arrives in actionPerformed, where
        // TASK_DEACTIVATE_RVM, set just above, routes it to deactivateMirroring.
        AMWConfirmationBox cb = new AMWConfirmationBox(m_Parent,
            Resource.getString("MB_DEACTIVATE_MIRRORING_TITLE"),
            Resource.getString("MB_DEACTIVATE_MIRRORING_TEXT"),
            UIManager.getIcon("OptionPane.warningIcon"),
            23, 10, m_StorageArrayFacade);
        cb.setActionListener(this);
        // Links the box's help to the deactivate_mirror topic in the shared help broker.
        cb.setHelpID(m_HelpBroker, "deactivate_mirror");
        cb.setVisible(true);
    }
    
    private void autoConfig(final AMWConfirmationBox cb)
    {
        // The confirmation box is handed to the task, and the facade call runs in performOp; a
        // ManagementOperationFailedException it throws is left for BackgroundTask to handle.
        BackgroundTask task = new BackgroundTask(cb)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.autoSAConfiguration();
            }
        };
        task.start();
    }
    
    private void deactivateMirroring(final AMWConfirmationBox cb)
    {
        // Same pattern as autoConfig, but the facade call is deactivateMirroring.
        BackgroundTask task = new BackgroundTask(cb)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.deactivateMirroring();
            }
        };
        task.start();
    }
    
    public void upgradeMirrorRepository()
    {
    	setCurrentTask(TASK_UPGRADE_MIRROR_REPOSITORIES);
    	new UpgradeMirrorRepositoriesWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    public void startRecoveryGuru()
    {
        setCurrentTask(TASK_RECOVERY_GURU);
        // Three cases: a visible frame is raised and focused; a hidden frame is disposed and
        // replaced; a missing frame is created. The last two cases center the frame over the
        // parent before showing it.
        if(null != m_RecGuruJFrame && m_RecGuruJFrame.isVisible())
        {
            m_RecGuruJFrame.toFront();
            m_RecGuruJFrame.requestFocus();    
        }
        else if(null != m_RecGuruJFrame && !m_RecGuruJFrame.isVisible())
        {
            m_RecGuruJFrame.dispose();
            m_RecGuruJFrame = new RecGuruJFrame(m_Parent, m_StorageArrayFacade, m_HelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(m_Parent, m_RecGuruJFrame); 
            m_RecGuruJFrame.setVisible(true);
        }
        else if(null == m_RecGuruJFrame)
        {
            m_RecGuruJFrame = new RecGuruJFrame(m_Parent, m_StorageArrayFacade, m_HelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(m_Parent, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        }
    }
    
    /**
     * Unlike the other menu actions, this method leaves the current task code unchanged.
     */
    public void startPerformanceMonitor()
    {
        // show the new frame shortly after it has been created and centered
        Timer t = new Timer(20, new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                    m_PerformanceMonitorFrame.setVisible(true);
                }
            }
        );
        // One-shot: the frame is made visible once, not every 20 ms.
        t.setRepeats(false);
        
        // A visible frame is only raised; a hidden one is disposed and cleared so the null check
        // below builds a fresh frame.
        if(null != m_PerformanceMonitorFrame)
        {
            if(m_PerformanceMonitorFrame.isVisible())
            {
                m_PerformanceMonitorFrame.toFront();
                m_PerformanceMonitorFrame.requestFocus();    
            }
            else
            {
                m_PerformanceMonitorFrame.dispose();
                m_PerformanceMonitorFrame = null;
            }
        }
        if(null == m_PerformanceMonitorFrame)
        {
            // The parent must also implement PreferenceStoreProvider; the frame is centered here
            // and made visible later by the timer.
            m_PerformanceMonitorFrame = new PerformanceMonitorJFrame((PreferenceStoreProvider)m_Parent, m_StorageArrayFacade, m_HelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(m_Parent, m_PerformanceMonitorFrame);
            t.start();
        }   
    }
    
    public void changePassword()
    {
        setCurrentTask(TASK_CHANGE_PASSWORD);
        new PasswordChange(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    public void setDefaultHostOSType()
    {
        setCurrentTask(TASK_CHANGE_DEFAULT_HOST_TYPE);
        // Passes the storage array info that the facade holds when the dialog is built.
        new DefaultHostTypeDialog(
            m_Parent,
            m_StorageArrayFacade,
            m_StorageArrayFacade.getStorageArrayInfo(),
            m_HelpBroker).setVisible(true);
    }
    
    public void setTrayOrder()
    {
        setCurrentTask(TASK_CHANGE_TRAY_ORDER);
        new TrayOrderDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    public void changeCacheSettings()
    {
        setCurrentTask(TASK_CHANGE_CACHE_SETTINGS);
        new CacheSettings(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    public void changeMediaScanSettings()
    {
        setCurrentTask(TASK_CHANGE_MEDIA_SCAN_SETTINGS);
        new MediaScanDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    public void changeFailoverAlertDelay()
    {
        setCurrentTask(TASK_CHANGE_FAILOVER_ALERT_DELAY);
        new FailoverAlertDelayDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }
    
    public void renameStorageArray()
    {
        setCurrentTask(TASK_RENAME_STORAGEARRAY);
        new Rename(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true); 
    }
    
    public void exitAMW()
    {
        // Dispatches WINDOW_CLOSING to the parent, so its window listeners and default close
        // operation handle the exit as if the user had closed the window.
        m_Parent.dispatchEvent( 
            new WindowEvent( m_Parent, WindowEvent.WINDOW_CLOSING ) ); 
    }
    
    public void actionPerformed(ActionEvent evt)
    {
        // A "Closed" command, compared ignoring case, returns without running any task; every
        // other command counts as confirmation.
        if(evt.getActionCommand().equalsIgnoreCase("Closed"))
            return;
            
        // Routing uses the task code set most recently, so the answer reaches the operation
        // recorded when the box opened only if no other menu action ran in between.
        switch(getCurrentTask())
        {
            case TASK_AUTOMATIC_CONFIGURATION:
            	// The event source is cast to AMWConfirmationBox, so this listener must be
            	// registered only on such boxes.
            	autoConfig((AMWConfirmationBox)evt.getSource());
                break;
                
            case TASK_DEACTIVATE_RVM:
            	deactivateMirroring((AMWConfirmationBox)evt.getSource());
                break;
            
            default:
                // Other task codes are only traced; nothing runs.
                Trace.println(81, "AdvancedMenuHandler: Unknown task for ConfirmationBox. " + getCurrentTask());
                break;
        }
    }
    
    public void dispose()
    {
        if(null != m_PerformanceMonitorFrame)
        {
            // Each frame is removed from the facade's listeners before it is hidden and disposed,
            // and the field is cleared so a later start method builds a new frame.
            m_StorageArrayFacade.removeStorageArrayListener(m_PerformanceMonitorFrame);
            m_PerformanceMonitorFrame.setVisible(false);
            m_PerformanceMonitorFrame.dispose();
            m_PerformanceMonitorFrame = null;
        }
        
        if(null != m_RecGuruJFrame)
        {
            m_StorageArrayFacade.removeStorageArrayListener(m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(false);
            m_RecGuruJFrame.dispose();
            m_RecGuruJFrame = null;
        }
    }
    
    private void showBusyWindow()
    {
    	// Created lazily on first use and then reused; toFront raises it above other windows each
    	// time it is shown.
    	if(m_BusyWindow == null)
    	{
    		m_BusyWindow = new BusyWindow(m_Parent);
    	}
    	m_BusyWindow.setVisible(true);
    	m_BusyWindow.toFront();
    }
    
    private void hideBusyWindow()
    {
    	// Does nothing if the busy window was never created.
    	if(m_BusyWindow != null)
    	{
    		m_BusyWindow.setVisible(false);
    	}
    }
}
