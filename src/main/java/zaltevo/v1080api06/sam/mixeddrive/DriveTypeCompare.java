package zaltevo.v1080api06.sam.mixeddrive;

import zaltevo.v1080api06.symbol.AutoConfigCandidate;
import zaltevo.v1080api06.symbol.AutoConfigTemplate;

import java.util.Comparator;

/**
 * This class has a compare() method that it uses to decide on the priority of one AutoConfigCandidate 
 * over another, based on the drive types of their AutoConfigTemplates.  
 */
class DriveTypeCompare implements Comparator
{
    /**
     * The compare method implements the decision tree to determine the priority of one AutoConfigCandidate 
     * or another.
     * 
     * @param inputObj1 the first AutoConfigCandidate.
     * @param inputObj2 the second AutoConfigCandidate.
     * @return an int representing the priority of one AutoConfigCandidate relative to another,
     * decided first by physical drive type and then by drive media type.
     */
    @Override
    public int compare(Object inputObj1, Object inputObj2)
   {
       AutoConfigCandidate xCandidate1 = (AutoConfigCandidate) inputObj1;
       AutoConfigTemplate xAson = xCandidate1.getAutoConfigTemplate();
       int xPhy1 = xAson.getPhyDriveType().getValue();
       int xMedia1 = xAson.getDriveMediaType().getValue();
       
       AutoConfigCandidate xCandidate2 = (AutoConfigCandidate) inputObj2;
       xAson = xCandidate2.getAutoConfigTemplate();
       int xPhy2 = xAson.getPhyDriveType().getValue();
       int xMedia2 = xAson.getDriveMediaType().getValue();
  
       // check the physical type first of the two inputs
       // if they are not equal, check each type independently to see what the priority is
       if (xPhy1 != xPhy2)
       {
           switch (xPhy1)
           {
               case 2:
                   return -1;
               case 3:
                   if (xPhy2 == 2 || xPhy2 == 5)
                   {
                       return 1;
                   }
                   
                   return -1;

               case 4:
                      if (xPhy2 == 0)
                      {
                          return -1;
                      }
                      
                      return 1;

               case 5:
                   if (xPhy2 == 2)
                   {
                       return 1;
                   }
                   
                   return -1;
                      
                default:
                     return 1;
           }
           
       }
       else  // both PHY types are the same - need to compare media
       {
           if (xMedia1 == xMedia2)
           {
               return 0;
           }
           else  // medias are different
           {
               if (xMedia1 == 2)
               {

                   return -1;
               }
  
               return 1;
          } 
       } 
   }
}
