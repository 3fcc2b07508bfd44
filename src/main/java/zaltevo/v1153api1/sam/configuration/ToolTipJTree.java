/*
 * Shows a Swing tree of storage array objects and computes each node's tooltip at the moment the
 * mouse hovers over it. getToolTipText finds the node under the pointer and switches on its
 * integer type. It then hands the node's info object to a private builder, which picks localized
 * strings and fills a MessageFormat template. The standard volume builder and the local mirror
 * builder share getVolumeStatus and getVolumeAction, and the ghost builder reuses the local mirror
 * builder. The facade given to the constructor also goes to the cell renderer, and it supplies
 * array-wide data such as volume copies, mirror proxies and the service broker. A null result
 * means the node shows no tooltip.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * 
 * Defines a JTree component that displays tooltips.
 *
 */

class ToolTipJTree extends JTree {

    /**
     * Source of the array-wide lookups made at tooltip time; the same facade is handed to the cell
     * renderer.
     */
    private StorageArrayFacade m_SAFacade;

    /**
     * Constructs the ToolTipJTree object.
     * @param treeModel
     * @param facade
     */
    public ToolTipJTree(DefaultTreeModel treeModel, StorageArrayFacade facade) {
        super(treeModel);
        // A non-null tooltip text registers the tree with Swing's ToolTipManager, which then asks
        // getToolTipText(MouseEvent) for the text on each hover.
        this.setToolTipText("");
        this.setSelectionModel(new DefaultTreeSelectionModel());
        this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        this.setEditable(false);
        this.setShowsRootHandles(true);
        this.setRowHeight(25);
        setCellRenderer(new SamaTreeCellRenderer(facade));
        m_SAFacade = facade;
    }

    /** Overrides JTree.getToolTipText */
    public String getToolTipText(MouseEvent e) {

        // getRowForLocation returns -1 when the point lies outside every row's bounds, so the path
        // lookup below runs only over an actual node.
        int row = getRowForLocation(e.getX(), e.getY());
        StringBuffer toolTip = new StringBuffer();
        String toolTipText = "Null tool tip";

        // Deal with the case where we are in a section but not on an
        // actual item in the section.
        if (-1 == row) {
            // Returning null tells Swing to show no tooltip over empty space in the tree.
            return null;
        }

        TreePath path = getPathForLocation(e.getX(), e.getY());
        // The cast assumes every node in this model is a LogicalViewTreeNode. The class of
        // getInfoObject's result depends on the node type, and each case casts to the class it
        // expects.
        LogicalViewTreeNode node = (LogicalViewTreeNode) path.getLastPathComponent();

        int type = node.getType();

        // Types not listed fall to the default and return null, which suppresses the tooltip.
        // Types 1 and 6 share the standard volume builder, and 15 and 16 share the ghost mirror
        // builder.
        switch (type) {

        // volume node types
        case 1:
        case 6:

            VolumeInfo volume = (VolumeInfo) node.getInfoObject();

            toolTipText = getVolumeTooltip(volume);

            break;

        // storage array
        case 0:
            SAData objectInfo = (SAData) node.getInfoObject();
            // Needs-attention outranks fixing, which outranks optimal. An array that both needs
            // attention and is fixing therefore shows only NEEDS_ATTENTION_TOOLTIP.
            if (objectInfo.getNeedsAttention()) {
                toolTip.append(SamResource.getString("NEEDS_ATTENTION_TOOLTIP"));
            } else if (objectInfo.getFixing()) {
                toolTip.append(SamResource.getString("FIXING_TOOLTIP"));
            } else {
                toolTip.append(SamResource.getString("OPTIMAL"));
            }
            // Mention that firmware is ready if the staged firmware is valid
            if (m_SAFacade.getStorageArrayInfo().isStagedAreaValid()) {
                // This text is appended directly to whichever status was chosen; no separator is
                // added here.
                toolTip.append(SamResource.getString("AND_FIRMWARE_READY"));
            }
            toolTipText = toolTip.toString();
            break;

        // unconfigured capacity
        case 4:

            toolTipText = Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY_TOOLTIP");

            break;

        // snapshot volume
        case 5:

            SnapshotVolumeInfo snapshotVolumeInfo = (SnapshotVolumeInfo) node.getInfoObject();

            toolTipText = getSnapshotVolumeTooltip(snapshotVolumeInfo);

            break;

        // free capacity
        case 3:

            toolTipText = Resource.getString("TREE_NODE_FREE_CAPACITY_TOOLTIP");

            break;

        // volume group
        case 2:

            VolumeGroupInfo groupInfo = (VolumeGroupInfo) node.getInfoObject();

            // Offline is checked first, so an offline group shows OFFLINE whatever
            // getVolumeGroupState would return.
            if (groupInfo.getOffline()) {
                toolTipText = Resource.getString("OFFLINE");
            } else {

                // Determine the volume group's state.
                switch (groupInfo.getVolumeGroupState(m_SAFacade.getStorageArrayInfo())) {
                // getVolumeGroupState is given the current storage array info. Only 0, 1 and 2 are
                // mapped, and any other code reads as UNKNOWN.
                case 0:
                    toolTipText = Resource.getString("ONLINE");
                    break;
                case 1:
                    toolTipText = Resource.getString("DEGRADED");
                    break;
                case 2:
                    toolTipText = Resource.getString("FAILED");
                    break;
                default:
                    // This is an invalid state -- we shouldn't expect to be
                    // able to reach here.
                    toolTipText = Resource.getString("UNKNOWN");
                }
            }

            break;

        // ghost mirror volumes
        case 15:
        case 16:
            // This can be null when no mirror proxy matches the ghost's volume reference, which
            // leaves the node without a tooltip.
            toolTipText = getGhostMirrorVolumeTooltip((GhostVolumeInfo) node.getInfoObject());
            break;

        // local mirror volume
        case 12:
            toolTipText = getLocalMirrorVolumeTooltip((MirrorProxyVolumeInfo) node.getInfoObject(), false);
            break;

        // local backing mirror volume
        case 13:
            // Passes false just as type 12 does, so a backing mirror volume is described from its
            // base volume in the same way as a local mirror volume.
            toolTipText = getLocalMirrorVolumeTooltip((MirrorProxyVolumeInfo) node.getInfoObject(), false);
            break;

        // remote mirror volume
        case 14:

            toolTipText = getRemoteMirrorVolumeTooltip((MirrorProxyVolumeInfo) node.getInfoObject());

            break;

        // mirror repository volume
        case 17:

            toolTipText = getMirrorRepositoryVolumeTooltip((VolumeInfo) node.getInfoObject());

            break;

        // missing mirror repository volume
        case 18:

            toolTipText = getMissingMirrorRepositoryVolumeTooltip();

            break;

        // ghost volume
        case 7:
            toolTipText = SamResource.getGlobalString("GHOST_VOLUME");
            break;

        default:
            toolTipText = null;
            break;
        }

        return toolTipText;
    }

    /**
     * This method returns the tooltip for a mirror repository volume.
     *
     * @param volume the repository volume.
     * 
     * @return a String representation of the tooltip.
     */

    private String getMirrorRepositoryVolumeTooltip(VolumeInfo volume) {

        String stringForm = "";
        String status = "";

        String[] args = new String[1];

        // Fetch and assemble the status.
        if (volume.getOffline()) {
            status = Resource.getString("STATUS_OFFLINE");
        } else {
            // Same mapping as getVolumeStatus, except that the optimal default does not look for
            // volume copies in progress. Any status other than degraded, failed or impaired reads
            // as optimal, and offline wins over all of them.
            switch (volume.getStatus().getValue()) {
            case VolumeStatus.VOL_STATUS_DEGRADED:
                status = Resource.getString("STATUS_DEGRADED");
                break;
            case VolumeStatus.VOL_STATUS_FAILED:
                status = Resource.getString("STATUS_FAILED");
                break;
            case VolumeStatus.VOL_STATUS_IMPAIRED:
                status = Resource.getString("STATUS_IMPAIRED");
                break;
            default:
                status = Resource.getString("STATUS_OPTIMAL");
                break;
            }
        }

        args[0] = status;

        // Assemble the tooltip.

        String tooltip = Resource.getString("TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT");

        // The template takes a single argument. Example: an offline repository that also reports
        // failed gets STATUS_OFFLINE.
        stringForm = MessageFormat.format(tooltip, args);

        return stringForm;
    }

    /**
     * This method returns the tooltip for a missing mirror repository volume.
     * 
     * @return a String representation of the tooltip.
     */

    private String getMissingMirrorRepositoryVolumeTooltip() {

        String stringForm = "";

        String[] args = new String[1];

        // Reuses the repository template with a fixed missing status, because there is no volume
        // object to inspect.
        args[0] = Resource.getString("STATUS_MISSING");

        // Assemble the tooltip.

        String tooltip = Resource.getString("TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT");

        stringForm = MessageFormat.format(tooltip, args);

        return stringForm;
    }

    /**
     * This method returns the tooltip for a volume.
     *
     * @param volume the volume whose tooltip is to be generated.
     *
     * @return a String representation of the tooltip.
     */

    private String getVolumeTooltip(VolumeInfo volume) {

        String stringForm = "";
        String status = "";
        String action = "";

        // Two argument arrays are prepared because the template is chosen only after the action
        // and status checks; slot 0 of both holds the volume kind.
        Object[] args3 = new Object[3];
        Object[] args2 = new Object[2];

        boolean resourceTwoArgs = false;

        String tooltip = null;

        // Fetch the volume kind.
        if (volume.isRepository()) {
            args3[0] = Resource.getString("REPOSITORY_VOLUME");
            args2[0] = Resource.getString("REPOSITORY_VOLUME");
        } else {
            args3[0] = Resource.getString("STANDARD_VOLUME");
            args2[0] = Resource.getString("STANDARD_VOLUME");
        }

        // show no action if there is none or the volume has failed
        if ((VolumeAction.VOL_ACTION_NONE == volume.getAction().getValue()) || (VolumeStatus.VOL_STATUS_FAILED == volume.getStatus().getValue())) {
            // A failed volume hides any running action. Example: a failed volume that is
            // reconstructing gets the two-argument template with STATUS_FAILED, while an optimal
            // volume that is formatting gets three arguments: kind, status and the formatting
            // text.
            resourceTwoArgs = true;
            status = getVolumeStatus(volume);
            args2[1] = status;
        } else {
            status = getVolumeStatus(volume);
            action = getVolumeAction(volume);
            args3[1] = status;
            args3[2] = action;
        }

        // Assemble the tooltip.

        if (resourceTwoArgs) {
            // Both templates take the kind first and the status second; the three-argument one
            // adds the action text after the status.
            tooltip = Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
            stringForm = MessageFormat.format(tooltip, args2);
        } else {
            tooltip = Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS");
            stringForm = MessageFormat.format(tooltip, args3);
        }
        return stringForm;
    }

    /**
     * Offline takes precedence over the reported status. The array is queried for volume copies of
     * this volume only when the status is not degraded, failed or impaired.
     */
    private String getVolumeStatus(VolumeInfo volume) {
        String status = "";
        // Fetch and assemble the status.
        if (volume.getOffline()) {
            status = Resource.getString("STATUS_OFFLINE");
        } else {
            switch (volume.getStatus().getValue()) {
            case VolumeStatus.VOL_STATUS_DEGRADED:
                status = Resource.getString("STATUS_DEGRADED");
                break;
            case VolumeStatus.VOL_STATUS_FAILED:
                status = Resource.getString("STATUS_FAILED");
                break;
            case VolumeStatus.VOL_STATUS_IMPAIRED:
                status = Resource.getString("STATUS_IMPAIRED");
                break;
            default:
                // optimal, unless a volume copy is in progress
                VolumeCopyInfo[] info = m_SAFacade.getStorageArrayInfo().getVolumeCopyInfosFor(volume.getSymbolReference());
                boolean copyInProgress = false;
                for (int c = 0; c < info.length; c++) {
                    if (info[c].getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS) {
                        copyInProgress = true;
                        break;
                    }
                }
                // Example: one completed copy and one copy in progress give
                // TOOLTIP_VOLUME_COPY_IN_PROGRESS instead of STATUS_OPTIMAL.
                if (copyInProgress) {
                    status = Resource.getString("TOOLTIP_VOLUME_COPY_IN_PROGRESS");
                } else {
                    status = Resource.getString("STATUS_OPTIMAL");
                }
                break;
            }
        }
        return status;
    }

    /**
     * No action yields an empty string rather than null. Action codes not listed map to the
     * generic TOOLTIP_VOLUME_MODIFICATION text.
     */
    private String getVolumeAction(VolumeInfo volume) {
        String action = "";
        // Fetch and assemble the action.
        switch (volume.getAction().getValue()) {
        case VolumeAction.VOL_ACTION_NONE:
            action = "";
            break;
        case VolumeAction.VOL_ACTION_INITIALIZING:
            action = Resource.getString("TOOLTIP_VOLUME_INITIALIZING");
            break;
        case VolumeAction.VOL_ACTION_REMAPPING_DCE:
            action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCE");
            break;
        case VolumeAction.VOL_ACTION_REMAPPING_DRM:
            action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DRM");
            break;
        case VolumeAction.VOL_ACTION_COPYBACK:
            action = Resource.getString("TOOLTIP_VOLUME_COPYBACK");
            break;
        case VolumeAction.VOL_ACTION_REMAPPING_INTERNAL:
            // Internal remapping uses the MOVE resource key, not a key named after the action.
            action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_MOVE");
            break;
        case VolumeAction.VOL_ACTION_REMAPPING_DVE:
            action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DVE");
            break;
        case VolumeAction.VOL_ACTION_RECONSTRUCTING:
            action = Resource.getString("TOOLTIP_VOLUME_RECONSTRUCTING");
            break;
        case VolumeAction.VOL_ACTION_FORMATTING:
            action = Resource.getString("TOOLTIP_VOLUME_FORMATTING");
            break;
        case VolumeAction.VOL_ACTION_REMAPPING_DCEDRM:
            action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCEDRM");
            break;
        case VolumeAction.VOL_ACTION_REMAPPING_DCEDVE:
            action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCEDVE");
            break;
        case VolumeAction.VOL_ACTION_REMAPPING_DSEG:
            action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DSEG");
            break;
        default:
            action = Resource.getString("TOOLTIP_VOLUME_MODIFICATION");
        }

        return action;

    }

    /**
     * This method returns the tooltip for a snapshot volume.
     *
     * @param volume the volume whose tooltip is to be generated.
     *
     * @return a String representation of the tooltip.
     */

    private String getSnapshotVolumeTooltip(SnapshotVolumeInfo volume) {

        String status = "";
        String stringForm = null;
        String tooltip = null;
        int volStatus = -1;

        String object = Resource.getString("SNAPSHOT_VOLUME");
        Object[] args = new Object[2];
        args[0] = object;

        // Fetch and assemble the status.
        volStatus = volume.getStatus().getValue();

        // Only codes 1 to 4 are handled; any other code leaves stringForm null, so the node shows
        // no tooltip. Each handled code fills slot 1 with its status and uses the same
        // two-argument template as standard volumes, with SNAPSHOT_VOLUME as the kind.
        switch (volStatus) {
        case 1:
            status = Resource.getString("STATUS_OPTIMAL");
            args[1] = status;
            tooltip = Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
            stringForm = MessageFormat.format(tooltip, args);

            break;
        case 2:
            status = Resource.getString("STATUS_FAILED");
            args[1] = status;
            tooltip = Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
            stringForm = MessageFormat.format(tooltip, args);
            break;
        case 3:
            status = Resource.getString("STATUS_DISABLED");
            args[1] = status;
            tooltip = Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
            stringForm = MessageFormat.format(tooltip, args);
            break;
        case 4:
            status = Resource.getString("STATUS_OFFLINE");
            args[1] = status;
            tooltip = Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
            stringForm = MessageFormat.format(tooltip, args);
            break;

        }

        return stringForm;
    }

    /**
     * This method returns the tooltip for a ghost mirror volume.
     * 
     * @param volume the GhostVolumeInfo describing the ghost mirror volume.
     * 
     * @return a String representation of the tooltip.
     */

    private String getGhostMirrorVolumeTooltip(GhostVolumeInfo volume) {

        // The ghost carries only a volume reference. The proxy that holds the role and mirror
        // status is looked up in the current array info.
        MirrorProxyVolumeInfo proxyVolume = m_SAFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(volume.getVolumeRef());

        String tooltip = null;

        if (null != proxyVolume) {
            // Passing true makes the local builder describe the volume with GHOST_DESCRIPTION
            // instead of reading a base volume.
            tooltip = getLocalMirrorVolumeTooltip(proxyVolume, true);
        }

        return tooltip;
    }

    /**
     * This method returns the tooltip for a local mirror volume.
     * 
     * @param proxyVolume the proxy volume for which the tooltip is to be generated.
     * @param isGhost indicates if this is a ghost volume.
     * 
     * @return a String representation of the tooltip.
     */

    private String getLocalMirrorVolumeTooltip(MirrorProxyVolumeInfo proxyVolume, boolean isGhost) {

        String tooltip = null;

        String role = "";
        String state = "";
        String status = "";

        // Format:
        // mirror role, volume status, mirror status

        String[] args = new String[4];

        // Both codes are read before any branch. A role outside 0 to 2 leaves an empty role in
        // slot 0.
        int localRole = proxyVolume.getLocalRole().getValue();
        int localMirrorStatus = proxyVolume.getLocalMirrorStatus().getValue();

        // Append the mirror role to the tooltip

        switch (localRole) {
        case 0:
            role = SamResource.getGlobalString("MIRROR_PRIMARY_ROLE");
            break;
        case 1:
            role = SamResource.getGlobalString("MIRROR_SECONDARY_ROLE");
            break;
        case 2:
            role = SamResource.getGlobalString("MIRROR_INVALID_ROLE");
            break;
        }

        args[0] = role;

        // If this is a ghost, include that.

        if (!isGhost) {
            // Only non-ghost proxies have their base volume read.
            VolumeInfo volume = (VolumeInfo) proxyVolume.getBaseVolumeInfo();

            // include the action only if one is in progress
            if (volume.getAction().getValue() != VolumeAction.VOL_ACTION_NONE) {
                // A running action overrides the mirror status: the generic three-argument volume
                // template is filled with role, status and action and returned at once. Example: a
                // primary mirror that is initializing shows its role where standard volumes show
                // their kind, and shows no sync state.
                status = getVolumeStatus(volume);
                state = getVolumeAction(volume);
                args[1] = status;
                args[2] = state;
                // Assemble the tooltip.
                tooltip = Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS");
                tooltip = MessageFormat.format(tooltip, args);
                return tooltip;
            }

            // With no action, slot 1 takes the volume status and the switch below fills slot 2
            // with the mirror status.
            status = getVolumeStatus(volume);

            args[1] = status;
        } else {
            args[1] = SamResource.getGlobalString("GHOST_DESCRIPTION");
        }

        // Append the mirror synchronization status.

        switch (localMirrorStatus) {
        // Codes are grouped by template: 0, 7, 8 and 2 use the SYNCSTATUS template, and 4, 6, 1
        // and 5 use the ASYNCSTATUS template. Example: code 5 puts
        // TOOLTIP_MIRROR_STATUS_UNSYNCHRONIZED into the ASYNCSTATUS template.
        case 0:
        case 7:
        case 8:

            args[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_OPTIMAL");
            tooltip = Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS");
            tooltip = MessageFormat.format(tooltip, args);
            break;

        case 4:
        case 6:

            args[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_SUSPENDED");
            tooltip = Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS");
            tooltip = MessageFormat.format(tooltip, args);

            break;

        case 1:
        case 5:

            args[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_UNSYNCHRONIZED");
            tooltip = Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS");
            tooltip = MessageFormat.format(tooltip, args);

            break;

        case 2:

            args[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_SYNCHRONIZING");
            tooltip = Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS");
            tooltip = MessageFormat.format(tooltip, args);
            break;

        default:
            // Unlisted codes give an empty string rather than null.
            tooltip = "";
            break;
        }

        return tooltip;
    }

    /**
     * This method returns the tooltip for a remote mirror volume.
     * 
     * @param proxyVolume the proxy volume for which the tooltip is to be created.
     * 
     * @return a String representation of the tooltip.
     */

    private String getRemoteMirrorVolumeTooltip(MirrorProxyVolumeInfo proxyVolume) {

        String tooltip = null;

        int remoteMirrorStatus;

        // The state comes from the remote volume info, not from the local mirror status that local
        // mirrors use.
        remoteMirrorStatus = proxyVolume.getRemoteVolumeInfo().getRemoteVolState().getValue();
        String[] args = new String[1];
        String remoteDeviceName = null;

        ServiceBroker broker = m_SAFacade.getServiceBroker();

        // Resolve the remote device name.
        if (broker.getDeviceWithWWN(proxyVolume.getRemoteSAID()) == null) {
            // When the device is known, the WWN lookup runs twice; a device the broker does not
            // know shows NOT_AVAILABLE. The name is resolved up front, even for states that do not
            // use it.
            remoteDeviceName = Resource.getString("NOT_AVAILABLE");
        } else {
            remoteDeviceName = broker.getDeviceName(broker.getDeviceWithWWN(proxyVolume.getRemoteSAID()));
        }

        // Choose appropriate status message, and append parameters
        // as necessary.

        switch (remoteMirrorStatus) {
        // Only states 0 and 4 put the device name into their template. States 1, 2, 3 and 5 put a
        // reason into the unresponsive template instead, and any other state returns null, so no
        // tooltip is shown.
        case 0:

            args[0] = remoteDeviceName;
            tooltip = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL");
            tooltip = MessageFormat.format(tooltip, args);
            break;

        case 5:
            args[0] = Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED");
            tooltip = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT");
            tooltip = MessageFormat.format(tooltip, args);

            break;

        case 1:
            args[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
            tooltip = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT");
            tooltip = MessageFormat.format(tooltip, args);

            break;

        case 2:
            args[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
            tooltip = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT");
            tooltip = MessageFormat.format(tooltip, args);

            break;

        case 3:
            args[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
            tooltip = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT");
            tooltip = MessageFormat.format(tooltip, args);

            break;

        case 4:

            args[0] = remoteDeviceName;
            tooltip = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING");
            tooltip = MessageFormat.format(tooltip, args);
            break;

        }

        return tooltip;
    }
}
