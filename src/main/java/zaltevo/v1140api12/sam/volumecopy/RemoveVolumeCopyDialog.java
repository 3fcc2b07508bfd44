package zaltevo.v1140api12.sam.volumecopy;

import zaltevo.v1140api12.sam.jal.ConcatVolumeInfo;
import zaltevo.v1140api12.sam.jal.PITGroupInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.VolumeCopyInfo;
import zaltevo.v1140api12.sam.jal.VolumeInfo;
import zaltevo.v1140api12.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1140api12.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1140api12.shared.QuickHelpLabel;
import zaltevo.v1140api12.shared.wizard.ContentPanel;
import zaltevo.v1140api12.shared.wizard.DialogPanel;
import zaltevo.v1140api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1140api12.shared.wizard.DialogPanelListener;
import zaltevo.v1140api12.shared.wizard.ParentModalDialogV2;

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

public class RemoveVolumeCopyDialog extends ParentModalDialogV2
{
    //  attributes
    private boolean m_DeleteRepositoryMembers = false;
    private Window m_Parent;
    private VolumeCopyInfo[] m_SelectedVolumeCopyInfos;
    private StorageArrayFacade m_Facade;

    /**
     *
     * @param parent
     * @param facade
     * @param selectedVolumeCopyInfos
     * @param helpBroker
     */
    public RemoveVolumeCopyDialog(Window parent, StorageArrayFacade facade,
                        VolumeCopyInfo[] selectedVolumeCopyInfos, HelpBroker helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.YES_NO, null);

        this.m_Parent = parent;
        this.m_Facade = facade;
        this.m_SelectedVolumeCopyInfos = selectedVolumeCopyInfos;

        addHelpButton(helpBroker);
        initializeComponents();
    }

    private void initializeComponents()
    {
        // build the level panels
        JPanel inputPanel = new JPanel();
        ContentPanel contentPanel = new ContentPanel(inputPanel);
        contentPanel.setHelpString("GUID-BC47455C-9693-4F16-ADB3-338FEC987B14");

        JLabel description = new JLabel(Resource.getString("COPY_MGR_REMOVE_COPY_OFFLINE_MSG"));

        // checkbox to delete the repository members that make up the repository volume group.
        JCheckBox deleteOption = new JCheckBox(Resource.getString("DELETE_CONTINUE_LABEL"));
        deleteOption.setMnemonic(Resource.getChar("DELETE_CONTINUE_LABEL_MNEMONIC"));
        JLabel areYouSureLabel = new JLabel(Resource.getString("CONTINUE_LABEL"));

        // Quick help for delete repository option.
        QuickHelpLabel deleteRepoQuickHelpLabel = new QuickHelpLabel(Resource.getString("DELETE_REPO_QUICK_HELP"));

        // build warning icon
        JLabel iconLabel = new JLabel();
        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

        GroupLayout layout = null;
        layout = new GroupLayout(inputPanel);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        inputPanel.setLayout(layout);

        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(iconLabel)
                .addGroup(layout.createParallelGroup()
                    .addComponent(description)   
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(deleteOption)
                        .addComponent(deleteRepoQuickHelpLabel))                                    
                    .addComponent(areYouSureLabel)));
        
        layout.setVerticalGroup(layout.createParallelGroup()
                .addComponent(iconLabel)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(description)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(deleteOption)
                            .addComponent(deleteRepoQuickHelpLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(areYouSureLabel)));

        // add the handler
        deleteOption.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    m_DeleteRepositoryMembers = true;
                } else
                {
                    m_DeleteRepositoryMembers = false;
                }
            }
        });

        boolean hasPitBasedCopyPairs = false;
        //  hide the repository delete if no PIT based volume copy pairs
        for (VolumeCopyInfo volumeCopyInfo : m_SelectedVolumeCopyInfos)
        {
            if (volumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.PIT_BASED_COPY_TYPE)
            {
                hasPitBasedCopyPairs = true;
                break;
            }
        }

        if (!hasPitBasedCopyPairs)
        {
            // in this case we don't need to do the repository delete
            deleteOption.setVisible(false);
            deleteRepoQuickHelpLabel.setVisible(false);
        } else
        {
            // we do if some volume copy pairs are PIT based
            description.setText(Resource.getString("COPY_MGR_REMOVE_COPY_ONLINE_MSG"));
        }

        setTitle(Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"));
        setContentPanel(contentPanel);
        setVisible(true);

        this.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent e)
            {
                DialogPanel futurePanel;
                futurePanel = (DialogPanel) e.getSource();
                if (DialogPanel.YES_LABEL.equals(futurePanel.getResponse()))
                {
                    // create and show the progress dialog.
                    RemoveCopyTaskSequencer taskSequencer =
                            new RemoveCopyTaskSequencer(m_Facade, m_SelectedVolumeCopyInfos);
                    new SequencerVolumeProgressDialog(m_Parent, taskSequencer,
                                                   Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"));
                    taskSequencer.start();
                }
            }
        });
    }

    /**
     * Inner class extension for refreshing the
     * storage array data and removing the copies using the
     * sequencer task progress dialog.
     */
    class RemoveCopyTaskSequencer extends AMWGuiTaskSequencer
    {
        public RemoveCopyTaskSequencer(StorageArrayFacade c,
                                       Object[] arguments)
        {
            // call the super's constructor.
            super(c, arguments);
        }

        public Object performOp(Object argument) throws Exception
        {
            // remove the volume copy pair.
            VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo) argument;

            m_Facade.removeVolumeCopy(volumeCopyInfo);
            // update the rest of the copies to be removed.
            m_Facade.refresh();

            // if PIT-based volume copy pair and delete repository members,
            if ((volumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.PIT_BASED_COPY_TYPE) &&
                (m_DeleteRepositoryMembers == true))
            {
                // get the volume copy info's PIT group info
                PITGroupInfo pitGroupInfo = volumeCopyInfo.getPITGroupInfo();
                ConcatVolumeInfo concatVolumeInfo = pitGroupInfo.getConcatVolumeInfo();

                // get the list of repository members that make up
                // the repository volume group.
                for (VolumeInfo volumeInfo : concatVolumeInfo.getRepositoryVolumeInfos())
                {
                    m_Facade.deleteVolumeFromGroup(volumeInfo.getSymbolReference(), false);
                }
                // update data now that repository volumes are removed.
                m_Facade.refresh();
            }

            return null;
        }
    }
}
