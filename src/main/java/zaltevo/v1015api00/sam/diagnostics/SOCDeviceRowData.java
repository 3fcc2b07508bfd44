package zaltevo.v1015api00.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.symbol.SocDeviceData;

import java.text.MessageFormat;

/** This class holds the row information for SOC device data */
public class SOCDeviceRowData
{
	private String				 m_SocSummaryLine = null;

	private SocDeviceData 	 	 m_SocDeviceData;
	private int					 m_SocListId;
	private StorageArrayInfo     m_StorageArrayInfo;

	/** Construct the SOC ROW data */
	public SOCDeviceRowData (SocDeviceData socDeviceData, int socListId, StorageArrayInfo storageArrayInfo)
	{
		m_SocDeviceData = socDeviceData;
		m_SocListId = socListId;
		m_StorageArrayInfo = storageArrayInfo;

		setSummaryLine ();
	}

	/** Get the summary line for the Soc data device, the form will depend on the type*/
	public String getSummaryLine ()
	{
		return (m_SocSummaryLine);
	}

	private void setSummaryLine ()
	{
		StringBuffer			temp = new StringBuffer (100);
		long					duration = 0;
		Object data[] =         new Object [4];

		duration = m_SocDeviceData.getCollectionElapsedTime ();
		if (duration < 0)
		{
			// There is a problem printing bogus times so set it to 0 if negative
			duration = 0;
		}

		// Decode and add the type fo soc this is
		if (m_SocDeviceData.getHubMode ())
		{
			temp.append (Resource.getString ("HUB_MODE"));
		}
		else
		{
			temp.append (Resource.getString ("SWITCH_MODE"));
		}
		temp.append (Resource.getString ("DIVIDER"));
		if (m_SocDeviceData.getManagedMode ())
		{
			temp.append (Resource.getString ("MANAGED_MODE"));
		}
		else
		{
			temp.append (Resource.getString ("UNMANAGED_MODE"));
		}

		data[0] = Integer.toString (m_SocListId);
		data[1] = temp.toString ();
		data[2] = SamUtilities.timeDurationToString (duration);
		data[3] = getParentLocation ();

		m_SocSummaryLine =  MessageFormat.format (Resource.getString ("SOC_DEVICE"), data);
	}

	private String getParentLocation ()
	{
		String      returnMsg = "";
		TrayInfo    trayInfo = null;
		Object data[] =         new Object [2];

		// Find the parent types and then get the information needed from it
		switch ((m_SocDeviceData.getParent ().getSocParentType ()).getValue())
		{
			// Parent is a controller
			case 1:
				{
					ControllerInfo controllerInfo = null;
					controllerInfo = m_StorageArrayInfo.getControllerInfoFor (m_SocDeviceData.getParent ().getParentController ());

					if (controllerInfo != null)
					{
						trayInfo = m_StorageArrayInfo.getTrayInfoFor (controllerInfo.getLocationInfo ().getTrayRef ());
						data[0] = controllerInfo.getControllerSlotName ();
						if (trayInfo != null)
						{
							data[1] = Integer.toString (trayInfo.getTrayId ());
							returnMsg = MessageFormat.format (Resource.getString ("SOC_PARENT_CONTROLLER"), data);
						}
					}

					if ((controllerInfo == null) || (trayInfo == null))
					{
						Trace.println (79, "Soc Device " + m_SocListId + " Parent controllerRef is not correct or null");
					}

					break;
				}

			// Parent is an ESM
			case 2:
				{
					EsmInfo esmInfo = null;
					esmInfo = m_StorageArrayInfo.getEsmInfoFor (m_SocDeviceData.getParent ().getParentEsm ());

					if (esmInfo != null)
					{
						trayInfo = m_StorageArrayInfo.getTrayInfoFor (esmInfo.getLocationInfo ().getTrayRef ());
						data[0] = esmInfo.getPhysicalLocationString ();
						if (trayInfo != null)
						{
							data[1] = Integer.toString (trayInfo.getTrayId ());
							returnMsg = MessageFormat.format (Resource.getString ("SOC_PARENT_ESM"), data);
						}
					}
					if ((esmInfo == null) || (trayInfo == null))
					{
						Trace.println (79, "Soc Device " + m_SocListId + " Parent esmRef is not correct or null");
					}
					break;
				}
			default:
				{
					Trace.println (88, "Soc Device Parent type is unknown");
				}
		}

		return (returnMsg);
	}
}
