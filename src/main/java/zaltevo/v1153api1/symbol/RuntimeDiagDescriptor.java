/*
 * Describes a runtime diagnostic request: a controller, a test choice, a channel, a flag and a
 * 64-byte data pattern. xdrEncode writes the fields in declaration order between prepareLength and
 * setLength, and xdrDecode reads them back in that same order, so the two lists must stay in step.
 * The decoder stops reading once the declared length is used up, which leaves later fields at
 * their current values. It then skips any trailing bytes it does not read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Definition for RuntimeDiagDescriptor
 */

public class RuntimeDiagDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RuntimeDiagDescriptor() {
	}
	
	/**
	 * The copy is shallow: controllerRef, runtimeDiagTestID and the pattern array are shared with
	 * the source, so changing one changes the other.
	 */
	public RuntimeDiagDescriptor(RuntimeDiagDescriptor that) {
		this.controllerRef = that.controllerRef;
		this.runtimeDiagTestID = that.runtimeDiagTestID;
		this.channel = that.channel;
		this.usePattern = that.usePattern;
		this.pattern = that.pattern;
	}
	
 	private ControllerRef controllerRef = new ControllerRef(); 
 	public ControllerRef getControllerRef() {
 		return controllerRef;
 	}
 	
 	public RuntimeDiagDescriptor setControllerRef(ControllerRef _x) {
 		controllerRef = _x;
 		return this;
 	}
 	
 	private RuntimeDiagTestID runtimeDiagTestID = new RuntimeDiagTestID(); 
 	public RuntimeDiagTestID getRuntimeDiagTestID() {
 		return runtimeDiagTestID;
 	}
 	
 	public RuntimeDiagDescriptor setRuntimeDiagTestID(RuntimeDiagTestID _x) {
 		runtimeDiagTestID = _x;
 		return this;
 	}
 	
 	private int channel; 
 	public int getChannel() {
 		return channel;
 	}
 	
 	public RuntimeDiagDescriptor setChannel(int _x) {
 		channel = _x;
 		return this;
 	}
 	
 	private boolean usePattern; 
 	public boolean getUsePattern() {
 		return usePattern;
 	}
 	
 	public RuntimeDiagDescriptor setUsePattern(boolean _x) {
 		usePattern = _x;
 		return this;
 	}
 	
 	private byte[] pattern; 
 	public byte[] getPattern() {
 		return pattern;
 	}
 	
 	public RuntimeDiagDescriptor setPattern(byte[] _x) {
 		pattern = _x;
 		return this;
 	}
 	
 	// Serialization
	public void xdrEncode (XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
 		controllerRef.xdrEncode(xdrs);
 		runtimeDiagTestID.xdrEncode(xdrs);
		xdrs.putInt((Integer) channel);
		xdrs.putBoolean((Boolean) usePattern);
		// The pattern goes out as fixed 64-byte opaque data with no count, and decode reads
		// exactly 64 bytes back.
		xdrs.putFixedOpaque(pattern, 64);
		
 		xdrs.setLength(_base);
	}

 	// Deserialization
	public void xdrDecode (XDRInputStream xdrs) throws RPCError {
		// _last is the end offset of this record, and the length word counts only the bytes after
		// itself. For example, a word at position 100 holding 80 leaves the position at 104, so
		// _last is 184.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
 		controllerRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
 		runtimeDiagTestID.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
		channel =  xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
		usePattern =  xdrs.getBoolean();
		}
		if (xdrs.getPosition() < _last) {
		pattern =  xdrs.getFixedOpaque(64);
		}
		 
		// Moves past whatever remains up to _last, such as fields a peer added, so the stream ends
		// at the next record.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
