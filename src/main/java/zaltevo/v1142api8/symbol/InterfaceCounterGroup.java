/*
 * Holds one controller channel's I/O counters: a controller reference, three time stamps, the
 * channel's type and number, and read, write and other counters. There are also three Sq totals,
 * plus queue-depth and error counts. xdrEncode writes all twenty-three fields in one fixed order
 * inside a length frame. xdrDecode reads them back in that order while the position is before the
 * frame end, then skips any remainder. The accessors only store and return values; the class
 * computes no derived figure from the totals.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

//  struct InterfaceCounterGroup
//  {
//  ControllerRef              controllerRef;
//  unsigned hyper             baseTime;
//  unsigned hyper             startTime;
//  unsigned hyper             observedTime;
//  ChannelType                channelType;
//  unsigned int               channelNumber;
//  unsigned hyper             readOps;
//  unsigned hyper             readBytes;
//  unsigned hyper             readTimeTotal;
//  unsigned hyper             readTimeMax;
//  unsigned hyper             writeOps;
//  unsigned hyper             writeBytes;
//  unsigned hyper             writeTimeTotal;
//  unsigned hyper             writeTimeMax;
//  unsigned hyper             otherOps;
//  unsigned hyper             otherTimeTotal;
//  unsigned hyper             otherTimeMax;
//  unsigned hyper             readTimeTotalSq;
//  unsigned hyper             writeTimeTotalSq;
//  unsigned hyper             otherTimeTotalSq;
//  unsigned hyper             queueDepthTotal;
//  unsigned hyper             queueDepthMax;
//  unsigned hyper             channelErrorCounts;
//  };
public class InterfaceCounterGroup implements XDRType, SYMbolAPIConstants
{

   private static final long serialVersionUID = 1L;

   public InterfaceCounterGroup()
   {
   }

   /**
    * Copies every field; controllerRef and channelType are shared with orig rather than
    * duplicated, while the longs and the int are copied by value.
    */
   public InterfaceCounterGroup(InterfaceCounterGroup orig) {
         controllerRef = orig.controllerRef;
        baseTime = orig.baseTime;
        startTime = orig.startTime;
        observedTime = orig.observedTime;
        channelType = orig.channelType;
        channelNumber = orig.channelNumber;
        readOps = orig.readOps;
        readBytes = orig.readBytes;
        readTimeTotal = orig.readTimeTotal;
        readTimeMax = orig.readTimeMax;
        writeOps = orig.writeOps;
        writeBytes = orig.writeBytes;
        writeTimeTotal = orig.writeTimeTotal;
        writeTimeMax = orig.writeTimeMax;
        otherOps = orig.otherOps;
        otherTimeTotal = orig.otherTimeTotal;
        otherTimeMax = orig.otherTimeMax;
        readTimeTotalSq = orig.readTimeTotalSq;
        writeTimeTotalSq = orig.writeTimeTotalSq;
        otherTimeTotalSq = orig.otherTimeTotalSq;
        queueDepthTotal = orig.queueDepthTotal;
      queueDepthMax = orig.queueDepthMax;
      channelErrorCounts = orig.channelErrorCounts;
   }

   /**
    * Starts as an empty ControllerRef; setControllerRef replaces the object, but decode fills the
    * existing object in place. A reference obtained from getControllerRef before decoding
    * therefore sees the decoded values.
    */
   private ControllerRef controllerRef = new ControllerRef();

   /**
    * Each unsigned hyper counter is held in a signed long, so a wire value of exactly 2^63 reads
    * back as Long.MIN_VALUE; Long.toUnsignedString shows the wire value.
    */
   private long baseTime;

   private long startTime;

   private long observedTime;

   public ControllerRef getControllerRef() {
      return controllerRef;
   }

   public void setControllerRef(ControllerRef controllerRef) {
      this.controllerRef = controllerRef;
   }

   public long getBaseTime() {
      return baseTime;
   }

   public void setBaseTime(long baseTime) {
      this.baseTime = baseTime;
   }

   public long getStartTime() {
      return startTime;
   }

   public void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public long getObservedTime() {
      return observedTime;
   }

   public void setObservedTime(long observedTime) {
      this.observedTime = observedTime;
   }

   private ChannelType channelType = new ChannelType();

   /**
    * Declared unsigned int on the wire but held in an int, so channel numbers at or above 2^31
    * read back as negative.
    */
   private int channelNumber;

   /**
    * The read and write groups each have a count, a byte total, a time total and a time maximum;
    * the other group has no byte total.
    */
   private long readOps;

   private long readBytes;

   private long readTimeTotal;

   private long readTimeMax;

   private long writeOps;

   private long writeBytes;

   private long writeTimeTotal;

   private long writeTimeMax;

   private long otherOps;

   private long otherTimeTotal;

   private long otherTimeMax;

   /**
    * The three Sq totals follow otherTimeMax on the wire; moving a declaration here changes
    * nothing, but moving a put or get call changes the format.
    */
   private long readTimeTotalSq;

   private long writeTimeTotalSq;

   private long otherTimeTotalSq;

   private long queueDepthTotal;

   private long queueDepthMax;

   private long channelErrorCounts;

   public ChannelType getChannelType() {
      return channelType;
   }

   public void setChannelType(ChannelType channelType) {
      this.channelType = channelType;
   }

   public int getChannelNumber() {
      return channelNumber;
   }

   public void setChannelNumber(int channelNumber) {
      this.channelNumber = channelNumber;
   }

   public long getReadOps() {
      return readOps;
   }

   public void setReadOps(long readOps) {
      this.readOps = readOps;
   }

   public long getReadBytes() {
      return readBytes;
   }

   public void setReadBytes(long readBytes) {
      this.readBytes = readBytes;
   }

   public long getReadTimeTotal() {
      return readTimeTotal;
   }

   public void setReadTimeTotal(long readTimeTotal) {
      this.readTimeTotal = readTimeTotal;
   }

   public long getReadTimeMax() {
      return readTimeMax;
   }

   public void setReadTimeMax(long readTimeMax) {
      this.readTimeMax = readTimeMax;
   }

   public long getWriteOps() {
      return writeOps;
   }

   public void setWriteOps(long writeOps) {
      this.writeOps = writeOps;
   }

   public long getWriteBytes() {
      return writeBytes;
   }

   public void setWriteBytes(long writeBytes) {
      this.writeBytes = writeBytes;
   }

   public long getWriteTimeTotal() {
      return writeTimeTotal;
   }

   public void setWriteTimeTotal(long writeTimeTotal) {
      this.writeTimeTotal = writeTimeTotal;
   }

   public long getWriteTimeMax() {
      return writeTimeMax;
   }

   public void setWriteTimeMax(long writeTimeMax) {
      this.writeTimeMax = writeTimeMax;
   }

   public long getOtherOps() {
      return otherOps;
   }

   public void setOtherOps(long otherOps) {
      this.otherOps = otherOps;
   }

   public long getOtherTimeTotal() {
      return otherTimeTotal;
   }

   public void setOtherTimeTotal(long otherTimeTotal) {
      this.otherTimeTotal = otherTimeTotal;
   }

   public long getOtherTimeMax() {
      return otherTimeMax;
   }

   public void setOtherTimeMax(long otherTimeMax) {
      this.otherTimeMax = otherTimeMax;
   }

   public long getReadTimeTotalSq() {
      return readTimeTotalSq;
   }

   public void setReadTimeTotalSq(long readTimeTotalSq) {
      this.readTimeTotalSq = readTimeTotalSq;
   }

   public long getWriteTimeTotalSq() {
      return writeTimeTotalSq;
   }

   public void setWriteTimeTotalSq(long writeTimeTotalSq) {
      this.writeTimeTotalSq = writeTimeTotalSq;
   }

   public long getOtherTimeTotalSq() {
      return otherTimeTotalSq;
   }

   public void setOtherTimeTotalSq(long otherTimeTotalSq) {
      this.otherTimeTotalSq = otherTimeTotalSq;
   }

   public long getQueueDepthTotal() {
      return queueDepthTotal;
   }

   public void setQueueDepthTotal(long queueDepthTotal) {
      this.queueDepthTotal = queueDepthTotal;
   }

   public long getQueueDepthMax() {
      return queueDepthMax;
   }

   public void setQueueDepthMax(long queueDepthMax) {
      this.queueDepthMax = queueDepthMax;
   }

   public long getChannelErrorCounts() {
      return channelErrorCounts;
   }

   public void setChannelErrorCounts(long channelErrorCounts) {
      this.channelErrorCounts = channelErrorCounts;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      // The mark from prepareLength is passed back to setLength only after all twenty-three
      // writes, so any new field write belongs between these two calls.
      int _frameMark = xdrs.prepareLength();
      
      // This order is the wire format and mirrors xdrDecode line for line: reference, three time
      // stamps, channel type and number, then the counters.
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
      
      xdrs.setLength(_frameMark);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // Because getInt runs before getPosition, the end is measured from just after the length
      // word: a length of 180 read at position 8 gives 12 + 180 = 192.
      int _frameMark = xdrs.getInt() + xdrs.getPosition();
      
      // Each field is read only if the position is still before the end; the check comes before a
      // field starts, so a field that begins inside the frame is read whole.
      if (xdrs.getPosition() < _frameMark) controllerRef.xdrDecode(xdrs);
      if (xdrs.getPosition() < _frameMark) baseTime = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) startTime = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) observedTime = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) channelType.xdrDecode(xdrs);
      // channelNumber is the only 4-byte primitive in the record; every other counter uses
      // getLong.
      if (xdrs.getPosition() < _frameMark) channelNumber = xdrs.getInt();
      if (xdrs.getPosition() < _frameMark) readOps = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) readBytes = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) readTimeTotal = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) readTimeMax = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) writeOps = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) writeBytes = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) writeTimeTotal = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) writeTimeMax = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) otherOps = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) otherTimeTotal = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) otherTimeMax = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) readTimeTotalSq = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) writeTimeTotalSq = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) otherTimeTotalSq = xdrs.getLong();
      // If a sender's frame ends right after queueDepthMax, the check before channelErrorCounts
      // fails and that field keeps its earlier value, which is 0 on a fresh object.
      if (xdrs.getPosition() < _frameMark) queueDepthTotal = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) queueDepthMax = xdrs.getLong();
      if (xdrs.getPosition() < _frameMark) channelErrorCounts = xdrs.getLong();
      
      // Moves past bytes this class does not read, such as 16 bytes a newer encoder appended after
      // channelErrorCounts, so the next record starts at the right offset.
      xdrs.skip(_frameMark - xdrs.getPosition());
   }
}

// End of InterfaceCounterGroup.java
