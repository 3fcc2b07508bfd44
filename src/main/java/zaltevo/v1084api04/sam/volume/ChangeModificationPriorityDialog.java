/*
 * Shows a modal OK/Cancel dialog for changing the modification priority of a concatenated volume's
 * repository volumes. The constructor builds a ModificationPriorityPanel preset from the first
 * repository volume's reconstruction priority. It also registers ChangeModificationPriorityTask,
 * wrapped as a background busy task, as the commit action. On commit the task converts the panel
 * value back to the stored scale, updates each repository volume whose priority differs and
 * refreshes the facade.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.VolumeChangeableProperties;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;

/**
 * This class extends the {@link ParentModalDialogV2} dialog class.
 */
public class ChangeModificationPriorityDialog extends ParentModalDialogV2
{
    private StorageArrayFacade m_Facade;
    private ConcatVolumeInfo m_ConcatVolumeInfo;

    private ModificationPriorityPanel m_PriorityPanel;

    private String m_EntityType = "";
    private String m_EntityName = "";

    public ChangeModificationPriorityDialog(Window owner, ConcatVolumeInfo volumeInfo,
                                        StorageArrayFacade facade, String entityType, String entityName, HelpBroker helpBroker)
    {
        super(owner, DialogPanel.ButtonOption.OK_CANCEL, null);

        m_ConcatVolumeInfo = volumeInfo;
        m_Facade = facade;
        m_EntityType = entityType;
        m_EntityName = entityName;
        addHelpButton(helpBroker);
        setContentPanel(createContentPanel());
        setDefaultButton(DialogPanel.OK_LABEL);
        setTitle(Resource.getString("GLOBAL_VOLUME_PROP_MODIFICATION_TITLE"));
        getContentPanel().setHelpString("erv_mod_prior");
        // Sized after the content panel is set, so the preferred size includes the priority panel.
        setSize(getPreferredSize());
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ChangeModificationPriorityTask(),
                                                                      this));
    }

    private ContentPanel createContentPanel()
    {
        ContentPanel contentPanel = new ContentPanel();

        // The panel scale is the reverse of the stored one: shown = 4 - stored, so stored 1 shows
        // as 3. With no repository volumes the panel starts at 0.
        int priority = 0;
        //default value for the priority for the physical volume not found
        if (m_ConcatVolumeInfo.getRepositoryVolumeInfos().length > 0)
        {
            priority = 4 - m_ConcatVolumeInfo.getRepositoryVolumeInfos()[0].getReconPriority();
        }

        m_PriorityPanel = new ModificationPriorityPanel(priority    , false,
                                                        MessageFormat.format(
                                                        Resource.getString("PRIORITY_STATIC_TEXT"),m_EntityType,
                                                        m_EntityName));

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        layout.setHorizontalGroup(layout.
                                        createParallelGroup().
                                            addComponent(m_PriorityPanel, GroupLayout.DEFAULT_SIZE,
                                                         GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE));

        layout.setVerticalGroup(layout.
                                    createSequentialGroup().
                                        addComponent(m_PriorityPanel, GroupLayout.PREFERRED_SIZE,
                                                     GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE));

        return contentPanel;
    }

    private class ChangeModificationPriorityTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean isTest, boolean isEnabled)
            throws Exception
        {
            // Converts back with the same formula, so panel 3 becomes stored 1. setReconPriority
            // takes an array, so the value is wrapped in a one-element array.
            int[] priorityValue = {4 -
                                       ((Integer)m_PriorityPanel.getProperties()[0]).intValue()};

            VolumeChangeableProperties newProperties = new VolumeChangeableProperties();

            Trace.getComponent(119).println(Level.INFO,
                                                   "ChangeModificationPriorityDialog :ChangeModificationPriorityTask() - command sent",
                                                   new Object[] {});

            if (m_ConcatVolumeInfo.getRepositoryVolumeInfos().length > 0)
            {
                // Only volumes whose priority differs get a property update. The same properties
                // object is reused for each, since it carries only the priority.
                for (VolumeInfo volumeInfo : m_ConcatVolumeInfo.getRepositoryVolumeInfos())
                {
                    if (volumeInfo.getReconPriority() != priorityValue[0])
                    {
                        newProperties.setReconPriority(priorityValue);
                        m_Facade.setVolumeProperties(volumeInfo, newProperties);
                    }
                }
            }

            // Refreshes after the loop, even when no volume was changed.
            m_Facade.refresh();
            return null;
        }
    }
}
