/*
 * Holds a GUID and three supported-queue counts, and converts them to and from one length-prefixed
 * XDR record in which the GUID encodes itself first. Decoding follows the encode order and reads
 * each field only while the record has bytes left. It then skips any extra bytes, so counts absent
 * from a shorter record keep their current values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostBoard2PortIbTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public HostBoard2PortIbTypeData() {}
	/**
	 * tcaGuid is copied by reference, so both objects share one Guid and decoding into either
	 * changes it for both; the three ints are copied by value.
	 */
	public HostBoard2PortIbTypeData(HostBoard2PortIbTypeData copyFrom) {
		this.tcaGuid = copyFrom.tcaGuid;
		this.queuePairsSupported = copyFrom.queuePairsSupported;
		this.completionQueuesSupported = copyFrom.completionQueuesSupported;
		this.sharedReceiveQueuesSupported = copyFrom.sharedReceiveQueuesSupported;
	}


    private Guid tcaGuid = new Guid();
    public Guid getTcaGuid() {
        return tcaGuid;
    }
    public HostBoard2PortIbTypeData setTcaGuid(Guid newValue) {
        tcaGuid = newValue;
        return this;
    }

    private int queuePairsSupported;
    public int getQueuePairsSupported() {
        return queuePairsSupported;
    }
    public HostBoard2PortIbTypeData setQueuePairsSupported(int newValue) {
        queuePairsSupported = newValue;
        return this;
    }

    private int completionQueuesSupported;
    public int getCompletionQueuesSupported() {
        return completionQueuesSupported;
    }
    public HostBoard2PortIbTypeData setCompletionQueuesSupported(int newValue) {
        completionQueuesSupported = newValue;
        return this;
    }

    private int sharedReceiveQueuesSupported;
    public int getSharedReceiveQueuesSupported() {
        return sharedReceiveQueuesSupported;
    }
    public HostBoard2PortIbTypeData setSharedReceiveQueuesSupported(int newValue) {
        sharedReceiveQueuesSupported = newValue;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    	int pos2 = xdrs.prepareLength();
        tcaGuid.xdrEncode(xdrs);
        xdrs.putInt(queuePairsSupported);
        xdrs.putInt(completionQueuesSupported);
        xdrs.putInt(sharedReceiveQueuesSupported);
    	xdrs.setLength(pos2);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Example: if the record holds only the GUID, every count guard fails and the three ints
        // stay as they were, which is 0 on a new object.
        int expectedSize = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < expectedSize) {
        	this.tcaGuid.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < expectedSize) {
            this.queuePairsSupported = xdrs.getInt();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.completionQueuesSupported = xdrs.getInt();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.sharedReceiveQueuesSupported = xdrs.getInt();
        }
        // Consumes any bytes a longer record places after sharedReceiveQueuesSupported.
        xdrs.skip(expectedSize - xdrs.getPosition());
    }

}
