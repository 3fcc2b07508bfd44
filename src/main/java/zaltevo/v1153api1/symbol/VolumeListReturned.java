/*
 * Carries a return code and an array of VolumeResponse entries inside a length-prefixed body: the
 * code first, then an element count, then each element in order. getRetCode and getReturnCode
 * return the same field.
 */
package zaltevo.v1153api1.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeListReturned( )
    {
    }

    /**
     * Assigns the return code and the array by reference, so both instances share one ReturnCode
     * and one array.
     */
    public VolumeListReturned(VolumeListReturned orig)
    {
                retCode = orig.retCode;
                volumeListResponse = orig.volumeListResponse;
    }

    private ReturnCode retCode = new ReturnCode( );
    private VolumeResponse[ ] volumeListResponse;

    public ReturnCode getRetCode( )
    {
        return retCode;
    }

    public ReturnCode getReturnCode( )
    {
        return retCode;
    }

    public VolumeListReturned setRetCode(ReturnCode _x)
    {
        this.retCode = _x;
        return this;
    }

    public VolumeResponse[ ] getVolumeListResponse( )
    {
        return volumeListResponse;
    }

    public VolumeListReturned setVolumeListResponse(VolumeResponse[ ] _x)
    {
        this.volumeListResponse = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength( );

        retCode.xdrEncode(xdrs);

        // A null array is written as count 0, so it decodes as an empty array rather than null.
        int _cnt = (volumeListResponse == null) ? 0 : volumeListResponse.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            volumeListResponse[_i].xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt( ) + xdrs.getPosition( );

        if (xdrs.getPosition( ) < _last)
            retCode.xdrDecode(xdrs);
        // When the body ends right after retCode, volumeListResponse is not replaced and keeps its
        // earlier value, which is null on a fresh instance.
        if (xdrs.getPosition( ) < _last)
        {

            int _cnt = xdrs.getInt( );
            List<VolumeResponse> _list = new ArrayList<VolumeResponse>( );
            // The loop stops at the declared count or at the end of the body, whichever comes
            // first. If the count says 5 but the body ends after 3 elements, the array holds 3,
            // because it is built from the list afterwards.
            for (int _i = 0; _i < _cnt && xdrs.getPosition( ) < _last; _i++)
            {
                VolumeResponse _elem = new VolumeResponse( );
                _elem.xdrDecode(xdrs);
                _list.add(_elem);
            }
            volumeListResponse = _list.toArray(new VolumeResponse[_list.size( )]);
        }


        xdrs.skip(_last - xdrs.getPosition( ));
    }

}
