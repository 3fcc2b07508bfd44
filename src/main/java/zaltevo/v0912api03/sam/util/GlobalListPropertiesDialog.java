package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.shared.ParentModalDialog;

import java.awt.BorderLayout;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class GlobalListPropertiesDialog extends ParentModalDialog
                                                 implements ActionListener,
                                                            ListSelectionListener
{
	// constants for layout

	// standard space between components
	private static int COMPONENT_SPACING = 10;

	// private members
	private JButton m_SelectAllButton;
	JButton m_OkButton;
	private JButton m_CancelButton;
	private JButton m_HelpButton;

	// panels
	private JPanel m_ButtonPanel;
	private JPanel m_ListPanel;
	private JPanel m_LowerPanel;
	private JPanel m_ListButtonPanel;
	private GlobalPropertiesPanel m_PropertyPanel = null;

	protected JScrollPane m_ListScrollPane;
	protected JPanel m_ListActionPanel;
	protected Vector m_ListData;
	protected JList m_List;		// this may be any subclass of JList

	// subclasses should either leave this null, or set it to an appropriate value if
	// they want to display a text label above their list
	protected String m_ListLabel = null;

	// the dialog instances should set this if they set the label, to enable mnemonic
	protected char m_LabelMnemonic;

	// constants for default dialog size
	private static int DEFAULT_WIDTH = 435;

	/*
	 * This method applies the dialog's properties to the items selected
	 * in the list.
	 */
	protected abstract void modifyPropertiesForSelectedItems (Object[] selectedItems);

	/*
	 * This method should create the items to be presented on the list
	 * and place them in the m_ListData vector.
	 */

	protected abstract void buildListData();

	/*
	 * This method allows subclasses to modify the list panel by adding
	 * other components.
	 */
	protected abstract void customizeListPanel ();


	/**************************************** constructors *******************************/

	/**
	 * Instance should call this constructor if it does not want a
	 * text label atop the list.
	 *
	 * @param   parent   the parent of this dialog.
	 */
	public GlobalListPropertiesDialog(Window parent)
	{
		super(parent);

		m_List = new JList();
		m_ListData = new Vector();

		buildDialog();

	} // constructor

	/**
	 * Instance should call this constructor if it wants a text
	 * label atop the list.
	 *
	 * @param   parent      the parent of this dialog.
	 * @param   listLabel   The String to display above the list.
	 * @param   mnemonic    Mnemonic character for the label.
	 */
	public GlobalListPropertiesDialog(Window parent, String listLabel, char mnemonic)
	{
		super(parent);

		m_List = new JList();
		m_ListData = new Vector();
		m_ListLabel = listLabel;
		m_LabelMnemonic = mnemonic;

		buildDialog();

	} // constructor

	/**************************************** public methods *****************************/


	/**
	 * This method allows subclasses to set a properties panel for the dialog
	 */
	protected void setPropertiesPanel (GlobalPropertiesPanel propertiesPanel)
	{
		m_PropertyPanel = propertiesPanel;

		m_LowerPanel.add((JPanel)m_PropertyPanel, BorderLayout.NORTH);

		setDefaultSize();

	} // setPropertiesPanel


	/**
	 * This method allows subclasses to resize their dialogs if they change its
	 * contents.
	 */
	protected void setDefaultSize ()
	{
		int height;
		int width;

		if (m_PropertyPanel != null)
		{
			//set fixed height

			height = m_ListActionPanel.getPreferredSize().height +
					 m_PropertyPanel.getPanelSize().height + 
					 m_ButtonPanel.getPreferredSize().height;

			width = m_PropertyPanel.getPanelSize().width;
			if (width < DEFAULT_WIDTH)
			{
				width = DEFAULT_WIDTH;
			}

		} // if there is a property panel
		else
		{
			// set absolute height without property pane
			height = m_ListActionPanel.getPreferredSize().height +
					 m_ButtonPanel.getPreferredSize().height;

			width = DEFAULT_WIDTH;

		} // if no property pane

		super.setSize(width, height);

	} // setDefaultSize


	 /******************************** event  handling ********************************

      * Respond to button actions.
      *
      * @param event Button action event.
      */
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();

		if (source == m_SelectAllButton)
		{
			m_List.setSelectionInterval(0, m_List.getModel().getSize() - 1);
		}
		else if (source == m_OkButton)
		{
			modifyPropertiesForSelectedItems(m_List.getSelectedValues());
		}
		else if (source == m_CancelButton)
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}

	/**
	 * Enables the OK button and updates the properties panel according to
	 * the current list selection.
	 */
	public void valueChanged(ListSelectionEvent evt)
	{
		JList firedList = (JList) evt.getSource();
		Object[] selected = firedList.getSelectedValues();

		// let's first do some minimal selection parsing...

		if (!firedList.isSelectionEmpty() && selected.length != 0)
		{
			if (!m_OkButton.isEnabled())
			{
				m_OkButton.setEnabled(true);

			} // if the OK button has become disabled

			// at this point, we want to start making any changes necessary
			// to the user interface, based at least in part on what is
			// selected

			if (selected.length == 1)
			{
				// pass the selected to the properties panel for selection
				// to update

				// NOTE: the properties panel may literally choose to
				//       ignore anything passed down via the call to 
				//       updateProperties()
				//
				if (m_PropertyPanel != null)
				{
					((GlobalPropertiesPanel)m_PropertyPanel).updateProperties(selected[0]);
				}
			}
			else
			{
				if (m_PropertyPanel != null)
				{
					((GlobalPropertiesPanel)m_PropertyPanel).initializeProperties();
				}

			} // if more than 1 selected

		} // if something is selected
		else
		{
			// nothing is selected that sensical...

			// 1) disable the OK button
			m_OkButton.setEnabled(false);

		} // if selection is emtpy

	} // valueChanged

	/******************************** private methods *********************************

	/**
	 * 	Assign the specified help topic to the help button in the specified help
	 * 	broker.
	 */
	protected void setHelpTopic(HelpBroker helpBroker, String helpTopic)
	{
		if (helpBroker != null)
		{
			helpBroker.enableHelpOnButton(m_HelpButton, helpTopic, null);
			helpBroker.enableHelpKey(this.getRootPane(), helpTopic, null);
		}

	} // setHelpTopic

	/**
   	* Construct all the widgets in the dialog.
   	*/
	private void buildDialog()
	{
		getContentPane().setLayout(new BorderLayout());

		// Get the list content for the panel.

		m_ListActionPanel = new JPanel();
		m_ListActionPanel.setLayout(new BoxLayout(m_ListActionPanel, BoxLayout.Y_AXIS));

		// set listener on the list
		m_List.addListSelectionListener(this);

		m_ListScrollPane = new JScrollPane(m_List,
											JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
											JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		m_ListPanel = new JPanel(new BorderLayout());
		m_ListPanel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 30));

		if (m_ListLabel != null)
		{
			JLabel tempLabel = new JLabel(m_ListLabel);
			Box horizontalBox = Box.createHorizontalBox();
			horizontalBox.add(tempLabel);
			horizontalBox.add(Box.createHorizontalGlue());

			m_ListPanel.add(horizontalBox, BorderLayout.NORTH);

			m_ListActionPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

			tempLabel.setDisplayedMnemonic(m_LabelMnemonic);
			tempLabel.setLabelFor(m_List);

		} // if the panel has a label

		m_ListPanel.add(m_ListScrollPane, BorderLayout.CENTER);
		m_ListActionPanel.add(m_ListPanel);
		m_ListActionPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

		// create select all button
		m_SelectAllButton = new JButton(Resource.getString("GLOBAL_LIST_PROPERTY_SELECT_ALL"));
		m_SelectAllButton.setMnemonic(Resource.getChar("GLOBAL_LIST_PROPERTY_SELECT_ALL_MNEMONIC"));
		m_SelectAllButton.addActionListener(this);

		// Place the button inside a panel (so we can center it).
		m_ListButtonPanel = new JPanel();
		((FlowLayout)m_ListButtonPanel.getLayout()).setAlignment(FlowLayout.CENTER);
		m_ListButtonPanel.add(m_SelectAllButton);

		m_ListActionPanel.add(m_ListButtonPanel);

		// Create the OK and Cancel buttons.
		m_ButtonPanel = new JPanel();
		((FlowLayout)m_ButtonPanel.getLayout()).setAlignment(FlowLayout.CENTER);

		m_OkButton = new JButton(Resource.getString("OK_ELLIPSES"));
		// disable the OK button by default
		m_OkButton.setEnabled(false);
		m_OkButton.addActionListener(this);
		m_ButtonPanel.add(m_OkButton);

		m_CancelButton = new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		m_ButtonPanel.add(m_CancelButton);

		// help button
		m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
		m_HelpButton.setNextFocusableComponent(m_List);
		m_ButtonPanel.add(m_HelpButton);

		getRootPane().setDefaultButton(m_OkButton);

		// A focus listener for restoring default button state when components
		// lose focus.

		FocusAdapter focusListener = new FocusAdapter()
		{
			// When any component loses focus, restore the accelerator button
			// state to 'default.'
			public void focusLost(FocusEvent event)
			{
				getRootPane().setDefaultButton(m_OkButton);
			}
		};

		m_SelectAllButton.addFocusListener(focusListener);
		m_CancelButton.addFocusListener(focusListener);
		m_HelpButton.addFocusListener(focusListener);

		getContentPane().add(m_ListActionPanel, BorderLayout.CENTER);

		// add bottom panel
		m_LowerPanel = new JPanel();
		m_LowerPanel.setLayout (new BorderLayout());
		m_LowerPanel.add(m_ButtonPanel, BorderLayout.SOUTH);
		getContentPane().add(m_LowerPanel, BorderLayout.SOUTH);

	} // buildDialog

} // GlobalListPropertiesDialog

/* End of GlobalListPropertiesDialog.java */
