/*
 * Sets up one wizard step in which the user picks a volume from the storage array's logical view
 * tree. The step is valid only while a volume node is selected. Tree selection changes update the
 * selected node and report whether the step is now valid. updateModel() writes the node's user
 * object under "SELECTED_VOLUME". refresh() rebuilds the tree from the model's array info and
 * restores that selection. Other steps, such as the snapshot path panel, read the same key.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1030api12.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1030api12.sam.logicalviewtree.VolumeNode;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class SelectVolumeContentPanel extends ModelContentPanel implements TreeSelectionListener
{
    private static final int MINIMUM_LOGICAL_VIEW_PANEL_WIDTH = 400;
    /**
     * Shared model key. Other panels read it as the literal "SELECTED_VOLUME", so the value must
     * not change.
     */
    public static final String SELECTED_VOLUME = "SELECTED_VOLUME";
    private LogicalViewPanel m_LogicalViewPanel;
    private AbstractLogicalViewTreeNode m_SelectedNode;

    public SelectVolumeContentPanel(StorageArrayFacade storageArrayFacade, boolean validateOnUpdateModel)
    {
        // By default the tree also shows free-capacity nodes.
        this(storageArrayFacade, validateOnUpdateModel, true);
    }

    public SelectVolumeContentPanel(StorageArrayFacade storageArrayFacade, boolean validateOnUpdateModel,
                                    boolean showLogicalViewFreeCapacityNodes)
    {
        super(validateOnUpdateModel);

        GridBagConstraints gbc = new GridBagConstraints();

        JLabel jLabel = new JLabel(Resource.getString("SELECT_VOLUME_LABEL"));

        jLabel.setDisplayedMnemonic(Resource.getChar("SELECT_VOLUME_LABEL_MNEMONIC"));
        setLayout(new GridBagLayout());
        setOpaque(false);
        jLabel.setOpaque(false);

        // put free capacity nodes in logical view?
        if (showLogicalViewFreeCapacityNodes)
        {
            m_LogicalViewPanel = new LogicalViewPanel(storageArrayFacade, this, null, null, jLabel, true, false);
        }
        else
        {
            m_LogicalViewPanel = LogicalViewPanel.createLogicalViewPanelNoFreeCapacity(
                                 storageArrayFacade, this, null, null, jLabel, false);

        }
        jLabel.setLabelFor(m_LogicalViewPanel);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        // Only the width gets a floor of 400. The tree's own minimum height is kept.
        m_LogicalViewPanel.setMinimumSize(new Dimension(MINIMUM_LOGICAL_VIEW_PANEL_WIDTH,
                                                        m_LogicalViewPanel.getMinimumSize().height));
        add(m_LogicalViewPanel, gbc);
        setFocusedComponent(m_LogicalViewPanel);
    }

    public boolean isDataValid()
    {
        // Free-capacity or group nodes can be selected, but only a volume node lets the wizard
        // move on. A null selection is invalid.
        return (m_SelectedNode instanceof VolumeNode);
    }

    public void valueChanged(TreeSelectionEvent e)
    {
        m_SelectedNode = m_LogicalViewPanel.getSelectedObject();
        fireValidityChanged(isDataValid());
    }

    public boolean updateModel(boolean validate)
    {
        // Stores the user object of whatever node is selected, even one that isn't a volume, or
        // null when nothing is selected. refresh() casts the value back to VolumeInfo.
        getModel().put(SELECTED_VOLUME, m_SelectedNode != null ? m_SelectedNode.getUserObject() : null);
        return true;
    }

    public void refresh()
    {
        VolumeInfo uncheckedSelectedVolumeInfo = (VolumeInfo) getModel().get(SELECTED_VOLUME);
        // Clears nodes that are no longer active before the tree is rebuilt from the array info
        // that follows.
        m_LogicalViewPanel.setClearAllInactiveNodes(true);
        m_LogicalViewPanel.notify((StorageArrayInfo) getModel().get("storage array info"));
        if(uncheckedSelectedVolumeInfo != null)
        {
            // Reselects a volume chosen earlier, so going back to this step keeps the user's
            // choice.
            m_LogicalViewPanel.selectVolume(uncheckedSelectedVolumeInfo.getVolumeRef());
        }
        else
        {
            // Row -1 means no selection, so a first visit starts with nothing chosen and the step
            // invalid.
            m_LogicalViewPanel.setSelectedRow(-1);
        }
    }

}
