/*
 * Turns one SFP's location into a display label for a storage array. The public
 * getSFPLocationString reads the SFP's parent type and hands the work to one of three private
 * translators. Controller SFPs are labeled by the controller's board ID or host board ID, minihub
 * SFPs by port number, and ESM SFPs by a substring of the ESM product ID plus the port number.
 * Each translator picks a resource key and fills any placeholders with MessageFormat. When a
 * board, product ID, SFP type or port is not in its tables, it falls back to the
 * SFP_LOCATION_LABEL_UNKNOWN string and logs a trace warning; the class holds only constants, so
 * calls share no state.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.SfpInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.ControllerSFP;
import zaltevo.v1153api1.symbol.SFPParentType;
import zaltevo.v1153api1.symbol.SFPParentTypeData;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * A SFPLocationLabelTranslator takes a single SFP and translates its location information to human
 * readable labels, based on the controller board the SFP belongs to, the ESM product ID, or the
 * SFP port number.
 */
public class SFPLocationLabelTranslator {
    // 2660, Tahoe, XBB, PP, Soyuz and Titan
    private static final String BOARD_ID_2660           = "2660";
    /**
     * Board IDs here and below are compared with String.startsWith against
     * ControllerInfo.getBoardID, so each one works as a prefix: a board ID of 27010 would match
     * BOARD_ID_TAHOE.
     */
    private static final String BOARD_ID_TAHOE          = "2701";
    private static final String BOARD_ID_XBB            = "609";
    private static final String BOARD_ID_XBB2           = "709";
    private static final String BOARD_ID_PP             = "546";
    private static final String BOARD_ID_SOYUZ          = "550";
    private static final String BOARD_ID_TITAN          = "560";
    
    // 2882
    private static final String BOARD_ID_2882            = "2882";

    // Matterhorn and Winterpark
    private static final String BOARD_ID_MATTERHORN       = "49";
    /**
     * Short prefixes such as "49" match any board ID that begins with those digits; they are
     * tested last in getTranslatedControllerSFPLabel, after every other board branch has failed.
     */
    private static final String BOARD_ID_WINTERPARK       = "399";

    // XBB host board IDs of the switch cards
    private static final String HOST_BOARD_ID_XBB_SWITCH_CARD = "1901";
    /**
     * Both switch-card IDs are compared against getHostBoardID, not getBoardID, and only appear
     * inside the XBB condition; kept as strings, the leading zero of "0901" takes part in the
     * prefix test.
     */
    private static final String HOST_BOARD_ID_XBB2_SWITCH_CARD = "0901";
    
    // ESM Product IDs for 2600 JBOD Host ESM
    private static final String ESM_2600_JBOD_PID_IBM               = "EXP700";
    /**
     * ESM product IDs are matched with indexOf, so the constant may appear anywhere inside the
     * reported product ID; getTranslatedEsmSFPLabel tests the groups in the order declared here
     * and the first group that matches wins.
     */
    private static final String ESM_2600_JBOD_PID_LSI_OR_ENGENIO    = "SYM2600-FC";

    // ESM Product IDs for 2600 SBOD Host ESM
    private static final String ESM_2600_SBOD_PID_IBM               = "EXP710";
    private static final String ESM_2600_SBOD_PID_LSI_OR_ENGENIO    = "SYM2610-FC";
    private static final String ESM_2600_SBOD_PID_SUN               = "CSM100_E_FC_S";

    // ESM Product IDs for 2600 SATA Host ESM
    private static final String ESM_2600_SATA_PID_IBM               = "EXP100";
    private static final String ESM_2600_SATA_PID_LSI_OR_ENGENIO    = "SYM2655";
    private static final String ESM_2600_SATA_PID_SUN               = "CSM100_E_SA_I";

    // ESM Product IDs for Wrigley/Husker Host ESM
    private static final String ESM_WRIGLEY_HUSKER_PID_IBM          = "EXP810";
    private static final String ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO= "SYM4600";
    private static final String ESM_WRIGLEY_NUSKER_PID_SUN          = "CSM200_E";
	
    // ESM Product ID for Wembley/Husker 2
    private static final String ESM_WEMBLEY_HUSKER_PID_LSI_OR_ENGENIO= "SYM6900-FC";

    // Public methods /////////////////////////////////////////////////////////////////////////////////////
    
	/**
	 * Get SFP location string according to which type of hardware this SFP connects to.
	 * E.g. it could be a controller SFP, Minihub SFP, or ESM SFP.
	 * 
	 * @param storageArrayInfo storage array information where the SFP belongs to.
	 * @param sfpInfo sfp information.
	 * @return a label string depending on the parent type of this SFP.
	 */
	public static String getSFPLocationString(StorageArrayInfo storageArrayInfo, SfpInfo sfpInfo) {
	    String labelString;
	    // The parent data records which kind of hardware holds the SFP, and its parent type value
	    // alone selects the translator below.
	    SFPParentTypeData parentData = sfpInfo.getParentData();
	    
	    if (parentData.getSfpParentType().getValue() == SFPParentType.SFP_PARENT_TYPE_CONTROLLER) {
	        // This SFP connects to a controller
	        ControllerSFP controllerSFP = parentData.getControllerSFP();

	        // Get controller info for this SFP
	        ControllerInfo controllerInfo = storageArrayInfo.getControllerInfoFor(controllerSFP.getParentController());
	        // If the storage array info cannot resolve the SFP's parent controller, the call ends
	        // here with an empty string rather than the unknown label used elsewhere.
	        if (controllerInfo == null) {
	            Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - storage array info is null.");
	            return "";
	        }
	        
	        // Board ID, host board ID and controller SFP type together decide the label; the
	        // SfpInfo is passed on because the port and parent location come from it.
	        labelString = getTranslatedControllerSFPLabel(sfpInfo, controllerInfo);
	    } else if (parentData.getSfpParentType().getValue() == SFPParentType.SFP_PARENT_TYPE_MINIHUB) {
	        // This SFP connects to a minihub
	        labelString = getTranslatedMinihubSFPLabel(sfpInfo.getSfpPort().getValue());
	    } else if (parentData.getSfpParentType().getValue() == SFPParentType.SFP_PARENT_TYPE_ESM) {
	        // This SFP connects to a ESM
	        EsmInfo esmInfo = storageArrayInfo.getEsmInfoFor(sfpInfo.getParentData().getParentEsm());
	        // The ESM is found through the storage array info, and only its product ID is passed
	        // on, to be matched by substring.
	        String productId = esmInfo.getProductID();
	        labelString = getTranslatedEsmSFPLabel(productId, sfpInfo.getSfpPort().getValue());
        } else {
            Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - the SFP's parent data type is unknown.");
            // A parent type other than controller, minihub or ESM gets the internal-error string,
            // not the unknown label the translators return.
            labelString = Resource.getString("SFP_LOCATION_INTERNAL_ERROR_STRING");
        }

	    // labelString is assigned on every path that reaches this return.
	    return labelString;
	}

	// Private methods /////////////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the translated SFP location label
     * 
     * @param sfpInfo the information regarding the SFP
     * @param controllerInfo the information regarding the controller
     * @return the SFP location translated string
     */
    private static String getTranslatedControllerSFPLabel(SfpInfo sfpInfo, ControllerInfo controllerInfo) {
        // Both IDs are read up front because the XBB branch tests the host board ID in addition to
        // the board ID.
        String controllerBoardId = controllerInfo.getBoardID();
        String controllerHostBoardId = controllerInfo.getHostBoardID();         
        String returnString = null;

        // A one-slot array serves the single-placeholder host-side labels; branches that need two
        // or three values replace it with a larger array before formatting.
        Object[] messageArguments = new Object[1];
        
        ControllerSFP controllerSfp = sfpInfo.getParentData().getControllerSFP();
        // In every board branch, type 1 is treated as host side and type 2 as drive side; any
        // other value yields the unknown label and a warning.
        int controllerSfpType = controllerSfp.getControllerSFPType().getValue();
        int sfpChannel = controllerSfp.getChannel();
        // The port comes from the SfpInfo itself, while the channel comes from the controller SFP
        // parent data.
        int sfpPort = sfpInfo.getSfpPort().getValue();
        
        // Branches are tried in order and the first prefix match wins, so a board ID starting with
        // 2660 or 2701 is labeled here even if its host board ID would match an XBB switch card.
        if (controllerBoardId.startsWith(BOARD_ID_2660) || controllerBoardId.startsWith(BOARD_ID_TAHOE)) {
        
            // 2660 or Tahoe
            if (controllerSfpType == 1) {
                // Host side SFP
                messageArguments = new Object[2];
                // The 2660/Tahoe host-side label uses the slot of the SFP's parent location and
                // the channel; slot 3 and channel 1 give arguments {"3", "1"} for placeholders {0}
                // and {1}.
                messageArguments[0] = new Integer(sfpInfo.getParent().getLocationInfo().getSlot()).toString();
                messageArguments[1] = new Integer(sfpChannel).toString();
                
                returnString = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_2660_HOSTSIDE"), messageArguments);
            } else if (controllerSfpType == 2) {
                // Drive side SFP
                messageArguments = new Object[3];
                // The drive-side label uses the controller's slot name instead, plus channel and
                // port, filling three placeholders; channel 2 and port 1 give {slotName, "2",
                // "1"}.
                messageArguments[0] = controllerInfo.getControllerSlotName();
                messageArguments[1] = new Integer(sfpChannel).toString();
                messageArguments[2] = new Integer(sfpPort).toString();
                
                returnString = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_2660_DRIVESIDE"), messageArguments);
            } else {
                // The board ID and the bad SFP type are handed to the trace call as an argument
                // array.
                returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
                Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - an internal error occurred " +
                        "when retrieving controller SFP type which connects to a {0} system: {1}", 
                        new Object[] {controllerBoardId, controllerSfpType});
            }
        }  else if (controllerBoardId.startsWith(BOARD_ID_2882)) {
            
            // 2882
            if (controllerSfpType == 1) {
                // Host side SFP
                messageArguments[0] = new Integer(sfpChannel).toString();
                
                // Only the channel fills the 2882 host-side pattern, through the reused one-slot
                // array.
                returnString = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_2882_HOSTSIDE"), messageArguments);
            } else if (controllerSfpType == 2) {
                // Drive side SFP
                returnString = Resource.getString("SFP_LOCATION_LABEL_2882_DRIVESIDE");
            } else {
                returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
                Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - an internal error occurred " +
                        "when retrieving controller SFP type which connects to a 2882 system: " +
                        controllerSfpType);
            }
        } else if ( controllerBoardId.startsWith(BOARD_ID_XBB) ||
                    controllerHostBoardId.startsWith(HOST_BOARD_ID_XBB_SWITCH_CARD) ||
                    controllerBoardId.startsWith(BOARD_ID_XBB2) || 
                    controllerHostBoardId.startsWith(HOST_BOARD_ID_XBB2_SWITCH_CARD) ||
                    controllerBoardId.startsWith(BOARD_ID_PP) ||
                    controllerBoardId.startsWith(BOARD_ID_SOYUZ) ||
                    controllerBoardId.startsWith(BOARD_ID_TITAN) ) {
            // XBB, PP, Soyuz, Titan
            if (controllerSfpType == 1) {
                // Host side SFP
                messageArguments[0] = String.valueOf(sfpChannel);
                
                // Same single-channel shape as the 2882 host side; for an int, String.valueOf
                // gives the same text as new Integer(...).toString() used elsewhere.
                returnString = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_609X_HOSTSIDE"), messageArguments);
            } else if (controllerSfpType == 2) {
                // Drive side SFP
                messageArguments = new Object[2];
                messageArguments[0] = new Integer(sfpChannel).toString();
                messageArguments[1] = new Integer(sfpPort).toString();
                
                // XBB-family drive side formats channel then port, so channel 0 and port 2 give
                // {"0", "2"}.
                returnString = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_609X_DRIVESIDE"), messageArguments);
            } else {
                returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
                Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - an internal error occurred " +
                        "when retrieving controller SFP type which connects to an XBB system: " +
                        controllerSfpType);
            }
        } else if (controllerBoardId.startsWith(BOARD_ID_WINTERPARK)) {
            // Winterpark
            
            if (controllerSfpType == 1) {
                // Host side SFP
                messageArguments[0] = new Integer(sfpChannel).toString();
                
                // Winterpark and Matterhorn follow the XBB pattern with their own resource keys:
                // channel alone for host side, channel and port for drive side.
                returnString = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_399X_HOSTSIDE"), messageArguments);
            } else if (controllerSfpType == 2) {
                // Drive side SFP   
                messageArguments = new Object[2];
                messageArguments[0] = new Integer(sfpChannel).toString();
                messageArguments[1] = new Integer(sfpPort).toString();
                
                returnString = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_399X_DRIVESIDE"), messageArguments);
            } else {
                returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
                Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - an internal error occurred " +
                        "when retrieving controller SFP type which connects to a Winterpark system: " +
                        controllerSfpType);
            }
            
        } else if (controllerBoardId.startsWith(BOARD_ID_MATTERHORN)) {
            // Matterhorn
            
            if (controllerSfpType == 1) {
                // Host side SFP
                messageArguments[0] = new Integer(sfpChannel).toString();
                
                returnString = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_49XX_HOSTSIDE"), messageArguments);
            } else if (controllerSfpType == 2) {
                // Drive side SFP   
                messageArguments = new Object[2];
                messageArguments[0] = new Integer(sfpChannel).toString();
                messageArguments[1] = new Integer(sfpPort).toString();
                
                returnString = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_49XX_DRIVESIDE"), messageArguments);
            } else {
                returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
                Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - an internal error occurred " +
                        "when retrieving controller SFP type which connects to a Matterhorn system: " +
                        controllerSfpType);
            }
            
        } else {
            // Reached when the board ID matches none of the prefixes and the host board ID matches
            // neither switch card; the board ID is appended to the warning text.
            returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - the controller board type " +
                    "to which the SFP connects is not on SFP location translator lookup table: " + controllerBoardId);
        }

        // Every branch above assigns returnString, so the null initializer is never what is
        // returned.
        return returnString;
    }

    
    /**
     * Returns the translated SFP location label of minihub.
     * 
     * @param sfpPort The port number of this SFP connects to the Mini hub. 1 for in port and 2 for out port.
     * @return the SFP location translated string
     */
    private static String getTranslatedMinihubSFPLabel(int sfpPort) {
        String returnString;        
        
        // Port 1 maps to the in label and port 2 to the out label; any other value, including 0 or
        // a negative number, gets the unknown label and a warning.
        if (sfpPort == 1 ) {
            returnString = Resource.getString("SFP_LOCATION_LABEL_MINIHUB_HOSTSIDE_IN");
        } else if (sfpPort == 2) {
            returnString = Resource.getString("SFP_LOCATION_LABEL_MINIHUB_HOSTSIDE_OUT");
        } else {
            returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - an internal error occurred " +
                    "when retrieving SFP port number which connects to a 5884/5885 system: " +
                    sfpPort);
        }

        return returnString;
    }
    
    
    /**
     * Returns the translated SFP location label of ESM.
     * @param productId the product ID of the ESM
     * @param sfpPort the port number of the SFP
     * @return the SFP location translated string
     */
    private static String getTranslatedEsmSFPLabel(String productId, int sfpPort) {
        String returnString;
        // Only the SBOD branch reads this array, for its port-number placeholder.
        Object[] messageArguments = new Object[1];
        
        // Groups are checked in declaration order, so a product ID containing EXP700 is labeled as
        // 2600 JBOD even if it also contains a later group's ID.
        if (productId.indexOf(ESM_2600_JBOD_PID_IBM)            != -1 || 
            productId.indexOf(ESM_2600_JBOD_PID_LSI_OR_ENGENIO) != -1) { // 2600 JBOD ESM
            if (sfpPort == 1) {
                returnString = Resource.getString("SFP_LOCATION_LABEL_ESM_2600_JBOD_IN_PORT");
            } else if (sfpPort == 2) {
                returnString = Resource.getString("SFP_LOCATION_LABEL_ESM_2600_JBOD_OUT_PORT");
            } else {
                returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
                Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - an internal error occurred " +
                        "when retrieving SFP port number which connects to ESM 2600(JBOD): " +
                        sfpPort);
            }
            
        } else if ( productId.indexOf(ESM_2600_SBOD_PID_IBM)            != -1 ||
                    productId.indexOf(ESM_2600_SBOD_PID_LSI_OR_ENGENIO) != -1 ||
                    productId.indexOf(ESM_2600_SBOD_PID_SUN)            != -1) { // 2600 SBOD
            
            // The port is filled in before the port check but only used for ports 1 and 2; port 2
            // gives the argument "2" for the SBOD out-port pattern.
            messageArguments[0] = new Integer(sfpPort).toString();
            
            if (sfpPort == 1) {
                returnString = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SBOD_IN_PORT"), messageArguments);
            } else if (sfpPort == 2) {
                returnString = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SBOD_OUT_PORT"), messageArguments);
            } else {
                returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
                Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - an internal error occurred " +
                        "when retrieving SFP port number which connects to ESM 2600(SBOD): " +
                        sfpPort);
            }
        } else if ( productId.indexOf(ESM_2600_SATA_PID_IBM)            != -1 ||
                    productId.indexOf(ESM_2600_SATA_PID_LSI_OR_ENGENIO) != -1 ||
                    productId.indexOf(ESM_2600_SATA_PID_SUN)            != -1) { // 2600 SATA
            
            // SATA labels, like JBOD ones, are plain resource strings with no placeholders.
            if (sfpPort == 1) {
                returnString = Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SATA_IN_PORT");
            } else if (sfpPort == 2) {
                returnString = Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SATA_OUT_PORT");
            } else {
                returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
                Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - an internal error occurred " +
                        "when retrieving SFP port number which connects to ESM 2600(SATA): " +
                        sfpPort);
            }
        } else if ( productId.indexOf(ESM_WRIGLEY_HUSKER_PID_IBM)           != -1 ||
                    productId.indexOf(ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO) != -1 ||
                    productId.indexOf(ESM_WRIGLEY_NUSKER_PID_SUN)           != -1) { // Wrigley/Husker
            
            // Wrigley/Husker ESMs accept four ports; the keys name ports 1 and 3 as in ports and
            // ports 2 and 4 as out ports, and they reuse the 399X prefix of the Winterpark
            // controller labels.
            if (sfpPort == 1) {
                returnString = Resource.getString("SFP_LOCATION_LABEL_399X_1A_IN_PORT");
            } else if (sfpPort == 2) {
                returnString = Resource.getString("SFP_LOCATION_LABEL_399X_1B_OUT_PORT");
            } else if (sfpPort == 3 ) {
                returnString = Resource.getString("SFP_LOCATION_LABEL_399X_2A_IN_PORT");
            } else if (sfpPort == 4) {
                returnString = Resource.getString("SFP_LOCATION_LABEL_399X_2B_OUT_PORT");
            } else {
                returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
                Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - an internal error occurred " +
                        "when retrieving SFP port number which connects to ESM Wrigley(Husker): " +
                        sfpPort);
            }
        } else if (productId.indexOf(ESM_WEMBLEY_HUSKER_PID_LSI_OR_ENGENIO) != -1) { // Wembley/Husker 2
            
            // Wembley/Husker 2 has the same four-port layout with its own keys; it is matched
            // last, so a product ID that also holds an earlier group's constant goes to that
            // group.
            if (sfpPort == 1) {
                returnString = Resource.getString("SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_1A_IN_PORT");
            } else if (sfpPort == 2) {
                returnString = Resource.getString("SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_1B_OUT_PORT");
            } else if (sfpPort == 3 ) {
                returnString = Resource.getString("SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_2A_IN_PORT");
            } else if (sfpPort == 4) {
                returnString = Resource.getString("SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_2B_OUT_PORT");
            } else {
                returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
                Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - an internal error occurred " +
                        "when retrieving SFP port number which connects to ESM Wembley(Husker): " +
                        sfpPort);
            }
        } else {
            // A product ID matching no group gets the unknown label, and the product ID is
            // appended to the warning text.
            returnString = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            Trace.getComponent(79).println(Level.WARNING, "SFPLocationLabelTranslator - the ESM product ID " +
                    "to which the SFP connects is not on SFP location translator lookup table: " + productId);
        }
        
        // Every branch assigns returnString before this point, whether with a plain resource
        // string, a formatted pattern or the unknown label.
        return returnString;
    }
}
