/*
 * Represents a snapshot repository volume as a tree node. It builds a properties report whose link
 * opens the dialog of associated physical components. It also chooses the node icon from the
 * volume's pending action, offline flag, status, fullness and warning threshold. Icons are held in
 * static fields shared by every instance: most are loaded lazily by their getters, while the
 * optimal icon is loaded eagerly and reassigned by createIcon.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.SnapshotRepositoryProfile;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeStatus;

public class SnapshotRepositoryNode extends VolumeNode
{
    /**
     * Shared by all instances and overwritten by createIcon for each optimal volume that is not
     * full and below its threshold, so the default status branch returns whichever optimal icon
     * the most recent such call chose.
     */
    private static Icon m_RepositoryOptimalIcon = Resource.getIcon("ICON_REPOSITORY_OPTIMAL");
    /**
     * These icons start null, are loaded once by their getters below, and are then reused by every
     * node.
     */
    private static Icon m_RepositoryOfflineIcon;
    private static Icon m_RepositoryDegradedIcon;
    private static Icon m_RepositoryFailedIcon;
    private static Icon m_RepositoryFullIcon;
    private static Icon m_RepositoryWarningIcon;

    public SnapshotRepositoryNode(String name, VolumeInfo repo, StorageArrayFacade facade)
    {
        super(name, repo, facade);
    }

    @Override
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
        SnapshotRepositoryProfile profile = new SnapshotRepositoryProfile(m_Facade);
        // The listener reads m_SelectionEvent, m_Parent, m_Facade and m_HelpBroker when the link
        // is clicked, not when the report is built, so it uses their values at click time.
        ActionListener listener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new AssociatedPhysicalComponentsDialog(m_SelectionEvent,
                        getUserObject(), m_Parent, m_Facade, m_HelpBroker).showDialog(m_Parent, true);
            }
        };
        // The user object must be a VolumeInfo or this cast throws ClassCastException.
        profile.addSnapshotRepositoryReportWithLinkFor(doc, (VolumeInfo) getUserObject(), listener);
        return doc;
    }

    @Override
    public Icon createIcon()
    {
        VolumeInfo volume = (VolumeInfo) getUserObject();
        // Looked up in the array-wide info by this repository's volume ref; it only decides which
        // optimal icon is used further down.
        boolean isCloneRepository = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(volume.getVolumeRef()).isSnapshotBasedVolumeCopy();

        // an action in progress on a volume that has not failed shows the long operation icon
        if (VolumeAction.VOL_ACTION_NONE != volume.getAction().getValue() &&
                volume.getStatus().getValue() != VolumeStatus.VOL_STATUS_FAILED)
        {
            return getVolumeLongOperationIcon();
        }
        // Checked only after the action test, so an offline volume that has an action in progress
        // and is not failed still shows the long operation icon.
        if (volume.getOffline())
        {
            return getRepositoryOfflineIcon();
        }

        switch (volume.getStatus().getValue())
        {
        case VolumeStatus.VOL_STATUS_FAILED:
            return getRepositoryFailedIcon();
        case VolumeStatus.VOL_STATUS_DEGRADED:
            return getRepositoryDegradedIcon();
        case VolumeStatus.VOL_STATUS_OPTIMAL:
            // Full is tested before the warning threshold, so a full repository that has also
            // passed its threshold shows the full icon.
            if (volume.isFull())
                return getRepositoryFullIcon();
            else if (volume.isWarningThresholdReached())
                return getRepositoryWarningIcon();
            else
            {
                // clone repositories have their own icons so set them appropriately
                if (isCloneRepository)
                    m_RepositoryOptimalIcon = Resource.getIcon("ICON_ONLINE_REPOSITORY_OPTIMAL");
                else
                    m_RepositoryOptimalIcon = Resource.getIcon("ICON_REPOSITORY_OPTIMAL");

                return m_RepositoryOptimalIcon;
            }
        // Statuses other than failed, degraded and optimal get the shared optimal icon as it
        // currently stands.
        default:
            return m_RepositoryOptimalIcon;

        }

    }

    @Override
    public int getPopupEventType()
    {
        // The same popup event type is returned for every snapshot repository node.
        return 9;
    }

    public Icon getRepositoryOfflineIcon()
    {
        if (m_RepositoryOfflineIcon == null)
            m_RepositoryOfflineIcon = Resource.getIcon("ICON_REPOSITORY_OFFLINE");

        return m_RepositoryOfflineIcon;
    }

    public Icon getRepositoryDegradedIcon()
    {
        if (m_RepositoryDegradedIcon == null)
            m_RepositoryDegradedIcon = Resource.getIcon("ICON_REPOSITORY_DEGRADED");

        return m_RepositoryDegradedIcon;
    }

    public Icon getRepositoryFailedIcon()
    {
        if (m_RepositoryFailedIcon == null)
            m_RepositoryFailedIcon = Resource.getIcon("ICON_REPOSITORY_FAILED");

        return m_RepositoryFailedIcon;
    }

    public Icon getRepositoryFullIcon()
    {
        if (m_RepositoryFullIcon == null)
            m_RepositoryFullIcon = Resource.getIcon("ICON_REPOSITORY_FULL");

        return m_RepositoryFullIcon;
    }

    public Icon getRepositoryWarningIcon()
    {
        if (m_RepositoryWarningIcon == null)
            m_RepositoryWarningIcon = Resource.getIcon("ICON_REPOSITORY_WARNING");

        return m_RepositoryWarningIcon;
    }

}
