package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CacheBackupDeviceType implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;

    /** Value indicating an unknown device type */
    public static final int CACHE_BACKUP_DEV_TYPE_UNKNOWN =  0;
    /** Value indicating a USB flash device */
    public static final int CACHE_BACKUP_DEV_TYPE_USB_FLASH	=  1;
    /** Value indicating an SD flash device */
    public static final int CACHE_BACKUP_DEV_TYPE_SD_FLASH	=  2;
    /** Value indicating a SATA flash device */
    public static final int CACHE_BACKUP_DEV_TYPE_SATA_FLASH =  3;
    
    private int value;

    // Empty public constructor.
    public CacheBackupDeviceType() {
    }

    // Public copy constructor.
    public CacheBackupDeviceType(CacheBackupDeviceType original) {
        this.value = original.value;
    }

    /**
     * Public constructor for CacheBackupDeviceType.
     * @param initialValue The value to set in this instance.
     */
    public CacheBackupDeviceType(int initialValue) {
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
