package zaltevo.shared.themeframework;

import zaltevo.shared.DialogPanelStatusEvent;
import zaltevo.shared.DialogPanelStatusListener;
import zaltevo.shared.FrameworkDialogPanel;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.SharedResource;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.BadIDException;
import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Panel that contains the components used by the container classes in the themes.
 * Has a status bar at the top, into which the action name and a FAQ button are placed.
 * The cards at the next level can be added to this panel's addContainer() method.
 */
public class EmbeddedPanel extends JPanel implements ActionListener, DialogPanelStatusListener
{
	// Action information
	private JLabel m_ActionName;		// Name of action to be displayed
	private String m_ActionString;		// String portion containing the message "Launching ...."
	private String m_CardName = "";		// Card names, if applicable
	private JButton m_FAQButton;		// FAQ button used in status bar
	private String m_HelpString;		// Help ID used for getting the help content
	private Container m_Container = null;
    private HelpBroker m_HelpBroker = null;

	/**
	 * Default constructor
	 */
	public EmbeddedPanel()
	{
		this("");
	}

	/**
	 * Constructor with an action name
	 */
	public EmbeddedPanel(String actionName)
	{
		// Default help item
		m_HelpString = "GUID-B5F93FA6-6DF2-41D1-BA61-DA79DF2F4183";
		m_ActionString = actionName;

		// Default layout for the panel
		setLayout(new GridBagLayout());

		// The layout for the upper bar with the action name
		SpringLayout spring = new SpringLayout();
		JPanel upperPanel = new JPanel(spring);
		upperPanel.setOpaque(false);
		GridBagConstraints na = new GridBagConstraints();
		na.gridx = 0;
		na.gridy = 0;
		na.weightx = 1;
		na.weighty = 0;
		na.anchor = GridBagConstraints.WEST;
		na.fill = GridBagConstraints.HORIZONTAL;
		na.gridwidth = GridBagConstraints.REMAINDER;
		na.insets = new Insets(0, 12, 0, 18);
		add(upperPanel, na);

		// Action name in the upper bar
		m_ActionName = new JLabel(actionName, new ImageIcon(), SwingConstants.CENTER);
		m_ActionName.setIconTextGap(6);
	    m_ActionName.setOpaque(false);
	    m_ActionName.setFont(UIManager.getFont("embeddedTitle.font"));
	    upperPanel.add(m_ActionName);
	    spring.putConstraint("West", upperPanel, 0, "East", m_ActionName);

	    // FAQ button in the upper bar, hidden until a page provides help
	    Icon faqlogo = Resource.getIcon(getClass(), "FAQ_BUTTON_ICON");
	    String faq = Resource.getString("FAQ_BUTTON_LABEL");
	    m_FAQButton = new HyperlinkButton(faq, faqlogo);

	    m_FAQButton.setIconTextGap(3);
	    m_FAQButton.setVisible(false);
	    upperPanel.add(m_FAQButton);

	    // Spring layout manager
	    centerLayoutVertically(upperPanel, 1, 2, 0, 0 );

	    // Make sure that the FAQ button is visible in its entirety - either as big as the label or same size as a default button icon itself.
	    Spring ebutton = Spring.sum(spring.getConstraints(m_ActionName).getConstraint("East"), Spring.sum(Spring.constant(6), spring.getConstraints(m_FAQButton).getWidth() ) );
	    SpringLayout.Constraints equipConstraints = spring.getConstraints(m_FAQButton);
	    equipConstraints.setConstraint("East", Spring.max(ebutton, spring.getConstraint("East", upperPanel)));

	    // Action listener on the FAQ button
	    m_FAQButton.addActionListener(this);
	}

	static public void centerLayoutVertically(Container parent, int rows, int cols, int initialY, int padY)
	{
		SpringLayout layout;
		try {
			layout = (SpringLayout)parent.getLayout();
		} catch (ClassCastException exc) {
			Trace.println( 79,"The first argument to makeCompactGrid must use SpringLayout.");
	    return;
		}

		Spring y = Spring.constant(initialY);

		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < cols; c++)
				height = Spring.max(height, getConstraintsForCell(r, c, parent, cols).getHeight());

			for (int c = 0; c < cols; c++)
			{
				SpringLayout.Constraints constraints = getConstraintsForCell(r, c, parent, cols);
				constraints.setY(y);
				constraints.setHeight(height);
			}

			y = Spring.sum(y, Spring.sum(height, Spring.constant(padY)));
		}

		SpringLayout.Constraints pCons = layout.getConstraints(parent);
		pCons.setConstraint(SpringLayout.SOUTH, y);
	}

	private static SpringLayout.Constraints getConstraintsForCell(int row, int col, Container parent, int cols)
	{
	    SpringLayout layout = (SpringLayout) parent.getLayout();
	    Component c = parent.getComponent(row * cols + col);
	    return layout.getConstraints(c);
	}

	/**
	 * Adds the card (status page) to the embedded layout panel.
	 * @param container
	 */
	public void addContainer(Container container)
	{
		if( m_Container != null )
			removeContainer();

		((JComponent)container).setOpaque(false);

		GridBagConstraints n = new GridBagConstraints();
		n.gridx = 0;
		n.gridy = 1;
		n.weightx = 1;
		n.weighty = 1;
		n.anchor = GridBagConstraints.NORTHWEST;
		n.fill = GridBagConstraints.BOTH;
		n.gridwidth = GridBagConstraints.REMAINDER;
		add(container, n);

		validate();
		if( isVisible() )
			repaint();
		m_Container = container;
		Trace.println(55, "EmbeddedPanel: addContainer - set m_Container" );
	}

	/**
	 * Removes the card from the embedded panel.
	 */
	public void removeContainer()
	{
		if( m_Container != null )
		{
			remove(m_Container);
			m_Container = null;
			Trace.println(55, "EmbeddedPanel: removeContainer - set m_Container = null" );
		}
	}

	/**
	 * Updates the action name (in the upper, top panel) with a new action name.
	 * @param name
	 */
	public void setActionName(String name)
	{
		m_ActionString = name;
		m_ActionName.setText(name + m_CardName);
		m_ActionName.getParent().validate();

		if( m_Container instanceof FrameworkDialogPanel )
			((FrameworkDialogPanel)m_Container).setTitle(name);
	}

	/**
	 * Updates the action name icon with a new icon.
	 * @param name
	 */
	public void setActionNameIcon(String name)
	{
		m_ActionName.setIcon(new ImageIcon(getClass().getResource(name)));
		m_ActionName.getParent().validate();
	}

	/**
	 * Updates the action name (in the upper, top panel) with a new subname (containing the card name).
	 * @param cardname the card name, or null or empty for none
	 */
	public void setCardName(String cardname)
	{
		if( cardname == null || cardname.length() == 0 )
			m_CardName = "";
		else
			m_CardName = SharedResource.getString("TITLE_SEPARATOR") + cardname;
		m_ActionName.setText(m_ActionString + m_CardName);
		m_ActionName.getParent().validate();
	}

	/**
	 * Set the helpBroker attribute
	 * @param hb
	 */
	public void setHelpBroker(HelpBroker hb)
	{
		m_HelpBroker = hb;
	}

	/**
	 * Launches help for the panel.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (m_HelpBroker != null) {
			// Bring up the help
			try {
				m_HelpBroker.setCurrentID(m_HelpString);
			} catch (BadIDException bie) {
				if( Trace.isTracing(79) )
					Trace.println(79, "EmbeddedPanel setting invalid help ID "+m_HelpString);
			}
			m_HelpBroker.setDisplayed(true);
		}
	}

	/**
	 * Listener for the status page events.
	 */
	public void panelStatusChanged(DialogPanelStatusEvent panelStatusEvent)
	{
		switch(panelStatusEvent.getEventType()) {
		case 1:
			// Save the card's help ID; if the user asks for the help, we then go to the appropriate place.
			m_HelpString = (String) panelStatusEvent.getDataObject();
            // Make the faq button visible
            m_FAQButton.setVisible(true);
            break;
		case 2:
			m_FAQButton.setVisible(false);
			break;
		case 3:
			setCardName( (String) panelStatusEvent.getDataObject() );
			break;
		default:
			if( Trace.isTracing(79) )
				Trace.println(79, "EmbeddedPanel: No case to handle event "+panelStatusEvent.getEventType() );
			break;
		}
	}

	public void updateUI()
	{
		super.updateUI();
		setBackground(UIManager.getColor("content.bkgColor"));
	}
}
