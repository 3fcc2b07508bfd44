package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * This structure contains the lun mapping table used to return a list of mappings.
 */
public class LUNMappings implements ReturnCodeType, XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;


    /**
     * null ctor
     */
    public LUNMappings() {}

    /**
     * copy ctor
     */
    public LUNMappings(LUNMappings original) {

       // copy assignments
        returnCode = original.returnCode;
        lunMapping = original.lunMapping;
    }

        /**
         * returnCode
         */

        private ReturnCode  returnCode = new ReturnCode();

        /**
         * Getter for returnCode
         */
        public ReturnCode getReturnCode() { return returnCode; }
        /**
         * Setter for returnCode
         */
        public LUNMappings setReturnCode(ReturnCode _x) { returnCode = _x; return this; }


        /**
         * Table of individual elements.
         */

        private LUNMapping []  lunMapping; 

        /**
         * Getter for lunMapping
         */
        public LUNMapping [] getLunMapping() { return lunMapping; }
        /**
         * Setter for lunMapping
         */
        public LUNMappings setLunMapping(LUNMapping [] _x) { lunMapping = _x; return this; }

    
    /**
     * Encode members.
     *
     * @param xdrs The stream to encode to.
     * @exception RPCError On XDR errors
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        returnCode.xdrEncode(xdrs);
        {
            int _cnt = (lunMapping == null) ? 0 : lunMapping.length;
            xdrs.putInt(_cnt);
            for(int _i=0; _i< _cnt; _i++) {
                lunMapping[_i].xdrEncode(xdrs);
            }
        }
        xdrs.setLength(_base);
    }

    /**
     * Decode members.
     * @param xdrs The stream to decode from.
     * @exception RPCError On XDR errors
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if(xdrs.getPosition() < _last) {
            returnCode.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            int _avail = (_last - xdrs.getPosition()) / 4;
            List<LUNMapping> _list = new ArrayList<LUNMapping>(Math.max(0, Math.min(_cnt, _avail)));
            for(int _i=0; _i< _cnt && xdrs.getPosition() < _last; _i++) {
                LUNMapping _elem = new LUNMapping();
                _elem.xdrDecode(xdrs);
                _list.add(_elem);
            }
            lunMapping = _list.toArray(new LUNMapping [_list.size()]);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
} // LUNMappings
