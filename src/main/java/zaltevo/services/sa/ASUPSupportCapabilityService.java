package zaltevo.services.sa;

/**
 * Tells whether a storage array supports AutoSupport and has it enabled.
 */
public interface ASUPSupportCapabilityService
{
    public boolean isASUPSupportCapable();

    public boolean isASUPSupportEnabled();
}
