/*
 * Wraps an Initiator and links it into the topology. swizzleReferences resolves the owning
 * HostInfo and registers this initiator as one of the host's children. getMappings builds the
 * initiator's LUN mappings once and caches them. The result is the default mappings, included only
 * when feature 3 is inactive and there is no host, followed by the host's mappings and then the
 * array mappings that point at this initiator. hasUTMMapping and the string getters read from the
 * wrapped data or from that cache.
 */
package zaltevo.v1110api36.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.shared.Utilities;
import zaltevo.v1110api36.symbol.AuthMethodTypeData;
import zaltevo.v1110api36.symbol.Initiator;
import zaltevo.v1110api36.symbol.UnicodeTranslator;

public class InitiatorInfo extends Initiator implements TopologyElement, ManagementObjectVersion {

    private ManagementObjectReference 	m_Ref;
    private ManagementObjectReference 	m_HostRef;
    
    private HostInfo 	    m_Host;
    private LunMappingInfo[] 	m_Mappings;
    
    private TopologyElement[] 	m_Children;

    public InitiatorInfo( Initiator initiator ) {
    	super( initiator );
    	
    	// Starts empty, and no shown code adds to it. getChildren returns this same array.
    	m_Children = new TopologyElement[ 0 ] ;
    	m_Ref = new ManagementObjectReference( initiator.getInitiatorRef().getRefToken() );
    	m_HostRef = new ManagementObjectReference( initiator.getHostRef().getRefToken() );
    }

    public ManagementObjectReference getReference() {
    	return m_Ref;
    }

    /**
     * The label is decoded with UnicodeTranslator, while the node name and alias below are decoded
     * as UTF-8 bytes.
     */
    public String getLabelAsString(){
    	return 	UnicodeTranslator.getString( getLabel().getValue() );
    }
    
    public String getNodeNameAsString(){
    	return Utilities.getStringFromUTF8EncodedBytes( getNodeName().getIscsiNodeName().getValue() );
    }

    public String getAliasAsString(){
    	return  Utilities.getStringFromUTF8EncodedBytes( getAlias().getIscsiAlias().getValue() );
    }

    public HostInfo getHostInfo() {
    	return m_Host;
    }
    
    /**
     * Scans the configured methods from last to first and stops at the first whose value matches.
     * For example, with methods [1, 3] a query for 3 returns true. An empty list returns false.
     */
    public boolean isAuthenticationEnabled( int authenticationMethod ) {
        boolean returnValue = false;
        AuthMethodTypeData[] authenticationMethods = getConfiguredAuthMethods().getAuthMethodData();
        for ( int i = authenticationMethods.length - 1; i >= 0; i-- ) {
            if ( authenticationMethods[ i ].getAuthMethod().getValue() == authenticationMethod ) {
                returnValue = true;
                break;
            }
        }
        return returnValue;
    }

    public LunMappingInfo[] getMappings( StorageArrayInfo storageArrayInfo ) {
        // Only the first call builds the array. Later calls return the cached array and ignore
        // their argument. Call this after swizzleReferences, because whether a host is known at
        // that first call fixes the content for good.
        if ( m_Mappings == null ) {
            int hostMappingCount = 0;
            boolean defaultMappingEnabled = true;
            LunMappingInfo[] hostMappings = null;
            LunMappingInfo[] defaultMappings = null;
            // Default mappings are fetched only when feature 3 is inactive.
            if ( !storageArrayInfo.getFeature( 3 ).isActive() ) {
                defaultMappings = LunMappingInfo.getDefaultMappings( storageArrayInfo );
            }
            LunMappingInfo[] arrayMappings = storageArrayInfo.getLunMappingInfos();
            HostInfo hostInfo = getHostInfo();
            if ( hostInfo != null ) {
                hostMappings = hostInfo.getMappings( storageArrayInfo );
                hostMappingCount = hostMappings.length;
                // Having a host turns off the default mappings even if they were fetched.
                defaultMappingEnabled = false;
            }
            int initiatorMappingCount = 0;
            // A first pass counts this initiator's own mappings by identity, so the array can be
            // sized exactly before copying.
            for ( int i = 0; i < arrayMappings.length; i++ ) {
                if ( arrayMappings[ i ].getTopologyElement() == this ) {
                    initiatorMappingCount++;
                }
            }
            // For example, a host with 2 mappings and 3 own mappings gives size 5. With no host, 4
            // defaults and 1 own mapping, the size is also 5, with the defaults in slots 0 to 3.
            int estimatedSize = hostMappingCount + initiatorMappingCount;
            int mappingsIndex = 0;
            if ( defaultMappings != null && defaultMappingEnabled ) {
                estimatedSize += defaultMappings.length;
                m_Mappings = new LunMappingInfo[ estimatedSize ];
                // Copy the default mappings to the beginning of the array.
                for ( int j = 0; j < defaultMappings.length; j++ ) {
                    m_Mappings[ mappingsIndex ] = defaultMappings[ j ];
                    mappingsIndex++;
                }
            }
            else {
                m_Mappings = new LunMappingInfo[ estimatedSize ];
            }
            // Move past any default mappings and continue to copy over the host mapping.
            if ( hostMappings != null ) {
                for ( int k = 0; k < hostMappings.length; k++ ) {
                    m_Mappings[ mappingsIndex ] = hostMappings[ k ];
                    mappingsIndex++;
                }
            }
            // Now copy this initiator's own mappings.
            for ( int k = 0; k < arrayMappings.length; k++ ) {
                if ( arrayMappings[ k ].getTopologyElement() == this ) {
                    m_Mappings[ mappingsIndex ] = arrayMappings[ k ];
                    mappingsIndex++;
                }
            }
        }
        return m_Mappings;
    }
	
	/**
	 * Goes through getMappings, so it builds or reuses the same cache, and returns true as soon as
	 * any mapping has type value 2.
	 */
	public boolean hasUTMMapping( StorageArrayInfo storageArrayInfo ) {
	    boolean returnValue = false;
		LunMappingInfo[] initiatorMappings = getMappings( storageArrayInfo );
		for ( int i = 0; i < initiatorMappings.length; i++ ) {
		    if ( initiatorMappings[ i ].getMappingType() == 2 ) {
		        returnValue = true;
		        break;
		    }
		}
		return returnValue;
	}
    public boolean isRoot() {
        return false;
    }

    public void swizzleReferences( ObjectGraph objectGraph ) {
        // A null host reference leaves m_Host null, so getHostInfo returns null and no host
        // mappings are added.
        if ( m_HostRef.isNull() )
            return;

        // Once the host is resolved, later calls skip this block, so addChild runs only once. A
        // failed lookup leaves m_Host null, and the next call retries.
        if ( m_Host == null ) {
            m_Host = ( HostInfo ) objectGraph.resolveReference( m_HostRef );
            if ( m_Host != null ) {
                // The host is swizzled before the child is added to it.
                m_Host.swizzleReferences( objectGraph );
                //Now we add this initiator to the host's children
               m_Host.addChild( this ) ;                
            } else {
	            if ( Trace.isTracing( 79 ) ) {
	                Trace.println( 79, "**** InitiatorInfo: ref " + Trace.bytesToString( m_Ref.getRawRef() )+" contains bad hostRef " + Trace.bytesToString( m_HostRef.getRawRef() ) );
	            }
            }
        }
    }
    
	/**
	 * Fixed type value for initiators within the TopologyElement interface.
	 */
	public int getType(){
		return 3 ;
	}

	public TopologyElement[] getChildren(){
		return m_Children ;
	}	


}
