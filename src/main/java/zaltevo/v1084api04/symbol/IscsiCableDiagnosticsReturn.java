/*
 * Pairs a ReturnCode with cable diagnostic results and encodes them as a length-prefixed union on
 * the code, where the results follow only when the code's value is 1. Decoding reads the code
 * first and applies the same test, so both sides agree on whether results are present.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IscsiCableDiagnosticsReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
    
    
        public IscsiCableDiagnosticsReturn() {}
        
        /** copy constructor */
        public IscsiCableDiagnosticsReturn(IscsiCableDiagnosticsReturn other)
        {
            returnCode = other.returnCode;
            iscsiCableDiagResults = other.iscsiCableDiagResults;
        }
    

	private ReturnCode returnCode = new ReturnCode();

    
        public ReturnCode getReturnCode()
        {
                return returnCode;
        }

	public void  setReturnCode(ReturnCode returnCode) {
		this.returnCode = returnCode;
	}

        
	private IscsiCableDiagResults iscsiCableDiagResults = new IscsiCableDiagResults();

    

        public IscsiCableDiagResults getIscsiCableDiagResults() {
		return iscsiCableDiagResults;
	}

	public void  setIscsiCableDiagResults(IscsiCableDiagResults iscsiCableDiagResults) {
		this.iscsiCableDiagResults = iscsiCableDiagResults;
	}

        
    

	
	public void xdrEncode(XDROutputStream out) throws RPCError {
		int startPos = out.prepareLength();
		
			 	returnCode.xdrEncode(out);
		// For any code other than 1 no results are written, and on the decoding side
		// iscsiCableDiagResults then keeps its prior contents.
		switch (returnCode.getValue()) {
                        case 0x01:                          
				iscsiCableDiagResults.xdrEncode(out);
				break;
			default :
				break;
		}
	
		out.setLength(startPos);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		int length = in.getInt();
		int startPos = in.getPosition();
		int endPos = startPos + length;

			 	returnCode.xdrDecode(in);
		switch (returnCode.getValue()) {
                        case 0x01:                          
				iscsiCableDiagResults.xdrDecode(in);
				break;
			default :
				break;
		}
	
		// Lands on the body's end even when the sender's branch carried bytes that this code did
		// not read.
		in.skip(endPos - in.getPosition());
	}

}
