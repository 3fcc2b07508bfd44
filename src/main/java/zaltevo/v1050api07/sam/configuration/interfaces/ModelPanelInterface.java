package zaltevo.v1050api07.sam.configuration.interfaces;

import java.util.Map;

public interface ModelPanelInterface {
	
	/**
	 * This methos is called to update the model object that is associated with the panel.
	 * 
	 * @param model - Model object to update
	 * 
	 * @return True - if need to commit model change to the server, otherwise implementation changed all data locally.
	 */
	public boolean updateModel(Map model);
	
	/**
	 * This method is called to refresh the GUI elements with new data in the model.
	 * 
	 * @param model - Model object to use for refreshing this panel.
	 */
	public void refresh(Map model);
	
	/**
	 * This method is called to answer the questing of whether the data within this particular
	 * panel is ready to be used to update the model.
	 * 
	 * If the data in this panel if invalid, then this method should produce error messages.
	 * 
	 * @return true if data in this panel can be used for updating the model object.
	 */
	public boolean isReadyToUpdateModel();
}
