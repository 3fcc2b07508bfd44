package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CacheBackupDeviceLocation implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;
    
    /* The hierarchical position of the Controller */
    private int controllerTray;
    
    // Empty public constructor.
    public CacheBackupDeviceLocation() {
    }

    // Public copy constructor.
    public CacheBackupDeviceLocation(CacheBackupDeviceLocation original) {
        this.controllerTray = original.controllerTray;
        this.controllerSlot = original.controllerSlot;
        this.cacheBackupDeviceSlot = original.cacheBackupDeviceSlot;
    }

     /**
     * Returns the value of the member {@code controllerTray}.
     * @return Returns the member controllerTray.
     */
    public int getControllerTray() {
        return controllerTray;
    }

    /**
     * Sets the value of the member {@code controllerTray}.
     * @param controllerTray The value of controllerTray to set.
     */
    public void setControllerTray(int controllerTray) {
        this.controllerTray = controllerTray;
    }
    
    /* hierarchical position of the CBD in the Controller */
    private int controllerSlot;

    /**
     * Returns the value of the member {@code controllerSlot}.
     * @return Returns the member controllerSlot.
     */
    public int getControllerSlot() {
        return controllerSlot;
    }

    /**
     * Sets the value of the member {@code controllerSlot}.
     * @param controllerSlot The value of controllerSlot to set.
     */
    public void setControllerSlot(int controllerSlot) {
        this.controllerSlot = controllerSlot;
    }
    
    /* hierarchical position of the Cache backup device */
    private int cacheBackupDeviceSlot;

    /**
     * Returns the value of the member {@code cacheBackupDeviceSlot}.
     * @return Returns the member cacheBackupDeviceSlot.
     */
    public int getCacheBackupDeviceSlot() {
        return cacheBackupDeviceSlot;
    }

    /**
     * Sets the value of the member {@code cacheBackupDeviceSlot}.
     * @param cacheBackupDeviceSlot The value of cacheBackupDeviceSlot to set.
     */
    public void setCacheBackupDeviceSlot(int cacheBackupDeviceSlot) {
        this.cacheBackupDeviceSlot = cacheBackupDeviceSlot;
    }

    /*
     * This method will marshal the contents of this object to
     * the provided XDR output stream.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Start a length-prefixed region
        int originalLength = xdrs.prepareLength();

        // Marshall the fields.
        xdrs.putInt(controllerTray);
        xdrs.putInt(controllerSlot);
        xdrs.putInt(cacheBackupDeviceSlot);

        // Close the length-prefixed region
        xdrs.setLength(originalLength);
    }

    /*
     * This method will unmarshal the contents of this object from
     * the provided XDR input stream.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Read the region length and note where the region ends
        int objLen = xdrs.getInt();
        int startingOffset = xdrs.getPosition();
        int endingOffset = startingOffset + objLen;

        // unmarshall each field as each becomes available
        if (xdrs.getPosition() < endingOffset) {
            controllerTray = xdrs.getInt();
        }

        if (xdrs.getPosition() < endingOffset) {
            controllerSlot = xdrs.getInt();
        }

        if (xdrs.getPosition() < endingOffset) {
            cacheBackupDeviceSlot = xdrs.getInt();
        }

        // Discard any data we do not recognize but
        // will still be at the end of the above.
        xdrs.skip(endingOffset - xdrs.getPosition());
    }
}
