/*
 * Draws each row of a tree of long-running operations as an icon plus the name of the storage
 * object the operation runs on. Every tree value must be a LongRunOperationNode; its SYMbolRef
 * picks the icon by reference type, and the label comes from
 * LongRunOperationUtilities.getLogicalDeviceName using the facade's current StorageArrayInfo.
 * Icons are loaded once in the constructor, while array details are read from the facade on every
 * paint, so names and the disk pool icon follow the array's current state.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRef;
import zaltevo.v1153api1.symbol.MirrorProxyRef;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.SnapshotRef;
import zaltevo.v1153api1.symbol.VolumeCopyRef;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

public class LongRunningOperationLogicalObjectCellRenderer extends
		DefaultTreeCellRenderer {

	// Facade for getting specific volume details
	private StorageArrayFacade m_Facade;

	private final Icon m_VolumeGroupLabelIcon;
	
	private final Icon m_DiskPoolLabelIcon;

	private final Icon m_VolumeLabelIcon;

	private final Icon m_VolumeCopyLabelIcon;

	private final Icon m_VolumeMirrorLabelIcon;

	private final Icon m_PITRollBackLabelIcon;

	private final Icon m_AMGLabelIcon;

	private final Icon m_AMGMemberLabelIcon;

	public LongRunningOperationLogicalObjectCellRenderer(
			StorageArrayFacade Facade) {
		// Icons are fetched once by key here and reused for every cell.
		m_VolumeLabelIcon = Resource.getIcon("ICON_VOLUME_OPTIMAL");
		m_VolumeGroupLabelIcon = Resource.getIcon("ICON_VOLUME_GROUP_OPTIMAL");
		m_DiskPoolLabelIcon = Resource.getIcon("ICON_DISK_POOL_OPTIMAL");
		m_VolumeCopyLabelIcon = Resource.getIcon("ICON_VOLUME_COPY");
		m_VolumeMirrorLabelIcon = Resource.getIcon("ICON_RVM");
		m_PITRollBackLabelIcon = Resource.getIcon("ICON_PIT");
		m_AMGLabelIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP");
		m_AMGMemberLabelIcon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR");
		m_Facade = Facade;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree,
	 *      java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean focus) {

		// A null value returns null rather than a configured component.
		if (value == null)
			return null;

		// The superclass call sets default text, icon and colors first; everything below overrides
		// them, so this call must stay ahead of them.
		super.getTreeCellRendererComponent(tree, value, selected, expanded,
				leaf, row, focus);

		// Any value that is not a LongRunOperationNode throws ClassCastException here.
		LongRunOperationNode pNode = (LongRunOperationNode)value;
		 
		SYMbolRef symbolRef = pNode.getSYMbolRef();

		// Colors come from look-and-feel keys, replacing the colors the superclass just chose.
		if (!selected) {
			setBackground(tree.getBackground());
			setForeground(UIManager.getColor("textText"));
		} else {
			setBackground(UIManager.getColor("textHighlight"));
			setForeground(UIManager.getColor("textHighlightText"));
		}

		// Set the Icon.
		if (symbolRef instanceof VolumeRef || symbolRef instanceof SnapshotRef
				|| symbolRef instanceof PITGroupRef) {

			// Plain volumes, snapshots and PIT groups share the volume icon; a reference matching
			// no branch keeps the icon the superclass set.
			this.setIcon(m_VolumeLabelIcon);

		} else if (symbolRef instanceof VolumeCopyRef) {
			this.setIcon(m_VolumeCopyLabelIcon);

		} else if (symbolRef instanceof VolumeGroupRef) {
			final VolumeGroupInfo volumeGroupInfo = m_Facade
					.getStorageArrayInfo().getVolumeGroupInfoFor((VolumeGroupRef)symbolRef);
			// Disk pools also use VolumeGroupRef, so the info's isDiskPool flag chooses the icon;
			// missing info falls back to the volume group icon.
			if(volumeGroupInfo != null && volumeGroupInfo.isDiskPool()){
				this.setIcon(m_DiskPoolLabelIcon);
			}else{
			this.setIcon(m_VolumeGroupLabelIcon);
			}

		} else if (symbolRef instanceof PITRef) {

			this.setIcon(m_PITRollBackLabelIcon);

		} else if (symbolRef instanceof MirrorProxyRef) {

			this.setIcon(m_VolumeMirrorLabelIcon);

		} else if (symbolRef instanceof AsyncMirrorGroupMemberRef) {
			this.setIcon(m_AMGMemberLabelIcon);

		} else if (symbolRef instanceof AsyncMirrorGroupRef) {
			this.setIcon(m_AMGLabelIcon);

		}

		// Setting the label
		this.setText(LongRunOperationUtilities.getLogicalDeviceName(
				m_Facade.getStorageArrayInfo(), symbolRef));

		// Opaque so that the cell is painted with this renderer's background
		// color rather than the tree UI's selection background.
		this.setOpaque(true);

		// The renderer returns itself, reconfigured on every call.
		return this;

	}

}
