package zaltevo.v1035api01;

import zaltevo.v1035api01.sam.coupler.SADeviceCoupler;

public class Manager extends SADeviceCoupler
{
    /**
     * constructor for Manager.
    **/
    public Manager()
    {
    }
}

/* end Manager */
