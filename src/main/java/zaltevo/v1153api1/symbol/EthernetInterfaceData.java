package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Information about a controller's Ethernet interface port.
 */

public 
class EthernetInterfaceData
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
    /**
     * Constructs an instance capable of unmarshalling data
     * received over an XDR input stream.
     */
    public EthernetInterfaceData() {}
    
    /**
     * Constructs an instance having the same
     * values as <tt>that</tt> instance.
     * <p>
     * Operation: <br>
     * <em>this.instanceData.values = that.instanceData.values</em>.
     */
    public EthernetInterfaceData(EthernetInterfaceData that) {
        this.partData                    = that.partData;
        this.macAddress                  = that.macAddress;
        this.fullDuplex                  = that.fullDuplex;
        this.maximumFramePayloadSize     = that.maximumFramePayloadSize;
        this.currentInterfaceSpeed       = that.currentInterfaceSpeed;
        this.maximumInterfaceSpeed       = that.maximumInterfaceSpeed;
        this.linkStatus                  = that.linkStatus;
        this.supportedInterfaceSpeeds    = that.supportedInterfaceSpeeds;
        this.autoconfigSupport           = that.autoconfigSupport;
        this.copperCableDiagnosticsSupport = that.copperCableDiagnosticsSupport;
        this.operationalInterfaceSpeed   = that.operationalInterfaceSpeed;
    }

    /**
     * Basic part data
     */
    private VendorPartData partData = new VendorPartData();

    /**
     * gets the parameter value {@link #partData}
     */
    public VendorPartData getPartData() {
        return partData;
    }

    /**
     * sets the parameter value {@link #partData}
     */
    public void setPartData(VendorPartData _x) {
        partData = _x;
    }

    /**
     * The MAC address of the interface.
     */
    private MacAddress macAddress = new MacAddress();

    /**
     * gets the parameter value {@link #macAddress}
     */
    public MacAddress getMacAddress() {
        return macAddress;
    }

    /**
     * sets the parameter value {@link #macAddress}
     */
    public void setMacAddress(MacAddress _x) {
        macAddress = _x;
    }

    /**
     * Full Duplex (<tt>true</tt>) or Half Duplex (<tt>false</tt>).
     */
    private boolean fullDuplex;

    /**
     * gets the parameter value {@link #fullDuplex}
     */
    public boolean getFullDuplex() {
        return fullDuplex;
    }

    /**
     * sets the parameter value {@link #fullDuplex}
     */
    public void setFullDuplex(boolean _x) {
        fullDuplex = _x;
    }

    /**
     * The maximum frame payload size.
     */
    private int maximumFramePayloadSize;

    /**
     * gets the parameter value {@link #maximumFramePayloadSize}
     */
    public int getMaximumFramePayloadSize() {
        return maximumFramePayloadSize;
    }

    /**
     * sets the parameter value {@link #maximumFramePayloadSize}
     */
    public void setMaximumFramePayloadSize(int _x) {
        maximumFramePayloadSize = _x;
    }

    /**
     * The currently operating interface speed.
     */
    private InterfaceSpeed currentInterfaceSpeed = new InterfaceSpeed();

    /**
     * gets the parameter value {@link #currentInterfaceSpeed}
     */
    public InterfaceSpeed getCurrentInterfaceSpeed() {
        return currentInterfaceSpeed;
    }

    /**
     * sets the parameter value {@link #currentInterfaceSpeed}
     */
    public void setCurrentInterfaceSpeed(InterfaceSpeed _x) {
        currentInterfaceSpeed = _x;
    }

    /**
     * The maximum possible interface speed.
     */
    private InterfaceSpeed maximumInterfaceSpeed = new InterfaceSpeed();

    /**
     * gets the parameter value {@link #maximumInterfaceSpeed}
     */
    public InterfaceSpeed getMaximumInterfaceSpeed() {
        return maximumInterfaceSpeed;
    }

    /**
     * sets the parameter value {@link #maximumInterfaceSpeed}
     */
    public void setMaximumInterfaceSpeed(InterfaceSpeed _x) {
        maximumInterfaceSpeed = _x;
    }

    /**
     * The Ethernet Interface link status.
     */
    private LinkStatus linkStatus = new LinkStatus();

    /**
     * gets the parameter value {@link #linkStatus}
     */
    public LinkStatus getLinkStatus() {
        return linkStatus;
    }

    /**
     * sets the parameter value {@link #linkStatus}
     */
    public void setLinkStatus(LinkStatus _x) {
        linkStatus = _x;
    }

    /**
     * The Ethernet Interface speed settings that are supported for this interface.
     */
    private InterfaceSpeed supportedInterfaceSpeeds[];

    /**
     * gets the parameter value {@link #supportedInterfaceSpeeds}
     */
    public InterfaceSpeed[] getSupportedInterfaceSpeeds() {
        return supportedInterfaceSpeeds;
    }

    /**
     * sets the parameter value {@link #supportedInterfaceSpeeds}
     */
    public void setSupportedInterfaceSpeeds(InterfaceSpeed _x[]) {
        supportedInterfaceSpeeds = _x;
    }

    /**
     * <tt>true</tt> iff the Ethernet Interface supports auto-config. 
     */
    private boolean autoconfigSupport;

    /**
     * gets the parameter value {@link #autoconfigSupport}
     */
    public boolean getAutoconfigSupport() {
        return autoconfigSupport;
    }

    /**
     * sets the parameter value {@link #autoconfigSupport}
     */
    public void setAutoconfigSupport(boolean _x) {
        autoconfigSupport = _x;
    }

    /**
     * <tt>true</tt> iff the Ethernet Interface supports copper wire
     * cable diagnostic capabilities.
     */
    private boolean copperCableDiagnosticsSupport;

    /**
     * gets the parameter value {@link #copperCableDiagnosticsSupport}
     */
    public boolean getCopperCableDiagnosticsSupport() {
        return copperCableDiagnosticsSupport;
    }

    /**
     * sets the parameter value {@link #copperCableDiagnosticsSupport}
     */
    public void setCopperCableDiagnosticsSupport(boolean _x) {
        copperCableDiagnosticsSupport = _x;
    }

    /**
     * The speed the interface currently operates at (the negotiated speed).
     */
    private InterfaceSpeed operationalInterfaceSpeed = new InterfaceSpeed();

    /**
     * gets the parameter value {@link #operationalInterfaceSpeed}
     */
    public InterfaceSpeed getOperationalInterfaceSpeed() {
        return operationalInterfaceSpeed;
    }

    /**
     * sets the parameter value {@link #operationalInterfaceSpeed}
     */
    public void setOperationalInterfaceSpeed(InterfaceSpeed _x) {
        operationalInterfaceSpeed = _x;
    }

    /**
     * Checks an encoded array count against the bytes left in this object;
     * every encoded element occupies at least four bytes.
     */
    private static int checkedCount(int cnt, int last, int position) {
        if (cnt < 0 || cnt > (last - position) / 4) {
            throw new IllegalArgumentException("array count " + cnt + " exceeds encoded data");
        }
        return cnt;
    }

    /** writes this object to an XDR stream.
     * @param xdrs the XDR stream to which this object should be written
     * @throws RPCError any unusual RPC event
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        partData.xdrEncode(xdrs);
        macAddress.xdrEncode(xdrs);
        xdrs.putBoolean(fullDuplex);
        xdrs.putInt(maximumFramePayloadSize);
        currentInterfaceSpeed.xdrEncode(xdrs);
        maximumInterfaceSpeed.xdrEncode(xdrs);
        linkStatus.xdrEncode(xdrs);
        {
            int _cnt;
            _cnt = (supportedInterfaceSpeeds == null)? 0 : supportedInterfaceSpeeds.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                supportedInterfaceSpeeds[_i].xdrEncode(xdrs);
            }
        }
        xdrs.putBoolean(autoconfigSupport);
        xdrs.putBoolean(copperCableDiagnosticsSupport);
        operationalInterfaceSpeed.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /** reads this object from an XDR stream.
     * @param xdrs the XDR stream from which this object should be read
     * @throws RPCError any unusual RPC event
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            partData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            macAddress.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            fullDuplex = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            maximumFramePayloadSize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            currentInterfaceSpeed.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            maximumInterfaceSpeed.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            linkStatus.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = checkedCount(xdrs.getInt(), _last, xdrs.getPosition());
            supportedInterfaceSpeeds = new InterfaceSpeed[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                supportedInterfaceSpeeds[_i] = new InterfaceSpeed();
                supportedInterfaceSpeeds[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            autoconfigSupport = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            copperCableDiagnosticsSupport = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            operationalInterfaceSpeed.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
