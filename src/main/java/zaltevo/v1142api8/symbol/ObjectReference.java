/*
 * Holds a tagged reference to an object in one of three forms and reads or writes it as XDR. The
 * tag chooses which one of the three reference fields is written or read; the other two are kept
 * but ignored. Encoding wraps tag and body in a length prefix, and decoding uses that prefix to
 * step past any bytes the chosen branch did not read.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * 	The case-tag union providing an object reference
 */
public class ObjectReference implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /*
     * This default constructor. Note that no parameters
     * can be initialized.
     */
    public ObjectReference() {
    }

    /*
     * Construct a ObjectReference from another ObjectReference.
     */
    public ObjectReference(ObjectReference other) {
        // Fields are assigned by reference, so the copy shares the same component objects with the
        // original, and changing one through a setter-free mutation shows in both.
        this.refType = other.refType;
        this.controllerRef = other.controllerRef;
        this.symbolRef = other.symbolRef;
        this.typedReference = other.typedReference;
    }

    private ObjectReferenceType refType = new ObjectReferenceType();

    /*
     * 	The case tag
     */
    public ObjectReferenceType getRefType() {
        return refType;
    }

    public void setRefType(ObjectReferenceType _refType) {
        refType = _refType;
    }

    private ControllerRef controllerRef = new ControllerRef();

    public ControllerRef getControllerRef() {
        return controllerRef;
    }

    public void setControllerRef(ControllerRef _controllerRef) {
        controllerRef = _controllerRef;
    }

    private SYMbolRef symbolRef = new SYMbolRef();

    public SYMbolRef getSymbolRef() {
        return symbolRef;
    }

    public void setSymbolRef(SYMbolRef _symbolRef) {
        symbolRef = _symbolRef;
    }

    private TypedSYMbolReference typedReference = new TypedSYMbolReference();

    public TypedSYMbolReference getTypedReference() {
        return typedReference;
    }

    public void setTypedReference(TypedSYMbolReference _typedReference) {
        typedReference = _typedReference;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        // The returned position is handed to setLength after the body is written, so the stored
        // length covers the tag and the chosen branch.
        int lengthPosition = xdrs.prepareLength();
        refType.xdrEncode(xdrs);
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
            // An unrecognised tag writes only the tag, giving an empty body.
            default:
                break;
        }
        xdrs.setLength(lengthPosition);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // The limit is where this value ends, for example a prefix of 20 read leaving position 12
        // gives 32.
        int limitPosition = xdrs.getInt() + xdrs.getPosition();
        // Decoding fills the existing component objects in place, so branches not selected keep
        // whatever they held before.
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
            default:
                break;
        }
        // With a limit of 32 and a branch that stopped at 28, four trailing bytes are skipped, so
        // the next value starts where the sender's length said.
        xdrs.skip(limitPosition - xdrs.getPosition());
    }
}
