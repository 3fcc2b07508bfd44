/*
 * Wraps a Host record as a topology element that sits between a ClusterInfo parent and its host
 * port and initiator children. swizzleReferences resolves the cluster reference through the
 * ObjectGraph and registers this host as a child there. HostPortInfo and InitiatorInfo register
 * themselves here through addChild during their own swizzling, and getChildren turns that list
 * into an array the first time it is called. getMappings selects the storage array's LUN mappings
 * whose topology element is this object and caches them, and sorting uses a label captured at
 * construction.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.Host;
import zaltevo.v1015api00.symbol.UnicodeTranslator;
import zaltevo.v1015api00.symbol.UserAssignedLabel;

import java.util.ArrayList;
import java.util.List;

public class HostInfo extends Host 
		implements TopologyElement, ManagementObjectVersion, Comparable
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_ClusterInfoRef;
	private ClusterInfo m_ClusterInfo;
	/**
	 * Filled from m_ChildList on the first getChildren call and returned unchanged afterwards, so
	 * every child must be added before that call.
	 */
	private TopologyElement [] m_Children = null;
	private LunMappingInfo [] m_Mappings;
	private ComparableUserLabel m_ComparableUserLabel;
	private List m_ChildList;
	
	public HostInfo (Host p_Host)
	{
		super (p_Host);
		m_Ref = new ManagementObjectReference (p_Host.getHostRef().getRefToken());
		
		m_ClusterInfoRef = new ManagementObjectReference 
												(p_Host.getClusterRef().getRefToken());
		// The label string is read once here, so a later label change on this object does not
		// change its sort order.
		m_ComparableUserLabel = new ComparableUserLabel (getHostLabel());
		m_ChildList = new ArrayList ();
	}

	
	public ManagementObjectReference getReference ()
	{
		return m_Ref;
	}
	
	public boolean isRoot ()
	{
		return false;
	}
	
	
	////////////////////////////////////////////////////////////////////////
	// Comparable interface
	////////////////////////////////////////////////////////////////////////
	public  ComparableUserLabel getComparableUserLabel () {
		return m_ComparableUserLabel;
	}
	
	public int compareTo (Object other) {
		int result ;
		// The argument must be a HostInfo; any other type throws ClassCastException.
		result = m_ComparableUserLabel.compareTo (((HostInfo)other).getComparableUserLabel());
		return result;
	}
	
	
	public ClusterInfo getClusterInfo ()
	{
		return m_ClusterInfo;
	}
	
	public String getHostLabel ()
	{
		String label = null;
		UserAssignedLabel ual = this.getLabel ();
		byte [] rawLabel = ual.getValue ();
		label = UnicodeTranslator.getString (rawLabel);
		return label;
	}
	
	public LunMappingInfo [] getMappings (StorageArrayInfo storageArrayInfo)
	{
		// Counting first and filling second sizes the array exactly. For example, if 2 of 5
		// mappings point at this host, the result holds those 2 in array order. The result is
		// cached, so later calls ignore their argument.
		int numberOfMappings = 0;
		
		if (m_Mappings == null)
		{
			LunMappingInfo [] temp = null;		
			temp = storageArrayInfo.getLunMappingInfos();
	
		for (int i = 0 ; i < temp.length; i++)
		{
			// The match is by identity (==), so only the very object linked to this host counts,
			// not an equal copy.
			if (temp[i].getTopologyElement() == this)
				numberOfMappings++;
		}
		
		m_Mappings = new LunMappingInfo [numberOfMappings];
		int j = 0;
		for (int i = 0 ; i < temp.length; i++)
		{
			if (temp[i].getTopologyElement() == this)
			{
				m_Mappings[j] = temp[i];
				j++;
			}
		}
		}
		return m_Mappings;		
	}
	
	public boolean isLeaf() {
		return false;
	}
	
	/**
	 * Unlike getMappings, this rescans the array's mappings on every call without the cache. It
	 * returns true as soon as a mapping has an access volume and a topology element whose
	 * reference equals this host's reference.
	 */
	public boolean hasUTMMapping (StorageArrayInfo storageArrayInfo)
	{
		boolean hasUTMMapping = false;
		LunMappingInfo [] temp = null;		
		temp = storageArrayInfo.getLunMappingInfos();
		for (int i = 0; i < temp.length; i++)
		{
			if (temp[i].getAccessVolumeInfo() != null)
			{
				if (temp[i].getTopologyElement() != null) 
				{	
					if (temp[i].getTopologyElement().getReference().equals (this.getReference()))
						return true;
				}
			}
		}
		return hasUTMMapping;
	}

	public String toString()
	{
		return "Host " + this.getHostLabel();
	}
	
	public void swizzleReferences (ObjectGraph objectGraph)
	{
		// A null cluster reference means the host has no cluster, so m_ClusterInfo stays null.
		if (m_ClusterInfoRef.isNull())
			return;  // stand alone host
		
		// The null check means this host is added to its cluster only once, however often
		// swizzling runs.
		if (m_ClusterInfo == null)
		{
			m_ClusterInfo = (ClusterInfo) objectGraph.resolveReference (m_ClusterInfoRef);
			if (m_ClusterInfo != null)
			{
				m_ClusterInfo.swizzleReferences (objectGraph);
				m_ClusterInfo.addChild (this);
			}
			else if (Trace.isTracing(79))
				Trace.println (79, "**** HostInfo: ref " 
						+ Trace.bytesToString(m_Ref.getRawRef())
						+ " contains bad clusterRef "
						+ Trace.bytesToString(m_ClusterInfoRef.getRawRef()));
		}
	}
	
	/**
	 * Hosts are type 1; host ports use 2 and initiators 3.
	 */
	public int getType ()
	{
		return 1;
	}
	
	public TopologyElement[] getChildren ()
	{
		if (m_Children == null)
		{
			m_Children = (TopologyElement []) m_ChildList.toArray (new TopologyElement [m_ChildList.size ()]);
		}
		return m_Children;
	}
	
	void addChild (HostPortInfo childElement)
	{
		m_ChildList.add (childElement);		
	}
	
	void addChild (InitiatorInfo childElement)
	{
		m_ChildList.add (childElement);		
	}
}
