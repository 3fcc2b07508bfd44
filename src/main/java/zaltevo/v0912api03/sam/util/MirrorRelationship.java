/*
 * Holds the two display names of a mirrored volume pair, built from a MirrorProxyVolumeInfo.
 * buildDisplayNames first fills the primary and secondary names: the local side uses its world
 * wide name or user label, the remote side uses the proxy's remote user label, and the primary
 * name gets a resource tag appended. The constructor then aliases those buffers as local and
 * remote according to the local role and stores the local name at index 0 and the remote name at
 * index 1.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;

import java.util.Vector;

public class MirrorRelationship extends Vector
{
	private MirrorProxyVolumeInfo m_MirrorProxyInfo;
	private StringBuffer m_PrimaryVolName;
	private StringBuffer m_SecondaryVolName;
	private StringBuffer m_LocalVolName;
	private StringBuffer m_RemoteVolName;

	public MirrorRelationship(MirrorProxyVolumeInfo mirrorProxyInfo)
	{
		super();
		m_MirrorProxyInfo = mirrorProxyInfo;

		// Both buffers must exist before buildDisplayNames appends to them, and the local and
		// remote fields later point at these same buffers.
		m_PrimaryVolName = new StringBuffer("");
		m_SecondaryVolName = new StringBuffer("");

		buildDisplayNames();

		// local role values 0 and 2 mean the local volume is the primary
		if ((m_MirrorProxyInfo.getLocalRole().getValue() == 0) ||
			(m_MirrorProxyInfo.getLocalRole().getValue() == 2))
		{
			// Aliasing: for example, with local role 2 and label "Vol1", the local name is "Vol1"
			// followed by the primary tag, and the remote name is the remote user label.
			m_LocalVolName = m_PrimaryVolName;
			m_RemoteVolName = m_SecondaryVolName;
		}
		else
		{
			m_LocalVolName = m_SecondaryVolName;
			m_RemoteVolName = m_PrimaryVolName;

		} // if secondary

		// Stores String snapshots in the Vector, while elementAt is overridden to read the buffers
		// instead.
		this.add(0, m_LocalVolName.toString());
		this.add(1, m_RemoteVolName.toString());

	} // MirrorRelationship(MirrorProxyVolumeInfo)

	public String getLocalDisplayName()
	{
		return m_LocalVolName.toString();
	}

	public String getRemoteDisplayName()
	{
		return m_RemoteVolName.toString();
	}

	public MirrorProxyVolumeInfo getMirrorProxy()
	{
		return m_MirrorProxyInfo;
	}

	public String getPrimaryDisplayName()
	{
		return m_PrimaryVolName.toString();
	}

	public String getSecondaryDisplayName()
	{ 	
		return m_SecondaryVolName.toString();
	}

	/**
	 * Only indexes 0 and 1 have names; any other index returns "" instead of the exception Vector
	 * would throw.
	 */
	public Object elementAt (int index)
	{
		String object = "";

		switch (index)
		{
			case 0:
			{
				object = m_LocalVolName.toString();
				break;
			}
			case 1:
			{
				object = m_RemoteVolName.toString();
				break;
			}

		} // switch

		return object;

	} // elementAt

	/**
	 * Set by buildDisplayNames: 0 when the local volume is primary, 1 otherwise.
	 */
	private int m_LocalMirrorRole;

	private void buildDisplayNames()
	{
		// Expected to be a GhostVolumeInfo, named by its world wide name; any other type is cast
		// to VolumeInfo and fails with ClassCastException if it is not one.
		Object baseVolumeInfo = m_MirrorProxyInfo.getBaseVolumeInfo();

		// local role values 0 and 2: the local volume is the primary
		if ((m_MirrorProxyInfo.getLocalRole().getValue() == 0) ||
			(m_MirrorProxyInfo.getLocalRole().getValue() == 2))
		{
			m_LocalMirrorRole = 0;

			if (baseVolumeInfo instanceof GhostVolumeInfo)
			{
				m_PrimaryVolName.append(((GhostVolumeInfo)baseVolumeInfo).getWorldWideNameString());

			} // if ghost volume
			else
			{
				VolumeInfo volInfo = (VolumeInfo)baseVolumeInfo;

				m_PrimaryVolName.append(volInfo.getUserAssignedLabel());

			} // if volume info

			m_PrimaryVolName.append(Resource.getString("RMV_TABLE_PRIMARY_VOLUME_TAG"));

			m_SecondaryVolName.append(m_MirrorProxyInfo.getRemoteUserLabel());

		}
		else
		{
			m_LocalMirrorRole = 1;

			// When the local volume is secondary, the remote label becomes the primary name and
			// takes the tag, and the local name stays untagged.
			m_PrimaryVolName.append(m_MirrorProxyInfo.getRemoteUserLabel());
			m_PrimaryVolName.append(Resource.getString("RMV_TABLE_PRIMARY_VOLUME_TAG"));

			if (baseVolumeInfo instanceof GhostVolumeInfo)
			{
				m_SecondaryVolName.append(((GhostVolumeInfo)baseVolumeInfo).getWorldWideNameString());

			} // if ghost volume
			else
			{
				VolumeInfo volInfo = (VolumeInfo)baseVolumeInfo;

				m_SecondaryVolName.append(volInfo.getUserAssignedLabel());

			} // if volume info

		} // if secondary

	} // buildDisplayNames

} // MirrorRelationship.java
