package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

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

class VolumeCopySelectTargetCard extends AbstractWizardTableCard
{
   // The selected source storage object.
   private VolumeInterface m_SelectedSourceVolume = null;
   
   // Arguments required are identical to arguments required by AbstractWizardTableCard
   public VolumeCopySelectTargetCard(Window parentFrame, StorageArrayFacade storageArrayFacade) 
   {
      super(parentFrame,storageArrayFacade);
   }
   
   /**
    * @return The selected <code>LogicalDrive</code> or <code>Base</code> of the selected row
    */
   public VolumeInterface getTargetSelection() 
   {
      Object[] selection = m_Table.getSelectedObjects();
      
      if (selection.length != 0)
      {
         return (VolumeInterface) selection[0];
      }
      else
      {
         return null;
      }
   }
   
   /**
    * Update the text of the label.
    */
   private void updateSourceCapacityLabelText() 
   {
       Object[] arg = new Object[1];
       arg[0] = DisplayCapacity.format(m_SelectedSourceVolume.getCapacity(), true).toString();
       m_SourceCapacityLabel.setText(MessageFormat.format(
       Resource.getString("SOURCE_CAPACITY_STRING"), arg));
       m_SourceCapacityLabel.revalidate();
   }
   
   /**
    * Set the selected source object that this object should use.
    * 
    * @param sourceVolume The selected source volume storage object.
    */
   void setSelectedSourceVolume(VolumeInterface sourceVolume) 
   {
      m_SelectedSourceVolume = sourceVolume;
      m_UpdateTargetList = true;
      updateSourceCapacityLabelText();
      // Update the table's accessibility name for screenreaders
      AccessibleContext accessibleContext = m_Table.getAccessibleContext();
      if ((null != m_SourceCapacityLabel) && (null != m_TableLabel) ) {
          accessibleContext.setAccessibleName( (MessageFormat.format( Resource.getString("ACCESSIBILITY_SEPARATOR"), 
              m_SourceCapacityLabel.getText(), m_TableLabel.getText() ) ));
      }
   }
   
   /**
    * Implementation of this base class method allows us to set the
    * focus on the most appropriate component.
    */
   public void setInitialFocus() 
   {
      requestTableFocus();
   }
   
   /**
    * Does the dirty work of requesting that the table have the keyboard focus.
    */
   void requestTableFocus() 
   {
      m_Table.requestFocus();
   }
   
   /**
    * This method must be implemented to build the Dialog which is unique to needs of the Card.
    */
   protected void buildDialog() 
   {
      // Build the Card
      JLabel tsLabel = new JLabel(Resource.getString("TARGET_CAUTION"));
      JPanel candidatePanel = buildCandidatePanel(Resource.getString("TARGET_TABLE_TITLE"), 
          Resource.getChar("TARGET_TABLE_TITLE_MNEMONIC"));
      
      m_Card = new JPanel();
      GroupLayout groupLayout_2 = new GroupLayout(m_Card);
      m_Card.setLayout(groupLayout_2);
      groupLayout_2.setHorizontalGroup(groupLayout_2.createParallelGroup().addComponent(tsLabel)
          .addComponent(candidatePanel));
      groupLayout_2.setVerticalGroup(groupLayout_2.createSequentialGroup().addComponent(tsLabel)
          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(candidatePanel));
   }
   
   /**
    * Get the list of target candidates for the Wizard and display 
    * a <code>BusyWindow</code> while processing continues.
    */
   protected void getCandidateList() 
   {
      // If our saved m_Candidates list is no longer valid (or we haven't retreived it yet), 
      // get a new list of candidates from the proxy.
      if (m_UpdateTargetList) 
      {
         showBusyWindow();
         
         BackgroundTask ao = new BackgroundTask(new CandidateListComplete())
         {
            public void performOp() throws Exception 
            {
               // Get the list of possible target candidates for the selected source volume
               m_Candidates = SamUtilities.getValidTargetVolumeCopyCandidates(m_StorageArrayFacade, m_SelectedSourceVolume);
               Trace.getComponent(71).println(Level.INFO, "getCandidateList: retrieving target candidate list");
            }
         };
         ao.start();
      } 
      else 
      {
          if (m_Candidates.length == 0) 
          {
              noCandidatesAvailableAction();
          }
      }
   }
   
   /**
    * Override this method from the base class to handle the Wizard specific needs of the target selection process.
    * 
    * @param selectedObject The target candidate we're interested in building the text for.
    */
   protected void updateViewDrivesDialog(VolumeInterface selectedObject) 
   {
      m_ViewDrivesDialog.updateSourceText(m_SelectedSourceVolume);
      m_ViewDrivesDialog.updateTargetText(selectedObject);
   }
   
   /**
    * This method sets the default sort order on the table and the default selections.
    */
   protected void setTableDefaults() 
   {
      // Setup the row size and the column sizes to reasonable defaults.
      m_Table.setTableRowAndColumnSizes();

      // Allow the table to automatically sort on columns
      m_Table.setAutoCreateRowSorter(true);
      
      List <RowSorter.SortKey> sortKeys = new ArrayList <RowSorter.SortKey> ();
      sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
      sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
      
      m_Table.getRowSorter().setSortKeys(sortKeys);

      // If we got a list, preselect the first object.
      if (m_Table.getRowCount() > 0) 
      {
         m_Table.setRowSelectionInterval(0, 0);
      }
   }
   
   /**
    * No candidates for the task at hand
    * were discovered. The user can't complete the action so we inform the user
    * and then return the Wizard to its starting card.
    */
   protected void noCandidatesAvailableAction() 
   {
      // Create a modal dialog to information the user
      MessagePanel messagePanel = new MessagePanel(Resource.getString("NO_TARGET_CANDIDATES_TITLE"),
          Resource.getString("NO_TARGET_CANDIDATES_TEXT"), 2, 
          DialogPanel.ButtonOption.OK);
      messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
      messagePanel.showDialog(m_Parent, true);
      messagePanel.addDialogPanelListener(new DialogPanelListener() 
      {
         public void panelClosed(DialogPanelEvent evt) 
         {
            // Bring the wizard back to the first card
            ((CreateCopyWizard) m_Parent).returnToStartingCard();
         }
      });
      messagePanel.setVisible(true);
   }

}
