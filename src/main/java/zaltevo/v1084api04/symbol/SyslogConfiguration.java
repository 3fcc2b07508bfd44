package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *Syslog Configuration Definition
 *
 */
public class SyslogConfiguration implements XDRType, SYMbolAPIConstants {

    /**
     * Local serial UID for Java serialization support
     */
    private static final long serialVersionUID = 1l;

    public SyslogConfiguration() {
        super();
    }

    /**
     * Copy Constructor (shallow copy, member objects are shared)
     *
     * @param syslogConfiguration object to be copied to this object
     */
    public SyslogConfiguration(SyslogConfiguration syslogConfiguration) {
        syslogEnabled = syslogConfiguration.syslogEnabled;

        syslogServerPortNumber = syslogConfiguration.syslogServerPortNumber;

        syslogServerIpAddress = syslogConfiguration.syslogServerIpAddress;
    }

    private boolean syslogEnabled;

    public boolean getSyslogEnabled() {
        return syslogEnabled;
    }

    public void setSyslogEnabled(boolean syslogEnabled) {
        this.syslogEnabled = syslogEnabled;
    }

    private int syslogServerPortNumber;

    public int getSyslogServerPortNumber() {
        return syslogServerPortNumber;
    }

    public void setSyslogServerPortNumber(int syslogServerPortNumber) {
        this.syslogServerPortNumber = syslogServerPortNumber;
    }

    private IpVxAddress syslogServerIpAddress = new IpVxAddress();

    public IpVxAddress getSyslogServerIpAddress() {
        return syslogServerIpAddress;
    }

    public void setSyslogServerIpAddress(IpVxAddress syslogServerIpAddress) {
        this.syslogServerIpAddress = syslogServerIpAddress;
    }

    /**
     * Encode from the class local objects to XDROutputStream
     *
     * @param encoder XDROutputStream
     * @throws RPCError RPC error for not encoding for specific types
     */
    @Override
    public void xdrEncode(XDROutputStream encoder) throws RPCError {
        int __sizemark = encoder.prepareLength();

        /*
         * boolean syslogEnabled
         */
        encoder.putBoolean(syslogEnabled);

        /*
         * int syslogServerPortNumber
         */
        encoder.putInt(syslogServerPortNumber);

        /*
         * IpVxAddress syslogServerIpAddress
         */
        syslogServerIpAddress.xdrEncode(encoder);

        encoder.setLength(__sizemark);
    }

    /**
     * Decode from XDRInputStream to its local class objects
     *
     * @param decoder XDRInputStream
     * @throws RPCError RPC error for not decoding for specific types
     */
    @Override
    public void xdrDecode(XDRInputStream decoder) throws RPCError {
        int __sizemark = decoder.getInt() + decoder.getPosition();

        /*
         * boolean syslogEnabled
         */
        if (decoder.getPosition() < __sizemark) {
            syslogEnabled = decoder.getBoolean();
        }

        /*
         * int syslogServerPortNumber
         */
        if (decoder.getPosition() < __sizemark) {
            syslogServerPortNumber = decoder.getInt();
        }

        /*
         * IpVxAddress syslogServerIpAddress
         */
        if (decoder.getPosition() < __sizemark) {
            syslogServerIpAddress.xdrDecode(decoder);
        }

        decoder.skip(__sizemark - decoder.getPosition());
    }

}
