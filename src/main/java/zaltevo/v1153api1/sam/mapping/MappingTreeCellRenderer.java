/*
 * Draws each row of a JTree as one panel holding two labels. The west label shows an icon picked
 * from the MappingTreeNode type. The center label shows the node's text and, for partition nodes,
 * a partition icon. The same panel instance is reset and returned on every
 * getTreeCellRendererComponent call, so the border, colours and icons from the previous row are
 * overwritten each time. The root row's icon comes from the StorageArrayFacade passed to the
 * constructor. When the tree is disabled, grayed icons are used: precomputed statics for most
 * types, grayed per call for the root. getPreferredSize widens the panel depending on which labels
 * currently carry icons.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.DoubleIcons;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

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

public class MappingTreeCellRenderer extends JPanel implements TreeCellRenderer
{
    /**
     * Icons are loaded once at class initialisation and shared by every renderer instance. The
     * host port and unassociated host ports icons come from the same resource key.
     */
    static final Icon m_PartitionIcon            = Resource.getIcon("ICON_PARTITION");
    static final Icon m_RootNodeIcon             = Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL");
    static final Icon m_ArrayUnresponsiveIcon    = Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_UNRESPONSIVE");
    static final Icon m_FWReadyIcon              = Resource.getIcon("ICON_STORAGE_ARRAY_FW_READY");
    static final Icon m_HostNodeIcon             = Resource.getIcon("ICON_HOST_NODE");
    static final Icon m_ClusterNodeIcon          = Resource.getIcon("ICON_CLUSTER_NODE");
    static final Icon m_HostPortNodeIcon         = Resource.getIcon("ICON_HOST_PORT_NODE");
    static final Icon m_DefaultClusterNodeIcon   = Resource.getIcon("ICON_DEFAULT_CLUSTER_NODE");
    static final Icon m_UndefinedMappingsIcon    = Resource.getIcon("ICON_UNDEFINED_MAPPINGS_NODE");
    static final Icon m_MappableVolumeIcon       = Resource.getIcon("ICON_MAPPABLE_VOLUME_NODE");
    static final Icon m_ISCSIInitiatorNodeIcon   = Resource.getIcon("ICON_ISCSI_INITIATOR_NODE");
    static final Icon m_UnassociatedHostPortsNodeIcon   = Resource.getIcon("ICON_HOST_PORT_NODE");

    /**
     * Grayed copies for a disabled tree, each built once at class load and null when its source
     * icon is null. The cast requires Resource.getIcon to return an ImageIcon; any other Icon type
     * would throw ClassCastException during class initialisation.
     */
    static final Icon m_DisabledPartitionIcon    = (MappingTreeCellRenderer.m_PartitionIcon == null ? null : new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) MappingTreeCellRenderer.m_PartitionIcon).getImage())));
    static final Icon m_DisabledRootNodeIcon     = (MappingTreeCellRenderer.m_RootNodeIcon == null ? null : new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) MappingTreeCellRenderer.m_RootNodeIcon).getImage())));
    static final Icon m_DisabledFWReadyIcon      = (MappingTreeCellRenderer.m_FWReadyIcon == null ? null : new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) MappingTreeCellRenderer.m_FWReadyIcon).getImage())));
    static final Icon m_DisabledHostNodeIcon     = (MappingTreeCellRenderer.m_HostNodeIcon == null ? null : new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) MappingTreeCellRenderer.m_HostNodeIcon).getImage())));
    static final Icon m_DisabledHostPortNodeIcon = (MappingTreeCellRenderer.m_HostPortNodeIcon == null ? null : new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) MappingTreeCellRenderer.m_HostPortNodeIcon).getImage())));
    static final Icon m_DisabledClusterNodeIcon  = (MappingTreeCellRenderer.m_ClusterNodeIcon == null ? null : new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) MappingTreeCellRenderer.m_ClusterNodeIcon).getImage())));
    static final Icon m_DisabledDefaultClusterNodeIcon = (MappingTreeCellRenderer.m_DefaultClusterNodeIcon == null ? null : new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) MappingTreeCellRenderer.m_DefaultClusterNodeIcon).getImage())));
    static final Icon m_DisabledUndefinedMappingsIcon  = (MappingTreeCellRenderer.m_UndefinedMappingsIcon == null ? null : new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) MappingTreeCellRenderer.m_UndefinedMappingsIcon).getImage())));
    static final Icon m_DisabledMappableVolumeIcon     = (MappingTreeCellRenderer.m_MappableVolumeIcon == null ? null : new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) MappingTreeCellRenderer.m_MappableVolumeIcon).getImage())));
    static final Icon m_DisabledISCSIInitiatorNodeIcon = (MappingTreeCellRenderer.m_ISCSIInitiatorNodeIcon == null ? null : new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) MappingTreeCellRenderer.m_ISCSIInitiatorNodeIcon).getImage())));
    static final Icon m_DisabledUnassociatedHostPortsNodeIcon = (MappingTreeCellRenderer.m_UnassociatedHostPortsNodeIcon == null ? null : new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) MappingTreeCellRenderer.m_UnassociatedHostPortsNodeIcon).getImage())));
    
    
    
    /**
     * Drawn only around the row that has focus. Its colour is read from the look and feel when the
     * renderer is constructed.
     */
    private Border m_FocusBorder = BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));

    /**
     * Holds the selection state of the row being rendered right now, replaced on each call.
     */
    boolean m_Selected;

    JTree    m_Tree        = null;
    JLabel   m_WestLabel;
    JLabel   m_CenterLabel;

    /**
     * Supplies array state for the root row. The root case dereferences it without a null check,
     * so a renderer that will draw a root node needs a non-null facade.
     */
    StorageArrayFacade    m_Facade = null;

    /**
     * BorderLayout puts the icon label west and the text label in the center, with a 3-pixel
     * horizontal gap between them.
     */
    public MappingTreeCellRenderer(StorageArrayFacade facade)
    {
        m_Facade = facade;
        setSize(10,10);
        setBackground(UIManager.getColor("window"));
        setLayout(new BorderLayout(3, 0));

        m_WestLabel = new WorkaroundJLabel();
        add("West", m_WestLabel);

        m_CenterLabel = new WorkaroundJLabel();
        add("Center", m_CenterLabel);
    }

    /**
     * Reconfigures the shared panel for one row and returns it. The order is text and center icon,
     * then border, then colours, then the west icon by node type, then the partition icon, then
     * accessibility.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean sel, boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus)
    {
        m_Tree      = tree;
        m_Selected  = sel;

        Icon westIcon;

        m_WestLabel.setFont(tree.getFont());
        m_CenterLabel.setFont(tree.getFont());
        // value must be non-null because toString is called on it. Clearing the center icon here
        // stops a partition icon from an earlier row appearing on this one.
        m_CenterLabel.setText(value.toString());
        m_CenterLabel.setIcon(null);

        // Set the focus border
        if (hasFocus)
            setBorder(m_FocusBorder);
        else
            setBorder(null);

        // Set the proper background colors and text color
        if (m_Selected == false)
        {
            // Unselected rows take the tree's background; selected rows take the highlight
            // colours. Both labels get the same foreground so the icon label stays consistent with
            // the text.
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

        // Only MappingTreeNode values change the west icon; any other value gets just its text and
        // colours set.
        if (value instanceof MappingTreeNode)
        {
            MappingTreeNode myNode = (MappingTreeNode) value;

            switch (myNode.getType())
            {
                case MappingTreeNode.NODE_ROOT:

                    // An unresponsive array gets a fixed icon. That icon gets no firmware overlay
                    // and is not grayed when the tree is disabled.
                    if (!m_Facade.isResponsive())
                    {      
                       westIcon = m_ArrayUnresponsiveIcon;                         
                       m_WestLabel.setIcon(westIcon);                        
                    }
                    else
                    { 
                   
                        // determine which icon to display
                        if (m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention())
                        {
                           // Needs-attention takes priority over fixing; the optimal icon is used
                           // only when neither flag is set.
                           westIcon = Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
                        }
                        else if (m_Facade.getStorageArrayInfo().getSaData().getFixing())
                        {
                           westIcon = Resource.getIcon("ICON_STORAGE_ARRAY_FIXING");
                        }
                        else
                        {
                           westIcon = Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL_SA_TITLE");
                        }

                        // append icon if firmware download is pending.
                        if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
                        {
                           // When a staged firmware image is valid, the status icon is paired with
                           // the firmware-ready icon in a DoubleIcons.
                           westIcon = new DoubleIcons(westIcon, MappingTreeCellRenderer.m_FWReadyIcon, 0);
                        }

                        //disable the icon if the tree is currently disabled
                        if (!m_Tree.isEnabled())
                        {
                            // A DoubleIcons is grayed in place through disableIcons. A plain icon
                            // is replaced by a new grayed copy on every call, which again requires
                            // it to be an ImageIcon.
                            if (westIcon instanceof DoubleIcons)
                            {
                                ((DoubleIcons)westIcon).disableIcons();
                            }
                            else if (westIcon != null)
                            {    
                                westIcon = new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) westIcon).getImage())); 
                            }
                        }
                        m_WestLabel.setIcon(westIcon);                        
                    }
                    break;

                // Each remaining type picks either its enabled icon or its precomputed grayed
                // twin, based on the tree's current enabled state.
                case  MappingTreeNode.NODE_HOST_GROUP:
                    if (m_Tree.isEnabled())
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_ClusterNodeIcon);
                    }
                    else
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_DisabledClusterNodeIcon);
                    }
                    break;
                
                case  MappingTreeNode.NODE_HOST:
                    if (m_Tree.isEnabled())
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_HostNodeIcon);
                    }
                    else
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_DisabledHostNodeIcon);
                    }
                    break;
               
                case  MappingTreeNode.NODE_HOST_PORT:
                    if (m_Tree.isEnabled())
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_HostPortNodeIcon);
                    }
                    else
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_DisabledHostPortNodeIcon);
                    }
                    break;
                
                case  MappingTreeNode.NODE_DEFAULT_GROUP:
                    if (m_Tree.isEnabled())
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_DefaultClusterNodeIcon);
                    }
                    else
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_DisabledDefaultClusterNodeIcon);
                    }
                    break;

                // The mappable-volumes container uses the undefined-mappings icon, not the
                // single-volume icon.
                case  MappingTreeNode.NODE_MAPPABLE_VOLUMES:
                    if (m_Tree.isEnabled())
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_UndefinedMappingsIcon);
                    }
                    else
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_DisabledUndefinedMappingsIcon);
                    }
                    break;
                
                // Volumes, snapshots, access volumes and PIT views all share one icon.
                case  MappingTreeNode.NODE_MAPPABLE_VOLUME:
                case  MappingTreeNode.NODE_MAPPABLE_SNAPSHOT:
                case  MappingTreeNode.NODE_MAPPABLE_ACCESS_VOLUME:
                case  MappingTreeNode.NODE_MAPPABLE_PIT_VIEW:
                    if (m_Tree.isEnabled())
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_MappableVolumeIcon);
                    }
                    else
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_DisabledMappableVolumeIcon);
                    }
                    break;
                
                case  MappingTreeNode.NODE_ISCSI_INITIATOR:
                    if (m_Tree.isEnabled())
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_ISCSIInitiatorNodeIcon);
                    }
                    else
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_DisabledISCSIInitiatorNodeIcon);
                    }
                    break;
               
                case  MappingTreeNode.NODE_UNASSOCIATED_HOST_PORTS:
                    if (m_Tree.isEnabled())
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_UnassociatedHostPortsNodeIcon);
                    }
                    else
                    {
                       m_WestLabel.setIcon(MappingTreeCellRenderer.m_DisabledUnassociatedHostPortsNodeIcon);
                    }
                    break;
                
                // NODE_SHARED_VOLUMES, NODE_GHOST_VOLUME and any unknown type land here and show
                // no west icon.
                default:
                    m_WestLabel.setIcon(null);
                    break;
            }
            
            // The partition icon goes on the center label, so it appears beside the text rather
            // than replacing the west icon.
            if (myNode.isPartitionNode())
            {
                if (m_Tree.isEnabled())
                    m_CenterLabel.setIcon(MappingTreeCellRenderer.m_PartitionIcon);
                else
                    m_CenterLabel.setIcon(MappingTreeCellRenderer.m_DisabledPartitionIcon);
            }
        }
        
        // accessibility
        getAccessibleContext().setAccessibleName(m_CenterLabel.getAccessibleContext().getAccessibleName());
        // Copying the center label's accessible name and description lets assistive technology
        // read the node text from the returned panel.
        getAccessibleContext().setAccessibleDescription(m_CenterLabel.getAccessibleContext().getAccessibleDescription());

        // JTree only paints the returned component and does not keep it, which is why one mutable
        // panel can serve every row.
        return this;
    }


    /**
     * Starts from the layout's size, which already counts both labels and the gap. It adds the
     * west label's width again when that label has an icon, then adds 30 if the center label has
     * no icon or 3 if it has one. Example: layout 120x18 with a 16-wide west label: no center icon
     * gives 16+120+30=166; with a center icon it gives 120+16+3=139. Height is unchanged.
     */
    public Dimension getPreferredSize()
    {
        Dimension retDimension = super.getPreferredSize();
        int labelWidth = 0;

        if (m_WestLabel.getIcon() != null)
            labelWidth = m_WestLabel.getPreferredSize().width;

        if (retDimension != null)
        {
            if (m_CenterLabel.getIcon() == null)
                retDimension = new Dimension(labelWidth + retDimension.width + 30, retDimension.height);
            else
                retDimension = new Dimension(retDimension.width + labelWidth + 3, retDimension.height);
        }

        return retDimension;
    }
}
