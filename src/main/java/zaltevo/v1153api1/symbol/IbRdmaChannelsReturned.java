/*
 * Carries the reply to a call that lists RDMA channels: a ReturnCode and, only when its value is
 * 1, a counted array of IbRdmaChannel entries. Encoding and decoding both handle the return code
 * first and branch on its value. The reply and each channel are each framed by their own length.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IbRdmaChannelsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public IbRdmaChannelsReturned() {
    }
    
    /**
     * Copies references only, so the copy shares the same ReturnCode object and the same channel
     * array as the original.
     */
    public IbRdmaChannelsReturned(IbRdmaChannelsReturned original) {
        this.returnCode = original.returnCode;
        this.rdmaChannels = original.rdmaChannels;
    }
    

    private ReturnCode returnCode =  new ReturnCode();
    

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public IbRdmaChannelsReturned setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
        return this;
    }
    

    private IbRdmaChannel rdmaChannels[];
    

    public IbRdmaChannel[] getRdmaChannels() {
        return rdmaChannels;
    }

    public IbRdmaChannelsReturned setRdmaChannels(IbRdmaChannel[] _x) {
        this.rdmaChannels = _x;
        return this;
    }
    

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
                  returnCode.xdrEncode(xdrs);
        // Only value 1 carries channels; any other code is sent on its own. A null array under
        // value 1 is sent as a count of zero.
        switch (returnCode.getValue()) {
            case 1:
                {
                    int _cnt = rdmaChannels == null ? 0 : rdmaChannels.length;
                    xdrs.putInt(_cnt);
                    for (int _i = 0; _i < _cnt; _i++) {
                                             rdmaChannels[_i].xdrEncode(xdrs);
                    }
                }
                break;
            default:
                break;
            
        }

        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
                  returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                {
                    int _cnt = xdrs.getInt();
                    // Each channel starts with at least its four-byte length, so the count cannot
                    // exceed the remaining bytes divided by four. With 40 bytes left, the cap is
                    // 10.
                    if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
                        throw new IllegalArgumentException("invalid array count: " + _cnt);
                    }
                    rdmaChannels = new IbRdmaChannel[_cnt];
                    for (int _i = 0; _i < _cnt; _i++) {
                        rdmaChannels[_i] = new IbRdmaChannel();
                                             rdmaChannels[_i].xdrDecode(xdrs);
                    }
                }
                break;
            // Under other codes, rdmaChannels is left as it was rather than cleared.
            default:
                break;
            
        }

        xdrs.skip(_last - xdrs.getPosition());
    }



}
