package zaltevo.dmv;

import zaltevo.dmv.snmp.ASN1Data;
import zaltevo.dmv.snmp.BER;
import zaltevo.dmv.snmp.EncodingException;

import java.net.InetAddress;

/**
 * Provides a repository and a building service for the content of an SNMP 
 * trap. This repository and building service is built on the Basic
 * Encoding Rules for PDU encoding.
 */

public abstract class SNMPMsgPackager {

	// Trap id of the storage array critical alert
	public static final byte STORAGE_ARRAY_CRITICAL = 1;
	
	protected static final byte	PAD								= ' ';
	
	private String  m_CommunityName 	= null;	
	private String  m_NodeName			= null;		
	private String  m_AlertMsg			= null;		
	private String  m_AlertErrCode		= null;		
	private String  m_AlertTime			= null;		
	private String  m_FailingComponentType	= null;
	private String  m_FailingComponentLocation	= null;
	private long		m_sysUpTime		;
	private InetAddress 	m_FailingHostIP = null;
	private InetAddress 	m_ControllerIP = null;	
	private InetAddress 	m_LocalHostIP = null;
	
	/**
	 * Builds a trap message from supplied data, as needed by the encoding rules.
	 * 
	 * @param aTrapID
	 * 						ID of the trap to build a message around.
	 * @return 
	 *        a byte array of the encoded trap message
	 * @throws EncodingException if the trap data can't be encoded
	 */
	public byte[] buildSNMPMsg( byte aTrapID ) throws EncodingException {
		ASN1Data trapData;		
	
		trapData = generateTrapMessage(aTrapID);
				
		return BER.encode(trapData);
	}
    
	public byte[] buildSNMPTestMsg() throws EncodingException{
		ASN1Data trapData;		
	
		trapData = generateTestTrapMessage();
				
		return BER.encode(trapData);
		
	}
    
    public void setCommunityName(String communityName) {
		m_CommunityName = communityName;
    }

    /**
     * Sets the IP Address for the controller
     */
    public void setControllerIP(InetAddress controllerIP) {
		m_ControllerIP = controllerIP; 
    }
    
    public void setLocalHostIP(InetAddress localHostIP) {
		m_LocalHostIP = localHostIP; 
    }
        
    public void setFailingHostIP(InetAddress failingHostIP) {
		m_FailingHostIP = failingHostIP;
    }    
    
    public void setNodeName(String nodeName) {
		m_NodeName = nodeName;
    }
    
    public void setAlertErrCode(String alertErrCode) {
		m_AlertErrCode = alertErrCode;
    }
    
    public void setAlertTime(String alertTime) {
		m_AlertTime = alertTime;
    }
    
    public void setAlertMsg(String alertMsg) {
		m_AlertMsg = alertMsg;
    }
    
    public void setFailingComponentType(String failingComponentType) {
		m_FailingComponentType = failingComponentType;
    }

    public void setFailingComponentLocation(String failingComponentLocation) {
    	m_FailingComponentLocation = failingComponentLocation;
    }
        
    public void setSysupTime(long sysUpTime) {
    	m_sysUpTime = sysUpTime;
    }
	
	protected String getCommunityName() {
		return m_CommunityName;
    }

    /**
     * Returns the IP Address for the controller
     */
    protected InetAddress getControllerIP() {
		return m_ControllerIP; 
    }
    
    protected InetAddress getLocalHostIP() {
		return m_LocalHostIP; 
    }
    
    protected InetAddress getFailingHostIP() {
    	return m_FailingHostIP;
    } 
    
    protected String getNodeName() {
		return m_NodeName;
    }
    
    protected String getAlertErrCode() {
		return m_AlertErrCode;
    }
    
    protected String getAlertTime() {
		return m_AlertTime;
    }
    
    protected String getAlertMsg() {
		return m_AlertMsg;
    }
    
    protected String getFailingComponentType() {
		return m_FailingComponentType;
    }
    
    protected String getFailingComponentLocation() {
    	return m_FailingComponentLocation;
    }

    protected long getSysupTime() {
    	return m_sysUpTime;
    }
    protected SNMPMsgPackager() {
    	super();
    }
    
    // Subclass hook to build the trap message data
    protected abstract ASN1Data generateTrapMessage(byte trapID) throws EncodingException;
	
    // Build the test trap message data
    protected abstract ASN1Data generateTestTrapMessage() throws EncodingException;
}
