package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.BorderLayout;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * A dialog that allows the user to change snapshot group settings.
 * <p>Snapshot group settings are:</p>
 * <ul>
 *  <li>The limit on the number of snapshot images that can exist for the group.</li>
 *  <li>The snapshot reserve value, that when exceeded generates a warning.</li>
 *  <li>The snapshot reserve policy.</li>
 * </ul>
 */
public class PiTGroupSettingsDialog extends ParentModalDialogV2 
{
    /**
     * The snapshot group that the settings will be applied to.
     */
    private PITGroupInfo m_PiTGroup;
    
    /**
     * The proxy object through which changes will be made.
     */
    private StorageArrayFacade m_Facade;
    
    /** The pane showing the change settings user interface. */
	private PiTGroupSettingsPanel m_Settings;
	
	private HelpBroker m_HelpBroker;

    /**
     * Constructs a new dialog for changing settings on a snapshot group.
     * <p>The settings are displayed in a <code>PiTGroupSettingsPanel</code> and
     * the dialog is configured to display this panel.</p>
     *
     * @param snapshotGroup the snapshot group that is being modified.
     * @param facade the proxy object that is used to make the change.
     * @param owner the parent window of the dialog.
     * @param brkr the help broker used by the confirmation dialog.
     */
    public PiTGroupSettingsDialog(PITGroupInfo snapshotGroup,
            StorageArrayFacade facade, Window owner,HelpBroker brkr)
    {
		super(owner,DialogPanel.ButtonOption.OK_CANCEL,null);

        JLabel settingsLabel = new JLabel(
            MessageFormat.format(Resource.getString("SETTING_FOR_PIT_GROUP"),
                snapshotGroup.getUserAssignedLabel()));

        final ContentPanel panel = new ContentPanel();
        m_Facade = facade;
        m_PiTGroup = snapshotGroup;
		m_HelpBroker = brkr;
        
        m_Settings = new PiTGroupSettingsPanel(	facade, snapshotGroup.getAutoDeleteLimit(),
			snapshotGroup.getFullWarnThreshold(), snapshotGroup.getRepFullPolicy());
        setTitle(Resource.getString("CHANGE_PIT_GROUP_SETTINGS"));
        panel.setLayout(new BorderLayout(6, 6));
        panel.add(settingsLabel, BorderLayout.NORTH);

        if (snapshotGroup.isPitBasedVolumeCopy())
        {
            // Add a label explaining that its not possible to change some settings on an 'snapshot volume copy consistency group
            panel.add(new JLabel(Resource.getString("RESERVED_PIT_GROUP_NOTE")), BorderLayout.CENTER);
            m_Settings.disableOptionsForOnlineCopy();
        }

        panel.add(m_Settings, BorderLayout.SOUTH);
        setContentPanel(panel);
        setInitialFocusTo(m_Settings.getDefaultFocusComponent());
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new PiTGroupSettingTask(), this));
    }


    /**
     * Performs the confirmation step when changing settings on a snapshot group.
     * <p>If the new limit is lower than the number of existing snapshot images then
     * before performing the limit change we need to make sure that the user is aware
     * that the excess snapshot images will be deleted.</p>
     *
     * @return {@code true} if the limit is zero, the limit is not below the number
     * of existing images, or the user confirmed the dialog;
     * {@code false}, otherwise.
     */
    protected boolean confirm()
    {
        if ( (m_Settings.getAutoDeleteLimit() != 0) &&
             (m_PiTGroup.getAssociatedPITInfos().length > m_Settings.getAutoDeleteLimit()) )
        {
             String message = MessageFormat.format(
                 Resource.getString("PIT_GROUP_SETTINGS_CONFIRM_MESSAGE"),                 
                 m_PiTGroup.getAssociatedPITInfos().length,
                 m_PiTGroup.getUserAssignedLabel(),
                 m_Settings.getAutoDeleteLimit(),
                 (m_PiTGroup.getAssociatedPITInfos().length - m_Settings.getAutoDeleteLimit()));

             ConfirmationDialog confirmDialog = new ConfirmationDialog(this,
                 Resource.getString("PIT_GROUP_SETTINGS_CONFIRM_TITLE"),message,"delete_PIT_image",
				m_HelpBroker);
            confirmDialog.setVisible(true);
            return confirmDialog.wasConfirmed();
        }
        return true;
    }

    /** The task that is responsible for changing the values on a snapshot group. */
    private class PiTGroupSettingTask extends AbstractTask<Void>
    {
        protected Void doTask(boolean force, boolean validateOnly) throws Exception
        {
            if (m_PiTGroup.getRepFullPolicy().getValue() != m_Settings.getRepFullPolicy().getValue() ||
				m_PiTGroup.getFullWarnThreshold()!= m_Settings.getFullWarnThreshold() ||
				m_PiTGroup.getAutoDeleteLimit() != m_Settings.getAutoDeleteLimit())
            {
				m_Facade.setPITGroupParams(m_PiTGroup,null,m_Settings.getRepFullPolicy(),
                    m_Settings.getFullWarnThreshold(),m_Settings.getAutoDeleteLimit(),null);
            }
            return null;
        }

    }
}
