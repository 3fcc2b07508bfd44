/*
 * Makes SADeviceCoupler available as Manager, adding no members of its own.
 */
package zaltevo.v1080api06;

import zaltevo.v1080api06.sam.coupler.SADeviceCoupler;

public class Manager extends SADeviceCoupler
{
}
