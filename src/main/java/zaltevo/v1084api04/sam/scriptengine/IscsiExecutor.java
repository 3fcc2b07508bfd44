package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.RemoteTargetInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TargetInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.symbol.AuthMethodTypeData;
import zaltevo.v1084api04.symbol.AuthenticationBundle;
import zaltevo.v1084api04.symbol.AuthenticationMethod;
import zaltevo.v1084api04.symbol.EncryptedPassword;
import zaltevo.v1084api04.symbol.IscsiConnection;
import zaltevo.v1084api04.symbol.IscsiSession;
import zaltevo.v1084api04.symbol.SCSIInitiatorPortId;
import zaltevo.v1084api04.symbol.SCSITargetPortId;
import zaltevo.v1084api04.symbol.TargetPortal;
import zaltevo.v1084api04.symbol.TargetSessionIdentifyingHandle;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Executes the iSCSI related script commands.
 */
public class IscsiExecutor {

    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_StorageArrayInfo = null;
    private ExecutorUtils m_ExecutorUtils = null;
    private PrintWriter m_Out = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private static final int TUPLE_FORMAT = 2;

    /***************************************************************************
     * Constructor
     *
     * @param facade
     *            pre-established connection (StorageArrayFacade) to SYMbol Host
     *            Agent.
     * @param parser
     *            ScripeEngine parser
     * @param out
     *            stream to output text messages
     * @param utilities
     *            an ExecutorUtilities object
     */
    IscsiExecutor(StorageArrayFacade facade, ScriptParser parser, Writer out, ExecutorUtils utilities) {
        m_Facade = facade;
        m_Out = new PrintWriter(out, true);
        m_Parser = parser;
        m_ExecutorUtils = utilities;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    }

    /***************************************************************************
     * Create Host ISCSI Initiator
     *
     * @param attributes
     *            vector of attributes
     * @throws ScriptException
     */
    void createIscsiInitiator(Vector<Attribute> attributes) throws ScriptException {
        Enumeration<Attribute> enumeration = attributes.elements();
        IscsiAuthenticationAttribute attr = null;

        String alias = null;
        String nodeNameStr = null;
        String hostIdStr = null;
        HostInfo info = null;
        ArrayList<IscsiAuthenticationAttribute> authList = new ArrayList<IscsiAuthenticationAttribute>();

        // facade requires encrypted passwords
        EncryptedPassword[] encpsd = new EncryptedPassword[1];

        AuthenticationBundle authBundle = null;

        // Parse the (user input) attributes
        Trace.println(15, "Create iscsi initiator command.");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        while (enumeration.hasMoreElements()) {
            Attribute attribute = enumeration.nextElement();
            switch (attribute.getAttributeType()) {
            case 13: // label
                alias = ((StringAttributeValuePair) attribute).getValue();
                break;
            case 134: // node name
                nodeNameStr = ((StringAttributeValuePair) attribute).getValue();
                break;
            case 45: // host name
                hostIdStr = ((StringAttributeValuePair) attribute).getValue();
                break;
            case 145: // iSCSI authentication
                authList.add((IscsiAuthenticationAttribute) attribute);
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_INITIATIOR"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }

        // Find the host specified in attribute
        info = m_StorageArrayInfo.getHostInfoFor(hostIdStr);
        if (info == null) {
            m_TwoArguments[0] = hostIdStr;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_HOST_CREATE_INITIATOR"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        authBundle = new AuthenticationBundle();
        // First is always none specified
        AuthMethodTypeData[] atmdtypes = new AuthMethodTypeData[authList.size() + 1];
        AuthenticationMethod am = new AuthenticationMethod(2);
        atmdtypes[0] = new AuthMethodTypeData();
        atmdtypes[0].setAuthMethod(am);

        // Assign input data to Atmdtypes array for the facade (the source of
        // this is user input)
        for (int idx = 0; idx < authList.size(); idx++) {
            atmdtypes[idx + 1] = new AuthMethodTypeData();
            attr = authList.get(idx);
            am = new AuthenticationMethod(attr.getAuthenticationMethod());

            if (am.getValue() == 4) {
                try {
                    // Encrypt the CHAP secret
                    encpsd[0] = m_Facade.encryptCHAPSecret(new String(attr.getPassword()));
                } catch (ManagementOperationFailedException e) {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ENCRYPTING_PASSWORD"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }
                atmdtypes[idx + 1].setChapSecret(encpsd);
            }
            atmdtypes[idx + 1].setAuthMethod(am);
        }

        authBundle.setAuthMethodData(atmdtypes);

        try {
            // Create initiator
            m_Facade.createInitiator(info, authBundle, alias, nodeNameStr);
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATE_INITIATOR"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

    }

    /***************************************************************************
     * Set Host ISCSI Initiator
     *
     * @param initiator
     *            string description for existing initiator
     * @param attributes
     *            vector of attributes to set for the initiator
     * @param matchNodeName
     *            if true, match initiator by nodename else alias works
     * @throws ScriptException
     */
    void setIscsiInitiatorProperties(String initiator, Vector<Attribute> attributes, boolean matchNodeName)
            throws ScriptException {

        Enumeration<Attribute> enumeration = attributes.elements();
        IscsiAuthenticationAttribute attr = null;

        String alias = null;
        String nodeNameStr = null;
        String hostIdStr = null;
        HostInfo host = null;
        ArrayList<IscsiAuthenticationAttribute> authList = new ArrayList<IscsiAuthenticationAttribute>();

        // facade requires encrypted passwords
        EncryptedPassword[] encpsd = new EncryptedPassword[1];

        InitiatorInfo ii = null;
        AuthenticationBundle authBundle = null;
        boolean chapSeen = false;

        // Parse the (user input) attributes
        Trace.println(15, "Set iscsi initiator command.");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Find the initiator specified in attribute
        ii = findInitiator(initiator, matchNodeName);

        if (ii == null) {
            Trace.printf(15, "Set iscsi initiator command failed, couldn't find initiator x.", initiator);
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = initiator;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INITIATOR_INVALID_ORIGINAL_INITIATOR"),
                    m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        while (enumeration.hasMoreElements()) {
            Attribute attribute = enumeration.nextElement();
            switch (attribute.getAttributeType()) {
            case 13: // label
                alias = ((StringAttributeValuePair) attribute).getValue();
                break;
            case 134: // node name
                nodeNameStr = ((StringAttributeValuePair) attribute).getValue();
                break;
            case 45: // host name
                hostIdStr = ((StringAttributeValuePair) attribute).getValue();
                break;
            case 145: // iSCSI authentication
                authList.add((IscsiAuthenticationAttribute) attribute);
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_INITIATIOR"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }

        // if no host specified then use old value of host, if it was specified
        // find the host.

        if (hostIdStr == null) {
            host = ii.getHostInfo();
        } else {
            host = m_StorageArrayInfo.getHostInfoFor(hostIdStr);
            if (host == null) {
                m_TwoArguments[0] = hostIdStr;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_HOST_CREATE_INITIATOR"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
        }

        // if no alias or node name specified then use old value of alias or
        // nodename, if it was specified
        if (alias == null) {
            alias = UnicodeTranslator.getString(ii.getLabel().getValue());
        }

        if (nodeNameStr == null) {
            nodeNameStr = ii.getNodeNameAsString();
        }

        // if no authentication specified then use old value of authentication
        // method, if it was spedcified
        // otherwise create the authBundle so that facade can use it.

        if (authList.size() == 0) {
            // assign the authentication bundle defined in ii object to the
            // authbundle.
            authBundle = new AuthenticationBundle(ii.getConfiguredAuthMethods());
        } else {
            authBundle = new AuthenticationBundle();
            // First is always none specified
            AuthMethodTypeData[] atmdtypes = new AuthMethodTypeData[authList.size() + 1];
            AuthenticationMethod am = new AuthenticationMethod(2);
            atmdtypes[0] = new AuthMethodTypeData();
            atmdtypes[0].setAuthMethod(am);

            // Assign input data to Atmdtypes array for the facade (the source
            // of this is user input)
            for (int idx = 0; idx < authList.size(); idx++) {
                atmdtypes[idx + 1] = new AuthMethodTypeData();
                attr = authList.get(idx);
                am = new AuthenticationMethod(attr.getAuthenticationMethod());

                if (am.getValue() == 4) {
                    // Allow only one chap password in script file
                    if (chapSeen) {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource
                                .getString("SE_ERROR_SET_INITIATOR_MULTIPLE_CHAP_PARAMETERS"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                        return;
                    }
                    chapSeen = true;
                    try {
                        // Encrypt the CHAP secret
                        encpsd[0] = m_Facade.encryptCHAPSecret(new String(attr.getPassword()));
                    } catch (ManagementOperationFailedException e) {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ENCRYPTING_PASSWORD"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, e);
                        return;
                    }
                    atmdtypes[idx + 1].setChapSecret(encpsd);
                }
                atmdtypes[idx + 1].setAuthMethod(am);
            }
            authBundle.setAuthMethodData(atmdtypes);
        }

        try {
            // Update initiator
            m_Facade.setInitiatorProperties(ii, host, authBundle.getAuthMethodData(), alias, nodeNameStr);
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INITIATOR_PROPERTIES"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /***************************************************************************
     * Delete iSCSI Initiator
     *
     * @param initiator
     *            label of initiator to delete
     * @param matchNodeName
     *            match on node name
     * @throws ScriptException
     */
    void deleteIscsiInitiator(String initiator, boolean matchNodeName) throws ScriptException {
        InitiatorInfo ii = null;

        Trace.println(15, "Delete iscsi initiator command.");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Find the initiator to delete
        ii = findInitiator(initiator, matchNodeName);

        if (ii == null) {
            Trace.printf(15, "delete initiator command failed, couldn't find initiator x.", initiator);
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = initiator;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETE_INITIATOR_INVALID_INITIATOR"),
                    m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        try {
            // Delete the initiator that was selected.
            m_Facade.deleteInitiator(ii);
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETE_INITIATOR"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

    }

    /***************************************************************************
     * show sessions
     *
     * @param labelOrName
     *            label or node name of initiator
     * @param matchNodeName
     *            if true, match initiator by nodename else alias works
     * @param targetLabelOrName
     *            alias or node name of target
     * @param matchTargetNodeName
     *            if true, match target by nodename else alias works
     * @param showTargetSessions
     *            1 to show the sessions of the given target, 2 to show the
     *            sessions of the given initiator
     * @throws ScriptException
     */
    void showIscsiSessions(String labelOrName, boolean matchNodeName, String targetLabelOrName,
            boolean matchTargetNodeName, int showTargetSessions) throws ScriptException {

        InitiatorInfo ii = null;
        TargetInfo ti = null;

        IscsiSession[] sessions = null;

        Trace.println(15, "show iscsi sessions command.");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        if (showTargetSessions == 1) {
            ti = findTarget(targetLabelOrName, matchTargetNodeName);
            if (ti == null) {
                Trace.printf(15, "Show iscsi session command failed, couldn't find target x.",
                        targetLabelOrName);
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = targetLabelOrName;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_SESSIONS_INVALID_TARGET"),
                        m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
        } else if (showTargetSessions == 2) {
            // Find the initiator using the sessions
            ii = findInitiator(labelOrName, matchNodeName);

            if (ii == null) {
                Trace.printf(15, "Show iscsi session command failed, couldn't find initiator x.",
                        labelOrName);
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = labelOrName;
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_SHOW_SESSIONS_INVALID_INITIATOR"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
        }

        try {
            sessions = m_Facade.getIscsiSessions(ii, ti, showTargetSessions);
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_ISCSI_SESSIONS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

        printSessions(sessions);
    }

    /***************************************************************************
     * Stop specified ISCSI Session
     *
     * @param tsih
     *            Target Session Identification Handle
     * @throws ScriptException
     */
    void stopSession(int tsih) throws ScriptException {
        TargetSessionIdentifyingHandle handle = new TargetSessionIdentifyingHandle();

        Trace.println(15, "Stop iscsi session command.");

        // Create the Target Session Identification Handle
        handle.setValue(tsih);

        try {
            // Stop the specified session
            m_Facade.stopIscsiSession(handle);
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_ISCSI_SESSIONS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

    }

    /***************************************************************************
     * Set Target ISCSI properties
     *
     * @param target
     *            internal name of target to set
     * @param attributes
     *            attributes to change target
     * @param matchNodeName
     *            if true, match target by nodename else alias works
     * @throws ScriptException
     */
    void setIscsiTargetProperties(String target, Vector<Attribute> attributes, boolean matchNodeName) throws ScriptException {
        Enumeration<Attribute> enumeration = attributes.elements();

        AuthenticationBundle authBundle = null;
        IscsiAuthenticationAttribute attr = null;

        TargetInfo tinfo = null;

        ArrayList<IscsiAuthenticationAttribute> authList = new ArrayList<IscsiAuthenticationAttribute>();

        EncryptedPassword[] encpsd = new EncryptedPassword[1];

        String alias = null;

        // Parse the (user input) attributes
        Trace.println(15, "Create set iscsi target command.");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        tinfo = findTarget(target, matchNodeName);

        if (tinfo == null) {
            Trace.printf(15, "set target command failed, couldn't find target x.", target);
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = target;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_TARGET_INVALID_TARGET"),
                    m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        boolean chapSeen = false;
        boolean noneSeen = false;

        while (enumeration.hasMoreElements()) {
            Attribute attribute = enumeration.nextElement();
            switch (attribute.getAttributeType()) {
            case 13: // label
                alias = ((StringAttributeValuePair) attribute).getValue();
                break;
            case 145: // iSCSI authentication
                authList.add((IscsiAuthenticationAttribute) attribute);
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_TARGET"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }

        if (alias == null) {
            alias = tinfo.getAliasAsString();
        }

        // if no authentication specified then use old value of authentication
        // method, if it was spedcified
        // otherwise create the authBundle so that facade can use it.

        if (authList.size() == 0) {
            // assign the authentication bundle defined in tinfo object to the
            // authbundle.
            authBundle = tinfo.getConfiguredAuthMethods();
        } else {
            authBundle = new AuthenticationBundle();
            AuthMethodTypeData[] atmdtypes = new AuthMethodTypeData[authList.size()];
            for (int idx = 0; idx < atmdtypes.length; idx++) {
                attr = authList.get(idx);
                atmdtypes[idx] = new AuthMethodTypeData();
                AuthenticationMethod am = new AuthenticationMethod(attr.getAuthenticationMethod());
                atmdtypes[idx].setAuthMethod(am);

                if (am.getValue() == 4) {
                    // Allow only one chap password in script file
                    if (chapSeen) {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource
                                .getString("SE_ERROR_SET_TARGET_MULTIPLE_CHAP_PARAMETERS"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                        return;
                    }

                    chapSeen = true;
                    try {
                        // Encrypt the CHAP secret
                        encpsd[0] = m_Facade.encryptCHAPSecret(new String(attr.getPassword()));
                    } catch (ManagementOperationFailedException e) {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ENCRYPTING_PASSWORD"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, e);
                        return;
                    }
                    atmdtypes[idx].setChapSecret(encpsd);
                } else if (am.getValue() == 2) {
                    // Allow only one none authentication in script file
                    if (noneSeen) {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource
                                .getString("SE_ERROR_SET_TARGET_MULTIPLE_NONE_PARAMETERS"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                        return;
                    }
                    noneSeen = true;
                }

            }
            authBundle.setAuthMethodData(atmdtypes);
        }

        try {
            // Update target
            m_Facade.setTargetProperties(tinfo, alias, authBundle.getAuthMethodData());
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SET_ISCSI_TARGET_PROPERTIES"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

    }

    /**
     * Activate an iSCSI initiator.
     * 
     * @param labelOrName
     *            The label or node name of the initiator to be activated
     * @param matchNodeName
     *            Boolean determining if matching should be done by node name or
     *            label
     * @throws ScriptException
     */
    void activateIscsiInitiator(String labelOrName, boolean matchNodeName) throws ScriptException {
        InitiatorInfo initiatorInfo = null;

        // Verify that the script command is supported
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HCA_IMMEDIATE_HOST_TOPOLOGY)) {
            m_ErrorString = Resource.getString("IMMEDIATE_TOPOLOGY_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // Refresh the intenal InitiatorInfo structures
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Retrieve the initiator object given the label or name
        initiatorInfo = findInitiator(labelOrName, matchNodeName);

        if (initiatorInfo == null) {
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_ACTIVATE_INITIATOR_INVALID_INITIATOR"),
                    new Integer(m_Parser.getLine()), labelOrName);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        try {
            // Activate the iSCSI initiator
            Trace.println(15, Level.FINE, "Sending activateIscsiInitiator (initiator="
                    + labelOrName + ") to the StorageArray.");
            m_Facade.activatePort(initiatorInfo);
        } catch (ManagementOperationFailedException e) {
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_ACTIVATE_INITIATOR"), new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * This function will re-fetch the remote target's ISCSI portal address list
     * contained within its ioInterface objects. This is used for remote targets
     * that have an IQN and a list of pre-bound IP addresses, to re-sync the
     * iSCSI IP addresses list with the remote target's.
     * 
     * The functions first finds the remote target object using the deviceType
     * and arrayId to create a device coupler object. This coupler is then used
     * to create a RemoteTargetService object. This service is then queried for
     * the remote target's IQN that will be used to match up the remote target
     * with an ioInterface object. Finally the service is enumerate over for the
     * desired IP address of the remote target.
     * 
     * @param deviceType
     *            The device type of the remote target (132 or 82).
     * @param arrayId
     *            The world wide ID of the remote target to queried.
     * @throws ScriptException
     */
    void resetRemoteTargetISCSIIPAddresses(int deviceType, String arrayId) throws ScriptException {

        // RemoteTarget service object to be queried for IP addresses
        RemoteTargetService rts = null;

        // Current list of remote targets that are known
        RemoteTargetInfo[] remoteTargetInfos = null;
        // RemoteTargetInfo object that matches by the remote target's IQN
        RemoteTargetInfo remoteTargetInfo = null;

        // DeviceCoupler object for the remote target
        DeviceCoupler remoteDeviceCoupler = null;

        // The list of service is first used to create the RemoteTarget
        // service that will be used to query the true remote target list
        ServiceBroker broker = null;

        // Set to the IQN of the remote target
        byte[] iscsiiqn = null;

        assert (deviceType == 132 || deviceType == 82);

        // Refresh the intenal InitiatorInfo structures
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Initialize the objects needed by calling into the SYMbol service.
        broker = m_Facade.getServiceBroker();
        remoteDeviceCoupler = m_ExecutorUtils.findDeviceCouplerForRemoteArray(deviceType, arrayId);
        if (remoteDeviceCoupler == null) {
            return;
        }
        rts = (RemoteTargetService) broker.getServiceForDevice("RemoteTargetService", remoteDeviceCoupler);
        if (rts == null) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOTE_TARGET_NO_SERVICE"), Integer
                    .valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // Query the remote target's IQN
        iscsiiqn = rts.getISCSIIQN();
        if (iscsiiqn == null) {
            m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_ERROR_RESET_REMOTE_TARGET_ISCSI_IPS_NO_ISCSI"), Integer
                    .valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // Find the iSCSI remote target whose node name matches the IQN
        remoteTargetInfos = m_StorageArrayInfo.getRemoteTargetInfos();
        for (int i = 0; i < remoteTargetInfos.length; ++i) {
            if (remoteTargetInfos[i].getIoInterfaceType() == 5
                    && Arrays.equals(remoteTargetInfos[i].getNodeName().getIscsiNodeName().getValue(), iscsiiqn)) {
                remoteTargetInfo = remoteTargetInfos[i];
                break;
            }
        }
        if (remoteTargetInfo == null) {
            m_ErrorString = MessageFormat
                    .format(
                            Resource
                                    .getString("SE_ERROR_RESET_REMOTE_TARGET_ISCSI_IPS_NO_REMOTE_TARGET"),
                            Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // Create the list of TargetPortal objects
        List<TargetPortal> tpList = SamUtilities.createTargetPortalList(rts);

        // Set the remote target's portals to the list from the service
        try {
            m_Facade.setRemoteTargetProperties(remoteTargetInfo, (TargetPortal[]) tpList
                    .toArray(new TargetPortal[tpList.size()]));
        } catch (ManagementOperationFailedException e) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESET_REMOTE_TARGET_ISCSI_IPS"),
                    Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }

    }

    /***************************************************************************
     * utility for printing
     *
     * @param sessions
     *            list of sessions to print.
     */
    private void printSessions(IscsiSession[] sessions) {
        InitiatorInfo initi = null;

        // Get the initiators
        InitiatorInfo[] initiators = m_StorageArrayInfo.getInitiatorInfos();

        for (int i = 0; i < sessions.length; i++) {
            initi = null;
            SCSIInitiatorPortId initiatorId = sessions[i].getEndpoints().getRemoteEndpoint().getInitiatorId();
            SCSITargetPortId targetId = sessions[i].getEndpoints().getLocalEndpoint().getTargetId();
            m_OneArgument[0] = getSessionIdentifierTuple(sessions[i]);
            m_Out.println(MessageFormat.format(Resource.getString("SE_SESSION_IDENTIFIER"), m_OneArgument));
            m_OneArgument[0] = String.valueOf(sessions[i].getTsih().getValue());
            m_Out.println(MessageFormat.format(Resource.getString("SE_SESSION_TARGET_IDENTIFIER"), m_OneArgument));

            // Find the initiator whose nodename matches the initiator id
            // nodename.
            // Then print the object's label
            for (int j = 0; j < initiators.length; j++) {
                if (Arrays.equals(initiators[j].getNodeName().getIscsiNodeName().getValue(), initiatorId
                        .getIscsiPortName().getInitiatorNodeName().getValue())) {
                    initi = initiators[j];
                    break;
                }
            }
            m_OneArgument[0] = Utilities.getStringFromUTF8EncodedBytes(initiatorId.getIscsiPortName()
                    .getInitiatorNodeName().getValue());
            m_Out.println(MessageFormat.format(Resource.getString("SE_SESSION_INITIATOR_NAME"), m_OneArgument));
            if (initi == null) {
                m_OneArgument[0] = Resource.getString("SE_SESSION_INITIATOR_NAME_NOT_DEFINED");
            } else {
                m_OneArgument[0] = initi.getLabelAsString();
            }
            m_Out.println(MessageFormat.format(Resource.getString("SE_SESSION_INITIATOR_ALIAS"), m_OneArgument));
            m_OneArgument[0] = String.valueOf(targetId.getIscsiPortName().getTargetPortalGroupTag());
            m_Out.println(MessageFormat.format(
                    Resource.getString("SE_SESSION_TARGET_PORTAL_GROUP_TAG"), m_OneArgument));
            m_OneArgument[0] = getInitiatorSessionID(sessions[i]);
            m_Out.println(MessageFormat.format(Resource.getString("SE_SESSION_INITIATOR_ISID"), m_OneArgument));
            m_Out.println(Resource.getString("SE_SESSION_ASSOCIATED_CONNECTIONS"));

            IscsiConnection[] connections = sessions[i].getConnections();
            for (int j = 0; j < connections.length; j++) {
                m_OneArgument[0] = String
                        .valueOf(connections[j].getConnectionId().getValue());
                m_Out.println(MessageFormat.format(Resource.getString("SE_SESSION_CONNECTION"), m_OneArgument));
            }
            m_Out.println(Resource.getChar("SE_NEW_LINE"));

        }
    }

    /***************************************************************************
     * Find the named initiator is alias or if match node name, then match
     * nodename
     *
     * @param labelOrNameStr
     *            internal name or alias
     * @param matchNodeName
     *            if true, match initiator by nodename else alias works
     * @return initiator object
     */
    private InitiatorInfo findInitiator(String labelOrNameStr, boolean matchNodeName) {
        InitiatorInfo info = null;
        InitiatorInfo initiators[] = m_StorageArrayInfo.getInitiatorInfos();

        for (int i = 0; i < initiators.length; i++) {
            if (((matchNodeName) && (initiators[i].getNodeNameAsString().equals(labelOrNameStr)))
                    || (initiators[i].getLabelAsString().equals(labelOrNameStr))) {
                info = initiators[i];
                break;
            }
        }

        return info;
    }

    /***************************************************************************
     * find the target via label or node name
     *
     * @param labelOrNameStr
     *            internal name or alias
     * @param matchNodeName
     *            if true, match target by nodename else alias works
     * @return the target object
     */
    private TargetInfo findTarget(String labelOrNameStr, boolean matchNodeName) {
        TargetInfo info = null;
        TargetInfo targets[] = m_StorageArrayInfo.getTargetInfos();

        for (int i = 0; i < targets.length; i++) {
            if (((matchNodeName) && (targets[i].getNodeNameAsString().equals(labelOrNameStr)))
                    || (targets[i].getAliasAsString().equals(labelOrNameStr))) {
                info = targets[i];
                break;
            }
        }

        return info;
    }

    /**
     * Retrieve the session identifier tuple.
     * 
     * @param session
     *            The session from which to retrieve the identifier
     * @return The session identifier tuple String.
     */
    public static String getSessionIdentifierTuple(IscsiSession session) {

        // Construct the identifier
        String identifier = Resource.getString("SE_UNKNOWN");

        // Only known when the remote end is the initiator and the local end the target
        if (session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue() != 1
                || session.getEndpoints().getLocalEndpoint().getEndpointRole().getValue() != 2) {
            return identifier;
        }

        Object[] arguments = new Object[TUPLE_FORMAT];
        arguments[0] = SamUtilities.byteToString(session.getEndpoints().getRemoteEndpoint().getInitiatorId()
                .getIscsiPortName().getInitiatorSessionId().getValue(), true);
        arguments[1] = String.valueOf(session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName()
                .getTargetPortalGroupTag());
        identifier = MessageFormat.format(Resource.getString("SE_SESSION_IDENTIFIER_TUPLE_FORMAT"), arguments);

        return identifier;
    }

    /**
     * Retrieve the initiator session ID.
     * 
     * @param session
     *            The session from which to retrieve the identifier
     * @return The initiator session ID String.
     */
    private String getInitiatorSessionID(IscsiSession session) {

        // Construct the identifier
        String identifier = Resource.getString("SE_UNKNOWN");

        // Only known when the remote end is the initiator
        if (session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue() != 1) {
            return identifier;
        }

        identifier = SamUtilities.byteToString(session.getEndpoints().getRemoteEndpoint().getInitiatorId()
                .getIscsiPortName().getInitiatorSessionId().getValue(), true);

        return identifier;
    }
}
