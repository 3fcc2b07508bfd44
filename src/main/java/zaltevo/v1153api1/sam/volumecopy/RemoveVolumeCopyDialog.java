package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * Dialog used to confirm the removal of a volume copy operation.  If the copy
 * selected to be removed is a PIT-based copy, then the user can also choose
 * to delete the repository members.
 */
public class RemoveVolumeCopyDialog extends ParentModalDialogV2
{
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private VolumeCopyInfo[] m_SelectedVolumeCopyInfos;
    private boolean m_DeleteRepositoryMembers = false;

    /**
     * Constructs the dialog.
     *
     * @param parent owner window
     * @param facade facade of the storage array holding the copies
     * @param selectedVolumeCopyInfos copies to be removed
     * @param helpBroker used to display help pages.
     */
    public RemoveVolumeCopyDialog(Window parent,
                                  StorageArrayFacade facade,
                                  VolumeCopyInfo[] selectedVolumeCopyInfos,
                                  HelpBroker helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.YES_NO, null);
        m_Parent = parent;
        m_Facade = facade;
        m_SelectedVolumeCopyInfos = selectedVolumeCopyInfos;

        addHelpButton(helpBroker);
        initializeComponents();
    }

    /**
     * Builds the confirmation UI, shows the dialog and starts the removal
     * once the user confirms.
     */
    private void initializeComponents()
    {
        JPanel inputPanel = new JPanel();
        ContentPanel contentPanel = new ContentPanel(inputPanel);
        contentPanel.setHelpString("GUID-BC47455C-9693-4F16-ADB3-338FEC987B14");

        JLabel description = new JLabel(
            Resource.getString("COPY_MGR_REMOVE_COPY_OFFLINE_MSG"));

        JCheckBox deleteOption = new JCheckBox(
            Resource.getString("DELETE_CONTINUE_LABEL"));
        deleteOption.setMnemonic(
            Resource.getChar("DELETE_CONTINUE_LABEL_MNEMONIC"));
        JLabel areYouSureLabel = new JLabel(
            Resource.getString("CONTINUE_LABEL"));
        QuickHelpLabel deleteRepoQuickHelpLabel = new QuickHelpLabel(
            Resource.getString("DELETE_REPO_QUICK_HELP"));

        JLabel iconLabel = new JLabel();
        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

        //Finally layout the created controls.
        GroupLayout layout = null;
        layout = new GroupLayout(inputPanel);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        inputPanel.setLayout(layout);

        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addComponent(iconLabel)
                .addGroup(layout.createParallelGroup()
                    .addComponent(description)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(deleteOption)
                        .addComponent(deleteRepoQuickHelpLabel)
                    )
                    .addComponent(areYouSureLabel)
                )
        );

        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addComponent(iconLabel)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(description)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(deleteOption)
                        .addComponent(deleteRepoQuickHelpLabel)
                    )
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(areYouSureLabel)
                )
        );

        deleteOption.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    m_DeleteRepositoryMembers = true;
                }
                else
                {
                    m_DeleteRepositoryMembers = false;
                }
            }
        });

        // Check if any of the copy pairs selected to be removed is a PIT-based
        // copy pair.  If so, then show the delete repository members option.
        // Otherwise, hide it since it is irrelevant for non-PIT-based copy
        // pairs.
        boolean hasPitBasedCopyPairs = false;
        for(VolumeCopyInfo volumeCopyInfo : m_SelectedVolumeCopyInfos)
        {
            if (volumeCopyInfo.getCloneVolumeCopyType() ==
                VolumeCopyInfo.CloneVolumeCopyType.PIT_BASED_COPY_TYPE)
            {
                hasPitBasedCopyPairs = true;
                break;
            }
        }

        if(!hasPitBasedCopyPairs)
        {
            deleteOption.setVisible(false);
            deleteRepoQuickHelpLabel.setVisible(false);
        }
        else
        {
            description.setText(
                Resource.getString("COPY_MGR_REMOVE_COPY_ONLINE_MSG"));
        }

        setTitle(Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"));
        setContentPanel(contentPanel);
        setVisible(true);

        addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent evt)
            {
                DialogPanel panel = (DialogPanel)evt.getSource();

                if (DialogPanel.YES_LABEL.equals(panel.getResponse()))
                {
                    // Initiate remove copy for the copies selected to
                    // be removed.
                    RemoveCopyTaskSequencer taskSequencer = new RemoveCopyTaskSequencer(m_Facade, m_SelectedVolumeCopyInfos);
                    new SequencerVolumeProgressDialog(m_Parent,
                                                      taskSequencer,
                                                      Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"));
                    taskSequencer.start();
                }
            }
        });
    }

    class RemoveCopyTaskSequencer extends AMWGuiTaskSequencer
    {
        public RemoveCopyTaskSequencer(StorageArrayFacade facade,
                                       Object[] arguments)
        {
            super(facade,arguments);
        }

        public Object performOp(Object argument)
            throws Exception
        {
            VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo)argument;
            m_Facade.removeVolumeCopy(volumeCopyInfo);
            m_Facade.refresh();

            // If the copy to be removed is a PIT-based copy pair and the user
            // selected to delete repository members, we'll delete all the
            // repository volumes.
            if(volumeCopyInfo.getCloneVolumeCopyType() ==
                VolumeCopyInfo.CloneVolumeCopyType.PIT_BASED_COPY_TYPE
               && m_DeleteRepositoryMembers == true)
            {
                PITGroupInfo pitGroupInfo = volumeCopyInfo.getPITGroupInfo();
                ConcatVolumeInfo concatVolumeInfo =
                    pitGroupInfo.getConcatVolumeInfo();

                VolumeInfo[] repositoryVolumeInfos =
                    concatVolumeInfo.getRepositoryVolumeInfos();

                for(VolumeInfo volumeInfo : repositoryVolumeInfos)
                {
                    m_Facade.deleteVolumeFromGroup(
                        volumeInfo.getSymbolReference(), false);
                }

                // Refresh once the repository volumes are deleted.
                m_Facade.refresh();
            }

            return null;
        }
    }
}
