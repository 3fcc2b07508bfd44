package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CacheBackupDeviceStatus implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;

    /** Value indicating an unknown status, the element should be ignored */
    public static final int CACHE_BACKUP_DEV_STATUS_UNKNOWN               =       0;
    /** Value indicating the nominal status */
    public static final int CACHE_BACKUP_DEV_STATUS_OPTIMAL               =       1;
    /** Value indicating the failed status */
    public static final int CACHE_BACKUP_DEV_STATUS_FAILED                =       2;
    /** Value indicating the removed status */
    public static final int CACHE_BACKUP_DEV_STATUS_REMOVED               =       3;
    /** Value indicating the write protected status */
    public static final int CACHE_BACKUP_DEV_STATUS_WRITE_PROTECTED       =       4;
    /** Value indicating the incompatible status */
    public static final int CACHE_BACKUP_DEV_STATUS_INCOMPATIBLE          =       5;
    
    private int value;

    // Empty public constructor.
    public CacheBackupDeviceStatus() {
    }

    // Public copy constructor.
    public CacheBackupDeviceStatus(CacheBackupDeviceStatus original) {
        this.value = original.value;
    }

    /**
     * Public constructor for CacheBackupDeviceStatus.
     * @param initialValue The value to set in this instance.
     */
    public CacheBackupDeviceStatus(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Returns integer value of this enum.
     * @return Returns the integer value of this enum.
     */
    public int getValue() {
        return value;
    }

    /**
     * Sets the integer value of this enum.
     * @param value The value of value to set.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /*
     * This method will marshal the contents of this object to
     * the provided XDR output stream.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        // Marshall the fields.
        xdrs.putInt(value);

    }

    /*
     * This method will unmarshal the contents of this object from
     * the provided XDR input stream.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        // unmarshall each field as each becomes available
        value = xdrs.getInt();

    }
}
