/*
 * Shows an OK/Cancel dialog for changing the modification priority of a concatenated volume's
 * repository volumes, and applies the change in a background busy task. The panel shows priority
 * as 4 minus the stored reconstruction priority of the first repository volume. The commit task
 * converts the value back the same way and writes it to each repository volume whose value
 * differs, then refreshes the facade.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.VolumeChangeableProperties;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;

public class ChangeModificationPriorityDialog extends ParentModalDialogV2
{
    private StorageArrayFacade m_Facade;
    private ConcatVolumeInfo m_ConcatVolumeInfo;
    private ModificationPriorityPanel m_PriorityPanel;
    private String m_EntityType = "";
    private String m_EntityName = "";


    public ChangeModificationPriorityDialog (Window parent, ConcatVolumeInfo volume, StorageArrayFacade facade, String entityType, String entityName, HelpBroker helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
        m_ConcatVolumeInfo = volume;
        m_Facade = facade;
        m_EntityType = entityType;
        m_EntityName = entityName;
        addHelpButton(helpBroker);
        setContentPanel(createContentPanel());
        setDefaultButton(DialogPanel.OK_LABEL);
        setTitle(Resource.getString("GLOBAL_VOLUME_PROP_MODIFICATION_TITLE"));
        getContentPanel().setHelpString("GUID-A4A1C700-47FA-4D02-BA09-1DD75EA399E0");
        setSize(getPreferredSize());
        // Set as the commit action, so the properties are written only when the dialog commits.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask (new ChangeModificationPriorityTask(), this));
    }


    private ContentPanel createContentPanel()
    {
        ContentPanel contentPanel = new ContentPanel();

        // the panel shows priority in the reverse order of the stored reconstruction priority
        int priority = 0;
        if (m_ConcatVolumeInfo.getRepositoryVolumeInfos().length > 0)
        {
            // A stored value of 1 appears as 3, and a stored 4 appears as 0. With no repository
            // volumes, the panel starts at 0.
            priority = 4 - m_ConcatVolumeInfo.getRepositoryVolumeInfos()[0].getReconPriority();
        }

        // The static text fills its pattern with the entity type first, then the entity name.
        m_PriorityPanel = new ModificationPriorityPanel(priority, false, MessageFormat.format(Resource.getString("PRIORITY_STATIC_TEXT"), m_EntityType, m_EntityName));

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup().addComponent(m_PriorityPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                );

        layout.setVerticalGroup(
                layout.createSequentialGroup().addComponent(m_PriorityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE)
                );

        return contentPanel;
    }

    private class ChangeModificationPriorityTask extends AbstractTask<Void>
    {
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // Reverses the panel mapping: panel value 3 becomes stored priority 1. The first
            // element of getProperties is cast to Integer.
            int[] newPriority = {4 - ((Integer)m_PriorityPanel.getProperties()[0]).intValue()};

            VolumeChangeableProperties volumeChangeableProperties = new VolumeChangeableProperties();
            Trace.getComponent(119).println(Level.INFO,  "ChangeModificationPriorityDialog :ChangeModificationPriorityTask() - command sent" );
            if (m_ConcatVolumeInfo.getRepositoryVolumeInfos().length > 0)
            {
                for (VolumeInfo volume : m_ConcatVolumeInfo.getRepositoryVolumeInfos())
                {
                    // Volumes already at the new priority get no call. A single properties object
                    // carries the value for every volume that does.
                    if (volume.getReconPriority() != newPriority[0])
                    {
                        volumeChangeableProperties.setReconPriority(newPriority);
                        m_Facade.setVolumeProperties(volume, volumeChangeableProperties);
                    }
                }
            }

            // Runs even when no volume needed a change.
            m_Facade.refresh();
            return null;
        }
    }
}
