package zaltevo.dmv;

import zaltevo.dmv.internal.AlertSetting;
import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.InternalUtilities;
import zaltevo.dmv.internal.NodeAlertEvent;
import zaltevo.dmv.internal.NodeAlertListener;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.phonehome.ASUPRuntimeConfigManager;
import zaltevo.dmv.pm.PMUtilities;
import zaltevo.dmv.snmp.EncodingException;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.logger.unix.SyslogUtilities;
import zaltevo.logger.unix.UNIXSyslog;
import zaltevo.shared.AlertInfo;
import zaltevo.shared.AlertInfoV4;
import zaltevo.shared.AlertInfoV5;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.shared.SystemLoggerV2;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.DataStoreException;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

public class AlertManager implements NodeAlertListener, SMTPFailureListener {
    public static final int MILLISECOND_MULTIPLIER = 1000;
    /**
     * If the IP address type for the failing host is not specified, set failing
     * host IP address type to UNKNOWN_FAILING_HOST_IP_TYPE.
     */
    public static final int UNKNOWN_FAILING_HOST_IP_TYPE = 0;
    /**
     * Used to indicate that the IP address family of the failing host is IPv4
     */
    public static final int IPV4_FAILING_HOST_IP_TYPE = 1;
    /**
     * Used to indicate that the IP address family of the failing host is IPv6
     */
    public static final int IPV6_FAILING_HOST_IP_TYPE = 2;

    static final int SMTP_MAIL_SERVER = 0;

    static final int LOCAL_MAIL_SERVER = 1;

    static final int SNMP_PORT = 162;

    static final int START_ZERO = 0;

    static final int RCPT_ERROR = 1;

    static final String SPACE_CHAR = " ";

    /** Key used to retrieve the Community Attribute value from AlertInfoV4 object */
    static final String TEST_COMMUNITY_KEY = "CommunityKey";

    /** Key used to retrieve the Node Name Attribute value from AlertInfoV4 object */
    static final String TEST_NODENAME_KEY ="NodeNameKey";

    /** Key used to retrieve the Date And Time Attribute value from AlertInfoV4 object */
    static final String TEST_DATETIME_KEY = "DateTimeKey";

    /** Key used to retrieve the Message Attribute value from AlertInfoV4 object */
    static final String TEST_MESSAGE_KEY = "MessageKey";

    // IP address format types recognized by SNMP Alert package
    // Setting address type to two indicates that an IP V6 address
    // was provided.
    final static Integer m_FailingIPAddrTypeV6 = new Integer ( IPV6_FAILING_HOST_IP_TYPE );
    // Setting address type to one indicates that an IP V4 address
    // was provided.
    final static Integer m_FailingIPAddrTypeV4 = new Integer ( IPV4_FAILING_HOST_IP_TYPE );


    private static final String DATE_FORMAT = "EEE, d MMM yyyy HH:mm:ss Z";

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(43);

    // Value returned for DMVLogEvent error code when SMTPFailureEvent
    // error code is unknown or unrecognized.
    private static final int UNKNOWN_DMVLOGEVENT_ERROR = -1;

    
    // Timestamp for when the application started.
    private static final long m_applStartTime = System.currentTimeMillis();
    
    static AlertManager m_AlertMgrInstance = null;
    
    static byte [] m_LocalDMVHostIPBuf = null;
    
    // Access to Alert sources and thier Alert settings
    static NodeProvider m_NodeProvider = null;
    
    // InetAddress of the host the DMV is running on
    static InetAddress m_LocalDMVHostIP = null;
    
    // InetAddress of the mail relay host if specified by the user
    static InetAddress m_MailServerIP = null;
    
    // Type of mail relay server being used. 0 = SMTP Mail Relay IP
    // address provided by the user. 1 = local host is being used as
    // a  makeshift mail relay with only host purposes.
    static int m_MailServerType = 0;
    
    // For retrieving alerting settings and attributes
    private static DmvDataStore m_DataStore = null;
  
    // Name of mail relay if specified by the user
    private static String m_MailServerName = null;
    
    // Mail address of the email account to send alert mails from.
    // This is a valid email account but may not be an email
    // account to which a user would want to reply to.
    private static String m_MailSenderAddr = null;
    
    // Getting the user data filename
    private static File m_UserDataFile = InternalUtilities.getUserDataTextFile();

    // Additional sender contact information i.e. the account
    // information for the sender mail account to make it more
    // friendly for email responses from the user.
    private static String m_MailSenderContact = null;

    // Flag indiciating whether or not the contact information
    // of the email sender should be included in the emails.
    private static Boolean m_IncludeSenderInformation = null;
    
    /* List of objects that are registered to receive DMV log events */
    private static Vector<DMVLogListener> m_DMVLogListeners = new Vector();
    
    /** Syslog loggers specified by the user that should receive events. */
    private List<UNIXSyslog> m_RemoteSysloggers;

    public AlertManager(DmvDataStore ds, NodeProvider np) {
        m_NodeProvider = np;
        m_DataStore = ds;
	
        try {
            m_MailServerName = (String)m_DataStore.get("SMTPServerKey");
        } catch(DataStoreException e) {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            m_MailServerName = null;
        }
	
        try {
            m_MailSenderAddr = (String)m_DataStore.get("SMTPSenderKey");
        } catch(DataStoreException e) {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            m_MailSenderAddr = null;
        }

        if (m_UserDataFile.exists()) {
          // If the user data file exists, then don't set the m_MailSenderContact
          // value to what is in the DMV data store.
          m_MailSenderContact = null;
        } else {
          try {
            m_MailSenderContact = (String)m_DataStore.get("SMTPSenderContactKey");
          } catch(DataStoreException e) {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            m_MailSenderContact = null;
          }
        }

        try {
            m_IncludeSenderInformation = (Boolean)m_DataStore.get("SMTPIncludeSenderKey");
        } catch (DataStoreException e) {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            m_IncludeSenderInformation = null;
        }
	
        if (m_MailServerName != null) {
            try {
                m_MailServerIP = InetAddress.getByName(m_MailServerName);
            } catch(UnknownHostException unknownHostException) {
                TRACE_COMPONENT.println(Level.SEVERE, "Mail server cannot be found");
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, unknownHostException);
            }
            m_MailServerType = SMTP_MAIL_SERVER;
        }
        else {
            TRACE_COMPONENT.println(Level.SEVERE, "AlertManager, m_MailServerName is null");
            TRACE_COMPONENT.println(Level.SEVERE, "AlertManager, m_MailServerIP is null");
        }

        if (System.getProperty("zaltevo.isPersistentMonitor") != null) {
                          
            m_NodeProvider.addNodeAlertListener(AlertManager.this);
            
            m_RemoteSysloggers = SyslogUtilities.createUserSpecifiedSyslogClients();

        }
    }

    /**
     * Returns the include sender information flag
     * @return included sender information flag
     */
    public Boolean getIncludeSenderInformation() {
        return m_IncludeSenderInformation;
    }

    public String getMailServerName() {
        return m_MailServerName;
    }

    public InetAddress getMailServerIP() {
        return m_MailServerIP;
    }

    public int getMailServerType() {
        return m_MailServerType;
    }

    /**
     * Returns the mail sender's contact address
     * @return mail sender contact address
     */
    public String getMailSenderContact() {
        return m_MailSenderContact;
    }

    /**
     * Returns a reference to the mail sender address
     * string.
     * @return string containing the mail sender address
     */
    public String getMailSenderAddr() {
        return m_MailSenderAddr;
    }

    /**
     * Update the SMTP mail server name and associated InetAddress objects
     * with the mailServer String passed in and
     * inidcate whether or not the new server is to be the persistent default.
     * @param mailServer
     * @param userValue
     * @throws java.net.UnknownHostException
     */
    public static void setMailServerName(String mailServer, boolean userValue) throws UnknownHostException {
        m_MailServerName = mailServer;

        if (userValue) { m_DataStore.setMailServerPersistentState(2); }

        if (m_MailServerName != null) {
            m_MailServerIP = InetAddress.getByName(m_MailServerName);
            m_MailServerType = SMTP_MAIL_SERVER;
        } else {
            TRACE_COMPONENT.println(Level.SEVERE, "AlertManager-setMailServerName, m_MailServerName and MailServerIP is null");
        }
    }

    /**
     * Update the mail sender address with the mailSender String passed
     * in and indicate whether or not the new sender is to be stored in the
     * persistent DMV data store.
     * @param mailSender
     * @param userValue
     */
    public static void setMailSenderAddr(String mailSender, boolean userValue) {
      m_MailSenderAddr = mailSender;
      if (userValue) { m_DataStore.setMailSenderPersistentState(2); }
    }

    /**
     * Update the mail sender contact string value with the mailSenderContact String passed
     * in and indicate whether or not the new sender is to be stored in the
     * persistent DMV data store.
     * @param mailSenderContact
     * @param userValue
     */
    public static void setMailSenderContact(String mailSenderContact, boolean userValue) {
      m_MailSenderContact = mailSenderContact;
      if (userValue) { m_DataStore.setMailSenderPersistentState(2); }
    }

    /**
     * Update the include_sender_information flag with the Boolean passed
     * in and indicate whether or not the new value is to be stored in the
     * persistent DMV data store.
     * @param includeSenderInfo
     * @param userValue
     */
    public static void setIncludeSenderInfo(Boolean includeSenderInfo, boolean userValue) {
      m_IncludeSenderInformation = includeSenderInfo;
      if (userValue) { m_DataStore.setIncludeSenderInformationPersistentState(2); }
    }
    
    
    public void setAlertGlobals() throws DataStoreException {
      // Connection to the persistent mail attribute values
      
        ASUPRuntimeConfigManager asupConfigManager = null;
        boolean writeToXml = false;
        try {
            asupConfigManager = ASUPRuntimeConfigManager.getInstance();
        } catch (IOException ex) {

            TRACE_COMPONENT.println(Level.SEVERE, 
               "Unable to retrieve an instance of  ASUPRuntimeConfigManager");
        }

      if(m_MailServerName != null) {
        m_DataStore.put("SMTPServerKey", m_MailServerName, false);
        if (asupConfigManager != null) { 
            asupConfigManager.setMailRelayServer(m_MailServerName);
            writeToXml = true;
        }
      } else {
        m_DataStore.remove("SMTPServerKey", false);
      }

      if(m_MailSenderAddr != null) {
        m_DataStore.put("SMTPSenderKey", m_MailSenderAddr, false);
          if (asupConfigManager != null) { 
            asupConfigManager.setMailSenderAddress(m_MailSenderAddr);
            writeToXml = true;
        }
        
      } else {
        m_DataStore.remove("SMTPSenderKey", false);
      }

      if(m_MailSenderContact != null) {
        m_DataStore.put("SMTPSenderContactKey", m_MailSenderContact, false);
      } else {
        m_DataStore.remove("SMTPSenderContactKey", false);
      }

      if (m_IncludeSenderInformation != null) {
        m_DataStore.put("SMTPIncludeSenderKey", m_IncludeSenderInformation, false);
      } else {
        m_DataStore.remove("SMTPIncludeSenderKey", false);
      }

      m_DataStore.flush(m_NodeProvider);
      if (writeToXml) {
        try {
            asupConfigManager.setASUPRuntime();
        } catch (IOException ex) {
            TRACE_COMPONENT.println(Level.SEVERE, 
               "Unable to store the smtp configuration details to the runtime config file");
        }
      }
    }

    public void setMailServerParameters() throws DataStoreException {
      // Connection to the persistent mail attribute values
      if(m_MailServerName != null)
        m_DataStore.put("SMTPServerKey", m_MailServerName, false);
      if(m_MailSenderAddr != null)
        m_DataStore.put("SMTPSenderKey", m_MailSenderAddr, false);

      m_DataStore.flush(m_NodeProvider);
    }

    
    // NodeAlertListener interface implementation
    @Override
    public void nodeAlerted(NodeAlertEvent e)
    {
        DomainNode thisNode = (DomainNode)e.getSource();
        Vector<SNMPDestination> snmpDestV = new Vector();
        Object newSNMPObject = null;
        String emailAddressString = null;
        Vector<SMTPAlertSetting> emailAlertSettings = new Vector();
        DecodedAlert alert;
        
        alert = parseAlert(e);
        
        processLocalLogging(alert);
        
        if (alert.mi_Alertable == false) { return; }
        
        // Do not send the alert if its event is set to be blocked
        if ( thisNode instanceof SADeviceNode ) {
            byte[] worldWideName = BytesToHexString.getByteArray(thisNode.getWorldWideName());
            HashSet<Integer> blockedEventSet = (HashSet<Integer>)PreferenceStore.getArrayPreference(worldWideName, "BlockedEventList");
            if (blockedEventSet != null && blockedEventSet.size() > 0) { 
                Iterator<Integer> setIterator = blockedEventSet.iterator();
                while(setIterator.hasNext()) {
                    Integer eventType = setIterator.next();
                    if (alert.mi_ErrorCode.equals(Integer.toHexString(eventType))) {
                        TRACE_COMPONENT.println(Level.INFO, "Filtered out alert {0}.", alert.toString());
                        return;
                    }
                }
            }
        }
        
        // Get the associated node object's alert settings
        AlertSetting[] alertSettings = thisNode.getAllAlertSettings();
        
        if(alertSettings == null)
            alertSettings = new AlertSetting[0];
        
        TRACE_COMPONENT.println(Level.INFO, "AlertManager, alertSettings: " + alertSettings);
        
        for(int aIndex = 0; aIndex < alertSettings.length; aIndex++)
        {
            int thisAlertType = alertSettings[aIndex].getType();
            TRACE_COMPONENT.println(Level.INFO, "AlertManager, alerttype: " + thisAlertType);
            
            switch(thisAlertType)
            {
                // SMTP alert setting
                case 0:
                    SMTPAlertSetting smtpAlertSetting = (SMTPAlertSetting)alertSettings[aIndex];
                    emailAddressString = alertSettings[aIndex].getDestination().toString();
                    if(emailAddressString.length() != 0)
                    {
                        if(!emailAlertSettings.contains(smtpAlertSetting))
                            emailAlertSettings.addElement(smtpAlertSetting);
                    }
                    break;
                    
                // SNMP alert setting
                case 1:
                    newSNMPObject = alertSettings[aIndex].getDestination();
                    if(!snmpDestV.contains(newSNMPObject))
                        snmpDestV.addElement((SNMPDestination) newSNMPObject);
                    break;
                    
                default:
                    TRACE_COMPONENT.println(Level.SEVERE, "AlertSetting object contained incorrect type info");
                    break;
            }
        }
        
        if(snmpDestV.size() > 0)
        {   
            processSnmpAlerts(snmpDestV, alert, thisNode);
        }
        
        if(emailAlertSettings.size() > 0)
        {
            processSmtpAlerts(emailAlertSettings, alert, e.getAlertInfo());
        }
        
        processRemoteSyslogLogging(alert);
    }

    /** SMTPFailureListener interface implementation 
      * This method is invoked with SMTP failure details so a DMVLogEvent can be generated and fired to the appropriate listener objects. */
    @Override
    public void smtpFailureMessage(int smtpErrorCode, String smtpErrorMessage, Exception exception) {
        int dmvLogEventCode = getDMVLogEventCodeForSMTPFailure(smtpErrorCode);
        if (dmvLogEventCode != UNKNOWN_DMVLOGEVENT_ERROR) {
            fireDMVLogEvent(new DMVLogEvent(this, smtpErrorMessage, dmvLogEventCode));
        }
    }

    private void processSnmpAlerts(Vector<SNMPDestination> destinations, DecodedAlert alert, DomainNode domainNode) {
        if (destinations.size() <= 0) { return; }
        
        byte trapId = 0;

        SNMPMsgPackager snmpMsgPackager = null;
        if(DmvUtilities.isMercury() == true) {
            TRACE_COMPONENT.println(Level.INFO, "AlertManager, creating SNMPMsgPackagerMercury");
            snmpMsgPackager = new SNMPMsgPackagerMercury();
            // Trap id follows the alert priority
            switch (alert.mi_Priority) {
                case CRITICAL:
                    trapId = 1;
                break;
                case WARNING:
                    trapId = 2;
                break;
                case INFO:
                    trapId = 3;
                break;
                case DEBUG:
                    trapId = 4;
                break;
                default:
                    trapId = 1;
            }
        } else {
            TRACE_COMPONENT.println(Level.INFO, "AlertManager, creating SNMPMsgPackagerGeneric");
            snmpMsgPackager = new SNMPMsgPackagerGeneric();
            trapId = 1;
        }

        TRACE_COMPONENT.println(Level.INFO, "Using trap id {0}", trapId);

        // Set the instance attributes from the values passed in to
        // this method.
        snmpMsgPackager.setFailingHostIP(alert.mi_ServerIP);
        snmpMsgPackager.setControllerIP(alert.mi_ControllerIP);
        snmpMsgPackager.setNodeName(alert.mi_NodeName);
        snmpMsgPackager.setAlertErrCode(alert.mi_ErrorCode);
        snmpMsgPackager.setAlertTime(alert.mi_TimestampString);
        snmpMsgPackager.setAlertMsg(alert.mi_ErrorDescription);
        snmpMsgPackager.setFailingComponentType(alert.mi_ComponentType);
        snmpMsgPackager.setFailingComponentLocation(alert.mi_ComponentLocation);

        for (SNMPDestination destination : destinations) {
            processSNMPDestinationAlert(destination, snmpMsgPackager, trapId, domainNode);
        }
    }

    private void processSNMPDestinationAlert(SNMPDestination destination, SNMPMsgPackager msgPackager, byte trapId, DomainNode domainNode) {
        // Get the SNMP trap destination
        String trapDestStr = destination.getTrapDestination();
        InetAddress trapDestIP;
        
        try
        {
            trapDestIP  =  InetAddress.getByName(trapDestStr);
        }
        catch (UnknownHostException unknownHostException)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "AlertManager UnknownHostException getByName" + trapDestStr);
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, unknownHostException);
            fireDMVLogEvent(new DMVLogEvent(this, Resource.getString("SNMP_UNKNOWNHOST_ERROR"), 8));            
            return;
        }

        // Assign the SNMP trap community name.
        msgPackager.setCommunityName(destination.getCommunity());
        
        byte[] trapPackage = null;
        if (domainNode instanceof SADeviceNode) {
            // Get the System Up Time 
            msgPackager.setSysupTime(getApplicationUpTime());

            try
            {
                trapPackage = msgPackager.buildSNMPMsg(trapId);
            }
            catch(EncodingException exception)
            {
                TRACE_COMPONENT.println(Level.SEVERE, "AlertManager building SNMP Trap message");
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
                fireDMVLogEvent(new DMVLogEvent(this,
                    Resource.getString("CONVERSION_ENCODE_ERROR"), 9));
                return;
            }
            
            TRACE_COMPONENT.println(Level.INFO,"Called storage array critical SNMPMsgPackager");
            TRACE_COMPONENT.println(Level.INFO,"trapPackage: " + Trace.bytesToString(trapPackage));
        }
        
        if (trapPackage != null) {
            TRACE_COMPONENT.println(Level.INFO,"Calling SNMPNotifyThread");
            SNMPNotifyThread snmpNotifyThread = new SNMPNotifyThread(trapDestIP, trapPackage, this);
            snmpNotifyThread.start();
            TRACE_COMPONENT.println(Level.INFO,"Placed a call to send the trap"); 
        } else {
            TRACE_COMPONENT.println(Level.WARNING,"trapPackage was null after building SNMP message."); 
        }
    }

    private void processSmtpAlerts(Vector<SMTPAlertSetting> alertSettings, DecodedAlert alert, AlertInfo alertInfo) {
        if(m_MailServerIP == null)
        {
            String errStr = null;
            
            switch(m_MailServerType)
            {
                case SMTP_MAIL_SERVER:
                    errStr = Resource.getString("MAIL_SERVER_NOTFOUND");
                    break;
                    
                    case LOCAL_MAIL_SERVER:
                        errStr = Resource.getString("MAIL_SERVER_LOCAL_ERROR");
                        break;
            }
            
            fireDMVLogEvent(new DMVLogEvent(this, errStr, 3));
            return;
        }
        
        if (m_MailSenderAddr == null) {
            String errStr = Resource.getString("SMTP_NOSENDER_ERROR");
            fireDMVLogEvent(new DMVLogEvent(this, errStr, 12));
            return;
        }
        
        SMTPMsgPackager smtpMsgPackager = new SMTPMsgPackager();
        smtpMsgPackager.setEmailTimeStamp(getAlertSentTime(true));
        smtpMsgPackager.setFromAddressString(m_MailSenderAddr);
        smtpMsgPackager.setMailServerIP(m_MailServerIP);
        smtpMsgPackager.setNodeName(alert.mi_NodeName);
        smtpMsgPackager.setFailingIP(alert.mi_ServerIP);
        smtpMsgPackager.setAlertErrorCode(alert.mi_ErrorCode);
        smtpMsgPackager.setAlertTimeStamp(alert.mi_Timestamp);
        smtpMsgPackager.setAlertTimeStampString(alert.mi_TimestampString);
        smtpMsgPackager.setAlertMessage(alert.mi_ErrorDescription);
        smtpMsgPackager.setAlertPriority(AlertUtilities.getAlertPriorityEnglishString(alert.mi_Priority));
        smtpMsgPackager.setAlertSettings(alertSettings);
        smtpMsgPackager.setComponentType(alert.mi_ComponentType);
        smtpMsgPackager.setComponentLocation(alert.mi_ComponentLocation);

        if (m_UserDataFile.exists()) {
          // If the user data file exists, always include its text as contact
          // information for the sender.
          smtpMsgPackager.setSenderContactInformation(InternalUtilities.getUserDataText());
        } else {
          // When sender information should be included and contact information exists,
          // add the sender contact information to the e-mail.
          if ( ( (getIncludeSenderInformation() != null) && getIncludeSenderInformation().booleanValue() ) ) {
            smtpMsgPackager.setSenderContactInformation(getSenderContactInformation());
          } else {
            smtpMsgPackager.setSenderContactInformation(new String());
          }
        }
        
        TRACE_COMPONENT.println(Level.INFO, "Launching SMTPNotifyThread for " + alert.mi_NodeName);
        SMTPNotifyThread smtpNotifyThread = new SMTPNotifyThread(smtpMsgPackager, this, alert.mi_SADeviceNode, alertInfo);
        smtpNotifyThread.start();
    }    

    private void processLocalLogging(DecodedAlert alert) {
        logAlert(SystemLog.getSystemLog(), alert);
    }
    
    private void processRemoteSyslogLogging(DecodedAlert alert) {
        for(UNIXSyslog syslogger : m_RemoteSysloggers) {
            logAlert(syslogger, alert);
        }
    }
    
    private void logAlert(SystemLogger logger, DecodedAlert alert) {
        String loggingString = AlertUtilities.getAlertMessage(alert.mi_NodeName, alert.mi_ErrorCode, alert.mi_Priority, alert.mi_ErrorDescription);
        SystemLoggerV2.LogPriority logPriority = AlertUtilities.getLogPriority(alert.mi_Priority);
        
        if (logger instanceof SystemLoggerV2) {
            InetAddress source = alert.mi_ControllerIP;
            if (source == null) { source = alert.mi_ServerIP; }
            ((SystemLoggerV2)logger).log(loggingString,  logPriority, alert.mi_Timestamp, source);
        } else {
            logger.log(loggingString, PMUtilities.convertLogPriorityToInt(logPriority) );
        }
    }

    /**
     * Generic Method call to fire DMV Log events
     * to every registered listener.
     */
    public void fireDMVLogEvent(DMVLogEvent event) {
      Enumeration<DMVLogListener> dmvLogListenerList = null;
      DMVLogListener thisLogListener = null;
      
      dmvLogListenerList = m_DMVLogListeners.elements();
      
      // Notify all listeners that there is a new log event to process.
      while ( true == dmvLogListenerList.hasMoreElements() ) {
        thisLogListener = dmvLogListenerList.nextElement();
        thisLogListener.doDMVLog(event);
      }
    }

    /* Add a DMV log listener to the list of receivers for DMV log events */
    public void addDMVLogListener(DMVLogListener listener) {
      if ( !m_DMVLogListeners.contains(listener) ) { m_DMVLogListeners.addElement(listener); }
    }
    
    /* Remove a DMV log listener from the list of receivers for DMV log events and return */
    /* an indication of whether or not it was successfully removed. */
    public boolean removeDMVLogListener(DMVLogListener listener) {
      return m_DMVLogListeners.removeElement(listener);
    }

    /**
     * @param eng_locale
     * @return current time formatted as "EEE, d MMM yyyy HH:mm:ss Z", in the English
     *         locale when eng_locale is set, otherwise in the default locale
     */
    public String getAlertSentTime(boolean eng_locale) {
        Date dateTime = null;
        TimeZone timeZone = null;
        DateFormat dateTimeFormat = null;
        String dateTimeStr = null;

        // Get the current date and time in mail client format.
        dateTime = new Date();

        timeZone = TimeZone.getDefault();
        try {
            if (eng_locale) {
                dateTimeFormat = new SimpleDateFormat(DATE_FORMAT, java.util.Locale.ENGLISH);
            } else {
                dateTimeFormat = new SimpleDateFormat(DATE_FORMAT);
            }
            dateTimeFormat.setTimeZone(timeZone);
            dateTimeStr = dateTimeFormat.format(dateTime);
        }
        catch (Exception e) {
            TRACE_COMPONENT.println(Level.SEVERE, "Using default date/time formatter. " + e.getMessage());
            // If an error occurred, just use the more general date/time format string and default locale.
            dateTimeFormat = DateFormat.getDateTimeInstance();
            dateTimeFormat.setTimeZone(timeZone);
            dateTimeStr = dateTimeFormat.format(dateTime);
        }
        return dateTimeStr;
    }

    public synchronized void stop() {
        if(!m_DMVLogListeners.isEmpty())
            m_DMVLogListeners.removeAllElements();
        
        m_NodeProvider.removeNodeAlertListener(AlertManager.this);
    }

    public String getSenderContactInformation() {
        try {
            Object dmvDataStoreContactInfo = m_DataStore.get("SMTPSenderContactKey");
            if(dmvDataStoreContactInfo != null && dmvDataStoreContactInfo.toString().length() > 0) //returned string could be null if there was no value found under SMTP_SENDER_CONTACT to start with..
                return dmvDataStoreContactInfo.toString();
        } catch (DataStoreException dataStoreException) {
            TRACE_COMPONENT.println(Level.SEVERE, "DataStoreException occurred while accessing" +
                    "DmvDataStore.SMTP_SENDER_CONTACT). No sender contact information will be included in alert emails.\r\n" +
                    dataStoreException.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, dataStoreException);
        }

        return new String();
    }


    /**
     * getTimeOfEvent method will return the Date & Time of the event in the format
     * MMM d, yyyy H:mm:ss (24 hour setting) or MMM d, yyyy h:mm:ss a (otherwise)
     * @return eventTime - Date & Time of the event
     */
    private String getTimeOfEvent(long dateTime) {
        Date eventDateTime = null;
        SimpleDateFormat simpleDateFormat = null;
        String dateTimeStr = null;
        eventDateTime = new Date(dateTime);
        if (PMUtilities.readValuesFromPropertyFile("Time_format(12/24)","12").equals("24")) {
            simpleDateFormat = new SimpleDateFormat("MMM d, yyyy H:mm:ss");
            dateTimeStr = simpleDateFormat.format(eventDateTime);
        }
        else {
            simpleDateFormat = new SimpleDateFormat("MMM d, yyyy h:mm:ss a");
            dateTimeStr = simpleDateFormat.format(eventDateTime);
        }
        return dateTimeStr;
    }
    
    /**
     * Returns the application uptime in hundredths of a second.
     *
     * @return Application uptime in hundredths of a second.
     */
    public static long getApplicationUpTime() {
        return (System.currentTimeMillis() - m_applStartTime) / 10;
    }

    private DecodedAlert parseAlert(NodeAlertEvent alertEvent) {
        DecodedAlert alert = new DecodedAlert();
        
        DomainNode thisNode = (DomainNode)alertEvent.getSource();
        AlertInfo thisAlertInfo = alertEvent.getAlertInfo();
        
        alert.mi_NodeName = (thisNode.getName() == null ? SPACE_CHAR : thisNode.getName());
        TRACE_COMPONENT.println(Level.INFO, "AlertManager, nodeNameStr: {0}", alert.mi_NodeName);
        
        if ( thisNode instanceof SADeviceNode ) {
            alert.mi_SADeviceNode = (SADeviceNode)thisNode;
            alert.mi_ServerIP = alert.mi_SADeviceNode.getServerHostIp();
            alert.mi_ControllerIP = alert.mi_SADeviceNode.getControllerIp();
        }
        
        alert.mi_ErrorCode = (thisAlertInfo.getErrorCode() == 0 ? SPACE_CHAR : Integer.toHexString(thisAlertInfo.getErrorCode()));
        TRACE_COMPONENT.println(Level.INFO, "AlertManager, alertErrCodeStr: {0}", alert.mi_ErrorCode);
        
        alert.mi_Timestamp = thisAlertInfo.getTimeStamp() * MILLISECOND_MULTIPLIER;
        alert.mi_TimestampString = (alert.mi_Timestamp == 0L ? SPACE_CHAR : getTimeOfEvent(alert.mi_Timestamp));
        TRACE_COMPONENT.println(Level.SEVERE, "AlertManager, alertTimeStr: " + alert.mi_TimestampString);
        
        alert.mi_ASCIIMessage = (thisAlertInfo.getASCIIDescription() == null || thisAlertInfo.getASCIIDescription().isEmpty() ? SPACE_CHAR : thisAlertInfo.getASCIIDescription());
        TRACE_COMPONENT.println(Level.INFO, "AlertManager, alertASCIIStr: {0}", alert.mi_ASCIIMessage);
        
        int descriptionEndIndex = alert.mi_ASCIIMessage.indexOf(Resource.getString("COMPONENT_TYPE"));
        if(descriptionEndIndex < 0)
        {
            alert.mi_ErrorDescription = alert.mi_ASCIIMessage;
            if (thisAlertInfo instanceof AlertInfoV4) {
                alert.mi_Priority = ((AlertInfoV4)thisAlertInfo).getPriority();
            }
            if (thisAlertInfo instanceof AlertInfoV5) {
                alert.mi_Alertable = ((AlertInfoV5)thisAlertInfo).isAlertable();
            }
            if (alert.mi_ErrorDescription.contains(Resource.getString("MESSAGE_ASUP_DELIVERY_RESUMED_STRING"))) {
            //force check of the alert priority for messages that will not have the proper message format
                alert.mi_Priority = AlertInfoV4.AlertPriority.INFO;
            }
            return alert;
        } else {
            alert.mi_ErrorDescription = alert.mi_ASCIIMessage.substring(0, descriptionEndIndex).trim();
        }
        
        // The ASCII message will only have associated attributes following the ASCII description.
        String[] descriptionLines = alert.mi_ASCIIMessage.substring(descriptionEndIndex).split("\\n\\t{0,1}");
        alert.mi_ComponentType = getAlertField(descriptionLines, Resource.getString("COMPONENT_TYPE"), SPACE_CHAR);
        alert.mi_ComponentLocation = getAlertField(descriptionLines, Resource.getString("COMPONENT_LOCATION"), SPACE_CHAR);
        
        if (thisAlertInfo instanceof AlertInfoV4) {
            alert.mi_Priority = ((AlertInfoV4)thisAlertInfo).getPriority();
        } else {
            String priorityString = getAlertField(descriptionLines, Resource.getString("EVENT_PRIORITY"), "");
            alert.mi_Priority = AlertUtilities.convertEnglishStringToAlertPriority(priorityString);
            if (alert.mi_Priority == null) { alert.mi_Priority = AlertInfoV4.AlertPriority.CRITICAL; }
        }
        
        if (thisAlertInfo instanceof AlertInfoV5) {
            alert.mi_Alertable = ((AlertInfoV5)thisAlertInfo).isAlertable();
        }
        
        return alert;
    }
    
    private String getAlertField(String[] descriptionLines, String fieldHeader, String defaultValue) {
        for(int i = 0; i < descriptionLines.length; i++) {
            int startIndex = descriptionLines[i].indexOf(fieldHeader);
            
            if (startIndex < 0) continue;
            
            startIndex = startIndex + fieldHeader.length();
            if (startIndex < descriptionLines[i].length())
            {
                return descriptionLines[i].substring(startIndex).trim();  
            }
        }
        
        return defaultValue;
    }


    // Takes in the C-like macro error code inside SMTPFailureEvent and convert it into a DMV error code 
    // inside DMVLogEvent.
    // Returns UNKNOWN_DMVLOGEVENT_ERROR if the SMTP error code is unknown or unrecognized.
    private static int getDMVLogEventCodeForSMTPFailure(int smtpErrorCode) {
        int dmvLogEventCode = -1;
        
        switch (smtpErrorCode) {
            case 1:
            case 2:
                dmvLogEventCode = 10;
                break;

            case 3:
                dmvLogEventCode = 18;
                break;

            case 4:
                dmvLogEventCode = 11;
                break;

            case 6:
                dmvLogEventCode = 13;
                break;

            case 7:
                dmvLogEventCode = 14;
                break;

            case 8:
                dmvLogEventCode = 6;
                break;

            case 9:
                dmvLogEventCode = 17;
                break;

            default:
                dmvLogEventCode = UNKNOWN_DMVLOGEVENT_ERROR;
                break;
        }

        return dmvLogEventCode;
    }
    
    private static class DecodedAlert {
        String mi_NodeName = SPACE_CHAR;
        InetAddress mi_ServerIP;
        InetAddress mi_ControllerIP;
        String mi_ErrorCode = SPACE_CHAR;
        long mi_Timestamp = 0L;
        String mi_TimestampString = SPACE_CHAR;
        String mi_ASCIIMessage = SPACE_CHAR;
        String mi_ErrorDescription = SPACE_CHAR;
        String mi_ComponentType = SPACE_CHAR;
        String mi_ComponentLocation = SPACE_CHAR;
        AlertInfoV4.AlertPriority mi_Priority = AlertInfoV4.AlertPriority.CRITICAL;
        boolean mi_Alertable = true;
        SADeviceNode mi_SADeviceNode;
        
        @Override
        public String toString() {
            return "[Alert:" + mi_NodeName + ":" + mi_Priority + ":" + mi_ASCIIMessage + "]";
        }
    }
}
