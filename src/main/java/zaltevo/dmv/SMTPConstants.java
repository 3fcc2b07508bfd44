package zaltevo.dmv;

/**
 * Interface which contains the constants used for SMTP. 
 * 
 */
public interface SMTPConstants
{
    public static final String  SMTP = "smtp";
     
    /** Port to connect to in the SMTP server. */
    public static final int     SMTP_PORT = 25;
    
    /** String identifier for ISO-Latin character. */
    public static final String  ISO_LATIN_STRING = "ISO-8859-1";
    
    /** String identifier for UTF-8. */
    public static final String UTF_DASH_8_STRING = "UTF-8";
    
    /** Position three. */
    public static final int POSITION_THREE = 3;
    
    /** Character hyphen. */
    public static final String HYPHEN = "-";
    
    /** Character "Left angle bracket". */
    public static final String LEFT_ANGLE_BRACKET = "<";
    
    /** Character "Right angle bracket". */
    public static final String RIGHT_ANGLE_BRACKET = ">";
    
    /** Character "comma". */
    public static final String COMMA = ",";
    
    /** Character "dot". */
    public static final String DOT = ".";
    
    /** SMTP command SMTP_HELO. */
    public static final String SMTP_HELO        = "HELO ";
    
    /** SMTP command SMTP_FROM. */
    public static final String SMTP_FROM        = "MAIL FROM: ";
    
    /** SMTP command SMTP_TO. */
    public static final String SMTP_TO          = "RCPT TO: ";
        
    /** SMTP command SMTP_RSET. */
    public static final String SMTP_RSET        = "RSET";
    
    /** SMTP command SMTP_QUIT. */
    public static final String SMTP_QUIT        = "QUIT"; 
    
    /** SMTP command SMTP_DATA. */
    public static final String SMTP_DATA        = "DATA";
    
    /** SMTP return code 220. */
    public static final String SMTP_RC_220      = "220";
    
    /** SMTP return code 221. */
    public static final String SMTP_RC_221      = "221";
    
    /** SMTP return code 222. */
    public static final String SMTP_RC_222      = "222";
    
    /** SMTP return code 250. */
    public static final String SMTP_RC_250      = "250";
    
    /** SMTP return code 354. */
    public static final String SMTP_RC_354      = "354";
    
    /** SMTP return code 451. */
    public static final String SMTP_RC_451      = "451";
    
    /** SMTP return code 500. */
    public static final String SMTP_RC_500      = "500";
    
    /** SMTP return code 550. */
    public static final String SMTP_RC_550      = "550";
    
    /* Following constants represents state of SMTP transaction. */
    public static final int SMTP_HANDSHAKE_HELO         = 0;
    public static final int SMTP_HANDSHAKE_OTHER        = 1;
    public static final int SMTP_RCPT                   = 2;
    public static final int SMTP_SENDCONTENT            = 3;
    public static final int SMTP_QUIT_SENT              = 4;
    public static final int SMTP_RSET_SENT              = 5;
    public static final int SMTP_SESSION_INITIATION     = 6;

    public static final String SMTP_CRLF                                = "\r\n";
    public static final String MAIL_CONTENT_DISPOSITION_ATTACHMENT      = "Content-Disposition: attachment; filename=\"{0}\"";
    public static final String MAIL_CONTENT_ENCODING_BASE64             = "Content-transfer-encoding: base64";
    public static final String LOOP_BACK_STRING                         = "127.0.0.1";
    public static final String MAIL_MIME_VERSION                        = "MIME-Version: 1.0";
    public static final String MAIL_SUBJECT                             = "Subject: ";
    public static final String MAIL_DATE                                = "Date: ";
    public static final String MAIL_FROM                                = "From: ";
    public static final String MAIL_TO                                  = "To: ";
    
    /** Return code returned on success. */ 
    public static final int RETURN_CODE_OK                              = 0;
    
    /** Socket Connection establishment failed due IOException. */
    public static final int SMTP_CONNECTION_IOERROR                = 1;

    /** Socket Connection establishment failed. */
    public static final int SMTP_CONNECTION_ERROR                = 2;
    
    /** can't encode the email content. */
    public static final int SMTP_STREAM_ENCODE_ERROR           = 3;
    
    /**Unknown IOException occurred during sending email. */
    public static final int SMTP_STREAM_IOERROR                   = 4;
    
    /**Other stream error while sending email. */
    public static final int SMTP_STREAM_ERROR                   = 5;
    
    /**Connection timeout while sending the message. */
    public static final int SMTP_TIMEOUT_ERROR                   = 6;
    
    /**Unknown Command Error while sending email. */
    public static final int SMTP_UNKNOWN_COMMAND_ERROR                   = 7;
    
    /** Transport Error. */
    public static final int SMTP_TRANSPORT_ERROR = 8;

    /** Invalid To Address Error. */
    public static final int SMTP_INVALID_TO_ADDRESS = 9;
    
    /** Invalid XHeaders File Error. */
    public static final int INVALID_XHEADERS_FILE = 10;
    
    /** Invalid XHeaders File Name/Content Error. */
    public static final int INVALID_XHEADERS_FILE_CONTENT = 11;

    /** Recipient addresses for ASUP messages. */
    final static public String ASUP_SMTP_RECIPIENT = "support-inbox@vendor.example";
    final static public String ASUP_SMTP_TEST_RECIPIENT = "test-inbox@vendor.example";
}
