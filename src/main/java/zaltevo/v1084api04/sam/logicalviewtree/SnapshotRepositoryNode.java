/*
 * Chooses the tree icon and builds the properties page for a snapshot repository volume node,
 * using the facade, parent window and help broker fields it inherits from VolumeNode. createIcon
 * reads the node's VolumeInfo and, through the facade, the matching snapshot volume info. It then
 * picks an icon in priority order: long-running operation first, then offline, then status. The
 * status icons live in static fields shared by every node; apart from the optimal one, each is
 * loaded on first request by its own small getter.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.SnapshotRepositoryProfile;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;

public class SnapshotRepositoryNode extends VolumeNode
{
    /**
     * Loaded at class initialization but reassigned by createIcon; because it is static, whatever
     * the latest status-1 call stored is what every node returns from the fallback at the end of
     * createIcon.
     */
    private static Icon m_RepositoryOptimalIcon = Resource
                    .getIcon("ICON_REPOSITORY_OPTIMAL");
    private static Icon m_RepositoryOfflineIcon;
    private static Icon m_RepositoryDegradedIcon;
    private static Icon m_RepositoryFailedIcon;
    private static Icon m_RepositoryFullIcon;
    private static Icon m_RepositoryWarningIcon;

    public SnapshotRepositoryNode(String text, VolumeInfo userObject,
                                  StorageArrayFacade sf)
    {
        super(text, userObject, sf);
    }

    /**
     * Create the document for the properties pane for this node.
     * 
     * @return the document
     */
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
        SnapshotRepositoryProfile vp = new SnapshotRepositoryProfile(m_Facade);

        // The listener reads m_SelectionEvent, m_Parent, m_Facade and m_HelpBroker when the link
        // is activated, not when the document is built, so it sees their values at click time.
        ActionListener help = new ActionListener() {

            public void actionPerformed(ActionEvent ae)
            {
                new AssociatedPhysicalComponentsDialog(m_SelectionEvent,
                                                       getUserObject(),
                                                       m_Parent, m_Facade,
                                                       m_HelpBroker).showDialog(m_Parent,
                                                                                true);
            }
        };

        vp.addSnapshotRepositoryReportWithLinkFor(doc,
                                                  (VolumeInfo)getUserObject(),
                                                  help);
        return doc;
    }

    /**
     * Returns a non-null Icon for snapshot repository nodes.
     * 
     * @return a non-null Icon to represent a snapshot repository node in a tree.
     */
    public Icon createIcon()
    {
        VolumeInfo vi = (VolumeInfo)getUserObject();
        // Computed before any branch, so the facade lookup runs even when the long-operation or
        // offline icon is returned; the result only matters for the status-1 optimal icon.
        boolean onlineRepository = m_Facade.getStorageArrayInfo()
                .getSnapshotVolumeInfoFor(vi.getVolumeRef())
                .isSnapshotBasedVolumeCopy();

        // A long running operation is shown unless the volume has failed
        if (1 != vi.getAction().getValue() && vi.getStatus().getValue() != 3)
        {
            return getVolumeLongOperationIcon();
        }

        // Offline takes precedence over every status value.
        if (vi.getOffline())
        {
            return getRepositoryOfflineIcon();
        }
        else
        {
            switch (vi.getStatus().getValue())
            {
                case 1:
                    // Full is checked before the warning threshold, so a full repository that has
                    // also passed its threshold shows the full icon.
                    if (vi.isFull())
                    {
                        return getRepositoryFullIcon();
                    }
                    else if (vi.isWarningThresholdReached())
                    {
                        return getRepositoryWarningIcon();
                    }
                    else
                    {
                        if (onlineRepository)
                        {
                            m_RepositoryOptimalIcon = Resource
                                            .getIcon("ICON_ONLINE_REPOSITORY_OPTIMAL");
                        }
                        else
                        {
                            m_RepositoryOptimalIcon = Resource
                                            .getIcon("ICON_REPOSITORY_OPTIMAL");
                        }

                        return m_RepositoryOptimalIcon;
                    }

                case 2:
                    return getRepositoryDegradedIcon();

                case 3:
                    return getRepositoryFailedIcon();

                // Status values other than 1, 2 and 3 leave the switch and return the shared
                // optimal field.
                default:
            }
        }

        return m_RepositoryOptimalIcon;
    }

    public int getPopupEventType()
    {
        // Fixed popup event code for this node type; StorageArrayRootNode returns 0 instead.
        return 9;
    }

    public Icon getRepositoryOfflineIcon()
    {
        // Loaded on first request and then reused by all instances; the other repository icon
        // getters below follow the same pattern.
        if (m_RepositoryOfflineIcon == null)
        {
            m_RepositoryOfflineIcon = Resource
                            .getIcon("ICON_REPOSITORY_OFFLINE");
        }

        return m_RepositoryOfflineIcon;
    }

    public Icon getRepositoryDegradedIcon()
    {
        if (m_RepositoryDegradedIcon == null)
        {
            m_RepositoryDegradedIcon = Resource
                            .getIcon("ICON_REPOSITORY_DEGRADED");
        }

        return m_RepositoryDegradedIcon;
    }

    public Icon getRepositoryFailedIcon()
    {
        if (m_RepositoryFailedIcon == null)
        {
            m_RepositoryFailedIcon = Resource
                            .getIcon("ICON_REPOSITORY_FAILED");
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

    /**
     * Icon to be used when the repository warning threshold is reached.
     * 
     * @return the repository warning icon
     */
    public Icon getRepositoryWarningIcon()
    {
        if (m_RepositoryWarningIcon == null)
        {
            m_RepositoryWarningIcon = Resource
                            .getIcon("ICON_REPOSITORY_WARNING");
        }

        return m_RepositoryWarningIcon;
    }
}
