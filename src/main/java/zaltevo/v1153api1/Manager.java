/*
 * Exposes the device coupler's inherited behavior under another class name, adding nothing.
 */
package zaltevo.v1153api1;

import zaltevo.v1153api1.sam.coupler.SADeviceCoupler;

public class Manager extends SADeviceCoupler
{
}
