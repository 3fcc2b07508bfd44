package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RemoteCommunicationCheckSampleList implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public RemoteCommunicationCheckSampleList() {
    }

    /**
     * Copy constructor
     */
    public RemoteCommunicationCheckSampleList(RemoteCommunicationCheckSampleList original) {
        remoteCommunicationCheckSamples = original.remoteCommunicationCheckSamples;
        timeout = original.timeout;
        testStatus = original.testStatus;
        returnCode = original.returnCode;
    }

    /*
     * int[] remoteCommunicationCheckSamples
     */
    private int[] remoteCommunicationCheckSamples;
    public int[] getRemoteCommunicationCheckSamples() {
        return remoteCommunicationCheckSamples;
    }
    public void setRemoteCommunicationCheckSamples(int[] _x) {
        remoteCommunicationCheckSamples = _x;
    }

    /*
     * int timeout
     */
    private int timeout;
    public int getTimeout() {
        return timeout;
    }
    public void setTimeout(int _x) {
        timeout = _x;
    }

    /*
     * ReturnCode testStatus
     */
    private ReturnCode testStatus = new ReturnCode();
    public ReturnCode getTestStatus() {
        return testStatus;
    }
    public void setTestStatus(ReturnCode _x) {
        testStatus = _x;
    }

    /*
     * The return code for this request. This is used to override the
     * definition in ReturnCodeType Interface and enumerate the 
     * return codes in Return code.
     */
    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() {
        return returnCode;
    }
    public void setReturnCode(ReturnCode _x) {
        returnCode = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {


        int _base = xdrs.prepareLength();

        /*
         * int[] remoteCommunicationCheckSamples
         */
        int _cnt = remoteCommunicationCheckSamples == null ? 0 : remoteCommunicationCheckSamples.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            xdrs.putInt(remoteCommunicationCheckSamples[_i]);

        /*
         * int timeout
         */
        xdrs.putInt(timeout);

        /*
         * ReturnCode testStatus
         */
        testStatus.xdrEncode(xdrs);

        /*
         * The return code for this request. This is used to override the
         * definition in ReturnCodeType Interface and enumerate the 
         * return codes in Return code.
         */
        returnCode.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {


        int _last = xdrs.getInt() + xdrs.getPosition();

        /*
         * int[] remoteCommunicationCheckSamples
         */
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
                throw new IllegalArgumentException("invalid array length: " + _cnt);
            remoteCommunicationCheckSamples = new int[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
                remoteCommunicationCheckSamples[_i] = xdrs.getInt();
        }

        /*
         * int timeout
         */
        if (xdrs.getPosition() < _last)
            timeout = xdrs.getInt();

        /*
         * ReturnCode testStatus
         */
        if (xdrs.getPosition() < _last)
            testStatus.xdrDecode(xdrs);

        /*
         * The return code for this request. This is used to override the
         * definition in ReturnCodeType Interface and enumerate the 
         * return codes in Return code.
         */
        if (xdrs.getPosition() < _last)
            returnCode.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }}
