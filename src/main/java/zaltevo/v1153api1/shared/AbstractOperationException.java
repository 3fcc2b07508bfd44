package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.net.InetAddress;

public abstract class AbstractOperationException extends Exception
{
	public AbstractOperationException()
	{
		super();
	}

	public AbstractOperationException( String string )
	{
		super(string);
	}

     public static final int UNDEFINED_OPERATION = -1;
     
    /**
     * UNDEFINED_SYMBOL_OPERATION This value specifies that the operation is
     * undefined.
     */
    public static final int UNDEFINED_SYMBOL_OPERATION = -1;

	private int m_SymbolOperation = UNDEFINED_SYMBOL_OPERATION;

	private InetAddress m_InetAddress = null;
	private String m_FirmwareVersion = "";
	private String m_ManagementClass = "";
	private String m_StorageArrayName = "";
	private String m_ControllerSlotString = "";
	private int m_SymbolReturnCodeValue = UNDEFINED_SYMBOL_OPERATION;

	public void populateSAFields(SAData sadata)
	{
		if (sadata == null)
			return;

		m_FirmwareVersion = toVersionString(sadata.getFwVersion());
		
		m_ManagementClass = sadata.getManagementClassName();

		m_StorageArrayName = UnicodeTranslator.getString( sadata
				.getStorageArrayLabel().getValue() );
	}

	/**
	 * Gets a formatted error message.
	 * @return The format string for this message.
	 */
	public abstract String getErrorString();

	/**
	 * getControllerSlot
	 * 
	 * @return String
	 */
	public String getControllerSlot()
	{
		return m_ControllerSlotString;
	}
	
	/**
	 * setControllerSlot
	 * 
	 * @param conRef ControllerRef
	 */
	public void setControllerSlot(ControllerRef conRef )
	{
		m_ControllerSlotString = createControllerSlotString(conRef);
	}
	
	/**
	 * setControllerSlotString
	 * 
	 * @param slotString
	 */
	public void setControllerSlotString( String slotString )
	{
		m_ControllerSlotString = slotString;
	}	

	/**
	 * Get the destination address that was being communicated with in the
	 * operation attempt.
	 * 
	 * @return InetAddress
	 */
	public InetAddress getDestinationAddress()
	{
		if ( m_InetAddress == null )
		{
			try
			{
				// Use the "any" address if the user never bothered to set it.
				m_InetAddress = InetAddress.getByAddress( new byte[]
				{ 0, 0, 0, 0 } );
			}
			catch ( Exception e )
			{
				// not going to happen so don't sweat it
			}
		}
		return m_InetAddress;
	}
	
	/**
	 * Set the address of the destination.
	 * 
	 * @param symbolServerAddress The address of the device we are communicating
	 *            with.
	 */
	public void setDestinationAddress(InetAddress symbolServerAddress)
	{
		m_InetAddress = symbolServerAddress;
	}

	public void setFirmwareVersion(String version)
	{
	    m_FirmwareVersion = version;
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

    public void setStorageArrayName(String name)
    {
        m_StorageArrayName = name;
    }
    
    public String getStorageArrayName()
    {
        return m_StorageArrayName;
    }

    /**
     * Retrieves SYMbolOperation property for this AbstractOperationException.
     * SYMbolOperation specifies what symbol operation was illegal.
     * 
     * @return int
     */
    public int getSYMbolOperation()
    {
        return m_SymbolOperation;
    }

    /**
     * Sets SYMbolOperation property for this AbstractOperationException.
     * SYMbolOperation specifies what symbol operation was illegal.
     * 
     * @param SYMbolOperation
     */
    public void setSYMbolOperation( int SYMbolOperation )
    {
        m_SymbolOperation = SYMbolOperation;
    }
    
    public void setSymbolReturnCodeValue(int symbolReturnCodeValue)
    {
        m_SymbolReturnCodeValue = symbolReturnCodeValue;
    }
    
    public int getSymbolReturnCodeValue()
    {
        return m_SymbolReturnCodeValue;
    }
    
    /**
     * Takes a ControllerRef and generates the relevant ControllerSlotString
     * 
     * @param ControllerRef controllerRef
     * @return String controllerSlotString
     */
    protected String createControllerSlotString(ControllerRef controllerRef )
    {
		String slotName = "";
		byte[] cRef = controllerRef.getRefToken();

		if (cRef[ cRef.length - 1 ] == 1)
		{
			slotName = ControllerInfo.getControllerSlotName( 1 );	
		}
		else if (cRef[ cRef.length - 1 ] == 2)
		{
			slotName = ControllerInfo.getControllerSlotName( 2 );		
		}
		else
		{
			slotName =  SharedResource.getString("UNKNOWN");
		}
   	        
		return slotName;
    }
    
    private String toVersionString(byte[] versionBytes)
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < versionBytes.length; i++)
        {
            long b = versionBytes[i];
            if(b < 10)
            {
                buf.append("0");
            }
            buf.append(b);
            if (i < versionBytes.length - 1){
                buf.append(".");
            }
        }
        
        return buf.toString();
    }

}
