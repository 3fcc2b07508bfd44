package zaltevo.dmv.phonehome;

import zaltevo.dmv.VersionStamp;
import zaltevo.dmv.pm.PMConstants;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.bind.DatatypeConverter;

/**
 * This class implements ASUPDispatchClient which provides a means to upload
 * constructed ASUP message contents to the backend diagnostics server (CDM) via
 * HTTP or secure HTTP connection.
 */

public class ASUPHTTPClient implements ASUPDispatchClient {

	
    /*
     * Trace component which will output trace for this class.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 111 );

    /* User Agent header value identifying SANtricity */
    private static final String USER_AGENT_HEADER_VALUE = "SANtricity/";

    /* MIME separator used in ASUP HTTP transfer */
    private static final String MIME_MULTIPART_SEPARATOR = Resource
    .getString("ASUP_MIME_MULTIPART_SEPARATOR");

    /* MIME multi-part end with separator */
    private static final String MIME_MULTIPART_END = "--" + MIME_MULTIPART_SEPARATOR + "--";
    
    /*
     * Null string constant used to display in log.
     */
    private static final String NULL_STRING = "null";

    /*
     * SSL protocols that the system should NOT use to communicate with remote
     * host.
     */
    private static final String SSLV3 = "SSLv3";
    private static final String SSLV2HELLO = "SSLv2Hello";

    /*
     * File that holds X-Header name, value pairs.
     */
    private File m_XHeaderFile = null;

    /*
     * Maximum number of digits allowed for chunk size in an AOD HTTP response
     * message.
     */
    private static final int MAX_AOD_CHUNK_DIGITS = 4;

    /*
     * Support Bundle file, which is attached to the HTTP Message Body.
     */
    private File m_ASUPSupportBundleFile = null;

    /*
     * Map for retrieving X-Header values against their names.
     */
    private Properties m_XHeaders = null;

    /*
     * Defines if message is intended for HTTP upload.
     */
    private ASUPMsgDeliveryType m_TransportType = null;

    /*
     * URL to source the ASUP server.
     */
    private URL m_UploadAccessPoint = null;

    /*
     * Object representing Proxy.
     */
    private ASUPProxy m_ASUPProxy = null;

    /*
     * Stores Error or Status response, when uploading ASUP.
     */
    private String m_StatusMessage = null;

    /*
     * Connection to the upload host.
     */
    private Socket m_Socket = null;

    /*
     * Used when proxy settings is configured.
     */
    private Socket m_ProxyTunnel = null;

    /*
     * Store exception detail while uploading ASUP.
     */
    private String m_DispatchFailureMessage = "";

    /*
     * Indicates that this is an Active OnDemand message.
     */
    private boolean m_IsAODMessage = false;

    /*
     * AOD HTTP response message parser.
     */
    private ASUPAODResponseParser m_AODResponseParser = null;

    /*
     * If the dispatch fails in the middle then resume from here.
     */
    private long m_ContentLength = 0L;

    /*
     * Indicates the send manager has explicitly requested a large file
     * transfer.
     */
    private boolean m_IsLFTRequest = false;
    
    /*
     * Path to the test AOD data.
     */
    private static final String AODResponseFilePath =
    		PMConstants.USER_DIRECTORY + PMConstants.FILE_SEPARATOR + "AODResponse.xml";
    
    /**
    * <p>
    * Constructs a ASUPHTTPClient to upload ASUP or ActiveOnDemand message.
    * This constructor is used for ASUP or ActiveOnDemand message dispatch.
    * </p>
    * <p>
    * <b>Note:</b> While constructing, it reads the X-Header file to retrieve
    * X-Header pairs. It also retrieves the delivery type, access point and
    * proxy setting from the runtime configuration.
    * </p>
    * @param xHeaderFile X-Header file
    * @param asupSupportBundleFile CSB or ActiveOnDemand bundle file
    * @param isAODMessage Indicates if the message is Active OnDemand
    * @param resumeOffset Offset to resume from in case of a failure.
    * @param isLFT Flag to indicate that this is a LFT request.
    * @throws MalformedURLException
    * @throws ProxyAutoConfigException
    * @throws FileNotFoundException
    * @throws IOException
    */
   public ASUPHTTPClient( File xHeaderFile, File asupSupportBundleFile, boolean isAODMessage,
		   				  long resumeOffset, boolean isLFT )
		   		throws FileNotFoundException,
						MalformedURLException,
						ProxyAutoConfigException,
						IOException {
		m_XHeaderFile = xHeaderFile;
		m_ASUPSupportBundleFile = asupSupportBundleFile;
		m_IsAODMessage = isAODMessage;
		m_ContentLength = resumeOffset;
		m_IsLFTRequest = isLFT;
		
		if ((m_ASUPSupportBundleFile == null) || (!m_ASUPSupportBundleFile.exists())) {
			throw new FileNotFoundException("CSB file could not be located or does not exist.");
		}
		readXHeaders();
		initializeTransportParameters();
    }
   
    /**
    * <p>
    * Constructs a ASUPHTTPClient to upload ASUP or ActiveOnDemand message.
    * This constructor is used for ASUP or ActiveOnDemand message dispatch.
    * </p>
    * <p>
    * <b>Note:</b> While constructing, it reads the X-Header file to retrieve
    * X-Header pairs. The delivery type, destination URL and proxy are taken
    * from the given transport attributes.
    * </p>
    * @param xHeaderFile X-Header file
    * @param asupSupportBundleFile CSB or ActiveOnDemand bundle file
    * @param transportAttributes Transport attributes
    * @throws MalformedURLException
    * @throws ProxyAutoConfigException
    * @throws FileNotFoundException
    * @throws IOException
    */
	public ASUPHTTPClient( File xHeaderFile,
	                       File asupSupportBundleFile,
	                       ASUPDispatchTransportAttributes transportAttributes )
			throws FileNotFoundException,
			       MalformedURLException,
			       ProxyAutoConfigException,
			       IOException
	{
		m_XHeaderFile = xHeaderFile;
		m_ASUPSupportBundleFile = asupSupportBundleFile;
		if ( (m_ASUPSupportBundleFile == null) || !m_ASUPSupportBundleFile.exists() )
		{
			throw new FileNotFoundException( "CSB file could not be located or does not exist." );
		}
		
		readXHeaders();

		m_TransportType = transportAttributes.getMessageDeliveryType();
		m_UploadAccessPoint = new URL( transportAttributes.getDestinationHttpUrl() );
		m_ASUPProxy = transportAttributes.getProxy( m_UploadAccessPoint );
	}
	
   /**
    * <p>
    * Constructs a ASUPHTTPClient without a bundle file or X-Header file.
    * The X-Header set starts empty; the delivery type, destination URL and
    * proxy are taken from the given transport attributes.
    * </p>
    * @param transportAttributes Transport attributes
    * @throws MalformedURLException
    * @throws ProxyAutoConfigException
    * @throws IOException
    */
	public ASUPHTTPClient( ASUPDispatchTransportAttributes transportAttributes )
			throws ProxyAutoConfigException,
			       IOException
	{
		m_XHeaders = new Properties();
		m_TransportType = transportAttributes.getMessageDeliveryType();
		m_UploadAccessPoint = new URL( transportAttributes.getDestinationHttpUrl() );
		m_ASUPProxy = transportAttributes.getProxy( m_UploadAccessPoint );
	}
	
    /*
    * (non-Javadoc)
    * @see zaltevo.dmv.phonehome.ASUPDispatchClient#isServerReachable()
    */
   @Override
   public boolean isServerReachable() {
      /* We establish a socket connection to the remote host configured for upload. */
      try {
         TRACE_COMPONENT.println( Level.INFO, "Testing server is Reachable or not." );

         establishConnection();

         return m_Socket != null;
      }
      catch ( Exception e ) {
         TRACE_COMPONENT.println( Level.SEVERE, "Backend server Not Reachable." );
         TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );

         return false;
      }
      finally {
         /*
          * Any socket should be closed after POST has been sent to remote host
          * but
          * more importantly, should be closed after exception.
          */
         closeConnection();
      }
   }

    /*
     * Sets the status message of the last dispatch.
     */
    public void setStatusMessage( String statusMessage ) {
        this.m_StatusMessage = statusMessage;
    }

    /*
     * (non-Javadoc)
     * @see zaltevo.dmv.phonehome.ASUPDispatchClient#getStatusMessage()
     */
    @Override
    public String getStatusMessage() {
        return this.m_StatusMessage;
    }
    
    /*
    * (non-Javadoc)
    * @see zaltevo.dmv.phonehome.ASUPDispatchClient#getDispatchFailureMessage()
    */
	@Override
	public String getDispatchFailureMessage() {
		return m_DispatchFailureMessage;
	}
	
   /**
    * <p>
    * Directly update the upload point.
    * </p>
    * @param uploadPoint
    * @throws Exception
    */
   public void updateUploadPoint( String uploadPoint )
   		throws IOException,
   				Exception {
      ASUPRuntimeConfigManager asupRuntimeConfigManager = ASUPRuntimeConfigManager.getInstance();
      m_UploadAccessPoint = new URL( uploadPoint );
      m_ASUPProxy = asupRuntimeConfigManager.getProxy( m_UploadAccessPoint );
   }

   /**
    * <p>
    * Get the access point to connect to.
    * </p>
    * @return URL of the access point
    */
   public URL getAccessPoint() {
      return m_UploadAccessPoint;
   }
   
   /**
    * <p>
    * Returns the ASUP AOD response parser if it exists.  If an ASUP
    * AOD response hasn't occurred, this method might return null.
    * </p>
    * @return The ASUP AOD response parser, might be null if an ASUP
    *         message has not been uploaded.
    */
   public ASUPAODResponseParser getAODResponseParser ()
   {
   		return m_AODResponseParser;
   }
   
   /*
    * Adds an X-Header name/value pair to be sent with the request.
    */
   public void addXHeaderPair( String key, String value )
   {
      m_XHeaders.setProperty(key, value);
   }
   
   private void setDispatchFailureMessage( String errorMessage )
   {
	   m_DispatchFailureMessage = errorMessage;
   }

   /*
    * Sends a body-less POST request to the upload host to test AOD
    * connectivity.
    */
   public ASUPReturnCode dispatchAODConnectivityTest() {
      OutputStream httpPostDataStream = null;
      BufferedReader bufferedReader = null;
		long httpContentLength = 0L;
      ASUPReturnCode asupReturnCode = ASUPReturnCode.ASUP_FAILED;

		try {
			/*
			 * Opening socket connection and then constructing POST HTTP request
			 * and send that to socket connection.
			 */
			establishConnection();

			String httpRequestHeader = getHTTPRequestHeader( httpContentLength, false, true );

            /* Writing to remote server. */
            httpPostDataStream = m_Socket.getOutputStream();

			/* HTTP header for POST. */
            httpPostDataStream.write( httpRequestHeader.getBytes( "UTF-8" ) );
            httpPostDataStream.write( "\r\n".getBytes( "UTF-8" ) );

            bufferedReader = new BufferedReader( new InputStreamReader( m_Socket
                    .getInputStream() ) );

            /* Retrieving status line from HTTP POST response. */
            String statusCode = readResponseStatusCode( bufferedReader );

            /*
             * As per ASUP functional specification, it returns either 200 OK or 201
             * Created.
             */
            if ( statusCode != null
                    && ( statusCode.equals( "200" ) || statusCode.equals( "201" ) ) ) {
            	m_StatusMessage = MessageFormat.format( Resource
                        .getString( "ASUP_AOD_CONNECTIVITY_TEST_SUCCESS" ), statusCode );
                asupReturnCode = ASUPReturnCode.ASUP_OK;
            } else {
               m_StatusMessage = MessageFormat.format( Resource
                        .getString( "ASUP_AOD_CONNECTIVITY_TEST_FAILED" ), statusCode );
               setDispatchFailureMessage( m_StatusMessage );
            }
        } catch ( Exception e ) {
           m_StatusMessage = Resource.getString( "ASUP_MSG_DELIVERY_EXCEPTION" );
           setDispatchFailureMessage( m_StatusMessage );
           setExceptionDetails( e );

            asupReturnCode = ASUPReturnCode.ASUP_FAILED;
        } finally {
            closeConnection();
        }
        return asupReturnCode;
    }
    
   /**
    * <p>
    * Dispatch a HEAD message for similar purpose of doing a PUT however the message is only headers.
    * </p>
    * @return The Content-Length reported by the server.
    * @throws IOException
    * @throws ProxyAutoConfigException
    * @throws NoSuchAlgorithmException
    */
	public long dispatchHeadMessage()
									            throws IOException,
																																	NoSuchAlgorithmException,
																																	ProxyAutoConfigException
								 {
		OutputStream httpPostDataStream = null;
		BufferedReader bufferedReader = null;
		long bytesDelivered = 0;
		long httpContentLength = 0;

		try {

		/*
		 * Opening socket connection and then constructing HEAD HTTP request and
		 * send that to socket connection.
		 */
		establishConnection();

		String httpRequestHeader = getHTTPRequestHeader( httpContentLength, true, false );

		/* Writing to remote server. */
		httpPostDataStream = m_Socket.getOutputStream();

		/* HTTP header for HEAD. */
		httpPostDataStream.write( httpRequestHeader.getBytes( "UTF-8" ) );

		bufferedReader = new BufferedReader( new InputStreamReader( m_Socket
				.getInputStream() ) );

		/* Retrieving response as per the HTTP message format. */
		String statusCode = null;
		String singleLine = bufferedReader.readLine();
		for ( ; singleLine != null; singleLine = bufferedReader.readLine() ) {
			if ( singleLine.startsWith( "HTTP/" ) ) {
				String[] statusPair = singleLine.split( " " );
				statusCode = statusPair[1].trim();

				if ( statusCode == null
						|| !(statusCode.equals( "200" ) || statusCode
								.equals( "201" )) ) {
					throw new IOException();
				}
			}

			if ( singleLine.startsWith( "Content-Length: " ) ) {
				String[] offsetPair = singleLine.split( ":" );
				bytesDelivered = new Long( offsetPair[1].trim() );
				break;
			}
		}

		return bytesDelivered;
		} finally {
			closeConnection();
		}
	}
	
   /**
    * <p>
    * Parse out the information from an execption.
    * </p>
    * @param e
    */
	private void setExceptionDetails( Exception e )
	{
		StringBuffer errorMessage = new StringBuffer();
         StringWriter stringWriter = new StringWriter();
         PrintWriter printWriter = new PrintWriter( stringWriter );
         e.printStackTrace( printWriter );
         String stackTrace = stringWriter.toString();
         errorMessage.append( stackTrace );
         
         m_DispatchFailureMessage = errorMessage.toString();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see zaltevo.dmv.phonehome.ASUPDispatchClient#dispatchASUPMessage()
	 */
    @Override
    public ASUPReturnCode dispatchASUPMessage() {
        OutputStream httpPostDataStream = null;
        BufferedReader bufferedReader = null;
        long httpContentLength = 0L;
        ASUPReturnCode asupReturnCode = ASUPReturnCode.ASUP_FAILED;

        try {
            /*
             * Opening socket connection and then constructing the HTTP request
             * and send that to socket connection.
             */
            establishConnection();

            if ( m_ASUPSupportBundleFile != null ) {
               httpContentLength = m_ASUPSupportBundleFile.length();
            }
            
            String httpRequestHeader = getHTTPRequestHeader( httpContentLength, false, false );

            /* Writing to remote server. */
            httpPostDataStream = m_Socket.getOutputStream();

            /* HTTP request header. */
            httpPostDataStream.write( httpRequestHeader.getBytes( "UTF-8" ) );

            try {
               /* HTTP message body (i.e. CSB or AOD payload). */
               if ( m_ASUPSupportBundleFile != null ) {
                  writeFileToStream( httpPostDataStream, m_ASUPSupportBundleFile );
               }
            } catch ( Exception e ) {
               if ( m_IsLFTRequest ) {
                  return ASUPReturnCode.ASUP_RESUME;
               } else {
                  throw e;
               }
            }

            bufferedReader = new BufferedReader( new InputStreamReader( m_Socket
                    .getInputStream() ) );

            /* Retrieving status line from HTTP response. */
            String statusCode = null;
            StringBuffer AODHTTPResponse = new StringBuffer();
            if ( !m_IsAODMessage ) {
                statusCode = readResponseStatusCode( bufferedReader );
            } else {
                statusCode = readAODResponseStatusCode( bufferedReader,
                        AODHTTPResponse );
            }

            if ((statusCode != null) && (statusCode.equals("500")) && m_IsLFTRequest)
            {
            	/* We will want to resume LFT send. */
            	return ASUPReturnCode.ASUP_RESUME;
            }
            
            /*
             * As per ASUP functional specification, it returns either 200 OK or
             * 201 Created.
             */
            if ( statusCode != null && (statusCode.equals( "200" ) || statusCode.equals( "201" )) ) 
            {
               asupReturnCode = ASUPReturnCode.ASUP_OK;
               TRACE_COMPONENT.println( Level.INFO, "ASUP message successfully Uploaded." );
               setStatusMessage( Resource.getString( "ASUP_MSG_DELIVERY_SUCCESS" ) );
                
                /*
                 * Parse the response from the server if it was an
                 * Active OnDemand request.
                 */
                if (m_IsAODMessage) {
                    Properties sysProperties = System.getProperties();
					if ((sysProperties.get("-AODTest") != null) && (sysProperties.get("-AODTest").toString().compareToIgnoreCase("true") == 0)) {
						m_AODResponseParser = new ASUPAODResponseParser( new File( AODResponseFilePath ) );
					} else if (AODHTTPResponse.length() > 0) {
                	
						InputStream AODHTTPResponseStream = new ByteArrayInputStream ( AODHTTPResponse.toString ().getBytes (StandardCharsets.UTF_8) );
						m_AODResponseParser = new ASUPAODResponseParser (AODHTTPResponseStream);
					} else {
						m_AODResponseParser = new ASUPAODResponseParser ();
					}
					m_AODResponseParser.parseAODResponse ();
                }

            } 
            else 
            {
               TRACE_COMPONENT.println( Level.SEVERE, "ASUP message upload failed." );
               TRACE_COMPONENT.println( Level.SEVERE, "Upload Status Code: {0}", statusCode );
               if ( statusCode == null ) {
                  statusCode = NULL_STRING;
               }
               String errorMessage = MessageFormat.format(
                       Resource.getString( "ASUP_MSG_DELIVERY_FAIL_STATUS" ),
                       statusCode );
               setDispatchFailureMessage( errorMessage );
               setStatusMessage( errorMessage );
            }
        } /* Catching exceptions thrown while sending the request. */
        catch ( UnknownHostException e ) {
        	setStatusMessage( Resource.getString( "ASUP_MSG_DELIVERY_INVALID_HOST" ) );
        	setExceptionDetails( e );
        	
            TRACE_COMPONENT.println( Level.SEVERE, "Unable to find the ASUP Upload Host." );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
        } catch ( NoSuchAlgorithmException e ) {
           setStatusMessage( Resource
                   .getString( "ASUP_MSG_DELIVERY_INVALID_PROTOCOL" ) );
           setExceptionDetails( e );
           
           TRACE_COMPONENT
                    .println(
                            Level.SEVERE,
                            "No Provider supports a TrustManagerFactorySpiimplementation for the specified protocol." );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
        } catch ( UnsupportedEncodingException e ) {
           setStatusMessage( Resource
                   .getString( "ASUP_MSG_DELIVERY_UNSUPPORTED_ENCODING" ) );
           setExceptionDetails( e );
            
           TRACE_COMPONENT.println( Level.SEVERE, "Named encoding is not supported" );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
        } catch ( FileNotFoundException e ) {
           setStatusMessage( Resource.getString( "ASUP_MSG_DELIVERY_NO_BUNDLE_FILE" ) );
           setExceptionDetails( e );
           
           TRACE_COMPONENT.println( Level.SEVERE, "Support Bundle File not available." );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
        } catch ( IOException e ) {
           setStatusMessage( Resource.getString( "ASUP_MSG_DELIVERY_IO_ERROR" ) );
           setExceptionDetails( e );
           
           TRACE_COMPONENT.println( Level.SEVERE, "Socket read/write failed." );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
        } catch ( ProxyAutoConfigException e ) {
            setStatusMessage( e.getMessage() );
            setExceptionDetails( e );
            
            TRACE_COMPONENT.println( Level.SEVERE, e.getMessage() );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
        } catch ( Exception e ) {
           setStatusMessage( Resource.getString( "ASUP_MSG_DELIVERY_UNKNOWN_ERROR" ) );
           setExceptionDetails( e );
           
           TRACE_COMPONENT.println( Level.SEVERE, "Unknown error while uploading ASUP bundle." );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
        } finally {
            /* Close all necessary streams. */
            if ( httpPostDataStream != null ) {
                try {
                    httpPostDataStream.close();
                } catch (IOException e) {
                    TRACE_COMPONENT.println( Level.SEVERE,
                            "Failed to close the Socket Output Stream." );
                    TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                }
            }
            if ( bufferedReader != null ) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    TRACE_COMPONENT.println( Level.SEVERE,
                            "Failed to close the Reader Stream." );
                    TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
                }
            }

            /*
             * Any socket should be closed after the request has been sent to
             * remote host but
             * more importantly, should be closed after exception.
             */
            closeConnection();
        }
        return asupReturnCode;
    }

    /*
     * Independent method to close socket connection and other streams.
     */
    private void closeConnection() {
        if ( m_Socket != null ) {
            try {
                m_Socket.close();
                m_Socket = null;
                m_ProxyTunnel = null;
            } catch (IOException e) {
                // log this exception if attempt to close socket connection fails.
                TRACE_COMPONENT.println( Level.SEVERE,
                        "Failed to close the server socket connection." );
                TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
            }
        }
        if ( m_ProxyTunnel != null ) {
            try {
                m_ProxyTunnel.close();
                m_ProxyTunnel = null;
            } catch (IOException e) {
                // log this exception if attempt to close socket connection fails.
                TRACE_COMPONENT.println( Level.SEVERE,
                        "Failed to close the tunnel connection." );
                TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
            }
        }
    }

    /*
     * Initializes the transport parameters that will be used to upload the ASUP
     * bundle to the backend server.
     */
    private void initializeTransportParameters()
    		throws MalformedURLException,
    		       ProxyAutoConfigException, IOException {
      /* Retrieve the runtime configuration to know if using HTTP or HTTPS. */
      ASUPRuntimeConfigManager asupRuntimeConfigManager = ASUPRuntimeConfigManager.getInstance();
      /*
       * When feature phase changes, the runtime configuration is updated.
       */
      boolean featurePhaseUpdated = asupRuntimeConfigManager.checkAndUpdateASUPFeaturePhase();
      if ( featurePhaseUpdated ) {
         asupRuntimeConfigManager.setASUPRuntime();
      }
      m_TransportType = asupRuntimeConfigManager.getDeliveryType();

      /* Retrieve current feature phase. */
      String featurePhase = asupRuntimeConfigManager.getFeaturePhase();

      String accessPoint = null;
      if ( m_TransportType == ASUPMsgDeliveryType.HTTP ) {
         accessPoint = ASUPUtilities.getHTTPUploadAccesspoint( featurePhase );
      } else {
         if ( m_IsAODMessage ) {
            accessPoint = ASUPUtilities.getHTTPSAODAccessPoint( featurePhase );
         } else {
            accessPoint = ASUPUtilities.getHTTPSUploadAccesspoint( featurePhase );
         }
      }

      m_UploadAccessPoint = new URL( accessPoint );
      m_ASUPProxy = asupRuntimeConfigManager.getProxy( m_UploadAccessPoint );
    }

	/*
	 * Reads X-Header file and create a Properties for holding X-Header
	 * name/value pair. It is assumed that each line in the X-Header file
	 * contains only a key, value pair. For example "Keep-Alive: YES".
	 */
	private void readXHeaders() throws FileNotFoundException, IOException {
		final int X_HEADER_NAME_INDEX = 0;
		final int X_HEADER_VALUE_INDEX = 1;
		final int MAX_INDEX_TO_SEARCH = 2;

		BufferedReader bufferedReader = null;

		if ( (m_XHeaderFile == null) || (!m_XHeaderFile.exists()) ) {
			throw new FileNotFoundException(
					"X-Header file could not be located or does not exist." );
		}

		try {
			m_XHeaders = new Properties();
			bufferedReader = new BufferedReader( new FileReader( m_XHeaderFile ) );

			String xHeaderEntry = null;
			String xHeaderSplitPattern = ": ";

			while ( (xHeaderEntry = bufferedReader.readLine()) != null ) {
				try {
					/*
					 * A valid X-Header line takes the form of "<Name>:
					 * <Value>". We split this String by pattern ": " (colon
					 * and single space).
					 */
					String[] xHeaderPair = xHeaderEntry.split(
							xHeaderSplitPattern, MAX_INDEX_TO_SEARCH );
					m_XHeaders.put( xHeaderPair[X_HEADER_NAME_INDEX].trim(),
							xHeaderPair[X_HEADER_VALUE_INDEX].trim() );

				} catch ( Exception e ) {
					/*
					 * Log trace if an invalid entry is detected in X-Header
					 * file.
					 */
					TRACE_COMPONENT.println( Level.SEVERE, "Invalid X-Header found." );
					TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
				}
			}
		} finally {
			/* Safely close the reader stream. */
			if ( bufferedReader != null ) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					TRACE_COMPONENT.println( Level.SEVERE,
							"Unable to close X-Header file Reader" );
				}
			}
		}
	}

	/*
	 * Establishes a connection to the remote host. If the transport type is
	 * HTTP, then it simply tries to open a socket connection with remote host.
	 * Whereas if transport type is HTTPS, then it is expected that SSL
	 * handshake will occur over the socket connection using a certificate sent
	 * by the remote host and the SSL socket will then be returned.
	 * m_Socket is set as a result of this method.
	 */
	private void establishConnection() throws UnknownHostException,
			NoSuchAlgorithmException, UnsupportedEncodingException,
			IOException, ProxyAutoConfigException {
		String host = m_UploadAccessPoint.getHost();
		int port = m_UploadAccessPoint.getPort();

		if ( m_TransportType == ASUPMsgDeliveryType.HTTP ) {
			if ( m_ASUPProxy != null ) {
				/*
				 * We need to establish a tunnel connection to remote host
				 * through ASUP proxy.
				 */
				m_ProxyTunnel = new Socket( m_ASUPProxy.getHost(), m_ASUPProxy
						.getPort() );
				/*
				 * This generates SocketTimeOutException, if a timeout occurs
				 * when reading
				 * from the socket. This option must be enabled prior to entering
				 * the blocking operation to have effect. Unit of time is
				 * millisecond.
				 */
            m_ProxyTunnel.setSoTimeout( 180000 );

				if ( !doProxyTunnelHandshake( m_ProxyTunnel, host, (port == -1) ? 80
						: port ) ) {
					/* Closing tunnel connection. */
					m_ProxyTunnel.close();
					m_ProxyTunnel = null;
					throw new ProxyAutoConfigException(
							"Failed to connect to URL through proxy." );
				}
				/*
				 * Once the tunnel connection through proxy is made then
				 * we will assign
				 * it m_Socket variable.
				 */
				m_Socket = m_ProxyTunnel;
			} else {
				/*
				 * We need open simple non SSL socket connection to remote host.
				 */
            m_Socket = new Socket( host, (port == -1) ? 80 : port );
            m_Socket.setSoTimeout( 180000 );
			}
		} else {
			/*
			 * Default SSL Context to initialize the TrustManagerFactory to
			 * decide whether to trust the remote entity or not.
			 */
         SSLContext sslContext = SSLContext.getDefault();

			/*
			 * Creates an SSLSocketFactory to construct SSLSocket's for secure
			 * communication.
			 */
			HttpsURLConnection.setDefaultSSLSocketFactory( sslContext
					.getSocketFactory() );
         SSLSocketFactory sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

			if ( m_ASUPProxy != null ) {
				/*
				 * We need to establish a tunnel connection to remote host
				 * through ASUP proxy.
				 */
            m_ProxyTunnel = new Socket( m_ASUPProxy.getHost(), m_ASUPProxy.getPort() );
            m_ProxyTunnel.setSoTimeout( 180000 );

            if ( !doProxyTunnelHandshake( m_ProxyTunnel, host, (port == -1) ? 443 : port ) ) {
					/* Closing tunnel connection. */
					m_ProxyTunnel.close();
					m_ProxyTunnel = null;
					throw new ProxyAutoConfigException(

							"Failed to connect to URL through proxy." );
				}

				/*
				 * Once the HTTPS tunnel connection through proxy is made then
				 * we will
				 * create SSLSocket over the m_Socket tunnel connection.
				 */
            m_Socket = sslSocketFactory.createSocket( m_ProxyTunnel, host, port, true );

				/*
				 * The SSLv3 and SSLv2Hello protocols should not be used to
				 * connect to remote server, so the enabled protocols are
				 * restricted to the remaining ones.
				 */
            String[] protocols = ( (SSLSocket) m_Socket ).getEnabledProtocols();
            Set<String> enabledProtocols = new HashSet<String>();
				for ( String protocol : protocols ) {
					if ( !protocol.equals( SSLV3 ) && !protocol.equals( SSLV2HELLO ) ) {
						enabledProtocols.add( protocol );
					}
				}
            ( (SSLSocket) m_Socket ).setEnabledProtocols( enabledProtocols
                    .toArray( new String[enabledProtocols.size()] ) );
            enableHostnameVerification( (SSLSocket) m_Socket );
            /* Enabling a mechanism to detect timeout when reading from socket. */
            m_Socket.setSoTimeout( 180000 );
			} else {
				m_Socket = sslSocketFactory.createSocket( host, (port == -1) ? 443
                        : port );
				enableHostnameVerification( (SSLSocket) m_Socket );
				/* Enabling a mechanism to detect timeout when reading from socket. */
            m_Socket.setSoTimeout( 180000 );
			}
		}
	}

	/*
	 * Makes the SSL handshake verify that the server certificate matches the
	 * host the socket was created for.
	 */
	private static void enableHostnameVerification( SSLSocket sslSocket ) {
		SSLParameters sslParameters = sslSocket.getSSLParameters();
		sslParameters.setEndpointIdentificationAlgorithm( "HTTPS" );
		sslSocket.setSSLParameters( sslParameters );
	}

	/*
	 * This method sends HTTP connect message to proxy server and initiates a
	 * tunnel for sending HTTP message (unencrypted or SSL).
	 */
	private boolean doProxyTunnelHandshake( Socket tunnelSocket, String host,
											int port ) throws UnsupportedEncodingException, IOException,
			ProxyAutoConfigException {
		Writer httpRequestWriter = null;
		BufferedReader bufferedReader = null;
		String creds = null;
		boolean status = false;
		String statusCode = null;

		/*
		 * Construct an unchunked HTTP CONNECT request for targeted host and
		 * send it to proxy server.
		 */
		TRACE_COMPONENT.println( Level.FINEST,
				"Requesting HTTP proxy to connect to given Host" );

      StringBuffer proxyHTTPConnectRequest = new StringBuffer()
            .append( "CONNECT" )
            .append( " " )
            .append( host )
            .append( ":" ).append( port )
            .append( " " ).append( "HTTP/1.1" )
            .append( "\r\n" )
            .append( "Host: " ).append( host )
            .append( ":" ).append( port )
            .append( "\r\n" );

		/* Adding additional HTTP header if the proxy requires authentication. */
		if ( (m_ASUPProxy != null) && (m_ASUPProxy.getUserName() != null)
				&& (m_ASUPProxy.getPassword() != null) ) {
			TRACE_COMPONENT.println( Level.FINEST,
					"Proxy requires username and password" );

			creds = m_ASUPProxy.getUserName() + ":" + m_ASUPProxy.getPassword();

			proxyHTTPConnectRequest.append( "Proxy-Authorization: Basic " );
			proxyHTTPConnectRequest.append( DatatypeConverter
					.printBase64Binary( creds.getBytes() ) );
			proxyHTTPConnectRequest.append( "\r\n" );
		}

		/*
		 * Writing HTTP header to socket stream to obtain the response from
		 * proxy.
		 */
		httpRequestWriter = new OutputStreamWriter( tunnelSocket
				.getOutputStream(), "US-ASCII" );
		httpRequestWriter.write( proxyHTTPConnectRequest.toString() );
		httpRequestWriter.write( "\r\n" );
		httpRequestWriter.flush();

		bufferedReader = new BufferedReader( new InputStreamReader( tunnelSocket
				.getInputStream(), "US-ASCII" ) );

		/* Reading HTTP Response */
		statusCode = readResponseStatusCode( bufferedReader );

		if ( null != statusCode && statusCode.equals( "200" ) ) {
			status = true;
		} else if ( null != statusCode && statusCode.equals( "407" ) ) {
			TRACE_COMPONENT.println( Level.WARNING,
					"Authentication required for Proxy Connection" );
			throw new ProxyAutoConfigException( Resource
					.getString( "ASUP_HTTP_PROXY_AUTHENTICATION_FAILURE" ) );
		} else {
			TRACE_COMPONENT.println( Level.WARNING,
					"Proxy handshake call failed with status code: " + statusCode );
			if ( statusCode == null ) {
				statusCode = NULL_STRING;
			}
			String errorMessage = MessageFormat.format( Resource
					.getString( "ASUP_HTTP_PROXY_CONNECT_FAILURE" ), statusCode );
			throw new ProxyAutoConfigException( errorMessage );
		}
		return status;
	}

	/*
	 * Method to read HTTP response header to obtain status code stating whether
	 * or not request was successfully received or not.
	 */
	private static String readResponseStatusCode( BufferedReader bufferedReader )
			throws IOException {
		final String HTTP_STATUS_CODE_SPLITTER = " ";
		final int HTTP_STATUS_CODE_SPLIT_INDEX = 1;
		String singleLine = null;
		String statusCode = null;

		/* Retrieving response as per the HTTP message format. */
		TRACE_COMPONENT.println( Level.FINEST, "Reading HTTP Response Status Code" );

		while ( (singleLine = bufferedReader.readLine()) != null ) {
			/*
			 * Iterating through the response until we come across empty line
			 * stating that
			 * rest of the lines are HTTP Body.
			 */
			if ( singleLine.equals( "" ) ) {
				/* Response headers are ended. */
				break;
			}
			TRACE_COMPONENT.println( Level.FINEST, "HTTP Response Line: " + singleLine );
			if ( singleLine.startsWith( "HTTP/" ) ) {
				String[] statusPair = singleLine.split( HTTP_STATUS_CODE_SPLITTER );
				statusCode = statusPair[HTTP_STATUS_CODE_SPLIT_INDEX].trim();
				continue;
			}
		}

		return statusCode;
	}

	/**
	 * Method to read HTTP response header to obtain status code stating whether
	 * or not request was successfully received or not. On a success status the
	 * chunked response body is appended to the given buffer.
	 * 
	 * @param bufferedReader
	 * @param AODResponse buffer receiving the response body
	 * @return HTTP status code.
	 */
	private static String readAODResponseStatusCode( BufferedReader bufferedReader,
			StringBuffer AODResponse )
			throws IOException {
		final String HTTP_STATUS_CODE_SPLITTER = " ";
		final int HTTP_STATUS_CODE_SPLIT_INDEX = 1;
		String singleLine = null;
		String statusCode = null;
		char[] data;

		/* Retrieving response as per the HTTP message format. */
      TRACE_COMPONENT.println( Level.FINE, "Reading AOD HTTP Response Status Code" );

		/* Iterate through the header until an empty line */
		while ( true ) {
			singleLine = bufferedReader.readLine();
			if ( singleLine == null ) {
            TRACE_COMPONENT.println( Level.WARNING, "AOD HTTP Response at the end of the file in the header" );
				break;
			}
         TRACE_COMPONENT.println( Level.FINE, "AOD HTTP Response Line (hdr): \"{0}\"", singleLine );
			if ( singleLine.isEmpty() ) {
				break;
			}
			if ( singleLine.startsWith( "HTTP/" ) ) {
				String[] statusPair = singleLine.split( HTTP_STATUS_CODE_SPLITTER );
				statusCode = statusPair[HTTP_STATUS_CODE_SPLIT_INDEX].trim();
				continue;
			}
		}
      TRACE_COMPONENT.println( Level.FINE, "AOD HTTP Response status: \"{0}\"", statusCode );

		if ( !"200".equals( statusCode ) && !"201".equals( statusCode ) ) {
         TRACE_COMPONENT.println( Level.WARNING, "AOD HTTP response has error status: {0}", statusCode );
         return statusCode;
		}

		int numChunkBytes, chunkSize, totalBytesRead;
		while ( true ) {
			/*
			 * The next line gives the number of bytes in the chunk, in
			 * hexadecimal format.
			 */
			singleLine = bufferedReader.readLine();

			if ( singleLine == null ) {
            TRACE_COMPONENT.println( Level.WARNING, "AOD HTTP Response at the end of the file in the data" );
            break;
         }

         TRACE_COMPONENT.println( Level.FINE, "AOD HTTP Response Line (chk): \"{0}\"", singleLine );

			/* skip blank lines */
			if ( singleLine.isEmpty() ) {
				continue;
			}

			/*
			 * Ensure the chunk size string is no longer than 4 digits as a
			 * precaution against bad response strings.
			 */
			if ( singleLine.length() > MAX_AOD_CHUNK_DIGITS ) {
            TRACE_COMPONENT.println( Level.WARNING, "AOD HTTP response has invalid chunk size length: \"{0}\"", singleLine );
            continue;
			}

			try {
				chunkSize = Integer.parseInt( singleLine, 16 );
			} catch ( NumberFormatException nfe ) {
            TRACE_COMPONENT.println( Level.WARNING, "AOD HTTP response has invalid chunk size format: \"{0}\"", singleLine );
            continue;
            }

			/*
			 * If the chunk size is zero, terminate the reading of the chunks.
			 */
			if ( chunkSize == 0 ) {
				break;
			}

			/*
			 * Read the chunk data.
			 */
			data = new char[chunkSize];
			totalBytesRead = 0;
			while ( totalBytesRead < chunkSize ) {
				numChunkBytes = bufferedReader.read( data, 0, chunkSize
						- totalBytesRead );
				if ( numChunkBytes >= 0 ) {
					AODResponse.append( data, 0, numChunkBytes );
               if ( TRACE_COMPONENT.isTracing( Level.FINE ) ) {
                  TRACE_COMPONENT.println( Level.FINE, "AOD HTTP Response Chunk Data (bfr): \"{0}\"", new String( data, 0, numChunkBytes ) );
               }
				} else {
					break;
				}
				totalBytesRead += numChunkBytes;
			}
			if ( totalBytesRead < chunkSize ) {
            TRACE_COMPONENT.println( Level.WARNING,
                                     "AOD HTTP Response unable to read chunk: chunkSize: {0}, bytesRead: {1}",
                                     chunkSize,
                                     totalBytesRead );
				break;
			}
		} // end of reading chunks

		return statusCode;
	}

	/*
	 * Constructs a HTTP Request Header for HEAD, PUT or POST method. It will
	 * construct HTTP header to be followed by HTTP Body which is the support
	 * bundle file.
	 */
	private String getHTTPRequestHeader( long httpBodyContentLength, boolean isHead,
			boolean isConnectivityTest ) {

      String version = VersionStamp.getVersion();
		StringBuffer httpRequestheaders = new StringBuffer();

		/* HEAD, PUT for bundle upload, or POST for AOD and connectivity test. */
		if ( isHead ) {
			httpRequestheaders.append( "HEAD " );
		} else if ( !m_IsAODMessage && !isConnectivityTest ) {
			httpRequestheaders.append( "PUT " );
		} else {
			httpRequestheaders.append( "POST " );
		}

		/*
		 * If the access point URL has a path component, it will be used in
		 * the request url.
		 */
		httpRequestheaders.append( m_UploadAccessPoint.getFile() );

		if ( !m_IsAODMessage && !isConnectivityTest ) {
			httpRequestheaders.append( m_ASUPSupportBundleFile.getName() );
		}

		httpRequestheaders.append( " " );
		httpRequestheaders.append( "HTTP/1.1" );
		httpRequestheaders.append( "\r\n" );

		httpRequestheaders.append( "Host: " ).append(
				m_UploadAccessPoint.getHost() ).append( "\r\n" );
		httpRequestheaders.append( "User-Agent: " ).append( USER_AGENT_HEADER_VALUE )
				.append( version ).append( "\r\n" );
		httpRequestheaders.append( "Connection: close" ).append( "\r\n" );

		/* Content type of the HTTP Request Body. */

		httpRequestheaders.append( "Content-Type: " );
		if ( m_IsAODMessage ) {
			httpRequestheaders.append( "application/x-7z-compressed" );
		} else {
			httpRequestheaders.append( "application/x-7z-compressed" );
		}

		httpRequestheaders.append( "\r\n" );

		/* Appending Content-Length and Resume message body if requested. */
		httpRequestheaders.append( "Content-Length: " );
      httpRequestheaders.append( httpBodyContentLength - m_ContentLength );
		httpRequestheaders.append( "\r\n" );

		if ( m_IsLFTRequest && (m_ContentLength != 0) ) {
			httpRequestheaders.append( "Content-Range: " );
			httpRequestheaders.append( " bytes " );
			httpRequestheaders.append( Long.toString( m_ContentLength ) );
			httpRequestheaders.append( "-" );
         httpRequestheaders.append( Long.toString( httpBodyContentLength - 1 ) );
			httpRequestheaders.append( "/" );
			httpRequestheaders.append( Long.toString( httpBodyContentLength ) );
			httpRequestheaders.append( "\r\n" );
		}

		httpRequestheaders.append( "Cache-Control: no-store" );
		httpRequestheaders.append( "\r\n" );

		/* Appending X-Headers read from file. */
		Iterator<Object> iterator = m_XHeaders.keySet().iterator();
		while ( iterator.hasNext() ) {
			String xHeaderName = (String) iterator.next();
			httpRequestheaders.append( xHeaderName );
			httpRequestheaders.append( ": " );
			httpRequestheaders.append( m_XHeaders.getProperty( xHeaderName ) );
			httpRequestheaders.append( "\r\n" );
		}

		/* Append CRLF to indicate the body of the HTTP request. */
		httpRequestheaders.append( "\r\n" );

		return httpRequestheaders.toString();
	}

	/*
	 * Writes streams of bytes read from the file to HTTP output stream (socket
	 * connection's stream).
	 */
	private void writeFileToStream( OutputStream httpPostDataStream,
			File uploadContentFile ) throws FileNotFoundException, IOException {
		FileInputStream fileInputStream = null;
		long bytesRead = 0;
		int readLength = 0;
		byte[] readByteArray = null;

		final int bufferSize = 16384;
		readByteArray = new byte[bufferSize];

		try {
			fileInputStream = new FileInputStream( uploadContentFile );
			if ( m_ContentLength != 0
					&& m_ContentLength <= uploadContentFile.length() ) {
				fileInputStream.skip( m_ContentLength );
			}

			long numBytesToWrite = uploadContentFile.length() - m_ContentLength;
			while ( bytesRead < numBytesToWrite ) {
				if ( fileInputStream.available() < bufferSize )
					readLength = fileInputStream.available();
				else
					readLength = bufferSize;

				/* We clear out the buffer when reusing it. */
				Arrays.fill( readByteArray, (byte) 0 );
				fileInputStream.read( readByteArray, 0, readLength );
				httpPostDataStream.write( readByteArray, 0, readLength );

				bytesRead += readLength;
			}
		} finally {
			/* Closing input stream reading Support Bundle file. */
			if ( fileInputStream != null ) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					TRACE_COMPONENT.println( Level.SEVERE,
							"Failed to close the File Input Stream." );
					TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
				}
			}
		}
	}
}
