/*
 * Contract for a find panel that searches within a parent window, holds its FindCriteria, notifies
 * registered SelectionListeners and reports one of the panel-type constants.
 */
package zaltevo.v1080api06.sam.util;

import java.awt.Window;

public interface FindPanelInterface
{
    public static final int PANEL_TYPE_MAPPING_VIEW        = 1;
    public static final int PANEL_TYPE_CONFIGURATION_VIEW  = 2;

    public void find ( Window parentWindow );
    public void setFindCriteria ( FindCriteria findCriteria );
    public FindCriteria getFindCriteria ();
    public void addSelectionListener ( SelectionListener listener );
    public void removeSelectionListener ( SelectionListener listener );
    public int getFindPanelType ();
}
