package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.shared.TextTablePrinter;
import zaltevo.v0912api04.symbol.HostPortName;
import zaltevo.v0912api04.symbol.UserAssignedLabel;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class HostTopologyExecutor {

    //  member variables
    StorageArrayFacade		m_Facade			= null;					// facade object on which all script commands are executed
    StorageArrayInfo		m_SArrayInfo		= null;					// snapshot of the storage array info repository
    private String			m_ErrorString		= null;					// error messages in string format
    private ScriptParser	m_Parser			= null;					// parser object
    private PrintWriter		m_Out				= null;					// output writer
    
    //  constants
	static final int	NUM_HOST_PORT_TABLE_COLUMNS = 3;									    // number of colomns in host port table output
    static final int[]	HOST_PORT_TABLE_COLUMN_WIDTHS = { 40, 40, 40 };	// max width of colomns in host port table output
	
    //  argument arrays to be reused by exec_methods
	private Object[]		m_OneArgument		= new Object[1];		// to be used with ErrorString
    private Object[]		m_TwoArguments		= new Object[2];		// to be used with ErrorString
    private Object[]		m_ThreeArguments	= new Object[3];		// to be used with ErrorString
    private Object[]		m_FiveArguments		= new Object[5];		// to be used with ErrorString
    
    // member classes
    private ExecutorUtils m_ExecutorUtils;
    
	/**
	 * Gives this executor a handle to the needed <code>Facade</code> object
	 * and creates the output writer.
	 * @param facade  a handle to the facade object used for ALL commands.
	 */ 
	HostTopologyExecutor(StorageArrayFacade facade, ScriptParser scpParser, Writer theWriter, ExecutorUtils theExecutorUtils) {
        
		// remember handle to the facade object
        m_Facade = facade;
        
		// Open output writer
		m_Out = new java.io.PrintWriter(theWriter, true);		// turn on auto flush
		
		// remember handle to the parser object
		m_Parser = scpParser;
		
		// remember handle to the executor utils object (error handling, synchronization)
		m_ExecutorUtils = theExecutorUtils;
		
		// init executor members
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
    }

	/**
	 * Sets a new writing destination for output messages.
	 * @param theWriter 
	 */
	void setWriter(Writer theWriter) {
        m_Out = null;
		m_Out = new PrintWriter(theWriter, true);			// true turns on auto flush
    }

//--- HOST METHODS      --------------------------------------------------
	/**
	 * Modifies the given attributes of the given host.
	 * @param attrList SettableHostAttribute
	 */
    void setHost(String label, Vector attrList) throws ScriptException {
		String	clusterName		= null;
		String	newUserLabel	= null;
		ClusterInfo clusterInfo = null;
		boolean isDefaultHost	= false;
		boolean renameModified	= false;
		boolean moveModified	= false;
		HostInfo hostInfo		= null;

	   	// debugging
		if (Trace.isTracing(15)) {
			Trace.println(15, "HostTopologyExecutor.setHost(), hostName="+label);
		}
	   	
      	// refresh internal data structures with info from the storage array
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
	   	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
	    
	   	// 	check if host label exists
		hostInfo = m_SArrayInfo.getHostInfoFor(label);
		if (hostInfo == null) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument); 
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}

		// determine what we have to change in host
		for (Enumeration attrs = attrList.elements(); attrs.hasMoreElements();) {
			Attribute attr = (Attribute) attrs.nextElement();

			switch (attr.getAttributeType()) {
			case 45:	// new host label
				StringAttributeValuePair userlabelAttr = (StringAttributeValuePair) attr;
				newUserLabel = userlabelAttr.getValue();
				renameModified = true;
				break;
			case 46: {	// host group
				StringAttributeValuePair clusterAttr = (StringAttributeValuePair) attr;
				clusterName = clusterAttr.getValue();
				if (clusterName == null) {
					// -> move to default host (unspecified cluster name)
					clusterInfo = null;
				}
				else {
					// -> move to specific cluster
					clusterInfo = m_SArrayInfo.getClusterInfoFor(clusterName);
					if (clusterInfo == null) {
						m_OneArgument[0] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument); 
						m_ExecutorUtils.handleError(2, m_ErrorString, null);
						return;
					}
				}
				moveModified = true;
				break;
			}
			case 99:	// default host flag
				BooleanAttributeValuePair isDefAttr = (BooleanAttributeValuePair) attr;
				isDefaultHost = isDefAttr.getValue();
				break;
			default:
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument); 
				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}
		} // end of for loop
		
		if (Trace.isTracing(15)) {
		    Trace.println(15, "Sending setHost(host="+hostInfo+") command to the StorageArray.");
		}
		
		try {
			// move to default host
			if (moveModified) {
				if ((isDefaultHost) && (hostInfo.hasUTMMapping(m_SArrayInfo))) {
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = label;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_DEFAULT"), m_TwoArguments); 
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
				}
				m_Facade.moveHost(hostInfo, clusterInfo);
			}
	
			// rename host
			if (renameModified) {
				m_Facade.renameHost(hostInfo, newUserLabel);
			}
	   	} catch (ManagementOperationFailedException e) {
			m_TwoArguments[0] = label;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST"), m_TwoArguments); 
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
	}

	/**
	 * Modifies the given attributes of the given hostGroup.
	 */
    void setHostGroup(String label, Vector attrList) throws ScriptException {
		String	newUserLabel	= null;
		ClusterInfo clusterInfo	= null;

	   	// debugging
		if (Trace.isTracing(15)) {
			Trace.println(15, "HostTopologyExecutor.setHostGroup(), hostGroupName="+label);
		}
	   	
      	// refresh internal data structures with info from the storage array
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
	   	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
	   	
	   	// validate cluster name
	   	clusterInfo = m_SArrayInfo.getClusterInfoFor(label);
		if (clusterInfo == null) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_GROUP"), m_OneArgument); 
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}
		

		// determine what we have to change in host group
		for (Enumeration attrs = attrList.elements(); attrs.hasMoreElements();) {
			Attribute attr = (Attribute) attrs.nextElement();
			switch(attr.getAttributeType()) {
				case 45:	// new host group label
					StringAttributeValuePair userlabelAttr =
						(StringAttributeValuePair) attr;
					newUserLabel = userlabelAttr.getValue();
					break;
				default:
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_GROUP"), m_OneArgument); 
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
			}
		} // end of for loop

	   	try {	
			if (Trace.isTracing(15)) {
				Trace.println(15, "Sending setHostGroup(hostGroup="+clusterInfo+") command to the StorageArray.");
			}

			// rename host group
			m_Facade.renameCluster(clusterInfo, newUserLabel);
	   	} catch (ManagementOperationFailedException e) {
			m_TwoArguments[0] = label;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST_GROUP"), m_TwoArguments); 
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
	}

	/**
	 * Modifies the given hostport's modifiable attributes.
	 * @param label String
	 * @param attrList Vector
	 */
    void setHostPort(String label, Vector attrList) throws ScriptException
    {
		String		newUserLabel 	= null;
		String		hostTypeName	= null;
		int			hostType		= 0;
		
		HostPortInfo hostPort			= null;
		HostInfo host					= null;
		boolean isMoveModified			= false;
		boolean isHostTypeModified		= false;
		boolean isRenameModified		= false;
			
		Trace.println(15, "HostTopologyExecutor.setHostPort(attributeList)");
		
      	// refresh internal data structures with info from the storage array
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Get hostPort info
		hostPort = m_SArrayInfo.getHostPortInfoFor(label);
		
		if (hostPort == null) {
			m_TwoArguments[0] = label;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT"), m_TwoArguments); 
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		// parse hostPort attributes
		for (Enumeration attrs = attrList.elements(); attrs.hasMoreElements();) {
			Attribute attr = (Attribute) attrs.nextElement();
			switch (attr.getAttributeType()) {
				case 13: // new host port label
					isRenameModified = true;
					newUserLabel = ((StringAttributeValuePair)attr).getValue();
					break;
				
				case 44: // host type
					isHostTypeModified = true;
					// init the host type	
					int hostCount = 0;
					
					if (attr instanceof IntegerAttributeValuePair) {
						// determine the new host type info via an index
						hostType = ((IntegerAttributeValuePair)attr).getValue();
						hostCount = m_SArrayInfo.getHostPortType().length;
						if (hostType < 0 || hostType >= hostCount) {
							// error: host type not found
							m_ThreeArguments[0] = new Integer(m_Parser.getLine());
 	                   		m_ThreeArguments[1] = Resource.getString("HOST_TYPE_0");
							m_ThreeArguments[2] = new Integer(hostCount-1);
							m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOSTPORT_HOSTTYPE_INDEX"), m_ThreeArguments); 
							m_ExecutorUtils.handleError(4, m_ErrorString, null);
							return;
						}
					}
					else {
						// determine the new host type info via (host type name)
						hostTypeName = ((StringAttributeValuePair)attr).getValue();
						hostType = m_SArrayInfo.getHostTypeNumber(hostTypeName);
						if (hostType < 0) {
							// error: host type not found
							m_TwoArguments[0] = hostTypeName;
 	                   		m_TwoArguments[1] = new Integer(m_Parser.getLine());
							m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOSTPORT_HOSTTYPE"), m_TwoArguments); 
							m_ExecutorUtils.handleError(4, m_ErrorString, null);
							return;
						}
					}
					break;
				
				case 45: // host to move the port to
					isMoveModified = true;
				
					// find host info to move and check if exists
					String hostName2Move = ((StringAttributeValuePair)attr).getValue();
					host = m_SArrayInfo.getHostInfoFor(hostName2Move);
					
					if (host == null) {
						m_TwoArguments[0] = hostName2Move;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT"), m_TwoArguments); 
						m_ExecutorUtils.handleError(4, m_ErrorString, null);
						return;
					}
					break;
				
				default:
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT_DEFAULT"), m_OneArgument); 
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
			} // end switch
		} // end of for loop

		try {
			if (Trace.isTracing(15)) {
			    Trace.println(15, "Sending setHostPort("+hostPort+") to StorageArray");
			}
			
			// move host port
			if (isMoveModified) {
				m_Facade.moveHostPort(hostPort, host);
			}
			
			// change host port type
			if (isHostTypeModified) {
				m_Facade.setHostPortType(hostPort, hostType);
			}
				
			// rename host port
			if (isRenameModified) {
				if (isHostTypeModified) {
					// the host port changed with the type change
					// --> we need to get the new state
					m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
					m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
					
					// Get hostPort info
					hostPort = m_SArrayInfo.getHostPortInfoFor(label);
				}
				
				// rename hostPort
				m_Facade.renameHostPort(hostPort, hostPort.getHostPortName().getValue(), newUserLabel);
				}
		} catch (ManagementOperationFailedException e) {
			m_TwoArguments[0] = hostPort;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST_PORT"), m_TwoArguments); 
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }


	/**
	 * Creates a new host in the storage array.
	 * @param attrList CreatableHostAttribute
	 */
    void createHost(Vector attrList) throws ScriptException {
		String		userLabel		= null;
		String		clusterName		= null;
		ClusterInfo	cluster			= null;

      	// refresh internal data structures with info from the storage array
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
     	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		for (Enumeration attrs = attrList.elements(); attrs.hasMoreElements();) {
			Attribute attr = (Attribute) attrs.nextElement();
			switch(attr.getAttributeType()) {
				case 45:	// host label
					StringAttributeValuePair userlabelAttr =
						(StringAttributeValuePair) attr;
					userLabel = userlabelAttr.getValue();
					break;
				
				case 46:	// host group
					StringAttributeValuePair clusterAttr =
						(StringAttributeValuePair) attr;
					clusterName = clusterAttr.getValue();
					if (clusterName == null) {
						// -> create new host in default host (unspecified cluster name)
						cluster = null;
					}
					else {
						// -> create new host in specific cluster
						cluster = m_SArrayInfo.getClusterInfoFor(clusterName);
						if (cluster == null) {
							m_OneArgument[0] = new Integer(m_Parser.getLine());
							m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST"), m_OneArgument); 
							m_ExecutorUtils.handleError(2, m_ErrorString, null);
							return;
						}
					}
					break;
				case 99:	// default host flag
					// ignore
					break;
				default:
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATING_HOST"), m_OneArgument); 
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
			}
		} // end of for loop
		
		// check if we know a label
		if (userLabel == null) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST_HOSTNAME"), m_OneArgument); 
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;

		}
		
		if (Trace.isTracing(15)) {
			Trace.println(15, "CommandExecutor.createHost(attrList: userLabel="+userLabel+", hostGroupName="+clusterName+")");
		}

		// create host and handle resulting exception
		try {
			Trace.println(15,  "Sending createHost command to the StorageArray.");
			m_Facade.createHost(userLabel, cluster);
		} catch (ManagementOperationFailedException e) {
			m_ThreeArguments[0] = userLabel;
			if (clusterName == null) {
				m_ThreeArguments[1] = Resource.getString("SE_UNDEFINED_PARAMETER");
			}
			else {
				m_ThreeArguments[1] = clusterName;
			}
			m_ThreeArguments[2] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOST"), m_ThreeArguments); 
			m_ExecutorUtils.handleError(2, m_ErrorString, e);			
		}
    }


	/**
	 * Deletes a host in the storage array.
	 * @param label String
	 */
 	void deleteHost(String label) throws ScriptException {

		HostInfo host = null;

		if (Trace.isTracing(15)) {
			Trace.println(15, "CommandExecutor.deleteHost(), hostName="+label);
		}
     
		// refresh internal data structures with info from the storage array
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
     	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// 	get host info to remove and check if exists
		host = m_SArrayInfo.getHostInfoFor(label);
		if (host == null) {
			m_TwoArguments[0] = label;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_DELETE_HOST"), m_TwoArguments); 
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}

		try {
			if (Trace.isTracing(15)) {
				Trace.println(15, "Sending deleteHost(host="+host+") command to the StorageArray.");
			}
			
			m_Facade.deleteHost(host);
		} catch (ManagementOperationFailedException e) {
			m_TwoArguments[0] = label;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOST"), m_TwoArguments); 
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
	}

	/**
	 * Creates a new host group in the storage array.
	 * @param label String
	 */
    void createHostGroup(String label) throws ScriptException
    {
		if (Trace.isTracing(15)) {
			Trace.println(15,  "CommandExecutor.createHostGroup(hostGroupName="+label+")");
		}

      	// refresh internal data structures with info from the storage array
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		try {
			if (Trace.isTracing(15)) {
				Trace.println(15, "Sending createCluster(hostGroupName="+label+") command to the StorageArray.");
			}
			m_Facade.createCluster(label);
		} catch (ManagementOperationFailedException e) {
			m_TwoArguments[0] = label;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOSTGROUP"), m_TwoArguments); 
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
 		}
	}

	/**
	 * Deletes a host group in the storage array.
	 * @param label String
	 */
    void deleteHostGroup(String label) throws ScriptException
    {
		ClusterInfo hostGroup = null;

		if (Trace.isTracing(15)) {
			Trace.println(15, "CommandExecutor.deleteHostGroup(), hostGroupName="+label);
		}

      	// refresh internal data structures with info from the storage array
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      	
      	// find hostGroup info to remove and check if exists
		hostGroup = m_SArrayInfo.getClusterInfoFor(label);		
		if (hostGroup == null) {
			m_TwoArguments[0] = label;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTGROUP"), m_TwoArguments); 
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}

		try {
			if (Trace.isTracing(15)) {
				Trace.println(15,  "Sending deleteCluster(cluster="+label+") to the StorageArray.");
			}
			m_Facade.deleteCluster(hostGroup);
		} catch (ManagementOperationFailedException e) {
			m_TwoArguments[0] = label;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTGROUP"), m_TwoArguments); 
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

	/**
	 * Prints the host topology of the storage array, as built by the profile.
	 */
	void showHostTopology() throws ScriptException
    {
		String profileString = null;
		
		Profile profile = new Profile(m_Facade);

		Trace.println(15, "Show hostTopology");

			// refresh internal data structures with info from the storage array
      	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
 		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// get profile string
		profileString = profile.getTopologyString();
		
		// print out host topology
		m_Out.println(profileString);
	}

	void showSArrayLunMappings( String pHostName, String pHostGroupName ) throws ScriptException {
		
		Profile				profile				= new Profile( m_Facade );
		StringBuffer		sTempLunMappings	= new StringBuffer( );
		HostInfo			sHost				= null;
		ClusterInfo			sCluster			= null;
		LunMappingInfo[]	hostMapping			= null;
		LunMappingInfo[]	clusterMapping		= null;
		LunMappingInfo[]	sLunMappingBuffer	= null;
		
		Trace.println(15, "Show LunMappings");

			// refresh internal data structures with info from the storage array
      	m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
 		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
 		
 		// determine for which host/hostgroup the mappings have to be shown
		if( ( pHostName != null ) || ( pHostGroupName != null ) ) {
			// specific mappings
			
			if( pHostName != null ) {
				// LUN Mappings to be shown for a specific host
				
	        	sHost = m_SArrayInfo.getHostInfoFor( pHostName );
	        	
	        	if ( sHost == null ) {
	        		
	        		// sHost not found ==> error
	        		m_TwoArguments[1] = pHostName;
	        		m_TwoArguments[0] = new Integer(m_Parser.getLine());
        			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS"), m_TwoArguments); 
        			m_ExecutorUtils.handleError(2, m_ErrorString, null);
        			return;
	        	}
	        	else {
	        		hostMapping = sHost.getMappings( m_SArrayInfo );    	        		
					sCluster = sHost.getClusterInfo( );
					if ( sCluster != null ) {	        			
						clusterMapping = sCluster.getMappings( m_SArrayInfo );		        			
					}
								        				        	
					// create one new LunMappingInfo array
					// containing cluster and host mappings
					if ( ( clusterMapping != null ) && ( hostMapping != null ) ) {
						sLunMappingBuffer = new LunMappingInfo[ clusterMapping.length + hostMapping.length ];
												
						// copy clusterMapping to the new array
						for( int i = 0; i < clusterMapping.length; i++ ) {
							sLunMappingBuffer[ i ]	= clusterMapping[ i ];
						}
						
						// copy hostMapping to the new array
						for( int i = 0; i < hostMapping.length; i++ ) {
							sLunMappingBuffer[ clusterMapping.length + i ]	= hostMapping[ i ];
						}
					}
					else { // only "clusterMapping" OR "hostMapping" exists
						if ( clusterMapping != null ) {
							sLunMappingBuffer	= clusterMapping;
						}
						else if ( hostMapping != null ) {
							sLunMappingBuffer	= hostMapping;
						}							
					}						
	        	} // else
			} // ( pHostName != null )
			else {
				// LUN Mappings to be shown for a specific hostGroup				
				sCluster = m_SArrayInfo.getClusterInfoFor( pHostGroupName );
	        	
	        	if ( sCluster == null ) {
	        		
	        		// sCluster not found ==> error
	        		m_TwoArguments[1] = pHostGroupName;
	        		m_TwoArguments[0] = new Integer(m_Parser.getLine());
        			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS"), m_TwoArguments); 
        			m_ExecutorUtils.handleError(2, m_ErrorString, null);
        			return;
	        	}
	        	else {	        			
	        		sLunMappingBuffer = sCluster.getMappings( m_SArrayInfo );	        			
	        	} // else
			} // ( pHostName == null )
			
			// get the mapping information as string (specified by profile)
			sTempLunMappings.append( profile.getLunMappingSummary( sLunMappingBuffer, false ) ); // false: no default host mappings as requested
		} // ( ( pHostName != null ) || ( pHostGroupName != null ) )
		else {
			// show all existing mappings in the array		
	        sTempLunMappings.append( profile.getLunMappingSummary( null, true ) );
		}
				
		// print out LUN mapping topology
		m_Out.println( sTempLunMappings.toString( ) );
	} // showSArrayLunMappings


	/**
	 * Creates a new hostPort in the storage array.
	 * @param attrList CreatableHostPortAttribute
	 */
    void createHostPort(Vector attrList) throws ScriptException
    {
		String		userLabel			= null;
		String		hostTypeName		= null;
		String		hostPortID			= null;
		String		host				= null;
		
		int			hostType			= 0;

		byte[]		hostPortIDBinary	= null;
		
		HostInfo	hostInfo			= null;
		boolean		flagID   			= false;
		boolean		flagLabel			= false;
		boolean		flagHostType		= false;
		boolean		flagHost			= false;

		
		Trace.println(15, "CommandExecutor.createHostPort(attrList)");		

      	// refresh internal data structures with info from the storage array
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        // Parse attributes
		for (Enumeration attr = attrList.elements(); attr.hasMoreElements();) {
			Attribute attribute = (Attribute) attr.nextElement();
			switch (attribute.getAttributeType()) {
				case 47: // host port identifier
					flagID = true;
					hostPortID = ((StringAttributeValuePair)attribute).getValue();
					
					// check entered ID
					try {
						// convert IDs from printable hex strings to binary
						hostPortIDBinary = Convert.toBin(hostPortID, 8);	
					}
					catch (NumberFormatException nfe) {
						m_TwoArguments[0] = hostPortID;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_ID"), m_TwoArguments); 
						m_ExecutorUtils.handleError(4, m_ErrorString, null);
						return;
					} // end try
					break;
				
				case 13: // host port label
					flagLabel = true;
					userLabel = ((StringAttributeValuePair)attribute).getValue();
					break;
				
				case 44: // host type
					flagHostType = true;

					int hostCount = 0;
					
					if (attribute instanceof IntegerAttributeValuePair) {
						// determine the new host type info via an index
						hostType = ((IntegerAttributeValuePair)attribute).getValue();
						hostCount = m_SArrayInfo.getHostPortType().length;
						if (hostType < 0 || hostType >= hostCount) {
							// error: host type not found
							m_ThreeArguments[0] = new Integer(m_Parser.getLine());
 	                   		m_ThreeArguments[1] = new Integer(0);
							m_ThreeArguments[2] = new Integer(hostCount - 1);
							m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOSTTYPE_INDEX"), m_ThreeArguments); 
							m_ExecutorUtils.handleError(4, m_ErrorString, null);
							return;
						}
					}
					else {
						// 	determine the new host type info via (host type name)
						hostTypeName = ((StringAttributeValuePair)attribute).getValue();
						hostType = m_SArrayInfo.getHostTypeNumber(hostTypeName);
						if (hostType < 0) {
							// error: host type not found
							m_TwoArguments[0] = hostTypeName;
 	                   		m_TwoArguments[1] = new Integer(m_Parser.getLine());
							m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOSTTYPE"), m_TwoArguments); 
							m_ExecutorUtils.handleError(4, m_ErrorString, null);
							return;
						}
					}
					break;
				
				case 45: // host the port belongs to
					
					flagHost = true;
					host = ((StringAttributeValuePair)attribute).getValue();
					hostInfo = m_SArrayInfo.getHostInfoFor(host);
					
					if (hostInfo == null) {
						m_TwoArguments[0] = host;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOST"), m_TwoArguments); 
						m_ExecutorUtils.handleError(4, m_ErrorString, null);
						return;
					}
					break;
				
				default:
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT"), m_OneArgument); 
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
			}
		}

		// create the hostPort, if id, label and host were set (host type is optional)
		if (flagID && flagLabel && flagHost) {
			if (Trace.isTracing(15)) {
				Trace.println(15, "Sending createHostPort(id="+hostPortID+",userLabel="+userLabel+",hostTypeNum="+hostType+",host="+hostInfo+") to StorageArray");
			}
			
			try {
				m_Facade.createHostPort(hostPortIDBinary, userLabel, hostType, hostInfo);
				}
			catch (ManagementOperationFailedException mofe) {
				m_FiveArguments[0] = hostPortID;
				m_FiveArguments[1] = userLabel;
				if (flagHostType) {
					m_FiveArguments[2] = hostTypeName;
				}
				else {
					m_FiveArguments[2] = Resource.getString("SE_DEFAULT_HOST_TYPE");
				}
				m_FiveArguments[3] = host;
				m_FiveArguments[4] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOSTPORT"), m_FiveArguments); 
				m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
			}
		}
		// one of id, label or host is missing -> error
		else {
			if (flagID) {
				m_FiveArguments[0] = hostPortID;
			}
			else {
				m_FiveArguments[0] = Resource.getString("SE_UNDEFINED_PARAMETER");
			}
			if (flagLabel) {
				m_FiveArguments[1] = userLabel;
			}
			else {
				m_FiveArguments[1] = Resource.getString("SE_UNDEFINED_PARAMETER");
			}
			if (flagHostType) {
				m_FiveArguments[2] = hostTypeName;
			}
			else {
				m_FiveArguments[2] = Resource.getString("SE_DEFAULT_HOST_TYPE");
			}
			if (flagHost) {
				m_FiveArguments[3] = host;
			}
			else {
				m_FiveArguments[3] = Resource.getString("SE_UNDEFINED_PARAMETER");
			}
			m_FiveArguments[4] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_PARAMETER_CREATE_HOSTPORT"), m_FiveArguments); 
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}
	}

	/**
	 * Deletes a hostPort (identified by its label) in the storage array.
	 * @param userLabel String
	 */
    void deleteHostPort(String userLabel) throws ScriptException
    {
    	HostPortInfo	hostPortInfo	= null;
    	
        if (Trace.isTracing(15)) {
		    Trace.println(15,  "CommandExecutor.deleteHostPort(userLabel="+userLabel+")");
		}

      	// refresh internal data structures with info from the storage array
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        // find hostPort info to remove and check if exists
		hostPortInfo = m_SArrayInfo.getHostPortInfoFor(userLabel);
		if (hostPortInfo == null) {
			m_TwoArguments[0] = userLabel;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_DELETE_HOSTPORT"), m_TwoArguments); 
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}
        
		try {
			if (Trace.isTracing(15)) {
				Trace.println(15, "Sending deleteHostPort(hostPort="+userLabel+") to the StorageArray.");
			}
			m_Facade.deleteHostPort(hostPortInfo);
		} catch (ManagementOperationFailedException e) {
			m_TwoArguments[0] = userLabel;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTPORT"), m_TwoArguments); 
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}
	
	// show HOSTPORTS methods ----------------------------------------------------------
	void showHostPorts() throws ScriptException {
		String[]			strHostPortTypes;
		String[]			columnHeaders 			= { 
														Resource.getString("SE_HOST_PORT_TABLE_COLUMN_1"),
														Resource.getString("SE_HOST_PORT_TABLE_COLUMN_2"),
														Resource.getString("SE_HOST_PORT_TABLE_COLUMN_3")
                                                	};
	   	String[]			sRowData				= new String[NUM_HOST_PORT_TABLE_COLUMNS];
	    TextTablePrinter	textTablePrinter		= new TextTablePrinter(columnHeaders);		// for formating of the output
	    boolean					zeroLengthIDsFound		= true;
		UserAssignedLabel[] hostPortTypes			= m_SArrayInfo.getHostPortType();
		

		Trace.println(15, "CommandExecutor.showHostPorts()");
  
		// refresh internal data structures with info from the storage array
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
  		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// check if we have zerolength labels (host port types) == no host types defined
		strHostPortTypes = new String[hostPortTypes.length];
		for (int j = 0; j < hostPortTypes.length; j++) {
			// Translate the labels
			strHostPortTypes[j] = HostTypeLabelTranslator.getTranslatedLabel(hostPortTypes[j].getValue());
			if (hostPortTypes[j].getValue().length > 0 ) {
				zeroLengthIDsFound = false;
			}
		}
		
		// ONLY zerolength host port types entries found, we can't display them
		if (zeroLengthIDsFound) {
			// replace old label array with zero entry (print out "default host type")
			strHostPortTypes = new String[1];
			strHostPortTypes[0]= Resource.getString("SE_DEFAULT_HOST_TYPE");
		}
					
		// get unnamed host ports from storage array
		HostPortName[] unnamedHostPortIDs;
		try {
			Trace.println(15, "Sending getUnnamedHostPortIDs() to the StorageArray.");
			unnamedHostPortIDs = m_Facade.getUnnamedHostPortIDs();
		} catch (ManagementOperationFailedException e) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_UNNAMED_HOST_PORTS"), m_OneArgument); 
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}

	    // Find out all available host port entries
		HostPortInfo hostPorts[] = m_SArrayInfo.getHostPortInfos();
		
		textTablePrinter.setMaxColWidths(HOST_PORT_TABLE_COLUMN_WIDTHS);
		
		for (int i = 0; i < hostPorts.length; i++) {
			sRowData[0] = hostPorts[i].getHostPortIdentifier();
			sRowData[1] = hostPorts[i].getHostPortLabel();
			if ((hostPorts[i].getHostPortTypeIndex() >= 0) && (hostPorts[i].getHostPortTypeIndex() < strHostPortTypes.length)) {
					sRowData[2] = strHostPortTypes[hostPorts[i].getHostPortTypeIndex()];
			}
			else {
				sRowData[2] = Resource.getString("SE_HOST_PORT_NOT_AVAILABLE");
			}
			textTablePrinter.addRowData(sRowData);
		}
		
		// unnamed host ports only have a binary id, shown as colon separated hex
		for (int i = 0; i < unnamedHostPortIDs.length; i++) {
			sRowData[0] = Convert.toHexWithColonSeparator(unnamedHostPortIDs[i].getValue());
			sRowData[1] = Resource.getString("SE_HOST_PORT_UNDEFINED");
			sRowData[2] = Resource.getString("SE_HOST_PORT_UNDEFINED");
			textTablePrinter.addRowData(sRowData);
		}

		// and print out the table data
		m_Out.println(textTablePrinter.getColHeader());
 		m_Out.println(textTablePrinter.getTableData());
	}
}
