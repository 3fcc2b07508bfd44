package zaltevo.v1084api04.sam.recoveryprofile;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.LocationInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.Location;

class RecoveryProfileDriveRecord extends RecoveryProfileRecordBase
{
   /* Data members ************************************************************/
   private static final String DRIVE_INDICATOR = "Drive";

   private String         m_SerialNumber;
   private String         m_WWN;



   //===========================================================================
   /*
   ** Function Name:  RecoveryProfileDriveRecord
   **
   **
   ** Description:    constructor to build a drive reccord
   **
   ** Input:          theDriveInfo      the drive whose info is used for building the record
   **
   ** Returns:        Void
   **
   */
   /**
    * Constructor to build a drive reccord
    * @param theDriveInfo Drive whose info is used for building the record
    * @param theSAInfo Storage array info of the DB
    *
   */
   //===========================================================================
   RecoveryProfileDriveRecord(DriveInfo theDriveInfo, StorageArrayInfo theSAInfo )
   {
      Location m_PhysicalLocation = null;

      m_PhysicalLocation = theDriveInfo.getPhysicalLocation();
      m_SerialNumber = theDriveInfo.getSerialNumber();
      m_WWN = SamUtilities.byteToString( theDriveInfo.getWorldWideName(),false);

      // get tray to extract id and get type of tray
      TrayInfo theTrayInfo = theSAInfo.getTrayInfoFor(m_PhysicalLocation.getTrayRef());
      String trayRef;

      if( theTrayInfo != null)
      {
         // logic to determine if drawer drive is building different trayID string
         if( theTrayInfo.getType().getValue() == 16 ||
             theTrayInfo.getType().getValue() ==  23)
         {
            trayRef = "\"" + theTrayInfo.getTrayId() + "," + theDriveInfo.getDrawerLocation() +  "," + theDriveInfo.getPositionName() + "\"";
         }
         else
         {
            trayRef = "\"" + theTrayInfo.getTrayId() + "," + theDriveInfo.getPositionName() + "\"";
         }
      }
      else // no tray info
      {
         trayRef = "\"\"";
      }

      // get the location of the drive this hot spare is covering
      DriveInfo sparedDriveInfo = theSAInfo.getDriveInfoFor(theDriveInfo.getSparedForDriveRef());
      String sparedFor = "\"\"";
      if(sparedDriveInfo != null)
      {
         LocationInfo slotLoc = sparedDriveInfo.getLocationInfo();

         if(slotLoc.getTrayInfo() != null)
         {
            // check if drive is a hotspare on a drawer drive
            if( slotLoc.getTrayInfo().getType().getValue() == 16 ||
                slotLoc.getTrayInfo().getType().getValue() ==  23)
            {
                 sparedFor = "\"" + slotLoc.getTrayInfo().getTrayId() +
                            "," + sparedDriveInfo.getDrawerLocation() +  "," + sparedDriveInfo.getPositionName() + "\"";
            }
            else
            {
               sparedFor = "\"" + slotLoc.getTrayInfo().getTrayId() + "," + sparedDriveInfo.getPositionName() + "\"";
            }
         }
      }

      String assignedVG = SamUtilities.byteToString( theSAInfo.getVolumeGroupInfoFor(theDriveInfo.getCurrentVolumeGroupRef()).getWorldWideName() ,false);

      m_StringBad =     DRIVE_INDICATOR + "," +
         m_WWN +     "," +
         trayRef +     "," +
         "Missing"  + EOL;

      m_StringGood =    DRIVE_INDICATOR + "," +
         m_WWN +     "," +
         trayRef +    "," +
         m_SerialNumber +      "," +
         assignedVG +  "," +
         theDriveInfo.getStatus().getValue() + "," +
         theDriveInfo.getHotSpare() + "," +
         sparedFor + EOL;
   }

   //===========================================================================
   /*
   ** Function Name:  getSerialNumber
   **
   **
   ** Description:    returns drive serialNumber
   **
   ** Parameters:     void
   **
   ** Returns:        the drive serial number
   **
   */
   /**
    * Returns drive serial number
    *
    * @return drive serial number
    *
   */
   //===========================================================================
   String getSerialNumber()
   {
      return m_SerialNumber;
   }

   //===========================================================================
   /*
   ** Function Name:  getWwn
   **
   **
   ** Description:    returns wwn of the drive
   **
   ** Parameters:     void
   **
   ** Returns:        wwn of the drive
   **
   */
   /**
    * Return wwn of the drive
    *
    * @return wwn of the drive
    *
   */
   //===========================================================================
   String getWwn()
   {
      return m_WWN;
   }

   //===========================================================================
   /*
   ** Function Name:  equals
   **
   **
   ** Description:    Compares two drive objects
   **
   ** Parameters:     theObject  the object to compare to this
   **
   ** Returns:        true if the drive objects are equivalent
   **
   */
   /**
    * Compares two drive objects
    * @param theObject Object to compare
    * @return boolean, true if objects are identical, false otherwise
    *
   */
   //===========================================================================
   public boolean equals(Object theObject)
   {
      if(super.equals(theObject))
      {
         String myCsvString = buildCSVString();
         String str = ((RecoveryProfileDriveRecord)theObject).buildCSVString();

         return myCsvString.equals(str);
      }
      else
      {
         return false;
      }
   }
}
