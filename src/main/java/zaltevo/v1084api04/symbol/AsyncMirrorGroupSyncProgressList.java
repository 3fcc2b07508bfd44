/*
 * Wraps an array of group sync progress records as one length-prefixed XDR record: a count
 * followed by each element's own record. Decoding reads the count only if the record has bytes
 * left, then builds each element fresh and skips anything after the array.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupSyncProgressList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    
    /* Constructors */
    public AsyncMirrorGroupSyncProgressList() {
    }


    /**
     * Shares the source's array object instead of copying it, so changes to elements show through
     * both lists.
     */
    public AsyncMirrorGroupSyncProgressList(AsyncMirrorGroupSyncProgressList copyFrom) {
                       this.syncProgress = copyFrom.syncProgress; 
    }

    
    /**
     * May be null; it then encodes as a count of 0 and decodes back as an empty array.
     */
    private AsyncMirrorGroupSyncProgress[] syncProgress;
        
    public AsyncMirrorGroupSyncProgress[] getSyncProgress() {
        return syncProgress;
    }

    public void setSyncProgress(AsyncMirrorGroupSyncProgress[] syncProgress) {
        this.syncProgress = syncProgress;
    }

    
/* XDR encode/decode */
    @Override
        public void xdrEncode(XDROutputStream out) throws RPCError
        {
            // encode the length
            int length = out.prepareLength();

            // encode each field
                          { int count = syncProgress == null ? 0 : syncProgress.length; out.putInt(count); for (int i1=0; i1<count; i1++) { syncProgress[i1].xdrEncode(out); } }        
            // Store (rewrite) the length of the items.
            out.setLength(length);
        }

        /**
         * The end offset is the length prefix plus the position after reading it. If the record is
         * empty, the array is left untouched. Otherwise it is replaced by a new array of the read
         * count; for example, a count of 3 yields three newly constructed elements, each decoded
         * in turn.
         */
        @Override
        public void xdrDecode(XDRInputStream in) throws RPCError
        {
            // decode the length
            int end = in.getInt() + in.getPosition();

            // decode each field
                {                                                                                         if (in.getPosition() < end) {                                                             final int length = in.getInt();                                                       this.syncProgress          = new AsyncMirrorGroupSyncProgress[length];               for (int i=0; i<length; i++) {                                                            this.syncProgress[i] = new AsyncMirrorGroupSyncProgress();    this.syncProgress[i].xdrDecode(in);    }                                    }                                                                                    }                      
            // Skip remaining bytes.
            in.skip(end - in.getPosition());
        }

}
