package zaltevo.v1080api06.shared;

import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.symbol.ControllerRef;
import zaltevo.v1080api06.symbol.SAData;
import zaltevo.v1080api06.symbol.UnicodeTranslator;

import java.net.InetAddress;

/**
 * The top level SYMbol error class. All operation exceptions derive from this class.
 * Generally speaking the derived classes are specific to the operation they are thrown from.
 *
 */
public abstract class AbstractOperationException extends Exception {
    
    //-- constants
    
    // undefined operation value
    public static final int UNDEFINED_OPERATION = -1;
    
    public static final int UNDEFINED_SYMBOL_OPERATION = -1;
    
    //-- instance variables

    // SYMbol opcode
    private int m_SymbolOperation = UNDEFINED_SYMBOL_OPERATION;
    
    // destination of the request
    private InetAddress m_InetAddress;
    
    // the upgradeable firmware present when this error occurred
    private String m_FirmwareVersion = "";
    
    // the management class name as a String
    private String m_ManagementClass = "";
    
    // the storage array name
    private String m_StorageArrayName = "";
    
    // this will contain controller slot information when necessary
    private String m_ControllerSlotString = "";

    // return code value set by derived classes; -1 if not set
    private int m_SymbolReturnCodeValue = -1;
    
    /** Default constructor. */
    public AbstractOperationException(){}
    
    public AbstractOperationException(String message){
        super(message);
    }
    
    // The following information from SAData
    // this will need to be called once the data is set from symbol.
    public void populateSAFields(SAData theSAData) {
        if (theSAData == null) {
            return;
        }
        
        // get the firmware version
        m_FirmwareVersion = toVersionString(theSAData.getFwVersion());
        
        // get the management class name
        m_ManagementClass = theSAData.getManagementClassName();
        
        // get the storage array name
        m_StorageArrayName = UnicodeTranslator.getString(theSAData.getStorageArrayLabel().getValue());
    }
    
    /**
     * @return a String containing user friendly information about the exception.
     */
    abstract public String getErrorString();
    
    /**
     * Return the controller slot that the failed command was issued to.
     * @return controller slot.
     */
    public String getControllerSlot() {
        return m_ControllerSlotString;
    }
    
    public void setControllerSlot(ControllerRef theControllerRef) {
        m_ControllerSlotString = createControllerSlotString(theControllerRef);
    }
    
    public InetAddress getDestinationAddress() {
        if (m_InetAddress == null) {
            try {
                m_InetAddress = InetAddress.getByAddress(new byte[] {0,0,0,0});
            } catch (Exception e){
                // ignore
            }
        }
        return m_InetAddress;
    }
    
    public void setDestinationAddress(InetAddress theInetAddress) {
        m_InetAddress = theInetAddress;
    }
    
    public void setFirmwareVersion(String firmwareVersion) {
        m_FirmwareVersion = firmwareVersion;
    }
    
    public String getFirmwareVersion() {
        return m_FirmwareVersion;
    }
    
    public void setManagementClass(String managementClass) {
        m_ManagementClass = managementClass;
    }
    
    public String getManagementClass() {
        return m_ManagementClass;
    }
    
    public void setStorageArrayName(String storageArrayName) {
        m_StorageArrayName = storageArrayName;
    }
    
    public String getStorageArrayName() {
        return m_StorageArrayName;
    }
    
    public int getSYMbolOperation() {
        return m_SymbolOperation;
    }
    
    public void setSYMbolOperation(int symbolOperation) {
        m_SymbolOperation = symbolOperation;
    }
    
    public void setSymbolReturnCodeValue(int rtncdVal) {
        m_SymbolReturnCodeValue = rtncdVal;
    }
    
    public int getSymbolReturnCodeValue() {
        return m_SymbolReturnCodeValue;
    }
    
    /**
     * Helper method to create a controller slot string.
     * @param theControllerRef a symbol controller referece object.
     * @return controller slot string.
     */
    protected String createControllerSlotString(ControllerRef theControllerRef) {
        byte[] ctrlRef = theControllerRef.getRefToken();
        if (ctrlRef[ctrlRef.length - 1] == 1) {
            return ControllerInfo.getControllerSlotName(1);
        } else if (ctrlRef[ctrlRef.length - 1] == 2) {
            return ControllerInfo.getControllerSlotName(2);
        } else {
            return SharedResource.getString("UNKNOWN");
        }
    }
    
    /*
     * Formats each byte as a number padded to two digits, separated by dots.
     */
    private String toVersionString(byte[] firmwareVersion) {
        StringBuffer szX = new StringBuffer();
        for (int i = 0; i < firmwareVersion.length; ++i) {
            long ul = firmwareVersion[i];
            if (ul < 10)
                // do a pad zero
                szX.append("0");
            szX.append(ul);
            if (i < (firmwareVersion.length - 1)) // separate with a .
                szX.append(".");
        }
        return szX.toString();  
    }
 }
