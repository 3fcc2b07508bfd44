/*
 * Represents one snapshot volume in the logical view tree, with its SnapshotVolumeInfo held as the
 * user object. The constructor asks the StorageArrayInfo for the snapshot's volume copies and
 * records whether any is active. That flag comes first, and the snapshot status second, in
 * choosing the icon, which is built once into m_CurrentIcon. The status also picks the tooltip
 * text. matchesCriteria borrows capacity and RAID level from the base volume for searches, and
 * update copies the copy flag from a newer node.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementObjectReference;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeRole;
import zaltevo.v1030api12.sam.jal.VolumeType;
import zaltevo.v1030api12.sam.util.FindCriteria;
import zaltevo.v1030api12.sam.util.SelectionEvent;
import zaltevo.v1030api12.symbol.RAIDLevel;
import zaltevo.v1030api12.symbol.SnapshotRef;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * Node in the TreeModel representing a Snapshot
 */
public class SnapshotNode extends AbstractLogicalViewTreeNode
{
    /**
     * True when testForActiveCopy reports an active volume copy for this snapshot; while set it
     * replaces every status icon with the long-operation icon, and update carries it over from
     * newer nodes.
     */
    protected boolean m_IsCopyActive = false;

    /**
     * Constructor
     */
    public SnapshotNode(String label, SnapshotVolumeInfo svi, StorageArrayInfo sai)
    {
        super(label, svi);

        // The copy check must run before createIcon, because createIcon reads m_IsCopyActive; with
        // the order swapped, a snapshot with an active copy would get a status icon. sai is
        // dereferenced, so it must not be null.
        if (testForActiveCopy(sai.getVolumeCopyInfosFor(svi.getSnapshotRef())))
        {
            m_IsCopyActive = true;
        }

        m_CurrentIcon = createIcon();
    }

    public Icon createIcon()
    {
        Icon icon = null;
        SnapshotVolumeInfo svi = (SnapshotVolumeInfo)getUserObject();

        // An active copy wins over status: a failed snapshot (status 2) with an active copy still
        // shows the long-operation icon.
        if (m_IsCopyActive)
        {
            icon = getVolumeLongOperationIcon();
        }
        else
        {
            // status: 2 failed, 3 disabled, 4 offline
            switch(svi.getStatus().getValue())
            {
                case 2:
                    icon = getSnapshotFailedIcon();
                    break;

                case 3:
                    icon = getSnapshotDisabledIcon();
                    break;

                case 4:
                    icon = getSnapshotOfflineIcon();
                    break;

                // Status 1 and any value not listed, such as 5, both end in the optimal icon.
                case 1:
                default:
                    icon = getSnapshotOptimalIcon();
                    break;
            }
        }

        return icon;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        // The event carries a host type set to 1, the snapshot's own role and its info object; the
        // node is marked not associated before the event is returned.
        VolumeRole volumeRole = ((SnapshotVolumeInfo)getUserObject()).getVolumeRole();

        VolumeType hostType = new VolumeType();
        hostType.setType(1);

        setAssociated(false);
        return new SelectionEvent(tree, hostType, volumeRole, (SnapshotVolumeInfo)getUserObject(), 101);

    }

    public int getPopupEventType()
    {
        return 7;
    }

    public boolean matchesCriteria(FindCriteria criteria)
    {
        // The display label is lower-cased before matching.
        String lowerCaseNodeLabel = ((SnapshotVolumeInfo)getUserObject()).getDisplayLabel().toLowerCase();

        SnapshotRef snapshotRef = ((SnapshotVolumeInfo)getUserObject()).getSnapshotRef();

        // Match criteria.
        long capacity = -1;
        RAIDLevel raidLevel = null;
        // getBaseVolumeInfo returns a plain Object, so capacity and RAID level are read only when
        // JALUtil.isVolumeInfo accepts it; otherwise the search gets capacity -1 and a null RAID
        // level.
        Object baseVolume = ((SnapshotVolumeInfo)getUserObject()).getBaseVolumeInfo();

        if (JALUtil.isVolumeInfo(baseVolume))
        {
            capacity  = ((VolumeInfo)baseVolume).getCapacity();
            raidLevel = ((VolumeInfo)baseVolume).getRaidLevel();
        }

        return matchesCriteria(criteria, snapshotRef, raidLevel, lowerCaseNodeLabel, capacity);
    }

    public String getToolTipText()
    {
        String toolTipText = null;
        // Slot 0 always holds the snapshot-volume text and slot 1 the status text, both fed to the
        // two-argument tooltip pattern.
        Object[] toolTips = new Object[2];
        toolTips[0] = Resource.getString("SNAPSHOT_VOLUME");

        // Only statuses 1 to 4 produce text; any other status value leaves toolTipText null, and
        // null is returned.
        switch (((SnapshotVolumeInfo)getUserObject()).getStatus().getValue())
        {
            case 1:
                toolTips[1] = Resource.getString("STATUS_OPTIMAL");
                toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), toolTips);
                break;

            case 2:
                toolTips[1] = Resource.getString("STATUS_FAILED");
                toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), toolTips);
                break;

            case 3:
                toolTips[1] = Resource.getString("STATUS_DISABLED");
                toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), toolTips);
                break;

            case 4:
                toolTips[1] = Resource.getString("STATUS_OFFLINE");
                toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), toolTips);
                break;
        }
        return toolTipText;
    }

    public void update(AbstractLogicalViewTreeNode node)
    {
        super.update(node);

        // super.update runs first; the cast throws ClassCastException unless node is a
        // SnapshotNode.
        m_IsCopyActive = ((SnapshotNode)node).m_IsCopyActive;
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {

        if ((node == null) || !(node instanceof SnapshotNode))
        {
            return false;
        }

        if (this == node)
        {
            return true;
        }

        SnapshotNode snapshotNode = (SnapshotNode)node;

        // Both the management reference and the sector offset must agree: two nodes with equal
        // references but offsets 0 and 512 do not match.
        if (!getReference().equals(snapshotNode.getReference()) ||
            (getSectorOffset() != snapshotNode.getSectorOffset()))
        {
            return false;
        }

        return true;
    }

    public ManagementObjectReference getReference()
    {
        return ((SnapshotVolumeInfo)getUserObject()).getReference();
    }

}
