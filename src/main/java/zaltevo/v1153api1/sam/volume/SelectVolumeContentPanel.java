/*
 * Wizard content panel that lets the user pick a volume from a logical view tree. Selection
 * changes reach valueChanged, which stores the selected node and reports validity to the wizard.
 * Validity holds only when a VolumeNode is chosen. updateModel writes the node's user object into
 * the model under SELECTED_VOLUME. refresh rebuilds the tree from the model's "storage array info"
 * entry and restores that selection, or clears it.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1153api1.sam.logicalviewtree.VolumeNode;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class SelectVolumeContentPanel extends ModelContentPanel implements TreeSelectionListener
{
  /**
   * Minimum width in pixels; the minimum height is taken from the view panel's own minimum size.
   */
  private static final int MINIMUM_LOGICAL_VIEW_PANEL_WIDTH   = 400;
  public static final String  SELECTED_VOLUME = "SELECTED_VOLUME";

  // Navigation panel attributes
  private LogicalViewPanel   m_LogicalViewPanel;
  private AbstractLogicalViewTreeNode m_SelectedNode;
  
  //
  // Constructor
  //
  public SelectVolumeContentPanel(StorageArrayFacade storageArrayFacade, boolean isEmbedded)
  {
  	// The two-argument form defaults to showing free capacity.
  	this(storageArrayFacade, isEmbedded, true);
  }
  
  public SelectVolumeContentPanel(StorageArrayFacade storageArrayFacade, boolean isEmbedded, boolean displayFreeCapacity)
  {
    super(isEmbedded);
    GridBagConstraints contentPanelGBC = new GridBagConstraints();
    JLabel selectVolumeLabel = new JLabel(Resource.getString("SELECT_VOLUME_LABEL"));
    selectVolumeLabel.setDisplayedMnemonic(Resource.getChar("SELECT_VOLUME_LABEL_MNEMONIC"));

    // Setup content
    setLayout(new GridBagLayout());
    setOpaque(false);
    selectVolumeLabel.setOpaque(false);
    
    if (displayFreeCapacity)
    {    
      // This panel passes itself in and implements TreeSelectionListener to receive selection
      // changes.
      m_LogicalViewPanel = new LogicalViewPanel(storageArrayFacade, this, null, null, 
                                              	selectVolumeLabel, true, false);
    }
    else
    {
    	// The factory variant builds the tree without free capacity entries.
    	m_LogicalViewPanel = LogicalViewPanel.createLogicalViewPanelNoFreeCapacity(storageArrayFacade, this, 
    			                                                                    null, null, selectVolumeLabel, false);
    }

    // Ties the label's mnemonic to the view panel, so pressing it moves focus there.
    selectVolumeLabel.setLabelFor(m_LogicalViewPanel);

    // Add the logical view panel
    contentPanelGBC.fill    = GridBagConstraints.BOTH;
    contentPanelGBC.anchor  = GridBagConstraints.NORTHWEST;
    contentPanelGBC.weightx = 1.0;
    contentPanelGBC.weighty = 1.0;
    // Only the width is raised, so GridBag layout will not squeeze the tree narrower than 400
    // pixels.
    m_LogicalViewPanel.setMinimumSize(new Dimension(MINIMUM_LOGICAL_VIEW_PANEL_WIDTH, m_LogicalViewPanel.getMinimumSize().height));
    add(m_LogicalViewPanel, contentPanelGBC);
    
    setFocusedComponent(m_LogicalViewPanel);
    
  }

  public boolean isDataValid()
  {
    // A null selection or any non-volume node, such as a group, makes the page invalid.
    return (m_SelectedNode instanceof VolumeNode);
  }
  
  /**
  *   valueChanged()
  *
  *   TreeSelectionListener interface method to handle JTree selection events.
  */
  public void valueChanged( TreeSelectionEvent e )
  {
    m_SelectedNode = m_LogicalViewPanel.getSelectedObject();
    // Each selection change re-evaluates validity, so the wizard can enable or disable navigation
    // immediately.
    fireValidityChanged(isDataValid());
	
  }
  public boolean updateModel(boolean requiresValidate)
  {
  	// With nothing selected, null is stored, overwriting any earlier choice; the method returns
  	// true whatever requiresValidate is.
  	getModel().put(SELECTED_VOLUME, (m_SelectedNode != null) ? m_SelectedNode.getUserObject() : null);
  	return true;
  }
  
  public void refresh()
  {
	  // The model entry must be a VolumeInfo or null, or this cast fails.
	  VolumeInfo selectedVolume = (VolumeInfo)getModel().get(SELECTED_VOLUME);
	  
	  // The flag is set before notify so it applies to the rebuild from the latest array info.
	  m_LogicalViewPanel.setClearAllInactiveNodes(true);
	  m_LogicalViewPanel.notify((StorageArrayInfo)getModel().get("storage array info"));

	  if (selectedVolume != null)
	  {
		  // The earlier choice is reselected by its volume reference, since the rebuilt tree holds
		  // new node objects.
		  m_LogicalViewPanel.selectVolume(selectedVolume.getVolumeRef());
	  }
	  else
	  {
		  // A row index of -1 leaves no row selected.
		  m_LogicalViewPanel.setSelectedRow(-1);
	  }
  }
  
}
