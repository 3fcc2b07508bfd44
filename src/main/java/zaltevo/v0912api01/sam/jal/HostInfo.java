package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.symbol.Host;
import zaltevo.v0912api01.symbol.UnicodeTranslator;

public class HostInfo extends Host implements TopologyElement, ManagementObjectVersion
{
	private ManagementObjectReference	m_Ref;
	private ManagementObjectReference	m_ClusterInfoRef;
	private ClusterInfo					m_ClusterInfo;
	private TopologyElement[]			m_Children;
	private LunMappingInfo[]			m_Mappings;

	public HostInfo(Host host)
	{
		super(host);

		m_Ref = new ManagementObjectReference(host.getHostRef().getRefToken());
		m_ClusterInfoRef = new ManagementObjectReference(host.getClusterRef().getRefToken());
	}

	public ManagementObjectReference getReference() {return m_Ref;}
	public boolean isRoot() {return false;}
	public ClusterInfo getClusterInfo() {return m_ClusterInfo;}
	public String getHostLabel() {return UnicodeTranslator.getString(super.getLabel().getValue());}
	public TopologyElement getChild(StorageArrayInfo sai,int ndx) {findChildren(sai); return m_Children[ndx];}
	public int getChildCount(StorageArrayInfo sai){findChildren(sai); return m_Children.length;}
	
	/**
	 * Return the LunMappingInfo instances that apply to this HostInfo 
	 * instance only.
	 */
	public LunMappingInfo[] getMappings(StorageArrayInfo sai)
	{
		//See if we need to create the mappings array
		if (m_Mappings==null)
		{
			//Find the number of mappings that apply to this Host
			int count = 0;
			LunMappingInfo[] lunMappingInfoList = sai.getLunMappingInfos();
			for (int i=0;i<lunMappingInfoList.length;i++)
			{
				if (lunMappingInfoList[i].getTopologyElement()==this)
				{
					count++;
				}
			}
			//Plant that as a LunMappingInfo array
			m_Mappings = new LunMappingInfo[count];
			int ndx = 0;
			//Load that length with the required instances
			for (int i=0;i<lunMappingInfoList.length;i++)
			{
				//Filter only the Host specific ones
				if (lunMappingInfoList[i].getTopologyElement()==this)
				{
					m_Mappings[ndx] =lunMappingInfoList[i];
					ndx++;
				}
			}
		}
		return m_Mappings;
	}

	public boolean isLeaf() {return false;}
	
	public boolean hasUTMMapping(StorageArrayInfo sai)
	{
		LunMappingInfo[] mappings = sai.getLunMappingInfos();		
		for (int i=0; i< mappings.length; i++)
		{
			if(null!=mappings[i].getAccessVolumeInfo() && 
				null!=mappings[i].getTopologyElement()  && 			
				mappings[i].getTopologyElement().getReference().equals(getReference()))
			{
				return true;
			}
		}
		return false;
	}

		
	void findChildren(StorageArrayInfo sai)
	{
		HostPortInfo[] hostPortInfoList = sai.getHostPortInfos();
		int count = 0;
		int ndx = 0;

		//Short circuit for the common case
		if (m_Children != null)
		{
			return;
		}

		//Compute the number of children
		for (int i=0;i<hostPortInfoList.length;i++)
		{
			if (hostPortInfoList[i].getHostInfo()==this)
			{
				count++;
			}
		}
		//Plant that as a TopologyElement array
		m_Children = new TopologyElement[count];

		//Load that array with the required children
		for (int i=0;i<hostPortInfoList.length;i++)
		{
			if (hostPortInfoList[i].getHostInfo()==this)
			{
				m_Children[ndx] = hostPortInfoList[i];
				ndx++;
			}
		}
	}

	public String toString()
	{
		return "Host " + getHostLabel();
	}

	public void swizzleReferences(ObjectGraph objectGraph)
    {
		if (m_ClusterInfoRef.isNull())
		{
			return;
		}
		if (m_ClusterInfo==null)
		{
			m_ClusterInfo = (ClusterInfo)objectGraph.resolveReference(m_ClusterInfoRef);
	
			if (m_ClusterInfo != null)
			{
				m_ClusterInfo.swizzleReferences(objectGraph);
			}
			else
			{
				if (Trace.isTracing(79))
				{
					Trace.println(79,
					"**** HostInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + 
					" contains bad clusterRef " + Trace.bytesToString(m_ClusterInfoRef.getRawRef()));
				}
			}
		}
	}
}
