package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.dmv.util.SupportBundleUtilities;
import zaltevo.services.sa.SupportBundleCollectionServiceV2;
import zaltevo.shared.AlertInfo;
import zaltevo.shared.AlertInfoV2;
import zaltevo.trace.Trace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

//---------------------------------------------------------------------------
/**
 *    Class:      SMTPNotifyThread
 *    Procedures: public void run()
 *    Purpose:    Take in the correct data from various sources, properly format this
 *                data into a MIME message, and then open the proper sockets to the
 *                indicated SMTP server and send all appropriate mail messages.
 *
 */
//---------------------------------------------------------------------------
class SMTPNotifyThread extends Thread
{
    // Support bundle path parts
    public static final String SUPPORT_BUNDLE_PARENT_DIRECTORY = System.getProperty( "zaltevo.datadir" );
    public static final String FILE_SEPARATOR = System.getProperty( "file.separator" );
    public static final String SUPPORT_BUNDLE           = "BUNDLE.";
    public static final String SUPPORT_BUNDLE_TEMP_DIR  = "temp";
    public static final String SUPPORT_BUNDLE_TEMP_FILE = "TEMPBUNDLE.";
    public static final String MONITOR_DIR              = "monitor";
    public static final String DOT                      = ".";

    // Error codes to send back to the calling thread.
    public static final int RETURN_CODE_FAILED   = -1;
    public static final int RETURN_CODE_OK       = 0;
    public static final int RETURN_ERROR_CODE    = 0x7FFFFFFF;


    private static final int ONE_SECOND_IN_MILLISECONDS = 1000;

    private AlertManager  m_AlertManager;
    private SMTPMsgPackager m_MessagePackager;
    private SADeviceNode    m_SADeviceNode;
    private AlertInfo         m_AlertInfo;
    private boolean           m_IsCheckTimeStamp = true;

    //-----------------------------------------------------------------------
    /**
     *   Handles the details on talking SMTP to the mail server
     *
     *   @param messagePackager the SMTP message packager
     *
     *   @param alertManager the AlertManager that launched this SMTP Notify thread
     */
    //-----------------------------------------------------------------------
    public SMTPNotifyThread( SMTPMsgPackager messagePackager, AlertManager alertManager, SADeviceNode saDeviceNode, AlertInfo alertInfo )
    {
        m_MessagePackager = messagePackager;
        m_AlertManager    = alertManager;
        m_SADeviceNode    = saDeviceNode;
        m_AlertInfo       = alertInfo;


        this.setName( "SMTPNotifyThread" );
    }

    //-----------------------------------------------------------------------
    /**
     *   Does the thread's work
     *
     */
    //-----------------------------------------------------------------------
    @Override
    public void run()
    {
        int returnCode;

        // We could have been launched with a message containing
        // a)No attachment (100)
        // b)RAID profile included (101)
        // c)Support bundle included (102)
        //
        // First dispatch any email to those folks with 100
        if( m_MessagePackager.getEmailOnlyAlertSettings().size() > 0 )
        {
            returnCode = sendEmailTo( m_MessagePackager.getEmailOnlyAlertSettings(), SMTPAlertSetting.EVENT_ONLY );
            if (returnCode != RETURN_CODE_OK)
            {
                if( Trace.isTracing( 43 ) )
                    Trace.println( 43, "Emails with include value of " + SMTPAlertSetting.getInformationToIncludeStringFor( SMTPAlertSetting.EVENT_ONLY ) + " failed to send to  " + m_MessagePackager.getToAddressesString( m_MessagePackager.getEmailOnlyAlertSettings() ) );
            }
        }

        // Then dispatch any email to those folks with profiles
        if( m_MessagePackager.getIncludeProfileAlertSettings().size() > 0 )
        {
            sortAlertsAndSend( m_MessagePackager.getIncludeProfileAlertSettings(), SMTPAlertSetting.EVENT_AND_PROFILE );
        }

        // Finally dispatch any email to those folk with support bundles
        if( m_MessagePackager.getIncludeSupportAlertSettings().size() > 0 )
        {
            sortAlertsAndSend( m_MessagePackager.getIncludeSupportAlertSettings(), SMTPAlertSetting.EVENT_AND_SUPPORT );
        }
    }

    //-----------------------------------------------------------------------
    /**
     *   Creates a support bundle in a temporary directory.
     *   Caller is responsible for checking for the existence of
     *   the file.
     *
     *   @return File the support bundle generated, or null on failure
     */
    //-----------------------------------------------------------------------
    private File createSupportBundle()
    {
        File supportBundleFile = null;
        int  hReturnCode = 2;

        if (m_SADeviceNode == null)
            return null;

        String thisBundleFileExtension= ASUPUtilities.getBundleFileExtension( m_SADeviceNode );

        // Build up the temporary file name (wwn + the alert's timestamp + extension)
        supportBundleFile = new File( SUPPORT_BUNDLE_PARENT_DIRECTORY + FILE_SEPARATOR +
                                         MONITOR_DIR               + FILE_SEPARATOR +
                                         SUPPORT_BUNDLE_TEMP_DIR   + FILE_SEPARATOR +
                                         SUPPORT_BUNDLE_TEMP_FILE  +
                                         m_SADeviceNode.getWorldWideName() +
                                         DOT + m_AlertInfo.getTimeStamp() + thisBundleFileExtension );

        // The temp folder must exist.  Create it if it doesn't first.
        File tempDir = supportBundleFile.getParentFile();
        if (!tempDir.exists())
        {
            if (!tempDir.mkdirs())
            {
                Trace.getComponent(43).println(Level.WARNING, "Could not create temporary directory {0}",tempDir);
            }
        }


        try
        {
            // Call SupportBundleUtilities to generate the SupportBundle.
            hReturnCode = SupportBundleUtilities.getInstance().createSupportBundle( m_SADeviceNode, supportBundleFile.getCanonicalPath(), m_AlertInfo.getTimeStamp(), m_IsCheckTimeStamp );
            Trace.println( 43, Level.INFO, "SMTPNotifyThread.createSupportBundle, Return Code=" + hReturnCode);
            if (( hReturnCode == 0 ) || ( hReturnCode == 1))
            {
                return supportBundleFile;
            }
            else if( hReturnCode == 3 ){

                if( Trace.isTracing( 43 ) )
                    Trace.println( 43, Level.WARNING, "Inside Error creating support bundle for node : " + m_SADeviceNode +
                                                         "\r\nReturn code : " + hReturnCode );
            }
        }
        catch( IOException ioe )
        {
            Trace.println( 43, Level.WARNING, "IOException occurred while creating support bundle" + ioe );
        }
        catch( Exception e )
        {
          Trace.println( 43, Level.WARNING, "Exception occurred while creating support bundle" + e );
        }
        return null;
    }

    //-----------------------------------------------------------------------
    /**
     *   Gets the profile report carried by the alert.
     *
     *   @return String the alert's profile, or null if there is no alert info
     */
    //-----------------------------------------------------------------------
    private String getProfileReport()
    {
        if( m_AlertInfo != null)
            return m_AlertInfo.getProfile();

        return null;
    }

    //-----------------------------------------------------------------------
    /**
     *   Handles all details for dispatching the email
     *
     *   @param alertSettings   contains the full list of email recipients
     *
     *   @param includeType     the type of data to include in the mail message
     *
     *   @return int    returns 0 for AOK, non-zero for failures as best as we can tell
     */
    //-----------------------------------------------------------------------
    private int sendEmailTo( Vector alertSettings, int includeType )
    {

        int             returnCode;
        Iterator          iter = null;
        StringBuffer      recipientEmail;
        SMTPAlertSetting  smtpAlertSetting;
        List<String>          emailAddressList = new ArrayList<String>();

        iter = alertSettings.iterator();
        while( iter.hasNext() )
        {
            smtpAlertSetting = (SMTPAlertSetting) iter.next();
            recipientEmail = new StringBuffer();
            recipientEmail.append( "<" );
            recipientEmail.append( (String) smtpAlertSetting.getDestination() );
            recipientEmail.append( ">" );
            emailAddressList.add( recipientEmail.toString() );
        }

        SMTPMessageInvoker smtpMessageInvoker = new SMTPMessageInvoker(
                                                        m_MessagePackager.getMailServerIP(),
                                                        emailAddressList,
                                                        m_MessagePackager.getFromAddressString(),
                                                        m_AlertManager );
        // Check that m_LocalDMVHostIP has been previously set
        if (AlertManager.m_LocalDMVHostIP!= null)
        {
            smtpMessageInvoker.setSMTPHeloHostIPString(AlertManager.m_LocalDMVHostIP.getHostAddress());
        }
        returnCode = smtpMessageInvoker.beginSMTPSession();
        if( returnCode!=RETURN_CODE_OK )
            return( returnCode );

        // else, we have something to say, and where to say it
        returnCode = m_MessagePackager.sendMail( smtpMessageInvoker.getSMTPSocketWriter(), alertSettings,  includeType );
        if( returnCode!=RETURN_CODE_OK )
        {
            smtpMessageInvoker.closeSMTPServerConnection();
            return( returnCode );
        }

        // Now really see what the server said about sending this thing
        returnCode = smtpMessageInvoker.isSMTPMessageSent( 1 );
        if( returnCode!=RETURN_CODE_OK )
        {
            smtpMessageInvoker.closeSMTPServerConnection();
            return( returnCode );
        }

        // End the SMTP session
        smtpMessageInvoker.endSMTPSession();

        // Say that we sent it out if we got here
        return( returnCode );
    }

    //-----------------------------------------------------------------------
    /**
     *   Take the full list of alert settings populated earlier, and sort out
     *   who wants which extras (so we don't send RAID profile when not needed)
     *
     *   @param alertSettings   contains the full list of email recipients
     *
     *   @param include     the type of data to include in the mail message
     *
     */
    //-----------------------------------------------------------------------
    private void sortAlertsAndSend( Vector alertSettings, int include )
    {

        int         returnCode;
        Iterator      iter = null;
        Vector        alertsToWaitFor      = new Vector();  // Pulling off the interval ones
        Vector        alertsToSendNow      = new Vector();  // Broadcast now
        Vector        alertsToSendEventOnly= new Vector();  // if waiting and threshold out, send event without extras
        Long       timeStampOfLastAlert;
        boolean       bIsCollectBundle = false;
        // Sort the ones we need to wait for and the ones to just broadcast now
        iter = alertSettings.iterator();
        SMTPAlertSetting alertSetting;
        while( iter.hasNext() )
        {
            alertSetting = (SMTPAlertSetting) iter.next();
            if( alertSetting.getNotificationFrequency()==0 )
                alertsToSendNow.addElement( alertSetting );
            else
                alertsToWaitFor.addElement( alertSetting );
        }

        synchronized( m_SADeviceNode.getEmailAttachmentTimeStamps() )
        {
            //  Now check out those that promised to wait
            iter = alertsToWaitFor.iterator();
            String                sortingAlertDestination;
            while( iter.hasNext() )
            {
                alertSetting = (SMTPAlertSetting) iter.next();
                sortingAlertDestination  = (String) alertSetting.getDestination();
                timeStampOfLastAlert = (Long) m_SADeviceNode.getEmailAttachmentTimeStamps().get( sortingAlertDestination );
                if(timeStampOfLastAlert!=null)
                {

                    // Still within the recipient's delay since the last extras were sent

                    if( (m_MessagePackager.getAlertTimeStamp() - timeStampOfLastAlert.longValue()) <=
                        (alertSetting.getDelayInSeconds() * (long) ONE_SECOND_IN_MILLISECONDS) )
                    {
                        // We just need to send an event only message
                        alertsToSendEventOnly.addElement( alertSetting );
                        continue;
                    }
                }
                alertsToSendNow.addElement( alertSetting );
            }

            // Now send the mail to those that want this info included NOW
            if( alertsToSendNow.size() > 0 )
            {

                // Either send back an event with the file attachment, or an event without
                // an attachment
                if(include==SMTPAlertSetting.EVENT_AND_SUPPORT)
                {
                    if( m_SADeviceNode.doAllArraysAllowSupportBundleCollection() )
                    {
					    try
					    {


						    // Get the record
						    SupportBundleCollectionServiceV2.SupportBundleRecord supportBundleRecord = m_SADeviceNode.getSupportBundleRecord();

							File supportBundle = null;

							if( supportBundleRecord != null )
							{
							    supportBundle = supportBundleRecord.getSupportBundle();
							}
							else
							{
							    m_IsCheckTimeStamp = false;
							}

							// Determine if bundle should be collected based on MEL Sequence Number stored
							// within the SupportBundleRecord vs. the MEL Sequence Number within
							// AlertInfoV2.
							if(m_AlertInfo instanceof AlertInfoV2)
                            {
								if(supportBundleRecord != null)
								{
									if(((AlertInfoV2)m_AlertInfo).getMELSequenceNumber() >
									    supportBundleRecord.getMaxSequenceNumber())
									{
										m_IsCheckTimeStamp = false;

										// We are not using the existing bundle.  We need
										// to create a new one.
										bIsCollectBundle = true;
									}
								}
                            }

							// Check to see if the bundle exists.  If it doesn't
							// we need to create a new one instead of trying to use the
							// path to the bundle which isn't there.
							// We are also not using the existing
							// support bundle if a new MEL event is being raised that
							// will require a new support bundle collection.
							if((supportBundle == null) ||
							    (supportBundle.exists() == false) ||
							    (m_AlertInfo instanceof AlertInfoV2 == false) ||
							    (bIsCollectBundle == true))
                            {
								//  We aren't using existing bundle...we need to create a new one
								supportBundle = createSupportBundle();
                            }

                            // Only add the support bundle if collection succeeded,
                            // and return error if the returned file is not present.
                            if( (null != supportBundle) && (supportBundle.exists()) ){
                                m_MessagePackager.addAttachmentFile( supportBundle );

                                returnCode = sendEmailTo( alertsToSendNow, include );
                            } else{
                                returnCode = RETURN_CODE_FAILED;
                            }
					   }
					   catch( Exception e )
					   {
					       returnCode = RETURN_CODE_FAILED;
					   }

                   }
                    else{
                        try{
                            String profileReport = getProfileReport();
                            if( (profileReport != null) && (profileReport.length() > 0) ){
                                m_MessagePackager.setProfileReport( profileReport );

                                returnCode = sendEmailTo( alertsToSendNow, SMTPAlertSetting.EVENT_AND_PROFILE );
                            }
                            else{
                                returnCode = RETURN_CODE_FAILED;
                            }
                        }
                        catch( Exception e )
                        {
                            returnCode = RETURN_CODE_FAILED;
                        }

                    }
                }
                else{
                    try{
                        String profileReport = getProfileReport();
                        if( (profileReport != null) && (profileReport.length() > 0) ){
                            m_MessagePackager.setProfileReport( getProfileReport() );
                            returnCode = sendEmailTo( alertsToSendNow, include );
                        }
                        else{
                            returnCode = RETURN_CODE_FAILED;
                        }
                    }
                    catch( Exception e )
                    {
                        returnCode = RETURN_CODE_FAILED;
                    }

                }

                // Update the timestamps so that we know when the extras may be
                // sent the next time
                if(returnCode==RETURN_CODE_OK )
                {
                    m_SADeviceNode.updateTimestamps( alertsToSendNow, m_MessagePackager.getAlertTimeStamp());
                    if( Trace.isTracing( 43 ) )
                        Trace.println( 43, "Emails with include value of " + SMTPAlertSetting.getInformationToIncludeStringFor( include ) + " were sent successfully to " + m_MessagePackager.getToAddressesString( alertsToSendNow ) );
                }
                else
                {
                    // Need to send event only to guys just sent with info included...
                    alertsToSendEventOnly.addAll( alertsToSendNow );
                    if( Trace.isTracing( 43 ) )
                        Trace.println( 43, "Emails with include value of " + SMTPAlertSetting.getInformationToIncludeStringFor( include ) + " failed to include the requested information. Will attempt to send again with event only to " + m_MessagePackager.getToAddressesString( alertsToSendNow ) );
                }

            }
        }

        // Now send the event only mail to those still within their delay, or
        // whose mail with the extras failed
        if( alertsToSendEventOnly.size() > 0 )
        {
            returnCode = sendEmailTo( alertsToSendEventOnly, SMTPAlertSetting.EVENT_ONLY );
            if (returnCode != RETURN_CODE_OK)
            {
                if( Trace.isTracing( 43 ) )
                    Trace.println( 43, "Emails with include value of " + SMTPAlertSetting.getInformationToIncludeStringFor( SMTPAlertSetting.EVENT_ONLY ) + " failed to send to  " + m_MessagePackager.getToAddressesString( alertsToSendEventOnly ) );
            }
        }

    }

}
