/*
 * Shows a confirmation dialog for removing the selected volume copy pairs and runs the removal in
 * the background once the user answers Yes. The dialog offers a checkbox to also delete repository
 * volumes, but only when at least one selected pair is PIT based. The checkbox state is kept in a
 * field that the inner sequencer later reads. On Yes, a RemoveCopyTaskSequencer is built over the
 * same selection, a progress dialog is attached to it, and it is started. For each pair, performOp
 * removes the copy, refreshes, and, if the pair is PIT based and deletion was chosen, deletes that
 * pair's repository volumes and refreshes again.
 */
package zaltevo.v1142api8.sam.volumecopy;

import zaltevo.v1142api8.sam.jal.ConcatVolumeInfo;
import zaltevo.v1142api8.sam.jal.PITGroupInfo;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.jal.VolumeCopyInfo;
import zaltevo.v1142api8.sam.jal.VolumeInfo;
import zaltevo.v1142api8.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1142api8.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1142api8.shared.QuickHelpLabel;
import zaltevo.v1142api8.shared.wizard.ContentPanel;
import zaltevo.v1142api8.shared.wizard.DialogPanel;
import zaltevo.v1142api8.shared.wizard.DialogPanelEvent;
import zaltevo.v1142api8.shared.wizard.DialogPanelListener;
import zaltevo.v1142api8.shared.wizard.ParentModalDialogV2;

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
  /**
   * Written only by the checkbox listener and read by performOp for every task. While the checkbox
   * is hidden it cannot be ticked, so it stays false. One setting covers the whole batch rather
   * than each pair.
   */
  private boolean m_DeleteRepositoryMembers = false;
  private Window m_Parent;
  /**
   * Must not be null, since initializeComponents loops over it. The same array later becomes the
   * sequencer's task list.
   */
  private VolumeCopyInfo[] m_SelectedVolumeCopyInfos;
  private StorageArrayFacade m_Facade;
  
  /**
   * Construct a new remove volume copy dialog
   * 
   * @param parent Dialog parent frame
   * @param facade Storage array facade
   * @param selectedVolumeCopyInfos Selected volume pairs
   * @param helpBroker Main help broker instance
   */
  public RemoveVolumeCopyDialog(Window parent, StorageArrayFacade facade, VolumeCopyInfo[] selectedVolumeCopyInfos,
                          HelpBroker helpBroker)
  {
    // YES_NO buttons; panelClosed acts only on a YES_LABEL response, so No does nothing.
    super(parent, DialogPanel.ButtonOption.YES_NO, null);
    m_Parent = parent;
    m_Facade = facade;
    m_SelectedVolumeCopyInfos = selectedVolumeCopyInfos; 
    
    addHelpButton(helpBroker); 
    
    // Runs after the fields are assigned because the PIT scan reads m_SelectedVolumeCopyInfos.
    initializeComponents();
  }
  
  /**
   * Initialize all the widgets/components for this dialog
   */
  private void initializeComponents()
  {
    // Create the content panel
    JPanel inputPanel = new JPanel();
    ContentPanel contentPanel = new ContentPanel(inputPanel);
    contentPanel.setHelpString("GUID-BC47455C-9693-4F16-ADB3-338FEC987B14");
    
    // Create all the components
    JLabel description = new JLabel( Resource.getString("COPY_MGR_REMOVE_COPY_OFFLINE_MSG"));
    JCheckBox                 deleteOption       = new JCheckBox(Resource.getString("DELETE_CONTINUE_LABEL"));
        deleteOption.setMnemonic(Resource.getChar("DELETE_CONTINUE_LABEL_MNEMONIC"));
    JLabel areYouSureLabel             = new JLabel(Resource.getString("CONTINUE_LABEL"));
    QuickHelpLabel            deleteRepoQuickHelpLabel = new QuickHelpLabel(Resource.getString("DELETE_REPO_QUICK_HELP"));
    JLabel iconLabel = new JLabel();
    
    iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
    
    GroupLayout layout = null;
    layout = new GroupLayout( inputPanel );
    layout.setAutoCreateGaps( true );
    layout.setAutoCreateContainerGaps( true );
    inputPanel.setLayout(layout);
    
    // Set the horizontal group
    layout.setHorizontalGroup((layout.createSequentialGroup()
      .addComponent(iconLabel)
      .addGroup((layout.createParallelGroup()
        .addComponent(description)
        .addGroup(layout.createSequentialGroup()
          .addComponent(deleteOption)                             
          .addComponent(deleteRepoQuickHelpLabel))
        .addComponent(areYouSureLabel)))));
    
    // Set the vertical group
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
    
    // Keeps m_DeleteRepositoryMembers equal to the checkbox state, so unticking before Yes turns
    // deletion back off.
    deleteOption.addItemListener( new ItemListener() 
    {
      public void itemStateChanged(ItemEvent event) 
      {
        if (event.getStateChange() == ItemEvent.SELECTED) 
        {
          m_DeleteRepositoryMembers = true;
        }
        else // DE SELECTED
        {
          m_DeleteRepositoryMembers = false;
        }
      }
    });
    
    // Check to see if any selected copy pairs are PIT based; if none are, hide the
    // delete repository option
    boolean hasPitBasedCopyPairs = false;
    // Stops at the first PIT-based pair. An empty selection leaves the flag false, which hides the
    // option and keeps the offline message.
    for (VolumeCopyInfo volumeCopyInfo : m_SelectedVolumeCopyInfos)
    {
      if (volumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.PIT_BASED_COPY_TYPE)
      {
        hasPitBasedCopyPairs = true;
        break;
      }
    }
    
    // The description starts with the offline message and is switched to the online message only
    // when the delete option stays visible.
    if (!hasPitBasedCopyPairs)
    {
      deleteOption.setVisible(false);
      deleteRepoQuickHelpLabel.setVisible(false);
    }
    else 
    {
      description.setText(Resource.getString("COPY_MGR_REMOVE_COPY_ONLINE_MSG"));
    }
    
    setTitle( Resource.getString("COPY_MGR_REMOVE_COPY_TITLE") );
    setContentPanel(contentPanel);
    setVisible(true);
    
    // Add the dialog panel listener
    addDialogPanelListener(new DialogPanelListener()
    {
      public void panelClosed(DialogPanelEvent event)
      {
        DialogPanel source = (DialogPanel) event.getSource();
        if (DialogPanel.YES_LABEL.equals(source.getResponse()))
        {
          // The sequencer receives the selected VolumeCopyInfo array as its tasks, and each
          // element is later passed to performOp.
          RemoveCopyTaskSequencer taskSequencer = new RemoveCopyTaskSequencer(m_Facade, m_SelectedVolumeCopyInfos);
          // The progress dialog is built around the sequencer before start is called, and no
          // reference to it is kept here.
          new SequencerVolumeProgressDialog(m_Parent, taskSequencer, Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"));
          taskSequencer.start();  
        }
      }
    });
  }
  
  /**
   * Runs the removeVolumeCopy operations for each selected copy pair.
   */
  class RemoveCopyTaskSequencer extends AMWGuiTaskSequencer
  {
    public RemoveCopyTaskSequencer(StorageArrayFacade facade, Object[] taskArray)
    {
      super(facade, taskArray);
    }
    
    @Override
    public Object performOp(Object task) throws Exception 
    {
      // This cast holds because the task array is the VolumeCopyInfo array passed in on Yes.
      VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo) task;
      
      m_Facade.removeVolumeCopy(volumeCopyInfo);
      
      // Refreshes after every removal, whether or not repository deletion follows.
      m_Facade.refresh();  
      
      // Optionally delete the repository members of a PIT based copy
      if (volumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.PIT_BASED_COPY_TYPE && m_DeleteRepositoryMembers)
      {
        PITGroupInfo pitGroupInfo = volumeCopyInfo.getPITGroupInfo();
        ConcatVolumeInfo concatVolumeInfo = pitGroupInfo.getConcatVolumeInfo();
        // Deletes each repository volume of the pair's concat volume by symbol reference, passing
        // false. The second refresh runs only when this branch deleted something.
        for (VolumeInfo volumeInfo : concatVolumeInfo.getRepositoryVolumeInfos())
        {
          m_Facade.deleteVolumeFromGroup(volumeInfo.getSymbolReference(), false);
        }
        m_Facade.refresh();
      }
      
      // performOp produces no per-task result.
      return null;
    }
  }
}
