/*
 * Compares two AutoConfigCandidate objects by reading the interface type and media type values
 * from each one's template. The Comparator is raw and casts both arguments, so any other object
 * type throws ClassCastException. Interface type decides first, and media type only breaks ties.
 */
package zaltevo.v1086api28.sam.mixeddrive;

import zaltevo.v1086api28.symbol.AutoConfigCandidate;
import zaltevo.v1086api28.symbol.AutoConfigTemplate;

import java.util.Comparator;

/**
 * Orders auto-configuration candidates by physical drive interface type,
 * then puts drive media type 2 ahead of other media types.
 */
class DriveTypeCompare implements Comparator
{
    @Override
    public int compare(Object first, Object second)
    {
        int firstInterfaceType, firstMediaType, secondInterfaceType, secondMediaType;

        AutoConfigTemplate template = ((AutoConfigCandidate)first).getAutoConfigTemplate();

        firstInterfaceType = template.getPhyDriveType().getValue();
        firstMediaType = template.getDriveMediaType().getValue();

        template = ((AutoConfigCandidate)second).getAutoConfigTemplate();

        secondInterfaceType = template.getPhyDriveType().getValue();
        secondMediaType = template.getDriveMediaType().getValue();

        // Among interface types 2, 5, 3, 4 and 0, the resulting order is exactly that one: 2 goes
        // before all others, 5 before all but 2, 3 after 2 and 5, and 4 before only 0. Any other
        // first value returns 1. For example, 3 against 5 returns 1 and 5 against 3 returns -1, so
        // the candidate with type 5 sorts first.
        if (firstInterfaceType != secondInterfaceType)
        {
            switch (firstInterfaceType)
            {
                case 2:
                    return -1;

                case 3:
                    if (secondInterfaceType == 2 || secondInterfaceType == 5)
                        return 1;
                    else
                        return -1;

                case 4:
                    if (secondInterfaceType != 0)
                        return 1;
                    else
                        return -1;

                case 5:
                    if (secondInterfaceType == 2)
                        return 1;
                    else
                        return -1;

                 default:
                    return 1;

            }
        }
        // Only media type 2 is ranked; two candidates with the same interface type and two
        // different media types other than 2 compare as 0.
        if (firstMediaType != secondMediaType)
        {
            if (firstMediaType == 2)
                return -1;
            else
                return secondMediaType == 2 ? 1 : 0;
        }
        else
            return 0;
    }
}
