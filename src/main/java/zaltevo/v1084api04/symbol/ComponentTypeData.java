package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * ComponentTypeData Class
 * 
 * Attributes:
 * 
 * componentType - (type: ComponentType) This attribute indicate the actual union
 * tag.
 * 
 * fan - no descriptor
 * 
 * battery - no descriptor
 * 
 * powerSupply - no descriptor
 * 
 * thermalSensor - no descriptor
 * 
 * esm - no descriptor
 * 
 * ups - no descriptor
 * 
 * minihub - no descriptor
 * 
 * gbic - no descriptor
 * 
 * sfp - no descriptor
 * 
 * interconnectCRU - no descriptor
 * 
 * supportCRU - no descriptor
 * 
 * alarm - no descriptor
 * 
 * hostboard - no descriptor
 */
public class ComponentTypeData implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Create a new <code>ComponentTypeData</code> instance with default values
     */
    public ComponentTypeData() {
    }

    /**
     * Create a new <code>ComponentTypeData</code> instance with the provided data
     */
    public ComponentTypeData(ComponentTypeData data) {
        this.componentType = data.componentType;
        this.alarm = data.alarm;
        this.battery = data.battery;
        this.cacheBackupDevice = data.cacheBackupDevice;
        this.cacheMemoryDimm = data.cacheMemoryDimm;
        this.esm = data.esm;
        this.fan = data.fan;
        this.gbic = data.gbic;
        this.hostBoard = data.hostBoard;
        this.sasExpander = data.sasExpander;
        this.interconnectCRU = data.interconnectCRU;
        this.minihub = data.minihub;
        this.powerSupply = data.powerSupply;
        this.processorMemoryDimm = data.processorMemoryDimm;
        this.sfp = data.sfp;
        this.supportCRU = data.supportCRU;
        this.thermalSensor = data.thermalSensor;
        this.ups = data.ups;
    }

    /**
     * componentType This attribute indicate the actual union tag.
     */
    private ComponentType componentType = new ComponentType();

    /** Get the value of <code>componentType</code> */
    public ComponentType getComponentType() {
        return this.componentType;
    }

    /** set the value of <code>componentType</code> */
    public void setComponentType(ComponentType componentType) {
        this.componentType = componentType;
    }

    /**
     * alarm
     */
    private Alarm alarm = new Alarm();

    /** Get the value of <code>alarm</code> */
    public Alarm getAlarm() {
        return this.alarm;
    }

    /** set the value of <code>alarm</code> */
    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

    /**
     * battery
     */
    private Battery battery = new Battery();

    /** Get the value of <code>battery</code> */
    public Battery getBattery() {
        return this.battery;
    }

    /** set the value of <code>battery</code> */
    public void setBattery(Battery battery) {
        this.battery = battery;
    }

    /**
     * cacheBackupDevice
     */
    private CacheBackupDevice cacheBackupDevice = new CacheBackupDevice();

    /** Get the value of <code>cacheBackupDevice</code> */
    public CacheBackupDevice getCacheBackupDevice() {
        return this.cacheBackupDevice;
    }

    /** set the value of <code>cacheBackupDevice</code> */
    public void setCacheBackupDevice(CacheBackupDevice cacheBackupDevice) {
        this.cacheBackupDevice = cacheBackupDevice;
    }

    /**
     * cacheMemoryDimm
     */
    private CacheMemoryDimm cacheMemoryDimm = new CacheMemoryDimm();

    /** Get the value of <code>cacheMemoryDimm</code> */
    public CacheMemoryDimm getCacheMemoryDimm() {
        return this.cacheMemoryDimm;
    }

    /** set the value of <code>cacheMemoryDimm</code> */
    public void setCacheMemoryDimm(CacheMemoryDimm cacheMemoryDimm) {
        this.cacheMemoryDimm = cacheMemoryDimm;
    }

    /**
     * esm
     */
    private Esm esm = new Esm();

    /** Get the value of <code>esm</code> */
    public Esm getEsm() {
        return this.esm;
    }

    /** set the value of <code>esm</code> */
    public void setEsm(Esm esm) {
        this.esm = esm;
    }

    /**
     * fan
     */
    private Fan fan = new Fan();

    /** Get the value of <code>fan</code> */
    public Fan getFan() {
        return this.fan;
    }

    /** set the value of <code>fan</code> */
    public void setFan(Fan fan) {
        this.fan = fan;
    }

    /**
     * gbic
     */
    private Gbic gbic = new Gbic();

    /** Get the value of <code>gbic</code> */
    public Gbic getGbic() {
        return this.gbic;
    }

    /** set the value of <code>gbic</code> */
    public void setGbic(Gbic gbic) {
        this.gbic = gbic;
    }

    /**
     * hostBoard
     */
    private HostBoard hostBoard = new HostBoard();

    /** Get the value of <code>hostBoard</code> */
    public HostBoard getHostBoard() {
        return this.hostBoard;
    }

    /** set the value of <code>hostBoard</code> */
    public void setHostBoard(HostBoard hostBoard) {
        this.hostBoard = hostBoard;
    }

    /**
     * sasExpander
     */
    private SasExpander sasExpander = new SasExpander();

    /** Get the value of <code>sasExpander</code> */
    public SasExpander getSasExpander() {
        return this.sasExpander;
    }

    /** set the value of <code>sasExpander</code> */
    public void setSasExpander(SasExpander sasExpander) {
        this.sasExpander = sasExpander;
    }

    /**
     * interconnectCRU
     */
    private InterconnectCRU interconnectCRU = new InterconnectCRU();

    /** Get the value of <code>interconnectCRU</code> */
    public InterconnectCRU getInterconnectCRU() {
        return this.interconnectCRU;
    }

    /** set the value of <code>interconnectCRU</code> */
    public void setInterconnectCRU(InterconnectCRU interconnectCRU) {
        this.interconnectCRU = interconnectCRU;
    }

    /**
     * minihub
     */
    private Minihub minihub = new Minihub();

    /** Get the value of <code>minihub</code> */
    public Minihub getMinihub() {
        return this.minihub;
    }

    /** set the value of <code>minihub</code> */
    public void setMinihub(Minihub minihub) {
        this.minihub = minihub;
    }

    /**
     * powerSupply
     */
    private PowerSupply powerSupply = new PowerSupply();

    /** Get the value of <code>powerSupply</code> */
    public PowerSupply getPowerSupply() {
        return this.powerSupply;
    }

    /** set the value of <code>powerSupply</code> */
    public void setPowerSupply(PowerSupply powerSupply) {
        this.powerSupply = powerSupply;
    }

    /**
     * processorMemoryDimm
     */
    private ProcessorMemoryDimm processorMemoryDimm = new ProcessorMemoryDimm();

    /** Get the value of <code>processorMemoryDimm</code> */
    public ProcessorMemoryDimm getProcessorMemoryDimm() {
        return this.processorMemoryDimm;
    }

    /** set the value of <code>processorMemoryDimm</code> */
    public void setProcessorMemoryDimm(ProcessorMemoryDimm processorMemoryDimm) {
        this.processorMemoryDimm = processorMemoryDimm;
    }

    /**
     * sfp
     */
    private Sfp sfp = new Sfp();

    /** Get the value of <code>sfp</code> */
    public Sfp getSfp() {
        return this.sfp;
    }

    /** set the value of <code>sfp</code> */
    public void setSfp(Sfp sfp) {
        this.sfp = sfp;
    }

    /**
     * supportCRU
     */
    private SupportCRU supportCRU = new SupportCRU();

    /** Get the value of <code>supportCRU</code> */
    public SupportCRU getSupportCRU() {
        return this.supportCRU;
    }

    /** set the value of <code>supportCRU</code> */
    public void setSupportCRU(SupportCRU supportCRU) {
        this.supportCRU = supportCRU;
    }

    /**
     * thermalSensor
     */
    private ThermalSensor thermalSensor = new ThermalSensor();

    /** Get the value of <code>thermalSensor</code> */
    public ThermalSensor getThermalSensor() {
        return this.thermalSensor;
    }

    /** set the value of <code>thermalSensor</code> */
    public void setThermalSensor(ThermalSensor thermalSensor) {
        this.thermalSensor = thermalSensor;
    }

    /**
     * ups
     */
    private Ups ups = new Ups();

    /** Get the value of <code>ups</code> */
    public Ups getUps() {
        return this.ups;
    }

    /** set the value of <code>ups</code> */
    public void setUps(Ups ups) {
        this.ups = ups;
    }

    /** Xdr-encode ComponentTypeData */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int nLengthPosition = out.prepareLength();

        this.componentType.xdrEncode(out);
        switch (this.componentType.getValue()) {
        case ComponentType.COMP_TYPE_FAN:
            this.fan.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_BATTERY:
            this.battery.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_POWER_SUPPLY:
            this.powerSupply.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_THERMAL_SENSOR:
            this.thermalSensor.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_ESM:
            this.esm.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_UPS:
            this.ups.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_MINIHUB:
            this.minihub.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_GBIC:
            this.gbic.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_SFP:
            this.sfp.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_INTERCONNECT_CRU:
            this.interconnectCRU.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_SUPPORT_CRU:
            this.supportCRU.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_ALARM:
            this.alarm.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_HOSTBOARD:
            this.hostBoard.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_IC_SAS_EXPANDER:
            this.sasExpander.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_CACHE_BACKUP_DEVICE:
            this.cacheBackupDevice.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_CACHE_MEM_DIMM:
            this.cacheMemoryDimm.xdrEncode(out);
            break;
        case ComponentType.COMP_TYPE_PROC_MEM_DIMM:
            this.processorMemoryDimm.xdrEncode(out);
            break;

        }
        out.setLength(nLengthPosition);
    }

    /** Xdr-decode ComponentTypeData */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        int nLength = in.getInt();
        int nEndPosition = nLength + in.getPosition();

        this.componentType.xdrDecode(in);
        switch (this.componentType.getValue()) {
        case ComponentType.COMP_TYPE_FAN:
            this.fan.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_BATTERY:
            this.battery.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_POWER_SUPPLY:
            this.powerSupply.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_THERMAL_SENSOR:
            this.thermalSensor.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_ESM:
            this.esm.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_UPS:
            this.ups.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_MINIHUB:
            this.minihub.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_GBIC:
            this.gbic.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_SFP:
            this.sfp.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_INTERCONNECT_CRU:
            this.interconnectCRU.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_SUPPORT_CRU:
            this.supportCRU.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_ALARM:
            this.alarm.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_HOSTBOARD:
            this.hostBoard.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_IC_SAS_EXPANDER:
            this.sasExpander.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_CACHE_BACKUP_DEVICE:
            this.cacheBackupDevice.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_CACHE_MEM_DIMM:
            this.cacheMemoryDimm.xdrDecode(in);
            break;
        case ComponentType.COMP_TYPE_PROC_MEM_DIMM:
            this.processorMemoryDimm.xdrDecode(in);
            break;

        }
        in.skip(nEndPosition - in.getPosition());
    };
}
