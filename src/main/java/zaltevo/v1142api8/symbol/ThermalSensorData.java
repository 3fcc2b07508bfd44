/*
 * Pairs a thermal sensor's ComponentRef with a current temperature value and encodes them as a
 * length-prefixed XDR record, reference first.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ThermalSensorData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ThermalSensorData() {
  }

  public ThermalSensorData(ThermalSensorData original) {
    // The component reference is shared with the original, so decoding into either updates both.
    this.thermalSensorRef = original.thermalSensorRef;
    this.currentTemp = original.currentTemp;
  }

  private ComponentRef thermalSensorRef = new ComponentRef();
  private int currentTemp;

  public ComponentRef getThermalSensorRef() {
    return thermalSensorRef;
  }

  public void setThermalSensorRef(ComponentRef _x) {
    this.thermalSensorRef = _x;
  }

  public int getCurrentTemp() {
    return currentTemp;
  }

  public void setCurrentTemp(int _x) {
    this.currentTemp = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // thermalSensorRef
    thermalSensorRef.xdrEncode(xdrs);
    // currentTemp
    xdrs.putInt(currentTemp);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // thermalSensorRef
    if (xdrs.getPosition() < _last) {
      // Decoded in place into the object allocated with this instance, so that field must not be
      // null.
      thermalSensorRef.xdrDecode(xdrs);
    }
    // currentTemp
    if (xdrs.getPosition() < _last) {
      currentTemp = xdrs.getInt();
    }
    // If the record ends after the reference, currentTemp keeps its previous value; any bytes past
    // the temperature are dropped.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
