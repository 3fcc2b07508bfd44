/*
 * Carries out the host-topology commands of a script: creating, renaming, regrouping and deleting
 * hosts, host groups and host ports, listing the topology, LUN mappings and host ports, and
 * showing or applying pending hosts. Most command methods first refresh through the shared
 * ExecutorUtils, reload the StorageArrayInfo snapshot into m_SArrayInfo, resolve names against it,
 * and check the parsed attribute list by switching on attribute type codes. Only then do they call
 * one StorageArrayFacade operation. Failures are formatted with MessageFormat from Resource
 * strings, usually with the parser's current line, and passed to handleError, and the command
 * usually stops there. Output goes to a PrintWriter that setWriter can replace; the nested
 * PendingHostFormatter renders each pending host and decides whether it may be configured.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.CheckedPendingHost;
import zaltevo.v1153api1.symbol.CheckedPendingHostType;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.HostPortRef;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.MatchedPendingHost;
import zaltevo.v1153api1.symbol.PendingHost;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UnmatchedPendingHost;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;
import java.util.logging.Level;

/**
 * << Implements the host topology operations of the Script Engine >>
 */

public class HostTopologyExecutor {

    /**
     * Facade for every read and write against the array; the same instance is handed to
     * refreshFacadeAndInfos and to Profile and PendingHostFormatter.
     */
    StorageArrayFacade m_Facade = null;
    /**
     * Topology snapshot used for name lookups. It is replaced from ExecutorUtils after each
     * refresh, so lookups in a command see the state read at the start of that command, not the
     * state from construction.
     */
    StorageArrayInfo m_SArrayInfo = null;

    /**
     * Scratch holder for the message being reported. Each error path overwrites it just before
     * handleError, so its content only means something right after a failure.
     */
    private String m_ErrorString = null;

    /**
     * Source of getLine(), which places the script line number into nearly every error message.
     */
    private ScriptParser m_Parser = null;

    private PrintWriter m_Out = null;
    /**
     * Reused argument arrays for MessageFormat, sized by placeholder count. Each error path fills
     * every slot it formats right before the call, so values left over from an earlier command
     * never reach a message; they are instance state shared by all commands on this executor.
     */
    private Object[]  m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    private Object[] m_FourArguments = new Object[4];
    private Object[] m_FiveArguments = new Object[5];
    /**
     * Supplies refreshed topology, the Simplicity-manageable test and error handling; every
     * command depends on it.
     */
    private ExecutorUtils m_ExecutorUtils;
    /**
     * Must equal the number of column labels built in showHostPorts, since columnData is sized
     * from it.
     */
    static final int NUM_HOST_PORT_TABLE_COLUMNS = 3;
    /**
     * Maximum width per column of the host port table, one entry per column, so its length must
     * match NUM_HOST_PORT_TABLE_COLUMNS.
     */
    static final int[] HOST_PORT_TABLE_COLUMN_WIDTHS = { 40, 40, 40 };

    /**
     * The PrintWriter is created with auto-flush on, so each println is flushed at once. The first
     * snapshot comes straight from the facade; later ones come from ExecutorUtils after a refresh.
     */
    HostTopologyExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils executorUtils) {
        m_Facade = facade;
        m_Out = new PrintWriter(writer, true);
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
    }

    /**
     * Wraps the new writer in an auto-flush PrintWriter; the previous PrintWriter is dropped
     * without being closed, so the writer it wrapped is left open.
     */
    void setWriter(Writer writer) {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }

    /**
     * Changes the label, host group and host type of an existing host. The host is found first,
     * the attributes are then gathered into local flags and values, and one setHostProperties call
     * applies them. Unset label and type are filled from the host's current values, so the facade
     * always receives a complete set. When several attributes of one type appear, the last one
     * wins, because each case simply reassigns its variable.
     */
    void setHost(String hostName, Vector<Attribute> attributeList) throws ScriptException {
        String newName = null;
        String hostGroup  = null;
        int hostTypeNum = 0;
        Enumeration<Attribute> attributes = null;
        Attribute pair = null;
        HostInfo hostToSet = null;
        ClusterInfo cluster = null;
        boolean isUserLabelSet = false;
        boolean isHostGroupSet = false;
        boolean isDefaultGroupSet = false;
        StringAttributeValuePair stringPair = null;
        BooleanAttributeValuePair boolPair = null;
        String hostType = null;
        IntegerAttributeValuePair intPair = null;

        // Distinguishes "no host type given" from an index of 0, which is a value the integer
        // branch can accept.
        boolean isHostTypeSet = false;


        Trace.println(15, "HostTopologyExecutor.setHost(), hostName=" + hostName);

        //get fresh host topology information
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // The refresh must come before the lookup; a host created or renamed since the last
        // command would otherwise not be found.
        m_SArrayInfo =  m_ExecutorUtils.getSArrayInfo();
        //verify the host name here
        hostToSet = m_SArrayInfo.getHostInfoFor(hostName);
        // An unknown host stops the command before any attribute is looked at; the message carries
        // only the line number, not the name.
        if (hostToSet == null) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        attributes = attributeList.elements();
        //gather up the valid attr value pairs in convenient bags for further processing below
        while (attributes.hasMoreElements()) {
            pair = attributes.nextElement();
            // Attribute codes come from the parser; any code not handled here falls into the
            // default branch and ends the command.
            switch (pair.getAttributeType()) {
                case 45: // user label
                    isUserLabelSet = true;
                    stringPair =  (StringAttributeValuePair) pair;
                    newName = stringPair.getValue();
                    break;
                case 46: // host group
                    isHostGroupSet = true;
                    stringPair =  (StringAttributeValuePair) pair;
                    hostGroup = stringPair.getValue();
                    // A null group value means "put the host in no group"; cluster stays null, and
                    // isHostGroupSet is what later separates this from "group not mentioned",
                    // since both leave cluster null.
                    if (hostGroup == null) {
                        // setting host to no host group
                        cluster = null;
                    } else {
                        // A named group must already exist; unknown names are rejected here rather
                        // than left to the facade.
                        cluster = m_SArrayInfo.getClusterInfoFor(hostGroup);
                        if (cluster == null) {
                            m_OneArgument[0] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument);
                            m_ExecutorUtils.handleError(2, m_ErrorString, null);
                            return;
                        }
                    }
                    break;
                case 99: // default group
                    boolPair =  (BooleanAttributeValuePair) pair;
                    isDefaultGroupSet = boolPair.getValue();
                    // The default group is refused only when all three hold: it is requested, the
                    // system is Simplicity-manageable, and the variation does not always support
                    // it. A false value for this attribute never triggers the error.
                    if (isDefaultGroupSet && m_ExecutorUtils.isSimplicityManageable() &&
                            !VariationFactory.isDefaultGroupAlwaysSupported()) {
                        // Cannot use default host group
                        m_ErrorString = Resource.getString("SE_DEFAULT_GROUP_NOT_SUPPORTED");
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                    }
                    break;
                case 44: // host type
                    // if this is not an integer, we assume it's a hostType string, and we require it to be valid
                    if (pair instanceof IntegerAttributeValuePair) {
                        // An integer host type is checked against the array's index table. For
                        // example, an index with no getHostValuesByIndex entry fails, and the
                        // message lists every index from getValidHostTypeIndexes so the user can
                        // pick one.
                        intPair =  (IntegerAttributeValuePair) pair;
                        hostTypeNum = intPair.getValue();
                        if (m_SArrayInfo.getHostValuesByIndex(hostTypeNum) == null) {
                            m_TwoArguments[0] = new Integer(m_Parser.getLine());
                            //give them the full list of valid host type indexes
                            m_TwoArguments[1] = SamUtilities.getNumberString(m_SArrayInfo.getValidHostTypeIndexes());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_HOSTTYPE_INDEX"), m_TwoArguments);
                            m_ExecutorUtils.handleError(4, m_ErrorString, null);
                            return;
                        }
                    } else {
                        // Any non-integer host type pair is taken as a string; getHostTypeNumber
                        // returns a negative number for an unknown name, which is reported with
                        // the name itself.
                        stringPair =  (StringAttributeValuePair) pair;
                        hostType = stringPair.getValue();

                        // convert the host type to its index
                        hostTypeNum = m_SArrayInfo.getHostTypeNumber(hostType);
                        if (hostTypeNum < 0) {
                            m_TwoArguments[0] = hostType;
                            m_TwoArguments[1] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_HOSTTYPE"), m_TwoArguments);
                            m_ExecutorUtils.handleError(4, m_ErrorString, null);
                            return;
                        }
                    }

                    // Reached only after one of the two branches above validated the type.
                    isHostTypeSet = true;
                    break;

                // Any other attribute code ends the command with a generic parameter error.
                default:
                    //shouldn't get here -or something else is broken
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }
        // set the host's properties
        try {
            Trace.println(15, "Sending setHost(host=" + hostToSet + ") command to the StorageArray.");

            // invalid to move to the default group while the host has a UTM mapping
            if (isHostGroupSet && isDefaultGroupSet) {
                // This UTM mapping check runs only when a host group attribute and a default group
                // attribute set to true were both given; either one alone skips it.
                if (hostToSet.hasUTMMapping(m_SArrayInfo)) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = hostName;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_DEFAULT"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }

            // Keeping the current index here means a command that only changes the group, for
            // example, resends the host's present type instead of 0.
            if (!isHostTypeSet) {
                hostTypeNum = hostToSet.getHostTypeIndex();
            }

            // Same idea for the label: without this the facade would receive null as the new name.
            if (!isUserLabelSet) {
                newName = hostToSet.getHostLabel();
            }

            // The flag travels with cluster so the facade can tell "leave the group alone" from
            // "move to no group".
            m_Facade.setHostProperties(hostToSet, newName,
                                       isHostGroupSet, cluster, hostTypeNum);
        } catch (ManagementOperationFailedException e) {
            // Facade failures are reported with the host name as the user typed it and the script
            // line.
            m_TwoArguments[0] = hostName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Renames an existing host group; the user label is the only attribute accepted, and any other
     * code ends the command.
     */
    void setHostGroup(String hostGroupName, Vector<Attribute> attributeList) throws ScriptException{
        String newName = null;
        Enumeration<Attribute> attributes = null;
        Attribute pair = null;
        ClusterInfo cluster = null;
        StringAttributeValuePair stringPair = null;

        Trace.println(15, "HostTopologyExecutor.setHostGroup(), hostGroupName=" + hostGroupName);

        //get fresh host topology information
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo =  m_ExecutorUtils.getSArrayInfo();
        // Looked up after the refresh so a group created earlier in the same script is found.
        cluster = m_SArrayInfo.getClusterInfoFor(hostGroupName);

        //Sanity checks
        // verify the host group name here
        if (cluster == null) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_GROUP"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        attributes = attributeList.elements();
        //gather up the valid attr value pairs in convenient bags for further processing below
        while (attributes.hasMoreElements()) {
            pair = attributes.nextElement();
            // With several label attributes the last one is the name used.
            switch (pair.getAttributeType()) {
                case 45: // user label
                    stringPair =  (StringAttributeValuePair) pair;
                    newName = stringPair.getValue();
                    break;
                default:
                    //shouldn't get here -or something else is broken

                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_GROUP"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }

        try {
            //execute the command
            Trace.println(15, "Sending setHostGroup(hostGroup=" + cluster + ") command to the StorageArray.");
            // The rename is the only change this command makes to the cluster.
            m_Facade.renameCluster(cluster, newName);
        } catch (ManagementOperationFailedException e) {
            m_TwoArguments[0] = hostGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Reassigns a host port to another host and/or relabels it. The port is looked up by its
     * label, the attributes are gathered, and setHostPortProperties is called once; host and
     * userLabel stay null when their attributes are absent and are passed that way, together with
     * a final null argument.
     */
    void setHostPort(String hostPortName, Vector<Attribute> attributeList) throws ScriptException {
        String hostName = null;
        String userLabel = null;
        Enumeration<Attribute> attributes = null;
        Attribute pair = null;
        HostInfo host  = null;
        HostPortInfo port =  null;
        StringAttributeValuePair stringPair = null;

        Trace.println(15, Level.FINE, "HostTopologyExecutor.setHostPort(attributeList)");

        //get fresh host topology information
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo =  m_ExecutorUtils.getSArrayInfo();
        // The port must exist in the refreshed snapshot, otherwise the command stops with the port
        // name and line.
        port =  m_SArrayInfo.getHostPortInfoFor(hostPortName);

        // entry check:
        // return an error if the host port is not valid
        if (port == null) {
            m_TwoArguments[0] = hostPortName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        attributes = attributeList.elements();

        //gather up the valid attr value pairs
        while (attributes.hasMoreElements()) {
            pair = attributes.nextElement();
            switch (pair.getAttributeType()) {
                // In this command code 45 names the host the port should belong to, and the host
                // must already exist.
                case 45: // host
                    stringPair =  (StringAttributeValuePair) pair;
                    hostName = stringPair.getValue();
                    host = m_SArrayInfo.getHostInfoFor(hostName);

                    // return an error if the host cannot be found
                    if (host == null) {
                        m_TwoArguments[0] = hostName;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT"), m_TwoArguments);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                    }
                    break;

                // Code 13 carries the port's new label here, while code 45 means the host.
                case 13: // user label
                    stringPair =  (StringAttributeValuePair) pair;
                    userLabel = stringPair.getValue();
                    break;

                // give an error msg if the old 'set hostPort hostType' is used
                case 44:
                    // The old host type parameter on host ports is refused outright; the varargs
                    // form of format receives only the line number.
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DEPRECATED_PARAMETER_HOSTTYPE"),
                                                         new Integer(m_Parser.getLine()));
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;

                default:
                    //shouldn't get here -or something else is broken

                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT_DEFAULT"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }
        try {
            Trace.println(15, Level.INFO, "Sending setHostPort({0}) to StorageArray", port);
            // Trace's message placeholder is filled with the port object, not the user's name for
            // it.
            m_Facade.setHostPortProperties(port,
                                           host,
                                           userLabel,
                                           null);
        } catch (ManagementOperationFailedException e) {
            // The port object itself, not the name from the script, goes into the message, so its
            // string form appears there.
            m_TwoArguments[0] = port;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST_PORT"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Creates a host from its attributes. The label is required, while host group and type are
     * optional. Validation happens while the list is read, and the required label is checked only
     * after the loop, so attribute order doesn't matter. The facade overload used depends on
     * whether a host type was given.
     */
    void createHost(Vector<Attribute> attributeList) throws ScriptException {
        String hostName =  null;
        String hostGroupName = null;
        String hostType = null;
        Enumeration<Attribute> attributes = null;
        Attribute pair = null;
        ClusterInfo cluster = null;
        StringAttributeValuePair stringPair = null;
        IntegerAttributeValuePair intPair = null;
        int hostTypeNum = 0;
        boolean isHostTypeSet = false;

        // The refresh is needed because the host group name is resolved against the snapshot.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo =  m_ExecutorUtils.getSArrayInfo();
        attributes = attributeList.elements();
        //gather up the valid attr value pairs
        while (attributes.hasMoreElements()) {
            pair = attributes.nextElement();
            switch (pair.getAttributeType()) {
                case 45: // user label
                    stringPair =  (StringAttributeValuePair) pair;
                    hostName = stringPair.getValue();
                    break;
                case 46: // host group
                    stringPair =  (StringAttributeValuePair) pair;
                    hostGroupName = stringPair.getValue();
                    // A null group value creates the host outside any group, the same as leaving
                    // the attribute out.
                    if (hostGroupName == null) {
                        cluster = null;
                    } else {
                        cluster = m_SArrayInfo.getClusterInfoFor(hostGroupName);
                        if (cluster == null) {
                            m_OneArgument[0] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST"), m_OneArgument);
                            m_ExecutorUtils.handleError(2, m_ErrorString, null);
                            return;
                        }
                    }
                    break;
                case 99: // default group
                    // The default group attribute is only checked here for the same three
                    // conditions as in setHost; nothing else in this method reads it.
                    boolean isDefaultSet = ((BooleanAttributeValuePair) pair).getValue();
                    if (isDefaultSet && m_ExecutorUtils.isSimplicityManageable() &&
                            !VariationFactory.isDefaultGroupAlwaysSupported()) {
                        // Cannot use default host group
                        m_ErrorString = Resource.getString("SE_DEFAULT_GROUP_NOT_SUPPORTED");
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                    }
                    break;
                case 44: // host type
                    // if this is not an integer, we assume it's a hostType string, and we require it to be valid
                    if (pair instanceof IntegerAttributeValuePair) {
                        // Integer host types must index an entry in the host values table; the
                        // error lists all valid indexes.
                        intPair =  (IntegerAttributeValuePair) pair;
                        hostTypeNum = intPair.getValue();
                        if (m_SArrayInfo.getHostValuesByIndex(hostTypeNum) == null) {
                            m_TwoArguments[0] = new Integer(m_Parser.getLine());
                            //give them the full list of valid host type indexes
                            m_TwoArguments[1] = SamUtilities.getNumberString(m_SArrayInfo.getValidHostTypeIndexes());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST_HOSTTYPE_INDEX"), m_TwoArguments);
                            m_ExecutorUtils.handleError(4, m_ErrorString, null);
                            return;
                        }
                    } else {
                        // String host types are converted to an index, and a negative result means
                        // the name is unknown.
                        stringPair =  (StringAttributeValuePair) pair;
                        hostType = stringPair.getValue();

                        // convert the host type to its index
                        hostTypeNum = m_SArrayInfo.getHostTypeNumber(hostType);
                        if (hostTypeNum < 0) {
                            m_TwoArguments[0] = hostType;
                            m_TwoArguments[1] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST_HOSTTYPE"), m_TwoArguments);
                            m_ExecutorUtils.handleError(4, m_ErrorString, null);
                            return;
                        }
                    }

                    // Set only after validation, so it decides between the two createHost
                    // overloads below.
                    isHostTypeSet = true;
                    break;
                // An unhandled attribute code aborts creation with a generic error.
                default:
                    //shouldn't get here -or something else is broken
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATING_HOST"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }
        //check for required parameters
        if (hostName == null) {
            // The label is the only required attribute; a missing one is reported without calling
            // the facade.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST_HOSTNAME"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        // With no host type the two-argument overload is used, leaving the type to the facade
        // instead of sending 0.
        if (isHostTypeSet) {
            Trace.println(15, "CommandExecutor.createHost(attrList: userLabel=" + hostName + ", hostGroupName=" + hostGroupName + ", hostTypeNum=" + hostTypeNum + ")");
            try {
                //execute the command
                Trace.println(15, "Sending createHost command to the StorageArray.");
                m_Facade.createHost(hostName, cluster, hostTypeNum);
            } catch (ManagementOperationFailedException e) {
                m_FourArguments[0] = hostName;
                // A host created without a group shows the "undefined" resource text in the
                // failure message instead of the word null.
                if (hostGroupName == null) {
                    m_FourArguments[1] = Resource.getString("SE_UNDEFINED_PARAMETER");
                } else {
                    m_FourArguments[1] = hostGroupName;
                }
                m_FourArguments[2] = new Integer(hostTypeNum);
                m_FourArguments[3] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOST_WITH_HOSTTYPE"), m_FourArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        } else {
            Trace.println(15, "CommandExecutor.createHost(attrList: userLabel=" + hostName + ", hostGroupName=" + hostGroupName + ")");
            try {
                //execute the command
                Trace.println(15, "Sending createHost command to the StorageArray.");
                m_Facade.createHost(hostName, cluster);
            } catch (ManagementOperationFailedException e) {
                // Same message layout as the typed branch minus the host type slot, so the line
                // number moves to index 2.
                m_ThreeArguments[0] = hostName;
                if (hostGroupName == null) {
                    m_ThreeArguments[1] = Resource.getString("SE_UNDEFINED_PARAMETER");
                } else {
                    m_ThreeArguments[1] = hostGroupName;
                }
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOST"), m_ThreeArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
    }

    /**
     * Deletes a host found by name in the refreshed snapshot; an unknown name stops before the
     * facade is called.
     */
    void deleteHost (String hostName) throws ScriptException{
        HostInfo hostToDelete = null;

        Trace.println(15, "CommandExecutor.deleteHost(), hostName=" + hostName);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo =  m_ExecutorUtils.getSArrayInfo();
        //verify the host value here
        hostToDelete = m_SArrayInfo.getHostInfoFor(hostName);
        // Unknown host names are reported with the name and the script line.
        if (hostToDelete == null) {
            m_TwoArguments[0] = hostName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_DELETE_HOST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        try {
            //execute the command
            Trace.println(15, "Sending deleteHost(host=" + hostToDelete + ") command to the StorageArray.");
            m_Facade.deleteHost(hostToDelete);
        } catch (ManagementOperationFailedException e) {
            m_TwoArguments[0] = hostName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Creates a host group with no lookup beforehand, so whether a name already in use is refused
     * depends on createCluster. The refresh result isn't read here, but it keeps m_SArrayInfo
     * current for later commands.
     */
    void createHostGroup(String hostGroupName) throws ScriptException{
        Trace.println(15, "CommandExecutor.createHostGroup(hostGroupName=" + hostGroupName + ")");
        //get fresh host topology information
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        try {
            //execute the command
            Trace.println(15, "Sending createCluster(hostGroupName=" + hostGroupName + ") command to the StorageArray.");
            // The name goes to the facade exactly as parsed.
            m_Facade.createCluster(hostGroupName);
        } catch (ManagementOperationFailedException e) {
            m_TwoArguments[0] =  hostGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOSTGROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Deletes a host group found by name. An unknown name and a facade failure both use the same
     * SE_ERROR_DELETING_HOSTGROUP message, with the name and line.
     */
    void deleteHostGroup(String hostGroupName) throws ScriptException{
        ClusterInfo clusterToDelete = null;

        Trace.println(15, "CommandExecutor.deleteHostGroup(), hostGroupName=" + hostGroupName);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo =  m_ExecutorUtils.getSArrayInfo();
        //verify the host group value here

        clusterToDelete = m_SArrayInfo.getClusterInfoFor(hostGroupName);
        // Checked after the refresh so a group made earlier in the script can be deleted.
        if (clusterToDelete == null) {
            m_TwoArguments[0] = hostGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTGROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        try {
            //execute the command
            Trace.println(15, "Sending deleteCluster(cluster=" + hostGroupName + ") to the StorageArray.");
            m_Facade.deleteCluster(clusterToDelete);
        } catch (ManagementOperationFailedException e) {
            m_TwoArguments[0] = hostGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTGROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Prints the whole topology as a single string built by Profile from the freshly refreshed
     * facade.
     */
    void showHostTopology() throws ScriptException{
        String topologyString = null;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Show hostTopology");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Profile is built after the refresh so it reads current data.
        Profile profile =  new Profile(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        topologyString = profile.getTopologyString();

        m_Out.println(topologyString);
    }

    /**
     * Prints a LUN mapping summary for the whole array, for one host, or for one host group. When
     * both a host and a group name are given, the host branch runs and the group name is ignored.
     */
    void showSArrayLunMappings(String hostName, String hostGroupName) throws ScriptException {
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Show LunMappings");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        String topologyString = null;
        StringBuffer stringBuffer = new StringBuffer();
        HostInfo hostInfo = null;
        ClusterInfo clusterInfo = null;
        LunMappingInfo[] lunMappingInfoList2 = null;
        LunMappingInfo[] lunMappingInfos = null;
        LunMappingInfo[] lunMappingInfoList1;

        Profile profile = new Profile(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // With neither name, the summary covers every mapping; the boolean passed to Profile is
        // true only in this case.
        if ((hostName == null) && (hostGroupName == null)) {
            stringBuffer.append(profile.getLunMappingSummary(null, true));
        } else {
            // For a host, the mappings of its own group are added to the host's own mappings,
            // since the host sees both.
            if (hostName != null) {
                hostInfo = m_SArrayInfo.getHostInfoFor(hostName);
                if (hostInfo == null) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = hostName;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
                // The host's group comes from HostInfo, so the user never names it here.
                lunMappingInfoList1 = hostInfo.getMappings(m_SArrayInfo);
                clusterInfo = hostInfo.getClusterInfo();
                if (clusterInfo != null) {
                    lunMappingInfoList2 = clusterInfo.getMappings(m_SArrayInfo);
                }
                // Group mappings go first, then the host's. For example, 2 group mappings and 3
                // host mappings give an array of 5: indices 0 and 1 from the group, 2 to 4 from
                // the host.
                if ((lunMappingInfoList2 != null) && (lunMappingInfoList1 != null)) {
                    lunMappingInfos = new LunMappingInfo[lunMappingInfoList2.length + lunMappingInfoList1.length];
                    for (int i=0; i<lunMappingInfoList2.length; i++) {
                        lunMappingInfos[i] = lunMappingInfoList2[i];
                    }
                    for (int i=0; i<lunMappingInfoList1.length; i++) {
                        lunMappingInfos[lunMappingInfoList2.length + i] = lunMappingInfoList1[i];
                    }
                } else if (lunMappingInfoList2 != null) {
                    // When only one list exists it is used as is; when neither does,
                    // lunMappingInfos stays null and goes to Profile that way.
                    lunMappingInfos = lunMappingInfoList2;
                } else if (lunMappingInfoList1 != null) {
                    lunMappingInfos = lunMappingInfoList1;
                }
            } else { // hostGroupName != null
                // A group name alone shows only that group's mappings.
                clusterInfo = m_SArrayInfo.getClusterInfoFor(hostGroupName);
                if (clusterInfo == null) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = hostGroupName;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
                lunMappingInfos = clusterInfo.getMappings(m_SArrayInfo);
            }
            // The false flag tells Profile the list is a selection, not the whole array.
            stringBuffer.append(profile.getLunMappingSummary(lunMappingInfos, false));
        }
        topologyString = stringBuffer.toString();
        m_Out.println(topologyString);
    }

    /**
     * Defines a host port for a host. The order is: gather attributes, settle the interface type,
     * choose the identifier length, convert the identifier text to binary, check that host,
     * identifier and label were all given, then call createAHostPort.
     */
    void createHostPort(Vector<Attribute> attributeList) throws ScriptException {
        String userLabel = null;
        String identifier = null;
        String hostName = null;

        String interfaceTypeString = null;
        Enumeration<Attribute> attributes = null;
        Attribute pair = null;
        StringAttributeValuePair stringPair = null;
        HostInfo host =  null;
        byte[] id = null;
        boolean isIdentifierSet =  false;
        boolean isUserLabelSet =  false;
        boolean isHostSet = false;
        // 0 means "not chosen"; the resolved value is later wrapped in IOInterfaceType for the
        // facade.
        int interfaceType = 0;
        // Holds interface values read from controllers. After the check below it holds the last
        // value examined, and in the default branch the chosen value.
        int portValue=0;
        Trace.println(15, Level.FINE, "CommandExecutor.createHostPort(attrList)");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        //gather up the valid attr value pairs
        attributes = attributeList.elements();
        while (attributes.hasMoreElements()) {
            pair = attributes.nextElement();
            switch (pair.getAttributeType()) {
                // Code 45 names the owning host, which must exist at this point.
                case 45: // host
                    isHostSet = true;
                    stringPair =  (StringAttributeValuePair) pair;
                    hostName = stringPair.getValue();
                    host = m_SArrayInfo.getHostInfoFor(hostName);
                    if (host == null) {
                        m_TwoArguments[0] = hostName;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());

                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOST"), m_TwoArguments);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                    }
                    break;
                // The identifier text is kept as given and converted only after the interface type
                // is known.
                case 47: // identifier
                    isIdentifierSet = true;
                    stringPair =  (StringAttributeValuePair) pair;
                    identifier = stringPair.getValue();
                    break;
                case 13: // user label
                    isUserLabelSet = true;
                    stringPair =  (StringAttributeValuePair) pair;
                    userLabel = stringPair.getValue();
                    break;

                // give an error msg if the old 'create hostPort hostType' is used
                case 44:
                    // As in setHostPort, the old host type parameter is refused with only the line
                    // number.
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DEPRECATED_PARAMETER_HOSTTYPE"),
                                                         m_Parser.getLine());
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;

                case 209: // interface type
                    // map the interface type token to its interface type value
                    stringPair =  (StringAttributeValuePair) pair;
                    interfaceTypeString = stringPair.getValue();
                    // The given string is compared case-insensitively with parser token texts,
                    // each mapped to an interface value. A string matching none leaves
                    // interfaceType at 0 and is then treated as if no type had been given.
                    if (interfaceTypeString.equalsIgnoreCase(ExecutorUtils.lookupTokenString(422))) {
                        interfaceType = 2;
                    } else if (interfaceTypeString.equalsIgnoreCase(ExecutorUtils.lookupTokenString(706))) {
                        interfaceType = 4;
                    } else if (interfaceTypeString.equalsIgnoreCase(ExecutorUtils.lookupTokenString(477))) {
                        interfaceType = 6;
                    } else if (interfaceTypeString.equalsIgnoreCase(ExecutorUtils.lookupTokenString(714))) {
                        interfaceType = 1;
                    }
                    break;

                default:
                    m_ErrorString =
                            MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST_PORT"),
                                                 m_Parser.getLine());

                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }

        // if user specified the interface type need to make sure the controller
        // is configured for that type.
        if (interfaceType != 0) {
            // A requested type must appear among the host interfaces of at least one controller.
            boolean supportedInterfaceType = false;

            ControllerInfo controllerInfos[] = m_SArrayInfo.getControllerInfos();
            for (int i=0; i<controllerInfos.length; i++) {
                ControllerInfo controllerInfo = controllerInfos[i];
                IOInterfaceTypeData[] hostInterfaces =
                    m_SArrayInfo.getHostInterfaceTypeDataForController(controllerInfo.getControllerRef());
                for (int j=0; j<hostInterfaces.length; j++) {
                    portValue = hostInterfaces[j].getInterfaceType().getValue();
                    // The break leaves only the inner loop; later controllers are still scanned,
                    // but the flag stays true once set.
                    if (portValue == interfaceType) {
                        supportedInterfaceType = true;
                        break;
                    }
                }
            }
            // On failure the message shows the requested type and portValue, which is the last
            // interface value examined, or 0 when no controller reports any interface.
            if (!supportedInterfaceType) {
                m_ErrorString =
                        MessageFormat.format(Resource.getString("SE_UNSUPPORTED_INTERFACE_ERROR"),
                                             interfaceType, portValue);

                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        } else { // interfaceType == 0
            ControllerInfo controllerInfos[] = m_SArrayInfo.getControllerInfos();
            // With no type given, the first interface of the first controller that has any is
            // used; the loop stops once portValue is nonzero. If nothing is found, interfaceType
            // stays 0 and the default length applies.
            for (int i=0; i<controllerInfos.length && portValue == 0; i++) {
                IOInterfaceTypeData[] hostInterfaces =
                    m_SArrayInfo.getHostInterfaceTypeDataForController(controllerInfos[i].getControllerRef());
                if (hostInterfaces.length > 0) {
                    portValue = hostInterfaces[0].getInterfaceType().getValue();
                }
            }
            interfaceType = portValue;
        }

        // length of the binary port identifier for the interface type
        int identifierLength;
        // Type 6 uses length 16; type 4 and every other value, 0 included, use 8.
        switch (interfaceType) {
            case 4:
                identifierLength = 8;
                break;
            case 6:
                identifierLength = 16;
                break;
            default:
                identifierLength = 8;
                break;
        }
        try {
            // Conversion runs before the required-parameter check, so a missing identifier reaches
            // Convert.toBin as null.
            id = Convert.toBin(identifier, identifierLength);
        } catch (NumberFormatException e) {
                m_TwoArguments[0] = identifier;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_ID"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
        }

        //verify we have all required input
        if (!isIdentifierSet || !isUserLabelSet || !isHostSet) {
            // Each missing value is shown with the "undefined" resource text, so one message names
            // every gap at once.
            if (isIdentifierSet) {
                m_FourArguments[0] = identifier;
            } else {
                m_FourArguments[0] = Resource.getString("SE_UNDEFINED_PARAMETER");
            }
            if (isUserLabelSet) {
                m_FourArguments[1] = userLabel;
            } else {
                m_FourArguments[1] = Resource.getString("SE_UNDEFINED_PARAMETER");
            }
            if (isHostSet) {
                m_FourArguments[2] = hostName;
            } else {
                m_FourArguments[2] = Resource.getString("SE_UNDEFINED_PARAMETER");
            }
            m_FourArguments[3] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_PARAMETER_CREATE_HOSTPORT"), m_FourArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        // Trace gets the human-readable values, not the converted bytes.
        Trace.println(15, Level.INFO, "Sending createAHostPort(id={0},userLabel={1},host={2},interfaceType={3}) to StorageArray", identifier, userLabel, hostName, interfaceType);
        try {
            // Both host and id were checked above, so they are set here.
            m_Facade.createAHostPort(host,
                                     userLabel,
                                     id,
                                     new IOInterfaceType(interfaceType));
        } catch (ManagementOperationFailedException e) {
            // All five inputs, interface type included, appear in the failure message.
            m_FiveArguments[0] = identifier;
            m_FiveArguments[1] = userLabel;
            m_FiveArguments[2] = hostName;
            m_FiveArguments[3] = new Integer(interfaceType);
            m_FiveArguments[4] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOSTPORT"), m_FiveArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Deletes the host port whose label matches the given name; an unknown label stops before the
     * facade is called.
     */
    void deleteHostPort (String userLabel) throws ScriptException {
        HostPortInfo hostPortToDelete = null;

        Trace.println(15, "CommandExecutor.deleteHostPort(userLabel=" + userLabel + ")");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        m_SArrayInfo =  m_ExecutorUtils.getSArrayInfo();
        // Lookup is by label in the refreshed snapshot.
        hostPortToDelete =  m_SArrayInfo.getHostPortInfoFor(userLabel);

        //verify the HostPort name here
        if (hostPortToDelete == null) {
            m_TwoArguments[0] = userLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_DELETE_HOSTPORT"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        try {
            Trace.println(15, "Sending deleteHostPort(hostPort=" + userLabel + ") to the StorageArray.");
            // The facade receives the port object found above, not the label.
            m_Facade.deleteHostPort(hostPortToDelete);
        } catch  (ManagementOperationFailedException e) {
            m_TwoArguments[0] = userLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTPORT"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Prints one table with three kinds of rows in this order: labeled host ports, unlabeled port
     * IDs reported by the array, then initiators. The same columnData array is refilled for every
     * row.
     */
    void showHostPorts() throws ScriptException {
        String[] columnLabels = {  Resource.getString("SE_HOST_PORT_TABLE_COLUMN_1"),
                                   Resource.getString("SE_HOST_PORT_TABLE_COLUMN_2"),
                                   Resource.getString("SE_HOST_PORT_TABLE_COLUMN_3")
                               };
        String[] columnData = new String[NUM_HOST_PORT_TABLE_COLUMNS];
        // The labels set the header; widths are capped below before any row is added.
        TextTablePrinter hostPortTable = new TextTablePrinter(columnLabels);
        SCSIInitiatorPortId[] undefinedHostPorts = null;

        Trace.println(15, "CommandExecutor.showHostPorts()");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        try {
            Trace.println(15, "Sending getUnlabeledHostPortIDs() to the StorageArray.");
            // Unlabeled IDs come from a live facade call; if it fails, the command stops and no
            // table is printed.
            undefinedHostPorts = m_Facade.getUnlabeledHostPortIDs();
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString =  MessageFormat.format(Resource.getString("SE_ERROR_GETTING_UNNAMED_HOST_PORTS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        // Labeled ports come from the snapshot, not from the facade call above.
        HostPortInfo[] hostPortInfos = m_SArrayInfo.getHostPortInfos();

        hostPortTable.setMaxColWidths(HOST_PORT_TABLE_COLUMN_WIDTHS);
        InitiatorInfo[] initiators = m_SArrayInfo.getInitiatorInfos();
        int i;
        // The third column is the host type name for the port's type index, or a "not available"
        // text when the index has no entry.
        for (i=0; i < hostPortInfos.length; i++) {
            columnData[0] = hostPortInfos[i].getHostPortIdentifier();
            columnData[1] = hostPortInfos[i].getHostPortLabel();
            HostValuesIndex hostValuesIndex =  m_SArrayInfo.getHostValuesByIndex(hostPortInfos[i].getHostPortTypeIndex());
            if(hostValuesIndex != null) {
                columnData[2] = hostValuesIndex.getHostTypeName();
            } else {
                columnData[2] = Resource.getString("SE_HOST_PORT_NOT_AVAILABLE");
            }
            hostPortTable.addRowData(columnData);
        }
        // Unlabeled ports have no label or type, so both columns get the "undefined" text.
        for (i=0; i < undefinedHostPorts.length; i++) {
            columnData[0] =  SamUtilities.getHostPortLabel(undefinedHostPorts[i]);
            columnData[1] = Resource.getString("SE_HOST_PORT_UNDEFINED");
            columnData[2] = Resource.getString("SE_HOST_PORT_UNDEFINED");
            hostPortTable.addRowData(columnData);
        }
        // Also add the initiators to the list of host ports
        for (i=0; i<initiators.length; i++) {
            // Initiators are listed with their node name and label as strings.
            columnData[0] = initiators[i].getNodeNameAsString();
            columnData[1] = initiators[i].getLabelAsString();
            // An initiator has no type of its own here; the type comes from the host it belongs
            // to.
            HostValuesIndex hostValuesIndex =  m_SArrayInfo.getHostValuesByIndex(initiators[i].getHostInfo().getHostTypeIndex());
            if(hostValuesIndex != null) {
                columnData[2] =  hostValuesIndex.getHostTypeName();
            } else {
                columnData[2] =Resource.getString("SE_HOST_PORT_NOT_AVAILABLE");
            }
            hostPortTable.addRowData(columnData);
        }
        // Header first, then body, each as one println.
        m_Out.println(hostPortTable.getColHeader());
        m_Out.println(hostPortTable.getTableData());
    }


    /**
     * Force the pending host topology to the hosts specified.  This will
     * create or modify the hosts according to the discovered HCA
     * identifiers.
     *
     * @param hostList list of host names
     */
    void setPendingTopology(String[] hostList) throws ScriptException {
        // Applies the pending host topology. Pending hosts are read, optionally filtered by the
        // given names, marked unacceptable where PendingHostFormatter rejects them, and each
        // remaining host is configured through the facade with a progress line. Hosts that can't
        // be found or aren't acceptable are reported on the output; facade failures go to
        // handleError and the loop goes on to the next host.
        CheckedPendingHost[] pendingHosts = null;
        // Pending hosts picked to be configured, in the order the facade returned them.
        ArrayList<PendingHost> hostsToSet = new ArrayList<PendingHost>();
        // Labels of the picked hosts, filled only when a name list was given, and used to find
        // names that matched nothing.
        ArrayList<String> hostsToSetNames = new ArrayList<String>();
        // Hosts picked but failing the acceptability check; they get a message instead of a
        // configure call.
        HashSet<PendingHost> unacceptableHosts = new HashSet<PendingHost>();
        PendingHost pendingHost = null;
        MatchedPendingHost matchedHost = null;
        UnmatchedPendingHost unmatchedHost = null;
        int i = 0;

        // Only allowed when pending hosts are available
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HCA_PENDING_HOST_TOPOLOGY) == false) {
            m_ErrorString = Resource.getString("PEND_TOPOLOGY_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // This update of the pending topology is only valid in Simplicity managed systems
        if (!m_ExecutorUtils.isSimplicityManageable()) {
            // Unlike the feature check above, this case only prints a message and does not go
            // through handleError.
            m_Out.println(Resource.getString("PEND_TOPOLOGY_CMD_NOT_SUPPORTED"));
            return;
        }

        //get fresh host topology information
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        try {
            // Pending hosts are read live from the facade; a failure ends the command.
            pendingHosts = m_Facade.getPendingHosts();
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_PENDING_HOSTS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

        // Handle the case that there are no pending hosts.
        if (pendingHosts == null || pendingHosts.length == 0) {
            // No pending hosts is not an error here; the message is printed and nothing else
            // happens.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_Out.println(MessageFormat.format(Resource.getString("SE_ERROR_NO_HOSTS_SPECIFIED"), m_OneArgument));
            return;
        }

        // sort the host name list to be set; a null list sets all the hosts
        if (hostList != null) { // set only the hosts specified
            // Sorting is needed for the binary searches below and reorders the caller's array in
            // place.
            Arrays.sort(hostList);
        }

        // loop through all the pending hosts
        for (int j = 0; j < pendingHosts.length; j++) {
            String hostLabel = null;

            // Exactly one of matchedHost and unmatchedHost is set per iteration and the other is
            // cleared, so the acceptability check below sees only the current host's structure.
            switch (pendingHosts[j].getType().getValue()) {
            case CheckedPendingHostType.PENDING_HOST_MATCHED: // matched
                matchedHost = pendingHosts[j].getMatchedPendingHost();
                pendingHost = matchedHost.getPendingHost();
                unmatchedHost = null;
                break;
            case CheckedPendingHostType.PENDING_HOST_UNMATCHED: // unmatched
                unmatchedHost = pendingHosts[j].getUnmatchedPendingHost();
                pendingHost = unmatchedHost.getPendingHost();
                matchedHost = null;
                break;
            default:
                // ERROR: shouldn't ever happen. pending host type should always be defined.
                Trace.printf(79, "Invalid pending host type %s",
                             String.valueOf(pendingHosts[j].getType().getValue()));
                continue; // skip UNDEFINED and unknown
            }

            // check if we want to set this host
            if (hostList != null) { // set only the hosts specified
                // Names must match exactly, case included, because binarySearch on strings uses
                // their natural order.
                hostLabel = UnicodeTranslator.getString(pendingHost.getHostLabel().getValue());
                if (Arrays.binarySearch(hostList, hostLabel) < 0) {
                    // not in list of hosts to set
                    continue;
                }
                hostsToSetNames.add(hostLabel);
            }

            // With a null list every pending host of a known type is picked.
            hostsToSet.add(pendingHost);  // Add to our list of hosts to be set

            // Acceptability is decided now, while the matched or unmatched structure of this host
            // is still at hand.
            if (!PendingHostFormatter.isHostAcceptable(matchedHost, unmatchedHost))
                unacceptableHosts.add(pendingHost);
        }

        // If we were given a list of hosts to set, make sure we set them all
        if (hostList != null && hostList.length != hostsToSet.size()) {
            // Only counts are compared, so this runs only when the number of picked hosts differs
            // from the number of names given. For example, names A, B, C with pending hosts A and
            // C give 3 against 2, and B is reported.
            String[] hostsToCompare;

            // Collect the host names that were found in the pending host list.
            hostsToCompare = new String[hostsToSetNames.size()];
            hostsToSetNames.toArray(hostsToCompare);
            Arrays.sort(hostsToCompare);

            // Print a warning message for each host that we did not find
            for (i = 0; i < hostList.length; i++) {
                // Each given name absent from the picked labels gets a "not found" line; it is
                // printed, not raised.
                if (Arrays.binarySearch(hostsToCompare, hostList[i]) < 0) {
                    // Specified host was not a pending host.
                    m_TwoArguments[0] = hostList[i];
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_Out.println(MessageFormat.format(Resource.getString("SE_ERROR_HOST_NOT_FOUND"), m_TwoArguments));
                }
            }
        }

        // loop through the list of hosts to be set.  This list contains
        // hosts that were found in the pending host topology.
        for (i = 0; i < hostsToSet.size(); i++) {
            // Display message saying what host we are working on
            pendingHost = hostsToSet.get(i);
            // A progress line names each host before it is configured or rejected.
            m_OneArgument[0] = UnicodeTranslator.getString(pendingHost.getHostLabel().getValue());
            m_Out.println(MessageFormat.format(Resource.getString("PEND_HOST_SETTING"), m_OneArgument));

            // skip unacceptable hosts and report them as errors
            if (!unacceptableHosts.contains(pendingHost)) {
                try {
                    // Only hosts that passed the acceptability check reach the facade.
                    m_Facade.configurePendingHost(pendingHost);
                } catch (ManagementOperationFailedException e) {
                    m_TwoArguments[0] = UnicodeTranslator.getString(pendingHost.getHostLabel().getValue());
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_PENDING_HOST"),
                                                         m_TwoArguments);

                    m_ExecutorUtils.handleError(2, m_ErrorString, e);

                    // A failed host doesn't stop the loop; the next host is still tried.
                    continue;
                }
            } else {  // do not set unacceptable hosts
                // error message that this was an unacceptable host
                m_TwoArguments[0] = UnicodeTranslator.getString(pendingHost.getHostLabel().getValue());
                // Unacceptable hosts are announced on the output and never sent to the facade.
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_Out.println(MessageFormat.format(Resource.getString("SE_ERROR_UNACCEPTABLE_PENDING_HOST"),
                                                   m_TwoArguments));
            }
        }
    }

    /**
     * Prints every pending host with a title, a blank line after each host, and a footnote, under
     * the same feature and Simplicity guards as setPendingTopology.
     */
    void showPendingTopology() throws ScriptException {
        CheckedPendingHost[] pendingHosts = null;

        // Only allowed when pending hosts are available
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HCA_PENDING_HOST_TOPOLOGY) == false) {
            m_ErrorString = Resource.getString("PEND_TOPOLOGY_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // Only valid in Simplicity managed systems, as in setPendingTopology
        if (!m_ExecutorUtils.isSimplicityManageable()) {
            // Same soft refusal as in setPendingTopology: a printed message and no handleError
            // call.
            m_Out.println(Resource.getString("PEND_TOPOLOGY_CMD_NOT_SUPPORTED"));
            return;
        }

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        try {
            pendingHosts = m_Facade.getPendingHosts();
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_PENDING_HOSTS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

        // Handle the case that there are no pending hosts.
        if (pendingHosts.length == 0) {
            // No pending hosts gives a message instead of an empty titled table.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_Out.println(MessageFormat.format(Resource.getString("PEND_HOST_NO_PENDING_HOSTS"), m_OneArgument));
            return;
        }

        // Print out a title for the output
        m_Out.println(Resource.getString("PEND_HOST_TITLE"));

        // Print out all the pending hosts.  Add a blank line in between each one.
        for (int i = 0; i < pendingHosts.length; i++) {
            // Each host's text comes from PendingHostFormatter, which also looks up port
            // identifiers through the facade.
            m_Out.println(PendingHostFormatter.formatPendingHost(pendingHosts[i], m_Facade));
            m_Out.println();
        }

        // Print a footnote.
        m_Out.println(Resource.getString("PEND_HOST_FOOTNOTE"));
    }

    /**
     * Activates one host port, found by label, when immediate host topology is enabled.
     */
    void activateHostPort(String userLabel) throws ScriptException {
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HCA_IMMEDIATE_HOST_TOPOLOGY)) {
            m_ErrorString = Resource.getString("IMMEDIATE_TOPOLOGY_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // Lookup happens after the refresh so a port defined earlier in the script is found.
        HostPortInfo hostPort = m_SArrayInfo.getHostPortInfoFor(userLabel);
        if (hostPort == null) {
            // The varargs form of format takes the label and the line directly instead of a shared
            // array.
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_ACTIVATE_HOSTPORT"),
                                                 userLabel,
                                                 new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        try {
            Trace.println(15, Level.FINE, "Sending activateHostPort (hostPort=" + userLabel + ") to the StorageArray.");
            // The port object from the snapshot is passed, not the label.
            m_Facade.activatePort(hostPort);
        } catch (ManagementOperationFailedException e) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ACTIVATING_HOSTPORT"),
                                                 userLabel,
                                                 new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Utility class that handles the details of printing out host information.
     */
    public static class PendingHostFormatter {

        /**
         * Column text used for blank cells and headers. The labels below are read from Resource
         * once, when the class is initialized, not on each call.
         */
        private static final String EMPTY_STRING = "";
        // These are all the labels for the different types of data associated with a pending host.
        private static final String LABEL_HOST_NAME =
            Resource.getString("PEND_HOST_LABEL_HOST_NAME");
        /**
         * Each label heads the first row of its group in the table built by formatPendingHost.
         */
        private static final String LABEL_ACCEPTABLE =
            Resource.getString("PEND_HOST_LABEL_ACCEPTABLE");
        private static final String LABEL_HOST_TYPE =
            Resource.getString("PEND_HOST_LABEL_HOST_TYPE");
        private static final String LABEL_ASSOC_PORTS =
            Resource.getString("PEND_HOST_LABEL_ASSOC_PORTS");
        private static final String LABEL_UNCONF_PORTS =
            Resource.getString("PEND_HOST_LABEL_UNCONFIG_PORTS");
        private static final String LABEL_MATCH_PORTS =
            Resource.getString("PEND_HOST_LABEL_MATCH_PORTS");
        private static final String LABEL_CONFLICT_PORTS =
            Resource.getString("PEND_HOST_LABEL_CONFLICT_PORTS");
        private static final String LABEL_MISSING_PORTS =
            Resource.getString("PEND_HOST_LABEL_MISSING_PORTS");

        // This string is an asterisk to go by the host name to indicate that a parameter is changing.
        // The table footnote explains its meaning.
        private static final String ASTERISK =
            Resource.getString("PEND_HOST_ASTERISK");

        /**
         * Formats details about a pending host by putting together a string.
         *
         * @param checkedHost information about a pending host.
         * @param facade object to be used to communicate with the storage array.
         *
         * @return a string with information about a pending host.
         */
        public static String formatPendingHost(CheckedPendingHost checkedHost, StorageArrayFacade facade) {
            // Only one of the two structures is filled, depending on the checked host's type; the
            // other stays null so isHostAcceptable can tell them apart.
            MatchedPendingHost matchedHost = null;
            UnmatchedPendingHost unmatchedHost = null;
            PendingHost pendingHost;
            // The headers are empty because only getTableData is returned, so no header line is
            // printed.
            TextTablePrinter printer = new TextTablePrinter(new String[] {EMPTY_STRING, EMPTY_STRING, EMPTY_STRING});
            String[] rowData = new String[3];
            boolean hostNameChanged = false;
            boolean hostTypeChanged = false;
            SCSIInitiatorPortId[] unconfiguredPorts = null;
            HostPortRef[] conflictingPorts = null;
            HostPortRef[] matchingPorts = null;
            HostPortRef[] missingPorts = null;

            // Get information about a pending host from a checked pending host.
            // The information is packaged differently for a match vs. unmatched host.
            if (checkedHost.getType().getValue() == CheckedPendingHostType.PENDING_HOST_MATCHED) { // matched
                // Only a matched host carries name and type change flags and matching or missing
                // ports.
                matchedHost = checkedHost.getMatchedPendingHost();
                pendingHost = matchedHost.getPendingHost();
                hostNameChanged = matchedHost.getHostNameChange();
                hostTypeChanged = matchedHost.getHostTypeChange();
                unconfiguredPorts = matchedHost.getUnconfiguredPorts();
                conflictingPorts = matchedHost.getConflictingPorts();
                matchingPorts = matchedHost.getMatchingPorts();
                missingPorts = matchedHost.getMissingPorts();
            } else { // Do the same processing for all other cases
                // Every type other than matched is read as unmatched; matchingPorts and
                // missingPorts then stay null and both change flags stay false, so no asterisks
                // appear.
                unmatchedHost = checkedHost.getUnmatchedPendingHost();
                pendingHost = unmatchedHost.getPendingHost();
                unconfiguredPorts = unmatchedHost.getUnconfiguredPorts();
                conflictingPorts = unmatchedHost.getConflictingPorts();
            }

            // Print our initial host information.  Start with host name.
            // If the host name and/or host type is changing, insert
            // an asterisk to show that it is changing.
            rowData[0] = LABEL_HOST_NAME + (hostNameChanged ? ASTERISK : EMPTY_STRING);
            // The first row puts the host name label in column 0, and later rows use column 1 for
            // their labels, which indents them under the name.
            rowData[1] = EMPTY_STRING;
            rowData[2] = UnicodeTranslator.getString(pendingHost.getHostLabel().getValue());
            printer.addRowData(rowData);

            // Print acceptability of host.
            rowData[0] = EMPTY_STRING;
            // Column 0 is cleared here and stays blank for the host type row below, which sets
            // only columns 1 and 2.
            rowData[1] = LABEL_ACCEPTABLE;
            rowData[2] = isHostAcceptable(matchedHost, unmatchedHost) ? Resource.getString("YES") : Resource.getString("NO");
            printer.addRowData(rowData);

            // Print host type
            rowData[1] = LABEL_HOST_TYPE + (hostTypeChanged ? ASTERISK : EMPTY_STRING);
            // The host type is shown as the pending host reports it, not looked up by index.
            rowData[2] = pendingHost.getHostType();
            printer.addRowData(rowData);

            // Print out all associated ports.
            for (int i = 0; i < pendingHost.getHostPortId().length; i++) {
                // Within each port group only the first row carries the label. For example, three
                // associated ports give rows with the label, then blank, then blank.
                rowData[0] = EMPTY_STRING;
                rowData[1] = EMPTY_STRING;
                if (i == 0) {
                    rowData[1] = LABEL_ASSOC_PORTS;
                }
                rowData[2] = SamUtilities.getHostPortLabel(pendingHost.getHostPortId()[i]);
                printer.addRowData(rowData);
            }

            // Print out all unconfigured ports.
            if (unconfiguredPorts != null) {
                // Unconfigured ports are initiator port IDs and are shown with SamUtilities like
                // the associated ports.
                for (int i = 0; i < unconfiguredPorts.length; i++) {
                    rowData[0] = EMPTY_STRING;
                    rowData[1] = EMPTY_STRING;
                    if (i == 0) {
                        rowData[1] = LABEL_UNCONF_PORTS;
                    }
                    rowData[2] = SamUtilities.getHostPortLabel(unconfiguredPorts[i]);
                    printer.addRowData(rowData);
                }
            }

            // Print out all matching ports.
            if (matchingPorts != null) {
                // Matching, conflicting and missing ports are array port references, turned into
                // identifiers by formatHostPort.
                for (int i = 0; i < matchingPorts.length; i++) {
                    rowData[0] = EMPTY_STRING;
                    rowData[1] = EMPTY_STRING;
                    if (i == 0) {
                        rowData[1] = LABEL_MATCH_PORTS;
                    }
                    rowData[2] = formatHostPort(matchingPorts[i], facade);
                    printer.addRowData(rowData);
                }
            }

            // Print out all conflicting ports.
            if (conflictingPorts != null) {
                for (int i = 0; i < conflictingPorts.length; i++) {
                    rowData[0] = EMPTY_STRING;
                    rowData[1] = EMPTY_STRING;
                    if (i == 0) {
                        rowData[1] = LABEL_CONFLICT_PORTS;
                    }
                    rowData[2] = formatHostPort(conflictingPorts[i], facade);
                    printer.addRowData(rowData);
                }
            }

            // Print out all missing ports.
            if (missingPorts != null) {
                for (int i = 0; i < missingPorts.length; i++) {
                    rowData[0] = EMPTY_STRING;
                    rowData[1] = EMPTY_STRING;
                    if (i == 0) {
                        rowData[1] = LABEL_MISSING_PORTS;
                    }
                    rowData[2] = formatHostPort(missingPorts[i], facade);
                    printer.addRowData(rowData);
                }
            }

            // The whole host becomes one string; showPendingTopology prints it.
            return printer.getTableData();
        }

        /**
         * Formats details about a host port by calling the StorageArrayFacade
         * to translate the HostPortRef into the string identifier.
         *
         * @param hostPortRef
         * @param facade
         * @return a string representing the host port
         */
        private static String formatHostPort(HostPortRef hostPortRef,
                                             StorageArrayFacade facade) {
            // The lookup uses the facade's own StorageArrayInfo, not the executor's refreshed
            // copy. A reference with no match yields an empty cell instead of an error.
            HostPortInfo hostPortInfo =
                facade.getStorageArrayInfo().getHostPortInfoFor(hostPortRef);

            // An empty string keeps the row while leaving its value blank.
            if (hostPortInfo == null) {
                return EMPTY_STRING;
            }
            return hostPortInfo.getHostPortIdentifier();
        }

        /**
         * Presume that only one of the 2 pending host structs are defined
         *
         * @param matchedHost
         * @param unmatchedHost
         * @return true if the pending host could be acceptable
         */
        private static boolean isHostAcceptable(MatchedPendingHost matchedHost,
                                                UnmatchedPendingHost unmatchedHost) {
            // Returns true only when an unmatched host is given whose conflicting port list is
            // null or empty; whenever unmatchedHost is null the result is false.
            if ((unmatchedHost != null) && (unmatchedHost.getConflictingPorts() == null ||
                                            unmatchedHost.getConflictingPorts().length == 0)) {
                return true;
            }
            return false;
        }
    }
}
