package zaltevo.dmv;

import zaltevo.trace.Trace;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

//---------------------------------------------------------------------------
/**
 *    Class:      SMTPMsgPackager
 *    Purpose:    Hold all data about the actual alert, that is to end up
 *                in email messages
 *
 */
//---------------------------------------------------------------------------
public class SMTPMsgPackager {

    // MIME content string delimiters and constants
    private static final String MIME_CRLF = "\r\n";
    private static final String MIME_MULTIPART_SEPARATOR   = "DataSeparatorString";
    private static final String MIME_MULTIPART_START       = MIME_CRLF + "--" + MIME_MULTIPART_SEPARATOR;
    private static final String MIME_MULTIPART_END         = MIME_CRLF + "--" + MIME_MULTIPART_SEPARATOR + "--";

    // Mail header content type
    private static final String MAIL_CONTENT_TYPE_MULTIPART   = "Content-Type: multipart/mixed; boundary=\"" +
                                                                 MIME_MULTIPART_SEPARATOR +
                                                                 "\"";
    private static final String MAIL_CONTENT_TYPE_UTF8        = "Content-Type: text/plain; charset=\"UTF-8\"";

    // Mail boundary header content type
    private static final String MAIL_CONTENT_TYPE_APPLICATION = "Content-Type: application/octet-stream; file={0}";

    // Address Key Strings
    private static final String FAILING_HOST_IP              = "Host IP Address: ";
    private static final String FAILING_HOST_NAME            = "Host ID: ";
    private static final String FAILING_NODE_NAME            = "Node ID: ";

    // Header message Key Strings
    private static final String ALERT_ERR_CODE               = "Event Error Code: ";
    private static final String ALERT_TIME                   = "Event occurred: ";
    private static final String ALERT_MSG                    = "Event Message: ";

    // Sender contact key string (user supplied info header)
    private static final String ALERT_USER_DATA              = "User-Supplied Information";

    // Summary information key string
    private static final String ALERT_SUMMARY                = "Summary";

    // Footer message Key Strings
    private static final String ALERT_COMPONENT_TYPE         = "Component Type: ";
    private static final String ALERT_COMPONENT_LOCATION     = "Component Location: ";
    private static final String ALERT_PRIORITY               = "Event Priority: ";

    private String        m_AlertErrorCode;
    private long          m_AlertTimeStamp;
    private String        m_AlertTimeStampString;
    private String        m_EmailTimeStamp;
    private String        m_AlertMessage;
    private String        m_AlertPriority = Resource.getString( "ALERT_DEFAULT_SEVERITY" );
    private String        m_ComponentType;
    private String        m_ComponentLocation;
    private String        m_NodeName;
    private String        m_FromAddressString;
    private InetAddress   m_FailingIP = null;
    private InetAddress   m_MailServerIP;
    private String        m_SenderContactInformation;
    private String        m_ProfileReport;
    private String        m_Subject;

    private Vector<File>  m_AttachmentFiles    = new Vector<File>();
    private Vector        m_AllAlertSettings   = new Vector();     // All alert settings
    private Vector        m_EmailOnlyAlertSettings        = new Vector(); // Email only alerts
    private Vector        m_IncludeProfileAlertSettings   = new Vector(); // RAID profile email alerts
    private Vector        m_IncludeSupportAlertSettings   = new Vector(); // Support bundle email alerts

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_AlertErrorCode attribute
     *
     *   @param errorCode a String representing the failure code for the actual
     *          alert being sent. Pass this in.
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setAlertErrorCode( String errorCode )
    {
        m_AlertErrorCode = errorCode;
    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_AlertMessage attribute
     *
     *   @param alertMessage a String representing the failure of the actual
     *          alert being sent. Pass this in
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setAlertMessage( String alertMessage )
    {
        m_AlertMessage = alertMessage;
    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_AlertPriority attribute. Clears Subject cache so it gets
     *   regenerated with the next mail header.
     *
     *   @param alertPriority a String representing the alert's severity.
     *                        Pass this in.
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setAlertPriority( String alertPriority )
    {
        m_AlertPriority = alertPriority;

        // Null out the subject so it regenerates
        m_Subject = null;
    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_AlertTimeStamp attribute. A necessary passing of a timestamp
     *   with the alert. Same timestamp for each alert passed out from a particular
     *   monitor thread when launching the Notify thread.
     *
     *   @param alertTimeStamp The timestamp to set... the timestamp to be formatted
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setAlertTimeStamp( long alertTimeStamp )
    {
        m_AlertTimeStamp = alertTimeStamp;
    }

    //-----------------------------------------------------------------------
    /**
     *   Gets the m_AlertTimeStamp attribute.
     *
     *   @return AlertTimeStamp m_AlertTimeStamp timestamp
     */
    //-----------------------------------------------------------------------
    public long  getAlertTimeStamp( )
    {
        return m_AlertTimeStamp;
    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_AlertTimeStampString attribute. A necessary passing of a timestamp
     *   String with the alert. Same timestamp for each alert passed out from a
     *   particular monitor thread when launching the Notify thread. Format used
     *   within the body of the mail message.
     *
     *   @param alertTimeStampString The formatted timestamp to set
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setAlertTimeStampString( String alertTimeStampString )
    {
        m_AlertTimeStampString = alertTimeStampString;
    }

    //-----------------------------------------------------------------------
    /**
     *   Gets the m_AlertTimeStampString attribute.
     *
     *   @return AlertTimeStamp m_AlertTimeStamp String
     */
    //-----------------------------------------------------------------------
    public String getAlertTimeStampString( )
    {
        return m_AlertTimeStampString;
    }

    //-----------------------------------------------------------------------
    /**
     *   Adds a file to the m_AttachmentFiles attribute. An attachment to this
     *   SMTP message.
     *
     *   @param file The file residing on the system's file system.
     *
     *   @return None
     */
    //-----------------------------------------------------------------------
    public void addAttachmentFile( File file )
    {

        // Add this attachment file to the vector.
        m_AttachmentFiles.addElement( file );

    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_EmailTimeStamp attribute
     *
     *   @param emailTimeStamp The timestamp to set
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setEmailTimeStamp( String emailTimeStamp )
    {
        m_EmailTimeStamp = emailTimeStamp;
    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_FailingIP attribute
     *
     *   @param failingIP The IP address to set
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setFailingIP( InetAddress failingIP )
    {
        m_FailingIP = failingIP;
    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_FromAddressString attribute
     *
     *   @param fromAddress The address to be used as the one sending the alert
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setFromAddressString( String fromAddress )
    {
    	m_FromAddressString = "<" + fromAddress + ">";
    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_MailServerIP attribute
     *
     *   @param mailServerIP The Mail Server IP address
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setMailServerIP( InetAddress mailServerIP )
    {
        m_MailServerIP = mailServerIP;
    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_NodeName attribute. Clears Subject cache so it gets
     *   regenerated with the next mail header.
     *
     *   @param storageSubsystemNodeName The failed node name
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setNodeName( String storageSubsystemNodeName )
    {
        m_NodeName = storageSubsystemNodeName;

        // Null out the subject so it regenerates
        m_Subject = null;
    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_ComponentType attribute
     *
     *   @param componentType The alert's component type
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setComponentType( String componentType )
    {
        m_ComponentType = componentType;
    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_ComponentLocation attribute
     *
     *   @param componentLocation The alert's location in the node
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setComponentLocation( String componentLocation )
    {
        m_ComponentLocation = componentLocation;
    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_ProfileReport attribute
     *
     *   @param profileReport The alert's controller profile (if available)
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setProfileReport( String profileReport )
    {
        m_ProfileReport = profileReport;
    }

    //-----------------------------------------------------------------------
    /**
     *   Sets the m_SenderContactInformation attribute
     *
     *   @param senderContactInformation The alert's sender contact info (if available)
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setSenderContactInformation( String senderContactInformation )
    {
        m_SenderContactInformation = senderContactInformation;
    }

    //-----------------------------------------------------------------------
    /**
     *   Takes in a vector of SMTP alert settings. These contain the email addresses
     *   that will form a string to be written out to the sockets.
     *
     *   @param alertSettings a java.util.Vector of SMTPAlertSetting objects
     *
     *   @return String the comma separated list of bracketed addresses
     */
    //-----------------------------------------------------------------------
    public String getToAddressesString( Vector alertSettings )
    {

        StringBuffer    toAddressesString = new StringBuffer();
        SMTPAlertSetting smtpAlertSetting;
        Iterator           alertSettingsIter;
        String             alertSettingsWho;

        alertSettingsIter = alertSettings.iterator();
        while( alertSettingsIter.hasNext() )
        {
            smtpAlertSetting  = (SMTPAlertSetting) alertSettingsIter.next();
            alertSettingsWho  = (String) smtpAlertSetting.getDestination();
            toAddressesString.append( "<" );
            toAddressesString.append( alertSettingsWho );
            toAddressesString.append( ">" );
            if( alertSettingsIter.hasNext() )
                toAddressesString.append( "," );
        }

        return( toAddressesString.toString() );

    }

    //-----------------------------------------------------------------------
    /**
     *   Gets the m_FromAddressString attribute.
     *
     *   @return String the bracketed from address
     */
    //-----------------------------------------------------------------------
    public String getFromAddressString()
    {
        return( m_FromAddressString );
    }

    //-----------------------------------------------------------------------
    /**
     *   Gets the m_MailServerIP attribute.
     *
     *   @return InetAddress the Mail Server IP address
     */
    //-----------------------------------------------------------------------
    public InetAddress getMailServerIP()
    {
        return( m_MailServerIP );
    }

    //-----------------------------------------------------------------------
    /**
     *   Sends a test mail over the socket connection
     *
     *   @param  smtpSocketWriter The socket object to send this message over
     *
     *   @return int 0 on success, -1 on failure
     */
    //-----------------------------------------------------------------------
    public int sendTestMail( BufferedWriter smtpSocketWriter )
    {
        try
        {
            sendMIMEMultiPartHeader( smtpSocketWriter, m_EmailOnlyAlertSettings );
            sendTestBody( smtpSocketWriter );
            sendMIMETrailer( smtpSocketWriter );
        }
        catch( Exception e )
        {
            if( Trace.isTracing( 79 ) )
            {
                Trace.println( 79,
                    "Failure sending test email message. " + e.toString() );
                Trace.printStackTrace( 79, e );
            }
            return( SMTPNotifyThread.RETURN_CODE_FAILED );
        }

        return( SMTPNotifyThread.RETURN_CODE_OK );
    }

    //-----------------------------------------------------------------------
    /**
     *   Sends a MIME encoded message object over the socket connection
     *
     *   @param smtpSocketWriter The socket object to send this message over
     *
     *   @param alertSettings The list of alert recipients to this message
     *
     *   @param include The include for this message...101 for debug data
     *                  included, 102 for support bundle included
     *
     *   @return int 0 on success, -1 on failure
     */
    //-----------------------------------------------------------------------
    public int sendMail( BufferedWriter smtpSocketWriter, Vector alertSettings, int include )
    {

        Iterator iter = m_AttachmentFiles.iterator();
        File  nextAttachment;

        try
        {
            sendMIMEMultiPartHeader( smtpSocketWriter, alertSettings );
            sendBody( smtpSocketWriter, include );
            if( include==SMTPAlertSetting.EVENT_AND_SUPPORT )
            {
                while( iter.hasNext() )
                {
                    nextAttachment = (File) iter.next();
                    sendFile( smtpSocketWriter, nextAttachment );
                }
            }
            sendMIMETrailer( smtpSocketWriter );
        }
        catch( Exception e )
        {
            if( Trace.isTracing( 79 ) )
            {
                Trace.println( 79,
                    "Failure sending email alert. " + e.toString() );
                Trace.printStackTrace( 79, e );
            }
            return( SMTPNotifyThread.RETURN_CODE_FAILED );
        }

        return( SMTPNotifyThread.RETURN_CODE_OK );

    }

    //-----------------------------------------------------------------------
    /**
     *   Gets the Vector of all alert settings. An alert setting
     *   object that could be sent to any number of destinations when an alert
     *   occurs.
     *
     *   @return Vector: a java.util.Vector of SMTPAlertSetting objects
     */
    //-----------------------------------------------------------------------
    public Vector getAllAlertSettings()
    {
        return( m_AllAlertSettings );
    }

    //-----------------------------------------------------------------------
    /**
     *   Gets the Vector of Email Only alert settings: those whose "Include"
     *   attribute is neither the RAID profile nor the support bundle.
     *
     *   @return Vector: a java.util.Vector of SMTPAlertSetting objects
     */
    //-----------------------------------------------------------------------
    public Vector getEmailOnlyAlertSettings()
    {
        return( m_EmailOnlyAlertSettings );
    }

    //-----------------------------------------------------------------------
    /**
     *   Gets the Vector of Include Profile alert settings: those whose
     *   "Include" attribute asks for the RAID profile.
     *
     *   @return Vector: a java.util.Vector of SMTPAlertSetting objects
     */
    //-----------------------------------------------------------------------
    public Vector getIncludeProfileAlertSettings()
    {
        return( m_IncludeProfileAlertSettings );
    }

    //-----------------------------------------------------------------------
    /**
     *   Gets the Vector of Include Support alert settings: those whose
     *   "Include" attribute asks for the support bundle.
     *
     *   @return Vector: a java.util.Vector of SMTPAlertSetting objects
     */
    //-----------------------------------------------------------------------
    public Vector getIncludeSupportAlertSettings()
    {
        return( m_IncludeSupportAlertSettings );
    }

    //-----------------------------------------------------------------------
    /**
     *   Takes in a vector of SMTP alert settings and sorts them by the
     *   information each one wants included.
     *
     *   @param alertSettings a java.util.Vector of SMTPAlertSetting objects who should
     *          get an email alert
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    public void setAlertSettings( Vector alertSettings )
    {

        Iterator iter = alertSettings.iterator();
        SMTPAlertSetting eventSetting;

        m_AllAlertSettings = alertSettings;

        while( iter.hasNext() )
        {
            eventSetting = (SMTPAlertSetting) iter.next();
            if( eventSetting.getInformationToInclude()==SMTPAlertSetting.EVENT_AND_PROFILE )
                m_IncludeProfileAlertSettings.addElement( eventSetting );
            else if( eventSetting.getInformationToInclude()==SMTPAlertSetting.EVENT_AND_SUPPORT )
                m_IncludeSupportAlertSettings.addElement( eventSetting );
            else
                // Everything else is email only
                m_EmailOnlyAlertSettings.addElement( eventSetting );
        }

    }

    //-----------------------------------------------------------------------
    /**
     *   Sends a single String object to the socket text stream
     *
     *   @param  smtpSocketWriter The buffered socket text stream to send this
     *           message over
     *   @param msg       The String to send
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    private void sendln( BufferedWriter smtpSocketWriter, String msg ) throws IOException
    {
        // Just append a CRLF to our message and write it out
        smtpSocketWriter.write ( msg + MIME_CRLF );

        // flushes data across the socket to the server
        smtpSocketWriter.flush();
    }

    //-----------------------------------------------------------------------
    /**
     *   Sends the body of a test email
     *
     *   @param  smtpSocketWriter The buffered socket text stream to send this
     *           message over
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    private void sendTestBody( BufferedWriter smtpSocketWriter ) throws IOException
    {

        // Write the multipart section separator
        sendln( smtpSocketWriter, MIME_MULTIPART_START );

        // Write the proper content type
        sendln( smtpSocketWriter, MAIL_CONTENT_TYPE_UTF8 );

        // Write out a blank line... and then the actual alert data
        sendln( smtpSocketWriter, MIME_CRLF );

        sendln( smtpSocketWriter, FAILING_NODE_NAME + m_NodeName );
        sendln( smtpSocketWriter, ALERT_TIME + m_AlertTimeStampString );
        sendln( smtpSocketWriter, ALERT_MSG + m_AlertMessage );

        // Write a blank line at the end of every mime data section
        sendln( smtpSocketWriter, MIME_CRLF );
    }

    //-----------------------------------------------------------------------
    /**
     *   Sends the text body for this email alert
     *
     *   @param  smtpSocketWriter The buffered socket text stream to send this
     *           message over
     *
     *   @param include The include for this message...101 for debug data
     *                  included, 102 for support bundle included
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    private void sendBody( BufferedWriter smtpSocketWriter, int include ) throws IOException
    {

        StringBuffer expandedMsg = new StringBuffer();
        StringTokenizer stParseMsg = new StringTokenizer( m_AlertMessage, "\t", false );
        String tmp;

        // Write the multipart section separator
        sendln( smtpSocketWriter, MIME_MULTIPART_START );

        // Write the proper content type
        sendln( smtpSocketWriter, MAIL_CONTENT_TYPE_UTF8 );

        // Write out a blank line... and then the actual alert data
        sendln( smtpSocketWriter, MIME_CRLF );

        // Sender Contact Information in the User-Supplied Information section
        sendSenderContact( smtpSocketWriter );

        // Summary -
        sendln( smtpSocketWriter, ALERT_SUMMARY );
        sendln( smtpSocketWriter, FAILING_NODE_NAME + m_NodeName );

        if( m_FailingIP != null )
        {
            sendln( smtpSocketWriter, FAILING_HOST_IP + m_FailingIP.getHostAddress() );
            sendln( smtpSocketWriter, FAILING_HOST_NAME + m_FailingIP.getHostName() );
        }

        sendln( smtpSocketWriter, ALERT_ERR_CODE + m_AlertErrorCode );
        sendln( smtpSocketWriter, ALERT_TIME + m_AlertTimeStampString );

        // Strip the TABs from the raw message, then split it into lines
        while( stParseMsg.hasMoreTokens() )
        {
            expandedMsg.append( stParseMsg.nextToken() );
        }
        stParseMsg = new StringTokenizer( expandedMsg.toString(), "\n", false );

        if( stParseMsg.hasMoreTokens() )
        {
            sendln( smtpSocketWriter, ALERT_MSG + stParseMsg.nextToken() );
        }

        // Now go through and print the rest
        // Send the entire alert message, line by line
        while( stParseMsg.hasMoreTokens()  )
        {
            tmp = stParseMsg.nextToken();
            sendln( smtpSocketWriter, tmp );
        }

        sendln( smtpSocketWriter, ALERT_PRIORITY + m_AlertPriority );
        sendln( smtpSocketWriter, ALERT_COMPONENT_TYPE + m_ComponentType );
        sendln( smtpSocketWriter, ALERT_COMPONENT_LOCATION + m_ComponentLocation );

        // Extra line break before the RAID profile
        if( include==SMTPAlertSetting.EVENT_AND_PROFILE )
        {
            // Write a blank line at the end of every mime data section
            sendln( smtpSocketWriter, MIME_CRLF );
            sendProfile( smtpSocketWriter );
        }

    }

    //-----------------------------------------------------------------------
    /**
     *   Sends the MIME multipart mail header over the socket connection
     *
     *   @param smtpSocketWriter The socket object to send this message over
     *
     *   @param alertSettings The list of alert recipients for this message
     *
     *   @return void
     */
    //-----------------------------------------------------------------------
    private void sendMIMEMultiPartHeader( BufferedWriter smtpSocketWriter, Vector alertSettings ) throws IOException
    {
        if( m_Subject == null )
            m_Subject = MessageFormat.format( Resource.getString( "EMAIL_SUBJECT_LINE" ), m_NodeName, m_AlertPriority );

        sendln( smtpSocketWriter, "MIME-Version: 1.0" );
        sendln( smtpSocketWriter, "Subject: " + m_Subject );
        sendln( smtpSocketWriter, "To: " + getToAddressesString( alertSettings ) );
        sendln( smtpSocketWriter, "From: " + m_FromAddressString );
        sendln( smtpSocketWriter, "Date: " + m_EmailTimeStamp );
        sendln( smtpSocketWriter, MAIL_CONTENT_TYPE_MULTIPART );

        // Write a blank line at the end of every mime data section
        sendln( smtpSocketWriter, MIME_CRLF );
    }

    //-----------------------------------------------------------------------
    /**
     *   Sends the profile report over the socket connection
     *
     *   @param  smtpSocketWriter The buffered socket text stream to send this
     *           message over
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    private void sendProfile( BufferedWriter smtpSocketWriter ) throws IOException
    {
        // Only do the profile if one is present
        if( (m_ProfileReport!=null) && (!m_ProfileReport.equals( "" )) )
            sendln( smtpSocketWriter, m_ProfileReport );

    }

    //-----------------------------------------------------------------------
    /**
     *   Sends the MIME trailer and the end-of-data marker over the socket
     *   connection
     *
     *   @param  smtpSocketWriter The buffered socket text stream to send this
     *           message over
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    private void sendMIMETrailer( BufferedWriter smtpSocketWriter ) throws IOException
    {

        // Close off this MIME texttype entry
        sendln( smtpSocketWriter, MIME_MULTIPART_END );
        sendln( smtpSocketWriter, "." );

    }

    //-----------------------------------------------------------------------
    /**
     *   Sends a MIME encoded message object's attachment component
     *
     *   @param  smtpSocketWriter The buffered socket text stream to send this
     *           message over
     *
     *   @param  file The file that will be sent as the attachment.
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    private void sendFile( BufferedWriter smtpSocketWriter, File file ) throws IOException
    {
        Object[] argument = new Object[ 1 ];
        argument[ 0 ] = file.getName();

        // First write out the MIME section separator...
        sendln( smtpSocketWriter, MIME_MULTIPART_START );

        // Next write out the structured section separator for the message data's content
        sendln( smtpSocketWriter, MessageFormat.format( MAIL_CONTENT_TYPE_APPLICATION, argument ) );

        // Then the attachment's file name
        sendln( smtpSocketWriter, MessageFormat.format( "Content-Disposition: attachment; filename=\"{0}\"", argument ) );

        // The transfer encoding will always be Base64 for binary files
        sendln( smtpSocketWriter, "Content-transfer-encoding: base64" );

        // Write out a blank line... and then the actual attachment data
        sendln( smtpSocketWriter, MIME_CRLF );

        // And finally dump the actual attachment to the socket
        Base64MIMEEncoder.encode( file, smtpSocketWriter );

    }

    //-----------------------------------------------------------------------
    /**
     *   Sends the Sender Contact Information (user supplied info header)
     *   if 1) not null and 2) length != 0
     *
     *   @param  smtpSocketWriter The buffered socket text stream to send this
     *           message over
     *
     *   @return None.
     */
    //-----------------------------------------------------------------------
    private void sendSenderContact( BufferedWriter smtpSocketWriter ) throws IOException
    {

        // Only do the sender contact if one is present
        if( (m_SenderContactInformation!=null) && (!m_SenderContactInformation.equals( "" )) )
        {
            sendln( smtpSocketWriter, ALERT_USER_DATA );
            sendln( smtpSocketWriter, m_SenderContactInformation );
        }

    }

}
