package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.HostPort;
import zaltevo.v0912api01.symbol.UnicodeTranslator;

public class HostPortInfo extends HostPort implements TopologyElement, ManagementObjectVersion
{
	private ManagementObjectReference	m_Ref;
	private ManagementObjectReference	m_HostRef;
	private HostInfo					m_Host;
	private LunMappingInfo[]			m_Mappings;

	public HostPortInfo(HostPort hostPort)
	{
		super(hostPort);

		m_Ref = new ManagementObjectReference(hostPort.getHostPortRef().getRefToken());
		m_HostRef = new ManagementObjectReference(hostPort.getHostRef().getRefToken());
	}

	public ManagementObjectReference getReference() {return m_Ref;}
	public String getHostPortLabel() {return UnicodeTranslator.getString(super.getLabel().getValue());}
	public String getHostPortIdentifier() {return Convert.toHexWithColonSeparator(super.getHostPortName().getValue());}
	public String getHostPortIdentifierNoSpace() {return Convert.toHexNoSpaces(super.getHostPortName().getValue());}
	public boolean isRoot() {return false;}
	public HostInfo getHostInfo() {return m_Host;}
	public TopologyElement getChild(StorageArrayInfo sai,int ndx) {	return null;}
	public int getChildCount(StorageArrayInfo sai){return 0;}

	/**
	 * Return the LunMappingInfo instances that apply to this host port:
	 * the default mappings when the port is storage-array controlled and
	 * has no Host, the mappings inherited from its Host, and the mappings
	 * made to the port itself.
	 */
	public LunMappingInfo[] getMappings(StorageArrayInfo sai)
	{
		//See if we need to create the mappings array
		if (m_Mappings==null)
		{
			boolean noHost = true;
			LunMappingInfo[] defaultMappings = null;
		
			if(super.getIsSAControlled())
			{
				defaultMappings = LunMappingInfo.getDefaultMappings(sai);
			}

			LunMappingInfo[] lunMappingInfoList = sai.getLunMappingInfos();
			LunMappingInfo[] hostMappings;
			int count;
			if ( m_Host!=null)
			{
				// Get inherited mappings from Host object.
				hostMappings = m_Host.getMappings(sai);
				count = hostMappings.length;
				noHost = false;
			}
			else
			{
				count = 0;
				hostMappings = null;
			}

			//Add the number of mappings that apply to this host port
			for (int i=0;i<lunMappingInfoList.length;i++)
			{
				if (lunMappingInfoList[i].getTopologyElement()==this)
				{
					count++;
				}
			}

			int ndx = 0;
			//Default mappings are only used when there is no Host
			if((defaultMappings!=null)&&noHost)
			{
				m_Mappings = new LunMappingInfo[count +
					defaultMappings.length];
				for (int i=0;i<defaultMappings.length;i++)
				{
					m_Mappings[ndx] = defaultMappings[i];
					ndx++;
				}
			}
			else
			{
				m_Mappings = new LunMappingInfo[count];
			}

			// Insert host-specific mappings.
			if (hostMappings!=null)
			{
				for (int i=0;i<hostMappings.length;i++)
				{
					m_Mappings[ndx] =hostMappings[i];
					ndx++;
				}
			}
				
			// Insert the mappings made to this host port.
			for (int i=0;i<lunMappingInfoList.length;i++)
			{
				if (lunMappingInfoList[i].getTopologyElement()==this)
				{
					m_Mappings[ndx] =lunMappingInfoList[i];
					ndx++;
				}
			}
		}
		return m_Mappings;							
	}


	public boolean isLeaf() {return true;}
	
	public boolean hasUTMMapping(StorageArrayInfo sai)
	{
		boolean returnVal = false;
		
      		LunMappingInfo[] mappings = getMappings(sai);
		for(int i=0; i<mappings.length; i++)
		{
			// Mapping type 2 is an access volume mapping
			if(mappings[i].getMappingType() == 2)
			{
				returnVal = true;
				break;
			}
		}
		
		return returnVal;
	}
	
	// Return true if this HostPort has a mapping to a Volume whose reference equals
	// the passed in volumeRef.
	public boolean hasVolumeMapping(StorageArrayInfo sai, AbstractVolRef volumeRef)
	{
		boolean returnVal = false;
		
      	LunMappingInfo[] mappings = getMappings(sai);
		for(int i=0; i<mappings.length && !returnVal; i++)
		{
			switch(mappings[i].getMappingType())
			{
				case 1:
					returnVal = mappings[i].getVolumeInfo().getReference().equals(volumeRef);
				break;
				
				case 0:
					returnVal = mappings[i].getGhostVolumeInfo().getReference().equals(volumeRef);
				break;
				
				case 2:
					returnVal = mappings[i].getAccessVolumeInfo().getReference().equals(volumeRef);
				break;

				case 3:
					returnVal = mappings[i].getSnapshotVolumeInfo().getReference().equals(volumeRef);
					break;

				default:
					if (Trace.isTracing(79))
					{
						Trace.println(79, 
							"HostPortInfo.hasVolumeMapping does not recognize mapping type " +
							mappings[i].getMappingType());
					}
				break;
			}			
		}
		
		return returnVal;
	}

	public String toString()
	{
		return "Host Port " + getHostPortLabel();
	}

	public void swizzleReferences(ObjectGraph objectGraph)
	{
		if (m_HostRef.isNull())
		{
			return;
		}
		if (m_Host==null)
		{
			m_Host = (HostInfo)objectGraph.resolveReference(m_HostRef);
			if (m_Host != null)
			{
				m_Host.swizzleReferences(objectGraph);
			}
			else
			{
				if (Trace.isTracing(79))
				{
					Trace.println(79,
						"**** HostPortInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + 
						" contains bad hostRef " + Trace.bytesToString(m_HostRef.getRawRef()));
				}
			}
		}
	}
}
