package zaltevo.v1084api04.sam.recoveryprofile;

import zaltevo.v1084api04.sam.jal.ControllerInfo;

class RecoveryProfileControllerRecord extends RecoveryProfileRecordBase
{
   /* Data members ************************************************************/
   private static final String CTL_INDICATOR = "CtlFirmware";
   private String m_SerialNumber;
   private String m_Firmware;

   /****************************************************************************/
   /* Methods */
   //===========================================================================
   /*
   ** Function Name:  RecoveryProfileControllerRecord
   **
   **
   ** Description:    Constructor
   **
   ** Input:          theCtrlInfo      controller object
   **
   ** Returns:
   **
   */
   /**
    * Creates a controller record for the recovery profile
    *
   */
   //===========================================================================
   RecoveryProfileControllerRecord(ControllerInfo theCtrlInfo)
   {
      m_SerialNumber = theCtrlInfo.getSerialNumber();
      m_Firmware     = theCtrlInfo.getAppVersion();

      m_StringGood = CTL_INDICATOR + "," +
                     m_SerialNumber + "," +
                     m_Firmware + EOL;

      m_StringBad  = CTL_INDICATOR + "," +
                     m_SerialNumber + "," +
                     "Missing"  + EOL;
   }
   //===========================================================================
   /*
   ** Function Name:  equals
   **
   **
   ** Description:    compare two controller objects
   **
   ** Input:          theObject      controller object to compare with
   **
   ** Returns:        boolean, true if they are identical, false otherwise
   **
   */
   /**
    * Checks to see if two controller objects are equal
    *
   */
   //===========================================================================
   public boolean equals(Object theObject)
   {
      boolean rc = false;

      if(super.equals(theObject))
      {
         String myCSVString = buildCSVString();
         RecoveryProfileControllerRecord theCSVString = ((RecoveryProfileControllerRecord)theObject);
         rc = myCSVString.equals(theCSVString.buildCSVString());
      }
      return rc;

   }
}
