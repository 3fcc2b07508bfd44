/*
 * Pairs a thin volume reference with a repository expansion policy and converts the pair to and
 * from a length-framed XDR body, writing and reading the reference first.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeExpansionPolicyUpdateDescriptor implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;
	  /**
	   * Constructor
	   */
	  public ThinVolumeExpansionPolicyUpdateDescriptor()
	  {
	  }
	  
	  /**
	   * @param original - the instance to clone
	   */
	  public ThinVolumeExpansionPolicyUpdateDescriptor(ThinVolumeExpansionPolicyUpdateDescriptor original)
	  {
	    // Both fields are object references, so the copy and the original share the same
	    // ThinVolumeRef and policy objects.
	    volumeRef = original.volumeRef;
	    policy = original.policy;
	  }
	


  /**
   * Starts as a new instance so xdrEncode can run on a default-built descriptor without meeting a
   * null field.
   */
  private ThinVolumeRef volumeRef = new ThinVolumeRef();
  public ThinVolumeRef getVolumeRef()
  {
    return volumeRef;
  }
  public ThinVolumeExpansionPolicyUpdateDescriptor setVolumeRef(ThinVolumeRef _x)
  {
    volumeRef = _x;
    return this;
  }
  private ThinVolumeRepositoryExpansionPolicy policy = new ThinVolumeRepositoryExpansionPolicy();
  public ThinVolumeRepositoryExpansionPolicy getPolicy()
  {
    return policy;
  }
  public ThinVolumeExpansionPolicyUpdateDescriptor setPolicy(ThinVolumeRepositoryExpansionPolicy _x)
  {
    policy = _x;
    return this;
  }
  @Override
public void xdrEncode(XDROutputStream xdrs)
     throws RPCError
  {
    int _base = xdrs.prepareLength();
      volumeRef.xdrEncode(xdrs);
      policy.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  @Override
public void xdrDecode(XDRInputStream xdrs)
     throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
      // Each nested decode fills the existing object in place rather than creating a new one, so
      // an instance obtained earlier from a getter sees the decoded values.
      if (xdrs.getPosition() < _last)
        volumeRef.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last)
        policy.xdrDecode(xdrs);
    // Skips any unread bytes so the stream position lands exactly at the end of this body.
    xdrs.skip(_last - xdrs.getPosition());
  }
  
}
