/*
 * Sorts auto configuration candidates by the physical drive type of their templates and then by
 * drive media type, using fixed precedence rules instead of plain numeric order.
 */
package zaltevo.v1075api14.sam.mixeddrive;

import zaltevo.v1075api14.symbol.AutoConfigCandidate;
import zaltevo.v1075api14.symbol.AutoConfigTemplate;

import java.util.Comparator;

/**
 *  Orders auto configuration candidates by physical drive type, then by drive media type.
 */
class DriveTypeCompare implements Comparator {

    @Override
    public int compare(Object a, Object b) {

        AutoConfigTemplate ta = ((AutoConfigCandidate)a).getAutoConfigTemplate();
        int at = ta.getPhyDriveType().getValue();
        int am = ta.getDriveMediaType().getValue();

        AutoConfigTemplate tb = ((AutoConfigCandidate)b).getAutoConfigTemplate();
        int bt = tb.getPhyDriveType().getValue();
        int bm = tb.getDriveMediaType().getValue();

        // When drive types differ, the result depends on the first candidate's type: 2 sorts
        // first, 5 comes before all but 2, 3 comes before all but 2 and 5, 4 comes only before 0,
        // and any other type sorts last. For example, at 3 and bt 5 returns 1.
        if (at != bt) {
            switch (at) {
                case 2:
                    return -1;
                case 3:
                    return bt != 2 && bt != 5 ? -1 : 1;
                case 4:
                    return bt == 0 ? -1 : 1;
                case 5:
                    return bt == 2 ? 1 : -1;
                default:
                    return 1;
            }
        } else if (am != bm) {
                // With equal drive types, media type 2 sorts ahead; otherwise the first candidate
                // sorts after.
                return am == 2 ? -1 : 1;
        } else {
            return 0;
        }
    }
}
