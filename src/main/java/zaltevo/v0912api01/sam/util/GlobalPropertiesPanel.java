package zaltevo.v0912api01.sam.util;

import java.awt.Dimension;

/**
 * An interface that encapsulates the behavior of a panel used to configure a global property on 
 * multiple items.  This is basically a panel that extracts the same information from the user 
 * that would be extracted by one of the items regular properties panels.
 */
public interface GlobalPropertiesPanel
{
			
	/**
	 * Get the string representing each property set on the panel.
	 * @return Object[] of string for each property
	 */
	public Object[] getProperties();
	
	/**
	 * Update the displayed properties based on the parameter.
	 * This method will only be called when only one item has been selected in the list.
	 * @param obj Item to use when updating the properties
	 */
	public void updateProperties(Object obj);
	
	/**
	 * This method should be called to update the properties on the panel.
	 * The updateProperties() method is called when only one item is selected.
	 * This method is called when multiple items are selected in the list.
	 */
	public void initializeProperties();
	
	/**
	 * This method is called to build the panel.
	 */
	public void buildPanel();
	
	/**
	 * This method allows the parent to query the desired size for the properties panel.
	 * @return Desired size of the properties panel.
	 */
	public Dimension getPanelSize();
}
