/*
 * Describes one interconnect replaceable unit: its reference, status, location, manufacture date,
 * four vendor strings, a ready-to-remove flag, removal attributes and a repair policy. xdrEncode
 * writes these eleven fields in declaration order inside a length frame. xdrDecode reads them back
 * in the same order, stops early once the frame end is reached, and skips any bytes left over. The
 * encode and decode orders must match field for field. Because decode can only drop fields from
 * the tail of a frame, a new field belongs at the end of both methods.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// struct InterconnectCRU
//  {
//  ComponentRef               interconnectCRURef;
//  InterconnectCRUStatus      status;
//  Location                   physicalLocation;
//  unsigned hyper             manufacturerDate;
//  string                     vendorName;
//  string                     vendorPN;
//  string                     vendorSN;
//  string                     fruType;
//  boolean                    readyToRemove;
//  RTRAttributes              rtrAttributes;
//  RepairPolicy               repairPolicy;
//  };
public class InterconnectCRU implements XDRType, SYMbolAPIConstants
{

   private static final long serialVersionUID = 1L;
   
   public InterconnectCRU()
   {
   }

   /**
    * A shallow copy: the object fields are shared with orig, while the long, boolean and String
    * fields are copied by value (Strings are immutable).
    */
   public InterconnectCRU(InterconnectCRU orig) {
         interconnectCRURef = orig.interconnectCRURef;
         status = orig.status;
         physicalLocation = orig.physicalLocation;
         manufacturerDate = orig.manufacturerDate;
         vendorName = orig.vendorName;
         vendorPN = orig.vendorPN;
         vendorSN = orig.vendorSN;
         fruType = orig.fruType;
         readyToRemove = orig.readyToRemove;
         rtrAttributes = orig.rtrAttributes;
         repairPolicy = orig.repairPolicy;
   }

   private ComponentRef interconnectCRURef = new ComponentRef();

   public ComponentRef getInterconnectCRURef() {
      return interconnectCRURef;
   }

   public void setInterconnectCRURef(ComponentRef interconnectCRURef) {
      this.interconnectCRURef = interconnectCRURef;
   }
   
   private InterconnectCRUStatus status = new InterconnectCRUStatus();

   public InterconnectCRUStatus getStatus() {
      return status;
   }

   public void setStatus(InterconnectCRUStatus status) {
      this.status = status;
   }
   
   private Location physicalLocation = new Location();

   /**
    * Declared unsigned hyper on the wire but held in a signed long, so a date at or above 2^63
    * reads back here as a negative number.
    */
   private long manufacturerDate;

   /**
    * The four strings start as null on a new instance and stay null after decoding if the frame
    * ends before them.
    */
   private String vendorName;

   private String vendorPN;

   private String vendorSN;

   private String fruType;

   private boolean readyToRemove;

   public Location getPhysicalLocation() {
      return physicalLocation;
   }

   public void setPhysicalLocation(Location physicalLocation) {
      this.physicalLocation = physicalLocation;
   }

   public long getManufacturerDate() {
      return manufacturerDate;
   }

   public void setManufacturerDate(long manufacturerDate) {
      this.manufacturerDate = manufacturerDate;
   }

   public String getVendorName() {
      return vendorName;
   }

   public void setVendorName(String vendorName) {
      this.vendorName = vendorName;
   }

   public String getVendorPN() {
      return vendorPN;
   }

   public void setVendorPN(String vendorPN) {
      this.vendorPN = vendorPN;
   }

   public String getVendorSN() {
      return vendorSN;
   }

   public void setVendorSN(String vendorSN) {
      this.vendorSN = vendorSN;
   }

   public String getFruType() {
      return fruType;
   }

   public void setFruType(String fruType) {
      this.fruType = fruType;
   }

   public boolean getReadyToRemove() {
      return readyToRemove;
   }

   public void setReadyToRemove(boolean readyToRemove) {
      this.readyToRemove = readyToRemove;
   }
   
   private RTRAttributes rtrAttributes = new RTRAttributes();

   public RTRAttributes getRtrAttributes() {
      return rtrAttributes;
   }

   public void setRtrAttributes(RTRAttributes rtrAttributes) {
      this.rtrAttributes = rtrAttributes;
   }
   
   private RepairPolicy repairPolicy = new RepairPolicy();

   public RepairPolicy getRepairPolicy() {
      return repairPolicy;
   }

   public void setRepairPolicy(RepairPolicy repairPolicy) {
      this.repairPolicy = repairPolicy;
   }
   
   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _frameMark = xdrs.prepareLength();
      
      interconnectCRURef.xdrEncode(xdrs);
      status.xdrEncode(xdrs);
      physicalLocation.xdrEncode(xdrs);
      // Primitive and string fields are written directly to the stream, while the nested types
      // write themselves, each in the order xdrDecode expects.
      xdrs.putLong(manufacturerDate);
      xdrs.putString(vendorName);
      xdrs.putString(vendorPN);
      xdrs.putString(vendorSN);
      xdrs.putString(fruType);
      xdrs.putBoolean(readyToRemove);
      rtrAttributes.xdrEncode(xdrs);
      repairPolicy.xdrEncode(xdrs);
      
      xdrs.setLength(_frameMark);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // The end offset is the length word plus the position just after it; for example, a length
      // of 200 read at position 16 ends at 220.
      int _frameMark = xdrs.getInt() + xdrs.getPosition();
      
      if (xdrs.getPosition() < _frameMark) interconnectCRURef.xdrDecode(xdrs);
      if (xdrs.getPosition() < _frameMark) status.xdrDecode(xdrs);
      if (xdrs.getPosition() < _frameMark) physicalLocation.xdrDecode(xdrs);
      // Each guard compares against the end before a field starts, so a field that starts inside
      // the frame is read in full.
      if (xdrs.getPosition() < _frameMark) manufacturerDate = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) vendorName = xdrs.getString();
      if (xdrs.getPosition() < _frameMark) vendorPN = xdrs.getString();
      if (xdrs.getPosition() < _frameMark) vendorSN = xdrs.getString();
      if (xdrs.getPosition() < _frameMark) fruType = xdrs.getString();
      // If the frame ends here, rtrAttributes and repairPolicy keep their existing objects
      // unchanged.
      if (xdrs.getPosition() < _frameMark) readyToRemove = xdrs.getBoolean();
      if (xdrs.getPosition() < _frameMark) rtrAttributes.xdrDecode(xdrs);
      if (xdrs.getPosition() < _frameMark) repairPolicy.xdrDecode(xdrs);
      
      // Skips unread trailing bytes, such as fields appended by a newer encoder; when decoding
      // ended exactly at the frame end, the skip is zero.
      xdrs.skip(_frameMark - xdrs.getPosition());
   }
}

// End of InterconnectCRU.java
