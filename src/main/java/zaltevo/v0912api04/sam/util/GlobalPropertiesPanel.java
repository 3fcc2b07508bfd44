package zaltevo.v0912api04.sam.util;

import java.awt.Dimension;

/**
 * This interface must be implemented by panels that are used for
 * global properties.
 */
public interface GlobalPropertiesPanel
{
    /**
     * Build the property panel.
     */
    void buildPanel();

    /**
     * Get an array of objects that represent the properties that are
     * modified in the panel.  These are used in the actual update of
     * the object.
     * @return An array of properties that have been modified in this
     * panel.
     */
    Object[] getProperties();

    /**
     * Update the displayed properties for the provided object.
     * @param object The object that this panel is currently displaying.
     */
    void updateProperties(Object object);

    /**
     * Clear the property fields on this panel.
     */
    void initializeProperties();

    /**
     * Get the maximum size needed for this panel.
     * @return The size needed to display the component of this panel.
     */
    Dimension getPanelSize();
}
