package zaltevo.v1153api1.sam.configuration.logicalviewtree;

import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SnapshotRef;
import zaltevo.v1153api1.symbol.SnapshotStatus;
import zaltevo.v1153api1.symbol.SnapshotVolume;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * Represents a snapshot volume inside logical view tree
 *
 * @see AbstractLogicalViewTreeNode
 */
public class SnapshotNode extends AbstractLogicalViewTreeNode
{
    // copy operation info
    protected boolean m_IsCopyActive = false;

    /**
     * constructor - required by the tree model
     *
     * @param name the <code>String</code> name for the node
     * @param snapshotInfo the <code>SnapshotVolumeInfo</code> object containing snapshot volume information
     * @param arrayInfo the <code>StorageArrayInfo</code> of the owning storage array
     */
    public SnapshotNode(String name, SnapshotVolumeInfo snapshotInfo, StorageArrayInfo arrayInfo)
    {
        super(name, snapshotInfo);

        // check the volume copy info
        if (testForActiveCopy(arrayInfo.getVolumeCopyInfosFor(snapshotInfo.getSnapshotRef())) == true)
            m_IsCopyActive = true;

        // get the icon
        m_CurrentIcon = createIcon();
    }

    /**
     * @return the <code>Icon</code> for this volume based on the volume status
     */
    public Icon createIcon()
    {
        Icon retIcon = null;
        SnapshotVolume volume = (SnapshotVolumeInfo)getUserObject();

        if (m_IsCopyActive == true)
            retIcon = getVolumeLongOperationIcon();
        else
        {
            // no image operation in progress
            switch (volume.getStatus().getValue())
            {
                case SnapshotStatus.SNAP_STATUS_OFFLINE:
                    retIcon = getSnapshotOfflineIcon();
                    break;

                case SnapshotStatus.SNAP_STATUS_FAILED:
                    retIcon = getSnapshotFailedIcon();
                    break;

                case SnapshotStatus.SNAP_STATUS_DISABLED:
                    retIcon = getSnapshotDisabledIcon();
                    break;

                case SnapshotStatus.SNAP_STATUS_ACTIVE:
                default:
                    retIcon = getSnapshotOptimalIcon();
                    break;
            }
        }

        return retIcon;
    }

    /**
     * @return the <code>SelectionEvent</code> object created for this node
     *
     * @param owner the <code>LogicalViewTree</code> which owns this node and is selected
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree owner)
    {
        VolumeRole role = ((SnapshotVolumeInfo)getUserObject()).getVolumeRole();
        VolumeType type = new VolumeType();
        type.setType(1);

        // we may be coming from a popup, so we always want to make sure that nothing
        // caches any of the info
        setAssociated(false);
        return new SelectionEvent(owner, type, role, (SnapshotVolumeInfo)getUserObject(), 101);
    }

    /**
     * @return an <code>int</code> identifying the popup menu this node uses
     */
    public int getPopupEventType()
    {
        return 7;
    }

    /**
     * @return a <code>true</code> if the given <code>FindCriteria</code> matches this node;
     * otherwise, <code>false</code>
     *
     * @param criteria the <code>FindCriteria</code> object to match against
     */
    public boolean matchesCriteria(FindCriteria criteria)
    {
        String name = ((SnapshotVolumeInfo)getUserObject()).getDisplayLabel().toLowerCase();
        SnapshotRef snapshot = ((SnapshotVolumeInfo)getUserObject()).getSnapshotRef();
        RAIDLevel raidLevel = null;
        long vCapacity = -1;

        Object base = ((SnapshotVolumeInfo)getUserObject()).getBaseVolumeInfo();
        if (JALUtil.isVolumeInfo(base))
        {
            vCapacity = ((VolumeInfo)base).getCapacity();
            raidLevel = ((VolumeInfo)base).getRaidLevel();
        }

        if (matchesCriteria(criteria, snapshot, raidLevel, name, vCapacity))
            return true;

        return false;

    }

    /**
     * @return the <code>String</code> tool tip text for this node.
     * The default is <code>null</code>.
     */
    public String getToolTipText()
    {
        String retString = null;
        Object[] objs = new Object[2];
        objs[0] = Resource.getString("SNAPSHOT_VOLUME");

        switch (((SnapshotVolumeInfo)getUserObject()).getStatus().getValue())
        {
            case SnapshotStatus.SNAP_STATUS_ACTIVE:
                objs[1] = Resource.getString("STATUS_OPTIMAL");
                retString = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), objs);
                break;

            case SnapshotStatus.SNAP_STATUS_DISABLED:
                objs[1] = Resource.getString("STATUS_DISABLED");
                retString = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), objs);
                break;

            case SnapshotStatus.SNAP_STATUS_FAILED:
                objs[1] = Resource.getString("STATUS_FAILED");
                retString = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), objs);
                break;

            case SnapshotStatus.SNAP_STATUS_OFFLINE:
                objs[1] = Resource.getString("STATUS_OFFLINE");
                retString = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), objs);
                break;
        }

        return retString;
    }

    /**
     * Update the state of 'this' snapshot volume node from another snapshot volume node
     *
     * @param absNode the <code>AbstractLogicalViewTreeNode</code> which is the source of the update
     * Here it should be restricted to the concrete type such as <code>SnapshotNode</code>
     */
    public void update(AbstractLogicalViewTreeNode absNode)
    {
        super.update(absNode);
        m_IsCopyActive = ((SnapshotNode)absNode).m_IsCopyActive;
    }

    /**
     * Checks a given <code>AbstractLogicalViewTreeNode</code> for equality with <code>this</code>
     * <code>SnapshotNode</code>
     *
     * @param candidate the <code>AbstractLogicalViewTreeNode</code> for which we need to check for equality
     * Here it should be restricted to the concrete type such as <code>SnapshotNode</code>
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode candidate)
    {
        boolean fIsEqual = false;

        if (candidate != null && candidate instanceof SnapshotNode)
        {
            if (this == candidate)
                fIsEqual = true;
            else
            {
                SnapshotNode candidateSnapshot = (SnapshotNode) candidate;
                // equal when both the reference and the sector offset are the same
                if (
                        getReference().equals(candidateSnapshot.getReference())
                                &&
                                getSectorOffset() == candidateSnapshot.getSectorOffset()
                        )
                    fIsEqual = true;
            }
        }

        return fIsEqual;
    }

    /**
     * @return A valid ref
     */
    public ManagementObjectReference getReference()
    {
        return ((SnapshotVolumeInfo) getUserObject()).getReference();
    }
}
