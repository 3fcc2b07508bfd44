/*
 * Holds the local and remote display names of one mirror pair, built from a mirror proxy. Names
 * are built for the primary and secondary roles, and a role check maps them to local and remote. A
 * Vector of two entries exposes them as a list, with index 0 for local and index 1 for remote.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;

import java.util.Vector;

public class MirrorRelationship extends Vector
{

	/**
	 * Each getter reads the name buffers and never reads this proxy again. The proxy is used only
	 * while the object is being built.
	 */
	private MirrorProxyVolumeInfo m_MirrorProxyInfo;
	private StringBuffer m_PrimaryVolName;
	private StringBuffer m_SecondaryVolName;
	private StringBuffer m_LocalVolName;
	private StringBuffer m_RemoteVolName;
	private int		m_LocalMirrorRole;
	
	/**
	 * The buffers must exist before buildDisplayNames appends to them. The role branch that
	 * follows depends on the same role values as buildDisplayNames. For example, with role 0 and a
	 * base volume labeled "Data", the local name is "Data" plus the primary tag, and the remote
	 * name is the proxy's remote label.
	 */
	public MirrorRelationship(MirrorProxyVolumeInfo proxyInfo)
	{
		super();
		
		this.m_MirrorProxyInfo = proxyInfo;
		m_PrimaryVolName = new StringBuffer("");
		m_SecondaryVolName = new StringBuffer("");
		
		buildDisplayNames();
		
		// Local role values 0 and 2 make the local volume the primary
		if (m_MirrorProxyInfo.getLocalRole().getValue() == 0 ||
			m_MirrorProxyInfo.getLocalRole().getValue() == 2)
		{
			// This is an assignment of a reference, so the local and primary names share one
			// buffer, and likewise the remote and secondary names.
			m_LocalVolName = m_PrimaryVolName;
			m_RemoteVolName = m_SecondaryVolName;
		}
		else
		{
			m_LocalVolName = m_SecondaryVolName;
			m_RemoteVolName = m_PrimaryVolName;
		}
		
		// Stores the names as they are at this point. elementAt below reads the buffers instead of
		// these stored entries.
		add(0, m_LocalVolName.toString());
		add(1, m_RemoteVolName.toString());
	}
	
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
	 * Indexes 0 and 1 return the local and remote names. Any other index returns "" and does not
	 * throw.
	 */
	public Object elementAt(int index)
	{
		String objectString = "";
			
		switch (index)
		{
			case 0:
				// Local name
				objectString = m_LocalVolName.toString();
				break;
				
			case 1:
				// Remote name
				objectString = m_RemoteVolName.toString();
				break;
		}
		return objectString;
	}
	
	/**
	 * When the local volume is primary, its name comes from the base volume and the remote label
	 * goes into the secondary buffer. Otherwise the two are swapped. Only the primary name gets
	 * the tag.
	 */
	private void buildDisplayNames()
	{
		Object baseVolumeInfo = m_MirrorProxyInfo.getBaseVolumeInfo();
		
		if (m_MirrorProxyInfo.getLocalRole().getValue() == 0 ||
			m_MirrorProxyInfo.getLocalRole().getValue() == 2) 
		{
			m_LocalMirrorRole	= 0;
			if (baseVolumeInfo instanceof GhostVolumeInfo)
			{
				// A ghost base volume has no user label, so its world wide name string is shown in
				// its place.
				m_PrimaryVolName.append(((GhostVolumeInfo)baseVolumeInfo).getWorldWideNameString());
			}
			else
			{
				// Any base volume that is not a ghost is cast to VolumeInfo, so any other type
				// fails here with a ClassCastException.
				VolumeInfo volInfo = (VolumeInfo)baseVolumeInfo;
				m_PrimaryVolName.append(volInfo.getUserAssignedLabel());
			}
			m_PrimaryVolName.append(Resource.getString("RMV_TABLE_PRIMARY_VOLUME_TAG"));
			m_SecondaryVolName.append(m_MirrorProxyInfo.getRemoteUserLabel());
		}
		else 
		{
			m_LocalMirrorRole	= 1;
			m_PrimaryVolName.append(m_MirrorProxyInfo.getRemoteUserLabel());
			m_PrimaryVolName.append(Resource.getString("RMV_TABLE_PRIMARY_VOLUME_TAG"));
			if (baseVolumeInfo instanceof GhostVolumeInfo)
			{
				m_SecondaryVolName.append(((GhostVolumeInfo)baseVolumeInfo).getWorldWideNameString());
			}
			else
			{
				VolumeInfo volInfo = (VolumeInfo)baseVolumeInfo;
				m_SecondaryVolName.append(volInfo.getUserAssignedLabel());
			}
		}
	}

}
