/*
 * Turns storage-array menu commands into actions: most public methods first record a task number
 * with setCurrentTask, then open a dialog, wizard or frame over the parent window, handing it the
 * shared facade and help broker. A confirmation box registered with this handler calls back into
 * actionPerformed, which reads the recorded task to pick the background operation to run, so the
 * task must be set before the box is shown. The parent must be a MainFrame, and for manageAlarm
 * also a RecoveryGuruProvider, because several methods cast it. One performance monitor frame is
 * kept between calls and is released by dispose.
 */
package zaltevo.v1035api01.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.configuration.ChangeBatterySettingsDialog;
import zaltevo.v1035api01.sam.configuration.EnableFeaturePackDialogPanel;
import zaltevo.v1035api01.sam.configuration.FailoverAlertDelayDialog;
import zaltevo.v1035api01.sam.configuration.FeatureDisableDialog;
import zaltevo.v1035api01.sam.configuration.FeatureEnableFileChooser;
import zaltevo.v1035api01.sam.configuration.FeatureListDialog;
import zaltevo.v1035api01.sam.configuration.ManageTrayAlarmDialog;
import zaltevo.v1035api01.sam.configuration.MediaScanDialog;
import zaltevo.v1035api01.sam.configuration.PasswordChange;
import zaltevo.v1035api01.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1035api01.sam.configuration.TrayOrderDialog;
import zaltevo.v1035api01.sam.configuration.physicalview.ChangeTrayIDDialog;
import zaltevo.v1035api01.sam.jal.HostInfo;
import zaltevo.v1035api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1035api01.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v1035api01.sam.saveconfig.InvalidHostOSDialog;
import zaltevo.v1035api01.sam.saveconfig.SaveConfigUI;
import zaltevo.v1035api01.sam.util.AMWConfirmationBox;
import zaltevo.v1035api01.sam.util.DefaultHostTypeDialog;
import zaltevo.v1035api01.sam.util.RecoveryGuruProvider;
import zaltevo.v1035api01.sam.volume.ActivateRVMWizard;
import zaltevo.v1035api01.shared.BackgroundTask;
import zaltevo.v1035api01.shared.BusyWindow;
import zaltevo.v1035api01.shared.Locate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.UIManager;

public class StorageArrayMenuHandler extends AbstractActionMenuHandler implements ActionListener
{
    // Task constants
	public static final int TASK_LOCATE_STORAGEARRAY            = 1;
    /**
     * Each value is passed to setCurrentTask and read back in actionPerformed, where only
     * TASK_AUTOMATIC_CONFIGURATION and TASK_DEACTIVATE_RVM start an operation; any other task that
     * is current when a box fires is only traced.
     */
    public static final int TASK_STOP_ALL_INDICATIONS           = 2;
    public static final int TASK_AUTOMATIC_CONFIGURATION        = 3;
    public static final int TASK_SAVE_CONFIGURATION             = 4;
    public static final int TASK_ENABLE_PREM_FEATURES           = 5;
    public static final int TASK_DISABLE_PREM_FEATURES          = 6;
    public static final int TASK_LIST_PREM_FEATURES             = 7;
    public static final int TASK_ACTIVATE_RVM                   = 8;
    public static final int TASK_DEACTIVATE_RVM                 = 9;
    public static final int TASK_RECOVERY_GURU                  = 11;
    public static final int TASK_MONITOR_PERFORMANCE            = 12;
    public static final int TASK_CHANGE_PASSWORD                = 13;
    public static final int TASK_CHANGE_DEFAULT_HOST_TYPE       = 14;
    public static final int TASK_CHANGE_TRAY_ORDER              = 15;
    public static final int TASK_CHANGE_CACHE_SETTINGS          = 16;
    public static final int TASK_CHANGE_MEDIA_SCAN_SETTINGS     = 17;
    public static final int TASK_CHANGE_FAILOVER_ALERT_DELAY    = 18;
    public static final int TASK_RENAME_STORAGEARRAY            = 19;
    public static final int TASK_EXIT_AMW                       = 20;
    public static final int TASK_CHANGE_CONTROLLER_TRAY_ID      = 21;
    public static final int TASK_MANAGE_ALARM                   = 22;
    public static final int TASK_ENABLE_FEATURE_BUNDLE          = 23;
    public static final int TASK_CHANGE_BATTERY_SETTINGS        = 24;
    
    // Task strings
    public static final String VIEW_PROFILE                     = "viewProfile";
    /**
     * Each string is spelled exactly like the public method of this class that carries out that
     * command, e.g. "changeTrayId" and changeTrayId().
     */
    public static final String LOCATE_STORAGEARRAY              = "locateStorageArray";
    public static final String STOP_ALL_INDICATIONS             = "stopAllIndications";
    public static final String AUTOMATIC_CONFIGURATION          = "automaticConfiguration";
    public static final String SAVE_CONFIGURATION               = "saveConfiguration";
    public static final String ENABLE_PREM_FEATURES             = "enablePremiumFeatures";
    public static final String DISABLE_PREM_FEATURES            = "disablePremiumFeatures";
    public static final String LIST_PREM_FEATURES               = "listPremiumFeatures";
    public static final String ACTIVATE_RVM                     = "activateMirroring";
    public static final String DEACTIVATE_RVM                   = "startDeactivateMirroring";
    public static final String RECOVERY_GURU                    = "startRecoveryGuru";
    public static final String MONITOR_PERFORMANCE              = "startPerformanceMonitor";
    public static final String CHANGE_PASSWORD                  = "changePassword";
    public static final String CHANGE_DEFAULT_HOST_TYPE         = "setDefaultHostOSType";
    public static final String CHANGE_TRAY_ORDER                = "setTrayOrder";
    public static final String CHANGE_CACHE_SETTINGS            = "changeCacheSettings";
    public static final String CHANGE_MEDIA_SCAN_SETTINGS       = "changeMediaScanSettings";
    public static final String CHANGE_FAILOVER_ALERT_DELAY      = "changeFailoverAlertDelay";
    public static final String CHANGE_CONTROLLER_TRAY_ID        = "changeTrayId";
    public static final String RENAME_STORAGEARRAY              = "renameStorageArray";
    public static final String EXIT_AMW                         = "exitAMW";
    public static final String MANAGE_ALARM                     = "manageAlarm";
    public static final String ENABLE_FEATURE_BUNDLE            = "enableFeatureBundle";
    public static final String CHANGE_BATTERY_SETTINGS          = "changeBatterySettings";

    // Instance fields
    private BusyWindow m_BusyWindow;
    /**
     * Owner window for every dialog; the constructor, startRecoveryGuru and manageAlarm cast it,
     * so it must be a MainFrame.
     */
    private JFrame m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;
    private ViewMenuHandler m_ViewHandler;
    /**
     * Null until the monitor is first opened, and null again after dispose() or after a hidden
     * frame is thrown away.
     */
    private PerformanceMonitorJFrame m_PerformanceMonitorFrame;

    /**
     * The MainFrame cast happens here, so a parent of any other frame type fails at construction,
     * not later when a menu item is used.
     */
    public StorageArrayMenuHandler(JFrame parent, 
                                   StorageArrayFacade facade,
                                   HelpBroker helpBroker)
    {
        m_Parent = parent;
        m_StorageArrayFacade = facade;
        m_HelpBroker = helpBroker;
        m_ViewHandler = new ViewMenuHandler(
                (MainFrame) m_Parent, facade, helpBroker);
    }

    /**
     * Delegates without calling setCurrentTask, so the task recorded by the previous command stays
     * current.
     */
    public void viewProfile()
    {
        m_ViewHandler.viewProfile();
    }

    public void locateStorageArray()
    {
        setCurrentTask(TASK_LOCATE_STORAGEARRAY);
        new Locate(m_Parent,m_StorageArrayFacade).locateStorageArray();
    }

    public void stopAllIndications()
    {
        setCurrentTask(TASK_STOP_ALL_INDICATIONS);
        new Locate(m_Parent,m_StorageArrayFacade).stopAllIndications();
    }

    public void automaticConfiguration()
    {
        setCurrentTask(TASK_AUTOMATIC_CONFIGURATION);
        new AutoConfigWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    public void saveConfiguration()
    {
        // Collects the labels of hosts that have no host type; a non-empty list blocks the save
        // and shows the labels instead.
        ArrayList invalidLabels = new ArrayList();
        HostInfo[] hosts;

        /* before starting a save configuration we must check to see that
         * each host is assigned a valid operating system.
         */
        hosts = m_StorageArrayFacade
                    .getStorageArrayInfo()
                        .getHostInfos();

        setCurrentTask(TASK_SAVE_CONFIGURATION);
        // With no host array nothing is collected, so the save dialog opens directly.
        if (hosts != null)
        {
            /* find all of the invalid hosts and add their labels
             * to the list
             */
            for (int idx = 0; idx < hosts.length; idx++)
            {
                // An index of -1 marks a host with no type; e.g. indexes {2, -1, 0} put only the
                // second host's label in the list.
                if (hosts[idx].getHostTypeIndex() == -1)
                {
                    invalidLabels.add(hosts[idx].getHostLabel());
                }
            }
        }

        // need to decide what to do
        if (invalidLabels.size() > 0)
        {
            /* need to tell the user that there are some hosts that 
             * need to have their os type assigned to them first
             */
            new InvalidHostOSDialog(invalidLabels,
                                    m_Parent,
                                    m_StorageArrayFacade,
                                    m_HelpBroker)
                    .showDialog(m_Parent, true);
        }
        else
        {
            // ok, launch the save configuration dialog
            new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        }
    }

    public void enablePremiumFeatures()
    {
        // time to enable premium features
        setCurrentTask(TASK_ENABLE_PREM_FEATURES);
        
        new FeatureEnableFileChooser(
            m_StorageArrayFacade,
            false).showDialog(m_Parent, true);
    }
    
    public void disablePremiumFeatures()
    {
        // 1st pop-up the FeatureDisableDialog
        FeatureDisableDialog featDlg = new FeatureDisableDialog(
                m_Parent,
                m_StorageArrayFacade,
                m_HelpBroker,
                false);
        // The dialog is built before the task is recorded, but that is harmless because nothing
        // can fire until showDialog below.
        setCurrentTask(TASK_DISABLE_PREM_FEATURES);
        featDlg.showDialog(m_Parent, true);        
    }

    public void enableFeatureBundle()
    {
    	EnableFeaturePackDialogPanel featPkDlg = new EnableFeaturePackDialogPanel(m_Parent, m_StorageArrayFacade);
    	setCurrentTask(TASK_ENABLE_FEATURE_BUNDLE);
    	featPkDlg.showDialog(m_Parent, true);
    }
    
    public void listPremiumFeatures()
    {
        // 1st pop-up the FeatureListDialog
        setCurrentTask(TASK_LIST_PREM_FEATURES);
        new FeatureListDialog(
                m_StorageArrayFacade,
                m_HelpBroker,
                false).showDialog(m_Parent, true);
    }

    public void activateMirroring()
    {
        ActivateRVMWizard wizard;
        
        // 1st pop-up the Mirroring wizard
        setCurrentTask(TASK_ACTIVATE_RVM);
        // The wizard is positioned over the parent before it is shown so it opens centred instead
        // of at the default location.
        wizard = new ActivateRVMWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker);

		// center the dialog in the frame
		centerComponentOverMain(m_Parent, wizard);

		wizard.setVisible(true);     
    }

    public void startDeactivateMirroring()
    {
        String msg;
        AMWConfirmationBox dialog;

        setCurrentTask(TASK_DEACTIVATE_RVM);

        msg = Resource.getString("MB_DEACTIVATE_MIRRORING_TEXT");

        // The title and text come from resource keys; the two numeric arguments go to the box
        // unchanged.
        dialog = new AMWConfirmationBox(
                m_Parent, 
                Resource.getString("MB_DEACTIVATE_MIRRORING_TITLE"), 
                msg,
                UIManager.getIcon("OptionPane.warningIcon"),
                23, 
                10,
                m_StorageArrayFacade);
        // Routes the box's action events to actionPerformed here, which, since the task is
        // TASK_DEACTIVATE_RVM, runs deactivateMirroring unless the command is "Closed".
        dialog.setActionListener(this);
        dialog.setHelpID(m_HelpBroker, "deactivate_mirror");
        dialog.setVisible(true);
    }

    /**
     * Reached only from actionPerformed while TASK_AUTOMATIC_CONFIGURATION is current;
     * BackgroundTask is given the box and runs performOp when started, so the facade call is made
     * from the task rather than in this method.
     */
    private void autoConfig(final AMWConfirmationBox dialog)
    {
        new BackgroundTask(dialog)
        {
            public void performOp() 
                    throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.autoSAConfiguration();
            }
        }.start();
    }

    /**
     * Reached only from actionPerformed while TASK_DEACTIVATE_RVM is current, i.e. after the user
     * confirms the box built by startDeactivateMirroring.
     */
    private void deactivateMirroring(final AMWConfirmationBox dialog)
    {
        new BackgroundTask(dialog)
        {
            public void performOp() 
                    throws ManagementOperationFailedException
            {
                 m_StorageArrayFacade.deactivateMirroring();
            }
        }.start();
    }

    /**
     * Start Recovery Guru.
     */
    public void startRecoveryGuru()
    {
        setCurrentTask(TASK_RECOVERY_GURU);
        
        // Always false here, so the main frame always loads the Recovery Guru in its non-bridged
        // form.
        boolean isBridged = false; //May need to find this info
        		
        ((MainFrame)this.m_Parent).loadRecGuru(isBridged);
        return;
    }

    /**
     * Start the Performance Monitor
     */
    public void startPerformanceMonitor()
    {
        // One-shot 20 ms Swing timer that shows the frame on a later event-dispatch pass; it reads
        // the field when it fires, and is only started when a new frame was created below,
        // otherwise it is dropped unused.
        Timer timer = 
                new Timer(20, new  ActionListener()
                {
                    public void actionPerformed(ActionEvent ev)
                    {
                        m_PerformanceMonitorFrame.setVisible(true);
                    }
                });
        timer.setRepeats(false);
        
        // A visible monitor is only brought to the front; a hidden one is disposed and nulled so
        // the next check builds a fresh frame instead of reshowing the old one.
        if (null != m_PerformanceMonitorFrame)
        {

            if (m_PerformanceMonitorFrame.isVisible())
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
        // True both on first use and right after a hidden frame was discarded above; false only
        // when an existing visible frame was raised.
        if (null == m_PerformanceMonitorFrame)
        {
            m_PerformanceMonitorFrame =
                    new PerformanceMonitorJFrame(
                            m_StorageArrayFacade,
                            m_HelpBroker);
            // center the frame over the main window
            centerComponentOverMain(m_Parent, m_PerformanceMonitorFrame);
            // Showing is deferred to the timer, so the frame is positioned before it appears and
            // this method returns first.
            timer.start();
        }
    }

    public void changePassword()
    {
        setCurrentTask(TASK_CHANGE_PASSWORD);

        new PasswordChange(m_Parent, 
                           m_StorageArrayFacade,
                           m_HelpBroker).setVisible(true);
    }

    /**
        Change Default Host Type Index
     **/
    public void setDefaultHostOSType()
    {
        setCurrentTask(TASK_CHANGE_DEFAULT_HOST_TYPE);

        // The dialog gets the array info read from the facade at this moment alongside the facade
        // itself.
        new DefaultHostTypeDialog(
                m_Parent, 
                m_StorageArrayFacade,
                m_StorageArrayFacade.getStorageArrayInfo(),
                m_HelpBroker).setVisible(true);
    }

    public void setTrayOrder()
    {
        setCurrentTask(TASK_CHANGE_TRAY_ORDER);

        new TrayOrderDialog(
            m_Parent,
            m_StorageArrayFacade,
            m_HelpBroker).setVisible(true);
    }

    public void changeCacheSettings()
    {
        setCurrentTask(TASK_CHANGE_CACHE_SETTINGS);

        new CacheSettings(
                m_Parent, 
                m_StorageArrayFacade,
                m_HelpBroker).setVisible(true);
    }

    public void changeMediaScanSettings()
    {
        setCurrentTask(TASK_CHANGE_MEDIA_SCAN_SETTINGS);

        new MediaScanDialog(m_Parent, 
                           m_StorageArrayFacade,
                           m_HelpBroker).setVisible(true);
    }


    public void changeFailoverAlertDelay()
    {
        setCurrentTask(TASK_CHANGE_FAILOVER_ALERT_DELAY);

        new FailoverAlertDelayDialog(
            m_Parent, 
            m_StorageArrayFacade,
            m_HelpBroker).setVisible(true);
    }
    
    /**
     * 
     * Change battery settings manually
     * 
     */
    public void changeBatterySettings()
    {
    	setCurrentTask(TASK_CHANGE_BATTERY_SETTINGS);
    
    	// Same pattern as the other commands: record the task, then show the dialog modally over
    	// the parent.
    	new ChangeBatterySettingsDialog(
    		m_HelpBroker,
    		m_Parent,
    		m_StorageArrayFacade,
    		false).showDialog(m_Parent, true);
    }

    /**
     *  Change the tray ID of the storage array.
     *  Note: This method refers to a controller-shelf as a storage array
     */
    public void changeTrayId()
    {
    	setCurrentTask(TASK_CHANGE_CONTROLLER_TRAY_ID);
    	// The dialog is shown modally, so this method returns only after it closes.
    	ChangeTrayIDDialog diag =
    		new ChangeTrayIDDialog(m_Parent, m_StorageArrayFacade, false);
    	diag.showDialog(m_Parent, true);
    	return;
    }
    
    /**
     * Manage Alarm for a storage array (i.e. Silence/Activate the alarm)
     */
    public void manageAlarm()
    {
    	setCurrentTask(TASK_MANAGE_ALARM);
    	// The parent is passed twice, once cast to RecoveryGuruProvider, so a parent that does not
    	// implement it fails here with a ClassCastException.
    	ManageTrayAlarmDialog diag = new ManageTrayAlarmDialog(m_Parent,(RecoveryGuruProvider) m_Parent, m_StorageArrayFacade, m_HelpBroker);
    	diag.showDialog(m_Parent, true);
    	return;
    }


    public void renameStorageArray()
    {   
        setCurrentTask(TASK_RENAME_STORAGEARRAY);
        // Unlike most dialogs here, this one is not given the parent at construction; the parent
        // is supplied only through showDialog.
        RenameStorageArrayDialogPanel renameName = new RenameStorageArrayDialogPanel(
                m_StorageArrayFacade,
                m_HelpBroker,
                false);
        renameName.showDialog(m_Parent, true);  
    }

    public void exitAMW()
    {
        // Posts a WINDOW_CLOSING event instead of exiting, so the parent's own close handling runs
        // as if the user had closed the window; no task is recorded.
        m_Parent.dispatchEvent(new WindowEvent(
                            m_Parent, 
                            WindowEvent.WINDOW_CLOSING));
    }

    public void actionPerformed(ActionEvent event)
    {
        // A "Closed" command, compared ignoring case, means the box was dismissed, so no operation
        // starts.
        if (event.getActionCommand().equalsIgnoreCase("Closed"))
            return ;

        // The choice depends on the task recorded by the command that opened the box; the event
        // source is cast to AMWConfirmationBox, so only such boxes may use this listener for these
        // tasks.
        switch (getCurrentTask())
        {
            case TASK_AUTOMATIC_CONFIGURATION :
                autoConfig((AMWConfirmationBox) event.getSource());
                break ;

            case TASK_DEACTIVATE_RVM :
                deactivateMirroring((AMWConfirmationBox) event.getSource());
                break ;

            default :
                // Any other current task is only written to the trace output, and nothing is run.
                Trace.println(
                    81,
                    "AdvancedMenuHandler: Unknown task for AMWConfirmationBox. " +
                    getCurrentTask()) ;
                break ;
        }
    }
	
    /**
     * Without this, the monitor frame would stay registered with the facade after the handler is
     * discarded.
     */
    public void dispose()
    {
        if (null != m_PerformanceMonitorFrame)
        {
            // The frame is removed as a storage array listener before it is hidden and disposed,
            // so it gets no more facade callbacks while being torn down.
            m_StorageArrayFacade.removeStorageArrayListener(
                                        m_PerformanceMonitorFrame);

            m_PerformanceMonitorFrame.setVisible(false);
            m_PerformanceMonitorFrame.dispose();
            // Clearing the field makes the next startPerformanceMonitor build a new frame.
            m_PerformanceMonitorFrame = null;
        }
    }
    
   /**
    * Creates the busy window once on first use and reuses it afterwards, raising it above other
    * windows each time.
    */
   private void showBusyWindow()
   {
       if (m_BusyWindow == null)
       {
           m_BusyWindow = new BusyWindow(m_Parent);
       }
       m_BusyWindow.setVisible(true);
       m_BusyWindow.toFront();
   }

   /**
    * Does nothing when the busy window was never created; it is only hidden, never disposed, so it
    * can be shown again.
    */
   private void hideBusyWindow()
   {
       if (m_BusyWindow != null)
       {
           m_BusyWindow.setVisible(false);
       }
   }
}
