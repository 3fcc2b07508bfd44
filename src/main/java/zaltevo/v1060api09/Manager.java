/*
 * Exposes SADeviceCoupler under the name Manager, adding no members or behavior.
 */
package zaltevo.v1060api09;

import zaltevo.v1060api09.sam.coupler.SADeviceCoupler;

public class Manager extends SADeviceCoupler
{
}
