/*
 * Runs the iSCSI script commands against a storage array through StorageArrayFacade: creating,
 * changing, deleting and activating initiators, changing target properties, listing and stopping
 * sessions, and resetting a remote target's portal addresses. Most commands first call
 * ExecutorUtils.refreshFacadeAndInfos and then reread the StorageArrayInfo snapshot, so
 * findInitiator and findTarget search current array data rather than data from an earlier command.
 * Parsed attributes are sorted by numeric type, missing values are taken from the existing object,
 * and the facade request comes last. A failure is formatted from a Resource message key, mostly
 * with the parser's current script line, and passed to ExecutorUtils.handleError, after which the
 * method makes no further array calls. Session listings go to the PrintWriter given at
 * construction or by setWriter.
 */
package zaltevo.v1140api12.sam.scriptengine;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1140api12.sam.advanced.iscsisessions.IscsiSessionDetails;
import zaltevo.v1140api12.sam.advanced.iscsisessions.IscsiSessionsDataModel;
import zaltevo.v1140api12.sam.jal.HostInfo;
import zaltevo.v1140api12.sam.jal.InitiatorInfo;
import zaltevo.v1140api12.sam.jal.IscsiSessionInfo;
import zaltevo.v1140api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1140api12.sam.jal.RemoteTargetInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.StorageArrayInfo;
import zaltevo.v1140api12.sam.jal.TargetInfo;
import zaltevo.v1140api12.sam.util.SamUtilities;
import zaltevo.v1140api12.shared.GlobalFeatureState;
import zaltevo.v1140api12.shared.TextDocumentWrapper;
import zaltevo.v1140api12.symbol.AuthMethodTypeData;
import zaltevo.v1140api12.symbol.AuthenticationBundle;
import zaltevo.v1140api12.symbol.AuthenticationMethod;
import zaltevo.v1140api12.symbol.EncryptedPassword;
import zaltevo.v1140api12.symbol.IscsiSession;
import zaltevo.v1140api12.symbol.TargetPortal;
import zaltevo.v1140api12.symbol.TargetSessionIdentifyingHandle;
import zaltevo.v1140api12.symbol.UnicodeTranslator;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

public class IscsiExecutor
{

    /**
     * Length of the argument array for the session identifier tuple message: index 0 holds the
     * initiator session ID text and index 1 the target portal group tag.
     */
    private static final int TUPLE_FORMAT = 2;

    // private fields
    private StorageArrayFacade m_Facade = null;
    /**
     * Snapshot of the array's hosts, initiators, targets and remote targets; each command that
     * refreshes replaces it with ExecutorUtils.getSArrayInfo() before searching it.
     */
    private StorageArrayInfo m_StorageArrayInfo = null;

    /**
     * Supplies the refresh, the refreshed StorageArrayInfo, remote array lookup and the central
     * handleError reporting used by every command.
     */
    private ExecutorUtils m_ExecutorUtils = null;
    /**
     * Destination for session listings; it is built with auto-flush, so each println in
     * printSessions is flushed at once.
     */
    private PrintWriter m_Out = null;
    /**
     * Holds the most recently formatted error message; it is overwritten on each error path just
     * before handleError is called.
     */
    private String m_ErrorString = null;
    /**
     * Used here only for getLine(), which puts the script line being run into error messages.
     */
    private ScriptParser m_Parser = null;
    // variables used to pass arguments to the MessageFormat.format if necessary
    private Object[] m_OneArgument = new Object[1];
    /**
     * Scratch argument arrays reused by every error path; their contents only matter for the
     * MessageFormat.format call that directly follows the assignment.
     */
    private Object[] m_TwoArguments = new Object[2];

    /**
     * Stores the collaborators and takes an initial StorageArrayInfo from the facade; commands
     * replace that snapshot after refreshing, so it only matters until the first command runs.
     */
    IscsiExecutor(StorageArrayFacade facade, ScriptParser parser, Writer out, ExecutorUtils executorUtils)
    {
        m_Facade = facade;
        m_Out = new PrintWriter(out, true);
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    }

    /**
     * Redirects later output to a new Writer; the old PrintWriter is dropped without being closed,
     * so the Writer it wrapped stays open for whoever owns it.
     */
    void setWriter(Writer out)
    {
        m_Out = null;
        m_Out = new PrintWriter(out, true);
    }

    /**
     * Creates an initiator under an existing host from the parsed attributes: type 13 gives the
     * label, 45 the host name, 134 the iqn, and each 145 adds an authentication entry; any other
     * type, an unknown host or a failed CHAP encryption ends the command before createInitiator is
     * called.
     */
    void createIscsiInitiator(Vector<Attribute> attributes) throws ScriptException
    {
        Enumeration enumeration = attributes.elements();
        IscsiAuthenticationAttribute auth = null;
        String label = null, iqn = null, host = null;
        ArrayList<IscsiAuthenticationAttribute> authentications = new ArrayList<IscsiAuthenticationAttribute>();
        // One-element holder filled by encryptCHAPSecret; this same array is what setChapSecret
        // receives.
        EncryptedPassword[] enPass = new EncryptedPassword[1];

        Trace.println(15, "Create iscsi initiator command.");

        // refresh the facade and the new info objects
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // iterate through the attributes and determine their type and values
        while (enumeration.hasMoreElements())
        {
            Attribute attr = (Attribute)enumeration.nextElement();
            // A repeated label, host or iqn attribute overwrites the earlier value, so the last
            // one wins; authentication attributes are all kept, in script order.
            switch (attr.getAttributeType())
            {
                case 13:
                    StringAttributeValuePair stringValue = (StringAttributeValuePair)attr;
                    label = stringValue.getValue();
                    break;

                case 45:
                    stringValue = (StringAttributeValuePair)attr;
                    host = stringValue.getValue();
                    break;

                case 134:
                    stringValue = (StringAttributeValuePair)attr;
                    iqn = stringValue.getValue();
                    break;

                case 145:
                    auth = (IscsiAuthenticationAttribute)attr;
                    authentications.add(auth);
                    break;

                // Any unexpected attribute type stops the command at once, before the host lookup
                // or any request to the array.
                default:
                    // invalid parameter -- error out appropriately
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_INITIATIOR"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }

        // did we find the host specified by the user?
        HostInfo hostInfo = m_StorageArrayInfo.getHostInfoFor(host);
        if (hostInfo == null)
        {
            // handle the error
            m_TwoArguments[0] = host;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_HOST_CREATE_INITIATOR"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        AuthenticationBundle bundle = new AuthenticationBundle();
        // One slot more than the authentication attributes: slot 0 always holds method value 2 and
        // slot i+1 the i-th attribute, so two attributes give a length of 3 with script entries at
        // indexes 1 and 2.
        AuthMethodTypeData[] authData = new AuthMethodTypeData[authentications.size() + 1];

        AuthenticationMethod method = new AuthenticationMethod(2);
        authData[0] = new AuthMethodTypeData();
        authData[0].setAuthMethod(method);
        for (int i = 0; i < authentications.size(); i++)
        {
            authData[i + 1] = new AuthMethodTypeData();
            auth = (IscsiAuthenticationAttribute)authentications.get(i);
            method = new AuthenticationMethod(auth.getAuthenticationMethod());
            // Only method value 4 gets a secret: the password characters become a String and the
            // array encrypts them before the result is attached to this entry.
            if (method.getValue() == 4)
            {
                try
                {
                    enPass[0] = m_Facade.encryptCHAPSecret(new String(auth.getPassword()));
                }
                catch (ManagementOperationFailedException e)
                {
                    // the CHAP secret couldn't be encrypted
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ENCRYPTING_PASSWORD"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    // A failed encryption abandons the whole command, so no initiator is created
                    // with some of its authentication entries missing.
                    return;
                }
                authData[i + 1].setChapSecret(enPass);
            }
            authData[i + 1].setAuthMethod(method);
        }
        bundle.setAuthMethodData(authData);
        // send request to jal
        try
        {
            // Label and iqn are passed as given and may be null when the script left them out.
            m_Facade.createInitiator(hostInfo, bundle, label, iqn);
        }
        catch (ManagementOperationFailedException e)
        {
            // error
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATE_INITIATOR"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

    }

    /**
     * Changes an existing initiator found by label or iqn; each property the script leaves out
     * keeps the initiator's current value, so only the attributes given change anything.
     */
    void setIscsiInitiatorProperties(String name, Vector<Attribute> attributes, boolean viaIqn) throws ScriptException
    {

        Enumeration enumeration = attributes.elements();
        InitiatorInfo source = null;
        IscsiAuthenticationAttribute auth = null;
        String label = null, iqn = null, host = null;
        AuthenticationBundle bundle = null;
        ArrayList<IscsiAuthenticationAttribute> authentications = new ArrayList<IscsiAuthenticationAttribute>();
        EncryptedPassword[] enPass = new EncryptedPassword[1];
        // Records that a method value 4 entry has already been built, so a second one in the same
        // command can be rejected.
        boolean chapSet = false;

        Trace.println(15, "Set iscsi initiator command.");

        // refresh the facade and the new info objects
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // determine the original initiator
        source = findInitiator(name, viaIqn);
        // did we find a initiator in the array
        if (source == null)
        {
            Trace.printf(15, "Set iscsi initiator command failed, couldn't find initiator x.", name);
            // handle the error
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = name;
            m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_ERROR_SET_INITIATOR_INVALID_ORIGINAL_INITIATOR"),
                    m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // iterate through the attributes and determine their type and values
        while (enumeration.hasMoreElements())
        {
            Attribute attr = (Attribute)enumeration.nextElement();
            StringAttributeValuePair stringValue = null;
            // Accepts the same attribute types as createIscsiInitiator, with the last label, host
            // or iqn winning and every authentication attribute kept.
            switch (attr.getAttributeType())
            {
                case 13:
                    stringValue = (StringAttributeValuePair)attr;
                    label = stringValue.getValue();
                    break;

                case 45:
                    stringValue = (StringAttributeValuePair)attr;
                    host = stringValue.getValue();
                    break;

                case 134:
                    stringValue = (StringAttributeValuePair)attr;
                    iqn = stringValue.getValue();
                    break;

                case 145:
                    auth = (IscsiAuthenticationAttribute)attr;
                    authentications.add(auth);
                    break;

                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_INITIATIOR"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }

        HostInfo hostInfo;
        // With no host attribute the initiator stays on its current host; a named host must exist
        // in the refreshed snapshot.
        if (host == null)
            hostInfo = source.getHostInfo();
        else
            hostInfo = m_StorageArrayInfo.getHostInfoFor(host);
        // The host != null test keeps a missing current host from being reported as an invalid
        // host name that the user never typed.
        if (host != null && hostInfo == null)
        {
            // handle the error
            m_TwoArguments[0] = host;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_HOST_CREATE_INITIATOR"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        if (label == null)
        {
            // use the original
            label = UnicodeTranslator.getString(source.getLabel().getValue());
        }
        if (iqn == null)
            iqn = source.getNodeNameAsString();

        // was there anything set for authentication if not keep the original
        if (authentications.size() == 0)
            bundle = new AuthenticationBundle(source.getConfiguredAuthMethods());
        else
        {
            // build the authentication data from the given attributes
            bundle = new AuthenticationBundle();
            // Same layout as in createIscsiInitiator: slot 0 always holds method value 2, then one
            // slot per attribute, e.g. one CHAP attribute gives a length of 2.
            AuthMethodTypeData[] authData = new AuthMethodTypeData[authentications.size() + 1];

            AuthenticationMethod method = new AuthenticationMethod(2);
            authData[0] = new AuthMethodTypeData();
            authData[0].setAuthMethod(method);

            for (int i = 0; i < authentications.size(); i++)
            {
                authData[i + 1] = new AuthMethodTypeData();
                auth = (IscsiAuthenticationAttribute)authentications.get(i);
                method = new AuthenticationMethod(auth.getAuthenticationMethod());
                if (method.getValue() == 4)
                {
                    // Initiators accept only one method value 4 entry per command; the second one
                    // ends the command before anything is sent to the array.
                    if (chapSet)
                    {
                        // configuring CHAP twice isn't allowed for initiators.
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource
                                .getString("SE_ERROR_SET_INITIATOR_MULTIPLE_CHAP_PARAMETERS"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                        return;
                    }
                    chapSet = true;
                    try
                    {
                        enPass[0] = m_Facade.encryptCHAPSecret(new String(auth.getPassword()));
                    }
                    catch (ManagementOperationFailedException e)
                    {
                        // the CHAP secret couldn't be encrypted
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ENCRYPTING_PASSWORD"),
                                m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, e);
                        return;
                    }
                    authData[i + 1].setChapSecret(enPass);
                }
                authData[i + 1].setAuthMethod(method);
            }
            bundle.setAuthMethodData(authData);
        }

        // send request to jal
        try
        {
            // Only the method data array is passed, not the bundle; the source object identifies
            // which initiator the array should change.
            m_Facade.setInitiatorProperties(source, hostInfo, bundle.getAuthMethodData(), label, iqn);
        }
        catch (ManagementOperationFailedException e)
        {
            // error
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INITIATOR_PROPERTIES"),
                    m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Deletes one initiator found by label or iqn; an unknown name is reported and nothing is sent
     * to the array.
     */
    void deleteIscsiInitiator(String initiator, boolean viaIqn) throws ScriptException
    {

        InitiatorInfo oldInitiator = null;

        Trace.println(15, "Delete iscsi initiator command.");

        // refresh the facade and the new info objects
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // determine the original initiator
        oldInitiator = findInitiator(initiator, viaIqn);
        // did we find a initiator in the array
        if (oldInitiator == null)
        {
            Trace.printf(15, "delete initiator command failed, couldn't find initiator x.", initiator);
            // handle the error
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = initiator;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETE_INITIATOR_INVALID_INITIATOR"),
                    m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // send request to jal
        try
        {
            m_Facade.deleteInitiator(oldInitiator);
        }
        catch (ManagementOperationFailedException e)
        {
            // error
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETE_INITIATOR"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

    }

    /**
     * Lists sessions filtered by selection: 2 filters by initiator and 1 by target, while any
     * other value leaves both filters null and passes selection unchanged to the facade.
     */
    void showIscsiSessions(String name, boolean viaInitiatorIqn, String targetName, boolean viaTargetIqn, int selection)
            throws ScriptException
    {
        InitiatorInfo initiator = null;
        TargetInfo target = null;
        IscsiSessionInfo[] sessions = null;

        Trace.println(15, "show iscsi sessions command.");

        // refresh the facade and the new info objects
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // what the user wants to show
        switch (selection)
        {
            // Only the lookup for the chosen selection runs, so the name arguments of the unused
            // filter are never searched.
            case 2:
                // find the initiator
                initiator = findInitiator(name, viaInitiatorIqn);
                if (initiator == null)
                {
                    Trace.printf(15, "Show iscsi session command failed, couldn't find initiator x.", name);
                    // handle the error
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = name;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_SESSIONS_INVALID_INITIATOR"),
                            m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
                break;
            case 1:
                // find the target
                target = findTarget(targetName, viaTargetIqn);
                if (target == null)
                {
                    Trace.printf(15, "Show iscsi session command failed, couldn't find target x.", targetName);
                    // handle the error
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = targetName;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_SESSIONS_INVALID_TARGET"),
                            m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
                break;
        }

        // get all sessions based on the provided search criteria
        try
        {
            // The facade receives both filters, at least one of them null, together with the
            // selection value that says which one to use.
            sessions = m_Facade.getIscsiSessionInfos(initiator, target, selection);
        }
        catch (ManagementOperationFailedException e)
        {
            // error gettting the sessions
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_ISCSI_SESSIONS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

        // printSessions can also fail while loading session details, and that failure is reported
        // with the same message key as a failed fetch.
        try
        {
            printSessions(sessions);
        }
        catch (ManagementOperationFailedException e1)
        {
            // error printing out the sessions
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_ISCSI_SESSIONS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e1);
        }
    }

    /**
     * Stops one session by its numeric handle; unlike the other commands it neither refreshes nor
     * checks the id, leaving validation to the array.
     */
    void stopSession(int id) throws ScriptException
    {
        TargetSessionIdentifyingHandle target = new TargetSessionIdentifyingHandle();

        Trace.println(15, "Stop iscsi session command.");

        // The script's id is wrapped unchanged in a TargetSessionIdentifyingHandle, the form
        // stopIscsiSession expects.
        target.setValue(id);

        // send the request to JAL
        try
        {
            m_Facade.stopIscsiSession(target);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_ISCSI_SESSIONS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

    }

    /**
     * Changes the alias and authentication of an existing target found by alias or iqn;
     * isIserTarget only chooses the iSER or plain iSCSI message keys, and the requests sent are
     * the same.
     */
    void setIscsiTargetProperties(String name, Vector<Attribute> attributes, boolean viaIqn, boolean isIserTarget)
            throws ScriptException
    {
        Enumeration enumeration = attributes.elements();
        IscsiAuthenticationAttribute auth = null;
        ArrayList<IscsiAuthenticationAttribute> authentications = new ArrayList<IscsiAuthenticationAttribute>();
        String label = null;
        AuthenticationBundle bundle;
        EncryptedPassword[] enPass = new EncryptedPassword[1];
        TargetInfo oldTarget = null;
        boolean chapSet = false;
        // Together with chapSet this allows at most one method value 4 entry and one method value
        // 2 entry in a single command.
        boolean noneSet = false;

        Trace.println(15, "Create set iscsi target command.");

        // refresh the facade and the new info objects
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // determine the previous target
        oldTarget = findTarget(name, viaIqn);
        // did we find a target in the array
        if (oldTarget == null)
        {
            Trace.printf(15, "set target command failed, couldn't find target x.", name);
            // handle the error
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = name;
            if (isIserTarget)
                m_ErrorString = MessageFormat
                        .format(Resource.getString("SE_ERROR_SET_ISER_TARGET_INVALID_TARGET"), m_TwoArguments);
            else
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_TARGET_INVALID_TARGET"),
                        m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // iterate through the attributes and determine their type and values
        while (enumeration.hasMoreElements())
        {
            Attribute attr = (Attribute)enumeration.nextElement();
            StringAttributeValuePair stringValue = null;
            // Targets accept only a label (type 13) and authentication entries (type 145); host
            // and iqn attribute types are rejected here.
            switch (attr.getAttributeType())
            {
                case 13:
                    stringValue = (StringAttributeValuePair)attr;
                    label = stringValue.getValue();
                    break;
                case 145:
                    auth = (IscsiAuthenticationAttribute)attr;
                    authentications.add(auth);
                    break;
                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    if (isIserTarget)
                        m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_INVALID_PARAMETER_SET_ISER_TARGET"), m_OneArgument);
                    else
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_TARGET"),
                                m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }

        // keep the original label and authentication if none were given
        if (label == null)
        {
            // With no label attribute the current alias is resent, so the facade call still
            // carries a complete set of properties.
            label = oldTarget.getAliasAsString();
        }
        // Without authentication attributes the target's configured bundle is used directly, so
        // its current method data is what gets resent.
        if (authentications.size() == 0)
            bundle = oldTarget.getConfiguredAuthMethods();
        else
        {
            // build the authentication data from the given attributes
            bundle = new AuthenticationBundle();
            // Unlike the initiator commands there is no leading value 2 slot: the array has
            // exactly one entry per attribute, e.g. CHAP plus one other method gives a length of
            // 2.
            AuthMethodTypeData[] authData = new AuthMethodTypeData[authentications.size()];

            for (int i = 0; i < authData.length; i++)
            {
                auth = (IscsiAuthenticationAttribute)authentications.get(i);
                authData[i] = new AuthMethodTypeData();
                AuthenticationMethod method = new AuthenticationMethod(auth.getAuthenticationMethod());
                // The method is set before the checks below, so an entry that fails a check has
                // already been filled but is never sent.
                authData[i].setAuthMethod(method);
                if (method.getValue() == 4)
                {
                    if (chapSet)
                    {
                        // configuring CHAP twice isn't allowed for storage arrays.
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        if (isIserTarget)
                            m_ErrorString = MessageFormat
                                    .format(Resource.getString("SE_ERROR_SET_ISER_TARGET_MULTIPLE_CHAP_PARAMETERS"),
                                            m_OneArgument);
                        else
                            m_ErrorString = MessageFormat.format(
                                    Resource.getString("SE_ERROR_SET_TARGET_MULTIPLE_CHAP_PARAMETERS"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                        return;
                    }
                    chapSet = true;

                    try
                    {
                        enPass[0] = m_Facade.encryptCHAPSecret(new String(auth.getPassword()));
                    }
                    catch (ManagementOperationFailedException e)
                    {
                        // the CHAP secret couldn't be encrypted
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ENCRYPTING_PASSWORD"),
                                m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, e);
                        return;
                    }
                    authData[i].setChapSecret(enPass);
                }
                else if (method.getValue() == 2)
                {
                    // A second method value 2 entry ends the command just as a second method value
                    // 4 entry does, before anything is sent to the array.
                    if (noneSet)
                    {
                        // configuring NONE twice isn't allowed for storage arrays.
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        if (isIserTarget)
                            m_ErrorString = MessageFormat
                                    .format(Resource.getString("SE_ERROR_SET_ISER_TARGET_MULTIPLE_NONE_PARAMETERS"),
                                            m_OneArgument);
                        else
                            m_ErrorString = MessageFormat
                                    .format(Resource.getString("SE_ERROR_SET_TARGET_MULTIPLE_NONE_PARAMETERS"),
                                            m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                        return;
                    }
                    noneSet = true;
                }
            }

            bundle.setAuthMethodData(authData);
        }

        // send request to jal
        try
        {
            // The old target identifies which target to change; label is never null here because
            // of the fallback above.
            m_Facade.setTargetProperties(oldTarget, label, bundle.getAuthMethodData());
        }
        catch (ManagementOperationFailedException e)
        {
            // error
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            if (isIserTarget)
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISER_TARGET_PROPERTIES"),
                        m_OneArgument);
            else
                m_ErrorString = MessageFormat
                        .format(Resource.getString("SE_ERROR_SET_ISCSI_TARGET_PROPERTIES"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Activates the port of one initiator; it is refused with error code 4 when the immediate host
     * topology feature flag is off.
     */
    void activateIscsiInitiator(String initiatorLabel, boolean viaIqn) throws ScriptException
    {
        // determine the original initiator
        InitiatorInfo oldInitiator = null;

        // The feature check comes before the refresh, so a refused command makes no call to the
        // array at all.
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HCA_IMMEDIATE_HOST_TOPOLOGY))
        {
            m_ErrorString = Resource.getString("IMMEDIATE_TOPOLOGY_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        oldInitiator = findInitiator(initiatorLabel, viaIqn);
        if (oldInitiator == null)
        {
            // Uses MessageFormat's varargs form with the line first and the label second, rather
            // than the shared argument arrays.
            m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_ERROR_ACTIVATE_INITIATOR_INVALID_INITIATOR"),
                    new Integer(m_Parser.getLine()), initiatorLabel);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // send request to jal
        try
        {
            Trace.println(
                15, Level.FINE,
                "Sending activateIscsiInitiator (initiator=" + initiatorLabel + ") to the StorageArray.");
            // The InitiatorInfo found in the refreshed snapshot is handed to activatePort as is.
            m_Facade.activatePort(oldInitiator);
        }
        catch (ManagementOperationFailedException e)
        {
            // error
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ACTIVATE_INITIATOR"),
                    new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

    }

    /**
     * Points a remote target entry at the portal addresses currently offered by a remote array's
     * RemoteTargetService; type selects how name identifies the remote array and must be 132 or
     * 82.
     */
    void resetRemoteTargetISCSIIPAddresses(int type, String name) throws ScriptException
    {
        // The assert only runs when assertions are enabled; otherwise other type values reach
        // findDeviceCouplerForRemoteArray unchecked.
        assert(type == 132 || type == 82);
   
        // refresh the facade and the new info objects
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        ServiceBroker broker = m_Facade.getServiceBroker();
        // get the remote coupler
        DeviceCoupler remoteCoupler = m_ExecutorUtils.findDeviceCouplerForRemoteArray(type, name);
        // A null coupler ends the command here with no handleError call in this method.
        if (remoteCoupler == null)
            return;
        
        // find the remote target service so and get its iqn
        RemoteTargetService rtService = (RemoteTargetService)broker.getServiceForDevice("RemoteTargetService",
                remoteCoupler);
        if (rtService == null)
        {
            // handle the error
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOTE_TARGET_NO_SERVICE"), 
                    m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // make sure the remote target supports iSCSI
        byte[] iqn = rtService.getISCSIIQN();
        if (iqn == null)
        {
            // No iSCSI
            m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_ERROR_RESET_REMOTE_TARGET_ISCSI_IPS_NO_ISCSI"), new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        // Scans the refreshed snapshot for the remote target entry that corresponds to this remote
        // array.
        RemoteTargetInfo[] targets = m_StorageArrayInfo.getRemoteTargetInfos();
        RemoteTargetInfo target = null;

        for (int i = 0; i < targets.length; i++)
        {
            // We only want iSCSI target info
            if(targets[i].getIoInterfaceType() == 5 &&
               Arrays.equals(targets[i].getNodeName().getIscsiNodeName().getValue(), iqn))
            {
                target = targets[i];
                break;
            }
        }
   
        // didn't find the remote target info for this remote coupler
        if (target == null)
        {
            m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_ERROR_RESET_REMOTE_TARGET_ISCSI_IPS_NO_REMOTE_TARGET"), 
                    new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        
        // The new portal list is built from the remote service, so the array receives the
        // addresses the remote side currently reports.
        List<TargetPortal> portals = SamUtilities.createTargetPortalList(rtService);
        
        // now actually ask the array to reset the target portals
        try
        {
            // The list is copied into an array of exactly its size for setRemoteTargetProperties,
            // which replaces the target's portals.
            m_Facade.setRemoteTargetProperties(target, portals.toArray(new TargetPortal[portals.size()]));
        }
        catch (ManagementOperationFailedException e)
        {
            // error resetting 
            m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_ERROR_RESET_REMOTE_TARGET_ISCSI_IPS"), new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
        
    }

    /**
     * Renders each session with the detail builder used by the session views and prints one text
     * block per session; a failure is thrown to showIscsiSessions, which reports it.
     */
    private void printSessions(IscsiSessionInfo[] sessions) throws ManagementOperationFailedException
    {
        // show all sessions for the given criteria
        IscsiSessionsDataModel iscsiModel = new IscsiSessionsDataModel(m_Facade);
        IscsiSessionDetails details = new IscsiSessionDetails(iscsiModel);

        // The model is populated from the facade before any details are built and even when
        // sessions is empty, so a fetch failure can end the listing before any output.
        iscsiModel.populate(); 

        for (int i = 0; i < sessions.length; i++) // for each session 
        {
            // write details with newlines to a TextDocumentWrapper object.
            TextDocumentWrapper doc = new TextDocumentWrapper();
            // A fresh TextDocumentWrapper per session keeps each printed block limited to that
            // session's details.
            details.buildDetails(sessions[i], doc, false);
            // write out object contents
            m_Out.println(doc.getContents().toString());
        }
    }

    /**
     * This method searches through the iSCSI initiators for a specific initiator label
     * or iqn.
     * 
     * @param initiatorName
     *            - the label or iqn to find
     * @param viaIqn
     *            - if true the initiatorName is really an iqn else it is the initiator label
     * @return null if no initiator is found, else the initiator is.
     */
    private InitiatorInfo findInitiator(String initiatorName, boolean viaIqn)
    {
        InitiatorInfo[] initiators = m_StorageArrayInfo.getInitiatorInfos();
        for (int i = 0; i < initiators.length; i++)
        {
            // Because && binds tighter than ||, this is (viaIqn and iqn matches) or label matches:
            // the label is always compared, and the iqn only when viaIqn is true.
            if (viaIqn && initiators[i].getNodeNameAsString().equals(initiatorName) ||
                    initiators[i].getLabelAsString().equals(initiatorName))
            {
                // The first initiator in the snapshot's order that matches is returned, so with
                // duplicate labels the earlier one is chosen.
                return initiators[i];
            }
        }
        return null;
    }

    /**
     * This method searches through the iSCSI targets for a specific target alias or iqn.
     * 
     * @param targetName
     *            - the target alias or iqn to find
     * @param viaIqn
     *            - if true the targetName is really an iqn else it is the target alias
     * @return null if no target is found, else the target is returned
     */
    private TargetInfo findTarget(String targetName, boolean viaIqn)
    {
        TargetInfo[] targets = m_StorageArrayInfo.getTargetInfos();
        for (int i = 0; i < targets.length; i++)
        {
            // Same precedence as in findInitiator: the alias is always compared, the iqn only when
            // viaIqn is true, and the first match wins.
            if (viaIqn && targets[i].getNodeNameAsString().equals(targetName) ||
                    targets[i].getAliasAsString().equals(targetName))
            {
                return targets[i];
            }
        }

        return null;
    }

    /**
     * Gets a string representing the iSCSI session identifier tuple for a given session, built from
     * the initiator session ID and the target portal group tag.
     * 
     * @param session -
     *            the session for which the tuple is needed
     * @return the tuple if the session object contains enough/good information to generate it, else
     *         a localized "Unknown"
     */
    public static String getSessionIdentifierTuple(IscsiSession session)
    {
        // Two arguments are filled for the tuple message: the initiator session ID text and the
        // target portal group tag.
        Object[] arguments = new Object[TUPLE_FORMAT];
        // The localized unknown text is returned unless both endpoint roles pass the checks below.
        String tuple = Resource.getString("SE_UNKNOWN");

        // ensure the session's local and remote endpoints are what's expected
        // the remote should be an initiator and the local should be the target.

        // sanity check the host side endpoint role, we expect an initiator.
        if (session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue() == 1)
        {
            // make sure the controller side is a target
            if (session.getEndpoints().getLocalEndpoint().getEndpointRole().getValue() == 2)
            {
                // The initiator session ID bytes are turned into text by
                // SamUtilities.byteToString, with its second argument set to true.
                arguments[0] =
                        SamUtilities.byteToString(session.getEndpoints().getRemoteEndpoint().getInitiatorId()
                                .getIscsiPortName().getInitiatorSessionId().getValue(), true);
                // The portal group tag is converted with String.valueOf so MessageFormat inserts
                // it as plain text rather than applying number formatting.
                arguments[1] =
                        String.valueOf(session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName()
                                .getTargetPortalGroupTag());
                tuple = MessageFormat.format(Resource.getString("SE_SESSION_IDENTIFIER_TUPLE_FORMAT"), arguments);
            }
        }
        return tuple;
    }
    
    /**
     * Returns the initiator session ID text when the remote endpoint has role value 1, else the
     * localized unknown text; unlike getSessionIdentifierTuple it does not check the local
     * endpoint's role.
     */
    private String getInitiatorSessionID(IscsiSession session)
    {
        String sessionId = Resource.getString("SE_UNKNOWN");
        if (session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue() == 1)
            sessionId = 
                SamUtilities.byteToString(session.getEndpoints().getRemoteEndpoint().getInitiatorId()
                .getIscsiPortName().getInitiatorSessionId().getValue(), true);
        
        return sessionId;
    }
    


}
