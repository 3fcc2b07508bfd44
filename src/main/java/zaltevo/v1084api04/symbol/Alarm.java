/*
 * Holds one alarm's reference, location, status, manageability flag, RTR attributes and repair
 * policy. xdrEncode writes these fields inside a length-prefixed XDR record, and xdrDecode reads
 * them back in the same order, so the two methods must change together.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class Alarm
	implements XDRType, SYMbolAPIConstants
{
	public Alarm()
	{	}

	/**
	 * Copies field references only, so the copy shares v's nested ComponentRef, Location and other
	 * objects; a change made through one object's getter shows in the other.
	 */
	public Alarm( Alarm v )
	{ 		alarmRef = v.alarmRef;
 		physicalLocation = v.physicalLocation;
 		status = v.status;
 		isManageable = v.isManageable;
 		rtrAttributes = v.rtrAttributes;
 		repairPolicy = v.repairPolicy;
 	}

	private static final long serialVersionUID = 1L;

	private ComponentRef alarmRef = new ComponentRef();
	public ComponentRef getAlarmRef()
	{ return alarmRef;
	}
	public void setAlarmRef( ComponentRef v )
	{ alarmRef = v;
	}

	private Location physicalLocation = new Location();
	public Location getPhysicalLocation()
	{ return physicalLocation;
	}
	public void setPhysicalLocation( Location v )
	{ physicalLocation = v;
	}

	private AlarmStatus status = new AlarmStatus();
	public AlarmStatus getStatus()
	{ return status;
	}
	public void setStatus( AlarmStatus v )
	{ status = v;
	}

	private boolean isManageable;
	public boolean getIsManageable()
	{ return isManageable;
	}
	public void setIsManageable( boolean v )
	{ isManageable = v;
	}

	private RTRAttributes rtrAttributes = new RTRAttributes();
	public RTRAttributes getRtrAttributes()
	{ return rtrAttributes;
	}
	public void setRtrAttributes( RTRAttributes v )
	{ rtrAttributes = v;
	}

	private RepairPolicy repairPolicy = new RepairPolicy();
	public RepairPolicy getRepairPolicy()
	{ return repairPolicy;
	}
	public void setRepairPolicy( RepairPolicy v )
	{ repairPolicy = v;
	}

	public void xdrEncode(XDROutputStream out)
		throws RPCError
	{
		// setLength gets this slot position once every field is written, so the record's length
		// prefix covers exactly the six fields.
		int xdrSizePos = out.prepareLength();

		alarmRef.xdrEncode(out);
		physicalLocation.xdrEncode(out);
		status.xdrEncode(out);
		out.putBoolean(isManageable);
		rtrAttributes.xdrEncode(out);
		repairPolicy.xdrEncode(out);

		out.setLength(xdrSizePos);
	}

	public void xdrDecode(XDRInputStream in)
		throws RPCError
	{
		// getInt runs before getPosition, so the sum is the record's end: a prefix of 40 read with
		// the stream then at 104 gives expectedSize 144.
		int expectedSize = in.getInt() + in.getPosition();

		// Each field is read only while bytes of this record remain; a shorter record leaves later
		// fields at their defaults, such as isManageable false.
		if ( in.getPosition() < expectedSize )
			alarmRef.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			physicalLocation.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			status.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			isManageable = in.getBoolean();
		if ( in.getPosition() < expectedSize )
			rtrAttributes.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			repairPolicy.xdrDecode(in);

		// Consumes any trailing bytes past the known fields so the next read starts at the record
		// end.
		in.skip(expectedSize - in.getPosition());
	}
};
