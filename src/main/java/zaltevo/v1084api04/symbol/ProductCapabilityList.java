/*
 * Holds an array of ProductCapability and moves it over an XDR stream as a framed sequence. The
 * frame is a byte length for the body, then an element count, then each element written by its own
 * xdrEncode. xdrDecode reads that layout back, checks the count against the bytes left and builds
 * a new element for each entry.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * <br><br><b>IDL:</b> <pre>typedef sequence<ProductCapability> ProductCapabilityList;</pre>
 */
public class ProductCapabilityList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/**
	 * A null array is encoded as an empty sequence with a count of 0.
	 */
	private ProductCapability[] productCapabilities;

	public ProductCapabilityList()
	{
		super();
	}
	
	/**
	 * 
	 * @param value value
	 */
	public ProductCapabilityList(ProductCapabilityList value)
	{
		super();
		// Only the reference is copied, so both objects share one array and changes to its
		// elements show in both.
		this.productCapabilities = value.productCapabilities;
	}

	public ProductCapability[] getProductCapabilities()
	{
		return this.productCapabilities;
	}

    public void setProductCapabilities(final ProductCapability[] productCapabilities)
    {
    	this.productCapabilities = productCapabilities;
    }

	/**
	 * {@inheritDoc}
	 */
	public void xdrEncode(final XDROutputStream xdrOut) throws RPCError
	{
		// prepareLength and setLength bracket the body, and xdrDecode expects the body to begin
		// with an int giving its length in bytes.
		int xdrEnd = xdrOut.prepareLength();
		int productCapabilitiesSize = productCapabilities == null ? 0 : productCapabilities.length;
		xdrOut.putInt(productCapabilitiesSize);
		for (int i = 0; i < productCapabilitiesSize; i++)
		{
			productCapabilities[i].xdrEncode(xdrOut);
		}
		xdrOut.setLength(xdrEnd);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void xdrDecode(final XDRInputStream xdrIn) throws RPCError
	{
		// xdrStart is the stream position where this body ends, not where it starts. If the body
		// is empty, the array keeps its previous value.
		int xdrStart = xdrIn.getInt() + xdrIn.getPosition();
		if (xdrIn.getPosition() < xdrStart)
		{
			int productCapabilitiesSize = xdrIn.getInt();
			// Each element is taken to need at least four bytes, so with 20 bytes left any count
			// above 5 is rejected before an array is allocated.
			if (productCapabilitiesSize < 0 || productCapabilitiesSize > (xdrStart - xdrIn.getPosition()) / 4)
			{
				throw new IllegalStateException("Invalid ProductCapabilityList size: " + productCapabilitiesSize);
			}
			productCapabilities = new ProductCapability[productCapabilitiesSize];
			for (int i = 0; i < productCapabilitiesSize; i++)
			{
				productCapabilities[i] = new ProductCapability();
				productCapabilities[i].xdrDecode(xdrIn);
			}
		}
		// Skips any bytes in the body that were not read, so the stream ends just past this
		// sequence.
		xdrIn.skip(xdrStart - xdrIn.getPosition());
	}
}
