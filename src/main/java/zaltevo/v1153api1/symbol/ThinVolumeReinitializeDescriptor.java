/*
 * Combines a thin volume reference with reinitialization parameters and converts them to and from
 * a length-framed XDR body, reference first and parameters second.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeReinitializeDescriptor implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	  /**
	   * Constructor
	   */
	  public ThinVolumeReinitializeDescriptor()
	  {
	  }
	  
	  /**
	   * @param original - the instance to clone
	   */
	  public ThinVolumeReinitializeDescriptor(ThinVolumeReinitializeDescriptor original)
	  {
	    // Shallow copy: thinVol and initParams are the same objects as in the original.
	    thinVol = original.thinVol;
	    initParams = original.initParams;
	  }
	


  private ThinVolumeRef thinVol = new ThinVolumeRef();
  public ThinVolumeRef getThinVol()
  {
    return thinVol;
  }
  public ThinVolumeReinitializeDescriptor setThinVol(ThinVolumeRef _x)
  {
    thinVol = _x;
    return this;
  }
  private ThinVolumeReinitializeParams initParams = new ThinVolumeReinitializeParams();
  public ThinVolumeReinitializeParams getInitParams()
  {
    return initParams;
  }
  public ThinVolumeReinitializeDescriptor setInitParams(ThinVolumeReinitializeParams _x)
  {
    initParams = _x;
    return this;
  }
  @Override
public void xdrEncode(XDROutputStream xdrs)
     throws RPCError
  {
    // The reference must be written before the parameters because xdrDecode reads them in that
    // order.
    int _base = xdrs.prepareLength();
      thinVol.xdrEncode(xdrs);
      initParams.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  @Override
public void xdrDecode(XDRInputStream xdrs)
     throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
      // A body that ends after the reference leaves initParams as it was, and the final skip
      // discards any bytes beyond the two fields.
      if (xdrs.getPosition() < _last)
        thinVol.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last)
        initParams.xdrDecode(xdrs);
    xdrs.skip(_last - xdrs.getPosition());
  }
  
}
