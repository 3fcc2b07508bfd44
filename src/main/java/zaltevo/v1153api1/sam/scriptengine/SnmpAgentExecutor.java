/*
 * Carries out the "snmp" statements of the CLI script language on a storage array through
 * StorageArrayFacade: showing SNMP communities, their trap destinations and the MIB-II system
 * variables; creating, updating and deleting communities and trap destinations; sending test
 * traps; and setting system variables. Most public methods first call
 * ExecutorUtils.refreshFacadeAndInfos, then look up the target by name or parsed address in
 * StorageArrayInfo. An unknown target goes to a report helper, and the method returns without
 * changing anything. Changes are made with a single facade call built from one-element parallel
 * arrays. A ManagementOperationFailedException becomes a message holding the parser's current
 * line, which is passed to ExecutorUtils.handleError. Show methods build a TextDocumentWrapper and
 * print it with one println on the shared m_Out.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SNMPCommunityInfo;
import zaltevo.v1153api1.sam.jal.SNMPTrapDestinationInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.SNMPCommunityPermissions;
import zaltevo.v1153api1.symbol.SNMPCommunityRef;
import zaltevo.v1153api1.symbol.SNMPSystemVariableID;
import zaltevo.v1153api1.symbol.SNMPSystemVariableValue;
import zaltevo.v1153api1.symbol.SNMPSystemVariables;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**===========================================================================
* @file          SnmpAgentExecutor.java
* @component     StorageArrayManager JALAPI Engine
* @description
*
* Executes "snmp" statements of the CLI scripting language.
*============================================================================*/
public class SnmpAgentExecutor
{
	/* Table column widths specific to the document table containing SNMP trap destination details. */
	private static final int[] TRAP_DESTINATION_TABLE_COLUMN_WIDTHS =
	{
			80,
			50
	};

	/**
	 * Reuses the script trace component from ExecutorUtils, so SNMP trace lines share its output
	 * and level settings.
	 */
	private static final TraceComponent TRACE_COMPONENT_SCRIPT = ExecutorUtils.TRACE_SCRIPT;
	/**
	 * Autoflushing writer for all report text; setWriter may replace it between statements.
	 */
	private PrintWriter m_Out;
	private StorageArrayFacade m_Facade;
	private ScriptParser m_Parser;
	/**
	 * Holds the last error message built by any method; each failure overwrites it before it is
	 * passed to handleError.
	 */
	private String m_ErrorString;
	private ExecutorUtils m_ExecutorUtils;
	
	/**
	 * @param facade the StorageArrayFacade object
	 * @param parser the ScriptParser object
	 * @param writer the Writer object
	 * @param executorUtils the ExecutorUtils object
	 */
	public SnmpAgentExecutor(
			StorageArrayFacade facade,
			ScriptParser parser,
			Writer writer,
			ExecutorUtils executorUtils)
	{
		m_Facade = facade;
		// Autoflush is on, so each println of a finished report reaches the caller's Writer at
		// once.
		m_Out = new PrintWriter(writer, true);
		m_Parser = parser;
		m_ExecutorUtils = executorUtils;
	}
	
	/**
	 * @param writer the Writer object
	 */
	void setWriter(Writer writer)
	{
		// The previous PrintWriter is dropped rather than closed, so the earlier Writer stays open
		// and under the caller's control.
		m_Out = null;
		m_Out = new PrintWriter(writer, true);
	}	
	
	/**
	 * Show all SNMP community strings and associated trap destinations.
	 * 
	 * @param summaryOnly - true if only a summary is to be displayed
	 * @throws ScriptException 
	 */
    public void showAllSnmpCommunities(
    		boolean summaryOnly) throws ScriptException
	{
    	TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: showAllSnmpCommunities({1})", 
    			getArrayId(), summaryOnly);
    	
		// Refreshing before reading the infos makes the listing reflect the array's current
		// communities rather than a cached snapshot.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		SNMPCommunityInfo[] snmpCommunityInfos = m_Facade.getStorageArrayInfo().getAllSNMPCommunityInfos();
		showSnmpCommunities(snmpCommunityInfos, summaryOnly);
	}
    
	/**
	 * Show SNMP community string and associated trap destinations.
	 * 
	 * @param communityName - name of the SNMP Community
	 * @param summaryOnly - true if only a summary is to be displayed
	 * @throws ScriptException 
	 */
    public void showSnmpCommunity(
    		String communityName,
    		boolean summaryOnly) throws ScriptException
	{
    	TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: showSnmpCommunity({1}, {2})", 
    			getArrayId(), communityName, summaryOnly);
    	
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
		// A null result means no community has this name; that case is reported, and nothing is
		// printed.
		SNMPCommunityInfo communityInfo = 
			m_Facade.getStorageArrayInfo().getSNMPCommunityFor(communityName);
		
		if( communityInfo == null )
		{
			reportUnknownCommunityName(communityName);
			return;
		}
		
		// Wraps the single match in an array so the shared private renderer handles one community
		// and many in the same way.
		showSnmpCommunities(new SNMPCommunityInfo[] { communityInfo }, summaryOnly);
	}
    
	/**
	 * Show SNMP community strings and their associated trap destinations.
	 * 
	 * @param communityNames - a vector containing SNMP Community names
	 * @param summaryOnly - true if only a summary is to be displayed
	 * @throws ScriptException 
	 */
    public void showSnmpCommunities(
    		Vector<String> communityNames, 
    		boolean summaryOnly) throws ScriptException
	{
    	TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: showSnmpCommunities(size:{1}, {2})", 
    			getArrayId(), communityNames.size(), summaryOnly);
    	
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
		int i = 0;
		// The array is sized to the vector and filled in order, so the output follows the order of
		// the names the caller gave.
		SNMPCommunityInfo[] communityInfos = new SNMPCommunityInfo[communityNames.size()];
		for( String communityName : communityNames )
		{
			SNMPCommunityInfo communityInfo = 
				m_Facade.getStorageArrayInfo().getSNMPCommunityFor(communityName);
			
			// The first unknown name aborts the whole command before anything is printed, so
			// output is all-or-nothing. Duplicate names are kept: ["a","a"], where "a" has 3
			// destinations, prints a community count of 2 and a destination count of 6.
			if( communityInfo == null )
			{
				reportUnknownCommunityName(communityName);
				return;
			}
			
			communityInfos[i++] = communityInfo;
		}
		
		// An empty vector reaches here as an empty array, which prints a summary with zero counts
		// and no details section.
		showSnmpCommunities(communityInfos, summaryOnly);
	}    
    
    /**
     * Show the values of all of the system variables in the system group of MIBII
     * 
     * @throws ScriptException
     */
    public void showSnmpSystemVariables() throws ScriptException
    {
    	TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: showSnmpSystemVariables()", getArrayId());
    
    	// Refreshes so the values shown are the array's current sysName, sysContact and
    	// sysLocation.
    	m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    	
    	TextDocumentWrapper document = new TextDocumentWrapper();

    	// Create summary header.
		SNMPSystemVariables snmpVariables = m_Facade.getStorageArrayInfo().getSNMPSystemVariables();
		// A heading line, then the three variables indented beneath it in the order name, contact,
		// location.
		document.addTextLine(Resource.getString("EMBEDDED_SNMP_MIB_SYSTEM_VARIABLES"), 
    			8);
		document.indent();
		document.addTextLine(
				MessageFormat.format(
						Resource.getString("EMBEDDED_SNMP_SYS_NAME"), 
						snmpVariables.getSysName()));
		document.addTextLine(
				MessageFormat.format(
						Resource.getString("EMBEDDED_SNMP_SYS_CONTACT"), 
						snmpVariables.getSysContact()));
		document.addTextLine(
				MessageFormat.format(
						Resource.getString("EMBEDDED_SNMP_SYS_LOCATION"), 
						snmpVariables.getSysLocation()));
		document.unindent();
		
		// The whole report is written in one println, so partial output never appears.
		m_Out.println(document.getContents().toString());
    }       
	
	/**
	 * Create a SNMP community string.
	 * 
	 * @param snmpCommunityName - the name of the SNMP community string to create
	 * @param permission - the community string permission
	 * @throws ScriptException 
	 */
	public void createSnmpCommunity(
    		String snmpCommunityName,
    		SNMPCommunityPermissions permission) throws ScriptException
	{
		// No refresh or lookup happens first, because a new community needs no existing reference.
		// Only a ManagementOperationFailedException from the facade turns into a script error.
		TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: createSnmpCommunity({1}, {2})", 
				getArrayId(), snmpCommunityName, permission.getValue());
		
		try
		{
			// Name and permission travel as one-element parallel arrays that are matched by index.
			m_Facade.registerSNMPCommunities(
					new String[] { snmpCommunityName }, 
					new SNMPCommunityPermissions[] { permission });
		}
		catch (ManagementOperationFailedException e)
		{
			// The message names the community and the script line being run so the user can locate
			// the failing statement.
			m_ErrorString = 
				MessageFormat.format(
						Resource.getString("SE_ERROR_CREATE_SNMP_COMMUNITY"), 
						snmpCommunityName, 
						m_Parser.getLine());
			
			m_ExecutorUtils.handleError(2, 
					m_ErrorString, e);
		}
	}

	/**
	 * Update an existing SNMP community string.
	 * 
	 * @param currentCommunityName - the name to change
	 * @param updatedCommunityName - new name of the SNMP community string
	 * @param permission - new community string permission
	 * @throws ScriptException 
	 */
	public void updateSnmpCommunity(
    		String currentCommunityName,
    		String updatedCommunityName,
    		SNMPCommunityPermissions permission) throws ScriptException
	{
		TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: updateSnmpCommunity({1}, {2}, {3})", 
				getArrayId(), currentCommunityName, updatedCommunityName, permission.getValue());
		
		// Refreshes before the lookup so that the community reference passed to the facade is
		// current.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		SNMPCommunityInfo communityInfo = 
			storageArrayInfo.getSNMPCommunityFor(currentCommunityName);
		
		if( communityInfo == null )
		{
			reportUnknownCommunityName(currentCommunityName);
			return;
		}
		
		try
		{
			// The rename and the new permission go in one call, keyed by the reference of the
			// community found under its current name.
			m_Facade.updateSNMPCommunities(
					new SNMPCommunityRef[] { communityInfo.getCommunityRef() },
					new String[] { updatedCommunityName }, 
					new SNMPCommunityPermissions[] { permission });
		}
		catch (ManagementOperationFailedException e)
		{
			// Reports the current name, because the update did not take effect and the old name is
			// still the one that exists.
			m_ErrorString = 
				MessageFormat.format(
						Resource.getString("SE_ERROR_UPDATE_SNMP_COMMUNITY"), 
						currentCommunityName, 
						m_Parser.getLine());
			
			m_ExecutorUtils.handleError(2, 
					m_ErrorString, e);
		}
	}
	
	/**
	 * Delete a SNMP community string.
	 * 
	 * @param snmpCommunityName - the name of the SNMP community string to delete
	 * @throws ScriptException 
	 */
	public void deleteSnmpCommunity(
    		String snmpCommunityName) throws ScriptException
	{
		TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: deleteSnmpCommunity({1})", 
				getArrayId(), snmpCommunityName);
		
		// Refreshes so a community deleted or renamed by other means is reported as unknown
		// instead of being sent to the facade.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		SNMPCommunityInfo snmpCommunityInfo = 
			storageArrayInfo.getSNMPCommunityFor(snmpCommunityName);
		
		if( snmpCommunityInfo == null )
		{
			reportUnknownCommunityName(snmpCommunityName);
			return;
		}
		
		try
		{
			// Deletes by reference rather than by name, using the reference resolved just above.
			m_Facade.unregisterSNMPCommunities(
					new SNMPCommunityRef[] { snmpCommunityInfo.getCommunityRef() });
		}
		catch (ManagementOperationFailedException e)
		{
			m_ErrorString = 
				MessageFormat.format(
						Resource.getString("SE_ERROR_DELETE_SNMP_COMMUNITY"), 
						snmpCommunityName, 
						m_Parser.getLine());
			
			m_ExecutorUtils.handleError(2, 
					m_ErrorString, e);
		}
	}
	
	/**
	 * Create a SNMP trap destination.
	 * 
	 * @param destinationAddress - address of the SNMP trap destination to create
	 * @param snmpCommunityName - name of the SNMP community string
	 * @param sendTrapOnAuthenticationFailure - enable the sending of a trap on 
	 * 		authentication failures
	 * @throws ScriptException 
	 */
	public void createSnmpTrapDestination(
    		String destinationAddress,
    		String snmpCommunityName,
    		boolean sendTrapOnAuthenticationFailure) throws ScriptException
	{
		TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: createSnmpTrapDestination({1}, {2}, {3})", 
				getArrayId(), snmpCommunityName, destinationAddress, sendTrapOnAuthenticationFailure);
		
		// The address is parsed before any refresh, so a malformed address is rejected without
		// contacting the array.
		IpVxAddress trapRecipientAddress = null;
		try
		{
			trapRecipientAddress = SamUtilities.stringToIPVxAddress(destinationAddress);
		}
		catch (Exception e)
		{
			// A thrown parse error and a null result below both produce the same invalid-address
			// report.
			reportInvalidIpVxAddress(destinationAddress);
			return;
		}
		
		// Reject addresses that could not be converted.
		if( trapRecipientAddress == null )
		{
			reportInvalidIpVxAddress(destinationAddress);
			return;
		}
		
		// Refreshes only after the address has proved valid, then checks that the community exists
		// before registering against it.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		
		SNMPCommunityInfo communityInfo = storageArrayInfo.getSNMPCommunityFor(snmpCommunityName);
		if( communityInfo == null )
		{
			reportUnknownCommunityName(snmpCommunityName);
			return;
		}
		
		try
		{
			// Community reference, recipient address and authentication-failure flag are parallel
			// one-element arrays; their index 0 entries together describe the single destination.
			m_Facade.registerSNMPTrapDestinations(
    			new SNMPCommunityRef[] { communityInfo.getCommunityRef() }, 
    			new IpVxAddress[] { trapRecipientAddress }, 
    			new boolean[] { sendTrapOnAuthenticationFailure });
		}
		catch (ManagementOperationFailedException e)
		{
			m_ErrorString = 
				MessageFormat.format(
						Resource.getString("SE_ERROR_CREATE_SNMP_TRAP_DESTINATION"), 
						destinationAddress, 
						snmpCommunityName,
						m_Parser.getLine());
			
			m_ExecutorUtils.handleError(2, 
					m_ErrorString, e);
		}
	}
	
	/**
	 * Update a SNMP trap destination.
	 * 
	 * @param destinationAddress - address of the SNMP trap destination to update
	 * @param snmpCommunityName - name of the SNMP community string
	 * @param sendTrapOnAuthenticationFailure - true if traps maybe sent for authentication
	 *      failures and false otherwise
	 * @throws ScriptException 
	 */
	public void updateSnmpTrapDestination(
    		String destinationAddress,
    		String snmpCommunityName,
    		Boolean sendTrapOnAuthenticationFailure) throws ScriptException
	{
		TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: updateSnmpTrapDestination({1}, {2}, {3})", 
				getArrayId(), destinationAddress, snmpCommunityName, sendTrapOnAuthenticationFailure);
		
		// The address is both validated and used as the key to find the existing trap destination.
		IpVxAddress trapRecipientAddress = null;
		try
		{
			trapRecipientAddress = SamUtilities.stringToIPVxAddress(destinationAddress);
		}
		catch (Exception e)
		{
			reportInvalidIpVxAddress(destinationAddress);
			return;
		}
		
		// Reject addresses that could not be converted.
		if( trapRecipientAddress == null )
		{
			reportInvalidIpVxAddress(destinationAddress);
			return;
		}
		
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		
		// Trap destinations are looked up by the parsed address, so text forms that parse to the
		// same address find the same destination.
		SNMPTrapDestinationInfo trapDestinationInfo = 
			storageArrayInfo.getSNMPTrapDestinationFor(trapRecipientAddress);
		
		if( trapDestinationInfo == null )
		{
			reportUnknownIpVxAddress(destinationAddress);
			return;
		}
		
		SNMPCommunityRef communityRef;
		// A null community name keeps the destination's current community; a name that is given
		// must exist, or the update is aborted.
		if( snmpCommunityName != null )
		{
			SNMPCommunityInfo communityInfo = storageArrayInfo.getSNMPCommunityFor(snmpCommunityName);
			if( communityInfo == null )
			{
				reportUnknownCommunityName(snmpCommunityName);
				return;
			}
			
			communityRef = communityInfo.getCommunityRef();
		}
		else
		{
			communityRef = trapDestinationInfo.getCommunityRef();
		}
		
		boolean authenticationFailureTrap;
		// The boxed Boolean lets null mean "keep the current setting". For example, a null name
		// with Boolean.TRUE keeps the community and turns authentication-failure traps on.
		if( sendTrapOnAuthenticationFailure != null )
	    {
			authenticationFailureTrap = sendTrapOnAuthenticationFailure.booleanValue();
	    }
	    else
	    {
	    	authenticationFailureTrap = trapDestinationInfo.getSendAuthenticationFailureTraps();
	    }
		
		try
		{
			// Every field is sent even when unchanged, because the facade call takes a full
			// community reference and flag for the destination.
			m_Facade.updateSNMPTrapDestinations(
    			new SNMPTrapDestinationRef[] { trapDestinationInfo.getTrapDestinationRef() },
    			new SNMPCommunityRef[] { communityRef }, 
    			new boolean[] { authenticationFailureTrap });
		}
		catch (ManagementOperationFailedException e)
		{
			m_ErrorString = 
				MessageFormat.format(
						Resource.getString("SE_ERROR_UPDATE_SNMP_TRAP_DESTINATION"), 
						destinationAddress, 
						m_Parser.getLine());
			
			m_ExecutorUtils.handleError(2, 
					m_ErrorString, e);
		}
	}
	
	/**
	 * Delete a SNMP trap destination.
	 * 
	 * @param destinationAddress - address of the SNMP trap destination to delete
	 * @throws ScriptException 
	 */
	public void deleteSnmpTrapDestination(
    		String destinationAddress) throws ScriptException
	{
		TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: deleteSnmpTrapDestination({1})", 
				getArrayId(), destinationAddress);
		
		// Same parse-then-lookup pattern as the update path: an unparsable address and an
		// unregistered one get different reports.
		IpVxAddress trapRecipientAddress = null;
		try
		{
			trapRecipientAddress = SamUtilities.stringToIPVxAddress(destinationAddress);
		}
		catch (Exception e)
		{
			reportInvalidIpVxAddress(destinationAddress);
			return;
		}
		
		// Reject addresses that could not be converted.
		if( trapRecipientAddress == null )
		{
			reportInvalidIpVxAddress(destinationAddress);
			return;
		}

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		SNMPTrapDestinationInfo trapDestinationInfo = m_Facade.getStorageArrayInfo()
				.getSNMPTrapDestinationFor(trapRecipientAddress);
		
		if( null == trapDestinationInfo )
		{
			reportUnknownIpVxAddress(destinationAddress);
			return;
		}
		
		try
		{
			// Removes the destination by the reference taken from the looked-up info.
			m_Facade.unregisterSNMPTrapDestinations(
	    			new SNMPTrapDestinationRef[] { trapDestinationInfo.getTrapDestinationRef() });
		}
		catch (ManagementOperationFailedException e)
		{
			m_ErrorString = 
				MessageFormat.format(
						Resource.getString("SE_ERROR_REMOVE_SNMP_TRAP_DESTINATION"), 
						destinationAddress, 
						m_Parser.getLine());
			
			m_ExecutorUtils.handleError(2, 
					m_ErrorString, e);
		}
	}
    
	/**
	 * Send a test trap to an SNMP trap destination.
	 * 
	 * @param destinationAddress - address of the SNMP trap destination to test
	 * @param communityName - name of the SNMP community string
	 * @throws ScriptException 
	 */
    public void testTrapDestination(
    		String destinationAddress,
    		String communityName) throws ScriptException
	{
    	// Neither a refresh nor a lookup is done, so the address need not be a registered
    	// destination and the community name is not checked here.
    	TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: testTrapDestination({1}, {2})", 
    			getArrayId(), destinationAddress, communityName);
    	
	    IpVxAddress trapRecipientAddress = null;
	    try
	    {
	    	trapRecipientAddress = SamUtilities.stringToIPVxAddress(destinationAddress);
	    }
		catch (Exception e)
		{
			reportInvalidIpVxAddress(destinationAddress);
			return;
		}
	    
	    // Reject addresses that could not be converted.
	    if( trapRecipientAddress == null )
	    {
	    	reportInvalidIpVxAddress(destinationAddress);
	    	return;
	    }
	    
	    try
	    {
	    	// The address and the community name are passed as given, in parallel one-element
	    	// arrays.
	    	m_Facade.testSNMPTrapDestinations(
	    			new IpVxAddress[] { trapRecipientAddress },
	    			new String[] { communityName });
	    }
	    catch (ManagementOperationFailedException e)
	    {
	    	m_ErrorString = 
	    		MessageFormat.format(
	    				Resource.getString("SE_ERROR_TEST_SNMP_TRAP_DESTINATION"), 
	    					destinationAddress, 
	    					m_Parser.getLine());
	    	
	    	m_ExecutorUtils.handleError(2, 
	    			m_ErrorString, e);
	    }
	}
        
	/**
	 * Update SNMP system variables.
	 * 
     * @param attributes
     * @throws ScriptException
	 */
    public void updateSnmpSysVariables(Vector<Attribute> attributes) throws ScriptException
	{
	    TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: updateSnmpSysVariables(count:{1})", 
	    		getArrayId(), attributes.size());
	    
	    SNMPSystemVariableValue value;
	    // Builds one SNMPSystemVariableValue per attribute, in attribute order, for a single
	    // batched update.
	    List<SNMPSystemVariableValue> sysVariableValues = new ArrayList<SNMPSystemVariableValue>();
	    for( Attribute attribute : attributes )
	    {
	    	value = new SNMPSystemVariableValue();
	    	// The attribute type picks the variable: 327 sets sysName, 328 sets sysLocation and
	    	// 329 sets sysContact. Each of these casts the attribute to StringAttributeValuePair
	    	// to read its text.
	    	if( attribute.getAttributeType() == 327 )
	    	{
	    		value.setVariable(new SNMPSystemVariableID(SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSNAME));
	    		value.setNewSysName(((StringAttributeValuePair)attribute).getValue());
	    	}
	    	else if( attribute.getAttributeType() == 328 )
	    	{
	    		value.setVariable(new SNMPSystemVariableID(SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSLOCATION));
	    		value.setNewSysLocation(((StringAttributeValuePair)attribute).getValue());
	    	}
	    	else if( attribute.getAttributeType() == 329 )
	    	{
	    		value.setVariable(new SNMPSystemVariableID(SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSCONTACT));
	    		value.setNewSysContact(((StringAttributeValuePair)attribute).getValue());
	    	}
	    	else
	    	{
	    		// For any other type only a warning is traced; the value is still appended, with
	    		// no setter called on it.
	    		TRACE_COMPONENT_SCRIPT.println(Level.WARNING, 
	    			"Unknown SNMP System variable attribute ({0}).", attribute.getAttributeType());
	    	}
	    	
	    	sysVariableValues.add(value);
	    }
	    
    	try
    	{
    		// All values go to the array in one call. An empty attribute vector still makes the
    		// call, with an empty array.
    		m_Facade.updateSNMPSystemGroupVariables(
    				sysVariableValues.toArray(
    						new SNMPSystemVariableValue[sysVariableValues.size()]));
    	}
    	catch (ManagementOperationFailedException e)
    	{	
    		// This message carries only the script line, because a batch failure cannot be tied to
    		// one variable.
    		m_ErrorString = MessageFormat.format(
    				Resource.getString("SE_ERROR_SET_SNMP_MIB_VARIABLE"), 
    					m_Parser.getLine());
    		
	    	m_ExecutorUtils.handleError(2, 
	    			m_ErrorString, e);
    	}
	}
    
    /**
     * Shared renderer for the three public community listings: a title, an indented summary, then
     * optional details, printed in one println.
     */
    private void showSnmpCommunities(
    		SNMPCommunityInfo[] snmpCommunityInfos,
    		boolean summaryOnly)
	{
    	TextDocumentWrapper document = new TextDocumentWrapper();

    	document.addTextLine(Resource.getString("PROFILE_SNMP_COMMUNITIES"), 
    			8);
    	document.addNewLine();
    	
    	// Create summary header.
    	document.addTextLine(Resource.getString("SUMMARY_HEADER"), 
    			1);
    	document.indent();
		// Summary lines are indented under the summary header; unindent restores the level before
		// the details header.
		addSnmpCommunitySummaryReport(document, snmpCommunityInfos);
		document.unindent();
		document.addNewLine();

		// Create details header and details
		if( summaryOnly == false && snmpCommunityInfos.length > 0 )
		{
	    	document.addTextLine(Resource.getString("DETAILS_HEADER"), 
	    			1);
	    	document.indent();
			
			for( SNMPCommunityInfo info : snmpCommunityInfos )
			{
				addSnmpCommunityDetailsReport(document, info);
			}
		}
		
		// The report is written only after the whole document has been built.
		m_Out.println(document.getContents().toString());
	}
    
    /*
     * Adds the number of communities and the total number of their trap
     * destinations to the document.
     */
    private void addSnmpCommunitySummaryReport(
    		DocumentWrapper document,
    		SNMPCommunityInfo[] snmpCommunityInfos)
	{
		document.addTextLine(
			MessageFormat.format(
					Resource.getString("EMBEDDED_SNMP_COMMUNITY_COUNT"), 
					snmpCommunityInfos.length));
		
		// Totals the trap destinations over all communities given. For example, communities with
		// 2, 0 and 1 destinations give a total of 3.
		int numberOfTrapDestinaitons = 0;
		for (SNMPCommunityInfo snmpCommunityInfo : snmpCommunityInfos)
			numberOfTrapDestinaitons += snmpCommunityInfo.getAssociatedTrapDestinations().length;
		
		document.addTextLine(
				MessageFormat.format(
						Resource.getString("EMBEDDED_SNMP_TRAP_DESTINATION_COUNT"), 
						numberOfTrapDestinaitons));
	}
    
    /*
     * Adds the name, permission and trap destinations of the given community
     * to the document.
     */
    private void addSnmpCommunityDetailsReport(
    		DocumentWrapper document,
    		SNMPCommunityInfo snmpCommunityInfo)
	{
    	// Display SNMP community name and permission.
		document.addTextLine(
				MessageFormat.format(
						Resource.getString("EMBEDDED_SNMP_COMMUNITY_NAME"), 
						snmpCommunityInfo.getCommunityName()));
		document.addTextLine(
				MessageFormat.format(
						Resource.getString("EMBEDDED_SNMP_COMMUNITY_PERMISSION"), 
						snmpCommunityInfo.getPermissionAsString()));
		
		// Display trap destinations.
		document.addNewLine();
		document.indent();
		document.addTextLine(
				MessageFormat.format(
						Resource.getString("EMBEDDED_AGENT_ASSOC_TRAP_DESTINAITON"),
						snmpCommunityInfo.getPermissionAsString()));
		// The table is added only when the community has destinations; otherwise only the heading
		// line shows under the community.
		SNMPTrapDestinationInfo[] trapDestinations = snmpCommunityInfo.getAssociatedTrapDestinations();
		if( trapDestinations.length > 0 )
		{
			int i=0;
			// One extra row holds the column headers. For example, 2 destinations give a 3-by-2
			// grid, with row 0 for the headers and rows 1 and 2 for data.
			DocumentTableCell[][] tableCell = new DocumentTableCell[trapDestinations.length + 1][2];
			tableCell[0][0] = new DocumentTableCell(Resource.getString("SNMP_TRAP_DESTINATION"));
			tableCell[0][1] = new DocumentTableCell(Resource.getString("SNMP_SEND_TRAP_SETTING"));
			
			for( SNMPTrapDestinationInfo trapDestinationInfo : trapDestinations )
			{
				String trapRecipientAddress = 
					SamUtilities.ipVxAddressToString(trapDestinationInfo.getTrapReceiverIpAddress());
				
				// The data row index is i + 1 because row 0 is taken by the headers.
				tableCell[i + 1][0] = new DocumentTableCell(trapRecipientAddress);
				// Shown as the literal "true" or "false" from Boolean.toString.
				tableCell[i + 1][1] = new DocumentTableCell(
						Boolean.toString(trapDestinationInfo.getSendAuthenticationFailureTraps()));
				
				i++;
			}

			// Two widths match the grid's two columns: destination address and send-trap setting.
			document.addTable(tableCell, TRAP_DESTINATION_TABLE_COLUMN_WIDTHS);
		}

		// Restores the indent level set before the trap-destination heading, so the next community
		// starts at the same level.
		document.unindent();
		document.addNewLine();
	}

    private void reportInvalidIpVxAddress(
    		String destinationAddress) throws ScriptException
    {
    	// Used by every address-taking method when parsing throws or returns null; the message
    	// quotes the raw text the user typed.
    	TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "Invalid IP address {0}.", destinationAddress);
    	m_ErrorString = 
    		MessageFormat.format(
    				Resource.getString("SE_INVALID_PARAM_IPVXADDRESS_FORMAT"), 
    					destinationAddress, m_Parser.getLine());
    	 
    	// Passes null as the cause, because this is a bad parameter rather than a failed facade
    	// call.
    	m_ExecutorUtils.handleError(4, m_ErrorString, null);
    }

    private void reportUnknownCommunityName(
    		String communityName) throws ScriptException
    {
    	TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "{0}: Unknown community {1}.", 
    			getArrayId(), communityName);
    	// The probable-cause text is added after the formatted message, so the user sees both the
    	// bad name and a likely reason.
    	m_ErrorString = 
    		MessageFormat.format(
    				Resource.getString("SE_INVALID_PARAM_COMMUNITY_NAME"), 
    					communityName, 
    					m_Parser.getLine()) + Resource.getString("SE_PROB_CAUSE_INVALID_COMMUNITY");
    	 
    	m_ExecutorUtils.handleError(4, m_ErrorString, null);
    }

    private void reportUnknownIpVxAddress(
    		String destinationAddress) throws ScriptException
    {
    	TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "{0}: Unknown IP address {1}.", 
    			getArrayId(), destinationAddress);
    	// Used when an address parses but matches no registered trap destination; a probable-cause
    	// text is appended as for community names.
    	m_ErrorString = 
    		MessageFormat.format(
    				Resource.getString("SE_INVALID_PARAM_IPVXADDRESS"), 
    					destinationAddress, 
    					m_Parser.getLine()) + 
    		Resource.getString("SE_PROB_CAUSE_INVALID_IPVXADDRESS");
    	 
    	m_ExecutorUtils.handleError(4, m_ErrorString, null);
    }
    
    /*
     * Returns the array's world wide name as a string.
     */
    private String getArrayId()
    {
    	// Trace lines use the array's world wide name as their prefix, so each needs the facade's
    	// array data to be available.
    	return SamUtilities.byteToString(m_Facade.getSaData().getSaId().getWorldWideName(), false);
    }
}
