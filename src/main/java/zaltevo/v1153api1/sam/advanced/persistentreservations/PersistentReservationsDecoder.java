package zaltevo.v1153api1.sam.advanced.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.ITNexus;
import zaltevo.v1153api1.symbol.PRegistrant;
import zaltevo.v1153api1.symbol.PRegistration;
import zaltevo.v1153api1.symbol.ReservationTypeID;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * Provides utility methods for decoding SYMbol data into more readable types.
 */
public class PersistentReservationsDecoder
{
	/**
	 * Indicates the Volume table column index for the volume name entry in each row. 
	 */
	public static final int COL_VOLUME = 0;

	/**
	 * Indicates the Volume table column index for the Lun in each row. 
	 */
	public static final int COL_LUN = 1;

	/**
	 * Indicates the Volume table column index for the registration count in each row. 
	 */
	public static final int COL_REGISTRANT_COUNT = 2;

	/**
	 * Indicates the Volume table column index for the reservation type in each row. 
	 */
	public static final int COL_RESERVATION_TYPE = 3;

	/**
	 * Indicates the Volume table column index for the PTPL value in each row. 
	 */
	public static final int COL_PTPL = 4;

	/**
	 * Indicates the Volume table column index for the volume interface in each row. 
	 */
	public static final int COL_VOLUME_INTERFACE = 5;

	/**
	 * Indicates the Volume table column index for the registrants in each row. 
	 */
	public static final int COL_REGISTRANTS = 6;

	/**
	 * Indicates the Volume table column index for the ITNexus holding the reservation in each row. 
	 */
	public static final int COL_HOLDING_ITNEXUS = 7;

	/**
	 * Indicates the Volume table column index for the reservation type in each row. 
	 */
	public static final int COL_RESERVATION_TYPE_ID = 8;

	/**
	 * Indicates the number of columns in the Volume table. 
	 */
	public static final int VOL_COLUMN_COUNT = 9;

	/**
	 * Indicates the Registration table column index for the interface type in each row. 
	 */
	public static final int COL_INTERFACE_TYPE = 0;

	/**
	 * Indicates the Registration table column index for the host port in each row. 
	 */
	public static final int COL_HOST_PORT = 1;

	/**
	 * Indicates the Registration table column index for the associated hosts in each row. 
	 */
	public static final int COL_ASSOCIATED_HOST = 2;

	/**
	 * Indicates the Registration table column index for the controller ports in each row. 
	 */
	public static final int COL_CONTROLLER_PORT = 3;

	/**
	 * Indicates the Registration table column index for the reservation status in each row. 
	 */
	public static final int COL_HOLDS_RES = 4;

	/**
	 * Indicates the Registration table column index for the registration key in each row. 
	 */
	public static final int COL_RES_KEY = 5;

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(66);

	/**
	 * The column headings displayed in the volume table.
	 */
	private final String[] m_VolumeColumnHeadings = 
		{
	        Resource.getString("VOL_COL_HEADING_VOLUME_NAME"), 
	        Resource.getString("VOL_COL_HEADING_LUN"),
	        Resource.getString("VOL_COL_HEADING_REGISTRATIONS"),
	        Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"),
	        Resource.getString("VOL_COL_HEADING_PERSISTENT")
		};

	private final String[] m_RegistrationColumnHeadings = 
		{
	        Resource.getString("REG_COL_HEADING_INTERFACE_TYPE"), 
	        Resource.getString("REG_COL_HEADING_HOST_PORT"),
	        Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"),
	        Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"),
			Resource.getString("REG_COL_HEADING_HOLDS_RES"),
			Resource.getString("REG_COL_HEADING_RES_KEY")
		};

	private final String NO = Resource.getString("NO");
	private final String YES = Resource.getString("YES");

	private final String[] m_ReservationTypes = {
		Resource.getGlobalString("NONE"),           // 0
		Resource.getString("RES_TYPE_WE"),          // 1 Write Exclusive
		Resource.getString("RES_TYPE_EA"),          // 2 Exclusive Access
		Resource.getString("RES_TYPE_WE_RO"),       // 3 Write Exclusive - Registrants Only
		Resource.getString("RES_TYPE_EA_RO"),       // 4 Exclusive Access - Registrants Only
		Resource.getString("RES_TYPE_WE_AR"),       // 5 Write Exclusive - All Registrants
		Resource.getString("RES_TYPE_EA_AR")        // 6 Exclusive Access - All Registrants
	};

	public PersistentReservationsDecoder()
	{
	}

	/**
	 * Decodes a registration into the values of a volume table row.
	 * 
	 * @param registration the registration to decode
	 * @param storageArrayInfo used to look up the registration's volume
	 * @return the row values, indexed by the volume column constants
	 */
	public Object[] decodeVolumeEntry(PRegistration registration, StorageArrayInfo storageArrayInfo)
	{
		Object[] retValues = new Object[PersistentReservationsDecoder.VOL_COLUMN_COUNT];

		VolumeInterface volumeInterface = storageArrayInfo.getVolumeInterfaceFor(registration.getVolumeRef());

		retValues[PersistentReservationsDecoder.COL_VOLUME_INTERFACE] = volumeInterface;

		if (volumeInterface != null)
		{
			retValues[PersistentReservationsDecoder.COL_VOLUME] = volumeInterface.getDisplayLabel();
		}
		else
		{
			retValues[PersistentReservationsDecoder.COL_VOLUME] = new String();
		}

		retValues[PersistentReservationsDecoder.COL_LUN] = new Integer(registration.getLun());
		retValues[PersistentReservationsDecoder.COL_REGISTRANT_COUNT] = new Integer(registration.getRegistrantList().getRegistrant().length);
		retValues[PersistentReservationsDecoder.COL_RESERVATION_TYPE] = m_ReservationTypes[registration.getReservationTypeID().getValue()];
		retValues[PersistentReservationsDecoder.COL_RESERVATION_TYPE_ID] = registration.getReservationTypeID();

		if (registration.getPtpl_A())
		{
			retValues[PersistentReservationsDecoder.COL_PTPL] = YES;
		}
		else
		{
			retValues[PersistentReservationsDecoder.COL_PTPL] = NO;
		}
		
		retValues[PersistentReservationsDecoder.COL_REGISTRANTS] = registration.getRegistrantList().getRegistrant();
		retValues[PersistentReservationsDecoder.COL_HOLDING_ITNEXUS] = registration.getHoldingITNexus();
		
		return retValues;
	}

	public int getVolumeColumnCount()
	{
		return m_VolumeColumnHeadings.length;
	}

	public String getVolumeColumnName(int column)
	{
		return m_VolumeColumnHeadings[column];
	}

	public Class getVolumeColumnClass(int column)
	{
		if (column == 1 || column == 2)
		{
			return Integer.class;
		}
		return String.class;
	}

	public Object[] decodeRegistrationEntry(PRegistrant registrant, Object[] decodedRegistration)
	{
		Object[] retValues = new Object[m_RegistrationColumnHeadings.length];

		ITNexus itNexus = registrant.getItNexus();
		SCSIInitiatorPortId initiatorPortId = itNexus.getInitiatorPortId();
		retValues[COL_INTERFACE_TYPE] = getInterfaceType(itNexus);
		retValues[COL_HOST_PORT] = getInitiatorPortLabel(initiatorPortId);

		if (itNexus.getHostLabel().getValue().length > 0)
		{
			retValues[COL_ASSOCIATED_HOST] = UnicodeTranslator.getString(itNexus.getHostLabel().getValue());
		}
		else
		{
			retValues[COL_ASSOCIATED_HOST] = Resource.getString("UNKNOWN");
		}

		// 8: NVMe initiator
		if( initiatorPortId.getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_NVMEOF )
		{
			retValues[COL_CONTROLLER_PORT] = Resource.getString("NOT_APPLICABLE");
		}
		else
		{
			retValues[COL_CONTROLLER_PORT] = SamUtilities.getHostPortLabel(itNexus.getTargetPortId());
		}

		ReservationTypeID reservationTypeID = (ReservationTypeID)(decodedRegistration[COL_RESERVATION_TYPE_ID]);
		switch (reservationTypeID.getValue())
		{
			case ReservationTypeID.RES_TYPE_WRITE_EXCL:
			case ReservationTypeID.RES_TYPE_EXCL_ACCESS:
			case ReservationTypeID.RES_TYPE_WRITE_EXCL_REG_ONLY:
			case ReservationTypeID.RES_TYPE_EXCL_ACCESS_REG_ONLY:
				if (isReservationHolder(itNexus, (ITNexus)(decodedRegistration[COL_HOLDING_ITNEXUS])))
				{
					retValues[COL_HOLDS_RES] = YES;
				}
				else
				{
					retValues[COL_HOLDS_RES] = NO;
				}
				break;
			case ReservationTypeID.RES_TYPE_WRITE_EXCL_ALL_REG:
			case ReservationTypeID.RES_TYPE_EXCL_ACCESS_ALL_REG:
				// all registrants hold the reservation
				retValues[COL_HOLDS_RES] = YES;
				break;
			default:
				retValues[COL_HOLDS_RES] = NO;
		}

		retValues[COL_RES_KEY] = SamUtilities.byteToString(registrant.getRegistrationKey(), true);

		return retValues;
	}

	public int getRegistrationColumnCount()
	{
		return m_RegistrationColumnHeadings.length;
	}

	public String getRegistrationColumnName(int column)
	{
		return m_RegistrationColumnHeadings[column];
	}

	public Class getRegistrationColumnClass(int column)
	{
		return String.class;
	}

	private boolean isReservationHolder(ITNexus thisNexus, ITNexus reservationHolder)
	{
		// 8: NVMe, 0: unknown
		if (thisNexus.getInitiatorPortId().getIoInterfaceType().getValue() != IOInterfaceType.IO_IF_NVMEOF)
		{
			if (!getInitiatorPortLabel(thisNexus.getInitiatorPortId()).equals(getInitiatorPortLabel(reservationHolder.getInitiatorPortId())))
			{
				return false;
			}
		}
		else
		{
			if(reservationHolder.getInitiatorPortId().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_NOT_IMPLEMENTED)
			{
				return false;
			}
			if(!Arrays.equals( thisNexus.getInitiatorPortId().getNvmeInitiatorPortId().getHostIdentifier().getValue(),
					           reservationHolder.getInitiatorPortId().getNvmeInitiatorPortId().getHostIdentifier().getValue()))
			{
				return false;
			}
		}
		
		return SamUtilities.getHostPortLabel(thisNexus.getTargetPortId()).equals(SamUtilities.getHostPortLabel(reservationHolder.getTargetPortId()));
	}

	private String getInitiatorPortLabel(SCSIInitiatorPortId hostPort)
	{
		String hostPortLabel = SamUtilities.getHostPortLabel(hostPort);
		// 5: iSCSI, 8: NVMe
		if (hostPort.getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
		{
			hostPortLabel = hostPortLabel + 
				Resource.getString("COMMA") + 
				SamUtilities.byteToString(hostPort.getIscsiPortName().getInitiatorSessionId().getValue(), true);
		}
		else if (hostPort.getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_NVMEOF)
		{ 
			if (hostPort.getNvmeInitiatorPortId().getName().getValue().length > 0)
			{
				hostPortLabel = hostPortLabel + Resource.getString("COMMA");
			}
			hostPortLabel = hostPortLabel + 
					SamUtilities.byteToString(hostPort.getNvmeInitiatorPortId().getHostIdentifier().getValue(), false);
		}
		return hostPortLabel;
	}
	
	/**
	 * Returns the initiator port interface type based on the initiator port's
	 * interface type and the IT nexus interface type.
	 * 
	 * @param itNexus the initiator-target nexus object (non-null)
	 * @return interface type description
	 */
	private String getInterfaceType(ITNexus itNexus)
	{
		assert itNexus != null;
		
		int initiatorStpIoInterfaceType = itNexus.getInitiatorPortId().getIoInterfaceType().getValue();
		int initiatorMtpIoInterfaceType = itNexus.getInterfaceType().getValue();
		
		TRACE_COMPONENT.println(Level.FINE, "initiatorStpIoInterfaceType: {0}, initiatorMtpIoInterfaceType: {1}", 
				initiatorStpIoInterfaceType, 
				initiatorMtpIoInterfaceType);
		
		String interfaceType;
		
		switch(initiatorStpIoInterfaceType)
		{
			case 1:
				interfaceType = Resource.getString("INTERFACE_TYPE_SCSI");
				break;
			case 2:
				interfaceType = Resource.getString("INTERFACE_TYPE_FIBRE");
				break;
			case 3:
				interfaceType = Resource.getString("INTERFACE_TYPE_SATA");
				break;
			case 4:
				interfaceType = Resource.getString("INTERFACE_TYPE_SAS");
				break;
			case 5:
				switch( initiatorMtpIoInterfaceType )
				{
					case 0:
					case 9:
						interfaceType = Resource.getString("INTERFACE_TYPE_ISCSI");
						break;
					case 6:
						interfaceType = Resource.getString("INTERFACE_TYPE_ISER");
						break;
					default:
						TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorMtpIoInterfaceType: {0}", initiatorMtpIoInterfaceType);
						assert false : initiatorMtpIoInterfaceType;
					
						interfaceType = Resource.getString("NOT_AVAILABLE");
				}
				break;
			case 6:
				interfaceType = Resource.getString("INTERFACE_TYPE_IB");
				break;
			case 7:
				interfaceType = Resource.getString("INTERFACE_TYPE_FCOE");
				break;
			case 8:
				switch( initiatorMtpIoInterfaceType )
				{
					case 0:
						interfaceType = Resource.getString("INTERFACE_TYPE_NVME_OVER_FABRICS");
						break;
					case 2:
						interfaceType = Resource.getString("INTERFACE_TYPE_NVME_OVER_FC");
						break;
					case 6:
						interfaceType = Resource.getString("INTERFACE_TYPE_NVME_OVER_INFINIBAND");
						break;
					case 9:
						interfaceType = Resource.getString("INTERFACE_TYPE_NVME_OVER_ROCE");
						break;
					default:
						TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorMtpIoInterfaceType: {0}", initiatorMtpIoInterfaceType);
						assert false : initiatorMtpIoInterfaceType;
					
						interfaceType = Resource.getString("NOT_AVAILABLE");
				}
				break;	
			default:
				TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorStpIoInterfaceType: {0}", initiatorStpIoInterfaceType);
				assert false : initiatorStpIoInterfaceType;
			
				interfaceType = Resource.getString("NOT_AVAILABLE");
		}
		
		return interfaceType;
	}
}
