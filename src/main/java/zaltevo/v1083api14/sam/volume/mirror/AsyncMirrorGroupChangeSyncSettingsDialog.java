/*
 * Presents a modal dialog that edits an asynchronous mirror group's synchronization settings:
 * manual versus custom-interval synchronization, two time alert thresholds and a repository
 * utilization percentage. Construction builds two bordered sub-panels, adds OK and Cancel, lays
 * everything out, and then enables or disables the time selectors to match the group's current
 * mode, where a sync interval of zero counts as manual. Radio clicks and the OK button all arrive
 * at one action handler. OK first checks the custom interval against the array's minimum. It then
 * runs a task that sends every value through the storage array facade, and the dialog is disposed
 * once that task finishes without an error.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.shared.QuickHelpLabel;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.Task;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.MessagePanel;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

public class AsyncMirrorGroupChangeSyncSettingsDialog extends ParentModalDialogV2 implements ActionListener
{
    /**
     * The two radio buttons share a ButtonGroup, so selecting one clears the other; whichever is
     * selected decides whether the on-screen time values or zeros are sent when saving.
     */
    private JRadioButton m_ManualSyncOption;
    private JRadioButton m_AutoCustomSyncOption;
    private JButton m_OkButton;
    /**
     * Holds the custom interval in minutes; it is enabled only in custom mode and is compared
     * against the array minimum before any save.
     */
    private TimeIntervalSelectorPanel m_CustomSyncIntervalPanel;
    /**
     * The alert threshold selectors are disabled together with the interval selector in manual
     * mode, and in that mode their values are replaced by zero when saving.
     */
    private TimeIntervalSelectorPanel m_SyncWarnTimeIntervalPanel;
    private TimeIntervalSelectorPanel m_RecoveryPointTimeIntervalPanel;
    /**
     * The repository percentage selector is never disabled and its value is sent in both modes.
     */
    private PercentageSelectorPanel m_RepositoryWarningThresholdPanel;
    private StorageArrayFacade m_Facade;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroup;

    public AsyncMirrorGroupChangeSyncSettingsDialog(Window parentWindow, StorageArrayFacade facade, AsyncMirrorGroupInfo asyncMirrorGroup)
    {
        super(parentWindow, DialogPanel.ButtonOption.NO_BUTTONS, new ContentPanel());

        m_Facade = facade;
        m_AsyncMirrorGroup = asyncMirrorGroup;

        // Must follow the field assignments, because building the panels reads the group's
        // interval and thresholds and reads the array info through the facade.
        initializeComponents();
    }


    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The minimum is computed on every action, including radio clicks where it goes unused.
        int minimumSyncIntervalInMinutes = MirrorUtils.getMinimumSyncIntervalInMinutes(m_Facade.getStorageArrayInfo());

        if (e.getSource() == m_OkButton)
        {
            // Worked case: with an array minimum of 10 minutes and a custom value of 5, the
            // warning is logged and an OK-only message naming 10 is shown over this dialog. The
            // method then returns, so no task runs and the dialog stays open. Manual mode skips
            // this check entirely.
            if (m_AutoCustomSyncOption.isSelected()
                && m_CustomSyncIntervalPanel.getTimeIntervalInMinutes() < minimumSyncIntervalInMinutes)
            {
                Trace.getComponent(122).println(Level.WARNING, "AsyncMirrorGroupChangeSyncSettingsDialog:actionPerformed(e)"
                                    + "set async mirror group sync settings error, Sync interval is less than minimum"
                                    + " interval supported.");
                MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_SYNC_INTERVAL_TITLE"),
                                                             MessageFormat.format(Resource.getString("INVALID_SYNC_INTERVAL_MSG"),
                                                                                  minimumSyncIntervalInMinutes),
                                                             4,
                                                             DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
                messagePanel.showDialog(this, true);

                return;
            }

            // The task reads the widgets when it runs, so the values sent are the ones on screen
            // at that moment.
            final AbstractTask paramsChangeTask = new MirrorGroupParamsChangeTask();
            // Disposal waits for the task to report completion; when hasErrorOccurred is true the
            // dialog is left open with the user's edits intact.
            paramsChangeTask.addPropertyChangeListener(new PropertyChangeListener()
            {
                @Override
                public void propertyChange(PropertyChangeEvent ev)
                {
                    if (ev.getPropertyName() == "state" && ev.getNewValue() == Task.State.DONE
                        && !paramsChangeTask.hasErrorOccurred())
                    {
                        dispose();
                    }
                }
            });

            // The listener is attached before run so that the completion event is not missed; this
            // dialog is passed as the busy task's owner.
            TaskFactory.createBackgroundBusyTask(paramsChangeTask, this).run();
        }
        else if (e.getSource() == m_ManualSyncOption)
        {
            setAutomaticSynchronizationMode(false); // switch to use manual synchronization mode
        }
        else if (e.getSource() == m_AutoCustomSyncOption)
        {
            setAutomaticSynchronizationMode(true); // switch to use custom sync interval
        }
    }


    /**
     * Applies the same minimum-interval rule as the OK handler, but it only reports the result,
     * returning false without showing a message; manual mode always counts as valid.
     */
    @Override
    protected boolean confirm()
    {
        boolean isValid = true;
        int minimumSyncIntervalInMinutes = MirrorUtils.getMinimumSyncIntervalInMinutes(m_Facade.getStorageArrayInfo());

        if (m_AutoCustomSyncOption.isSelected()
            && m_CustomSyncIntervalPanel.getTimeIntervalInMinutes() < minimumSyncIntervalInMinutes)
        {
            isValid = false;
        }

        return isValid;
    }


    private void initializeComponents()
    {
        JLabel topLabel = new JLabel();
        JLabel introLabel = new JLabel();
        // The sub-panels are built before anything else because they create the radio buttons and
        // selector fields that the final mode call touches.
        JPanel syncSettingsPanel = getSyncSettingsPanel();
        JPanel syncWarningThresholdPanel = getSyncWarningThresholdPanel();

        setTitle(Resource.getString("ASYNC_MIRROR_GROUP_SETTINGS_CHANGE_DIALOG_TITLE"));
        // The heading inserts the group's user-assigned label into the resource pattern.
        topLabel.setText(MessageFormat.format(Resource.getString("ASYNC_MIRROR_GROUP_SETTINGS_CHANGE_INTRO_TITLE"),
                                              m_AsyncMirrorGroup.getUserAssignedLabel()));
        introLabel.setText(Resource.getString("ASYNC_MIRROR_GROUP_SETTINGS_CHANGE_MESSAGE"));

        // Add buttons
        createButtons();

        // Create the content panel using a GroupLayout
        GroupLayout layout = new GroupLayout(getContentPanel());
        getContentPanel().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(topLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
                .addComponent(introLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
                .addGroup(layout.createSequentialGroup()
                            .addComponent(syncSettingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                            .addComponent(syncWarningThresholdPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE,
                                          Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(topLabel)
                .addGap(12)
                .addComponent(introLabel)
                .addGap(12)
                .addComponent(syncSettingsPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(syncWarningThresholdPanel)
        );

        // Must run last, after both sub-panels exist. It replaces the manual radio's initial
        // selected state and disables the three time selectors when the group's interval is zero.
        setAutomaticSynchronizationMode(!isMirrorGroupInManualSyncMode());
    }


    /**
     * Builds the bordered panel with the interval title, its quick help, the two mode radios and
     * the interval selector, and stores the radios and the selector in fields for the handler and
     * the task.
     */
    private JPanel getSyncSettingsPanel()
    {
        JPanel panel = new JPanel();
        JLabel autoSyncIntervalLabel = new JLabel();
        ButtonGroup syncAutoRadioButtonGroup = new ButtonGroup();
        QuickHelpLabel autoSyncQuickHelp = new QuickHelpLabel(Resource.getString("SYNC_INTERVAL_METHOD_QUICK_HELP"));

        // Initialize the panel components
        panel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ASYNC_MIRROR_GROUP_SYNC_SETTINGS_PANEL_TITLE")));
        autoSyncIntervalLabel.setText(Resource.getString("ASYNC_MIRROR_GROUP_SYNC_INTERVAL_TITLE"));

        // Manual is selected here only as a starting state; initializeComponents later selects
        // whichever mode matches the group.
        m_ManualSyncOption = new JRadioButton(Resource.getString("SYNC_INTERVAL_METHOD_MANUAL"), true);
        m_ManualSyncOption.setMnemonic(Resource.getChar("SYNC_INTERVAL_METHOD_MANUAL_MNEMONIC"));

        m_AutoCustomSyncOption = new JRadioButton(Resource.getString("SYNC_INTERVAL_METHOD_CUSTOM"));
        m_AutoCustomSyncOption.setMnemonic(Resource.getChar("SYNC_INTERVAL_METHOD_CUSTOM_MNEMONIC"));

        syncAutoRadioButtonGroup.add(m_ManualSyncOption);
        syncAutoRadioButtonGroup.add(m_AutoCustomSyncOption);
        // Both radios report to actionPerformed, which switches the enabled state of the time
        // selectors.
        m_ManualSyncOption.addActionListener(this);
        m_AutoCustomSyncOption.addActionListener(this);

        // Example: a group syncing every 30 minutes opens with 30. A group in manual mode, whose
        // interval is zero, opens with the array's default instead, so switching to custom shows a
        // usable value rather than zero.
        int defaultSyncIntervalTime = MirrorUtils.getDefaultSyncIntervalInMinutes(m_Facade.getStorageArrayInfo());
        if (!isMirrorGroupInManualSyncMode())
        {
            defaultSyncIntervalTime = m_AsyncMirrorGroup.getSyncIntervalMinutes();
        }
        m_CustomSyncIntervalPanel = new TimeIntervalSelectorPanel(defaultSyncIntervalTime);

        // Create the main panel using a GroupLayout
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        // The interval selector sits 18 pixels further in than the radios, below the custom option
        // it belongs to.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addGap(12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                                .addComponent(autoSyncIntervalLabel, GroupLayout.DEFAULT_SIZE,
                                                              GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(autoSyncQuickHelp))
                                .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(layout.createSequentialGroup()
                                                                                .addGroup(layout.createParallelGroup(
                                                                                              GroupLayout.Alignment.LEADING)
                                                                                                .addComponent(
                                                                                                    m_ManualSyncOption)
                                                                                                .addComponent(
                                                                                                    m_AutoCustomSyncOption)))
                                                                .addGroup(layout.createSequentialGroup()
                                                                                .addGap(18)
                                                                                .addComponent(m_CustomSyncIntervalPanel,
                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                              GroupLayout.PREFERRED_SIZE)
                                                                )
                                                )
                                )
        ));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                .addComponent(autoSyncIntervalLabel)
                                                .addComponent(autoSyncQuickHelp))
                                .addComponent(m_ManualSyncOption)
                                .addComponent(m_AutoCustomSyncOption)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(m_CustomSyncIntervalPanel, GroupLayout.PREFERRED_SIZE,
                                              GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED))

        );

        return panel;
    }


    /**
     * Threshold defaults come from the array and are replaced by the group's own values only when
     * the group is in automatic mode. The repository percentage always comes from the group.
     */
    private JPanel getSyncWarningThresholdPanel()
    {
        int defaultSyncWarnTime = MirrorUtils.getDefaultSyncCompletionTimeAlertThresholdInMinutes(m_Facade.getStorageArrayInfo());
        int defaultRecoveryPointTime = MirrorUtils.getDefaultRecoveryPointAgeAlertThresholdInMinutes(m_Facade.getStorageArrayInfo());

        // Initialize the panel
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ASYNC_MIRROR_GROUP_WARNING_THRESHOLD_PANEL_TITLE")));

        if (!isMirrorGroupInManualSyncMode())
        {
            defaultSyncWarnTime = m_AsyncMirrorGroup.getSyncCompletionTimeAlertThresholdMinutes();
            defaultRecoveryPointTime = m_AsyncMirrorGroup.getRecoveryPointAgeAlertThresholdMinutes();

        }
        m_SyncWarnTimeIntervalPanel = new TimeIntervalSelectorPanel(defaultSyncWarnTime,
                                                                    Resource.getString("SYNC_WARNING_THRESHOLD_TITLE"),
                                                                    Resource.getString("SYNC_WARNING_THRESHOLD_QUICK_HELP"),
                                                                    Resource.getChar("SYNC_WARNING_THRESHOLD_INTERVAL_MNEMONIC")
                                                                   );
        m_RecoveryPointTimeIntervalPanel = new TimeIntervalSelectorPanel(defaultRecoveryPointTime,
                                                                         Resource.getString("RECOVERY_POINT_WARNING_THRESHOLD_TITLE"),
                                                                         Resource.getString("RECOVERY_POINT_WARNING_THRESHOLD_QUICK_HELP"),
                                                                         Resource.getChar("RECOVERY_POINT_WARNING_THRESHOLD_INTERVAL_MNEMONIC")
                                                                        );
        m_RepositoryWarningThresholdPanel = new PercentageSelectorPanel(m_AsyncMirrorGroup.getRepositoryUtilizationWarnThreshold(),
                                                                        Resource.getString("REPOSITORY_WARNING_THRESHOLD_TITLE"),
                                                                        Resource.getString("REPOSITORY_WARNING_THRESHOLD_SUFFIX_TITLE"),
                                                                        Resource.getString("REPOSITORY_WARNING_THRESHOLD_QUICK_HELP"),
                                                                        Resource.getChar("REPOSITORY_WARNING_THRESHOLD_MNEMONIC"));

        // Register to monitor for property changes
        m_SyncWarnTimeIntervalPanel.addPropertyChangeListener("INTERVAL CHANGE", this);
        m_RecoveryPointTimeIntervalPanel.addPropertyChangeListener("INTERVAL CHANGE", this);

        // Create the panel layout using a GroupLayout
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        // All three selectors keep their preferred sizes and line up on the left, 12 pixels in
        // from the border.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addGap(12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(m_SyncWarnTimeIntervalPanel,
                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                              GroupLayout.PREFERRED_SIZE)
                                                                )
                                                                .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(m_RecoveryPointTimeIntervalPanel,
                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                              GroupLayout.PREFERRED_SIZE)
                                                                )
                                                                .addComponent(m_RepositoryWarningThresholdPanel,
                                                                              GroupLayout.PREFERRED_SIZE,
                                                                              GroupLayout.DEFAULT_SIZE,
                                                                              GroupLayout.PREFERRED_SIZE)
                                                )
                                )
        ));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addComponent(m_SyncWarnTimeIntervalPanel, GroupLayout.PREFERRED_SIZE,
                                              GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(m_RecoveryPointTimeIntervalPanel, GroupLayout.PREFERRED_SIZE,
                                              GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(m_RepositoryWarningThresholdPanel, GroupLayout.PREFERRED_SIZE,
                                              GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
        );

        return panel;
    }


    /**
     * Only the OK button is wired to actionPerformed; Cancel is added without a listener here.
     * Default focus is set by the OK button's text.
     */
    private void createButtons()
    {
        // Add OK and Cancel buttons
        m_OkButton = addOKButton();
        m_OkButton.addActionListener(this);
        addCancelButton();
        setDefaultFocus(m_OkButton.getText());
    }


    /**
     * A sync interval of zero minutes is the only test for manual mode. It decides both the
     * initial defaults and the initial radio selection.
     */
    private boolean isMirrorGroupInManualSyncMode()
    {
        return (m_AsyncMirrorGroup.getSyncIntervalMinutes() == 0);
    }


    /**
     * Toggles only the interval selector and the two threshold selectors; the repository
     * percentage stays editable in both modes. Selecting the radio here keeps the buttons in step
     * when this is called from initialization, where no click occurred.
     */
    private void setAutomaticSynchronizationMode(boolean enable)
    {
        // enable/disable the time interval selector panels
        m_CustomSyncIntervalPanel.setEnabled(enable);
        m_SyncWarnTimeIntervalPanel.setEnabled(enable);
        m_RecoveryPointTimeIntervalPanel.setEnabled(enable);

        if (enable)
        {
            m_AutoCustomSyncOption.setSelected(true);
        }
        else
        {
            m_ManualSyncOption.setSelected(true);
        }
    }

    /*
     * Private class used to perform mirror group synchronization settings change operation
     */
    private class MirrorGroupParamsChangeTask extends AbstractTask<Void>
    {
        /**
         * Both flags are ignored. The result is always null, and any failure from the facade call
         * leaves this method as the thrown exception.
         */
        @Override
        protected Void doTask(boolean temporaryRepository, boolean development) throws Exception
        {
            performAsyncGroupParamsOperation();

            return null;
        }


        private void performAsyncGroupParamsOperation() throws ManagementOperationFailedException
        {
            // Zero is what manual mode sends for the interval and both thresholds, which matches
            // the zero-interval test for manual mode.
            int syncIntervalTime = 0;
            int syncWarnTime = 0;
            int recoveryPointTime = 0;

            if (m_AutoCustomSyncOption.isSelected()) // automatic-custom synchronization
            {
                syncIntervalTime = m_CustomSyncIntervalPanel.getTimeIntervalInMinutes();
                syncWarnTime = m_SyncWarnTimeIntervalPanel.getTimeIntervalInMinutes();
                recoveryPointTime = m_RecoveryPointTimeIntervalPanel.getTimeIntervalInMinutes();
            }

            // Sends the group's label, not its user-assigned label, together with the three minute
            // values and the repository percentage in a single call. A
            // ManagementOperationFailedException from this call propagates out of doTask.
            m_Facade.changeSynchronizationSettings(m_AsyncMirrorGroup,
                                                   m_AsyncMirrorGroup.getLabel(),
                                                   syncIntervalTime,
                                                   syncWarnTime,
                                                   recoveryPointTime,
                                                   m_RepositoryWarningThresholdPanel.getPercentage());
        }
    }
}
