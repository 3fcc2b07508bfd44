/*
 * Pairs a thin volume reference with a new reporting policy and serializes them as a
 * length-prefixed XDR record, volume reference first and policy second. Decoding reads fields only
 * while the position is inside the declared length and then skips any extra bytes, so a shorter or
 * longer record from the other side still leaves the stream aligned.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeReportingPolicyUpdateDescriptor implements XDRType,
                SYMbolAPIConstants
{
     private static final long serialVersionUID = 1L;

     public ThinVolumeReportingPolicyUpdateDescriptor()
     {
     }

     /**
      * Shallow copy; the reference and policy objects are shared with the original.
      */
     public ThinVolumeReportingPolicyUpdateDescriptor(ThinVolumeReportingPolicyUpdateDescriptor original)
     {
          volumeRef = original.volumeRef;
          policy = original.policy;
     }

     private ThinVolumeRef volumeRef = new ThinVolumeRef();
     public ThinVolumeRef getVolumeRef() { return volumeRef; }
     public ThinVolumeReportingPolicyUpdateDescriptor setVolumeRef(ThinVolumeRef _x) {  volumeRef = _x; return this; }

     private ThinVolumeReportingPolicy policy = new ThinVolumeReportingPolicy();
     public ThinVolumeReportingPolicy getPolicy() { return policy; }
     public ThinVolumeReportingPolicyUpdateDescriptor setPolicy(ThinVolumeReportingPolicy _x) {  policy = _x; return this; }

     @Override
     public void xdrEncode(XDROutputStream xdrs) throws RPCError
     {
          int _base = xdrs.prepareLength();
          volumeRef.xdrEncode(xdrs);
          policy.xdrEncode(xdrs);
          xdrs.setLength(_base);
     }

     @Override
     public void xdrDecode(XDRInputStream xdrs) throws RPCError
     {
          int _last = xdrs.getInt() + xdrs.getPosition();
          // Each field is read only if bytes remain; a field missing from a short record keeps its
          // current value, which on a fresh instance is the default-constructed object.
          if(xdrs.getPosition() < _last) volumeRef.xdrDecode(xdrs);
          if(xdrs.getPosition() < _last) policy.xdrDecode(xdrs);
          // Consumes trailing bytes of fields this class does not read; the skip is zero when the
          // record ends exactly after the policy.
          xdrs.skip(_last - xdrs.getPosition());
     }

}

// end of class ThinVolumeReportingPolicyUpdateDescriptor
