/*
 * Describes an initialization on one volume: the volume reference, whether it has yet to start,
 * its percent complete and its estimated time left. Values are set through chained setters and
 * sent as a length-prefixed XDR record whose fields are written and read in the same fixed order.
 * Decoding fills the existing VolumeRef in place and stops reading once the declared length is
 * used up.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Initialization operation descriptor.
 */
public class InitializationOperation implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   private VolumeRef volumeRef;
   /** The initialization operation yet to start. */
   private boolean pending;
   /** Percentage completion for the initialization operation. */
   private int percentComplete;
   /** Estimated time remaining for completion of the initialization operation. */
   private int timeToCompletion;

   public InitializationOperation() {
      // Encode and decode call straight into volumeRef, so it must stay non-null; the default
      // constructor supplies an empty one.
      volumeRef = new VolumeRef();
   }
   public InitializationOperation(InitializationOperation original) {
      // Shares the same VolumeRef instance with original, so decoding into either copy changes the
      // volume reference seen by both.
      this.volumeRef = original.volumeRef;
      this.pending = original.pending;
      this.percentComplete = original.percentComplete;
      this.timeToCompletion = original.timeToCompletion;
   }

   public VolumeRef getVolumeRef() {
      return volumeRef;
   }

   public InitializationOperation setVolumeRef(VolumeRef _x) {
      this.volumeRef = _x;
      return this;
   }

   public boolean getPending() {
      return pending;
   }

   public InitializationOperation setPending(boolean _x) {
      this.pending = _x;
      return this;
   }

   public int getPercentComplete() {
      return percentComplete;
   }

   public InitializationOperation setPercentComplete(int _x) {
      this.percentComplete = _x;
      return this;
   }

   public int getTimeToCompletion() {
      return timeToCompletion;
   }

   public InitializationOperation setTimeToCompletion(int _x) {
      this.timeToCompletion = _x;
      return this;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      volumeRef.xdrEncode(xdrs);
      xdrs.putBoolean(pending);
      xdrs.putInt(percentComplete);
      xdrs.putInt(timeToCompletion);
      xdrs.setLength(_base);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // Each field is checked against _last in turn. A record that ends after pending keeps
      // percentComplete and timeToCompletion at their previous values, and skip drops any trailing
      // bytes a longer record carries.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         volumeRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         pending = xdrs.getBoolean();
      }
      if (xdrs.getPosition() < _last) {
         percentComplete = xdrs.getInt();
      }
      if (xdrs.getPosition() < _last) {
         timeToCompletion = xdrs.getInt();
      }
      xdrs.skip(_last - xdrs.getPosition());
   }

}
