/*
 * Holds one drive's translator data and two text fields, and moves them to and from an XDR stream
 * as one length-prefixed record. xdrEncode writes the nested translator record, then the model
 * number string, then the firmware revision string. xdrDecode reads them back in that same order,
 * so the two methods must change together.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SataDriveAttributes implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   public SataDriveAttributes() {}

   /**
    * Copies references only, so the new object and the original share one translator data
    * instance.
    */
   public SataDriveAttributes(SataDriveAttributes original) {
      this.translatorData = original.translatorData;
      this.ataDiskModelNumber = original.ataDiskModelNumber;
      this.ataDiskFwRevision = original.ataDiskFwRevision;
   }

   private ScsiToAtaTranslatorData translatorData = new ScsiToAtaTranslatorData();

   public ScsiToAtaTranslatorData getTranslatorData() {
      return this.translatorData;
   }

   public void setTranslatorData(ScsiToAtaTranslatorData _x) {
      this.translatorData = _x;
   }

   private String ataDiskModelNumber;

   public String getAtaDiskModelNumber() {
      return this.ataDiskModelNumber;
   }

   public void setAtaDiskModelNumber(String _x) {
      this.ataDiskModelNumber = _x;
   }

   private String ataDiskFwRevision;

   public String getAtaDiskFwRevision() {
      return this.ataDiskFwRevision;
   }

   public void setAtaDiskFwRevision(String _x) {
      this.ataDiskFwRevision = _x;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      this.translatorData.xdrEncode(xdrs);
      xdrs.putString(this.ataDiskModelNumber);
      xdrs.putString(this.ataDiskFwRevision);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // The length prefix becomes an end offset, and each field is read only while the position is
      // before it. A record of length 0 reads nothing and leaves every field unchanged, and the
      // final skip passes over any bytes after the last known field.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         this.translatorData.xdrDecode(xdrs);
      }

      if (xdrs.getPosition() < _last) {
         this.ataDiskModelNumber = xdrs.getString();
      }

      if (xdrs.getPosition() < _last) {
         this.ataDiskFwRevision = xdrs.getString();
      }

      xdrs.skip(_last - xdrs.getPosition());
   }
}
