/*
 * Shows a yes/no confirmation for removing the selected volume copies and, on Yes, removes them in
 * the background with a progress dialog. If any selected copy is PIT-based, the dialog shows a
 * checkbox and the online message instead of the offline one. The checkbox state is kept in
 * m_DeleteRepositoryMembers, and RemoveCopyTaskSequencer.performOp reads that flag later while the
 * removal runs. For each copy it receives, performOp removes the copy and refreshes the facade.
 * When the copy is PIT-based and the flag is set, it also deletes every repository volume of the
 * copy's PIT group and refreshes again.
 */
package zaltevo.v1130api31.sam.volumecopy;

import zaltevo.v1130api31.sam.jal.ConcatVolumeInfo;
import zaltevo.v1130api31.sam.jal.PITGroupInfo;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.sam.jal.VolumeCopyInfo;
import zaltevo.v1130api31.sam.jal.VolumeInfo;
import zaltevo.v1130api31.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1130api31.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1130api31.shared.QuickHelpLabel;
import zaltevo.v1130api31.shared.wizard.ContentPanel;
import zaltevo.v1130api31.shared.wizard.DialogPanel;
import zaltevo.v1130api31.shared.wizard.DialogPanelEvent;
import zaltevo.v1130api31.shared.wizard.DialogPanelListener;
import zaltevo.v1130api31.shared.wizard.ParentModalDialogV2;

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
 * <p>Confirmation dialog for removing volume copies.
 */
public class RemoveVolumeCopyDialog extends ParentModalDialogV2
{
    /**
     * Kept so that the progress dialog opened on Yes uses the same parent window as this dialog.
     */
    private Window m_Parent;
    
    private StorageArrayFacade m_Facade;
    /**
     * The caller's array is stored without copying. It decides whether the checkbox is shown and
     * is also passed to the sequencer as its argument list.
     */
    private VolumeCopyInfo [] m_SelectedVolumeCopyInfos;
    
    /**
     * Written only by the checkbox listener and read by performOp, so repository volumes stay in
     * place unless the user ticks the box.
     */
    private boolean m_DeleteRepositoryMembers = false;
    
    /**  
     * Class constructor.  
     */  
    public RemoveVolumeCopyDialog(Window parent, StorageArrayFacade facade, VolumeCopyInfo selectedVolumeCopyInfos[], HelpBroker helpBroker)
    {
        // Only Yes and No buttons are offered, and the panel listener below acts only on the Yes
        // response.
        super(parent, DialogPanel.ButtonOption.YES_NO, null);
        
        m_Parent = parent;
        m_Facade = facade;
        m_SelectedVolumeCopyInfos = selectedVolumeCopyInfos;
        
        addHelpButton(helpBroker);
        initializeComponents();
    }
    
    /**
     * Initialize the dialog.
     */
    private void initializeComponents()
    {
        /*
         * <p>Set up the layout for the user content panel.
         */
        JPanel inputPanel = new JPanel();
        ContentPanel contentPanel = new ContentPanel(inputPanel);
        
        contentPanel.setHelpString("GUID-BC47455C-9693-4F16-ADB3-338FEC987B14");

        JLabel description = new JLabel(Resource.getString("COPY_MGR_REMOVE_COPY_OFFLINE_MSG"));
        JCheckBox deleteOption = new JCheckBox(Resource.getString("DELETE_CONTINUE_LABEL"));
        deleteOption.setMnemonic(Resource.getChar("DELETE_CONTINUE_LABEL_MNEMONIC"));
        JLabel areYouSureLabel = new JLabel(Resource.getString("CONTINUE_LABEL"));
        QuickHelpLabel deleteRepoQuickHelpLabel = new QuickHelpLabel(Resource.getString("DELETE_REPO_QUICK_HELP"));
        JLabel iconLabel = new JLabel();

        // Takes the warning icon from the current look and feel, so it matches the standard
        // option-pane warning.
        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

        //Group layout setup
        GroupLayout layout = null;
        layout = new GroupLayout(inputPanel);

        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        inputPanel.setLayout(layout);

        // Horizontally the icon takes the left column, and the texts stack in a right column with
        // the checkbox and its quick-help label side by side.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addComponent(iconLabel)
            .addGroup(layout.createParallelGroup()
                .addComponent(description)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(deleteOption)
                    .addComponent(deleteRepoQuickHelpLabel))
                .addComponent(areYouSureLabel)));

        // Vertically the icon sits beside the whole text stack, and the checkbox and quick-help
        // label share one centred row between the description and the question.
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

        // Keeps m_DeleteRepositoryMembers equal to the checkbox state in both directions, so
        // unticking clears the flag again.
        deleteOption.addItemListener(new ItemListener() 
        {
            public void itemStateChanged(ItemEvent event)
            {
                if (event.getStateChange() == ItemEvent.SELECTED)
                {
                    m_DeleteRepositoryMembers = true;
                }
                else
                {
                    m_DeleteRepositoryMembers = false;
                }
            }
        });
        
        // The loop stops at the first PIT-based copy. For example, with three selected copies of
        // which the second is PIT-based, the third is never examined.
        boolean hasPitBasedCopyPairs = false;
        for (VolumeCopyInfo volumeCopyInfo : m_SelectedVolumeCopyInfos)
        {
            if (volumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.PIT_BASED_COPY_TYPE)
            {
                hasPitBasedCopyPairs = true;
                break;
            }
        }
        
        // Without PIT-based copies the checkbox cannot be ticked because it is hidden, so the flag
        // stays false and only the copies themselves are removed.
        if (!hasPitBasedCopyPairs)
        {
            deleteOption.setVisible(false);
            deleteRepoQuickHelpLabel.setVisible(false);  
        }
        else
        {
            description.setText(Resource.getString("COPY_MGR_REMOVE_COPY_ONLINE_MSG"));
        }
        
        /*
         * <p>Set up the dialog parameters and display the dialog.
         */ 
        setTitle(Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"));
        setContentPanel(contentPanel);
        setVisible(true);
        
        // Any response other than Yes, such as No, closes the dialog without touching the array.
        addDialogPanelListener(new DialogPanelListener() 
        {
            public void panelClosed(DialogPanelEvent event) 
            {
                DialogPanel panel = (DialogPanel)event.getSource();
                
                // yes
                if(DialogPanel.YES_LABEL.equals(panel.getResponse())) 
                {
                    // The sequencer receives the same array the dialog was built with, so every
                    // selected copy is handed on for removal.
                    RemoveCopyTaskSequencer taskSequencer = new RemoveCopyTaskSequencer(m_Facade, m_SelectedVolumeCopyInfos);
                    new SequencerVolumeProgressDialog(m_Parent, taskSequencer, 
                        Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"));
                    // The progress dialog is built around the sequencer before start is called.
                    taskSequencer.start();
                }
            }
        });
    }
    
    /*
     * <p>The <code>RemoveCopyTaskSequencer</code> class provides the ability 
     * to remove each selected volume copy asynchronously.
     */
    class RemoveCopyTaskSequencer extends AMWGuiTaskSequencer
    {
        public RemoveCopyTaskSequencer(StorageArrayFacade facade, Object [] args)
        {
            super(facade, args);
        }
        
        public Object performOp(Object arg) throws Exception
        {
            VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo)arg;
            
            // The copy is removed and the facade refreshed before any repository volume is
            // deleted.
            m_Facade.removeVolumeCopy(volumeCopyInfo);
            m_Facade.refresh();
            
            /*
             * <p>For a PIT-based copy, delete the member volumes of its 
             * repository if the user chose to do so.
             */
            if ((volumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.PIT_BASED_COPY_TYPE) && (m_DeleteRepositoryMembers))
            {
                // The PIT group and its repository volumes are read from the info object passed
                // in, which was obtained before the copy was removed.
                PITGroupInfo pitGroupInfo = volumeCopyInfo.getPITGroupInfo();        
                
                ConcatVolumeInfo concatVolumeInfo = pitGroupInfo.getConcatVolumeInfo();       
                
                for(VolumeInfo volumeInfo : concatVolumeInfo.getRepositoryVolumeInfos())
                {
                    m_Facade.deleteVolumeFromGroup(volumeInfo.getSymbolReference(), false);
                }       
                // A second refresh is made only after all repository deletions for this copy, and
                // only in this branch.
                m_Facade.refresh();
            }
            
            // No result is produced for a removed copy.
            return null;
        }
    }
}
