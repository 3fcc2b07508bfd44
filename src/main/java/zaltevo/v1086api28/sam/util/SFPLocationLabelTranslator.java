/*
 * Builds a readable location label for an SFP from its parent data, channel and port number, using
 * a separate translator for each of three parent kinds. getSFPLocationString reads the parent type
 * code from the SFP and passes control to one of three private methods. For a controller parent it
 * first looks up the ControllerInfo in the storage array; for an ESM parent it looks up the ESM's
 * product ID. Each translator picks a product family by matching a board ID prefix or a product ID
 * substring, then picks a Resource key by side or port number, filling placeholders with
 * MessageFormat where the key needs them. Every method is static and keeps no state between calls,
 * so calls may come in any order.
 */
package zaltevo.v1086api28.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.EsmInfo;
import zaltevo.v1086api28.sam.jal.SfpInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.symbol.ControllerSFP;
import zaltevo.v1086api28.symbol.SFPParentTypeData;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
  *
  * This class provides easy to read SFP location label to the user. 
  * The easy to read SFP location information is translated from the
  * ParentData, Channel Number, and/or SFP port number. This translator
  * supports 2882, 2660, XBB, 399X and 49XX controllers and 2600 ESM,
  * Wrigley ESM, Wembley ESM, and minihub enclosures.
  *
  */
public class SFPLocationLabelTranslator {


    //controllers
    private static final String BOARD_ID_2882 = "2882";
    private static final String BOARD_ID_2660 = "2660";
    /**
     * Board IDs are compared with startsWith, so any board ID that begins with one of these
     * strings is treated as that family.
     */
    private static final String BOARD_ID_XBB = "609";
    private static final String BOARD_ID_XBB2 = "709";
    private static final String BOARD_ID_PP = "546";
    /**
     * This prefix is only two characters, so board IDs such as "4900" or "4911" all fall into the
     * same branch.
     */
    private static final String BOARD_ID_MATTERHORN = "49";
    private static final String BOARD_ID_WINTERPARK = "399";

    //Host board types of the XBB switch cards
    private static final String HOST_BOARD_ID_XBB_SWITCH_CARD = "1901";
    /**
     * Host board IDs are checked against ControllerInfo.getHostBoardID rather than the board ID,
     * so a controller can reach the XBB labels through either value.
     */
    private static final String HOST_BOARD_ID_XBB2_SWITCH_CARD = "0901";


    //2600 ESM
    private static final String ESM_2600_JBOD_PID_IBM = "EXP700";
    /**
     * ESM product IDs are matched with indexOf, so each constant only has to appear somewhere
     * inside the reported product ID, not equal it.
     */
    private static final String ESM_2600_JBOD_PID_LSI_OR_ENGENIO = "SYM2600-FC";

    private static final String ESM_2600_SBOD_PID_IBM = "EXP710";
    private static final String ESM_2600_SBOD_PID_LSI_OR_ENGENIO = "SYM2610-FC";
    private static final String ESM_2600_SBOD_PID_SUN = "CSM100_E_FC_S";

    private static final String ESM_2600_SATA_PID_IBM = "EXP100";
    private static final String ESM_2600_SATA_PID_LSI_OR_ENGENIO = "SYM2655";
    private static final String ESM_2600_SATA_PID_SUN = "CSM100_E_SA_I";

    //Wrigley ESM
    private static final String ESM_WRIGLEY_HUSKER_PID_IBM = "EXP810";
    private static final String ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO = "SYM4600";
    private static final String ESM_WRIGLEY_NUSKER_PID_SUN = "CSM200_E";


    //Wembley ESM
    private static final String ESM_WEMBLEY_HUSKER_PID_LSI_OR_ENGENIO = "SYM6900-FC";
    
    /**
      *
      * Constructs a easy to read SFP location for user recognized label.
      *
      * @param storageArrayInfo the storage array from which to retrieve the
      *	   controller or ESM the SFP belongs to.
      * @param sfpInfo the SFP whose location is wanted.
      *
      * @return the SFP location label, or an empty string if the parent
      *	   controller is not found.
      */

    public static String getSFPLocationString(
        StorageArrayInfo storageArrayInfo, SfpInfo sfpInfo) {

        // Each branch below sets this value, so it is never returned as null unless a Resource
        // lookup itself yields null.
        String slocationLabel = null;
        // The parent data holds both the parent type code and the parent reference that the
        // branches below need.
        SFPParentTypeData parentData = sfpInfo.getParentData();
    
        //==============================================================================
        //  Use the SFP Attributes to determine SFPs parent type  
        //==============================================================================
        if( parentData.getSfpParentType().getValue() == 3 ) {

            // Controller
            ControllerInfo cntI = null;
            // The ControllerSFP gives the parent controller reference, which is then resolved
            // against the storage array.
            ControllerSFP controllerData = parentData.getControllerSFP();

            // The lookup result is cast to ControllerInfo because the controller translator reads
            // board IDs, slot name and slot from it.
            cntI = (ControllerInfo)storageArrayInfo.getControllerInfoFor( controllerData.getParentController() );
            
            // With no matching controller there is no board ID to choose a label family, so the
            // method stops here.
            if( cntI == null ) {
                if (Trace.isTracing(79)) Trace.println( 79,
                    "SFPLocationLabelTranslator - storage array info is null." );
                // This branch returns an empty string, unlike the unknown-type branch, which
                // returns the internal-error resource string.
                return( "" );
            }

            // The SfpInfo is passed again because the translator rereads the controller SFP type,
            // channel and port from it.
            slocationLabel = getTranslatedControllerSFPLabel( sfpInfo, cntI );
            
        } else if( parentData.getSfpParentType().getValue() == 2 ) {

            //Mini-hub
            slocationLabel = getTranslatedMinihubSFPLabel( sfpInfo.getSfpPort().getValue() );
            
        } else if( parentData.getSfpParentType().getValue() == 1 ) {
            
            //ESM
            EsmInfo esmInfo = storageArrayInfo.getEsmInfoFor( sfpInfo.getParentData().getParentEsm() );

            // The product ID is the only ESM attribute the ESM translator uses to pick a family.
            String productID = esmInfo.getProductID();

            // Only the product ID and port number cross into the translator, so ESM labels never
            // depend on channel or slot.
            slocationLabel = getTranslatedEsmSFPLabel( productID,
                                                       sfpInfo.getSfpPort().getValue() );
            
        } else {
            
            if (Trace.isTracing(79)) Trace.println( 79,
                "SFPLocationLabelTranslator - the SFP's parent data type is unknown." );
            
            // A parent type code outside 1, 2 and 3 gets the internal-error string rather than the
            // unknown-location label used elsewhere.
            slocationLabel = Resource.getString( "SFP_LOCATION_INTERNAL_ERROR_STRING" );
        }
    
    	  // The label comes from exactly one branch above.
    	  return slocationLabel;
    }


    /**
      *
      * Determines the SFP location based on the attributes.
      *
      * @param sfpInfo the SFP attached to the controller.
      * @param cntI the controller the SFP belongs to.
      *
      * @return easy to read SFP location as String label displayed
      *	   to the user.
      */
    
    private static String getTranslatedControllerSFPLabel( SfpInfo sfpInfo, 
        ControllerInfo cntI ) {

        // These argument arrays are local, so each call fills fresh arrays and nothing is shared
        // between threads or calls.
        Object[]  twoArguments     = { null, null };
        Object[]  threeArguments   = { null, null, null };
        Object[]  oneArgument      = { null };
        
        // The board ID prefix selects the label family below; the first branch that matches wins,
        // so the order of the checks matters for overlapping prefixes.
        String boardId = cntI.getBoardID();
        // The host board ID is consulted only in the XBB branch.
        String hostBoardId = cntI.getHostBoardID();
    
        ControllerSFP controllerData = sfpInfo.getParentData().getControllerSFP();
    
        // 1 = host side SFP, 2 = drive side SFP
        int controllerSFPType= controllerData.getControllerSFPType().getValue();
        // For the 2660 family this channel appears in both labels; for other families it is the
        // first placeholder.
        int channel = controllerData.getChannel();
        // The SFP port number is used only for drive side labels, and not at all for 2882 drive
        // side.
        int sfpNum = sfpInfo.getSfpPort().getValue();
    
        //2660
        if (boardId.startsWith(BOARD_ID_2660)) {
    
            // Each family branch handles type 1 and type 2, then falls through to a trace and the
            // unknown label for any other value.
            if (controllerSFPType == 1) {

                // The 2660 host side label uses the slot from the SFP parent's location info, not
                // the controller slot name. For example, slot 3 and channel 2 give the arguments
                // "3" and "2".
                twoArguments[ 0 ] = new Integer( 
                    sfpInfo.getParent().getLocationInfo().getSlot() ).toString();

                // Numbers are turned into strings before formatting, so MessageFormat inserts them
                // as plain text with no number formatting such as grouping separators.
                twoArguments[ 1 ] = new Integer( channel ).toString();
                
                return ( MessageFormat.format( 
                    Resource.getString( "SFP_LOCATION_LABEL_2660_HOSTSIDE" ), 
                    twoArguments ) );

            } else if (controllerSFPType == 2) {

                // The drive side label for 2660 uses the controller slot name, channel and port,
                // e.g. "A", "1", "2" for three placeholders.
                threeArguments[ 0 ] = cntI.getControllerSlotName(); 
                threeArguments[ 1 ] = new Integer( channel ).toString();
                threeArguments[ 2 ] = new Integer( sfpNum).toString();

                return( MessageFormat.format( 
                    Resource.getString( "SFP_LOCATION_LABEL_2660_DRIVESIDE" ), 
                    threeArguments ) );
            }
            //controllerSFPType is unknown
            Trace.println( 79, Level.WARNING, 
                "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to a {0} system: {1}", 
                new Object[]{ boardId, new Integer( controllerSFPType )} );


            // This warning goes through Trace.println with a Level and MessageFormat-style
            // arguments, so boardId and the type fill {0} and {1} in the message.
            return(	Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );
        
        // 2882
        } else if (boardId.startsWith(BOARD_ID_2882)) {
            
            // On 2882 only the host side needs a placeholder; the drive side label is a fixed
            // string.
            if (controllerSFPType == 1) {

                oneArgument[ 0 ] = new Integer( channel ).toString();
                
                return ( MessageFormat.format( 
                    Resource.getString( "SFP_LOCATION_LABEL_2882_HOSTSIDE" ), 
                    oneArgument ) );
            
            } else if (controllerSFPType == 2) {
                
                // No arguments are formatted here, so channel and port do not affect the 2882
                // drive side label.
                return ( Resource.getString( "SFP_LOCATION_LABEL_2882_DRIVESIDE" ) );
            }
                
            if (Trace.isTracing(79)) Trace.println( 79,
                "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to a 2882 system: " 
                     + controllerSFPType);

            // Any SFP type other than 1 or 2 on a 2882 board gets the generic unknown label.
            return( Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );
        
        // Xbb 1st generation or Xbb 2nd generation
        } else if (boardId.startsWith(BOARD_ID_XBB) || hostBoardId.startsWith( HOST_BOARD_ID_XBB_SWITCH_CARD) ||
            boardId.startsWith(BOARD_ID_XBB2) || hostBoardId.startsWith(HOST_BOARD_ID_XBB2_SWITCH_CARD) ||
            // PP boards use the XBB labels as well
            boardId.startsWith(BOARD_ID_PP)) {

            // All boards that match this combined test, including the PP board ID, share the 609X
            // resource keys.
            if (controllerSFPType == 1) {
                
                oneArgument[ 0 ] = new Integer( channel ).toString();
            
                return ( MessageFormat.format(  
                    Resource.getString( "SFP_LOCATION_LABEL_609X_HOSTSIDE" ), 
                    oneArgument ) );
        
            } else if (controllerSFPType == 2) {

                // The drive side label takes channel then port, e.g. channel 2 and port 1 give "2"
                // and "1".
                twoArguments[ 0 ] = new Integer( channel ).toString();
                twoArguments[ 1 ] = new Integer( sfpNum ).toString();
                
                return ( MessageFormat.format( 
                    Resource.getString( "SFP_LOCATION_LABEL_609X_DRIVESIDE" ), 
                         twoArguments ) );
            }

            if (Trace.isTracing(79)) Trace.println( 79,
                "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to an XBB system: " 
                    + controllerSFPType);
    	
            // Any SFP type other than 1 or 2 on these boards falls back to the unknown label after
            // tracing.
            return( Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );

        // 399x family
        } else if (boardId.startsWith(BOARD_ID_WINTERPARK)) {

            // The 399X family follows the same host side and drive side pattern as the XBB branch,
            // using its own resource keys.
            if (controllerSFPType == 1) {
                
                oneArgument[ 0 ] = new Integer( channel ).toString();
                
                return( MessageFormat.format( 
                    Resource.getString( "SFP_LOCATION_LABEL_399X_HOSTSIDE" ),
                    oneArgument ) );

            } else if (controllerSFPType == 2) {

                // The argument order is channel then port, matching the placeholders in the 399X
                // drive side key.
                twoArguments[ 0 ] = new Integer( channel ).toString();
                twoArguments[ 1 ] = new Integer( sfpNum ).toString();

                return( MessageFormat.format( 
                    Resource.getString( "SFP_LOCATION_LABEL_399X_DRIVESIDE" ),
                    twoArguments ) );
            }

            if (Trace.isTracing(79)) Trace.println( 79,
                "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to a Winterpark system: " 
                    + controllerSFPType);

            return( Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );
            
        } else if (boardId.startsWith(BOARD_ID_MATTERHORN)) {

            // Board IDs starting with BOARD_ID_MATTERHORN use the 49XX keys with the same channel
            // and port arguments.
            if (controllerSFPType == 1) {
                
                oneArgument[ 0 ] = new Integer( channel ).toString();
                
                return( MessageFormat.format( 
                    Resource.getString( "SFP_LOCATION_LABEL_49XX_HOSTSIDE" ),
                    oneArgument ) );

            } else if (controllerSFPType == 2) {

                twoArguments[ 0 ] = new Integer( channel ).toString();
                twoArguments[ 1 ] = new Integer( sfpNum ).toString();

                return( MessageFormat.format( 
                    Resource.getString( "SFP_LOCATION_LABEL_49XX_DRIVESIDE" ),
                    twoArguments ) );
            }

            if (Trace.isTracing(79)) Trace.println( 79,
                "SFPLocationLabelTranslator - an internal error occurred when retrieving controller SFP type which connects to a Matterhorn system: " 
                    + controllerSFPType);

            return( Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );
            
        }

        // Control reaches this point only when no family prefix matched, so the board ID is traced
        // to show which one was missing.
        if (Trace.isTracing(79)) Trace.println( 79,
            "SFPLocationLabelTranslator - the controller board type to which the SFP connects is not on SFP location translator lookup table: " 
                + boardId);
        
        // An unmatched board yields the same unknown label as an unmatched SFP type, so callers
        // cannot tell the two cases apart.
        return( Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );
    }
        
    /**
      *
      * Determines the SFP location based on the attributes.
      *
      * @param sfpNum the SFP port number.
      *
      * @return easy to read SFP location as String label displayed
      * to the user.
      */
    private static String getTranslatedMinihubSFPLabel( int sfpNum ) {
    	
        // Minihub labels depend only on the port number: port 1 maps to the host side in label and
        // port 2 to the host side out label.
        if (sfpNum == 1) {
            return( Resource.getString( "SFP_LOCATION_LABEL_MINIHUB_HOSTSIDE_IN" ) );

        } else if (sfpNum == 2) {
            return( Resource.getString( "SFP_LOCATION_LABEL_MINIHUB_HOSTSIDE_OUT" ) );
        }

        // Any other port number, including 0 or a negative value, is traced and mapped to the
        // unknown label.
        if (Trace.isTracing(79)) Trace.println( 79,
            "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to a 5884/5885 system: " 
                + sfpNum);

        return( Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );
    }
     
    /**
      *
      * Determines the SFP location based on the attributes.
      *
      * @param productID is the ESM type.
      * @param sfpNum  is the SFP port number in the ESM.
      *
      * @return easy to read SFP location as String label displayed
      * to the user.
      */
    private static String getTranslatedEsmSFPLabel( String productID,
                                                    int sfpNum ) {

        // Only the SBOD branch fills this array; the other ESM labels take no arguments.
        Object[]  oneArgument   = { null };

        //2600 JBOD
        if (productID.indexOf( ESM_2600_JBOD_PID_IBM ) != -1 || 
            productID.indexOf( ESM_2600_JBOD_PID_LSI_OR_ENGENIO ) != -1) {

            // For the JBOD product IDs, ports 1 and 2 map to fixed in and out labels; other ports
            // fall through.
            if(sfpNum == 1) {
                return( Resource.getString( "SFP_LOCATION_LABEL_ESM_2600_JBOD_IN_PORT" ) );
                
            } else if (sfpNum == 2) {
                return( Resource.getString( "SFP_LOCATION_LABEL_ESM_2600_JBOD_OUT_PORT" ) );
            }

            if (Trace.isTracing(79)) Trace.println( 79,
                "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM 2600(JBOD): " 
                + sfpNum);

            return( Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );
            
        //2600 SBOD
        } else if (productID.indexOf( ESM_2600_SBOD_PID_IBM ) != -1 || 
            productID.indexOf( ESM_2600_SBOD_PID_LSI_OR_ENGENIO ) != -1 ||
            productID.indexOf( ESM_2600_SBOD_PID_SUN ) != -1) {

            // The port number is placed into the argument before the check, so the SBOD in and out
            // labels can show it. For example, port 2 becomes "2" in the out port label.
            oneArgument[ 0 ] = new Integer( sfpNum ).toString();

            // A product ID that contains an SBOD constant reaches here only if it contained none
            // of the JBOD constants, because the JBOD branch is tested first.
            if (sfpNum == 1) {
                return( MessageFormat.format(  
                    Resource.getString( "SFP_LOCATION_LABEL_ESM_2600_SBOD_IN_PORT" ),
                    oneArgument ) );

            } else if (sfpNum == 2) {
                return( MessageFormat.format(  
                    Resource.getString( "SFP_LOCATION_LABEL_ESM_2600_SBOD_OUT_PORT" ),
                      oneArgument ) );
            }

            if (Trace.isTracing(79)) Trace.println( 79,
                "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM 2600(SBOD): " 
                + sfpNum);

            return( Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );
            
        //2600 SATA
        } else if (productID.indexOf( ESM_2600_SATA_PID_IBM ) != -1 || 
                   productID.indexOf( ESM_2600_SATA_PID_LSI_OR_ENGENIO ) != -1 || 
                   productID.indexOf( ESM_2600_SATA_PID_SUN ) != -1) {

            // The SATA branch maps ports 1 and 2 to fixed labels with no placeholders.
            if (sfpNum == 1) {
                return ( Resource.getString( "SFP_LOCATION_LABEL_ESM_2600_SATA_IN_PORT" ) );
            } else if (sfpNum == 2) {
                return ( Resource.getString( "SFP_LOCATION_LABEL_ESM_2600_SATA_OUT_PORT" ) );
            }

            if (Trace.isTracing(79)) Trace.println( 79,
                "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM 2600(SATA): " 
                + sfpNum);

            return( Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );

        //Wrigley(Husker) 
        } else if (productID.indexOf( ESM_WRIGLEY_HUSKER_PID_IBM ) != -1 || 
                   productID.indexOf( ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO ) != -1 ||
                   productID.indexOf( ESM_WRIGLEY_NUSKER_PID_SUN ) != -1) {
            
            // Four ports are recognised here, and they reuse resource keys named for 399X: 1 and 3
            // are the A in ports, and 2 and 4 are the B out ports.
            if (sfpNum == 1) {
                return ( Resource.getString( "SFP_LOCATION_LABEL_399X_1A_IN_PORT" ) );
            } else if (sfpNum == 2) {
                return ( Resource.getString( "SFP_LOCATION_LABEL_399X_1B_OUT_PORT" ) );
            } else if (sfpNum == 3) {
                return ( Resource.getString( "SFP_LOCATION_LABEL_399X_2A_IN_PORT" ) );
            } else if (sfpNum == 4) {
                return ( Resource.getString( "SFP_LOCATION_LABEL_399X_2B_OUT_PORT" ) );
            }

            if (Trace.isTracing(79)) Trace.println( 79,
                "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM Wrigley(Husker): " 
                + sfpNum);

            return( Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );

        // Wembley(Husker)
        } else if (productID.indexOf( ESM_WEMBLEY_HUSKER_PID_LSI_OR_ENGENIO ) != -1) {

            // The Wembley branch has its own four-port keys, mapping ports 1 to 4 in the same A in
            // and B out pattern.
            if (sfpNum == 1) {
                return ( Resource.getString( "SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_1A_IN_PORT" ) );
            } else if (sfpNum == 2) {
                return ( Resource.getString( "SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_1B_OUT_PORT" ) );
            } else if (sfpNum == 3) {
                return ( Resource.getString( "SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_2A_IN_PORT" ) );
            } else if (sfpNum == 4) {
                return ( Resource.getString( "SFP_LOCATION_LABEL_ESM_WEMBLEY_HUSKER_2B_OUT_PORT" ) );
            }

            if (Trace.isTracing(79)) Trace.println( 79,
                "SFPLocationLabelTranslator - an internal error occurred when retrieving SFP port number which connects to ESM Wembley(Husker): " 
                + sfpNum);

            return ( Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );

        } else {
            // A product ID that contains none of the known constants gets the unknown label
            // whatever the port, and the product ID is traced for diagnosis.
            if (Trace.isTracing(79)) Trace.println( 79,
                "SFPLocationLabelTranslator - the ESM product ID to which the SFP connects is not on SFP location translator lookup table: " 
                + productID);
            
            return( Resource.getString( "SFP_LOCATION_LABEL_UNKNOWN" ) );
        }
    }
    
}
