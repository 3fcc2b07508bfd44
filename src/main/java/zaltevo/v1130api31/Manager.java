package zaltevo.v1130api31;

import zaltevo.v1130api31.sam.coupler.SADeviceCoupler;

public class Manager extends SADeviceCoupler
{
}
