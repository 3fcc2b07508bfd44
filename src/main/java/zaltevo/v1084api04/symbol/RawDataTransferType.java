/*
 * Wraps a single int that names a kind of raw-data transfer, with named constants for the known
 * kinds, and encodes it on the wire as one XDR int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RawDataTransferType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * <p>Default Constructor.</p>
     */
    public RawDataTransferType() {
    }

    /**
     * <p>Copy Constructor.</p>
     */
    public RawDataTransferType( RawDataTransferType original ) {
        // Copies the primitive, so the copy is independent of original.
        this.value = original.value;
    }
    /**
     * The default constructor leaves value at 0, which equals RAWDATA_UNKNOWN.
     */
    public static final int RAWDATA_UNKNOWN	= (0);
    public static final int RAWDATA_DQ	= (1);
    public static final int RAWDATA_DBMBLK	= (2);
    public static final int RAWDATA_DBMREC	= (3);
    public static final int RAWDATA_DBM_CHECK	= (4);
    public static final int RAWDATA_ENCLOSURE_STATE_CAPTURE	= (5);
    public static final int RAWDATA_DPL_CORE_DUMP_BUNDLE	= (6);
    public static final int RAWDATA_IO_STATISTICS	= (7);

    /**
     * <p>Constructor sets value to aValue.</p>
     */
    public RawDataTransferType( int aValue ) {
        // No check is made against the constants; any int is stored and encoded as given, and
        // decoding likewise accepts any int.
        this.value = aValue;
    }
    private int value;

    /**
     * <p>Gets the int.</p>
     */
    public int getValue() {
            return value;
    }

    /**
     * <p>Sets the int.</p>
     */
    public void setValue( int parameter ) {
            this.value = parameter;
    }

// Begin Methods

    /* (non-Javadoc)
    * @see zaltevo.v1084api04.jrpc.XDRType#xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream)
    */
    @Override
     public void xdrEncode(XDROutputStream stream) throws RPCError
     {
	    stream.putInt((int)value);

	}

    @Override
    public void xdrDecode(XDRInputStream stream) throws RPCError  {
		value = stream.getInt();
	}


}  // end of class
