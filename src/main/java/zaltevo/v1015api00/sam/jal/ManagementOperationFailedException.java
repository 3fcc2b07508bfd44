package zaltevo.v1015api00.sam.jal;

import zaltevo.v1015api00.shared.AbstractOperationException;
import zaltevo.v1015api00.symbol.ControllerRef;
import zaltevo.v1015api00.symbol.SAData;

import java.net.InetAddress;

/**
 * Exception thrown when a JAL management operation fails.
 */

public class ManagementOperationFailedException extends AbstractOperationException {

    /**
     * The JAL return code corresponding to this exception.
     */
    private JALReturnCode m_JalReturnCode;

    /**
     * The string representation of the jal return code.
     */
    private String m_JalReturnCodeString = "";

    public ManagementOperationFailedException(JALReturnCode rc) {
        this(rc, "");
    }

    public ManagementOperationFailedException(JALReturnCode rc, String message) {
        super(message);
        m_JalReturnCodeString = JALUtil.getErrorString(rc);
        m_JalReturnCode = rc;
        setSymbolReturnCodeValue(rc.getValue());
    }

    /**
     * This constructor should only get used when we are getting sense data back from a SYMbol error.
     */
    public ManagementOperationFailedException(JALReturnCode jalReturnCode, SAData saData) {
        this(jalReturnCode);
        populateSAFields(saData);
    }

    /**
     * This constructor should only get used when we are getting sense data back from a SYMbol error.
     */
    public ManagementOperationFailedException(JALReturnCode jalReturnCode, SAData saData, String message) {
        this(jalReturnCode, message);
        populateSAFields(saData);
    }

    public ManagementOperationFailedException(JALReturnCode jalReturnCode, int operationType, InetAddress destAddress,
            ControllerRef controllerRef) {
        this(jalReturnCode);
        setSYMbolOperation(operationType);
        setDestinationAddress(destAddress);
        setControllerSlot(controllerRef);
    }

    /**
     * The string representation of this exception is the return code string.
     */
    public String getErrorString() {
        return m_JalReturnCodeString;
    }

    /**
     * Returns the JAL Return Code for this exception.
     */
    public JALReturnCode getJALReturnCode() {
        return m_JalReturnCode;
    }
}
