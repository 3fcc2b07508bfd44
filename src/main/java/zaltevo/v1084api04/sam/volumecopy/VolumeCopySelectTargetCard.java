package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.accessibility.AccessibleContext;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

/**
 * Volume Copy Wizard card for selecting an existing volume as the target of a new volume copy.  The dialog displays the source capacity and a
 * list of target volumes which make suitable candidates.  The list is retrieved again when a target list update is requested.
 * If there are no valid targets available for the selected source volume, a MessagePanel indicates
 * there are no valid candidates and provides an 'OK' button which returns the Wizard to the starting card.
 */
class VolumeCopySelectTargetCard extends AbstractWizardTableCard
{
  /** User defined source volume. */
  private VolumeInterface m_SelectedSourceVolume = null;

  /**
   * Constructor
   * @param parent Dialog parent.
   * @param facade Storage array facade.
   */
  public VolumeCopySelectTargetCard(final Window parent, final StorageArrayFacade facade)
  {
    super(parent, facade);
  }
  
  /**
   * Returns the user selected target volume.
   * @return User selected target volume, or null if none is selected.
   */
  public VolumeInterface getTargetSelection()
  {
    Object[] selectedRows = m_Table.getSelectedObjects();
    if (selectedRows.length != 0)
    {
      return (VolumeInterface)selectedRows[0]; 
    }
    
    return null;
  }

  /**
   * Updates the source capacity label with the currently selected volume's capacity.
   */
  private void updateSourceCapacityLabelText()
  {
    m_SourceCapacityLabel.setText(MessageFormat.format(Resource.getString("SOURCE_CAPACITY_STRING"),
                                  DisplayCapacity.format(m_SelectedSourceVolume.getCapacity(), true).toString()));
                                  
    m_SourceCapacityLabel.revalidate();
  }

  /**
   * Sets the currently selected source volume.
   * @param selectedSourceVolume The selected source volume.
   */
  void setSelectedSourceVolume(final VolumeInterface selectedSourceVolume)
  {
    m_SelectedSourceVolume = selectedSourceVolume;
    updateSourceCapacityLabelText();
    AccessibleContext accessibleContext = m_Table.getAccessibleContext();
    if (null != m_SourceCapacityLabel && null != m_TableLabel)
    {
      accessibleContext.setAccessibleName(MessageFormat.format(Resource.getString("ACCESSIBILITY_SEPARATOR"), m_SourceCapacityLabel.getText(), m_TableLabel.getText()));
    }
  }

  /**
   * Sets focus to the table.
   */
  @Override
  public void setInitialFocus()
  {
    requestTableFocus();
  }

  /**
   * Requests focus on the table.
   */
  void requestTableFocus()
  {
    m_Table.requestFocus();
  }

  @Override
  protected void buildDialog()
  {   
    JLabel cautionLabel = new JLabel(Resource.getString("TARGET_CAUTION"));
    
    JPanel candidatePanel = buildCandidatePanel(
        Resource.getString("TARGET_TABLE_TITLE"), 
        Resource.getChar("TARGET_TABLE_TITLE_MNEMONIC"));

    m_Card = new JPanel();
    GroupLayout layout = new GroupLayout(m_Card);
    m_Card.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup()
            .addComponent(cautionLabel)
            .addComponent(candidatePanel));
    layout.setVerticalGroup(
        layout.createSequentialGroup()
            .addComponent(cautionLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(candidatePanel));    
  }

  @Override
  protected void getCandidateList()
  {
    if (m_UpdateTargetList)
    {
      // Retrieve the target candidates for the selected source volume in the background.
      showBusyWindow();
      new BackgroundTask(new CandidateListComplete())
      {
        @Override
        public void performOp() throws Exception
        {
          m_Candidates = SamUtilities.getValidTargetVolumeCopyCandidates(m_StorageArrayFacade, m_SelectedSourceVolume);
          Trace.getComponent(71).println(Level.INFO, "getCandidateList: retrieving target candidate list", new Object[] {});
        }
      }.start();
    }
    else if (m_Candidates.length == 0)
    {
      noCandidatesAvailableAction();
    }
  }
  
  /**
   * Update the 'View Drives' dialog's source/target labels with the current source/target selections.
   * @param target Selected target volume.
   */
  @Override
  protected void updateViewDrivesDialog(final VolumeInterface target)
  {
    m_ViewDrivesDialog.updateSourceText(m_SelectedSourceVolume);
    m_ViewDrivesDialog.updateTargetText(target);
  }
  
  @Override
  protected void setTableDefaults()
  {
    m_Table.setTableRowAndColumnSizes();

    // Make the columns sortable and sort by column 1, then column 0, in ascending order.
    m_Table.setAutoCreateRowSorter(true);
    List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
    sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
    sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
    m_Table.getRowSorter().setSortKeys(sortKeys);
    
    if (m_Table.getRowCount() > 0)
    {
      m_Table.setRowSelectionInterval(0, 0);
    }
  }
  
  @Override
  protected void noCandidatesAvailableAction()
  {
    MessagePanel noCandidatesPanel = new MessagePanel(
        Resource.getString("NO_TARGET_CANDIDATES_TITLE"),
        Resource.getString("NO_TARGET_CANDIDATES_TEXT"),
        2,
        DialogPanel.ButtonOption.OK);
    noCandidatesPanel.setDefaultButton(MessagePanel.OK_LABEL);
    noCandidatesPanel.showDialog(m_Parent, true);
    noCandidatesPanel.addDialogPanelListener(new DialogPanelListener()
    {
      @Override
      public void panelClosed(DialogPanelEvent e)
      {
        ((CreateCopyWizard)m_Parent).returnToStartingCard();
      }
    });
    noCandidatesPanel.setVisible(true);  
  }  
}
