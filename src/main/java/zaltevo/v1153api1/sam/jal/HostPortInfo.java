package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.HostPort;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

public class HostPortInfo extends HostPort implements TopologyElement, ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_HostRef;
	private HostInfo m_Host;
	private LunMappingInfo[] m_Mappings;
	
	private TopologyElement[] m_Children = new TopologyElement[0];

	public HostPortInfo( HostPort port )
	{
		super( port );
		m_Ref = new ManagementObjectReference( port.getHostPortRef().getRefToken() );
		m_HostRef = new ManagementObjectReference( port.getHostRef().getRefToken() );
	}

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}
	
	public String getHostPortLabel()
	{
		return UnicodeTranslator.getString( getLabel().getValue() );
	}

/**
* This method is used to get the host port identifier in a display-friendly form.
* 
* @return host port identifier
* @see getHostPortIdentifierNoSpace
*/
	public String getHostPortIdentifier()
	{
		byte[] rawIdentifier = getPortIdBytes();
		
		if( isPortIdUTF8() )
		{
			return Utilities.getStringFromUTF8EncodedBytes( rawIdentifier );
		}
		else
		{
			return SamUtilities.getHostPortLabel( getPortId() );
		}
	}

/**
* This method is used to get the host port identifier without spaces, it should only be used if the string will be used to cross reference known identifirs on the client, not for display
* 
* @return host port identifier
* @see getHostPortIdentifier
*/
	public String getHostPortIdentifierNoSpace()
	{
		byte[] rawIdentifier = getPortIdBytes();
		
		if( isPortIdUTF8() )
		{
			return Utilities.getStringFromUTF8EncodedBytes( rawIdentifier );
		}
		else
		{
			return Convert.toHexNoSpaces( rawIdentifier );
		}
	}

	public boolean isRoot()
	{
		return false;
	}
	
	public HostInfo getHostInfo()
	{
		return m_Host;
	}

	public LunMappingInfo[] getMappings( StorageArrayInfo saInfo )
	{
			boolean allArrays = true;
			LunMappingInfo [] defaultMappings = null;
			
		if ( m_Mappings == null )
		{
		if (getIsSAControlled()) {
		defaultMappings = LunMappingInfo.getDefaultMappings(saInfo);

		}
			LunMappingInfo[] arrayMappings = saInfo.getLunMappingInfos();
			int ndx;
			LunMappingInfo[] hostMappings; // list of mappings for the host, if applicable
			int count; // total number of mappings
			if ( m_Host != null )
			{
					// If we know the host, get the host's mappings first.
					hostMappings = m_Host.getMappings(saInfo);
														 count = hostMappings.length;
														 allArrays = false;
			}
			else
			{
					// Otherwise, no host mappings
					count = 0;
					hostMappings = null;
			}
			// Add in the number of relevant array mappings
			for ( ndx = 0; ndx < arrayMappings.length; ndx++ )
					if ( arrayMappings[ndx].getTopologyElement( ) == this )
					count++;
			// Allocate array for the mappings

			if(defaultMappings != null && allArrays) {
			m_Mappings = new LunMappingInfo[count + defaultMappings.length];
			//Add in the default mappings to the head of the list of mappings
                                         count = 0;
                                        for (ndx = 0; ndx < defaultMappings.length; ndx++ ) {
                                                m_Mappings[count]= defaultMappings[ndx];
                                                count++;
                                        }
			}
			else {
			m_Mappings = new LunMappingInfo[count];
				count=0;
			}
			// Add in the host mappings (if any)
			if ( hostMappings != null )
			{
					for ( ndx = 0; ndx < hostMappings.length; ndx++ )
				{
							m_Mappings[count] = hostMappings[ndx];
							count++;
				}
			}
			// Add in the array mappings
			for ( ndx = 0; ndx < arrayMappings.length; ndx++ )
			{
					if ( arrayMappings[ndx].getTopologyElement() == this )
				{
								m_Mappings[count] = arrayMappings[ndx];
						count++;
				}
			}
		}
		return m_Mappings;
	}
	
	public boolean isLeaf()
	{
		return true;
	}
	
	public boolean hasUTMMapping( StorageArrayInfo saInfo )
	{
		boolean hasUTM=false;
		LunMappingInfo[] hostPortMappings = getMappings(saInfo);
		for (int ndx = 0; ndx < hostPortMappings.length; ndx++) {
			// mapping type 2 is an access volume mapping
			if (hostPortMappings[ndx].getMappingType() == 2)  {
				hasUTM = true;
				break;
			}
		}
		return hasUTM;
	}
	
	public boolean hasVolumeMapping( StorageArrayInfo saInfo,
			 AbstractVolRef volume )
	{
			boolean hasVolumeMapping = false;
			LunMappingInfo[] mappings = getMappings( saInfo );
			for ( int i = 0; i < mappings.length && ! hasVolumeMapping; i++ )
			{
					switch ( mappings[ i ].getMappingType() )
					{
					case 0:
							hasVolumeMapping =
							mappings[ i ].getGhostVolumeInfo().getReference().equals( volume );
							break;
					case 1:
							hasVolumeMapping =
							mappings[ i ].getVolumeInfo().getReference().equals( volume );
							break;
					case 2:
							hasVolumeMapping =
							mappings[ i ].getAccessVolumeInfo().getReference().equals( volume );
							break;
					case 3:
							hasVolumeMapping =
							mappings[ i ].getSnapshotVolumeInfo().getReference().equals( volume );
							break;
					default:
							if ( Trace.isTracing( 79 ) )
						{
									Trace.println( 79,
								       "HostPortInfo.hasVolumeMapping does not recognize mapping type " +
								       mappings[ i ].getMappingType() );
						}
									break;
					}
			}
			return hasVolumeMapping;
	}


	public String toString()
	{
		return "Host Port " + getHostPortLabel();
	}

	public void swizzleReferences( ObjectGraph objectGraph )
	{
		if ( m_HostRef.isNull() )
		{
			return;
		}

		if ( m_Host == null )
		{
			m_Host = ( HostInfo ) objectGraph.resolveReference( m_HostRef );
			if ( m_Host != null )
			{
				m_Host.swizzleReferences( objectGraph );
				m_Host.addChild( this );
			}
			else
			{
				if ( Trace.isTracing( 79 ) )
				{
						Trace.println( 79, "**** HostPortInfo: ref " + Trace.bytesToString( m_Ref.getRawRef() ) + " contains bad hostRef " + Trace.bytesToString( m_HostRef.getRawRef() ) );
				}
			}
		}
	}

	public int getType()
	{
		return 2;
	}

	public TopologyElement[] getChildren()
	{
		return m_Children;
	}

/**
* @return The port identifier for this host port
*/
private byte[] getPortIdBytes()
{
	SCSIInitiatorPortId portId = getPortId();
	int type = portId.getIoInterfaceType().getValue();
	byte[] identifier;
	
	switch ( type )
	{
		case 2:
			identifier = portId.getPortName();
		break;


		case 5:
			identifier = portId.getIscsiPortName().getInitiatorNodeName().getValue();
		break;

		case 4:
			identifier = portId.getSasPortName().getValue();
		break;

		case 6:
			identifier = portId.getIbPortName().getValue();
		break;

		default:
			identifier = new byte[ 0 ];
			if ( Trace.isTracing( 0 ) )
			{
				Trace.println( 0, "getPortIdBytes - Unhandled IOInterfaceType: " + type );
			}
		break;
	}
	
	return identifier;
}

/**
* @return true if the port identifier is UTF-8
*/
private boolean isPortIdUTF8()
{
	int type = getPortId().getIoInterfaceType().getValue();
	boolean utf8 = false;
	
	switch ( type )
	{
		case 2:
		case 4:
		case 6:
			utf8 = false;
		break;
		
		case 5:
			utf8 = true;
		break;
		
		default:
			if ( Trace.isTracing( 0 ) )
			{
				Trace.println( 0, "isPortIdUTF8 - Unhandled IOInterfaceType: " + type );
				utf8 = false;
			}
		break;
	}
	
	return utf8;
}
}
