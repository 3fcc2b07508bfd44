package zaltevo.v0912api03.sam.util;

import java.awt.Dimension;

/*
 * Globally displayed property pages should implement this interface
 */
public interface GlobalPropertiesPanel
{
	public Object[] getProperties();

	public void updateProperties (Object selectedObject);

	public void initializeProperties ();

	public void buildPanel ();

	public Dimension getPanelSize ();

} // GlobalPropertiesPanel
