/*
 * Runs the iSCSI-related script commands against a storage array: creating, changing, deleting and
 * activating initiators, changing target alias and authentication, showing or stopping sessions,
 * and pushing a remote array's iSCSI portals to its remote-target entry. Each command turns the
 * parser's attribute list or arguments into one facade call. Most commands first refresh the
 * facade through ExecutorUtils and replace the cached array snapshot, so initiator, target and
 * host lookups see the current configuration. Every failure is formatted from a Resource message
 * that includes the parser's current line and is passed to ExecutorUtils.handleError, and the
 * command then returns without calling the facade. Session listings are written to the shared
 * PrintWriter.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.iscsisessions.IscsiSessionDetails;
import zaltevo.v1153api1.sam.advanced.iscsisessions.IscsiSessionsDataModel;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.IscsiSessionInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.RemoteTargetInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TargetInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.AuthenticationBundle;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.EncryptedPassword;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IscsiSession;
import zaltevo.v1153api1.symbol.ScsiProtocolEndpointRole;
import zaltevo.v1153api1.symbol.TargetPortal;
import zaltevo.v1153api1.symbol.TargetSessionIdentifyingHandle;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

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
 * One instance is built per script run with its facade, parser, writer and helper, and the
 * package-private command methods are called on it one at a time. The methods share the cached
 * array snapshot and the two argument buffers.
 */
public class IscsiExecutor
{

    //--- Constants and const objects ---
    private static final int TUPLE_FORMAT = 2;
    /**
     * Trace component for println and stack traces here; some methods call the static Trace
     * methods with the same component number instead.
     */
    private static final TraceComponent TRACE = Trace.getComponent(15);

    //--- Member fields ---
    private StorageArrayFacade      m_Facade = null;
    /**
     * Snapshot of the array's configuration. The constructor seeds it from the facade, and most
     * commands replace it with ExecutorUtils.getSArrayInfo() after a refresh, before any lookup.
     */
    private StorageArrayInfo        m_StorageArrayInfo = null;
    /**
     * Supplies the facade refresh, the current array snapshot, token strings, remote device
     * coupler lookup and the shared error handler.
     */
    private ExecutorUtils           m_ExecutorUtils = null;
    /**
     * Auto-flushing writer, so each session printed by printSessions reaches the underlying Writer
     * right away.
     */
    private PrintWriter             m_Out = null;
    /**
     * Holds the most recently formatted error text; each value is handed straight to handleError
     * and not read afterwards.
     */
    private String                  m_ErrorString = null;
    /**
     * Used here only for getLine(), which puts the script line number into every error message.
     */
    private ScriptParser            m_Parser = null;

    // used for error message formatting
    private Object[]                m_OneArgument = new Object[1];
    private Object[]                m_TwoArguments = new Object[2];

    //
    //--- Constructors ---
    //

    IscsiExecutor( StorageArrayFacade facade, ScriptParser parser,
                   Writer writer, ExecutorUtils executorUtils )
    {
        m_Facade = facade;
        // The true flag turns on auto-flush for println, so output is not held back until the
        // writer is closed.
        m_Out = new PrintWriter( writer, true );
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        // Initial snapshot only; commands that look up objects refresh it first.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    }

    /**
     * Redirects later output, such as session listings, to a new writer with the same auto-flush
     * setting.
     */
    void setWriter( Writer writer )
    {
        m_Out = null;
        m_Out = new PrintWriter( writer, true );
    }

    /**
     * Creates an initiator on a named host. Attributes are collected first, then checked
     * (interface type, CHAP support, host), and then an authentication bundle is built with NONE
     * in slot 0 followed by one entry per credential attribute. CHAP secrets are encrypted through
     * the facade before the single createInitiator call. Any failure reports through handleError
     * and returns without creating anything.
     */
    void createInitiator( Vector<Attribute> attributeList )
        throws ScriptException
    {
        // Refresh before reading the snapshot so the host lookup below sees hosts created earlier
        // in the same script.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Attributes are handled in parser order; for repeated single-value attributes the last
        // one wins.
        Enumeration<Attribute>  attList = attributeList.elements();

        String      nodeUserLabel = null;
        String      nodeName = null;
        String      hostName = null;
        String      interfaceTypeString = null;
        IOInterfaceType   interfaceType = null;
        IscsiAuthenticationAttribute  credentials =  null;
        ArrayList<IscsiAuthenticationAttribute> authenticationCreds =
            new ArrayList<IscsiAuthenticationAttribute>();

        // Process the parameters given on the command line
        while ( attList.hasMoreElements() )
        {   Attribute att = attList.nextElement();
            // An attribute type without a case stops the whole command with error code 4 before
            // any facade call.
            switch ( att.getAttributeType() )
            {
            case 13:
                nodeUserLabel = ( (StringAttributeValuePair) att).getValue();
                break;

            // Both attribute types 47 and 134 supply the node name; if both appear, the later one
            // is used.
            case 47:
            case 134:
                nodeName = ( (StringAttributeValuePair) att).getValue();
                break;

            // The string is kept for the error message below, and the type is converted at once.
            // An unmatched string gives null when assertions are off.
            case 209:
                interfaceTypeString = ( (StringAttributeValuePair) att).getValue();
                interfaceType = getIoInterfaceType( interfaceTypeString );
                break;

            // hostName stays null if this attribute is absent, and the host lookup below then
            // decides the outcome.
            case 45:
                hostName = ( (StringAttributeValuePair) att).getValue();
                break;

            // Credential attributes accumulate in order; credentials also keeps the last one,
            // which the check below uses only as a marker that at least one was given.
            case 145:
                credentials = (IscsiAuthenticationAttribute) att;
                authenticationCreds.add( credentials );
                break;

            // Unrecognized attribute: report with error code 4 and stop.
            default:
                m_ErrorString = MessageFormat.format( Resource.getString(
                        "SE_INVALID_PARAMETER_CREATE_INITIATIOR" ),
                        m_Parser.getLine() );
                m_ExecutorUtils.handleError( 4,
                                             m_ErrorString, null );
                return;
            }
        }

        // Do some error checking now before calling into SAM
        if ( interfaceType == null )
        {
            // Also reached when no interface attribute was given, in which case
            // interfaceTypeString is still null in the message.
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_CREATE_INITIATOR_INVALID_INTERFACE_TYPE" ),
                m_Parser.getLine(), interfaceTypeString );
            m_ExecutorUtils.handleError( 4,
                                         m_ErrorString, null );
            return;
        }
        // Authentication attributes are allowed only when isChapSecretSupported accepts the chosen
        // interface value; otherwise the error names token 282.
        if ( (credentials != null) && ( ! isChapSecretSupported( interfaceType.getValue() ) ) )
        {
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_CREATE_INITIATOR_CHAP_SECRET_NOT_SUPPORTED" ),
                m_Parser.getLine(), interfaceTypeString,
                ExecutorUtils.lookupTokenString( 282 ) );
            m_ExecutorUtils.handleError( 4,
                                         m_ErrorString, null );
            return;
        }

        // Find the host to create the initiator on.
        HostInfo hostInfo = m_StorageArrayInfo.getHostInfoFor( hostName );
        // getHostInfoFor gives null when no host matches, including when no host attribute was
        // supplied; that is reported with error code 2.
        if ( hostInfo == null )
        {
            m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_INVALID_HOST_CREATE_INITIATOR" ),
                    hostName, m_Parser.getLine() );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, null );
            return;
        }

        // Gather the authentication credentials:
        // Go through each of the credentials passed in as arguments.
        AuthenticationBundle    authenticationBundle = new AuthenticationBundle();
        // One slot more than the credential count, because slot 0 always holds NONE. For example,
        // two credential attributes give an array of length 3 with credentials at indexes 1 and 2.
        AuthMethodTypeData[]    authCreds = new AuthMethodTypeData[ 1 + authenticationCreds.size() ];
        // NONE is always offered first, whatever credentials follow.
        AuthenticationMethod    thisMethod =
            new AuthenticationMethod( AuthenticationMethod.AUTH_METHOD_NONE );
        // first specify NONE
        authCreds[0] = new AuthMethodTypeData();
        authCreds[0].setAuthMethod( thisMethod );

        // Credential i goes into slot i+1, after the fixed NONE entry.
        for ( int i = 0; i < authenticationCreds.size(); i++ )
        {
            // Each slot gets its own AuthMethodTypeData; the method is set after any CHAP secret.
            authCreds[i+1] = new AuthMethodTypeData();

            credentials = authenticationCreds.get( i );
            thisMethod = new AuthenticationMethod(
                credentials.getAuthenticationMethod() );

            //special processing for CHAP requires a call to the SAM to encrypt the password
            if ( thisMethod.getValue() == AuthenticationMethod.AUTH_METHOD_CHAP )
            {
                // A new one-element array for each CHAP credential, because setChapSecret takes an
                // array.
                EncryptedPassword[] encryptedSecret = new EncryptedPassword[1];
                try
                {
                    // The password is turned into a String and encrypted by the array through the
                    // facade; only the encrypted form goes into the bundle.
                    encryptedSecret[0] = m_Facade.encryptCHAPSecret(
                        new String( credentials.getPassword() ) );
                }
                catch ( ManagementOperationFailedException mofe )
                {
                    // An encryption failure ends the command before createInitiator, so no partial
                    // initiator is created.
                    m_ErrorString = MessageFormat.format( Resource.getString(
                        "SE_ERROR_ENCRYPTING_PASSWORD" ),
                        m_Parser.getLine() );
                    m_ExecutorUtils.handleError( 2,
                                                 m_ErrorString, mofe );
                    return;
                }
                // update the credentials array entry with the encrypted password.
                authCreds[i+1].setChapSecret( encryptedSecret );
            }
            // update the credentials array entry with the new auth. method.
            authCreds[i+1].setAuthMethod( thisMethod );
        }
        // The bundle carries NONE plus every credential, in the order given.
        authenticationBundle.setAuthMethodData( authCreds );

        try{
            // The label and node name may be null here if those attributes were absent; the facade
            // receives them as given.
            m_Facade.createInitiator( hostInfo, interfaceType,
                                      authenticationBundle,
                                      nodeUserLabel,
                                      nodeName );
        }
        catch ( ManagementOperationFailedException e )
        {
            // Facade failures are reported with error code 2 and the exception attached.
            m_ErrorString = MessageFormat.format(
                Resource.getString( "SE_ERROR_CREATE_INITIATOR" ),
                m_Parser.getLine() );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, e );
        }
    }

    /**
     * Changes an existing initiator's host, label and authentication. Values not given on the
     * command line default to the initiator's current ones: host, label, and configured auth
     * methods when no credential is given. The node name is always carried over unchanged, because
     * there is no attribute case for it here. At most one CHAP credential is accepted.
     */
    void setInitiatorProperties( String initiatorName,
                                 Vector<Attribute> attributeList,
                                 boolean isNodeName )
        throws ScriptException
    {
        // Refresh first so findInitiator and the host lookup work on current data.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        //
        // Find the initiator
        //
        InitiatorInfo origInitiator = findInitiator( initiatorName, isNodeName );
        // An unknown initiator name is traced as severe and reported with error code 2.
        if ( origInitiator == null )
        {
            TRACE.println( Level.SEVERE,
                           "The following initiator was not found: {0}",
                           initiatorName );
            m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_SET_INITIATOR_INVALID_ORIGINAL_INITIATOR" ),
                m_Parser.getLine(), initiatorName );
            m_ExecutorUtils.handleError(2, m_ErrorString, null );
            return;
        }

        //
        // Process the command line arguments.
        //
        Enumeration<Attribute>  attList = attributeList.elements();
        IscsiAuthenticationAttribute credentials = null;
        String nodeUserLabel = null;
        // The node name always comes from the existing initiator and is passed back unchanged to
        // setInitiatorProperties.
        String nodeName = origInitiator.getNodeNameAsString();
        String hostName = null;
        ArrayList<IscsiAuthenticationAttribute> authenticationCreds =
            new ArrayList<IscsiAuthenticationAttribute>();

        while ( attList.hasMoreElements() )
        {   Attribute att = attList.nextElement();
            // Only label, host and credential attributes are accepted; node name and interface
            // type fall to the default error.
            switch ( att.getAttributeType() )
            {
            case 13:
                nodeUserLabel = ( (StringAttributeValuePair) att).getValue();
                break;

            case 45:
                hostName = ( (StringAttributeValuePair) att).getValue();
                break;

            case 145:
                credentials = (IscsiAuthenticationAttribute) att;
                authenticationCreds.add( credentials );
                break;

            default:
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_INVALID_PARAMETER_SET_INITIATIOR" ),
                    m_Parser.getLine() );
                m_ExecutorUtils.handleError( 4,
                                             m_ErrorString, null );
                return;
            }
        }

        // The interface type cannot be changed here, so CHAP support is judged from the existing
        // initiator's node name.
        int origIoInterfaceType = origInitiator.getInitiatorNodeName().getNodeName().getIoInterfaceType().getValue();
        // check to see if chap secret parameter is supported by the original initiator
        if ( (credentials != null) && ( ! isChapSecretSupported( origIoInterfaceType ) ) )
        {
            m_ErrorString = MessageFormat.format(
                Resource.getString( "SE_ERROR_SET_INITIATOR_CHAP_SECRET_NOT_SUPPORTED" ),
                m_Parser.getLine(),
                ExecutorUtils.lookupTokenString( 282 ) );
            m_ExecutorUtils.handleError( 4,
                                         m_ErrorString, null );
            return;
        }


        //
        // Verify input arguments.
        //

        // handle HOST param...
        HostInfo hostInfo = null;
        // No HOST attribute keeps the initiator on its current host.
        if ( hostName == null )
        {
            hostInfo = origInitiator.getHostInfo();
        }
        else
        {
            // A host that was named but not found aborts with error code 2.
            hostInfo = m_StorageArrayInfo.getHostInfoFor( hostName );
            if ( hostInfo == null )
            {
                m_ErrorString = MessageFormat.format( Resource.getString(
                        "SE_INVALID_HOST_CREATE_INITIATOR" ),
                        hostName, m_Parser.getLine() );
                m_ExecutorUtils.handleError( 2,
                                             m_ErrorString, null );
                return;
            }
        }

        // handle USER_LABEL param...
        if ( nodeUserLabel == null )
        {
            // No label attribute: reuse the current label, converted from its stored form through
            // UnicodeTranslator.
            nodeUserLabel = UnicodeTranslator.getString(
                origInitiator.getLabel().getValue() );
        }


        // Shared by the loop below; only one CHAP entry is allowed, so it is filled at most once.
        EncryptedPassword[]     encryptedSecret = new EncryptedPassword[1];

        // handle authenticationMethod/credentials...
        AuthenticationBundle authenticationBundle = null;
        // No credentials given: the new bundle wraps the initiator's currently configured methods,
        // so authentication is left as it is.
        if ( authenticationCreds.size() == 0 )
        {
            // nothing specified, keep the configured methods
            authenticationBundle = new AuthenticationBundle( origInitiator.getConfiguredAuthMethods() );
        }
        else
        {
            authenticationBundle = new AuthenticationBundle();
            // Set on the first CHAP credential; a second one fails the command.
            boolean                 chapSet = false;
            // Same layout as createInitiator: NONE in slot 0, credential i in slot i+1.
            AuthMethodTypeData[]    authCreds = new AuthMethodTypeData[ authenticationCreds.size() + 1];

            // first specify NONE
            AuthenticationMethod    thisMethod = new AuthenticationMethod( AuthenticationMethod.AUTH_METHOD_NONE );
            authCreds[0] = new AuthMethodTypeData();
            authCreds[0].setAuthMethod( thisMethod );

            for ( int i = 0; i < authenticationCreds.size(); i++ )
            {
                authCreds[i+1] = new AuthMethodTypeData();

                credentials = authenticationCreds.get( i );
                thisMethod = new AuthenticationMethod( credentials.getAuthenticationMethod() );

                if( thisMethod.getValue() == AuthenticationMethod.AUTH_METHOD_CHAP )
                {
                    // A second CHAP credential is rejected before its secret is encrypted.
                    if ( chapSet )
                    {
                        m_ErrorString = MessageFormat.format( Resource.getString(
                            "SE_ERROR_SET_INITIATOR_MULTIPLE_CHAP_PARAMETERS" ),
                            m_Parser.getLine() );
                        m_ExecutorUtils.handleError(2,
                            m_ErrorString, null );
                        return;
                    }
                    else
                        chapSet = true;

                    // Encrypts the secret through the facade; a failure is traced with its stack
                    // and ends the command.
                    try
                    {
                        encryptedSecret[0] = m_Facade.encryptCHAPSecret(
                            new String( credentials.getPassword() ) );
                    }
                    catch ( ManagementOperationFailedException e)
                    {
                        TRACE.printStackTrace( Level.SEVERE, e );

                        m_ErrorString = MessageFormat.format( Resource.getString(
                            "SE_ERROR_ENCRYPTING_PASSWORD" ),
                            m_Parser.getLine() );
                        m_ExecutorUtils.handleError( 2,
                                                     m_ErrorString, e );
                        return;
                    }
                    // The encrypted secret is attached only to the CHAP slot; other methods carry
                    // no secret.
                    authCreds[i+1].setChapSecret( encryptedSecret );
                }

                // Every credential slot records its method, CHAP or not.
                authCreds[i+1].setAuthMethod( thisMethod );
            }
            authenticationBundle.setAuthMethodData( authCreds );
        }

        //
        // Finally ready to call the SAM Facade function.
        //
        try{
            // The facade receives the raw method array from the bundle, not the bundle itself.
            m_Facade.setInitiatorProperties( origInitiator,
                                             hostInfo,
                                             authenticationBundle.getAuthMethodData(),
                                             nodeUserLabel,
                                             nodeName );
        }
        catch ( ManagementOperationFailedException e )
        {
            // Failures are traced with their stack before being reported with error code 2.
            TRACE.printStackTrace( Level.SEVERE, e );

            m_ErrorString = MessageFormat.format(
                Resource.getString( "SE_ERROR_SET_INITIATOR_PROPERTIES" ),
                m_Parser.getLine() );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, e );
        }
    }

    /**
     * indicates if the interface type supports specification of CHAP secret when creating
     * an initiator or setting initiator properties.
     *
     * @param ioInterfaceType    the interface type value as obtained via call to IOInterfaceType.getValue()
     * @return                  true if CHAP is supported
     */
    private boolean isChapSecretSupported( int ioInterfaceType )
    {
        // Only the interface value 5 accepts a CHAP secret; every other value is rejected by both
        // initiator commands.
        return( ioInterfaceType == 5 );
    }

    /**
     * Deletes one initiator found by node name or label; an unknown name is traced as a warning
     * and reported with error code 2.
     */
    void deleteInitiator( String initiatorName,
                          boolean isNodeName )
        throws ScriptException
    {
        TRACE.println( Level.FINE,
                       "initiatorName: {0}, isQualifiedName: {1}",
                       initiatorName, isNodeName );

        // Refresh so the lookup sees the current initiator list.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        InitiatorInfo initiatorInfo = findInitiator( initiatorName, isNodeName );

        if ( initiatorInfo == null )
        {
            TRACE.println( Level.WARNING, "Initiator {0} not found", initiatorName );

            m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_DELETE_INITIATOR_INVALID_INITIATOR" ),
                    m_Parser.getLine(), initiatorName );
            m_ExecutorUtils.handleError( 2, m_ErrorString, null );
            return;
        }

        try
        {
            // Single facade call; a failure is reported with error code 2 and the exception.
            m_Facade.deleteInitiator( initiatorInfo );
        }
        catch ( ManagementOperationFailedException e )
        {
            m_ErrorString = MessageFormat.format(
                Resource.getString( "SE_ERROR_DELETE_INITIATOR" ),
                m_Parser.getLine() );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, e );
        }
    }

    /**
     * Lists iSCSI sessions. type selects the filter: 2 looks up the initiator named by first, 1
     * looks up the target named by targetNodeName, and any other value passes neither, leaving
     * both null. The facade returns the matching sessions and printSessions writes one block per
     * session.
     */
    void showIscsiSessions( String first,
                            boolean isInitiatorNodeName,
                     String targetNodeName,
                     boolean isTargetNodeName,
                     int type )
        throws ScriptException
    {
        InitiatorInfo       initiatorInfo = null;
        TargetInfo          targetInfo = null;
        IscsiSessionInfo[]  sessionInfo = null;

        Trace.println( 15, "show iscsi sessions command.");

        // Refresh so initiator and target lookups see the current configuration.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Only type 2 resolves an initiator; targetNodeName is ignored in this branch.
        if ( type == 2 )
        {
            initiatorInfo = findInitiator( first, isInitiatorNodeName );
            if ( initiatorInfo == null )
            {
                Trace.printf( 15,
                    "Show iscsi session command failed, couldn't find initiator x." , first );
                // Message arguments: line number first, then the name that was not found.
                m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                m_TwoArguments[1] = first ;
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_SHOW_SESSIONS_INVALID_INITIATOR" ), m_TwoArguments );
                m_ExecutorUtils.handleError( 2,
                                             m_ErrorString, null );
                return;
            }
        }
        else
        if ( type == 1 )
        {
            // Only type 1 resolves a target; first is ignored in this branch.
            targetInfo = findTarget( targetNodeName, isTargetNodeName );
            if ( targetInfo == null )
            {
                Trace.printf( 15,
                    "Show iscsi session command failed, couldn't find target x." , targetNodeName );
                m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                m_TwoArguments[1] = targetNodeName;
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_SHOW_SESSIONS_INVALID_TARGET" ), m_TwoArguments );
                m_ExecutorUtils.handleError( 2,
                                             m_ErrorString, null );
                return;
            }
        }

        try
        {
            // initiatorInfo and targetInfo may both be null when type is neither 1 nor 2; the
            // facade is given type to decide the filter.
            sessionInfo = m_Facade.getIscsiSessionInfos( initiatorInfo,
                                                         targetInfo,
                                                         type );
        }
        catch ( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_SHOW_ISCSI_SESSIONS"), m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, e );
            return;
        }

        // Printing has its own try block because building the data model for the details can also
        // fail with a management exception.
        try
        {
            printSessions( sessionInfo );
        }
        catch ( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format ( Resource.getString(
                "SE_ERROR_SHOW_ISCSI_SESSIONS"), m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, e );
        }
    }

    /**
     * Stops one session by its numeric handle. There is no refresh or lookup; the id is wrapped in
     * a handle and sent to the facade as is.
     */
    void stopSession ( int sessionId )
        throws ScriptException
    {
        TargetSessionIdentifyingHandle theHandle = new TargetSessionIdentifyingHandle();

        Trace.println( 15, "Stop iscsi session command.");

        theHandle.setValue( sessionId );

        try
        {
            // Failures use error code 2; the trailing return has no further effect because nothing
            // follows.
            m_Facade.stopIscsiSession( theHandle );
        }
        catch ( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString (
                "SE_ERROR_STOP_ISCSI_SESSIONS"), m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, e );
            return;
        }
    }

    /**
     * Changes a target's alias and authentication methods. The target is found by node name or
     * alias, and NVMe-oF targets are rejected. Attributes are parsed next, and missing values
     * default to the target's current alias and configured methods. Unlike the initiator commands,
     * no NONE entry is added automatically, and at most one CHAP and one NONE entry are allowed.
     */
    void setInterfaceTargetProperties( String name,
                                      Vector<Attribute> attributeList,
                                      boolean isNodeName )
        throws ScriptException
    {
        Enumeration<Attribute>  attList =  attributeList.elements();
        IscsiAuthenticationAttribute credentials = null;
        ArrayList<IscsiAuthenticationAttribute> authenticationCreds = new ArrayList<IscsiAuthenticationAttribute>();
        String alias = null;
        EncryptedPassword []    encryptedSecret = new EncryptedPassword[1];
        TargetInfo          origTarget = null;
        boolean                 chapSet = false;
        boolean                 noneSet = false;
        boolean isIser = false;

        Trace.println( 15, "Create set iscsi target command.");

        // Refresh before findTarget and before asking whether the array has iSER interfaces.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
        origTarget = findTarget( name, isNodeName );
        // Read once; every error message in this method uses the iSER form of its key when this is
        // true.
        isIser = m_StorageArrayInfo.hasIserHostIoInterfaces();
        // An unknown target is reported with error code 2 before any attribute is checked.
        if ( origTarget == null )
        {
            Trace.printf( 15,
                "set target command failed, couldn't find target x." , name );
            m_TwoArguments[0] = new Integer( m_Parser.getLine() );
            m_TwoArguments[1] = name;
            if (isIser)
                m_ErrorString = MessageFormat.format(
                    Resource.getString( "SE_ERROR_SET_ISER_TARGET_INVALID_TARGET" ),
                    m_TwoArguments );
            else
                m_ErrorString = MessageFormat.format(
                    Resource.getString( "SE_ERROR_SET_TARGET_INVALID_TARGET" ),
                    m_TwoArguments );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, null );
            return;
        }

        // Targets whose node name has the NVMe-oF interface type cannot be changed by this
        // command.
        if ( origTarget.getNodeName().getIoInterfaceType().getValue() ==
            IOInterfaceType.IO_IF_NVMEOF )
        {
            m_ErrorString = MessageFormat.format( Resource.getString (
                "SE_ERROR_SET_TARGET_NVME_NOT_CONFIGURABLE" ),
                m_Parser.getLine() );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, null );
            return;
        }

        // Only alias and credential attributes are accepted; anything else is error code 4.
        while ( attList.hasMoreElements() )
        {
            Attribute att = attList.nextElement();
            switch ( att.getAttributeType() )
            {
            case 13:
                alias = ( (StringAttributeValuePair) att).getValue();
                break;

            case 145:
                credentials = (IscsiAuthenticationAttribute) att;
                authenticationCreds.add( credentials );
                break;

            default:
                m_OneArgument[0] = new Integer( m_Parser.getLine() );
                if ( isIser )
                    m_ErrorString = MessageFormat.format(
                        Resource.getString( "SE_INVALID_PARAMETER_SET_ISER_TARGET" ),
                        m_OneArgument );
                else
                    m_ErrorString = MessageFormat.format(
                        Resource.getString( "SE_INVALID_PARAMETER_SET_TARGET" ),
                        m_OneArgument );

                m_ExecutorUtils.handleError( 4,
                                             m_ErrorString, null );
                return;
            }
        }

        // No alias attribute keeps the current alias.
        if ( alias == null )
            alias = origTarget.getAliasAsString();

        // handle authenticationMethod/credentials...
        AuthenticationBundle authenticationBundle = null;
        // No credentials: the target's configured bundle is used as it is, so its methods are sent
        // back unchanged.
        if ( authenticationCreds.size() == 0 )
        {
            authenticationBundle = origTarget.getConfiguredAuthMethods();
        }
        else
        {
            authenticationBundle = new AuthenticationBundle();
            // One slot per credential with no implicit NONE; for example, a single CHAP credential
            // gives an array of length 1 holding only CHAP.
            AuthMethodTypeData[] authCreds = new AuthMethodTypeData[ authenticationCreds.size() ];
            for ( int i = 0; i < authCreds.length; i++ )
            {
                credentials = authenticationCreds.get( i );
                authCreds[i] = new AuthMethodTypeData();

                AuthenticationMethod thisMethod =
                    new AuthenticationMethod(credentials.getAuthenticationMethod() );

                // The method is set before the CHAP check, so every slot has a method even if the
                // command later fails.
                authCreds[i].setAuthMethod( thisMethod );

                if(thisMethod.getValue() == AuthenticationMethod.AUTH_METHOD_CHAP )
                {
                    // A second CHAP credential fails the command before its secret is encrypted.
                    if ( chapSet )
                    {
                        m_OneArgument[0] = new Integer( m_Parser.getLine() );
                        if ( isIser )
                            m_ErrorString = MessageFormat.format(
                                Resource.getString( "SE_ERROR_SET_ISER_TARGET_MULTIPLE_CHAP_PARAMETERS" ),
                                m_OneArgument );
                        else
                            m_ErrorString = MessageFormat.format(
                                Resource.getString( "SE_ERROR_SET_TARGET_MULTIPLE_CHAP_PARAMETERS" ),
                                m_OneArgument );

                        m_ExecutorUtils.handleError(2,
                                                    m_ErrorString, null );
                        return;
                    }
                    else
                        chapSet = true;

                    try
                    {
                        // The secret is encrypted through the facade; a failure ends the command
                        // with error code 2.
                        encryptedSecret[0] = m_Facade.encryptCHAPSecret(
                            new String( credentials.getPassword() ) );
                    }
                    catch ( ManagementOperationFailedException e )
                    {
                        m_OneArgument[0] = new Integer( m_Parser.getLine() );

                        m_ErrorString = MessageFormat.format( Resource.getString
                            ( "SE_ERROR_ENCRYPTING_PASSWORD" ),
                            m_OneArgument );

                        m_ExecutorUtils.handleError( 2,
                                                     m_ErrorString, e );
                        return;
                    }
                    // Only CHAP slots get an encrypted secret.
                    authCreds[i].setChapSecret( encryptedSecret );
                }
                else
                if( thisMethod.getValue() == AuthenticationMethod.AUTH_METHOD_NONE )
                {
                    // A repeated NONE is rejected just like a repeated CHAP; other methods may
                    // repeat without a check.
                    if ( noneSet )
                    {
                        m_OneArgument[0] = new Integer( m_Parser.getLine() );

                        if ( isIser )
                            m_ErrorString = MessageFormat.format( Resource.getString
                                    ( "SE_ERROR_SET_ISER_TARGET_MULTIPLE_NONE_PARAMETERS" ),
                                    m_OneArgument );
                        else
                            m_ErrorString = MessageFormat.format( Resource.getString
                                    ( "SE_ERROR_SET_TARGET_MULTIPLE_NONE_PARAMETERS" ),
                                    m_OneArgument );

                        m_ExecutorUtils.handleError(2,
                                                    m_ErrorString, null );
                        return;
                    }
                    else
                        noneSet = true;
                }
            }
            // The bundle holds exactly the given credentials, in order.
            authenticationBundle.setAuthMethodData( authCreds );
        }


        try
        {
            // Sends alias and method array; failures choose the iSER or iSCSI message key from
            // isIser.
            m_Facade.setTargetProperties( origTarget, alias,
                              authenticationBundle.getAuthMethodData() );
        }
        catch ( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            if ( isIser )
                m_ErrorString = MessageFormat.format ( Resource.getString(
                    "SE_ERROR_SET_ISER_TARGET_PROPERTIES"), m_OneArgument );
            else
                m_ErrorString = MessageFormat.format ( Resource.getString(
                    "SE_ERROR_SET_ISCSI_TARGET_PROPERTIES"), m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, e );
        }
    }

    /**
     * Activates an initiator's port. It runs only when the immediate host topology feature is on;
     * otherwise it fails with error code 4 before touching the array.
     */
    void activateIscsiInitiator ( String name, boolean isNodeName )
        throws ScriptException
    {
        InitiatorInfo initiatorInfo = null;

        // The feature check comes before the refresh, so an unsupported command does no array
        // work.
        if ( !GlobalFeatureState.getFeatureStateBool(
              GlobalFeatureState.HCA_IMMEDIATE_HOST_TOPOLOGY ) )
        {
            m_ErrorString = Resource.getString( "IMMEDIATE_TOPOLOGY_CMD_NOT_SUPPORTED" );
            m_ExecutorUtils.handleError( 4,
                                                    m_ErrorString, null );
            return;
        }

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // An unknown name is error code 4 here, while a facade failure below is error code 2.
        initiatorInfo = findInitiator( name, isNodeName );

        if ( initiatorInfo == null )
        {
            m_ErrorString = MessageFormat.format ( Resource.getString(
                "SE_ERROR_ACTIVATE_INITIATOR_INVALID_INITIATOR" ),
                                            new Integer( m_Parser.getLine() ),
                                            name );
            m_ExecutorUtils.handleError( 4,
                                                    m_ErrorString, null );
            return;
        }

        try
        {
            Trace.println( 15, Level.FINE,
                           "Sending activateIscsiInitiator" +
                           " (initiator=" + name +
                           ") to the StorageArray." );
            // Sends the activation for the resolved initiator through the facade.
            m_Facade.activatePort( initiatorInfo );
        }
        catch ( ManagementOperationFailedException e )
        {
            m_ErrorString = MessageFormat.format ( Resource.getString(
                "SE_ERROR_ACTIVATE_INITIATOR" ),
                new Integer( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, e );
        }
    }

    /**
     * Replaces the stored iSCSI portals of a remote-target entry with the ones the remote array
     * reports. The remote array is found through its device coupler and its RemoteTargetService.
     * Its IQN picks the matching remote-target entry in this array's snapshot, whose portals are
     * then set to the remote controllers' target portals.
     */
    void resetRemoteTargetISCSIIPAddresses( int type, String declarationName )
        throws ScriptException
    {
        // "type" must come from the ScriptParser, not overlap w/ Token
        assert( type == 132
                || type == 82 );

        // The assert above runs only with assertions enabled; the refresh makes
        // getRemoteTargetInfos below reflect the current configuration.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        ServiceBroker serviceBroker = m_Facade.getServiceBroker();

        // find the DC for this device
        DeviceCoupler devCoupler =
            m_ExecutorUtils.findDeviceCouplerForRemoteArray( type, declarationName );
        // No device coupler for the declared remote array: return quietly, with no error reported.
        if ( devCoupler == null )
        {
            // No remote device coupler: nothing to do here.
            return;
        }

        // retrieve the remote target service
        RemoteTargetService remoteTargetService = (RemoteTargetService)
            serviceBroker.getServiceForDevice(
                "RemoteTargetService", devCoupler );
        // The service broker may have no RemoteTargetService for that device; that case is
        // reported with error code 2.
        if ( remoteTargetService == null )
        {
            // No RemoteTargetService for the remote array; notify the user.
            m_ErrorString = MessageFormat.format( Resource.getString (
                "SE_ERROR_REMOTE_TARGET_NO_SERVICE" ),
                new Integer( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, null );
            return;
        }

        // A null IQN is reported as the remote array having no iSCSI side.
        byte[] iqn = remoteTargetService.getISCSIIQN();
        if ( iqn == null )
        {
            // No iSCSI IQN for the remote array to be notified of.
            m_ErrorString = MessageFormat.format( Resource.getString (
                "SE_ERROR_RESET_REMOTE_TARGET_ISCSI_IPS_NO_ISCSI" ),
                new Integer( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, null );
            return;
        }

        // locate the RemoteTargetInfo with that IQN
        RemoteTargetInfo[] allRemTargets = m_StorageArrayInfo.getRemoteTargetInfos();
        RemoteTargetInfo iscsiRemTarget = null;
        // Linear scan that takes the first remote target with interface value 5 whose node name
        // bytes equal the IQN, compared by content with Arrays.equals.
        for( int i = 0; i < allRemTargets.length; i++ )
        {
            if ( allRemTargets[i].getIoInterfaceType() == 5
                 && Arrays.equals( allRemTargets[i].getNodeName().getIscsiNodeName().getValue(), iqn ) )
            {
                iscsiRemTarget = allRemTargets[i];
                break;
            }
        }

        // No entry for the IQN in this array is reported as a missing remote target.
        if ( iscsiRemTarget == null )
        {
            // There is no RemoteTargetInfo for the IQN.
            // We tell the user there is no remote target.
            m_ErrorString = MessageFormat.format( Resource.getString (
                "SE_ERROR_RESET_REMOTE_TARGET_ISCSI_IPS_NO_REMOTE_TARGET" ),
                new Integer( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, null );
            return;
        }

        // Get the TargetPortal[] representing the iSCSI IP addresses
        // of each controller.
        List<TargetPortal> allISCSIIPs = SamUtilities.createTargetPortalList(
            remoteTargetService );
        // The portal list is copied into an array of exactly its size for the facade call.
        try
        {
            m_Facade.setRemoteTargetProperties( iscsiRemTarget,
                allISCSIIPs.toArray( new TargetPortal[ allISCSIIPs.size() ] ) );
        }
        catch ( ManagementOperationFailedException mofe )
        {
            m_ErrorString = MessageFormat.format( Resource.getString (
                "SE_ERROR_RESET_REMOTE_TARGET_ISCSI_IPS" ),
                new Integer( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString, mofe );
        }
    }

    //
    //--- Private/Protected/Package-Private Methods ---
    //
    private void printSessions( IscsiSessionInfo[] sessionInfo )
        throws ManagementOperationFailedException
    {

        // Builds a sessions data model over the facade, fills it once, then renders each session's
        // details into its own text document and prints it. An empty array prints nothing, but the
        // model is still built and populated.
        IscsiSessionsDataModel  sessionDataModel = new
            IscsiSessionsDataModel( m_Facade );

        IscsiSessionDetails     details =
                            new IscsiSessionDetails( sessionDataModel );

        // populate must run before buildDetails so the details have data to read; it can throw the
        // management exception the caller handles.
        sessionDataModel.populate();

        for ( int i = 0; i < sessionInfo.length; i++ )
        {
            // A fresh document per session, so each printed block holds only that session.
            TextDocumentWrapper doc = new TextDocumentWrapper();

            details.buildDetails( sessionInfo[i], doc, false );

            // println on the auto-flushing writer flushes after each session.
            m_Out.println( doc.getContents().toString() );
        }

    }

    /**
     * Linear scan returning the first initiator that matches. The label is always compared; the
     * node name is compared only when searchByNodeName is true, so with true either one can match.
     * Returns null when nothing matches.
     */
    private InitiatorInfo findInitiator( String name, boolean searchByNodeName )
    {
        InitiatorInfo   initiatorInfos[] =
            m_StorageArrayInfo.getInitiatorInfos();

        // Match by iscsi name (if requested) or by label.
        for ( int i = 0; i < initiatorInfos.length; i++ )
            if( ( searchByNodeName &&
                initiatorInfos[i].getNodeNameAsString().equals( name ) ) ||
                ( initiatorInfos[i].getLabelAsString().equals( name ) ) )
            {
                return initiatorInfos[i];
            }
        return null;
    }

    /**
     * Same search as findInitiator over targets, matching the alias always and the node name only
     * when asked; the first match wins, and null means not found.
     */
    private TargetInfo findTarget( String name, boolean searchByNodeName )
    {
        TargetInfo  targetInfos[] =
            m_StorageArrayInfo.getTargetInfos();

        // Match by iscsi name (if requested) or by alias.
        for ( int i = 0; i < targetInfos.length; i++ )
            if( ( searchByNodeName &&
                targetInfos[i].getNodeNameAsString().equals( name ) ) ||
                ( targetInfos[i].getAliasAsString().equals( name ) ) )
            {
                return targetInfos[i];
            }
        return null;
    }

    /**
     * Builds the display tuple for a session, but only when the remote endpoint is an initiator
     * and the local endpoint is a target. Otherwise it returns the SE_UNKNOWN text.
     */
    public static String getSessionIdentifierTuple(IscsiSession session)
    {
        Object[] twoArguments = new Object[TUPLE_FORMAT];
        String sessionIdString = Resource.getString("SE_UNKNOWN");

        // Both roles must match; a session seen from the other direction gets the unknown text.
        if ( (session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue()==ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR)
            && (session.getEndpoints().getLocalEndpoint().getEndpointRole().getValue()==ScsiProtocolEndpointRole.SCSI_ROLE_TARGET) )
        {
            // The remote initiator's session id bytes are rendered through
            // SamUtilities.byteToString with its flag set to true.
            twoArguments[0] =
                SamUtilities.byteToString( session.getEndpoints().getRemoteEndpoint().
                getInitiatorId().
                getIscsiPortName().
                getInitiatorSessionId().
                getValue(), true );


            // The local target's portal group tag is turned into text with String.valueOf.
            twoArguments[1] = String.valueOf(
                session.getEndpoints().getLocalEndpoint().
                getTargetId().
                getIscsiPortName().
                getTargetPortalGroupTag() );

            sessionIdString = MessageFormat.format(Resource.getString ("SE_SESSION_IDENTIFIER_TUPLE_FORMAT"),
                    twoArguments );
        }

        return sessionIdString;
    }

    /**
     * Returns the remote initiator's session id as text, checking only the remote endpoint's role,
     * or the SE_UNKNOWN text otherwise.
     */
    private String getInitiatorSessionID(IscsiSession session)
    {
        String sessionIdString = Resource.getString("SE_UNKNOWN");

        if (session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue()== ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR)
        {
            sessionIdString =
                SamUtilities.byteToString( session.getEndpoints().getRemoteEndpoint().
                getInitiatorId().
                getIscsiPortName().
                getInitiatorSessionId().
                getValue(), true );
        }

        return sessionIdString;
    }

    /**
     * returns an IOInterfaceType object with the given interface type
     *
     * @param ioInterfaceType   a case-insensitive string description of the desired type
     * @return                  the matching IOInterfaceType object, or null if not matched
     */
    private IOInterfaceType getIoInterfaceType( String ioInterfaceType )
    {
        // Maps a case-insensitive interface name to an interface type by comparing it with the
        // text of parser tokens. Tokens 514 and 523 both give IO_IF_ISCSI and 591 gives
        // IO_IF_NVMEOF.
        TRACE.println( Level.FINE, "interfaceType: {0}", ioInterfaceType );
        // A null argument fails this assert only when assertions are enabled; otherwise
        // equalsIgnoreCase below throws.
        assert( ioInterfaceType != null) : ioInterfaceType;

        IOInterfaceType interfaceType = null;

        // Each comparison looks up the token text again; the first match decides.
        if ( ioInterfaceType.equalsIgnoreCase( m_ExecutorUtils.lookupTokenString( 514 ) ) )
            interfaceType = new IOInterfaceType( IOInterfaceType.IO_IF_ISCSI );
        else
        if ( ioInterfaceType.equalsIgnoreCase( m_ExecutorUtils.lookupTokenString( 523 ) ) )
            interfaceType = new IOInterfaceType( IOInterfaceType.IO_IF_ISCSI );
        else
        if ( ioInterfaceType.equalsIgnoreCase( m_ExecutorUtils.lookupTokenString( 591 ) ) )
            interfaceType = new IOInterfaceType( IOInterfaceType.IO_IF_NVMEOF );
        else
        {
            // we should have caught this case earlier
            TRACE.println( Level.WARNING, "Unhandled interfaceType: {0}",
                           ioInterfaceType );
            // With assertions off, an unmatched name falls through and the method returns null,
            // which createInitiator reports as an invalid interface type.
            assert( false ) : ioInterfaceType;
        }

        return( interfaceType );
    }
}
