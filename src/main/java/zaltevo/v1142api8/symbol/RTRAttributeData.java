/*
 * Holds two ready-to-remove flags for a CRU and moves them through XDR as a length-prefixed
 * record, so a decoder can handle records that are shorter or longer than the two fields it knows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 
 * RTRAttributeData contains the RTR (Ready to remove indicator) data for controllers and
 * control modules.
 *
 * 
 */
public class RTRAttributeData implements XDRType, SYMbolAPIConstants {
        private static final long serialVersionUID = 1L;
        public RTRAttributeData(){}
        /**
         * Copy constructor that copies both flags from the given record.
         */
        public RTRAttributeData(RTRAttributeData s) {
                hasReadyToRemoveIndicator=s.hasReadyToRemoveIndicator;
                readyToRemove=s.readyToRemove;
        }

        /**
         * Does the CRU have a ready to remove indicator?
         */
        private boolean hasReadyToRemoveIndicator;
        public boolean getHasReadyToRemoveIndicator() { return hasReadyToRemoveIndicator; }
        public void setHasReadyToRemoveIndicator(boolean p) { hasReadyToRemoveIndicator=p; }

        /**
         * If the indicator is present, is the CRU ready to be removed?
         */
        private boolean readyToRemove;
        public boolean getReadyToRemove() { return readyToRemove; }
        public void setReadyToRemove(boolean p) { readyToRemove=p; }

        public void xdrEncode(XDROutputStream _xdr) throws RPCError {
                // Reserves a length word before the fields; setLength(_base) fills it in once both
                // booleans have been written.
                int _base = _xdr.prepareLength(); 
                _xdr.putBoolean(hasReadyToRemoveIndicator);
                _xdr.putBoolean(readyToRemove);
                _xdr.setLength(_base);
        }
        
        public void xdrDecode(XDRInputStream _xdr) throws RPCError {
                // End offset of this record: the length read plus the position just after that
                // length word, e.g. length 8 read ending at position 4 gives 12.
                int _last=_xdr.getInt()+_xdr.getPosition();
                // Each field is read only while bytes remain, so a shorter record leaves the
                // unread flags at false.
                if (_xdr.getPosition()<_last) { hasReadyToRemoveIndicator=_xdr.getBoolean(); }
                if (_xdr.getPosition()<_last) { readyToRemove=_xdr.getBoolean(); }
                // Discards any bytes left in a longer record, leaving the stream at the record's
                // end.
                _xdr.skip(_last-_xdr.getPosition());            
        }
}
