/*
 * Base dialog panel for volume properties: subclasses fill a grid-bag base panel with a scrollable
 * property view and an optional progress panel, add further tabs, then call setContent.
 * addTabbedPane creates the JTabbedPane on first use with the base panel at index 0 and returns
 * increasing indexes; replaceTabbedPane swaps a tab's component in place. setContent wraps either
 * the base panel alone or the tabs in a ContentPanel, sized by adjustContentSize from the
 * children's preferred and maximum sizes within fixed height bounds, and adds help only when both
 * a broker and a help file are set.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.AbstractVolRef;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

public class ParentVolumeProperties extends DialogPanel
{
	/**
	 * Lower and upper bounds for the computed preferred content height.
	 */
	private static final int CONTENT_MIN_HEIGHT = 250;
	private static final int CONTENT_MAX_HEIGHT = 385;
	/**
	 * Added to the height bound when a visible progress panel and tabs are both present, giving
	 * 455.
	 */
	private static final int CONTENT_EXTRA_HEIGHT = 70;
	/**
	 * Added to every computed preferred width.
	 */
	private static final int CONTENT_EXTRA_WIDTH = 20;

	//Scroll unit increment of the copy tab.
	private static final int COPY_UNIT_INCREMENT = 9;
	
	/**
	 * Tooltip given to every tab.
	 */
	private static final String EMPTY_TOOLTIP = new String();
	
	private Window m_Parent;
	private HelpBroker m_HelpBroker;
	
	private JPanel m_BasePanel;
	private ContentPanel m_ContentPanel;
	
	private int m_ContentWidth = 0;
	private int m_ContentHeight = 0;
	
	private JTabbedPane m_TabbedPane = null;
	/**
	 * Next insert position; grows by one per tab and never shrinks.
	 */
	private int m_TabbedIndex = 0;

	private JPanel m_ProgressPanel = null;

	private String m_HelpFile = null;

	private JDialog m_Dialog = null;

	public ParentVolumeProperties( Window parentWindow, HelpBroker helpBroker )
	{
		this(parentWindow, 1, helpBroker);
	}
	
	public ParentVolumeProperties( Window parentWindow, int buttonConfig, HelpBroker helpBroker )
	{
		super(buttonConfig, false);
		m_Parent = parentWindow;
		m_HelpBroker = helpBroker;

		m_BasePanel = new JPanel();
		m_BasePanel.setLayout(new GridBagLayout());
	}
	
	public Window getParentWindow()
	{
		// The dialog when one is set, else the window given to the constructor; subclasses use it
		// as parent for progress panels and background tasks.
		return m_Dialog != null ? m_Dialog : m_Parent;
	}

	protected void setHelpFile(String fileName)
	{
		m_HelpFile = fileName;
	}
	
	protected void setBaseProperties(Component component)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		// Large weights give row 0 the extra space ahead of the progress row.
		constraints.weightx = 100;
		constraints.weighty = 100;
		constraints.fill = GridBagConstraints.BOTH;
		
		//Put it in a scrollpane so that we can scroll through the properties.
		JScrollPane scrollPane = new JScrollPane(component);
		
		m_BasePanel.add(scrollPane, constraints);
	}
	
	protected void setProgressPanel(JPanel progressPanel)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		
		// Kept so adjustContentSize can count its height when visible.
		m_ProgressPanel = progressPanel;
		m_BasePanel.add(progressPanel, constraints);
	}
	
	protected int addTabbedPane(String tabName, Component component)
	{
		// The first call creates the pane and puts the base panel at 0, so the first added tab
		// gets 1 and the next gets 2.
		if( m_TabbedPane == null )
		{
			m_TabbedPane = new JTabbedPane();
			m_TabbedPane.insertTab(Resource.getString("VOLUME_PROP_BASE_TITLE"), null, m_BasePanel, EMPTY_TOOLTIP, m_TabbedIndex);
			m_TabbedIndex++;
		}
		int unusedTabbedIndex = m_TabbedIndex;
		m_TabbedIndex++;
		m_TabbedPane.insertTab(tabName, null, component, EMPTY_TOOLTIP, unusedTabbedIndex);
		
		return unusedTabbedIndex;
	}
	
	protected void replaceTabbedPane(int index, Component component)
	{
		// The title is kept and the tab reinserted at the same index; selecting it can notify the
		// pane's ChangeListeners.
		String tabName = m_TabbedPane.getTitleAt(index);
		m_TabbedPane.remove(index);
		m_TabbedPane.insertTab(tabName, null, component, EMPTY_TOOLTIP, index);
		m_TabbedPane.setSelectedIndex(index);
	}
    
	protected void addTabbedPaneListener(ChangeListener changeListener)
	{
		// Without a tab pane the listener is dropped, so this must follow addTabbedPane.
		if( m_TabbedPane != null )
			m_TabbedPane.addChangeListener(changeListener);
	}
	
	protected boolean isTabIndexSelected(int index)
	{
		boolean isTabIndexSelected = false;
		
		// With no tabs nothing counts as selected.
		if( m_TabbedPane != null )
			isTabIndexSelected = (m_TabbedPane.getSelectedIndex() == index);
		
		return isTabIndexSelected;
	}
	
	protected void setContentSize(int width, int height)
	{
		// Zero keeps the computed size for that dimension.
		m_ContentWidth = width;
		m_ContentHeight = height;
	}
	
	//Wraps the base panel or the tabs in a sized ContentPanel and sets it on the dialog.
	protected void setContent()
	{
		m_ContentPanel = new ContentPanel(false);
		m_ContentPanel.setLayout(new BorderLayout());
		//If there are no tabs, then just create the base panel (it is perfectly
		//usable all by itself).
		if( m_TabbedPane == null )
		{
			m_ContentPanel.add(BorderLayout.CENTER, m_BasePanel);
		}
		else
		{
			m_ContentPanel.add(BorderLayout.CENTER, m_TabbedPane);
		}
		// Sizing needs the children in place and m_ContentPanel created, since it sets that
		// panel's sizes.
		adjustContentSize();
		
		//Set the help icon.
		if( (m_HelpBroker != null) && (m_HelpFile != null) )
		{
			m_ContentPanel.setHelpString(m_HelpFile);
			setHelpID(m_HelpFile);
			addHelpButton(m_HelpBroker);
		}
			
		setContentPanel(m_ContentPanel);
	}
	
	//Builds the copy tab from the volume copy pair information of the storage array facade.
	protected int buildCopyPanel(StorageArrayFacade arrayFacade, AbstractVolRef volRef, VolumeInterface volume) {
		VolumeCopyInfo[] copyInfoArray = arrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor(volRef);
		// The copy tab is added only when the volume has at least one copy pair.
		if (copyInfoArray.length > 0) {
			VolumeCopyPropertiesPanel copyPropsPanel = new VolumeCopyPropertiesPanel(getParentWindow(), arrayFacade, volume);
			JScrollPane scrollPane = new JScrollPane(copyPropsPanel, 
				                                     JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
				                                     JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setBorder(BorderFactory.createEmptyBorder());
			// Sets how far one scroll step moves in the copy tab.
			scrollPane.getVerticalScrollBar().setUnitIncrement(COPY_UNIT_INCREMENT);
			addTabbedPane(Resource.getString("VOL_COPY_COPYING"), scrollPane);
		}
		//Return the number of copy pairs of the volume.
		return copyInfoArray.length;
	}
	
	private void adjustContentSize()
	{
		int prefWidth = 0;
		int prefHeight = 0;
		int maxWidth = 0;
		int maxHeight = 0;
		
		int numTabs = 0;
		int maxHt = CONTENT_MAX_HEIGHT;
		
		//If there are no tabs, then take the base panel's size as is
		if( m_TabbedPane == null )
		{
			prefWidth = m_BasePanel.getPreferredSize().width;
			prefHeight = m_BasePanel.getPreferredSize().height;
			maxWidth = m_BasePanel.getMaximumSize().width;
			maxHeight = m_BasePanel.getMaximumSize().height;
		}
		else
		{
			//Otherwise, find the max of each tabbed pane and set ContentPanel's dimensions to those.
			numTabs = m_TabbedPane.getTabCount();
			// Preferred sizes take the largest over all tabs, maximum sizes the smallest.
			for( int ii = 0; ii < numTabs; ii++ )
			{
				Component component = m_TabbedPane.getComponentAt(ii);
				prefWidth = Math.max(component.getPreferredSize().width, prefWidth);
				prefHeight = Math.max(component.getPreferredSize().height, prefHeight);
				if( ii == 0 )
				{
					maxWidth = component.getMaximumSize().width;
					maxHeight = component.getMaximumSize().height;
				}
				else
				{
					maxWidth = Math.min(component.getMaximumSize().width, maxWidth);
					maxHeight = Math.min(component.getMaximumSize().height, maxHeight);
				}
			}
		}
		
		// With a visible progress panel the preferred height comes from the base panel alone,
		// replacing the tab result.
		if( (m_ProgressPanel != null) && (m_ProgressPanel.isVisible()) )
		{
			prefHeight = m_BasePanel.getPreferredSize().height;
			
			if( numTabs > 0 )
			{
				maxHt += CONTENT_EXTRA_HEIGHT;
			}
		}

		// For example 600 becomes 385 and 100 becomes 250; a width of 300 becomes 320.
		prefHeight = Math.max(prefHeight, CONTENT_MIN_HEIGHT);
		prefHeight = Math.min(prefHeight, maxHt);
		prefWidth += CONTENT_EXTRA_WIDTH;
		
		//Explicit content sizes override the computed ones.
		if( m_ContentWidth != 0 )
			prefWidth = m_ContentWidth;
		if( m_ContentHeight != 0 )
			prefHeight = m_ContentHeight;
		
		m_ContentPanel.setPreferredSize(new Dimension(prefWidth, prefHeight));
		// The maximum size is neither padded nor clamped.
		m_ContentPanel.setMaximumSize(new Dimension(maxWidth, maxHeight));
	}
}
