/*
 * Base exception for failed operations that carries the context an error report needs: the SYMbol
 * operation and return code, the destination address, the firmware version, management class,
 * storage array name and controller slot. Both constructors set the operation and return code to
 * -1, and the string fields start empty. Callers fill in only what they know, one setter at a time
 * or from SAData in bulk through populateSAFields. Subclasses supply the message text through
 * getErrorString.
 */
package zaltevo.v1015api00.shared;

import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.symbol.ControllerRef;
import zaltevo.v1015api00.symbol.SAData;
import zaltevo.v1015api00.symbol.UnicodeTranslator;

import java.net.InetAddress;

public abstract class AbstractOperationException extends Exception
{
	public static final int UNDEFINED_OPERATION = -1;
	public static final int UNDEFINED_SYMBOL_OPERATION = -1;
	
	private int m_SymbolOperation;
	private InetAddress m_InetAddress;
	private String m_FirmwareVersion = "";
	private String m_ManagementClass = "";
	private String m_StorageArrayName = "";	
	private String m_ControllerSlotString = "";
	private int m_SymbolReturnCodeValue;
	
    public abstract String getErrorString ();
	public String getControllerSlot() { return m_ControllerSlotString; }
	    
	public AbstractOperationException()
	{
		m_SymbolOperation = UNDEFINED_SYMBOL_OPERATION;
		// -1 means no return code has been set; AbstractTaskAdapter compares this value with 30 to
		// tell a cancelled password prompt from other failures.
		m_SymbolReturnCodeValue = -1;
	}
	
	public AbstractOperationException(String message)
	{
		super(message);
		m_SymbolOperation = UNDEFINED_SYMBOL_OPERATION;
		m_SymbolReturnCodeValue = -1;
	}
	
	public void populateSAFields(SAData saData)
	{
		// A null SAData leaves all three fields as they were; a non-null one replaces all three.
		if (saData == null)
		{
			return;
		}
		m_FirmwareVersion = toVersionString(saData.getFwVersion());
		m_ManagementClass = saData.getManagementClassName();
		m_StorageArrayName = UnicodeTranslator.getString(saData.getStorageArrayLabel().getValue());
	}	

	public void setControllerSlot(ControllerRef controllerRef)
	{
		m_ControllerSlotString = createControllerSlotString(controllerRef);
	}

    public InetAddress getDestinationAddress()
    {
		if (m_InetAddress == null)
		{
			try
			{
				m_InetAddress = InetAddress.getByAddress(new byte[] {0,0,0,0});
			}
			catch (Exception e)
			{
			}
		}
		return m_InetAddress;
    }

    public void setDestinationAddress(InetAddress addr)
    {
    	m_InetAddress = addr;
    }

    public void setFirmwareVersion(String firmwareVersion)
    {
    	m_FirmwareVersion = firmwareVersion;
    }

    public String getFirmwareVersion()
    {
        return m_FirmwareVersion;
    }
    
    public void setManagementClass(String managementClass)
    {
    	m_ManagementClass = managementClass;
    }

    public String getManagementClass()
    {
        return m_ManagementClass;
    }
    
    public void setStorageArrayName(String saName)
    {
    	m_StorageArrayName = saName;
    }
    
    public String getStorageArrayName()
    {
        return m_StorageArrayName;
    }
    
    public int getSYMbolOperation()
    {
        return m_SymbolOperation;
    }

    public void setSYMbolOperation( int operation)
    {
        m_SymbolOperation = operation;
    }

    public void setSymbolReturnCodeValue( int returnCodeValue)
    {
        this.m_SymbolReturnCodeValue = returnCodeValue;
    }

    public int getSymbolReturnCodeValue()
    {
        return m_SymbolReturnCodeValue;
    }
    

	protected String createControllerSlotString(ControllerRef controllerRef)
	{
		byte[] refToken = controllerRef.getRefToken();
        // Only the last byte of the ref token decides the slot: 0x01 gives slot name 1, 0x02 gives
        // slot name 2, and any other value gives the UNKNOWN resource string. An empty token
        // throws ArrayIndexOutOfBoundsException.
        if( refToken[refToken.length -1] ==  (byte)0x01 ){
            return ControllerInfo.getControllerSlotName(1);
        }else if( refToken[refToken.length -1] == (byte)0x02){
            return ControllerInfo.getControllerSlotName(2);
        }else{
            return SharedResource.getString("UNKNOWN");
        }
	}
	
	
	/**
	 * Writes each byte as a decimal number padded to two digits, with dots between: {7, 10, 3}
	 * gives 07.10.03, and an empty array gives an empty string.
	 */
	private String toVersionString(byte[] fwVersion)
	{
		StringBuffer fwVersionBuffer = new StringBuffer();
		for (int index=0; index<fwVersion.length; index++)
		{
			long version = (long)(fwVersion[index]);
			if (version < 10)
			{
			    fwVersionBuffer.append("0");
			}
			
			fwVersionBuffer.append(version);

			if (index < fwVersion.length-1)
			{
			    fwVersionBuffer.append(".");
			}
		}

		return fwVersionBuffer.toString();
	}
}
