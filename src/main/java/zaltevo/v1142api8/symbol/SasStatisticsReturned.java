package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  

  public SasStatisticsReturned(){
    super();
  }
  
  /**
  * Copy constructor; the fields are copied by reference.
  */
  public SasStatisticsReturned(SasStatisticsReturned copyThis){
    this.returnCode = copyThis.returnCode;
    this.sasStatistics = copyThis.sasStatistics;
  }  

  private ReturnCode returnCode = new ReturnCode();
  
  /**
   * @return the value of returnCode
   */
  public ReturnCode getReturnCode() {
    return returnCode;
  }

  /**
   * @param returnCode the returnCode to set
   */
  public void setReturnCode(ReturnCode returnCode) {
    this.returnCode = returnCode;
  }



  private SasStatistics sasStatistics = new SasStatistics();
  
  /**
   * @return the value of sasStatistics
   */
  public SasStatistics getSasStatistics() {
    return sasStatistics;
  }

  /**
   * @param sasStatistics the sasStatistics to set
   */
  public void setSasStatistics(SasStatistics sasStatistics) {
    this.sasStatistics = sasStatistics;
  }




  public void xdrEncode(XDROutputStream out) throws RPCError {
    int origPos = out.prepareLength();
    this.returnCode.xdrEncode(out);
    switch (this.returnCode.getValue()) {
    	// statistics follow only for a successful return code
    	case 1:
    		this.sasStatistics.xdrEncode(out);
    	break;
    }
    out.setLength(origPos);
  }
  
  public void xdrDecode(XDRInputStream in) throws RPCError {
    int origPos = in.getInt();
    origPos += in.getPosition();
    this.returnCode.xdrDecode(in);
    switch (this.returnCode.getValue()) {
    	case 1:
    		this.sasStatistics.xdrDecode(in);
    	break;
    }
    in.skip(origPos - in.getPosition());
  }
  
}
