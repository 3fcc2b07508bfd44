/*
 * Renders each row of the mapping JTree with one panel that is reused for every cell: a west label
 * shows the icon for the node type, and a center label shows the node text plus an optional
 * partition icon. The constructor reads the host port types from the array facade and builds their
 * translated tooltip strings once. Each call to getTreeCellRendererComponent overwrites the
 * panel's colors, border, icons and tooltip, and it asks the facade for the array's current status
 * when it draws the root. getPreferredSize then widens the size the layout computes so the icons
 * fit. The panel is shared, so what it shows holds only until the next render call.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.shared.DoubleIcons;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.UserAssignedLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

/*****************************************************************************
 * This class is the tree cell render for the MappingTree
 */
public class MappingTreeCellRenderer extends JPanel implements TreeCellRenderer
{

    // The icons used for the tree membership. Root is optimal by default
    //
    final Icon m_PartitionIcon = SamResource.getGlobalIcon("STOR_PART_LICENSE_ENABLED_ICON");
    final Icon m_RootNodeIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
    final Icon m_FWReadyIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FW_READY");
    final Icon m_HostNodeIcon = Resource.getIcon(getClass(), "ICON_HOST_NODE");
    final Icon m_HostPortNodeIcon = Resource.getIcon(getClass(), "ICON_HOST_PORT_NODE");
    final Icon m_ClusterNodeIcon = Resource.getIcon(getClass(), "ICON_CLUSTER_NODE");
    final Icon m_DefaultClusterNodeIcon = Resource.getIcon(getClass(), "ICON_DEFAULT_CLUSTER_NODE");
    final Icon m_UndefinedMappingsIcon = Resource.getIcon(getClass(), "ICON_UNDEFINED_MAPPINGS_NODE");
    final Icon m_MappableVolumeIcon = Resource.getIcon(getClass(), "ICON_MAPPABLE_VOLUME_NODE");
    
    // Border to put around the tree cell
    private Border m_FocusBorder = BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));

    /**
     * Selection flag from the most recent render call; it picks the highlight or the normal
     * colors.
     */
    boolean m_Selected;
    JTree m_Tree = null;
    JLabel m_WestLabel;
    JLabel m_CenterLabel;
    /**
     * Tooltip texts for the host port types, in the facade's order, so a port's host port type
     * index selects its entry directly.
     */
    String[] m_PortTypes;
    StorageArrayFacade m_Facade = null;
    
    /*************************************************************************
    * The constructor sets up the labels and builds the host port type tooltips
    */
    public MappingTreeCellRenderer(StorageArrayFacade inFacade )
    {
        setSize(10,10);
        setBackground(UIManager.getColor("window"));
        // The 3-pixel horizontal gap separates the icon label in WEST from the text label in
        // CENTER.
        setLayout(new BorderLayout(3,0));
        
        m_WestLabel = new WorkaroundJLabel(); // Don't derive-override insets methid.
        add(BorderLayout.WEST, m_WestLabel);
        
        m_CenterLabel = new WorkaroundJLabel();
        add(BorderLayout.CENTER, m_CenterLabel);

        // One tooltip string is built per host port type, and m_PortTypes[i] matches type index i;
        // if the array reports 3 types, index 2 gets the third translated label.
        UserAssignedLabel[] udLabels = inFacade.getStorageArrayInfo().getHostPortType();
        m_PortTypes = new String[udLabels.length];
        // A single argument array is reused on every pass; MessageFormat puts the translated label
        // into the {0} slot of the TREE_CELL_PORT_TYPE pattern.
        Object[] args = new Object[1];
        
        for (int i=0; i<udLabels.length; i++)
        {
            args[0] = HostTypeLabelTranslator.getTranslatedLabel(udLabels[i].getValue());
            m_PortTypes[i] = MessageFormat.format(Resource.getString("TREE_CELL_PORT_TYPE"), args);
        }

        // The facade is kept so that rendering can query the live array status and the restricted
        // host port check.
        m_Facade = inFacade;
    }

    /*************************************************************************
    * This method returns the component reference according to the tree cell being renderered
    */
    public Component getTreeCellRendererComponent(
                        JTree tree,
                        Object value,
                        boolean selected,
                        boolean expanded,
                        boolean leaf,
                        int row,
                        boolean hasFocus)
    {
        StringBuffer tipBuffer = new StringBuffer();
        
        // The shared panel holds the tree and selection state of whichever cell was rendered last.
        m_Tree = tree;
        m_Selected = selected;
        
        m_WestLabel.setFont(tree.getFont());
        m_CenterLabel.setFont(tree.getFont());
                
        m_CenterLabel.setText(value.toString());
        // The center icon is cleared on every call because the panel is reused; the partition icon
        // is added back further down, and only for partition nodes.
        m_CenterLabel.setIcon(null);
        
        // Only the cell that has focus gets the line border in the look-and-feel's selection
        // border color.
        if (hasFocus)
        {
            setBorder(m_FocusBorder);
        }
        else
        {
            setBorder(null);
        }

        // Panel and label colors swap between the tree's normal colors and the highlight colors,
        // so selected rows stand out.
        if (!m_Selected)
        {
            setBackground(tree.getBackground());
            m_CenterLabel.setForeground(UIManager.getColor("textText"));
            m_WestLabel.setForeground(UIManager.getColor("textText"));
        }
        else
        {
            setBackground(UIManager.getColor("textHighlight"));
            m_CenterLabel.setForeground(UIManager.getColor("textHighlightText"));
            m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));
        }
       
        // Set the icon and tooltip according to the node type.
        //
        if (value instanceof MappingTreeNode) 
        {
            MappingTreeNode node = (MappingTreeNode) value;

            switch (node.getType())
            {
                case MappingTreeNode.NODE_ROOT :
                {
                    // choose the root icon by the array status
                    //
                    Icon rootIcon;
                    // Status order for the root: needs-attention comes before fixing, and fixing
                    // comes before optimal. The tooltip starts with the text that matches the icon
                    // chosen.
                    if(m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention())
                    {
                        rootIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
                        tipBuffer.append(SamResource.getString("NEEDS_ATTENTION_TOOLTIP"));
                    } 
                    else 
                    {
                        if(m_Facade.getStorageArrayInfo().getSaData().getFixing()) 
                        { 
                            rootIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FIXING");
                            tipBuffer.append(SamResource.getString("FIXING_TOOLTIP"));
                        } 
                        else 
                        {
                            rootIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
                            tipBuffer.append(SamResource.getString("OPTIMAL"));
                        }
                    }
                    
                    // When the staged firmware area is valid, the status icon is wrapped together
                    // with the firmware-ready icon, and the tooltip gets a suffix; for example,
                    // the optimal text followed by the firmware-ready text.
                    if(m_Facade.getStorageArrayInfo().isStagedAreaValid())
                    {
                        rootIcon = new DoubleIcons(rootIcon, m_FWReadyIcon, 0);
                        tipBuffer.append(SamResource.getString("AND_FIRMWARE_READY"));
                    }
                                        
                    m_WestLabel.setIcon(rootIcon);
                    setToolTipText(tipBuffer.toString());
                    break;
                }

                case MappingTreeNode.NODE_HOST_GROUP :
                {
                    m_WestLabel.setIcon(m_ClusterNodeIcon);
                    setToolTipText(null);
                    break;
                }

                case MappingTreeNode.NODE_HOST :
                {
                    m_WestLabel.setIcon(m_HostNodeIcon);
                    setToolTipText(null);
                    break;
                }

                case MappingTreeNode.NODE_HOST_PORT :
                {
                    m_WestLabel.setIcon(m_HostPortNodeIcon);
                    
                    // The info object of a host port node is expected to be a HostPortInfo,
                    // because it is cast without a check.
                    HostPortInfo hpInfo = (HostPortInfo)node.getInfoObject();

                    // With no known port types the tooltip is cleared. An index in [0, length)
                    // selects the type text; any other index, such as -1 or 4 when there are 4
                    // types, shows the not-available text.
                    if (m_PortTypes.length > 0)
                    {
                        if ((hpInfo.getHostPortTypeIndex() >= 0)&&
                            (hpInfo.getHostPortTypeIndex() < m_PortTypes.length))
                        {
                            setToolTipText(m_PortTypes[((HostPortInfo)node.getInfoObject()).getHostPortTypeIndex()]);
                        }
                        else
                        {
                            setToolTipText(SamResource.getString("TOOLTIP_HOST_TYPE_NOT_AVAILABLE"));
                        }
                    }
                    else
                    {
                        setToolTipText(null);
                    }
                    break;
                }
                
                case MappingTreeNode.NODE_DEFAULT_GROUP :
                {
                    m_WestLabel.setIcon(m_DefaultClusterNodeIcon);
                    
                    // Look for a restricted host type. The cluster is supposed to
                    // be the root node of this tree (except for host-specific mappings),
                    // but our code actually descends into the topology below this node,
                    // so search the entire (mapping) tree as it may extend below this.
                    //
                    if (MappingUtil.hasRestrictedHostPorts(m_Facade.getStorageArrayInfo(), node))
                    {
                        setToolTipText(Resource.getString("TOOLTIP_RESTRICTED_HOST_TYPES"));
                    }
                    else
                    {
                        setToolTipText(null);
                    }
                    break;
                }
                
                case MappingTreeNode.NODE_MAPPABLE_VOLUMES :
                {
                    m_WestLabel.setIcon(m_UndefinedMappingsIcon);
                    setToolTipText(null);
                    break;
                }

                // Mappable volumes, snapshots and access volumes all share one icon, and this case
                // leaves the tooltip unchanged.
                case MappingTreeNode.NODE_MAPPABLE_VOLUME :
                case MappingTreeNode.NODE_MAPPABLE_SNAPSHOT :
                case MappingTreeNode.NODE_MAPPABLE_ACCESS_VOLUME :
                {
                    m_WestLabel.setIcon(m_MappableVolumeIcon);
                    break;
                }
                
                case MappingTreeNode.NODE_HOST_PORT_GROUP :
                {
                    m_WestLabel.setIcon(m_HostPortNodeIcon);
                    setToolTipText(null);
                    break;
                }
                
                // Type codes with no case of their own, such as NODE_SHARED_VOLUMES or
                // NODE_GHOST_VOLUME, get no type icon.
                default :
                    m_WestLabel.setIcon(null);
                    break;

            }
            
        // The partition marker goes on the center label after the type switch, so any node type
        // can show it next to its text.
        if (node.isPartitionNode())
        {
            m_CenterLabel.setIcon(m_PartitionIcon);
        }

    }
    
    // The same panel instance is returned for every cell; the tree paints it right away.
    return this;
    
    }
    
    /*********************************************************************************
    * Returns the preferred size widened to make room for the icons
    */
    public Dimension getPreferredSize()
    {

        Dimension retSize;
        // The layout's size already includes both labels; the extra width added below leaves room
        // so icons and text are not clipped.
        Dimension ps = super.getPreferredSize();
        int iconWidth = 0;
         
        // When the west label has an icon, its whole preferred width, icon and any text, is added
        // once more.
        if (m_WestLabel.getIcon() != null) 
        iconWidth = m_WestLabel.getPreferredSize().width;
        
        if (ps != null) 
        {
            // Padding is 30 pixels when there is no partition icon and 3 when there is one; with a
            // layout width of 120 and a west label of 16, the result is 166 or 139.
            if (m_CenterLabel.getIcon() == null)
            {
                retSize =  new Dimension(ps.width + iconWidth + 30, ps.height);
            }
            else
            {
                retSize =  new Dimension(ps.width + iconWidth + 3, ps.height);
            }
        } 
        else 
        {
            // A null size from the superclass is passed through unchanged.
            retSize = ps;
        }
        
        return retSize;
    }
    
}
/*******************************************************************************/
