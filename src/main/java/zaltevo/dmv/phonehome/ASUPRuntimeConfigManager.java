package zaltevo.dmv.phonehome;

import zaltevo.dmv.pm.PMConstants;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.PreferenceStoreChangeListener;
import zaltevo.shared.SharedConstants;
import zaltevo.shared.SharedUtilities;
import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.shared.VersionUtil;
import zaltevo.shared.XMLManager;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This ASUP Runtime manager is responsible for parsing the ASUP Configuration file and notifies the changes to registered ASUP Runtime Listeners.
 * One class is used to parse (Read and Write) the ASUP Configuration file.
 * Also this is a singleton class, so that no two ASUP configuration manager can run in Host.
 */
public class ASUPRuntimeConfigManager implements PreferenceStoreChangeListener{

	/**
     * Proxy type enum constants.
     */
    public enum ProxyType {
        PROXY_TYPE_DIRECT, PROXY_TYPE_HOSTPORT, PROXY_TYPE_PAC;
    }

	private static final String ASUPRUNTIME_FILE_BASE_FOLDER = PMConstants.USER_DIRECTORY + SharedConstants.FILE_SEPARATOR +
	                                                           	 "monitor" + SharedConstants.FILE_SEPARATOR + "ASUPConfig";
	private static final String PAC_SCRIPTS_DIRECTORY = SharedConstants.FILE_SEPARATOR + "monitor" + SharedConstants.FILE_SEPARATOR + "PACscripts";
	private static final String ASUPRUNTIME_FILENAME = "ASUPRuntimeConfig.xml";
	
	private static final String AGENTID_UNCONFIGURED = "Unconfigured";
	
	//Trace Component
	private static TraceComponent m_PhoneHomeTraceComponent;
	
	
	private static final long ONE_HOUR_IN_MILLISECONDS = 3600000L;
	
	//A list to hold all ASUPRuntimeConfigChangeListeners which needs to be notified when there is any state change during ASUP execution
	private List<ASUPRuntimeChangeListener> m_ASUPRuntimeChangeListenerList;
	
	//Global instance of ASUPconfigManager. It is designed to follow singleton
	private static ASUPRuntimeConfigManager m_ASUPRuntimeConfigManager;
	
	//Global instance of Proxy information
	private ASUPProxy m_ASUPProxy;
	
	private ASUPMsgDeliveryType m_ASUPMsgDeliveryType = ASUPMsgDeliveryType.HTTPS;
	
	//Global instance of ASUP status
	private boolean m_ASUPEnabled = true;
	
	private boolean m_ASUPOnDemandEnabled = true;
	
	private boolean m_ASUPRemoteDiagEnabled = true;
	
	private static Long m_ConfigFileChangedTimeStamp;
	
	private XMLManager m_XMLManager;
	
	/** Provides the PAC scripts location*/
	private static String m_PACScriptsPath;
	
	/** indicates the ASUP Runtime Config file version */
	private String m_ASUPRuntimeConfigVersion;
	
	private String m_ProxyUsername;
	
	private String m_ProxyPassword;
	
	private String m_ProxyHost;
	
	/** ASUP/PROXY related configuration information */
	private String m_PACURL;
	
	/** Contains the last modified time of ASUP configuration file */
	private String m_ModificationTime;
	
	/** Contains the first application startup (after install/reinstall) of EMW */
	private String m_ApplicationStartTime;
	
	private String m_MailRelayServer;
	
	private String m_MailSenderAddress;
	
	private String m_FeaturePhase = "Release";
	
	private String m_ASUPSystemState = "Not Resolved";
	
	private String m_AgentId;
	
	private int m_ProxyPort;
	
	private ProxyType m_ProxyType = ProxyType.PROXY_TYPE_DIRECT;
	
	private static Thread m_LogThread = null;
	
	static{
		m_PhoneHomeTraceComponent = Trace.getComponent(111);
		
	    Object timeStamp = PreferenceStore.getInstance().get("zaltevo.dmv.ASUPConfigFileTimeStamp");
	    if(null == timeStamp){
	        timeStamp = System.currentTimeMillis();
	    }
	    
	    //Initialise m_ConfigFileChangedTimeStamp.
	    setConfigFileChangedTimeStamp((Long)timeStamp);
	   
	    try{
			m_PACScriptsPath = DmvUtilities.getInstallationFolder() + PAC_SCRIPTS_DIRECTORY;
		}catch(IOException io){
			m_PhoneHomeTraceComponent.println(Level.SEVERE, "Exception occured while getting PAC scripts Location");
			m_PhoneHomeTraceComponent.printStackTrace(Level.SEVERE, io);
		}
	}
	
	/**
     * Constructor of ASUPRuntime Manager class.
     * 
     * @exception IOException - Thrown when there is any error occurs while reading/writing ASUP Configuration file.
     * 
     */
	private ASUPRuntimeConfigManager() throws IOException {
	    
	    boolean agentUpdated = false;
	    boolean featurePhaseUpdated = false;
	    
		m_PhoneHomeTraceComponent.println(Level.INFO, "Inside the ASUPRuntimeManager constructor");
		
		m_ASUPRuntimeChangeListenerList = new ArrayList<ASUPRuntimeChangeListener>();
		
		File asupRuntimeConfigFile = new File (getASUPConfigFilePath());
		
		File asupRuntimeConfigFileDir = new File(ASUPRUNTIME_FILE_BASE_FOLDER);
		if(!asupRuntimeConfigFileDir.exists()){
		    asupRuntimeConfigFileDir.mkdirs();
		}
		
		m_XMLManager = new XMLManager(asupRuntimeConfigFile);
		
		if(! asupRuntimeConfigFile.exists()){
		    checkAndUpdateASUPFeaturePhase();
			//ASUP Configuration is not available. So we create it with the default values and a new agent id.
			setASUPRuntime(getASUPState(),null,null,null,null,null,m_ASUPMsgDeliveryType,null,null,getFeaturePhase(),
			               getASUPSystemState(),generateAgentId());
		}else{
			//ASUP Configuration file is available. So we read the ASUP Configuration file and get the configuration details.
		    try{
		        parseDoc(m_XMLManager.read());
		    }catch(IOException te){
                //We could not parse the ASUP Config XML file. So, notify customer that we found a corrupted ASUP runtime config file.
		        startSystemLogErrorThread();
                //Hence before throwing the IO exception, we make sure that customer is prompted about the error condition.
                throw te;
            }
		    
		    agentUpdated = checkAndUpdateAgentId();
		    
		    featurePhaseUpdated = checkAndUpdateASUPFeaturePhase();
		    
		    //We need to update the ASUP runtime file, if the agent id or feature phase has changed.
		    if (agentUpdated || featurePhaseUpdated) {
		    	setASUPRuntime();
	        }
		
		}		
	}
	
	
	/**
	 * Checks for the ASUP Feature Phase and updates accordingly.
	 * @return - true if the ASUP feature phase has been updated or else false.
	 */
	public boolean checkAndUpdateASUPFeaturePhase() {
        final String USER_DEFINED = "Userdefined";
        
        Properties sysProperties = System.getProperties();
        
        //The presence of the ASUP Back end url system parameter indicates that ASUP is configured for
        //development purpose. In that case set the user defined phase and store the same in the runtime file.
        if(null!=sysProperties.get("-ASUPPutBackendURL") && 
                sysProperties.get("-ASUPPutBackendURL").toString().compareToIgnoreCase("true")==0){
        	if (null!=getFeaturePhase() && !getFeaturePhase().equalsIgnoreCase(USER_DEFINED)) {
                setASUPSystemState("Resolved");
                setFeaturePhase(USER_DEFINED);
                m_PhoneHomeTraceComponent
                        .println(Level.INFO, "ASUP feature phase string set to UserDefined.");
                return true;
            }
        } else {
        	if(null != m_ASUPSystemState && !m_ASUPSystemState.equals("Not Resolved") &&
        	        (DmvUtilities.isPersistentMonitor() || SharedUtilities.isMonitorReachable() ||
        	         null==getFeaturePhase() || !getFeaturePhase().equalsIgnoreCase(USER_DEFINED))){
        		//If the system has already been resolved, the previous status is honoured, unless the
        		//user defined phase is set while no persistent or reachable Monitor exists.
        		return false;
        	}else{
        		  if(VersionUtil.isRegressionVersion()){
                      setASUPSystemState("Resolved");
     	              setFeaturePhase("Release");
     	              m_PhoneHomeTraceComponent.println(Level.INFO, "ASUP feature phase string set to Release.");
                  }else{
                  	 setASUPSystemState("Resolved");
			              setFeaturePhase("Test");
			              m_PhoneHomeTraceComponent.println(Level.INFO, "ASUP feature phase string changed to Test");
                  }     		  
            	  return true;
        	}
        }
        
        return false;
    }
	
	
	public static String generateAgentId() {
	    MessageDigest messageDigest = null;
	    Long currentTime = System.currentTimeMillis();
	    byte[] hash = new byte[32];
	    String MD5 = "MD5";
	    try {
            messageDigest = MessageDigest.getInstance(MD5);
            hash = messageDigest.digest(currentTime.toString().getBytes());
            StringBuffer hashHexString = new StringBuffer();
            for (int index = 0; index < hash.length; index++) {
                String hexValue = Integer.toHexString(0xFF & hash[index]);
                if (hexValue.length() == 1) {
                    hashHexString.append('0');
                }
                hashHexString.append(hexValue);
            }
            return hashHexString.toString();
        } catch (NoSuchAlgorithmException e) {
            m_PhoneHomeTraceComponent.println(Level.SEVERE, "Error occurred while generating the Agent ID");
            m_PhoneHomeTraceComponent.printStackTrace(Level.SEVERE, e);
        }
	    return AGENTID_UNCONFIGURED;
	}


	/**
	 * Gets the ASUP config manager singleton.
	 * @return ASUP config manager singleton object.
	 * @throws IOException 
	 */
	public static synchronized ASUPRuntimeConfigManager getInstance() throws IOException {
		//If ASUP manager is not created, then create it.
		if(m_ASUPRuntimeConfigManager == null){
			createASUPRuntimeManager();
		}	
		return m_ASUPRuntimeConfigManager;
	}
	
	/**
     * Get the file/schema version of ASUP Runtime configuration file.
     * 
     * @return - String containing version number in format <major number>.<minor number>.
     * 
     */
	public String getASUPRuntimeConfigVersion(){
		return m_ASUPRuntimeConfigVersion;
	}
	
	/**
     * Get the  URL of PAC file.
     * 
     * @return - String containing PAC file URL.
     * 
     */
	public String getASUPPACURL(){
		return m_PACURL;
	}
	
	/**
     * Gets the proxy by reading the ASUP configuration.
     * @param accessPoint - The URL used for the connection.
     * @return - The proxy associated with ASUP .
     * @exception ProxyAutoConfigException - Thrown when there is any exception specific to proxy.
     */
	public synchronized ASUPProxy getProxy(URL accessPoint) throws ProxyAutoConfigException
	{
	    //We write the proxy only when there is PAC URL or when there is host:port information in the configuration.
	    if(getProxyType() == ProxyType.PROXY_TYPE_PAC){
            m_ASUPProxy = getPacFromURL(accessPoint,m_PACURL);
        }else if(getProxyType() == ProxyType.PROXY_TYPE_HOSTPORT){
            m_ASUPProxy = new ASUPProxy();
			m_ASUPProxy.setHost(m_ProxyHost);
			m_ASUPProxy.setPort(m_ProxyPort);
        }
		
		if(null != m_ASUPProxy && (null != m_ProxyUsername || null != m_ProxyPassword)){
			m_ASUPProxy.setUserName(m_ProxyUsername);
			m_ASUPProxy.setPassword(m_ProxyPassword);
		}
		
		return m_ASUPProxy;
	}// end of method getProxy.

	/**
     * Reads the PAC file and finds the Unique proxy for given host URL.
     * @param accessPoint - The URL used for the connection.
     * @param urlString - The URL of the PAC file.
     * @return - The proxy associated with ASUP .
     * @exception ProxyAutoConfigException - Thrown when there is any exception specific to proxy.
     */
     
    public static ASUPProxy getPacFromURL(URL accessPoint,String urlString) throws ProxyAutoConfigException{
       ScriptEngineManager manager = null;
       ScriptEngine engine = null;
       URL urlAddr = null;
       InputStream localInput = null;
       BufferedReader bufferStream = null;
       StringBuffer pacUrlText = null;
       ASUPProxy proxyPac = null;
       Invocable invocableEngine = null;
       
       //Load the .pac file and read the contents into string buffer.
       try{
		     urlAddr = new URL(urlString);
	
		     pacUrlText = new StringBuffer();
		     String aLineFromFile = null;
		     localInput=urlAddr.openStream();
		     bufferStream = new BufferedReader(new InputStreamReader(localInput));
		     
			  aLineFromFile = bufferStream.readLine();
			  while( aLineFromFile != null)
			  {
			  	 pacUrlText.append(aLineFromFile);
			  	 if(aLineFromFile.length() != 0)
			  	 {
			  	 	pacUrlText.append("\n");
			  	 }
			  	 aLineFromFile = bufferStream.readLine();
			  }
			  
       }catch(Exception e){
       	  
       	  throw new ProxyAutoConfigException("Error occured while reading or could not read the PAC file "+urlString);
       	  
       }
		finally	{
				//Close the file buffer.
				if( bufferStream != null ) {
					try	{
						bufferStream.close();		
					}
					catch (IOException e)	{
						m_PhoneHomeTraceComponent.println(Level.SEVERE, "Unable to close File Reader");
					}
				}	
		}
       
       
       //Read the utilities files into the buffer.
       
       String pacUtilsFile = m_PACScriptsPath + PMConstants.FILE_SEPARATOR +"PacUtils.js";
       pacUrlText.append(readPACFile(pacUtilsFile));
       String pacHelperFile = m_PACScriptsPath + PMConstants.FILE_SEPARATOR +"PacHelper.js";
       pacUrlText.append(readPACFile(pacHelperFile));
       
       //Evaluate the PAC file to get the proxy.
       manager = new ScriptEngineManager(); 
       engine = manager.getEngineByName("javascript"); 
       try{ 
         engine.eval(pacUrlText.toString());
          
	      // store the invocable service to evaluate the functions 
	      invocableEngine = (Invocable)engine;
	      
	      String accessPointString = accessPoint.toString();
	      String hostAddress = InetAddress.getByName(accessPoint.getHost()).getHostAddress();
	      accessPointString = accessPointString.replace(accessPoint.getHost(), hostAddress);
	      Object result = invocableEngine.invokeFunction("FindProxyForURL", accessPointString,hostAddress);
	      
	      if(((String)result).startsWith("PROXY")){
	      	String[] proxy = ((String)result).split("PROXY");
	      	int hostIndex =0;
	      	int portIndex =1; 
	      	String [] hostPortPair = proxy[portIndex].split(":");
	      	proxy = null;
	      	proxy =hostPortPair;
	      	hostPortPair = null;
	      	proxy[hostIndex] = proxy[hostIndex].trim();
	      	proxy[portIndex] = proxy[portIndex].trim();
	      	
	      	
	      	
	      	//Finally set it in the proxy.
		      	proxyPac = new ASUPProxy();
		      	proxyPac.setHost(proxy[hostIndex]);
		      	proxyPac.setPort(Integer.valueOf(proxy[portIndex]).intValue()); 	
	      	
	      	return proxyPac;
	      }else if(((String)result).equals("DIRECT")){
	      	return null;
	      }else{
	      	throw new ProxyAutoConfigException("Proxy provided in PAC file is not supported.");
	      }
	      

      } catch(Exception e){
         throw new ProxyAutoConfigException(e.getMessage(),e.getCause());
      }  
      
    }

	
	/**
     * Gets the proxy type.
     * @return proxy type.
     */
	public ProxyType getProxyType() {
		return m_ProxyType;
	}
	
	
	/**
     * Gets the proxy host address.
     * @return  The Host name
     */
	public String getProxyHost() 
	{
		return m_ProxyHost;
	}
	
	public void setProxyPort(int portNumber)
	{
		m_ProxyPort = portNumber;
	}
	
	public void setProxyHost(String hostAddress)
	{
		m_ProxyHost = hostAddress;
	}
	
	/**
     * Gets the Proxy port.
     * @return port.
     */
	public int getProxyPort() 
	{
		return m_ProxyPort;
	}
	
	/**
     * Sets the proxy server user name.
     * @param userName  The user name
     */
	public void setProxyUserName(String userName)
	{
		m_ProxyUsername = userName;
	}
	
	
	/**
	 * Sets the proxy server password.
	 * @param password Proxy password.
	 */
	public void setProxyPassword(String password)
	{
		m_ProxyPassword = password;
	}
	
	public String getProxyUserName()
	{
		return m_ProxyUsername;
	}
	
	public String getProxyPassword()
	{
		return m_ProxyPassword;
	}
	
	/**
	 * Gets the last modification time of config file.
	 */
	public String getModificationTime()
	{
		return m_ModificationTime;
	}
	
	/**
	 * Gets EMW startup time. The start up time is same always unless we reinstall EMW.
	 */
	public String getApplicationStartTime()
	{
		return m_ApplicationStartTime;
	}
	
	/**
	 * Gets the delivery method configured in the config xml file.
	 */
	public ASUPMsgDeliveryType getDeliveryType()
	{		
		return m_ASUPMsgDeliveryType;
	}
	
	/**
	 * Sets the mail sender address or the From address.
	 * @param mailSenderAddress
	 */
	public void setMailSenderAddress(String mailSenderAddress)
	{
		m_MailSenderAddress = mailSenderAddress;
	}
	
	/**
	 * Gets the mail sender address or the From address.
	 */
	public String getMailSenderAddress()
	{
		return m_MailSenderAddress;
	}
	
	
	
	
	/**
	 * Sets the proxy type for the proxy.
	 * @param proxyType - Direct, host/port or PAC proxy.
	 */
	public void setProxyType(ProxyType proxyType) 
	{
		this.m_ProxyType = proxyType;
	}
	
	/**
	 * Set the PAC URL for config.
	 * @param pacUrl
	 */
	public void setASUPPacUrl(String pacUrl){
		m_PACURL = pacUrl;
	}
	
	/**
	 * Sets the mail relay server name.
	 * @param mailRelayServer
	 */
	public void setMailRelayServer(String mailRelayServer){
		m_MailRelayServer = mailRelayServer;
	}
	
	/**
	 * 	Gets the mail relay server name.
	 */
	public String getMailRelayServer(){
		return m_MailRelayServer;
	}
	
	/**
	 * Gets the Feature phase string stored in the runtime config file.
	 */
	public String getFeaturePhase(){
		return m_FeaturePhase;
	}
	
	/**
	 * Gets the ASUP System state string stored in the runtime config file for synchronization
	 * with ASUP Back end.
	 */
	public String getASUPSystemState(){
		return m_ASUPSystemState;
	}
	
	/**
	 * Gets the Agent Id stored in the ASUP Runtime configuration file.
	 */
	public String getAgentId()
	{
		return m_AgentId;
	}
		
	/**
	 * Sets the global flag for the asup configuration status enabled/disabled.
	 * @param isASUPEnabled
	 */
	public void setASUPState(boolean isASUPEnabled){
		//Set the value in the global preference store for fast reading/access for 
		//other interested modules like the Configure Alerts window in the Array.
		m_ASUPEnabled = isASUPEnabled;
		PreferenceStore.getInstance().put("zaltevo.dmv.MainScreen_asup_feature",isASUPEnabled);
	}
	
	/**
	 * Sets the global flag for the asup on demand configuration status enabled/disabled.
	 * @param isASUPOnDemandEnabled
	 */
	public void setASUPOnDemandState(boolean isASUPOnDemandEnabled){
		//Set the value in the global preference store for fast reading/access for 
		//other interested modules like the Configure Alerts window in the Array.
		m_ASUPOnDemandEnabled = isASUPOnDemandEnabled;
		PreferenceStore.getInstance().put("zaltevo.dmv.MainScreen_asup_ondemand",isASUPOnDemandEnabled);
	}
	
	/**
	 * Sets the global flag for the ASUP Remote Diag configuration status enabled/disabled.
	 * @param isASUPRemoteDiagEnabled
	 */
	public void setASUPRemoteDiagState(boolean isASUPRemoteDiagEnabled){
		//Set the value in the global preference store for fast reading/access for 
		//other interested modules like the Configure Alerts window in the Array.
		m_ASUPRemoteDiagEnabled = isASUPRemoteDiagEnabled;
		PreferenceStore.getInstance().put("zaltevo.dmv.MainScreen_asup_remote_diag", isASUPRemoteDiagEnabled);
	}
	
	/**
	 * Sets the ASUP System state depending on the registration status.
	 * @param asupSystemState
	 */
	public void setASUPSystemState(String asupSystemState)	{	
		m_ASUPSystemState = asupSystemState;
	}
	
	/**
	 * Sets the feature phase used by this entitlement monitor.
	 * @param featurePhase
	 */
	public void setFeaturePhase(String featurePhase) {
		m_FeaturePhase = featurePhase;
	}
	
	/**
	 * Get the ASUP feature status stored in the configuration file.
	 */
	public boolean getASUPState(){
		return m_ASUPEnabled;
	}
	
	/**
	 * Get the ASUP Ondemand feature status stored in the configuration file.
	 */
	public boolean getASUPOnDemandState(){
		return m_ASUPOnDemandEnabled;
	}
	
	/**
	 * Get the ASUP Remote Diag feature status stored in the configuration file.
	 */
	public boolean getASUPRemoteDiagState(){
		return m_ASUPRemoteDiagEnabled;
	}
	
	/**
	 * Sets the timestamp of the last updated ASUP configuration status
	 * @param configFileChangedTimeStamp - Timestamp corresponding to the last ASUP configuration file change/update
	 */
	public static void setConfigFileChangedTimeStamp(Long configFileChangedTimeStamp){
	    m_ConfigFileChangedTimeStamp = configFileChangedTimeStamp;
	}
	
	/**
	 * Gets the timestamp corresponding to the last ASUP configuration status update
	 * @return configFileChangedTimeStamp - Timestamp corresponding to the last ASUP configuration file change/update
	 */
	public static Long getConfigFileChangedTimeStamp(){
	    return m_ConfigFileChangedTimeStamp;
	}
	
	/*
	 * Adds a to notify listener to receive ASUP Runtime Changed notifications.
	 */
	public void addASUPRuntimeListener(ASUPRuntimeChangeListener listener){
		m_ASUPRuntimeChangeListenerList.add(listener);
	}
	
	/*
	 * Remove a to notify listener from receiving ASUP Runtime Changed notifications.
	 */
	public void removeASUPRuntimeListener(ASUPRuntimeChangeListener listener){
		m_ASUPRuntimeChangeListenerList.remove(listener);
	}
		
	
	/**
	 * Gets the notifiable listeners added by other modules of EMW. They are mainly interested 
	 * in the notifications about the ASUP Runtime configuration changes made by the user.
	 */
	public List<ASUPRuntimeChangeListener> getASUPRuntimeListeners(){
		return m_ASUPRuntimeChangeListenerList;
	}
		
	/**
	 * Sets the notifiable listeners, replacing the listeners registered so far.
	 * @param listenerList
	 */
	public void setASUPRuntimeListeners(List<ASUPRuntimeChangeListener> listenerList){
		m_ASUPRuntimeChangeListenerList = listenerList;
	}

		
	/**
     * Used to set all runtime configuration for ASUP. ASUP and proxy configuration will be persistent in a runtime configuration file.
     * 
     * @param proxyHostname
	 * 			Name of proxy host.
	 * @param proxyHostPort
	 * 			Port of proxy host.
	 * @param proxyPACUrl
	 * 			Proxy PAC URL 
	 * @param proxyUserName
	 * 			Proxy user name
	 * @param proxypassword
	 * 			Proxy password.
	 * @param deliveryType
	 * 			Delivery type - HTTP, HTTPS or SMTP
	 * @param mailRelayServerName
	 * 			SMTP mail relay server name
	 * @param asupMsgSender
	 * 			Sender's address or From address.
	 * @param featurePhase
	 * 			Used for recording if the EMW in use is a development version or QA version.
	 * @param agentIdNumber
	 * 			Agent Identification number.
	 * @param asupSystemState
	 * 			Used for flagging the send ASUPSystemState synchronization notifications to back end.
	 * @param featureEnabled
	 * 			Weather the feature is enable or disable in the ASUP configuration file.
     * 
     * @exception IOException - Thrown when there is any error occurs while reading/writing ASUP Configuration file.
     * 
     */
	public void setASUPRuntime(boolean featureEnabled, String proxyHostname, String proxyHostPort, String proxyPACUrl, String proxyUserName, String proxypassword, ASUPMsgDeliveryType deliveryType, String mailRelayServerName, String asupMsgSender,
	        String featurePhase, String asupSystemState, String agentIdNumber)
					throws IOException
	{

		Element proxyConfigElement = null;
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
		m_PhoneHomeTraceComponent.println(Level.INFO, "Inside the setASUPRuntime method.. To save"+
		                                  			  "the information to the file");
		DocumentBuilder builder;
		
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			m_PhoneHomeTraceComponent.println(Level.SEVERE, "An exception has occurred"+e.getMessage());
			throw new IOException();
		}
		
		Document doc = builder.newDocument();
		//Create the root element
		Element rootElement = doc.createElement(Resource.getString("XML_ASUPRUNTIMECONFIG_TAG"));
		
		// Add the <asupRuntimeConfigVersion> i.e. value to denote file version.
		Element asupRuntimeConfigVersionElement = doc.createElement(Resource.getString("XML_ASUPRUNTIME_CONFIG_VERSION_TAG"));
		asupRuntimeConfigVersionElement.appendChild(doc.createTextNode(Resource.getString("XML_ASUP_RUNTIME_CONFIG_FILE_VERSION_VALUE")));
		rootElement.appendChild(asupRuntimeConfigVersionElement);
		
		//Add the <asupRuntimeConfigModificationTime>
		Element modificationTimeElement = doc.createElement(Resource.getString("XML_ASUPRUNTIME_MODIFICATION_TIME_TAG"));
		modificationTimeElement.appendChild(doc.createTextNode(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG).format(new Date())));
		rootElement.appendChild(modificationTimeElement);
		
		//Add the <asupRuntimeAppStartTime>
		Element applicationStartTimeElement = doc.createElement(Resource.getString("XML_ASUPRUNTIME_APP_START_TIME_TAG"));
		if(null != m_ApplicationStartTime){
		    applicationStartTimeElement.appendChild(doc.createTextNode(getApplicationStartTime()));		    
		}else{
		    applicationStartTimeElement.appendChild(doc.createTextNode(String.valueOf(System.currentTimeMillis())));
		}
		rootElement.appendChild(applicationStartTimeElement);
		
		
		if(null != proxyHostname && null != proxyHostPort){
			//Add the proxy config i.e. address and port.
			proxyConfigElement = doc.createElement(Resource.getString("XML_PROXY_CONFIG_TAG"));
			Element hostPortProxyConfigElement =  doc.createElement(Resource.getString("XML_HOST_PORT_PROXY_CONFIG_TAG"));
			Element proxyHostElement = doc.createElement(Resource.getString("XML_PROXY_HOST_TAG"));
			proxyHostElement.appendChild(doc.createTextNode(proxyHostname));
			hostPortProxyConfigElement.appendChild(proxyHostElement);
			
			Element proxyPortElement = doc.createElement(Resource.getString("XML_PROXY_PORT_TAG"));
			proxyPortElement.appendChild(doc.createTextNode(proxyHostPort));
			hostPortProxyConfigElement.appendChild(proxyPortElement);
			
			proxyConfigElement.appendChild(hostPortProxyConfigElement);
		}else if(null != proxyPACUrl){
		    //Add the proxy config i.e. the PAC URL.
			proxyConfigElement = doc.createElement(Resource.getString("XML_PROXY_CONFIG_TAG"));
		    Element pacProxyConfigElement = doc.createElement(Resource.getString("XML_PAC_PROXY_CONFIG_TAG"));
			pacProxyConfigElement.appendChild(doc.createTextNode(proxyPACUrl));
			proxyConfigElement.appendChild(pacProxyConfigElement);
		}
			
		if(null != proxyUserName)
		{
			//Add the Credentials.
			Element proxyCredentialElement = doc.createElement(Resource.getString("XML_PROXY_CREDENTIAL_TAG"));
			Element proxyUsernameElement = doc.createElement(Resource.getString("XML_PROXY_USERNAME_TAG"));
			proxyUsernameElement.appendChild(doc.createTextNode(proxyUserName));
			proxyCredentialElement.appendChild(proxyUsernameElement);
			
			Element proxyPasswordElement = doc.createElement(Resource.getString("XML_PROXY_PASSWORD_TAG"));
			if(null != proxypassword){
				proxyPasswordElement.appendChild(doc.createTextNode(MagicSealer.encrypt(proxypassword)));
			}
			proxyCredentialElement.appendChild(proxyPasswordElement);
			
			if(null == proxyConfigElement)
				proxyConfigElement = doc.createElement(Resource.getString("XML_PROXY_CONFIG_TAG"));
			proxyConfigElement.appendChild(proxyCredentialElement);
		}
		
		if(null != proxyConfigElement)
			rootElement.appendChild(proxyConfigElement);
		
		
		
		//Add the Delivery Type
		Element deliveryMethodElement = doc.createElement(Resource.getString("XML_DELIVERYMETHOD_TAG"));
		deliveryMethodElement.appendChild(doc.createTextNode(deliveryType.getDeliveryType()));
		rootElement.appendChild(deliveryMethodElement);
		
		if(null != mailRelayServerName){
			//Add the Mail relay server name or URL
			Element mailRelayServerElement = doc.createElement(Resource.getString("XML_MAIL_RELAYSERVER_TAG"));
			mailRelayServerElement.appendChild(doc.createTextNode(mailRelayServerName));
			rootElement.appendChild(mailRelayServerElement);
		}
		
		if(null != asupMsgSender){
			//Add the ASUP From or message sender/ mail sender.
			Element asupMsgFromElement = doc.createElement(Resource.getString("XML_ASUPMSGFROM_TAG"));
			asupMsgFromElement.appendChild(doc.createTextNode(asupMsgSender));
			rootElement.appendChild(asupMsgFromElement);
		}
		
		//Add the feature phase string which will indicate weather the EMW is a QA version or development version.
		Element featurePhaseElement = doc.createElement(Resource.getString("XML_FEATURE_PHASE_TAG"));
		featurePhaseElement.appendChild(doc.createTextNode(featurePhase));
		rootElement.appendChild(featurePhaseElement);
		
		//Add the ASUP System to capture the registration status of the monitor whileperforming ASUP Registration with the back end. 
		Element asupSystemStateElement = doc.createElement(Resource.getString("XML_ASUPSYSTEM_STATE_TAG"));
		asupSystemStateElement.appendChild(doc.createTextNode(asupSystemState));
		rootElement.appendChild(asupSystemStateElement);
		
		//Add the Agent id to capture the unique agent id assigned to the monitor when ASUP gets enabled in the monitor.
		Element agentIdElement = doc.createElement(Resource.getString("XML_AGENTID_TAG"));
		agentIdElement.appendChild(doc.createTextNode(agentIdNumber));
		rootElement.appendChild(agentIdElement);

		//Add the ASUP enabled/disabled flag. 
		Element asupEnabledElement = doc.createElement(Resource.getString("XML_ASUPENABLED_TAG"));
		
		if(featureEnabled){
			asupEnabledElement.appendChild(doc.createTextNode(Resource.getString("ASUP_ENABLED")));
		}else{
			asupEnabledElement.appendChild(doc.createTextNode(Resource.getString("ASUP_DISABLED")));
		}
		
		rootElement.appendChild(asupEnabledElement);
		
		//Add the ASUP ondemand enabled/disabled flag. 
		Element asupOnDemandElement = doc.createElement(Resource.getString("XML_ASUP_ONDEMAND_ENABLED_TAG"));
		
		if(m_ASUPOnDemandEnabled){
			asupOnDemandElement.appendChild(doc.createTextNode(Resource.getString("ASUP_ENABLED")));
		}else{
			asupOnDemandElement.appendChild(doc.createTextNode(Resource.getString("ASUP_DISABLED")));
		}		
		rootElement.appendChild(asupOnDemandElement);
		
		//Add the ASUP Remote Diag enabled/disabled flag. 
		Element asupRemoteDiagElement = doc.createElement(Resource.getString("XML_ASUP_REMOTE_DIAG_TAG"));
		
		if(m_ASUPRemoteDiagEnabled){
			asupRemoteDiagElement.appendChild(doc.createTextNode(Resource.getString("ASUP_ENABLED")));
		}else{
			asupRemoteDiagElement.appendChild(doc.createTextNode(Resource.getString("ASUP_DISABLED")));
		}		
		rootElement.appendChild(asupRemoteDiagElement);
		
		//Append the Root element to xml doc.
		doc.appendChild(rootElement);
		
		//Save the created xml doc to ASUP Config file.
		m_XMLManager.write(doc, Resource.getString("ASUPRUNTIME_CONFIG_DOCTYPE_DECLARATION"),
                        Resource.getString("ASUPRUNTIME_CONFIG_FILE_DTD_DECLARATION"),
                        Resource.getString("XML_DECLARATION"));
		
		//When the configuration file is saved, set the m_ConfigFileChangedTimeStamp value and also update the EMW Preference Store.
		setConfigFileChangedTimeStamp(new Long(System.currentTimeMillis()));
		PreferenceStore.getInstance().put("zaltevo.dmv.ASUPConfigFileTimeStamp",getConfigFileChangedTimeStamp());
		updateASUPRuntimeManager();

	} 
	
	
	/**
	 * Writes all the ASUP configuration. This method is used to update the feature string
	 * (corporate/ development version). So we read all the other values currently being
	 * used by the asup runtime manager instance and rewrite it in the XML file.
	 * @throws IOException
	 */
	public void setASUPRuntime() throws IOException{
	    
		//Write the runtime values.
		setASUPRuntime(getASUPState(),getProxyHost(),String.valueOf(getProxyPort()), getASUPPACURL(),getProxyUserName(),
				getProxyPassword(),getDeliveryType(), getMailRelayServer(),getMailSenderAddress(),getFeaturePhase(),
				getASUPSystemState(), getAgentId());
	}
	
	
	/**
	 * Updates the ASUPRuntime configuration in Monitor from persistent file.
	 * @throws IOException 
	 */
	public void refresh() throws IOException{
	    //Update the ASUPRuntime manager from the persistent (XML) file.
		updateASUPRuntimeManager();
		
		//Once Reading the file is complete and ASUP Runtime manager is updated. We quickly notify the listeners
		//so that the listeners gets the latest data.
		fireRuntimeChangedEvent();
	}
	
	@Override
	public void preferenceStoreChanged() {
	    //When ASUP Configuration file change notification is received, we check if our cached timestamp and the new timestamp are
	    //different. If so, we set the m_ConfigFileChangedTimeStamp to the new timestamp read and also refresh to get the latest configuration 
	    //from the ASUP Configuration file. Thus we ensure we get the latest configuration status.
	    Long asupConfigFileTimeStamp = (Long)PreferenceStore.getInstance().get("zaltevo.dmv.ASUPConfigFileTimeStamp");
        Long cachedConfigFileTimeStamp = getConfigFileChangedTimeStamp();
        if(null != asupConfigFileTimeStamp && !cachedConfigFileTimeStamp.equals(asupConfigFileTimeStamp)){
            setConfigFileChangedTimeStamp(asupConfigFileTimeStamp);
            try {
                m_PhoneHomeTraceComponent.println(Level.INFO, "ASUP runtime configuration file changed. Refreshing to get latest configuration settings.");
                refresh();
            } catch (IOException e) { 
                m_PhoneHomeTraceComponent.println(Level.SEVERE, "Error occurred while getting the instance of ASUPRuntimeConfigManager. Cause: {0}.", e.getMessage());
                m_PhoneHomeTraceComponent.printStackTrace(Level.SEVERE, e);
            }
        }
	}

	/**
	 * Method used to set the delivery protocol from the deliver method string in the XML file.
	 * @param deliveryMethod
	 */
	public void setDeliveryType(String deliveryMethod) {
		if(deliveryMethod.toLowerCase().equals(ASUPMsgDeliveryType.SMTP.getDeliveryType())){
			m_ASUPMsgDeliveryType = ASUPMsgDeliveryType.SMTP;
		}else if(deliveryMethod.toLowerCase().equals(ASUPMsgDeliveryType.HTTP.getDeliveryType())){
			m_ASUPMsgDeliveryType = ASUPMsgDeliveryType.HTTP;
		}else{
			m_ASUPMsgDeliveryType = ASUPMsgDeliveryType.HTTPS;
		}		
	}
	
	/**
	 *   Internal method that instantiates a ASUPRuntimeConfigManager.
     * 
     * @exception IOException - Thrown when there is any error occurs while reading/writing ASUP Configuration file.
     * 
     */
	private static void createASUPRuntimeManager() throws IOException {
		m_ASUPRuntimeConfigManager = new ASUPRuntimeConfigManager();
		PreferenceStore.getInstance().addListener(m_ASUPRuntimeConfigManager);
	}
	
	/**
     *   Internal method that updates the ASUPRuntimeConfigManager.
     * 
     * @exception IOException - Thrown when there is any error occurs while reading/writing ASUP Configuration file.
     * 
     */
	private synchronized void updateASUPRuntimeManager() throws IOException {
        try {
            parseDoc(m_XMLManager.read());
        }catch (IOException ioe) {
           //We could not parse the ASUP Config XML file. So, notify customer that we found a corrupted ASUP runtime config file.
            startSystemLogErrorThread();
            //Hence before throwing the IO exception, we make sure that customer is prompted about the error condition.
            throw ioe;            
        }
	}
	
	/**
     *   Internal method that iterates through the list of ASUPRuntime Change listeners and notifies them.
     */
	private void fireRuntimeChangedEvent() {
		for(ASUPRuntimeChangeListener listener : m_ASUPRuntimeChangeListenerList){
			listener.ASUPRuntimeChanged();
		}	
	}
	
	/**
     * This method parses the document and updates the ASUP configuration.
     * 
     * @param doc - The Document of the ASUP runtime configuration file.
     */
	private void parseDoc(Document doc){
		Node root = doc.getDocumentElement();
		resetValues();
		traverseNode(root);
	} 
	
	/** 
	 * This method reset all the values to default values before parsing the new configuration file.
	 */
	private void resetValues(){		
		m_ASUPProxy = null;
		m_ASUPMsgDeliveryType = ASUPMsgDeliveryType.HTTPS;
		m_ASUPEnabled  = true;
		m_ASUPOnDemandEnabled = true;
		m_ASUPRemoteDiagEnabled = true;
		m_ASUPRuntimeConfigVersion = null;
		m_ProxyUsername = null;
		m_ProxyPassword = null;
		m_ProxyHost = null;
		m_PACURL = null;
		m_ModificationTime = null;
		m_ApplicationStartTime = null;
		m_MailRelayServer = null;
		m_MailSenderAddress = null;
		m_FeaturePhase = null;
		m_ASUPSystemState = null;
		m_AgentId = null;
		m_ProxyPort = 0;
		m_ProxyType = ProxyType.PROXY_TYPE_DIRECT;
	}
	
	
    /**
     * This method walks the given node and its sub elements recursively and stores the values
     * of the known ASUP configuration elements.
     * 
     * @param child - The child node to process.
     */
	private void traverseNode(Node child) {
		
		
		if (child.getNodeType() == Node.ELEMENT_NODE && null != child.getFirstChild()){
			//These are container elements which hold no value themselves, so only their sub elements are processed.
			if(child.getNodeName().equals(Resource.getString("XML_ASUPRUNTIMECONFIG_TAG")) || 
			   child.getNodeName().equals(Resource.getString("XML_PROXY_CONFIG_TAG")) ||
			   child.getNodeName().equals(Resource.getString("XML_HOST_PORT_PROXY_CONFIG_TAG")) || 
			   child.getNodeName().equals(Resource.getString("XML_PROXY_CREDENTIAL_TAG"))){
				
				NodeList subChilds = child.getChildNodes();
				
				if(child.getNodeName().equals(Resource.getString("XML_HOST_PORT_PROXY_CONFIG_TAG"))){
				    m_ProxyType = ProxyType.PROXY_TYPE_HOSTPORT;
				}
				//Iterate through all its sub elements and send the child to traverseNode().			  
				for (int i =0; i < subChilds.getLength(); i++){
					traverseNode(subChilds.item(i));
				}
			}else if(child.getNodeName().equals(Resource.getString("XML_PAC_PROXY_CONFIG_TAG"))){
				m_ProxyType = ProxyType.PROXY_TYPE_PAC;
				m_PACURL =  child.getFirstChild().getNodeValue();
			}else if(child.getNodeName().equals(Resource.getString("XML_ASUPRUNTIME_CONFIG_VERSION_TAG"))){
				m_ASUPRuntimeConfigVersion =  child.getFirstChild().getNodeValue();
			}else if(child.getNodeName().equals(Resource.getString("XML_ASUPRUNTIME_MODIFICATION_TIME_TAG"))){
				m_ModificationTime =  child.getFirstChild().getNodeValue();
			}else if(child.getNodeName().equals(Resource.getString("XML_ASUPRUNTIME_APP_START_TIME_TAG"))){
				m_ApplicationStartTime =  child.getFirstChild().getNodeValue();
			}else if(child.getNodeName().equals(Resource.getString("XML_PROXY_HOST_TAG"))){
				m_ProxyHost =  child.getFirstChild().getNodeValue();
			}else if(child.getNodeName().equals(Resource.getString("XML_PROXY_PORT_TAG"))){
				m_ProxyPort =  Integer.valueOf(child.getFirstChild().getNodeValue()).intValue();
			}else if(child.getNodeName().equals(Resource.getString("XML_PROXY_USERNAME_TAG"))){
				m_ProxyUsername =  child.getFirstChild().getNodeValue();
			}else if(child.getNodeName().equals(Resource.getString("XML_PROXY_PASSWORD_TAG"))){
				m_ProxyPassword =  MagicSealer.decrypt(child.getFirstChild().getNodeValue());
			}else if(child.getNodeName().equals(Resource.getString("XML_DELIVERYMETHOD_TAG"))){
				setDeliveryType(child.getFirstChild().getNodeValue());
			}else if(child.getNodeName().equals(Resource.getString("XML_MAIL_RELAYSERVER_TAG"))){
				m_MailRelayServer = child.getFirstChild().getNodeValue();
			}else if(child.getNodeName().equals(Resource.getString("XML_ASUPMSGFROM_TAG"))){
				m_MailSenderAddress = child.getFirstChild().getNodeValue();
			}else if(child.getNodeName().equals(Resource.getString("XML_FEATURE_PHASE_TAG"))){
				m_FeaturePhase = child.getFirstChild().getNodeValue();
			}else if(child.getNodeName().equals(Resource.getString("XML_ASUPSYSTEM_STATE_TAG"))){
				m_ASUPSystemState = child.getFirstChild().getNodeValue();
			}else if(child.getNodeName().equals(Resource.getString("XML_AGENTID_TAG"))){
				m_AgentId = child.getFirstChild().getNodeValue();
			}else if(child.getNodeName().equals(Resource.getString("XML_ASUPENABLED_TAG"))){
			    if(child.getFirstChild().getNodeValue().equals(Resource.getString("ASUP_ENABLED"))){
			        setASUPState(true);
			    }else if(child.getFirstChild().getNodeValue().equals(Resource.getString("ASUP_DISABLED"))){
			        setASUPState(false);
			    }
			}else if(child.getNodeName().equals(Resource.getString("XML_ASUP_ONDEMAND_ENABLED_TAG"))){
			    setASUPOnDemandState(child.getFirstChild().getNodeValue().equals(Resource.getString("ASUP_ENABLED")));
			}else if(child.getNodeName().equals(Resource.getString("XML_ASUP_REMOTE_DIAG_TAG"))){
			    setASUPRemoteDiagState(child.getFirstChild().getNodeValue().equals(Resource.getString("ASUP_ENABLED")));
			}
		}	
	}
	 
	private String getFeaturePhaseString() {
	    String featurePhase = "Test";
	    if (VersionUtil.isRegressionVersion()) {
            featurePhase = "Release";
        }
	    
	    return featurePhase;
	}

	private boolean checkAndUpdateAgentId() throws IOException {
	    if (m_AgentId.equalsIgnoreCase(AGENTID_UNCONFIGURED)) {
		    m_AgentId = generateAgentId();
		    return true;
		}
	    return false;
	}

	/**
	 * Reads a local PAC script file.
	 * @param fileName
	 * @return the contents of the file.
	 * @throws ProxyAutoConfigException
	 */
	private static String readPACFile(String fileName)throws ProxyAutoConfigException{
	  
				  BufferedReader bufferStream = null;
				  FileInputStream localInput= null;
				  StringBuffer pacUrlText = null;
				  
			try	{
			  
			  File localFile = new File(fileName);
        m_PhoneHomeTraceComponent.println(Level.INFO, "Reading PAC File: " + localFile.getCanonicalPath());
			
              localInput = new FileInputStream(localFile.getCanonicalFile());
			  bufferStream = new BufferedReader(new InputStreamReader(localInput));
			  pacUrlText = new StringBuffer();
			  
			  String aLineFromFile = null;
			  
			  aLineFromFile = bufferStream.readLine();
			  while( aLineFromFile != null)
			  {
			  	 pacUrlText.append(aLineFromFile);
			  	 if(aLineFromFile.length() != 0)
			  	 {
			  	 	pacUrlText.append("\n");
			  	 }
			  	 aLineFromFile = bufferStream.readLine();
			  }
			  
			  
			} catch (Exception e) {
			  throw new ProxyAutoConfigException(e.getMessage(),e.getCause());
			} finally	{
				//Close the file buffer.
				if( bufferStream != null ) {
					try	{
						bufferStream.close();		
					}
					catch (IOException e)	{
						m_PhoneHomeTraceComponent.println(Level.SEVERE, "Unable to close File Reader");
					}
				}		
			}
			
			  
			  return pacUrlText.toString(); 
	  
	  
  }
  
  /**
   * @return The absolute path of ASUP Config XML file.
   */
	private static String getASUPConfigFilePath(){
	    return ASUPRUNTIME_FILE_BASE_FOLDER + PMConstants.FILE_SEPARATOR + ASUPRUNTIME_FILENAME;
	}
	
	/**
     * Starts the thread that notifies Customer about the ASUP Config xml file corruption.
     */
    private static void startSystemLogErrorThread() {
        if (m_LogThread == null) {
            m_LogThread = new Thread() {
                @Override
                public void run() {
                    //We write a log message every hour until the thread is interrupted.
                    File ASUPXMLFile = new File(getASUPConfigFilePath());
                	String message = MessageFormat.format(Resource.getString("ASUP_CORRUPTED_RUNTIME_CONFIG_XML_MSG"),SharedUtilities.getHostName(), ASUPXMLFile.getAbsolutePath());
                    while (!m_LogThread.isInterrupted()) {
                        try {
                            SystemLog.getSystemLog().log(message, SystemLogger.LOG_ERR);            
                            sleep(ONE_HOUR_IN_MILLISECONDS);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            };
            m_LogThread.setDaemon(true);
            m_LogThread.start();
        }
    }
}
