package zaltevo.shared.themeframework;

import java.awt.Color;

import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
 * Themable implementation of JTabbedPane. 
 */
public class ThemeTabbedPane extends JTabbedPane {
	private static final String PANEL_BACKGROUND = "Panel.background";
	
	/**
	 * Constructor.
	 */
	public ThemeTabbedPane() {
		// reset panel background color
		Color prevPanelColor = UIManager.getColor(PANEL_BACKGROUND); 
		UIManager.put(PANEL_BACKGROUND, UIManager.getColor("tabpane.bkgColor"));

		setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

		// make sure to reset back to previous panel color
		UIManager.put(PANEL_BACKGROUND, prevPanelColor);

		setBackground(UIManager.getColor("tabpane.bkgColor"));
	}
	
	// ---- public methods ---- //
	/**
	 * Gets index based on tab title  
	 * @param title
	 * @return the index of the first tab with the title, or -1 if there is none
	 */
	public int getIndexOf(String title) 
	{
		int index = -1;
		for (int i = 0; i < getTabCount(); i++) 
		{
			if (getTitleAt(i).equals(title)) 
			{
				index = i;
				break;
			}
		}
		
		return index;
	}	

	/**
	 * Sets a tab into view based on tab title. 
	 * @param title
	 */
	public void setSelectedTab(String title) 
	{
		if (getSelectedIndex() == -1 || !getTitleAt(getSelectedIndex()).equals(title)) 
		{
			setSelectedIndex(getIndexOf(title));
		}
	}
	
	/**
	 * Override of UIManager's update ui. 
	 */
	public void updateUI() 
	{
		// reset panel background color
		Color prevPanelColor = UIManager.getColor(PANEL_BACKGROUND); 
		UIManager.put(PANEL_BACKGROUND, UIManager.getColor("tabpane.bkgColor"));
		
		// the background colors will differ depending on which theme we're on so make sure to get the correct color
		setBackground(UIManager.getColor("tabpane.bkgColor"));

		// call the super's UI method
		super.updateUI();
		
		// reinstall the themed UI so the tab arrows follow the current theme
		setUI(new ThemeTabbedPaneUI());
		
		// make sure to reset the color
		UIManager.put(PANEL_BACKGROUND, prevPanelColor);
	}
}
