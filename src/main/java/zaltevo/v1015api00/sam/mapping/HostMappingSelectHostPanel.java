package zaltevo.v1015api00.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Display panel to the user for selecting host(s) contained in a logical tree of hosts for mapping
 * storage.
 */
public class HostMappingSelectHostPanel extends ModelContentPanel implements UserInterfaceConstants, TreeSelectionListener {

    /** Mapping view panel selector for this panel. */
    private MappingViewPanel m_MappingViewPanel;
    /** Storage array details for which this panel is associated. */
    private StorageArrayInfo m_SAInfo;
    /** Current node selected in the tree. */
    private MappingTreeNode m_SelectedNode = null;
    /**
     * Current selected row for the tree. Initialized to -1 to signal that no row is selected.
     */
    private int m_SelectedRow = -1;

    /**
     * Creates an instance of the host mapping select host panel.
     * 
     * @param currentFacade storage array facade containing an up-to-date model of the storage array
     *            information.
     * @param isAdvanced display flag passed to the superclass.
     */
    public HostMappingSelectHostPanel(StorageArrayFacade currentFacade, boolean isAdvanced) {

        super(isAdvanced);
        m_SAInfo = currentFacade.getStorageArrayInfo();

        setLayout(new GridBagLayout());
        setOpaque(false);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        String topText = Resource.getString("HOST_MAPPING_SELECT_HOST_DESCRIPTION");
        JLabel topLabel = new JLabel(topText);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.weightx = 1.0;
        constraints.insets = new Insets(0, 0, 0, 0);
        add(topLabel, constraints);

        JLabel treeLabel = new JLabel(Resource.getString("HOST_MAPPING_SELECT_HOST_TREE_LABEL"));
        treeLabel.setDisplayedMnemonic(Resource.getChar("HOST_MAPPING_SELECT_HOST_TREE_LABEL_MNEMONIC"));
        m_MappingViewPanel = new MappingViewPanel(currentFacade, treeLabel, this, null, null);
        treeLabel.setLabelFor(m_MappingViewPanel);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(12, 0, 0, 0);
        add(m_MappingViewPanel, constraints);

        String bottomText = Resource.getString("HOST_MAPPING_SELECT_HOST_CREATE_GROUP");
        JLabel bottomLabel = new JLabel(bottomText);
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(12, 0, 0, 0);  
        add(bottomLabel, constraints);
        
        setFocusedComponent(m_MappingViewPanel);

    }// HostMappingSelectHostPanel( ... )

    /*
     * (non-Javadoc)
     * @see zaltevo.v1015api00.shared.wizard.ModelContentPanel#updateModel(boolean)
     */
    public boolean updateModel(boolean isForward) {

        boolean isComplete = false;

        if (null != m_SelectedNode) {
            // Node types 2 and 1 are the host and host group nodes
            if (m_SelectedNode.getType() == 2 || m_SelectedNode.getType() == 1) {

                // Set the model to contain host info selected for this dialog
                getModel().put(HostMappingWizard.HOST_MAPPING_CLIENT_INFO, m_SelectedNode.getInfoObject());
                isComplete = true;

            }
        }

        // Save the row selected in the host tree so that it can be selected again on refresh
        getModel().put(HostMappingWizard.HOST_MAPPING_HOST_TREE_SELECTED_ROW, new Integer(m_SelectedRow));

        return isForward ? isComplete : true;
    }// updateModel

    /*
     * (non-Javadoc)
     * @see zaltevo.v1015api00.shared.wizard.ModelContentPanel#isDataValid()
     */
    public boolean isDataValid() {
        int defCount = m_SAInfo.getDefinedPartitionCount();
        int maxCount = m_SAInfo.getFeatureParameters().getMaxPartitionCount();
        if (m_SelectedNode != null) {
            if (m_SelectedNode.getType() == 2 || m_SelectedNode.getType() == 1) {
                if (defCount < maxCount || m_SelectedNode.isPartitionNode())
                    return true;
            }
        }
        return false;
    }// isDataValid

    /*
     * (non-Javadoc)
     * @see zaltevo.v1015api00.shared.wizard.ModelContentPanel#refresh()
     */
    public void refresh() {

        if (getModel().get(HostMappingWizard.HOST_MAPPING_HOST_TREE_SELECTED_ROW) != null) {

            // Set the selected row
            Integer selectedRow = (Integer)getModel().get(HostMappingWizard.HOST_MAPPING_HOST_TREE_SELECTED_ROW);
            m_MappingViewPanel.setSelectedRow(selectedRow.intValue());

        } else {

            // Clear the selected row.
            m_MappingViewPanel.setSelectedRow(-1);
        }

    }// refresh()

    /*
     * (non-Javadoc)
     * @see
     * javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
     */
    public void valueChanged(TreeSelectionEvent e_) {
        m_SelectedNode = m_MappingViewPanel.getSelectedObject();
        
        // if a row is selected get it's index
        if ( m_MappingViewPanel.getSelectedRows() != null &&
        	m_MappingViewPanel.getSelectedRows().length == 1 ) {
        	// get the selected row
        	m_SelectedRow = m_MappingViewPanel.getSelectedRows()[0]; 
        } else { 
        	m_SelectedRow = -1;
        }

        fireValidityChanged(isDataValid());

    }// valueChanged

}// HostMappingSelectHostPanel
