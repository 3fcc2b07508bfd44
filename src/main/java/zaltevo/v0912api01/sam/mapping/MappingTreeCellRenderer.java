/*
 * Draws each row of the mapping tree as one reused panel, with an icon label on the left and a
 * text label in the center. The constructor loads the icons once and builds a formatted tooltip
 * for each host port type that the array reports. getTreeCellRendererComponent then sets up the
 * same panel for each row from the node's type, selection and focus. getPreferredSize widens the
 * panel depending on which labels carry icons. Swing reuses this one instance for every row, so
 * each call resets the border, colors, center text and center icon before the node-specific
 * settings.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.shared.DoubleIcons;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.UserAssignedLabel;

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
 *    This class decides how to render each node in the mapping tree.
 */

public class MappingTreeCellRenderer
		extends JPanel
		implements TreeCellRenderer
{

	/**
	 *    Constructor creates and formats the components contained in this panel.
	 *    It sets the background from the "window" color of the look and feel;
	 *    it sets the icons for key items.
	 */

	public MappingTreeCellRenderer(StorageArrayFacade theArrayFacade)
	{

		UserAssignedLabel[] hostPortTypes;
		Object[] messageArgs = new Object[1];

		// The port type list is read only here, so the tooltips reflect the types the array
		// reported when this renderer was built.
		hostPortTypes = theArrayFacade.getStorageArrayInfo().getHostPortType();
		m_Facade = theArrayFacade;

		setSize(10,10);

		m_RootNodeIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
		m_FWReadyIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FW_READY");
		m_HostNodeIcon = Resource.getIcon(getClass(), "ICON_HOST_NODE");
		m_HostPortNodeIcon = Resource.getIcon(getClass(), "ICON_HOST_PORT_NODE");
		m_ClusterNodeIcon = Resource.getIcon(getClass(), "ICON_CLUSTER_NODE");
		m_DefaultClusterNodeIcon = Resource.getIcon(getClass(), "ICON_DEFAULT_CLUSTER_NODE");
		m_UndefinedMappingsIcon = Resource.getIcon(getClass(), "ICON_UNDEFINED_MAPPINGS_NODE");
		m_MappableVolumeIcon = Resource.getIcon(getClass(), "ICON_MAPPABLE_VOLUME_NODE");

	    setBackground(UIManager.getColor("window"));

		// Leaves a 3-pixel horizontal gap between the icon label and the text label.
		setLayout(new BorderLayout(3,0));

		m_WestLabel = new WorkaroundJLabel();
		add(BorderLayout.WEST,m_WestLabel);

		m_CenterLabel = new WorkaroundJLabel();
		add(BorderLayout.CENTER,m_CenterLabel);

		// m_PortTypes has the same order as the array's port type list, so a host port's type
		// index selects its tooltip at render time.
		m_PortTypes = new String[hostPortTypes.length];

		for( int i= 0; i < hostPortTypes.length; i++){
			// The single-element messageArgs array is reused on each pass because
			// MessageFormat.format reads it at once.
			messageArgs[0] = HostTypeLabelTranslator.getTranslatedLabel(hostPortTypes[i].getValue());
			m_PortTypes[i] = MessageFormat.format(Resource.getString("TREE_CELL_PORT_TYPE"), messageArgs);
		}
	}

	/**
	 *    This method is required per java.swing.tree.TreeCellRenderer.
	 *    Based on the node type, it sets the renderer accordingly.
	 *    If the node is a partition node, then it puts an indicator next to
	 *    the node text.
	 */

	public Component getTreeCellRendererComponent (
		JTree        theTree,
		Object       theValue,
		boolean      theSelected,
		boolean      theExpanded,
		boolean      isLeaf,
		int          theRowNumber,
		boolean      hasFocus)
	{

		MappingTreeNode     node;
		Icon                icon;
		HostPortInfo        hostport;
		StringBuffer        tooltipText = new StringBuffer();


		m_Tree = theTree;
		m_Selected = theSelected;

		m_WestLabel.setFont(theTree.getFont());
		m_CenterLabel.setFont(theTree.getFont());
		// The center icon is cleared so that a partition indicator set for an earlier row does not
		// carry over to this one.
		m_CenterLabel.setText(theValue.toString());
		m_CenterLabel.setIcon(null);

		// Set the focus border
		if(hasFocus) {
			setBorder(m_FocusBorder);
		}
		else {
			setBorder(null);
		}

		// Set the colors
		if(!m_Selected) {
			// The tree background and text colors are used when the row is not selected, and the
			// look-and-feel highlight colors when it is.
			setBackground(theTree.getBackground());
			m_CenterLabel.setForeground(UIManager.getColor("textText"));
			m_WestLabel.setForeground(UIManager.getColor("textText"));
		}
		else {
			setBackground(UIManager.getColor("textHighlight"));
			m_CenterLabel.setForeground(UIManager.getColor("textHighlightText"));
			m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));
		}

		// Set the icon and tool tips
		if (theValue instanceof MappingTreeNode) {
			node = (MappingTreeNode) theValue;

			switch(node.getType()) {
				case MappingTreeNode.NODE_ROOT:
					// Needs-attention takes precedence over fixing, and fixing over optimal, so
					// exactly one status icon and tooltip text is chosen.
					if (m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention()){
						icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
						tooltipText.append(SamResource.getString("NEEDS_ATTENTION_TOOLTIP"));
					}
					else if (m_Facade.getStorageArrayInfo().getSaData().getFixing()){
						icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FIXING");
						tooltipText.append(SamResource.getString("FIXING_TOOLTIP"));
					}
					else {
						icon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
						tooltipText.append(SamResource.getString("OPTIMAL"));
					}
					// if the staged firmware is valid then combine two icons
					if (m_Facade.getStorageArrayInfo().isStagedAreaValid()) {
						icon = new DoubleIcons(icon, m_FWReadyIcon, 0);
						tooltipText.append(SamResource.getString("AND_FIRMWARE_READY"));
					}
					m_WestLabel.setIcon(icon);
					setToolTipText(tooltipText.toString());
					break;
				case MappingTreeNode.NODE_HOST_GROUP:
					m_WestLabel.setIcon(m_ClusterNodeIcon);
					setToolTipText(null);
					break;
				case MappingTreeNode.NODE_HOST:
					m_WestLabel.setIcon(m_HostNodeIcon);
					setToolTipText(null);
					break;
				case MappingTreeNode.NODE_HOST_PORT_GROUP:
					m_WestLabel.setIcon(m_HostPortNodeIcon);
					setToolTipText(null);
					break;
				case MappingTreeNode.NODE_HOST_PORT:
					m_WestLabel.setIcon(m_HostPortNodeIcon);
					// Host port nodes are expected to hold a HostPortInfo as their info object.
					hostport = (HostPortInfo)node.getInfoObject();
					if (m_PortTypes.length  > 0){
						// With two known types, index 1 selects m_PortTypes[1], while index 2 or
						// -1 falls outside the range and gets the not-available tooltip. An empty
						// type list gives no tooltip at all.
						if ((hostport.getHostPortTypeIndex() >= 0) && (hostport.getHostPortTypeIndex() < m_PortTypes.length)){
							setToolTipText(m_PortTypes[hostport.getHostPortTypeIndex()]);
						}
						else {
							setToolTipText(SamResource.getString("TOOLTIP_HOST_TYPE_NOT_AVAILABLE"));
						}
					}
					else {
						setToolTipText(null);
					}
					break;
				// All three single-volume node kinds share the mappable volume icon.
				case MappingTreeNode.NODE_MAPPABLE_VOLUME:
				case MappingTreeNode.NODE_MAPPABLE_ACCESS_VOLUME:
				case MappingTreeNode.NODE_MAPPABLE_SNAPSHOT:
					m_WestLabel.setIcon(m_MappableVolumeIcon);
					break;
				case MappingTreeNode.NODE_DEFAULT_GROUP:
					m_WestLabel.setIcon(m_DefaultClusterNodeIcon);
					// The default group shows a tooltip only when
					// MappingUtil.hasRestrictedHostPorts reports restricted host ports for this
					// node.
					if( MappingUtil.hasRestrictedHostPorts( m_Facade.getStorageArrayInfo(), node) ) {
						setToolTipText(Resource.getString("TOOLTIP_RESTRICTED_HOST_TYPES"));
					} else {
						setToolTipText(null);
					}
					break;
				case MappingTreeNode.NODE_MAPPABLE_VOLUMES:
					m_WestLabel.setIcon(m_UndefinedMappingsIcon);
					setToolTipText(null);
					break;
				default:
					m_WestLabel.setIcon(null);
					break;
			}

			// The partition indicator goes on the text label, which makes getPreferredSize use the
			// smaller padding.
			if (node.isPartitionNode()) {
				m_CenterLabel.setIcon(m_PartitionIcon);
			}

		}

		// The same panel is returned for every row, configured for this value.
		return this;
	}

	/**
	 *    This method overrides the swing getPreferredSize method.
	 *    It resets the size according to whether an icon is present or not.
	 */

   public Dimension getPreferredSize()
   {
	   // Adds the west label's width when it has an icon, plus 30 pixels of padding without a
	   // center icon or 3 with one. For example, a base width of 100 and an icon label of 16 give
	   // 146 without a center icon and 119 with it.
	   Dimension d = super.getPreferredSize();
       int iconWidth = 0;

	   if (m_WestLabel.getIcon() != null)
		   iconWidth = m_WestLabel.getPreferredSize().width;

	   if (d != null) {
		   if (m_CenterLabel.getIcon() == null)
			   d = new Dimension(d.width + iconWidth + 30, d.height);

		   else
			   d = new Dimension(d.width + iconWidth + 3, d.height);

       }

	   return d;
   }

	/********************* fields *********************/

	final Icon    m_PartitionIcon = SamResource.getGlobalIcon("STOR_PART_LICENSE_ENABLED_ICON");

	/**
	 * These are assigned once in the constructor; m_FWReadyIcon is combined with the status icon
	 * on the root row.
	 */
	final Icon    m_RootNodeIcon,
							m_FWReadyIcon,
							m_HostNodeIcon,
							m_HostPortNodeIcon,
							m_ClusterNodeIcon,
							m_DefaultClusterNodeIcon,
							m_UndefinedMappingsIcon,
							m_MappableVolumeIcon;

	/**
	 * The border color is read from the look and feel when the renderer is created and is shown
	 * only on the focused row.
	 */
	private Border m_FocusBorder =
			BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));

	boolean m_Selected;

	JTree m_Tree = null;

	JLabel m_WestLabel,
				 m_CenterLabel;

	String m_PortTypes[];

	/**
	 * The facade is queried again on each root-row render, so status changes appear without
	 * rebuilding the renderer.
	 */
	StorageArrayFacade  m_Facade = null;
}
