package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CacheBackupDeviceVpd implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;
    
    // Empty public constructor.
    public CacheBackupDeviceVpd() {
    }

    // Public copy constructor.
    public CacheBackupDeviceVpd(CacheBackupDeviceVpd original) {
        this.manufacturer = original.manufacturer;
        this.manufactureDate = original.manufactureDate;
        this.productId = original.productId;
        this.productRevLevel = original.productRevLevel;
        this.partNumber = original.partNumber;
        this.serialNumber = original.serialNumber;
    }

    /* Manufacturer */
    private String manufacturer;

    public String getManufacturer() {
        return manufacturer;
    }

   
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
    
    /* Date of manufacture  */
    private long manufactureDate;
    
    public long getManufactureDate() {
        return manufactureDate;
    }

    public void setManufactureDate(long manufactureDate) {
        this.manufactureDate = manufactureDate;
    }
    
    /* Product Id */
    private String productId;
    
    /**
     * Returns the value of the member {@code productId}.
     * @return Returns the member productId.
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Sets the value of the member {@code productId}.
     * @param productId The value of productId to set.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }
    
     /* Product Rev Level */
    private String productRevLevel;

     /**
     * Returns the value of the member {@code productRevLevel}.
     * @return Returns the member productRevLevel.
     */
    public String getProductRevLevel() {
        return productRevLevel;
    }

    /**
     * Sets the value of the member {@code productRevLevel}.
     * @param productRevLevel The value of productRevLevel to set.
     */
    public void setProductRevLevel(String productRevLevel) {
        this.productRevLevel = productRevLevel;
    }
    
    /* Part Number */
    private String partNumber;

    /**
     * Returns the value of the member {@code partNumber}.
     * @return Returns the member partNumber.
     */
    public String getPartNumber() {
        return partNumber;
    }

    /**
     * Sets the value of the member {@code partNumber}.
     * @param partNumber The value of partNumber to set.
     */
    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }
    
    /* Serial Number */
    private String serialNumber;

    /**
     * Returns the value of the member {@code serialNumber}.
     * @return Returns the member serialNumber.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Sets the value of the member {@code serialNumber}.
     * @param serialNumber The value of serialNumber to set.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /*
     * This method will marshal the contents of this object to
     * the provided XDR output stream.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Start a length-prefixed region
        int originalLength = xdrs.prepareLength();

        // Marshall the fields.
        xdrs.putString(manufacturer);
        
        xdrs.putLong(manufactureDate);
        
        xdrs.putString(productId);
        
        xdrs.putString(productRevLevel);
        
        xdrs.putString(partNumber);
        
        xdrs.putString(serialNumber);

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
            manufacturer = xdrs.getString();
        }

        if (xdrs.getPosition() < endingOffset) {
            manufactureDate = xdrs.getLong();
        }

         if (xdrs.getPosition() < endingOffset) {
            productId = xdrs.getString();
        }

        if (xdrs.getPosition() < endingOffset) {
            productRevLevel = xdrs.getString();
        }

        if (xdrs.getPosition() < endingOffset) {
            partNumber = xdrs.getString();
        }

        if (xdrs.getPosition() < endingOffset) {
            serialNumber = xdrs.getString();
        }

        // Discard any data we do not recognize but
        // will still be at the end of the above.
        xdrs.skip(endingOffset - xdrs.getPosition());
    }
}
