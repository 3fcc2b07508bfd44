/*
 * Carries one of three kinds of object reference as a tagged union inside a length-prefixed body.
 * refType picks which of symbolRef, controllerRef or typedReference goes on the wire. Encoding
 * writes the tag and then only the chosen reference. Decoding reads the tag, fills the matching
 * reference in place and skips to the body's end. The two unchosen references are neither written
 * nor changed by decoding.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ObjectReference implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public ObjectReference() {
	
	}

	public ObjectReference(ObjectReference objref) {
		this.refType = objref.refType;
		this.controllerRef = objref.controllerRef;
		this.symbolRef = objref.symbolRef;
		this.typedReference = objref.typedReference;
	}


	private ObjectReferenceType refType = new ObjectReferenceType();
	public ObjectReferenceType getRefType() {
		return refType;
	}
	public void setRefType(ObjectReferenceType refType) {
		this.refType = refType;
	}

	private ControllerRef controllerRef = new ControllerRef();
	public ControllerRef getControllerRef() {
		return controllerRef;
	}
	public void setControllerRef(ControllerRef controllerRef) {
		this.controllerRef = controllerRef;
	}

	private SYMbolRef symbolRef = new SYMbolRef();
	public SYMbolRef getSymbolRef() {
		return symbolRef;
	}
	public void setSymbolRef(SYMbolRef symbolRef) {
		this.symbolRef = symbolRef;
	}

	private TypedSYMbolReference typedReference = new TypedSYMbolReference();
	public TypedSYMbolReference getTypedReference() {
		return typedReference;
	}
	public void setTypedReference(TypedSYMbolReference typedReference) {
		this.typedReference = typedReference;
	}

	public void xdrEncode(XDROutputStream xdrOutputStream)
			throws RPCError {
		int _offset_ = xdrOutputStream.prepareLength();

		{ refType.xdrEncode( xdrOutputStream ); }

		// A tag outside 0 to 2 matches no case, so only the tag is written. The default tag is 0,
		// so a new instance sends symbolRef.
		switch( refType.getValue() ) {
			case ObjectReferenceType.OBJ_REF_GENERIC: 
			{ symbolRef.xdrEncode( xdrOutputStream ); }
			break;

			case ObjectReferenceType.OBJ_REF_CONTROLLER: 
			{ controllerRef.xdrEncode( xdrOutputStream ); }
			break;

			case ObjectReferenceType.OBJ_REF_GENERIC_TYPED: 
			{ typedReference.xdrEncode( xdrOutputStream ); }
			break;

		}

		xdrOutputStream.setLength(_offset_);
	}

	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		int _offset_ = xdrInputStream.getInt() + xdrInputStream.getPosition();

			// The tag is read unconditionally, with no end-of-body check, so every body must
			// contain at least the tag.
			refType.xdrDecode( xdrInputStream );

		switch( refType.getValue() ) {
			case ObjectReferenceType.OBJ_REF_GENERIC: 
			{ symbolRef.xdrDecode( xdrInputStream ); }
			break;

			case ObjectReferenceType.OBJ_REF_CONTROLLER: 
			{ controllerRef.xdrDecode( xdrInputStream ); }
			break;

			case ObjectReferenceType.OBJ_REF_GENERIC_TYPED: 
			{ typedReference.xdrDecode( xdrInputStream ); }
			break;

		}

		// Skips any bytes the chosen reference did not consume, including the whole rest of the
		// body for an unknown tag.
		xdrInputStream.skip(_offset_-xdrInputStream.getPosition());
	}
}
