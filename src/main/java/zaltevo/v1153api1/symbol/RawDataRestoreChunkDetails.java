/*
 * Holds a tagged union whose discriminant is a RawDataTransferType. Value 2 carries a
 * DbmBlkRestoreChunkDetails body, value 3 carries a DbmRecRestoreChunkDetails body, and any other
 * value carries only the type. The whole record is length-framed. Encode uses prepareLength and
 * setLength; decode reads a length int and ends with a skip to the computed end, past any bytes
 * that were not read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RawDataRestoreChunkDetails implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public RawDataRestoreChunkDetails () { }
    
    /**
     * Shallow copy: the type object and both detail bodies are shared with other.
     */
    public RawDataRestoreChunkDetails (RawDataRestoreChunkDetails other) {
        this.rawDataTransferType = other.rawDataTransferType;
        this.dbmBlk = other.dbmBlk;
        this.dbmRec = other.dbmRec;
    }
        
    private RawDataTransferType rawDataTransferType = new RawDataTransferType();
    public RawDataTransferType getRawDataTransferType () { return rawDataTransferType; }
    public RawDataRestoreChunkDetails setRawDataTransferType (RawDataTransferType v) { this.rawDataTransferType = v; return this; }

    /**
     * Written and read only when the type value is 2. Otherwise it is neither encoded nor changed
     * by decode.
     */
    private DbmBlkRestoreChunkDetails dbmBlk = new DbmBlkRestoreChunkDetails();
    public DbmBlkRestoreChunkDetails getDbmBlk () { return dbmBlk; }
    public RawDataRestoreChunkDetails setDbmBlk (DbmBlkRestoreChunkDetails v) { this.dbmBlk = v; return this; }

    /**
     * Active only for type value 3. For any other value it plays no part on the wire.
     */
    private DbmRecRestoreChunkDetails dbmRec = new DbmRecRestoreChunkDetails();
    public DbmRecRestoreChunkDetails getDbmRec () { return dbmRec; }
    public RawDataRestoreChunkDetails setDbmRec (DbmRecRestoreChunkDetails v) { this.dbmRec = v; return this; }

    public void xdrEncode (XDROutputStream xdr) throws RPCError {
        int __padPos = xdr.prepareLength ();
        
        rawDataTransferType.xdrEncode (xdr);
        
        // Picks the body from the literal value. For example, 3 writes the type int and then
        // dbmRec; 0 or 5 writes the type int alone.
        switch (rawDataTransferType.getValue()) {
        default: {
            break;
        }
        
        case 2: {
            dbmBlk.xdrEncode (xdr);
            break;
        }
        
        case 3: {
            dbmRec.xdrEncode (xdr);
            break;
        }
        }
        xdr.setLength(__padPos);
    }
    
    public void xdrDecode (XDRInputStream xdr) throws RPCError {
        int __end = xdr.getInt () + xdr.getPosition ();
        
        rawDataTransferType.xdrDecode (xdr);
        
        // Decodes the body chosen by the type just read. The arm not taken keeps its previous
        // content. Unlike the guarded records, the chosen body is read without checking the
        // position against the end.
        switch (rawDataTransferType.getValue()) {
        default: {
            break;
        }
        
        case 2: {
            dbmBlk.xdrDecode (xdr);
            break;
        }
        
        case 3: {
            dbmRec.xdrDecode (xdr);
            break;
        }
        }
        // Moves past any bytes the declared length covers beyond the type and the chosen body,
        // including a body sent for a type value this switch has no case for.
        xdr.skip (__end - xdr.getPosition());
    }
    
}
