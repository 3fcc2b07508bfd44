package zaltevo.v1084api04.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.SfpInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.symbol.ControllerSFP;
import zaltevo.v1084api04.symbol.SFPParentTypeData;

import java.text.MessageFormat;
import java.util.logging.Level;

public class SFPLocationLabelTranslator {

    /** Controller board ID when the SFP connects to a 2882 controller from host-side. */
    private static final String BOARD_ID_2882 = "2882";
    /** Controller board ID when the SFP connects to a 2660 controller. */
    private static final String BOARD_ID_2660 = "2660";
    /** Controller board ID when the SFP connects to a XBB controller. */
    private static final String BOARD_ID_XBB = "609";
    /** Controller board ID when the SFP connects to a XBB controller from host-side. */
    private static final String BOARD_ID_XBB2 = "709";
    /** Controller board ID when the SFP connects to a Paradise Peak(Voyager) controller. */
    private static final String BOARD_ID_PP = "546";
    /** Controller board ID when the SFP connects to a Matterhorn controller. */
    private static final String BOARD_ID_MATTERHORN = "49";
    /** Controller board ID when the SFP connects to a Winterpark controller. */
    private static final String BOARD_ID_WINTERPARK = "399";
    /** Controller host board ID when the SFP connects to a XBB controller switch card. */
    private static final String HOST_BOARD_ID_XBB_SWITCH_CARD = "1901";
    /** Controller host board ID when the SFP connects to a XBB controller switch card from host-side. */
    private static final String HOST_BOARD_ID_XBB2_SWITCH_CARD = "0901";
    /** 
     * ESM product ID when the SFP connects to a 2600 JBOD Expansion Tray.
     * IBM's Expansion Tray product id is EXP700,
     * LSI's Expansion Tray product id starts with SYM
     * Engenio's Expansion Tray product id starts with SYM
     */
    private static final String ESM_2600_JBOD_PID_IBM = "EXP700";
    private static final String ESM_2600_JBOD_PID_LSI_OR_ENGENIO = "SYM2600-FC";
    /** 
     * ESM product ID when the SFP connects to a 2600 SBOD Expansion Tray.
     * IBM's Expansion Tray product id is EXP710,
     * LSI's Expansion Tray product id starts with SYM
     * Engenio's Expansion Tray product id starts with SYM
     */
    private static final String ESM_2600_SBOD_PID_IBM = "EXP710";
    private static final String ESM_2600_SBOD_PID_LSI_OR_ENGENIO = "SYM2610-FC";
    /** 
     * On Sun, ESM product IDs are different when the SBOD tray contains SATA drives.
     * 1. 2600 SBOD Expansion Tray with SATA drives
     * Supported types are:
     *   IBM     5887     EXP100
     *   LSI     5880     SYM2655
     *   SUN 	3510FC-H     CSM100_E_FC_S     14x SATA
     *   Engenio C-FT-B     CSM100_E_SA_I     14x SATA
     */
    private static final String ESM_2600_SBOD_PID_SUN = "CSM100_E_FC_S";//if it's sbod, the pid should be CSM100_E_FC_S physically
    private static final String ESM_2600_SATA_PID_IBM = "EXP100";
    private static final String ESM_2600_SATA_PID_LSI_OR_ENGENIO = "SYM2655";
    private static final String ESM_2600_SATA_PID_SUN = "CSM100_E_SA_I";//if it's sata, the pid should be CSM100_E_SA_I physically
    
    /** 1. ESM product ID when the SFP connects to a Wrigley(Husker) Expansion Tray.*/
    private static final String ESM_WRIGLEY_HUSKER_PID_IBM = "EXP810";
    private static final String ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO = "SYM4600";
    /** Sun ESM product ID. */
    private static final String ESM_WRIGLEY_NUSKER_PID_SUN = "CSM200_E";
    /** 2. ESM product ID for WEMBLEY(Husker). */
    private static final String ESM_WEMBLEY_HUSKER_PID_LSI_OR_ENGENIO = "SYM6900-FC";

    /**
     * Return the location of the given SFP as a human-locatable string.
     * @param storageArrayInfo
     * @param sfpInfo
     * @return A human-locatable as a single string or an empty string if information is not available.
     */
    static public String getSFPLocationString(StorageArrayInfo storageArrayInfo, SfpInfo sfpInfo) {
        String sfpLocation;
        SFPParentTypeData sfpParentTypeData = sfpInfo.getParentData();
        // parent type 3: controller SFP
        if (sfpParentTypeData.getSfpParentType().getValue() == 3) {

            ControllerInfo controllerInfo = storageArrayInfo.getControllerInfoFor(sfpParentTypeData.getControllerSFP().getParentController());

            if (controllerInfo == null)
            {
                if (Trace.isTracing(79))
                    Trace.println(79, "SFPLocationLabelTranslator - storage array info is null.");
                return "";
            }
            sfpLocation = getTranslatedControllerSFPLabel(sfpInfo, controllerInfo);
        // parent type 2: minihub SFP
        } else if (sfpParentTypeData.getSfpParentType().getValue() == 2) {
            sfpLocation = getTranslatedMinihubSFPLabel(sfpInfo.getSfpPort().getValue());
        // parent type 1: expansion (ESM) SFP
        } else if (sfpParentTypeData.getSfpParentType().getValue() == 1) {
            zaltevo.v1084api04.sam.jal.EsmInfo esmInfo = storageArrayInfo.getEsmInfoFor(sfpInfo.getParentData().getParentEsm());
            sfpLocation = getTranslatedEsmSFPLabel(esmInfo.getProductID(), sfpInfo.getSfpPort().getValue());
        } else {
            if (Trace.isTracing(79))
                Trace.println(79, "SFPLocationLabelTranslator - the SFP's parent data type is unknown.");
            sfpLocation = Resource.getString("SFP_LOCATION_INTERNAL_ERROR_STRING");
        }
        return sfpLocation;
    }

    /**
     * Translate controller SFP label based on system type and the controller SFP type.
     * @param sfpInfo
     * @param controllerInfo
     * @return Translated controller SFP label.
     */
    private static String getTranslatedControllerSFPLabel(SfpInfo sfpInfo, ControllerInfo controllerInfo) {
	    final Object[] arg1 = new Object[1];
	    final Object[] arg2 = new Object[2];
        final Object[] arg3 = new Object[3];
        String controllerBoardID = controllerInfo.getBoardID();
	    String hostBoardID = controllerInfo.getHostBoardID();
	    ControllerSFP controllerSFPInfo = sfpInfo.getParentData().getControllerSFP();
	    // controller SFP type 1: host side, 2: drive side
	    int controllerSFPType = controllerSFPInfo.getControllerSFPType().getValue();
	    int controllerSFPChannel = controllerSFPInfo.getChannel();
	    int sfpPort = sfpInfo.getSfpPort().getValue();
        if (controllerBoardID.startsWith(BOARD_ID_2660)) {
            if (controllerSFPType == 1) {
                arg2[0] = new Integer(sfpInfo.getParent().getLocationInfo().getSlot()).toString();// need slot number
                arg2[1] = new Integer(controllerSFPChannel).toString();
                return MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_2660_HOSTSIDE"), arg2);
            } else if (controllerSFPType == 2) {
                arg3[0] = controllerInfo.getControllerSlotName();
                arg3[1] = new Integer(controllerSFPChannel).toString();
                arg3[2] = new Integer(sfpPort).toString();
                return MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_2660_DRIVESIDE"), arg3);
            } else {
                Trace.println(79, Level.WARNING, 
                    "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to a {0} system: {1}",
                    new Object[]{controllerBoardID, new Integer(controllerSFPType)});
                return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        } else if (controllerBoardID.startsWith(BOARD_ID_2882)) {
            if (controllerSFPType == 1) {
                arg1[0] = new Integer(controllerSFPChannel).toString();
                return MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_2882_HOSTSIDE"), arg1);
            } else if (controllerSFPType == 2) {
                return Resource.getString("SFP_LOCATION_LABEL_2882_DRIVESIDE");
            } else {
        		if (Trace.isTracing(79))
        			Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to a 2882 system: " + controllerSFPType);
                return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        } else if (controllerBoardID.startsWith(BOARD_ID_XBB) || hostBoardID
				.startsWith(HOST_BOARD_ID_XBB_SWITCH_CARD)
				|| controllerBoardID.startsWith(BOARD_ID_XBB2) 
				|| hostBoardID.startsWith(HOST_BOARD_ID_XBB2_SWITCH_CARD)
				|| controllerBoardID.startsWith(BOARD_ID_PP)
		) {
            if (controllerSFPType == 1)
            {
                arg1[0] = new Integer(controllerSFPChannel).toString();
                return MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_609X_HOSTSIDE"), arg1);
            } else if (controllerSFPType == 2)
            {
                arg2[0] = new Integer(controllerSFPChannel).toString();
                arg2[1] = new Integer(sfpPort).toString();
                return MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_609X_DRIVESIDE"), arg2);
            } else
            {
        		if (Trace.isTracing(79))
        			Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to an XBB system: " + controllerSFPType);
                return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
		} else if (controllerBoardID.startsWith(BOARD_ID_WINTERPARK)) {
            if (controllerSFPType == 1) {
                arg1[0] = new Integer(controllerSFPChannel).toString();
                return MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_399X_HOSTSIDE"), arg1);
            } else if (controllerSFPType == 2) {
                arg2[0] = new Integer(controllerSFPChannel).toString();
                arg2[1] = new Integer(sfpPort).toString();
                return MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_399X_DRIVESIDE"), arg2);
            } else {
                if (Trace.isTracing(79))
                    Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to a Winterpark system: " + controllerSFPType);
                return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        } else if (controllerBoardID.startsWith(BOARD_ID_MATTERHORN)) {
            if (controllerSFPType == 1) {
                arg1[0] = new Integer(controllerSFPChannel).toString();
                return MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_49XX_HOSTSIDE"), arg1);
            } else if (controllerSFPType == 2) {
                arg2[0] = new Integer(controllerSFPChannel).toString();
                arg2[1] = new Integer(sfpPort).toString();
                return MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_49XX_DRIVESIDE"), arg2);
            } else {
                if (Trace.isTracing(79))
                    Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to a Matterhorn system: " + controllerSFPType);
                return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        }
		else {
            if (Trace.isTracing(79))
                Trace.println(79, "SFPLocationLabelTranslator - the controller board type to which the SFP connects is not on SFP location translator lookup table: " + controllerBoardID);
            return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
        }
    }

    /**
     * Get the translated minihub SFP label.
     * @param sfpPort
     * @return Minihub SFP label.
     */
    private static String getTranslatedMinihubSFPLabel(int sfpPort) {
        if (sfpPort == 1) {
            return Resource.getString("SFP_LOCATION_LABEL_MINIHUB_HOSTSIDE_IN");
        } else if (sfpPort == 2) {
            return Resource.getString("SFP_LOCATION_LABEL_MINIHUB_HOSTSIDE_OUT");
	    } else {
	    	if (Trace.isTracing(79))
				Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to a 5884/5885 system: " + sfpPort);
            return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
        }
    }

    /**
     * Get the translated expansion SFP label.
     * @param esmProductID
     * @param sfpPort
     * @return Expansion SFP label.
     */
    private static String getTranslatedEsmSFPLabel(String esmProductID, int sfpPort) {

        final Object[] arg1 = new Object[1];
        if (esmProductID.indexOf(ESM_2600_JBOD_PID_IBM) != -1
		|| esmProductID.indexOf(ESM_2600_JBOD_PID_LSI_OR_ENGENIO) != -1) {
            if (sfpPort == 1) {
                return Resource.getString("SFP_LOCATION_LABEL_ESM_2600_JBOD_IN_PORT");
            } else if (sfpPort == 2) {
                return Resource.getString("SFP_LOCATION_LABEL_ESM_2600_JBOD_OUT_PORT");
            } else {
        		if (Trace.isTracing(79))
        			Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM 2600(JBOD): " + sfpPort);
                return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        //2600(SBOD)
        } else if ((esmProductID.indexOf(ESM_2600_SBOD_PID_IBM) != -1) || 
		esmProductID.indexOf(ESM_2600_SBOD_PID_SUN) != -1 || 
		esmProductID.indexOf(ESM_2600_SBOD_PID_LSI_OR_ENGENIO) != -1) {
	        arg1[0] = new Integer(sfpPort).toString();// need port number
            if (sfpPort == 1) {
                return MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SBOD_IN_PORT"), arg1);
            } else if (sfpPort == 2) {
                return MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SBOD_OUT_PORT"), arg1);
            } else {
                if (Trace.isTracing(79))
                    Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM 2600(SBOD): " + sfpPort);
                return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
                
            }
        //2600(SATA)
	    } else if (esmProductID.indexOf(ESM_2600_SATA_PID_IBM) != -1 ||
		esmProductID.indexOf(ESM_2600_SATA_PID_SUN) != -1 ||
		esmProductID.indexOf(ESM_2600_SATA_PID_LSI_OR_ENGENIO) != -1) {
            if (sfpPort == 1) {
                return Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SATA_IN_PORT");
            } else if (sfpPort == 2) {
                return Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SATA_OUT_PORT");
            } else {
				if (Trace.isTracing(79))
					Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM 2600(SATA): " + sfpPort);
            	return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
			}
        }
        //Wrigley(Husker)
        else if ((esmProductID.indexOf(ESM_WRIGLEY_HUSKER_PID_IBM) != -1) || 
		esmProductID.indexOf(ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO) != -1 || 
		esmProductID.indexOf(ESM_WRIGLEY_NUSKER_PID_SUN) != -1) {
            if (sfpPort == 1) {
                return Resource.getString("SFP_LOCATION_LABEL_399X_1A_IN_PORT");
            } else if (sfpPort == 2) {
                return Resource.getString("SFP_LOCATION_LABEL_399X_1B_OUT_PORT");
            } else if (sfpPort == 3) {
                return Resource.getString("SFP_LOCATION_LABEL_399X_2A_IN_PORT");
            } else if (sfpPort == 4) {
                return Resource.getString("SFP_LOCATION_LABEL_399X_2B_OUT_PORT");
            } else {
        		if (Trace.isTracing(79))
        			Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM Wrigley(Husker): " + sfpPort);
                return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        //Wembley(Husker)
        } else if (esmProductID.indexOf(ESM_WEMBLEY_HUSKER_PID_LSI_OR_ENGENIO) != -1) {
            if (sfpPort == 1) {
                return Resource.getString("SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_1A_IN_PORT");
            } else if (sfpPort == 2) {
                return Resource.getString("SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_1B_OUT_PORT");
            } else if (sfpPort == 3) {
                return Resource.getString("SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_2A_IN_PORT");
            } else if (sfpPort == 4) {
                return Resource.getString("SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_2B_OUT_PORT");
            } else {
        		if (Trace.isTracing(79))
        			Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM Wembley(Husker): " + sfpPort);
                return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        } else {
    		if (Trace.isTracing(79))
    			Trace.println(79, "SFPLocationLabelTranslator - the ESM product ID to which the SFP connects is not on SFP location translator lookup table: " + esmProductID);
            return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
        }
    }
    
}
