/*
 * Holds an action's progress as two ints, written as a length-prefixed XDR record. xdrEncode
 * reserves a length slot, writes percentComplete then timeToCompletion, and back-fills the size.
 * xdrDecode reads each field only while the record's bytes last and skips any extra bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeActionProgress implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	  //
	  // default constructor
	  //

	  public VolumeActionProgress(){}

	  //
	  // copy constructor
	  //

	  public VolumeActionProgress(VolumeActionProgress $_obj){
	   this.percentComplete = $_obj.percentComplete;
	   this.timeToCompletion = $_obj.timeToCompletion;
	  }

	  private int percentComplete;

	  private int timeToCompletion;

	  public int getPercentComplete(){
	      return this.percentComplete;
	  }
	  public void setPercentComplete(int _x){
	      this.percentComplete = _x;
	  }
	  public int getTimeToCompletion(){
	      return this.timeToCompletion;
	  }
	  public void setTimeToCompletion(int _x){
	      this.timeToCompletion = _x;
	  }

	  //
	  // XDR encoding and decoding methods
	  //
	  public void xdrEncode(XDROutputStream $xdrs) throws RPCError{
	    int $_base = $xdrs.prepareLength();
	    $xdrs.putInt(this.percentComplete);
	    $xdrs.putInt(this.timeToCompletion);
	  $xdrs.setLength($_base);
	  }

	  public void xdrDecode(XDRInputStream $xdrs) throws RPCError{
	    // With a count of 8, both ints are read and the skip is 0. A count of 4 reads only
	    // percentComplete, and a count of 12 skips 4 trailing bytes.
	    int $_len = $xdrs.getInt() + $xdrs.getPosition();
	if($xdrs.getPosition() < $_len)
	 this.percentComplete = $xdrs.getInt();
	if($xdrs.getPosition() < $_len)
	 this.timeToCompletion = $xdrs.getInt();
	$xdrs.skip($_len - $xdrs.getPosition());
	  }

}
// End of VolumeActionProgress.java
