/*
 * Holds the identifying strings and the WWN bytes of one interposer and serializes them as a
 * length-prefixed XDR record. Encode writes the seven fields in a fixed order, and decode reads
 * them back in the same order, stopping once the record's declared length is used up, so the field
 * order in both methods must stay matched.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class InterposerData implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public InterposerData()
   {
   }

   /**
    * The copy shares the same deviceWWN array with the source, so changing its bytes through
    * either object shows in both.
    */
   public InterposerData(InterposerData o)
   {
      vendorID = o.vendorID;
      productID = o.productID;
      revision = o.revision;
      deviceWWN = o.deviceWWN;
      serialNumber = o.serialNumber;
      partNumber = o.partNumber;
      driveFwVersion = o.driveFwVersion;
   }

private String vendorID;
   public String getVendorID()
   {
      return vendorID;
   }

   public void setVendorID(String vendorID)
   {
      this.vendorID = vendorID;
   }

private String productID;
   public String getProductID()
   {
      return productID;
   }

   public void setProductID(String productID)
   {
      this.productID = productID;
   }

private String revision;
   public String getRevision()
   {
      return revision;
   }

   public void setRevision(String revision)
   {
      this.revision = revision;
   }

private byte[] deviceWWN;
   public byte[] getDeviceWWN()
   {
      return deviceWWN;
   }

   public void setDeviceWWN(byte[] deviceWWN)
   {
      this.deviceWWN = deviceWWN;
   }

private String serialNumber;
   public String getSerialNumber()
   {
      return serialNumber;
   }

   public void setSerialNumber(String serialNumber)
   {
      this.serialNumber = serialNumber;
   }

private String partNumber;
   public String getPartNumber()
   {
      return partNumber;
   }

   public void setPartNumber(String partNumber)
   {
      this.partNumber = partNumber;
   }

private String driveFwVersion;
   public String getDriveFwVersion()
   {
      return driveFwVersion;
   }

   public void setDriveFwVersion(String driveFwVersion)
   {
      this.driveFwVersion = driveFwVersion;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      int endIndex = xdrs.prepareLength();
      xdrs.putString(vendorID);
      xdrs.putString(productID);
      xdrs.putString(revision);
      // The WWN is the only field written as variable-length opaque bytes rather than as a string.
      xdrs.putVariableOpaque(deviceWWN);
      xdrs.putString(serialNumber);
      xdrs.putString(partNumber);
      xdrs.putString(driveFwVersion);
      xdrs.setLength(endIndex);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      // Example: a length of 40 read with the stream at 200 after the prefix gives endIndex 240;
      // if the record ends after serialNumber, then partNumber and driveFwVersion keep their prior
      // values and the final skip moves zero bytes.
      int endIndex = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < endIndex)
         vendorID = xdrs.getString();
      if(xdrs.getPosition() < endIndex)
         productID = xdrs.getString();
      if(xdrs.getPosition() < endIndex)
         revision = xdrs.getString();
      if(xdrs.getPosition() < endIndex)
         deviceWWN = xdrs.getVariableOpaque();
      if(xdrs.getPosition() < endIndex)
         serialNumber = xdrs.getString();
      if(xdrs.getPosition() < endIndex)
         partNumber = xdrs.getString();
      if(xdrs.getPosition() < endIndex)
         driveFwVersion = xdrs.getString();
      // Moves past any trailing bytes after the last field read, so the stream ends up at the
      // record's end.
      xdrs.skip(endIndex - xdrs.getPosition());
   }
}

// End of InterposerData.java
