/*
 * Carries four strings describing a part's vendor, part number, revision and serial number,
 * exchanged as a length-prefixed XDR record. xdrEncode writes the four strings in field order
 * inside a reserved length slot that it back-fills. xdrDecode reads them in the same order while
 * the record's end has not been reached, then skips any leftover bytes. A short record leaves the
 * later strings unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VendorPartData implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	  /**
	   * All four strings start null and stay null until they are set or decoded.
	   */
	  private java.lang.String vendorName;

	  private java.lang.String partNumber;

	  private java.lang.String revisionNumber;

	  private java.lang.String serialNumber;

	  //
	  // default constructor
	  //

	  public VendorPartData(){}

	  //
	  // copy constructor
	  //

	  public VendorPartData(VendorPartData $_obj){
	   // String references are shared, which is harmless because Java strings are immutable.
	   this.vendorName = $_obj.vendorName;
	   this.partNumber = $_obj.partNumber;
	   this.revisionNumber = $_obj.revisionNumber;
	   this.serialNumber = $_obj.serialNumber;
	  }

	  public java.lang.String getVendorName(){
	      return this.vendorName;
	  }
	  public void setVendorName(java.lang.String _x){
	      this.vendorName = _x;
	  }
	  public java.lang.String getPartNumber(){
	      return this.partNumber;
	  }
	  public void setPartNumber(java.lang.String _x){
	      this.partNumber = _x;
	  }
	  public java.lang.String getRevisionNumber(){
	      return this.revisionNumber;
	  }
	  public void setRevisionNumber(java.lang.String _x){
	      this.revisionNumber = _x;
	  }
	  public java.lang.String getSerialNumber(){
	      return this.serialNumber;
	  }
	  public void setSerialNumber(java.lang.String _x){
	      this.serialNumber = _x;
	  }

	  //
	  // XDR encoding and decoding methods
	  //
	  public void xdrEncode(XDROutputStream $xdrs) throws RPCError{
	    int $_base = $xdrs.prepareLength();
	    $xdrs.putString(this.vendorName);
	    $xdrs.putString(this.partNumber);
	    $xdrs.putString(this.revisionNumber);
	    $xdrs.putString(this.serialNumber);
	  $xdrs.setLength($_base);
	  }

	  public void xdrDecode(XDRInputStream $xdrs) throws RPCError{
	    int $_len = $xdrs.getInt() + $xdrs.getPosition();
	// The end position is checked before each string, so a record holding only two strings sets
	// vendorName and partNumber and keeps the other two.
	if($xdrs.getPosition() < $_len)
	 this.vendorName = $xdrs.getString();
	if($xdrs.getPosition() < $_len)
	 this.partNumber = $xdrs.getString();
	if($xdrs.getPosition() < $_len)
	 this.revisionNumber = $xdrs.getString();
	if($xdrs.getPosition() < $_len)
	 this.serialNumber = $xdrs.getString();
	// Skips trailing bytes the four reads did not consume, leaving the stream at the record's end.
	$xdrs.skip($_len - $xdrs.getPosition());
	  }

}
// End of VendorPartData.java
