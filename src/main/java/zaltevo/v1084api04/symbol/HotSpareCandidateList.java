/*
 * Carries an array of hot spare candidates together with a return code, encoded as a
 * length-prefixed record: a count, each candidate in array order, then the return code. Decoding
 * builds a new array from the stream, while the return code is decoded into its existing object.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HotSpareCandidateList implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    
    public HotSpareCandidateList()
    {
    }

    public HotSpareCandidateList(HotSpareCandidateList that)
    {
        this.hotSpareCandidate = that.hotSpareCandidate;
        this.returnCode = that.returnCode;
    }

    private HotSpareCandidate[] hotSpareCandidate;
    
    public HotSpareCandidate[] getHotSpareCandidate()
    {
        return this.hotSpareCandidate;
    }
    
    public void setHotSpareCandidate(HotSpareCandidate[] newHotSpareCandidate)
    {
        this.hotSpareCandidate = newHotSpareCandidate;
    }
        
    private ReturnCode returnCode = new ReturnCode();
    
    public ReturnCode getReturnCode()
    {
        return this.returnCode;
    }

    public void setReturnCode(ReturnCode newReturnCode)
    {
        this.returnCode = newReturnCode;
    }
    
    public void xdrEncode(XDROutputStream _xdr_stream) throws RPCError
    {
        int _size_pos = _xdr_stream.prepareLength();
        // A null array is written as count 0, so it reads back as an empty array rather than null.
        // Each element must be non-null, because each element's xdrEncode is called.
        int hotSpareCandidate_len = hotSpareCandidate == null ? 0 : hotSpareCandidate.length;
        _xdr_stream.putInt(hotSpareCandidate_len);
        for (int i = 0; i < hotSpareCandidate_len; i++)
        {
            hotSpareCandidate[i].xdrEncode(_xdr_stream);
        }
        returnCode.xdrEncode(_xdr_stream);
        _xdr_stream.setLength(_size_pos);
    }

    public void xdrDecode(XDRInputStream _xdr_stream) throws RPCError
    {
        int _length = _xdr_stream.getInt();
        int _start = _xdr_stream.getPosition();
        int _stop = _length + _start;
        // When the count is present, the array is always replaced. A count of 0 or a negative
        // count leaves the loop unrun and gives an empty array. If the record ends before the
        // count, the old array stays, which is null by default.
        if (_xdr_stream.getPosition() < _stop) {int hotSpareCandidate_len = _xdr_stream.getInt(); java.util.List<HotSpareCandidate> hotSpareCandidate_list = new java.util.ArrayList<HotSpareCandidate>();
            for (int i = 0; i < hotSpareCandidate_len; i++)
            {
                HotSpareCandidate hotSpareCandidate_item = new HotSpareCandidate();
                hotSpareCandidate_item.xdrDecode(_xdr_stream);
                hotSpareCandidate_list.add(hotSpareCandidate_item);
            }
            hotSpareCandidate = hotSpareCandidate_list.toArray(new HotSpareCandidate[hotSpareCandidate_list.size()]);
        }
        if (_xdr_stream.getPosition() < _stop) returnCode.xdrDecode(_xdr_stream);
        _xdr_stream.skip(_stop - _xdr_stream.getPosition());
    }
}
