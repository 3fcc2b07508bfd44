package zaltevo.dmv.securecli;

import com.fasterxml.jackson.databind.ObjectMapper;

import zaltevo.dmv.certificate.ChainedTrustManager;
import zaltevo.dmv.certificate.InsecureTrustManager;
import zaltevo.dmv.certificate.SSLUtils;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.config.SocketConfig;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * This class serves as a wrapper for REST functionality and other related utilities through
 * its member variables and methods. It abstracts away a lot of the repetitive, common
 * logic for the callers.
 * 
 */
public class RestClient
{
   /*
    * REST endpoints.
    */
   static final String REST_ENDPOINT_ACCESS_BANNER = "/v2/storage-systems/1/access-banner";
   static final String REST_ENDPOINT_CLI = "/internal/storage-systems/1/cli";
   static final String REST_ENDPOINT_CLI_PARSE = "/internal/storage-systems/1/cli/parse";
   static final String REST_ENDPOINT_CLI_COMMAND = "/internal/storage-systems/1/cli/command";
   static final String REST_ENDPOINT_CLI_INPUT_FILE = "/internal/storage-systems/1/cli/command-files";
   static final String REST_ENDPOINT_CLI_OUTPUT_FILE = "/internal/storage-systems/1/cli/output-file/";
   static final String REST_ENDPOINT_LOGIN = "/utils/login";
   static final String REST_ENDPOINT_ABOUT = "/utils/about";
   static final String REST_ENDPOINT_RELOAD_SSL = "/v2/sslconfig/reload";

   static final String REST_ENDPOINT_CAPABILITIES = "/v2/storage-systems/1/capabilities";
   static final String REST_ENDPOINT_CONTROLLERS = "/v2/storage-systems/1/controllers";


   static final String REST_ENDPOINT_EMBEDDED_FIRMWARE = "/v2/firmware/embedded-firmware";
   static final String REST_ENDPOINT_EMBEDDED_FIRMWARE_NVSRAM = "/v2/firmware/embedded-firmware/1/nvsram";
   static final String REST_ENDPOINT_EMBEDDED_FIRMWARE_ACTIVATE = "/v2/firmware/embedded-firmware/activate";

   static final String REST_ENDPOINT_VOLUMES = "/v2/storage-systems/1/volumes";
   static final String REST_ENDPOINT_VOLUMES_ID = "/v2/storage-systems/1/volumes/{0}";
   static final String REST_ENDPOINT_THIN_VOLUMES = "/v2/storage-systems/1/thin-volumes";
   static final String REST_ENDPOINT_THIN_VOLUMES_ID = "/v2/storage-systems/1/thin-volumes/{0}";
   /*
    * Symbol specific REST endpoints.
    */
   static final String SYMBOL_WEB_GET_SA_DATA = "/v2/storage-systems/1/symbol/getSAData";
   static final String SYMBOL_WEB_RESET_SA_CONFIGURATION = "/v2/storage-systems/1/symbol/resetSAConfiguration";
   static final String SYMBOL_WEB_RESET_CONTROLLER = "/v2/storage-systems/1/symbol/resetController";
   static final String SYMBOL_WEB_SET_CONTROLLER_TO_FAILED = "/v2/storage-systems/1/symbol/setControllerToFailed";
   static final String SYMBOL_WEB_SET_CONTROLLER_TO_OPTIMAL = "/v2/storage-systems/1/symbol/setControllerToOptimal";

   /*
    * Query parameters.
    */
   static final String QUERY_PARAMETER_SYNTAX_CHECK = "syntaxCheck";
   static final String QUERY_PARAMETER_AUTO_DELETE = "autoDelete";
   static final String QUERY_PARAMETER_CONTROLLER = "controller";
   static final String QUERY_PARAMETER_VERBOSE_RESPONSE = "verboseErrorResponse";

   /*
    * Content-Type header values.
    */
   static final String CONTENT_TYPE_APPLICATION_JSON = "application/json";
   static final String CONTENT_TYPE_TEXT_PLAIN = "text/plain";
   static final String CONTENT_TYPE_APPLICATION_OCTET_STREAM = "application/octet-stream";

   /*
    * REST JSON response fields.
    */
   static final String RESPONSE_ABOUT_START_TIMESTAMP_FIELD = "startTimestamp";
   static final String RESPONSE_CLI_VERSION_FIELD = "version";
   static final String RESPONSE_CLI_AVAILABLE_FIELD = "available";
   static final String RESPONSE_CLI_DEVICE_ID_FIELD = "deviceId";
   static final String RESPONSE_CLI_DEVICE_POSITION_FIELD = "devicePosition";
   static final long RESPONSE_ABOUT_START_TIMESTAMP_FIELD_MISSING = -2; 

   static final String RESPONSE_CAPABILITIES_FEATURE_PARAMETERS_FIELD = "featureParameters";
   static final String RESPONSE_CAPABILITIES_REDUNDANCY_MODE_FIELD = "redundancyMode";

   static final String RESPONSE_CAPABILITIES_REDUNDANCY_MODE_DUPLEX = "duplex";

   static final String RESPONSE_ID_FIELD = "id";
   static final String RESPONSE_LABEL_FIELD = "label";
   static final String RESPONSE_PHYSICAL_LOCATION_FIELD = "physicalLocation";

   private static final String NETAPP_CLIENT_TYPE_HEADER_NAME = "netapp-client-type";

   private static final String NETAPP_CLIENT_TYPE_HEADER_VALUE = "cli";

   private static final String HTTPS_PROTOCOL_PROPERTY = "zaltevo.https.protocols";

   private static final String [] DEFAULT_SSL_PROTOCOLS = null;  // use the protocols allowed by this Java implementation

   private static final String TRANSFER_PROTOCOL = "https";

   private static final int TRANSFER_PORT = 8443;

   private static final String URL_BASE_PREFIX = "/zaltevo";

   private static final String INPUT_FILE_COMMAND_PART_NAME = "command";

   private static final int CONTROLLER_POSITION_SLOT_A = 1;

   // constants used for telling cli what controller it is connecting to
   private static final String TARGET_CONTROLLER_SLOT_A = "a";
   private static final String TARGET_CONTROLLER_SLOT_B = "b";

   private static final String SSL_CONTEXT_TYPE = "TLS";

   private static final int MILLISECONDS_PER_SECOND = 1000;

   private static final int DEFAULT_SOCKET_TIMEOUT = SocketConfig.DEFAULT.getSoTimeout();

   private static final boolean IS_CONNECTION_MANAGER_SHARED_DEFAULT = true;

   private static final String CLI_VERSION_REGEX = "\\.";

   private static final int CLI_MAJOR_VERSION_INDEX = 0;

   private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

   /*
    * Information required for connecting and reconnecting, if desired.
    */
   private InetAddress m_Address;
   private String m_Username;
   private String m_Password;
   private boolean m_AllowInsecure;

   /*
    * Set to true by default. Passed as the auto-delete query parameter when downloading output files.
    */
   private boolean m_IsAutoDeleteEnabled = true;

   /*
    * Set from the availability reported by the controller's CLI endpoint.
    */
   private boolean m_IsAvailable = false;

   /*
    * Set to true when client should no longer be used for executing CLI commands.
    */
   private boolean m_IsMarkedBad = false;

   private String m_CliVersion;

   private String m_StorageArrayWwn;

   private int m_ControllerPosition = 0;

   private ObjectMapper m_ObjectMapper;

   /*
    * Indicates whether or not we are currently logged in. 
    */
   private boolean m_IsLoggedIn;

   /*
    * Set to the desired socket timeout for the controller web services.
    */
   private int m_CurrentSocketTimeout = DEFAULT_SOCKET_TIMEOUT ;

   private SSLContext m_SslContext;

   private SSLConnectionSocketFactory m_SslConnectionSocketFactory;

   private CloseableHttpClient m_HttpClient;

   private HttpClientContext m_HttpClientContext;

   /**
    * All-Arg Constructor.
    * 
    * @param address IP address of the client.
    * @param username Target array Username.
    * @param password Target array Password.
    * @param allowInsecure Flag used to bypass certificate validation.
    */
   RestClient(InetAddress address, String username, String password, boolean allowInsecure)
         throws GeneralSecurityException, IOException, URISyntaxException
   {
      this.m_Address = address;
      this.m_Username = username;
      this.m_Password = password;
      this.m_AllowInsecure = allowInsecure;

      m_ObjectMapper = new ObjectMapper();

      initializeRestClient();
   }

   public InetAddress getAddress()
   {
      return m_Address;
   }

   public boolean isAvailable()
   {
      return m_IsAvailable;
   }

   public int getControllerPosition()
   {
      return m_ControllerPosition;
   }

   public String getTargetController()
   {
      return m_ControllerPosition == CONTROLLER_POSITION_SLOT_A ? TARGET_CONTROLLER_SLOT_A :
         TARGET_CONTROLLER_SLOT_B;
   }

   public String getAlternateController()
   {
      return m_ControllerPosition == CONTROLLER_POSITION_SLOT_A ? TARGET_CONTROLLER_SLOT_B :
            TARGET_CONTROLLER_SLOT_A;
   }

   public String getCliVersion()
   {
      return (m_CliVersion != null && !m_CliVersion.isEmpty()) ? m_CliVersion :
            Resource.getString("CLI_VERSION_UNKNOWN");
   }

   public void markBad()
   {
      m_IsMarkedBad = true;
   }

   public boolean isMarkedBad()
   {
      return m_IsMarkedBad;
   }

   public String getStorageArrayWwn() {
      return m_StorageArrayWwn;
   }

   public boolean isCliVersionCompatible() {
      if (m_CliVersion != null) {
         String[] apiVersionComponents = m_CliVersion.split(CLI_VERSION_REGEX);
         String[] clientVersionComponents = "01.00".split(CLI_VERSION_REGEX);

         TRACE_COMPONENT.println(Level.FINE,
                                 "Client version: {0}, CLI API version: {1}",
                                 "01.00",
                                 m_CliVersion);

         if (apiVersionComponents.length == 2 && clientVersionComponents.length == 2) {
            try {
               int apiMajorVersion = Integer.valueOf(apiVersionComponents[CLI_MAJOR_VERSION_INDEX]);
               int clientMajorVersion = Integer.valueOf(clientVersionComponents[CLI_MAJOR_VERSION_INDEX]);

               if (clientMajorVersion >= apiMajorVersion) {
                  TRACE_COMPONENT.println(Level.INFO,
                                          "CLI versions are compatible");
                  return true;
               }
            } catch (NumberFormatException e) {
               TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            }
         }
      }

      TRACE_COMPONENT.println(Level.SEVERE,
                              "Client version {0} is not compatible with CLI API version {1}",
                              "01.00",
                              m_CliVersion);
      return false;
   }

   /**
    * Attempts to login using the username and password that was passed to the rest client.
    *
    * @throws IOException
    * @throws URISyntaxException
    */
   public void doLogin() throws IOException, URISyntaxException
   {
      doLogin(false);
   }

   /**
    * Attempts to login using the username and password that was passed to the rest client.
    *
    * @param isForceLoginEnabled Set to true if login should be performed again.
    *
    * @throws IOException
    * @throws URISyntaxException
    */
   public void doLogin(boolean isForceLoginEnabled) throws IOException, URISyntaxException
   {
      if (!m_IsLoggedIn || isForceLoginEnabled) {
         Map<String, String> payload = new HashMap<>();

         payload.put("userId", m_Username);
         payload.put("password", m_Password);

         doPost(RestClient.REST_ENDPOINT_LOGIN,
                null,
                payload,
                CONTENT_TYPE_APPLICATION_JSON,
                CONTENT_TYPE_APPLICATION_JSON,
                false);

         m_IsLoggedIn = true;

         TRACE_COMPONENT.println(Level.FINE,
                                 "Login completed for rest client: {0}",
                                 getAddress().getHostAddress());
      }
   }

   /**
    * Logs out of the current session, if logged in.
    *
    * @throws IOException
    * @throws URISyntaxException
    */
   public void doLogOut() throws IOException, URISyntaxException
   {
      if (m_IsLoggedIn) {
         doDelete(RestClient.REST_ENDPOINT_LOGIN);

         m_IsLoggedIn = false;
      }
   }

   /**
    * Resets the underlying http client to the default socket timeout if it's been updated using {@code setSocketTimeout}.
    */
   public void resetHttpClient()
   {
      setSocketTimeout(DEFAULT_SOCKET_TIMEOUT);
   }

   /**
    * This method will set the http client timeout to the socketTimeout value if the request value is different than
    * the current value.
    *
    * @param   socketTimeout The desired value of the socket timeout in seconds.
    */
   public void setSocketTimeout(int socketTimeout)
   {
      TRACE_COMPONENT.println(Level.FINE,
                              "Current socket timeout: {0}, socket timeout received: {1}",
                              m_CurrentSocketTimeout,
                              socketTimeout);

      if (socketTimeout != m_CurrentSocketTimeout) {
         SocketConfig socketConfig;

         if (socketTimeout != DEFAULT_SOCKET_TIMEOUT) {
            socketConfig = SocketConfig.custom().setSoTimeout(socketTimeout * MILLISECONDS_PER_SECOND).build();
         } else {
            socketConfig = SocketConfig.DEFAULT;
         }

         buildHttpClient(socketConfig);

         m_CurrentSocketTimeout = socketTimeout;
      }
   }

   /**
    * Fetches information from the controllers REST API given a REST endpoint.
    * 
    * @param urlSuffix REST endpoint.
    * @param parameters Optional query parameters for the given REST endpoint.
    * @param contentType content type of the request.
    * @param acceptType type of data to accept for the response.
    * @param isArray set to true if the response should be an array of items.
    * 
    * @return A REST endpoint-specific format of the response.
    *
    * @throws IOException
    * @throws URISyntaxException
    */
   @SuppressWarnings("unchecked")
   public <T> T doGet(String urlSuffix, List<NameValuePair> parameters, 
                      String contentType, String acceptType, boolean isArray)
         throws IOException, URISyntaxException
   {
      assert acceptType != null && !acceptType.isEmpty();

      java.net.URI uri = buildUri(urlSuffix, parameters);

      String httpGetResponse = httpGet(uri, 
                                       buildHeaders(contentType, acceptType), 
                                       new JsonResponseHandler("GET", uri.toString()));

      switch (acceptType.toLowerCase()) {
         case CONTENT_TYPE_APPLICATION_JSON:
            return (T) SecureCliUtilities.jsonToMap(httpGetResponse, isArray);

         case CONTENT_TYPE_TEXT_PLAIN:
            return (T) httpGetResponse;

         default:
            TRACE_COMPONENT.println(Level.WARNING,
                                    "Unsupported accept type passed in: {0}",
                                    acceptType);
            assert false : acceptType;
            break;
      }

      return null;
   }

   /**
    * Updates or inserts data into the controllers REST API given a REST endpoint.
    * 
    * @param urlSuffix REST endpoint.
    * @param parameters Optional query parameters for the REST endpoint.
    * @param objectToPass Data to be added into the REST API.
    * @param contentType Content type of the request.
    * @param acceptType Type of data to accept for the response.
    * @param isArray Set to true if the response should be an array of items.
    * 
    * @return A REST endpoint-specific format of the response.
    *
    * @throws IOException
    * @throws URISyntaxException
    */
   public <T> T doPost(String urlSuffix, List<NameValuePair> parameters, Object objectToPass, 
                       String contentType, String acceptType, boolean isArray)
         throws IOException, URISyntaxException
   {
      return doPost(urlSuffix, parameters, objectToPass, contentType, acceptType, isArray, false);
   }

   /**
    * Updates or inserts data into the controllers REST API given a REST endpoint.
    * 
    * @param urlSuffix REST endpoint.
    * @param parameters Optional query parameters for the REST endpoint.
    * @param objectToPass Data to be added into the REST API.
    * @param contentType Content type of the request.
    * @param acceptType Type of data to accept for the response.
    * @param isContentPlainEnabled Set to true if the object to pass is of plain text.
    * @param isArray Set to true if the response should be an array of items.
    * 
    * @return A REST endpoint-specific format of the response.
    *
    * @throws IOException
    * @throws URISyntaxException
    */
   @SuppressWarnings("unchecked")
   public <T> T doPost(String urlSuffix, List<NameValuePair> parameters, Object objectToPass, 
                       String contentType, String acceptType, boolean isArray, boolean isContentPlainEnabled)
         throws IOException, URISyntaxException
   {
      java.net.URI uri = buildUri(urlSuffix, parameters);
      List<Header> headers = buildHeaders(contentType, acceptType);
      HttpEntity entity = null;

      if (objectToPass != null) {
         entity = buildStringEntity(headers, objectToPass, isContentPlainEnabled);
      }

      return (T) SecureCliUtilities.jsonToMap(httpPost(uri, 
                                                       buildHeaders(contentType, acceptType),
                                                       entity, 
                                                       new JsonResponseHandler("POST", uri.toString())),
                                              isArray);
   }

   @SuppressWarnings("unchecked")
   public <T> T doSymbolPost(String urlSuffix, List<NameValuePair> parameters, Object objectToPass, 
                             String contentType, String acceptType, boolean isArray, boolean isContentPlainEnabled)
         throws IOException, URISyntaxException
   {
      List<NameValuePair> augmentedParameters;

      if (parameters != null) {
         boolean isVerboseResponseFound = false;

         augmentedParameters = parameters;

         for (NameValuePair parameter : parameters) {
            if (parameter.getName().equals(QUERY_PARAMETER_VERBOSE_RESPONSE)) {
               isVerboseResponseFound = true;
               break;
            }
         }

         if (!isVerboseResponseFound) {
            augmentedParameters.add(new BasicNameValuePair(QUERY_PARAMETER_VERBOSE_RESPONSE, "true"));
         }
      } else {
         augmentedParameters = new ArrayList<>();

         augmentedParameters.add(new BasicNameValuePair(QUERY_PARAMETER_VERBOSE_RESPONSE, "true"));
      }

      java.net.URI uri = buildUri(urlSuffix, augmentedParameters);
      List<Header> headers = buildHeaders(contentType, acceptType);
      HttpEntity entity = buildStringEntity(headers, objectToPass, isContentPlainEnabled);

      return (T) SecureCliUtilities.jsonToMap(httpPost(uri,
                                                       buildHeaders(contentType, acceptType),
                                                       entity,
                                                       new JsonResponseHandler("POST", uri.toString())),
                                              isArray);
   }

   /**
    * Removes data from the controllers REST API endpoint.
    * 
    * @param urlSuffix REST endpoint.
    *
    * @throws IOException
    * @throws URISyntaxException
    */
   public void doDelete(String urlSuffix) throws IOException, URISyntaxException
   {
      httpDelete(buildUri(urlSuffix, null));
   }

   public <T> T doUploadFiles(String urlSuffix, List<NameValuePair> queryParameters,
                              List<MultipartFormData> multipartFormData)
         throws IOException, URISyntaxException
   {
      java.net.URI uri = buildUri(urlSuffix, queryParameters);
      HttpEntity entity = buildMultipartEntity(multipartFormData);

      return SecureCliUtilities.jsonToMap(httpPost(uri, new ArrayList<>(), entity,
                                                   new JsonResponseHandler("POST", uri.toString())),
                                          false);
   }

   void setUsername(String username)
   {
      assert username != null;

      m_Username = username;
   }

   void setPassword(String password)
   {
      this.m_Password = password;
   }

   Map<String, Object> uploadInputFiles(CliCommand command, List<?> inputFiles)
         throws IOException, URISyntaxException
   {
      ObjectMapper objectMapper = new ObjectMapper();

      java.net.URI uri = buildUri(REST_ENDPOINT_CLI_INPUT_FILE, null);

      Map<String, Object> result = null;
      CliCommandRequest request = new CliCommandRequest("01.00", command);
      HttpEntity entity = buildMultipartEntity(objectMapper.writeValueAsString(request), inputFiles);
      result = (Map<String, Object>)SecureCliUtilities.jsonToMap(httpPost(uri, new ArrayList<>(), entity,
                                                   new JsonResponseHandler("POST", uri.toString())),
                                          false);

         return result;
   }

   void downloadTextContent(String fileIdentifier, final Writer writer)
         throws IOException, URISyntaxException
   {
      List<NameValuePair> nameValuePairs = new ArrayList<>();
      nameValuePairs.add(new BasicNameValuePair(QUERY_PARAMETER_AUTO_DELETE, new Boolean(m_IsAutoDeleteEnabled).toString()));

      final java.net.URI uri = buildUri(REST_ENDPOINT_CLI_OUTPUT_FILE + fileIdentifier,
                                        nameValuePairs);

      httpGet(uri, getDownloadHeaders(), new RestClientResponseHandler()
      {
         @Override
         public Object handleResponse(HttpEntity entity) throws IOException
         {
            if (entity == null) {
               return false;
            }

            try (BufferedReader reader = new BufferedReader(
                  new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8))) {
               SecureCliUtilities.writeReaderContents(reader, writer);
            }

            return true;
         }

         @Override
         public String getReqUrl() {
            return uri.toString();
         }

         @Override
         public String getReqType() {
            return "GET";
         }
      });
   }

   void downloadOutputFile(String fileIdentifier, String userFile, boolean isBinaryFile) throws IOException, URISyntaxException {
      List<NameValuePair> nameValuePairs = new ArrayList<>();
      nameValuePairs.add(new BasicNameValuePair(QUERY_PARAMETER_AUTO_DELETE,
                                                new Boolean(m_IsAutoDeleteEnabled).toString()));

      final java.net.URI uri = buildUri(REST_ENDPOINT_CLI_OUTPUT_FILE + fileIdentifier, nameValuePairs);
      final File file = new File(userFile);
      File parent = file.getParentFile();

      if ((parent != null) && !parent.exists() && !parent.mkdirs()) {
         throw new IOException("Unable to create directory: " + parent.getPath());
      }

      httpGet(uri, getDownloadHeaders(), new RestClientResponseHandler() {
         public Object handleResponse(HttpEntity entity) throws IOException {
            if (entity == null) {
               return Boolean.valueOf(false);
            }
            int bytesRead = 0;

            // Check if requesting CLI is returning binary or text content.
            if (isBinaryFile) {
               try (InputStream inputStream = entity.getContent()) {
                  try (FileOutputStream outputStream = new FileOutputStream(file)) {
                     byte[] buffer = new byte[1024];

                     while ((bytesRead = inputStream.read(buffer, 0, 1024)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                     }
                     outputStream.flush();
                  }
               }
            } else {
               try (BufferedReader reader = new BufferedReader(
                     new InputStreamReader(entity.getContent(),
                     StandardCharsets.UTF_8))) {
                  try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                     SecureCliUtilities.writeReaderContents(reader, writer);
                  }
               }
            }

            return Boolean.valueOf(true);
         }

         public String getReqUrl() {
            return uri.toString();
         }

         public String getReqType() {
            return "GET";
         }
      });
   }

   /*
    * Returns the controller start timestamp, or RESPONSE_ABOUT_START_TIMESTAMP_FIELD_MISSING if it cannot be parsed.
    */
   long getStartTimestamp() throws IOException, URISyntaxException
   {
      Map<String, Object> aboutResponse =
            (Map<String, Object>) doGet(REST_ENDPOINT_ABOUT, null, null, CONTENT_TYPE_APPLICATION_JSON, false);

      try {
         return Long.parseLong(SecureCliUtilities.getStringValue(aboutResponse, RESPONSE_ABOUT_START_TIMESTAMP_FIELD));
      }
      catch (NumberFormatException e) {
         TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
      }

      return RESPONSE_ABOUT_START_TIMESTAMP_FIELD_MISSING;
   }

   /**
    * Gets the controller redundancy mode.
    *
    * @throws IOException
    * @throws URISyntaxException
    *
    * @return Redundancy mode.
    */
   String getRedundancyMode() throws IOException, URISyntaxException
   {
      Map<String, Object> capabilitiesResponse = (Map<String, Object>)
            doGet(REST_ENDPOINT_CAPABILITIES, null, null, CONTENT_TYPE_APPLICATION_JSON, false);

      Map<String, Object> featureParameters = (Map<String, Object>)
            capabilitiesResponse.get(RESPONSE_CAPABILITIES_FEATURE_PARAMETERS_FIELD);
      return SecureCliUtilities.getStringValue(featureParameters,
                                                      RESPONSE_CAPABILITIES_REDUNDANCY_MODE_FIELD);
   }

   void updateRestClientProperties() throws URISyntaxException, IOException {
      // get availability, controller position, cli version
      Map<String, Object> commandResponse = (Map<String, Object>)doGet(REST_ENDPOINT_CLI,
                                                                       null,
                                                                       null,
                                                                       CONTENT_TYPE_APPLICATION_JSON,
                                                                       false);

      m_IsAvailable = Boolean.parseBoolean(SecureCliUtilities.getStringValue(commandResponse,
                                                                             RESPONSE_CLI_AVAILABLE_FIELD));

      m_StorageArrayWwn = SecureCliUtilities.getStringValue(commandResponse, RESPONSE_CLI_DEVICE_ID_FIELD);

      m_ControllerPosition = (Integer)commandResponse.get(RESPONSE_CLI_DEVICE_POSITION_FIELD);

      m_CliVersion = SecureCliUtilities.getStringValue(commandResponse, RESPONSE_CLI_VERSION_FIELD);
   }

   /**
    * Builds and returns a {@code List} of {@code Header} objects built from the contentType and acceptType parameters.
    *
    * @param contentType The content type of the request.
    * @param acceptType The type of data to accept for the response.
    * @return A List of Header objects built from the contentType and acceptType parameters.
    */
   private List<Header> buildHeaders(String contentType, String acceptType) {
      List<Header> headers = new ArrayList<>();

      if (contentType != null) {
         assert ((contentType.isEmpty() == false) ) : contentType;

         headers.add(new BasicHeader(HTTP.CONTENT_TYPE, contentType));
      }

      if (acceptType != null) {
         assert ((acceptType.isEmpty() == false)) : acceptType;

         headers.add(new BasicHeader(HttpHeaders.ACCEPT, acceptType));
      }

      return headers;
   }

   private List<Header> getDownloadHeaders() {
      List<Header> headers = new ArrayList<>();

      headers.add(new BasicHeader(HttpHeaders.ACCEPT, "application/octet-stream"));

      return headers;
   }

   /**
    * Builds and returns a {@code HttpEntity} object from the parameters specified.
    *
    * @param headers List of headers used to initialize the {@code HttpEntity} object; only the {@code CONTENT_TYPE}
    *                header value is used.
    * @param objectToPass Object that will be used to initialize the {@code HttpEntity} object; the object will be
    *                     cast to the type that is appropriate for the {@code CONTENT_TYPE} header value.
    * @param isContentPlainEnabled Flag indicating what type of processing to use if the {@code CONTENT_TYPE}
    *                              is {@code CONTENT_TYPE_APPLICATION_JSON}.
    * @return A {@code HttpEntity} object built from the parameters specified.
    * @throws UnsupportedEncodingException Thrown from the {@code StringEntity} constructor.
    * @throws JsonProcessingException Thrown from the {@code ObjectMapper writeValueAsString()} method.
    */
   private HttpEntity buildStringEntity(List<Header> headers, Object objectToPass, boolean isContentPlainEnabled)
         throws IOException
   {
      assert headers != null;

      StringEntity entity = null;

      for (Header header : headers) {
         if (HTTP.CONTENT_TYPE.equals(header.getName())) {
            String contentType = header.getValue();

            switch (contentType) {
               case CONTENT_TYPE_TEXT_PLAIN:
                  entity = new StringEntity(objectToPass.toString());
                  entity.setContentType(CONTENT_TYPE_TEXT_PLAIN);
                  break;

               case CONTENT_TYPE_APPLICATION_JSON:
                  if (isContentPlainEnabled) {
                     entity = new StringEntity(objectToPass.toString());
                  } else {
                     entity = new StringEntity(m_ObjectMapper.writeValueAsString(objectToPass));
                  }

                  entity.setContentType(CONTENT_TYPE_APPLICATION_JSON);
                  break;

               default:
                  TRACE_COMPONENT.println(Level.WARNING,
                                          "Unsupported content type detected || contentType: {0}",
                                          contentType);
                  assert false : contentType;
                  break;
            }

            break;
         }
      }

      return entity;
   }

   private HttpEntity buildMultipartEntity(List<MultipartFormData> multipartFormData) throws IOException {
      assert multipartFormData != null: multipartFormData;

      MultipartEntityBuilder builder = MultipartEntityBuilder.create();

      for (MultipartFormData aMultipartFormData : multipartFormData) {
         builder.addPart(aMultipartFormData.getPartName(), aMultipartFormData.getContentBody());
      }

      return builder.build();
   }

   private HttpEntity buildMultipartEntity(String text, List<?> inputFiles)
         throws IOException {
      assert text != null : text;
      assert inputFiles != null : inputFiles;

      MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                                                             .addPart(INPUT_FILE_COMMAND_PART_NAME,
                                                                      new StringBody(text,
                                                                                     ContentType.create(CONTENT_TYPE_APPLICATION_JSON)));
      int inputFileId = 1;

      for (Object inputFile : inputFiles) {
         String filename;
         int maximumSize = 0;

         if (inputFile instanceof String) {
            filename = (String) inputFile;
         } else {
            Map<String, Object> attrs = (Map<String, Object>) inputFile;

            filename = (String) attrs.get("userFile");
            maximumSize = (Integer) attrs.get("maximumSize");
         }

         // The name sent with the part has any \\ converted to \; the file itself is read from the given path.
         String convertedFilename = filename.replaceAll("\\\\\\\\", "\\\\");

         String partName = MessageFormat.format(Resource.getString("INPUT_FILE_BASE_PART_NAME"),
                                                inputFileId++);
         File file = new File(filename);

         if (maximumSize <= 0) {
            FileBody fileBody = new FileBody(file, ContentType.create(CONTENT_TYPE_APPLICATION_OCTET_STREAM), convertedFilename);

            builder.addPart(partName, fileBody);
         } else {

            // Cap the maximum byte array allocation with the target array's maximum file size limit
            int bufferSize = (int) Long.min(file.length(), maximumSize);
            byte[] buffer = new byte[bufferSize];

            try (FileInputStream input = new FileInputStream(file)) {
               int totalBytesRead;

               totalBytesRead = input.read(buffer);
               TRACE_COMPONENT.println(Level.FINE,
                                       "Total bytes read: {0}",
                                       totalBytesRead);
            }

            ByteArrayBody byteArrayBody = new ByteArrayBody(buffer,
                                                            ContentType.create(CONTENT_TYPE_APPLICATION_OCTET_STREAM),
                                                            convertedFilename);
            builder.addPart(partName, byteArrayBody);
         }
      }

      return builder.build();
   }

   /**
    * Performs a GET request on the HTTP client using the parameters specified and returns the response
    * produced by the response handler.
    *
    * @param uri The URI used to construct the GET request.
    * @param headers A list of headers used to modify the GET request.
    * @param responseHandler Handler that converts the response.
    * @return The handled HTTP response.
    * @throws IOException Thrown from the {@code httpClient.execute()} call.
    */
   @SuppressWarnings("unchecked")
   private <T> T httpGet(URI uri, List<Header> headers, ResponseHandler<?> responseHandler) throws IOException {
      HttpGet httpGet = new HttpGet(uri);

      if (headers != null) {
         for (Header header : headers) {
            httpGet.setHeader(header);
         }
      }

      httpGet.setHeader(getClientTypeHeader());

      try {
         TRACE_COMPONENT.println(Level.FINE,
                                 "Cookie Store: {0}",
                                 m_HttpClientContext.getCookieStore().toString());
         return (T) m_HttpClient.execute(httpGet, responseHandler, m_HttpClientContext);
      } finally {
         httpGet.releaseConnection();
      }
   }

   /**
    * Performs a POST request on the HTTP client using the parameters specified and returns the response
    * produced by the response handler.
    *
    * @param uri The URI used to construct the POST request.
    * @param headers A list of headers used to modify the POST request.
    * @param entity A {@code HttpEntity} object that will be used to construct the POST request.
    * @param responseHandler Handler that converts the response.
    * @return The handled HTTP response.
    * @throws IOException Thrown from the {@code httpClient.execute()} call.
    */
   @SuppressWarnings("unchecked")
   private <T> T httpPost(URI uri, List<Header> headers, HttpEntity entity, ResponseHandler<?> responseHandler)
         throws IOException
   {
      HttpPost httpPost = new HttpPost(uri);

      if (headers != null) {
         for (Header header : headers) {
            httpPost.setHeader(header);
         }
      }

      httpPost.setHeader(getClientTypeHeader());

      if (entity != null) {
         httpPost.setEntity(entity);
      }

      try {
         TRACE_COMPONENT.println(Level.FINE,
                                 "Cookie Store: {0}",
                                 m_HttpClientContext.getCookieStore().toString());

         return (T) m_HttpClient.execute(httpPost, responseHandler, m_HttpClientContext);
      } finally {
         httpPost.releaseConnection();
      }
   }

   private void httpDelete(java.net.URI uri) throws IOException {
      HttpDelete httpDelete = new HttpDelete(uri);
      httpDelete.setHeader(getClientTypeHeader());

      try {
         TRACE_COMPONENT.println(Level.FINE,
                                 "Cookie Store: {0}",
                                 m_HttpClientContext.getCookieStore().toString());
         m_HttpClient.execute(httpDelete,
                              new JsonResponseHandler("DELETE", uri.toString()),
                              m_HttpClientContext);
      } finally {
         httpDelete.releaseConnection();
      }
   }

   private Header getClientTypeHeader() {
      return new BasicHeader(NETAPP_CLIENT_TYPE_HEADER_NAME, NETAPP_CLIENT_TYPE_HEADER_VALUE);
   }

   private void initializeRestClient() throws IOException, URISyntaxException, GeneralSecurityException
   {
      initializeHttpClient();
      updateRestClientProperties();
   }

   /**
    * Initializes the HTTPS client used for communicating with the controller.
    */
   private void initializeHttpClient() throws GeneralSecurityException, IOException {

      String [] supportedProtocols = DEFAULT_SSL_PROTOCOLS;
      String protocolProperty = System.getProperty(HTTPS_PROTOCOL_PROPERTY);
      if (protocolProperty != null && ! protocolProperty.isEmpty()) {
         // Property is available. Split it and trim whitespace off of each item.
         supportedProtocols = protocolProperty.split(",");
         for(int idx = 0; idx <supportedProtocols.length; idx++) {
            supportedProtocols[idx] = supportedProtocols[idx].trim();
         }
      }

      m_SslContext = SSLContext.getInstance(SSL_CONTEXT_TYPE);

      KeyManagerFactory kmf = DmvUtilities.getKeyManagerFactory();
      SSLUtils.getInstance().initKeyManagerFactory(kmf);

      if (m_AllowInsecure) {
         InsecureTrustManager insecureTrustManager = new InsecureTrustManager();
         TrustManager[] trustManagers = {insecureTrustManager};
         m_SslContext.init(kmf.getKeyManagers(), trustManagers, null);
      }
      else {
         // Initialize the chained TrustManager backed by the configured trust store file
         ChainedTrustManager chainedTrustManager = new ChainedTrustManager(SSLUtils.getInstance().getTrustStoreFile(),
                                                                           "changeit".toCharArray());
         chainedTrustManager.reload();
         TrustManager[] trustManagers = { chainedTrustManager };
         m_SslContext.init(kmf.getKeyManagers(), trustManagers, null);
      }

      m_SslConnectionSocketFactory = new SSLConnectionSocketFactory(
            m_SslContext,
            supportedProtocols,
            null,
            m_AllowInsecure ? NoopHostnameVerifier.INSTANCE : SSLConnectionSocketFactory.getDefaultHostnameVerifier());

      buildHttpClient();

      m_HttpClientContext = HttpClientContext.create();
      CookieStore cookieStore = new BasicCookieStore();
      m_HttpClientContext.setCookieStore(cookieStore);
   }

   private void buildHttpClient() {
      buildHttpClient(SocketConfig.DEFAULT);
   }

   private void buildHttpClient(SocketConfig socketConfig) {
      buildHttpClient(socketConfig, IS_CONNECTION_MANAGER_SHARED_DEFAULT);
   }

   private void buildHttpClient(SocketConfig socketConfig, boolean isConnectionManagerShared) {
      assert socketConfig != null;
      assert m_SslConnectionSocketFactory != null;

      HttpClientBuilder builder = HttpClients.custom();

      builder.setDefaultSocketConfig(socketConfig);
      builder.setSSLSocketFactory(m_SslConnectionSocketFactory);
      builder.setConnectionManagerShared(isConnectionManagerShared);

      m_HttpClient = builder.build();
   }

   /**
    * Builds a URI using the scheme, host address, host port, path and query parameters specified.
    *
    * @param urlSuffix The host path appended after /zaltevo, for e.g. /v2/storage-systems
    * @param parameters A list of optional query parameters to add to the URI.
    * @return the constructed {@code URI} object.
    * @throws URISyntaxException Thrown from the {@code URIBuilder build()} call.
    */
   private java.net.URI buildUri(String urlSuffix, List<NameValuePair> parameters) throws URISyntaxException
   {
      URIBuilder uriBuilder = new URIBuilder().setScheme(TRANSFER_PROTOCOL).setHost(m_Address.getHostAddress())
            .setPort(TRANSFER_PORT).setPath(URL_BASE_PREFIX + urlSuffix);

      if (parameters != null) {
         uriBuilder.addParameters(parameters);
      }

      return uriBuilder.build();
   }


   private class JsonResponseHandler extends RestClientResponseHandler
   {
      private String mi_ReqType;
      private String mi_ReqUrl;

      JsonResponseHandler(String reqType, String reqUrl)
      {
         mi_ReqType = reqType;
         mi_ReqUrl = reqUrl;
      }

      @Override
      public String getReqType()
      {
         return mi_ReqType;
      }

      @Override
      public String getReqUrl()
      {
         return mi_ReqUrl;
      }

      @Override
      public Object handleResponse(HttpEntity entity) throws IOException
      {
         return (entity != null) ? SecureCliUtilities.inputStreamToString(entity.getContent()) : null;
      }
   }
}
