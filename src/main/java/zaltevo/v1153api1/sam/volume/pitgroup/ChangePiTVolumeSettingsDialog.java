package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class allows the percent-full warning threshold of a Pit view or consistency group view to be changed.
 */
@SuppressWarnings("serial")
public class ChangePiTVolumeSettingsDialog extends ParentModalDialogV2
{
    private static int MAX_THRESHHOLD = 100;
    private static int MIN_THRESHHOLD = 1;
    private int m_FullWarnThreshold;
    private StorageArrayFacade m_Facade;
    private PITViewInfo m_PitViewInfo;
    private boolean m_IsCgViewSelected = false;

    /**
     * Constructor for ChangePiTVolumeSettingsDialog.
     * 
     * @param parent The component that this modal dialog should be relative to.
     * @param facade The information on the Storage Array
     * @param view The target Pit view modified in the dialog
     */

    public ChangePiTVolumeSettingsDialog(Window parent, StorageArrayFacade facade, PITViewInfo view)
    {
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);

        m_Facade = facade;
        m_PitViewInfo = view;
        m_FullWarnThreshold = view.getFullWarnThreshold();

        if (view.getAssociatedConsistencyGroupView() != null)
        {
            m_IsCgViewSelected = true;
        }
        else
        {
            m_IsCgViewSelected = false;
        }

        // create the content panel
        setContentPanel(createContentPanel());

        // setup the title according to the different Pit view type
        if (m_IsCgViewSelected)
        {
            setTitle(Resource.getString("CH_SETTING_CG_VIEW_TITLE"));
        }
        else
        {
            setTitle(Resource.getString("CH_SETTING_PIT_VIEW_TITLE"));
        }
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ChangeSettingTask(), this));
    }

    /**
     * Create the panel used in the content section.
     * <p>
     * The panel contains an instruction label and a group box - AlertPanel that contains a) A spinner field for
     * setting the notify "percent full" threshold b) A label - "PERCENT FULL".
     * <p>
     * 
     * @return The content panel which this method successfully creates.
     */
    private ContentPanel createContentPanel()
    {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize(new Dimension(32767, 32767));
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);

        // Instruction label
        JLabel settingLabel = new JLabel();

        // alert panel
        JPanel alertPanel = new JPanel();
        JLabel alertLabel = new JLabel();
        final JSpinner repoAlertSpinner = new JSpinner();
        JLabel percentFullLabel = new JLabel(Resource.getString("PER_FULL"));

        String borderTitle = "";

        // Alert: when the repository reaches the following percentage, send an
        // alert.
        repoAlertSpinner.setModel(new SpinnerNumberModel(m_FullWarnThreshold, MIN_THRESHHOLD, MAX_THRESHHOLD,
                MIN_THRESHHOLD));
        repoAlertSpinner.addChangeListener(new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent e)
            {
                m_FullWarnThreshold = ((Integer) repoAlertSpinner.getValue()).intValue();
            }
        });

        // create text label according to the Pit view type
        if (m_IsCgViewSelected)
        {
            settingLabel.setText(MessageFormat.format(Resource.getString("CH_SETTING_CG_VIEW_TEXT"),
                    m_PitViewInfo.getUserAssignedLabel()));
            borderTitle = Resource.getString("CH_SETTING_CG_VIEW_BORDER");
        }
        else
        {
            settingLabel.setText(MessageFormat.format(Resource.getString("CH_SETTING_PIT_VIEW_TEXT"),
                    m_PitViewInfo.getUserAssignedLabel()));
            borderTitle = Resource.getString("CH_SETTING_PIT_VIEW_BORDER");
        }

        // Label the spinner field
        alertLabel.setText(Resource.getString("THRESHOLD_LIMIT"));
        alertLabel.setDisplayedMnemonic(Resource.getChar("THRESHOLD_LIMIT_MNEMONIC"));
        alertLabel.setLabelFor(repoAlertSpinner);

        // Layout the components of the alert panel
        GroupLayout alertPanelLayout = new GroupLayout(alertPanel);
        alertPanel.setLayout(alertPanelLayout);
        alertPanelLayout.setAutoCreateGaps(true);

        GroupBox alertGroupBox = new GroupBox(borderTitle, alertPanel);
        alertPanelLayout.setHorizontalGroup(alertPanelLayout.createParallelGroup().addComponent(alertLabel).addGroup(
                alertPanelLayout.createSequentialGroup().addComponent(repoAlertSpinner, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED).addComponent(percentFullLabel)));
        alertPanelLayout.setVerticalGroup(alertPanelLayout.createSequentialGroup().addComponent(alertLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                        alertPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
                                repoAlertSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.PREFERRED_SIZE).addComponent(percentFullLabel)));

        // Layout the content panel.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(settingLabel)
                .addComponent(alertGroupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767));
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(settingLabel).addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED).addComponent(alertGroupBox));
        return contentPanel;
    }

    /**
     * This inner class provides a background task to send the commands to the controller.
     */
    private class ChangeSettingTask extends AbstractTask<Void>
    {
        public ChangeSettingTask()
        {
            // do nothing
        }

        /**
         * Sends the changed full-warning threshold of the Pit view to the storage array.
         * 
         * @return always null.
         * @throws Exception throws an exception on error.
         */
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            Trace.getComponent(119).println(Level.INFO,
                    "ChangePiTVolumeSettingsDialog :doTask() : changePiTVolumeSettings of an existing Pit Volume");
            // don't call CSAPI if FullWarnThreshold has not actually changed
            if (m_PitViewInfo != null && m_FullWarnThreshold != m_PitViewInfo.getFullWarnThreshold())
            {
                // change FullWarnThreshold for PiT Views
                Trace.getComponent(119).println(Level.INFO,
                        "ChangePiTVolumeSettingsDialog : changePiTVolumeSettings command sent.");
                m_Facade.setPITViewParams(m_PitViewInfo, m_FullWarnThreshold, m_PitViewInfo.getUserAssignedLabel());
                m_Facade.refresh();
            }
            // else do nothing
            return null;
        }
    }
}
