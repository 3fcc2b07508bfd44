package zaltevo.dmv;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Iterator;

/**
 * Provides a background task thread which attempts validation of a
 * proposed e-Mail destination or settings. The task thread will attempt  
 * to connect to the e-Mail destination and submit a standard test alert 
 * message. On a completion, the calling thread is notified and an
 * exception is returned as needed to signal failure. If the entirely succeeds
 * with no connection problems, the calling thread is notified and no
 * exception is returned.
 */
class SMTPTestNotifyThread extends BackgroundTask {
		
	private static final int RETURN_CODE_OK = 0;  
	private Socket m_SMTPSocket = null;
	private AlertManager m_TheAlertManager;
	
	private String m_SMTPHeloHostIPStr;
	private BufferedReader m_Reader;
	private BufferedWriter m_Writer; 
	private SMTPMsgPackager m_MessagePackager;
	
    private String m_MailServerName;
    private InetAddress m_MailServerIP;
  
    private String m_ReplyString;      	// Reply/Error string from Telnet session with mail server
    private int m_ReturnCode;

    private final static int RETURN_CODE_FAILED		=  -1; 	// -1  unknown reply check type

	private final static int RETURN_ERROR_CODE		 	=  Integer.MAX_VALUE; 	// default return in case of error
	   
	SMTPTestNotifyThread (SMTPMsgPackager messagePackager, 
						  BackgroundTaskComplete caller,
						  AlertManager alertManager, 
						  String mailServer) {
	    super (caller);
		m_MessagePackager = messagePackager;
		m_TheAlertManager = alertManager;
		m_MailServerName = mailServer;
	
		if (m_TheAlertManager.m_LocalDMVHostIP!= null) {
			m_SMTPHeloHostIPStr = m_TheAlertManager.m_LocalDMVHostIP.getHostAddress();
		} else {
			m_SMTPHeloHostIPStr = "127.0.0.1";  //$NON-NLS-1$	 	
		}	
	}
	
	public void performOp() throws Exception {	
		int retCode = RETURN_CODE_OK;  
		
	    if (m_MailServerName == null || m_MailServerName.length() == 0) {
	    	m_MailServerIP = m_TheAlertManager.m_LocalDMVHostIP;
	    } else {
	    	m_MailServerIP = InetAddress.getByName(m_MailServerName);
	    } 
	    if (m_MessagePackager.getFromAddressString() == null || 
	    	m_MessagePackager.getFromAddressString().length() == 0) {
	    	throw new TestNotifyException(17);
	    }
		retCode = setUpTraffic();
		switch (retCode) {
		case 0:
			break;
		case 1:
			throw new TestNotifyException(retCode);
		case 2:
			throw new TestNotifyException(retCode);
		case 5: 
			throw new TestNotifyException(retCode);
		case 14: 
			throw new TestNotifyException(retCode);
		case 16: 
			throw new TestNotifyException(retCode);		
		default:
			{
			Trace.println(43, "UNKNOWN_ERROR from setUpTraffic"); //$NON-NLS-1$ 
			throw new TestNotifyException(0);			
			}
		}
		Trace.println(43, "SMTPTestNotifyThread -- HeloHost: " + m_SMTPHeloHostIPStr); //$NON-NLS-1$		
		// Send the HELO with the local host address
		retCode  = writeMsgElement( 0, 
									"HELO " + m_SMTPHeloHostIPStr); //$NON-NLS-1$
		switch (retCode) {
			case 0:
			break;
			case 3: 
			throw new TestNotifyException(retCode);
			case 6:
			throw new TestNotifyException(retCode);
			case 7:
			case 8: 
			// Mail server replied with error, but not bogus host address, so command
			// ok but mail server no good
			throw new TestNotifyException(retCode);
			case 5: 
			if (m_MailServerName == null  || m_MailServerName.length() == 0) {
				throw new TestNotifyException(14);
			} else {
				throw new TestNotifyException(13);
			}
			default:
			Trace.println(43, "UNKNOWN_ERROR from writeMsgElement"); //$NON-NLS-1$  
			throw new TestNotifyException(0);
		}
		// Send the "MAIL FROM:" and the RCPT for each destination e-Mail address.
		retCode  = writeMsgElement(1, 
				   				   "MAIL FROM: " +  m_MessagePackager.getFromAddressString()); //$NON-NLS-1$
		switch (retCode) {
		case 0:
		break;
		case 3: 
		throw new TestNotifyException(retCode);
		case 5:
		throw new TestNotifyException(retCode);
		case 6: 
		throw new TestNotifyException(retCode);		
		case 7:
		case 8: 
		// Mail server replied with error, but not bogus host address, so command
		// ok but mail server no good
		throw new TestNotifyException(retCode);		
		default:
		Trace.println(43, "UNKNOWN_ERROR from writeMsgElement");   //$NON-NLS-1$
		throw new TestNotifyException(0);
		}
		Iterator iter = (m_MessagePackager.getAllAlertSettings()).iterator();
		while (iter.hasNext()) {
			SMTPAlertSetting nextSetting = (SMTPAlertSetting)(iter.next());
			String  rcpt = "RCPT TO: <" + nextSetting.getDestination() + ">" ; //$NON-NLS-1$ //$NON-NLS-2$
			retCode  = writeMsgElement(2, rcpt);
			if (retCode != 0) {
				if (Trace.isTracing(43)) {
					Trace.println(43, "Failed to send alert email to recipient : " + rcpt);   //$NON-NLS-1$
				}
				if ( retCode == 9) {
					throw new TestNotifyException(retCode);
				} else {
					throw new TestNotifyException(0);
				}
			}
		}
		// Send the "DATA"
		retCode  = writeMsgElement(3, "DATA"); //$NON-NLS-1$
		switch (retCode) {
		case 0:
		break;
		case 3: 
		throw new TestNotifyException(retCode);
		case 5:
		throw new TestNotifyException(retCode);
		case 6: 
		throw new TestNotifyException(retCode);
		case 7:
		case 8: 
		// Mail server replied with error, but not bogus host address, so command
		// ok but mail server no good
		throw new TestNotifyException(retCode);
		default:
		Trace.println(43, "UNKNOWN_ERROR from writeMsgElement");   //$NON-NLS-1$
		throw new TestNotifyException(0);
		}
		retCode  = m_MessagePackager.sendTestMail(m_Writer);	
		switch (retCode) {
		case 0:
			// OK - not time to check for rc yet
		break;
		case 3:
			// Socket is gone, bail
			throw new TestNotifyException(retCode);
		case 5:
			throw new TestNotifyException(retCode);		
		case 6:
			throw new TestNotifyException(retCode);
		default:
		Trace.println(43, "UNKNOWN_ERROR from writeMsgElement"); //$NON-NLS-1$  
		throw new TestNotifyException(0);
		}
		// Now check the reply to the message data.
		retCode  = checkForRC(1);
		switch (retCode) {
		case 0:
			callQuit();
		break;
		case 8: {
			throw new TestNotifyException(retCode);
		}
		
		default:
		if (Trace.isTracing(43)) {
			Trace.println(43, "UNKNOWN_ERROR from writeMsgElement"); //$NON-NLS-1$  
		}
		throw new TestNotifyException(0);
		}
		// clean up
	    if (m_SMTPSocket != null) {
	    	
	    	try {
	    		m_SMTPSocket.close();
	    	} catch (IOException ioe) {
				   if (Trace.isTracing(43)) {
					    Trace.println(43, "SMTPTestNotifyThread : Exception occurred while closing socket."); //$NON-NLS-1$
				   		Trace.println(43, ioe.toString());
				   }								
			}	
	    }
	    if (m_Reader != null) {
	    	try {
				m_Reader.close();
			} catch (IOException ioe) {
				   if (Trace.isTracing(43)) {
					    Trace.println(43, "SMTPTestNotifyThread : Exception occurred while closing reader."); //$NON-NLS-1$
				   		Trace.println(43, ioe.toString());
				   }								
			}
	    }
	    if (m_Writer != null) {
	    	try {
				m_Writer.flush(); 
			} catch (IOException ioe) {
				   if (Trace.isTracing(43)) {
					    Trace.println(43, "SMTPTestNotifyThread : Exception occurred while flushing writer."); //$NON-NLS-1$
				   		Trace.println(43, ioe.toString());
				   }								
			}
	    }
	}

	// Set up the traffic between the local host and the mail server
	private int setUpTraffic() {
	    try {
	        m_SMTPSocket = new Socket(m_MailServerIP, 25);
	    } catch (Exception e) {
	    	if (Trace.isTracing(43)) {
		    	Trace.println(43,
		    				  "Exception occurred opening Socket to mail server."); //$NON-NLS-1$
				Trace.println(43, 
			  				  "Mail Server Name/IP is " //$NON-NLS-1$
							  + m_MailServerName 
							  + " / " //$NON-NLS-1$
							  + m_MailServerIP.getHostAddress()
							  + ". Port used is " //$NON-NLS-1$
							  + 25);
	    		Trace.println(43, e.toString());
	    		Trace.printStackTrace(43, e);
	    	}	    	
	    	if (m_MailServerName == null  || m_MailServerName.length() == 0) {
	    		return 14;
	    	} else {
	    	    return 1;
	    	}
	    }
		try {
		    m_Reader = new BufferedReader(new InputStreamReader(m_SMTPSocket.getInputStream(), 
		               															"ISO-8859-1")); //$NON-NLS-1$
			m_Writer = new BufferedWriter(new OutputStreamWriter(m_SMTPSocket.getOutputStream(), 
					   															"UTF-8")); //$NON-NLS-1$
		} catch(UnsupportedEncodingException uex) {
		   if (Trace.isTracing(43)) {   
		    	Trace.println(43,
				 	    	  "UnsupportedEncodingException occurred opening input or output stream reader."); //$NON-NLS-1$
				Trace.println(43, uex.toString());
				Trace.printStackTrace(43, uex);
		   }				
		   return 2;
		} catch(IOException ioe) {
		   if (Trace.isTracing(43)) {   
		    	Trace.println(43,
				 	    	  "UnsupportedEncodingException thrown by Socket.getOutputStream() call."); //$NON-NLS-1$
				Trace.println(43, ioe.toString());
				Trace.printStackTrace(43, ioe);
		   }				
		   return 16;
		} catch (Exception e) {
			 	if (Trace.isTracing(43)) {   
			    	Trace.println(43,
					    		  "Unexpected exception occurred during SMTPTestNotifyThread.setUpTraffic() call."); //$NON-NLS-1$
					Trace.println(43, e.toString());
					Trace.printStackTrace(43, e);
			     	} 
			    return 0;
		}
		// Now we need to check for the rc's
		return checkForRC(6);
	}


	/*
	 * Read the user mail servers reply to our Alert sending effort
	 */
	private boolean readSMTPReply() {
	    m_ReturnCode = RETURN_ERROR_CODE;
	    m_ReplyString = null;
		// Until we find a reply to exit loop, which is a string that begins with a return code and NOT a "-"
		boolean keepReading = true;   

		if (Trace.isTracing(43)) {   
			Trace.println(43, "Read the email server reply: ");  //$NON-NLS-1$
		}
	    while (keepReading) { //For multiline return values
			try {
			    m_ReplyString = m_Reader.readLine();
			} catch (IOException ioe) {
			    m_ReturnCode = 5;
			    return false;
			}
			if (m_ReplyString == null) {
			    m_ReturnCode = 5;
			    return false;
			}    
			if (Trace.isTracing(43)) {   
				Trace.println(43, "   server: <" + m_ReplyString + ">");  //$NON-NLS-1$ //$NON-NLS-2$
			}
			// On a multi-line reply, we keep reading until the last line beings
			// with a ###<space>	
			if (m_ReplyString.indexOf("-") != 3) { //$NON-NLS-1$
			    keepReading = false;		// Ok, this is the last line
			}
		}
	    return true;	
	}

	/*
	 * This method checks the format of the responses passed back by
	 *  an SMTP server.
	 */
	private int checkForRC(int rcCheck) {
	    m_ReplyString = null;
	    m_ReturnCode = RETURN_ERROR_CODE;
	    if (!readSMTPReply()) {
	    	return m_ReturnCode;
	    }
		if ( m_ReplyString.indexOf("451") == 0 ) { //$NON-NLS-1$
			// Transient negative completion reply by mailer host, for now
			// a mailer host busy error
			return 6;
		} else if ( m_ReplyString.indexOf("500") == 0 ) { //$NON-NLS-1$
			// Command not recognized by mailer host
			return 7;
		}
		
		switch (rcCheck) {
			case 6:
				if (m_ReplyString.startsWith("220")) { //$NON-NLS-1$
				    return 0;
				}
				// Not OK, try to reset and bail?
				doAReset();
				return 1;
			case 0:
				if (m_ReplyString.startsWith("250")) { //$NON-NLS-1$
				    return 0;
				}
			// Not OK, try to reset and bail?
			doAReset();
			return 8;
			case 1:
				if (m_ReplyString.startsWith("250")) { //$NON-NLS-1$
				    return 0;
				}
			// Not OK, try to reset and bail?
			doAReset();
			return 8;
			case 2:
				if (m_ReplyString.startsWith("250")) { //$NON-NLS-1$
				    return 0;
				}
			// Not OK, try to reset and bail?
			doAReset();
			return 9;
			case 3:
				if (m_ReplyString.startsWith("354")) { //$NON-NLS-1$
				    return 0;
				}
			// Not OK, try to reset and bail?
			doAReset();
			return 8;
			case 5:
				if (m_ReplyString.startsWith("250")) { //$NON-NLS-1$
				    return 0;
				}
			// A failed reset is not treated as an error
			break;
			case 4:
			// The reply to QUIT is not checked
			break;
			default:
			return RETURN_CODE_FAILED;
		}
	    return RETURN_CODE_OK;
	}
	/* Not required by the RFC, but let's try this, we won't check
	 * for results
	 */
	private void doAReset() {
	    writeMsgElement(5, "RSET"); //$NON-NLS-1$
	    callQuit();
	}
	// If we dont need to get state back, we can avoid returnCode stuff 
	private void callQuit() {
	    writeMsgElement(4, "QUIT");		// don't care what happens //$NON-NLS-1$
	}

	private int writeMsgElement(int commandType, String  command) {
	    writeMsgElement(command);
	    return checkForRC(commandType);
	}

	/*
	 * Indivisual line message send
	 */
	private int writeMsgElement(String  command) {
		try {
			m_Writer.write(command + "\r\n"); //$NON-NLS-1$
			m_Writer.flush();
		} catch (IOException ioe) {
				return 3;
		} catch (Exception e) {
				return 0;
		}
		return 0;
	}
	
}
