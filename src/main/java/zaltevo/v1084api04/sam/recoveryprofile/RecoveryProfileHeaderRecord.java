package zaltevo.v1084api04.sam.recoveryprofile;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;

class RecoveryProfileHeaderRecord extends RecoveryProfileRecordBase
{
   /* Data members ************************************************************/
   private static final String HEADER_REC_INDICATOR   = "Header";

   private String    m_WWN;
   private String    m_UserAssignedLabel;
   private int       m_FileVersion;

   
   /****************************************************************************/
   /* Methods */
   //===========================================================================
   /*
   ** Function Name:  RecoveryProfileHeaderRecord
   **
   **
   ** Description:    Constructor
   **
   ** Input:          theSAInfo      storage array info object 
   **
   ** Returns:        Void
   **
   */
   /**
    * Constructor
    * @param theSAInfo Storage array data used to build the record
    * 
   */
   //===========================================================================
   RecoveryProfileHeaderRecord(StorageArrayInfo theSAInfo)
   {
      m_WWN   = SamUtilities.byteToString( theSAInfo.getSaData().getSaId().getWorldWideName(),false);
      m_UserAssignedLabel   = theSAInfo.getUserAssignedLabel();
      m_FileVersion   = 2;

      m_StringGood = HEADER_REC_INDICATOR + "," +
                     m_WWN + "," +
                     m_UserAssignedLabel + "," +
                     m_FileVersion + EOL;

      m_StringBad  = HEADER_REC_INDICATOR + "," +
                     m_WWN + "," +
                     "Missing"  + EOL;
   }

   //===========================================================================
   /*
   ** Function Name:  getUserAssignedLabel
   **
   **
   ** Description:    returns user assigned label of the storage array
   **
   ** Parameters:     void
   **
   ** Returns:        the user assigned label of the storage array
   **
   
   */
   /**
    * Returns user assigned label of the storage array
    *
    * @return the user assigned label of the storage array
    *
   */
   //===========================================================================
   String getUserAssignedLabel()
   {
      return m_UserAssignedLabel;
   }

   //===========================================================================
   /*
   ** Function Name:  getWwn
   **
   **
   ** Description:    returns wwn of the storage array
   **
   ** Parameters:     void
   **
   ** Returns:        the wwn of the storage array
   **
   */
   /**
    * Returns wwn of the storage array
    *
    * @return the wwn of the storage array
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
   ** Description:    compares two header objects
   **
   ** Parameters:     theObject     object to compare
   **
   ** Returns:        boolean, true if they are equivalent, false otherwise
   **
   */
   /**
    * Checks equality of two header objects
    * @param theObject Object to compare
    *
    * @return booleans, true if the objects are equivalent
   */
   //===========================================================================
   public boolean equals(Object theObject)
   {
      if(super.equals(theObject))
      {
         String myCsvString = buildCSVString();
         String str = ((RecoveryProfileHeaderRecord)theObject).buildCSVString();

         return myCsvString.equals(str);
      }
      else
      {
         return false;
      }

   }
}
