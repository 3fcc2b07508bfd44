/*
 * Carries the arguments for reinitializing a thin volume and serializes them as a length-prefixed
 * XDR union whose arm is chosen by the action value. The encoder writes the action first, then
 * only the field that matches it: the provisioned capacity for action 2, the repository candidate
 * descriptor for action 3, and nothing for any other action. The decoder reads the same layout
 * back and then skips any bytes left inside the declared length.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeReinitializeParams implements XDRType,
                SYMbolAPIConstants
{
     private static final long serialVersionUID = 1L;

     public ThinVolumeReinitializeParams()
     {
     }

     /**
      * Shallow copy: the action and descriptor objects are shared with the original, so changing
      * them through a getter affects both.
      */
     public ThinVolumeReinitializeParams(ThinVolumeReinitializeParams original)
     {
          initAction = original.initAction;
          newProvisionedCapacity = original.newProvisionedCapacity;
          newRepositoryCandidate = original.newRepositoryCandidate;
     }

     private ThinVolumeReinitializeAction initAction = new ThinVolumeReinitializeAction();
     public ThinVolumeReinitializeAction getInitAction() { return initAction; }
     public ThinVolumeReinitializeParams setInitAction(ThinVolumeReinitializeAction _x) {  initAction = _x; return this; }

     /**
      * Sent on the wire only when the action value is 2; for other actions it stays in memory but
      * xdrEncode ignores it.
      */
     private long newProvisionedCapacity;
     public long getNewProvisionedCapacity() { return newProvisionedCapacity; }
     public ThinVolumeReinitializeParams setNewProvisionedCapacity(long _x) {  newProvisionedCapacity = _x; return this; }

     private ConcatVolumeCreationDescriptor newRepositoryCandidate = new ConcatVolumeCreationDescriptor();
     public ConcatVolumeCreationDescriptor getNewRepositoryCandidate() { return newRepositoryCandidate; }
     public ThinVolumeReinitializeParams setNewRepositoryCandidate(ConcatVolumeCreationDescriptor _x) {  newRepositoryCandidate = _x; return this; }

     @Override
     public void xdrEncode(XDROutputStream xdrs) throws RPCError
     {
          // Reserves the length prefix that setLength fills in once the body is written, which is
          // what lets the decoder skip unread bytes.
          int _base = xdrs.prepareLength();
          initAction.xdrEncode(xdrs);
          // the payload that follows depends on the reinitialize action
          switch(initAction.getValue())
          {
          case 2:
               xdrs.putLong(newProvisionedCapacity);
               break;
          case 3:
               newRepositoryCandidate.xdrEncode(xdrs);
               break;
          default:
               break;
          }
          xdrs.setLength(_base);
     }

     @Override
     public void xdrDecode(XDRInputStream xdrs) throws RPCError
     {
          // End offset of this record: the leading int is the body length, added to the position
          // just after it.
          int _last = xdrs.getInt() + xdrs.getPosition();
          // Fields here are read without position checks, so the action and its matching arm must
          // be present in the record.
          initAction.xdrDecode(xdrs);
          switch(initAction.getValue())
          {
          case 2:
               newProvisionedCapacity = xdrs.getLong();
               break;
          case 3:
               newRepositoryCandidate.xdrDecode(xdrs);
               break;
          default:
               break;
          }
          // If the declared length reaches past the fields read for the chosen arm, the remainder
          // is skipped so the stream lands on the next record.
          xdrs.skip(_last - xdrs.getPosition());
     }

}

// end of class ThinVolumeReinitializeParams
