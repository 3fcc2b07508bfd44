/*
 * Pairs a CodeModule with a version string in a length-prefixed XDR record. The module is encoded
 * first through its own xdrEncode, then the string, and decoding follows the same order. It stops
 * at the record's end and skips any remaining bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VersionDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	  //
	  // default constructor
	  //

	  public VersionDescriptor(){}

	  //
	  // copy constructor
	  //

	  public VersionDescriptor(VersionDescriptor $_obj){
	   // This is a shallow copy, so the CodeModule object is shared with the source.
	   this.codeModule = $_obj.codeModule;
	   this.versionString = $_obj.versionString;
	  }

	  /**
	   * Initialized so that xdrDecode can decode into it in place; a null here makes encoding or
	   * decoding throw NullPointerException.
	   */
	  private CodeModule codeModule = new CodeModule();

	  private java.lang.String versionString;

	  public CodeModule getCodeModule(){
	      return this.codeModule;
	  }
	  public void setCodeModule(CodeModule _x){
	      this.codeModule = _x;
	  }
	  public java.lang.String getVersionString(){
	      return this.versionString;
	  }
	  public void setVersionString(java.lang.String _x){
	      this.versionString = _x;
	  }

	  //
	  // XDR encoding and decoding methods
	  //
	  public void xdrEncode(XDROutputStream $xdrs) throws RPCError{
	    int $_base = $xdrs.prepareLength();
	    this.codeModule.xdrEncode($xdrs);
	    $xdrs.putString(this.versionString);
	  $xdrs.setLength($_base);
	  }

	  public void xdrDecode(XDRInputStream $xdrs) throws RPCError{
	    int $_len = $xdrs.getInt() + $xdrs.getPosition();
	if($xdrs.getPosition() < $_len)
	 this.codeModule.xdrDecode($xdrs);
	if($xdrs.getPosition() < $_len)
	 this.versionString = $xdrs.getString();
	$xdrs.skip($_len - $xdrs.getPosition());
	  }

}
// End of VersionDescriptor.java
