/*
 * Groups I/O counters for one controller: a controller reference, a base time, a counted list of
 * per-opcode counters, and byte and idle totals, sent as one length-prefixed XDR record. The
 * opcode list is written as a count followed by each element, and decode rebuilds it as a new
 * array of that size before reading the longs that follow. The element count and the field order
 * must therefore match between the two methods.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IoCounterGroup implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public IoCounterGroup()
   {
   }

   /**
    * The copy shares the controller reference and the opcode counter array, so decoding into
    * either object's controllerRef changes the other's too.
    */
   public IoCounterGroup(IoCounterGroup o)
   {
      controllerRef = o.controllerRef;
      baseTime = o.baseTime;
      opcodeCounters = o.opcodeCounters;
      bytesIn = o.bytesIn;
      bytesOut = o.bytesOut;
      idleTime = o.idleTime;
   }

private ControllerRef controllerRef = new ControllerRef();
   public ControllerRef getControllerRef()
   {
      return controllerRef;
   }

   public void setControllerRef(ControllerRef controllerRef)
   {
      this.controllerRef = controllerRef;
   }

private long baseTime;
   public long getBaseTime()
   {
      return baseTime;
   }

   public void setBaseTime(long baseTime)
   {
      this.baseTime = baseTime;
   }

private OpcodeCounter[] opcodeCounters;
   public OpcodeCounter[] getOpcodeCounters()
   {
      return opcodeCounters;
   }

   public void setOpcodeCounters(OpcodeCounter[] opcodeCounters)
   {
      this.opcodeCounters = opcodeCounters;
   }

private long bytesIn;
   public long getBytesIn()
   {
      return bytesIn;
   }

   public void setBytesIn(long bytesIn)
   {
      this.bytesIn = bytesIn;
   }

private long bytesOut;
   public long getBytesOut()
   {
      return bytesOut;
   }

   public void setBytesOut(long bytesOut)
   {
      this.bytesOut = bytesOut;
   }

private long idleTime;
   public long getIdleTime()
   {
      return idleTime;
   }

   public void setIdleTime(long idleTime)
   {
      this.idleTime = idleTime;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      int endIndex = xdrs.prepareLength();
      controllerRef.xdrEncode(xdrs);
      xdrs.putLong(baseTime);
      // A null array is written as a count of 0, so it decodes back as an empty array, not null.
      int opcodeCounters_limit = (opcodeCounters == null) ? 0 : opcodeCounters.length;
      xdrs.putInt(opcodeCounters_limit);
      for (int i0 = 0; i0 < opcodeCounters_limit; i0++)
         opcodeCounters[i0].xdrEncode(xdrs);
      xdrs.putLong(bytesIn);
      xdrs.putLong(bytesOut);
      xdrs.putLong(idleTime);
      xdrs.setLength(endIndex);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      int endIndex = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < endIndex)
         controllerRef.xdrDecode(xdrs);
      if(xdrs.getPosition() < endIndex)
         baseTime = xdrs.getLong();
      // The count, the array and its elements are read as a unit behind one length check; with 3
      // counters, the array gets 3 fresh OpcodeCounter objects, each decoding itself in turn.
      if(xdrs.getPosition() < endIndex)
         {
         int opcodeCounters_limit = xdrs.getInt();
         opcodeCounters = new OpcodeCounter[opcodeCounters_limit];
         for (int i0 = 0; i0 < opcodeCounters_limit; i0++)
            {
            opcodeCounters[i0] = new OpcodeCounter();
            opcodeCounters[i0].xdrDecode(xdrs);
            }
         }
      if(xdrs.getPosition() < endIndex)
         bytesIn = xdrs.getLong();
      if(xdrs.getPosition() < endIndex)
         bytesOut = xdrs.getLong();
      if(xdrs.getPosition() < endIndex)
         idleTime = xdrs.getLong();
      // Skips any trailing bytes beyond idleTime so the next record starts at endIndex.
      xdrs.skip(endIndex - xdrs.getPosition());
   }
}

// End of IoCounterGroup.java
