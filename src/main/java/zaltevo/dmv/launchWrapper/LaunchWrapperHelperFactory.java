package zaltevo.dmv.launchWrapper;

/**
 * Represents a factory object that supplies constructed instances of the classes needed by the LaunchWrapper class to
 * function.
 */
public class LaunchWrapperHelperFactory {

    /**
     * Creates a new instance of LaunchWrapperHelperFactory
     */
    public LaunchWrapperHelperFactory() {
    }

    public LaunchWrapper getLaunchWrapperHelper() {
        return LaunchWrapperHelper.getLaunchWrapperInstance();
    }
}
