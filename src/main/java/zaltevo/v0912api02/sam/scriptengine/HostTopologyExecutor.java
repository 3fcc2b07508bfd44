/*
 * Carries out the host topology commands of a script: creating, renaming, moving and deleting
 * hosts, host groups and host ports, and printing the topology, LUN mappings and a host port
 * table. Most command methods first refresh the array data through ExecutorUtils and replace
 * m_SArrayInfo with the fresh snapshot. They then resolve names against it and walk the parsed
 * attribute list by attribute-type code, and only after that send requests to StorageArrayFacade.
 * Problems are formatted with MessageFormat from Resource patterns, together with the parser's
 * current line number, and handed to ExecutorUtils.handleError; a
 * ManagementOperationFailedException from the facade is reported the same way with the exception
 * attached. Output goes to m_Out, which setWriter can replace between commands.
 */
package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.shared.TextTablePrinter;
import zaltevo.v0912api02.symbol.HostPortName;
import zaltevo.v0912api02.symbol.UserAssignedLabel;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Executes all the host topology related commands of the script(Host Groups, Hosts, Host Ports)
 */
public class HostTopologyExecutor {

    /*
     * Constants for the host port table
     */
    final static int NUM_HOST_PORT_TABLE_COLUMNS = 3;
    /**
     * Maximum widths handed to TextTablePrinter in showHostPorts, one per column; the array holds
     * NUM_HOST_PORT_TABLE_COLUMNS entries so each of the three columns has a width.
     */
    final static int [] HOST_PORT_TABLE_COLUMN_WIDTHS = {40 , 40 , 40};

    /*
     * Data members
     */
    StorageArrayFacade m_Facade = null;
    /**
     * Snapshot of the array's hosts, groups, ports and host types; each command reassigns it from
     * ExecutorUtils after refreshing, so lookups see changes made by earlier script commands.
     */
    StorageArrayInfo m_SArrayInfo = null;
    /**
     * Shared helper that both refreshes the facade data and receives every error message this
     * executor produces.
     */
    private ExecutorUtils m_ExecutorUtils;
    /**
     * Last formatted error text; overwritten on each error path just before it is passed to
     * handleError.
     */
    private String m_ErrorString = null;       //error message
    /**
     * Only getLine is called on the parser, to put the current script line number into error
     * messages.
     */
    private ScriptParser m_Parser = null;
    /**
     * Created with autoflush, so each println reaches the underlying Writer at once.
     */
    private PrintWriter m_Out = null;               //for printing out the response

    //arguments for formatting the error messages
    private Object[] m_OneArgument = new Object[1];
    /**
     * Reusable MessageFormat argument arrays sized to each pattern's placeholder count; every
     * error path sets all slots of the array it uses before formatting, so values left from
     * earlier messages are never read.
     */
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    private Object[] m_FiveArguments = new Object[5];


    /**
     * Creates this executor object
     * @param facade
     * @param parser
     * @param out
     * @param executorUtils
     */
    HostTopologyExecutor(StorageArrayFacade facade ,
                         ScriptParser parser,
                         Writer out,
                         ExecutorUtils executorUtils) {
        m_Facade = facade;
        // Autoflush is on, so responses printed by the show commands appear without an explicit
        // flush.
        m_Out = new PrintWriter(out, true);
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        // Initial snapshot taken straight from the facade; command methods later replace it with
        // the refreshed one from ExecutorUtils.
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
    }

    /**
     * Changes the output writer.
     */
    void setWriter(Writer out) {
        // drop the old print writer and wrap the new writer
        m_Out = null;
        // The old PrintWriter is dropped without being closed, so the Writer it wrapped stays open
        // for whoever owns it.
        m_Out = new PrintWriter(out, true);
    }

    /**
     * The setHost command sets the attributes of an existing host.
     * @param attrList  list of attributes
     * @param name      Host name
     * <ul>
     * <li> setHost      (userLabel="newHostName") ;
     * <li> setHost      (cluster="hostGroupName") ;
     * <li> setHost      (default=true) ;
     * <li> setHost      (userLabel="newHostName" , cluster="hostGroupName");
     * </ul>
     */
    void setHost(String name, Vector attrList) throws ScriptException {
        Enumeration e;
        StringAttributeValuePair attrValuePair;
        BooleanAttributeValuePair bAttrValuePair; // for default host = true/false
        ClusterInfo cluster = null;
        String str;
        // These flags record which attributes appeared, so the actions run only after the whole
        // list has been checked; a bad attribute late in the list stops the command before any
        // change is sent.
        boolean moveHost = false;
        boolean makeDefault_ = false;
        // default_ holds the requested value, makeDefault_ only whether the attribute was given at
        // all.
        boolean default_ = false;
        boolean renameHost = false;
        HostInfo host = null;
        String newName = null; // new name of the host specified in userLabel
        if (Trace.isTracing(15) ) {
            Trace.println(15, "HostTopologyExecutor.setHost(), hostName=" + name);
        }

        //refresh the data from the StorageArray
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // Refresh first so the host lookup below sees hosts created or renamed by earlier commands
        // in the same script.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        //Check the host (name) is valid or not.
        host = m_SArrayInfo.getHostInfoFor(name);
        // Unknown host name: report and stop before any attribute is looked at.
        if (host == null) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        //Loop thru' the attributeList and switch thru' each attribute.
        for (e = attrList.elements() ; e.hasMoreElements() ; ) {
            // Attributes are handled in list order; if one repeats, its last value wins, because
            // each case only overwrites its local variable and flag.
            Attribute attrPair = (Attribute)e.nextElement();
            switch (attrPair.getAttributeType()) {
                case 45: // host user label
                    attrValuePair = (StringAttributeValuePair)attrPair;
                    // The new name is not checked here; any refusal from the array comes back as
                    // ManagementOperationFailedException in the catch below.
                    newName = attrValuePair.getValue();
                    renameHost = true;
                    break;

                case 46: // host group
                    attrValuePair = (StringAttributeValuePair)attrPair;
                    // A null value leaves cluster null while still marking a move, so moveHost
                    // receives a null group; a non-null name must resolve to an existing group or
                    // the command stops.
                    if ((str=attrValuePair.getValue()) == null) {
                        cluster = null;
                    } else if ((cluster=m_SArrayInfo.getClusterInfoFor(str)) == null) {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                        return;
                    }
                    moveHost = true;
                    break;

                case 99: // default host
                    bAttrValuePair = (BooleanAttributeValuePair)attrPair;
                    // The value is recorded here but only acted on inside the move branch below.
                    default_ = bAttrValuePair.getValue();
                    makeDefault_ = true;
                    break;

                default:
                    // Any other attribute code is rejected and ends the command with nothing sent
                    // to the array.
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }

        //now all the attributes are seen. Handle them
        if (Trace.isTracing(15) ) {
            Trace.println(15, "Sending setHost(host=" + host + ") command to the StorageArray.");
        }
        try {
            // Order is move first, then rename, both against the same HostInfo taken before either
            // change.
            if (moveHost == true)
            {
                // The default check runs only when a move was also requested: default=true on a
                // host for which hasUTMMapping reports true is refused before the move. With the
                // default attribute but no group attribute, no facade call is made for it.
                if ((makeDefault_ == true) && (default_ == true) &&
                        (host.hasUTMMapping(m_SArrayInfo) == true))
                {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = name;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_DEFAULT") , m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }

                // cluster may be null here, coming from a group attribute with no value.
                m_Facade.moveHost(host, cluster);
            }

            if (renameHost == true)
            {
                m_Facade.renameHost(host, newName);
            }
        } catch (ManagementOperationFailedException moe) {
            // If moveHost throws, the rename is never attempted; if renameHost throws, the move
            // has already been applied. This pattern takes the host name before the line number,
            // unlike the validation messages above.
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }
    }

    /**
     * The setHostGroup command sets the attributes of an existing host group.
     * @param attrList
     * <ul>
     * <li>setHostGroup      (userLabel="newHostName") ;
     * </ul>
     */
    void setHostGroup(String name, Vector attrList) throws ScriptException {
        Enumeration e;
        StringAttributeValuePair attrValuePair;
        ClusterInfo cluster = null;
        String newName = null;   //new name for the host group
        if (Trace.isTracing(15)){
            Trace.println(15, "HostTopologyExecutor.setHostGroup(), hostGroupName=" + name);
        }
        //refresh the data from the StorageArray
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // The group must exist in the refreshed snapshot before any attribute is read.
        cluster = m_SArrayInfo.getClusterInfoFor(name);
        if (cluster == null ) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_GROUP"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        //The only accepted attribute is the new name of the host group
        for (e = attrList.elements() ; e.hasMoreElements() ; ) {
            // Only code 45 is accepted; repeated labels overwrite newName and the last one is
            // sent.
            Attribute attrPair = (Attribute)e.nextElement();
            switch (attrPair.getAttributeType()) {
                case 45 : // host group user label
                    attrValuePair = (StringAttributeValuePair)attrPair;
                    newName = attrValuePair.getValue();
                    break;
                default :
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_GROUP"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            } //switch
        } //for
        try {
            if (Trace.isTracing(15) ){
                Trace.println(15, "Sending setHostGroup(hostGroup=" + cluster+ ") command to the StorageArray.");
            }
            // newName stays null when the attribute list is empty, and renameCluster is still
            // called with it.
            m_Facade.renameCluster(cluster, newName);
        } catch (ManagementOperationFailedException moex) {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, moex);
            return;
        }
    }


    /**
     * The setHostPort command sets the attributes of an existing host port.
     * <ul>
     * <li>setHostPort  (newUserLabel="port1"  ,  host="host1" ) ;
     * <li>setHostPort  (id="000A0001" , host="host2"  ) ;
     * </ul>
     * @param id - HostPort id
     * @param attrList - attribute vector
     */
    void setHostPort(String id, Vector attrList) throws ScriptException {
        Trace.println(15, "HostTopologyExecutor.setHostPort(attributeList)");
        Enumeration e;
        IntegerAttributeValuePair iAttrValuePair;
        HostInfo host = null;
        HostPortInfo hostPort = null;
        // Values gathered from the attributes; newName, _type and host are only used when their
        // matching flag below is set.
        String newName = null , typeLabel = null , hostName = null;
        int _type = 0;
        boolean moveHostPort = false;
        boolean setType = false;
        boolean renameHostPort = false;
        //refresh the data from the storageArray
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        //Check the hostPort (id) is valid or not.
        hostPort = m_SArrayInfo.getHostPortInfoFor(id);
        if (hostPort == null) {
            m_TwoArguments[0] = id;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT") , m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        for (e = attrList.elements() ; e.hasMoreElements() ; ) {
            Attribute attrPair = (Attribute)e.nextElement();
            switch (attrPair.getAttributeType()) {
                case 13: // host port user label
                    // Code 13 is the port label here, while code 45 below names the target host,
                    // unlike setHost where 45 is the host's own label.
                    newName = ((StringAttributeValuePair)attrPair).getValue();
                    renameHostPort = true;
                    break;
                case 44: // host port type
                    // The type may arrive as an index or as a label. An index must fall in 0 to
                    // length-1 of the host type table: with four types, 0 to 3 pass and 4 is
                    // rejected, and the message shows the top index 3.
                    if (attrPair instanceof IntegerAttributeValuePair) {
                        iAttrValuePair = (IntegerAttributeValuePair) attrPair;
                        _type = iAttrValuePair.getValue();
                        if ((_type < 0) || (_type >= m_SArrayInfo.getHostPortType().length)) {
                            m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                            m_ThreeArguments[1] = Resource.getString("HOST_TYPE_0");
                            m_ThreeArguments[2] = new Integer(m_SArrayInfo.getHostPortType().length - 1);
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOSTPORT_HOSTTYPE_INDEX"), m_ThreeArguments);
                            m_ExecutorUtils.handleError(4, m_ErrorString, null);
                            return;
                        } //if
                    } else {  // assume String type
                        // A label is mapped to its index by getHostTypeNumber, where a negative
                        // result means no type carries that label.
                        typeLabel = ((StringAttributeValuePair)attrPair).getValue();
                        _type = m_SArrayInfo.getHostTypeNumber(typeLabel);
                        if (_type < 0) {
                            m_TwoArguments[0] = typeLabel;
                            m_TwoArguments[1] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOSTPORT_HOSTTYPE") ,
                                    m_TwoArguments);
                            m_ExecutorUtils.handleError(4, m_ErrorString, null);
                            return;
                        } //if
                    } //if
                    setType = true;
                    break;
                case 45: // host
                    // moveHostPort is set before the host is resolved, but an unknown host returns
                    // at once, so the flag only takes effect with a non-null host.
                    moveHostPort = true;
                    hostName = ((StringAttributeValuePair)attrPair).getValue();
                    host = m_SArrayInfo.getHostInfoFor(hostName);
                    if (host == null) {
                        m_TwoArguments[0] = hostName;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT") , m_TwoArguments);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                    } //if
                    break;
                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_HOST_PORT_DEFAULT"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;

            } //switch
        } //for
        try {
            if (Trace.isTracing(15)) {
                Trace.println(15, "Sending setHostPort(" + hostPort + ") to StorageArray");
            }

            // Order is move, then type, then rename, each a separate facade call.
            if (moveHostPort == true)
            {
                m_Facade.moveHostPort(hostPort, host);
            }

            if (setType == true)
            {
                m_Facade.setHostPortType(hostPort, _type);
            }

            if (renameHostPort == true)
            {
                // After setHostPortType the snapshot is refreshed and the port fetched again by
                // id, so renameHostPort reads the port's current name from data taken after the
                // type change rather than from the HostPortInfo looked up at the start.
                if (setType == true)
                {
                    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
                    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
                    hostPort = m_SArrayInfo.getHostPortInfoFor(id);
                }
                // The rename passes the port's current name value alongside the new label.
                m_Facade.renameHostPort(hostPort, hostPort.getHostPortName().getValue(),
                        newName);
            }
        } catch (ManagementOperationFailedException mofe) {
            // The HostPortInfo object itself fills the first placeholder, so the message shows its
            // string form; steps that finished before the failing call stay applied.
            m_TwoArguments[0] = hostPort;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_HOST_PORT") , m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
            return;
        } //catch
    }

    /**
     * The createHost command creates a new host, optionally in an existing host group.
     * <ul>
     * <li>createHost(userLabel="host1")</li>    <li>createHost(userLabel="host2" , cluster="group1")</li>
     * </ul>
     * @param attrList
     */
    void createHost(Vector attrList) throws ScriptException {
        Enumeration e; // for the attributeList
        String userLabel = null;
        String group = null;
        ClusterInfo cluster = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // Refresh first so a group named in the attributes is resolved against current data.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        for (e = attrList.elements() ; e.hasMoreElements() ; ) {
            Attribute attrPair = (Attribute)e.nextElement();
            switch (attrPair.getAttributeType()) {
                case 45 : // host user label
                    userLabel = ((StringAttributeValuePair)attrPair).getValue();
                    break;
                case 46 : // host group
                    // A null group means the host is created with no group; a named group must
                    // exist or the command stops.
                    group = ((StringAttributeValuePair)attrPair).getValue();
                    if (group==null) {
                        cluster = null;
                    } else if ((cluster=m_SArrayInfo.getClusterInfoFor(group)) == null) {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                        return;
                    }
                    break;
                case 99 :    // default host flag is ignored here
                    break;
                default :
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATING_HOST"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            } //switch
        } //for
        // userLabel is the only required attribute; without it nothing is sent to the array.
        if (userLabel == null) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOST_HOSTNAME"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        if (Trace.isTracing(15) ) {
            Trace.println(15, "CommandExecutor.createHost(attrList: userLabel="+userLabel
                    + ", hostGroupName=" + group + ")");
        }
        try {
            Trace.println(15, "Sending createHost command to the StorageArray.");
            // cluster is null when no group, or a group with a null value, was given.
            m_Facade.createHost(userLabel, cluster);
        } catch (ManagementOperationFailedException moe) {
            m_ThreeArguments[0] = userLabel;
            // An absent group shows as the undefined-parameter text rather than null in the
            // message.
            if (group == null)
                m_ThreeArguments[1] = Resource.getString("SE_UNDEFINED_PARAMETER");
            else
                m_ThreeArguments[1] = group;
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOST"), m_ThreeArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }
    }

    /**
     * The deleteHost command deletes a host.
     * <ul>
     * <li>deleteHost ("host1")</li>
     * <li>deleteHost ("host2")</li>
     * </ul>
     * @param name
     */
    void deleteHost(String name) throws ScriptException {
        HostInfo host = null;
        if (Trace.isTracing(15)){
            Trace.println(15, "CommandExecutor.deleteHost(), hostName=" + name);
        }
        //Refresh the data from the StorageArray.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // The host must exist in the refreshed snapshot; a missing one is reported with its name
        // and the line number.
        host = m_SArrayInfo.getHostInfoFor(name);
        //Verify that the host (name) is valid.
        if (host == null) {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_DELETE_HOST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        try {
            if (Trace.isTracing(15) ){
                Trace.println(15, "Sending deleteHost(host=" + host + ") command to the StorageArray.");
            }
            // Ports or mappings on the host are not checked here; any refusal from the array comes
            // back as ManagementOperationFailedException.
            m_Facade.deleteHost(host);
        } catch (ManagementOperationFailedException moe) {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }
    }

    /**
     * The createHostGroup command creates a host group.
     * <ul>
     * <li> createHostGroup("group1") ;
     * </ul>
     * @param name
     */
    void createHostGroup(String name) throws ScriptException {
        if (Trace.isTracing(15) ){
            Trace.println(15, "CommandExecutor.createHostGroup(hostGroupName="+name+")");
        }
        //Refresh the data from the storageArray
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        try {
            if (Trace.isTracing(15)) {
                Trace.println(15, "Sending createCluster(hostGroupName=" + name + ") command to the StorageArray.");
            }
            // No lookup comes before creation: a duplicate or unacceptable name is left to
            // createCluster, and its failure is reported below.
            m_Facade.createCluster(name);
        } catch (ManagementOperationFailedException moe) {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOSTGROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }
    }

    /**
     * The deleteHostGroup command deletes a host group.
     * <ul>
     * <li> deleteHostGroup ("group1") ;
     * </ul>
     * @param name
     */
    void deleteHostGroup(String name) throws ScriptException {
        ClusterInfo cluster = null;
        if (Trace.isTracing(15)){
            Trace.println(15, "CommandExecutor.deleteHostGroup(), hostGroupName=" + name);
        }
        //Refresh the data from the storageArray
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        cluster = m_SArrayInfo.getClusterInfoFor(name);
        //Verify if the specified Host group is valid
        if (cluster == null) {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            // The SE_ERROR_DELETING_HOSTGROUP pattern serves both the unknown-group case and a
            // facade failure, so both reach the user with the same wording.
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTGROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        try {
            if (Trace.isTracing(15)) {
                Trace.println(15, "Sending deleteCluster(cluster=" + name + ") to the StorageArray.");
            }
            m_Facade.deleteCluster(cluster);
        } catch (ManagementOperationFailedException moe) {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTGROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
        }
    }
    /**
     * The showHostToplogy command displays the storage array's host topology.
     * <ul>
     * <li> showHostTopology ;
     * </ul>
     */

    void showHostTopology() throws ScriptException {
        Profile profile = new Profile(m_Facade);
        Trace.println(15, "Show hostTopology");
        //refresh the data from the StorageArray
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // The topology text is asked for only after the refresh, from a Profile built on the
        // facade.
        String str = profile.getTopologyString();
        m_Out.println(str);
    }


    /**
     * The showLunMappings command displays all the existing LUN mappings or the specific LUN mappings assigned to a user defined host or host group.
     * <ul>
     * <li> showLunMappings ;
     * <li> showLunMappings(host="host1");
     * <li> showLunMappings(host="default");
     * <li> showLunMappings(hostGroup="group1");
     * </ul>
     *
     * @param hostName
     * @param hostGroupName
     */
    void showSArrayLunMappings(String hostName, String hostGroupName) throws ScriptException {
        HostInfo host = null;
        StringBuffer sbuff = new StringBuffer();
        String info = null;
        ClusterInfo cluster = null;
        LunMappingInfo[] clusterLunMaps = null;
        LunMappingInfo[] hostLunMaps = null;
        LunMappingInfo[] allLunMaps = null;
        Profile profile = new Profile(m_Facade);

        Trace.println(15, "Show LunMappings");
        //refresh the data from the StorageArray
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        //showLunMappings()
        if (hostName == null && hostGroupName == null) {
            // No filter given: Profile receives null with the flag true, while the filtered cases
            // below pass an array with false.
            sbuff.append(profile.getLunMappingSummary(null, true));
        } else {
            // When both names are given, the host takes precedence and hostGroupName is ignored.
            if (hostName != null) {
                host = m_SArrayInfo.getHostInfoFor(hostName);
                //Verify that the specified host is valid
                if (host == null) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = hostName;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
                // A host's listing combines the mappings of its group, if it has one, with its
                // own.
                hostLunMaps = host.getMappings(m_SArrayInfo);
                cluster = host.getClusterInfo();
                if (cluster != null) {
                    clusterLunMaps = cluster.getMappings(m_SArrayInfo);
                }
                // Group mappings come first. Example: 2 group mappings and 3 host mappings give an
                // array of 5, with the host's at indices 2 to 4. If only one side is non-null it
                // is used directly; if both are null, allLunMaps stays null and is passed on as
                // null.
                if (clusterLunMaps != null && hostLunMaps != null) {
                    allLunMaps = new LunMappingInfo[clusterLunMaps.length + hostLunMaps.length];
                    for (int i = 0; i < clusterLunMaps.length; i++) {
                        allLunMaps[i] = clusterLunMaps[i];
                    }
                    for (int i = 0; i < hostLunMaps.length; i++) {
                        allLunMaps[clusterLunMaps.length + i] = hostLunMaps[i];
                    }
                } else if (clusterLunMaps != null) {
                    allLunMaps = clusterLunMaps;
                } else if (hostLunMaps != null) {
                    allLunMaps = hostLunMaps;
                }
            } else { // hostGroupName != null
                cluster  = m_SArrayInfo.getClusterInfoFor(hostGroupName);
                //Verify that the specified hostGroup is a valid one
                if (cluster ==null) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = hostGroupName;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_LUN_MAPPINGS"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
                // For a group, the list comes from ClusterInfo.getMappings alone.
                allLunMaps = cluster.getMappings(m_SArrayInfo);
            }
            sbuff.append(profile.getLunMappingSummary(allLunMaps, false));
        }
        info = sbuff.toString();
        m_Out.println(info);
    }


    /**
     * The createHostPort command creates a new host port for an existing host. The id, userLabel and host parameters are required; the type defaults to the default host type.
     * <ul>
     * <li> createHostPort(host="default" , id="010000BF00000040" , type="Win Non-Clustered"  , userLabel="port1"  );
     * <li> createHostPort(host="host2" , id="10000000C92AD32B "  , type="Win Non-Clustered"  , userLabel="port2"  );
     * <li> createHostPort(host="host2" , id="10000000C924C5C6 "  , type=0        , userLabel="port3");
     * </ul>
     * @param attrList
     */
    void createHostPort(Vector attrList) throws ScriptException {
        Attribute attrPair;   //attributeValuePair
        Trace.println(15, "CommandExecutor.createHostPort(attrList)");
        //Refresh the data from the storageArray
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // Presence flags let the required check after the loop report every missing attribute in
        // one message instead of only the first.
        boolean hasId = false;
        boolean hasUserLabel = false;
        boolean hasType = false;
        boolean hasHost = false;
        IntegerAttributeValuePair iAttrValuePair; //for type
        String userLabel = null ,  hostName = null , typeLabel = null;
        // hostTypeNum stays 0 when no type attribute is given, and that 0 is what is sent to
        // createHostPort.
        int hostTypeNum = 0;
        HostInfo host = null;
        String id = null;
        // nativeId is the binary form of id that the facade receives; the text form is kept for
        // messages.
        byte[] nativeId = null;
        for (Enumeration e = attrList.elements(); e.hasMoreElements();) {
            attrPair = (Attribute)e.nextElement();
            switch (attrPair.getAttributeType()) {
                case 47 : // host port id
                    hasId = true;
                    id = ((StringAttributeValuePair)attrPair).getValue();
                    try {
                        // Convert.toBin throws NumberFormatException for an id it cannot parse;
                        // that is reported as an invalid id and the command stops.
                        nativeId = Convert.toBin(id, 8);
                    } catch(NumberFormatException nfe) {
                        m_TwoArguments[0] = id;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_ID") , m_TwoArguments);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                    } //catch
                    break;
                case 13: // host port user label
                    hasUserLabel = true;
                    userLabel = ((StringAttributeValuePair)attrPair).getValue();
                    break;
                case 44: // host port type
                    hasType = true;
                    if (attrPair instanceof IntegerAttributeValuePair) {
                        iAttrValuePair = (IntegerAttributeValuePair) attrPair;
                        hostTypeNum = iAttrValuePair.getValue();
                        // Same bound as in setHostPort, valid indices 0 to length-1, but here the
                        // lower bound is placed in the message as the number 0.
                        if ((hostTypeNum < 0) || (hostTypeNum >= m_SArrayInfo.getHostPortType().length)) {
                            m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                            m_ThreeArguments[1] = new Integer(0);
                            m_ThreeArguments[2] = new Integer(m_SArrayInfo.getHostPortType().length - 1);
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOSTTYPE_INDEX"), m_ThreeArguments);
                            m_ExecutorUtils.handleError(4, m_ErrorString, null);
                            return;
                        } //if
                    } else {  // a String type
                        typeLabel = ((StringAttributeValuePair)attrPair).getValue();
                        hostTypeNum = m_SArrayInfo.getHostTypeNumber(typeLabel);
                        if (hostTypeNum < 0) { // error, a negative number indicates that no such label exists
                            m_TwoArguments[0] = typeLabel;
                            m_TwoArguments[1] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOSTTYPE"),
                                    m_TwoArguments);
                            m_ExecutorUtils.handleError(4, m_ErrorString, null);
                            return;
                        } //if
                    } //else
                    break;
                case 45: // host
                    hasHost = true;
                    // Code 45 names the owning host, which must already exist in the refreshed
                    // snapshot.
                    hostName = ((StringAttributeValuePair)attrPair).getValue();
                    host = m_SArrayInfo.getHostInfoFor(hostName);
                    if (host == null) {
                        m_TwoArguments[0] = hostName;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT_HOST"),
                                m_TwoArguments);
                        m_ExecutorUtils.handleError(4, m_ErrorString , null);
                        return;
                    }
                    break;
                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_HOSTPORT"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            } //switch
        } //for
        // id, userLabel and host are required and type is optional. Each slot shows the supplied
        // value or a placeholder, so with id and label given but no host and no type, the slots
        // read: id, label, default-type text, undefined text, line number.
        if ((hasId == false) || (hasUserLabel == false) || (hasHost == false)) {
            if (hasId == true) {
                m_FiveArguments[0] =id;
            } else {
                m_FiveArguments[0] = Resource.getString("SE_UNDEFINED_PARAMETER");
            }
            if (hasUserLabel == true) {
                m_FiveArguments[1] = userLabel;
            } else {
                m_FiveArguments[1] = Resource.getString("SE_UNDEFINED_PARAMETER");
            }
            if (hasType == true) {
                m_FiveArguments[2] = typeLabel;
            } else {
                m_FiveArguments[2] = Resource.getString("SE_DEFAULT_HOST_TYPE");
            }
            if (hasHost == true) {
                m_FiveArguments[3] = hostName;
            } else {
                m_FiveArguments[3] = Resource.getString("SE_UNDEFINED_PARAMETER");
            }
            m_FiveArguments[4] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_PARAMETER_CREATE_HOSTPORT"),
                    m_FiveArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        } //if
        try {
            if (Trace.isTracing(15) ) {
                Trace.println(15, "Sending createHostPort(id=" + id + ",userLabel=" + userLabel +
                        ",hostTypeNum=" + hostTypeNum + ",host=" + host + ") to StorageArray");
            }
            // host is non-null here, because a missing or unknown host returned earlier.
            m_Facade.createHostPort(nativeId, userLabel, hostTypeNum, host);
        } catch (ManagementOperationFailedException moex) {
            // All required values are known at this point, so they fill the message directly; only
            // the type slot may fall back to the default-type text.
            m_FiveArguments[0] = id;
            m_FiveArguments[1] = userLabel;
            if (hasType == true) {
                m_FiveArguments[2] = typeLabel;
            } else {
                m_FiveArguments[2] = Resource.getString("SE_DEFAULT_HOST_TYPE");
            }
            m_FiveArguments[3] = hostName;
            m_FiveArguments[4] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_HOSTPORT"), m_FiveArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, moex);
            return;
        }
    }

    /**
     * The deleteHostPort command deletes a host port.
     * <ul>
     * <li> deleteHostPort(userLabel="port1") ;
     * <li> deleteHostPort("port1") ;
     * </ul>
     * @param userLabel
     */
    void deleteHostPort(String userLabel) throws ScriptException {
        HostPortInfo hostPort = null;
        if (Trace.isTracing(15) ){
            Trace.println(15, "CommandExecutor.deleteHostPort(userLabel="+userLabel+")");
        }
        //refresh the data from the StorageArray
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        //Verify that the hostPort(userLabel) is valid.
        hostPort = m_SArrayInfo.getHostPortInfoFor(userLabel);
        if (hostPort == null) {
            m_TwoArguments[0] = userLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_DELETE_HOSTPORT"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        try {
            if (Trace.isTracing(15) ) {
                Trace.println(15, "Sending deleteHostPort(hostPort=" + userLabel + ") to the StorageArray.");
            }
            // Only a port present in the refreshed snapshot reaches this call; refusals from the
            // array land in the catch.
            m_Facade.deleteHostPort(hostPort);
        } catch (ManagementOperationFailedException moe) {
            m_TwoArguments[0] = userLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_HOSTPORT"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }
    }

    /**
     * The showHostPort command displays the available host ports (both defined and undefined) with their identifier, label and type.
     */
    void showHostPorts() throws ScriptException {
        //Display has three columns
        String[] tableHeaders = {Resource.getString("SE_HOST_PORT_TABLE_COLUMN_1"),Resource.getString("SE_HOST_PORT_TABLE_COLUMN_2") , Resource.getString("SE_HOST_PORT_TABLE_COLUMN_3")};
        // One row array is refilled for every table row: identifier, label and type, in that
        // order.
        String[] tableDataRow = new String[NUM_HOST_PORT_TABLE_COLUMNS];
        HostPortName[] portNames;
        //Instantiate Text table printer object with the table headers
        TextTablePrinter textPrinter = new TextTablePrinter(tableHeaders);
        HostPortInfo[] hostPorts = null;
        // Host type labels are read from the snapshot held when the method is entered, before the
        // refresh below.
        UserAssignedLabel hostTypeLabelArray[] = m_SArrayInfo.getHostPortType();
        String[] typeLabels = null;
        Trace.println(15, "CommandExecutor.showHostPorts()");
        //refresh the data from the StorageArray
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // print the host type labels as they are defined on the array
        typeLabels = new String[hostTypeLabelArray.length];
        boolean onlyDefault = true;
        for (int i=0; i<hostTypeLabelArray.length; i++) {
            typeLabels[i] = HostTypeLabelTranslator.getTranslatedLabel(hostTypeLabelArray[i].getValue());
            if (hostTypeLabelArray[i].getValue().length > 0) {
                // found a custom entry
                onlyDefault = false;
            }
        }
        // If every entry is unset, the list shrinks to the single default-type name. Example:
        // three empty entries leave one label, so a port with type index 0 shows the default text
        // and a port with index 2 falls outside and shows not-available.
        if (onlyDefault == true) {
            // there are no custom entries set, so just show the default
            typeLabels = new String[1];
            typeLabels[0] = Resource.getString("SE_DEFAULT_HOST_TYPE");
        }
        try {
            Trace.println(15, "Sending getUnnamedHostPortIDs() to the StorageArray.");
            // Unnamed ports come from the facade, not the snapshot; a failure here stops the
            // command before anything is printed.
            portNames = m_Facade.getUnnamedHostPortIDs();
        } catch (ManagementOperationFailedException moex) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_UNNAMED_HOST_PORTS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, moex);
            return;
        }
        //definedHostPorts
        hostPorts = m_SArrayInfo.getHostPortInfos();
        //Set the max column widths
        textPrinter.setMaxColWidths(HOST_PORT_TABLE_COLUMN_WIDTHS);
        //Add the data corresponding to defined host ports
        for (int i = 0; i < hostPorts.length ; i++) {
            tableDataRow[0] = hostPorts[i].getHostPortIdentifier();
            tableDataRow[1] = hostPorts[i].getHostPortLabel();
            // Indices outside typeLabels, whether negative or past its end, print the
            // not-available text instead of throwing.
            if ((hostPorts[i].getHostPortTypeIndex() >= 0) && (hostPorts[i].getHostPortTypeIndex() < typeLabels.length)) {
                tableDataRow[2] = typeLabels[hostPorts[i].getHostPortTypeIndex()];
            } else {
                tableDataRow[2] = Resource.getString("SE_HOST_PORT_NOT_AVAILABLE");
            }
            textPrinter.addRowData(tableDataRow);
        } //for
        //Add unnamedhostports Data to the table.
        //hostPortType is irrelevant here hence always "Undefined"
        for (int i = 0; i < portNames.length; i++) {
            // Unnamed ports have only a raw identifier, shown as colon-separated hex; their label
            // and type are both the undefined text.
            tableDataRow[0] = Convert.toHexWithColonSeparator(portNames[i].getValue());
            tableDataRow[1] = Resource.getString("SE_HOST_PORT_UNDEFINED");
            tableDataRow[2] = Resource.getString("SE_HOST_PORT_UNDEFINED");
            textPrinter.addRowData(tableDataRow);
        } //for
        // Printing waits until both defined and unnamed rows are added, so the table is written in
        // one piece only after the facade call has succeeded.
        m_Out.println(textPrinter.getColHeader());
        m_Out.println(textPrinter.getTableData());
    }



}
