package zaltevo.v1015api00.shared.mutual;

import zaltevo.shared.ActionConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.Feature;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;

/**
 * The <code>ActionSupport</code> contains static methods
 * for checking if the <code>StorageArrayInfo</code> object
 * supports certain actions.
 */
public class ActionSupport implements ActionConstants
{

    /**   
     * The <code>ActionSupport</code> constructor is
     * declared private, so this class cannot be
     * instantiated.
     */
    private ActionSupport()
    {
        /* Empty on purpose */
    }

    /**
     * Checks to see if the action is supported by this object.
     * @param   action  the type of action to do
     * @param   sai     the storage array to check
     * @return   <code>true</code> if the action is supported
     * by this object and <code>false</code> otherwise.
     */
    public static boolean isActionSupported(int action, StorageArrayInfo sai)
    {
        switch(action)
        {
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
            case 51:
            case 52:
            case 53:
            case 57:
            case 59:
            case 60:
            case 61:
            case 70:
            	return true;

            // need to check feature's support
            case 13:
            	return sai.getFeatureViews( true).length > 0;

            case 21:
                return sai.getFeatureView( 4 ).isEnabled();

            case 22:
                return sai.getFeatureView( 5 ).isEnabled();

            case 28:
                return sai.getSaData().getNeedsAttention();

            case 30:
            case 31:
            case 58:
                Feature feature = sai.getFeatureView( 4 );
                if ( feature.isSupported() && feature.isActive())
                    return true;
                else
                    return false;

            case 34:
                return sai.getEsmInfos().length > 0;

            case 40:
            case 42:
            case 43:
                return sai.getFeatureParameters().getRedundancyMode().getValue() == 1;

            case 47:
                feature = sai.getFeatureView( 5 );
                if ( feature.isSupported() && feature.isActive())
                    return true;
                else
                    return false;

            case 54:
                TrayInfo[] tray = sai.getTrayInfos();
                return tray[0].getType().getValue() == 12 ||
                       tray[0].getType().getValue() == 13;

            // need to check system's support
            case 56:
            	return sai.isBundleingSupported();

            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            	return sai.isISCSISupported();

            default:
                if( Trace.isTracing( 55 ))
                    Trace.println( 55, 
                                   "StorageArrayInfo-isActionSupported does not recognize action " + action);

                return false;
        }
    }
}
