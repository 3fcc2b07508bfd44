/*
 * Wraps the reply to a connectivity test request as a ReturnCode discriminator followed by a body
 * it selects. A return value of 1 carries AsyncMirrorGroupConnectivityTestResults and 717 carries
 * an AsyncMirrorGroupMemberMismatchList; any other code is framed with no body. Encoding and
 * decoding both handle returnCode first, so it must be filled in before xdrEncode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * client of a asyncMirrorGroupConnectivityTestResultsReturned message
 *
 */
public class AsyncMirrorGroupConnectivityTestResultsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    /**
     * default constructor
     */
    public AsyncMirrorGroupConnectivityTestResultsReturned() {
    }

    /**
     * required constructor - copy
     *
     * @param source - the pre-initialized object
     */
    public AsyncMirrorGroupConnectivityTestResultsReturned(AsyncMirrorGroupConnectivityTestResultsReturned source) {
        
        // All three fields end up shared with source, not cloned.
        this.returnCode = source.returnCode;
        this.testResults = source.testResults;
        this.mismatchMembers = source.mismatchMembers;
        

    }
    
    /**
     * returnCode
     */
    private ReturnCode returnCode = 
           new ReturnCode();
    /**
     * getReturnCode is the ReturnCodeType accessor and hands back the live object, so changing it
     * changes which body xdrEncode selects.
     */
    @Override
    public ReturnCode getReturnCode() { return this.returnCode; }
    public void setReturnCode(ReturnCode value) {
        this.returnCode = value;
    }
            
    /**
     * testResults
     */
    private AsyncMirrorGroupConnectivityTestResults testResults = 
           new AsyncMirrorGroupConnectivityTestResults();
    public AsyncMirrorGroupConnectivityTestResults getTestResults() { return this.testResults; }
    public void setTestResults(AsyncMirrorGroupConnectivityTestResults value) {
        this.testResults = value;
    }
            
    /**
     * mismatchMembers
     */
    private AsyncMirrorGroupMemberMismatchList mismatchMembers = 
           new AsyncMirrorGroupMemberMismatchList();
    public AsyncMirrorGroupMemberMismatchList getMismatchMembers() { return this.mismatchMembers; }
    public void setMismatchMembers(AsyncMirrorGroupMemberMismatchList value) {
        this.mismatchMembers = value;
    }
            
    /**
     * serializer
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {

        int _base = xdrs.prepareLength();
        this.returnCode.xdrEncode(xdrs);
        //  Union Serializer
        switch(this.returnCode.getValue()) {
            // Codes 1 and 717 are the only ones with a body; with any other code only the length
            // frame and the return code are written.
            case 1:
                //  primitive object serialize
                this.testResults.xdrEncode(xdrs);
                break;            
            case 717:
                //  primitive object serialize
                this.mismatchMembers.xdrEncode(xdrs);
                break;            
        }

        xdrs.setLength(_base);
    }

    /**
     * deserializer
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {

        int _last = xdrs.getInt() + xdrs.getPosition();
        this.returnCode.xdrDecode(xdrs);
        //  Union Deserializer
        switch(this.returnCode.getValue()) {
            // When decoding, the unselected body object is left as it was, so after a 717 reply
            // testResults still holds its prior or default contents.
            case 1:
                //  primitive object deserialize
                this.testResults.xdrDecode(xdrs);
                break;            
            case 717:
                //  primitive object deserialize
                this.mismatchMembers.xdrDecode(xdrs);
                break;            
        }

        // The skip consumes any body bytes sent with a code not listed above, leaving the stream
        // at the next record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
