/*
 * Pairs a return code with an optional progress list for XDR transfer. Both directions handle the
 * return code first and then switch on its value, writing or reading the progress list only for
 * value 1, all inside one length-prefixed record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupSyncProgressListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    
    /* Constructors */
    public AsyncMirrorGroupSyncProgressListReturned() {
    }


    /**
     * Shares the source's returnCode and progress objects rather than copying them.
     */
    public AsyncMirrorGroupSyncProgressListReturned(AsyncMirrorGroupSyncProgressListReturned copyFrom) {
                       this.returnCode = copyFrom.returnCode;                          this.progress = copyFrom.progress;         
    }

    
    /**
     * Created up front because both xdrEncode and xdrDecode call into it before anything else.
     */
    private ReturnCode            returnCode = new ReturnCode();                                                            
        
    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    
    /**
     * On a fresh object this stays an empty list when the decoded return code is not 1, since
     * decoding then leaves it untouched.
     */
    private AsyncMirrorGroupSyncProgressList progress = new AsyncMirrorGroupSyncProgressList();
        
    public AsyncMirrorGroupSyncProgressList getProgress() {
        return progress;
    }

    public void setProgress(AsyncMirrorGroupSyncProgressList progress) {
        this.progress = progress;
    }

    
/* XDR encode/decode */
    @Override
        public void xdrEncode(XDROutputStream out) throws RPCError
        {
            // encode the length
            int length = out.prepareLength();

            // encode each field
                              returnCode.xdrEncode(out);         
            // the progress list is only present for return code 1
            switch (returnCode.getValue()) {
                case 1:                                                                                                   progress.xdrEncode(out);     break;
                                    }
            
            // Store (rewrite) the length of the items.
            out.setLength(length);
        }

        @Override
        public void xdrDecode(XDRInputStream in) throws RPCError
        {
            // decode the length
            int end = in.getInt() + in.getPosition();

            // decode each field
                    returnCode.xdrDecode(in);         
            // For any value other than 1 nothing follows the return code, so progress keeps its
            // prior contents and the skip below jumps to the record end.
            switch (returnCode.getValue()) {
                case 1:                                                                                                   progress.xdrDecode(in);     break;
                                    }
            
            // Skip remaining bytes.
            in.skip(end - in.getPosition());
        }

}
