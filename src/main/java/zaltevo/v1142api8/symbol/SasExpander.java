package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * SasExpander is a data class that describes the multiple attributes of a
 * single Sas Expander.  
 * <p>
 * The class is extensible so care should be taken when accessing instances.
 */
public class SasExpander implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Create a new SasExpander instance.
     */
    public SasExpander() {
    }

    /**
     * Create a new SasExpander instance, initialized from another instance.
     */
    public SasExpander(SasExpander original) {
        expanderRef = original.expanderRef;
        parent = original.parent;
        channel = original.channel;
        deviceName = original.deviceName;
        vendorId = original.vendorId;
        productId = original.productId;
        fwVersion = original.fwVersion;
        expanderPorts = original.expanderPorts;
        domainNumber = original.domainNumber;
    }

    /**
     * Expander reference (refers to SasEsmAttributes::sasExpander[]).
     */
    private ComponentRef expanderRef = new ComponentRef();
    public ComponentRef getExpanderRef() {
        return expanderRef;
    }
    public void setExpanderRef(ComponentRef _x) {
        expanderRef = _x;
    }

    /**
     * The entity that this SAS expander is attached to.
     *
     * A SAS expander will very frequently be attached to another
     * expander, but may be directly attached to a controller (in the
     * case where it is behind expander that is effectively invisible
     * due to firmware).  This compound parent indicates to which
     * type of entity the SAS expander is directly attached.
     * <p>
     * Note this can change as a result of physical reconfiguration.
     */
    private SasExpanderParent parent = new SasExpanderParent();
    public SasExpanderParent getParent() {
        return parent;
    }
    public void setParent(SasExpanderParent _x) {
        parent = _x;
    }

    /**
     * The channel that this SAS expander is attached to.
     *
     * A SAS expander will very frequently be attached to another
     * expander and the channel this SAS expander is attached to at
     * the parent.  This attribute indicates this channel value.
     * <p>
     * Note this can change as a result of physical reconfiguration.
     */
    private int channel;
    public int getChannel() {
        return channel;
    }
    public void setChannel(int _x) {
        channel = _x;
    }

    /**
     * The unique World Wide Name of the Expander.
     * <p>
     * This address should uniquely identify this Expander from all entities in
     * the world.
     */
    private SasAddress deviceName = new SasAddress();
    public SasAddress getDeviceName() {
        return deviceName;
    }
    public void setDeviceName(SasAddress _x) {
        deviceName = _x;
    }

    /**
     * The vendor identifier string.
     * <p>
     * Specifies the vendor's identification as ASCII data.
     */
    private String vendorId;
    public String getVendorId() {
        return vendorId;
    }
    public void setVendorId(String _x) {
        vendorId = _x;
    }

    /**
     * The product identifier string.
     * <p>
     * Specifies the product's identification as ASCII data defined by vendor.
     */
    private String productId;
    public String getProductId() {
        return productId;
    }
    public void setProductId(String _x) {
        productId = _x;
    }

    /**
     * The firmware version string.
     * <p>
     * Specifies the product's current firmware version as ASCII data defined
     * by the vendor.
     */
    private byte[] fwVersion;
    public byte[] getFwVersion() {
        return fwVersion;
    }
    public void setFwVersion(byte[] _x) {
        fwVersion = _x;
    }

    /**
     * SAS expander ports in the SAS expander.
     * <p>
     * Note this can change as a result of physical reconfiguration.
     */
    private SasPort[] expanderPorts;
    public SasPort[] getExpanderPorts() {
        return expanderPorts;
    }
    public void setExpanderPorts(SasPort[] _x) {
        expanderPorts = _x;
    }

    /**
     * The domain or zone that the expander belongs to.
     * <p>
     * The domain/zone that the expander belongs to in a SAS PHY ZONING
     * environment.  This is only guaranteed to be valid if the
     * controller management interface is capable of supporting SAS PHY
     * ZONING.  The controller management interface may be
     * communicating with a legacy ESM and this field may not relate
     * to the true domain/zone configuration settings for the
     * expander.
     */
    private int domainNumber;
    public int getDomainNumber() {
        return domainNumber;
    }
    public void setDomainNumber(int _x) {
        domainNumber = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        int _cnt;

        // SasExpander::expanderRef
        expanderRef.xdrEncode(xdrs);

        // SasExpander::parent
        parent.xdrEncode(xdrs);

        // SasExpander::channel
        xdrs.putInt(channel);

        // SasExpander::deviceName
        deviceName.xdrEncode(xdrs);

        // SasExpander::vendorId
        xdrs.putString(vendorId);

        // SasExpander::productId
        xdrs.putString(productId);

        // SasExpander::fwVersion
        xdrs.putVariableOpaque(fwVersion);

        // SasExpander::expanderPorts
        _cnt = (expanderPorts == null) ? 0 : expanderPorts.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; ++_i) {
            expanderPorts[_i].xdrEncode(xdrs);
        }

        // SasExpander::domainNumber
        xdrs.putInt(domainNumber);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        int _cnt;

        // SasExpander::expanderRef
        if (xdrs.getPosition() < _last) {
            expanderRef.xdrDecode(xdrs);
        }

        // SasExpander::parent
        if (xdrs.getPosition() < _last) {
            parent.xdrDecode(xdrs);
        }

        // SasExpander::channel
        if (xdrs.getPosition() < _last) {
            channel = xdrs.getInt();
        }

        // SasExpander::deviceName
        if (xdrs.getPosition() < _last) {
            deviceName.xdrDecode(xdrs);
        }

        // SasExpander::vendorId
        if (xdrs.getPosition() < _last) {
            vendorId = xdrs.getString();
        }

        // SasExpander::productId
        if (xdrs.getPosition() < _last) {
            productId = xdrs.getString();
        }

        // SasExpander::fwVersion
        if (xdrs.getPosition() < _last) {
            fwVersion = xdrs.getVariableOpaque();
        }

        // SasExpander::expanderPorts
        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
                throw new IllegalArgumentException("invalid expanderPorts count: " + _cnt);
            }
            expanderPorts = new SasPort[_cnt];
            for (int _i = 0; _i < _cnt; ++_i) {
                expanderPorts[_i] = new SasPort();
                expanderPorts[_i].xdrDecode(xdrs);
            }
        }

        // SasExpander::domainNumber
        if (xdrs.getPosition() < _last) {
            domainNumber = xdrs.getInt();
        }

        // advance stream to the end of this object
        xdrs.skip(_last - xdrs.getPosition());
    }
}
