package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class EsmInterfaceAttributes implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Empty Constructor
	 */
	public EsmInterfaceAttributes () {}
	
	/**
     * Copy Constructor.
     * @param other the original object.
     */
	public EsmInterfaceAttributes (EsmInterfaceAttributes other) {
       this.ioInterfaceType = other.ioInterfaceType;
       this.fibreEsmAttributes = other.fibreEsmAttributes;
       this.sasEsmAttributes = other.sasEsmAttributes;
	}
	
	private IOInterfaceType ioInterfaceType = new IOInterfaceType();
	/**
     * Returns the I/O interface type.
     * @return an IOInterfaceType object.
     */
	public IOInterfaceType getIoInterfaceType() {
		return this.ioInterfaceType;
	}
	
	/**
     * Sets the I/O interface type.
     * @param ioInterfaceType the I/O interface type.
     */
	public void setIoInterfaceType(IOInterfaceType ioInterfaceType) {
		this.ioInterfaceType = ioInterfaceType;
	}
	private FibreEsmAttributes fibreEsmAttributes = new FibreEsmAttributes();
	/**
     * Returns the Fibre-Channel-specific ESM attributes.
     * @return a <code>FibreEsmAttributes</code> object.
     */
	public FibreEsmAttributes getFibreEsmAttributes() {
		return this.fibreEsmAttributes;
	}
	
	/**
     * Sets the Fibre-Channel-specific ESM attributes.
     * @param fibreEsmAttributes a <code>FibreEsmAttributes</code> object.
     */
	public void setFibreEsmAttributes(FibreEsmAttributes fibreEsmAttributes) {
		this.fibreEsmAttributes = fibreEsmAttributes;
	}
	private SasEsmAttributes sasEsmAttributes = new SasEsmAttributes();
	/**
     * Returns the SAS-specific ESM attributes.
     * @return a <code>SasEsmAttributes</code> object.
     */
	public SasEsmAttributes getSasEsmAttributes() {
		return this.sasEsmAttributes;
	}
	
	/**
     * Sets the SAS-specific ESM attributes.
     * @param sasEsmAttributes a <code>SasEsmAttributes</code> object.
     */
	public void setSasEsmAttributes(SasEsmAttributes sasEsmAttributes) {
		this.sasEsmAttributes = sasEsmAttributes;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError {
		int length$ = out.prepareLength();
		this.ioInterfaceType.xdrEncode(out);
		switch (this.ioInterfaceType.getValue()) {
			case 2:
				this.fibreEsmAttributes.xdrEncode(out);
				break;
			case 4:
				this.sasEsmAttributes.xdrEncode(out);
				break;
		}
		out.setLength(length$);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		int length$ = in.getInt() + in.getPosition();
		this.ioInterfaceType.xdrDecode(in);
		switch (this.ioInterfaceType.getValue()) {
			case 2:
				this.fibreEsmAttributes.xdrDecode(in);
				break;
			case 4:
				this.sasEsmAttributes.xdrDecode(in);
				break;
		}
		in.skip(length$ - in.getPosition());
	}
}
