package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

///
// @struct    ComponentTypeData  Data structure storing multiple component types.  The "componentType"
//                               field of this structure indicates which component type is stored.
// @ingroup   webservices_cmdapi
//
public class ComponentTypeData implements XDRType, SYMbolAPIConstants
  {
  private static final long serialVersionUID = 1L;

  ///
  // @property componentType  Indicates which component type is stored in this structure.
  //
  private ComponentType componentType = new ComponentType();
  public ComponentType getComponentType() { return componentType; }
  public void setComponentType( ComponentType _x ) { componentType = _x; }

  ///
  // @property alarm  The component structure if it is an alarm (indicated by type = COMP_TYPE_ALARM).
  //
  private Alarm alarm = new Alarm();
  public Alarm getAlarm() { return alarm; }
  public void setAlarm( Alarm _x ) { alarm = _x; }

  ///
  // @property battery  The component structure if it is an battery (indicated by type = COMP_TYPE_BATTERY).
  //
  private Battery battery = new Battery();
  public Battery getBattery() { return battery; }
  public void setBattery( Battery _x ) { battery = _x; }

  ///
  // @property cacheBackupDevice  The component structure if it is an cache backup device (indicated by type = COMP_TYPE_CACHE_BACKUP_DEVICE).
  //
  private CacheBackupDevice cacheBackupDevice = new CacheBackupDevice();
  public CacheBackupDevice getCacheBackupDevice() { return cacheBackupDevice; }
  public void setCacheBackupDevice( CacheBackupDevice _x ) { cacheBackupDevice = _x; }

  ///
  // @property cacheMemoryDimm  The component structure if it is an cache memory DIMM (indicated by type = COMP_TYPE_CACHE_MEM_DIMM).
  //
  private CacheMemoryDimm cacheMemoryDimm = new CacheMemoryDimm();
  public CacheMemoryDimm getCacheMemoryDimm() { return cacheMemoryDimm; }
  public void setCacheMemoryDimm( CacheMemoryDimm _x ) { cacheMemoryDimm = _x; }

  ///
  // @property esm  The component structure if it is an ESM (indicated by type = COMP_TYPE_ESM).
  //
  private Esm esm = new Esm();
  public Esm getEsm() { return esm; }
  public void setEsm( Esm _x ) { esm = _x; }

  ///
  // @property fan  The component structure if it is an fan (indicated by type = COMP_TYPE_FAN).
  //
  private Fan fan = new Fan();
  public Fan getFan() { return fan; }
  public void setFan( Fan _x ) { fan = _x; }

  ///
  // @property gbic  The component structure if it is an GBIC (indicated by type = COMP_TYPE_GBIC).
  //
  private Gbic gbic = new Gbic();
  public Gbic getGbic() { return gbic; }
  public void setGbic( Gbic _x ) { gbic = _x; }

  ///
  // @property hostBoard  The component structure if it is an host board (indicated by type = COMP_TYPE_HOSTBOARD).
  //
  private HostBoard hostBoard = new HostBoard();
  public HostBoard getHostBoard() { return hostBoard; }
  public void setHostBoard( HostBoard _x ) { hostBoard = _x; }

  ///
  // @property sasExpander  The component structure if it is an IC SAS expander (indicated by type = COMP_TYPE_IC_SAS_EXPANDER).
  //
  private SasExpander sasExpander = new SasExpander();
  public SasExpander getSasExpander() { return sasExpander; }
  public void setSasExpander( SasExpander _x ) { sasExpander = _x; }

  ///
  // @property interconnectCRU  The component structure if it is an interconnect CRU (indicated by type = COMP_TYPE_INTERCONNECT_CRU).
  //
  private InterconnectCRU interconnectCRU = new InterconnectCRU();
  public InterconnectCRU getInterconnectCRU() { return interconnectCRU; }
  public void setInterconnectCRU( InterconnectCRU _x ) { interconnectCRU = _x; }

  ///
  // @property minihub  The component structure if it is an minihub (indicated by type = COMP_TYPE_MINIHUB).
  //
  private Minihub minihub = new Minihub();
  public Minihub getMinihub() { return minihub; }
  public void setMinihub( Minihub _x ) { minihub = _x; }

  ///
  // @property powerSupply  The component structure if it is an power supply (indicated by type = COMP_TYPE_POWER_SUPPLY).
  //
  private PowerSupply powerSupply = new PowerSupply();
  public PowerSupply getPowerSupply() { return powerSupply; }
  public void setPowerSupply( PowerSupply _x ) { powerSupply = _x; }

  ///
  // @property processorMemoryDimm  The component structure if it is an processor memory DIMM (indicated by type = COMP_TYPE_PROC_MEM_DIMM).
  //
  private ProcessorMemoryDimm processorMemoryDimm = new ProcessorMemoryDimm();
  public ProcessorMemoryDimm getProcessorMemoryDimm() { return processorMemoryDimm; }
  public void setProcessorMemoryDimm( ProcessorMemoryDimm _x ) { processorMemoryDimm = _x; }

  ///
  // @property sfp  The component structure if it is an sfp (indicated by type = COMP_TYPE_SFP).
  //
  private Sfp sfp = new Sfp();
  public Sfp getSfp() { return sfp; }
  public void setSfp( Sfp _x ) { sfp = _x; }

  ///
  // @property supportCRU  The component structure if it is an support CRU (indicated by type = COMP_TYPE_SUPPORT_CRU).
  //
  private SupportCRU supportCRU = new SupportCRU();
  public SupportCRU getSupportCRU() { return supportCRU; }
  public void setSupportCRU( SupportCRU _x ) { supportCRU = _x; }

  ///
  // @property thermalSensor  The component structure if it is a thermal sensor (indicated by type = COMP_TYPE_THERMAL_SENSOR).
  //
  private ThermalSensor thermalSensor = new ThermalSensor();
  public ThermalSensor getThermalSensor() { return thermalSensor; }
  public void setThermalSensor( ThermalSensor _x ) { thermalSensor = _x; }

  ///
  // @property ups  The component structure if it is a UPS (indicated by type = COMP_TYPE_UPS).
  //
  private Ups ups = new Ups();
  public Ups getUps() { return ups; }
  public void setUps( Ups _x ) { ups = _x; }

  ///
  // @if DOXY_IGNORE
  public ComponentTypeData() {}
  public ComponentTypeData( ComponentTypeData original )
    {
    componentType = original.componentType;
    alarm = original.alarm;
    battery = original.battery;
    cacheBackupDevice = original.cacheBackupDevice;
    cacheMemoryDimm = original.cacheMemoryDimm;
    esm = original.esm;
    fan = original.fan;
    gbic = original.gbic;
    hostBoard = original.hostBoard;
    sasExpander = original.sasExpander;
    interconnectCRU = original.interconnectCRU;
    minihub = original.minihub;
    powerSupply = original.powerSupply;
    processorMemoryDimm = original.processorMemoryDimm;
    sfp = original.sfp;
    supportCRU = original.supportCRU;
    thermalSensor = original.thermalSensor;
    ups = original.ups;
    }

  public void xdrEncode( XDROutputStream xdrs )
    throws RPCError
    {
    int _base = xdrs.prepareLength();
    componentType.xdrEncode(xdrs);
    switch ( componentType.getValue() )
      {
      case 1:
        fan.xdrEncode(xdrs);
        break;
      case 2:
        battery.xdrEncode(xdrs);
        break;
      case 3:
        powerSupply.xdrEncode(xdrs);
        break;
      case 4:
        thermalSensor.xdrEncode(xdrs);
        break;
      case 5:
        esm.xdrEncode(xdrs);
        break;
      case 6:
        ups.xdrEncode(xdrs);
        break;
      case 7:
        minihub.xdrEncode(xdrs);
        break;
      case 8:
        gbic.xdrEncode(xdrs);
        break;
      case 9:
        sfp.xdrEncode(xdrs);
        break;
      case 10:
        interconnectCRU.xdrEncode(xdrs);
        break;
      case 11:
        supportCRU.xdrEncode(xdrs);
        break;
      case 12:
        alarm.xdrEncode(xdrs);
        break;
      case 13:
        hostBoard.xdrEncode(xdrs);
        break;
      case 14:
        sasExpander.xdrEncode(xdrs);
        break;
      case 16:
        cacheBackupDevice.xdrEncode(xdrs);
        break;
      case 17:
        cacheMemoryDimm.xdrEncode(xdrs);
        break;
      case 18:
        processorMemoryDimm.xdrEncode(xdrs);
        break;
      }
    xdrs.setLength(_base);
    }

  public void xdrDecode( XDRInputStream xdrs )
    throws RPCError
    {
    int _last = xdrs.getInt() + xdrs.getPosition();
    componentType.xdrDecode(xdrs);
    switch ( componentType.getValue() )
      {
      case 1:
        fan.xdrDecode(xdrs);
        break;
      case 2:
        battery.xdrDecode(xdrs);
        break;
      case 3:
        powerSupply.xdrDecode(xdrs);
        break;
      case 4:
        thermalSensor.xdrDecode(xdrs);
        break;
      case 5:
        esm.xdrDecode(xdrs);
        break;
      case 6:
        ups.xdrDecode(xdrs);
        break;
      case 7:
        minihub.xdrDecode(xdrs);
        break;
      case 8:
        gbic.xdrDecode(xdrs);
        break;
      case 9:
        sfp.xdrDecode(xdrs);
        break;
      case 10:
        interconnectCRU.xdrDecode(xdrs);
        break;
      case 11:
        supportCRU.xdrDecode(xdrs);
        break;
      case 12:
        alarm.xdrDecode(xdrs);
        break;
      case 13:
        hostBoard.xdrDecode(xdrs);
        break;
      case 14:
        sasExpander.xdrDecode(xdrs);
        break;
      case 16:
        cacheBackupDevice.xdrDecode(xdrs);
        break;
      case 17:
        cacheMemoryDimm.xdrDecode(xdrs);
        break;
      case 18:
        processorMemoryDimm.xdrDecode(xdrs);
        break;
      }
    xdrs.skip(_last - xdrs.getPosition());
    }
  // @endif
  }
