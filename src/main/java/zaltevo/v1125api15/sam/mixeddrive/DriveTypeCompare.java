/*
 * Comparator over AutoConfigCandidate objects that sorts by the interface value of each
 * candidate's template and, when those match, by its drive media value. compare casts both
 * arguments, so passing anything that is not an AutoConfigCandidate throws ClassCastException.
 */
package zaltevo.v1125api15.sam.mixeddrive;

import zaltevo.v1125api15.symbol.AutoConfigCandidate;
import zaltevo.v1125api15.symbol.AutoConfigTemplate;

import java.util.Comparator;

/** 
 * Orders auto-configuration candidates by the interface type of their
 * template, and then by the drive media type.
 */
class DriveTypeCompare implements Comparator
{
   @Override
   public int compare(Object first, Object second)
   {
      AutoConfigCandidate firstCandidate = (AutoConfigCandidate)first;
      int firstInterface;   // for interface types
      int firstDriveMediaType;   // for drive media types
      AutoConfigTemplate firstTemplate = 
         firstCandidate.getAutoConfigTemplate();
      firstInterface = firstTemplate.getPhyDriveType().getValue();
      firstDriveMediaType = firstTemplate.getDriveMediaType().getValue();
   
      AutoConfigCandidate secondCandidate = (AutoConfigCandidate)second;
      int secondInterface;
      int secondDriveMediaType;
      AutoConfigTemplate secondTemplate = 
         secondCandidate.getAutoConfigTemplate();
      secondInterface = secondTemplate.getPhyDriveType().getValue();
      secondDriveMediaType = secondTemplate.getDriveMediaType().getValue();
   
      // For differing interfaces, the cases below give the order 2, 5, 3, 4, 0, and any other
      // first value returns 1, which places it after the second.
      if(firstInterface != secondInterface)
      {
         switch(firstInterface)
         {
            case 2:
               return (-1);
               
            case 3:
               if ( secondInterface == 2 ||
                    secondInterface == 5 )
               {
                  return 1;
               }
               else
               {
                  return (-1);
               }
            // Interface 4 sorts before 0 and after every other value handled here.
            case 4:
               if ( secondInterface == 0)
               {
                  return (-1);
               }
               else
               {
                  return (1);
               }
            case 5:   
               if(secondInterface == 2)
               {
                  return (1);
               }
               else
               {
                  return (-1);
               }
            default:
            {  
               return (1);
            }
         }
      }
      else if (firstDriveMediaType != secondDriveMediaType)
      {
         // Media type 2 sorts first; when neither media type is 2, the first candidate is placed
         // after the second.
         if (firstDriveMediaType == 2 )
         {
            return (-1);
         }
         else
         {
            return (1);
         }
      }
      else
      {
         // Zero is returned only when both the interface and the media values match.
         return (0);
      }
   }
}
