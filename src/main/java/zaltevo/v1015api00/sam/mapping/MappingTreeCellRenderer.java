package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.SamResource;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.DoubleIcons;
import zaltevo.v1015api00.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

/** This class provides the rendering capabilities for the mapping tree */
public class MappingTreeCellRenderer
  extends JPanel
  implements TreeCellRenderer
{
  /** This is the default constructor that will create a cell renderer for
      the mapping tree.
      @param facade the storage array facade used to obtain the storage
      array information.
  */
  public MappingTreeCellRenderer(StorageArrayFacade facade)
  {
    super();
    m_Facade = facade;
    setSize(10,10);
    setBackground(UIManager.getColor("window"));
    setLayout(new BorderLayout(3,0));

    // Create the label that will be drawn at the left (WEST) side of 
    // the panel.
    m_WestLabel = new WorkaroundJLabel();
    add("West", m_WestLabel);

    // Create the label that will be drawn in the CENTER of the panel.
    m_CenterLabel =  new WorkaroundJLabel();
    add("Center", m_CenterLabel);

  }

  static final Icon m_PartitionIcon =
    Resource.getIcon(MappingTreeCellRenderer.class, "ICON_PARTITION");

  static final Icon m_RootNodeIcon =
    SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");

  static final Icon m_FWReadyIcon =
    SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FW_READY");
  
  static final Icon m_HostNodeIcon =
    Resource.getIcon(MappingTreeCellRenderer.class, "ICON_HOST_NODE");
    
  static final Icon m_ClusterNodeIcon =
    Resource.getIcon(MappingTreeCellRenderer.class, "ICON_CLUSTER_NODE");

  static final Icon m_HostPortNodeIcon = 
    Resource.getIcon(MappingTreeCellRenderer.class, "ICON_HOST_PORT_NODE");

  static final Icon m_DefaultClusterNodeIcon = 
    Resource.getIcon(MappingTreeCellRenderer.class, "ICON_DEFAULT_CLUSTER_NODE");

  static final Icon m_UndefinedMappingsIcon = 
    Resource.getIcon(MappingTreeCellRenderer.class, "ICON_UNDEFINED_MAPPINGS_NODE");

  static final Icon m_MappableVolumeIcon = 
    Resource.getIcon(MappingTreeCellRenderer.class, "ICON_MAPPABLE_VOLUME_NODE");

  static final Icon m_ISCSIInitiatorNodeIcon = 
    Resource.getIcon(MappingTreeCellRenderer.class, "ICON_ISCSI_INITIATOR_NODE");

  static final Icon m_DisabledPartitionIcon =
    m_PartitionIcon != null
    ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_PartitionIcon).getImage()))
    : null;

  static final Icon m_DisabledRootNodeIcon =
    m_RootNodeIcon != null
    ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_RootNodeIcon).getImage()))
    : null;
  
  static final Icon m_DisabledFWReadyIcon =
    m_FWReadyIcon != null
    ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_FWReadyIcon).getImage()))
    : null;

  static final Icon m_DisabledHostNodeIcon =
    m_HostNodeIcon != null
    ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_HostNodeIcon).getImage()))
    : null;

  static final Icon m_DisabledHostPortNodeIcon =
    m_HostPortNodeIcon != null
    ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_HostPortNodeIcon).getImage()))
    : null;
    
  static final Icon m_DisabledClusterNodeIcon =
    m_ClusterNodeIcon != null
    ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_ClusterNodeIcon).getImage()))
    : null;

  static final Icon m_DisabledDefaultClusterNodeIcon =
    m_DefaultClusterNodeIcon != null
    ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_DefaultClusterNodeIcon).getImage()))
    : null;

  static final Icon m_DisabledUndefinedMappingsIcon =
    m_UndefinedMappingsIcon != null
    ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_UndefinedMappingsIcon).getImage()))
    : null;

  static final Icon m_DisabledMappableVolumeIcon =
    m_MappableVolumeIcon != null
    ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_MappableVolumeIcon).getImage()))
    : null;

  static final Icon m_DisabledISCSIInitiatorNodeIcon =
    m_ISCSIInitiatorNodeIcon != null
    ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_ISCSIInitiatorNodeIcon).getImage()))
    : null;

  /** Focus border. */
  private Border m_FocusBorder = BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));
  
  /** If <code>true</code> the cell is rendered as selected. */
  boolean m_Selected;

  /** This is used to store the current tree so if the enable/disabled status
      of the tree changes, the icons can be changed appropriately.
  */
  JTree m_Tree = null;

  /** Tis is the label drawn at the west (left) side of the panel. */
  JLabel m_WestLabel;

  /** This is the label drawn at the center of the panel. */
  JLabel m_CenterLabel;
  
  /** This is the hold the storage array information. */
  StorageArrayFacade m_Facade = null;

  /** Configures and returns the component used to render a tree cell.
      @param tree The tree that the cell will be painted in.
      @param value The current cell data.
      @param selected <code>true</code> if the cell is to be rendered with the
      selection highlighted; otherwise, <code>false</code>.
      @param expanded If <code>true</code>, the node is currently expanded.
      @param leaf If <code>true</code>, the cell contains a node and the node is a
      leaf.
      @param hasFocus If <code>true</code>, the cell currently has the focus.
      @return This panel.
  */
  public Component getTreeCellRendererComponent(JTree tree, Object value, 
                                                boolean selected, 
                                                boolean expanded, boolean leaf,
                                                int row, boolean hasFocus)
  {

    // Store the tree in the m_Tree field.
    m_Tree = tree;

    m_Selected = selected;

    m_WestLabel.setFont(tree.getFont());

    // Set the font types on the center label to match the tree.
    m_CenterLabel.setFont(tree.getFont());
    
    // Set the text of the center label from the node.
    m_CenterLabel.setText(value.toString());
    m_CenterLabel.setIcon(null);

    if (hasFocus) {
      setBorder(m_FocusBorder);
    }
    else {
      setBorder(null);
    }

    if (!m_Selected) {
      setBackground(tree.getBackground());
      m_CenterLabel.setForeground(UIManager.getColor("textText"));
      m_WestLabel.setForeground(UIManager.getColor("textText"));
    }
    else {
      setBackground(UIManager.getColor("textHighlight"));
      m_CenterLabel.setForeground(UIManager.getColor("textHighlightText"));
      m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));
    }

    // Set the icons 
    if (value instanceof MappingTreeNode) {
      MappingTreeNode node = (MappingTreeNode)value;

      // Draw the icons for the mappings tree.
      switch (node.getType()) {
        case MappingTreeNode.NODE_ROOT:
          // Choose the storage array icon from the storage array status.
          Icon icon;
          if (m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention())
          {
            icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
          }
          else if (m_Facade.getStorageArrayInfo().getSaData().getFixing())
          {
            icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FIXING");
          }
          else
          {
            icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
          }
          // If there is a staged firmware image, then meld the fw ready icon
          // with the storage array icon.
          if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
          {
            icon = new DoubleIcons(icon, m_FWReadyIcon, 0);
          }

          if (!m_Tree.isEnabled())
          {
            if (icon instanceof DoubleIcons) {
              ((DoubleIcons)icon).disableIcons();
            }
            else if (icon != null) {
              icon = new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)icon).getImage()));
            }
          }
          m_WestLabel.setIcon(icon);
        break;
        case MappingTreeNode.NODE_HOST_GROUP:
          if (m_Tree.isEnabled()) {
            m_WestLabel.setIcon(m_ClusterNodeIcon);
          }
          else {
            m_WestLabel.setIcon(m_DisabledClusterNodeIcon);
          }
          break;
        case MappingTreeNode.NODE_HOST:
          if (m_Tree.isEnabled()) {
            m_WestLabel.setIcon(m_HostNodeIcon);
          }
          else {
            m_WestLabel.setIcon(m_DisabledHostNodeIcon);
          }
          break;
        case MappingTreeNode.NODE_HOST_PORT:
          if (m_Tree.isEnabled()) {
            m_WestLabel.setIcon(m_HostPortNodeIcon);
          }
          else {
            m_WestLabel.setIcon(m_DisabledHostPortNodeIcon);
          }
          break;
        case MappingTreeNode.NODE_DEFAULT_GROUP:
          if (m_Tree.isEnabled()) {
            m_WestLabel.setIcon(m_DefaultClusterNodeIcon);
          }
          else {
            m_WestLabel.setIcon(m_DisabledDefaultClusterNodeIcon);
          }
          break;
        case MappingTreeNode.NODE_MAPPABLE_VOLUMES:
          if (m_Tree.isEnabled()) {
            m_WestLabel.setIcon(m_UndefinedMappingsIcon);
          }
          else {
            m_WestLabel.setIcon(m_DisabledUndefinedMappingsIcon);
          }
          break;
        case MappingTreeNode.NODE_MAPPABLE_VOLUME:
        case MappingTreeNode.NODE_MAPPABLE_SNAPSHOT:
        case MappingTreeNode.NODE_MAPPABLE_ACCESS_VOLUME:
          if (m_Tree.isEnabled()) {
            m_WestLabel.setIcon(m_MappableVolumeIcon);
          }
          else {
            m_WestLabel.setIcon(m_DisabledMappableVolumeIcon);
          }
          break;
        case MappingTreeNode.NODE_ISCSI_INITIATOR:
          if (m_Tree.isEnabled()) {
            m_WestLabel.setIcon(m_ISCSIInitiatorNodeIcon);
          }
          else {
            m_WestLabel.setIcon(m_DisabledISCSIInitiatorNodeIcon);
          }
          break;
        default:
          m_WestLabel.setIcon(null);
        break;
      }

      // If you are a partition node, then add the partition icon.
      if (node.isPartitionNode())
      {
        if (m_Tree.isEnabled()) {
          m_CenterLabel.setIcon(m_PartitionIcon);
        }
        else {
          m_CenterLabel.setIcon(m_DisabledPartitionIcon);
        }
      }
    }

    // Expose the center label's accessible name and description through this panel.
    this.getAccessibleContext().setAccessibleName(m_CenterLabel.getAccessibleContext().getAccessibleName());
    this.getAccessibleContext().setAccessibleDescription(m_CenterLabel.getAccessibleContext().getAccessibleDescription());

    return this;
  }

  /** This will resolved the size of the renderer based upon the size 
      of the icons with teh text. 
      @return the preferred size of this renderer. 
  */
  public Dimension getPreferredSize()
  {
    // Get the total size for both labels.
    Dimension panelDim = super.getPreferredSize();

    // Get the size of the icon in the west panel.
    int iconWidth = 0;
    if (m_WestLabel.getIcon() != null)
      iconWidth = m_WestLabel.getPreferredSize().width;

    // Adjust the size based upon the icon sizes.
    if (panelDim != null) {
      if (m_CenterLabel.getIcon() == null)
        panelDim = new Dimension(panelDim.width + iconWidth + 30, panelDim.height);
      else 
        panelDim = new Dimension(panelDim.width + iconWidth + 3, panelDim.height);
    }

    return panelDim;
  }

}
