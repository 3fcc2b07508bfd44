package zaltevo.v1015api00.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.configuration.EnableFeaturePackDialogPanel;
import zaltevo.v1015api00.sam.configuration.FailoverAlertDelayDialog;
import zaltevo.v1015api00.sam.configuration.FeatureDisableDialog;
import zaltevo.v1015api00.sam.configuration.FeatureEnableFileChooser;
import zaltevo.v1015api00.sam.configuration.FeatureListDialog;
import zaltevo.v1015api00.sam.configuration.ManageTrayAlarmDialog;
import zaltevo.v1015api00.sam.configuration.MediaScanDialog;
import zaltevo.v1015api00.sam.configuration.PasswordChange;
import zaltevo.v1015api00.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1015api00.sam.configuration.TrayOrderDialog;
import zaltevo.v1015api00.sam.configuration.physicalview.ChangeTrayIDDialog;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1015api00.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v1015api00.sam.saveconfig.SaveConfigUI;
import zaltevo.v1015api00.sam.util.AMWConfirmationBox;
import zaltevo.v1015api00.sam.util.DefaultHostTypeDialog;
import zaltevo.v1015api00.sam.util.RecoveryGuruProvider;
import zaltevo.v1015api00.sam.volume.ActivateRVMWizard;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.Locate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Handle menu actions for the Storage Array menu
 *
 */
public class StorageArrayMenuHandler extends AbstractActionMenuHandler implements ActionListener
{
	/**
	 * The task for the locate storage array operation
	 */
	static public final int TASK_LOCATE_STORAGEARRAY = 1;
	/**
	 * The task for the stop all indications operation
	 */
	static public final int TASK_STOP_ALL_INDICATIONS = 2;
	/**
	 * The task for the automatic configuration operation
	 */
	static public final int TASK_AUTOMATIC_CONFIGURATION = 3;
	/**
	 * The task for the save configuration operation
	 */
	static public final int TASK_SAVE_CONFIGURATION = 4;
	/**
	 * The task for the enable premium features operation
	 */
	static public final int TASK_ENABLE_PREM_FEATURES = 5;
	/**
	 * The task for the disable premium features operation
	 */
	static public final int TASK_DISABLE_PREM_FEATURES = 6;
	/**
	 * The task for the list premium features operation
	 */
	static public final int TASK_LIST_PREM_FEATURES = 7;
	/**
	 * The task for the activate RVM operation
	 */
	static public final int TASK_ACTIVATE_RVM = 8;
	/**
	 * The task for the deactivate RVM operation
	 */
	static public final int TASK_DEACTIVATE_RVM = 9;
	/**
	 * The task for the recovery guru operation
	 */
	static public final int TASK_RECOVERY_GURU = 11;
	/**
	 * The task for the performance monitor operation
	 */
	static public final int TASK_MONITOR_PERFORMANCE = 12;
	/**
	 * The task for the change password operation
	 */
	static public final int TASK_CHANGE_PASSWORD = 13;
	/**
	 * The task for the change default host type operation
	 */
	static public final int TASK_CHANGE_DEFAULT_HOST_TYPE = 14;
	/**
	 * The task for the change tray order operation
	 */
	static public final int TASK_CHANGE_TRAY_ORDER = 15;
	/**
	 * The task for the change cache settings operation
	 */
	static public final int TASK_CHANGE_CACHE_SETTINGS = 16;
	/**
	 * The task for the change media scan settings operation
	 */
	static public final int TASK_CHANGE_MEDIA_SCAN_SETTINGS = 17;
	/**
	 * The task for the change failover alert delay settings operation
	 */
	static public final int TASK_CHANGE_FAILOVER_ALERT_DELAY = 18;
	/**
	 * The task for the rename storage array operation
	 */
	static public final int TASK_RENAME_STORAGEARRAY = 19;
	/**
	 * The task for the exit AMW operation
	 */
	static public final int TASK_EXIT_AMW = 20;
	/**
	 * The task for the change tray id operation
	 */
	static public final int TASK_CHANGE_CONTROLLER_TRAY_ID = 21;
	/**
	 * The task for the manage alarm operation
	 */
	static public final int TASK_MANAGE_ALARM = 22;
	/**
	 * The task for the enable feature bundle operation
	 */
	static public final int TASK_ENABLE_FEATURE_BUNDLE = 23;

    /**
	 * The method name for the view profile operation
	 */
	static public final String VIEW_PROFILE = "viewProfile";
	/**
	 * The method name for the locate storage array operation
	 */
	static public final String LOCATE_STORAGEARRAY = "locateStorageArray";
	/**
	 * The method name for the stop all indications operation
	 */
	static public final String STOP_ALL_INDICATIONS = "stopAllIndications";
	/**
	 * The method name for the automatic configuration operation
	 */
	static public final String AUTOMATIC_CONFIGURATION = "automaticConfiguration";
	/**
	 * The method name for the save configuration operation
	 */
	static public final String SAVE_CONFIGURATION = "saveConfiguration";
	/**
	 * The method name for the enable premium features operation
	 */
	static public final String ENABLE_PREM_FEATURES = "enablePremiumFeatures";
	/**
	 * The method name for the disable premium features operation
	 */
	static public final String DISABLE_PREM_FEATURES = "disablePremiumFeatures";
	/**
	 * The method name for the list premium features operation
	 */
	static public final String LIST_PREM_FEATURES = "listPremiumFeatures";
	/**
	 * The method name for the activate mirroring (rvm) operation
	 */
	static public final String ACTIVATE_RVM = "activateMirroring";
	/**
	 * The method name for the deactivate RVM operation
	 */
	static public final String DEACTIVATE_RVM = "startDeactivateMirroring";
	/**
	 * The method name for the recovery guru operation
	 */
	static public final String RECOVERY_GURU = "startRecoveryGuru";
	/**
	 * The method name for the monitor performance operation
	 */
	static public final String MONITOR_PERFORMANCE = "startPerformanceMonitor";
	/**
	 * The method name for change password operation
	 */
	static public final String CHANGE_PASSWORD = "changePassword";
	/**
	 * The method name for change default host type operation
	 */
	static public final String CHANGE_DEFAULT_HOST_TYPE = "setDefaultHostOSType";
	/**
	 * The method name for change tray order operation
	 */
	static public final String CHANGE_TRAY_ORDER = "setTrayOrder";
	/**
	 * The method name for change cache settings operation
	 */
	static public final String CHANGE_CACHE_SETTINGS = "changeCacheSettings";
	/**
	 * The method name for change media scan settings operation
	 */
	static public final String CHANGE_MEDIA_SCAN_SETTINGS = "changeMediaScanSettings";
	/**
	 * The method name for change failover alert delay settings operation
	 */
	static public final String CHANGE_FAILOVER_ALERT_DELAY = "changeFailoverAlertDelay";
	/**
	 * The method name for change controller tray id operation
	 */
	static public final String CHANGE_CONTROLLER_TRAY_ID = "changeTrayId";
	/**
	 * The method name for rename storage array operation
	 */
	static public final String RENAME_STORAGEARRAY = "renameStorageArray";
	/**
	 * The method name for exit AMW operation
	 */
	static public final String EXIT_AMW = "exitAMW";
	/**
	 * The method name for manage alarm operation
	 */
	static public final String MANAGE_ALARM = "manageAlarm";
	/**
	 * The method name for enable feature bundle operation
	 */
	static public final String ENABLE_FEATURE_BUNDLE = "enableFeatureBundle";
	
	/**
	 * The parent window
	 */
	private JFrame m_Parent;
	/**
	 * The storage array facade
	 */
	StorageArrayFacade m_StorageArrayFacade;
	/**
	 * The help broker
	 */
	private HelpBroker m_HelpBroker;
	/**
	 * The view menu handler
	 */
	private ViewMenuHandler m_ViewHandler;
	/**
	 * The busy window
	 */
	private BusyWindow m_BusyWindow;
	/**
	 * The performance monitor window
	 */
	private PerformanceMonitorJFrame m_PerformanceMonitorFrame;

	/**
	 * The constructor
	 * @param parent The parent window
	 * @param storageArrayFacade The storage array facade
	 * @param helpBroker The help broker
	 */
	public StorageArrayMenuHandler(JFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
	{
		m_Parent = parent;
		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
		m_ViewHandler = new ViewMenuHandler((MainFrame) m_Parent,
						m_StorageArrayFacade, m_HelpBroker);
	}
	
	/**
	 * Invoke the view menu handler to view profile
	 */
	public void viewProfile()
    {
        m_ViewHandler.viewProfile();
    }
	
	/**
	 * Enable the storage array's indicator light to locate it
	 */
	public void locateStorageArray()
	{
		setCurrentTask(TASK_LOCATE_STORAGEARRAY);
		Locate locate = new Locate(m_Parent, m_StorageArrayFacade);
		locate.locateStorageArray();
	}
	
	/**
	 * Stop all indications currently active for the selected storage array
	 */
	public void stopAllIndications()
	{
		setCurrentTask(TASK_STOP_ALL_INDICATIONS);
		Locate locate = new Locate(m_Parent, m_StorageArrayFacade);
		locate.stopAllIndications();
	}
	
	/**
	 * Show the automatic configuration window.
	 */
	public void automaticConfiguration()
	{
		setCurrentTask(TASK_AUTOMATIC_CONFIGURATION);
		new AutoConfigWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
				
	}
	
	/**
	 * Show the save configuration window
	 */
	public void saveConfiguration()
	{
		setCurrentTask(TASK_SAVE_CONFIGURATION);
		new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
	}
	
	/**
	 * Show the enable premium features dialog
	 */ 
	public void enablePremiumFeatures()
	{
		setCurrentTask(TASK_ENABLE_PREM_FEATURES);
		new FeatureEnableFileChooser(m_StorageArrayFacade, false).showDialog(m_Parent, true);
	}
	
	/**
	 * Show the disable premium features dialog
	 */
	public void disablePremiumFeatures()
	{
		FeatureDisableDialog dlg = new FeatureDisableDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker, false);		
		setCurrentTask(TASK_DISABLE_PREM_FEATURES);
		dlg.showDialog(m_Parent, true);
	}
	
	/**
	 * Show the enable feature bundle dialog
	 */
	public void enableFeatureBundle()
	{
		EnableFeaturePackDialogPanel dlg =
			new EnableFeaturePackDialogPanel(m_Parent, m_StorageArrayFacade);
		setCurrentTask(TASK_ENABLE_FEATURE_BUNDLE);
		dlg.showDialog(m_Parent, true);
	}

	/**
	 * Show the list premium features dialog
	 */	
	public void listPremiumFeatures()
	{
		setCurrentTask(TASK_LIST_PREM_FEATURES);
		
		FeatureListDialog dlg = new FeatureListDialog(m_StorageArrayFacade, m_HelpBroker, false);
		dlg.showDialog(m_Parent, true);
	}
	
	/**
	 * Show the remote volume mirroring activation dialog
	 */
	public void activateMirroring()
	{
		setCurrentTask(TASK_ACTIVATE_RVM);
		ActivateRVMWizard wizard = new ActivateRVMWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker);
 		centerComponentOverMain(m_Parent, wizard);
		wizard.setVisible(true);
	}
	
	/**
	 * Initiate deactivation of remote volume mirroring
	 */
	public void startDeactivateMirroring()
	{
		setCurrentTask(TASK_DEACTIVATE_RVM);
		String deactivateMirroringStr = Resource.getString("MB_DEACTIVATE_MIRRORING_TEXT");
		String volNameStr[] = new String[1];
		volNameStr[0] = m_StorageArrayFacade.getStorageArrayInfo().getRVMHostPortName();
		deactivateMirroringStr = MessageFormat.format(deactivateMirroringStr, (Object[]) volNameStr);
		AMWConfirmationBox amwConfBox = new AMWConfirmationBox(m_Parent, 
										Resource.getString("MB_DEACTIVATE_MIRRORING_TITLE"), deactivateMirroringStr, 
										UIManager.getIcon("OptionPane.warningIcon"), 
										23,
										10, m_StorageArrayFacade);
		amwConfBox.setActionListener(this);
		amwConfBox.setHelpID(m_HelpBroker,"deactivate_mirror");
		amwConfBox.setVisible(true);
	}
	
	// Run the automatic configuration in the background.
	private void autoConfig(final AMWConfirmationBox amwConfBox)
	{
		final BackgroundTask autoConfigBgTask = new BackgroundTask(amwConfBox)
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_StorageArrayFacade.autoSAConfiguration();
			}		
		};
		autoConfigBgTask.start();
	}
	
	private void deactivateMirroring(AMWConfirmationBox amwConfBox)
	{
		final BackgroundTask deactivateMirroringBgTask = new BackgroundTask(amwConfBox)
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_StorageArrayFacade.deactivateMirroring();
			}
		};
		deactivateMirroringBgTask.start();
	}
	
	/**
	 * Show the recovery guru dialog
	 */
	public void startRecoveryGuru()
	{
		setCurrentTask(TASK_RECOVERY_GURU);
		((MainFrame) m_Parent).loadRecGuru(false);
	}
	
	/**
	 * Show the performance monitor window
	 */
	public void startPerformanceMonitor()
	{
		// Show a newly created frame after a short delay.
		Timer showMonitor = new Timer(20, new ActionListener()
												{
													public void actionPerformed(ActionEvent e)
													{
														m_PerformanceMonitorFrame.setVisible(true);
													}
												});
		
		showMonitor.setRepeats(false);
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
		if (null == m_PerformanceMonitorFrame)
		{
			m_PerformanceMonitorFrame = new PerformanceMonitorJFrame(m_StorageArrayFacade,
										m_HelpBroker);
			centerComponentOverMain(m_Parent, m_PerformanceMonitorFrame);
			showMonitor.start();
		}
	}
	
	/**
	 * Initiate the start of change password operation with password change dialog
	 */
	public void changePassword()
	{
		setCurrentTask(TASK_CHANGE_PASSWORD);
		PasswordChange passwordChange = new PasswordChange(m_Parent, m_StorageArrayFacade, m_HelpBroker);
		passwordChange.setVisible(true);
	}
	
	/**
	 * Start the change default host os type operation with default host type dialog
	 */
	public void setDefaultHostOSType()
	{
		setCurrentTask(TASK_CHANGE_DEFAULT_HOST_TYPE);
		DefaultHostTypeDialog defHostTypeDlg = new DefaultHostTypeDialog(m_Parent,
										m_StorageArrayFacade,
										m_StorageArrayFacade.getStorageArrayInfo(), m_HelpBroker);
		defHostTypeDlg.setVisible(true);
	}
	
	/**
	 * Start the change tray order operation with tray order dialog
	 */
	public void setTrayOrder()
	{
		setCurrentTask(TASK_CHANGE_TRAY_ORDER);
		TrayOrderDialog trayOrderDlg = new TrayOrderDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
		trayOrderDlg.setVisible(true);
	}
	
	/**
	 * Start the change cache settings operation with cache settings dialog
	 */
	public void changeCacheSettings()
	{
		setCurrentTask(TASK_CHANGE_CACHE_SETTINGS);
		CacheSettings cacheSettings = new CacheSettings(m_Parent, m_StorageArrayFacade, m_HelpBroker);
		cacheSettings.setVisible(true);
	}
	
	/**
	 * Start the change media scan settings operation with media scan dialog
	 */
	public void changeMediaScanSettings()
	{
		setCurrentTask(TASK_CHANGE_MEDIA_SCAN_SETTINGS);
		MediaScanDialog mediaScanDialog = new MediaScanDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
		mediaScanDialog.setVisible(true);
	}
	
	/**
	 * Start the failover alert delay operation with change failover alert delay dialog
	 */
	public void changeFailoverAlertDelay()
	{
		setCurrentTask(TASK_CHANGE_FAILOVER_ALERT_DELAY);
		FailoverAlertDelayDialog changeFailverAlertDlg = new FailoverAlertDelayDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
		changeFailverAlertDlg.setVisible(true);
	}
	
	/**
	 * Start the change tray id operation with change tray ID dialog
	 */
	public void changeTrayId()
    {
        ChangeTrayIDDialog changeTrayIdDialog;
        setCurrentTask(TASK_CHANGE_CONTROLLER_TRAY_ID);
        changeTrayIdDialog = new ChangeTrayIDDialog(m_Parent,
                                            m_StorageArrayFacade,
                                            false);
        changeTrayIdDialog.showDialog(m_Parent, true);
    }
    
    /**
     * Enable/disable the tray alarm to indicate the tray has some problem.
     */
    public void manageAlarm()
    {
        ManageTrayAlarmDialog trayAlarmDialog;
        setCurrentTask(TASK_MANAGE_ALARM);
        trayAlarmDialog = new ManageTrayAlarmDialog(m_Parent,
                                            (RecoveryGuruProvider) m_Parent,
                                            m_StorageArrayFacade,
                                            m_HelpBroker);
        trayAlarmDialog.setVisible(true);
    }
    
    /**
     * Start the rename storage array operation with rename storage array dialog
     */
    public void renameStorageArray()
    {
        setCurrentTask(TASK_RENAME_STORAGEARRAY);
        RenameStorageArrayDialogPanel rsaDialog = new RenameStorageArrayDialogPanel(
        											m_StorageArrayFacade,
        											m_HelpBroker, false);
        rsaDialog.showDialog(m_Parent, true);
    }
    
    /**
     * Exit out of the AMW 
     */
    public void exitAMW()
    {
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    }
	
	/**
	 * An action performed event has occurred
	 * @param actionEvent The action event that has occurred
	 */
	public void actionPerformed(ActionEvent actionEvent)
	{
		if (actionEvent.getActionCommand().equalsIgnoreCase("Closed"))
		{
			return;
		}
		else
		{
			int iCurrentTask = getCurrentTask();
			switch (iCurrentTask)
			{
				case TASK_AUTOMATIC_CONFIGURATION:
					autoConfig((AMWConfirmationBox) actionEvent.getSource());
					break;
				case TASK_DEACTIVATE_RVM:
					deactivateMirroring((AMWConfirmationBox) actionEvent.getSource());
					break;
				default:
					Trace.println(81, "AdvancedMenuHandler: Unknown task for AMWConfirmationBox. "
						+ iCurrentTask);
			}
		}
	}
	
	/**
	 * Method that should be called prior to throwing frame away
	 */
	public void dispose()
	{
		if (null != m_PerformanceMonitorFrame)
		{
			m_StorageArrayFacade.removeStorageArrayListener(m_PerformanceMonitorFrame);
			m_PerformanceMonitorFrame.setVisible(false);
			m_PerformanceMonitorFrame.dispose();
			m_PerformanceMonitorFrame = null;
		}
	}
	
	/**
	 * Display the busy window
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
	 * Hide the busy window
	 */
	private void hideBusyWindow()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.setVisible(false);
		}
	}
}
