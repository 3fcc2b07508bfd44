package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTGroupSettingsPanel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.BorderLayout;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * Modal dialog that changes the settings of a consistency group: the
 * repository full policy, the repository full warning threshold and the
 * auto delete limit of its PiT images.
 */
@SuppressWarnings("serial")
public class ConsistencyGroupSettingsDialog extends ParentModalDialogV2
{
    /** Consistency group whose settings are changed */
    private PITConsistencyGroupInfo m_ConsistencyGroup;

    /** Facade to the storage array */
    private StorageArrayFacade m_Facade;

    /** Panel holding the editable settings */
    private PiTGroupSettingsPanel m_Settings;

    /** the helpbroker reference passed in for context help */
    private HelpBroker m_HelpBroker;

    /**
     * @param consistencyGroup the consistency group to change; not null
     * @param facade facade to the storage array
     * @param window the parent window
     * @param helpBroker help broker for context help
     */
    public ConsistencyGroupSettingsDialog(PITConsistencyGroupInfo consistencyGroup, StorageArrayFacade facade,
            Window window, HelpBroker helpBroker)
    {
        super(window, DialogPanel.ButtonOption.OK_CANCEL, null);

        m_Facade = facade;
        m_ConsistencyGroup = consistencyGroup;
        m_HelpBroker = helpBroker;

        JLabel label = new JLabel(MessageFormat.format(Resource.getString("SETTING_FOR_CONSISTENCY_GROUP"),
                consistencyGroup.getUserAssignedLabel()));

        m_Settings = new PiTGroupSettingsPanel(m_Facade, consistencyGroup.getAutoDeleteLimit(),
                consistencyGroup.getFullWarnThreshold(), consistencyGroup.getRepFullPolicy(), true);

        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setLayout(new BorderLayout(6, 6));
        contentPanel.add(label, BorderLayout.NORTH);
        contentPanel.add(m_Settings, BorderLayout.SOUTH);

        setTitle(Resource.getString("CHANGE_CONSISTENCY_GROUP_SETTINGS"));
        setContentPanel(contentPanel);
        setInitialFocusTo(m_Settings.getDefaultFocusComponent());

        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ConsistencyGroupSettingTask(), this));
    }

    /**
     * Asks the user to confirm when the new auto delete limit removes
     * existing consistency group PiT images.
     *
     * @return true when the settings may be committed
     */
    @Override
    protected boolean confirm()
    {
        int pitCount = m_ConsistencyGroup.getAssociatedConsistencyGroupPITInfos().length;
        int limit = m_Settings.getAutoDeleteLimit();
        if (limit == 0 || pitCount <= limit)
        {
            return true;
        }

        String message = MessageFormat.format(Resource.getString("CONSISTENCY_GROUP_SETTINGS_CONFIRM_MESSAGE"),
                Integer.valueOf(pitCount), m_ConsistencyGroup.getUserAssignedLabel(), Integer.valueOf(limit),
                Integer.valueOf(pitCount - limit));
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(this,
                Resource.getString("CONSISTENCY_GROUP_SETTINGS_CONFIRM_TITLE"), message,
                "GUID-928F46CF-9F83-4C01-A531-8DEE1CC56E8D", m_HelpBroker);
        confirmationDialog.setVisible(true);
        return confirmationDialog.wasConfirmed();
    }

    /**
     * Sends the changed settings to the storage array.
     */
    private class ConsistencyGroupSettingTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnError) throws Exception
        {
            if (m_ConsistencyGroup.getRepFullPolicy().getValue() != m_Settings.getRepFullPolicy().getValue()
                    || m_ConsistencyGroup.getFullWarnThreshold() != m_Settings.getFullWarnThreshold()
                    || m_ConsistencyGroup.getAutoDeleteLimit() != m_Settings.getAutoDeleteLimit())
            {
                m_Facade.setPITConsistencyGroupParams(m_ConsistencyGroup, null, m_Settings.getRepFullPolicy(),
                        m_Settings.getFullWarnThreshold(), m_Settings.getAutoDeleteLimit(), null);
            }
            return null;
        }
    }
}
