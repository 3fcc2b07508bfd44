package zaltevo.v1030api12.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.EsmInfo;
import zaltevo.v1030api12.sam.jal.LocationInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.symbol.Convert;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;

public abstract class ErrorCountsContent {

	/**
	 * Device types for each of the different table sections.
	 */
	public final static int NO_TYPE = -1;
	public final static int CONTROLLER = 0;
	public final static int ALT_CONTROLLER = 1;
	public final static int DRIVE = 2;
	public final static int ESM = 3;
	public final static int SFP = 4;
	public final static int UNKNOWN = 5;
	public final static int HOST = 6;

	public final static int MIN_SORT_KEY = -1;

	public final static int MILLISECONDS = 1000;
	
	// StorageArrayInfo
	protected StorageArrayInfo m_StorageArrayInfo;

	protected DateFormat m_DateFormat;

	protected DecimalFormat m_NumFormat;

	protected int m_DeviceType = -1;

	// 
	// Constructor
	//
	public ErrorCountsContent()
	{
	}
	
	/**
	 * Constructor
	 * 
	 * @param sai Storage array info.
	 */
	public ErrorCountsContent(StorageArrayInfo sai)
	{
		m_StorageArrayInfo = sai;

		m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
		m_NumFormat = new DecimalFormat();
		m_NumFormat.setMinimumIntegerDigits(2);
	}


	/**
	 * Special get method that returns the objects data in string form. Used in
	 * generating csv file.
	 * 
	 * @return String[] Data in string form.
	 */
	public abstract String[] getRowData();

	public abstract int getType();

	
	public abstract LocationInfo getLocationInfo();
	
	public void setType(int type)
	{
		m_DeviceType = type;
	}

  public abstract int getChannel();

  /**
   * This value will be used to give the object an initial 
   * comparison value for sorting. It is commonly made to be slot. 
   *
   * @return int Primary value for ranking in sorting.
   */
  public abstract int getPrimarySortKey();


	/**
	 * This value will be used to give the object a secondary 
	 * comparison value for sorting. It is commonly made to be the channel. 
	 *
	 * @return int Secondary value used for ranking in sorting.
	 */
	public abstract int getSecondarySortKey();

	public abstract String getPrimarySubtitle();
	
  /**
   * Get the correct ESM/Controller/Slot label
   * @param ilocation
   * @param controller boolean
   * @return esm/controller/slot
   */
  protected String getEsmControllerSlot(LocationInfo ilocation, boolean controller)
  {
    String name;
    int slotNumber = ilocation.getSlot();

    if (controller) {
      name = ControllerInfo.getControllerSlotName(slotNumber);
    } else {
      name = EsmInfo.getPhysicalLocationString(slotNumber);
    }
    return name;
  }


  /**
   * Returns the host address bytes.
   * ONLY FOR HOST ERROR COUNTS and derived classes.
   * @return the host address bytes, or null.
   */
  protected byte[] getHostAddressBytes()
  {
    return null;
  }


	/**
	 * Returns the device identifier as it is formatted in the
	 * statistics report, depending on the device type.
	 * 
	 * @return String Object's identifier.
	 */
	protected String resolveDeviceName()
	{
		String deviceString = Resource.getString("INVALID_NAME");
		LocationInfo ilocation = getLocationInfo();
		String esmSlot = null;
		String controllerSlot = null;
		TrayInfo itray = null;
		

		switch (getType())
		{
			case CONTROLLER:  // gets us both controller & altController
				//no break
			case ALT_CONTROLLER:
				if (ilocation != null)
				{
					controllerSlot = getEsmControllerSlot(ilocation, true);
					deviceString = MessageFormat.format(
						Resource.getString("CONTROLLER_IN_SLOT"), new Object[] { controllerSlot });
				}
				else
					Trace.println(79, "location for controllerInfo is null");
				break;
			case DRIVE:
				if (ilocation != null)
					itray = m_StorageArrayInfo.getTrayInfoFor(ilocation.getTrayRef());
				else
					Trace.println(79, "locationInfo is null for DriveRef");
				if (itray == null)
					Trace.println(79, "trayInfo is null for DriveRef");
				if (itray != null && ilocation != null)
				{
					deviceString = MessageFormat.format(
						Resource.getString("DRIVE"), new Object[] { new Integer(itray.getTrayId()),
							DriveInfo.getDriveSlotName(ilocation.getSlot()) });
				}
				break;
			case ESM:
				if (ilocation != null)
				{
					itray = m_StorageArrayInfo.getTrayInfoFor(ilocation.getTrayRef());
					esmSlot = getEsmControllerSlot(ilocation, false);
					deviceString = MessageFormat.format(
						Resource.getString("DRIVE_TRAY"), new Object[] { new Integer(itray.getTrayId()), esmSlot });
				}
				else
					Trace.println(79, "location for esmRef is null");
				break;
			case SFP:
				if (ilocation != null)
				{
					itray = m_StorageArrayInfo.getTrayInfoFor(ilocation.getTrayRef());
					deviceString = MessageFormat.format(
						Resource.getString("SOC_SFP_TRAY"), new Object[] { new Integer(itray.getTrayId()),
							new Integer(ilocation.getSlot()) });
				}
				else
					Trace.println(79, "location for sfpRef is null");
				break;
			case UNKNOWN:
				if (ilocation != null)
					itray = m_StorageArrayInfo.getTrayInfoFor(ilocation.getTrayRef());
				else
					Trace.println(79, "locationInfo is null for unknown device");
				if (itray != null && ilocation != null)
				{
					String trayId = Integer.toString(itray.getTrayId());
					String slot = Integer.toString(ilocation.getSlot());
					Trace.println(79, " Unknown: Location is " + trayId + " " + slot);

					deviceString = MessageFormat.format(
						Resource.getString("LOCATION"), new Object[] { new Integer(itray.getTrayId()),
							new Integer(ilocation.getSlot()) });
				}
				break;
			case HOST:
                byte[] portBytes = getHostAddressBytes();
				if (portBytes != null)
				{
				    deviceString = MessageFormat.format(
		                    Resource.getString("HOST_ID"), new Object[] {Convert.toHex(portBytes)});
				}
				else
					Trace.println(79, "Host address bytes are null");
				break;
			default:
				Trace.println(79, "Device Type is not in the range for statistics report");
				break;
		}

		return deviceString;
	}

}
