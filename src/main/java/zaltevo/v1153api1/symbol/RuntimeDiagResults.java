/*
 * Carries the results of a runtime diagnostic run: a return code, a status code, a fixed block of
 * 18 per-test results and a variable-length list of extended results. The two arrays use different
 * layouts on the wire. The 18 testResults go out with no count, and the extended list goes out
 * with a leading count. Each RuntimeDiagTestResults element carries its own length prefix and
 * decodes field by field.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Definition for RuntimeDiagResults
 */

public class RuntimeDiagResults implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RuntimeDiagResults() {
	}
	
	public RuntimeDiagResults(RuntimeDiagResults that) {
		this.returnCode = that.returnCode;
		this.statusCode = that.statusCode;
		this.testResults = that.testResults;
		this.extendedTestResults = that.extendedTestResults;
	}
	
 	private ReturnCode returnCode = new ReturnCode(); 
 	public ReturnCode getReturnCode() {
 		return returnCode;
 	}
 	
 	public RuntimeDiagResults setReturnCode(ReturnCode _x) {
 		returnCode = _x;
 		return this;
 	}
 	
 	private ReturnCode statusCode = new ReturnCode(); 
 	private RuntimeDiagTestResults[] testResults; 
 	private RuntimeDiagTestResults[] extendedTestResults; 
 	public ReturnCode getStatusCode() {
 		return statusCode;
 	}
 	
 	public RuntimeDiagResults setStatusCode(ReturnCode _x) {
 		statusCode = _x;
 		return this;
 	}
 	
 	public RuntimeDiagTestResults[] getTestResults() {
 		return testResults;
 	}
 	
 	public RuntimeDiagResults setTestResults(RuntimeDiagTestResults[] _x) {
 		testResults = _x;
 		return this;
 	}
 	
 	public RuntimeDiagTestResults[] getExtendedTestResults() {
 		return extendedTestResults;
 	}
 	
 	public RuntimeDiagResults setExtendedTestResults(RuntimeDiagTestResults[] _x) {
 		extendedTestResults = _x;
 		return this;
 	}
 	
 	// Serialization
	public void xdrEncode (XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
 		returnCode.xdrEncode(xdrs);
 		statusCode.xdrEncode(xdrs);
		//SequenceType	
		for(int _i = 0; _i < 18; _i++) {
 		testResults[_i].xdrEncode(xdrs);
		}
		//SequenceType	
		int _cnt = extendedTestResults == null ? 0 : extendedTestResults.length;
		xdrs.putInt(_cnt);
		for(int _i = 0; _i < _cnt; _i++) {
 		extendedTestResults[_i].xdrEncode(xdrs);
		}
		
 		xdrs.setLength(_base);
	}

 	// Deserialization
	public void xdrDecode (XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
 		returnCode.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
 		statusCode.xdrDecode(xdrs);
		}
		// The 18-entry block is read only if bytes remain. Once started, it is decoded whole, with
		// no position check between elements.
		if (xdrs.getPosition() < _last) {
		//SequenceType	
		testResults = new RuntimeDiagTestResults[18];	
		for(int _i = 0; _i < 18; _i++) {
 		testResults[_i] = new RuntimeDiagTestResults();
		
 		testResults[_i].xdrDecode(xdrs);
		}
		}
		if (xdrs.getPosition() < _last) {
		//SequenceType	
		int _cnt = xdrs.getInt();
		extendedTestResults = new RuntimeDiagTestResults[_cnt];		
		for(int _i = 0; _i < _cnt; _i++) {
 		extendedTestResults[_i] = new RuntimeDiagTestResults();
		
 		extendedTestResults[_i].xdrDecode(xdrs);
		}
		}
		 
		xdrs.skip(_last - xdrs.getPosition());
	}
}
