/*
 * Holds a return code and, when its value is 1, an array of per-volume consumed capacities.
 * xdrEncode and xdrDecode both branch on that value, so the array is on the wire only in that
 * case.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Contains consumed capacity for thin volumes
 */
@SuppressWarnings("unused")
public class ThinVolumeConsumedCapacityReturned implements ReturnCodeType,
							   XDRType,
							   SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ThinVolumeConsumedCapacityReturned()
    {
    }

    public ThinVolumeConsumedCapacityReturned(
	    final ThinVolumeConsumedCapacityReturned original)
    {
        // The array is shared by reference with the original, so replacing an element through one
        // object changes both.
        this.returnCode = original.returnCode;
        this.capacity = original.capacity;
    }

    /*
     * Contains the return status code and any associated data.
     */
    private ReturnCode returnCode = new ReturnCode();

    /*
     * Contains capacity information for all thin volumes.
     */
    private ThinVolumeConsumedCapacity[] capacity;

    @Override
    public ReturnCode getReturnCode()
    {
        return this.returnCode;
    }

    public void setReturnCode(final ReturnCode _x)
    {
        this.returnCode = _x;
    }

    public ThinVolumeConsumedCapacity[] getCapacity()
    {
        return this.capacity;
    }

    public void setCapacity(final ThinVolumeConsumedCapacity[] _x)
    {
        this.capacity = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError
    {
        final int _base = xdrs.prepareLength();

        this.returnCode.xdrEncode(xdrs);

        switch (this.returnCode.getValue()) {
            case 1:
                // A null array is written as an empty one, with a count of 0.
                int _cnt_0 = this.capacity == null ? 0 : this.capacity.length;

                xdrs.putInt(_cnt_0);

                // Each element must be non-null, since its own xdrEncode is called directly.
                for (int _i_0 = 0; _i_0 < _cnt_0; _i_0++)
                    this.capacity[_i_0].xdrEncode(xdrs);

                break;

            // For any other value nothing follows the return code, even when an array is set.
            default:
                break;
        }

        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError
    {
        final int _last = xdrs.getInt() + xdrs.getPosition();

        // The return code is read without the position check used elsewhere, so the record must
        // hold at least the code.
        this.returnCode.xdrDecode(xdrs);

        switch (this.returnCode.getValue()) {
            case 1:
                // Read as a signed int, so a negative count can arrive and is rejected below. For
                // example, with 40 bytes left in the record at most 10 elements fit, so a count of
                // 11 throws.
                int _cnt_0 = xdrs.getInt();

                // Every encoded element carries at least its own length word.
                if (_cnt_0 < 0 || _cnt_0 > (_last - xdrs.getPosition()) / 4)
                    throw new IllegalArgumentException(
                        "Invalid ThinVolumeConsumedCapacity count: " + _cnt_0);

                this.capacity = new zaltevo.v1142api8.symbol.ThinVolumeConsumedCapacity[_cnt_0];

                for (int _i_0 = 0; _i_0 < _cnt_0; _i_0++) {
                    this.capacity[_i_0] =
			new zaltevo.v1142api8.symbol.ThinVolumeConsumedCapacity();

                    this.capacity[_i_0].xdrDecode(xdrs);
                }

                break;

            default:
                // On other values the capacity field is left as it was, so a reused object may
                // still hold an array from an earlier decode.
                break;
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
