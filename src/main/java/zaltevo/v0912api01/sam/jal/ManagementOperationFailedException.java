package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.ControllerRef;

import java.net.InetAddress;

/**
 * Execption class for management operations.  When thrown, it indicates that the implementation
 * of the JAL could not process the request because of a JAL returnCode
 */
public class ManagementOperationFailedException extends Exception {

    public static final int UNDEFINED_OPERATION = -1;

    public ManagementOperationFailedException( JALReturnCode jalReturnCode) 
    {
	super( "ManagementOperationFailedException");
	m_JalReturnCode = jalReturnCode;
    }

    public ManagementOperationFailedException( JALReturnCode jalReturnCode, String message) 
    {
	super( message);
	m_JalReturnCode = jalReturnCode;
    }

    // fancier version of the exception carrying the operation and controller details
    public ManagementOperationFailedException( JALReturnCode jalReturnCode, int operation, InetAddress controllerInetAddress, ControllerRef controllerRef) 
    {
	super(); 
	m_JalReturnCode = jalReturnCode;
	m_Operation = operation;
	m_InetAddress = controllerInetAddress;
	m_ControllerRef = controllerRef;
    }

    /** 
     * @return JalReturnCode
     */
    public JALReturnCode getJALReturnCode() 
    {
	return m_JalReturnCode;
    }

    /**
     * @return Controller Reference
     */
    public ControllerRef getControllerRef() {
	return m_ControllerRef;
    }

    /**
     * @return InetAddress
     */
    public InetAddress getInetAddress() {
	return m_InetAddress;
    }

    /**
     * @return Operation
     */
    public int getOperation() {
	return m_Operation;
    }

    //
    // PRIVATE MEMBERS
    //
    private JALReturnCode m_JalReturnCode;
    private int m_Operation = UNDEFINED_OPERATION;
    private ControllerRef m_ControllerRef;
    private InetAddress m_InetAddress;
} // ManagementOperationFailedException classref
