package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The interface counter group of which counters are aggregated by operation type.
 */
public class InterfaceCounterGroup implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public InterfaceCounterGroup() { }

    /**
     * Construct a copy of the given source; member objects are shared, not cloned.
     * @param original source
     */
    public InterfaceCounterGroup(InterfaceCounterGroup original) {
        this.controllerRef = original.controllerRef;
        this.baseTime = original.baseTime;
        this.startTime = original.startTime;
        this.observedTime = original.observedTime;
        this.channelType = original.channelType;
        this.channelNumber = original.channelNumber;
        this.readOps = original.readOps;
        this.readBytes = original.readBytes;
        this.readTimeTotal = original.readTimeTotal;
        this.readTimeMax = original.readTimeMax;
        this.writeOps = original.writeOps;
        this.writeBytes = original.writeBytes;
        this.writeTimeTotal = original.writeTimeTotal;
        this.writeTimeMax = original.writeTimeMax;
        this.otherOps = original.otherOps;
        this.otherTimeTotal = original.otherTimeTotal;
        this.otherTimeMax = original.otherTimeMax;
        this.readTimeTotalSq = original.readTimeTotalSq;
        this.writeTimeTotalSq = original.writeTimeTotalSq;
        this.otherTimeTotalSq = original.otherTimeTotalSq;
        this.queueDepthTotal = original.queueDepthTotal;
        this.queueDepthMax = original.queueDepthMax;
        this.channelErrorCounts = original.channelErrorCounts;
    }

    private ControllerRef controllerRef=new ControllerRef();

    /**
     * @return
     * controllerRef
     */
    public ControllerRef getControllerRef() {
    return(controllerRef);
    }
    /**
    * @param _x
    * controllerRef
    * @return
    * this
    */
    public InterfaceCounterGroup setControllerRef(ControllerRef _x) {
    controllerRef=_x;
    return(this);
    }
    
    private long baseTime;

    /**
     * The base absolute time at which the counter
     *                                  values were last baselined. This is in 10-nanosecond units.
     * @return
     * baseTime
     */
    public long getBaseTime() {
    return(baseTime);
    }
    /**
    * @param _x
    * baseTime
    * @return
    * this
    */
    public InterfaceCounterGroup setBaseTime(long _x) {
    baseTime=_x;
    return(this);
    }
    
    private long startTime;

    /**
     * The base absolute time at which the counter
     *                                  values were first baselined. This is in 10-nanosecond units.
     * @return
     * startTime
     */
    public long getStartTime() {
    return(startTime);
    }
    /**
    * @param _x
    * startTime
    * @return
    * this
    */
    public InterfaceCounterGroup setStartTime(long _x) {
    startTime=_x;
    return(this);
    }
    
    private long observedTime;

    /**
     * The base absolute time at which
     *                                  the counter values were observed. This is in 10-nanosecond units.
     * @return
     * observedTime
     */
    public long getObservedTime() {
    return(observedTime);
    }
    /**
    * @param _x
    * observedTime
    * @return
    * this
    */
    public InterfaceCounterGroup setObservedTime(long _x) {
    observedTime=_x;
    return(this);
    }
    
    private ChannelType channelType=new ChannelType();

    /**
     * @return
     * channelType
     */
    public ChannelType getChannelType() {
    return(channelType);
    }
    /**
    * @param _x
    * channelType
    * @return
    * this
    */
    public InterfaceCounterGroup setChannelType(ChannelType _x) {
    channelType=_x;
    return(this);
    }
    
    private int channelNumber;

    /**
     * The number of the channel for this
     *                                  counter data. For drive channels on controllers with integrated drive ports, the value will be
     *                                  even for the upper port and odd for the lower port. For host channels, the value will be
     *                                  odd.
     * @return
     * channelNumber
     */
    public int getChannelNumber() {
    return(channelNumber);
    }
    /**
    * @param _x
    * channelNumber
    * @return
    * this
    */
    public InterfaceCounterGroup setChannelNumber(int _x) {
    channelNumber=_x;
    return(this);
    }
    
    private long readOps;

    /**
     * The number of read operations on this channel.
     * @return
     * readOps
     */
    public long getReadOps() {
    return(readOps);
    }
    /**
    * @param _x
    * readOps
    * @return
    * this
    */
    public InterfaceCounterGroup setReadOps(long _x) {
    readOps=_x;
    return(this);
    }
    
    private long readBytes;

    /**
     * The number of bytes transferred by the read operations.
     * @return
     * readBytes
     */
    public long getReadBytes() {
    return(readBytes);
    }
    /**
    * @param _x
    * readBytes
    * @return
    * this
    */
    public InterfaceCounterGroup setReadBytes(long _x) {
    readBytes=_x;
    return(this);
    }
    
    private long readTimeTotal;

    /**
     * The total read intervals in 10-nanosecond
     *                                  units.
     * @return
     * readTimeTotal
     */
    public long getReadTimeTotal() {
    return(readTimeTotal);
    }
    /**
    * @param _x
    * readTimeTotal
    * @return
    * this
    */
    public InterfaceCounterGroup setReadTimeTotal(long _x) {
    readTimeTotal=_x;
    return(this);
    }
    
    private long readTimeMax;

    /**
     * The longest read interval in 10-nanosecond units.
     * @return
     * readTimeMax
     */
    public long getReadTimeMax() {
    return(readTimeMax);
    }
    /**
    * @param _x
    * readTimeMax
    * @return
    * this
    */
    public InterfaceCounterGroup setReadTimeMax(long _x) {
    readTimeMax=_x;
    return(this);
    }
    
    private long writeOps;

    /**
     * This is the number of write operations on this channel.
     * @return
     * writeOps
     */
    public long getWriteOps() {
    return(writeOps);
    }
    /**
    * @param _x
    * writeOps
    * @return
    * this
    */
    public InterfaceCounterGroup setWriteOps(long _x) {
    writeOps=_x;
    return(this);
    }
    
    private long writeBytes;

    /**
     * The number of bytes that are brought into the controller by the write operations.
     * @return
     * writeBytes
     */
    public long getWriteBytes() {
    return(writeBytes);
    }
    /**
    * @param _x
    * writeBytes
    * @return
    * this
    */
    public InterfaceCounterGroup setWriteBytes(long _x) {
    writeBytes=_x;
    return(this);
    }
    
    private long writeTimeTotal;

    /**
     * The total write response time in 10-nanosecond
     *                                  units.
     * @return
     * writeTimeTotal
     */
    public long getWriteTimeTotal() {
    return(writeTimeTotal);
    }
    /**
    * @param _x
    * writeTimeTotal
    * @return
    * this
    */
    public InterfaceCounterGroup setWriteTimeTotal(long _x) {
    writeTimeTotal=_x;
    return(this);
    }
    
    private long writeTimeMax;

    /**
     * The longest write response time in 10-nanosecond units.
     * @return
     * writeTimeMax
     */
    public long getWriteTimeMax() {
    return(writeTimeMax);
    }
    /**
    * @param _x
    * writeTimeMax
    * @return
    * this
    */
    public InterfaceCounterGroup setWriteTimeMax(long _x) {
    writeTimeMax=_x;
    return(this);
    }
    
    private long otherOps;

    /**
     * This is the number of other I/O operations on this channel.
     * @return
     * otherOps
     */
    public long getOtherOps() {
    return(otherOps);
    }
    /**
    * @param _x
    * otherOps
    * @return
    * this
    */
    public InterfaceCounterGroup setOtherOps(long _x) {
    otherOps=_x;
    return(this);
    }
    
    private long otherTimeTotal;

    /**
     * The total I/O other operations response time in 10-nanosecond units.
     * @return
     * otherTimeTotal
     */
    public long getOtherTimeTotal() {
    return(otherTimeTotal);
    }
    /**
    * @param _x
    * otherTimeTotal
    * @return
    * this
    */
    public InterfaceCounterGroup setOtherTimeTotal(long _x) {
    otherTimeTotal=_x;
    return(this);
    }
    
    private long otherTimeMax;

    /**
     * The longest other operations interval in 10-nanosecond units.
     * @return
     * otherTimeMax
     */
    public long getOtherTimeMax() {
    return(otherTimeMax);
    }
    /**
    * @param _x
    * otherTimeMax
    * @return
    * this
    */
    public InterfaceCounterGroup setOtherTimeMax(long _x) {
    otherTimeMax=_x;
    return(this);
    }
    
    private long readTimeTotalSq;

    /**
     * The total of the read time squared.
     * @return
     * readTimeTotalSq
     */
    public long getReadTimeTotalSq() {
    return(readTimeTotalSq);
    }
    /**
    * @param _x
    * readTimeTotalSq
    * @return
    * this
    */
    public InterfaceCounterGroup setReadTimeTotalSq(long _x) {
    readTimeTotalSq=_x;
    return(this);
    }
    
    private long writeTimeTotalSq;

    /**
     * The total of the write time squared.
     * @return
     * writeTimeTotalSq
     */
    public long getWriteTimeTotalSq() {
    return(writeTimeTotalSq);
    }
    /**
    * @param _x
    * writeTimeTotalSq
    * @return
    * this
    */
    public InterfaceCounterGroup setWriteTimeTotalSq(long _x) {
    writeTimeTotalSq=_x;
    return(this);
    }
    
    private long otherTimeTotalSq;

    /**
     * The total of the other time squared.
     * @return
     * otherTimeTotalSq
     */
    public long getOtherTimeTotalSq() {
    return(otherTimeTotalSq);
    }
    /**
    * @param _x
    * otherTimeTotalSq
    * @return
    * this
    */
    public InterfaceCounterGroup setOtherTimeTotalSq(long _x) {
    otherTimeTotalSq=_x;
    return(this);
    }
    
    private long queueDepthTotal;

    /**
     * The total of all queue depth values. This value will
     *                                  be zero if it is not applicable to the interface and include the sum of queue depth values
     *                                  for all operation types if it is applicable.
     * @return
     * queueDepthTotal
     */
    public long getQueueDepthTotal() {
    return(queueDepthTotal);
    }
    /**
    * @param _x
    * queueDepthTotal
    * @return
    * this
    */
    public InterfaceCounterGroup setQueueDepthTotal(long _x) {
    queueDepthTotal=_x;
    return(this);
    }
    
    private long queueDepthMax;

    /**
     * The maximum of all queue depth values. This value
     *                                  will be zero if it is not applicable to the interface.
     * @return
     * queueDepthMax
     */
    public long getQueueDepthMax() {
    return(queueDepthMax);
    }
    /**
    * @param _x
    * queueDepthMax
    * @return
    * this
    */
    public InterfaceCounterGroup setQueueDepthMax(long _x) {
    queueDepthMax=_x;
    return(this);
    }
    
    private long channelErrorCounts;

    /**
     * This field can be used to indicate errors on the
     *                                  interface channels. This value will be zero if it is not applicable to the interface.
     *                                  There is only one value for the entire port.
     * @return
     * channelErrorCounts
     */
    public long getChannelErrorCounts() {
    return(channelErrorCounts);
    }
    /**
    * @param _x
    * channelErrorCounts
    * @return
    * this
    */
    public InterfaceCounterGroup setChannelErrorCounts(long _x) {
    channelErrorCounts=_x;
    return(this);
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base=xdrs.prepareLength();
        controllerRef.xdrEncode(xdrs);
        xdrs.putLong(baseTime);
        xdrs.putLong(startTime);
        xdrs.putLong(observedTime);
        channelType.xdrEncode(xdrs);
        xdrs.putInt(channelNumber);
        xdrs.putLong(readOps);
        xdrs.putLong(readBytes);
        xdrs.putLong(readTimeTotal);
        xdrs.putLong(readTimeMax);
        xdrs.putLong(writeOps);
        xdrs.putLong(writeBytes);
        xdrs.putLong(writeTimeTotal);
        xdrs.putLong(writeTimeMax);
        xdrs.putLong(otherOps);
        xdrs.putLong(otherTimeTotal);
        xdrs.putLong(otherTimeMax);
        xdrs.putLong(readTimeTotalSq);
        xdrs.putLong(writeTimeTotalSq);
        xdrs.putLong(otherTimeTotalSq);
        xdrs.putLong(queueDepthTotal);
        xdrs.putLong(queueDepthMax);
        xdrs.putLong(channelErrorCounts);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        final int _last=xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()  <  _last) {
            controllerRef.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()  <  _last) {
            baseTime=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            startTime=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            observedTime=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            channelType.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()  <  _last) {
            channelNumber=xdrs.getInt();
        }
        if(xdrs.getPosition()  <  _last) {
            readOps=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            readBytes=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            readTimeTotal=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            readTimeMax=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            writeOps=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            writeBytes=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            writeTimeTotal=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            writeTimeMax=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            otherOps=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            otherTimeTotal=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            otherTimeMax=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            readTimeTotalSq=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            writeTimeTotalSq=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            otherTimeTotalSq=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            queueDepthTotal=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            queueDepthMax=xdrs.getLong();
        }
        if(xdrs.getPosition()  <  _last) {
            channelErrorCounts=xdrs.getLong();
        }
        xdrs.skip(_last-xdrs.getPosition());
    }
}
