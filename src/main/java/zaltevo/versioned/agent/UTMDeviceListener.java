package zaltevo.versioned.agent;

/**
 * Interface that needs to be implemented by the entity that wants to listen to
 * device change notifications i.e changes in controller list.
 */
public interface UTMDeviceListener {
	/**
	 * <p>This method is invoked whenever a change in controller information 
	 * occurs.</p>
	 * 
	 *    @param descriptor UTMDeviceDescriptor describing the controller
	 *    @param change      Type of change
	 */
	public void deviceChange(UTMDeviceDescriptor descriptor, int change);
}
