package zaltevo.v1080api06.sam.util;

import java.awt.Dimension;

/**
 * When dealing with the multiple object property panels, 
 * we need to assure the elements being used implement this interface.  This interface
 * needs to be implemented by any object who wishes to preview the panels contents.
 * Thus, if a user wishes to use another component in their design other than
 * a panel, they can do so.  
 *
 *
 */
public interface GlobalPropertiesPanel
{
  /** Gets the properties from a panel. */
  public Object[] getProperties();

    /** Update the properties panel based on the input parameter. */
  public void updateProperties(Object inputObject);
  
  /** Set the properties panel components to their initial values. */
  public void initializeProperties();
  
  /** Build the panel with the correct components. */
  public void buildPanel();
  
  /** Return the preferred panel size. */
  public Dimension getPanelSize();
}
