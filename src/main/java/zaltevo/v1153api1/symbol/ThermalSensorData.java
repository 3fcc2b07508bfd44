/*
 * Pairs a sensor's component reference with its current temperature reading, encoding the
 * reference and then the temperature as an int inside a length-prefixed body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThermalSensorData implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public ThermalSensorData() {
        super();
    }

    /**
     * The temperature is copied by value, while the component reference object is shared with the
     * original.
     */
    public ThermalSensorData(ThermalSensorData original) {
        super();
        this.thermalSensorRef = original.thermalSensorRef;
        this.currentTemp = original.currentTemp;
    }

    /**
     * Non-null default lets a fresh instance be encoded, and lets xdrDecode fill the reference in
     * place.
     */
    private ComponentRef thermalSensorRef = new ComponentRef();

    private int currentTemp;

    public ComponentRef getThermalSensorRef() { return this.thermalSensorRef; }

    public ThermalSensorData setThermalSensorRef(ComponentRef _x) {
        this.thermalSensorRef = _x;
        return this;
    }

    public int getCurrentTemp() { return this.currentTemp; }

    public ThermalSensorData setCurrentTemp(int _x) {
        this.currentTemp = _x;
        return this;
    }

    public void xdrEncode(
        XDROutputStream xdrs
    ) throws RPCError {
        int _base = xdrs.prepareLength();
        thermalSensorRef.xdrEncode(xdrs);
        xdrs.putInt(currentTemp);
        xdrs.setLength(_base);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    ) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            thermalSensorRef.xdrDecode(xdrs);
        }
        // If the body ends after the reference, currentTemp keeps its previous value, which is
        // zero on a fresh instance.
        if (xdrs.getPosition() < _last) {
            currentTemp = xdrs.getInt();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
