/*
 * Records the outcome of one runtime diagnostic test: which test, on which channel, its status and
 * its level. Encoding wraps the four fields in a length prefix. Decoding reads them in the same
 * order while bytes remain within that length, then skips the rest. Fields missing from a short
 * record keep their prior values, which for a new instance are test 0, channel 0, status 0
 * (DIAG_SUCCESS) and level 0.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Definition for RuntimeDiagTestResults
 */

public class RuntimeDiagTestResults implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RuntimeDiagTestResults() {
	}
	
	/**
	 * The copy is shallow: the testID, testStatus and testLevel objects are shared, so calling
	 * setValue on one shows in both copies.
	 */
	public RuntimeDiagTestResults(RuntimeDiagTestResults that) {
		this.testID = that.testID;
		this.channel = that.channel;
		this.testStatus = that.testStatus;
		this.testLevel = that.testLevel;
	}
	
 	private RuntimeDiagTestID testID = new RuntimeDiagTestID(); 
 	public RuntimeDiagTestID getTestID() {
 		return testID;
 	}
 	
 	public RuntimeDiagTestResults setTestID(RuntimeDiagTestID _x) {
 		testID = _x;
 		return this;
 	}
 	
 	private int channel; 
 	public int getChannel() {
 		return channel;
 	}
 	
 	public RuntimeDiagTestResults setChannel(int _x) {
 		channel = _x;
 		return this;
 	}
 	
 	private RuntimeDiagTestStatus testStatus = new RuntimeDiagTestStatus(); 
 	public RuntimeDiagTestStatus getTestStatus() {
 		return testStatus;
 	}
 	
 	public RuntimeDiagTestResults setTestStatus(RuntimeDiagTestStatus _x) {
 		testStatus = _x;
 		return this;
 	}
 	
 	private RuntimeDiagTestLevel testLevel = new RuntimeDiagTestLevel(); 
 	public RuntimeDiagTestLevel getTestLevel() {
 		return testLevel;
 	}
 	
 	public RuntimeDiagTestResults setTestLevel(RuntimeDiagTestLevel _x) {
 		testLevel = _x;
 		return this;
 	}
 	
 	// Serialization
	public void xdrEncode (XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
 		testID.xdrEncode(xdrs);
		xdrs.putInt((Integer) channel);
 		testStatus.xdrEncode(xdrs);
 		testLevel.xdrEncode(xdrs);
		
 		xdrs.setLength(_base);
	}

 	// Deserialization
	public void xdrDecode (XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
 		testID.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
		channel =  xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
 		testStatus.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
 		testLevel.xdrDecode(xdrs);
		}
		 
		xdrs.skip(_last - xdrs.getPosition());
	}
}
