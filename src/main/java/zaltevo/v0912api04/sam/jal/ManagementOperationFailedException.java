package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.ControllerRef;

import java.net.InetAddress;

/***********************************************************************
 * The Exception thrown by the JAL system to indicate that a failure
 * occurred for whatever reason.  The failure is indicated by
 * the returnCode.getReturnCodeEnumeration() return value.  This is
 * taken from the ReturnCode classes contained in SYMbol package.
 */
public class ManagementOperationFailedException extends Exception
{
//---------------------------------------------------------------------------
//                             Constants
//---------------------------------------------------------------------------
    /**
     * Constant indicating that the operation that was performed when the
     * exception was thrown is not supported by JAL or is undefined.
     */
    public static final int UNDEFINED_OPERATION = -1;

//---------------------------------------------------------------------------
//                             Private instance variables
//---------------------------------------------------------------------------
    /**
     * The object that contains the error information sent by the controller(s).
     */
    private JALReturnCode m_JalReturnCode;

    /**
     * The operation being performed when the management operation failed.
     * @see #UNDEFINED_OPERATION
     */
    private int m_Operation = UNDEFINED_OPERATION;

    /**
     * The specific controller that the failure occurred on.
     */
    private ControllerRef m_ControllerRef;

    /**
     * An optional param that may help in logging the failure of operation.
     */
    private InetAddress m_InetAddress;

//---------------------------------------------------------------------------
//                             Constructor
//---------------------------------------------------------------------------
    /**
     * This constructor is provided so that the "message" property of an
     * java.lang.Exception can be defined.
     */
    public ManagementOperationFailedException(JALReturnCode jalReturnCode)
    {
        super ("ManagementOperationFailedException");
        m_JalReturnCode = jalReturnCode;
    } //end ManagementOperationFailedException

    /**
     * This constructor is provided so that the "message" property of an
     * java.lang.Exception can be defined.
     */
    public ManagementOperationFailedException(JALReturnCode jalReturnCode, String message)
    {
        super (message);
        m_JalReturnCode = jalReturnCode;
    } //end ManagementOperationFailedException

    /**
     * This constructor is provided so that the operation, inetAddress and controllerRef
     * (parameters of the operation that failed) can be passed along to possibly
     * be logged.
     */
    public ManagementOperationFailedException(JALReturnCode jalReturnCode,
                                              int operation,
                                              InetAddress inetAddress,
                                              ControllerRef controllerRef)
    {
        m_JalReturnCode = jalReturnCode;
        m_Operation = operation;
        m_InetAddress = inetAddress;
        m_ControllerRef = controllerRef;
    } //end ManagementOperationFailedException

//---------------------------------------------------------------------------
//                             Public Methods
//---------------------------------------------------------------------------
    /**
     * Get the ReturnCodeStatus from the object that was passed in on the
     * constructor.
     * <br>
     * @return  The JALReturnCode object.
     */
    public JALReturnCode getJALReturnCode()
    {
        return m_JalReturnCode;
    } //end getJALReturnCode

    //-----------------------------------------------------------------------------------------
    /**
     * Get the ControllerRef object passed into the constructor which is (optionally) used to
     * identify which controller the failure occurred on.
     * <br>
     * @return  The ControllerRef object.
     */
    public ControllerRef getControllerRef()
    {
        return m_ControllerRef;
    } //end getControllerRef

	/**
	 * Get the InetAddress of the controller that the failure occured
	 * on that was passed into this object.
	 * @return The InetAddress object.
	 */
	public InetAddress getInetAddress()
	{
		return m_InetAddress;
	}//end getInetAddress

    //-----------------------------------------------------------------------------------------
    /**
     * Get the operation that failed; this parameter is optionally passed to the
     * constructor of this class.
     * <br>
     * @return  An int representing the operation that failed.
     */
    public int getOperation()
    {
        return m_Operation;
    } //end getOperation
    
}//end class ManagementOperationFailedException
