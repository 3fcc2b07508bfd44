/*
 * Exposes the SADeviceCoupler behaviour under this name, adding only a no-argument constructor.
 */
package zaltevo.v1032api00;

import zaltevo.v1032api00.sam.coupler.SADeviceCoupler;

public class Manager extends SADeviceCoupler
{
  public Manager()
  {
    super();
  }

}
