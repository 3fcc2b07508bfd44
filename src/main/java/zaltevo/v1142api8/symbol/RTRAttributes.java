/*
 * Holds a CRU type code plus either parent CRU data or RTR attribute data, sent as a union keyed
 * by that code. The code is written first, then at most one of the other two fields depending on
 * its value, all inside a length-prefixed body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RTRAttributes implements XDRType, SYMbolAPIConstants {
        private static final long serialVersionUID = 1L;
        public RTRAttributes(){}
        /**
         * Shallow copy: all three nested objects are shared with the source.
         */
        public RTRAttributes(RTRAttributes s) {
                cruType=s.cruType;
                parentCru=s.parentCru;
                rtrAttributeData=s.rtrAttributeData;
        }
        private CruType cruType=new CruType();
        public CruType getCruType() { return cruType; }
        public void setCruType(CruType p) { cruType=p; }

        private ParentCru parentCru=new ParentCru();
        public ParentCru getParentCru() { return parentCru; }
        public void setParentCru(ParentCru p) { parentCru=p; }

        private RTRAttributeData rtrAttributeData=new RTRAttributeData();
        public RTRAttributeData getRtrAttributeData() { return rtrAttributeData; }
        public void setRtrAttributeData(RTRAttributeData p) { rtrAttributeData=p; }

        public void xdrEncode(XDROutputStream _xdr) throws RPCError {
                int _base = _xdr.prepareLength(); 
                cruType.xdrEncode(_xdr);
                // Code 2 carries rtrAttributeData and code 4 carries parentCru. Every other code
                // sends only the type, and a field that is not selected is never written.
                switch(cruType.getValue()) {
                        case 2:
                                        rtrAttributeData.xdrEncode(_xdr);
                                break;
                        case 4:
                                        parentCru.xdrEncode(_xdr);
                                break;
                        default:
                                break;
                }
                _xdr.setLength(_base);
        }
        
        public void xdrDecode(XDRInputStream _xdr) throws RPCError {
                // Decoding mirrors encoding. Any bytes the selected branch leaves unread are
                // skipped to reach the body's end, including a payload sent under an unrecognized
                // code.
                int _last=_xdr.getInt()+_xdr.getPosition();
                cruType.xdrDecode(_xdr);
                switch(cruType.getValue()) {
                        case 2:
                                rtrAttributeData.xdrDecode(_xdr);
                                break;
                        case 4:
                                parentCru.xdrDecode(_xdr);
                                break;
                        default:
                                break;
                }
                _xdr.skip(_last-_xdr.getPosition());            
        }
}
