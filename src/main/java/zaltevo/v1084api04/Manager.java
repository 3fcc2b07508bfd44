/*
 * Manager declares no members of its own, so it behaves exactly as SADeviceCoupler does.
 */
package zaltevo.v1084api04;

import zaltevo.v1084api04.sam.coupler.SADeviceCoupler;

public class Manager extends SADeviceCoupler
{
}
