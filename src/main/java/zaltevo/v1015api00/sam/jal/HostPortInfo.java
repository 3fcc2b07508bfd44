/*
 * Wraps a HostPort record as a leaf in the topology tree, optionally under a HostInfo.
 * swizzleReferences resolves the host reference and adds this port to the host's children.
 * getMappings builds and caches one combined array in three blocks: default mappings (only for a
 * port with no host), the host's mappings, and the mappings that point at this port directly.
 * hasUTMMapping and hasVolumeMapping both scan that combined array. getMappings relies on
 * swizzling having already set m_Host before its first call.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.AbstractVolRef;
import zaltevo.v1015api00.symbol.Convert;
import zaltevo.v1015api00.symbol.HostPort;
import zaltevo.v1015api00.symbol.UnicodeTranslator;
import zaltevo.v1015api00.symbol.UserAssignedLabel;

public class HostPortInfo extends HostPort
	implements TopologyElement, ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_HostRef;
	private HostInfo m_Host;
	private LunMappingInfo [] m_Mappings;
	/**
	 * A shared empty array, so getChildren always returns this same zero-length instance.
	 */
	private TopologyElement m_Children[] = new TopologyElement [0];	// HostPort is a leaf node
	
	public HostPortInfo (HostPort p_HostPort)
	{
		super (p_HostPort);
		m_Ref = new ManagementObjectReference (p_HostPort.getHostPortRef().getRefToken());
		
		
		m_HostRef = new ManagementObjectReference 
												(p_HostPort.getHostRef().getRefToken());
	}

	
	public ManagementObjectReference getReference ()
	{
		return m_Ref;
	}
	
	public String getHostPortLabel ()
	{
		String label = null;
		UserAssignedLabel ual = this.getLabel ();
		byte [] rawLabel = ual.getValue ();
		label = UnicodeTranslator.getString (rawLabel);
		return label;
	}
	
	public String getHostPortIdentifier ()
	{
		// Same port name bytes as getHostPortIdentifierNoSpace, but rendered as colon-separated
		// hex.
		return Convert.toHexWithColonSeparator (this.getHostPortName().getValue());
	}
	
	public String getHostPortIdentifierNoSpace ()
	{
		return Convert.toHexNoSpaces (this.getHostPortName().getValue());
	}
	
	public boolean isRoot ()
	{
		return false;
	}
	
	public HostInfo getHostInfo ()
	{
		return m_Host;
	}
	
	public int getType ()
	{
		return 2;
	}
		
	
	public LunMappingInfo [] getMappings (StorageArrayInfo storageArrayInfo)
	{
		// The result is built once and cached, so its contents depend on m_Host at the first call;
		// a port swizzled later keeps an array without its host's mappings.
		LunMappingInfo [] defaultMappings = null;
		//If the port is SA controlled, create a default mapping array.
		if (m_Mappings == null)
		{
			int numberOfMappings = 0;
			int lunMappingListIndex = 0;

			if (this.getIsSAControlled ())
			{
				// This is fetched whenever the port is SA controlled, even if a host is present;
				// in that case it is dropped below.
				defaultMappings = LunMappingInfo.getDefaultMappings (storageArrayInfo);
			}
			
			LunMappingInfo [] temp = null;
			temp = storageArrayInfo.getLunMappingInfos();
			LunMappingInfo [] hostMappings = null;
			if (m_Host != null)
			{
				hostMappings = m_Host.getMappings (storageArrayInfo);
				numberOfMappings += hostMappings.length;
			}
			
			// numberOfMappings now counts host mappings plus direct ones, and default mappings are
			// added to the size only in the branch below.
			for (int i = 0; i < temp.length; i++)
			{
				if (temp[i].getTopologyElement() == this)
					numberOfMappings++;
			}
			// default mappings are only used for a port without a host
			if (defaultMappings != null && m_Host == null)
			{
				m_Mappings = new LunMappingInfo [numberOfMappings + defaultMappings.length];
				for (int i = 0; i < defaultMappings.length; i++, lunMappingListIndex++)
					m_Mappings [lunMappingListIndex] = defaultMappings [i];
			}	
			else 
				m_Mappings = new LunMappingInfo [numberOfMappings];
			
			// lunMappingListIndex carries on from the default block, so the host mappings follow
			// the defaults with no gap.
			if (hostMappings != null) 
			{
				for (int i = 0; i < hostMappings.length; i++, lunMappingListIndex++)
					m_Mappings [lunMappingListIndex] = hostMappings [i];
			}
			
			for (int i = 0; i < temp.length; i++)
			{
				if (temp[i].getTopologyElement() == this)
				{
					m_Mappings[lunMappingListIndex] = temp[i];
					lunMappingListIndex++;
				}
			}
		}
		return m_Mappings;
	}
	
	public boolean isLeaf() {
		return true;
	}
	
	public boolean hasUTMMapping (StorageArrayInfo storageArrayInfo)
	{
		boolean hasUTMMapping = false;
		LunMappingInfo [] mappings = getMappings (storageArrayInfo);
		for (int i = 0; i < mappings.length; i++)
		{
			// Mapping type 2 is the one these hasUTMMapping methods look for; the first match ends
			// the scan.
			if (mappings[i].getMappingType() == 2)
			{
				hasUTMMapping = true;
				break;				
			}
		}
		return hasUTMMapping;
	}
	
	public boolean hasVolumeMapping (StorageArrayInfo storageArrayInfo, 
									 AbstractVolRef volumeRef)
	{
		boolean hasVolumeMapping = false;
		LunMappingInfo [] mappings = getMappings (storageArrayInfo);
		// The loop stops at the first match. Each case reads the volume object that goes with its
		// mapping type and compares its reference with volumeRef. An unknown type is traced and
		// leaves the result false.
		for (int i = 0; i < mappings.length && !hasVolumeMapping ; i++)
		{
			switch (mappings[i].getMappingType())
			{
				case 0:
					GhostVolumeInfo ghostVolumeInfo = mappings[i].getGhostVolumeInfo();
					hasVolumeMapping = ghostVolumeInfo.getReference().equals (volumeRef);
					break;
				case 1:
					VolumeInfo volumeInfo = mappings[i].getVolumeInfo();
					hasVolumeMapping = volumeInfo.getReference().equals (volumeRef);
					break;
				case 2:
					AccessVolumeInfo accessVolumeInfo = mappings[i].getAccessVolumeInfo();
					hasVolumeMapping = accessVolumeInfo.getReference().equals (volumeRef);
					break;
				case 3:
					SnapshotVolumeInfo snapshotVolumeInfo = mappings[i].getSnapshotVolumeInfo();
					hasVolumeMapping = snapshotVolumeInfo.getReference().equals (volumeRef);
					break;
				default :
					if (Trace.isTracing (79))
						Trace.println (79, "HostPortInfo.hasVolumeMapping does not recognize " +										
										"mapping type " + mappings[i].getMappingType()   );
			}
		}
		return hasVolumeMapping;
	}
	
	
	
	public String toString()
	{
		return "Host Port " + this.getHostPortLabel();
	}
	
	public void swizzleReferences (ObjectGraph objectGraph)
	{
		// A port with no host keeps m_Host null, so getMappings gives it no host mappings.
		if (m_HostRef.isNull())
			return;  // stand alone host port
		
		if (m_Host == null)
		{
			m_Host = (HostInfo) objectGraph.resolveReference (m_HostRef);
			if (m_Host != null)
			{
				m_Host.swizzleReferences (objectGraph);
				// Guarded by the null check above, so the port is added to its host only once.
				m_Host.addChild (this);
			}
			else if (Trace.isTracing(79))
				Trace.println (79, "**** HostPortInfo: ref " 
						+ Trace.bytesToString(m_Ref.getRawRef())
						+ " contains bad hostRef "
						+ Trace.bytesToString(m_HostRef.getRawRef()));
		}
	}

	public TopologyElement[] getChildren ()
	{
		return m_Children;
	}
}
