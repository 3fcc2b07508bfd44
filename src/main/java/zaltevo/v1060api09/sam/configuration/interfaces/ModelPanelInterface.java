/*
 * Contract for panels that refresh from, and write back to, a model.
 */
package zaltevo.v1060api09.sam.configuration.interfaces;

import java.util.Map;

public interface ModelPanelInterface
{
   public void refresh(Map dataArgs);

   public boolean updateModel(Map dataArgs);

   public boolean isReadyToUpdateModel();
}
