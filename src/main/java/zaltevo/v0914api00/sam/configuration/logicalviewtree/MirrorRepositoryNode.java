package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.FindCriteria;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;

import java.text.MessageFormat;

import javax.swing.Icon;

public class MirrorRepositoryNode extends VolumeNode
{
    private static Icon m_MirrorRepositoryOptimalIcon;
    private static Icon m_MirrorRepositoryDegradedIcon;
    private static Icon m_MirrorRepositoryFailedIcon;
    private static Icon m_MirrorRepositoryOfflineIcon;

	/**
	 * This is the main constructor for an LogicalViewTreeNode
	 *
	 * @param string the label to be applied to the node
	 */
	public MirrorRepositoryNode (String string, VolumeInfo volumeInfo, StorageArrayInfo arrayInfo)
	{
		super (string, volumeInfo, arrayInfo);
	}

	/**
	 * This method creates an icon appropriate to the volume status.
	 *
	 * @return the Icon reference
	 */
	public Icon createIcon ()
	{

		Icon icon = null;

		VolumeInfo volumeInfo = (VolumeInfo) getUserObject ();

		if (volumeInfo.getOffline())
		{
			return getMirrorRepositoryOfflineIcon ();
		}

		switch (volumeInfo.getStatus ().getValue ())
		{

			case 1:
				icon = getMirrorRepositoryOptimalIcon ();
				break;

			case 2:
				icon = getMirrorRepositoryDegradedIcon ();
				break;

			case 3:
				icon = getMirrorRepositoryFailedIcon ();
				break;

			default:

				if (Trace.isTracing (79))
				{
					Trace.println (79, "Unexpected Mirror Repository Status value : " +  volumeInfo.getStatus ().getValue ());
				}

				icon = getMirrorRepositoryOptimalIcon ();
				break;

		}

		return icon;

	}

	public int getPopupEventType ()
	{
		return (17);
	}

	/**
	 * This method invokes the matchesCriteria method to determine if this node matches the supplied
	 * FindCriteria object.
	 *
	 * @param findCriteria the FindCriteria object to use in the comparison
	 *
	 * @return true if all the FindFields contained within the FindCriteria object match this node's properties, false otherwise.
	 */
	public boolean matchesCriteria (FindCriteria findCriteria)
	{

		VolumeInfo volInfo = (VolumeInfo) getUserObject ();

		long capacity = volInfo.getCapacity ();

    	return matchesCriteria (
			findCriteria,
			((VolumeInfo) getUserObject ()).getRaidLevel (),
			((VolumeInfo) getUserObject ()).getUserAssignedLabel ().toLowerCase (),
			capacity
		    );

	}

	/**
	 * This method will get the appropriate tooltext message for this node.
	 *
	 * @return the String reference for the tooltip
	 */
	public String getToolTipText ()
	{
		VolumeInfo userObject = (VolumeInfo) getUserObject ();

		String argument = Resource.getString ("TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT");

		return (MessageFormat.format (argument, new Object[] {
			userObject.getStatusString()}
			));
	}

	/**
	 * Grab some info about this node and check to see if it matches the info
	 * in the supplied node.
	 */
	public boolean matchesNode (AbstractLogicalViewTreeNode logicalViewTreeNode)
	{
		if (logicalViewTreeNode != null && logicalViewTreeNode instanceof MirrorRepositoryNode)
		{
			if (this == (MirrorRepositoryNode) logicalViewTreeNode)
			{
				return true;
			} else if (
					getLabel ().equals (((MirrorRepositoryNode)logicalViewTreeNode).getLabel ()) &&
					getSectorOffset () == ((MirrorRepositoryNode)logicalViewTreeNode).getSectorOffset ()
				)
			{
				return true;
			} else
			{
				return false;
			}
		}
		return false;
	}

	public Icon getMirrorRepositoryOptimalIcon ()
	{
		if (m_MirrorRepositoryOptimalIcon == null)
		{
			m_MirrorRepositoryOptimalIcon = Resource.getIcon (getClass (), "ICON_MIRROR_REPOSITORY_VOLUME_OPTIMAL");
		}

		return m_MirrorRepositoryOptimalIcon;
	}

	public Icon getMirrorRepositoryDegradedIcon ()
	{
		if (m_MirrorRepositoryDegradedIcon == null)
		{
			m_MirrorRepositoryDegradedIcon = Resource.getIcon (getClass (), "ICON_MIRROR_REPOSITORY_VOLUME_DEGRADED");
		}

		return m_MirrorRepositoryDegradedIcon;
	}

	public Icon getMirrorRepositoryFailedIcon ()
	{
		if (m_MirrorRepositoryFailedIcon == null)
		{
			m_MirrorRepositoryFailedIcon = Resource.getIcon (getClass (), "ICON_MIRROR_REPOSITORY_VOLUME_FAILED");
		}

		return m_MirrorRepositoryFailedIcon;
	}

	public Icon getMirrorRepositoryOfflineIcon ()
	{
		if (m_MirrorRepositoryOfflineIcon == null)
		{
			m_MirrorRepositoryOfflineIcon = Resource.getIcon (getClass (), "ICON_MIRROR_REPOSITORY_VOLUME_OFFLINE");
		}

		return m_MirrorRepositoryOfflineIcon;
	}
}
