/*
 * Holds an array of CommandProtocolProperties elements and moves it to and from an XDR stream as a
 * length-delimited body. Encoding writes an element count and then each element, bracketed by
 * prepareLength and setLength. Decoding reads the leading length, then the count and the elements,
 * and then skips to the end that the length names.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CommandProtocolPropertiesList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CommandProtocolPropertiesList() {

    }

    /**
     * Copies only the array reference, so the copy and the source share one array.
     */
    public CommandProtocolPropertiesList(CommandProtocolPropertiesList $value) {
        commandProtocolProperties = $value.commandProtocolProperties;
    }

    private CommandProtocolProperties commandProtocolProperties[];

    public CommandProtocolProperties[] getCommandProtocolProperties() {
        return commandProtocolProperties;
    }

    public void setCommandProtocolProperties(CommandProtocolProperties $value[]) {
        this.commandProtocolProperties = $value;
    }

    @Override
    public void xdrEncode(XDROutputStream $xdr) throws RPCError {
        int $base = $xdr.prepareLength();
        // A null array is encoded as a count of 0, exactly like an empty array, so after a round
        // trip it comes back as an empty array rather than null.
        int $size = commandProtocolProperties == null ? 0 : commandProtocolProperties.length;
        $xdr.putInt($size);
        for ( int $idx = 0 ; $idx < $size ; ++$idx ) {
            commandProtocolProperties[$idx].xdrEncode($xdr);
        }
        $xdr.setLength( $base );
    }

    @Override
    public void xdrDecode(XDRInputStream $xdr) throws RPCError {
        // $eip is the end of the body: the leading int plus the position after reading that int;
        // for example, a length of 12 read at position 0 gives 12 + 4 = 16.
        int $eip = $xdr.getInt() + $xdr.getPosition();
        // When the body is empty, the array keeps its current value, so a zero-length body does
        // not clear it.
        if ($xdr.getPosition() < $eip) {
            int $size = $xdr.getInt();
            commandProtocolProperties = new CommandProtocolProperties[$size];
            for ( int $idx = 0 ; $idx < $size ; ++$idx ) {
                commandProtocolProperties[$idx] = new CommandProtocolProperties();
                commandProtocolProperties[$idx].xdrDecode($xdr);
            }
        }
        // Skipping to $eip discards any bytes past the decoded elements, which leaves the stream
        // positioned at the next item.
        $xdr.skip($eip-$xdr.getPosition());
    }

}
