/*
 * Declares Manager, which adds nothing to the inherited SADeviceCoupler behavior.
 */
package zaltevo.v1036api01;

import zaltevo.v1036api01.sam.coupler.SADeviceCoupler;

public class Manager 
                      extends SADeviceCoupler
{
}
