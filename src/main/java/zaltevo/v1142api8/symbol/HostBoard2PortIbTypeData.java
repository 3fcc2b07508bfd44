package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
  * This class represents the public attributes of Host Board 2Port IB Type Data.
  */
public class HostBoard2PortIbTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** 
      * Constructor
      */
    public HostBoard2PortIbTypeData() {
    }

    /** 
      * Copy Constructor
      */
    public HostBoard2PortIbTypeData(HostBoard2PortIbTypeData nv) {
        this.tcaGuid = nv.tcaGuid;
        this.queuePairsSupported = nv.queuePairsSupported;
        this.completionQueuesSupported = nv.completionQueuesSupported;
        this.sharedReceiveQueuesSupported = nv.sharedReceiveQueuesSupported;
    }

    /**
      * Target Channel Adapter (TCA) Guid
      */
    private Guid tcaGuid = new Guid();

    // Property accessors
    /**
      * Target Channel Adapter (TCA) Guid
      */
    public Guid getTcaGuid() {
        return tcaGuid;
    }

    /**
      * Target Channel Adapter (TCA) Guid
      */
    public void setTcaGuid(Guid _x) {
        this.tcaGuid = _x;
    }

    /**
      * Max number of queue pairs supported
      */
    private int queuePairsSupported;

    // Property accessors
    /**
      * Max number of queue pairs supported
      */
    public int getQueuePairsSupported() {
        return queuePairsSupported;
    }

    /**
      * Max number of queue pairs supported
      */
    public void setQueuePairsSupported(int _x) {
        this.queuePairsSupported = _x;
    }

    /**
      * Max number of completion queues supported
      */
    private int completionQueuesSupported;

    // Property accessors
    /**
      * Max number of completion queues supported
      */
    public int getCompletionQueuesSupported() {
        return completionQueuesSupported;
    }

    /**
      * Max number of completion queues supported
      */
    public void setCompletionQueuesSupported(int _x) {
        this.completionQueuesSupported = _x;
    }

    /**
      * Max number of shared receive queues supported
      */
    private int sharedReceiveQueuesSupported;

    // Property accessors
    /**
      * Max number of shared receive queues supported
      */
    public int getSharedReceiveQueuesSupported() {
        return sharedReceiveQueuesSupported;
    }

    /**
      * Max number of shared receive queues supported
      */
    public void setSharedReceiveQueuesSupported(int _x) {
        this.sharedReceiveQueuesSupported = _x;
    }

    /**
      * Marshall this object into the specified XDROutputStream
      * @param xdrs the XDROutputStream on which we write this
      * @exception RPCError any exception
      */
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        int _base = xdrs.prepareLength();

        tcaGuid.xdrEncode(xdrs);
        xdrs.putInt(queuePairsSupported);
        xdrs.putInt(completionQueuesSupported);
        xdrs.putInt(sharedReceiveQueuesSupported);
        xdrs.setLength(_base);
    }

    /**
      * Unmarshall this object from the specified XDRInputStream
      * @param xdrs the XDRInputStream on which we read this
      * @exception RPCError any exception
      */
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last)
            tcaGuid.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            queuePairsSupported = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            completionQueuesSupported = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            sharedReceiveQueuesSupported = xdrs.getInt();
        xdrs.skip(_last - xdrs.getPosition());
    }
} // end of HostBoard2PortIbTypeData
