package zaltevo.v1153api1.sam.configuration.logicalviewtree;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeStatus;

/**
 * Represents a snapshot repository volume inside the configuration view tree.
 * Mainly, it is like a volume node with the difference in icon and popup
 *
 * @see VolumeNode
 */
public class SnapshotRepositoryNode extends VolumeNode
{
    // icons
    static private Icon m_RepositoryOptimalIcon = SamResource.getGlobalIcon("ICON_REPOSITORY_OPTIMAL");
    static private Icon m_RepositoryOfflineIcon = null;
    static private Icon m_RepositoryDegradedIcon = null;
    static private Icon m_RepositoryFailedIcon = null;
    static private Icon m_RepositoryFullIcon = null;
    static private Icon m_RepositoryWarningIcon = null;


    /**
     * constructor - required by the tree model
     *
     * @param label the <code>String</code> name for the node
     * @param info the <code>VolumeInfo</code> object containing volume information
     * @param arrayInfo the <code>StorageArrayInfo</code> of the owning storage array
     */
    public SnapshotRepositoryNode(String label, VolumeInfo info, StorageArrayInfo arrayInfo)
    {
        super(label, info, arrayInfo);
    }

    /**
     * Create and return the new icon based on the status of the node
     */
    public Icon createIcon()
    {
        VolumeInfo volInfo = (VolumeInfo)getUserObject();
        Icon retIcon = null;

        if (volInfo.getAction().getValue() != VolumeAction.VOL_ACTION_NONE && volInfo.getStatus().getValue() != VolumeStatus.VOL_STATUS_FAILED)
        {
            // an operation is in progress on a volume that has not failed,
            // so we need to show an animated icon in the tree
            retIcon = getVolumeLongOperationIcon();
        }
        else
        {
            // no operation in progress, or the volume has failed
            if (volInfo.getOffline() == true)
                retIcon = getRepositoryOfflineIcon();
            else
            {
                switch (volInfo.getStatus().getValue())
                {
                    case VolumeStatus.VOL_STATUS_FAILED:
                        retIcon = getRepositoryFailedIcon();
                        break;
                    
                    case VolumeStatus.VOL_STATUS_DEGRADED:
                        retIcon = getRepositoryDegradedIcon();
                        break;
                
                    case VolumeStatus.VOL_STATUS_OPTIMAL:
                        if (volInfo.isFull())
                            retIcon = getRepositoryFullIcon();
                        else
                        {
                            if (volInfo.isWarningThresholdReached())
                                retIcon = getRepositoryWarningIcon();
                            else
                                retIcon = m_RepositoryOptimalIcon;
                        }
                        break;

                    default:
                        retIcon = m_RepositoryOptimalIcon;
                        break;
                }
            }
        }

        return retIcon;
    }

    /**
     * @return an <code>int</code> identifying the popup menu this node uses
     */
    public int getPopupEventType()
    {
        return 8;
    }

    public Icon getRepositoryOfflineIcon()
    {
        if (m_RepositoryOfflineIcon == null)
            m_RepositoryOfflineIcon = Resource.getIcon(getClass(), "ICON_REPOSITORY_OFFLINE");

        return m_RepositoryOfflineIcon;
    }

    public Icon getRepositoryDegradedIcon()
    {
        if (m_RepositoryDegradedIcon == null)
            m_RepositoryDegradedIcon = Resource.getIcon(getClass(), "ICON_REPOSITORY_DEGRADED");

        return m_RepositoryDegradedIcon;
    }

    public Icon getRepositoryFailedIcon()
    {
        if (m_RepositoryFailedIcon == null)
            m_RepositoryFailedIcon = Resource.getIcon(getClass(), "ICON_REPOSITORY_FAILED");

        return m_RepositoryFailedIcon;
    }

    public Icon getRepositoryFullIcon()
    {
        if (m_RepositoryFullIcon == null)
            m_RepositoryFullIcon = Resource.getIcon(getClass(), "ICON_REPOSITORY_FULL");

        return m_RepositoryFullIcon;
    }

    public Icon getRepositoryWarningIcon()
    {
        if (m_RepositoryWarningIcon == null)
            m_RepositoryWarningIcon = Resource.getIcon(getClass(), "ICON_REPOSITORY_WARNING");

        return m_RepositoryWarningIcon;
    }
}
