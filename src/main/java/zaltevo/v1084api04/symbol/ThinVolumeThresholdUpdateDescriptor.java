package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * ThinVolumeThresholdUpdateDescriptor is an object that instructs the storage array to update
 * the threshold value for the thin volume identified by the specified volumeRef value.
 *
 */
public class ThinVolumeThresholdUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   /** default constructor */
   public ThinVolumeThresholdUpdateDescriptor() {}

   /** copy constructor */
   public ThinVolumeThresholdUpdateDescriptor(ThinVolumeThresholdUpdateDescriptor source)
   {
      this.volumeRef = source.volumeRef;
      this.threshold = source.threshold;
   }

   private ThinVolumeRef volumeRef = new ThinVolumeRef();

   /** Returns the value of the volumeRef data field */
   public ThinVolumeRef getVolumeRef()
   {
      return volumeRef;
   }

   /** Sets the value of the volumeRef data field */
   public void setVolumeRef(ThinVolumeRef volumeRef)
   {
      this.volumeRef = volumeRef;
   }

   private int threshold;

   /** Returns the value of the threshold data field */
   public int getThreshold()
   {
      return threshold;
   }

   /** Sets the value of the threshold data field */
   public void setThreshold(int threshold)
   {
      this.threshold = threshold;
   }

   /** Encodes the object to the stream as XDR. */
   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      int headerOff = xdrs.prepareLength();

      volumeRef.xdrEncode(xdrs);
      xdrs.putInt(threshold);
      xdrs.setLength(headerOff);
   }

   /** Decodes the object from the stream as XDR. */
   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      int stopPos = xdrs.getInt() + xdrs.getPosition();

      if(xdrs.getPosition() < stopPos)
         volumeRef.xdrDecode(xdrs);
      if(xdrs.getPosition() < stopPos)
         threshold = xdrs.getInt();
      xdrs.skip(stopPos - xdrs.getPosition());
   }
}
