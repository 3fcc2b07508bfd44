/*
 * Pairs an interposer reference with its type-dependent data and carries both through an XDR
 * stream as one length-prefixed record. Encode writes the reference and then the type data, and
 * decode reads them back in that same order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class Interposer implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public Interposer()
   {
   }

   public Interposer(Interposer o)
   {
      interposerRef = o.interposerRef;
      interposerTypeData = o.interposerTypeData;
   }

/**
 * Starts as an empty object so encode and decode can run on a freshly built instance without a
 * null check.
 */
private InterposerRef interposerRef = new InterposerRef();
   public InterposerRef getInterposerRef()
   {
      return interposerRef;
   }

   public void setInterposerRef(InterposerRef interposerRef)
   {
      this.interposerRef = interposerRef;
   }

private InterposerTypeData interposerTypeData = new InterposerTypeData();
   public InterposerTypeData getInterposerTypeData()
   {
      return interposerTypeData;
   }

   public void setInterposerTypeData(InterposerTypeData interposerTypeData)
   {
      this.interposerTypeData = interposerTypeData;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      // The length slot is reserved before the nested records are written and filled in by
      // setLength afterwards, so the prefix covers both of them.
      int endIndex = xdrs.prepareLength();
      interposerRef.xdrEncode(xdrs);
      interposerTypeData.xdrEncode(xdrs);
      xdrs.setLength(endIndex);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      // The end offset lets a shorter record leave later fields untouched, and lets the final skip
      // pass over any bytes this class does not read.
      int endIndex = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < endIndex)
         interposerRef.xdrDecode(xdrs);
      if(xdrs.getPosition() < endIndex)
         interposerTypeData.xdrDecode(xdrs);
      xdrs.skip(endIndex - xdrs.getPosition());
   }
}

// End of Interposer.java
