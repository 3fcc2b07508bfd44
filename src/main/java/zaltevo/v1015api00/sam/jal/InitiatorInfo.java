/*
 * Wraps an iSCSI Initiator record as a leaf in the topology tree, optionally under a HostInfo.
 * swizzleReferences resolves the host and adds this initiator to the host's children. getMappings
 * builds the same three-block cached array as HostPortInfo: default mappings, then host mappings,
 * then direct mappings. Here, though, the defaults are fetched only when storage array feature 3
 * is not active. Other helpers decode the label through UnicodeTranslator, decode the node name
 * and alias as UTF-8, and check whether a given authentication method is configured.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.symbol.AuthMethodTypeData;
import zaltevo.v1015api00.symbol.Initiator;
import zaltevo.v1015api00.symbol.UnicodeTranslator;
import zaltevo.v1015api00.symbol.UserAssignedLabel;

public class InitiatorInfo extends Initiator
		implements TopologyElement, ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_HostRef;
	private HostInfo m_Host;
	private LunMappingInfo [] m_Mappings;
	/**
	 * A shared empty array, so getChildren always returns this same zero-length instance.
	 */
	private TopologyElement m_Children[] = new TopologyElement [0];	// an initiator has no children
	
	public InitiatorInfo (Initiator p_Initiator)
	{
		super (p_Initiator);
		m_Ref = new ManagementObjectReference (p_Initiator.getInitiatorRef().getRefToken());
		
		
		m_HostRef = new ManagementObjectReference 
												(p_Initiator.getHostRef().getRefToken());
	}

	
	public ManagementObjectReference getReference ()
	{
		return m_Ref;
	}
	
	public String getLabelAsString ()
	{
		String label = null;
		UserAssignedLabel ual = this.getLabel ();
		byte [] rawLabel = ual.getValue ();
		label = UnicodeTranslator.getString (rawLabel);
		return label;
	}
	
	public String getNodeNameAsString ()
	{
		byte [] utf8EncodedBytes = this.getNodeName().getIscsiNodeName().getValue ();
		return Utilities.getStringFromUTF8EncodedBytes (utf8EncodedBytes);		
	}
	
	public String getAliasAsString ()
	{
		byte [] utf8EncodedBytes = this.getAlias().getIscsiAlias().getValue ();
		return Utilities.getStringFromUTF8EncodedBytes (utf8EncodedBytes);		
	}

	public HostInfo getHostInfo ()
	{
		return m_Host;
	}
	
	public boolean isAuthenticationEnabled (int authMethod)
	{
		boolean result = false;		
		AuthMethodTypeData [] authMethodData = 
			this.getConfiguredAuthMethods().getAuthMethodData ();
		// The scan runs from the last entry back, which doesn't affect the result; it returns true
		// on the first matching method value, and an empty array gives false.
		for (int i = (authMethodData.length-1); i >= 0; i-- )
		{
			if (authMethodData[i].getAuthMethod().getValue() == authMethod)
			{
				result = true;
				break;					
			}
		}
		return result;
	}
	
	public LunMappingInfo [] getMappings (StorageArrayInfo storageArrayInfo)
	{
		// The array is cached on the first call, so m_Host must already be resolved by
		// swizzleReferences for the host's mappings to be included.
		LunMappingInfo [] defaultMappings = null;
		//If feature 3 is not active, create a default mapping array.
		if (m_Mappings == null)
		{
			int numberOfMappings = 0;
			int lunMappingListIndex = 0;

			// Unlike HostPortInfo, the default mappings depend on the array's feature 3 rather
			// than a flag on this object.
			if (!storageArrayInfo.getFeature (3).isActive())
			{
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
			
			for (int i = 0; i < temp.length; i++)
			{
				if (temp[i].getTopologyElement() == this)
					numberOfMappings++;
			}
			// default mappings are only used for an initiator without a host
			if (defaultMappings != null && m_Host == null)
			{
				m_Mappings = new LunMappingInfo [numberOfMappings + defaultMappings.length];
				for (int i = 0; i < defaultMappings.length; i++, lunMappingListIndex++)
					m_Mappings [lunMappingListIndex] = defaultMappings [i];
			}	
			else 
				m_Mappings = new LunMappingInfo [numberOfMappings];
			
			if (hostMappings != null) 
			{
				for (int i = 0; i < hostMappings.length; i++, lunMappingListIndex++)
					m_Mappings [lunMappingListIndex] = hostMappings [i];
			}
			
			// The second pass fills exactly the slots counted earlier, because it uses the same
			// identity test on the same temp array.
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
	
	public boolean hasUTMMapping (StorageArrayInfo storageArrayInfo)
	{
		boolean hasUTMMapping = false;
		LunMappingInfo [] mappings = getMappings (storageArrayInfo);
		for (int i = 0; i < mappings.length; i++)
		{
			// Looks for mapping type 2, stopping at the first match.
			if (mappings[i].getMappingType() == 2)
			{
				hasUTMMapping = true;
				break;				
			}
		}
		
		return hasUTMMapping;
	}
	
	public boolean isRoot ()
	{
		return false;
	}

	public void swizzleReferences (ObjectGraph objectGraph)
	{
		// An initiator with no host keeps m_Host null and gets no host mappings.
		if (m_HostRef.isNull())
			return;  
		
		if (m_Host == null)
		{
			m_Host = (HostInfo) objectGraph.resolveReference (m_HostRef);
			if (m_Host != null)
			{
				m_Host.swizzleReferences (objectGraph);
				// Guarded by the null check above, so the initiator is added to its host only
				// once.
				m_Host.addChild (this);
			}
			else if (Trace.isTracing(79))
				Trace.println (79, "**** InitiatorInfo: ref " 
						+ Trace.bytesToString(m_Ref.getRawRef())
						+ " contains bad hostRef "
						+ Trace.bytesToString(m_HostRef.getRawRef()));
		}
	}
	
	public int getType ()
	{
		// Initiators are type 3, alongside host type 1 and host port type 2.
		return 3;
	}
	
	public TopologyElement[] getChildren ()
	{
		return m_Children;
	}	
}
