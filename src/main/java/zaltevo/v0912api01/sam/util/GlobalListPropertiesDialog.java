package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.shared.ParentModalDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * An abstract class that encapsulates the behavior of a dialog that accepts mutiply configurable items 
 * (i.e. controller) and allows you to alter some global property of those items (i.e. controller modes).  
 * The class provides a list of configurable items and an optional panel to capture the new property 
 * set by the user.  The selected items in the list will be updated to the property in the same manner 
 * they would be if the property was updated using the corresponding regular properites dialog.
 * @see zaltevo.v0912api01.sam.util.GlobalPropertiesPanel
 */
public abstract class GlobalListPropertiesDialog extends ParentModalDialog implements ActionListener, ListSelectionListener 
{   	
	private static int	COMPONENT_SPACING = 10;	//Spacing between components in the dialog

	private JButton			m_SelectAllButton;	
	JButton					m_OkButton;
	private JButton			m_CancelButton;
	private JButton			m_HelpButton;

	private JPanel			m_ButtonPanel;
	private JPanel			m_ListPanel;
	private JPanel			m_LowerPanel;
	private JPanel			m_ListButtonPanel;

	private GlobalPropertiesPanel	m_PropertyPanel = null;

	protected JScrollPane	m_ListScrollPane;
	protected JPanel		m_ListActionPanel;
	protected Vector		m_ListData;	
	protected JList 		m_List;
	protected String 		m_ListLabel = null;
	protected char			m_LabelMnemonic;

	private static int DEFAULT_WIDTH = 435;	//Default width of the dialog	 	

	/**
	 * Constructor.
	 * @param parent Parent Window
	 */
	public GlobalListPropertiesDialog(Window parent) 
	{
		super(parent);
		m_List = new JList();
		m_ListData = new Vector();
		buildDialog();		
	}

	/**
	 * Constructor.
	 * @param parent Parent Window
	 * @param listLabel Label text for the list of items being modified
	 * @param mnemonic Mnemonic for label text
	 */
	public GlobalListPropertiesDialog(Window parent, String listLabel, char mnemonic) 
	{
		super(parent);
		m_List = new JList();
		m_ListData = new Vector();
		m_ListLabel = listLabel;
		m_LabelMnemonic = mnemonic;		
		buildDialog();		
	}

	/**
	 * Set the panel used to capture the new global property.  The panel must implement GlobalPropertiesPanel.
	 * @param propPanel Global propery panel referenced through the GlobalPropertiesPanel interface
	 * @see zaltevo.v0912api01.sam.util.GlobalPropertiesPanel
	 */
	protected void setPropertiesPanel(GlobalPropertiesPanel propPanel)	
	{
		m_PropertyPanel = propPanel;
		m_LowerPanel.add((JPanel)m_PropertyPanel, BorderLayout.NORTH);
		setDefaultSize();
	}

	/**
	 * Set the defualt size of the dialog.  If no properties panel has been supplied we will set the size based on the 
	 * size of the list panel and the button panel.  If it was we will use the property panel size and the size of the
	 * widest component (list or properties panel).
	 */
	protected void setDefaultSize()
	{
		int panelWidth;
		int panelHeight;

		if (m_PropertyPanel != null)
		{
			panelHeight = m_ListActionPanel.getPreferredSize().height + m_PropertyPanel.getPanelSize().height + 
			m_ButtonPanel.getPreferredSize().height;
			panelWidth = m_PropertyPanel.getPanelSize().width;
			if (panelWidth < DEFAULT_WIDTH)
				panelWidth = DEFAULT_WIDTH;
		}
		else
		{
			panelHeight = m_ListActionPanel.getPreferredSize().height + m_ButtonPanel.getPreferredSize().height;
			panelWidth = DEFAULT_WIDTH;
		}
			
		super.setSize(panelWidth, panelHeight);		
	}

	/**
	 * This method is where the terms in the property panel are applied to the selected items.  The items should be updated 
	 * as if the property had been updated using a dialog that would display the properties for only that single item.
	 * @param selectedItems Array of items that are selected in the list
	 */
	protected abstract void modifyPropertiesForSelectedItems(Object[] selectedItems);

	public void actionPerformed(ActionEvent event) 
	{
		Object source = event.getSource();
		
		if (source == m_SelectAllButton)
			m_List.setSelectionInterval(0, m_List.getModel().getSize() - 1);
		
		else if (source == m_OkButton)
			modifyPropertiesForSelectedItems(m_List.getSelectedValues());	//Build properties for each selected item
		
		else if (source == m_CancelButton)	//Cancel so exit
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));		
	}

	/**
	 * If one item is selected from the list then call the property panel's updateProperties method.  If there is more than 
	 * one item selected, we want to set the initial properties on the panel so we call initializeProperties.
	 * @param event
	 * @see zaltevo.v0912api01.sam.util.GlobalPropertiesPanel
	 */
	public void valueChanged(ListSelectionEvent event)
	{
		JList tempList = ((JList)event.getSource());
		Object[] selectedItems = tempList.getSelectedValues();
		if ((tempList.isSelectionEmpty()) || (selectedItems.length == 0))	//Nothing selected to turn off the ok button
			m_OkButton.setEnabled(false);
		else
		{
			if (!m_OkButton.isEnabled())
				m_OkButton.setEnabled(true);
			if (selectedItems.length == 1 )
			{
				if (m_PropertyPanel != null)
					m_PropertyPanel.updateProperties(selectedItems[0]);	//Update the panel with the specific items properties
			}
			else
			{
				if (m_PropertyPanel != null)
					m_PropertyPanel.initializeProperties();
			}
		}
	}	


	/**
	 * Set a help topic ID.  This ID gets set as the help topic for the help button as well as for the
	 * actual dialog.
	 * @param hb HelpBroker to set the help topic on.
	 * @param help_id Help topic ID
	 */
	protected void setHelpTopic(HelpBroker hb, String help_id)
	{
		if (hb != null)
		{
			hb.enableHelpOnButton(m_HelpButton, help_id, null);
			hb.enableHelpKey(getRootPane(), help_id, null);
		}
	}

	/**
	 * This method builds the components for the panel.
	 */
	private void buildDialog() 
	{	
		getContentPane().setLayout(new BorderLayout());		//set the main panel layout manager
		m_ListActionPanel = new JPanel();					//Panel for list subpanel and button panel
		m_ListActionPanel.setLayout(new BoxLayout(m_ListActionPanel, BoxLayout.Y_AXIS));
		m_List.addListSelectionListener(this);
		m_ListScrollPane = new JScrollPane(m_List, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		/* m_ListPanel is the sub-panel for the list and list scrollpane */
		m_ListPanel = new JPanel(new BorderLayout());		//Panel that will enclose the title and the list scrollpane
		m_ListPanel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 30));
		if (m_ListLabel != null)
		{
			JLabel l = new JLabel(m_ListLabel);				//List title
			Box labelBox = Box.createHorizontalBox();
			labelBox.add(l);
			labelBox.add(Box.createHorizontalGlue());
			m_ListPanel.add(labelBox, BorderLayout.NORTH);
			m_ListActionPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
			l.setDisplayedMnemonic(m_LabelMnemonic);
			l.setLabelFor(m_List);
		}
		m_ListPanel.add(m_ListScrollPane, BorderLayout.CENTER);
		m_ListActionPanel.add(m_ListPanel);

		m_ListActionPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
	
		/* button sub-panel next to list of "select all" */
		m_SelectAllButton = new JButton(Resource.getString("GLOBAL_LIST_PROPERTY_SELECT_ALL"));
		m_SelectAllButton.setMnemonic(Resource.getChar("GLOBAL_LIST_PROPERTY_SELECT_ALL_MNEMONIC"));
		m_SelectAllButton.addActionListener(this);
		/* add buttons to panel */
		m_ListButtonPanel = new JPanel();
		((FlowLayout) m_ListButtonPanel.getLayout()).setAlignment(FlowLayout.CENTER);
		m_ListButtonPanel.add(m_SelectAllButton);
		m_ListActionPanel.add(m_ListButtonPanel);
		
		/*button sub-panel next to list of ok and cancel and help */
		m_ButtonPanel = new JPanel();
		((FlowLayout) m_ButtonPanel.getLayout()).setAlignment(FlowLayout.CENTER);
		
		m_OkButton = new JButton(Resource.getString("OK_ELLIPSES"));
		m_OkButton.setEnabled(false);
		m_OkButton.addActionListener(this);
		m_ButtonPanel.add(m_OkButton);		
		
		m_CancelButton = new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		m_ButtonPanel.add(m_CancelButton);	
		
		m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
		m_HelpButton.setNextFocusableComponent(m_List);
		m_ButtonPanel.add(m_HelpButton);
		
		getRootPane().setDefaultButton(m_OkButton);

		//Small class to restore the default button's default status when an important button loses the focus
		FocusAdapter resetDefaultButtonFA = new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				getRootPane().setDefaultButton(m_OkButton);
			}
		};
		m_SelectAllButton.addFocusListener(resetDefaultButtonFA);
		m_CancelButton.addFocusListener(resetDefaultButtonFA);
		m_HelpButton.addFocusListener(resetDefaultButtonFA);
		
		/* main panel (CENTER) contains list panel and button panel */
		getContentPane().add(m_ListActionPanel, BorderLayout.CENTER);
		
		m_LowerPanel = new JPanel();
		m_LowerPanel.setLayout(new BorderLayout());
		m_LowerPanel.add(m_ButtonPanel, BorderLayout.SOUTH);
		getContentPane().add(m_LowerPanel, BorderLayout.SOUTH);
	}

	//Implemented by derived classes 
	//This buildListData method builds the data for the list of items
	protected abstract void buildListData();

	//Implemented by derived classes 
	//This customizeListPanel method will change the panel built by the buildDialog method - if necessary. 
	protected abstract void customizeListPanel();
}
