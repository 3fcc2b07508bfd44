package zaltevo.v1153api1.sam.util;

import java.awt.Window;

/**
 *  The interface for various panels that have a tree and query functionality.
 */
public interface FindPanelInterface
{
  /**
   *  Static final variables used to denote the panel type in which the interface
   *  is being implemented for.
   */
  public static final int PANEL_TYPE_MAPPING_VIEW = 1;
  public static final int PANEL_TYPE_CONFIGURATION_VIEW = 2;

  /**
   *  Gets the find criteria for this panel.
   *
   *  @return FindCriteria object which contains the search criteria
   */
  public FindCriteria getFindCriteria();

  /**
   *  Add a selection listener.
   *
   *  @param listener    The SelectionListener to be added.
   */
  public void addSelectionListener(SelectionListener listener);

  /**
   *  Set the criteria for this find.
   *
   *  @param findCriteria  FindCriteria object that contains the search criteria
   */
  public void setFindCriteria(FindCriteria findCriteria);

  /**
   *  Public function for finding the criteria.
   *
   *  @param source    The window the find was invoked from.
   */
  public void find(Window source);

  /**
   *  Remove a selection listener.
   *
   *  @param listener    The SelectionListener to be removed.
   */
  public void removeSelectionListener(SelectionListener listener);

  /**
   *  Method to return the implementing panel type.
   *
   *  @return panelType which will be of one class values.
   */
  public int getFindPanelType();
}
