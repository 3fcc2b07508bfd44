/*
 * Carries a node reference and a set of changeable target properties as one length-framed XDR
 * record. xdrEncode writes remoteRef then remoteTargetSettings between a prepareLength and
 * setLength pair. xdrDecode reads the leading length word and decodes the same two fields in the
 * same order, so the two methods must change together.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

//   struct InitiatorTargetPropertiesUpdateDescriptor
//   {
//       ScsiNodeRef                         remoteRef;
//       InitiatorTargetChangeableProperties remoteTargetSettings;
//   };
public class InitiatorTargetPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{

   private static final long serialVersionUID = 1L;
   
   public InitiatorTargetPropertiesUpdateDescriptor()
   {
   }

   /**
    * The copy shares both field objects with orig, so changing a field object through one instance
    * is visible through the other.
    */
   public InitiatorTargetPropertiesUpdateDescriptor(InitiatorTargetPropertiesUpdateDescriptor orig) {
         remoteRef = orig.remoteRef;
         remoteTargetSettings = orig.remoteTargetSettings;
   }

   private ScsiNodeRef remoteRef = new ScsiNodeRef();

   public ScsiNodeRef getRemoteRef() {
      return remoteRef;
   }

   public void setRemoteRef(ScsiNodeRef remoteRef) {
      this.remoteRef = remoteRef;
   }
   
   private InitiatorTargetChangeableProperties remoteTargetSettings = new InitiatorTargetChangeableProperties();

   public InitiatorTargetChangeableProperties getRemoteTargetSettings() {
      return remoteTargetSettings;
   }

   public void setRemoteTargetSettings(InitiatorTargetChangeableProperties remoteTargetSettings) {
      this.remoteTargetSettings = remoteTargetSettings;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _frameMark = xdrs.prepareLength();
      
      remoteRef.xdrEncode(xdrs);
      remoteTargetSettings.xdrEncode(xdrs);
      
      xdrs.setLength(_frameMark);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // Java evaluates getInt first, so the end offset counts from just after the length word: a
      // length of 40 read at position 100 gives 104 + 40 = 144.
      int _frameMark = xdrs.getInt() + xdrs.getPosition();

      if (xdrs.getPosition() < _frameMark) remoteRef.xdrDecode(xdrs);
      if (xdrs.getPosition() < _frameMark) remoteTargetSettings.xdrDecode(xdrs);
      
      xdrs.skip(_frameMark - xdrs.getPosition());
   }
}

// End of InitiatorTargetPropertiesUpdateDescriptor.java
