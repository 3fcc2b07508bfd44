/*
 * Shows the wizard step where the target volume for a copy is chosen: a caution text above a table
 * of candidate volumes for the selected source. setSelectedSourceVolume must run first, because
 * the source capacity label, the candidate query and the drives dialog all read the stored source
 * volume. getCandidateList shows a busy window and fetches candidates on a background task.
 * addRowElements turns a candidate volume into a row whose cells follow the headings that
 * buildColumnHeadings appends. getTargetSelection then returns the volume kept in the first cell
 * of the selected row.
 */
package zaltevo.v1080api06.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.JSliderPanel;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.JPanel;

class VolumeCopySelectTargetCard extends AbstractWizardTableCard
{
  /**
   * Set by setSelectedSourceVolume; null until then, and the methods that read it depend on it
   * being set.
   */
  private VolumeInterface m_SelectedSourceVolume = null;
  private JSliderPanel m_PrioritySliderPanel;
  private FocusListener m_FocusListener;

  public VolumeCopySelectTargetCard(Window parent,
                                    StorageArrayFacade storageArrayFacade)
  {
     super(parent, storageArrayFacade);
  }

  /**
   * Returns null when nothing is selected. Otherwise only the first selection is used: its row
   * vector holds the VolumeInterface at index 0, as placed by addRowElements.
   */
  public VolumeInterface getTargetSelection()
  {
    Vector v;
    Object [] selections = m_Table.getSelectedObjects();

    if(selections.length==0)
    {
      return null;
    }
    else
    {
      v = (Vector)selections[0];
    }

    return (VolumeInterface) v.elementAt(0);
  }

  public int getPrioritySelection()
  {
    return m_PrioritySliderPanel.getValue();
  }

  /**
   * Fills the SOURCE_CAPACITY_STRING pattern with the formatted source capacity, then revalidates
   * so the layout accounts for the new text size. Requires the source volume to be set.
   */
  private void updateSourceCapacityLabelText()
  {
      Object [] arguments = new Object[1];

      arguments[0] = DisplayCapacity.format(m_SelectedSourceVolume.getCapacity(), true).toString();
      m_SourceCapacityLabel.setText(java.text.MessageFormat.format(
          Resource.getString("SOURCE_CAPACITY_STRING"), arguments));
      m_SourceCapacityLabel.revalidate();
  }
  
  /**
   * Stores the source before updating the label, since the label update reads the stored volume.
   */
  void setSelectedSourceVolume(VolumeInterface selectedSourceVolume)
  {
    m_SelectedSourceVolume = selectedSourceVolume;
    
    updateSourceCapacityLabelText();
    AccessibleContext acc;
	acc = m_Table.getAccessibleContext();

	// Joins the capacity label and table label texts through the ACCESSIBILITY_SEPARATOR pattern,
	// so assistive technology reports both with the table.
	if ((null != m_SourceCapacityLabel) && (null != m_TableLabel)) {
      String labelText = MessageFormat.format(Resource.getString("ACCESSIBILITY_SEPARATOR"), 
                                                             m_SourceCapacityLabel.getText(), m_TableLabel.getText());
	  acc.setAccessibleName(labelText);
    }
  }

  /**
   * Headings are appended after the base ones. The two conditions here match those in
   * addRowElements, so each row has one cell per heading. For example, with the security columns
   * kept and no PI drives, three headings are added: RAID level, secure capable and secure.
   */
  protected void buildColumnHeadings()
  {
    super.buildColumnHeadings();
    m_ColumnHeadings.addElement(Resource.getString("RAID_LEVEL"));

    if(!VolumeUtils.removeSecurityCapableColumn(m_StorageArrayFacade.getStorageArrayInfo()))
    {
	    m_ColumnHeadings.addElement(Resource.getString("VOLUME_SECURE_CAPABLE"));
	    m_ColumnHeadings.addElement(Resource.getString("VOLUME_SECURE"));
    }
	if(VolumeUtils.isPiDriveExist(m_StorageArrayFacade.getStorageArrayInfo()))
	{
	   m_ColumnHeadings.addElement(Resource.getString("VOL_PI_ENABLE"));
	}
  }

  public void setInitialFocus()
  {
    requestTableFocus();
  }

  void requestTableFocus()
  {
    m_Table.requestFocus();
  }

  /**
   * Builds a single-column grid of three rows: the caution text with a 15-pixel gap below it, the
   * candidate table panel, and a spacer.
   */
  protected void buildDialog()
  {
    TextAreaNoFocus cautionArea;
    JPanel spacerPanel;
    GridBagConstraints gc;

    // Initialize a new card
    m_Card = new JPanel(new GridBagLayout());

    spacerPanel = new JPanel(new BorderLayout());
    spacerPanel.add(Box.createVerticalStrut(50));

    cautionArea = (new TextAreaNoFocus(m_Card.getBackground(),
                                       Resource.getString("TARGET_CAUTION")));
    gc = new GridBagConstraints();
    gc.gridx = 0;
    gc.gridy = 0;
    gc.fill = GridBagConstraints.BOTH;
    gc.insets = new Insets(0, 0, 15, 0);
    gc.anchor = GridBagConstraints.NORTH;
    m_Card.add(cautionArea, gc);

    JPanel volumeTablePanel;
    volumeTablePanel = buildCandidatePanel(Resource.getString("TARGET_BORDER_TITLE"),
                                          Resource.getString("TARGET_TABLE_TITLE"),
                                          Resource.getChar("TARGET_TABLE_TITLE_MNEMONIC"));

    GridBagConstraints volumePanelConstraints = new GridBagConstraints();
    volumePanelConstraints.gridx = 0;
    volumePanelConstraints.gridy = 1;
	volumePanelConstraints.fill = GridBagConstraints.BOTH;
    volumePanelConstraints.weightx = 1.0;
	volumePanelConstraints.weighty = 1.0;
    volumePanelConstraints.gridheight = 1;
	volumePanelConstraints.anchor = GridBagConstraints.NORTH;
	m_Card.add(volumeTablePanel, volumePanelConstraints);

    // Add a spacer at the bottom so all the panels stay at the top of the card
    gc = new GridBagConstraints();
    gc.gridheight = 1;
    gc.gridx = 0;
    gc.gridy = 2;
	gc.fill = GridBagConstraints.BOTH;
    // The table panel and this spacer both have weighty 1.0, so extra height is split evenly
    // between them while the caution row keeps its preferred height.
    gc.weighty = 1.0;
    gc.anchor = GridBagConstraints.NORTH;
    m_Card.add(spacerPanel, gc);

  }

  /**
   * Cell order is volume object, user label, capacity, volume group label, RAID level, then the
   * optional security and PI cells in heading order.
   */
  protected void addRowElements(VolumeInterface volume)
  {
    Vector v = new Vector();
    v.addElement(volume);

    v.addElement(volume.getComparableUserLabel().getUserLabel());
    v.addElement(volume.getVolumeCapacity());

    String volumeGroupLabelString;
	volumeGroupLabelString = UnicodeTranslator.getString( volume.getVolumeGroupInfo().getLabel().getValue() );
	v.addElement(volumeGroupLabelString);

    v.addElement(Integer.toString(SamUtilities.getRAIDLevelDisplayValue(m_StorageArrayFacade.getStorageArrayInfo(), volume.getVolumeGroupInfo())));

    if(!VolumeUtils.removeSecurityCapableColumn(m_StorageArrayFacade.getStorageArrayInfo()))
    {
    // A security type value of 3 shows Yes in both security columns. Any other value gets the
    // capable text from VolumeUtils and No for secure.
    if(volume.getVolumeGroupInfo().getSecurityType().getValue() == 3)
    {
	    v.addElement(Resource.getString("YES_STRING"));
	    v.addElement(Resource.getString("YES_STRING"));
    }
    else
    {
	    v.addElement(VolumeUtils.getVolumeGroupSecurityString(volume.getVolumeGroupInfo(),
	                                                          2));
        v.addElement(Resource.getString("NO_STRING"));
    }
    }
    if(VolumeUtils.isPiDriveExist(m_StorageArrayFacade.getStorageArrayInfo()))
    {
    	// A protection type of "1", compared case-insensitively, shows Yes; every other value
    	// shows No.
    	if(volume.getVolumeProtectionType().equalsIgnoreCase("1")){
    		v.addElement(Resource.getString("YES_STRING"));
    	} else {
            v.addElement(Resource.getString("NO_STRING"));
    	}
    }
   
    Trace.println(71, Level.INFO, "VolumeCopySelectTargetCard:addRowElements():"+
                  "volume secure and volume security capable data is added to table");

    m_VolumeCopyTableModel.addRow(v);
  }

  /**
   * Shows the busy window before starting the task. The query uses the source volume's symbol
   * reference, so setSelectedSourceVolume must have run. The result is stored in m_Candidates, and
   * the task is built with a CandidateListComplete object.
   */
  protected void getCandidateList()
  {
    showBusyWindow(m_Parent);
    // Retrieve the target candidate list in the background.
    (new BackgroundTask(new CandidateListComplete())
    {
      public void performOp() throws Exception
      {
        m_Candidates = m_StorageArrayFacade.getVolumeCopyTargetCandidates(m_SelectedSourceVolume.getSymbolReference());
        Trace.println(71, Level.INFO, "getCandidateList: retrieving target candidate list");
      }
    }).start();
  }

  /**
   * Passes the drives dialog both the stored source volume and the candidate volume.
   */
  protected void updateViewDrivesDialog(VolumeInterface volume)
  {
    m_ViewDrivesDialog.updateSourceText(m_SelectedSourceVolume);
    m_ViewDrivesDialog.updateTargetText(volume);
  }

  protected void setTableDefaults()
  {
    // Sort the table by the UserLabel column containing the UserLabel value
    int [] columns = {1, 0};
    // Sorts on column 1, the user label cell, then on column 0 to break ties, with both direction
    // flags true.
    boolean [] direction = {true, true};
    m_Table.setSortColumns(columns, direction);

    // Select the first row in Tables
    m_Table.setRowSelectionInterval(0, 0);
  }

  /**
   * When the message closes, its listener sends the wizard back to its starting card. This
   * requires m_Parent to be a CreateCopyWizard, or the cast fails.
   */
  protected void noCandidatesAvailableAction()
  {
    MessagePanel sorryMessage;
    sorryMessage = new MessagePanel(Resource.getString("NO_TARGET_CANDIDATES_TITLE"),
	                                Resource.getString("NO_TARGET_CANDIDATES_TEXT"),
				                    2, DialogPanel.ButtonOption.OK);
    sorryMessage.setDefaultButton(MessagePanel.OK_LABEL);
    sorryMessage.showDialog(m_Parent, true);
    sorryMessage.addDialogPanelListener( new DialogPanelListener() {
		public void panelClosed(DialogPanelEvent e) {
           ((CreateCopyWizard)m_Parent).returnToStartingCard();
      }
    } );
    sorryMessage.setVisible(true);
  }

}
