/*
 * Carries eighteen arrays of hardware component records and converts them to and from an XDR
 * stream. xdrEncode writes a length-framed body in which each array appears, in a fixed order, as
 * an element count followed by each element's own encoding. xdrDecode walks the same order and
 * fills each array in turn. It stops reading arrays once the framed body is used up, so a body
 * holding fewer arrays leaves the later fields as they were, and any trailing bytes inside the
 * body are skipped. The order of the blocks in the two methods is the wire format and must stay
 * identical.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

/**
 * A mutable holder whose setters return this for chaining; the field layout is the shared state
 * that both serialization methods walk.
 */
public class ComponentBundle implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  /**
   * Each array may be null. xdrEncode writes a null array as a count of zero. xdrDecode replaces a
   * field only when the body still has bytes left at that field's turn, so a decoded field can
   * stay null.
   */
  private Fan[] fan;
  private Battery[] battery;
  private PowerSupply[] powerSupply;
  private ThermalSensor[] thermalSensor;
  private Esm[] esm;
  private Ups[] ups;
  private Minihub[] minihub;
  private Gbic[] gbic;
  private Sfp[] sfp;
  private InterconnectCRU[] interconnectCRU;
  private SupportCRU[] supportCRU;
  private Alarm[] alarm;
  private HostBoard[] hostBoard;
  private SasExpander[] sasExpander;
  private CacheBackupDevice[] cacheBackupDevice;
  private CacheMemoryDimm[] cacheMemoryDimm;
  private ProcessorMemoryDimm[] processorMemoryDimm;
  private Drawer[] drawer;

  public ComponentBundle() {}

  /**
   * Copies only the array references, so both bundles share the same arrays and any element
   * changed through one shows in the other. A later setter call on either bundle rebinds only that
   * bundle's field.
   */
  public ComponentBundle(ComponentBundle original) {
    fan = original.fan;
    battery = original.battery;
    powerSupply = original.powerSupply;
    thermalSensor = original.thermalSensor;
    esm = original.esm;
    ups = original.ups;
    minihub = original.minihub;
    gbic = original.gbic;
    sfp = original.sfp;
    interconnectCRU = original.interconnectCRU;
    supportCRU = original.supportCRU;
    alarm = original.alarm;
    hostBoard = original.hostBoard;
    sasExpander = original.sasExpander;
    cacheBackupDevice = original.cacheBackupDevice;
    cacheMemoryDimm = original.cacheMemoryDimm;
    processorMemoryDimm = original.processorMemoryDimm;
    drawer = original.drawer;
  }

  public Fan[] getFan() { return fan; }

  /**
   * Like every setter below, this stores the given array itself without copying and returns this,
   * so calls can be chained, as in new ComponentBundle().setFan(f).setBattery(b). Passing null is
   * allowed and encodes as an empty list.
   */
  public ComponentBundle setFan(Fan[] _x) {
    fan = _x;
    return this;
  }

  public Battery[] getBattery() { return battery; }

  public ComponentBundle setBattery(Battery[] _x) {
    battery = _x;
    return this;
  }

  public PowerSupply[] getPowerSupply() { return powerSupply; }

  public ComponentBundle setPowerSupply(PowerSupply[] _x) {
    powerSupply = _x;
    return this;
  }

  public ThermalSensor[] getThermalSensor() { return thermalSensor; }

  public ComponentBundle setThermalSensor(ThermalSensor[] _x) {
    thermalSensor = _x;
    return this;
  }

  public Esm[] getEsm() { return esm; }

  public ComponentBundle setEsm(Esm[] _x) {
    esm = _x;
    return this;
  }

  public Ups[] getUps() { return ups; }

  public ComponentBundle setUps(Ups[] _x) {
    ups = _x;
    return this;
  }

  public Minihub[] getMinihub() { return minihub; }

  public ComponentBundle setMinihub(Minihub[] _x) {
    minihub = _x;
    return this;
  }

  public Gbic[] getGbic() { return gbic; }

  public ComponentBundle setGbic(Gbic[] _x) {
    gbic = _x;
    return this;
  }

  public Sfp[] getSfp() { return sfp; }

  public ComponentBundle setSfp(Sfp[] _x) {
    sfp = _x;
    return this;
  }

  public InterconnectCRU[] getInterconnectCRU() { return interconnectCRU; }

  public ComponentBundle setInterconnectCRU(InterconnectCRU[] _x) {
    interconnectCRU = _x;
    return this;
  }

  public SupportCRU[] getSupportCRU() { return supportCRU; }

  public ComponentBundle setSupportCRU(SupportCRU[] _x) {
    supportCRU = _x;
    return this;
  }

  public Alarm[] getAlarm() { return alarm; }

  public ComponentBundle setAlarm(Alarm[] _x) {
    alarm = _x;
    return this;
  }

  public HostBoard[] getHostBoard() { return hostBoard; }

  public ComponentBundle setHostBoard(HostBoard[] _x) {
    hostBoard = _x;
    return this;
  }

  public SasExpander[] getSasExpander() { return sasExpander; }

  public ComponentBundle setSasExpander(SasExpander[] _x) {
    sasExpander = _x;
    return this;
  }

  public CacheBackupDevice[] getCacheBackupDevice() { return cacheBackupDevice; }

  public ComponentBundle setCacheBackupDevice(CacheBackupDevice[] _x) {
    cacheBackupDevice = _x;
    return this;
  }

  public CacheMemoryDimm[] getCacheMemoryDimm() { return cacheMemoryDimm; }

  public ComponentBundle setCacheMemoryDimm(CacheMemoryDimm[] _x) {
    cacheMemoryDimm = _x;
    return this;
  }

  public ProcessorMemoryDimm[] getProcessorMemoryDimm() { return processorMemoryDimm; }

  public ComponentBundle setProcessorMemoryDimm(ProcessorMemoryDimm[] _x) {
    processorMemoryDimm = _x;
    return this;
  }

  public Drawer[] getDrawer() { return drawer; }

  public ComponentBundle setDrawer(Drawer[] _x) {
    drawer = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // This value is handed back to setLength once every array is written. The pair frames the body
    // so that xdrDecode can read its byte length before the arrays.
    int _base = xdrs.prepareLength();

    {
      // Null and empty arrays encode alike. For fan == null the count written is 0 and the loop
      // never runs; for three fans the stream gets 3 and then three Fan encodings.
      int _cnt = fan == null ? 0 : fan.length;
      xdrs.putInt(_cnt);
      // Every element must be non-null, since each one is asked to encode itself and the count
      // already written promises exactly _cnt encodings.
      for (int _i=0; _i<_cnt; _i++)
        fan[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = battery == null ? 0 : battery.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        battery[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = powerSupply == null ? 0 : powerSupply.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        powerSupply[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = thermalSensor == null ? 0 : thermalSensor.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        thermalSensor[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = esm == null ? 0 : esm.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        esm[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = ups == null ? 0 : ups.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        ups[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = minihub == null ? 0 : minihub.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        minihub[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = gbic == null ? 0 : gbic.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        gbic[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = sfp == null ? 0 : sfp.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        sfp[_i].xdrEncode(xdrs);
    }

    {
      // This is the tenth block on the wire. Each block's position here has to match the same
      // position in xdrDecode, because the stream carries counts and element data but no field
      // tags.
      int _cnt = interconnectCRU == null ? 0 : interconnectCRU.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        interconnectCRU[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = supportCRU == null ? 0 : supportCRU.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        supportCRU[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = alarm == null ? 0 : alarm.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        alarm[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = hostBoard == null ? 0 : hostBoard.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        hostBoard[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = sasExpander == null ? 0 : sasExpander.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        sasExpander[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = cacheBackupDevice == null ? 0 : cacheBackupDevice.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        cacheBackupDevice[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = cacheMemoryDimm == null ? 0 : cacheMemoryDimm.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        cacheMemoryDimm[_i].xdrEncode(xdrs);
    }

    {
      int _cnt = processorMemoryDimm == null ? 0 : processorMemoryDimm.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        processorMemoryDimm[_i].xdrEncode(xdrs);
    }

    {
      // Drawers come last, matching the final block of xdrDecode. Anything written after this
      // block would be passed over by the decoder's closing skip rather than read.
      int _cnt = drawer == null ? 0 : drawer.length;
      xdrs.putInt(_cnt);
      for (int _i=0; _i<_cnt; _i++)
        drawer[_i].xdrEncode(xdrs);
    }

    // This runs only after all eighteen arrays are written, so the framed length covers the whole
    // body. An RPCError thrown by any element's encoding leaves this call unreached.
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // The result is the end offset of the body. Java evaluates getInt() before getPosition(), so
    // the byte count is added to the position just after the length int. For example, a length of
    // 40 with the position then at 100 gives _last = 140.
    int _last = xdrs.getInt() + xdrs.getPosition();

    // Each block runs only while bytes remain in the body. Once the position reaches _last, the
    // remaining fields are left untouched, so on a freshly built bundle they stay null.
    if (xdrs.getPosition() < _last) {
      // The count is taken from the stream as it stands. Zero or a negative value skips the loop
      // and yields an empty, non-null array.
      int _cnt = xdrs.getInt();
      List<Fan> _list = new ArrayList<Fan>();
      for (int _i=0; _i<_cnt; _i++) {
        // Each new element reads its own fields from the current position, so the next element
        // starts where this one stopped.
        Fan _elem = new Fan();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      // The field is replaced with a new array even if it already held one, so an array set
      // earlier through a setter is dropped, not merged.
      fan = _list.toArray(new Fan[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<Battery> _list = new ArrayList<Battery>();
      for (int _i=0; _i<_cnt; _i++) {
        Battery _elem = new Battery();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      battery = _list.toArray(new Battery[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<PowerSupply> _list = new ArrayList<PowerSupply>();
      for (int _i=0; _i<_cnt; _i++) {
        PowerSupply _elem = new PowerSupply();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      powerSupply = _list.toArray(new PowerSupply[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<ThermalSensor> _list = new ArrayList<ThermalSensor>();
      for (int _i=0; _i<_cnt; _i++) {
        ThermalSensor _elem = new ThermalSensor();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      thermalSensor = _list.toArray(new ThermalSensor[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<Esm> _list = new ArrayList<Esm>();
      for (int _i=0; _i<_cnt; _i++) {
        Esm _elem = new Esm();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      esm = _list.toArray(new Esm[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<Ups> _list = new ArrayList<Ups>();
      for (int _i=0; _i<_cnt; _i++) {
        Ups _elem = new Ups();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      ups = _list.toArray(new Ups[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<Minihub> _list = new ArrayList<Minihub>();
      for (int _i=0; _i<_cnt; _i++) {
        Minihub _elem = new Minihub();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      minihub = _list.toArray(new Minihub[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<Gbic> _list = new ArrayList<Gbic>();
      for (int _i=0; _i<_cnt; _i++) {
        Gbic _elem = new Gbic();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      gbic = _list.toArray(new Gbic[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<Sfp> _list = new ArrayList<Sfp>();
      for (int _i=0; _i<_cnt; _i++) {
        Sfp _elem = new Sfp();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      sfp = _list.toArray(new Sfp[_list.size()]);
    }

    // This is the tenth field decoded, matching the tenth block written by xdrEncode.
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<InterconnectCRU> _list = new ArrayList<InterconnectCRU>();
      for (int _i=0; _i<_cnt; _i++) {
        InterconnectCRU _elem = new InterconnectCRU();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      interconnectCRU = _list.toArray(new InterconnectCRU[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<SupportCRU> _list = new ArrayList<SupportCRU>();
      for (int _i=0; _i<_cnt; _i++) {
        SupportCRU _elem = new SupportCRU();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      supportCRU = _list.toArray(new SupportCRU[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<Alarm> _list = new ArrayList<Alarm>();
      for (int _i=0; _i<_cnt; _i++) {
        Alarm _elem = new Alarm();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      alarm = _list.toArray(new Alarm[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<HostBoard> _list = new ArrayList<HostBoard>();
      for (int _i=0; _i<_cnt; _i++) {
        HostBoard _elem = new HostBoard();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      hostBoard = _list.toArray(new HostBoard[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<SasExpander> _list = new ArrayList<SasExpander>();
      for (int _i=0; _i<_cnt; _i++) {
        SasExpander _elem = new SasExpander();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      sasExpander = _list.toArray(new SasExpander[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<CacheBackupDevice> _list = new ArrayList<CacheBackupDevice>();
      for (int _i=0; _i<_cnt; _i++) {
        CacheBackupDevice _elem = new CacheBackupDevice();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      cacheBackupDevice = _list.toArray(new CacheBackupDevice[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<CacheMemoryDimm> _list = new ArrayList<CacheMemoryDimm>();
      for (int _i=0; _i<_cnt; _i++) {
        CacheMemoryDimm _elem = new CacheMemoryDimm();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      cacheMemoryDimm = _list.toArray(new CacheMemoryDimm[_list.size()]);
    }

    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<ProcessorMemoryDimm> _list = new ArrayList<ProcessorMemoryDimm>();
      for (int _i=0; _i<_cnt; _i++) {
        ProcessorMemoryDimm _elem = new ProcessorMemoryDimm();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      processorMemoryDimm = _list.toArray(new ProcessorMemoryDimm[_list.size()]);
    }

    // Drawers are read last, in step with the encoder's final block.
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<Drawer> _list = new ArrayList<Drawer>();
      for (int _i=0; _i<_cnt; _i++) {
        Drawer _elem = new Drawer();
        _elem.xdrDecode(xdrs);
        _list.add(_elem);
      }
      drawer = _list.toArray(new Drawer[_list.size()]);
    }

    // Moves the stream to the end of the body regardless of how many blocks were decoded. With the
    // position at 130 and _last at 140, it skips the 10 trailing bytes. When the blocks consumed
    // the body exactly, it skips 0, leaving the stream at whatever follows this bundle.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
