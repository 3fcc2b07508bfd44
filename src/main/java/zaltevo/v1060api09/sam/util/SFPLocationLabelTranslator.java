/*
 * Builds a readable location label for an SFP from its raw parent data, using localized strings
 * from Resource. getSFPLocationString reads the SFP's parent type and sends it to one of three
 * private helpers. Controller SFPs use the owning controller's board and host board IDs plus the
 * SFP type, channel and port. Minihub SFPs use only the port, and ESM SFPs use the parent ESM's
 * product ID and the port. Each helper matches IDs against the constants below, picks a resource
 * key and fills any placeholders with MessageFormat. An unmatched ID, type or port falls back to
 * SFP_LOCATION_LABEL_UNKNOWN and writes a trace line when tracing is on.
 */
package zaltevo.v1060api09.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.SfpInfo;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.symbol.ControllerSFP;
import zaltevo.v1060api09.symbol.SFPParentTypeData;

import java.text.MessageFormat;

/**
 * A class for translating raw data of SFP (location) into readable information to display on UI.
 */
public class SFPLocationLabelTranslator {
    /**
     * Controller board ID prefixes, compared with startsWith against ControllerInfo.getBoardID().
     * Any board ID that begins with one of these matches, so "6091" falls under BOARD_ID_XBB.
     */
    private final static String BOARD_ID_2882 = "2882";
    private final static String BOARD_ID_XBB = "609";
    private final static String BOARD_ID_XBB2 = "709";
    private final static String BOARD_ID_WINTERPARK = "399";
    /**
     * Host board ID prefixes for the switch cards. getTranslatedControllerSFPLabel checks these
     * only after the board ID has failed to match BOARD_ID_2882, and a match sends the SFP to the
     * XBB labels even if its board ID is not listed.
     */
    private final static String HOST_BOARD_ID_XBB_SWITCH_CARD = "1901";
    private final static String HOST_BOARD_ID_XBB2_SWITCH_CARD = "0901";

    /**
     * ESM product ID fragments, compared with indexOf, so each one only has to appear somewhere in
     * the ESM's product ID. They are grouped by ESM family, and each group maps to its own set of
     * port labels.
     */
    private final static String ESM_2600_JBOD_PID_IBM = "EXP700";
    private final static String ESM_2600_JBOD_PID_LSI_OR_ENGENIO = "SYM2600-FC";
    private final static String ESM_2600_SBOD_PID_IBM = "EXP710";
    private final static String ESM_2600_SBOD_PID_LSI_OR_ENGENIO = "SYM2610-FC";
    private final static String ESM_2600_SBOD_PID_SUN = "CSM100_E_FC_S";
    private final static String ESM_2600_SATA_PID_IBM = "EXP100";
    private final static String ESM_2600_SATA_PID_LSI_OR_ENGENIO = "SYM2655";
    private final static String ESM_2600_SATA_PID_SUN = "CSM100_E_SA_I";
    private final static String ESM_WRIGLEY_HUSKER_PID_IBM = "EXP810";
    private final static String ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO = "SYM4600";
    private final static String ESM_WRIGLEY_NUSKER_PID_SUN = "CSM200_E";
    private final static String ESM_WEMBLEY_HUSKER_PID_LSI_OR_ENGENIO = "SYM6900-FC";



    /**
     * Returns the label for one SFP, or an empty string when the controller named in its parent
     * data has no ControllerInfo in saInfo. An unknown parent type returns
     * SFP_LOCATION_INTERNAL_ERROR_STRING rather than the unknown label the helpers use.
     */
    public static String getSFPLocationString(StorageArrayInfo saInfo, SfpInfo sfpInfo) {
        String label = "";

        SFPParentTypeData parentData = sfpInfo.getParentData();
        if (parentData.getSfpParentType().getValue() == 3) {  //controller
            ControllerSFP csfp = parentData.getControllerSFP();
            // The controller lookup goes through the storage array snapshot, because the board IDs
            // that choose the label family live on ControllerInfo, not on the SFP.
            ControllerInfo ctrlInfo = saInfo.getControllerInfoFor(csfp.getParentController());

            // With no controller info there are no board IDs to match, so the method stops here
            // and the caller gets "" instead of a translated label.
            if (ctrlInfo == null) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "SFPLocationLabelTranslator - storage array info is null.");
                }
                return label;
            }
            
            // Raw values are unwrapped with getValue() so the helper only deals with primitive
            // ints and the two board ID strings.
            label = getTranslatedControllerSFPLabel(ctrlInfo.getBoardID(), ctrlInfo.getHostBoardID(),
                                                    csfp.getControllerSFPType().getValue(),
                                                    csfp.getChannel(), sfpInfo.getSfpPort().getValue());
        } else if (parentData.getSfpParentType().getValue() == 2) {  //minihub
            // Minihub labels depend only on the port number, so no array lookup is needed.
            label = getTranslatedMinihubSFPLabel(sfpInfo.getSfpPort().getValue());
        } else if (parentData.getSfpParentType().getValue() == 1) {  //ESM
            // The ESM's product ID decides the label family; the port number then picks the in or
            // out label within it.
            label = getTranslatedEsmSFPLabel(saInfo.getEsmInfoFor(sfpInfo.getParentData().getParentEsm()).getProductID(),
                                             sfpInfo.getSfpPort().getValue());
        } else {
            if (Trace.isTracing(79)) {
                Trace.println(79, "SFPLocationLabelTranslator - the SFP's parent data type is unknown.");
            }
            // Only parent types 1, 2 and 3 are handled above; any other value lands here.
            label = Resource.getString("SFP_LOCATION_INTERNAL_ERROR_STRING");
        }

        return label;
    }

    /**
     * Chooses the board family first and then the SFP type (1 host side, 2 drive side). Host-side
     * labels fill {0} with the channel. Drive-side labels for XBB and Winterpark fill {0} with the
     * channel and {1} with the port, while the 2882 drive-side label takes no arguments. For
     * example, board "2882..." with type 1 and channel 3 formats SFP_LOCATION_LABEL_2882_HOSTSIDE
     * with "3".
     */
    private static String getTranslatedControllerSFPLabel(String boardID, String hostBoardID,
                                                          int controllerSFPType, int controllerSFPChannel, int numOfSFPPort) {
        String translatedLabel = "";
        // Separate one- and two-slot argument arrays match the number of placeholders in the
        // host-side and drive-side patterns.
        Object[] args1 = new Object[1];
        Object[] args2 = new Object[2];

        // controller SFP type: 1 = host side, 2 = drive side
        if (boardID.startsWith(BOARD_ID_2882)) {  //2882
            if (controllerSFPType == 1) {
            	// The channel is passed as a String, so MessageFormat inserts it as-is; an Integer
            	// would go through locale number formatting, which could add grouping separators
            	// to large values.
            	args1[0] = (new Integer(controllerSFPChannel)).toString();
                translatedLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_2882_HOSTSIDE"), args1);
            } else if (controllerSFPType == 2) {
                // This drive-side pattern is used as is, so channel and port do not appear in the
                // 2882 drive-side label.
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_2882_DRIVESIDE");
            } else {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type "
                                                             + "which connects to a 2882 system: " + controllerSFPType);
                }
                // Any SFP type other than 1 or 2 gives the unknown label; the same fallback is
                // repeated in each board family.
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        } else if (boardID.startsWith(BOARD_ID_XBB) || hostBoardID.startsWith(HOST_BOARD_ID_XBB_SWITCH_CARD) ||
                   boardID.startsWith(BOARD_ID_XBB2) || hostBoardID.startsWith(HOST_BOARD_ID_XBB2_SWITCH_CARD)) {  //XBB, XBB2, and XBB switch card
            // This branch is reached when the board ID starts with "609" or "709", or the host
            // board ID starts with either switch-card prefix, in the order the conditions are
            // written.
            if (controllerSFPType == 1) {
                args1[0] = (new Integer(controllerSFPChannel)).toString();
                translatedLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_609X_HOSTSIDE"), args1);
            } else if (controllerSFPType == 2) {
                // Drive-side example: channel 2 and port 1 become {0}="2" and {1}="1" in
                // SFP_LOCATION_LABEL_609X_DRIVESIDE.
                args2[0] = (new Integer(controllerSFPChannel)).toString();
                args2[1] = (new Integer(numOfSFPPort)).toString();
                translatedLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_609X_DRIVESIDE"), args2);
            } else {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type "
                                                             + "which connects to an XBB system: " + controllerSFPType);
                }
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        } else if (boardID.startsWith(BOARD_ID_WINTERPARK)) {  //Winterpark
            // Winterpark follows the same host and drive rules as XBB but reads its own 399X
            // resource keys.
            if (controllerSFPType == 1) {
                args1[0] = (new Integer(controllerSFPChannel)).toString();
                translatedLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_399X_HOSTSIDE"), args1);
            } else if (controllerSFPType == 2) {
                args2[0] = (new Integer(controllerSFPChannel)).toString();
                args2[1] = (new Integer(numOfSFPPort)).toString();
                translatedLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_399X_DRIVESIDE"), args2);
            } else {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type "
                                                             + "which connects to a Winterpark system: " + controllerSFPType);
                }
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        } else {
            // The board ID fits none of the prefixes and the host board ID fits neither switch
            // card, so no family applies.
            if (Trace.isTracing(79)) {
                Trace.println(79, "SFPLocationLabelTranslator - the controller board type to which the SFP connects "
                                                         + "is not on SFP location translator lookup table: " + boardID);
            }
            translatedLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
        }

        return translatedLabel;
    }

    /**
     * Only ports 1 and 2 are valid here: 1 is the host-side in port and 2 the host-side out port.
     * Ports 0, 3 and higher give the unknown label.
     */
    private static String getTranslatedMinihubSFPLabel(int numOfSFPPort) {
        String translatedLabel = "";

        if (numOfSFPPort == 1) {
            translatedLabel = Resource.getString("SFP_LOCATION_LABEL_MINIHUB_HOSTSIDE_IN");
        } else if (numOfSFPPort == 2) {
            translatedLabel = Resource.getString("SFP_LOCATION_LABEL_MINIHUB_HOSTSIDE_OUT");
        } else {
            if (Trace.isTracing(79)) {
                Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number "
                                                         + "which connects to a 5884/5885 system: " + numOfSFPPort);
            }
            translatedLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
        }

        return translatedLabel;
    }

    /**
     * The product ID is tested against each family in turn with indexOf, and the first family
     * whose fragment appears wins. The port number then picks the label: ports 1–2 for the 2600
     * families, 1–4 for the two four-port families. Any other port, or a product ID matching no
     * family, gives the unknown label.
     */
    private static String getTranslatedEsmSFPLabel(String productID, int numOfSFPPort) {
        String translatedLabel = "";
        // Only the SBOD labels have a placeholder, so this one-slot array is filled only in that
        // branch.
        Object[] args1 = new Object[1];

        // The JBOD family is checked first, so an ID containing "EXP700" is labelled JBOD before
        // the SBOD or SATA checks run.
        if ((productID.indexOf(ESM_2600_JBOD_PID_IBM) != -1) || (productID.indexOf(ESM_2600_JBOD_PID_LSI_OR_ENGENIO) != -1)) {
            if (numOfSFPPort == 1) {
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_ESM_2600_JBOD_IN_PORT");
            } else if (numOfSFPPort == 2) {
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_ESM_2600_JBOD_OUT_PORT");
            } else {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number "
                                                             + "which connects to ESM 2600(JBOD): " + numOfSFPPort);
                }
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        } else if ((productID.indexOf(ESM_2600_SBOD_PID_IBM) != -1) ||
                   (productID.indexOf(ESM_2600_SBOD_PID_LSI_OR_ENGENIO) != -1) ||
                   (productID.indexOf(ESM_2600_SBOD_PID_SUN) != -1)) {
            // The port is formatted into {0} for both SBOD labels. For example, port 2 picks
            // SFP_LOCATION_LABEL_ESM_2600_SBOD_OUT_PORT and fills it with "2".
            args1[0] = (new Integer(numOfSFPPort)).toString();
            if (numOfSFPPort == 1) {
                translatedLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SBOD_IN_PORT"), args1);
            } else if (numOfSFPPort == 2) {
                translatedLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SBOD_OUT_PORT"), args1);
            } else {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number "
                                                             + "which connects to ESM 2600(SBOD): " + numOfSFPPort);
                }
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        } else if ((productID.indexOf(ESM_2600_SATA_PID_IBM) != -1) || (productID.indexOf(ESM_2600_SATA_PID_LSI_OR_ENGENIO) != -1) ||
                   (productID.indexOf(ESM_2600_SATA_PID_SUN) != -1)) {
            if (numOfSFPPort == 1) {
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SATA_IN_PORT");
            } else if (numOfSFPPort == 2) {
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SATA_OUT_PORT");
            } else {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number "
                                                             + "which connects to ESM 2600(SATA): " + numOfSFPPort);
                }
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        } else if ((productID.indexOf(ESM_WRIGLEY_HUSKER_PID_IBM) != -1) ||
                   (productID.indexOf(ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO) != -1)||
                   (productID.indexOf(ESM_WRIGLEY_NUSKER_PID_SUN) != -1)) {
            // Four-port layout: 1 to 1A in, 2 to 1B out, 3 to 2A in, 4 to 2B out, using the 399X
            // resource keys.
            if (numOfSFPPort == 1) {
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_399X_1A_IN_PORT");
            } else if (numOfSFPPort == 2) {
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_399X_1B_OUT_PORT");
            } else if (numOfSFPPort == 3) {
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_399X_2A_IN_PORT");
            } else if (numOfSFPPort == 4) {
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_399X_2B_OUT_PORT");
            } else {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number "
                                                             + "which connects to ESM Wrigley(Husker): " + numOfSFPPort);
                }
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        } else if (productID.indexOf(ESM_WEMBLEY_HUSKER_PID_LSI_OR_ENGENIO) != -1) {
            // Same four-port mapping as above, but with the Wembley Husker keys; only one product
            // ID fragment selects this branch.
            if (numOfSFPPort == 1) {
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_1A_IN_PORT");
            } else if (numOfSFPPort == 2) {
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_1B_OUT_PORT");
            } else if (numOfSFPPort == 3) {
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_2A_IN_PORT");
            } else if (numOfSFPPort == 4) {
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_2B_OUT_PORT");
            } else {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number "
                                                             + "which connects to ESM Wembley(Husker): " + numOfSFPPort);
                }
                translatedLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
            }
        } else {
            // Tracing writes the whole product ID so an unlisted ESM can be spotted in the log;
            // the user sees only the unknown label.
            if (Trace.isTracing(79)) {
                Trace.println(79, "SFPLocationLabelTranslator - the ESM product ID to which the SFP connects "
                                                         + "is not on SFP location translator lookup table: " + productID);
            }
            translatedLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
        }

        return translatedLabel;
    }

}
