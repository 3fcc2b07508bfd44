package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.shared.TextTablePrinter;
import zaltevo.v0912api01.symbol.HostPortName;
import zaltevo.v0912api01.symbol.UserAssignedLabel;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**A HostTopologyExecutor executes host topology related scripting engine commands
 *such as setHost, setHostGroup, setHostPort, etc.
 *these commands manage host, hostgroup (cluster) and hostport components.
 **/
public class HostTopologyExecutor 
{

	//constants

	/**the number of columns, for example, userlabel, host, hosttype.*/
    static final int NUM_HOST_PORT_TABLE_COLUMNS = 3;

    /**column widths for host port types table.*/
    static final int[] HOST_PORT_TABLE_COLUMN_WIDTHS = {40, 40, 40};

    /**==========================================================================================
     * The following instance variables are used for sharing information between execution methods. 
     * ==========================================================================================*/

    private ExecutorUtils m_ExecutorUtils;
	
	
	//information objects retrieved from the storage array
	//========================================================

	/////////////////////////////////
	//StorageArrayFacade object reference
	/////////////////////////////////
    StorageArrayFacade m_Facade = null;

	/////////////////////////////////
	//StorageArrayInfo object reference
	/////////////////////////////////
    StorageArrayInfo m_SArrayInfo = null;

	//error string variable 
	private String m_ErrorString = null;
	private ScriptParser m_Parser = null; 

	/**output writer.*/
	private PrintWriter m_Out = null; 

	// temporary objects which keep the error message arguments.
	private Object[] m_OneArgument = new Object[1];
	private Object[] m_TwoArguments = new Object[2];
	private Object[] m_ThreeArguments = new Object[3];
	private Object[] m_FiveArguments = new Object[5]; 

	
	HostTopologyExecutor (StorageArrayFacade sArrayFacade, ScriptParser parser, Writer out, ExecutorUtils executorUtils)
	{
		m_Facade = sArrayFacade;
		m_Out = new PrintWriter(out,true);
		m_Parser = parser;
		m_ExecutorUtils = executorUtils;

		// retrieve the new info.
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
	}

 	//package protected
	void setWriter(Writer out)  { m_Out = null; m_Out = new PrintWriter(out,true); }

	//package protected
	void setHost(String hostname, Vector attrList) throws ScriptException
	{
		String newHostName = null; 
		HostInfo hostInfo = null;

		boolean toDefault = false;     
		ClusterInfo cluster = null;
		boolean  rename = false;
		boolean move = false;

		if (Trace.isTracing(15))
			Trace.println(15,"HostTopologyExecutor.setHost(), hostName="+hostname);
        //refresh facade and sarray info from storage array.
    	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();  
		
		hostInfo = m_SArrayInfo.getHostInfoFor(hostname);
		if(hostInfo == null)
		{
           	// invalid command, host does not exist
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"),m_OneArgument);
			m_ExecutorUtils.handleError(2,m_ErrorString, null);
			return;
		}

		//iterate over attribute list
		Enumeration enumList = attrList.elements(); 
		while(enumList.hasMoreElements()) 
		{
			Object attr = enumList.nextElement(); 
			Attribute attribute = (Attribute)attr; 
			String value =null;


			switch ( attribute.getAttributeType() )
			{
			case 45: // host name
				rename = true;
				value = ((StringAttributeValuePair)attribute).getValue();
				newHostName = value;  
				break;
			case 46: // host group
				move = true;
				value = ((StringAttributeValuePair)attribute).getValue();

				if (value == null)
				{
					cluster = null;
				}
				else 			
				{
					cluster =  m_SArrayInfo.getClusterInfoFor(value);
					if(cluster == null)
					{
						m_OneArgument[0] = new Integer(m_Parser.getLine());
						m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"),m_OneArgument);
						m_ExecutorUtils.handleError(2,m_ErrorString, null);
						return;
					}						
				}
				break;		
			case 99: // to default
				toDefault = ((BooleanAttributeValuePair)attribute).getValue();
				break;
			default: 
				// invalid parameter, return error
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"),m_OneArgument);
				m_ExecutorUtils.handleError(4,m_ErrorString, null);
				return; 
			}
		}

		if (Trace.isTracing(15))
			Trace.println(15,"Sending setHost(host="+hostInfo+") command to the StorageArray.");		

		//send request to array
		try
		{
			if ( move )
			{
				if(toDefault)
				{
					if(hostInfo.hasUTMMapping(m_SArrayInfo) == true)
					{
						m_TwoArguments[0] = new Integer(m_Parser.getLine());						
						m_TwoArguments[1] = hostname;
						m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_DEFAULT"),m_TwoArguments);
						m_ExecutorUtils.handleError(4,m_ErrorString, null);
						return;
					}
				}
				
				m_Facade.moveHost(hostInfo, cluster);
			}

			if ( rename )
			{
				m_Facade.renameHost(hostInfo, newHostName);   
			}
		}
		catch(ManagementOperationFailedException e)
		{
			// error 
			m_TwoArguments[0] = hostname;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST"),m_TwoArguments);
			m_ExecutorUtils.handleError(2,m_ErrorString,e);
			return;
		}
		return;   
	}


	//package protected
	void setHostGroup(String hostGroupName, Vector attrList) throws ScriptException
	{
		String newHostGroupName = null; 
		ClusterInfo cluster = null;

		if (Trace.isTracing(15))
			Trace.println(15,"HostTopologyExecutor.setHostGroup(), hostGroupName="+hostGroupName);
        //refresh facade and sarray info from storage array.
    	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();  
		
		cluster = m_SArrayInfo.getClusterInfoFor(hostGroupName);
		if(cluster == null)
		{
           	// invalid command, host group (cluster info) does not exist
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_GROUP"),m_OneArgument);
			m_ExecutorUtils.handleError(2,m_ErrorString, null);
			return;
		}


		//iterate over attribute list
		Enumeration enumList = attrList.elements(); 
		while(enumList.hasMoreElements()) 
		{
			Object attr = enumList.nextElement(); 
			Attribute attribute = (Attribute)attr; 
			String value = null;

			switch ( attribute.getAttributeType() )
			{
			case 45: // host group name
				value = ((StringAttributeValuePair)attribute).getValue();
				newHostGroupName = value;
				break;
			default:
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_GROUP"),m_OneArgument);
				m_ExecutorUtils.handleError(4,m_ErrorString, null);
				return; 
			}

		}

		//send setHostGroup request to array
		try
		{
			if (Trace.isTracing(15))
				Trace.println(15,"Sending setHostGroup(hostGroup="+cluster+") command to the StorageArray.");		

			// rename cluster
			m_Facade.renameCluster(cluster, newHostGroupName);   

		}
		catch(ManagementOperationFailedException e)
		{
			// error 
			m_TwoArguments[0] = hostGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST_GROUP"),m_TwoArguments);
			m_ExecutorUtils.handleError(2,m_ErrorString,e);
			return;
		}
		return;   
	}



	//package protected
	void setHostPort(String hostPortId, Vector attrList) throws ScriptException
	{
		HostPortInfo hostPort = null;
		String hostPortLabel = null;
		boolean renameHostPort = false;
		boolean changeHostType = false;
		HostInfo host = null;
		boolean changeHost = false;
		int typeIndex = 0;

		Trace.println(15,"HostTopologyExecutor.setHostPort(attributeList)");  
        //refresh facade and sarray info from storage array.
    	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();  
		
		hostPort = m_SArrayInfo.getHostPortInfoFor(hostPortId);
		if(hostPort == null)
		{

				//hostport does not exist
				m_TwoArguments[0] = hostPortId;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT"),m_TwoArguments);
				m_ExecutorUtils.handleError(4,m_ErrorString, null);
				return;

		}

		//iterate over attribute list with while loop
		Enumeration enumList = attrList.elements(); 
		while(enumList.hasMoreElements()) 
		{
			Object attr = enumList.nextElement(); 
			Attribute attribute = (Attribute)attr; 
			String value = null;

			switch ( attribute.getAttributeType() )
			{
			case 13: // host port label
				renameHostPort = true;
				value = ((StringAttributeValuePair)attribute).getValue();
				hostPortLabel = value;
				break;
			case 45: // host
				changeHost = true;
				value = ((StringAttributeValuePair)attribute).getValue();
				host = m_SArrayInfo.getHostInfoFor(value);
				if (host == null)
				{
					//error, invalid host name
					m_TwoArguments[0] = value;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT"),m_TwoArguments);
					m_ExecutorUtils.handleError(4,m_ErrorString, null);
					return;					
				}
				break;
			case 44: // host type, given as index or as name
				if (attribute instanceof IntegerAttributeValuePair)
				{  
					//get the hostPortTypeIndex input
					typeIndex = ((IntegerAttributeValuePair)attribute).getValue();

					//verify if the index is within the range of available host types
					if(typeIndex < 0 || typeIndex >= m_SArrayInfo.getHostPortType().length)
					{
						  // error, host type does not exit
						  m_ThreeArguments[0] = new Integer(m_Parser.getLine());
						  m_ThreeArguments[1] = Resource.getString("HOST_TYPE_0");;
						  m_ThreeArguments[2] = new Integer(m_SArrayInfo.getHostPortType().length - 1);
						  m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOSTPORT_HOSTTYPE_INDEX"), m_ThreeArguments);
						  m_ExecutorUtils.handleError(4,m_ErrorString, null);
						  return;					
					}

				}
				else
				{
					value = ((StringAttributeValuePair)attribute).getValue();
					typeIndex = m_SArrayInfo.getHostTypeNumber(value);
					if (typeIndex < 0)
					{
						m_TwoArguments[0] = value;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
						m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOSTPORT_HOSTTYPE"),m_TwoArguments);
						m_ExecutorUtils.handleError(4,m_ErrorString, null);
						return;						
					}
				}
				changeHostType = true; 				
				break;
			default:
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT_DEFAULT"),m_OneArgument);
				m_ExecutorUtils.handleError(4,m_ErrorString, null);
				return; 
			} 
		}


		//send setHostPort request to array
		try
		{
			if (Trace.isTracing(15))
				Trace.println(15,"Sending setHostPort("+hostPort+") to StorageArray");
			
			//do move of host
			if (changeHost)
			{
				m_Facade.moveHostPort(hostPort, host);
			}

			// change the host port type if specified
			if(changeHostType)
			{
				m_Facade.setHostPortType(hostPort, typeIndex);
			}

			//rename hostport using the new hostport address
			if(renameHostPort)			
			{
				if(changeHostType)
				{
					//after change of the host port type, refresh and get the new hostPort reference so that it can be used in rename call.
					m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

					//get sarray info and get the new host port.
					m_SArrayInfo = m_ExecutorUtils.getSArrayInfo(); 
					
					hostPort = m_SArrayInfo.getHostPortInfoFor(hostPortId);
				}
				m_Facade.renameHostPort(hostPort, hostPort.getHostPortName().getValue(), hostPortLabel);
				
			}

		}
		catch(ManagementOperationFailedException e)
		{
			// error 
			m_TwoArguments[0] = (Object)hostPort;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST_PORT"),m_TwoArguments);
			m_ExecutorUtils.handleError(2,m_ErrorString,e);
			return;
		}
		return;   
	}

	//package protected
	void createHost(Vector attrList) throws ScriptException
	{
		ClusterInfo cluster = null; 
		String hostGroupName = null;  
		String hostName = null; 

		//refresh facade and sarray info from storage array.
    	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo(); 

		//iterate using while loop
		Enumeration enumList = attrList.elements(); 
		while(enumList.hasMoreElements()) 
		{
			Object attr = enumList.nextElement(); 
			Attribute attribute = (Attribute)attr; 
			String value =null;

			switch (attribute.getAttributeType())
			{
			case 45: // host name
				value = ((StringAttributeValuePair)attribute).getValue();
				hostName = value;
				break;
			case 46: // host group
				value = ((StringAttributeValuePair)attribute).getValue();
				hostGroupName = value;
				if (hostGroupName == null)
				{
					cluster = null;
				}
				else 
				{

					cluster =  m_SArrayInfo.getClusterInfoFor(value);
					if (cluster == null)  // error, invalid host group
					{
						m_OneArgument[0] = new Integer(m_Parser.getLine());
						m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST"),m_OneArgument);
						m_ExecutorUtils.handleError(2,m_ErrorString, null);
						return;
					}
				}
				break;
			case 99: // to default
				// skip this parameter
				break;
			default:
				// invalid parameter, return error to user
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATING_HOST"),m_OneArgument);
				m_ExecutorUtils.handleError(4,m_ErrorString, null);
				return; 
			}
		}

		// check if there is a label specified, otherwise return error to the end user.
		if(hostName == null)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST_HOSTNAME"),m_OneArgument);
			m_ExecutorUtils.handleError(2,m_ErrorString, null);
			return;
		}

		if (Trace.isTracing(15))
			Trace.println(15,"CommandExecutor.createHost(attrList: userLabel="+hostName+", hostGroupName="+	hostGroupName +")");

		//send createHost request
		try
		{
			Trace.println(15,"Sending createHost command to the StorageArray.");
			
			m_Facade.createHost(hostName,	cluster);  
		}
		catch(ManagementOperationFailedException e)
		{
			// error 
			m_ThreeArguments[0] = hostName;
			if(hostGroupName == null)
			{
				m_ThreeArguments[1] = Resource.getString("SE_UNDEFINED_PARAMETER");
			}
			else
			{
				m_ThreeArguments[1] = hostGroupName;
			}
			m_ThreeArguments[2] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOST"),m_ThreeArguments);
			m_ExecutorUtils.handleError(2,m_ErrorString,e);
			return;
		}		

		return; 
	}

	//package protected
	void deleteHost(String hostname) throws ScriptException
	{
		HostInfo hostInfo = null;
		if (Trace.isTracing(15))
			Trace.println(15,"CommandExecutor.deleteHost(), hostName="+hostname);
      //refresh facade and sarray info from storage array.
    	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		
		hostInfo = m_SArrayInfo.getHostInfoFor(hostname);
		if(hostInfo == null)
		{
			//error, host does not exist
			m_TwoArguments[0] = hostname;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_DELETE_HOST"),m_TwoArguments);
			m_ExecutorUtils.handleError(2,m_ErrorString, null);
			return;			
		}

		try
		{
			if (Trace.isTracing(15))
				Trace.println(15,"Sending deleteHost(host="+hostInfo+") command to the StorageArray.");
			
			m_Facade.deleteHost(hostInfo);  
		}
		catch(ManagementOperationFailedException e)
		{
			// error
			m_TwoArguments[0] = hostname;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOST"),m_TwoArguments);
			m_ExecutorUtils.handleError(2,m_ErrorString,e);
			return;
		}

	}


	//package protected
	void createHostGroup(String hostGroupName) throws ScriptException
	{
		if (Trace.isTracing(15))
			Trace.println(15,"CommandExecutor.createHostGroup(hostGroupName="+hostGroupName+")");
      //refresh facade and sarray info from storage array.
    	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		try
		{
			if (Trace.isTracing(15))
				Trace.println(15,"Sending createCluster(hostGroupName="+hostGroupName+") command to the StorageArray.");
			
			m_Facade.createCluster(hostGroupName);  
		}
		catch(ManagementOperationFailedException e)
		{
			// error
			m_TwoArguments[0] = hostGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOSTGROUP"),m_TwoArguments);
			m_ExecutorUtils.handleError(2,m_ErrorString,e);
			return;
		}
		return;   
	}

	//package protected
	void deleteHostGroup(String hostGroupName) throws ScriptException
	{
		ClusterInfo cluster = null;
		if (Trace.isTracing(15))
			Trace.println(15,"CommandExecutor.deleteHostGroup(), hostGroupName="+hostGroupName);
      //refresh facade and sarray info from storage array.
    	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		cluster = m_SArrayInfo.getClusterInfoFor(hostGroupName);

		if (cluster == null)
		{
			// invalid command, host group (cluster info) does not exist
			m_TwoArguments[0] = hostGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTGROUP"),m_TwoArguments);
			m_ExecutorUtils.handleError(2,m_ErrorString, null);
			return;

		}

		//send deleteCluster request and catch exception if any 
		try
		{
			if (Trace.isTracing(15))
				Trace.println(15,"Sending deleteCluster(cluster="+hostGroupName+") to the StorageArray.");
            m_Facade.deleteCluster(cluster);  
		}
		catch(ManagementOperationFailedException e)
		{
			// error
			m_TwoArguments[0] = hostGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTGROUP"),m_TwoArguments);
			m_ExecutorUtils.handleError(2,m_ErrorString,e);
			return;
		}

		return;   
	}


	//package protected
	void showHostTopology()  throws ScriptException 
	{
		String profile = null;
		Profile sarrayProfile = new Profile(m_Facade);

		Trace.println(15,"Show hostTopology");
	        //refresh facade and sarray info from storage array.
    		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		profile = sarrayProfile.getTopologyString();     
		m_Out.println(profile);  
		return; 
	}


	//package protected
	void showSArrayLunMappings(String hostname, String hostGroupName)   throws ScriptException 
	{
		HostInfo hostInfo = null;
		LunMappingInfo[] mappings = null;
		String output = null;
		StringBuffer out = new StringBuffer(); 
		ClusterInfo hostGroup = null;
		LunMappingInfo[] hostGroupMappings = null ;

		Profile sarrayProfile = new Profile(m_Facade);

		Trace.println(15,"Show LunMappings");
		
        //refresh facade and sarray info from storage array.
    	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		if(hostname == null &&  hostGroupName == null)
		{
			// get all mappings from the array
			output = sarrayProfile.getLunMappingSummary(null, true);  
		}
		else
		{
			// a given host name takes precedence over a given host group name
			if (hostname != null)
			{

				hostInfo = m_SArrayInfo.getHostInfoFor(hostname);

				if(hostInfo == null)  // error, invalid host
				{
					m_TwoArguments[0] = new Integer(m_Parser.getLine());  
					m_TwoArguments[1] = hostname;

					m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS"),m_TwoArguments);
					m_ExecutorUtils.handleError(2,m_ErrorString, null);
					return;
				}

				mappings = hostInfo.getMappings(m_SArrayInfo);
				hostGroup = hostInfo.getClusterInfo();
				
				if (hostGroup != null)
				{
					hostGroupMappings = hostGroup.getMappings(m_SArrayInfo);
				}
				
				LunMappingInfo[] allMappings = null; 

				if ((hostGroupMappings != null) && (mappings != null)) 
				{
					allMappings = new LunMappingInfo[hostGroupMappings.length + mappings.length];
					for(int i=0; i<hostGroupMappings.length; i++) 
					{
						allMappings[i] = hostGroupMappings[i]; 
					}
					for(int i=0; i<mappings.length; i++) 
					{
						allMappings[i + hostGroupMappings.length] = mappings[i];    
					}
				}				
				else if (hostGroupMappings != null)
				{
					allMappings = hostGroupMappings; 
				}
				else if (mappings != null)
				{
					allMappings = mappings; 
				}
				// host mappings together with the mappings of its host group
				mappings = allMappings; 
			}
			else
			{
				hostGroup = m_SArrayInfo.getClusterInfoFor(hostGroupName); 
				if(hostGroup == null)  // error, invalid host group
				{
					m_TwoArguments[0] = new Integer(m_Parser.getLine());  
					m_TwoArguments[1] = hostGroupName;

					m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS"),m_TwoArguments);
					m_ExecutorUtils.handleError(2,m_ErrorString, null);
					return;
				}

				mappings = hostGroup.getMappings(m_SArrayInfo);
			}

			output = sarrayProfile.getLunMappingSummary(mappings, false);
		}
		
		out.append(output);

		output = out.toString();

		m_Out.println(output);  

		return; 

	}

	//package protected
	void createHostPort(Vector attrList) throws ScriptException 
	{
		String hostPortId = null;
		String label = null;
		String hostTypeName = null;
		HostInfo hostLabel = null;
		String hostname = null;
		int typeIndex=0;
		
		byte[] hostPortName = null ;

		boolean idSpecified = false;
		boolean labelSpecified = false;
		boolean hostSpecified = false;
		boolean hostTypeSpecified = false;
		

		Trace.println(15,"CommandExecutor.createHostPort(attrList)");
		
        //refresh facade and sarray info from storage array.
    	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		

		
		//Handle attribute classes
		Enumeration enumList = attrList.elements(); 
		while(enumList.hasMoreElements()) 
		{
			Object attr = enumList.nextElement(); 
			Attribute attribute = (Attribute)attr; 
			String value = null;

			switch (attribute.getAttributeType())
			{
			case 44: // host type, given as index or as name
			hostTypeSpecified = true;
			if (attribute instanceof IntegerAttributeValuePair)
				{  

					//get the hostPortTypeIndex input
					typeIndex = ((IntegerAttributeValuePair)attribute).getValue();

					//verify if the index is within the range of available host types
					if(typeIndex >= m_SArrayInfo.getHostPortType().length || typeIndex < 0 )
					{
						  m_ThreeArguments[0] = new Integer(m_Parser.getLine());
						  m_ThreeArguments[1] = new Integer(0);
						  m_ThreeArguments[2] = new Integer( m_SArrayInfo.getHostPortType().length - 1 );
						  m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOSTTYPE_INDEX"), m_ThreeArguments);
						  m_ExecutorUtils.handleError(4,m_ErrorString, null);
						  return;
					}

				}
				else  
				{
					//get host type name
					hostTypeName = ((StringAttributeValuePair)attribute).getValue();
					//get host type info using host type name and retrieve its index
					// the index is used to create host port.
					typeIndex = m_SArrayInfo.getHostTypeNumber(hostTypeName);
					

					//if host type name is invalid then its value would be -1 so handle the error. 
					if (typeIndex < 0)   
					{
						//Error, handle invalid host type
						m_TwoArguments[0] = hostTypeName;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
						m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOSTTYPE"),m_TwoArguments);
						m_ExecutorUtils.handleError(4,m_ErrorString, null);
						return;						
					}

					
				}

				break;
			case 13: // host port label
				labelSpecified = true;
				label = ((StringAttributeValuePair)attribute).getValue();
				break;
			case 45: // host
				hostSpecified = true;
				value = ((StringAttributeValuePair)attribute).getValue(); 
				hostLabel = m_SArrayInfo.getHostInfoFor(value); 
				hostname = value;
				if (hostLabel == null)   
				{
					//error, invalid host label
					m_TwoArguments[0] = hostname;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOST"),m_TwoArguments);
					m_ExecutorUtils.handleError(4,m_ErrorString, null);
					return;			
				}

				break;
			case 47: // host port id
				idSpecified = true;
				hostPortId = ((StringAttributeValuePair)attribute).getValue();
				try
				{
					  hostPortName = Convert.toBin(hostPortId, 8);
				}
				catch(NumberFormatException e)
				{
					//Error, when parsing host port id
					m_TwoArguments[0] = hostPortId;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_ID"),m_TwoArguments);
					m_ExecutorUtils.handleError(4,m_ErrorString, null);
					return;			
				}

				break;
			default:  
				//Error
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT"),m_OneArgument);
				m_ExecutorUtils.handleError(4,m_ErrorString, null);
				return;			
			}

		} //end of while loop

		

		// check if the command has all required parameters 
		if (idSpecified == false || labelSpecified == false || hostSpecified == false)
		{
				//error, create host port missing required parameters
				if (idSpecified)
					m_FiveArguments[0] = hostPortId;  
				else
					m_FiveArguments[0] = Resource.getString("SE_UNDEFINED_PARAMETER");
				if (labelSpecified)
					m_FiveArguments[1] = label;
				else
					m_FiveArguments[1] = Resource.getString("SE_UNDEFINED_PARAMETER");
				if (hostTypeSpecified)
					m_FiveArguments[2] = hostTypeName; 
				else
					m_FiveArguments[2] = Resource.getString("SE_DEFAULT_HOST_TYPE");
				if (hostSpecified)
					m_FiveArguments[3] = hostname;
				else
					m_FiveArguments[3] = Resource.getString("SE_UNDEFINED_PARAMETER");
				m_FiveArguments[4] = new Integer(m_Parser.getLine());

				m_ErrorString =   MessageFormat.format(Resource.getString("SE_MISSING_PARAMETER_CREATE_HOSTPORT"),m_FiveArguments);
				m_ExecutorUtils.handleError(4,m_ErrorString, null);
				return;			

		}

		//use hostPortName to create host port. 
		try
		{
			if (Trace.isTracing(15))
				Trace.println(15,"Sending createHostPort(id="+hostPortId+",userLabel="+label+",hostTypeNum="+typeIndex+",host="+hostLabel+") to StorageArray");
		
			m_Facade.createHostPort(hostPortName, label, typeIndex, hostLabel);  
		}
		catch(ManagementOperationFailedException e)
		{
			//Error
			m_FiveArguments[0] = (Object)hostPortId;
			m_FiveArguments[1] = (Object)label;
			if (hostTypeSpecified)
				m_FiveArguments[2] = (Object)hostTypeName;
			else
				m_FiveArguments[2] = Resource.getString("SE_DEFAULT_HOST_TYPE");
			m_FiveArguments[3] = (Object)hostname;
			m_FiveArguments[4] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOSTPORT"),m_FiveArguments);
			m_ExecutorUtils.handleError(2,m_ErrorString, e);
			return;
		}

	}

	//package protected
	void deleteHostPort(String hostPortId) throws ScriptException 
	{
		HostPortInfo hostPort = null;
		if (Trace.isTracing(15))
			Trace.println(15,"CommandExecutor.deleteHostPort(userLabel="+hostPortId+")");
        //refresh facade and sarray info from storage array.
    	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo(); 
 
		hostPort = m_SArrayInfo.getHostPortInfoFor(hostPortId);
		if(hostPort == null)
		{
			//error, invalid host port to delete
			m_TwoArguments[0] = hostPortId;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_DELETE_HOSTPORT"),m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString, null);
			return;			
		}

		try
		{   
			if (Trace.isTracing(15))
				Trace.println(15,"Sending deleteHostPort(hostPort="+hostPortId+") to the StorageArray.");
			
			m_Facade.deleteHostPort(hostPort);  
		}
		catch(ManagementOperationFailedException e)
		{
			//error, fail to delete host port
			m_TwoArguments[0] = hostPortId;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTPORT"),m_TwoArguments);
			
			m_ExecutorUtils.handleError(2,m_ErrorString,e);
			return;
		}

		return;
	}

	//package protected
	void showHostPorts() throws ScriptException 
	{
		String[] headers = {Resource.getString("SE_HOST_PORT_TABLE_COLUMN_1"),
				Resource.getString("SE_HOST_PORT_TABLE_COLUMN_2"),
				Resource.getString("SE_HOST_PORT_TABLE_COLUMN_3")};
		String[] colData = new String[NUM_HOST_PORT_TABLE_COLUMNS]; 
		TextTablePrinter tablePrinter = new TextTablePrinter(headers);
		HostPortInfo[] ports = null;
		boolean onlyDefault = true;
		UserAssignedLabel[] provideHostPortTypeList = m_SArrayInfo.getHostPortType();
   		
   		HostPortName[] unnamedHostPortIDs = null;
   		
		Trace.println(15,"CommandExecutor.showHostPorts()");
        //refresh facade and sarray info from storage array.
    	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();  

		String[] hostTypeString = new String[provideHostPortTypeList.length];


		for(int i=0; i < provideHostPortTypeList.length; i++)
		{
			hostTypeString[i] = HostTypeLabelTranslator.getTranslatedLabel(provideHostPortTypeList[i].getValue());

			if(provideHostPortTypeList[i].getValue().length > 0)
   				onlyDefault = false;
		}
		
		if(onlyDefault == true)
		{
			hostTypeString = new String[1];
			hostTypeString[0] = Resource.getString("SE_DEFAULT_HOST_TYPE");
		}
		
		try
		{
			Trace.println(15,"Sending getUnnamedHostPortIDs() to the StorageArray.");
			
			unnamedHostPortIDs = m_Facade.getUnnamedHostPortIDs();
		}
		catch(ManagementOperationFailedException e)
		{
			//error, when getting unnamed host port ids.
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString =   MessageFormat.format(Resource.getString("SE_ERROR_GETTING_UNNAMED_HOST_PORTS"),m_OneArgument);
			m_ExecutorUtils.handleError(2,m_ErrorString, e);
			return;
		}
	    	
		ports = m_SArrayInfo.getHostPortInfos();
		
		
		//set max col widths 
		tablePrinter.setMaxColWidths(HOST_PORT_TABLE_COLUMN_WIDTHS);
		//add rows to the table
		

       	for(int i=0;i < ports.length; i++)
       	{
       			colData[0] = ports[i].getHostPortIdentifier();
       			colData[1] = ports[i].getHostPortLabel();
				
   				if(ports[i].getHostPortTypeIndex() >= 0 &&
   						ports[i].getHostPortTypeIndex() < hostTypeString.length )
				{
   					colData[2] = hostTypeString[ports[i].getHostPortTypeIndex()];
				}
				else
				{
   					colData[2] = Resource.getString("SE_HOST_PORT_NOT_AVAILABLE");						
				}

			tablePrinter.addRowData(colData);
        }
       	
       	//adding unnamed host ids
       	
       	for(int i=0;i< unnamedHostPortIDs.length; i++)
       	{
       		colData[0] = Convert.toHexWithColonSeparator(unnamedHostPortIDs[i].getValue());
       		colData[1] = Resource.getString("SE_HOST_PORT_UNDEFINED");
       		colData[2] = Resource.getString("SE_HOST_PORT_UNDEFINED");
           	tablePrinter.addRowData(colData);
       	}
       	
       	//get the table col titles from tablePrinter object.
       	m_Out.println(tablePrinter.getColHeader());
       	//get table data from table printer and print using m_Out
       	m_Out.println(tablePrinter.getTableData()); 
		return; 

	}

}
