/*
 * Subclasses SADeviceCoupler without adding or overriding any members.
 */
package zaltevo.v1077api05;

import zaltevo.v1077api05.sam.coupler.SADeviceCoupler;

public class Manager extends SADeviceCoupler
{
  
}
