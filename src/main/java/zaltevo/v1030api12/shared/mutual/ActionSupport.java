/*
 * Answers whether a numeric action index is supported for a given storage array, through one
 * static method on a class that cannot be instantiated. With no array, only index 32 counts as
 * supported. Otherwise each index maps to one check on the array's feature views, feature
 * parameters, batteries, trays or support flags, or is accepted outright. Any index not listed in
 * a case is traced and refused. Nothing is stored between calls, so calls can come in any order.
 */
package zaltevo.v1030api12.shared.mutual;

import zaltevo.shared.ActionConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.BatteryInfo;
import zaltevo.v1030api12.sam.jal.Feature;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;

/*
 * Decides whether an action is supported for a storage array.
 */
public class ActionSupport
    implements ActionConstants
  {
    /**
     * The private constructor keeps callers on the static method.
     */
    private ActionSupport()
      {
      }

    public static boolean isActionSupported( int actionIndex, StorageArrayInfo saInfo )
      {
        // With no array to inspect, only index 32 is reported as supported, and every other index
        // returns false.
        if( saInfo == null )
          {
            switch( actionIndex )
              {
              case 32:
                return true;
              default:
                return false;
              }
          }
        switch( actionIndex )
          {
          case 13:
            {
            // Supported when the feature views fetched with true are not empty.
            return saInfo.getFeatureViews( true ).length > 0;
            }
          case 21:
            {
              {
              final Feature feature = saInfo.getFeatureView( 4 );
              return feature.isEnabled();
              }
            }
          case 22:
            {
              {
              final Feature feature = saInfo.getFeatureView( 5 );
              return feature.isEnabled();
              }
            }
          case 28:
            {
            return saInfo.getSaData().getNeedsAttention();
            }
          case 30:
          case 31:
          case 58:
            {
            // Indexes 30, 31 and 58 share one rule: feature view 4 must be both supported and
            // active, which is stricter than index 21, which only asks whether that view is
            // enabled.
            final Feature feature = saInfo.getFeatureView( 4 );
            return feature.isSupported() && feature.isActive();
            }
          case 34:
            {
            return saInfo.getEsmInfos().length > 0;
            }
          case 51:
            {
            /*
             * If the array supports smart battery technology then we show the action.
             * If not supported we check for batteries that can expire.
             */
            if( saInfo.getFeatureParameters().getSmartBatteryTechnology() )
              {
                return true;
              }
            // Reached only without smart battery technology. The first battery that can expire
            // makes the action supported, and an empty battery array yields false.
            final BatteryInfo[] batteries = saInfo.getBatteryInfos();
            for( int j = 0; j < batteries.length; ++j )
              {
                if( batteries[j].getBatteryCanExpire() )
                  {
                    return true;
                  }
              }
            return false;
            }
          case 40:
          case 42:
          case 43:
            {

            // Only redundancy mode value 1 enables indexes 40, 42 and 43.
            return saInfo.getFeatureParameters().getRedundancyMode().getValue() == 1;
            }
          case 47:
            {
            final Feature feature = saInfo.getFeatureView( 5 );
            return feature.isSupported() && feature.isActive();
            }
          case 54:
            {
            final TrayInfo[] trays = saInfo.getTrayInfos();
            // Only the first tray is inspected, so the array must report at least one tray. A type
            // value of 12 or 13 qualifies.
            if( trays[0].getType().getValue() == 12 || trays[0].getType().getValue() == 13 )
              {
                return true;
              }
            return false;
            }
          case 56:
            {
            return saInfo.isBundleingSupported();
            }
          case 62:
          case 63:
          case 64:
          case 65:
          case 66:
          case 67:
          case 68:
          case 69:
            {
            // Indexes 62 through 69 all depend only on iSCSI support.
            return saInfo.isISCSISupported();
            }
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
            {
            /* Always supported */
            return true;
            }
          default:
            // Unlisted indexes land here and are refused. The trace message is built only when
            // tracing for 55 is active, which skips the string concatenation otherwise.
            if( Trace.isTracing( 55 ) )
              {
                Trace.println( 55, "StorageArrayInfo-isActionSupported does not recognize action " + actionIndex );
              }
            return false;
          }
      }
  }
