/*
 * Draws every row of the mapping tree with one reused panel holding two labels: the west label
 * carries the node-type icon and the center label carries the node text plus an optional partition
 * icon. The constructor formats one tooltip string per host port type from the facade once. Each
 * render call resets the shared fields, colors, border, icons and tooltip for the given node and
 * returns the same panel. getPreferredSize then sizes the row from whichever icons that call left
 * on the labels.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.shared.DoubleIcons;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.HostPort;
import zaltevo.v0912api04.symbol.UserAssignedLabel;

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

/**
 * Handles drawing of the nodes in the JTree.
 *
 */
public class MappingTreeCellRenderer extends JPanel implements TreeCellRenderer
{
    /**
     * Shown on the center label, after the text, only for nodes whose partition flag is set.
     */
    final Icon m_PartitionIcon = SamResource.getGlobalIcon("STOR_PART_LICENSE_ENABLED_ICON");    //$NON-NLS-1$

    final Icon m_RootNodeIcon = SamResource.
                                    getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");    //$NON-NLS-1$

    /**
     * Overlaid on the array status icon through DoubleIcons when the array reports a valid staged
     * area.
     */
    final Icon m_FWReadyIcon = SamResource.
        getGlobalIcon("ICON_STORAGE_ARRAY_FW_READY"); //$NON-NLS-1$

    final Icon m_HostNodeIcon = Resource.getIcon(this.getClass(),
                                                 "ICON_HOST_NODE");                 //$NON-NLS-1$

    final Icon m_HostPortNodeIcon = Resource.
                                        getIcon(this.getClass(),
                                                "ICON_HOST_PORT_NODE");             //$NON-NLS-1$

    final Icon m_ClusterNodeIcon = Resource.getIcon(this.getClass(),
                                                    "ICON_CLUSTER_NODE");           //$NON-NLS-1$

    final Icon m_DefaultClusterNodeIcon = Resource.getIcon(this.getClass(),
                                                           "ICON_DEFAULT_CLUSTER_NODE");//$NON-NLS-1$

    final Icon m_UndefinedMappingsIcon = Resource.
                                            getIcon(this.getClass(),
                                                    "ICON_UNDEFINED_MAPPINGS_NODE");    //$NON-NLS-1$

    final Icon m_MappableVolumeIcon = Resource.
                                        getIcon(this.getClass(),
                                                "ICON_MAPPABLE_VOLUME_NODE");        //$NON-NLS-1$

    // We create a border for when we have focus.  We use the tree's
    // selection border color.
    private Border m_FocusBorder = BorderFactory.
        createLineBorder(
            UIManager.getColor("Tree.selectionBorderColor")); //$NON-NLS-1$

    /**
     * Rewritten on every render call and used only to pick the normal or highlight colors for that
     * call.
     */
    boolean m_Selected;

    JTree m_Tree = null;

    // We use separate JLabel because we need different font attributes for
    // different parts of the label. This helps us handle font changes for
    // different parts of the label. This is sort of a hack but it works well.
    JLabel m_WestLabel;

    JLabel m_CenterLabel;

    /**
     * One formatted tooltip per host port type, indexed by a host port's type index; built once in
     * the constructor, so it holds the types known at that moment.
     */
    String[] m_PortTypes;

    /**
     * Queried on each render of the root and default group nodes, so status changes show on the
     * next repaint.
     */
    StorageArrayFacade m_Facade = null;

    public MappingTreeCellRenderer(StorageArrayFacade facade)
    {
        // facade is dereferenced before it is stored, so a null facade fails here.
        UserAssignedLabel[] hpt = facade.getStorageArrayInfo().getHostPortType();
        m_Facade = facade;

        setSize(10, 10);

        setBackground(UIManager.getColor("window"));                    //$NON-NLS-1$

        // The 3-pixel horizontal gap separates the icon label from the text label.
        setLayout(new BorderLayout(3, 0));

        m_WestLabel = new WorkaroundJLabel();

        add("West", m_WestLabel);                        //$NON-NLS-1$

        m_CenterLabel = new WorkaroundJLabel();

        add("Center", m_CenterLabel);                        //$NON-NLS-1$

        m_PortTypes = new String[hpt.length];

        // Each translated label is passed as argument 0 to the TREE_CELL_PORT_TYPE pattern; with
        // no port types the array is empty and host port rows get no tooltip.
        for (int i = 0; i < hpt.length; i++)
        {
            Object[] args = new Object[1];
            args[0] = HostTypeLabelTranslator.getTranslatedLabel(hpt[i].getValue());
            m_PortTypes[i] = MessageFormat.
                               format(
                                   Resource.getString("TREE_CELL_PORT_TYPE"), //$NON-NLS-1$
                                   args);
        }
    }

    public Component getTreeCellRendererComponent(JTree tree,
                                                 Object node,
                                                 boolean sel,
                                                 boolean expanded,
                                                 boolean leaf,
                                                 int row,
                                                 boolean hasFocus)
    {
        // Filled only by the root case, which builds a status sentence and may append the
        // firmware-ready text.
        StringBuffer tooltipBuffer = new StringBuffer();
        m_Tree = tree;
        m_Selected = sel;

        m_WestLabel.setFont(tree.getFont());
        m_CenterLabel.setFont(tree.getFont());
        // The text always comes from the node's toString, whether or not it is a MappingTreeNode.
        m_CenterLabel.setText(node.toString());

        // The panel is reused for every row, so the partition icon from an earlier row must be
        // cleared; only partition nodes set it again below.
        m_CenterLabel.setIcon(null);

        // The focus border uses the tree's selection border color read when the renderer was
        // built.
        if (hasFocus)
        {
            setBorder(m_FocusBorder);
        }

        else
        {
            setBorder(null);
        }

        // Set the foreground and background colors
        if (!m_Selected)
        {
            setBackground(tree.getBackground());
            m_CenterLabel.setForeground(UIManager.getColor("textText"));        //$NON-NLS-1$
            m_WestLabel.setForeground(UIManager.getColor("textText"));          //$NON-NLS-1$
        }

        else
        {
            setBackground(UIManager.getColor("textHighlight"));    //$NON-NLS-1$
            m_CenterLabel.setForeground(UIManager.getColor("textHighlightText"));   //$NON-NLS-1$
            m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));     //$NON-NLS-1$
        }

        // Assign the appropriate icon.
        if (node instanceof MappingTreeNode)
        {
            MappingTreeNode treenode = (MappingTreeNode) node;

            switch (treenode.getType())
            {
                case MappingTreeNode.NODE_ROOT:

                    Icon storageArrayIcon = null;

                    // Needs-attention takes precedence over fixing, and optimal is the fallback;
                    // e.g. an optimal array with a valid staged area gets the OPTIMAL text
                    // followed by the AND_FIRMWARE_READY text.
                    if (m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention())
                    {
                        storageArrayIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");   //$NON-NLS-1$
                         tooltipBuffer.append(SamResource.
                             getString("NEEDS_ATTENTION_TOOLTIP")); // $NON-NLS-1$
                    }

                    else if (m_Facade.getStorageArrayInfo().getSaData().getFixing())
                    {
                        storageArrayIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FIXING");   //$NON-NLS-1$
                        tooltipBuffer.append(SamResource.
                            getString("FIXING_TOOLTIP")); // $NON-NLS-1$
                    }

                    else
                    {
                        storageArrayIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL"); //$NON-NLS-1$
                        tooltipBuffer.append(SamResource.
                            getString("OPTIMAL")); // $NON-NLS-1$
                    }

                    if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
                    {
                        DoubleIcons di = new DoubleIcons(storageArrayIcon, m_FWReadyIcon, 0);
                        tooltipBuffer.append(SamResource.getString("AND_FIRMWARE_READY")); // $NON-NLS-1$
                        m_WestLabel.setIcon(di);
                    }

                    else
                    {
                        m_WestLabel.setIcon(storageArrayIcon);
                    }

                    // Only the root sets a tooltip built from the buffer; other cases set their
                    // own or clear it.
                    setToolTipText(tooltipBuffer.toString());
                    break;

                case MappingTreeNode.NODE_HOST_GROUP:
                    m_WestLabel.setIcon(m_ClusterNodeIcon);
                    setToolTipText(null);
                    break;

                case MappingTreeNode.NODE_HOST:
                    m_WestLabel.setIcon(m_HostNodeIcon);
                    setToolTipText(null);
                    break;

                case MappingTreeNode.NODE_HOST_PORT:
                    m_WestLabel.setIcon(m_HostPortNodeIcon);

                    // The info object must be a HostPortInfo for host port nodes, or this cast
                    // throws.
                    HostPort hostPort = (HostPortInfo) treenode.getInfoObject();

                    // With three port types, index 1 yields the second formatted string, while
                    // index -1 or 3 yields the not-available text instead of indexing out of
                    // bounds.
                    if (m_PortTypes.length > 0)
                    {
                        if ((hostPort.getHostPortTypeIndex() < 0) ||
                            (hostPort.getHostPortTypeIndex() >= m_PortTypes.length))
                        {
                            setToolTipText(SamResource.
                                getString("TOOLTIP_HOST_TYPE_NOT_AVAILABLE")); //$NON-NLS-1$
                        }

                        else
                        {
                            setToolTipText(m_PortTypes[hostPort.getHostPortTypeIndex()]);
                        }
                    }

                    else
                    {
                        setToolTipText(null);
                    }

                    break;

                case MappingTreeNode.NODE_DEFAULT_GROUP:
                    m_WestLabel.setIcon(m_DefaultClusterNodeIcon);

                    // BEGIN FOR RESTRICTED HOST TYPE

                    if (MappingUtil.hasRestrictedHostPorts(m_Facade.getStorageArrayInfo(),
                                                           treenode))
                    {
                        setToolTipText(Resource.
                                           getString("TOOLTIP_RESTRICTED_HOST_TYPES")); //$NON-NLS-1$
                    }

                    else
                    {
                        setToolTipText(null);
                    }

                    // END FOR RESTRICTED HOST TYPE
                    break;

                case MappingTreeNode.NODE_MAPPABLE_VOLUMES:
                    m_WestLabel.setIcon(m_UndefinedMappingsIcon);
                    setToolTipText(null);
                    break;

                case MappingTreeNode.NODE_HOST_PORT_GROUP:
                    m_WestLabel.setIcon(m_HostPortNodeIcon);
                    setToolTipText(null);
                    break;

                // These three volume kinds share one icon and leave the tooltip untouched.
                case MappingTreeNode.NODE_MAPPABLE_VOLUME:
                case MappingTreeNode.NODE_MAPPABLE_SNAPSHOT:
                case MappingTreeNode.NODE_MAPPABLE_ACCESS_VOLUME:
                    m_WestLabel.setIcon(m_MappableVolumeIcon);
                    break;

                default:
                    m_WestLabel.setIcon(null);
            }

            // Checked after the type switch so any node type can carry the partition icon.
            if (treenode.isPartitionNode())
            {
                m_CenterLabel.setIcon(m_PartitionIcon);
            }
        }

        // The same panel is returned for every cell, which is why each call must reset all state
        // it may have changed before.
        return this;
    }

    /**
     * Starts from the layout's size, which already includes both labels, then adds the west label
     * width again when it has an icon; e.g. layout width 100 and west label 20 give 150 without a
     * center icon (extra 30) and 123 with one (extra 3).
     */
    public Dimension getPreferredSize()
    {
        Dimension dim = super.getPreferredSize();
        int leftWidth = 0;

        if (m_WestLabel.getIcon() != null)
        {
            leftWidth = m_WestLabel.getPreferredSize().width;
        }

        // Height is kept from the layout; only the width changes.
        if (dim != null)
        {
            if (m_CenterLabel.getIcon() == null)
            {
                dim = new Dimension(leftWidth + dim.width + 30, dim.height);
            }

            else
            {
                dim = new Dimension(((int)dim.getWidth() + leftWidth + 3),
                                    (int)dim.getHeight());
            }
        }

        return dim;
    }
}
