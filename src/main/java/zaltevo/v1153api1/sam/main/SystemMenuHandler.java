/*
 * Maps the callbacks of the array management window's menus, tool bar and performance tab onto
 * dialogs, wizards and calls on the storage array facade supplied at construction. Most callbacks
 * build a dialog from the parent window, facade and help broker and show it at once. Calls that
 * change the array go through runInBackground, and the risky ones first go through confirm, which
 * starts the work only after the user has accepted and the dialog has closed. Security key dialogs
 * are built only inside a Runnable handed to PasswordUtil.validateAdminPassword. Activating
 * mirroring loads its data in a background task before the wizard is created, and the monitor
 * windows and event viewer stay in fields until a dispose method releases them.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.PrepareForRemovalDialog;
import zaltevo.v1153api1.sam.advanced.dplcoredump.RetrieveCoreDumpDialog;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportDataNonEmbeddedUI;
import zaltevo.v1153api1.sam.advanced.ioperformancestatistics.RetrieveIOPerformanceStatisticsDialog;
import zaltevo.v1153api1.sam.advanced.iscsisessions.ISCSISessionsConnectionsPanel;
import zaltevo.v1153api1.sam.advanced.iscsistatistics.ViewIscsiStatisticsDialogPanel;
import zaltevo.v1153api1.sam.advanced.iserstatistics.ViewIserStatisticsDialog;
import zaltevo.v1153api1.sam.advanced.persistentreservations.PersistentReservationsDialog;
import zaltevo.v1153api1.sam.advanced.retrieveDQTrace.RetrieveTraceBuffersDialog;
import zaltevo.v1153api1.sam.advanced.statecapture.StateCaptureUI;
import zaltevo.v1153api1.sam.configuration.FailoverAlertDelayDialog;
import zaltevo.v1153api1.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1153api1.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.diagnostics.RLSDiagDialog;
import zaltevo.v1153api1.sam.drivesecurity.CreateSecurityKeyDialogPanel;
import zaltevo.v1153api1.sam.drivesecurity.SaveSecurityKeyDialogPanel;
import zaltevo.v1153api1.sam.drivesecurity.UnlockDrivesDialogPanel;
import zaltevo.v1153api1.sam.drivesecurity.ValidateSecurityKeyDialogPanel;
import zaltevo.v1153api1.sam.eventviewer.EventViewerJDialog;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1153api1.sam.password.PasswordUtil;
import zaltevo.v1153api1.sam.performancemonitor.PerfDataNotifier;
import zaltevo.v1153api1.sam.performancemonitor.PerfMonUtils;
import zaltevo.v1153api1.sam.performancemonitor.PerformanceMonitorDefineFrame;
import zaltevo.v1153api1.sam.performancemonitor.PerformanceMonitorJFrame;
import zaltevo.v1153api1.sam.performancemonitor.PerformanceMonitorViewCSV;
import zaltevo.v1153api1.sam.profile.FirmwareInventoryDialog;
import zaltevo.v1153api1.sam.profile.ProfileDialog;
import zaltevo.v1153api1.sam.saveconfig.SaveConfigUI;
import zaltevo.v1153api1.sam.storage.DriveTypesAndName;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.storage.diskpool.DiskPoolAutoDetectLauncher;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.DefaultHostTypeDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.ActivateRVMWizard;
import zaltevo.v1153api1.sam.volume.DeactivateRVMDialog;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.mirror.ViewPortConnectionsDialog;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.ResetConfigType;
import zaltevo.v1153api1.symbol.VolumeGroupType;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * The action handler of the System menu and of the array-wide items of the Hardware, Monitor,
 * Upgrade, Copy Services and Mappings menus, of the tool bar and of the performance tab. Each
 * public method without arguments is the callback of a menu item, registered by its name.
 * <p>
 * The handler keeps the performance monitor windows it opens (real time, table, background and
 * saved background) so that a second request brings the open window to the front, and the main
 * window disposes them when it closes.
 */
public class SystemMenuHandler extends AbstractActionMenuHandler
{
    /** Configuration reset level that clears the whole storage array configuration. */
    private static final int RESET_SA_CONFIGURATION = 2;

    /** Configuration reset level that clears the volumes and volume groups only. */
    private static final int RESET_VOLUMES_CONFIGURATION = 3;

    /** RAID level of the disk pool candidates offered by the mirroring activation wizard. */
    private static final int DISK_POOL_RAID_LEVEL = 7;

    /** Volume group type of a disk pool. */
    private static final int DISK_POOL_VOLUME_GROUP_TYPE = 2;

    /** Feature code of asynchronous mirroring. */
    private static final int FEATURE_ASYNC_MIRRORING = 50;

    /** Feature code of synchronous (remote volume) mirroring. */
    private static final int FEATURE_REMOTE_MIRRORING = 6;

    /**
     * Owner of every dialog and the window that exitAMW closes; several callbacks cast it to
     * MainFrame, so those items need a MainFrame parent or they throw ClassCastException.
     */
    private final JFrame m_Parent;
    /**
     * The single facade handed to every dialog, wizard and background operation, so all of them
     * act on the same array.
     */
    private final StorageArrayFacade m_StorageArrayFacade;
    /**
     * Passed unchanged to each dialog so that its help button can use the window's help set.
     */
    private final HelpBroker m_HelpBroker;

    /** Performance data of the performance tab, feeding the real time monitor. */
    private PerfDataNotifier m_PerformanceDataNotifier;

    /**
     * Null until the real time monitor is first opened and again after
     * disposeRealTimePerformanceMonitor; it receives the notifier held at the moment it is
     * created.
     */
    private PerformanceMonitorDefineFrame m_RealTimePerformanceMonitor;
    /**
     * The table monitor; disposeTablePerformanceMonitor removes it from the facade's listeners
     * before disposing it.
     */
    private PerformanceMonitorJFrame m_TablePerformanceMonitor;
    /**
     * The background monitor window; start and stop hand it to PerfMonUtils even while it is still
     * null.
     */
    private PerformanceMonitorDefineFrame m_LoggedPerformanceMonitor;
    /**
     * Not treated as a window here: it is never brought to the front, and disposal goes through
     * its define dialog.
     */
    private PerformanceMonitorViewCSV m_ViewSavedPerformanceMonitor;
    /**
     * Reused like the monitors, but it is disposed only when viewEventLog replaces it.
     */
    private EventViewerJDialog m_EventViewer;

    /**
     * Creates the handler.
     *
     * @param parent The Array Management Window.
     * @param facade The facade of the managed storage array.
     * @param helpBroker The help broker of the Array Management Window.
     */
    public SystemMenuHandler(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        m_Parent = parent;
        m_StorageArrayFacade = facade;
        m_HelpBroker = helpBroker;
    }

    /**
     * Sets the source of the real time performance data, given by the performance tab.
     *
     * @param performanceDataNotifier The notifier of the performance monitor engine.
     */
    public void setPerformanceDataNotifier(PerfDataNotifier performanceDataNotifier)
    {
        // Only monitors created after this call see the new notifier, because
        // viewRealTimePerformanceMonitor reads the field when it builds the window and an open
        // window keeps the old one.
        m_PerformanceDataNotifier = performanceDataNotifier;
    }

    //
    // System menu
    //

    public void locateStorageSystem()
    {
        // A new Locate is built on each call, so nothing is kept between locate and stop requests.
        new Locate(m_Parent, m_StorageArrayFacade).locateStorageArray();
    }

    public void stopAllIndicators()
    {
        new Locate(m_Parent, m_StorageArrayFacade).stopAllIndications();
    }

    public void changePremiumFeatures()
    {
        new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade).setVisible(true);
    }

    /**
     * Activates mirroring: reads the capacity the mirror repository needs and the disk pool
     * candidates in the background, then shows the activation wizard.
     */
    public void activateMirroring()
    {
        // The feature flags are read on the calling thread before the task starts, and the final
        // local lets done() use them later.
        final StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // True only when feature codes 50 and 6 are both enabled; with just one of them enabled
        // the wizard receives false.
        final boolean bothFeaturesAreSupported =
                VolumeUtils.isFeatureEnabled(saInfo, FEATURE_ASYNC_MIRRORING)
                && VolumeUtils.isFeatureEnabled(saInfo, FEATURE_REMOTE_MIRRORING);

        // The task's Long result is the repository capacity, and the candidate lists travel beside
        // it in a field of the task.
        final AbstractTask<Long> task = new AbstractTask<Long>()
        {
            // Stays null when the array reports no drive types, and the wizard is then given null
            // candidate lists.
            private List<VolumeCandidateInfo>[][] mi_VolumeCandidateLists;

            @Override
            protected Long doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                // Runs inside doTask, so this array query does not block the window while it
                // waits.
                long metadataCapacity = m_StorageArrayFacade.getMetadataVolumeNeededCapacity();
                DriveTypesAndName[] driveTypes = StorageUtils.getAllDriveTypesAndName(m_StorageArrayFacade);
                // Only the first drive type is searched: with two types, say an HDD and an SSD,
                // disk pool candidates are gathered for the first entry alone.
                if (driveTypes.length > 0)
                {
                    // RAID level 7 with volume group type 2 restricts the candidates to disk
                    // pools.
                    mi_VolumeCandidateLists = StorageUtils.getVolumeCandidates(m_StorageArrayFacade,
                            driveTypes[0].getPhysicalDriveType(), driveTypes[0].getDriveMediaType(),
                            new RAIDLevel(DISK_POOL_RAID_LEVEL), new VolumeGroupType(DISK_POOL_VOLUME_GROUP_TYPE));
                }
                // Boxed so that get() in done() returns the capacity as the Long the wizard
                // expects.
                return Long.valueOf(metadataCapacity);
            }

            @Override
            protected void done()
            {
                // After a failure in doTask no wizard is built, so the user is never shown a
                // wizard with missing data.
                if (hasErrorOccurred())
                {
                    return;
                }
                try
                {
                    // get() hands back the capacity from doTask, and an exception it throws is
                    // caught below.
                    ActivateRVMWizard wizard = new ActivateRVMWizard(m_Parent, m_StorageArrayFacade, get(),
                            mi_VolumeCandidateLists, bothFeaturesAreSupported, m_HelpBroker);
                    centerComponentOverMain(m_Parent, wizard);
                    wizard.setVisible(true);
                }
                catch (Exception e)
                {
                    // Logged as a warning only; in that case the wizard is simply not shown.
                    Trace.getComponent(8).printStackTrace(Level.WARNING, e);
                }
            }
        };
        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
    }

    public void deactivateMirroring()
    {
        new DeactivateRVMDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    public void changeSystemPassword()
    {
        PasswordUtil.invokeChangePasswordDialog(m_StorageArrayFacade, m_Parent, null);
    }

    public void enableExternalKeyMgmt()
    {
        // Enabling, disabling and saving all share SaveSecurityKeyDialogPanel, and the operation
        // constant chooses which of them it performs.
        showSaveSecurityKeyDialog(SaveSecurityKeyDialogPanel.OPERATION_ENABLE_EXTERNAL_KMS);
    }

    public void disableExternalKeyMgmt()
    {
        showSaveSecurityKeyDialog(SaveSecurityKeyDialogPanel.OPERATION_DISABLE_EXTERNAL_KMS);
    }

    public void createSecurityKey()
    {
        // The same panel serves both items: true for creating a key, false for changing one.
        showCreateSecurityKeyDialog(true);
    }

    public void changeSecurityKey()
    {
        showCreateSecurityKeyDialog(false);
    }

    public void saveSecurityKey()
    {
        showSaveSecurityKeyDialog(SaveSecurityKeyDialogPanel.OPERATION_SAVE_SECURITY_KEY);
    }

    public void validateSecurityKey()
    {
        new ValidateSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false)
                .showDialog(m_Parent, true);
    }

    public void importSecurityKey()
    {
        new UnlockDrivesDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false)
                .showDialog(m_Parent, true);
    }

    public void changeCacheSettings()
    {
        new CacheSettings(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    public void changeFailoverAlerts()
    {
        new FailoverAlertDelayDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    public void manageISCSISettings()
    {
        // The same settings dialog serves both items; this one passes false and manageIserSettings
        // passes true.
        new ManageISCSISettingsDialog(m_StorageArrayFacade, false, m_HelpBroker).showDialog(m_Parent, true);
    }

    public void manageIserSettings()
    {
        new ManageISCSISettingsDialog(m_StorageArrayFacade, true, m_HelpBroker).showDialog(m_Parent, true);
    }

    public void endISCSISessions()
    {
        new ISCSISessionsConnectionsPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker)
                .showDialog(m_Parent, true);
    }

    public void autoConfigDiskPools()
    {
        // Cast to MainFrame, which the auto-detect launcher requires; it runs performAutoDetect
        // instead of showing a dialog directly.
        new DiskPoolAutoDetectLauncher((MainFrame) m_Parent, m_StorageArrayFacade, m_HelpBroker, true)
                .performAutoDetect();
    }

    public void autoConfigVolumeGroups()
    {
        new AutoConfigWizard(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    public void saveConfiguration()
    {
        new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    public void clearSystemConfiguration()
    {
        // Level 2 clears the whole array configuration once the user confirms.
        confirmAndClearConfiguration(Resource.getString("CLEAR_SYSTEM_CONFIGURATION_TITLE"),
                Resource.getString("CLEAR_SYSTEM_CONFIGURATION_TEXT"), RESET_SA_CONFIGURATION);
    }

    public void clearVolumeConfiguration()
    {
        // Level 3 clears only the volumes and volume groups.
        confirmAndClearConfiguration(Resource.getString("CLEAR_VOLUME_CONFIGURATION_TITLE"),
                Resource.getString("CLEAR_VOLUME_CONFIGURATION_TEXT"), RESET_VOLUMES_CONFIGURATION);
    }

    public void enableAutoLoadBalancing()
    {
        setAutoLoadBalancing(true);
    }

    public void disableAutoLoadBalancing()
    {
        setAutoLoadBalancing(false);
    }

    public void renameArray()
    {
        new RenameStorageArrayDialogPanel(m_StorageArrayFacade, m_HelpBroker, false).showDialog(m_Parent, true);
    }

    public void changePreferences()
    {
        // The preferences dialog needs the MainFrame itself, hence the cast.
        new PreferencesDialog((MainFrame) m_Parent, m_StorageArrayFacade).setVisible(true);
    }

    public void exitAMW()
    {
        // Posts WINDOW_CLOSING instead of calling dispose, so the frame's close handling (its
        // window listeners and default close operation) runs just as if the user had closed the
        // window.
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    }

    //
    // Hardware, Mappings, Copy Services, Upgrade and unconfigured capacity menus
    //

    public void prepareForRemoval()
    {
        new PrepareForRemovalDialog(m_Parent, m_StorageArrayFacade).setVisible(true);
    }

    public void changeDefaultHostOS()
    {
        // The array info is read fresh on each call, so the dialog starts from the current default
        // host type.
        new DefaultHostTypeDialog(m_Parent, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(),
                m_HelpBroker).setVisible(true);
    }

    public void viewMirroringPortConnections()
    {
        ViewPortConnectionsDialog.showDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
    }

    public void viewFirmwareInventory()
    {
        new FirmwareInventoryDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
    }

    public void viewUnconfiguredComponents()
    {
        // The saved selection must be a SelectionEvent, otherwise the cast throws; its
        // unconfigured capacity type selects the components the dialog lists.
        SelectionEvent event = (SelectionEvent) getSavedSelectionEvent();
        new AssociatedPhysicalComponentsDialog(event, event.getUnconfiguredCapacityType(), m_Parent,
                m_StorageArrayFacade, m_HelpBroker).showDialog(m_Parent, true);
    }

    //
    // Monitor menu and tool bar
    //

    public void clearRecoveryMode()
    {
        // Cancelling recovery mode runs only after the user confirms, and then off the event
        // thread.
        confirm(Resource.getString("CLEAR_RECOVERY_MODE_TITLE"), Resource.getString("CLEAR_RECOVERY_MODE_TEXT"),
                new Operation()
                {
                    public void perform() throws Exception
                    {
                        m_StorageArrayFacade.cancelDatabaseRecoveryMode();
                    }
                });
    }

    public void recoverFromMiswire()
    {
        // Same confirm-then-background sequence as clearRecoveryMode, for the miswire recovery
        // call.
        confirm(Resource.getString("RECOVER_FROM_MISWIRE_TITLE"), Resource.getString("RECOVER_FROM_MISWIRE_TEXT"),
                new Operation()
                {
                    public void perform() throws Exception
                    {
                        m_StorageArrayFacade.recoverFromMiswire();
                    }
                });
    }

    /**
     * Hands the work to the MainFrame, so the parent must be one.
     */
    public void viewRecoveryGuru()
    {
        ((MainFrame) m_Parent).loadRecGuru(false);
    }

    public void viewRealTimePerformanceMonitor()
    {
        // A visible monitor is reused, so a second request never opens a second window.
        if (bringToFront(m_RealTimePerformanceMonitor))
        {
            return;
        }
        // Releases a window that exists but is no longer visible before its replacement is
        // created; without it the hidden window would stay unreleased.
        disposeRealTimePerformanceMonitor();
        // Uses the notifier set by the performance tab, as it is at this moment.
        m_RealTimePerformanceMonitor = new PerformanceMonitorDefineFrame(m_StorageArrayFacade,
                m_PerformanceDataNotifier, m_HelpBroker);
        centerComponentOverMain(m_Parent, m_RealTimePerformanceMonitor);
        m_RealTimePerformanceMonitor.setVisible(true);
    }

    public void viewTablePerformanceMonitor()
    {
        if (bringToFront(m_TablePerformanceMonitor))
        {
            return;
        }
        disposeTablePerformanceMonitor();
        m_TablePerformanceMonitor = new PerformanceMonitorJFrame(m_StorageArrayFacade, m_HelpBroker);
        centerComponentOverMain(m_Parent, m_TablePerformanceMonitor);
        m_TablePerformanceMonitor.setVisible(true);
    }

    public void startPerformanceMonitor()
    {
        // Passes the background monitor even if it has not been opened, in which case it is null.
        PerfMonUtils.startButtonPressed(m_StorageArrayFacade, m_Parent, m_LoggedPerformanceMonitor);
    }

    public void stopPerformanceMonitor()
    {
        PerfMonUtils.stopButtonPressed(m_StorageArrayFacade, m_Parent, m_LoggedPerformanceMonitor);
    }

    public void savePerformanceMonitor()
    {
        PerfMonUtils.saveActionPerformed(m_StorageArrayFacade, m_Parent);
    }

    public void viewBackgroundGraphicalPerformanceMonitor()
    {
        if (bringToFront(m_LoggedPerformanceMonitor))
        {
            return;
        }
        disposeLoggedPerformanceMonitor();
        // Same frame class as the real time monitor, but built with a title and the facade's
        // historic data collector instead of the live notifier.
        m_LoggedPerformanceMonitor = new PerformanceMonitorDefineFrame(m_StorageArrayFacade,
                Resource.getString("CURRENT_BACKGROUND_PERFORMANCE_MONITOR_TITLE"),
                m_StorageArrayFacade.getHistoricPerformanceDataCollector(), m_HelpBroker);
        centerComponentOverMain(m_Parent, m_LoggedPerformanceMonitor);
        m_LoggedPerformanceMonitor.setVisible(true);
    }

    public void viewSavedCSVPerformanceMonitor()
    {
        // Unlike the other monitors there is no bringToFront check: each request drops the
        // previous viewer and builds a new one.
        disposeViewSavedPerformanceMonitor();
        // The viewer is only constructed here; the field is kept so that
        // disposeViewSavedPerformanceMonitor can reach its define dialog.
        m_ViewSavedPerformanceMonitor = new PerformanceMonitorViewCSV(m_StorageArrayFacade, m_Parent, m_HelpBroker);
    }

    public void gatherSupportData()
    {
        new GatherSupportDataNonEmbeddedUI(m_Parent, m_StorageArrayFacade, m_HelpBroker);
    }

    public void enableAutoSupport()
    {
        // No confirmation is asked for; the call runs straight away behind the busy window, like
        // disableAutoSupport.
        runInBackground(new Operation()
        {
            public void perform() throws Exception
            {
                m_StorageArrayFacade.enableASUP();
            }
        });
    }

    public void disableAutoSupport()
    {
        runInBackground(new Operation()
        {
            public void perform() throws Exception
            {
                m_StorageArrayFacade.disableASUP();
            }
        });
    }

    public void retrieveTraceBuffers()
    {
        new RetrieveTraceBuffersDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
    }

    public void showReadLinkStatus()
    {
        new RLSDiagDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    public void collectIOPathStatistics()
    {
        new RetrieveIOPerformanceStatisticsDialog(m_Parent, m_StorageArrayFacade).setVisible(true);
    }

    public void retrieveCoreDump()
    {
        RetrieveCoreDumpDialog.showDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
    }

    public void captureStateInformation()
    {
        new StateCaptureUI(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    public void showIserStatistics()
    {
        new ViewIserStatisticsDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    public void showISCSIStatistics()
    {
        new ViewIscsiStatisticsDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false)
                .showDialog(m_Parent, true);
    }

    /**
     * Another MainFrame-only item that shows the progress view inside the main window.
     */
    public void viewLongRunningOperations()
    {
        ((MainFrame) m_Parent).loadProgressIndicator();
    }

    public void viewSystemProfile()
    {
        new ProfileDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    public void viewEventLog()
    {
        // A visible event viewer is reused, as the monitors are.
        if (bringToFront(m_EventViewer))
        {
            return;
        }
        // A viewer that exists but is hidden is disposed before it is replaced.
        if (m_EventViewer != null)
        {
            m_EventViewer.dispose();
        }
        m_EventViewer = new EventViewerJDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        m_EventViewer.setVisible(true);
    }

    public void viewPersistentReservations()
    {
        new PersistentReservationsDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
    }

    //
    // Disposal of the performance monitor windows
    //

    public void disposeRealTimePerformanceMonitor()
    {
        // The field is nulled after dispose, so calling this again, or before any window was
        // opened, does nothing.
        if (m_RealTimePerformanceMonitor != null)
        {
            m_RealTimePerformanceMonitor.dispose();
            m_RealTimePerformanceMonitor = null;
        }
    }

    public void disposeTablePerformanceMonitor()
    {
        if (m_TablePerformanceMonitor != null)
        {
            // The listener is removed before dispose, so the facade stops calling the closed
            // monitor.
            m_StorageArrayFacade.removeStorageArrayListener(m_TablePerformanceMonitor);
            m_TablePerformanceMonitor.dispose();
            m_TablePerformanceMonitor = null;
        }
    }

    public void disposeLoggedPerformanceMonitor()
    {
        if (m_LoggedPerformanceMonitor != null)
        {
            m_LoggedPerformanceMonitor.dispose();
            m_LoggedPerformanceMonitor = null;
        }
    }

    public void disposeViewSavedPerformanceMonitor()
    {
        if (m_ViewSavedPerformanceMonitor != null)
        {
            // Only the define dialog is disposed; the viewer itself is just dropped by nulling the
            // field.
            if (m_ViewSavedPerformanceMonitor.getPerformanceDefineDialog() != null)
            {
                m_ViewSavedPerformanceMonitor.getPerformanceDefineDialog().dispose();
            }
            m_ViewSavedPerformanceMonitor = null;
        }
    }

    //
    // Helpers
    //

    /** An operation on the storage array, run in the background. */
    private interface Operation
    {
        /**
         * May throw any exception; runInBackground leaves its handling to BackgroundTaskAdapter.
         */
        void perform() throws Exception;
    }

    /**
     * Brings an open window to the front.
     *
     * @param window The window, or <code>null</code>.
     * @return <code>true</code> if the window was showing and was brought to the front.
     */
    private static boolean bringToFront(Window window)
    {
        // A null or hidden window returns false, which tells the caller to build a new one.
        if (window != null && window.isVisible())
        {
            window.toFront();
            // Focus is requested after toFront so that the raised window also takes the keyboard.
            window.requestFocus();
            return true;
        }
        return false;
    }

    private void showCreateSecurityKeyDialog(final boolean isCreate)
    {
        // The dialog is created only inside run(), so none exists until PasswordUtil calls it.
        PasswordUtil.validateAdminPassword(new Runnable()
        {
            public void run()
            {
                new CreateSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false, isCreate)
                        .showDialog(m_Parent, true);
            }
        }, m_Parent, m_StorageArrayFacade);
    }

    private void showSaveSecurityKeyDialog(final int operation)
    {
        PasswordUtil.validateAdminPassword(new Runnable()
        {
            public void run()
            {
                // The operation captured from the caller picks what the shared dialog does.
                new SaveSecurityKeyDialogPanel(m_Parent, m_StorageArrayFacade, m_HelpBroker, false, operation)
                        .showDialog(m_Parent, true);
            }
        }, m_Parent, m_StorageArrayFacade);
    }

    private void confirmAndClearConfiguration(String title, String message, final int resetLevel)
    {
        confirm(title, message, new Operation()
        {
            public void perform() throws Exception
            {
                // A new ResetConfigType is built per run; for example clearVolumeConfiguration
                // passes 3, and that value reaches clearSAConfiguration.
                ResetConfigType resetType = new ResetConfigType();
                resetType.setValue(resetLevel);
                m_StorageArrayFacade.clearSAConfiguration(resetType);
            }
        });
    }

    private void setAutoLoadBalancing(final boolean enable)
    {
        runInBackground(new Operation()
        {
            public void perform() throws Exception
            {
                // The same path serves both menu items; the enable flag is captured when the
                // operation is created.
                m_StorageArrayFacade.setAutoLoadBalancingEnabled(enable);
            }
        });
    }

    /**
     * Asks the user to confirm an operation and, if confirmed, runs it in the background.
     */
    private void confirm(String title, String message, final Operation operation)
    {
        // The warning icon comes from the current look and feel's OptionPane defaults.
        final ConfirmationDialog dialog = new ConfirmationDialog(m_Parent, title, message,
                UIManager.getIcon("OptionPane.warningIcon"));
        // The operation is tied to windowClosed, so it starts only after the dialog has been
        // closed, not while it is still on screen.
        dialog.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosed(WindowEvent event)
            {
                // The listener removes itself first so that it cannot fire twice or keep the
                // dialog and operation alive.
                dialog.removeWindowListener(this);
                // A dismissed or cancelled dialog leaves wasConfirmed false, and nothing runs.
                if (dialog.wasConfirmed())
                {
                    runInBackground(operation);
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Runs an operation in the background behind a busy window; a failure is reported to the user.
     */
    private void runInBackground(final Operation operation)
    {
        // Each call builds and starts a new adapter, so operations that run one after another do
        // not share state.
        new BackgroundTaskAdapter(m_Parent, m_StorageArrayFacade)
        {
            @Override
            public void performOp() throws Exception
            {
                // Any exception thrown here passes to the adapter, which the class comment says
                // reports it to the user.
                operation.perform();
            }

            // Overridden with an empty body, so a call to it here has no effect.
            @Override
            public void passwordCancel()
            {
            }
        }.start();
    }
}
