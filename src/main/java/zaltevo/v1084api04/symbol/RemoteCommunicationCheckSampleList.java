package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class RemoteCommunicationCheckSampleList implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Automatic generated initializer.
     */
    public RemoteCommunicationCheckSampleList() {

    }

    /**
     * Automatic generated copy constructor.
     */
    public RemoteCommunicationCheckSampleList(RemoteCommunicationCheckSampleList o) {
        this.remoteCommunicationCheckSamples = o.remoteCommunicationCheckSamples;
        this.timeout = o.timeout;
        this.testStatus = o.testStatus;
        this.returnCode = o.returnCode;
    }

    /**
     * Member remoteCommunicationCheckSamples
     */
    private int[] remoteCommunicationCheckSamples;
    /**
     * Return the value of remoteCommunicationCheckSamples.
     * @return The value of remoteCommunicationCheckSamples
     */
    public int[] getRemoteCommunicationCheckSamples() {
        return remoteCommunicationCheckSamples;
    }
    /**
     * Set the value of remoteCommunicationCheckSamples.
     * @param value The new remoteCommunicationCheckSamples value.
     */
    public void setRemoteCommunicationCheckSamples(int[] value) {
        this.remoteCommunicationCheckSamples = value;
    }

    /**
     * Member timeout
     */
    private int timeout;
    /**
     * Return the value of timeout.
     * @return The value of timeout
     */
    public int getTimeout() {
        return timeout;
    }
    /**
     * Set the value of timeout.
     * @param value The new timeout value.
     */
    public void setTimeout(int value) {
        this.timeout = value;
    }

    /**
     * Member testStatus
     */
    private ReturnCode testStatus = new ReturnCode();
    /**
     * Return the value of testStatus.
     * @return The value of testStatus
     */
    public ReturnCode getTestStatus() {
        return testStatus;
    }
    /**
     * Set the value of testStatus.
     * @param value The new testStatus value.
     */
    public void setTestStatus(ReturnCode value) {
        this.testStatus = value;
    }

    /**
     * Member returnCode
     */
    private ReturnCode returnCode = new ReturnCode();
    /**
     * Return the value of returnCode.
     * @return The value of returnCode
     */
    public ReturnCode getReturnCode() {
        return returnCode;
    }
    /**
     * Set the value of returnCode.
     * @param value The new returnCode value.
     */
    public void setReturnCode(ReturnCode value) {
        this.returnCode = value;
    }

    /**
     * RPC packer method.
     * @param out The XDROutputStream to pack the data on.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int size = out.prepareLength();
        int items = remoteCommunicationCheckSamples == null ? 0 : remoteCommunicationCheckSamples.length;
        out.putInt(items);
        for (int ix = 0; ix < items; ix++) {
            out.putInt(remoteCommunicationCheckSamples[ix]);
        }
        out.putInt(timeout);
        this.testStatus.xdrEncode(out);
        this.returnCode.xdrEncode(out);
        out.setLength(size);
        return;
    }

    /**
     * RPC unpacker method.
     * @param in The XDRInputStream to unpack the data from.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        int end = in.getInt() + in.getPosition();
        if (in.getPosition() < end) {
            int items = in.getInt();
            List<Integer> decoded = new ArrayList<Integer>();
            for (int ix = 0; ix < items; ix++) {
                decoded.add(in.getInt());
            }
            remoteCommunicationCheckSamples = new int[decoded.size()];
            for (int ix = 0; ix < remoteCommunicationCheckSamples.length; ix++) {
                remoteCommunicationCheckSamples[ix] = decoded.get(ix);
            }
        }
        if (in.getPosition() < end) {
            this.timeout = in.getInt();
        }
        if (in.getPosition() < end) {
            this.testStatus.xdrDecode(in);
        }
        if (in.getPosition() < end) {
            this.returnCode.xdrDecode(in);
        }
        in.skip(end - in.getPosition());
        return;
    }

}
