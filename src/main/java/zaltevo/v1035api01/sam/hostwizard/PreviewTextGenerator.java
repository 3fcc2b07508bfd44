/*
 * Builds the plain-text host definition preview from values the setters store, reading them all in
 * one pass of generateDefinitionText, so every setter must be called first. Labels come from
 * Resource by key, and the text follows a fixed order: host name, OS type, one line per FC port,
 * one line per iSCSI initiator, the host group and its member hosts, then an optional default OS
 * note. The storage array info is used only to look up the host group's members.
 */
package zaltevo.v1035api01.sam.hostwizard;

import zaltevo.v1035api01.sam.jal.ClusterInfo;
import zaltevo.v1035api01.sam.jal.HostInfo;
import zaltevo.v1035api01.sam.jal.StorageArrayInfo;

public class PreviewTextGenerator
{
	private GenericInitiator[] m_HbaIdentifiers;
	private GenericInitiator[] m_ISCSIInitiators;

	private boolean			   m_UseDefaultHostGroup = true;		//flag that selects the global OS label and adds the default OS text
	private String			   m_OSName;							//string describing the OS
	private String			   m_HostName;							//string describing the host
	private String			   m_HostGroupName;						//string describing the name of the host group
	private StorageArrayInfo   m_SaInfo;

	public PreviewTextGenerator(StorageArrayInfo saInfo)
	{
		m_SaInfo = saInfo;
	}

	public void setHBAIdentifiers(GenericInitiator[] hbaIdentifiers)
	{
		m_HbaIdentifiers = hbaIdentifiers;
	}

	public void setISCSIInitiators(GenericInitiator[] iscsiInitiators)
	{
		m_ISCSIInitiators = iscsiInitiators;
	}

	/**
	 * A true flag changes two things: the OS line uses the global label, and the default OS note
	 * is appended at the end.
	 */
	public void setOSType(boolean useDefaultHostGroup, String osTypeString)
	{
		m_UseDefaultHostGroup = useDefaultHostGroup;
		m_OSName = osTypeString;
	}

	public void setHostGroupName(String hostGroupName)
	{
		m_HostGroupName = hostGroupName;
	}

	public void setHostName(String name)
	{
		m_HostName = name;
	}

	public String generateDefinitionText()
	{
		StringBuffer strBuf = new StringBuffer( 1024 );


		strBuf.append( Resource.getString( "PREV_CARD_HOST_NAME" ));	//"Host Name: "
		strBuf.append( m_HostName + "\n" );

		// Both branches print the same OS name; only the label key differs.
		if( m_UseDefaultHostGroup == false ){
			strBuf.append( Resource.getString( "PREV_CARD_OPERATING_SYSTEM" ));//"Operating System Type: " );
			strBuf.append( m_OSName + "\n" );
		}else{
			strBuf.append( Resource.getString( "PREV_CARD_OPERATING_SYSTEM_GLOB" ));	//"Operating System Type (Global): "
			strBuf.append( m_OSName + "\n" );
		}

		if( m_HbaIdentifiers != null && m_HbaIdentifiers.length > 0 ){
			for( int i = 0; i < m_HbaIdentifiers.length; i++ ){
				strBuf.append( Resource.getString( "PREV_CARD_PORT_ALIAS" ));//"FC Port/Alias: " );
				strBuf.append( m_HbaIdentifiers[i].getName());

	            // The slash and label are added only for a non-null, non-empty label, so port "P"
	            // with label "A" prints "P/A", and with no label just "P".
	            if( m_HbaIdentifiers[i].getLabel() != null &&
	                m_HbaIdentifiers[i].getLabel().length() > 0 )
	            {
	                strBuf.append( Resource.getString( "SLASH" ));//"/");
	                strBuf.append( m_HbaIdentifiers[i].getLabel());
	            }

	            strBuf.append("\n");
			}
		}

		if( m_ISCSIInitiators != null && m_ISCSIInitiators.length > 0 ){
			for( int i = 0; i < m_ISCSIInitiators.length; i++ ){
				strBuf.append( Resource.getString( ResourceConstants.PREV_CARD_ISCSI_INITIATOR ));//"iSCSI Initiator: " );

            	// Unlike FC ports, the label comes first and the slash and name are always
            	// appended, so an empty label gives a line of the slash followed by the name.
            	if( m_ISCSIInitiators[i].getLabel() != null &&
            		m_ISCSIInitiators[i].getLabel().length() > 0 )
	            {
            		strBuf.append( m_ISCSIInitiators[i].getLabel());
	            }

            	strBuf.append( Resource.getString( "SLASH" ));//"/");
            	strBuf.append( m_ISCSIInitiators[i].getName());
            	strBuf.append("\n");
			}
		}

		// The leading newline in the header leaves a blank line above the host group section.
		if( m_HostGroupName != null && m_HostGroupName.length() > 0 ){

			strBuf.append("\n" + Resource.getString("PREV_CARD_ASSOCIATED_HOST_GROUP"));			//Associated Host Group:
			strBuf.append(m_HostGroupName + "\n");

			// m_SaInfo must be non-null here; if no cluster matches the name, only the header and
			// group name are printed.
			ClusterInfo hostGroup = m_SaInfo.getClusterInfoFor(m_HostGroupName);

			if(hostGroup != null){

				for(int i = 0; i < hostGroup.getChildCount(m_SaInfo); i++){
					strBuf.append(Resource.getString("PREV_CARD_ASSOCIATED_HOSTS"));	//Associated Hosts:
					// Each child is cast to HostInfo, so a child of another type throws
					// ClassCastException.
					strBuf.append(((HostInfo)hostGroup.getChild(m_SaInfo, i)).getHostLabel());
					strBuf.append("\n");
				}

			}

		}

		if( m_UseDefaultHostGroup ){
			// The two newlines leave a blank line before the default OS note.
			strBuf.append( "\n" + "\n" + Resource.getString("PREV_CARD_DEFAULT_OS_TEXT"));
		}

		return strBuf.toString();
	}
}
