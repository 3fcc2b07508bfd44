/*
 * Carries the details of one hardware component as an XDR union: a ComponentType code followed by
 * the record for that kind of component, inside a length-prefixed body. Each per-kind field starts
 * as an empty instance and can be replaced through a chainable setter, but only the one matching
 * the current code is written or read. Encode and decode share the same case table, so the code
 * must be set before encoding and is read first when decoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ComponentTypeData implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ComponentTypeData() {
	}

	/**
	 * Shallow copy: every nested object is shared, and since decoding updates nested objects in
	 * place, decoding into either instance changes what the other one holds.
	 */
	public ComponentTypeData(ComponentTypeData original) {
		this.componentType = original.componentType;
		this.alarm = original.alarm;
		this.battery = original.battery;
		this.cacheBackupDevice = original.cacheBackupDevice;
		this.cacheMemoryDimm = original.cacheMemoryDimm;
		this.esm = original.esm;
		this.fan = original.fan;
		this.gbic = original.gbic;
		this.hostBoard = original.hostBoard;
		this.sasExpander = original.sasExpander;
		this.interconnectCRU = original.interconnectCRU;
		this.minihub = original.minihub;
		this.powerSupply = original.powerSupply;
		this.processorMemoryDimm = original.processorMemoryDimm;
		this.sfp = original.sfp;
		this.supportCRU = original.supportCRU;
		this.thermalSensor = original.thermalSensor;
		this.ups = original.ups;
	}

	/**
	 * Discriminant for the union; its value selects which single field below is serialised.
	 */
	private ComponentType componentType = new ComponentType();

	public ComponentType getComponentType() {
		return this.componentType;
	}

	public ComponentTypeData setComponentType(ComponentType _x) {
		this.componentType = _x;
		return this;
	}

	private Alarm alarm = new Alarm();

	public Alarm getAlarm() {
		return this.alarm;
	}

	public ComponentTypeData setAlarm(Alarm _x) {
		this.alarm = _x;
		return this;
	}

	private Battery battery = new Battery();

	public Battery getBattery() {
		return this.battery;
	}

	public ComponentTypeData setBattery(Battery _x) {
		this.battery = _x;
		return this;
	}

	private CacheBackupDevice cacheBackupDevice = new CacheBackupDevice();

	public CacheBackupDevice getCacheBackupDevice() {
		return this.cacheBackupDevice;
	}

	public ComponentTypeData setCacheBackupDevice(CacheBackupDevice _x) {
		this.cacheBackupDevice = _x;
		return this;
	}

	private CacheMemoryDimm cacheMemoryDimm = new CacheMemoryDimm();

	public CacheMemoryDimm getCacheMemoryDimm() {
		return this.cacheMemoryDimm;
	}

	public ComponentTypeData setCacheMemoryDimm(CacheMemoryDimm _x) {
		this.cacheMemoryDimm = _x;
		return this;
	}

	private Esm esm = new Esm();

	public Esm getEsm() {
		return this.esm;
	}

	public ComponentTypeData setEsm(Esm _x) {
		this.esm = _x;
		return this;
	}

	private Fan fan = new Fan();

	public Fan getFan() {
		return this.fan;
	}

	public ComponentTypeData setFan(Fan _x) {
		this.fan = _x;
		return this;
	}

	private Gbic gbic = new Gbic();

	public Gbic getGbic() {
		return this.gbic;
	}

	public ComponentTypeData setGbic(Gbic _x) {
		this.gbic = _x;
		return this;
	}

	private HostBoard hostBoard = new HostBoard();

	public HostBoard getHostBoard() {
		return this.hostBoard;
	}

	public ComponentTypeData setHostBoard(HostBoard _x) {
		this.hostBoard = _x;
		return this;
	}

	private SasExpander sasExpander = new SasExpander();

	public SasExpander getSasExpander() {
		return this.sasExpander;
	}

	public ComponentTypeData setSasExpander(SasExpander _x) {
		this.sasExpander = _x;
		return this;
	}

	private InterconnectCRU interconnectCRU = new InterconnectCRU();

	public InterconnectCRU getInterconnectCRU() {
		return this.interconnectCRU;
	}

	public ComponentTypeData setInterconnectCRU(InterconnectCRU _x) {
		this.interconnectCRU = _x;
		return this;
	}

	private Minihub minihub = new Minihub();

	public Minihub getMinihub() {
		return this.minihub;
	}

	public ComponentTypeData setMinihub(Minihub _x) {
		this.minihub = _x;
		return this;
	}

	private PowerSupply powerSupply = new PowerSupply();

	public PowerSupply getPowerSupply() {
		return this.powerSupply;
	}

	public ComponentTypeData setPowerSupply(PowerSupply _x) {
		this.powerSupply = _x;
		return this;
	}

	private ProcessorMemoryDimm processorMemoryDimm = new ProcessorMemoryDimm();

	public ProcessorMemoryDimm getProcessorMemoryDimm() {
		return this.processorMemoryDimm;
	}

	public ComponentTypeData setProcessorMemoryDimm(ProcessorMemoryDimm _x) {
		this.processorMemoryDimm = _x;
		return this;
	}

	private Sfp sfp = new Sfp();

	public Sfp getSfp() {
		return this.sfp;
	}

	public ComponentTypeData setSfp(Sfp _x) {
		this.sfp = _x;
		return this;
	}

	private SupportCRU supportCRU = new SupportCRU();

	public SupportCRU getSupportCRU() {
		return this.supportCRU;
	}

	public ComponentTypeData setSupportCRU(SupportCRU _x) {
		this.supportCRU = _x;
		return this;
	}

	private ThermalSensor thermalSensor = new ThermalSensor();

	public ThermalSensor getThermalSensor() {
		return this.thermalSensor;
	}

	public ComponentTypeData setThermalSensor(ThermalSensor _x) {
		this.thermalSensor = _x;
		return this;
	}

	private Ups ups = new Ups();

	public Ups getUps() {
		return this.ups;
	}

	public ComponentTypeData setUps(Ups _x) {
		this.ups = _x;
		return this;
	}

	public void xdrEncode(XDROutputStream xdrs)
			throws zaltevo.v1153api1.jrpc.RPCError {
		int _base = xdrs.prepareLength();
		componentType.xdrEncode(xdrs);
		// Cases 1 to 14 and 16 to 18 match the COMP_TYPE constants of the same value; for example,
		// 3 writes componentType then powerSupply. Values 0 and 15, and every code from 19 upward,
		// match no case, so only the type int goes into the body. A member that is set without
		// setting the matching code is left out of the output.
		switch ((this.componentType.getValue())) {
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
		// Completes the length prefix so that the decoder can find the end of the record whatever
		// payload followed the type code.
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs)
			throws zaltevo.v1153api1.jrpc.RPCError {
		// _last marks the absolute end of the body. Fields here are read without checking against
		// it, so the type int and its payload must both be present.
		int _last = xdrs.getInt() + xdrs.getPosition();
		componentType.xdrDecode(xdrs);
		// Only the member chosen here is overwritten; every other member keeps what it held
		// before, so after decoding only the field matching getComponentType reflects the input.
		switch ((this.componentType.getValue())) {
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
		// Consumes any payload not read above, such as bytes sent for a type code absent from this
		// table, leaving the stream at the next record.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
