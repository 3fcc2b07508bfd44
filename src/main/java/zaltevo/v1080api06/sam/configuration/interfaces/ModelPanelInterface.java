/*
 * Contract for a panel that writes to, checks readiness for, and refreshes from a Map-based model.
 */
package zaltevo.v1080api06.sam.configuration.interfaces;

import java.util.Map;

public interface ModelPanelInterface {

	public boolean updateModel(Map data);
	
	public boolean isReadyToUpdateModel();
	
	public void refresh(Map data);
}
