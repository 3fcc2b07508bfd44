package zaltevo.v0912api02.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.Locate;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.main.CacheSettings;
import zaltevo.v0912api02.sam.main.FailoverAlertDelayDialog;
import zaltevo.v0912api02.sam.main.FeatureDisableDialog;
import zaltevo.v0912api02.sam.main.FeatureEnableFileChooser;
import zaltevo.v0912api02.sam.main.FeatureListDialog;
import zaltevo.v0912api02.sam.main.MainFrame;
import zaltevo.v0912api02.sam.main.MediaScanDialog;
import zaltevo.v0912api02.sam.main.PasswordChange;
import zaltevo.v0912api02.sam.main.Rename;
import zaltevo.v0912api02.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v0912api02.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v0912api02.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v0912api02.sam.saveconfig.SaveConfigUI;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.sam.util.DefaultHostTypeDialog;
import zaltevo.v0912api02.sam.volume.ActivateRVMWizard;
import zaltevo.v0912api02.sam.volume.UpgradeMirrorRepositoriesWizard;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BusyWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Menu handler for the storage array menu items.
 */
public class StorageArrayMenuHandler extends AbstractActionMenuHandler implements ActionListener
{
    // use this class to delegate to for viewProfile()
    private ViewMenuHandler m_ViewHandler;

    private BusyWindow m_BusyWindow;
    private JFrame m_Parent;
    StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;

    // Frame cache.  Only one is allowed at a time.
    private RecGuruJFrame m_RecGuruJFrame;
    private PerformanceMonitorJFrame m_PerformanceMonitorFrame;

    // tasks performed in this class.
    public final static int TASK_LOCATE_STORAGEARRAY      = 1;
    public final static int TASK_STOP_ALL_INDICATIONS     = 2;
    public final static int TASK_AUTOMATIC_CONFIGURATION  = 3;
    public final static int TASK_SAVE_CONFIGURATION       = 4;
    public final static int TASK_ENABLE_PREM_FEATURES     = 5;
    public final static int TASK_DISABLE_PREM_FEATURES    = 6;
    public final static int TASK_LIST_PREM_FEATURES       = 7;
    public final static int TASK_ACTIVATE_RVM             = 8;
    public final static int TASK_DEACTIVATE_RVM           = 9;
    public final static int TASK_UPGRADE_MIRROR_REPOSITORIES = 10;
    public final static int TASK_RECOVERY_GURU            = 11;
    public final static int TASK_MONITOR_PERFORMANCE      = 12;
    public final static int TASK_CHANGE_PASSWORD          = 13;
    public final static int TASK_CHANGE_DEFAULT_HOST_TYPE = 14;
    public final static int TASK_CHANGE_TRAY_ORDER        = 15;
    public final static int TASK_CHANGE_CACHE_SETTINGS    = 16;
    public final static int TASK_CHANGE_MEDIA_SCAN_SETTINGS = 17;
    public final static int TASK_CHANGE_FAILOVER_ALERT_DELAY = 18;
    public final static int TASK_RENAME_STORAGEARRAY      = 19;
    public final static int TASK_EXIT_AMW                 = 20;

    // Static action string constants used as menu-item action commands.
    public static final String VIEW_PROFILE                   = "viewProfile";

    public static final String LOCATE_STORAGEARRAY            = "locateStorageArray";
    public static final String STOP_ALL_INDICATIONS           = "stopAllIndications";
    public static final String AUTOMATIC_CONFIGURATION        = "automaticConfiguration";
    public static final String SAVE_CONFIGURATION             = "saveConfiguration";
    public static final String ENABLE_PREM_FEATURES           = "enablePremiumFeatures";
    public static final String DISABLE_PREM_FEATURES          = "disablePremiumFeatures";
    public static final String LIST_PREM_FEATURES             = "listPremiumFeatures";
    public static final String ACTIVATE_RVM                   = "activateMirroring";
    public static final String DEACTIVATE_RVM                 = "startDeactivateMirroring";
    public static final String UPGRADE_MIRROR_REPOSITORIES    = "upgradeMirrorRepository";
    public static final String RECOVERY_GURU                  = "startRecoveryGuru";
    public static final String MONITOR_PERFORMANCE            = "startPerformanceMonitor";
    public static final String CHANGE_PASSWORD                = "changePassword";
    public static final String CHANGE_DEFAULT_HOST_TYPE       = "setDefaultHostOSType";
    public static final String CHANGE_TRAY_ORDER              = "setTrayOrder";
    public static final String CHANGE_CACHE_SETTINGS          = "changeCacheSettings";
    public static final String CHANGE_MEDIA_SCAN_SETTINGS     = "changeMediaScanSettings";
    public static final String CHANGE_FAILOVER_ALERT_DELAY    = "changeFailoverAlertDelay";
    public static final String RENAME_STORAGEARRAY            = "renameStorageArray";
    public static final String EXIT_AMW                       = "exitAMW";

    /**
     * Constructor.
     */
    public StorageArrayMenuHandler(JFrame parent,
                                   StorageArrayFacade saf,
                                   HelpBroker hb)
    {
        m_Parent = parent;
        m_StorageArrayFacade = saf;
        m_HelpBroker = hb;
        m_ViewHandler = new ViewMenuHandler((MainFrame) parent, saf, hb);
    }

    /**
     * Launch the profile window.
     */
    public void viewProfile()
    {
        m_ViewHandler.viewProfile();
    }

    /**
     * Locate Storage Array menu item was selected.
     */
    public void locateStorageArray()
    {
        setCurrentTask(TASK_LOCATE_STORAGEARRAY);
        new Locate(m_Parent, m_StorageArrayFacade).locateStorageArray();
    }

    /**
     * Stop All Indications menu item was selected.
     */
    public void stopAllIndications()
    {
        setCurrentTask(TASK_STOP_ALL_INDICATIONS);
        new Locate(m_Parent, m_StorageArrayFacade).stopAllIndications();
    }

    /**
     * Automatic Configuration menu item was selected.
     */
    public void automaticConfiguration()
    {
        setCurrentTask(TASK_AUTOMATIC_CONFIGURATION);
        new AutoConfigWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    /**
     * Save Configuration menu item was selected.
     */
    public void saveConfiguration()
    {
        setCurrentTask(TASK_SAVE_CONFIGURATION);
        new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    /**
     * Enable Premium Features menu item was selected.
     */
    public void enablePremiumFeatures()
    {
        setCurrentTask(TASK_ENABLE_PREM_FEATURES);
        new FeatureEnableFileChooser(m_Parent, m_StorageArrayFacade).setVisible(true);
    }

    /**
     * Disable Premium Features menu item was selected.
     */
    public void disablePremiumFeatures()
    {
        setCurrentTask(TASK_DISABLE_PREM_FEATURES);
        new FeatureDisableDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    /**
     * List Premium Features menu item was selected.
     */
    public void listPremiumFeatures()
    {
        setCurrentTask(TASK_LIST_PREM_FEATURES);
        new FeatureListDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    /**
     * Activate Mirroring menu item was selected.
     */
    public void activateMirroring()
    {
        setCurrentTask(TASK_ACTIVATE_RVM);
        ActivateRVMWizard rvmEntry = new ActivateRVMWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        centerComponentOverMain(m_Parent, rvmEntry);
        rvmEntry.setVisible(true);
    }

    /**
     * Deactivate Mirroring menu item was selected.
     */
    public void startDeactivateMirroring()
    {
        setCurrentTask(TASK_DEACTIVATE_RVM);

        // Make the confirmation popup.
        AMWConfirmationBox deactivateMirroringWarning =
            new AMWConfirmationBox(
                m_Parent,
                Resource.getString("MB_DEACTIVATE_MIRRORING_TITLE"),
                Resource.getString("MB_DEACTIVATE_MIRRORING_TEXT"),
                UIManager.getIcon("OptionPane.warningIcon"),
                23,
                10,
                m_StorageArrayFacade);

        // Set this object as the action listener for the popup.
        deactivateMirroringWarning.setActionListener(this);
        deactivateMirroringWarning.setHelpID(m_HelpBroker,"deactivate_mirror");
        deactivateMirroringWarning.setVisible(true);
    }

    /**
     * Run the actual autoSAConfiguration.
     */
    private void autoConfig(AMWConfirmationBox parent)
    {
        new BackgroundTask(parent)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.autoSAConfiguration();
            }
        }.start();
    }

    /**
     * Deactivate Mirroring
     */
    private void deactivateMirroring(AMWConfirmationBox parent)
    {
        new BackgroundTask(parent)
        {
           public void performOp() throws ManagementOperationFailedException
           {
                m_StorageArrayFacade.deactivateMirroring();
           }
        }.start();
    }


    /**
     * Uprade Mirror Repository menu item was selected.
     */
    public void upgradeMirrorRepository()
    {
        setCurrentTask(TASK_UPGRADE_MIRROR_REPOSITORIES);
        new UpgradeMirrorRepositoriesWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    /**
     * Recovery Guru menu item was selected.
     */
    public void startRecoveryGuru()
    {
        setCurrentTask(TASK_RECOVERY_GURU);

        // If the Frame exists and is showing we just move it to the front.
        // Multiple copies of this are not allowed.
        if (null != m_RecGuruJFrame && m_RecGuruJFrame.isVisible()) {
            m_RecGuruJFrame.toFront();
            m_RecGuruJFrame.requestFocus();
        }
        // Frame is not visible, but still exists.  We have to dispose of it and
        // put up a new one.
        else if (null != m_RecGuruJFrame && !m_RecGuruJFrame.isVisible()) {
            m_RecGuruJFrame.dispose();
            m_RecGuruJFrame = new RecGuruJFrame(m_Parent, m_StorageArrayFacade,
                                                m_HelpBroker);
            centerComponentOverMain(m_Parent, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        }
        // No frame exists, create a new one.
        else if (null == m_RecGuruJFrame) {
            m_RecGuruJFrame = new RecGuruJFrame(m_Parent, m_StorageArrayFacade,
                                                m_HelpBroker);
            centerComponentOverMain(m_Parent, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        }
    }

    /**
     * MonitorPerformance menu item was selected.
     */
    public void startPerformanceMonitor()
    {
        // create a one-shot timer whose callback displays the performance monitor.
        final Timer timer = new javax.swing.Timer( 20, new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                m_PerformanceMonitorFrame.setVisible( true );
            }
        } );

        timer.setRepeats( false );

        // If the Frame exists and is showing we just move it to the front.
        // Multiple copies of this are not allowed.
        if( null != m_PerformanceMonitorFrame )
        {
            if( m_PerformanceMonitorFrame.isVisible() )
            {
                m_PerformanceMonitorFrame.toFront();
                m_PerformanceMonitorFrame.requestFocus();        }
            else
            {
                // Frame is not visible, but still exists.  We have to dispose of it and
                //put up a new one.
                m_PerformanceMonitorFrame.dispose();
                m_PerformanceMonitorFrame = null;
            }
        }
        // No frame exists, create a new one.
        if ( null == m_PerformanceMonitorFrame )
        {
            m_PerformanceMonitorFrame = new PerformanceMonitorJFrame((PreferenceStoreProvider)m_Parent,
                                                                      m_StorageArrayFacade, m_HelpBroker);
            centerComponentOverMain( m_Parent, m_PerformanceMonitorFrame );

            // the frame is made visible by the timer callback.
            timer.start();
        }
    }

    /**
     * Change Password menu item was selected.
     */
    public void changePassword()
    {
        setCurrentTask(TASK_CHANGE_PASSWORD);
        new PasswordChange(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    /**
     * Default Host OS Type menu item was selected.
     */
    public void setDefaultHostOSType()
    {
        setCurrentTask(TASK_CHANGE_DEFAULT_HOST_TYPE);
        new DefaultHostTypeDialog(m_Parent, m_StorageArrayFacade,
                                  m_StorageArrayFacade.getStorageArrayInfo(), m_HelpBroker).setVisible(true);
    }

    /**
     * Set Tray ID Order menu item was selected.
     */
    public void setTrayOrder()
    {
        setCurrentTask(TASK_CHANGE_TRAY_ORDER);
        new TrayOrderDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    /**
     * Cache Settings... menu item was selected.
     */
    public void changeCacheSettings()
    {
        setCurrentTask(TASK_CHANGE_CACHE_SETTINGS);
        new CacheSettings(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    /**
     * Media Scan Settings... menu item was selected.
     */
    public void changeMediaScanSettings()
    {
        setCurrentTask(TASK_CHANGE_MEDIA_SCAN_SETTINGS);
        new MediaScanDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    /**
     * Failover Alert Delay... menu item was selected.
     */
    public void changeFailoverAlertDelay()
    {
        setCurrentTask(TASK_CHANGE_FAILOVER_ALERT_DELAY);
        new FailoverAlertDelayDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    /**
     * Rename menu item was selected.
     */
    public void renameStorageArray()
    {
        setCurrentTask(TASK_RENAME_STORAGEARRAY);
        new Rename(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    /**
     * Exit menu item was selected.
     */
    public void exitAMW()
    {
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    }

    public void actionPerformed(ActionEvent e)
    {
        // Ignore the close event.
        if (e.getActionCommand().equalsIgnoreCase("Closed")) {
            return;
        }

        switch (getCurrentTask()) {

        case TASK_AUTOMATIC_CONFIGURATION:
            autoConfig((AMWConfirmationBox) e.getSource());
            break;
        case TASK_DEACTIVATE_RVM:
            deactivateMirroring((AMWConfirmationBox) e.getSource());
            break;
        default:
            Trace.println(81, "AdvancedMenuHandler: Unknown task for ConfirmationBox. " + getCurrentTask());
        }
    }

    /**
     * Clean up the performance monitor and recovery guru frames.
     */
    public void dispose()
    {
        if (null != m_PerformanceMonitorFrame)
        {
            // Remove the perf mon listener.
            m_StorageArrayFacade.removeStorageArrayListener(m_PerformanceMonitorFrame);

            m_PerformanceMonitorFrame.setVisible(false);
            m_PerformanceMonitorFrame.dispose();
            m_PerformanceMonitorFrame = null;
        }
        if (null != m_RecGuruJFrame)
        {
            // Remove the RecGuru listener.
            m_StorageArrayFacade.removeStorageArrayListener(m_RecGuruJFrame);

            m_RecGuruJFrame.setVisible(false);
            m_RecGuruJFrame.dispose();
            m_RecGuruJFrame = null;
        }
    }

    /**
     * Display the BusyWindow.
     */
    private void showBusyWindow()
    {
        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(m_Parent);

        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * Hide the BusyWindow.
     */
    private void hideBusyWindow()
    {
        if (m_BusyWindow != null)
            m_BusyWindow.setVisible(false);
    }

}
