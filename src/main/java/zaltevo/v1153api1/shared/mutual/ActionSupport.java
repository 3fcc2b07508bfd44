/*
 * Decides whether a numeric action code applies to a given storage array, through a static helper
 * that cannot be instantiated. A switch on the code either returns true outright or tests one
 * property of the array, such as a feature view, battery data, tray type or iSCSI support.
 * Unrecognized codes are traced and yield false.
 */
package zaltevo.v1153api1.shared.mutual;

import zaltevo.shared.ActionConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.Feature;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.symbol.TrayType;

public class ActionSupport implements ActionConstants
{
   /*
    * Private constructor prevents instantiation. 
    */
   private ActionSupport()
   {
   }

   /**
    * Used to determine if an action is supported.
    *
    */
   public static boolean isActionSupported( int action,
                                            StorageArrayInfo storageArrayInfo  )
   {
      // Both values are read before the switch, so every call queries them even for actions that
      // ignore them.
      final BatteryInfo[]  batteryInfoArray = storageArrayInfo.getBatteryInfos();
      final boolean        isSmartBattery   = storageArrayInfo.getFeatureParameters().getSmartBatteryTechnology();

      switch( action )
      {
      // Actions that are always supported.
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
         return storageArrayInfo.getFeatureViews( true ).length > 0;

      case 21:
         return storageArrayInfo.getFeatureView( 4 ).isEnabled();

      case 22:
         return storageArrayInfo.getFeatureView( 5 ).isEnabled();

      case 28:
         return storageArrayInfo.getSaData().getNeedsAttention();

      // Three codes share this test: feature view 4 must be supported and active, which is
      // stricter than the enabled check for code 21.
      case 30:
      case 31:
      case 58:
      {
         Feature featureView = storageArrayInfo.getFeatureView( 4 );

         return featureView.isSupported() && featureView.isActive();
      }

      case 34:
         return storageArrayInfo.getEsmInfos().length > 0;

      case 40:
      case 42:
      case 43:
         // Any redundancy mode value other than exactly 1 returns false.
         return storageArrayInfo.getFeatureParameters().getRedundancyMode().getValue() == 1;

      case 47:
      {
         Feature featureView = storageArrayInfo.getFeatureView( 5 );

         return featureView.isSupported() && featureView.isActive();
      }

      // A smart battery suffices alone; otherwise one expirable battery is enough, and no
      // batteries yields false.
      case 51:
         if( isSmartBattery )
         {
             return true;
         }

         for( int i = 0; i < batteryInfoArray.length; ++i )
         {
             if( batteryInfoArray[i].getBatteryCanExpire() )
             {
               return true;
             }
         }

         return false;

      case 54:
      {
        TrayInfo[] trayInfoArray = storageArrayInfo.getTrayInfos();

        // Only the first tray is inspected; an empty tray array throws
        // ArrayIndexOutOfBoundsException.
        return trayInfoArray[0].getType().getValue() == TrayType.TRAY_TYPE_MD1000 ||
               trayInfoArray[0].getType().getValue() == TrayType.TRAY_TYPE_MD3000;
      }

      case 56:
        return storageArrayInfo.isBundleingSupported();

      // Codes 62 through 69 all depend on iSCSI support.
      case 62:
      case 63:
      case 64:
      case 65:
      case 66:
      case 67:
      case 68:
      case 69:
           return storageArrayInfo.isISCSISupported();

      default:
          // Tracing is checked first so the message is only built when channel 55 is on.
          if( Trace.isTracing( 55 ) ) {
            Trace.println( 55, "StorageArrayInfo-isActionSupported does not recognize action " + action );
        }
        return false;
      }
   }
}
