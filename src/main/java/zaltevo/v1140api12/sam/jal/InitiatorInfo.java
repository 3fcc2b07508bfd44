/*
 * Represents a storage initiator in the topology tree and ties it to its host and its LUN
 * mappings. swizzleReferences resolves the host reference and registers this initiator as a child
 * of that host. getMappings builds the initiator's effective mapping list once and caches it. The
 * list combines default mappings, the host's mappings and mappings that target this initiator
 * directly. hasUTMMapping and other callers read that cached list.
 */
package zaltevo.v1140api12.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.shared.Utilities;
import zaltevo.v1140api12.symbol.AuthMethodTypeData;
import zaltevo.v1140api12.symbol.Initiator;
import zaltevo.v1140api12.symbol.UnicodeTranslator;

public class InitiatorInfo extends Initiator implements TopologyElement, ManagementObjectVersion
{

    private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_HostRef;
    /**
     * Null until the first getMappings call; after that, every call returns this array and ignores
     * its storageArrayInfo argument.
     */
    private LunMappingInfo[] m_Mappings;
    private HostInfo m_Host;
    /**
     * A single empty array made once and returned by every getChildren call.
     */
    private TopologyElement[] m_Children;

    public InitiatorInfo(Initiator initiator) 
    {
        super(initiator);
        m_Ref = new ManagementObjectReference(initiator.getInitiatorRef().getRefToken());
        m_HostRef = new ManagementObjectReference(initiator.getHostRef().getRefToken());
        m_Children = new TopologyElement[0];
    }

    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public String getLabelAsString() {
        return UnicodeTranslator.getString(getLabel().getValue());
    }

    public String getNodeNameAsString()
    {
        return Utilities.getStringFromUTF8EncodedBytes(getNodeName().getIscsiNodeName().getValue());
    }

    public String getAliasAsString()
    {
        return Utilities.getStringFromUTF8EncodedBytes(getAlias().getIscsiAlias().getValue());
    }

    /**
     * Get the HostInfo object for this initiator
     *
     * @return HostInfo object
     */
    public HostInfo getHostInfo() {
        return m_Host;
    }

    /**
     * @param authenticationMethod authentication method to look for
     * @return true if the method is among the configured authentication methods
     */
    public boolean isAuthenticationEnabled(int authenticationMethod)
    {
        boolean returnValue = false;
        AuthMethodTypeData[] authenticationMethods = getConfiguredAuthMethods().getAuthMethodData();
        // Scans from the end and stops at the first match; an empty method list yields false.
        for(int i = authenticationMethods.length - 1; i >= 0; i--)
        {
            if(authenticationMethods[i].getAuthMethod().getValue() == authenticationMethod)
            {
                returnValue = true;
                break;
            }
        }
        return returnValue;
    }

    public LunMappingInfo[] getMappings(StorageArrayInfo storageArrayInfo) {

      // Only the first call computes; the layout is default mappings first, then host mappings,
      // then mappings whose topology element is this exact object.
      if (m_Mappings == null) {
      	LunMappingInfo[] defaultMapping = null;
        boolean addDefaultMapping = true;
        // Defaults are fetched only when feature 3 is inactive, and they are kept only if the
        // initiator has no resolved host.
        if (!storageArrayInfo.getFeature(3).isActive()) {
      		defaultMapping = LunMappingInfo.getDefaultMappings(storageArrayInfo);
      	}
      	
      	LunMappingInfo[] allLUNMappings = storageArrayInfo.getLunMappingInfos();
      	LunMappingInfo[] hostMappings = null;
      	int mappingCount = 0;
      	// With a host, its mappings are counted in and defaults are dropped; m_Host is null until
      	// swizzleReferences succeeds.
      	if (m_Host != null) {
        	hostMappings = m_Host.getMappings(storageArrayInfo);
        	mappingCount = hostMappings.length;
        	addDefaultMapping = false;
        }
        for (int i = 0; i < allLUNMappings.length; i++) {
            // Matching uses object identity, not equality.
            if (allLUNMappings[i].getTopologyElement() == this) {
              mappingCount++;
            }
      	}

        if (defaultMapping != null && addDefaultMapping) {
            m_Mappings = new LunMappingInfo[mappingCount + defaultMapping.length];
            int cnt = 0;
            for (int i = 0; i < defaultMapping.length; i++)
            {
                m_Mappings[cnt] = defaultMapping[i];
                cnt++;
            }
        }
        else {
            m_Mappings = new LunMappingInfo[mappingCount];
        }
        // Skips past the default slots. Example: 2 defaults, no host, 3 direct mappings give
        // length 5 and start 2. A host with 4 mappings plus 1 direct mapping gives length 5 and
        // start 0.
        int mappingPos = m_Mappings.length - mappingCount;
        if (hostMappings != null) {
        	for (int i = 0; i < hostMappings.length; i++) {
        		m_Mappings[mappingPos] = hostMappings[i];
        		mappingPos++;
        	}
      	}
        
        for (int i = 0; i < allLUNMappings.length; i++) {
	    	if (allLUNMappings[i].getTopologyElement() == this) {
	    		m_Mappings[mappingPos] = allLUNMappings[i];
	    		mappingPos++;
	    	}
    	}
      }
        return m_Mappings;
    }



    /** Get whether any LUN mappings to this initiator are for UTM access
     *  or not.
     *
     * @param storageArrayInfo storage array access
     * @return true if there is at least one UTM mapping or false if not
     */
    public boolean hasUTMMapping(StorageArrayInfo storageArrayInfo)
    {
        boolean returnValue = false;
        // This call also fills the mapping cache if it is still empty.
        LunMappingInfo[] initiatorMappings = getMappings(storageArrayInfo);
        for (int i = 0; i < initiatorMappings.length; i++) {
            if (initiatorMappings[i].getMappingType() == 2) {
                returnValue = true;
                break;
            }
        }
        return returnValue;
    }

   

	/**
	 * An initiator is never a root element.
	 * @return false
	 */
    public boolean isRoot() {
		return false;
	}

	public void swizzleReferences(ObjectGraph objectGraph) {
		
		// With no host reference, m_Host stays null, and getMappings treats the initiator as
		// having no host.
		if (m_HostRef.isNull()) {
			return;
		}
		
		// The guard keeps addChild from running again on repeated swizzles once the host is
		// resolved. A failed lookup leaves m_Host null, so a later call retries.
		if (m_Host == null) {
            m_Host = (HostInfo)objectGraph.resolveReference(m_HostRef);
            if (m_Host != null) {
                m_Host.swizzleReferences(objectGraph);
                m_Host.addChild(this);
            }
            else {	        	
            	if (Trace.isTracing(79)) Trace.println(79, "**** InitiatorInfo: ref "  +Trace.bytesToString(m_Ref.getRawRef()) + " contains bad hostRef " + Trace.bytesToString(m_HostRef.getRawRef()));     
            }
        }
	}


	public int getType() {
		return 3;
	}

	/**
	 * An initiator has no children.
	 * @return A TopologyElement[] of size zero.
	 */
	public TopologyElement[] getChildren()
	{
		return m_Children;
	}

}
