package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.shared.DoubleIcons;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.HostPort;
import zaltevo.v0912api03.symbol.UserAssignedLabel;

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
 * This class implements the renderer that is used for the nodes in the
 * mapping tree.  An icon label and a text label are nested within this
 * panel to render each node.
 */
public class MappingTreeCellRenderer extends JPanel
        implements TreeCellRenderer {

    final Icon m_PartitionIcon = SamResource.getGlobalIcon("STOR_PART_LICENSE_ENABLED_ICON");
    final Icon m_RootNodeIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
    final Icon m_FWReadyIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FW_READY");
    final Icon m_HostNodeIcon = Resource.getIcon(getClass(), "ICON_HOST_NODE");
    final Icon m_HostPortNodeIcon = Resource.getIcon(getClass(), "ICON_HOST_PORT_NODE");
    final Icon m_ClusterNodeIcon = Resource.getIcon(getClass(), "ICON_CLUSTER_NODE");
    final Icon m_DefaultClusterNodeIcon = Resource.getIcon(getClass(), "ICON_DEFAULT_CLUSTER_NODE");
    final Icon m_UndefinedMappingsIcon = Resource.getIcon(getClass(), "ICON_UNDEFINED_MAPPINGS_NODE");
    final Icon m_MappableVolumeIcon = Resource.getIcon(getClass(), "ICON_MAPPABLE_VOLUME_NODE");

    private Border m_FocusBorder = BorderFactory.createLineBorder(
            UIManager.getColor("Tree.selectionBorderColor"));

    /** The JTree that this renderer is being used for.  (Maintained just in case it is needed) */
    JTree m_Tree = null;
    /** Used to show the icons on the nodes within the tree */
    JLabel m_WestLabel;
    /** Used to show the Text on the nodes within the tree */
    JLabel m_CenterLabel;
    /** Whether the node being rendered is selected. */
    boolean m_Selected;
    /** Host Port Types Array - this tree node must be able to handle pretty much any type of host port
     *  even new ones that are not necessarily defined inside this class.
     */
    String[] m_PortTypes;
    /** The StorageArrayFacade for this class. */
    StorageArrayFacade m_Facade = null;

    /*
    * Constructor that just creates the MappingTreeCellRenderer.
    */
    public MappingTreeCellRenderer(StorageArrayFacade facade) {
        String[] as = {""}; // Dummy array to populate as string[] 0 = host type label
        UserAssignedLabel[] types = facade.getStorageArrayInfo().getHostPortType();

        m_Facade = facade;

        setSize(10, 10);
        setBackground(UIManager.getColor("window"));
        setLayout(new BorderLayout(3, 0));

        m_WestLabel = new WorkaroundJLabel();
        add("West", m_WestLabel);
        m_CenterLabel = new WorkaroundJLabel();
        add("Center", m_CenterLabel);

        // Translate the host types
        m_PortTypes = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            as[0] = HostTypeLabelTranslator.getTranslatedLabel(types[i].getValue());
            m_PortTypes[i] = MessageFormat.format(Resource.getString("TREE_CELL_PORT_TYPE"), as);
        }
    }

    /*
    * @param tree      the JTree
    * @param value     the value to render
    * @param selected  if this node is selected
    * @param expanded  if this node is expanded
    * @param leaf      if this node is a leaf node
    * @return the JPanel to use to render this node in the JTree.
    */
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean selected, boolean expanded, boolean leaf, int row,
                                                  boolean hasFocus) {
        StringBuffer buffer = new StringBuffer();
        Icon icon;
        m_Tree = tree;
        m_Selected = selected;

        // In addition to changing the font when setting the text the font on the label must also be
        // set so that the text is re-drawn and not repainted.  If this is not done then the result of
        // the change in font is unpredictable.
        m_WestLabel.setFont(tree.getFont());
        m_CenterLabel.setFont(tree.getFont());

        m_CenterLabel.setText(value.toString());
        m_CenterLabel.setIcon(null);

        if (hasFocus) {
            setBorder(m_FocusBorder);
        } else {
            setBorder(null);
        }

        // Ensure the renderer is refreshed using the selected color
        if (!m_Selected) // Normal Rendering
        {
            setBackground(tree.getBackground());
            m_CenterLabel.setForeground(UIManager.getColor("textText"));
            m_WestLabel.setForeground(UIManager.getColor("textText"));
        } else  // Selected Rendering
        {
            setBackground(UIManager.getColor("textHighlight"));
            m_CenterLabel.setForeground(UIManager.getColor("textHighlightText"));
            m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));
        }

        // Set the image see what icon is applicable according to the type of the node as defined by
        // the info object associated with the Tree Node passed in.
        if (value instanceof MappingTreeNode) {
            MappingTreeNode node = ((MappingTreeNode) value);

            switch (node.getType()) {
                case MappingTreeNode.NODE_ROOT:
                    if (m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention()) {
                        icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
                        buffer.append(SamResource.getString("NEEDS_ATTENTION_TOOLTIP"));
                    } else if (m_Facade.getStorageArrayInfo().getSaData().getFixing()) {
                        icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FIXING");
                        buffer.append(SamResource.getString("FIXING_TOOLTIP"));
                    } else {
                        icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
                        buffer.append(SamResource.getString("OPTIMAL"));
                    }

                    if (m_Facade.getStorageArrayInfo().isStagedAreaValid()) {
                        icon = new DoubleIcons(icon, m_FWReadyIcon, 0);
                        buffer.append(SamResource.getString("AND_FIRMWARE_READY"));
                    }

                    m_WestLabel.setIcon(icon);
                    this.setToolTipText(buffer.toString());
                    break;
                case MappingTreeNode.NODE_HOST_GROUP:
                    m_WestLabel.setIcon(m_ClusterNodeIcon);
                    this.setToolTipText(null);
                    break;
                case MappingTreeNode.NODE_HOST:
                    m_WestLabel.setIcon(m_HostNodeIcon);
                    this.setToolTipText(null);
                    break;
                case MappingTreeNode.NODE_HOST_PORT:
                    m_WestLabel.setIcon(m_HostPortNodeIcon);
                    HostPort port = (HostPort) ((HostPortInfo) node.getInfoObject());
                    //Set the Tool Tip Here
                    if (m_PortTypes.length > 0) {
                        if (port.getHostPortTypeIndex() >= 0 &&
                                port.getHostPortTypeIndex() < m_PortTypes.length) {
                            this.setToolTipText(m_PortTypes[port.getHostPortTypeIndex()]);
                        } else {
                            this.setToolTipText(SamResource.getString("TOOLTIP_HOST_TYPE_NOT_AVAILABLE"));
                        }
                    } else {
                        this.setToolTipText(null);
                    }
                    break;
                case MappingTreeNode.NODE_DEFAULT_GROUP:
                    m_WestLabel.setIcon(m_DefaultClusterNodeIcon);
                    //Set Tool Tip
                    if (MappingUtil.hasRestrictedHostPorts(m_Facade.getStorageArrayInfo(), node))
                        this.setToolTipText(Resource.getString("TOOLTIP_RESTRICTED_HOST_TYPES"));
                    else
                        this.setToolTipText(null);
                    break;
                case MappingTreeNode.NODE_MAPPABLE_VOLUMES:
                    m_WestLabel.setIcon(m_UndefinedMappingsIcon);
                    this.setToolTipText(null);
                    break;
                case MappingTreeNode.NODE_SHARED_VOLUMES:
                    //No icon allocated at this point - so default to null
                    m_WestLabel.setIcon(null);
                    break;
                case MappingTreeNode.NODE_GHOST_VOLUME:
                    //No icon allocated at this point - so default to null
                    m_WestLabel.setIcon(null);
                    break;
                case MappingTreeNode.NODE_HOST_PORT_GROUP:
                    m_WestLabel.setIcon(m_HostPortNodeIcon);
                    this.setToolTipText(null);
                    break;
                case MappingTreeNode.NODE_MAPPABLE_VOLUME:
                case MappingTreeNode.NODE_MAPPABLE_SNAPSHOT:
                case MappingTreeNode.NODE_MAPPABLE_ACCESS_VOLUME:
                    m_WestLabel.setIcon(m_MappableVolumeIcon);
                    break;
                default:
                    m_WestLabel.setIcon(null);
                    break;
            }

            // Partition Nodes Expected
            if (node.isPartitionNode()) {
                m_CenterLabel.setIcon(m_PartitionIcon);
            }
        }

        return this;
    }

    /*
    * Returns the preferred size of the tree cell renderer.
    * @return A dimension containing the preferred size of the tree cell renderer panel.
    * @see javax.swing.JComponent#getPreferredSize()
    */
    public Dimension getPreferredSize() {
        Dimension dsPanelPreferredSize = super.getPreferredSize();
        int iIconWth = 0;

        if (m_WestLabel.getIcon() != null)
            iIconWth = m_WestLabel.getPreferredSize().width;

        if (dsPanelPreferredSize != null) {
            if (m_CenterLabel.getIcon() == null) {
                dsPanelPreferredSize = new Dimension(dsPanelPreferredSize.width + iIconWth + 30,
                        dsPanelPreferredSize.height);
            } else {
                dsPanelPreferredSize = new Dimension(dsPanelPreferredSize.width + iIconWth + 3,
                        dsPanelPreferredSize.height);
            }
        }

        return dsPanelPreferredSize;
    }

}
