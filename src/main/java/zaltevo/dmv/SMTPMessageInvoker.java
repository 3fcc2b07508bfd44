package zaltevo.dmv;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 * This class invokes individual SMTP commands.
 */
public class SMTPMessageInvoker {
  private static final TraceComponent TRACE_COMPONENT =
      Trace.getComponent(129);

  /**
   * Constructor
   * @param mailServer IP address of mail server
   * @param emailAddressList list of email addresses
   * @param fromEmailAddressString "from" email addresses
   * @param smtpFailureListener failure listener
   */
  public SMTPMessageInvoker(
      InetAddress mailServer,
      List<String> emailAddressList,
      String fromEmailAddressString,
      SMTPFailureListener smtpFailureListener) {
    m_MailServer = mailServer;
    m_EmailAddressList = emailAddressList;
    m_FromAddressString = fromEmailAddressString;
    m_SMTPFailureListener = smtpFailureListener;
  }

  /**
   * Get the buffered writer for sending messages to
   * mail server.
   *
   * @return      BufferedWriter class
   */
  public BufferedWriter getSMTPSocketWriter() {
    return m_Writer;
  }

  /**
   * Set the IP address of the SMTP Helo Host.
   * @param smtpHeloHostIPString IP address of the SMTP host name
   */
  public void setSMTPHeloHostIPString(String smtpHeloHostIPString) {
    m_SMTPHeloHostIPString = smtpHeloHostIPString;
  }

  /**
   * This method begins an SMTP session. It always begins with opening
   * the sockets, writer and reader to the SMTP Server. It is required
   * to always begin with the SMTP HANDSHAKE.
   * Once the HANDSHAKE is successful, the following are sent:
   * 1) HELO command with the IP address of local host machine
   * 2) MAIL FROM: command
   * 3) RPCT TO: command
   * 4) DATA command
   *
   * @return  int return code
   *             0   acknowledges success
   *            1..n error codes
   */
  public int beginSMTPSession() {
    int returnCode = 0;

    /**
     * Reset the bad TO address count to 0 for controlling the
     * return code if no valid TO addresses are found.
     *
     */
    m_BadEmailAddressCount = 0;

    /**
     * Create all SMTP related socket, reader, writer, etc.
     * Receive HANDSHAKE Reply.
     */
    returnCode = createSMTPServerConnection();
    if (returnCode != 0) {
      closeSMTPServerConnection();

      return (returnCode);
    }

    /**
     * Send HELO command along with the Host name IP string
     */
    returnCode = writeMessageElement(
        0,
        "HELO " + m_SMTPHeloHostIPString);
    if (returnCode != 0) {
      closeSMTPServerConnection();

      return (returnCode);
    }

    /**
     * Send MAIL FROM: command and the from email address
     */
    returnCode = writeMessageElement(
        1,
        "MAIL FROM: " + m_FromAddressString);
    if (returnCode != 0) {
      closeSMTPServerConnection();

      return (returnCode);
    }

    /**
     * Send TO command and the TO addresses.
     */
    Iterator<String> iterator = m_EmailAddressList.iterator();
    while (iterator.hasNext()) {
      String recipient = "RCPT TO: " + iterator.next();

      returnCode = writeMessageElement(2, recipient);
      if (returnCode != 0) {

        TRACE_COMPONENT.println(
            Level.SEVERE,
            "Found invalid recipient email address: " + recipient);

        closeSMTPServerConnection();

        return (returnCode);
      }
    }

    /**
     * Send DATA command.
     */
    returnCode = writeMessageElement(3, "DATA");
    if (returnCode != 0) {
      closeSMTPServerConnection();

      return (returnCode);
    }

    return (returnCode);
  }

  /**
   * This method sends a QUIT command and closes
   * all connections.
   */
  public void endSMTPSession() {
    sendQuitSMTPCommand();
    closeSMTPServerConnection();
  }

  /**
   * This method closes all SMTP Server connections, readers, writers, etc.
   */
  public void closeSMTPServerConnection() {
    if (m_SMTPSocket != null) {
      try {
        m_SMTPSocket.close();
      } catch (IOException ioException) {
        TRACE_COMPONENT.println(
            Level.SEVERE,
            "IOException occured while closing SMTP Server Connection");
      }
    }

    if (m_Reader != null) {
      try {
        m_Reader.close();
      } catch (IOException ioException) {
        TRACE_COMPONENT.println(
            Level.SEVERE,
            "IOException occured while closing stream Reader");
      }
    }

    if (m_Writer != null) {
      try {
        m_Writer.flush();
        m_Writer.close();
      } catch (IOException ioException) {
        TRACE_COMPONENT.println(
            Level.SEVERE,
            "IOException occured while closing stream Writer");
      }
    }
  }

  /**
   * This methods checks whether the SMTP message has been received
   * by the SMTP server or not.
   * @param smtpCommandType command type
   *
   * @return      int of return codes.
   *             0   acknowledges success
   *            1..n error codes
   */
  public int isSMTPMessageSent(int smtpCommandType) {
    return (validateSMTPServerReply(smtpCommandType));
  }

  /**
   * Send message using SMTP Server connection.
   * @param message message to be sent
   * @throws IOException error
   */
   public void sendMessage(String message) throws IOException {
     m_Writer.write(message);
     m_Writer.write("\r\n");
     m_Writer.flush();
  }

  /**
   * Send new line character to SMTP Server connection.
   * @throws IOException error
   */
  public void sendNewLineCharacter() throws IOException {
    m_Writer.write("\r\n");
    m_Writer.flush();
  }


  /**
   * This method creates a SMTP server connection to the mail server
   * on port 25.
   *
   * Once the connection is successful, it opens reader and writer
   * to the socket.
   *
   * @return      int of return codes.
   *             0   acknowledges success
   *            1..n error codes
   */
  private int createSMTPServerConnection() {
    int returnCode = 0;

    try {
      TRACE_COMPONENT.println(
          Level.INFO,
          "Mail Server IP: " + m_MailServer.getHostAddress());
      m_SMTPSocket = new Socket(m_MailServer, 25);
    } catch (IOException ioException) {
      TRACE_COMPONENT.println(
          Level.SEVERE,
          "IOException occurred while opening Socket connection to Mail server.");
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);

      returnCode = 1;
      fireSMTPFailureMessage(
          returnCode,
          Resource.getString("SMTP_SOCKET_ERROR"),
          ioException);
      return (returnCode);
    } catch (Exception exception) {
      TRACE_COMPONENT.println(
          Level.SEVERE,
          "Unknown Exception occurred while opening Socket connection to Mail server.");
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);

      returnCode = 2;
      fireSMTPFailureMessage(
          returnCode,
          Resource.getString("SMTP_SOCKET_UNKNOWN_ERROR"),
          exception);
      return (returnCode);
    }

    try {
      m_Reader = new BufferedReader(
          new InputStreamReader(m_SMTPSocket.getInputStream(), "ISO-8859-1"));
      m_Writer = new BufferedWriter(
          new OutputStreamWriter(m_SMTPSocket.getOutputStream(), "UTF-8"));
    } catch (UnsupportedEncodingException unsupportedEncodingException) {
      TRACE_COMPONENT.println(
          Level.SEVERE,
          "UnsupportedEncodingException occurred while opening stream reader/writer.");
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, unsupportedEncodingException);

      returnCode = 3;
      fireSMTPFailureMessage(
          returnCode,
          Resource.getString("UNSUPPORTED_ENCODE_ERROR"),
          unsupportedEncodingException);
      return (returnCode);
    } catch (IOException ioException) {
      TRACE_COMPONENT.println(
          Level.SEVERE,
          "IOException occurred while opening stream reader/writer.");
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);

      returnCode = 4;
      fireSMTPFailureMessage(
          returnCode,
          Resource.getString("SMTP_STREAM_ERROR"),
          ioException);
      return (returnCode);
    } catch (Exception exception) {
      TRACE_COMPONENT.println(
          Level.SEVERE,
          "Unknown Exception occurred while opening stream reader/writer.");
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);

      returnCode = 5;
      fireSMTPFailureMessage(
          returnCode,
          Resource.getString("SMTP_STREAM_ERROR"),
          exception);
      return (returnCode);
    }

    /**
     * Receive HANDSHAKE reply from SMTP Server.
     */
    return validateSMTPServerReply(6);
  }


  /**
   * This method reads reply sent by SMTP Server. SMTP servers send
   * multiple lines of reply. It is left to the client to decide
   * until what limit does it wish to read the reply. In this application,
   * all relevant reply information is sent in the last line of the servers'
   * reply code.
   * Therefore, it continues reading until the last line of the replies
   * have been read.
   *
   * The calling thread blocks until reply is available.
   *
   * @return      int of return codes.
   *             0   acknowledges success
   *            1..n error codes
   */
  private int readSMTPServerReply() {
    int returnCode = 0;
    boolean continueReadingReply = true;

    m_ReplyString = null;

    TRACE_COMPONENT.println(Level.INFO, "Start Reading SMTP Server reply");

    while (continueReadingReply) {
      try {
        m_ReplyString = m_Reader.readLine();
      } catch (IOException ioException) {
        TRACE_COMPONENT.println(
            Level.SEVERE,
            "IOException occurred while reading reply from SMTP Server.");
        TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);

        returnCode = 4;
        fireSMTPFailureMessage(
            returnCode,
            Resource.getString("SMTP_SEND_IOERROR"),
            ioException);
        return (returnCode);
      } catch (Exception exception) {
        TRACE_COMPONENT.println(
            Level.SEVERE,
            "Exception occurred while reading reply from SMTP Server.");
        TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);

        returnCode = 5;
        fireSMTPFailureMessage(
            returnCode,
            Resource.getString("SMTP_SEND_ERROR"),
            exception);
        return (returnCode);
      }

      if (m_ReplyString == null) {
        TRACE_COMPONENT.println(
            Level.SEVERE,
            "Null Reply from SMTP Server.");

        returnCode = 4;
        fireSMTPFailureMessage(
            returnCode,
            Resource.getString("SMTP_SEND_IOERROR"),
            null);
        return (returnCode);
      }

      TRACE_COMPONENT.println(Level.INFO, "SMTP Server Reply: <" + m_ReplyString + ">");

      int statusCode = m_ReplyString.indexOf("-");
      if (statusCode != 3) {
        continueReadingReply = false;
      }
    }

    return (returnCode);
  }


  /**
   * This method takes individual SMTP commands and sends it to
   * the SMTP server and then obtains a reply from the server.
   * @param smtpCommandType command type
   * @param smtpCommand command string
   *
   * @return      int of return codes.
   *             0   acknowledges success
   *            1..n error codes
   */
  private int writeMessageElement(int smtpCommandType, String smtpCommand) {
    int returnCode = 0;

    try {
      m_Writer.write(smtpCommand + "\r\n");
      m_Writer.flush();
    } catch (IOException ioException) {
      TRACE_COMPONENT.println(
          Level.SEVERE,
          "IOException occured while sending SMTP command: " + smtpCommand);
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);

      returnCode = 4;
      fireSMTPFailureMessage(
          returnCode,
          Resource.getString("SMTP_SEND_IOERROR"),
          ioException);
    } catch (Exception exception) {
      TRACE_COMPONENT.println(
          Level.SEVERE,
          "Unknown Exception occured while sending SMTP command: " + smtpCommand);
      TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);

      returnCode = 5;
      fireSMTPFailureMessage(
          returnCode,
          Resource.getString("SMTP_SEND_ERROR"),
          exception);
    }

    /**
     * Get SMTP Server reply for the command. Return code is based
     * on the reply received.
     */
    return validateSMTPServerReply(smtpCommandType);
  }


  /**
   * This method does QUIT command.
   *
   * @return      int of return codes.
   *             0   acknowledges success
   *            1..n error codes
   */
  private int sendQuitSMTPCommand() {
    return writeMessageElement(4, "QUIT");
  }


  /**
   * This method issues a RSET command. This command is sent when
   * the client wishes to abort the current mail transaction.
   */
  private void sendResetSMTPCommand() {
    writeMessageElement(5, "RSET");

    /**
     * Send QUIT command to terminate the current SMTP session.
     */
    sendQuitSMTPCommand();
  }


  /**
   * This method validates the replies sent by the SMTP Server.
   * Based on the replies, it figures out what was sent by the SMTP mailer.
   * This information, along with what response code was received, can be
   * used to determine the failure point in the SMTP mailer, if any.
   * @param smtpCommandType command type
   *
   * @return      int of return codes.
   *             0   acknowledges success
   *            1..n error codes
   */
  private int validateSMTPServerReply(int smtpCommandType) {
    int returnCode = 0;

    TRACE_COMPONENT.println(
        Level.INFO,
        "Validating SMTP Server reply for command type: " + smtpCommandType);

    /**
     * Read SMTP reply received from the server. Check for reply errors.
     */
    returnCode = readSMTPServerReply();
    if (returnCode != 0) return (returnCode);

    /**
     * Check timeout error code. If timeout error has occurred,
     * return the error code right away. No need for further processing.
     */
    if (m_ReplyString.indexOf("451") == 0) {
      TRACE_COMPONENT.println(
          Level.SEVERE,
          "Timeout error received in reply: 451");

      returnCode = 6;
      fireSMTPFailureMessage(
          returnCode,
          Resource.getString("SMTP_TIMEOUT_ERROR"),
          null);
      return (returnCode);
    }

    /**
     * Check unknown command error code. If unknown command error occurred,
     * return the error code right away.
     */
    if (m_ReplyString.indexOf("500") == 0) {
      TRACE_COMPONENT.println(
          Level.SEVERE,
          "Unknown command error received in reply: 500");

      returnCode = 7;
      fireSMTPFailureMessage(
          returnCode,
          Resource.getString("SMTP_UNKNOWNCMD_ERROR"),
          null);
      return (returnCode);
    }

    /**
     * Validate the SMTP Server reply based on the type of reply received.
     */
    switch (smtpCommandType) {
      /**
       * Receiving HANDSHAKE reply from Server after accepting session initiation
       * request. If the reply does not begin with '220', then set return code
       * to appropriate error. And send RESET command.
       */
      case 6:
        if (!m_ReplyString.startsWith("220")) {
          TRACE_COMPONENT.println(
              Level.SEVERE,
              "Unexpected return code received for Session Initiation");

          String errorStatusString = MessageFormat.format(
              Resource.getString("SMTP_SESSION_INITIATION_ERROR"),
              getStatusCode());

          returnCode = 1;
          fireSMTPFailureMessage(returnCode, errorStatusString, null);

          sendResetSMTPCommand();
        }
        break;

        /**
         * Receiving reply after HELO command.  If the reply does not
         * begin with '250', then set return code to appropriate error.
         */
      case 0:
        if (!m_ReplyString.startsWith("250")) {
          TRACE_COMPONENT.println(
              Level.SEVERE,
              "Unexpected return code received for HELO command");

          String errorStatusString = MessageFormat.format(
              Resource.getString("SMTP_HELO_ERROR"),
              getStatusCode());

          returnCode = 8;
          fireSMTPFailureMessage(returnCode, errorStatusString, null);
        }
        break;

        /**
         * Receiving reply after sending sender email address.
         * If the reply does not begin with '250', then set return code
         * to appropraite error. And send RESET command.
         */
      case 1:
        if (!m_ReplyString.startsWith("250")) {
          TRACE_COMPONENT.println(
              Level.SEVERE,
              "Unexpected return code received for Handshake command");

          String errorStatusString = MessageFormat.format(
              Resource.getString("SMTP_MAIL_COMMAND_ERROR"),
              getStatusCode());

          returnCode = 8;
          fireSMTPFailureMessage(returnCode, errorStatusString, null);
          sendResetSMTPCommand();
        }
        break;

        /**
         * Receiving reply after sending RCPT TO message.  If the reply does
         * not begin with '250', then set return code to appropraite error.
         * And send RESET command.
         */
      case 2:
        if (!m_ReplyString.startsWith("250")) {
          if (m_ReplyString.startsWith("550")) {
            /* Bad TO email address received. Increment bad email address count. */
            m_BadEmailAddressCount++;

            /* If bad TO address count equals TO address list size,
             * then set return code to appropriate error. */
            if (m_BadEmailAddressCount == m_EmailAddressList.size()) {
              TRACE_COMPONENT.println(
                  Level.SEVERE,
                  "No valid TO address were found in the request command");

              returnCode = 9;
              fireSMTPFailureMessage(
                  returnCode,
                  Resource.getString("SMTP_INVALID_TOADDRESS_ERROR"),
                  null);
              sendResetSMTPCommand();
            }
          } else {
            TRACE_COMPONENT.println(
                Level.SEVERE,
                "Unexpected return code received for RCPT TO command");

            returnCode = 8;
            fireSMTPFailureMessage(
                returnCode,
                Resource.getString("SMTP_TRANSPORT_ERROR"),
                null);
            sendResetSMTPCommand();
          }
        }
        break;

        /**
         * Receiving reply after sending DATA command.  If the reply does
         * not begin with '354', then set return code to appropraite error.
         * And send RESET command.
         */
      case 3:
        if (!m_ReplyString.startsWith("354")) {
          TRACE_COMPONENT.println(
              Level.SEVERE,
              "Unexpected return code received for SENDCONTENT command");

          String errorStatusString = MessageFormat.format(
              Resource.getString("SMTP_DATA_COMMAND_ERROR"),
              getStatusCode());

          returnCode = 8;
          fireSMTPFailureMessage(returnCode, errorStatusString, null);
          sendResetSMTPCommand();
        }
        break;

        /**
         * Receiving reply after sending QUIT command.  If the reply does
         * not begin with '221', then set return code to appropriate error.
         */
      case 4:
        if (!m_ReplyString.startsWith("221")) {

          returnCode = 8;
        }
        break;

        /**
         * Receiving reply after sending RSET command.  The reply is
         * not checked.
         */
      case 5:
        break;

        /**
         * Receiving reply for unknown SMTP command.
         */
      default:

        TRACE_COMPONENT.println(
            Level.SEVERE,
            "Unknown command type sent for validation");
        returnCode = 7;

    }

    return (returnCode);
  }

  /**
   * Method returns 3 character Reply status code from
   * the m_ReplyString.  This status code is prefixed in th
   * string before the text.
   *
   * @return      String
   */
  private String getStatusCode() {
    int startIndex = 0;
    int endIndex = 3;
    String statusCode = "null";

    try {
      if (m_ReplyString.length() >= 3) {
        statusCode = m_ReplyString.substring(startIndex, endIndex);
      }
    } catch (Exception exception) {
      TRACE_COMPONENT.println(
          Level.SEVERE,
          "Reply String: " + m_ReplyString);
    }

    return (statusCode);
  }


  /**
   * This method will notify the caller of any errors that might have
   * occurred while sending emails, so that they can take recovery action,
   * if required.
   * @param smtpErrorCode error code
   * @param smtpErrorMessage error message
   * @param exception exception
   */
  private void fireSMTPFailureMessage(
      int smtpErrorCode,
      String smtpErrorMessage,
      Exception exception) {
    if (m_SMTPFailureListener != null) {
      m_SMTPFailureListener.smtpFailureMessage(
          smtpErrorCode,
          smtpErrorMessage,
          exception);
    }
  }
  
  // SMTP failure listener object.
  private SMTPFailureListener m_SMTPFailureListener = null;

  // Mail Server
  private InetAddress m_MailServer = null;

  // Socket to the SMTP Server.
  private Socket m_SMTPSocket = null;

  // Reader that streams data from SMTP Server to the client (this application).
  private BufferedReader m_Reader = null;

  // Writer that streams data from the client to SMTP Server.
  private BufferedWriter m_Writer = null;

  // String holding SMTP Server replies.
  private String m_ReplyString = null;

  // TO email address count that is/are not valid.
  private int m_BadEmailAddressCount = 0;

  // List of TO email addresses.
  private List<String> m_EmailAddressList = null;

  // FROM email address string.
  private String m_FromAddressString = null;

  // String representing local host machine IP address.
  private String m_SMTPHeloHostIPString = "127.0.0.1";
}
