/*
 * Turns an SFP's parent description into a localized location label for display.
 * getSFPLocationString reads the parent type from the SfpInfo and dispatches to one of three
 * private translators. Controller SFPs are labelled by board ID prefix and SFP type, minihub SFPs
 * by port, and ESM SFPs by a substring match on the ESM product ID. Each translator picks a
 * resource key and, where the pattern has placeholders, fills it with MessageFormat. Unrecognized
 * boards, product IDs, SFP types or ports are traced at level 79 and fall back to the
 * unknown-location resource string.
 */
package zaltevo.v1015api00.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.SfpInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.symbol.ControllerSFP;
import zaltevo.v1015api00.symbol.SFPParentTypeData;

import java.text.MessageFormat;

public class SFPLocationLabelTranslator
{
	/**
	 * Controller board ID prefixes, compared with startsWith against the board ID, so any ID
	 * beginning with these digits matches; none of the four is a prefix of another.
	 */
	private static final String BOARD_ID_2882                         ="2882";
	private static final String BOARD_ID_XBB                          ="609";
	private static final String BOARD_ID_XBB2                         ="709";
	private static final String BOARD_ID_WINTERPARK                   ="399";
	/**
	 * These two are compared against the host board ID rather than the board ID; a match selects
	 * the same labels as BOARD_ID_XBB and BOARD_ID_XBB2.
	 */
	private static final String HOST_BOARD_ID_XBB_SWITCH_CARD        ="1901";
	private static final String HOST_BOARD_ID_XBB2_SWITCH_CARD        ="0901";
	//ESM 2600 JBOD Product IDs
	private static final String ESM_2600_JBOD_PID_IBM                      ="EXP700";
	/**
	 * ESM product ID fragments, matched with indexOf, so a product ID that contains one anywhere
	 * in its text is accepted.
	 */
	private static final String ESM_2600_JBOD_PID_LSI_OR_ENGENIO           ="SYM2600-FC";
	//ESM 2600 SBOD Product IDs
	private static final String ESM_2600_SBOD_PID_IBM                      ="EXP710";
	private static final String ESM_2600_SBOD_PID_LSI_OR_ENGENIO           ="SYM2610-FC";
	private static final String ESM_2600_SBOD_PID_SUN                      ="CSM100_E_FC_S";
	//ESM 2600 SATA Product IDs
	private static final String ESM_2600_SATA_PID_IBM                      ="EXP100";
	private static final String ESM_2600_SATA_PID_LSI_OR_ENGENIO           ="SYM2655";
	private static final String ESM_2600_SATA_PID_SUN                      ="CSM100_E_SA_I";	
	//ESM Wrigley/Husker Product IDs
	private static final String ESM_WRIGLEY_HUSKER_PID_IBM                  ="EXP810";
	private static final String ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO        ="SYM4600";
	private static final String ESM_WRIGLEY_NUSKER_PID_SUN                  ="CSM200_E";

	/**
	 * Every method is static, so no instance is needed to translate a label.
	 */
	public SFPLocationLabelTranslator() { }
	
	/**
	 * Callers can get three kinds of result. An empty string comes back when the controller is not
	 * found in the array info. The internal-error resource string comes back when the parent type
	 * is not 1, 2 or 3. Otherwise the result is whatever the chosen translator returns, which may
	 * be the unknown-location string.
	 */
	public static String getSFPLocationString(StorageArrayInfo jalStorageArrayInfo, SfpInfo jalSFPInfo)
	{
		SFPParentTypeData jalSFPParentTypeData = jalSFPInfo.getParentData();
		String sfpLocationLabel = "";
		
		//If the SFP connects to a controller then do the following:
		if(jalSFPParentTypeData.getSfpParentType().getValue() == 3)
		{
			//Retrieve the controller SFP object.
			ControllerSFP jalControllerSFP = jalSFPParentTypeData.getControllerSFP();
			//Retrieve the controller's associated ControllerInfo object
			ControllerInfo jalControllerInfo = jalStorageArrayInfo.getControllerInfoFor(jalControllerSFP.getParentController());
			// The controller SFP names its parent controller, which must be resolved through the
			// array info to reach the board IDs; a missing entry stops here with an empty label
			// instead of failing on getBoardID.
			if (jalControllerInfo == null)
			{
				if (Trace.isTracing(79)) Trace.println(79, "SFPLocationLabelTranslator - storage array info is null.");
				return "";
			}
			// Only these five plain values reach the translator, so its result depends on nothing
			// else in the info objects.
			sfpLocationLabel = getTranslatedControllerSFPLabel(jalControllerInfo.getBoardID(), jalControllerInfo.getHostBoardID(), jalControllerSFP.getControllerSFPType().getValue(), jalControllerSFP.getChannel(), jalSFPInfo.getSfpPort().getValue());
			
		}
		//If the SFP connects to a minihub then do the following:		
		else if(jalSFPParentTypeData.getSfpParentType().getValue() == 2)
		{
			sfpLocationLabel = getTranslatedMinihubSFPLabel(jalSFPInfo.getSfpPort().getValue());
		}
		//If the SFP connects to a ESM then do the following:
		else if(jalSFPParentTypeData.getSfpParentType().getValue() == 1)
		{
			// The ESM is looked up through the parent ESM reference, and only its product ID and
			// the SFP port decide the label.
			sfpLocationLabel = getTranslatedEsmSFPLabel(jalStorageArrayInfo.getEsmInfoFor(jalSFPInfo.getParentData().getParentEsm()).getProductID(), jalSFPInfo.getSfpPort().getValue());
		}
		else
		{
			if (Trace.isTracing(79)) Trace.println(79, "SFPLocationLabelTranslator - the SFP's parent data type is unknown.");
			return Resource.getString("SFP_LOCATION_INTERNAL_ERROR_STRING");
		}
		return sfpLocationLabel;
	}

	/**
	 * Branch order decides the result when several tests could hold: the 2882 prefix first, then
	 * any of the four XBB board or host board prefixes, then the Winterpark prefix. For example,
	 * board ID "3990" with host board ID "1901" gets the XBB labels, not the Winterpark ones. SFP
	 * type 1 uses only the channel; type 2 may also use the port.
	 */
	private static String getTranslatedControllerSFPLabel(String controllerBoardID, String controllerHostBoardID, int controllerSFPType, int channelNum, int portNum)
	{
		String sfpLocationLabel = "";
		// Two argument arrays exist because the type 1 patterns take one placeholder (channel),
		// while the type 2 patterns on XBB and Winterpark boards take two (channel, port).
		Object[] arguments = new Object[1];
		Object[] arguments2 = new Object[2];
		
		//Localize the label for a 2882 controller board
		if(controllerBoardID.startsWith(BOARD_ID_2882))
		{
			if (controllerSFPType == 1)
			{
				// The number is passed as a string so MessageFormat inserts the digits unchanged
				// instead of applying locale number formatting, which could add grouping
				// separators to large values.
				arguments[0] = new Integer(channelNum).toString();
				sfpLocationLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_2882_HOSTSIDE"), arguments);
				return sfpLocationLabel;
			}
			else if (controllerSFPType == 2)
			{
				// The 2882 type 2 label is a fixed string with no channel or port in it.
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_2882_DRIVESIDE");
				return sfpLocationLabel;
			}
			else
			{
				// The isTracing guard keeps the message concatenation from running when level 79
				// tracing is off.
				if (Trace.isTracing(79)) Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to a 2882 system: " + controllerSFPType);
				return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
			}
		}
		//Localize the label for an XBB controller board or switch card
		else if (controllerBoardID.startsWith(BOARD_ID_XBB) || controllerHostBoardID.startsWith(HOST_BOARD_ID_XBB_SWITCH_CARD) || controllerBoardID.startsWith(BOARD_ID_XBB2) || controllerHostBoardID.startsWith(HOST_BOARD_ID_XBB2_SWITCH_CARD))
		{
			if(controllerSFPType == 1)
			{
				arguments[0] = new Integer(channelNum).toString();
				sfpLocationLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_609X_HOSTSIDE"), arguments);
				return sfpLocationLabel;
			}
			else if (controllerSFPType == 2)
			{
				// For example, board "6091", type 2, channel 3 and port 1 give arguments2
				// {"3","1"}, which fill placeholders {0} and {1} of the pattern.
				arguments2[0] = new Integer(channelNum).toString();
				arguments2[1] = new Integer(portNum).toString();
				sfpLocationLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_609X_DRIVESIDE"), arguments2);
				return sfpLocationLabel;
			}
			else
			{
				if (Trace.isTracing(79)) Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to an XBB system: " + controllerSFPType);
				return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
			}
		}
		//Localize the label for a Winterpark controller board
		else if(controllerBoardID.startsWith(BOARD_ID_WINTERPARK))
		{
			if (controllerSFPType == 1)
			{
				arguments[0] = new Integer(channelNum).toString();
				sfpLocationLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_399X_HOSTSIDE"), arguments);
				return sfpLocationLabel;
			}
			else if (controllerSFPType == 2)
			{
				arguments2[0] = new Integer(channelNum).toString();
				arguments2[1] = new Integer(portNum).toString();
				sfpLocationLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_399X_DRIVESIDE"), arguments2);
				return sfpLocationLabel;
			}
			else
			{
				if (Trace.isTracing(79)) Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to a Winterpark system: " + controllerSFPType);
				return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
			}
		}
		else
		{
			// Reached when none of the board or host board prefixes match; the board ID is written
			// to the trace.
			if (Trace.isTracing(79)) Trace.println(79, "SFPLocationLabelTranslator - the controller board type to which the SFP connects is not on SFP location translator lookup table: " + controllerBoardID);
			return Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
		}
	}
	
	/**
	 * Only ports 1 and 2 are defined for a minihub; any other number, including 0 or a negative
	 * value, yields the unknown label.
	 */
	private static String getTranslatedMinihubSFPLabel(int portNum)
	{
		String sfpLocationLabel = "";
		if (portNum == 1)
		{
			sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_MINIHUB_HOSTSIDE_IN");
		}
		else if (portNum == 2)
		{
			sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_MINIHUB_HOSTSIDE_OUT");
		}
		else
		{
			if (Trace.isTracing(79)) Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to a 5884/5885 system: " + portNum);
			sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
			return sfpLocationLabel;
		}
		return sfpLocationLabel;
	}
	
	/**
	 * Product ID groups are tested in the order JBOD, SBOD, SATA, then Wrigley/Husker, and the
	 * first group with a contained fragment wins. Within a group, the port number picks the in or
	 * out label, and any port outside the group's range gives the unknown label.
	 */
	private static String getTranslatedEsmSFPLabel(String esmProductID, int portNum)
	{
		String sfpLocationLabel = "";
		Object[] arguments = new Object[1];
		
		//ESM 2600 JBOD
		if ((esmProductID.indexOf(ESM_2600_JBOD_PID_IBM) != -1) || (esmProductID.indexOf(ESM_2600_JBOD_PID_LSI_OR_ENGENIO) != -1))
		{
			if (portNum == 1)
			{
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_ESM_2600_JBOD_IN_PORT");
				return sfpLocationLabel;
			}
			else if (portNum == 2)
			{
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_ESM_2600_JBOD_OUT_PORT");
				return sfpLocationLabel;
			}
			else
			{
				if (Trace.isTracing(79)) Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM 2600(JBOD): " + portNum);
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
				return sfpLocationLabel;
			}
		}
		//ESM 2600 SBOD
		else if ((esmProductID.indexOf(ESM_2600_SBOD_PID_IBM) != -1) || (esmProductID.indexOf(ESM_2600_SBOD_PID_LSI_OR_ENGENIO) != -1) || (esmProductID.indexOf(ESM_2600_SBOD_PID_SUN) != -1) )
		{
			//Generate and return the translated label.
			arguments[0] = new Integer(portNum).toString();
			// The SBOD patterns receive the port number as {0}, set before the port test; for port
			// 1 the in-port pattern is filled with "1".
			if (portNum == 1)
			{
				sfpLocationLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SBOD_IN_PORT"), arguments);
				return sfpLocationLabel;
			}
			else if (portNum == 2)
			{
				sfpLocationLabel = MessageFormat.format(Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SBOD_OUT_PORT"), arguments);
				return sfpLocationLabel;
			}
			else
			{
				if (Trace.isTracing(79)) Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM 2600(SBOD): " + portNum);
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
				return sfpLocationLabel;
			}
		}
		else if ( (esmProductID.indexOf(ESM_2600_SATA_PID_IBM) != -1) || (esmProductID.indexOf(ESM_2600_SATA_PID_LSI_OR_ENGENIO) != -1) || (esmProductID.indexOf(ESM_2600_SATA_PID_SUN) != -1) )
		{
			if (portNum == 1)
			{
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SATA_IN_PORT");
				return sfpLocationLabel;
			}
			else if (portNum == 2)
			{
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_ESM_2600_SATA_OUT_PORT");
				return sfpLocationLabel;
			}
			else
			{
				if (Trace.isTracing(79)) Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM 2600(SATA): " + portNum);
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
				return sfpLocationLabel;
			}
		}
		// ESM Wrigley/Husker
		else if( (esmProductID.indexOf(ESM_WRIGLEY_HUSKER_PID_IBM) != -1) || (esmProductID.indexOf(ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO) != -1) || (esmProductID.indexOf(ESM_WRIGLEY_NUSKER_PID_SUN) != -1) )
		{
			// These ESMs accept four ports, mapped in order to the 1A, 1B, 2A and 2B labels; odd
			// ports get in-port labels and even ports get out-port labels.
			if (portNum == 1)
			{
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_399X_1A_IN_PORT");
				return sfpLocationLabel;
			}
			else if (portNum == 2)
			{
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_399X_1B_OUT_PORT");
				return sfpLocationLabel;
			}
			else if (portNum == 3)
			{
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_399X_2A_IN_PORT");
				return sfpLocationLabel;
			}
			else if (portNum == 4)
			{
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_399X_2B_OUT_PORT");
				return sfpLocationLabel;
			}
			else
			{
				if (Trace.isTracing(79)) Trace.println(79, "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM Wrigley(Husker): " + portNum);
				sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
				return sfpLocationLabel;
			}
		}
		
		else
		{
			// A product ID that contains none of the fragments lands here, and the full ID is
			// written to the trace.
			if (Trace.isTracing(79)) Trace.println(79, "SFPLocationLabelTranslator - the ESM product ID to which the SFP connects is not on SFP location translator lookup table: " + esmProductID);
			sfpLocationLabel = Resource.getString("SFP_LOCATION_LABEL_UNKNOWN");
			return sfpLocationLabel;
		}	
	}
}
