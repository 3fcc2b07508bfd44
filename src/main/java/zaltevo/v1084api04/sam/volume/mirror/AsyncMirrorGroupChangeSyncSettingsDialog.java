/*
 * Provides a modal OK/Cancel dialog that edits the sync interval, the sync-duration and
 * recovery-point warning thresholds, and the repository utilization threshold of one asynchronous
 * mirror group. The group's sync interval decides the starting state: 0 means manual mode, which
 * shows array defaults, while any other value shows the group's own settings. The two radio
 * buttons route through actionPerformed to setAutomaticSynchronizationMode, which enables or
 * disables the three interval panels. confirm rejects a custom interval below the array minimum.
 * The commit task reads the panels and passes the values to
 * StorageArrayFacade.changeSynchronizationSettings.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * Dialog for changing the synchronization settings and warning thresholds of an
 * asynchronous mirror group.
 */
public class AsyncMirrorGroupChangeSyncSettingsDialog extends ParentModalDialogV2 implements
        ActionListener
{

    /**
     * Trace component for enabled debug traces
     */
    private static final TraceComponent TRACE_COMPONENT = Trace
            .getComponent(122);

    /**
     * Radio button to indicate a manual synchronization mode.
     */
    private JRadioButton m_ManualSyncOption;

    /**
     * Radio button to select a custom synchronization mode.
     */
    private JRadioButton m_AutoCustomSyncOption;

    /**
     * Custom synchronization time interval default field.
     */
    private TimeIntervalSelectorPanel m_CustomSyncIntervalPanel;

    /**
     * Synchronization warning threshold time interval default field.
     */
    private TimeIntervalSelectorPanel m_SyncWarnTimeIntervalPanel;

    /**
     * Recovery threshold time interval default field.
     */
    private TimeIntervalSelectorPanel m_RecoveryPointTimeIntervalPanel;

    /**
     * Repository warning threshold time interval default field.
     */
    private PercentageSelectorPanel m_RepositoryWarningThresholdPanel;

    /**
     * Storage array facade instance.
     */
    private StorageArrayFacade m_Facade;

    /**
     * The group being edited. Its sync interval selects the initial mode, and it is the target
     * handed to the facade.
     */
    private AsyncMirrorGroupInfo m_AsyncMirrorGroup;

    /**
     * This dialog creates a dialog box that allows users to change the synchronization
     * settings of a mirror group.
     * 
     * @param owner Parent window owner.
     * @param facade facade instance.
     */
    public AsyncMirrorGroupChangeSyncSettingsDialog(Window owner,
            StorageArrayFacade facade, AsyncMirrorGroupInfo asyncMirrorGroup)
    {
        // An empty ContentPanel is passed in; initializeComponents later gives it a GroupLayout
        // and fills it.
        super(owner, DialogPanel.ButtonOption.OK_CANCEL, new ContentPanel());

        // Both fields must be set before initializeComponents, because the panel builders read the
        // array info through the facade and the values of the group.
        m_Facade = facade;
        m_AsyncMirrorGroup = asyncMirrorGroup;

        // Initialize the dialog components.
        initializeComponents();

        // Setup the action task.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(
                new MirrorGroupParamsChangeTask(), this));
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {

        // Only the two radio buttons register this listener. Events from any other source fall
        // through and change nothing.
        if (e.getSource() == m_ManualSyncOption)
        {
            setAutomaticSynchronizationMode(false);
        }
        else if (e.getSource() == m_AutoCustomSyncOption)
        {
            setAutomaticSynchronizationMode(true);
        }
    }

    @Override
    protected boolean confirm()
    {
        boolean isValidated = true;

        // The minimum comes from the storage array info, so it can differ from one array to
        // another.
        int minSyncInterval = MirrorUtils.getMinimumSyncIntervalInMinutes(m_Facade
                .getStorageArrayInfo());
        // The check applies only in custom mode, and the comparison is strict. For example, with a
        // minimum of 10, a custom interval of 5 is rejected and 10 passes. In manual mode no
        // interval is checked.
        if (m_AutoCustomSyncOption.isSelected()
                && m_CustomSyncIntervalPanel.getTimeIntervalInMinutes() < minSyncInterval)
        {
            // Log the trace and display a warning message box
            TRACE_COMPONENT
                    .println(Level.WARNING,
                            "AsyncMirrorGroupChangeSyncSettingsDialog:actionPerformed(e)set async mirror group sync settings error, Sync interval is less than minimum interval supported.");

            // The minimum is formatted into the message so the user sees the lowest value allowed.
            MessagePanel messagePanel = new MessagePanel(Resource
                    .getString("INVALID_SYNC_INTERVAL_TITLE"), MessageFormat.format(Resource
                    .getString("INVALID_SYNC_INTERVAL_MSG"), minSyncInterval),
                    4, DialogPanel.ButtonOption.OK);

            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.showDialog(this, true);

            // Returning false rejects the entry; the user has already seen the warning box by this
            // point.
            isValidated = false;

        }
        return isValidated;
    }

    /**
     * This method initializes this dialog and adds the buttons and the contents pane.
     */
    private void initializeComponents()
    {
        JLabel introLabel = new JLabel();
        JLabel subMessageLabel = new JLabel();
        // Both panel builders run here and assign the interval panel fields that
        // setAutomaticSynchronizationMode later dereferences. The mode must therefore be set only
        // after both builders return, or it would hit null fields.
        JPanel syncSettingsPanel = getSyncSettingsPanel();
        JPanel syncWarningThresholdPanel = getSyncWarningThresholdPanel();
        GroupLayout contentPaneLayout;

        setTitle(Resource.getString("ASYNC_MIRROR_GROUP_SETTINGS_CHANGE_DIALOG_TITLE"));

        // The group's user-assigned label is inserted into the intro message through
        // MessageFormat.
        introLabel.setText(MessageFormat.format(Resource
                .getString("ASYNC_MIRROR_GROUP_SETTINGS_CHANGE_INTRO_TITLE"),
                m_AsyncMirrorGroup.getUserAssignedLabel()));
        subMessageLabel.setText(Resource
                .getString("ASYNC_MIRROR_GROUP_SETTINGS_CHANGE_MESSAGE"));

        contentPaneLayout = new GroupLayout(getContentPanel());
        getContentPanel().setLayout(contentPaneLayout);

        contentPaneLayout.setAutoCreateGaps(true);
        // The two titled panels use Short.MAX_VALUE as their maximum width, so they stretch across
        // the dialog.
        contentPaneLayout.setHorizontalGroup(contentPaneLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(introLabel, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
                .addComponent(subMessageLabel, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
                .addGroup(
                        contentPaneLayout.createSequentialGroup().addComponent(
                                syncSettingsPanel, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE))
                .addGroup(
                        contentPaneLayout.createSequentialGroup().addComponent(
                                syncWarningThresholdPanel, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)));
        // Top to bottom: intro, a 12 px gap, sub message, a 12 px gap, sync settings, an
        // unrelated-size gap, thresholds.
        contentPaneLayout.setVerticalGroup(contentPaneLayout.createSequentialGroup()
                .addComponent(introLabel).addGap(12).addComponent(subMessageLabel).addGap(
                        12).addComponent(syncSettingsPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                        syncWarningThresholdPanel));

        // Select the mode matching the mirror group's current setting.
        setAutomaticSynchronizationMode(!isMirrorGroupInManualSyncMode());
    }

    /**
     * This method creates the sync settings panel for asynchronous mirror groups.
     * 
     * @return JPanel synchronization settings panel.
     */
    private JPanel getSyncSettingsPanel()
    {
        JPanel syncSettingsPanel;
        JLabel syncIntervalLabel;
        ButtonGroup syncModeSelectionGroup;
        JLabel syncIntervalQuickHelp;
        int syncIntervalInMinutes;
        GroupLayout settingsPanelLayout;

        syncSettingsPanel = new JPanel();
        syncIntervalLabel = new JLabel();
        syncModeSelectionGroup = new ButtonGroup();
        syncIntervalQuickHelp = new QuickHelpLabel(Resource
                .getString("SYNC_INTERVAL_METHOD_QUICK_HELP"));

        syncSettingsPanel.setBorder(BorderFactory.createTitledBorder(Resource
                .getString("ASYNC_MIRROR_GROUP_SYNC_SETTINGS_PANEL_TITLE")));

        syncIntervalLabel.setText(Resource.getString("ASYNC_MIRROR_GROUP_SYNC_INTERVAL_TITLE"));

        // Manual is selected when the button is built, but initializeComponents then selects the
        // mode that matches the group.
        m_ManualSyncOption = new JRadioButton(Resource.getString("SYNC_INTERVAL_METHOD_MANUAL"), true);
        m_ManualSyncOption.setMnemonic(Resource.getChar("SYNC_INTERVAL_METHOD_MANUAL_MNEMONIC"));

        m_AutoCustomSyncOption = new JRadioButton(Resource
                .getString("SYNC_INTERVAL_METHOD_CUSTOM"));
        m_AutoCustomSyncOption
                .setMnemonic(Resource.getChar("SYNC_INTERVAL_METHOD_CUSTOM_MNEMONIC"));

        // The ButtonGroup makes the two options mutually exclusive, so selecting one clears the
        // other.
        syncModeSelectionGroup.add(m_ManualSyncOption);
        syncModeSelectionGroup.add(m_AutoCustomSyncOption);

        m_ManualSyncOption.addActionListener(this);
        m_AutoCustomSyncOption.addActionListener(this);

        // In manual mode the group's interval is 0, so the array default is shown instead. For
        // example, a group interval of 30 shows 30, and a group interval of 0 shows the default.
        syncIntervalInMinutes = MirrorUtils.getDefaultSyncIntervalInMinutes(m_Facade
                .getStorageArrayInfo());
        if (!isMirrorGroupInManualSyncMode())
        {
            syncIntervalInMinutes = m_AsyncMirrorGroup.getSyncIntervalMinutes();
        }
        m_CustomSyncIntervalPanel = new TimeIntervalSelectorPanel(syncIntervalInMinutes);

        settingsPanelLayout = new GroupLayout(syncSettingsPanel);
        syncSettingsPanel.setLayout(settingsPanelLayout);
        // The content is indented 12 px, and the interval selector is indented 18 px more so it
        // sits under the radio buttons.
        settingsPanelLayout.setHorizontalGroup(settingsPanelLayout.createSequentialGroup()
                .addGap(12).addGroup(
                        settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                                settingsPanelLayout.createSequentialGroup().addComponent(
                                        syncIntervalLabel, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE).addPreferredGap(
                                        LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                        syncIntervalQuickHelp)).addGroup(
                                settingsPanelLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                                settingsPanelLayout.createParallelGroup(
                                                        GroupLayout.Alignment.LEADING).addGroup(
                                                        settingsPanelLayout
                                                                .createSequentialGroup()
                                                                .addGroup(
                                                                        settingsPanelLayout
                                                                                .createParallelGroup(
                                                                                        GroupLayout.Alignment.LEADING)
                                                                                .addComponent(
                                                                                        m_ManualSyncOption)
                                                                                .addComponent(
                                                                                        m_AutoCustomSyncOption)))
                                        .addGroup(
                                                settingsPanelLayout.createSequentialGroup()
                                                        .addGap(18).addComponent(
                                                                m_CustomSyncIntervalPanel,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))))));
        // Vertical order: the title row with quick help, the manual option, the custom option,
        // then the interval selector.
        settingsPanelLayout.setVerticalGroup(settingsPanelLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                settingsPanelLayout.createSequentialGroup().addGroup(
                        settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
                                syncIntervalLabel).addComponent(syncIntervalQuickHelp))
                        .addComponent(m_ManualSyncOption).addComponent(
                                m_AutoCustomSyncOption).addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                m_CustomSyncIntervalPanel, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)));

        return syncSettingsPanel;
    }

    /**
     * This panel creates the synchronization warning threshold panel. The panel contains
     * the following information; 1. Synchronization duration warning interval threshold.
     * 2. Recovery point time interval threshold. 3. Repository utilization warning
     * threshold value in percentage.
     * 
     * @return JPanel synchronization warning threshold panel.
     */
    private JPanel getSyncWarningThresholdPanel()
    {
        JPanel syncWarningThresholdPanel;
        GroupLayout thresholdPanelLayout;
        int syncWarningTimeInterval;
        int recoveryPointIntervalThreshold;

        // These array defaults are used as they are only when the group is in manual mode.
        syncWarningTimeInterval = MirrorUtils
                .getDefaultSyncCompletionTimeAlertThresholdInMinutes(m_Facade
                        .getStorageArrayInfo());
        recoveryPointIntervalThreshold = MirrorUtils
                .getDefaultRecoveryPointAgeAlertThresholdInMinutes(m_Facade
                        .getStorageArrayInfo());

        syncWarningThresholdPanel = new JPanel();
        syncWarningThresholdPanel.setBorder(BorderFactory.createTitledBorder(Resource
                .getString("ASYNC_MIRROR_GROUP_WARNING_THRESHOLD_PANEL_TITLE")));

        // use the mirror group's current thresholds unless it is in manual sync mode.
        if (!isMirrorGroupInManualSyncMode())
        {
            // A group in custom mode keeps its own thresholds on screen instead of the defaults.
            syncWarningTimeInterval = m_AsyncMirrorGroup
                    .getSyncCompletionTimeAlertThresholdMinutes();
            recoveryPointIntervalThreshold = m_AsyncMirrorGroup
                    .getRecoveryPointAgeAlertThresholdMinutes();
        }
        // Custom Synchronization warning threshold interval selector panel.
        m_SyncWarnTimeIntervalPanel = new TimeIntervalSelectorPanel(syncWarningTimeInterval,
                Resource.getString("SYNC_WARNING_THRESHOLD_TITLE"), Resource
                        .getString("SYNC_WARNING_THRESHOLD_QUICK_HELP"), Resource
                        .getChar("SYNC_WARNING_THRESHOLD_INTERVAL_MNEMONIC"));

        // Recovery point time interval selector panel.
        m_RecoveryPointTimeIntervalPanel = new TimeIntervalSelectorPanel(
                recoveryPointIntervalThreshold, Resource
                        .getString("RECOVERY_POINT_WARNING_THRESHOLD_TITLE"), Resource
                        .getString("RECOVERY_POINT_WARNING_THRESHOLD_QUICK_HELP"), Resource
                        .getChar("RECOVERY_POINT_WARNING_THRESHOLD_INTERVAL_MNEMONIC"));

        // Repository warning threshold panel.
        m_RepositoryWarningThresholdPanel = new PercentageSelectorPanel(m_AsyncMirrorGroup
                .getRepositoryUtilizationWarnThreshold(), Resource
                .getString("REPOSITORY_WARNING_THRESHOLD_TITLE"), Resource
                .getString("REPOSITORY_WARNING_THRESHOLD_SUFFIX_TITLE"), Resource
                .getString("REPOSITORY_WARNING_THRESHOLD_QUICK_HELP"), Resource
                .getChar("REPOSITORY_WARNING_THRESHOLD_MNEMONIC"));

        // Listen to the interval change events.
        m_SyncWarnTimeIntervalPanel.addPropertyChangeListener(
                "INTERVAL CHANGE", this);
        // Both interval panels notify the dialog under the "INTERVAL CHANGE" property name.
        m_RecoveryPointTimeIntervalPanel.addPropertyChangeListener(
                "INTERVAL CHANGE", this);

        thresholdPanelLayout = new GroupLayout(syncWarningThresholdPanel);
        syncWarningThresholdPanel.setLayout(thresholdPanelLayout);
        thresholdPanelLayout.setHorizontalGroup(thresholdPanelLayout.createSequentialGroup()
                .addGap(12).addGroup(
                        thresholdPanelLayout
                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(
                                        thresholdPanelLayout
                                                .createSequentialGroup()
                                                .addGroup(
                                                        thresholdPanelLayout
                                                                .createParallelGroup(
                                                                        GroupLayout.Alignment.LEADING)
                                                                .addGroup(
                                                                        thresholdPanelLayout
                                                                                .createSequentialGroup()
                                                                                .addComponent(
                                                                                        m_SyncWarnTimeIntervalPanel,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                .addGroup(
                                                                        thresholdPanelLayout
                                                                                .createSequentialGroup()
                                                                                .addComponent(
                                                                                        m_RecoveryPointTimeIntervalPanel,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                .addComponent(
                                                                        m_RepositoryWarningThresholdPanel,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE)))));
        // The three threshold selectors are stacked with unrelated-size gaps, each held at its
        // preferred height.
        thresholdPanelLayout.setVerticalGroup(thresholdPanelLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.LEADING,
                thresholdPanelLayout.createSequentialGroup().addComponent(
                        m_SyncWarnTimeIntervalPanel, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                        m_RecoveryPointTimeIntervalPanel, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                                m_RepositoryWarningThresholdPanel,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)));

        return syncWarningThresholdPanel;
    }

    /**
     * This method returns if this mirror group is in manual sync mode.
     * 
     * @return true if manual sync mode. False otherwise.
     */
    private boolean isMirrorGroupInManualSyncMode()
    {
        // A sync interval of 0 marks manual mode. The initial selection, the interval default and
        // the threshold defaults all depend on this test.
        return m_AsyncMirrorGroup.getSyncIntervalMinutes() == 0;
    }

    /**
     * This method is used to enable or disable the automatic synchronization options.
     * 
     * @param isAutomatic when true, automatic synchronization mode is selected.
     *            Otherwise, the manual synchronization mode is selected.
     */
    private void setAutomaticSynchronizationMode(boolean isAutomatic)
    {
        // The repository threshold panel is not changed here, so it stays as it is in both modes.
        m_CustomSyncIntervalPanel.setEnabled(isAutomatic);
        m_SyncWarnTimeIntervalPanel.setEnabled(isAutomatic);
        m_RecoveryPointTimeIntervalPanel.setEnabled(isAutomatic);

        if (isAutomatic)
        {
            // setSelected fires no ActionEvent, so this does not re-enter actionPerformed. The
            // ButtonGroup deselects the other option.
            m_AutoCustomSyncOption.setSelected(true);
        }
        else
        {
            m_ManualSyncOption.setSelected(true);
        }
    }

    /**
     * Task class used to request the storage array to change the synchronization
     * parameters of the mirror group.
     */
    private class MirrorGroupParamsChangeTask extends AbstractTask<Void>
    {

        /**
         * Default constructor.
         */
        public MirrorGroupParamsChangeTask()
        {
        }

        /**
         * {@inheritDoc}
         * 
         * @see zaltevo.v1084api04.shared.task.AbstractTask#doTask()
         */
        protected Void doTask(boolean waitOnMouse, boolean uiTask) throws Exception
        {

            TRACE_COMPONENT
                    .println(Level.INFO,
                            "Submitting the SYMbol call to change the mirror group synchronization paramters.");

            // An exception from the facade propagates out of doTask, so the trace line after this
            // call is reached only on success.
            performAsyncGroupParamsOperation();

            TRACE_COMPONENT
                    .println(Level.INFO,
                            "Mirror group synchronization parameters change is sucsussful.");

            return null;
        }

        /**
         * This method applies the selected synchronization settings to the async mirror
         * group.
         */
        private void performAsyncGroupParamsOperation()
                throws ManagementOperationFailedException
        {
            // These zeros are what manual mode sends. For example, with Manual selected the call
            // carries 0, 0, 0 and the repository percentage.
            int syncIntervalInMinutes = 0;
            int syncWarningThresholdInMinutes = 0;
            int recoveryPointThresholdInMinutes = 0;

            // set the values in minutes.
            if (m_AutoCustomSyncOption.isSelected())
            {
                // In custom mode all three values come from the interval panels in minutes.
                syncIntervalInMinutes = m_CustomSyncIntervalPanel
                        .getTimeIntervalInMinutes();
                syncWarningThresholdInMinutes = m_SyncWarnTimeIntervalPanel
                        .getTimeIntervalInMinutes();
                recoveryPointThresholdInMinutes = m_RecoveryPointTimeIntervalPanel
                        .getTimeIntervalInMinutes();
            }

            // invoke the facade
            m_Facade.changeSynchronizationSettings(m_AsyncMirrorGroup, m_AsyncMirrorGroup
                    .getLabel(), syncIntervalInMinutes, syncWarningThresholdInMinutes,
                    recoveryPointThresholdInMinutes,
                    m_RepositoryWarningThresholdPanel.getPercentage());
        }
    }
}
