/*
 * Identifies a SCSI initiator by pairing its node name with the type of its host interface. The
 * pair is serialized as one length-prefixed XDR record, with the node name first.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The descriptor identifying a SCSI initiator (eg. host computer.) Applies to transports (interfaces) that are based on SCSI protocol.
 */
public class InitiatorNodeName implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   /** SCSI node name. */
   private ScsiNodeName nodeName;
   /** specifies the type of the HIC (Host IO Card). */
   private IOInterfaceType interfaceType;

   public InitiatorNodeName() {
      // Both nested objects are created here because encode and decode call them directly and
      // decoding fills them in place.
      nodeName = new ScsiNodeName();
      interfaceType = new IOInterfaceType();
   }
   public InitiatorNodeName(InitiatorNodeName original) {
      // Shares both nested objects with original, so decoding into this copy also changes
      // original.
      this.nodeName = original.nodeName;
      this.interfaceType = original.interfaceType;
   }

   public ScsiNodeName getNodeName() {
      return nodeName;
   }

   public InitiatorNodeName setNodeName(ScsiNodeName _x) {
      this.nodeName = _x;
      return this;
   }

   public IOInterfaceType getInterfaceType() {
      return interfaceType;
   }

   public InitiatorNodeName setInterfaceType(IOInterfaceType _x) {
      this.interfaceType = _x;
      return this;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      nodeName.xdrEncode(xdrs);
      interfaceType.xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // If the record holds only the node name, interfaceType is not read and keeps its current
      // value. Any bytes past the two fields are skipped.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         nodeName.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         interfaceType.xdrDecode(xdrs);
      }
      xdrs.skip(_last - xdrs.getPosition());
   }

}
