/*
 * Bundles a nested ComponentTypeData with two reserved byte fields and moves them as a
 * length-delimited XDR body. Encoding writes the nested data, then 12 fixed reserved bytes, then
 * variable reserved bytes. Decoding reads them in the same order, each only while inside the body,
 * and then skips to the body's end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Component implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public Component() {
    }

    /**
     * Copies references only, so the copy shares componentData with its source, and decoding into
     * either object changes both.
     */
    public Component(Component $value) {
        componentData = $value.componentData;
        reserved1 = $value.reserved1;
        reserved2 = $value.reserved2;
    }

    /**
     * This object is created up front because xdrDecode decodes into the existing instance rather
     * than allocating a new one.
     */
    private ComponentTypeData componentData = new ComponentTypeData();

    public ComponentTypeData getComponentData() {
        return componentData;
    }

    public void setComponentData(ComponentTypeData $value) {
        this.componentData = $value;
    }

    private byte reserved1[];

    public byte[] getReserved1() {
        return reserved1;
    }

    public void setReserved1(byte $value[]) {
        this.reserved1 = $value;
    }

    private byte reserved2[];

    public byte[] getReserved2() {
        return reserved2;
    }

    public void setReserved2(byte $value[]) {
        this.reserved2 = $value;
    }

    @Override
    public void xdrEncode(XDROutputStream $xdr) throws RPCError {
        int $base = $xdr.prepareLength();
        // The nested data encodes itself inside this body; the order componentData, reserved1,
        // reserved2 must match xdrDecode.
        componentData.xdrEncode($xdr);
        $xdr.putFixedOpaque(reserved1, 12);
        // Unlike reserved1, this field is written with no fixed size and no bound.
        $xdr.putVariableOpaque(reserved2);
        $xdr.setLength( $base );
    }

    @Override
    public void xdrDecode(XDRInputStream $xdr) throws RPCError {
        int $eip = $xdr.getInt() + $xdr.getPosition();
        if ($xdr.getPosition() < $eip) {
            componentData.xdrDecode($xdr);
        }
        if ($xdr.getPosition() < $eip) {
            reserved1 = $xdr.getFixedOpaque(12);
        }
        if ($xdr.getPosition() < $eip) {
            reserved2 = $xdr.getVariableOpaque();
        }
        // Skips any bytes left past the known fields, so the stream ends at the next item.
        $xdr.skip($eip-$xdr.getPosition());
    }

}
