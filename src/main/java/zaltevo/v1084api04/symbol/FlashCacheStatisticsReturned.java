package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Flash Cache Statistics based on 'returnCode' value. 'returnCode' indicates
 * success or error code.
 *
 */
public class FlashCacheStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Allocate a default instance.
     */
    public FlashCacheStatisticsReturned() {}

    /**
     * Allocate a copy instance.
     *
     * @param that - data to copy.
     */
    public FlashCacheStatisticsReturned(FlashCacheStatisticsReturned that)
    {
        returnCode = that.returnCode;
        flashCacheStatistics = that.flashCacheStatistics;
    }

    /**
     * Return code from the supported RPC.
     */
    private ReturnCode returnCode = new ReturnCode();
    @Override
    public ReturnCode getReturnCode()
    {
        return this.returnCode;
    }
    public void setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
    }

    /**
     * A collection of statistical parameters for the flash cache.
     */
    private FlashCacheStatistics flashCacheStatistics = new FlashCacheStatistics();
    public FlashCacheStatistics getFlashCacheStatistics()
    {
        return this.flashCacheStatistics;
    }
    public void setFlashCacheStatistics(FlashCacheStatistics flashCacheStatistics)
    {
        this.flashCacheStatistics = flashCacheStatistics;
    }

    /**
     * Write to output stream.
     *
     * @param out - N/A
     * @throws RPCError
     */
    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        int base = out.prepareLength();

        this.returnCode.xdrEncode(out);
        switch(this.returnCode.getValue()) {
        // statistics follow only on a successful return code
        case 1:
            this.flashCacheStatistics.xdrEncode(out);
            break;
        }

        out.setLength(base);
    }


    /**
     * Read from input stream.
     *
     * @param in - N/A
     * @throws RPCError
     */
    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        int offset = in.getInt() + in.getPosition();
        this.returnCode.xdrDecode(in);
        switch(this.returnCode.getValue()) {
        case 1:
            this.flashCacheStatistics.xdrDecode(in);
            break;
        }

        in.skip(offset - in.getPosition());
    }
}
