/*
 * Carries the outcome of an RLS test: a return code, an overall RLS time, and separate RLSData
 * lists for controllers, drives and ESMs. xdrEncode writes these in that order inside a
 * length-prefixed body, each list as a count followed by its records. xdrDecode reads in the same
 * order, creates a new RLSData for each record, and stops at the body's end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 
 * RLSResults object holding the return code and the RLS data of an RLS test.
 *
 * 
 */
public class RLSResults implements ReturnCodeType, XDRType, SYMbolAPIConstants {
        
        private static final long serialVersionUID = 1L;
        public RLSResults(){}
        /**
         * The copy shares the return code object and the three arrays with the source.
         */
        public RLSResults(RLSResults s) {
                returnCode=s.returnCode;
                overallRLSTime=s.overallRLSTime;
                controllers=s.controllers;
                drives=s.drives;
                esms=s.esms;
        }

        /**
         * A ReturnCode object for this operation.
         */
        private ReturnCode returnCode=new ReturnCode();
        public ReturnCode getReturnCode() { return returnCode; }
        public void setReturnCode(ReturnCode p) { returnCode=p; }

        /**
         * The overallRLSTime.
         */
        private long overallRLSTime;
        public long getOverallRLSTime() { return overallRLSTime; }
        public void setOverallRLSTime(long p) { overallRLSTime=p; }

        /**
         * The RLS data for the controllers.
         */
        private RLSData [] controllers;
        public RLSData [] getControllers() { return controllers; }
        public void setControllers(RLSData [] p) { controllers=p; }

        /**
         * Same thing but for drives
         */
        private RLSData [] drives;
        public RLSData [] getDrives() { return drives; }
        public void setDrives(RLSData [] p) { drives=p; }

        /**
         * Same thing but for ESMs
         */
        private RLSData [] esms;
        public RLSData [] getEsms() { return esms; }
        public void setEsms(RLSData [] p) { esms=p; }

        public void xdrEncode(XDROutputStream _xdr) throws RPCError {
                int _base = _xdr.prepareLength(); 
                returnCode.xdrEncode(_xdr);
                _xdr.putLong(overallRLSTime);
                // A null list is written with count zero. A non-null list must contain no null
                // entries, since each record's xdrEncode is called.
                int _cnt=controllers==null?0:controllers.length;
                _xdr.putInt(_cnt);
                for (int _i=0;_i<_cnt;++_i) {
                        controllers[_i].xdrEncode(_xdr);
                }
                _cnt=drives==null?0:drives.length;
                _xdr.putInt(_cnt);
                for (int _i=0;_i<_cnt;++_i) {
                        drives[_i].xdrEncode(_xdr);
                }
                _cnt=esms==null?0:esms.length;
                _xdr.putInt(_cnt);
                for (int _i=0;_i<_cnt;++_i) {
                        esms[_i].xdrEncode(_xdr);
                }
                _xdr.setLength(_base);
        }
        
        /**
         * Applies the same bound as in RLSDevices: a count below zero or above the bytes remaining
         * in the body throws IllegalArgumentException, so a corrupt count cannot allocate a huge
         * array. For example, with 30 bytes left, a count of 31 fails.
         */
        private static int checkCount(int cnt, int remaining) {
                if (cnt < 0 || cnt > remaining) {
                        throw new IllegalArgumentException("array count " + cnt + " out of range");
                }
                return cnt;
        }

        public void xdrDecode(XDRInputStream _xdr) throws RPCError {
                // _last marks the body's end: the length word plus the position after reading it.
                // The return code and time are read only while bytes remain, so a truncated body
                // keeps the current values for whatever is missing.
                int _last=_xdr.getInt()+_xdr.getPosition();
                if (_xdr.getPosition()<_last) { returnCode.xdrDecode(_xdr); }
                if (_xdr.getPosition()<_last) { overallRLSTime=_xdr.getLong(); }
                // Each list's count is checked against the space left after the count itself. Each
                // record is decoded by RLSData, which consumes its own length-prefixed body, and
                // the final skip discards any trailing bytes.
                if (_xdr.getPosition()<_last) {
                        int _cnt=_xdr.getInt();
                        _cnt=checkCount(_cnt, _last-_xdr.getPosition());
                        controllers=new RLSData[_cnt];
                        for (int _i=0;_i<_cnt;++_i) {
                                controllers[_i]=new RLSData();
                                controllers[_i].xdrDecode(_xdr);
                        }
                }
                if (_xdr.getPosition()<_last) {
                        int _cnt=_xdr.getInt();
                        _cnt=checkCount(_cnt, _last-_xdr.getPosition());
                        drives=new RLSData[_cnt];
                        for (int _i=0;_i<_cnt;++_i) {
                                drives[_i]=new RLSData();
                                drives[_i].xdrDecode(_xdr);
                        }
                }
                if (_xdr.getPosition()<_last) {
                        int _cnt=_xdr.getInt();
                        _cnt=checkCount(_cnt, _last-_xdr.getPosition());
                        esms=new RLSData[_cnt];
                        for (int _i=0;_i<_cnt;++_i) {
                                esms[_i]=new RLSData();
                                esms[_i].xdrDecode(_xdr);
                        }
                }
                _xdr.skip(_last-_xdr.getPosition());            
        }
}
