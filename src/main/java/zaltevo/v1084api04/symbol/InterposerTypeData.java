/*
 * Encodes a tagged union: the interposer type code comes first and picks what follows it, the
 * FC-to-SAS data record for code 1 and an opaque byte block for every other code. Decode reads the
 * tag and takes the same branch, so both switches must stay in step.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class InterposerTypeData implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public InterposerTypeData()
   {
   }

   /**
    * The nested objects and the reserved array are shared with the source rather than duplicated.
    */
   public InterposerTypeData(InterposerTypeData o)
   {
      interposerType = o.interposerType;
      fcSasInterposer = o.fcSasInterposer;
      reserved = o.reserved;
   }

private InterposerType interposerType = new InterposerType();
   public InterposerType getInterposerType()
   {
      return interposerType;
   }

   public void setInterposerType(InterposerType interposerType)
   {
      this.interposerType = interposerType;
   }

private InterposerData fcSasInterposer = new InterposerData();
private byte[] reserved;
   public InterposerData getFcSasInterposer()
   {
      return fcSasInterposer;
   }

   public void setFcSasInterposer(InterposerData fcSasInterposer)
   {
      this.fcSasInterposer = fcSasInterposer;
   }

   public byte[] getReserved()
   {
      return reserved;
   }

   public void setReserved(byte[] reserved)
   {
      this.reserved = reserved;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      int endIndex = xdrs.prepareLength();
      interposerType.xdrEncode(xdrs);
      switch (interposerType.getValue()) {
      case InterposerType.INTERPOSER_TYPE_FC_TO_SAS:
         fcSasInterposer.xdrEncode(xdrs);
         break;
      default:
         xdrs.putVariableOpaque(reserved);
      }

      xdrs.setLength(endIndex);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      // Unlike Interposer or InventoryItem, the tag and its arm are read here without checking
      // against endIndex; the final skip then passes over any remaining bytes.
      int endIndex = xdrs.getInt() + xdrs.getPosition();
      interposerType.xdrDecode(xdrs);
      switch (interposerType.getValue()) {
      case InterposerType.INTERPOSER_TYPE_FC_TO_SAS:
         fcSasInterposer.xdrDecode(xdrs);
         break;
      default:
         // Any code other than 1, including 0 for unknown, lands here, so fcSasInterposer keeps
         // whatever it held before.
         reserved = xdrs.getVariableOpaque();
      }

      xdrs.skip(endIndex - xdrs.getPosition());
   }
}

// End of InterposerTypeData.java
