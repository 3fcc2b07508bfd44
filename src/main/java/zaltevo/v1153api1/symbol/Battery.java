package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Battery implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public Battery() {
	}

	/**
	 * Copy constructor
	 */
	public Battery(Battery original) {
        this.batteryRef = original.batteryRef;
        this.status = original.status;
        this.physicalLocation = original.physicalLocation;
        this.batteryAge = original.batteryAge;
        this.batteryLifeRemaining = original.batteryLifeRemaining;
        this.batteryTypeData = original.batteryTypeData;
        this.reserved1 = original.reserved1;
        this.reserved2 = original.reserved2;
        this.manufacturerDate = original.manufacturerDate;
        this.vendorName = original.vendorName;
        this.vendorPN = original.vendorPN;
        this.vendorSN = original.vendorSN;
        this.fruType = original.fruType;
        this.rtrAttributes = original.rtrAttributes;
        this.repairPolicy = original.repairPolicy;
        this.batteryCanExpire = original.batteryCanExpire;
        this.automaticAgeReset = original.automaticAgeReset;
        this.learnCycleData = original.learnCycleData;
	}

	private ComponentRef batteryRef = new ComponentRef(); /* @optional */
	private BatteryStatus status = new BatteryStatus(); /* @optional */
	private Location physicalLocation = new Location(); /* @optional */
	private int batteryAge; /* @optional */
	private int batteryLifeRemaining; /* @optional */
	private BatteryTypeData batteryTypeData = new BatteryTypeData(); /* @optional */
	private byte reserved1 [] /* @fixed(8) @ */; /* @optional */
	private byte reserved2 []; /* @optional */
	private long manufacturerDate; /* @optional */
	private String vendorName; /* @optional */
	private String vendorPN; /* @optional */
	private String vendorSN; /* @optional */
	private String fruType; /* @optional */
	private RTRAttributes rtrAttributes = new RTRAttributes(); /* @optional */
	private RepairPolicy repairPolicy = new RepairPolicy(); /* @optional */
	private boolean batteryCanExpire; /* @optional */
	private boolean automaticAgeReset; /* @optional */
	private SmartBatteryData learnCycleData = new SmartBatteryData(); /* @optional */

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public ComponentRef getBatteryRef() { return batteryRef; }

	/**
	 * @@setter
	 */
	public Battery setBatteryRef(ComponentRef batteryRef) {
		this.batteryRef = batteryRef;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public BatteryStatus getStatus() { return status; }

	/**
	 * @@setter
	 */
	public Battery setStatus(BatteryStatus status) {
		this.status = status;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public Location getPhysicalLocation() { return physicalLocation; }

	/**
	 * @@setter
	 */
	public Battery setPhysicalLocation(Location physicalLocation) {
		this.physicalLocation = physicalLocation;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public int getBatteryAge() { return batteryAge; }

	/**
	 * @@setter
	 */
	public Battery setBatteryAge(int batteryAge) {
		this.batteryAge = batteryAge;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public int getBatteryLifeRemaining() { return batteryLifeRemaining; }

	/**
	 * @@setter
	 */
	public Battery setBatteryLifeRemaining(int batteryLifeRemaining) {
		this.batteryLifeRemaining = batteryLifeRemaining;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public BatteryTypeData getBatteryTypeData() { return batteryTypeData; }

	/**
	 * @@setter
	 */
	public Battery setBatteryTypeData(BatteryTypeData batteryTypeData) {
		this.batteryTypeData = batteryTypeData;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public byte [] getReserved1() { return reserved1; }

	/**
	 * @@setter
	 */
	public Battery setReserved1(byte [] reserved1) {
		this.reserved1 = reserved1;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public byte [] getReserved2() { return reserved2; }

	/**
	 * @@setter
	 */
	public Battery setReserved2(byte [] reserved2) {
		this.reserved2 = reserved2;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public long getManufacturerDate() { return manufacturerDate; }

	/**
	 * @@setter
	 */
	public Battery setManufacturerDate(long manufacturerDate) {
		this.manufacturerDate = manufacturerDate;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public String getVendorName() { return vendorName; }

	/**
	 * @@setter
	 */
	public Battery setVendorName(String vendorName) {
		this.vendorName = vendorName;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public String getVendorPN() { return vendorPN; }

	/**
	 * @@setter
	 */
	public Battery setVendorPN(String vendorPN) {
		this.vendorPN = vendorPN;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public String getVendorSN() { return vendorSN; }

	/**
	 * @@setter
	 */
	public Battery setVendorSN(String vendorSN) {
		this.vendorSN = vendorSN;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public String getFruType() { return fruType; }

	/**
	 * @@setter
	 */
	public Battery setFruType(String fruType) {
		this.fruType = fruType;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public RTRAttributes getRtrAttributes() { return rtrAttributes; }

	/**
	 * @@setter
	 */
	public Battery setRtrAttributes(RTRAttributes rtrAttributes) {
		this.rtrAttributes = rtrAttributes;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public RepairPolicy getRepairPolicy() { return repairPolicy; }

	/**
	 * @@setter
	 */
	public Battery setRepairPolicy(RepairPolicy repairPolicy) {
		this.repairPolicy = repairPolicy;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public boolean getBatteryCanExpire() { return batteryCanExpire; }

	/**
	 * @@setter
	 */
	public Battery setBatteryCanExpire(boolean batteryCanExpire) {
		this.batteryCanExpire = batteryCanExpire;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public boolean getAutomaticAgeReset() { return automaticAgeReset; }

	/**
	 * @@setter
	 */
	public Battery setAutomaticAgeReset(boolean automaticAgeReset) {
		this.automaticAgeReset = automaticAgeReset;
		return this;
	}

	/**
	 * Returns the value for this {@link Battery}
	 * @return The value
	 */
	public SmartBatteryData getLearnCycleData() { return learnCycleData; }

	/**
	 * @@setter
	 */
	public Battery setLearnCycleData(SmartBatteryData learnCycleData) {
		this.learnCycleData = learnCycleData;
		return this;
	}

	/**
	 * encode this {@link Battery} to the supplied {@link XDROutputStream}
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

		batteryRef.xdrEncode(xdrs);
		status.xdrEncode(xdrs);
		physicalLocation.xdrEncode(xdrs);
		xdrs.putInt(batteryAge);
		xdrs.putInt(batteryLifeRemaining);
		batteryTypeData.xdrEncode(xdrs);
	    xdrs.putFixedOpaque(reserved1,8);
		xdrs.putVariableOpaque(reserved2);
		xdrs.putLong(manufacturerDate);
		xdrs.putString(vendorName);
		xdrs.putString(vendorPN);
		xdrs.putString(vendorSN);
		xdrs.putString(fruType);
		rtrAttributes.xdrEncode(xdrs);
		repairPolicy.xdrEncode(xdrs);
		xdrs.putBoolean(batteryCanExpire);
		xdrs.putBoolean(automaticAgeReset);
		learnCycleData.xdrEncode(xdrs);

        xdrs.setLength(_base);
	}

	/**
	 * decode this {@link Battery} from the supplied {@link XDRInputStream}
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _length = xdrs.getInt();
        int _last = _length+xdrs.getPosition();

		if(xdrs.getPosition() < _last)
			batteryRef.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			status.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			physicalLocation.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			batteryAge = xdrs.getInt();
		if(xdrs.getPosition() < _last)
			batteryLifeRemaining = xdrs.getInt();
		if(xdrs.getPosition() < _last)
			batteryTypeData.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
		    reserved1 = xdrs.getFixedOpaque(8);
		if(xdrs.getPosition() < _last)
			reserved2 = xdrs.getVariableOpaque();
		if(xdrs.getPosition() < _last)
			manufacturerDate = xdrs.getLong();
		if(xdrs.getPosition() < _last)
			vendorName = xdrs.getString();
		if(xdrs.getPosition() < _last)
			vendorPN = xdrs.getString();
		if(xdrs.getPosition() < _last)
			vendorSN = xdrs.getString();
		if(xdrs.getPosition() < _last)
			fruType = xdrs.getString();
		if(xdrs.getPosition() < _last)
			rtrAttributes.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			repairPolicy.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			batteryCanExpire = xdrs.getBoolean();
		if(xdrs.getPosition() < _last)
			automaticAgeReset = xdrs.getBoolean();
		if(xdrs.getPosition() < _last)
			learnCycleData.xdrDecode(xdrs);

        xdrs.skip(_last-xdrs.getPosition());
	}
}
