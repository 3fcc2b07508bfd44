package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * SasPhyData is a data class that describes the multiple attributes of a single
 * Sas PHY.  
 * <p>
 * The class is extensible so care should be taken when accessing instances.
 *
 */
public class SasPhyData implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Create a new SasPhyData instance.
     */
    public SasPhyData() {
    }

    /**
     * Create a new SasPhyData instance, initialized from another instance.
     */
    public SasPhyData(SasPhyData original) {
        phyIdentifier = original.phyIdentifier;
        isValid = original.isValid;
        currentSpeed = original.currentSpeed;
        maximumSpeed = original.maximumSpeed;
        errorCounts = original.errorCounts;
    }

    /**
     * The identifier for the PHY within the expander/controller.
     */
    private int phyIdentifier;
    public int getPhyIdentifier() {
        return phyIdentifier;
    }
    public void setPhyIdentifier(int _x) {
        phyIdentifier = _x;
    }

    /**
     * Is the PHY currently valid?
     */
    private boolean isValid;
    public boolean getIsValid() {
        return isValid;
    }
    public void setIsValid(boolean _x) {
        isValid = _x;
    }

    /**
     * The current speed for the PHY.
     */
    private InterfaceSpeed currentSpeed = new InterfaceSpeed();
    public InterfaceSpeed getCurrentSpeed() {
        return currentSpeed;
    }
    public void setCurrentSpeed(InterfaceSpeed _x) {
        currentSpeed = _x;
    }

    /**
     * The maximum speed for the PHY.
     */
    private InterfaceSpeed maximumSpeed = new InterfaceSpeed();
    public InterfaceSpeed getMaximumSpeed() {
        return maximumSpeed;
    }
    public void setMaximumSpeed(InterfaceSpeed _x) {
        maximumSpeed = _x;
    }

    /**
     * The SAS PHY communication error counters.
     */
    private SasPhyErrorCounts errorCounts = new SasPhyErrorCounts();
    public SasPhyErrorCounts getErrorCounts() {
        return errorCounts;
    }
    public void setErrorCounts(SasPhyErrorCounts _x) {
        errorCounts = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        // SasPhyData::phyIdentifier
        xdrs.putInt(phyIdentifier);

        // SasPhyData::isValid
        xdrs.putBoolean(isValid);

        // SasPhyData::currentSpeed
        currentSpeed.xdrEncode(xdrs);

        // SasPhyData::maximumSpeed
        maximumSpeed.xdrEncode(xdrs);

        // SasPhyData::errorCounts
        errorCounts.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // SasPhyData::phyIdentifier
        if (xdrs.getPosition() < _last) {
            phyIdentifier = xdrs.getInt();
        }

        // SasPhyData::isValid
        if (xdrs.getPosition() < _last) {
            isValid = xdrs.getBoolean();
        }

        // SasPhyData::currentSpeed
        if (xdrs.getPosition() < _last) {
            currentSpeed.xdrDecode(xdrs);
        }

        // SasPhyData::maximumSpeed
        if (xdrs.getPosition() < _last) {
            maximumSpeed.xdrDecode(xdrs);
        }

        // SasPhyData::errorCounts
        if (xdrs.getPosition() < _last) {
            errorCounts.xdrDecode(xdrs);
        }

        // advance stream to the end of this object
        xdrs.skip(_last - xdrs.getPosition());
    }
}
