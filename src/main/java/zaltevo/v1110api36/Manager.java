package zaltevo.v1110api36;

import zaltevo.v1110api36.sam.coupler.SADeviceCoupler;

/**
 * A dummy manager class that inherits all of its behaviour from SADeviceCoupler.
 */
public class Manager extends SADeviceCoupler
{

}
