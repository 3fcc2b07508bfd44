/*
 * Tree node for a snapshot repository volume; it reuses VolumeNode for construction and changes
 * only the icon choice and the popup code. createIcon checks, in order, a running action, the
 * offline flag, and then the status, together with fullness and the warning threshold. Each icon
 * other than the optimal one comes from a lazy getter that caches it in a static field shared by
 * all repository nodes.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;

import javax.swing.Icon;

/**
 * Node in the TreeModel representing a Snapshot repository
 */
public class SnapshotRepositoryNode extends VolumeNode
{
    // repository volume icons
    private static Icon m_RepositoryOptimalIcon  = Resource.getIcon("ICON_REPOSITORY_OPTIMAL");
    /**
     * These five icons load on first use and then stay cached for the class; the optimal icon
     * above loads when the class initializes.
     */
    private static Icon m_RepositoryOfflineIcon;
    private static Icon m_RepositoryDegradedIcon;
    private static Icon m_RepositoryFailedIcon;
    private static Icon m_RepositoryFullIcon;
    private static Icon m_RepositoryWarningIcon;

    /**
     * Constructor
     */
    public SnapshotRepositoryNode(String label, VolumeInfo vi, StorageArrayInfo sai)
    {
        super(label, vi, sai);
    }

    public Icon createIcon()
    {
        Icon icon = null;
        VolumeInfo vi = (VolumeInfo)getUserObject();

        // A running action shows the long-operation icon unless status is 3. For example, action 2
        // with status 1 gives the long-operation icon, while action 2 with status 3 falls through
        // to the offline check and then to the failed icon.
        if ((1 != vi.getAction().getValue()) &&
            (vi.getStatus().getValue() != 3))
        {
            icon = getVolumeLongOperationIcon();
        }
        else if (vi.getOffline())
        {
            icon = getRepositoryOfflineIcon();
        }
        else
        {
            // status: 1 optimal, 2 degraded, 3 failed
            switch(vi.getStatus().getValue())
            {
                case 1:
                    // Within status 1, full outranks the warning threshold: a full repository that
                    // has also passed the threshold shows the full icon.
                    if (vi.isFull())
                    {
                        icon = getRepositoryFullIcon();
                    }
                    else if (vi.isWarningThresholdReached())
                    {
                        icon = getRepositoryWarningIcon();
                    }
                    else
                    {
                        icon = m_RepositoryOptimalIcon;
                    }
                    break;

                case 2:
                    icon = getRepositoryDegradedIcon();
                    break;

                case 3:
                    icon = getRepositoryFailedIcon();
                    break;


                default:
                    icon = m_RepositoryOptimalIcon;
                    break;
            }
        }

        return icon;
    }

    public int getPopupEventType()
    {
        return 8;
    }

    /**
     * Loads the icon on the first call and returns the cached static copy on later calls.
     */
    public Icon getRepositoryOfflineIcon()
    {
        if (m_RepositoryOfflineIcon == null)
        {
            m_RepositoryOfflineIcon = Resource.getIcon("ICON_REPOSITORY_OFFLINE");
        }
        return m_RepositoryOfflineIcon;
    }

    public Icon getRepositoryDegradedIcon()
    {
        if (m_RepositoryDegradedIcon == null)
        {
            m_RepositoryDegradedIcon = Resource.getIcon("ICON_REPOSITORY_DEGRADED");
        }
        return m_RepositoryDegradedIcon;
    }

    public Icon getRepositoryFailedIcon()
    {
        if (m_RepositoryFailedIcon == null)
        {
            m_RepositoryFailedIcon = Resource.getIcon("ICON_REPOSITORY_FAILED");
        }
        return m_RepositoryFailedIcon;
    }

    public Icon getRepositoryFullIcon()
    {
        if (m_RepositoryFullIcon == null)
        {
            m_RepositoryFullIcon = Resource.getIcon("ICON_REPOSITORY_FULL");
        }
        return m_RepositoryFullIcon;
    }

    public Icon getRepositoryWarningIcon()
    {
        if (m_RepositoryWarningIcon == null)
        {
            m_RepositoryWarningIcon = Resource.getIcon("ICON_REPOSITORY_WARNING");
        }
        return m_RepositoryWarningIcon;
    }


}
