/*
 * Runs the SNMP agent script commands against the currently selected storage array through its
 * facade: listing communities and system variables, creating, changing and deleting communities
 * and trap destinations, testing a destination and setting system variables. Most commands first
 * call refreshFacadeAndInfos so that StorageArrayInfo lookups by community name or trap address
 * see current state. They then resolve those names or addresses to refs and call one facade
 * method, passing single-element parallel arrays. Lookup failures go through the report helpers
 * and facade failures through handleError; both paths format a message with the parser's current
 * line into m_ErrorString. Display commands build a TextDocumentWrapper and print it to m_Out.
 */
package zaltevo.v1152api2.sam.scriptengine;

import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.SNMPCommunityInfo;
import zaltevo.v1152api2.sam.jal.SNMPTrapDestinationInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.DocumentTableCell;
import zaltevo.v1152api2.shared.DocumentWrapper;
import zaltevo.v1152api2.shared.TextDocumentWrapper;
import zaltevo.v1152api2.symbol.IpVxAddress;
import zaltevo.v1152api2.symbol.SNMPCommunityPermissions;
import zaltevo.v1152api2.symbol.SNMPCommunityRef;
import zaltevo.v1152api2.symbol.SNMPSystemVariableID;
import zaltevo.v1152api2.symbol.SNMPSystemVariableValue;
import zaltevo.v1152api2.symbol.SNMPSystemVariables;
import zaltevo.v1152api2.symbol.SNMPTrapDestinationRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

public class SnmpAgentExecutor
{
    private PrintWriter m_Out;                      // Stream to print output to.
    private StorageArrayFacade m_Facade;            // The facade instance corresponding to the currently selected storage array
    private ExecutorUtils m_ExecutorUtils;          // Utility methods.

    /**
     * Holds the most recently formatted error message; each failure path overwrites it just before
     * passing it to handleError.
     */
    private String m_ErrorString;
    /**
     * Only read for getLine(), so that each error message carries the current script position.
     */
    private ScriptParser m_Parser;

    // DocumentWrapper Table column widths.
    private static final int[] TRAP_DESTINATION_TABLE_COLUMN_WIDTHS = { 80, 50 };

    /**
     * Every command method logs its name and arguments at INFO level through this component before
     * doing any work, tagged with the array id from getArrayId.
     */
    private static final TraceComponent TRACE_COMPONENT_SCRIPT = ExecutorUtils.TRACE_SCRIPT;

    /**
     * Constructor
     */
    public SnmpAgentExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils executorUtils)
    {
        m_Facade = facade;
        // Auto-flush is on, so each println in this class reaches the underlying writer
        // immediately rather than waiting for a flush or close.
        m_Out = new PrintWriter(writer, true);
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
    }

    /**
     * Redirects the output of later commands to a new writer; the facade, the parser and the
     * utilities stay the same.
     */
    void setWriter(Writer writer)
    {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }

    /**
     * Executes the Show SNMP all Communities command.
     */
    public void showAllSnmpCommunities(boolean summaryOnly) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(
            Level.INFO, 
            "{0}: showAllSnmpCommunities({1})", 
            new Object[] { getArrayId(), summaryOnly });

        // The refresh must come before getStorageArrayInfo so that the listing reflects the
        // array's current communities rather than a cached snapshot.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        SNMPCommunityInfo[] snmpCommunityInfos = m_Facade.getStorageArrayInfo().getAllSNMPCommunityInfos();
        showSnmpCommunities(snmpCommunityInfos, summaryOnly);
    }

    /**
     * Executes the Show SNMP Community command.
     */
    public void showSnmpCommunity(String communityName, boolean summaryOnly) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(
            Level.INFO, 
            "{0}: showSnmpCommunity({1}, {2})", 
            new Object[] { getArrayId(), communityName, summaryOnly });

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // A null result means the name is not registered on the array; that case is reported and
        // the command ends without printing anything.
        SNMPCommunityInfo communityInfo = m_Facade.getStorageArrayInfo().getSNMPCommunityFor(communityName);

        if (null == communityInfo)
        {
            reportUnknownCommunityName(communityName);
            return;
        }

        // There is only a single community to show but the existing API showSnmpCommunities () requires an array.
        showSnmpCommunities(new SNMPCommunityInfo[] { communityInfo }, summaryOnly);
    }

    /**
     * Executes the Show SNMP Communities command.
     */
    public void showSnmpCommunities(Vector<String> communityNames, boolean summaryOnly) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(
            Level.INFO, 
            "{0}: showSnmpCommunities(size:{1}, {2})", 
            new Object[] { getArrayId(), communityNames.size(), summaryOnly });

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Write index into communityInfos; it advances only when a name resolves, so the array is
        // filled in the same order as communityNames.
        int i = 0;
        SNMPCommunityInfo[] communityInfos = new SNMPCommunityInfo[communityNames.size()];
        for (String communityName : communityNames)
        {
            SNMPCommunityInfo communityInfo = m_Facade.getStorageArrayInfo().getSNMPCommunityFor(communityName);

            if (null == communityInfo)
            {
                // The first unknown name aborts the whole command, so even the communities
                // resolved before it are not shown. For example, with names [a, x] where x is
                // unknown, a is looked up but nothing is printed.
                reportUnknownCommunityName(communityName);
                return;
            }

            communityInfos[i++] = communityInfo;
        }

        showSnmpCommunities(communityInfos, summaryOnly);
    }

    /**
     * Executes the Show SNMP SysVariable command.
     */
    public void showSnmpSystemVariables() throws ScriptException 
    {
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "{0}: showSnmpSystemVariables()", new Object[] { getArrayId() });

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        TextDocumentWrapper document = new TextDocumentWrapper();

        SNMPSystemVariables snmpVariables = m_Facade.getStorageArrayInfo().getSNMPSystemVariables();

        // The heading is followed by an indented block of three MessageFormat lines (name,
        // contact, location), each filling its resource template with the current value.
        document.addTextLine(Resource.getString("EMBEDDED_SNMP_MIB_SYSTEM_VARIABLES"), 8);
        document.indent();
        document.addTextLine(MessageFormat.format(Resource.getString("EMBEDDED_SNMP_SYS_NAME"), snmpVariables.getSysName()));
        document.addTextLine(MessageFormat.format(Resource.getString("EMBEDDED_SNMP_SYS_CONTACT"), snmpVariables.getSysContact()));
        document.addTextLine(MessageFormat.format(Resource.getString("EMBEDDED_SNMP_SYS_LOCATION"), snmpVariables.getSysLocation()));
        document.unindent();
        m_Out.println(document.getContents().toString());
    }

    /**
     * Executes the Create SnmpCommunity command.
     */
    public void createSnmpCommunity(String snmpCommunityName, SNMPCommunityPermissions permission) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(
            Level.INFO, 
            "{0}: createSnmpCommunity({1}, {2})", 
            new Object[] { getArrayId(), snmpCommunityName, permission.getValue() });

        try
        {
            // No refresh or existence check happens here; any rejection by the array surfaces as
            // ManagementOperationFailedException. The two arrays are parallel, so index 0 pairs
            // the name with its permission.
            m_Facade.registerSNMPCommunities(new String[] { snmpCommunityName }, new SNMPCommunityPermissions[] { permission });
        }
        catch(ManagementOperationFailedException e)
        {
            // The message template receives the community name and the parser line, and
            // handleError also receives the caught exception as the cause.
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATE_SNMP_COMMUNITY"), snmpCommunityName, m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Executes the Change Community command.
     */
    public void updateSnmpCommunity(String currentCommunityName, String updatedCommunityName, SNMPCommunityPermissions permission) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(
            Level.INFO, 
            "{0}: updateSnmpCommunity({1}, {2}, {3})", 
            new Object[] { getArrayId(), currentCommunityName, updatedCommunityName, permission.getValue() });

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // The existing community must be resolved to its ref, because the facade identifies the
        // community to change by ref, not by name. The new name and permission are then applied to
        // it.
        SNMPCommunityInfo communityInfo = storageArrayInfo.getSNMPCommunityFor(currentCommunityName);

        if (null == communityInfo)
        {
            reportUnknownCommunityName(currentCommunityName);
            return;
        }

        try
        {
            // The three parallel arrays each hold one element, so index 0 links the existing ref
            // to its new name and permission.
            m_Facade.updateSNMPCommunities(new SNMPCommunityRef[] { communityInfo.getCommunityRef() }, new String[] { updatedCommunityName }, new SNMPCommunityPermissions[] { permission });
        }
        catch(ManagementOperationFailedException e)
        {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UPDATE_SNMP_COMMUNITY"), currentCommunityName, m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Executes the Delete SnmpCommunity command.
     */
    public void deleteSnmpCommunity(String snmpCommunityName) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(
            Level.INFO, 
            "{0}: deleteSnmpCommunity({1})", 
            new Object[] { getArrayId(), snmpCommunityName });

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        SNMPCommunityInfo snmpCommunityInfo = storageArrayInfo.getSNMPCommunityFor(snmpCommunityName);

        if (null == snmpCommunityInfo)
        {
            reportUnknownCommunityName(snmpCommunityName);
            return;
        }

        try
        {
            // The community is removed by the ref found in the refreshed info, not by its name.
            m_Facade.unregisterSNMPCommunities(new SNMPCommunityRef[] {  snmpCommunityInfo.getCommunityRef() });
        }
        catch(ManagementOperationFailedException e)
        {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETE_SNMP_COMMUNITY"), snmpCommunityName, m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Executes the Create TrapDestination
     */
    public void createSnmpTrapDestination(String destinationAddress, String snmpCommunityName, boolean sendTrapOnAuthenticationFailure) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(
            Level.INFO, 
            "{0}: createSnmpTrapDestination({1}, {2}, {3})", 
            new Object[] { getArrayId(), snmpCommunityName, destinationAddress, sendTrapOnAuthenticationFailure } );

        IpVxAddress trapRecipientAddress = null;
        try
        {
            // The address string is parsed before any array access. Both a thrown exception and a
            // null result are reported as an invalid address format, and the command stops.
            trapRecipientAddress = SamUtilities.stringToIPVxAddress(destinationAddress);
        }
        catch (Exception e)
        {
            reportInvalidIpVxAddress(destinationAddress);
            return;
        }
        if (null == trapRecipientAddress)
        {
            reportInvalidIpVxAddress(destinationAddress);
            return;
        }

        // The refresh happens only after the address is valid, so a malformed address never
        // triggers an array round trip.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // The trap destination is attached by community ref, so the named community must already
        // exist on the array.
        SNMPCommunityInfo communityInfo = storageArrayInfo.getSNMPCommunityFor(snmpCommunityName);

        if (communityInfo == null)
        {
            reportUnknownCommunityName(snmpCommunityName);
            return;
        }

        try
        {
            // These are parallel arrays: index 0 pairs the community ref, the recipient address
            // and the authentication-failure flag.
            m_Facade.registerSNMPTrapDestinations( 
                new SNMPCommunityRef[] { communityInfo.getCommunityRef() },
                new IpVxAddress[] { trapRecipientAddress },
                new boolean[] { sendTrapOnAuthenticationFailure } );
        }
        catch(ManagementOperationFailedException e)
        {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATE_SNMP_TRAP_DESTINATION"), destinationAddress, snmpCommunityName, m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }        
    }

    /**
     * Executes the Change TrapDestination
     */
    public void updateSnmpTrapDestination(String destinationAddress, String snmpCommunityName, Boolean sendTrapOnAuthenticationFailure) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(
            Level.INFO, 
            "{0}: updateSnmpTrapDestination({1}, {2}, {3})", 
            new Object[] { getArrayId(), destinationAddress, snmpCommunityName, sendTrapOnAuthenticationFailure } );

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
        if (null == trapRecipientAddress)
        {
            reportInvalidIpVxAddress(destinationAddress);
            return;
        }

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // Verify that the destination exists ... 
        SNMPTrapDestinationInfo trapDestinationInfo = storageArrayInfo.getSNMPTrapDestinationFor(trapRecipientAddress);

        if (trapDestinationInfo == null)
        {
            reportUnknownIpVxAddress(destinationAddress);
            return;
        }

        SNMPCommunityRef communityRef = null;

        // A null community name means "keep the current community", so the ref then comes from the
        // existing destination.
        if (snmpCommunityName != null)
        {
            SNMPCommunityInfo communityInfo = storageArrayInfo.getSNMPCommunityFor(snmpCommunityName);

            if (null == communityInfo)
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
        // A null Boolean likewise keeps the destination's current setting. For example, updating
        // with a null name and TRUE keeps the existing community ref and sets the flag to true.
        if (sendTrapOnAuthenticationFailure != null)
        {
            authenticationFailureTrap = sendTrapOnAuthenticationFailure.booleanValue();
        }
        else
        {
            authenticationFailureTrap = trapDestinationInfo.getSendAuthenticationFailureTraps();
        }


        try
        {
            // The destination is identified by its ref. The call always sends both the community
            // and the flag, with any values the caller left null already filled in from the
            // current destination.
            m_Facade.updateSNMPTrapDestinations( 
                new SNMPTrapDestinationRef[] { trapDestinationInfo.getTrapDestinationRef() },
                new SNMPCommunityRef[] { communityRef },
                new boolean[] { authenticationFailureTrap } );
        }
        catch(ManagementOperationFailedException e)
        {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UPDATE_SNMP_TRAP_DESTINATION"), destinationAddress, m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }


    /**
     * Executes the Remove TrapDestination
     */
    public void deleteSnmpTrapDestination(String destinationAddress) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(
            Level.INFO, 
            "{0}: deleteSnmpTrapDestination({1})", 
            new Object[] { getArrayId(), destinationAddress } );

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
        if (null == trapRecipientAddress)
        {
            reportInvalidIpVxAddress(destinationAddress);
            return;
        }

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Lookup by the parsed address; if it is not registered, the unknown-address report is
        // used and no facade call is made.
        SNMPTrapDestinationInfo trapDestinationInfo = m_Facade.getStorageArrayInfo().getSNMPTrapDestinationFor(trapRecipientAddress);

        if (null == trapDestinationInfo)
        {
            reportUnknownIpVxAddress(destinationAddress);
            return;
        }

        try
        {
            // The destination is removed by the ref taken from the refreshed info.
            m_Facade.unregisterSNMPTrapDestinations(new SNMPTrapDestinationRef[] {  trapDestinationInfo.getTrapDestinationRef() });
        }
        catch(ManagementOperationFailedException e)
        {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOVE_SNMP_TRAP_DESTINATION"), destinationAddress, m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Executes the Test SNMP destination
     */
    public void testTrapDestination(String destinationAddress, String communityName) throws ScriptException 
    {
        TRACE_COMPONENT_SCRIPT.println(
            Level.INFO, 
            "{0}: testTrapDestination({1}, {2})", 
            new Object[] { getArrayId(), destinationAddress, communityName } );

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

        if (trapRecipientAddress == null)
        {
            reportInvalidIpVxAddress(destinationAddress);
            return;
        }

        // No refresh or lookup happens here, so neither the address nor the community name has to
        // be registered on the array; the community name is passed through as given.
        try
        {
            m_Facade.testSNMPTrapDestinations( new IpVxAddress[] { trapRecipientAddress }, new String[] { communityName } );
        }
        catch(ManagementOperationFailedException e)
        {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_TEST_SNMP_TRAP_DESTINATION"), destinationAddress, m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
}

    /**
     * Executes the set Sys variables command.
     */
    public void updateSnmpSysVariables(Vector<Attribute> attributes) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(
            Level.INFO, 
            "{0}: updateSnmpSysVariables(count:{1})", 
            new Object[] { getArrayId(), attributes.size() });

        // One SNMPSystemVariableValue is collected per attribute, in input order, and all of them
        // are sent in a single facade call.
        List<SNMPSystemVariableValue> sysVariableValues = new ArrayList<SNMPSystemVariableValue>();

        for (Attribute attribute : attributes)
        {
            SNMPSystemVariableValue value = new SNMPSystemVariableValue();
            // Attribute types 327, 328 and 329 map to variable ids 1, 3 and 2 and set the sys
            // name, location and contact respectively. Each branch casts to
            // StringAttributeValuePair, so an attribute of another subclass with one of these
            // types would throw ClassCastException.
            if (attribute.getAttributeType() == 327)
            {
                value.setVariable(new SNMPSystemVariableID(1));
                value.setNewSysName(((StringAttributeValuePair)attribute).getValue());
            }
            else if (attribute.getAttributeType() == 328)
            {
                value.setVariable(new SNMPSystemVariableID(3));
                value.setNewSysLocation(((StringAttributeValuePair)attribute).getValue());
            }
            else if (attribute.getAttributeType() == 329)
            {
                value.setVariable(new SNMPSystemVariableID(2));
                value.setNewSysContact(((StringAttributeValuePair)attribute).getValue());
            }
            else
            {
                // An unrecognised type is only logged at WARNING. Its value object, with no
                // variable or text set, is still added to the list below.
                TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "Unknown SNMP System variable attribute ({0}).", new Object[] { attribute.getAttributeType() });
            }
            sysVariableValues.add(value);
        }

        try
        {
            // toArray receives a correctly sized array, so the list contents are copied straight
            // into it. An empty attributes vector results in a zero-length array.
            m_Facade.updateSNMPSystemGroupVariables(sysVariableValues.toArray(new SNMPSystemVariableValue[sysVariableValues.size()]));
        }
        catch (ManagementOperationFailedException e)
        {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_SNMP_MIB_VARIABLE"), m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Show SNMP communites.
     */
    private void showSnmpCommunities(SNMPCommunityInfo[] snmpCommunityInfos, boolean summaryOnly)
    {
        // Shared renderer for the three public show commands. It prints a summary section and
        // then, optionally, one detail block per community.
        TextDocumentWrapper document = new TextDocumentWrapper();

        document.addTextLine(Resource.getString("PROFILE_SNMP_COMMUNITIES"), 8);
        document.addNewLine();

        // Add the summary portion (e.g. count of communities, trap destinations, etc.) 
        document.addTextLine(Resource.getString("SUMMARY_HEADER"), 1);
        document.indent();
        addSnmpCommunitySummaryReport(document, snmpCommunityInfos);
        document.unindent();
        document.addNewLine();

        // Details are skipped for summary-only requests and for an empty array. An empty array
        // still prints a summary with both counts at 0.
        if (!summaryOnly && snmpCommunityInfos.length > 0)
        {
            document.addTextLine(Resource.getString("DETAILS_HEADER"), 1);
            document.indent();

            for (SNMPCommunityInfo snmpCommunityInfo : snmpCommunityInfos)
            {
                addSnmpCommunityDetailsReport(document, snmpCommunityInfo);
            }
        }
        m_Out.println(document.getContents().toString());
    }

    private void addSnmpCommunitySummaryReport(DocumentWrapper document, SNMPCommunityInfo [] snmpCommunityInfos)
    {
        // The community count is the array length. The trap destination count sums each
        // community's associated destinations. For example, communities with 2, 0 and 1
        // destinations give 3 communities and 3 destinations.
        document.addTextLine(MessageFormat.format(Resource.getString("EMBEDDED_SNMP_COMMUNITY_COUNT"), snmpCommunityInfos.length));
        int numberOfTrapDestinaitons = 0;
        for (SNMPCommunityInfo snmpCommunityInfo : snmpCommunityInfos)
        {
            numberOfTrapDestinaitons = numberOfTrapDestinaitons + snmpCommunityInfo.getAssociatedTrapDestinations().length;
        }
        document.addTextLine(MessageFormat.format(Resource.getString("EMBEDDED_SNMP_TRAP_DESTINATION_COUNT"), numberOfTrapDestinaitons));
    }


    private void addSnmpCommunityDetailsReport(DocumentWrapper document, SNMPCommunityInfo snmpCommunityInfo)
    {
        document.addTextLine(MessageFormat.format(Resource.getString("EMBEDDED_SNMP_COMMUNITY_NAME"),
                snmpCommunityInfo.getCommunityName()));
        document.addTextLine(MessageFormat.format(Resource.getString("EMBEDDED_SNMP_COMMUNITY_PERMISSION"),
                snmpCommunityInfo.getPermissionAsString()));
        document.addNewLine();
        document.indent();

        document.addTextLine(MessageFormat.format(Resource.getString("EMBEDDED_AGENT_ASSOC_TRAP_DESTINAITON"),
            snmpCommunityInfo.getPermissionAsString()));
        // The table is added only when the community has at least one destination; otherwise only
        // the label line is printed.
        SNMPTrapDestinationInfo[] trapDestinations = snmpCommunityInfo.getAssociatedTrapDestinations();
        if (trapDestinations.length > 0)
        {
            int i = 0;
            // Row 0 holds the column headers, so the table has one more row than there are
            // destinations. For example, 2 destinations give a 3x2 table whose data sits in rows 1
            // and 2.
            DocumentTableCell[][] tableCell = new DocumentTableCell[trapDestinations.length + 1][2];
            tableCell[0][0] = new DocumentTableCell(Resource.getString("SNMP_TRAP_DESTINATION"));
            tableCell[0][1] = new DocumentTableCell(Resource.getString("SNMP_SEND_TRAP_SETTING"));

            for (SNMPTrapDestinationInfo trapDestinationInfo : trapDestinations)
            {
                // Each row shows the receiver address converted back to text and the
                // authentication-failure trap flag as "true" or "false".
                String trapRecipientAddress = SamUtilities.ipVxAddressToString(trapDestinationInfo.getTrapReceiverIpAddress());
                tableCell[i + 1][0] = new DocumentTableCell(trapRecipientAddress);
                tableCell[i + 1][1] = new DocumentTableCell(Boolean.toString(trapDestinationInfo.getSendAuthenticationFailureTraps()));
                i++;
            }

            // The widths come from TRAP_DESTINATION_TABLE_COLUMN_WIDTHS, one entry per table
            // column.
            document.addTable(tableCell, TRAP_DESTINATION_TABLE_COLUMN_WIDTHS);
        }
        document.unindent();
        document.addNewLine();
    }

    /**
     * Used when the address text cannot be parsed. It passes a null cause because no facade
     * exception is involved.
     */
    private void reportInvalidIpVxAddress(String destinationAddress) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "Invalid IP address {0}.", new Object[] { destinationAddress });
        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAM_IPVXADDRESS_FORMAT"), destinationAddress, m_Parser.getLine());
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
    }
    /**
     * The message appends a probable-cause string to the formatted template before it goes to
     * handleError.
     */
    private void reportUnknownCommunityName(String communityName) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "{0}: Unknown community {1}.", new Object[] { getArrayId(), communityName });
        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAM_COMMUNITY_NAME"), communityName, m_Parser.getLine()) + 
                        Resource.getString("SE_PROB_CAUSE_INVALID_COMMUNITY");
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
    }
    /**
     * Used when an address parses correctly but matches no registered trap destination. It uses
     * its own message and probable cause.
     */
    private void reportUnknownIpVxAddress(String destinationAddress) throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "{0}: Unknown IP address {1}.", new Object[] { getArrayId(), destinationAddress });
        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAM_IPVXADDRESS"), destinationAddress, m_Parser.getLine()) + 
                        Resource.getString("SE_PROB_CAUSE_INVALID_IPVXADDRESS");
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
    }

    /**
     * Converts the raw world-wide name bytes of the selected array to a string for use as the
     * trace prefix.
     */
    private String getArrayId()
    {
        return SamUtilities.byteToString(m_Facade.getSaData().getSaId().getWorldWideName(), false);
    }

}
