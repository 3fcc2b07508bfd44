/*
 * Shows a hover tooltip for each node of a Swing tree, built from the node's type code and the
 * status object attached to it. The constructor makes the tree single-selection and read-only with
 * 25-pixel rows, and gives its cell renderer the same storage-array facade. getToolTipText finds
 * the node under the mouse and dispatches on its type to private helpers that pick resource
 * strings and fill MessageFormat templates. getVolumeStatus and getVolumeAction are shared by the
 * plain, repository and local-mirror paths, and several helpers query the facade for volume
 * copies, mirror proxies and remote devices at hover time. Returning null means no tooltip is
 * shown.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.symbol.RemoteVolumeState;
import zaltevo.v0912api01.symbol.SAData;

import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This JTree subclass implements getTooltipText() to provide for mouse hover
 * tooltips
 */
class ToolTipJTree extends JTree {

	/**
	 * Facade queried on every hover for the staged-firmware flag, volume copies, mirror-proxy
	 * lookups and the service broker, so tooltips reflect its current state rather than a snapshot
	 * taken at construction.
	 */
	private StorageArrayFacade m_SAFacade;

	public ToolTipJTree(DefaultTreeModel treeModel, StorageArrayFacade SAFacade) {

		super(treeModel);

		// A non-null tooltip text registers the tree with Swing's ToolTipManager; without it
		// getToolTipText(MouseEvent) would never be called and no tooltip would appear.
		this.setToolTipText("");

		// We do not want more than one node to be selected at once.
		this.setSelectionModel(new DefaultTreeSelectionModel());
		// Set on the freshly installed model so that a click or shift-click cannot select several
		// nodes at once.
		this.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);

		this.setEditable(false);
		this.setShowsRootHandles(true);
		this.setRowHeight(25);
		this.setCellRenderer(new SamaTreeCellRenderer(SAFacade));

		m_SAFacade = SAFacade;
	}

	/**
	 * getRowForLocation returns -1 when the point is below the last row or otherwise over no node,
	 * and the method then returns null. Every node in the model must be a LogicalViewTreeNode
	 * whose info object has the class expected for its type code, because both casts below are
	 * unchecked.
	 */
	public String getToolTipText(MouseEvent e) {
		int selectedRow = getRowForLocation(e.getX(), e.getY());
		StringBuffer toolTipText = new StringBuffer();
		String tipText = null;

		if (-1 != selectedRow) {
			// Not null here, since the same point already resolved to a row.
			TreePath path = getPathForLocation(e.getX(), e.getY());

			LogicalViewTreeNode selectedNode = (LogicalViewTreeNode) path
					.getLastPathComponent();

			// Node types are the raw type codes of LogicalViewTreeNode.
			switch (selectedNode.getType()) {
			// Attention takes precedence over fixing, which takes precedence over optimal. The
			// firmware-ready text is then appended to whichever was chosen, so an optimal array
			// with a valid staged area gets the two strings concatenated.
			case 0: {
				// Storage array node
				SAData infoObject = (SAData) selectedNode.getInfoObject();
				if (infoObject.getNeedsAttention()) {
					toolTipText.append(SamResource
							.getString("NEEDS_ATTENTION_TOOLTIP"));
				} else if (infoObject.getFixing()) {
					toolTipText.append(SamResource
							.getString("FIXING_TOOLTIP"));
				} else {
					toolTipText.append(SamResource.getString("OPTIMAL"));
				}
				if (m_SAFacade.getStorageArrayInfo().isStagedAreaValid()) {
					toolTipText.append(SamResource
							.getString("AND_FIRMWARE_READY"));
				}
				tipText = toolTipText.toString();
			}
				break;
			// Types 1 and 6 both carry a VolumeInfo and get the same standard-or-repository volume
			// tooltip.
			case 1:
				tipText = getVolumeTooltip((VolumeInfo) selectedNode
						.getInfoObject());
				break;
			case 2:
				VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo) selectedNode
						.getInfoObject();
				// Offline is checked first, so an offline group shows OFFLINE whatever its state
				// code; codes other than 0 to 2 show UNKNOWN.
				if (volumeGroupInfo.getOffline()) {
					tipText = Resource.getString("OFFLINE");
				} else {
					switch (volumeGroupInfo.getVolumeGroupState()) {
					case 0:
						tipText = Resource.getString("ONLINE");
						break;
					case 1:
						tipText = Resource.getString("DEGRADED");
						break;
					case 2:
						tipText = Resource.getString("FAILED");
						break;
					default:
						tipText = Resource.getString("UNKNOWN");
					}
				}
				break;
			case 3:
				tipText = Resource
						.getString("TREE_NODE_FREE_CAPACITY_TOOLTIP");
				break;
			case 4:
				tipText = Resource
						.getString("TREE_NODE_UNCONFIGURED_CAPACITY_TOOLTIP");
				break;
			case 5:
				tipText = getSnapshotVolumeTooltip((SnapshotVolumeInfo) selectedNode
						.getInfoObject());
				break;
			case 6:
				tipText = getVolumeTooltip((VolumeInfo) selectedNode
						.getInfoObject());
				break;
			case 7:
				// Fixed text only; the ghost volume's own info object is not consulted.
				tipText = SamResource.getGlobalString("GHOST_VOLUME");
				break;
			// Types 12 and 13 go through the local-mirror path with isGhost false, so the base
			// volume's status is read.
			case 12:
			case 13:
				tipText = getLocalMirrorVolumeTooltip(
						(MirrorProxyVolumeInfo) selectedNode.getInfoObject(),
						false);
				break;
			case 14:
				tipText = getRemoteMirrorVolumeTooltip((MirrorProxyVolumeInfo) selectedNode
						.getInfoObject());
				break;
			case 15:
			// Types 15 and 16 resolve their mirror proxy first and may yield null if none is
			// found.
			case 16:
				tipText = getGhostMirrorVolumeTooltip((GhostVolumeInfo) selectedNode
						.getInfoObject());
				break;
			case 17:
				tipText = getMirrorRepositoryVolumeTooltip((VolumeInfo) selectedNode
						.getInfoObject());
				break;
			case 18:
				tipText = getMissingMirrorRepositoryVolumeTooltip();
				break;
			// Any other code, including 8 to 11, gives no tooltip.
			default:
				tipText = null;
			}
		}

		return tipText;
	}

	/**
	 * Offline wins over the status code; codes 2, 3 and 4 map to degraded, failed and impaired,
	 * and every other value, including 1, is reported as optimal. The single status fills the
	 * template's only argument.
	 */
	private String getMirrorRepositoryVolumeTooltip(VolumeInfo volume) {
		String[] componentStatus = new String[1];
		String statusTemplate = Resource
				.getString("TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT");

		if (volume.getOffline()) {
			componentStatus[0] = Resource.getString("STATUS_OFFLINE");
		} else {
			switch (volume.getStatus().getValue()) {
			case 2:
				componentStatus[0] = Resource.getString("STATUS_DEGRADED");
				break;
			case 3:
				componentStatus[0] = Resource.getString("STATUS_FAILED");
				break;
			case 4:
				componentStatus[0] = Resource.getString("STATUS_IMPAIRED");
				break;
			default:
				componentStatus[0] = Resource.getString("STATUS_OPTIMAL");
				break;
			}
		}

		return MessageFormat.format(statusTemplate, componentStatus);
	}

	/**
	 * Used for type 18, where no repository volume object exists, so the template is filled with
	 * the missing status.
	 */
	private String getMissingMirrorRepositoryVolumeTooltip() {
		String[] componentStatus = new String[1];
		String statusTemplate = Resource
				.getString("TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT");

		componentStatus[0] = Resource.getString("STATUS_MISSING");

		return MessageFormat.format(statusTemplate, componentStatus);
	}

	/**
	 * Two argument arrays are prepared because the two- and three-argument templates need
	 * different counts; slot 0 of each holds the volume kind. componentNumber is compared to
	 * componentStatus2.length, which is 3, to choose the array. For example, action 3 with status
	 * 1 gives the three-argument template with the kind, a status string and the initializing
	 * text.
	 */
	private String getVolumeTooltip(VolumeInfo volume) {
		String[] componentStatus1 = new String[2];
		String[] componentStatus2 = new String[3];
		int componentNumber = -1;
		String statusTemplate = null;

		if (volume.isRepository()) {
			componentStatus1[0] = Resource.getString("REPOSITORY_VOLUME");
			componentStatus2[0] = Resource.getString("REPOSITORY_VOLUME");
		} else {
			componentStatus1[0] = Resource.getString("STANDARD_VOLUME");
			componentStatus2[0] = Resource.getString("STANDARD_VOLUME");
		}

		// No action running, or a failed volume: show only the status.
		if (1 == volume.getAction().getValue()
				|| volume.getStatus().getValue() == 3) {
			statusTemplate = Resource
					.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
			componentNumber = 1;
			componentStatus1[1] = getVolumeStatus(volume);
		} else {
			statusTemplate = Resource
					.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS");
			componentNumber = 3;
			componentStatus2[1] = getVolumeStatus(volume);
			componentStatus2[2] = getVolumeAction(volume);
		}

		if (componentNumber == componentStatus2.length) {
			return MessageFormat.format(statusTemplate, componentStatus2);
		} else {
			return MessageFormat.format(statusTemplate, componentStatus1);
		}
	}

	/**
	 * The status switch here matches getMirrorRepositoryVolumeTooltip except for the default
	 * branch, which also reports a running volume copy. found keeps the optimal text from
	 * overwriting the copy-in-progress text.
	 */
	private String getVolumeStatus(VolumeInfo volume) {
		String componentStatus = "";
		boolean found = false;

		if (volume.getOffline()) {
			componentStatus = Resource.getString("STATUS_OFFLINE");
		} else {
			switch (volume.getStatus().getValue()) {
			case 2:
				componentStatus = Resource.getString("STATUS_DEGRADED");
				break;
			case 3:
				componentStatus = Resource.getString("STATUS_FAILED");
				break;
			case 4:
				componentStatus = Resource.getString("STATUS_IMPAIRED");
				break;
			default:
				// Go through all the volume copy's and make sure one of
				// them is not in progress.
				VolumeCopyInfo volumeCopyArray[] = m_SAFacade
						.getStorageArrayInfo().getVolumeCopyInfosFor(
								volume.getSymbolReference());
				// Stops at the first copy whose status value is 1; an empty array leaves found
				// false and the volume reads as optimal.
				for (int i = 0; i < volumeCopyArray.length; i++) {
					if (volumeCopyArray[i].getStatus().getValue() == 1) {
						found = true;
						componentStatus = Resource
								.getString("TOOLTIP_VOLUME_COPY_IN_PROGRESS");
						break;
					}
				}
				if (!found) {
					componentStatus = Resource.getString("STATUS_OPTIMAL");
				}
				break;
			}
		}

		return componentStatus;
	}

	/**
	 * Returns the empty string for action 1. Codes without a case, such as 12 or anything above
	 * 13, fall to the generic modification text.
	 */
	private String getVolumeAction(VolumeInfo volume) {
		String componentStatus = "";

		switch (volume.getAction().getValue()) {
		case 2:
			// Copyback means a hotspare is being copied back to the drive that
			// failed.
			componentStatus = Resource.getString("TOOLTIP_VOLUME_COPYBACK");
			break;
		case 3:
			// Volume is being initialized.
			componentStatus = Resource.getString("TOOLTIP_VOLUME_INITIALIZING");
			break;
		case 4:
			// Reconstructing means that a virtual disk is in the process of
			// rebuilding
			// after a failed disk has been replaced.
			componentStatus = Resource
					.getString("TOOLTIP_VOLUME_RECONSTRUCTING");
			break;
		case 5:
			// Remapping DCE means remapping is in progress.
			componentStatus = Resource
					.getString("TOOLTIP_VOLUME_REMAPPING_DCE");
			break;
		case 6:
			// Remapping DRM means remapping is in progress.
			componentStatus = Resource
					.getString("TOOLTIP_VOLUME_REMAPPING_DRM");
			break;
		case 7:
			// Remapping Dce and Drm means remapping is in progress.
			componentStatus = Resource
					.getString("TOOLTIP_VOLUME_REMAPPING_DCEDRM");
			break;
		case 8:
			// Remapping DSeg means remapping is in progress.
			componentStatus = Resource
					.getString("TOOLTIP_VOLUME_REMAPPING_DSEG");
			break;
		case 9:
			// Remapping DVE means remapping is in progress.
			componentStatus = Resource
					.getString("TOOLTIP_VOLUME_REMAPPING_DVE");
			break;
		case 10:
			// Remapping DCE and DVE means remapping is in progress.
			componentStatus = Resource
					.getString("TOOLTIP_VOLUME_REMAPPING_DCEDVE");
			break;
		case 11:
			// Remapping Move means remapping is in progress.
			componentStatus = Resource
					.getString("TOOLTIP_VOLUME_REMAPPING_MOVE");
			break;
		case 1:
			// No action.
			break;
		case 13:
			// Volume is being formatted.
			componentStatus = Resource.getString("TOOLTIP_VOLUME_FORMATTING");
			break;
		default:
			// Any other action is reported as a modification.
			componentStatus = Resource.getString("TOOLTIP_VOLUME_MODIFICATION");
			break;
		}

		return componentStatus;
	}

	/**
	 * Snapshot status codes differ from VolumeInfo ones: 1 is optimal, 2 failed, 3 disabled and 4
	 * offline. componentNumber serves only as a flag, so any other code leaves toolTip null and no
	 * tooltip is shown.
	 */
	private String getSnapshotVolumeTooltip(SnapshotVolumeInfo volume) {
		String[] componentStatus = new String[2];
		String statusTemplate = Resource
				.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
		String toolTip = null;
		int componentNumber = -1;

		componentStatus[0] = Resource.getString("SNAPSHOT_VOLUME");

		switch (volume.getStatus().getValue()) {
		case 1:
			componentNumber = 1;
			componentStatus[1] = Resource.getString("STATUS_OPTIMAL");
			break;
		case 2:
			componentNumber = 1;
			componentStatus[1] = Resource.getString("STATUS_FAILED");
			break;
		case 3:
			componentNumber = 1;
			componentStatus[1] = Resource.getString("STATUS_DISABLED");
			break;
		case 4:
			componentNumber = 1;
			componentStatus[1] = Resource.getString("STATUS_OFFLINE");
			break;
		default:
			break;
		}

		// Only known states produce a tooltip.
		if (componentNumber != -1) {
			toolTip = MessageFormat.format(statusTemplate, componentStatus);
		}

		return toolTip;
	}

	/**
	 * A ghost has no base volume of its own, so its mirror proxy is looked up by volume reference.
	 * If the lookup returns null the method returns null; otherwise it formats with isGhost true,
	 * which substitutes a fixed description for the base-volume status.
	 */
	private String getGhostMirrorVolumeTooltip(GhostVolumeInfo ghostMirror) {
		// Lookup the associated mirror-proxy volume
		MirrorProxyVolumeInfo mirrorVolume = m_SAFacade.getStorageArrayInfo()
				.getMirrorProxyVolumeInfoFor(ghostMirror.getVolumeRef());
		String toolTip = null;

		// Produce the tooltip for this volume info
		if (mirrorVolume != null) {
			toolTip = getLocalMirrorVolumeTooltip(mirrorVolume, true);
		}

		return toolTip;
	}

	/**
	 * Returns the mirror tooltip for local primary or secondary volumes
	 */
	private String getLocalMirrorVolumeTooltip(
			MirrorProxyVolumeInfo mirrorVolume, boolean isGhost) {
		String[] componentStatus = new String[4];
		String syncTemplate;
		int role = mirrorVolume.getLocalRole().getValue();
		int status = mirrorVolume.getLocalMirrorStatus().getValue();

		// Roles 0, 1 and 2 map to primary, secondary and invalid; an unknown role leaves an empty
		// first argument rather than null.
		switch (role) {
		case 0:
			componentStatus[0] = SamResource
					.getGlobalString("MIRROR_PRIMARY_ROLE");
			break;
		case 1:
			componentStatus[0] = SamResource
					.getGlobalString("MIRROR_SECONDARY_ROLE");
			break;
		case 2:
			componentStatus[0] = SamResource
					.getGlobalString("MIRROR_INVALID_ROLE");
			break;
		default:
			componentStatus[0] = "";
			break;
		}

		// If ghost mirror, base volume is not available
		if (!isGhost) {
			VolumeInfo baseVolume = (VolumeInfo) mirrorVolume
					.getBaseVolumeInfo();
			// When the base volume has a running action, the three-argument volume template is
			// used with the role in place of the volume kind, and the sync status below is
			// skipped. For example, a primary whose base volume is reconstructing shows role,
			// status and reconstructing text.
			if (baseVolume.getAction().getValue() != 1) {
				componentStatus[1] = getVolumeStatus(baseVolume);
				componentStatus[2] = getVolumeAction(baseVolume);
				syncTemplate = Resource
						.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS");
				// return now - this is all we will need to know
				return MessageFormat.format(syncTemplate, componentStatus);
			} else {
				componentStatus[1] = getVolumeStatus(baseVolume);
			}
		} else {
			componentStatus[1] = SamResource.getGlobalString("GHOST_DESCRIPTION");
		}

		// Sync-Status section.
		switch (status) {
		case 0:
		case 7:
		case 8:
			syncTemplate = Resource
					.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS");
			componentStatus[2] = Resource
					.getString("TOOLTIP_MIRROR_STATUS_OPTIMAL");
			break;
		case 4:
		case 6:
			syncTemplate = Resource
					.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS");
			componentStatus[2] = Resource
					.getString("TOOLTIP_MIRROR_STATUS_SUSPENDED");
			break;
		case 1:
		case 5:
			syncTemplate = Resource
					.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS");
			componentStatus[2] = Resource
					.getString("TOOLTIP_MIRROR_STATUS_UNSYNCHRONIZED");
			break;
		case 2:
			syncTemplate = Resource
					.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS");
			componentStatus[2] = Resource
					.getString("TOOLTIP_MIRROR_STATUS_SYNCHRONIZING");
			break;
		default:
			// Should only get here if we received an unknown
			// MirrorStatus type
			syncTemplate = "";
			break;
		}

		return MessageFormat.format(syncTemplate, componentStatus);
	}

	/**
	 * Returns the tooltip for Mirror Remote volumes
	 */
	private String getRemoteMirrorVolumeTooltip(
			MirrorProxyVolumeInfo mirrorVolumeInfo) {
		// Cases 0 and 4 fill their template with the remote array's device name and finish at
		// once. Cases 1, 2, 3 and 5 only pick a reason string, which the unresponsive template
		// below formats without the name. Any other state leaves toolTip null.
		String toolTip = null;
		String[] componentStatus;
		String syncTemplate;
		String wwn = null;
		String remoteState;
		RemoteVolumeState remoteVolumeState;

		remoteVolumeState = mirrorVolumeInfo.getRemoteVolumeInfo()
				.getRemoteVolState();
		remoteState = null;

		// obtain array info for the storage array at the remote end of the
		// mirror.
		ServiceBroker manager = m_SAFacade.getServiceBroker();
		// If the broker knows no device for the remote array ID, the not-available text stands in
		// for the device name in the cases that show it.
		if (manager.getDeviceWithWWN(mirrorVolumeInfo.getRemoteSAID()) == null) {
			wwn = Resource.getString("NOT_AVAILABLE");
		} else {
			wwn = manager.getDeviceName(manager
					.getDeviceWithWWN(mirrorVolumeInfo.getRemoteSAID()));
		}

		switch (remoteVolumeState.getValue()) {
		case 0:
			// Remote role is known, short-circuit to finish the tooltip
			componentStatus = new String[1];
			componentStatus[0] = wwn;
			syncTemplate = Resource
					.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL");
			toolTip = MessageFormat.format(syncTemplate, componentStatus);
			break;
		case 4:
			// Remote volume is still initializing
			componentStatus = new String[1];
			componentStatus[0] = wwn;
			syncTemplate = Resource
					.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING");
			toolTip = MessageFormat.format(syncTemplate, componentStatus);
			break;
		case 5:
			remoteState = Resource
					.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED");
			break;
		case 3:
			remoteState = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
			break;
		case 2:
			remoteState = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
			break;
		case 1:
			remoteState = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
			break;
		default:
			break;
		}

		// Non-null only for states 1, 2, 3 and 5, so this block never overwrites the tooltips
		// built for states 0 and 4.
		if (remoteState != null) {
			syncTemplate = Resource
					.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT");
			componentStatus = new String[1];
			componentStatus[0] = remoteState;
			toolTip = MessageFormat.format(syncTemplate, componentStatus);
		}

		return toolTip;
	}
}
