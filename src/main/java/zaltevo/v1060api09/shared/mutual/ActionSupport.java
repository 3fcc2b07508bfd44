/*
 * Decides whether an integer action code is supported by a given storage array, using only the
 * supplied StorageArrayInfo. Some codes are always supported. Others depend on feature views,
 * battery expiry, ESM entries, redundancy mode, the first tray's type, or bundling and iSCSI
 * support. Unrecognized codes yield false and are optionally traced. The private constructor means
 * it is used only through its static method.
 */
package zaltevo.v1060api09.shared.mutual;

import zaltevo.shared.ActionConstants;
import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.BatteryInfo;
import zaltevo.v1060api09.sam.jal.Feature;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.jal.TrayInfo;

/**
* ActionSupport - a class used to determine whether an action is supported.
*/
public class ActionSupport
	implements ActionConstants
{
	/**
	 * ActionSupport()
	 */
	private ActionSupport()
	{
		// Do nothing.
	}
	
	/**
	* isActionSupported(int action, StorageArrayInfo saInfo) - determines whether an action is supported.
	*
	* @param	action
	* @param	saInfo
	*
	* @return	True - indicates that the action is supported.
	*			False - indicates that the action is not supported.
	*/
	public static boolean isActionSupported(int action, StorageArrayInfo saInfo)
	{
		// Both the battery list and the smart-battery flag are read before the switch for every
		// action, so saInfo and its feature parameters must be non-null even for codes that return
		// true unconditionally.
		BatteryInfo[] batteries = saInfo.getBatteryInfos();
		
		boolean bSmartBatteries = saInfo.getFeatureParameters().getSmartBatteryTechnology();
		int i;
		
		switch (action)
		{
			// These codes are supported regardless of the array's state.
			case 9:
			case 10:
			case 11:
			case 12:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 29:
			case 32:
			case 33:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 44:
			case 45:
			case 46:
			case 52:
			case 53:
			case 57:
			case 59:
			case 60:
			case 61:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
				return true;

			case 13:
			return saInfo.getFeatureViews(true).length > 0;

			case 21:
			// Only isEnabled is checked here, whereas codes 47, 30, 31 and 58 require the feature
			// to be both supported and active.
			return (saInfo.getFeatureView(4).isEnabled());

			case 22:
			return (saInfo.getFeatureView(5).isEnabled());

			case 28:
			return saInfo.getSaData().getNeedsAttention();
			
			case 47:
				Feature f = saInfo.getFeatureView(5);

				return f.isSupported() && f.isActive();

			case 51:

				// Smart-battery arrays always qualify; otherwise at least one battery must be able
				// to expire, so an empty battery array gives false.
				if (bSmartBatteries)
				{
					return true;
				}
				else
				{
					for (i = 0; i < batteries.length; i++)
					{
						if (batteries[i].getBatteryCanExpire())
						{
							return true;
						}
					}

					return false;
				}

			case 34:
				return saInfo.getEsmInfos().length > 0;

			case 40:
			case 42:
			case 43:
				return saInfo.getFeatureParameters().getRedundancyMode().getValue() == 1;
				
			case 30:
			case 31:
			case 58:
				Feature feature = saInfo.getFeatureView(4);
				return feature.isSupported() && feature.isActive();

			case 54:
				TrayInfo[] trays = saInfo.getTrayInfos();

				// Only the first tray is examined, so the array must report at least one tray.
				return trays[0].getType().getValue() == 12 || trays[0].getType().getValue() == 13;

            case 56:
                return saInfo.isBundleingSupported();

            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
                return saInfo.isISCSISupported();

			default:
				// The message is built only when trace channel 55 is enabled; the result is false
				// either way.
				if (Trace.isTracing(55))
				{
					Trace.println(55, "StorageArrayInfo-isActionSupported does not recognize action " + action);
				}
				return false;

		}
	}
}
