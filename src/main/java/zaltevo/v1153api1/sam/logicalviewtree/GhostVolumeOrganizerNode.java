/*
 * Groups the ghost volumes of a storage array under one tree node that has no user object of its
 * own. The properties document is the organizer report from MissingVolumeProfile. Selection sends
 * a role set holding only code 7 and no volume, and any other node of the same class matches. The
 * icon is kept in a static field once it is first looked up, so every instance shares it.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.profile.MissingVolumeProfile;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import javax.swing.Icon;

public class GhostVolumeOrganizerNode extends AbstractLogicalViewTreeNode
{
    /**
     * The associated ghost volume organizer icon.
     */
    private static Icon m_GhostVolumeOrganizerIcon;
    
    
    /**
     * Constructor
     * @param label
     * @param facade
     */
    public GhostVolumeOrganizerNode(String label, StorageArrayFacade facade)
    {
        super(label, facade);
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        MissingVolumeProfile volumeProfile = new MissingVolumeProfile(m_Facade);
        volumeProfile.addMissingVolumeOrganizerReport(document);
        return document;
    }
    
    /**
     * @see zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode#getToolTipText()
     */
    public String getToolTipText()
    {
        return Resource.getString("TOOLTIP_MISSING_VOLUMES");
    }
    
    /**
     * @see zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode#createIcon()
     */
    public Icon createIcon()
    {
        return getGhostVolumeOrganizerIcon();
    }
    
    /**
     * @see zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode#createSelectionEvent(zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree)
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        // No volume is passed, so the event carries only the type and the role set; code 7 is also
        // one of the two roles GhostMirrorRepositoryNode adds.
        VolumeRole role = new VolumeRole();
        role.addRole(7);
        setAssociated(false);
        return new SelectionEvent(source, new VolumeType(), role, null, 101);
    }
    
    /**
     * @see zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode#matchesNode(zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode)
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        // Any GhostVolumeOrganizerNode matches, since the node holds no per-instance data to
        // compare.
        if (otherNode != null && otherNode instanceof GhostVolumeOrganizerNode)
        {
            return true;
        }
        return false;
    }

    /**
     * The getter method for the ghost volume organizer icon.
     * @return The ghost volume organizer icon
     */
    public Icon getGhostVolumeOrganizerIcon()
    {
        // The lookup uses getClass() as its resource anchor and runs once, after which the result
        // is shared; if it returns null, the next call tries again.
        if (m_GhostVolumeOrganizerIcon == null)
        {
            m_GhostVolumeOrganizerIcon = Resource.getIcon(getClass(), "ICON_GHOST_VOLUME_GROUP");
        }
        return m_GhostVolumeOrganizerIcon;
    }

}
