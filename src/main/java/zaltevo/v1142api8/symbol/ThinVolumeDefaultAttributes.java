/*
 * Carries minimum and maximum provisioned and virtual capacities plus minimum and default alert
 * thresholds as plain numbers with getters and setters. It encodes them to XDR as one
 * length-prefixed block. The six values go out in declaration order, four longs then two ints, and
 * xdrDecode reads them in that same order, taking each only while the block still has bytes. No
 * check relates a minimum to its maximum, and the values are stored exactly as given.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ThinVolumeDefaultAttributes
    implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    private long minProvisionedCapacity;
    private long maxProvisionedCapacity;
    private long minVirtualCapacity;
    private long maxVirtualCapacity;
    private int minAlertThreshold;
    private int defaultAlertThreshold;

    public ThinVolumeDefaultAttributes() {
    }

    /**
     * All fields are primitives, so this copy is fully independent of the original.
     */
    public ThinVolumeDefaultAttributes(ThinVolumeDefaultAttributes original) {
	minProvisionedCapacity = original.minProvisionedCapacity;
	maxProvisionedCapacity = original.maxProvisionedCapacity;
	minVirtualCapacity = original.minVirtualCapacity;
	maxVirtualCapacity = original.maxVirtualCapacity;
	minAlertThreshold = original.minAlertThreshold;
	defaultAlertThreshold = original.defaultAlertThreshold;
    }

    public long getMinProvisionedCapacity() {
	return minProvisionedCapacity;
    }

    public void setMinProvisionedCapacity(long _x) {
	minProvisionedCapacity = _x;
    }

    public long getMaxProvisionedCapacity() {
	return maxProvisionedCapacity;
    }

    public void setMaxProvisionedCapacity(long _x) {
	maxProvisionedCapacity = _x;
    }

    public long getMinVirtualCapacity() {
	return minVirtualCapacity;
    }

    public void setMinVirtualCapacity(long _x) {
	minVirtualCapacity = _x;
    }

    public long getMaxVirtualCapacity() {
	return maxVirtualCapacity;
    }

    public void setMaxVirtualCapacity(long _x) {
	maxVirtualCapacity = _x;
    }

    public int getMinAlertThreshold() {
	return minAlertThreshold;
    }

    public void setMinAlertThreshold(int _x) {
	minAlertThreshold = _x;
    }

    public int getDefaultAlertThreshold() {
	return defaultAlertThreshold;
    }

    public void setDefaultAlertThreshold(int _x) {
	defaultAlertThreshold = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError
    {
	int _base = xdrs.prepareLength();
	xdrs.putLong(minProvisionedCapacity);
	xdrs.putLong(maxProvisionedCapacity);
	xdrs.putLong(minVirtualCapacity);
	xdrs.putLong(maxVirtualCapacity);
	xdrs.putInt(minAlertThreshold);
	xdrs.putInt(defaultAlertThreshold);
	xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
	    throws RPCError
    {
	// The block end is the length word plus the position just after it, and each read below is
	// guarded against that end.
	int _last = xdrs.getInt() + xdrs.getPosition();
	if (xdrs.getPosition() < _last)
	    minProvisionedCapacity = xdrs.getLong();
	if (xdrs.getPosition() < _last)
	    maxProvisionedCapacity = xdrs.getLong();
	if (xdrs.getPosition() < _last)
	    minVirtualCapacity = xdrs.getLong();
	if (xdrs.getPosition() < _last)
	    maxVirtualCapacity = xdrs.getLong();
	if (xdrs.getPosition() < _last)
	    minAlertThreshold = xdrs.getInt();
	if (xdrs.getPosition() < _last)
	    defaultAlertThreshold = xdrs.getInt();
	// Discards bytes past the six known fields, so a block carrying extra trailing fields still
	// leaves the stream positioned right after it.
	xdrs.skip(_last - xdrs.getPosition());
    }
}

// End of ThinVolumeDefaultAttributes.java
