package zaltevo.v1120api13.sam.scriptengine;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.HostInfo;
import zaltevo.v1120api13.sam.jal.InitiatorInfo;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.RemoteTargetInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.TargetInfo;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.shared.GlobalFeatureState;
import zaltevo.v1120api13.shared.Utilities;
import zaltevo.v1120api13.symbol.AuthMethodTypeData;
import zaltevo.v1120api13.symbol.AuthenticationBundle;
import zaltevo.v1120api13.symbol.AuthenticationMethod;
import zaltevo.v1120api13.symbol.EncryptedPassword;
import zaltevo.v1120api13.symbol.IscsiConnection;
import zaltevo.v1120api13.symbol.IscsiSession;
import zaltevo.v1120api13.symbol.SCSIInitiatorPortId;
import zaltevo.v1120api13.symbol.SCSITargetPortId;
import zaltevo.v1120api13.symbol.TargetPortal;
import zaltevo.v1120api13.symbol.TargetSessionIdentifyingHandle;
import zaltevo.v1120api13.symbol.UnicodeTranslator;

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
 * Class that offers the functionality of executing or running
 * iscsi related commands.
 */
public class IscsiExecutor {

    /************
     * Members  *
     ************/
    private StorageArrayFacade  m_Facade            = null;
    private StorageArrayInfo    m_StorageArrayInfo  = null;

    /**
     *  Our executor utilities
     */
    private ExecutorUtils       m_ExecutorUtils     = null;

    private PrintWriter         m_Out               = null;

    private String              m_ErrorString       = null;

    //number of arguments in the session identifier tuple.
    private static final int TUPLE_FORMAT = 2;

    private ScriptParser m_Parser = null;

    //ONLY USALBE WITHIN STATEMENTS WHERE WE ARE GUARANTEED THAT
    //WE WON'T CALL A FUNCTION RECURSIVELY
    private Object[]            m_OneArgument       = new Object[1];
    private Object[]            m_TwoArguments      = new Object[2];

    /**
     * Constructs a IscsiExecutor object.
     *
     */
    IscsiExecutor(  StorageArrayFacade facade,
                    ScriptParser parser,
                    Writer writer,
                    ExecutorUtils executorUtils )
    {
        m_Facade            = facade;
        m_Out               = new PrintWriter( writer, true );
        m_Parser            = parser;
        m_ExecutorUtils     = executorUtils;
        m_StorageArrayInfo  = m_Facade.getStorageArrayInfo();
    }

    void createIscsiInitiator(Vector<Attribute> attributeList) throws ScriptException
    {
        // iterate through our attributes and map values to our locals
        Enumeration attributes = attributeList.elements();
        IscsiAuthenticationAttribute authenticationAttribute = null;
        String newLabel = null;
        String newNodeName = null;
        String hostName = null;
        ArrayList <IscsiAuthenticationAttribute> newAuthInfo = new ArrayList <IscsiAuthenticationAttribute>();

        //allocate our passed parameters
        EncryptedPassword password[] = new EncryptedPassword[1];

        Trace.println( 15, "Create iscsi initiator command." );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        while (attributes.hasMoreElements())
        {
            Attribute theAttribute = (Attribute)attributes.nextElement();
            StringAttributeValuePair pair = null;

            switch (theAttribute.getAttributeType())
            {
                //user label
                case 13:
                    pair = (StringAttributeValuePair)theAttribute;
                    newLabel = pair.getValue();
                    break;
                //host
                case 45:
                    pair = (StringAttributeValuePair)theAttribute;
                    hostName = pair.getValue();
                    break;
                //auth info
                case 145:
                    authenticationAttribute =
                        (IscsiAuthenticationAttribute)theAttribute;
                    newAuthInfo.add(authenticationAttribute);
                    break;
                //initiator node name
                case 134:
                    pair = (StringAttributeValuePair)theAttribute;
                    newNodeName = pair.getValue();
                    break;
                //default for everything else
                default:
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(
                                    Resource.getString( "SE_INVALID_PARAMETER_CREATE_INITIATIOR" ),
                                    m_OneArgument );
                    m_ExecutorUtils.handleError( 4,
                        m_ErrorString, null );
                    return;
            }
        }//end while

        //get the host
        HostInfo hostInfo = m_StorageArrayInfo.getHostInfoFor(hostName);

        //if no host info then it is an error
        if (hostInfo == null)
        {
            m_TwoArguments[0] = hostName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(
                            Resource.getString( "SE_INVALID_HOST_CREATE_INITIATOR" ),
                            m_TwoArguments );
            m_ExecutorUtils.handleError( 2, m_ErrorString, null );
            return;
        }

        //setup authentication

        AuthenticationBundle authBundle = new AuthenticationBundle();
        AuthMethodTypeData authMethodTypeData[] = new AuthMethodTypeData[ newAuthInfo.size() + 1];
        AuthenticationMethod authMethod = new AuthenticationMethod( 2 );

        //load up our default value
        authMethodTypeData[0] = new AuthMethodTypeData();
        authMethodTypeData[0].setAuthMethod( authMethod );

        //load up the rest from authentication attributes from parser
        for (int i = 0 ; i < newAuthInfo.size(); i++)
        {
            authMethodTypeData[i+1] = new AuthMethodTypeData();
            authenticationAttribute = (IscsiAuthenticationAttribute)(newAuthInfo.get(i));
            authMethod = new AuthenticationMethod(authenticationAttribute.getAuthenticationMethod());

            //if chap then we need a password
            if (authMethod.getValue() == 4)
            {
                try
                {
                    password[0] = m_Facade.encryptCHAPSecret(new String(authenticationAttribute.getPassword()));
                }
                catch (ManagementOperationFailedException e)
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_ENCRYPTING_PASSWORD"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }

                authMethodTypeData[i+1].setChapSecret(password);
            }

            authMethodTypeData[i+1].setAuthMethod(authMethod);
        }

        authBundle.setAuthMethodData(authMethodTypeData);

        //do the work now
        try
        {
            m_Facade.createInitiator(hostInfo, authBundle, newLabel, newNodeName);
        }
        catch(ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(Resource.getString( "SE_ERROR_CREATE_INITIATOR"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Sets the iscsi initiator properties
     * @param initiatorName     The Initiator to be changed
     * @param attributeList     The list of new values to be assigned to the initiator
     * @param isViaIscsiName    true if the passed in initiatorName is the IscsiName
     *                          false if it is the alias name assigned to the initiator.
     * @exception               Script Exception is thrown in many cases of error.
     */
    void setIscsiInitiatorProperties(   String            initiatorName,
                                        Vector<Attribute> attributeList,
                                        boolean           isViaIscsiName ) throws ScriptException
    {
        // iterate through our attributes and map values to our locals
        Enumeration attributes = attributeList.elements();

        InitiatorInfo originalInitiator = null;
        IscsiAuthenticationAttribute authenticationAttribute = null;
        String newLabel = null;
        String newNodeName = null;
        String hostName = null;
        AuthenticationBundle authBundle = null;
        ArrayList <IscsiAuthenticationAttribute> newAuthInfo = new ArrayList <IscsiAuthenticationAttribute>();

        //allocate our passed parameters
        EncryptedPassword password[] = new EncryptedPassword[1];

        boolean chapSet = false;

        Trace.println( 15, "Set iscsi initiator command." );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        originalInitiator = findInitiator( initiatorName, isViaIscsiName );
        if ( originalInitiator == null )
        {
            Trace.printf( 15, "Set iscsi initiator command failed, couldn't find initiator x.",
                initiatorName );
            m_TwoArguments[0] = new Integer( m_Parser.getLine() );;
            m_TwoArguments[1] = initiatorName;
            m_ErrorString = MessageFormat.format(
                            Resource.getString( "SE_ERROR_SET_INITIATOR_INVALID_ORIGINAL_INITIATOR" ),
                            m_TwoArguments );
            m_ExecutorUtils.handleError( 2, m_ErrorString, null );
            return;
        }

        while (attributes.hasMoreElements())
        {
            Attribute theAttribute = (Attribute)attributes.nextElement();
            StringAttributeValuePair pair = null;

            switch (theAttribute.getAttributeType())
            {
                //user label
                case 13:
                    pair = (StringAttributeValuePair)theAttribute;
                    newLabel = pair.getValue();
                    break;
                //host
                case 45:
                    pair = (StringAttributeValuePair)theAttribute;
                    hostName = pair.getValue();
                    break;
                //auth info
                case 145:
                    authenticationAttribute =
                        (IscsiAuthenticationAttribute)theAttribute;
                    newAuthInfo.add(authenticationAttribute);
                    break;
                //initiator node name
                case 134:
                    pair = (StringAttributeValuePair)theAttribute;
                    newNodeName = pair.getValue();
                    break;
                //default for everything else
                default:
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(
                                    Resource.getString( "SE_INVALID_PARAMETER_SET_INITIATIOR" ),
                                    m_OneArgument );
                    m_ExecutorUtils.handleError( 4,
                        m_ErrorString, null );
                    return;
            }
        }//end while

        //get the host
        HostInfo hostInfo;

        //if a host was not provided for the call then it has not changed and so use originals host
        if ( hostName == null )
        {
          hostInfo = originalInitiator.getHostInfo();
        }
        else
        {
          hostInfo = m_StorageArrayInfo.getHostInfoFor(hostName);

          //if no host info then it is an error
          if (hostInfo == null)
          {
              m_TwoArguments[0] = hostName;
              m_TwoArguments[1] = new Integer( m_Parser.getLine() );
              m_ErrorString = MessageFormat.format(
                              Resource.getString( "SE_INVALID_HOST_CREATE_INITIATOR" ),
                              m_TwoArguments );
              m_ExecutorUtils.handleError( 2, m_ErrorString, null );
              return;
          }
        }

        //if no original label then use current(old) label
        if ( newLabel == null )
        {
            newLabel = UnicodeTranslator.getString(originalInitiator.getLabel().getValue());
        }

        //if no new node name then use the current node name
        if ( newNodeName == null )
        {
            newNodeName = originalInitiator.getNodeNameAsString();
        }

        //if the no authentication has been passed then use the auth that is configured and valid
        if ( newAuthInfo.size() == 0 )
        {
            authBundle = new AuthenticationBundle( originalInitiator.getConfiguredAuthMethods() );
        }
        else
        {
            //setup authentication

            authBundle = new AuthenticationBundle();
            AuthMethodTypeData authMethodTypeData[] = new AuthMethodTypeData[ newAuthInfo.size() + 1];
            AuthenticationMethod authMethod = new AuthenticationMethod( 2 );

            //load up our default value
            authMethodTypeData[0] = new AuthMethodTypeData();
            authMethodTypeData[0].setAuthMethod( authMethod );

            //load up the rest from authentication attributes from parser
            for (int i = 0 ; i < newAuthInfo.size(); i++)
            {
                authMethodTypeData[i+1] = new AuthMethodTypeData();
                authenticationAttribute = (IscsiAuthenticationAttribute)(newAuthInfo.get(i));
                authMethod = new AuthenticationMethod(authenticationAttribute.getAuthenticationMethod());

                //if chap then we need a password
                if (authMethod.getValue() == 4)
                {
                    //if CHAP has been set already then we have a problem
                    if ( chapSet )
                    {
                      m_OneArgument[0] = new Integer( m_Parser.getLine() );;
                      m_ErrorString = MessageFormat.format(
                                      Resource.getString( "SE_ERROR_SET_INITIATOR_MULTIPLE_CHAP_PARAMETERS" ),
                                      m_OneArgument );
                      m_ExecutorUtils.handleError( 2, m_ErrorString, null );
                      return;
                    }

                    //set chap no longer needed
                    chapSet = true;

                    //do password
                    try
                    {
                        password[0] = m_Facade.encryptCHAPSecret(new String(authenticationAttribute.getPassword()));
                    }
                    catch (ManagementOperationFailedException e)
                    {
                        m_OneArgument[0] = new Integer( m_Parser.getLine() );
                        m_ErrorString = MessageFormat.format(Resource.getString(
                            "SE_ERROR_ENCRYPTING_PASSWORD"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, e);
                        return;
                    }

                    authMethodTypeData[i+1].setChapSecret(password);
                }

                authMethodTypeData[i+1].setAuthMethod(authMethod);
            }

            authBundle.setAuthMethodData( authMethodTypeData );
        }

        //do the work now
        try
        {
            m_Facade.setInitiatorProperties( originalInitiator, hostInfo, authBundle.getAuthMethodData(),
                                             newLabel, newNodeName );
        }
        catch(ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(Resource.getString( "SE_ERROR_SET_INITIATOR_PROPERTIES"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Deletes an initiator
     * @param initiator     The Initiator to be deleted
     * @param isViaIscsiName    true if the passed in initiator is the IscsiName
     *                          false if it is the alias name assigned to the initiator.
     * @exception               Script Exception is thrown in many cases of error.
     */
    void deleteIscsiInitiator( String initiator, boolean isViaIscsiName ) throws ScriptException
    {
        InitiatorInfo initiatorInfo = null;

        Trace.println( 15, "Delete iscsi initiator command." );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        initiatorInfo = findInitiator( initiator, isViaIscsiName );
        if ( initiatorInfo == null )
        {
            Trace.printf( 15, "delete initiator command failed, couldn't find initiator x.",
                initiator );
            m_TwoArguments[0] = new Integer( m_Parser.getLine() );
            m_TwoArguments[1] = initiator;
            m_ErrorString = MessageFormat.format(
                            Resource.getString( "SE_ERROR_DELETE_INITIATOR_INVALID_INITIATOR" ),
                            m_TwoArguments );
            m_ExecutorUtils.handleError( 2, m_ErrorString, null );
            return;
        }


        //do the work now
        try
        {
            m_Facade.deleteInitiator(initiatorInfo);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(Resource.getString( "SE_ERROR_DELETE_INITIATOR"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Shows iscsi sessions within the StorageArray.
     * This method allows 3 kinds of param combinations:
     *
     * 1.  <b>Null initiator, Null target</b>
     *     Retrieves all iscsi sessions within the array.
     * 2.  <b>Valid initiator, Null target</b>
     *     Retrives all iscsi sessions to a given initiator.
     * 3.  <b>Null initiator, valid target</b>
     *     Retrieves all sessions from a given target.
     *
     * @param initiator     The initiator in which filtering will be done.
     * @param initiatorViaIqn true if the passed in initiatorName is the IscsiName
     *                        false if it is the alias name assigned to the initiator.
     * @param target        The target in which filtering will be done.
     * @param targetViaName true if target is an iscsiName false otherwise
     * @exception           ScriptException is thrown on error.
     */
    void showIscsiSessions( String initiator, boolean initiatorViaIqn,
                            String target, boolean targetViaName,
                            int filterType   )
            throws ScriptException
    {
        InitiatorInfo initiatorInfo = null;
        TargetInfo    targetInfo    = null;
        IscsiSession  sessions[]    = null;

        Trace.println( 15, "show iscsi sessions command." );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Figure out if we can successfully find the initiator/target
        // (filter type 2 filters by initiator, 1 by target)
        if ( filterType == 2 )
        {
            initiatorInfo = findInitiator( initiator, initiatorViaIqn );
            if ( initiatorInfo == null )
            {
                Trace.printf( 15,
                                "Show iscsi session command failed, couldn't find initiator x.",
                                initiator );
                m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                m_TwoArguments[1] = initiator;
                m_ErrorString = MessageFormat.format(
                      Resource.getString( "SE_ERROR_SHOW_SESSIONS_INVALID_INITIATOR" ),
                             m_TwoArguments );
                m_ExecutorUtils.handleError(
                                            2,
                                            m_ErrorString,
                                            null );
                return;
            }
        }
        else if ( filterType == 1 )
        {
            targetInfo = findTarget( target, targetViaName );
            if ( targetInfo == null )
            {
                Trace.printf( 15,
                        "Show iscsi session command failed, couldn't find target x.",
                        target );
                m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                m_TwoArguments[1] = target;
                m_ErrorString = MessageFormat.format(
                            Resource.getString( "SE_ERROR_SHOW_SESSIONS_INVALID_TARGET" ),
                            m_TwoArguments );
                m_ExecutorUtils.handleError(
                                            2,
                                            m_ErrorString,
                                            null );
                return;
            }
        }

        try
        {
            sessions = m_Facade.getIscsiSessions( initiatorInfo,
                                                  targetInfo,
                                                  filterType );
        }
        catch( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                                                "SE_ERROR_SHOW_ISCSI_SESSIONS" ),
                                                m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString,
                                         e                               );
            return;
        }

        printSessions( sessions );
    }

    /**
     * Stop an iscsi session.  Note that the session is identified with a
     * TargetSessionIdentifyingHandle, this "handle" is actually a TSIH.
     * @param sessionHandle
     * @exception ScriptException is thrown on error.
     */
    void stopSession( int sessionHandle ) throws ScriptException
    {
        TargetSessionIdentifyingHandle    targetSessionIdentifyingHandle;

        Trace.println( 15, "Stop iscsi session command." );

        targetSessionIdentifyingHandle = new TargetSessionIdentifyingHandle();
        targetSessionIdentifyingHandle.setValue( sessionHandle );

        try
        {
            m_Facade.stopIscsiSession( targetSessionIdentifyingHandle );
        }
        catch( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );;
            m_ErrorString = MessageFormat.format( Resource.getString(
                                                "SE_ERROR_STOP_ISCSI_SESSIONS" ),
                                                m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                                         m_ErrorString,
                                         e                               );
            return;
        }
    }

    void setIscsiTargetProperties(  String          targetName,
            Vector<Attribute> attributeList,
            boolean       isViaIscsiName,
            boolean       isIser  ) throws ScriptException
    {
        // iterate through our attributes and map values to our locals
      Enumeration attributes = attributeList.elements();
      IscsiAuthenticationAttribute authenticationAttribute = null;
      ArrayList <IscsiAuthenticationAttribute> newAuthInfo = new ArrayList <IscsiAuthenticationAttribute>();
      AuthenticationBundle  authBundle = null;
      String newLabel = null;
        //allocate our passed parameters
        EncryptedPassword password[] = new EncryptedPassword[1];
        TargetInfo originalTargetInfo = null;

      boolean chapSet = false;
      boolean noneSet = false;

        Trace.println( 15, "Create set iscsi target command." );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        originalTargetInfo = findTarget( targetName, isViaIscsiName );
        if ( originalTargetInfo == null )
        {
            Trace.printf( 15, "set target command failed, couldn't find target x.",
                targetName );
            m_TwoArguments[0] = new Integer( m_Parser.getLine() );
            m_TwoArguments[1] = targetName;
            if ( isIser )
            {
              m_ErrorString = MessageFormat.format(
                              Resource.getString( "SE_ERROR_SET_ISER_TARGET_INVALID_TARGET" ),
                              m_TwoArguments );
            }
            else
            {
              m_ErrorString = MessageFormat.format(
                            Resource.getString( "SE_ERROR_SET_TARGET_INVALID_TARGET" ),
                            m_TwoArguments );
            }
            m_ExecutorUtils.handleError( 2, m_ErrorString, null );
            return;
        }

        // record the list of new values for this target
        while (attributes.hasMoreElements())
        {
            Attribute theAttribute = (Attribute)attributes.nextElement();
            StringAttributeValuePair pair = null;
            switch (theAttribute.getAttributeType())
            {
                //user label
                case 13:
                    pair = (StringAttributeValuePair)theAttribute;
                    newLabel = pair.getValue();
                    break;
                //auth info
                case 145:
                    authenticationAttribute =
                        (IscsiAuthenticationAttribute)theAttribute;
                    newAuthInfo.add(authenticationAttribute);
                    break;
                //default for everything else
                default:
                  m_OneArgument[0] = new Integer( m_Parser.getLine() );
                  if ( isIser )
                  {
                    m_ErrorString = MessageFormat.format(
                                    Resource.getString( "SE_INVALID_PARAMETER_SET_ISER_TARGET" ),
                                    m_OneArgument );

                  }
                  else
                  {
                    m_ErrorString = MessageFormat.format(
                                    Resource.getString( "SE_INVALID_PARAMETER_SET_TARGET" ),
                                    m_OneArgument );
                  }
                  m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                  return;
            }
        }//end while

      //if no original label then use current(old) label
      if ( newLabel == null )
      {
        newLabel = originalTargetInfo.getAliasAsString();
      }

      // if the no authentication has been passed then use the auth that is configured and valid
      if ( newAuthInfo.size() == 0 )
      {
          authBundle = originalTargetInfo.getConfiguredAuthMethods();
      }
      else
      {
          // setup authentication
          authBundle = new AuthenticationBundle();
          AuthMethodTypeData authMethodTypeDataArray[] = new AuthMethodTypeData[ newAuthInfo.size()];

          // load up the authentication attributes from parser
          for (int i = 0 ; i < authMethodTypeDataArray.length; i++)
          {
            authenticationAttribute = (IscsiAuthenticationAttribute)(newAuthInfo.get(i));

            authMethodTypeDataArray[i] = new AuthMethodTypeData();
            AuthenticationMethod authMethod = new AuthenticationMethod(authenticationAttribute.getAuthenticationMethod());
            authMethodTypeDataArray[i].setAuthMethod( authMethod );

            //if chap then we need a password
            if (authMethod.getValue() == 4)
            {
              // if CHAP has been set already then we have a problem
              if ( chapSet )
              {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );
                if ( isIser )
                {
                  m_ErrorString = MessageFormat.format(
                            Resource.getString( "SE_ERROR_SET_ISER_TARGET_MULTIPLE_CHAP_PARAMETERS" ),
                            m_OneArgument );
                }
                else
                {
                  m_ErrorString = MessageFormat.format(
                                        Resource.getString( "SE_ERROR_SET_TARGET_MULTIPLE_CHAP_PARAMETERS" ),
                                        m_OneArgument );
                }

                m_ExecutorUtils.handleError( 2, m_ErrorString, null );
                return;
              }
              // end if( CHAP )

              // set chap no longer needed
              chapSet = true;

              //do password
              try
              {
                password[0] = m_Facade.encryptCHAPSecret(new String(authenticationAttribute.getPassword()));
              }
              catch (ManagementOperationFailedException e)
              {
                  m_OneArgument[0] = new Integer( m_Parser.getLine() );
                  m_ErrorString = MessageFormat.format(Resource.getString(
                      "SE_ERROR_ENCRYPTING_PASSWORD"), m_OneArgument);

                  m_ExecutorUtils.handleError(2, m_ErrorString, e);
                  return;
              }

              authMethodTypeDataArray[i].setChapSecret(password);
            }
            else if ( authMethod.getValue() == 2 )
            {
              // if NONE has been been set then we have a problem
              if ( noneSet )
              {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );
                if ( isIser )
                {
                  m_ErrorString = MessageFormat.format(
                            Resource.getString( "SE_ERROR_SET_ISER_TARGET_MULTIPLE_NONE_PARAMETERS" ),
                            m_OneArgument );
                }
                else
                {
                  m_ErrorString = MessageFormat.format(
                                        Resource.getString( "SE_ERROR_SET_TARGET_MULTIPLE_NONE_PARAMETERS" ),
                                        m_OneArgument );
                }

                m_ExecutorUtils.handleError( 2, m_ErrorString, null );
                return;
              }
              // end if NONE
              // NONE has now been set
              noneSet = true;
            }
          } // end for

          authBundle.setAuthMethodData( authMethodTypeDataArray );
      } // end else load up authentication attribute from parser

      // do the work now
      try
      {
        m_Facade.setTargetProperties( originalTargetInfo,
                                      newLabel,
                                      authBundle.getAuthMethodData() );
      }
      catch(ManagementOperationFailedException e)
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine() );
        if ( isIser )
        {
          m_ErrorString = MessageFormat.format(
                          Resource.getString( "SE_ERROR_SET_ISER_TARGET_PROPERTIES"),
                          m_OneArgument );
        }
        else
        {
          m_ErrorString = MessageFormat.format(
                        Resource.getString( "SE_ERROR_SET_ISCSI_TARGET_PROPERTIES"),
                        m_OneArgument );
        }
        m_ExecutorUtils.handleError(2, m_ErrorString, e);
      }
    }

    void activateIscsiInitiator( String initiator,
                                 boolean isViaIscsiName ) throws ScriptException
    {
        InitiatorInfo   initiatorInfo = null;

        // Verify the array supports immediate topology command
        if ( !GlobalFeatureState.getFeatureStateBool(
                 GlobalFeatureState.HCA_IMMEDIATE_HOST_TOPOLOGY) )
        {
            m_ErrorString = Resource.getString( "IMMEDIATE_TOPOLOGY_CMD_NOT_SUPPORTED" );
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
            return;
        }

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        initiatorInfo = findInitiator( initiator, isViaIscsiName );
        if ( initiatorInfo == null )
        {
            m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_ACTIVATE_INITIATOR_INVALID_INITIATOR"),
                     new Integer( m_Parser.getLine() ), initiator );
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
            return;
        }

        try
        {
            Trace.println( 15, Level.FINE, "Sending activateIscsiInitiator (initiator=" + initiator + ") to the StorageArray." );
            m_Facade.activatePort( initiatorInfo );
        }
        catch( ManagementOperationFailedException e )
        {
            m_ErrorString = MessageFormat.format(
                Resource.getString( "SE_ERROR_ACTIVATE_INITIATOR"), new Integer( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
        }
    }

    /**
     * Reset the ISCSI IP Addresses in the remote target object.
     *
     * @param attribute  Attribute from the CLI which specifies the remote array or volume is going to have its IP re-mapped.
     * @param remoteArray Current remote array name.
     * @throws ScriptException
     */
    void resetRemoteTargetISCSIIPAddresses(int attribute, String remoteArray) throws ScriptException
    {
        assert (attribute == 132 || attribute == 82);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        ServiceBroker serviceBroker = m_Facade.getServiceBroker();
        DeviceCoupler remoteDeviceCoupler = m_ExecutorUtils.findDeviceCouplerForRemoteArray(attribute, remoteArray);
        if (remoteDeviceCoupler == null)
        {
            return;
        }

        // Get the remote target service so that we can get the current remote IP addresses
        RemoteTargetService remoteTargetService = (RemoteTargetService)serviceBroker.getServiceForDevice(
                "RemoteTargetService", remoteDeviceCoupler);
        if (remoteTargetService == null)
        {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOTE_TARGET_NO_SERVICE"), m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        byte[] remoteIQN = remoteTargetService.getISCSIIQN();
        if (remoteIQN == null)
        {
            // The remote target doesn't have an ISCSI IQN
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESET_REMOTE_TARGET_ISCSI_IPS_NO_ISCSI"),
                    m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        RemoteTargetInfo[] allRemoteTargets = m_StorageArrayInfo.getRemoteTargetInfos();
        RemoteTargetInfo remoteTarget = null;
        for (int i = 0; i < allRemoteTargets.length; i++)
        {
            // io interface type 5 is iSCSI
            if (allRemoteTargets[i].getIoInterfaceType() == 5 &&
                    Arrays.equals(allRemoteTargets[i].getNodeName().getIscsiNodeName().getValue(), remoteIQN))
            {
                remoteTarget = allRemoteTargets[i];
                break;
            }
        }

        if (remoteTarget == null)
        {
            // Did not find a matching RemoteTarget object for the remote storage array
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESET_REMOTE_TARGET_ISCSI_IPS_NO_REMOTE_TARGET"),
                    m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // Create a new array of TargetPortals and pass it to the facade to be applied to the RemoteTarget object
        List<TargetPortal> targetPortalList = SamUtilities.createTargetPortalList(remoteTargetService);
        try
        {
            m_Facade.setRemoteTargetProperties(remoteTarget, targetPortalList.toArray(new TargetPortal[targetPortalList.size()]));
        }
        catch (ManagementOperationFailedException e)
        {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESET_REMOTE_TARGET_ISCSI_IPS"), m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**********************
     * Private Functions  *
     **********************/

    private void printSessions( IscsiSession[] sessions )
    {
        InitiatorInfo   initiatorInfos[] = m_StorageArrayInfo.getInitiatorInfos();

        for ( int i = 0; i < sessions.length; i++ )
        {
            InitiatorInfo       initiator           = null;
            SCSIInitiatorPortId initiatorPortId     = null;
            SCSITargetPortId    targetPortId        = null;


            // Find this sessions related initiator.
            initiatorPortId = sessions[i].getEndpoints().getRemoteEndpoint().getInitiatorId();
            targetPortId    = sessions[i].getEndpoints().getLocalEndpoint().getTargetId();

            //WARNING: No recursion allowed for next line!
            //         could split string if needed.
            m_OneArgument[0] = getSessionIdentifierTuple(sessions[i]);
            m_Out.println(
                MessageFormat.format( Resource.getString( "SE_SESSION_IDENTIFIER" ), m_OneArgument ) );

            m_OneArgument[0] = String.valueOf( sessions[i].getTsih().getValue() );
            m_Out.println(
                MessageFormat.format( Resource.getString( "SE_SESSION_TARGET_IDENTIFIER" ),
                    m_OneArgument ) );

            for ( int j = 0; j < initiatorInfos.length; j++ )
            {
                if ( Arrays.equals( initiatorInfos[j].getNodeName().getIscsiNodeName().getValue(),
                                    initiatorPortId.getIscsiPortName().getInitiatorNodeName().getValue() ) )
                {
                    initiator = initiatorInfos[j];
                    break;
                }
            }

            m_OneArgument[0] =
              Utilities.getStringFromUTF8EncodedBytes( initiatorPortId.getIscsiPortName().getInitiatorNodeName().getValue() );
            m_Out.println( MessageFormat.format( Resource.getString( "SE_SESSION_INITIATOR_NAME" ),
                m_OneArgument ) );

            if ( initiator == null )
            {
                m_OneArgument[0] = Resource.getString( "SE_SESSION_INITIATOR_NAME_NOT_DEFINED" );
            }
            else
            {
                m_OneArgument[0] = initiator.getLabelAsString();
            }
            m_Out.println(
                MessageFormat.format( Resource.getString( "SE_SESSION_INITIATOR_ALIAS" ),
                    m_OneArgument ) );

            m_OneArgument[0] =
                String.valueOf( targetPortId.getIscsiPortName().getTargetPortalGroupTag() );
            m_Out.println( MessageFormat.
                            format( Resource.getString( "SE_SESSION_TARGET_PORTAL_GROUP_TAG" ),
                                m_OneArgument ) );


            m_OneArgument[0] = getInitiatorSessionID( sessions[i] );
            m_Out.println( MessageFormat.format( Resource.getString( "SE_SESSION_INITIATOR_ISID" ),
                m_OneArgument ) );

            m_Out.println( Resource.getString( "SE_SESSION_ASSOCIATED_CONNECTIONS" ) );

            IscsiConnection     connections[] = sessions[i].getConnections();
            for ( int j = 0; j < connections.length; j++ )
            {
                m_OneArgument[0] = String.valueOf( connections[j].getConnectionId().getValue() );
                m_Out.println(
                    MessageFormat.format( Resource.getString( "SE_SESSION_CONNECTION" ),
                        m_OneArgument ) );
            }
            m_Out.println( Resource.getChar( "SE_NEW_LINE" ) );
        }
    }

    private InitiatorInfo findInitiator( String initiatorName, boolean isViaIscsiName )
    {
        InitiatorInfo     initiators[] = m_StorageArrayInfo.getInitiatorInfos();

        for ( int i = 0; i < initiators.length; i++ )
        {
            if ( ( isViaIscsiName                                           &&
                   initiators[i].getNodeNameAsString().equals( initiatorName ) ) ||
                   ( initiators[i].getLabelAsString().equals( initiatorName ) ) )
            {
                return( initiators[i] );
            }
        }
        return( null );
    }

    private TargetInfo findTarget( String targetName, boolean isViaIscsiName )
    {
        TargetInfo  targets[] = m_StorageArrayInfo.getTargetInfos();

        for ( int i = 0; i < targets.length; i++ )
        {
            if ( ( isViaIscsiName &&
                           targets[i].getNodeNameAsString().equals( targetName ) ) ||
                           ( targets[i].getAliasAsString().equals( targetName ) ) )
            {
                return( targets[i] );
            }
        }
        return( null );
    }


    /**
     * Returns the Session Identifier tuple for a given iscsi session.
     * The tuple is a standard String representation composed as follows:
     *
     * &lt;initiator session id&gt;&lt;target portal group tag&gt;
     * @param session       The session to map the tuple.
     * @return              The session identifier tuple
     */
    public static  String getSessionIdentifierTuple( IscsiSession session )
    {
        Object[]     twoArguments = new Object[TUPLE_FORMAT];

        //default value for return
        String sessionIdentifier = Resource.getString("SE_UNKNOWN");

        // remote endpoint must be the initiator (1) and local endpoint the target (2)
        if (session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue() ==
            1 &&
            session.getEndpoints().getLocalEndpoint().getEndpointRole().getValue() ==
            2)
        {
            //safe now

            twoArguments[0] = SamUtilities.byteToString(
                session.getEndpoints().getRemoteEndpoint().getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true );

            twoArguments[1] = String.valueOf(
                session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetPortalGroupTag() );

            sessionIdentifier =
                        MessageFormat.format( Resource.getString( "SE_SESSION_IDENTIFIER_TUPLE_FORMAT" ),
                                               twoArguments );
        }

        return( sessionIdentifier );
    }

    private String getInitiatorSessionID( IscsiSession  session    )
    {
        String isid = Resource.getString( "SE_UNKNOWN" );
        // remote endpoint must be the initiator
        if ( session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue() ==
             1 )
        {
          isid = SamUtilities.byteToString(
                 session.getEndpoints().getRemoteEndpoint().getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true );
        }

        return( isid );
    }


}
