/*
 * Holds a reference of one of three kinds, a generic symbol, a controller or a typed symbol,
 * chosen by refType, and reads and writes it as a length-prefixed XDR record. Only the member
 * matching refType's value goes on the wire; the other two are neither written nor read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ObjectReference implements XDRType,
		SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ObjectReference() {
	}



	/**
	 * Copies field references, not the nested objects, so the new instance shares its refType and
	 * all three members with o.
	 */
	public ObjectReference(ObjectReference o) {
		this.refType = o.refType;
		this.controllerRef = o.controllerRef;
		this.symbolRef = o.symbolRef;
		this.typedReference = o.typedReference;
		
	}
	
	private ObjectReferenceType refType = new ObjectReferenceType();
	
	public ObjectReferenceType getRefType() {
		return refType;
	}
	
	public ObjectReference setRefType(ObjectReferenceType refType) {
		this.refType = refType;
		return this;
	}
	
	private ControllerRef controllerRef = new ControllerRef();
	
	public ControllerRef getControllerRef() {
		return controllerRef;
	}
	
	public ObjectReference setControllerRef(ControllerRef controllerRef) {
		this.controllerRef = controllerRef;
		return this;
	}
	
	private SYMbolRef symbolRef = new SYMbolRef();
	
	public SYMbolRef getSymbolRef() {
		return symbolRef;
	}
	
	public ObjectReference setSymbolRef(SYMbolRef symbolRef) {
		this.symbolRef = symbolRef;
		return this;
	}
	
	private TypedSYMbolReference typedReference = new TypedSYMbolReference();
	
	public TypedSYMbolReference getTypedReference() {
		return typedReference;
	}
	
	public ObjectReference setTypedReference(TypedSYMbolReference typedReference) {
		this.typedReference = typedReference;
		return this;
	}
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	    // The slot returned here is passed back to setLength once the body is written, so the
	    // record carries its own byte count.
	    int ptr = xdrs.prepareLength(); 
		refType.xdrEncode(xdrs);
		// A value matching no case writes only the type, with no member after it.
		switch (refType.getValue()) {
		case ObjectReferenceType.OBJ_REF_GENERIC:
		    symbolRef.xdrEncode(xdrs);
			break;
		case ObjectReferenceType.OBJ_REF_CONTROLLER:
		    controllerRef.xdrEncode(xdrs);
			break;
		case ObjectReferenceType.OBJ_REF_GENERIC_TYPED:
		    typedReference.xdrEncode(xdrs);
			break;
		}
		xdrs.setLength(ptr);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// getInt runs before getPosition, so endpos is the position just past the body; e.g. a
		// length of 12 whose read ends at position 40 gives endpos 52.
		int endpos = xdrs.getInt() + xdrs.getPosition();
		refType.xdrDecode(xdrs);
		switch (refType.getValue()) {
		case ObjectReferenceType.OBJ_REF_GENERIC:
		    symbolRef.xdrDecode(xdrs);
			break;
		case ObjectReferenceType.OBJ_REF_CONTROLLER:
		    controllerRef.xdrDecode(xdrs);
			break;
		case ObjectReferenceType.OBJ_REF_GENERIC_TYPED:
		    typedReference.xdrDecode(xdrs);
			break;
		}
		// Skipping what is left keeps the stream on the next record when the sender wrote more
		// than this arm reads, or when refType matched no case.
		xdrs.skip(endpos - xdrs.getPosition());
	}
}
