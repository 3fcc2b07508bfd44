/*
 * Makes the inherited SADeviceCoupler behavior available as Manager, adding no members of its own.
 */
package zaltevo.v1050api07;

import zaltevo.v1050api07.sam.coupler.SADeviceCoupler;

public class Manager extends SADeviceCoupler {
}
