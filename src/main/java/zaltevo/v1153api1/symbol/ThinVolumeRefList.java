/*
 * Wraps an array of thin volume references. The array is written as a length-framed body holding a
 * count followed by each reference. Decoding builds a new array from that count.
 */
package zaltevo.v1153api1.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeRefList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	  /**
	   * Constructor
	   */
	  public ThinVolumeRefList()
	  {
	  }
	  
	  /**
	   * @param original - the instance to clone
	   */
	  public ThinVolumeRefList(ThinVolumeRefList original)
	  {
	    // The copy shares the same array, so changing an element through either instance affects
	    // both.
	    thinRef = original.thinRef;
	  }
	


  private ThinVolumeRef thinRef[];
  public ThinVolumeRef[] getThinRef()
  {
    return thinRef;
  }
  public ThinVolumeRefList setThinRef(ThinVolumeRef[] _x)
  {
    thinRef = _x;
    return this;
  }
  @Override
public void xdrEncode(XDROutputStream xdrs)
     throws RPCError
  {
    int _base = xdrs.prepareLength();
      
        // A null array is sent as count 0 and comes back from decode as an empty array, not null.
        int _cnt = thinRef == null ? 0 : thinRef.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            thinRef[_i].xdrEncode(xdrs);
        }
    xdrs.setLength(_base);
  }
  @Override
public void xdrDecode(XDRInputStream xdrs)
     throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
      // If the body is empty, thinRef keeps its previous value instead of being replaced.
      if (xdrs.getPosition() < _last) {
        
          // A count of zero or less yields an empty array because the loop body never runs.
          int _cnt = xdrs.getInt();
          List<ThinVolumeRef> _list = new ArrayList<ThinVolumeRef>();
          for (int _i = 0; _i < _cnt; _i++) {
              ThinVolumeRef _item = new ThinVolumeRef();
              _item.xdrDecode(xdrs);
              _list.add(_item);
          }
          thinRef = _list.toArray(new ThinVolumeRef[_list.size()]);
      }
    // Skips bytes left in the body after the listed references.
    xdrs.skip(_last - xdrs.getPosition());
  }
  
}
