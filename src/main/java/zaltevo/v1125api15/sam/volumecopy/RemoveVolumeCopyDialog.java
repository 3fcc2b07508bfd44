/*
 * Shows a yes/no confirmation for removing the selected volume copy pairs and, on Yes, removes
 * them through a task sequencer watched by a progress dialog. The constructor stores the facade
 * and the selection, then builds the panel. The checkbox listener writes
 * m_DeleteRepositoryMembers, which the nested RemoveCopyTaskSequencer reads for each pair in
 * performOp. The checkbox is shown only when at least one selected pair is PIT based, so for
 * base-only selections the flag stays false and no repository volumes are deleted.
 */
package zaltevo.v1125api15.sam.volumecopy;

import zaltevo.v1125api15.sam.jal.ConcatVolumeInfo;
import zaltevo.v1125api15.sam.jal.PITGroupInfo;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.VolumeCopyInfo;
import zaltevo.v1125api15.sam.jal.VolumeInfo;
import zaltevo.v1125api15.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1125api15.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1125api15.shared.QuickHelpLabel;
import zaltevo.v1125api15.shared.wizard.ContentPanel;
import zaltevo.v1125api15.shared.wizard.DialogPanel;
import zaltevo.v1125api15.shared.wizard.DialogPanelEvent;
import zaltevo.v1125api15.shared.wizard.DialogPanelListener;
import zaltevo.v1125api15.shared.wizard.ParentModalDialogV2;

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
 * This dialog allows one or more Volume Copies to be removed.
 */

public class RemoveVolumeCopyDialog extends ParentModalDialogV2
{
  /**
   * Set only by the checkbox listener and read by performOp for every pair, so one choice applies
   * to all selected PIT-based pairs.
   */
  private boolean m_DeleteRepositoryMembers = false;
  /**
   * Kept so the progress dialog opened after Yes has the same owner window as this dialog.
   */
  private Window m_Parent;
  private StorageArrayFacade m_Facade;
  private VolumeCopyInfo[] m_SelectedVolumeCopyInfos;



  public RemoveVolumeCopyDialog(Window parent, StorageArrayFacade facade,
                                VolumeCopyInfo[] selectedVolumeCopyInfos,
                                HelpBroker helpBroker)
  {
    // YES_NO gives panelClosed either the Yes or the No label, and only Yes starts removal.
    super(parent, DialogPanel.ButtonOption.YES_NO, null);
    m_Parent = parent;
    m_Facade = facade;
    m_SelectedVolumeCopyInfos = selectedVolumeCopyInfos;
    addHelpButton(helpBroker);
    // Must run after the fields are set, because it reads m_SelectedVolumeCopyInfos and its
    // listener uses m_Facade and m_Parent.
    initializeComponents();
  }



  private void initializeComponents()
  {
    JLabel description, areYouSureLabel;
    JCheckBox deleteOption;
    String titleString;
    QuickHelpLabel deleteRepoQuickHelpLabel;

    //---------------------------------
    // Create and layout the components
    //---------------------------------
    JPanel inputPanel = new JPanel(); // Panel to contain content elements.
    ContentPanel contentPanel = new ContentPanel(inputPanel);
    contentPanel.setHelpString("GUID-BC47455C-9693-4F16-ADB3-338FEC987B14");
    description = new JLabel(Resource.getString("COPY_MGR_REMOVE_COPY_OFFLINE_MSG"));

    deleteOption = new JCheckBox(Resource.getString("DELETE_CONTINUE_LABEL"));
    deleteOption.setMnemonic(Resource.getChar("DELETE_CONTINUE_LABEL_MNEMONIC"));

    areYouSureLabel = new JLabel(Resource.getString("CONTINUE_LABEL"));

    deleteRepoQuickHelpLabel = new QuickHelpLabel(Resource.getString("DELETE_REPO_QUICK_HELP"));

    JLabel iconLabel = new JLabel(); // Create icon panel.
    iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

    // Layout the components using a GroupLayout.
    GroupLayout layout = null;
    layout = new GroupLayout(inputPanel);
    layout.setAutoCreateGaps(true);
    layout.setAutoCreateContainerGaps(true);
    inputPanel.setLayout(layout);
    // Horizontally the warning icon sits left of a column holding the description, the checkbox
    // beside its quick help label, and the confirmation question.
    layout.setHorizontalGroup(layout.createSequentialGroup().
                              addComponent(iconLabel).
                              addGroup(layout.createParallelGroup().
                                       addComponent(description).
                                       addGroup(layout.createSequentialGroup().
                                                addComponent(deleteOption).
                                                addComponent(deleteRepoQuickHelpLabel)).
                                       addComponent(areYouSureLabel))
                              );
    // Vertically the icon spans the whole column, while the checkbox and its help label share one
    // center-aligned row.
    layout.setVerticalGroup(layout.createParallelGroup().
                            addComponent(iconLabel).
                            addGroup(layout.createSequentialGroup().
                                     addComponent(description).
                                     addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                     addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).
                                              addComponent(deleteOption).
                                              addComponent(deleteRepoQuickHelpLabel)).
                                     addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                     addComponent(areYouSureLabel))
                            );

    //---------------------------------
    // Set listeners
    //---------------------------------
    deleteOption.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        // Both SELECTED and DESELECTED events arrive, so the flag matches the checkbox at the
        // moment Yes is pressed.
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


    //-----------------------------------------------------------
    // Determine whether any of the selected copy pairs is PIT based.
    //-----------------------------------------------------------
    boolean hasPitBasedCopyPairs = false;
    // Stops at the first PIT-based pair; for example, with pairs of types base, PIT, base the loop
    // ends at the second pair with the flag true. An empty array leaves it false.
    for (VolumeCopyInfo volumeCopyInfo : m_SelectedVolumeCopyInfos)
    {
      if (volumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.PIT_BASED_COPY_TYPE)
      {
        hasPitBasedCopyPairs = true;
        break;
      }
    }
    if (hasPitBasedCopyPairs == false)
    {
      // Hide all UI elements relating to deleting the repository member volumes since there are only base volume copy pairs.
      deleteOption.setVisible(false);
      deleteRepoQuickHelpLabel.setVisible(false);
    }
    else
    {
      // When any PIT-based pair is present, the offline message is replaced by the online one and
      // the checkbox stays visible.
      description.setText(Resource.getString("COPY_MGR_REMOVE_COPY_ONLINE_MSG"));
    }

    //---------------------------------
    // Initialize the controlling dialog
    //---------------------------------
    titleString = Resource.getString("COPY_MGR_REMOVE_COPY_TITLE");
    setTitle(titleString);
    setContentPanel(contentPanel);
    setVisible(true);


    //----------------------------------------------
    // Handle the delete operation
    //----------------------------------------------
    addDialogPanelListener(new DialogPanelListener()
    {
      public void panelClosed(DialogPanelEvent evt)
      {
        String response;
        // The event source is the dialog panel, whose response holds the label of the button that
        // closed it.
        DialogPanel panel = (DialogPanel)evt.getSource();
        response = panel.getResponse();

        // If the response is yes, initiate the delete task
        if (DialogPanel.YES_LABEL.equals(response)) {

          // The selected infos become the sequencer's arguments, so performOp is invoked with one
          // VolumeCopyInfo at a time.
          RemoveCopyTaskSequencer taskSequencer = new RemoveCopyTaskSequencer(m_Facade,
                                                                              m_SelectedVolumeCopyInfos);

          // Created before start, with the same title as this dialog, to show the sequencer's
          // progress.
          new SequencerVolumeProgressDialog(m_Parent, taskSequencer, Resource.getString("COPY_MGR_REMOVE_COPY_TITLE"));
          taskSequencer.start();
        }
      }
    });
  }



  /**
   * An inner class, so performOp can read m_Facade and m_DeleteRepositoryMembers of the enclosing
   * dialog. The facade given to its constructor goes to the superclass, while performOp itself
   * uses the outer m_Facade.
   */
  class RemoveCopyTaskSequencer extends AMWGuiTaskSequencer
  {
    public RemoveCopyTaskSequencer(StorageArrayFacade facade, Object[] arguments)
    {
      super(facade, arguments);
    }



    public Object performOp(Object argument) throws  Exception
    {
      // The cast holds because the sequencer's arguments are the selected VolumeCopyInfo objects.
      VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo) argument;

      // Remove the volume copy.
      m_Facade.removeVolumeCopy(volumeCopyInfo);
      // Refreshes facade state after the removal and before any repository volumes are deleted.
      m_Facade.refresh();

      // Only bother to delete the volume copy repository members.
      // IF and only if these conditions have been satisfied.
      //    1.  The volume pair is a PIT based volume copy.
      //    2.  The check box to delete repository members has been selected
      if (volumeCopyInfo.getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.PIT_BASED_COPY_TYPE &&
          m_DeleteRepositoryMembers == true)
      {
        // Remove the concat volume underlying the snapshot image.
        PITGroupInfo pitGroupInfo = volumeCopyInfo.getPITGroupInfo();
        // The repository volumes come from the concat volume of the pair's PIT group, and each is
        // deleted in turn by its symbol reference.
        ConcatVolumeInfo concatVolumeInfo = pitGroupInfo.getConcatVolumeInfo();
        for (VolumeInfo volumeInfo : concatVolumeInfo.getRepositoryVolumeInfos())
        {
          // If one deletion throws, the remaining repository volumes of this pair are not deleted
          // and the exception leaves performOp.
          m_Facade.deleteVolumeFromGroup(volumeInfo.getSymbolReference(), false);
        }
        // This second refresh runs only when repository volumes were deleted.
        m_Facade.refresh();
      }
      // No per-item result is produced.
      return null;
    }
  } // End of RemoveCopyTaskSequencer class
}
