/*
 * Builds and lays out a single-selection tree of hosts from the storage array info, with an
 * optional caller-supplied label above it and, optionally, a partition-count summary below it. The
 * constructor builds the model and tree, stacks the label, scrolled tree and summary in grid rows
 * 0, 1 and 2, and attaches the caller's listeners. notify repopulates the same model from fresh
 * array info, falls back to selecting row 0 when the old selection has no path in the new model,
 * and rebuilds the summary panel in place. Other methods expose or change the tree's selection,
 * enabled state and label association.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.text.MessageFormat;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class MappingViewPanel extends JPanel implements UserInterfaceConstants {

  /**
   * Shows the partition summary and does not show host initiators as leaves.
   */
  public MappingViewPanel(StorageArrayFacade facade, JLabel associatedLabel,
                          TreeSelectionListener listener, MouseListener mouseListener,
                          KeyListener keyListener) {
    this(facade, associatedLabel, listener, mouseListener, keyListener, true, false);
  }

  public MappingViewPanel(StorageArrayFacade facade, JLabel associatedLabel,
                          TreeSelectionListener listener, MouseListener mouseListener,
                          KeyListener keyListener, boolean m_ShowPartitionInformation,
                          boolean showHostIntiatiorAsLeaf) {

    // The array info is read once and feeds both the tree model and the partition summary.
    StorageArrayInfo arrayInfo = facade.getStorageArrayInfo();
    this.m_ShowPartitionInformation = m_ShowPartitionInformation;

    m_HostSelectorTreeModel = new HostSelectorTreeModel(arrayInfo, showHostIntiatiorAsLeaf);
    m_HostSelectorTreeModel.populateTree(arrayInfo);
    m_HostSelectorTree = new MappingTree(m_HostSelectorTreeModel, facade);
    // With the root hidden, row 0 is the first child of the root; the focus listener and notify
    // both rely on this.
    m_HostSelectorTree.setRootVisible(false);
    m_HostSelectorTree.setCellRenderer(new MappingTreeCellRenderer(facade));
    // Single selection means getSelectedObject only ever has one path to report.
    m_HostSelectorTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    m_HostSelectorTree.setLargeModel(true);

    setLayout(new GridBagLayout());
    setOpaque(false);

    GridBagConstraints gbc;
    // A null label leaves grid row 0 empty; the tree still goes in row 1.
    if (associatedLabel != null) {
      associatedLabel.setOpaque(false);
      associatedLabel.setBorder(new EmptyBorder(0, 0, 6, 0));
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.anchor = GridBagConstraints.WEST;
      add(associatedLabel, gbc);
    }

    int minimumWidth;
    // Showing initiators as leaves gets the wider minimum, 350 pixels instead of 300.
    if (showHostIntiatiorAsLeaf) {
      minimumWidth = 350;
    } else {
      minimumWidth = 300;
    }

    JScrollPane mappingTreeScrollPane = new JScrollPane(m_HostSelectorTree);
    // Minimum height is three rows plus two pixels; a 16-pixel row height gives 16 * 3 + 2 = 50.
    mappingTreeScrollPane.setMinimumSize(new Dimension(minimumWidth,
                                                       m_HostSelectorTree.getRowHeight() * 3 + 2));
    mappingTreeScrollPane.setOpaque(false);
    mappingTreeScrollPane.getViewport().setOpaque(false);

    setOpaque(false);
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 1;
    // Full weight and BOTH fill give the scrolled tree all the spare space, while the label and
    // summary rows keep their preferred sizes.
    gbc.weightx = 1.0d;
    gbc.weighty = 1.0d;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.WEST;
    add(mappingTreeScrollPane, gbc);

    if(this.m_ShowPartitionInformation) {   
      addPartitionInformation(arrayInfo);
    }

    // Gaining focus with nothing selected selects the first visible row; getSelectionRows can
    // return null as well as an empty array, so both are checked.
    m_HostSelectorTree.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          if ((m_HostSelectorTree.getSelectionRows() == null) ||
              (m_HostSelectorTree.getSelectionRows().length == 0)) {
            m_HostSelectorTree.setSelectionPath(m_HostSelectorTree.getPathForRow(0));
          }
        } });

    // The caller's listeners are added last, so nothing done while building the tree reaches them.
    m_HostSelectorTree.addTreeSelectionListener(listener);
    m_HostSelectorTree.addMouseListener(mouseListener);
    m_HostSelectorTree.addKeyListener(keyListener);
  }

  /**
   * The selection is read before repopulating, so it can be looked up in the new model afterwards.
   */
  public void notify(StorageArrayInfo arrayInfo) {

    MappingTreeNode selectedObject = getSelectedObject();
    m_HostSelectorTreeModel.populateTree(arrayInfo);

    // If the model reports no path for the old node, row 0 is selected; otherwise the selection is
    // left as the tree holds it.
    if (m_HostSelectorTreeModel.getPathToRoot(selectedObject) == null) {
      m_HostSelectorTree.setSelectionRow(0);
    }

    // Calling this again swaps out the earlier summary panel.
    if(m_ShowPartitionInformation) {
      addPartitionInformation(arrayInfo);
    }
  }

  /**
   * Takes the last component of the single selected path, or returns null when nothing is
   * selected.
   */
  public MappingTreeNode getSelectedObject() {
    TreePath selectedPath = m_HostSelectorTree.getSelectionPath();
    MappingTreeNode selectedObject = null;

    if (selectedPath != null) {
      selectedObject = (MappingTreeNode)selectedPath.getLastPathComponent();
    }

    return selectedObject;
  }

  public void requestFocus() {
    m_HostSelectorTree.requestFocus();
  }

  /**
   * Returns whatever the tree returns, which can be null when nothing is selected.
   */
  public int[] getSelectedRows() {
    return m_HostSelectorTree.getSelectionRows();
  }

  /**
   * Disabling a Swing container does not disable its children, so the tree is disabled explicitly.
   */
  public void setEnabled(boolean enabled) {
    m_HostSelectorTree.setEnabled(enabled);
    super.setEnabled(enabled);
  }

  public void setSelectedRow(int row) {
    m_HostSelectorTree.setSelectionRow(row);
  }

  /**
   * Points the given label at the tree, so the label's mnemonic and accessible name apply to the
   * tree.
   */
  public void setLabelOf(JLabel label) {
    label.setLabelFor(m_HostSelectorTree);
  }
  
  /**
   * Builds a fresh panel with the partition icon and a formatted text line, plus a warning row
   * when the defined count has reached the maximum. With a maximum of 64, a count of 64 shows the
   * warning and a count of 63 does not.
   */
  private void addPartitionInformation(StorageArrayInfo arrayInfo) {
    
    ImageIcon partitionIcon = Resource.getIcon(this.getClass(), "ICON_PARTITION");
    ImageIcon warningIcon = Resource.getIcon(this.getClass(), "WARNING_ICON");
    
    Integer currentNumberOfPartitions = 
      new Integer(arrayInfo.getDefinedPartitionCount());
    Integer maximumPartitions =
      new Integer(arrayInfo.getFeatureParameters().getMaxPartitionCount());
    
    // Argument {0} in the message is the maximum and {1} is the current count.
    Object[] arguments = {
      maximumPartitions,
      currentNumberOfPartitions
    };
    
    boolean hasExceededMax = 
      currentNumberOfPartitions.intValue() >= maximumPartitions.intValue();
    
    // One constraints object is reused for every add, so each field is reset before each add; the
    // layout copies the values when a component is added.
    GridBagConstraints gbc = new GridBagConstraints();
    
    JPanel informationPanel = new javax.swing.JPanel(new GridBagLayout());
    informationPanel.setOpaque(false);
    
    // Add partition icon
    JLabel partitionIconLabel = new JLabel(partitionIcon);
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 0d;
    gbc.weighty = 0d;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 0, 0, 6);
    informationPanel.add(partitionIconLabel, gbc);
    
    // Add allow text
    JLabel allowLabel = new JLabel(MessageFormat.format(Resource
        .getString("MAPPING_VIEW_SP_ALLOW"), arguments));
    allowLabel.setOpaque(false);
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.weightx = 1d;
    gbc.weighty = 0d;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(0, 0, 0, 0);
    informationPanel.add(allowLabel, gbc); 
    
    if (hasExceededMax) {
      // Add warning
      JLabel warningIconLabel = new JLabel(warningIcon);
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.weightx = 0d;
      gbc.weighty = 0d;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(12, 0, 0, 6);
      informationPanel.add(warningIconLabel, gbc);
      
      // Add warning message
      JLabel warningLabel = new JLabel(Resource
          .getString("MAPPING_VIEW_PARTITION_WARNING"));
      warningLabel.setOpaque(false);
      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.weightx = 0d;
      gbc.weighty = 0d;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(12, 0, 0, 0);
      informationPanel.add(warningLabel, gbc);
    }
    
    // Fixing the minimum at the preferred size stops the grid layout from shrinking the summary
    // below its content when space is short.
    informationPanel.setMinimumSize(informationPanel.getPreferredSize());
    
    // Add panel to tree panel
    gbc.gridx = 0;
    // Row 2 puts the summary under the tree; zero weights keep it at its own size.
    gbc.gridy = 2;
    gbc.weightx = 0d;
    gbc.weighty = 0d;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(12, 0, 0, 0);
    // Replace the panel added by an earlier call
    if (m_InformationPanel != null) {
      remove(m_InformationPanel);
    }
    m_InformationPanel = informationPanel;
    add(informationPanel, gbc);
  }

  private static final int TREE_MINIMUM_WIDTH_NO_CHILDREN = 300;
  private static final int TREE_MINIMUM_WIDTH_CHILDREN = 350;

  private static final int MINIMUM_ROW_COUNT = 3;
  private static final int ROW_HEIGHT_PADDING = 2;

  /**
   * Owned by this panel; the constructor builds it and later calls only change its selection,
   * state and listeners.
   */
  private JTree m_HostSelectorTree;
  private HostSelectorTreeModel m_HostSelectorTreeModel;
  private boolean m_ShowPartitionInformation;
  /**
   * Holds the summary currently added, so the next rebuild can remove it; it stays null while
   * partition information is off.
   */
  private JPanel m_InformationPanel;
}
