/*
 * Orders auto-configuration candidates by the numeric physical drive type of their template.
 * Candidates with equal types compare as 0. Otherwise type 2 comes first, then 5, then 3, then 4,
 * and any other first type is placed after its partner.
 */
package zaltevo.v1030api12.sam.mixeddrive;

import zaltevo.v1030api12.symbol.AutoConfigCandidate;

import java.util.Comparator;

/******************************************************************************
  Used to order the auto configuration candidates by their physical drive
  type when presenting them to the user.
******************************************************************************/

class DriveTypeCompare implements Comparator
{
    public int compare(Object obj1, Object obj2)
    {
        // Both arguments must be AutoConfigCandidate, or the cast throws ClassCastException.
        AutoConfigCandidate candidate1 = (AutoConfigCandidate)obj1;
        AutoConfigCandidate candidate2 = (AutoConfigCandidate)obj2;

        int type1 = candidate1.getAutoConfigTemplate().getPhyDriveType().getValue();
        int type2 = candidate2.getAutoConfigTemplate().getPhyDriveType().getValue();

        if (type1 != type2)
        {
            // The result is decided from type1's rank alone. For example, 3 against 5 returns 1,
            // placing 5 first, and 4 against 0 returns -1, placing 4 first.
            switch (type1)
            {
                case 2 : 
                    return -1;
                case 3 : 
                    if ((type2 == 2) ||
                        (type2 == 5))
                    {
                        return 1;
                    }
                    else
                    {
                        return -1;
                    }
                case 4 : 
                    if ((type2 == 0) ||
                        (type2 == 1))
                    {
                        return -1;
                    }
                    else
                    {
                        return 1;
                    }
                case 5 : 
                    if (type2 == 2)
                    {
                        return 1;
                    }
                    else
                    {
                        return -1;
                    }
                default:
                     return 1;
            }
        }

        return 0;
    }
}
