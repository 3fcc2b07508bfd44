/*
 * Holds one device's RLS reading and moves it over XDR: the device, channel, loop map index,
 * count, baseline time and validity flag. xdrEncode writes these fields in declaration order
 * inside a length-prefixed body. xdrDecode reads them back in the same order and stops at the
 * body's end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 
 * RLSData holds the RLS counts, baseline time and validity for one RLSDevice.
 *
 * 
 */
public class RLSData implements XDRType, SYMbolAPIConstants {
        private static final long serialVersionUID = 1L;
        public RLSData(){}
        /**
         * Copies field by field, but device and rlsCount are shared references, so changing either
         * nested object through the copy also changes it in the source.
         */
        public RLSData(RLSData s) {
                device=s.device;
                channel=s.channel;
                loopMapIndex=s.loopMapIndex;
                rlsCount=s.rlsCount;
                baselineTime=s.baselineTime;
                valid=s.valid;
        }

        /**
         * The RLSDevice associated with the instance.
         */
        private RLSDevice device=new RLSDevice();
        public RLSDevice getDevice() { return device; }
        public void setDevice(RLSDevice p) { device=p; }

        /**
         * The channel for the instance.
         */
        private int channel;
        public int getChannel() { return channel; }
        public void setChannel(int p) { channel=p; }

        /**
         * The index into the loop map to match this instance to a specific loop.
         */
        private int loopMapIndex;
        public int getLoopMapIndex() { return loopMapIndex; }
        public void setLoopMapIndex(int p) { loopMapIndex=p; }

        /**
         * The RLSCount for the instance.
         */
        private RLSCount rlsCount=new RLSCount();
        public RLSCount getRlsCount() { return rlsCount; }
        public void setRlsCount(RLSCount p) { rlsCount=p; }

        /**
         * Record for BASELINE time.
         */
        private long baselineTime;
        public long getBaselineTime() { return baselineTime; }
        public void setBaselineTime(long p) { baselineTime=p; }

        /**
         * Is the RLSData valid?
         */
        private boolean valid;
        public boolean getValid() { return valid; }
        public void setValid(boolean p) { valid=p; }

        public void xdrEncode(XDROutputStream _xdr) throws RPCError {
                // setLength uses this marker after the last write so that the body is prefixed
                // with its own length. The order of the writes must stay in step with the reads in
                // xdrDecode.
                int _base = _xdr.prepareLength(); 
                device.xdrEncode(_xdr);
                _xdr.putInt(channel);
                _xdr.putInt(loopMapIndex);
                rlsCount.xdrEncode(_xdr);
                _xdr.putLong(baselineTime);
                _xdr.putBoolean(valid);
                _xdr.setLength(_base);
        }
        
        public void xdrDecode(XDRInputStream _xdr) throws RPCError {
                // The body ends at the length word plus the position just after it: a length of 40
                // read ending at position 100 gives _last 140. Each field is read only while the
                // position is before _last, so a short body leaves the later fields with their
                // current values. The final skip drops any bytes past the fields known here.
                int _last=_xdr.getInt()+_xdr.getPosition();
                if (_xdr.getPosition()<_last) { device.xdrDecode(_xdr); }
                if (_xdr.getPosition()<_last) { channel=_xdr.getInt(); }
                if (_xdr.getPosition()<_last) { loopMapIndex=_xdr.getInt(); }
                if (_xdr.getPosition()<_last) { rlsCount.xdrDecode(_xdr); }
                if (_xdr.getPosition()<_last) { baselineTime=_xdr.getLong(); }
                if (_xdr.getPosition()<_last) { valid=_xdr.getBoolean(); }
                _xdr.skip(_last-_xdr.getPosition());            
        }
}
