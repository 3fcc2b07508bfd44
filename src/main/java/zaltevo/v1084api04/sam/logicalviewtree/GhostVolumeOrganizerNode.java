/*
 * Groups missing volumes under one tree node that has a label and facade but no user object. Its
 * properties document comes from MissingVolumeProfile, and its selection event carries role 7 with
 * no volume attached. Any two organizer nodes match, and the icon is loaded once on first use.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.profile.MissingVolumeProfile;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import javax.swing.Icon;

public class GhostVolumeOrganizerNode extends AbstractLogicalViewTreeNode
{
	/**
	 * Static, so the first lookup fills it for all instances, and it stays null until then.
	 */
	static private Icon m_GhostVolumeOrganizerIcon;

	public GhostVolumeOrganizerNode(String a_label, StorageArrayFacade a_facade)
	{
		super(a_label, a_facade);
	}

	public HTMLDocumentWrapper createPropertiesDocument()
	{
		HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
		MissingVolumeProfile profile = new MissingVolumeProfile(m_Facade);

		profile.addMissingVolumeOrganizerReport(doc);
		return doc;
	}

	public String getToolTipText()
	{
		return Resource.getString("TOOLTIP_MISSING_VOLUMES");
	}

	public Icon createIcon()
	{
		return getGhostVolumeOrganizerIcon();
	}

	public SelectionEvent createSelectionEvent(LogicalViewTree a_tree)
	{
		VolumeRole volumeRole = new VolumeRole();
		volumeRole.addRole(7);

		setAssociated(false);
		// No single ghost volume belongs to the organizer, so the volume argument is null and the
		// role set holds only role 7.
		return new SelectionEvent(a_tree, new VolumeType(), volumeRole, null, 101);
	}

	public boolean matchesNode(AbstractLogicalViewTreeNode a_Node)
	{
		if (a_Node == null || (! (a_Node instanceof GhostVolumeOrganizerNode)))
		{
			return false;
		}
		// Matching checks the type alone, so any instance stands for this organizer.
		return true;
	}

	public Icon getGhostVolumeOrganizerIcon()
	{
		if (m_GhostVolumeOrganizerIcon == null)
		{
			// The lookup is keyed by the calling object's class, and the first caller's result is
			// kept for all later calls.
			m_GhostVolumeOrganizerIcon = Resource.getIcon(getClass(), "ICON_GHOST_VOLUME_GROUP");
		}
		return m_GhostVolumeOrganizerIcon;
	}
}
