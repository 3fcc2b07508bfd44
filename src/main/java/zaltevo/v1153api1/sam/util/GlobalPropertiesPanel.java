/*
 * Properties panel contract: the list dialog fills it from one item, otherwise resets it.
 */
package zaltevo.v1153api1.sam.util;

import java.awt.Dimension;

public interface GlobalPropertiesPanel
{
    Object[] getProperties();

    void updateProperties(Object selectedItem);

    void initializeProperties();

    void buildPanel();

    Dimension getPanelSize();
}
