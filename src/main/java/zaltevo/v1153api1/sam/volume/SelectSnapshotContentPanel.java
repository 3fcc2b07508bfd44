/*
 * Sets up one wizard step in which the user picks a snapshot volume from a tree that holds only
 * snapshot nodes. The tree starts fully expanded with its first leaf selected. Each tree selection
 * becomes m_SelectedNode, and the step is valid only while that node is a snapshot. updateModel()
 * writes its user object under SELECTED_SNAPSHOT, the key the disable-complete panel reads.
 * Callers can place introduction text above the tree and a bottom panel below it.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1153api1.sam.logicalviewtree.SnapshotNode;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.shared.wizard.PanelChangeListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class SelectSnapshotContentPanel extends ModelContentPanel
        implements TreeSelectionListener,
        UserInterfaceConstants
{
    private AbstractLogicalViewTreeNode m_SelectedNode;
    /**
     * Shared model key for the chosen snapshot. SnapshotDisableCompleteContentPanel reads it.
     */
    static final String SELECTED_SNAPSHOT = "Selected Snapshot";
    /**
     * Used as the tree's maximum width. Its maximum height is left unchanged.
     */
    private static final int MAX_LOGICAL_VIEW_WIDTH = 400;

    public SelectSnapshotContentPanel(Map model, StorageArrayFacade storageArrayFacade,
                                      boolean validateOnUpdateModel, boolean showLogicalViewFreeCapacityNodes)
    {
        super(model, validateOnUpdateModel);
        GridBagConstraints gbc;

        setLayout(new GridBagLayout());
        setOpaque(false);
        JLabel label = new JLabel(Resource.getString("SELECT_SNAPSHOT_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("SELECT_SNAPSHOT_LABEL_MNEMONIC"));

        LogicalViewPanel logicalViewPanel =
                LogicalViewPanel.createWithSnapshotNodesOnly(storageArrayFacade, this, null, null,
                        label, false, showLogicalViewFreeCapacityNodes);
        logicalViewPanel.expandAll();
        // Starts the user on a leaf so a snapshot can be chosen without any clicks.
        logicalViewPanel.selectFirstLeafNode();
        logicalViewPanel.setMaximumSize(new Dimension(MAX_LOGICAL_VIEW_WIDTH, logicalViewPanel.getMaximumSize().height));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weighty = 1.0;  // this causes all the extra vertical space to be given to the logical view tree
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        // REMAINDER together with RELATIVE coordinates puts each component added this way on its
        // own full-width row, in the order it sits in the container.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(logicalViewPanel, gbc);
        setFocusedComponent(logicalViewPanel);
    }

    /**
     * When validity is not checked on update, a newly added listener is told the current validity
     * at once instead of waiting for the next selection change.
     */
    public void addPanelChangeListener(PanelChangeListener l)
    {
        super.addPanelChangeListener(l);

        if(!isValidateOnUpdateModel())
            fireValidityChanged(isDataValid());
    }

    public boolean isDataValid()
    {
        // A null or non-snapshot selection is invalid.
        return (m_SelectedNode instanceof SnapshotNode);
    }

    public boolean updateModel(boolean validate)
    {
        // Stores null when nothing was ever selected, so readers of SELECTED_SNAPSHOT must handle
        // a missing value.
        getModel().put(SELECTED_SNAPSHOT, m_SelectedNode != null ? m_SelectedNode.getUserObject() : null);
        return true;
    }

    public void valueChanged(TreeSelectionEvent e)
    {
        // Takes the last node of the selection path as the chosen node, whether or not it is a
        // snapshot. isDataValid() then decides.
        m_SelectedNode = (AbstractLogicalViewTreeNode) e.getPath().getLastPathComponent();
        fireValidityChanged(isDataValid());
    }

     /**
      * Adds the panel after all existing components, so it sits below the tree with 12 of space
      * above it.
      */
     void setBottomPanel(JPanel pnBottomPanel)
     {
         GridBagConstraints gbc = new GridBagConstraints();

         gbc.fill = GridBagConstraints.HORIZONTAL;
         gbc.insets = new Insets(12, 0, 0, 0);  // blank line between this panel and the one above it.
         gbc.weightx = 1.0;
         gbc.anchor = GridBagConstraints.NORTHWEST;
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbc.gridx = GridBagConstraints.RELATIVE;
         gbc.gridy = GridBagConstraints.RELATIVE;
         add(pnBottomPanel, gbc);
     }

    void setIntroductionText(String text)
    {
        JTextArea jt = new TextAreaNoFocus(text, 0, 60);
        GridBagConstraints gbc = new GridBagConstraints();

        jt.setOpaque(false);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 12, 0); // blank line between this panel and the next one down.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        // Index 0 puts the text first in the container's order, so it is laid out above the tree
        // even when added after it.
        add(jt, gbc, 0);
    }
}
