/*
 * Base checked exception that carries controller and storage array context alongside a message;
 * subclasses supply getErrorString, while callers fill the context through setters or
 * populateSAFields and read it back through getters. Both constructors give every string field an
 * empty value and the operation and return code -1, so those getters return non-null strings until
 * a setter is passed null. The destination address is the exception: it stays null until its first
 * read fills it. populateSAFields and setControllerSlot turn symbol data objects into display
 * text, converting a firmware byte array and a controller reference token.
 */
package zaltevo.v1060api09.shared;

import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.symbol.ControllerRef;
import zaltevo.v1060api09.symbol.SAData;
import zaltevo.v1060api09.symbol.UnicodeTranslator;

import java.net.InetAddress;

/**
 * This exception exists for all methods that take a controller reference.
 */
public abstract class AbstractOperationException extends Exception
{
    /**
     * The undefined operation.
     */
    public static final int UNDEFINED_OPERATION = -1;

    /**
     * The undefined symbol operation.
     */
    public static final int UNDEFINED_SYMBOL_OPERATION = -1;

    /**
     * The current symbol operation for this exception.
     */
    private int m_SymbolOperation;

    /**
     * Left null by both constructors; getDestinationAddress substitutes a default on first read
     * while it is still unset.
     */
    private InetAddress m_InetAddress;
    private String m_FirmwareVersion;
    private String m_ManagementClass;
    private String m_StorageArrayName;
    /**
     * Stays -1 until a return code is set, the same value the operation field uses for undefined.
     */
    private int m_SymbolReturnCodeValue;
    private String m_ControllerSlotString;

    public AbstractOperationException()
    {
        m_SymbolOperation = UNDEFINED_SYMBOL_OPERATION;
        m_FirmwareVersion = "";
        m_ManagementClass = "";
        m_StorageArrayName = "";
        m_ControllerSlotString = "";
        m_SymbolReturnCodeValue = -1;
    }

    public AbstractOperationException(String string)
    {
        super(string);
        m_SymbolOperation = UNDEFINED_SYMBOL_OPERATION;
        m_FirmwareVersion = "";
        m_ManagementClass = "";
        m_StorageArrayName = "";
        m_ControllerSlotString = "";
        m_SymbolReturnCodeValue = -1;
    }

    /**
     * Copies firmware version, management class and array label from the array data; a null
     * argument returns at once and leaves all three fields holding their previous values.
     */
    public void populateSAFields(SAData sad)
    {
        if(sad == null)
        {
            return;
        }
        m_FirmwareVersion = toVersionString(sad.getFwVersion());
        m_ManagementClass = sad.getManagementClassName();
        // The label's raw value goes through UnicodeTranslator to become the displayed array name.
        m_StorageArrayName = UnicodeTranslator.getString(sad.getStorageArrayLabel().getValue());
    }

    public abstract String getErrorString();

    public String getControllerSlot()
    {
        return m_ControllerSlotString;
    }

    public void setControllerSlot(ControllerRef cRef)
    {
        // cRef must be non-null with a non-empty token, because the slot is read from the token's
        // last byte.
        m_ControllerSlotString = createControllerSlotString(cRef);
    }

    public InetAddress getDestinationAddress()
    {
        if(m_InetAddress == null)
        {
            try{
                byte[] addr = {0x00,0x00,0x00,0x00};
                // Built once and cached, so later calls return the same four-zero-byte address;
                // any failure here is swallowed and null is returned instead.
                m_InetAddress = InetAddress.getByAddress(addr);
            }catch(Exception localException) {}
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

    public void setStorageArrayName(String storageArrayName)
    {
        m_StorageArrayName = storageArrayName;
    }

    public String getStorageArrayName()
    {
        return m_StorageArrayName;
    }

    public int getSYMbolOperation()
    {
        return m_SymbolOperation;
    }

    public void setSYMbolOperation(int symbolOperation)
    {
        m_SymbolOperation = symbolOperation;
    }

    public void setSymbolReturnCodeValue(int value)
    {
        m_SymbolReturnCodeValue = value;
    }

    public int getSymbolReturnCodeValue()
    {
        return m_SymbolReturnCodeValue;
    }


    /**
     * If the current controller is in controller slot one then that slot's name is returned,
     * else it returns the name of slot two or "UNKNOWN".
     *
     * @param cRef
     * @return the string representation of the controller slot for cRef.
     */
    protected String createControllerSlotString(ControllerRef cRef)
    {
        String cSlot;
        byte[] refTokens = cRef.getRefToken();
        // Only the last byte of the reference token decides the slot: a token ending in 1 maps to
        // slot one's name, one ending in 2 to slot two's, and any other value to the UNKNOWN
        // resource string.
        if(refTokens[refTokens.length - 1] == 1)
        {
            cSlot = ControllerInfo.getControllerSlotName(1);
        }
        else if(refTokens[refTokens.length - 1] == 2)
        {
            cSlot = ControllerInfo.getControllerSlotName(2);
        }
        else
        {
            cSlot = SharedResource.getString("UNKNOWN");
        }
        return cSlot;
    }

    private String toVersionString(byte[] vBytes)
    {
        long temp;
        StringBuffer versionString = new StringBuffer();
        // Joins the bytes with dots, padding each value below 10 with a leading zero, so bytes {8,
        // 20, 1} become 08.20.01.
        for(int i = 0; i < vBytes.length; i++)
        {
            temp = vBytes[i];
            if(temp < 10)
            {
                versionString.append("0");
            }
            versionString.append(temp);
            if(i < (vBytes.length - 1))
            {
                versionString.append(".");
            }
        }
        return versionString.toString();
    }
}
