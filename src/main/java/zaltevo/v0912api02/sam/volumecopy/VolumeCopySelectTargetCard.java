/*
 * Wizard card that lists the volumes the storage array offers as copy targets for a chosen source
 * volume. The user picks one table row and a priority from a slider, and the card returns both
 * through its getters. The source volume must be set first with setSelectedSourceVolume, because
 * the capacity label, the candidate query and the drive view all read it. Candidates are fetched
 * on a background task while a busy window shows. Each candidate becomes one table row whose first
 * element is the volume object itself, which getTargetSelection reads back later.
 */
package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.JSliderPanel;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JPanel;

class VolumeCopySelectTargetCard extends AbstractWizardTableCard
{
 /**
  * Null until setSelectedSourceVolume runs; it is package-visible, so other classes in this
  * package can read it directly.
  */
 VolumeInterface    m_SelectedSourceVolume = null;
 private JSliderPanel m_PrioritySliderPanel;
 private FocusListener m_FocusListener;

 public VolumeCopySelectTargetCard(Window parent, StorageArrayFacade facade)
       {
       super(parent, facade);
       }


 /**
  * Returns the volume stored as element 0 of the first selected row (see addRowElements), or null
  * when no row is selected.
  */
 public VolumeInterface getTargetSelection()
       {
       Object[]         objects = m_Table.getSelectedObjects();
       VolumeInterface  selectedTarget = null;

       if (objects.length != 0)
          selectedTarget = (VolumeInterface)((Vector)objects[0]).elementAt(0);

       return selectedTarget;
       }


 /**
  * Valid only after buildDialog has created the slider panel.
  */
 public int getPrioritySelection()
       {
       return m_PrioritySliderPanel.getValue();
       }



 //--------------------------------------------------------------------------------------
 // Sets the source capacity label text based on the selected source volume.
 //--------------------------------------------------------------------------------------
 private void updateSourceCapacityLabelText()
       {
       // The string form of the display capacity is the only argument substituted into the
       // localized pattern; revalidate follows so the layout accounts for the new text length.
       Object[] args = { m_SelectedSourceVolume.getDisplayCapacity().toString() };
       m_SourceCapacityLabel.setText(MessageFormat.format(Resource.getString("SOURCE_CAPACITY_STRING"),
                                     args));       m_SourceCapacityLabel.revalidate();
       }


 //--------------------------------------------------------------------------------------
 // Package protected: stores the source volume and updates the source capacity label.
 //--------------------------------------------------------------------------------------
 void setSelectedSourceVolume(VolumeInterface source)
       {
       // Stored before the label update, because that update reads this field.
       m_SelectedSourceVolume = source;
       updateSourceCapacityLabelText();
       }



 /**
  * The RAID level heading goes after the inherited headings, matching the RAID level value that
  * addRowElements adds last in each row.
  */
 protected void buildColumnHeadings()
       {
       super.buildColumnHeadings();
       m_ColumnHeadings.addElement(Resource.getString("RAID_LEVEL"));
       }


 void requestTableFocus()
       {
       m_Table.requestFocus();
       }




 protected void buildDialog()
       {
       TextAreaNoFocus        caution;
       GridBagConstraints     gbc;
       JPanel                 candidatePanel;

       // Three stacked rows in one column: caution text, candidate table, priority slider.
       m_Card = new JPanel(new GridBagLayout());

       // add the caution.
       caution = new TextAreaNoFocus(m_Card.getBackground(), Resource.getString("TARGET_CAUTION"));

       gbc = new GridBagConstraints();
       gbc.gridx = 0;
       gbc.gridy = 0;
       gbc.fill = GridBagConstraints.BOTH;
       // Bottom padding of 15 separates the caution text from the table below it.
       gbc.insets = new Insets(0, 0, 15, 0);
       gbc.anchor = GridBagConstraints.NORTH;

       m_Card.add(caution, gbc);

       candidatePanel = buildCandidatePanel(Resource.getString("TARGET_BORDER_TITLE"),
                                            Resource.getString("TARGET_TABLE_TITLE"),
                                            Resource.getChar("TARGET_TABLE_TITLE_MNEMONIC"));

       gbc = new GridBagConstraints();
       gbc.gridx = 0;
       gbc.gridy = 1;
       gbc.fill = GridBagConstraints.BOTH;
       // Only the table panel gets weights, so it alone takes up extra space when the card grows.
       gbc.weightx = 80;
       gbc.weighty = 100;
       m_Card.add(candidatePanel, gbc);

       m_PrioritySliderPanel = new JSliderPanel(2, Resource.getString("PRIORITY_BORDER_TITLE"), m_Card.getBackground());
       // The default button switches while the slider holds focus and switches back when focus
       // leaves; m_Parent must be a CreateCopyWizard, or these casts throw ClassCastException.
       m_FocusListener = new FocusAdapter()
             {
             public void focusGained(FocusEvent e)
                   {
                   ((CreateCopyWizard)m_Parent).setWizardDefaultButton(2);
                   }


             public void focusLost(FocusEvent e)
                   {
                   ((CreateCopyWizard)m_Parent).setWizardDefaultButton(0);
                   }
             };

       m_PrioritySliderPanel.addSliderFocusListener(m_FocusListener);

       gbc = new GridBagConstraints();
       gbc.gridx = 0;
       gbc.gridy = 2;
       gbc.fill = GridBagConstraints.BOTH;
       m_Card.add(m_PrioritySliderPanel, gbc);
       }


 protected void addRowElements(VolumeInterface volume)
       {
       // Row layout is the volume object at index 0, then label, capacity, the volume group
       // sequence number as text and the RAID level as text; getTargetSelection relies on index 0
       // holding the volume.
       Vector tableRowElements = new Vector();

       tableRowElements.addElement(volume);                                                // VolumeInterface object.
       tableRowElements.addElement(volume.getComparableUserLabel());                       // ComparableUserLabel User.Label
       tableRowElements.addElement(volume.getDisplayCapacity());                           // DisplayCapacity Cap.Log
       tableRowElements.addElement(Integer.toString(volume.getVolumeGroupInfo().getSequenceNum()));
       tableRowElements.addElement(Integer.toString(volume.getRaidLevel().getValue()));    // RAID Level

       m_VolumeCopyTableModel.addRow(tableRowElements);                                    // Finally, add the row to the model.
       }


 //--------------------------------------------------------------------
 // Method to get the volumes for the copy target selection card
 // in the create copy wizard.  Note: If there are no target candidates
 // available, a message box to that effect will be displayed.
 //--------------------------------------------------------------------
 protected void getCandidateList()
       {
       // The busy window appears before the task starts; the query then runs off the calling
       // thread, and its outcome goes to CandidateListComplete.
       showBusyWindow(m_Parent);

       new BackgroundTask(new CandidateListComplete())
             {
             public void performOp() throws Exception
                   {
                   // The result lands in the shared m_Candidates field; the source volume must
                   // already be set, or this dereference fails inside the task.
                   m_Candidates = m_StorageArrayFacade.getVolumeCopyTargetCandidates(m_SelectedSourceVolume.getSymbolReference());

                   if(Trace.isTracing(71))
                      Trace.println(71, "getCandidateList: retrieving target candidate list");
                   }
             }.start();
       }


 protected void updateViewDrivesDialog(VolumeInterface volume)
       {
       // Passes the stored source together with the chosen candidate, so the dialog shows both
       // volumes of the copy pair.
       m_ViewDrivesDialog.updateSourceText(m_SelectedSourceVolume);
       m_ViewDrivesDialog.updateTargetText(volume);
       }


 protected void setTableDefaults()
       {
       int[]       sortColumns;
       boolean[]   sortOrder;

       // Sorts on column 1 first and uses column 0 to break ties, each with flag true; the first
       // row is then selected, so a target starts out preselected.
       sortColumns = new int[] { 1, 0};
       sortOrder = new boolean[] { true, true };
       m_Table.setSortColumns(sortColumns, sortOrder);
       m_Table.setRowSelectionInterval(0, 0);
       }


 protected void noCandidatesAvailableAction()
       {
       MessageBox mb = new MessageBox(m_Parent, Resource.getString("NO_TARGET_CANDIDATES_TITLE"),
                                      Resource.getString("NO_TARGET_CANDIDATES_TEXT"),
                                      2,
                                      4,
                                      10);

       // The wizard returns to its starting card only once the box has closed, not when it is
       // shown.
       mb.addWindowListener(new WindowAdapter()
             {
             public void windowClosed(WindowEvent e)
                   {
                   ((CreateCopyWizard)m_Parent).returnToStartingCard();
                   }
             });

       mb.setVisible(true);
       }


 }
