package zaltevo.v0912api02.sam.util;

import java.awt.Dimension;

public interface GlobalPropertiesPanel {
   
   /**
    * <!-- getProperties -->
    * <p>
    * Retrieve the properties set in the panel.
    * </p>
    */
   public Object[] getProperties();
   
   
   /**
    * <!-- updateProperties -->
    * <p>
    * Update the properties UI with the property values in the source object.
    * </p>
    * 
    * @param aSourceObject
    */
   public void updateProperties( Object aSourceObject );
   
   /**
    * <!-- initializeProperties -->
    * <p>
    * Initialize the properties UI
    * </p>
    */
   public void initializeProperties();
   
   
   /**
    * <!-- buildPanel -->
    * <p>
    * Constructs the properties panel UI
    * </p>
    */
   public void buildPanel();
   
   
   /**
    * <!-- getPanelSize -->
    * <p>
    * Retrieve the Dimension of the panel.
    * </p>
    */
   public Dimension getPanelSize();

}
