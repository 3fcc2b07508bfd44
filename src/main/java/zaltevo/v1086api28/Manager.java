package zaltevo.v1086api28;

import zaltevo.v1086api28.sam.coupler.SADeviceCoupler;

/**
 *  This is the coupler for the System Manager.
 *
 *  @see zaltevo.v1086api28.sam.coupler.SADeviceCoupler
 *  
 */



public class Manager extends SADeviceCoupler
{
};
