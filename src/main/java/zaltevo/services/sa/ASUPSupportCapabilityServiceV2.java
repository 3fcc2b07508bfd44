package zaltevo.services.sa;

/**
 * Adds AutoSupport OnDemand and the controller core dump tag.
 */
public interface ASUPSupportCapabilityServiceV2 extends ASUPSupportCapabilityService
{
    public boolean isAODSupportCapable();

    /**
     * @return the tag of the controller core dump the array holds
     */
    public int getCoreDumpInstanceTag();
}
