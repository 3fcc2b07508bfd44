/*
 * Carries a return code and, when that code's value is 1, an array of RDMA channel records, all
 * encoded as one length-prefixed XDR record. xdrEncode and xdrDecode both handle the return code
 * first and let its value decide whether a count-prefixed channel list follows, so the two
 * switches must stay in step. Each channel encodes and decodes itself through its own methods.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

/**
 * Returns the information for the requested InfiniBand RDMA channels.
 */
public class IbRdmaChannelsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** Constructs a new object. */
    public IbRdmaChannelsReturned() {}

    /**
    * Copy constructor.
    *
    * @param original Object from which to make a copy.
    */
    public IbRdmaChannelsReturned(IbRdmaChannelsReturned original) {
        returnCode = original.returnCode;
        // The array reference itself is shared with the original; its elements are not duplicated.
        rdmaChannels = original.rdmaChannels;
    }

    private ReturnCode returnCode = new ReturnCode();
    private IbRdmaChannel[] rdmaChannels;

/* (non-Javadoc)
* @see zaltevo.v1142api8.symbol.ReturnCodeType#getReturnCode()
*/
    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
    }

    public IbRdmaChannel[] getRdmaChannels() {
        return rdmaChannels;
    }

    public void setRdmaChannels(IbRdmaChannel[] _x) {
        this.rdmaChannels = _x;
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream) */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                  {
                // A null array is written as a count of zero, so after a round trip the receiver
                // sees an empty array rather than null.
                final int _cnt = rdmaChannels == null ? 0 : rdmaChannels.length;
                xdrs.putInt(_cnt);
                for (int _i = 0; _i < _cnt; _i++) {
                    rdmaChannels[_i].xdrEncode(xdrs);
                }
                break;
            }
        }
        xdrs.setLength(_base);
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream) */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        final int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        // For any value other than 1 nothing is read after the return code, and rdmaChannels keeps
        // whatever it held before decoding.
        switch (returnCode.getValue()) {
            case 1:
                  {
                final int _cnt = xdrs.getInt();
                // Every channel record begins with its own 4-byte length int, so 40 bytes left
                // before _last allows at most 10 channels; a negative or larger count throws
                // before anything is allocated.
                if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
                    throw new IllegalArgumentException("Invalid element count: " + _cnt);
                }
                // Capacity is capped at 64, so a large but accepted count does not reserve memory
                // up front; the list grows as elements actually decode.
                final List<IbRdmaChannel> _items = new ArrayList<IbRdmaChannel>(Math.min(_cnt, 64));
                for (int _i = 0; _i < _cnt; _i++) {
                    final IbRdmaChannel _item = new IbRdmaChannel();
                    _item.xdrDecode(xdrs);
                    _items.add(_item);
                }
                rdmaChannels = _items.toArray(new IbRdmaChannel[_items.size()]);
                break;
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
