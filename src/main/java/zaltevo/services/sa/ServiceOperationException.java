/*
 * Carries the details of a failed storage array operation beside the usual exception message and
 * cause. The constructors set only the message and cause, so whoever throws it fills in the return
 * codes, SYMbol operation, destination address, firmware, management class, array name and
 * controller slot through the setters afterwards, in any order. Each getter returns whatever was
 * last set, and the object holds no other state.
 */
package zaltevo.services.sa;

import java.net.InetAddress;

/**
 * The base of the exceptions a storage array service throws when an
 * operation on the array fails: it carries the details of the failed
 * management operation (return codes, SYMbol operation, controller, array).
 */
public abstract class ServiceOperationException extends Exception
{
    /**
     * Left unset, the three int fields read 0 and the object fields read null, so a catcher cannot
     * tell a code of 0 from one never recorded.
     */
    private int m_JALReturnCode;
    private String m_JALReturnCodeDescription;
    private int m_SymbolOperation;
    private int m_SymbolReturnCode;
    private InetAddress m_DestinationAddress;
    private String m_FirmwareVersion;
    private String m_ManagementClass;
    private String m_StorageArrayName;
    private String m_ControllerSlot;

    /**
     * Leaves both message and cause null; RemoteTargetServiceException is built through this
     * constructor.
     */
    protected ServiceOperationException()
    {
        super();
    }

    /**
     * Only the message and cause are fixed here; the detail fields still start at 0 or null.
     */
    protected ServiceOperationException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public int getJALReturnCode()
    {
        return m_JALReturnCode;
    }

    public void setJALReturnCode(int jalReturnCode)
    {
        m_JALReturnCode = jalReturnCode;
    }

    public String getJALReturnCodeDescription()
    {
        return m_JALReturnCodeDescription;
    }

    public void setJALReturnCodeDescription(String description)
    {
        m_JALReturnCodeDescription = description;
    }

    public int getSymbolOperation()
    {
        return m_SymbolOperation;
    }

    public void setSymbolOperation(int symbolOperation)
    {
        m_SymbolOperation = symbolOperation;
    }

    public int getSymbolReturnCode()
    {
        return m_SymbolReturnCode;
    }

    public void setSymbolReturnCode(int symbolReturnCode)
    {
        m_SymbolReturnCode = symbolReturnCode;
    }

    /**
     * Null unless the thrower recorded which address the failed call went to.
     */
    public InetAddress getDestinationAddress()
    {
        return m_DestinationAddress;
    }

    public void setDestinationAddress(InetAddress destinationAddress)
    {
        m_DestinationAddress = destinationAddress;
    }

    public String getFirmwareVersion()
    {
        return m_FirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion)
    {
        m_FirmwareVersion = firmwareVersion;
    }

    public String getManagementClass()
    {
        return m_ManagementClass;
    }

    public void setManagementClass(String managementClass)
    {
        m_ManagementClass = managementClass;
    }

    public String getStorageArrayName()
    {
        return m_StorageArrayName;
    }

    public void setStorageArrayName(String storageArrayName)
    {
        m_StorageArrayName = storageArrayName;
    }

    public String getControllerSlot()
    {
        return m_ControllerSlot;
    }

    public void setControllerSlot(String controllerSlot)
    {
        m_ControllerSlot = controllerSlot;
    }
}
