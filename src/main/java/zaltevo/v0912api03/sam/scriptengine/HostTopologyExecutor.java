/*
 * Runs the script commands that create, change, delete and list hosts, host groups (clusters) and
 * host ports, and that print LUN mappings and the host topology. Each command method calls
 * ExecutorUtils.refreshFacadeAndInfos and takes a fresh StorageArrayInfo snapshot. It resolves the
 * names it was given against that snapshot and checks a Vector of attributes by their type code.
 * Only after that does it call the StorageArrayFacade. Validation and facade failures are
 * formatted with MessageFormat, using the parser's current line, and passed to
 * ExecutorUtils.handleError, after which the method returns. The show commands print through a
 * PrintWriter that setWriter can replace.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.shared.TextTablePrinter;
import zaltevo.v0912api03.symbol.HostPortName;
import zaltevo.v0912api03.symbol.UserAssignedLabel;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Keeps one facade, parser, writer and helper for its whole life. Each command replaces
 * m_SArrayInfo with the snapshot from the helper, so lookups in one command never use objects from
 * an earlier command.
 */
public class HostTopologyExecutor 
{
    /**
     * Receives every mutating call and is handed to each Profile built for reports. It is set once
     * in the constructor.
     */
    StorageArrayFacade  m_Facade = null;
    /**
     * First taken straight from the facade in the constructor, then overwritten with
     * m_ExecutorUtils.getSArrayInfo() after each refresh. showHostPorts reads it once before its
     * own refresh.
     */
    StorageArrayInfo    m_SArrayInfo =  null;
    /**
     * Holds only the most recently formatted message. It is overwritten right before each
     * handleError call.
     */
    private String     m_ErrorString = null;
    /**
     * Only getLine() is used, so error messages can name the script line being executed.
     */
    private ScriptParser m_Parser = null;
    private PrintWriter  m_Out = null;
    /**
     * Reused argument buffers for MessageFormat, sized to match the placeholders of the messages
     * that use them. Each error path fills every slot it uses before formatting, so values left
     * over from an earlier error never reach a later message.
     */
    private Object[]     m_OneArgument   = new Object[1];
    private Object[]     m_TwoArguments   = new Object[2];
    private Object[]     m_ThreeArguments = new Object[3];
    private Object[]     m_FiveArguments = new Object[5];
    /**
     * Does the refresh, supplies the refreshed snapshot, and receives every error with a numeric
     * code (2 or 4) and an optional cause.
     */
    private ExecutorUtils m_ExecutorUtils;

    /**
     * Must match the three header titles and the row array built in showHostPorts.
     */
    static final int NUM_HOST_PORT_TABLE_COLUMNS = 3;
    /**
     * Gives one maximum width per table column, so its length has to stay equal to
     * NUM_HOST_PORT_TABLE_COLUMNS.
     */
    static final int[] HOST_PORT_TABLE_COLUMN_WIDTHS = {40, 40, 40};

    /**
     * The PrintWriter is created with autoflush, so each println in the show commands reaches the
     * underlying writer at once. The first snapshot comes directly from the facade, before any
     * refresh.
     */
    HostTopologyExecutor(StorageArrayFacade facade, 
            ScriptParser parser, 
            Writer out, 
            ExecutorUtils util)
    {
        m_Facade = facade;
        m_Out  = new PrintWriter(out,true);
        m_Parser = parser;
        m_ExecutorUtils = util;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
    }

    /**
     * Points later show output at a new autoflushing wrapper around out. Commands already finished
     * are not affected.
     */
    void setWriter(Writer out)
    {
        m_Out  = null;
        m_Out  = new PrintWriter(out,true);
    }

    /**
     * Sets the host pointed to by the hostname input parameter
     * to the values contained in the attribute list. 
     * 
     * @param hostName The user label of the host to set.
     * @param attrList Vector containing attributes to use
     *                in the set operation
     */
    void setHost(String hostName, Vector attrList)
    throws ScriptException 
    {
        StringAttributeValuePair userLabelAttr=null;
        StringAttributeValuePair clusterNameAttr=null;
        BooleanAttributeValuePair defaultHostAttr=null;
        ClusterInfo              clusterInfo=null;
        int attrType=0;
        String newLabel = null;
        String clusterName = null;
        boolean defaultHost = false;
        boolean isAddingToCluster = false;
        boolean isRenamingHost = false;
        HostInfo hI = null;

        if (Trace.isTracing(15))
        {
            Trace.println(15,
                    "HostTopologyExecutor.setHost(), hostName="+hostName);
        }
        // The refresh must come before getSArrayInfo and the lookup, otherwise the host name would
        // be resolved against a stale snapshot.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        hI = m_SArrayInfo.getHostInfoFor(hostName);

        // An unknown host is reported before any attribute is read, so a bad name stops the
        // command even when the attribute list is also invalid.
        if (hI == null)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // Loop through the attribute list & check what attributes to update..
        Enumeration attrEnum = attrList.elements();
        // Attributes are taken in list order, and a repeated attribute overwrites the earlier
        // value, so the last one wins. Any unsupported type code ends the command before a facade
        // call, so a partly valid list changes nothing on the array.
        while (attrEnum.hasMoreElements())
        {
            Attribute sA = (Attribute)attrEnum.nextElement();
            attrType = sA.getAttributeType();
            switch (attrType)
            {
                // Valid parameters:
            case 99: // default host flag
                // The flag is read here but only checked below, together with a host group change.
                // Without a type 46 attribute it has no effect.
                defaultHostAttr = (BooleanAttributeValuePair)sA;
                defaultHost = defaultHostAttr.getValue();
                break;
            case 45: // new host name
                isRenamingHost = true;
                userLabelAttr = (StringAttributeValuePair)sA;
                newLabel = userLabelAttr.getValue();
                break;
            case 46: // host group name
                isAddingToCluster = true;
                clusterNameAttr = (StringAttributeValuePair)sA;
                clusterName = clusterNameAttr.getValue();
                // A null group name leaves clusterInfo null, and moveHost is then called with
                // null. A named group must exist in the snapshot, or the command stops with the
                // line number.
                if (clusterName == null)
                {
                    clusterInfo = null;
                }
                else
                {
                    clusterInfo = 
                        m_SArrayInfo.getClusterInfoFor(clusterName);
                    if (clusterInfo == null)
                    {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                        return;
                    }
                }
                break;
                // Invalid parameters:
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }

        if (Trace.isTracing(15))
        {
            Trace.println(15,
                    "Sending setHost(host="+hI+") command to the StorageArray.");
        }
        try
        {
            // The move is sent before the rename. Because both are in one try block, a failed move
            // means the rename is never attempted.
            if (isAddingToCluster == true)
            {
                // Example: default=true and group "G" on a host for which
                // hasUTMMapping(m_SArrayInfo) is true. This reports
                // SE_INVALID_PARAMETER_SET_HOST_DEFAULT with the line and host name, and returns
                // inside the try, so neither the move nor the rename is sent.
                if (defaultHost == true && hI.hasUTMMapping(m_SArrayInfo))
                {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = hostName;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_DEFAULT"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                m_Facade.moveHost(
                        hI, 
                        clusterInfo);
            }
            if (isRenamingHost == true)
            {
                // The rename uses hI from the snapshot taken before the move. No refresh happens
                // between the two calls.
                m_Facade.renameHost(hI, newLabel);
            }
        }
        catch (ManagementOperationFailedException e)
        {
            // The failure message puts the host name first and the line second, the reverse of the
            // validation messages above. The facade exception is passed along as the cause.
            m_TwoArguments[0] = hostName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }


    /**
     * Sets the host group pointed to by the host group name input parameter
     * to the values contained in the attribute list. 
     * 
     * @param hostGroupName The user label of the host group to set.
     * @param attrList Vector containing attributes to use
     *                in the set operation
     */
    void setHostGroup(String hostGroupName, Vector attrList)
    throws ScriptException 
    {
        StringAttributeValuePair userLabelAttr=null;
        ClusterInfo              clusterInfo=null;
        int attrType=0;
        String newLabel = null;

        if (Trace.isTracing(15))
        {
            Trace.println(15,
                    "HostTopologyExecutor.setHostGroup(), hostGroupName="+hostGroupName);
        }
        // Refreshes first so the group name is resolved against current array state.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        clusterInfo = m_SArrayInfo.getClusterInfoFor(hostGroupName);

        // A missing group stops the command before its attributes are examined.
        if (clusterInfo == null)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_GROUP"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // Loop through the attribute list & check what attributes to update..
        Enumeration attrEnum = attrList.elements();
        // Only type 45 is accepted and the last one wins. With an empty list newLabel stays null,
        // and renameCluster is still called with that null label.
        while (attrEnum.hasMoreElements())
        {
            Attribute sA = (Attribute)attrEnum.nextElement();
            attrType = sA.getAttributeType();
            switch (attrType)
            {
                // Valid parameters:
            case 45: // new host group name
                userLabelAttr = (StringAttributeValuePair)sA;
                newLabel = userLabelAttr.getValue();
                break;
                // Invalid parameters:
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_GROUP"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }

        try
        {
            if (Trace.isTracing(15))
            {
                Trace.println(15,
                        "Sending setHostGroup(hostGroup="+clusterInfo+") command to the StorageArray.");
            }
            // This is the only facade call here. A ManagementOperationFailedException from it is
            // reported with the original group name and the line.
            m_Facade.renameCluster(clusterInfo, newLabel);
        }
        catch (ManagementOperationFailedException e)
        {
            m_TwoArguments[0] = hostGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Finds a host port by id in the refreshed snapshot and can move it to a host (45), relabel it
     * (13) and change its host type (44). All attributes are checked before anything is sent. The
     * changes then run in the order move, type, label.
     */
    void setHostPort(String id, Vector attr)
    throws ScriptException 
    {
        IntegerAttributeValuePair hostTypeAttr=null;
        StringAttributeValuePair userLabelAttr = null;
        StringAttributeValuePair hostNameAttr = null;
        StringAttributeValuePair hostTypeNameAttr = null;
        Attribute curAttr=null;
        int attrType=0;
        String hostType = null;
        HostInfo host = null;
        int hostTypeIndex = 0;
        HostPortInfo hostPort = null;
        boolean isMoving = false;
        boolean isChangingLabel = false;
        boolean isChangingType = false;
        String newLabel = null;

        Trace.println(15, "HostTopologyExecutor.setHostPort(attributeList)");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // An unknown id is reported with the id and the line, before any attribute is examined.
        hostPort = m_SArrayInfo.getHostPortInfoFor(id);

        if (hostPort == null)
        {
            m_TwoArguments[0] = id;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        Enumeration attrEnum = attr.elements();
        while (attrEnum.hasMoreElements())
        {
            curAttr = (Attribute)attrEnum.nextElement();
            attrType = curAttr.getAttributeType();
            switch (attrType)
            {
            case 45: // host name
                hostNameAttr = (StringAttributeValuePair)curAttr;
                hostType = hostNameAttr.getValue();

                isMoving = true;
                // The value of attribute 45 is resolved as a host label. An unknown host ends the
                // command with the given name and the line.
                host = m_SArrayInfo.getHostInfoFor(hostType);

                if (host == null)
                {
                    m_TwoArguments[0] = hostType;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                break;
            case 13: // user label
                isChangingLabel = true;
                userLabelAttr = (StringAttributeValuePair)curAttr;
                newLabel = userLabelAttr.getValue();
                break;
            case 44: // host type, as index or name
                // An integer type must lie in 0 to length-1 of getHostPortType(). Example: with 5
                // types, 0 to 4 pass, and 7 is rejected. The message then shows HOST_TYPE_0 text
                // and 4 as the upper bound.
                if (curAttr instanceof IntegerAttributeValuePair) {
                    hostTypeAttr = (IntegerAttributeValuePair)curAttr;
                    hostTypeIndex = hostTypeAttr.getValue();

                    if(hostTypeIndex < 0 || hostTypeIndex >= 
                        m_SArrayInfo.getHostPortType().length)  {
                        m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = Resource.getString("HOST_TYPE_0");
                        m_ThreeArguments[2] = new Integer(m_SArrayInfo.
                            getHostPortType().length - 1);
                        m_ErrorString = MessageFormat.format(
                            Resource.getString(
                            "SE_INVALID_PARAMETER_SET_HOSTPORT_HOSTTYPE_INDEX"),
                            m_ThreeArguments);
                        m_ExecutorUtils.handleError(
                            4, 
                            m_ErrorString, null);
                        return;
                    }          
                }
                else {
                    hostTypeNameAttr = (StringAttributeValuePair) curAttr;
                    hostType = hostTypeNameAttr.getValue();

                    // The name form is resolved by getHostTypeNumber, and any negative result is
                    // treated as an unknown type name.
                    hostTypeIndex = m_SArrayInfo.getHostTypeNumber(hostType);
                    if (hostTypeIndex < 0)
                    {
                        m_TwoArguments[0] = hostType;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOSTPORT_HOSTTYPE"), m_TwoArguments);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                    }
                }
                // Set only after the index or name passed validation, so setHostPortType never
                // receives an index rejected above.
                isChangingType = true;
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT_DEFAULT"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        try
        {
            if (Trace.isTracing(15))
            {
                Trace.println(15,
                        "Sending setHostPort("+hostPort+") to StorageArray");
            }
            // The three changes use the flags gathered above. Any facade failure skips the changes
            // that come after it.
            if (isMoving == true)
            {
                m_Facade.moveHostPort(hostPort,host);
            }
            if (isChangingType == true )
            {
                m_Facade.setHostPortType(hostPort,hostTypeIndex);
            }
            if (isChangingLabel == true)
            {
                // Reload the host port after its type was changed
                if (isChangingType == true)
                {
                    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
                    m_SArrayInfo =  m_ExecutorUtils.getSArrayInfo();
                    hostPort =  m_SArrayInfo.getHostPortInfoFor(id);
                }
                // The second argument is the current port name value taken from hostPort. After a
                // type change that is the reloaded object, not the one found at the start.
                m_Facade.renameHostPort(hostPort, 
                        hostPort.getHostPortName().getValue(), newLabel);
            }
        }
        catch (ManagementOperationFailedException e)
        {
            // The HostPortInfo object itself fills the first placeholder, so the message shows its
            // string form rather than the id that was passed in.
            m_TwoArguments[0] = hostPort;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST_PORT"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }


    /**
     * Creates a host with the attributes found in the attribute list.
     * 
     * @param attrList The attribute list to use when creating a new host.
     */
    void createHost(Vector attrList)
    throws ScriptException 
    {
        StringAttributeValuePair userLabelAttr = null;
        StringAttributeValuePair clusterAttr = null;
        String userLabel = null;
        ClusterInfo cluster = null;
        Attribute curAttr = null;
        int attrType = 0;
        String clusterName = null;

        // Refreshes before the loop so an optional group name is checked against current state.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        Enumeration attrEnum = attrList.elements();
        while (attrEnum.hasMoreElements())
        {
            curAttr = (Attribute)attrEnum.nextElement();
            attrType = curAttr.getAttributeType();
            switch (attrType)
            {
            case 45: // host name
                userLabelAttr = (StringAttributeValuePair)curAttr;
                userLabel = userLabelAttr.getValue();
                break;
            // A null group name means the host is created without a cluster (cluster stays null).
            // A named group that is not in the snapshot stops the command.
            case 46: // host group name
                clusterAttr = (StringAttributeValuePair)curAttr;
                clusterName = clusterAttr.getValue();
                if (clusterName == null)
                {
                    cluster = null;
                }
                else
                {
                    cluster = m_SArrayInfo.getClusterInfoFor(clusterName);
                    if (cluster == null)
                    {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                        return;
                    }
                }
                break;
            case 99: // default host flag is accepted but not used
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATING_HOST"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }

        // The host label is the only required attribute. The check comes after the loop, so
        // unknown attributes and bad group names are reported first.
        if (userLabel == null)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST_HOSTNAME"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        if (Trace.isTracing(15))
        {
            Trace.println(15,
                    "CommandExecutor.createHost(attrList: userLabel="+userLabel+
                    ", hostGroupName="+clusterName+")");
        }
        try
        {
            Trace.println(15,
                    "Sending createHost command to the StorageArray.");
            // cluster is null when no group attribute, or a null group name, was given.
            m_Facade.createHost(userLabel, cluster);
        }
        catch (ManagementOperationFailedException e)
        {
            m_ThreeArguments[0] = userLabel;
            // A missing group is shown as SE_UNDEFINED_PARAMETER text, so the message always has a
            // value in its second slot.
            if (clusterName == null)
            {
                m_ThreeArguments[1] = Resource.getString("SE_UNDEFINED_PARAMETER");
            }
            else
            {
                m_ThreeArguments[1] = clusterName;
            }
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOST"), m_ThreeArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }


    /**
     * Deletes a host with the given host user label.
     * 
     * @param userLabel The user label of the host to delete.
     */
    void deleteHost(String userLabel)
    throws ScriptException 
    {
        HostInfo host = null;

        if (Trace.isTracing(15))
        {
            Trace.println(15,
                    "CommandExecutor.deleteHost(), hostName="+userLabel);
        }
        // Refreshes and then resolves the label. A label unknown to the snapshot is reported as an
        // invalid parameter without calling the facade.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        host = m_SArrayInfo.getHostInfoFor(userLabel);

        if (host == null)
        {
            m_TwoArguments[0] = userLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_DELETE_HOST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        try
        {
            if (Trace.isTracing(15))
            {
                Trace.println(15,
                        "Sending deleteHost(host="+host+") command to the StorageArray.");
            }
            // The HostInfo from the fresh snapshot is what gets deleted. The label is used only
            // for tracing and messages.
            m_Facade.deleteHost(host);
        }
        catch (ManagementOperationFailedException e)
        {
            m_TwoArguments[0] = userLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }


    /**
     * Creates a host group with the given user label.
     * 
     * @param userLabel The user label of the host group to create.
     */
    void createHostGroup(String userLabel)
    throws ScriptException 
    {
        if (Trace.isTracing(15))
        {
            Trace.println(15,
                    "CommandExecutor.createHostGroup(hostGroupName="+userLabel+")");
        }
        // No existence check is made here. Whether a duplicate group name is accepted is left to
        // createCluster, whose failure is reported with the label and the line.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        try
        {
            if (Trace.isTracing(15))
            {
                Trace.println(15,
                        "Sending createCluster(hostGroupName="+userLabel+") command to the StorageArray.");
            }
            m_Facade.createCluster(userLabel);
        }
        catch (ManagementOperationFailedException e)
        {
            m_TwoArguments[0] = userLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOSTGROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }


    /**
     * Deletes a host group with the given user label.
     * 
     * @param userLabel The user label of the host group to delete.
     */
    void deleteHostGroup(String userLabel)
    throws ScriptException 
    {
        ClusterInfo cluster = null;


        if (Trace.isTracing(15))
        {
            Trace.println(15,
                    "CommandExecutor.deleteHostGroup(), hostGroupName="+userLabel);
        }
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // A missing group is reported with SE_ERROR_DELETING_HOSTGROUP, the same key and argument
        // order as a facade failure, but with no cause exception.
        cluster = m_SArrayInfo.getClusterInfoFor(userLabel);

        if (cluster == null)
        {
            m_TwoArguments[0] = userLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTGROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        try
        {
            if (Trace.isTracing(15))
            {
                Trace.println(15,
                        "Sending deleteCluster(cluster="+userLabel+") to the StorageArray.");
            }
            m_Facade.deleteCluster(cluster);
        }
        catch (ManagementOperationFailedException e)
        {
            m_TwoArguments[0] = userLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTGROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Prints the topology text built by Profile from the facade. Profile is constructed before the
     * refresh, and its string is fetched after it.
     */
    void showHostTopology() throws ScriptException
    {
        Profile profile = new Profile(m_Facade);

        Trace.println(15, "Show hostTopology");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        String response = profile.getTopologyString();
        m_Out.println(response);
    }

    /**
     * Has three modes. Both arguments null summarizes all mappings. A host name gives that host's
     * mappings plus its cluster's. A group name alone gives the group's mappings.
     */
    void showSArrayLunMappings(String hostName, String hostGroup)
    throws ScriptException
    {
        ClusterInfo clusterInfo = null;
        HostInfo host = null;
        StringBuffer strBuffer = new StringBuffer();
        LunMappingInfo[] tempMappings = null;
        LunMappingInfo[] hostMappings = null;
        LunMappingInfo[] clusterMappings = null;
        boolean allMappings = false;

        Profile profile = new Profile(m_Facade);

        Trace.println(15, "Show LunMappings");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Both null means getLunMappingSummary receives a null list with allMappings true.
        if (hostName == null && hostGroup == null)
        {
            allMappings = true;
            strBuffer.append(profile.getLunMappingSummary(null,allMappings));
        }
        else
        {
            // When a host name is given, hostGroup is not consulted at all, even if it is also
            // non-null.
            if (hostName != null)
            {
                host = m_SArrayInfo.getHostInfoFor(hostName);

                if (host == null)
                {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = hostName;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }

                hostMappings = host.getMappings(m_SArrayInfo);
                clusterInfo = host.getClusterInfo();

                // Get all the mappings from the host's cluster
                if (clusterInfo != null)
                {
                    clusterMappings = clusterInfo.getMappings(m_SArrayInfo);
                }

                // Cluster mappings come first, then host mappings. Example: 2 cluster and 3 host
                // entries give a 5-slot array, with cluster entries at 0–1 and host entries at
                // 2–4.
                if (clusterMappings != null &&
                        hostMappings != null)
                {
                    tempMappings = new LunMappingInfo[
                        clusterMappings.length + hostMappings.length];
                    for (int i=0;i<clusterMappings.length;i++)
                    {
                        tempMappings[i] = clusterMappings[i];
                    }
                    for (int i=0;i<hostMappings.length;i++)
                    {
                        tempMappings[clusterMappings.length+i] = 
                            hostMappings[i];
                    }

                }
                else if (clusterMappings != null)
                {
                    // With only one side present, that array is used as it is. If both are null,
                    // tempMappings stays null and is summarized with allMappings false.
                    tempMappings = clusterMappings;
                }
                else if (hostMappings != null)
                {
                    tempMappings = hostMappings;
                }
            }
            else // only the host group was given
            {
                // This branch runs only when hostName is null and hostGroup is not. An unknown
                // group is reported with the line and the group name.
                clusterInfo = m_SArrayInfo.getClusterInfoFor(hostGroup);

                if (clusterInfo == null)
                {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = hostGroup;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }

                // Get all the mappings from the clusterInfo
                tempMappings = clusterInfo.getMappings(m_SArrayInfo);
            }

            // Process the mapping list
            strBuffer.append(profile.getLunMappingSummary(tempMappings, allMappings));
        }

        // Output is printed only after every lookup succeeded. Each error path returns before this
        // point, so nothing is printed for a bad name.
        String response = strBuffer.toString();
        m_Out.println(response);

    }


    /**
     * Creates a host port with the attributes found in the attribute list.
     * 
     * @param attrList The attribute list to use when creating a new host port.
     */
    void createHostPort(Vector attrList)
    throws ScriptException
    {
        StringAttributeValuePair userLabelAttr=null;
        StringAttributeValuePair hostNameAttr=null;
        StringAttributeValuePair nodeNameAttr=null;
        StringAttributeValuePair hostTypeNameAttr=null;
        IntegerAttributeValuePair hostTypeAttr=null;
        Attribute curAttr=null;
        String userLabel = null;
        String hostName = null;
        String hostTypeLabel = null; 
        String portId = null;
        HostInfo host = null;
        byte[] portIdentifierBytes = null;
        boolean portId_exist = false;
        boolean userLabel_exist = false;
        boolean hostType_exist = false;
        boolean hostName_exist = false;
        int attrType=0;
        int hostTypeNum = 0;

        Trace.println(15, "CommandExecutor.createHostPort(attrList)");
        // Refreshes so the target host is resolved against current state.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Loop through attr list to extract attr values:
        Enumeration attrEnum = attrList.elements();
        // Last value wins for a repeated attribute. Any unsupported type code, unknown host or bad
        // value ends the command before anything is sent.
        while (attrEnum.hasMoreElements())
        {
            curAttr = (Attribute)attrEnum.nextElement();
            attrType = curAttr.getAttributeType();
            switch (attrType)
            {
            case 45: // host name
                hostName_exist = true;
                hostNameAttr = (StringAttributeValuePair)curAttr;
                hostName = hostNameAttr.getValue();

                host = m_SArrayInfo.getHostInfoFor(hostName);

                if (host == null)
                {
                    m_TwoArguments[0] = hostName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOST"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                break;
            case 13: // user label
                userLabel_exist = true;
                userLabelAttr = (StringAttributeValuePair)curAttr;
                userLabel = userLabelAttr.getValue();
                break;
            case 47: // host port identifier
                portId_exist = true;
                nodeNameAttr = (StringAttributeValuePair)curAttr;
                portId = nodeNameAttr.getValue();
                try
                {
                    // The identifier text is converted with Convert.toBin using 8 as the second
                    // argument. A NumberFormatException from it is reported with the text as
                    // given.
                    portIdentifierBytes = Convert.toBin(portId, 8);
                }
                catch (NumberFormatException e)
                {
                    m_TwoArguments[0] = portId;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_ID"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                break;
            case 44: // host type, as index or name
                hostType_exist = true;
                if (curAttr instanceof IntegerAttributeValuePair) {
                    hostTypeAttr = (IntegerAttributeValuePair)curAttr;
                    hostTypeNum = hostTypeAttr.getValue();

                    // An index form is accepted for 0 to length-1 of getHostPortType(). Example:
                    // with 4 types, 3 passes, and 4 is rejected with the bounds 0 and 3.
                    if(hostTypeNum < 0 || hostTypeNum >= 
                        m_SArrayInfo.getHostPortType().length)  {
                        // The lowest valid index is reported as 0
                        m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = new Integer(0);
                        m_ThreeArguments[2] = new Integer(m_SArrayInfo.
                                                getHostPortType().length - 1);
                        m_ErrorString = MessageFormat.format(
                            Resource.getString(
                          "SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOSTTYPE_INDEX"),
                            m_ThreeArguments);
                        m_ExecutorUtils.handleError(
                            4, 
                            m_ErrorString, null);
                        return;
                    }          
                }
                else {
                    hostTypeNameAttr = (StringAttributeValuePair)curAttr;
                    hostTypeLabel = hostTypeNameAttr.getValue();
                    // A negative number from getHostTypeNumber marks an unknown type name.
                    hostTypeNum = m_SArrayInfo.getHostTypeNumber(hostTypeLabel);
                    if (hostTypeNum < 0)
                    {
                        m_TwoArguments[0] = hostTypeLabel;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOSTTYPE"), m_TwoArguments);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                    }
                }
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        // The port id, label and host are required, and the host type is optional with hostTypeNum
        // left at 0. Example: id and host given without a label fill the slots with id, undefined
        // text, default-type text (or the type label), host name and line.
        if (portId_exist == false || 
                userLabel_exist == false ||
                hostName_exist == false)
        {
            if (portId_exist == false)
            {
                m_FiveArguments[0] = Resource.getString("SE_UNDEFINED_PARAMETER");
            }
            else
            {
                m_FiveArguments[0] = portId;
            }
            if (userLabel_exist == false)
            {
                m_FiveArguments[1] = Resource.getString("SE_UNDEFINED_PARAMETER");
            }
            else
            {
                m_FiveArguments[1] = userLabel;
            }
            if (hostType_exist == false)
            {
                m_FiveArguments[2] = Resource.getString("SE_DEFAULT_HOST_TYPE");
            }
            else
            {
                // When the type came as an index, hostTypeLabel is still null here, and that null
                // fills the slot.
                m_FiveArguments[2] = hostTypeLabel;
            }
            if (hostName_exist == false)
            {
                m_FiveArguments[3] = Resource.getString("SE_UNDEFINED_PARAMETER");
            }
            else
            {
                m_FiveArguments[3] = hostName;
            }
            m_FiveArguments[4] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_PARAMETER_CREATE_HOSTPORT"), m_FiveArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // Execute:
        try
        {
            if (Trace.isTracing(15))
            {
                Trace.println(15, 
                        "Sending createHostPort(id="+portId+
                        ",userLabel="+userLabel+
                        ",hostTypeNum="+hostTypeNum+
                        ",host="+host+") to StorageArray");
            }
            // portIdentifierBytes and host are non-null here, because their attributes were
            // required and validated above.
            m_Facade.createHostPort(
                    portIdentifierBytes, 
                    userLabel, 
                    hostTypeNum, 
                    host);
        }
        catch (ManagementOperationFailedException e)
        {
            // The same five-slot layout as the missing-parameter message, with no placeholders for
            // the required values because all three were present.
            m_FiveArguments[0] = portId;
            m_FiveArguments[1] = userLabel;
            if (hostType_exist)
            {
                m_FiveArguments[2] = hostTypeLabel;
            }
            else
            {
                m_FiveArguments[2] = Resource.getString("SE_DEFAULT_HOST_TYPE");
            }

            m_FiveArguments[3] = hostName;
            m_FiveArguments[4] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOSTPORT"), m_FiveArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }


    /**
     * Deletes a host-port.
     * 
     * @param userLabel The user label of the host-port to delete.
     */
    void deleteHostPort(String userLabel)
    throws ScriptException
    {
        HostPortInfo hostPort = null;

        if (Trace.isTracing(15))
        {
            Trace.println(15, "CommandExecutor.deleteHostPort(userLabel="+userLabel+")");
        }
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // The port is looked up through getHostPortInfoFor with the given label. An unknown one
        // ends the command before the facade is called.
        hostPort = m_SArrayInfo.getHostPortInfoFor(userLabel);

        if (hostPort == null)
        {
            m_TwoArguments[0] = userLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_DELETE_HOSTPORT"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        try
        {
            if (Trace.isTracing(15))
            {
                Trace.println(15,
                        "Sending deleteHostPort(hostPort="+userLabel+") to the StorageArray.");
            }
            // Deletes the HostPortInfo resolved from the fresh snapshot.
            m_Facade.deleteHostPort(hostPort);
        }
        catch (ManagementOperationFailedException e)
        {
            m_TwoArguments[0] = userLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTPORT"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }


    /**
     * Prints a three-column table: named ports from the snapshot first, then the port IDs reported
     * as unnamed by the facade.
     */
    void showHostPorts()
    throws ScriptException
    {
        // Titles of the table columns
        String[] hostPortColHeader = {
            Resource.getString("SE_HOST_PORT_TABLE_COLUMN_1"),
            Resource.getString("SE_HOST_PORT_TABLE_COLUMN_2"),
            Resource.getString("SE_HOST_PORT_TABLE_COLUMN_3") };
        String[] hostPortRow = new String[NUM_HOST_PORT_TABLE_COLUMNS];

        TextTablePrinter hostPortTable = new TextTablePrinter(hostPortColHeader);

        UserAssignedLabel typeLabels[] = null;
        String[] hostTypesToUse = null;
        boolean noTypeLabels=true;

        // The type labels come from the snapshot held before this command's refresh. The host
        // ports further down come from the refreshed one.
        typeLabels = m_SArrayInfo.getHostPortType();
        Trace.println(15, "CommandExecutor.showHostPorts()");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        hostTypesToUse = new String[typeLabels.length];
        // noTypeLabels stays true only if every label value has length 0. A single non-empty value
        // keeps all the translated names.
        for (int i=0;i<typeLabels.length;i++)
        {
            // Translate hosttype name from a descr. id to localized string.
            hostTypesToUse[i] = HostTypeLabelTranslator.
                getTranslatedLabel(typeLabels[i].getValue());
            if (typeLabels[i].getValue().length > 0)
            {
                noTypeLabels = false;
            }
        }
        // Example: 3 empty labels are replaced by a one-entry array holding the default type text.
        // Ports with index 0 then show that text, and ports with index 2 show "not available".
        if (noTypeLabels)
        {
            hostTypesToUse = new String[1];
            hostTypesToUse[0] = Resource.getString("SE_DEFAULT_HOST_TYPE");
        }

        HostPortName[] unnamedHostPorts = null;
        try
        {
            Trace.println(15,
                    "Sending getUnnamedHostPortIDs() to the StorageArray.");
            // Fetched before any row is added, so a failure here prints no table at all.
            unnamedHostPorts = m_Facade.getUnnamedHostPortIDs();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_UNNAMED_HOST_PORTS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

        HostPortInfo[] hostPorts = m_SArrayInfo.getHostPortInfos();
        hostPortTable.setMaxColWidths(HOST_PORT_TABLE_COLUMN_WIDTHS);

        // hostPortRow is the same array, refilled for each row before addRowData.
        for (int i=0;i<hostPorts.length;i++)
        {
            hostPortRow[0] = hostPorts[i].getHostPortIdentifier();

            hostPortRow[1] = hostPorts[i].getHostPortLabel();

            // Any type index outside hostTypesToUse, including a negative one, shows
            // SE_HOST_PORT_NOT_AVAILABLE text.
            if (hostPorts[i].getHostPortTypeIndex() >= 0 &&
                    hostPorts[i].getHostPortTypeIndex() < hostTypesToUse.length)
            {
                hostPortRow[2] = hostTypesToUse[hostPorts[i].getHostPortTypeIndex()];
            }
            else
            {
                hostPortRow[2] = Resource.getString("SE_HOST_PORT_NOT_AVAILABLE");
            }
            hostPortTable.addRowData(hostPortRow);
        }
        // Also show unnamed host ports

        for (int i=0;i<unnamedHostPorts.length;i++)
        {
            // Unnamed ports have only an ID, formatted as hex with colon separators. Their label
            // and type columns both show SE_HOST_PORT_UNDEFINED text.
            hostPortRow[0] = Convert.toHexWithColonSeparator(
                    unnamedHostPorts[i].getValue() );
            hostPortRow[1] = Resource.getString("SE_HOST_PORT_UNDEFINED");
            hostPortRow[2] = Resource.getString("SE_HOST_PORT_UNDEFINED");
            hostPortTable.addRowData(hostPortRow);
        }
        
        // The header is printed before the table data, and both go through the autoflushing
        // writer.
        m_Out.println(hostPortTable.getColHeader());
        m_Out.println(hostPortTable.getTableData());
    }
}
