package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * The HostMappingSelectHostPanel selects which host or host group participates in the mapping.
 */
public class HostMappingSelectHostPanel extends ModelContentPanel implements UserInterfaceConstants, TreeSelectionListener {

	/** Mapping panel used to select the target host */
	private MappingViewPanel m_MappingViewPanel;
	/** SA info */
	private StorageArrayInfo m_SAInfo;
	/** Selected node */
	private MappingTreeNode m_SelectedNode = null;
	/** Currently selected row */
	private int m_SelectedRow = -1;
	
	/**
	 * Construct a Host Mapping Select Host panel for the Host Mapping Wizard.
	 * @param saFacade facade used to query the devices in the storage array config tree
	 * @param editable flag indicating if the panel is editable or not
	 */
	public HostMappingSelectHostPanel(StorageArrayFacade saFacade, boolean editable) {
        super (editable);
		m_SAInfo = saFacade.getStorageArrayInfo();
		setLayout(new GridBagLayout());

		setOpaque(false);
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;

		// Construct the instruction label
		String description = Resource.getString("HOST_MAPPING_SELECT_HOST_DESCRIPTION");
		JLabel textArea = new JLabel(description);

		c.gridx = 0; c.gridy = 0;
		c.weightx = 0;
        c.weighty = 0;
        c.weightx = 1;
        c.insets = new Insets(0,0,0,0);
		add(textArea, c);

		JLabel treeLabel = new JLabel( Resource.getString( "HOST_MAPPING_SELECT_HOST_TREE_LABEL" ) );
		treeLabel.setDisplayedMnemonic( Resource.getChar(
				"HOST_MAPPING_SELECT_HOST_TREE_LABEL_MNEMONIC" ) );		
		// Construction the tree which displays the host groups and hosts
		m_MappingViewPanel = new MappingViewPanel( saFacade, treeLabel, this, null , null );
		treeLabel.setLabelFor( m_MappingViewPanel );
		
        c.gridx = 0; c.gridy = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(12,0,0,0);
		add(m_MappingViewPanel, c);

		JLabel createGroupLabel = new JLabel(Resource.getString("HOST_MAPPING_SELECT_HOST_CREATE_GROUP"));
		c.gridx = 0; c.gridy = 2;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(12,0,0,0);
		add(createGroupLabel, c);
        
		setFocusedComponent( m_MappingViewPanel );
	}

	/**
	 * Update the model with the data off of the Panel.
	 */
	public boolean updateModel(boolean checkOnly) {
		boolean success = false;
		if(m_SelectedNode != null) {
			// node types 2 and 1 are the selectable host and host group nodes
			if(m_SelectedNode.getType() == 2 || m_SelectedNode.getType() == 1) {
				getModel().put(HostMappingWizard.HOST_MAPPING_CLIENT_INFO, m_SelectedNode.getInfoObject());
				success = true;
			}
		}
		getModel().put(HostMappingWizard.HOST_MAPPING_HOST_TREE_SELECTED_ROW, new Integer(m_SelectedRow));	
		return (checkOnly ? success : true);
	}

	/**
	 * Ensures that the data on the panel is valid and the user can proceed.
	 */
	public boolean isDataValid() {
	    int definedPartitionCount = m_SAInfo.getDefinedPartitionCount();
	    int maxPartitionCount = m_SAInfo.getFeatureParameters().getMaxPartitionCount();
		if(m_SelectedNode != null)
			if((m_SelectedNode.getType() == 2 ||  m_SelectedNode.getType() == 1) &&
			   (definedPartitionCount < maxPartitionCount || m_SelectedNode.isPartitionNode()) )
				return true;
		return false;
	}
	/**
	 * Restore the tree selection from the row stored in the model.
	 */
	public void refresh() {
		if(getModel().get(HostMappingWizard.HOST_MAPPING_HOST_TREE_SELECTED_ROW) != null)
			m_MappingViewPanel.setSelectedRow(((Integer)getModel().get(HostMappingWizard.HOST_MAPPING_HOST_TREE_SELECTED_ROW)).intValue());
		else
			m_MappingViewPanel.setSelectedRow(-1);
	}
    /**
     * This method is responsible for updating the validity of the
     * panel when the tree changes.
     */
    public void valueChanged( TreeSelectionEvent tse )
    {
    	m_SelectedNode = m_MappingViewPanel.getSelectedObject();
    	if(m_MappingViewPanel.getSelectedRows() != null && m_MappingViewPanel.getSelectedRows().length == 1)
    		 m_SelectedRow = m_MappingViewPanel.getSelectedRows()[0];
    	else
    		m_SelectedRow = -1;
    	fireValidityChanged( isDataValid() );
    }
}
