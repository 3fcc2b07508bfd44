/*
 * Collects a hardware inventory as eighteen typed arrays, one per component kind, from fans and
 * batteries through DIMMs to drawers. Each getter returns the stored array itself and each setter
 * keeps the caller's array without copying it. A caller that writes into an array after setting or
 * reading it therefore changes the bundle too. Setters return this, so a full bundle is built in
 * one chained expression. Every array starts as null, not empty.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(232)
public class ComponentBundle implements Serializable {

    /**
     * Null until setFan runs, even though the model marks it required, so code looping over
     * getFan() must handle null first.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Fan[] fan;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Battery[] battery;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PowerSupply[] powerSupply;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ThermalSensor[] thermalSensor;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Esm[] esm;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Ups[] ups;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Minihub[] minihub;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Gbic[] gbic;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Sfp[] sfp;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterconnectCRU[] interconnectCRU;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SupportCRU[] supportCRU;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Alarm[] alarm;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HostBoard[] hostBoard;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasExpander[] sasExpander;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CacheBackupDevice[] cacheBackupDevice;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CacheMemoryDimm[] cacheMemoryDimm;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProcessorMemoryDimm[] processorMemoryDimm;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Drawer[] drawer;

    /**
     * Hands out the same array the bundle holds; assigning to an element of the result, e.g.
     * getFan()[0] = other, changes the bundle.
     */
    public Fan[] getFan() {
        return fan;
    }

    /**
     * Stores the reference as given: null, an empty array and a filled array are all accepted and
     * kept distinct.
     */
    public ComponentBundle setFan(Fan[] x) {
        this.fan = x;
        return this;
    }

    public Battery[] getBattery() {
        return battery;
    }

    public ComponentBundle setBattery(Battery[] x) {
        this.battery = x;
        return this;
    }

    public PowerSupply[] getPowerSupply() {
        return powerSupply;
    }

    public ComponentBundle setPowerSupply(PowerSupply[] x) {
        this.powerSupply = x;
        return this;
    }

    public ThermalSensor[] getThermalSensor() {
        return thermalSensor;
    }

    public ComponentBundle setThermalSensor(ThermalSensor[] x) {
        this.thermalSensor = x;
        return this;
    }

    /**
     * Returns null if setEsm was never called; an empty array instead means the list was set with
     * no entries.
     */
    public Esm[] getEsm() {
        return esm;
    }

    public ComponentBundle setEsm(Esm[] x) {
        this.esm = x;
        return this;
    }

    public Ups[] getUps() {
        return ups;
    }

    public ComponentBundle setUps(Ups[] x) {
        this.ups = x;
        return this;
    }

    public Minihub[] getMinihub() {
        return minihub;
    }

    public ComponentBundle setMinihub(Minihub[] x) {
        this.minihub = x;
        return this;
    }

    /**
     * Gbic and Sfp entries live in separate arrays; nothing here moves or merges entries between
     * them.
     */
    public Gbic[] getGbic() {
        return gbic;
    }

    public ComponentBundle setGbic(Gbic[] x) {
        this.gbic = x;
        return this;
    }

    public Sfp[] getSfp() {
        return sfp;
    }

    public ComponentBundle setSfp(Sfp[] x) {
        this.sfp = x;
        return this;
    }

    /**
     * InterconnectCRU and SupportCRU arrays are filled and read independently, with no check that
     * either is present.
     */
    public InterconnectCRU[] getInterconnectCRU() {
        return interconnectCRU;
    }

    public ComponentBundle setInterconnectCRU(InterconnectCRU[] x) {
        this.interconnectCRU = x;
        return this;
    }

    public SupportCRU[] getSupportCRU() {
        return supportCRU;
    }

    public ComponentBundle setSupportCRU(SupportCRU[] x) {
        this.supportCRU = x;
        return this;
    }

    /**
     * Returns the alarm array exactly as last set, in the caller's order; the bundle neither sorts
     * nor filters it.
     */
    public Alarm[] getAlarm() {
        return alarm;
    }

    public ComponentBundle setAlarm(Alarm[] x) {
        this.alarm = x;
        return this;
    }

    /**
     * Null until setHostBoard is called; getters never substitute an empty array.
     */
    public HostBoard[] getHostBoard() {
        return hostBoard;
    }

    public ComponentBundle setHostBoard(HostBoard[] x) {
        this.hostBoard = x;
        return this;
    }

    /**
     * The array element type follows the field, so the compiler rejects mixing component kinds
     * within one list.
     */
    public SasExpander[] getSasExpander() {
        return sasExpander;
    }

    public ComponentBundle setSasExpander(SasExpander[] x) {
        this.sasExpander = x;
        return this;
    }

    public CacheBackupDevice[] getCacheBackupDevice() {
        return cacheBackupDevice;
    }

    public ComponentBundle setCacheBackupDevice(CacheBackupDevice[] x) {
        this.cacheBackupDevice = x;
        return this;
    }

    /**
     * Cache and processor DIMMs are kept in two separate arrays, each with its own element type,
     * and are never combined here.
     */
    public CacheMemoryDimm[] getCacheMemoryDimm() {
        return cacheMemoryDimm;
    }

    public ComponentBundle setCacheMemoryDimm(CacheMemoryDimm[] x) {
        this.cacheMemoryDimm = x;
        return this;
    }

    public ProcessorMemoryDimm[] getProcessorMemoryDimm() {
        return processorMemoryDimm;
    }

    public ComponentBundle setProcessorMemoryDimm(ProcessorMemoryDimm[] x) {
        this.processorMemoryDimm = x;
        return this;
    }

    public Drawer[] getDrawer() {
        return drawer;
    }

    /**
     * Last of the setters; passing null clears the drawer list, since no setter rejects null.
     */
    public ComponentBundle setDrawer(Drawer[] x) {
        this.drawer = x;
        return this;
    }
}
