/*
 * Lets a user pick a host port, either from a combo box of unassociated ports or by typing a new
 * identifier, and give it an alias; subclasses supply the labels, the parent window and an
 * optional host selection component. Radio button, item and document listeners feed
 * setPortIdentifier and setAlias, which store the current port name and alias and report
 * isDataValid to the PanelChangeListener on each change. setPortType swaps the identifier document
 * and the labels for each IO type. refreshHostPortData fills the combo through the strategy
 * manager, validateFields runs the manager's fuller checks, and getHostPort builds the result from
 * the stored fields.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.AbstractTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.wizard.PanelChangeListener;
import zaltevo.v1153api1.symbol.IOInterfaceType;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Provides basic facilities for host port selection.  These <br/>
 * include radio buttons for selecting either existing data<br/>
 * or creating new data. A combo box is provided for<br/>
 * listing existing unassociated host ports.<br/><br/>
 * 
 * Also included is a text field for entering a new host port,
 * and a text field for user friendly alias.
 */
abstract public class HostPortSelectionPanel extends JPanel
{
    /**
     * Left inset in pixels that indents the controls under each radio button.
     */
    private static final int RADIO_INSET = 18;
    /**
     * Stays null until setPanelChangeListener is called; fireValidityChanged does nothing while it
     * is null, so validity events fired during construction reach no listener.
     */
    private PanelChangeListener m_PanelChangeListener;

    private ParametizedComboBox<GenericInitiator> m_HostPortComboBox;
    private JTextField  m_IdentifierField;
    /**
     * Replaced on each port type change in setPortType; stays null if the default port type is
     * null.
     */
    private Document    m_IdentifierDocument;
    /**
     * The identifier the panel currently holds, taken from the combo selection or from the typed
     * text depending on the mode; starts as "" and is overwritten with the normalized form in
     * validateIdentifier.
     */
    private String      m_PortName;
    /**
     * Compared by getValue() in setPortType, so two distinct objects with the same value count as
     * the same type.
     */
    private IOInterfaceType m_PortType;
    private JButton     m_RefreshButton;
    /**
     * Mirrors the alias field text through setAlias; it must stay non-null because setAlias calls
     * equals on it.
     */
    private String      m_Alias;
    private JTextField  m_AliasField;
    private JLabel      m_AliasLabel;
    /**
     * A null host makes refreshHostPortData ask for unassociated ports without a host.
     */
    private HostInfo       m_Host;
    private JLabel      m_NewIdentifierLabel;
    private HostPortStrategyManager m_PortStrategyManager;
    private JRadioButton m_NewRadioButton;
    private JRadioButton m_UnassociatedRadioButton;
    /**
     * Ports listed here are removed from the combo data on each refresh; callers add and remove
     * entries themselves.
     */
    private List<GenericInitiator> m_HostPortFilterList = new ArrayList<GenericInitiator>();

    /**
     * Constructs a new <code>HostPortSelectionPanel</code> instance.
     * @param portStrategyManager This manager provides the <br/>
     * strategy for dealing with host ports of differing IO types.
     */
    public HostPortSelectionPanel(HostPortStrategyManager portStrategyManager)
    {
        super();

        setLayout(new GridBagLayout());
        setOpaque(false);

        // The field stays null so that the setPortType call below builds the identifier document
        // and label texts but skips setDocument; the document is then handed to the text field's
        // constructor.
        m_IdentifierDocument = null;
        // The labels must exist before setPortType runs, because it sets their text and mnemonics.
        m_NewIdentifierLabel = new JLabel("");
        m_AliasLabel = new JLabel("");
        m_PortStrategyManager = portStrategyManager;
        m_PortName = "";
        // Seeds the alias field text, which is built further down from this value.
        m_Alias = getInitialAliasValue();
        m_Host = null;
        m_IdentifierField = null;

        // With m_PortType still null, any non-null default takes the change branch of setPortType;
        // a null default returns at once and leaves the document null.
        setPortType(m_PortStrategyManager.getDefaultPortType());

        m_UnassociatedRadioButton = new JRadioButton(getUnassociatedRadioLabel());
        m_NewRadioButton = new JRadioButton(getNewRadioLabel());

        ButtonGroup radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(m_UnassociatedRadioButton);
        radioButtonGroup.add(m_NewRadioButton);


        // The layout is one column of rows 0 to 10, with only the refresh button in column 1; its
        // weightx of 1 takes up the extra width so the left column keeps its size.
        JLabel descriptionLabel = new JLabel(getTopDescription());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 12, 0);
        add(descriptionLabel, constraints);

        m_UnassociatedRadioButton.setMnemonic(getUnassociatedRadioMnemonic());
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        add(m_UnassociatedRadioButton, constraints);

        JLabel unassociatedLabel = new JLabel(Resource.getString("HOST_PORT_KNOWN_UNASSOCIATED_LABEL"));
        unassociatedLabel.setDisplayedMnemonic
            (Resource.getChar("HOST_PORT_KNOWN_UNASSOCIATED_MNEMONIC"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(6, RADIO_INSET, 6, 0);
        add(unassociatedLabel, constraints);

        m_HostPortComboBox = new ParametizedComboBox<GenericInitiator>
            (Resource.getString("HOST_PORT_SELECT_IDENTIFIER"));
        m_HostPortComboBox.setRenderer(new HostPortCellRenderer());
        unassociatedLabel.setLabelFor(m_HostPortComboBox);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, RADIO_INSET, 12, 0);
        add(m_HostPortComboBox, constraints);

        // Reuses the combo's constraints object; every property it relies on is set again below.
        m_RefreshButton = new JButton(Resource.getString("HOST_PORT_REFRESH_BUTTON"));
        m_RefreshButton.setMnemonic(Resource.getChar("HOST_PORT_REFRESH_BUTTON_MNEMONIC"));
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 12, 0, 0);
        add(m_RefreshButton, constraints);

        m_NewRadioButton.setMnemonic(getNewRadioMnemonic());
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        add(m_NewRadioButton, constraints);

        m_NewIdentifierLabel.setDisplayedMnemonic
            (Resource.getChar("HOST_PORT_NEW_IDENTIFIER_MNEMONIC"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(6, RADIO_INSET, 6, 0);
        add(m_NewIdentifierLabel, constraints);

        // With a null document, Swing's JTextField makes its own default document, and no
        // identifier listener is attached to it.
        m_IdentifierField = new JTextField(m_IdentifierDocument, "", 60);
        // Setting the minimum size to the preferred size keeps the 60-column field from collapsing
        // when GridBagLayout runs short of space.
        m_IdentifierField.setMinimumSize(m_IdentifierField.getPreferredSize());
        m_NewIdentifierLabel.setLabelFor(m_IdentifierField);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 6;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, RADIO_INSET, 12, 0);
        add(m_IdentifierField, constraints);


        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 7;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(12, 0, 6, 0);
        add(m_AliasLabel, constraints);

        m_AliasField = new JTextField(new FixedLengthDocument(30), m_Alias, 60);
        m_AliasLabel.setLabelFor(m_AliasField);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 8;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        add(m_AliasField, constraints);

        // A null component leaves rows 9 and 10 empty; a JLabel gets no mnemonic or labelFor,
        // since a label cannot take focus.
        JComponent hostComponent = getHostSelectionComponent();
        if (hostComponent != null)
        {
            JLabel hostLabel = new JLabel(getHostSelectionLabel());
            if (!(hostComponent instanceof JLabel))
            {
                hostLabel.setDisplayedMnemonic(getHostSelectionMnemonic());
                hostLabel.setLabelFor(hostComponent);
            }
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 9;
            constraints.weightx = 0;
            constraints.weighty = 0;
            constraints.fill = GridBagConstraints.NONE;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new Insets(12, 0, 6, 0);
            add(hostLabel, constraints);

            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 10;
            constraints.weightx = 0;
            constraints.weighty = 0;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            add(hostComponent, constraints);
        }

        m_RefreshButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Passes false so that an empty result on a manual refresh never switches the
                // panel to new-port mode.
                refreshHostPortData(false);
            }
        });

        m_UnassociatedRadioButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Existing-port mode: the port name comes from the combo's valid selection, or ""
                // while the placeholder item is shown.
                m_IdentifierField.setEnabled(false);
                m_HostPortComboBox.setEnabled(true);
                m_RefreshButton.setEnabled(true);
                if (m_HostPortComboBox.getValidSelectedItem() == null)
                {
                    setPortIdentifier("");
                }
                else
                {
                    setPortIdentifier
                        (m_HostPortComboBox.getValidSelectedItem().getName());
                }
                m_HostPortComboBox.requestFocusInWindow();
            }
        });

        m_NewRadioButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // New-port mode: the port name is taken at once from whatever text the field
                // already holds.
                m_HostPortComboBox.setEnabled(false);
                m_RefreshButton.setEnabled(false);
                m_IdentifierField.setEnabled(true);
                setPortIdentifier(m_IdentifierField.getText());
                m_IdentifierField.requestFocusInWindow();
            }
        });

        m_AliasField.getDocument().addDocumentListener(new DocumentListener()
        {
            // Attribute changes leave the text unchanged, so only inserts and removals update the
            // alias.
            public void changedUpdate(DocumentEvent e)
            {
            }

            public void removeUpdate(DocumentEvent e)
            {
                aliasFieldChanged();
            }

            public void insertUpdate(DocumentEvent e)
            {
                aliasFieldChanged();
            }
        });

        m_HostPortComboBox.addItemListener(new ItemListener()
        {
            // Fires for both the deselected and the selected item; each call reads the current
            // valid selection, so moving back to the placeholder clears the port name.
            public void itemStateChanged(ItemEvent e)
            {
                GenericInitiator portId = m_HostPortComboBox.getValidSelectedItem();
                if (portId == null)
                {
                    setPortIdentifier("");
                }
                else
                {
                    setPortIdentifier(portId.getName());
                }
            }
        });

        // Called after all controls and listeners exist, so the subclass can wire its host
        // component to them.
        initHostSelectionComponent();

        // Validity is reported before the radio click below, which sets the real starting mode.
        fireValidityChanged(isDataValid());
        // doClick selects the button and runs its action listener at once, enabling the combo and
        // loading the port name from it.
        m_UnassociatedRadioButton.doClick();
    }


    /**
     * This resets the panel and all components to their
     * initial defaults.
     * @return void.
     */
    public void reset()
    {
        // Clearing the texts fires the document listeners, which set the alias and the port name
        // to "" before the mode switches back.
        m_AliasField.setText("");
        m_IdentifierField.setText("");
        // The combo selection is left as it is, so the click reloads the port name from it.
        m_UnassociatedRadioButton.doClick();
        
    }

    /**
     * This sets the panel change listener.
     * @param listener  PanelChangeListener
     * @return void.
     */
    public void setPanelChangeListener(PanelChangeListener listener)
    {
        m_PanelChangeListener = listener;
    }

    /**
     * Validates all fields.
     * @return <code>true</code> if all fields are valid.
     */
    public boolean validateFields()
    {
        // Short-circuits, so the alias is only checked after the identifier passes; the order
        // matters because validateIdentifier normalizes m_PortName before the alias uniqueness
        // check reads it through getHostPort.
        return validateIdentifier() && validateAlias();
    }

    /**
     * Returns the user specified host port.
     * @return A generic host port that represents the new port.
     */
    public GenericInitiator getHostPort()
    {
        // Builds a new object from the stored fields on each call; edits made afterwards do not
        // reach objects already returned.
        GenericInitiator hostPort = new GenericInitiator(m_PortName, m_Alias, Boolean.valueOf(true));
        hostPort.setHost(m_Host);
        hostPort.setPortType(m_PortType);
        return hostPort;
    }

    public Component getInitialFocusComponent()
    {
        // Returns the combo even when new-port mode has disabled it.
        return m_HostPortComboBox;
    }

    /**
     * Queries the facade for all host ports and populates the<br/>
     * combo box with any host port that is not associated with<br/>
     * a host.
     * @param initialLoad   boolean
     * @return void.
     */
    public void refreshHostPortData(final boolean initialLoad)
    {
        // A busy window is created only when the subclass returns a parent window.
        new AbstractTaskAdapter(getParentWindow(),
            getParentWindow() != null ? new BusyWindow(getParentWindow()) : null)
        {
            private List<GenericInitiator> mi_HostPortList;

            public void performOp() throws ManagementOperationFailedException
            {
                // A known host narrows the query to that host and the current port type.
                if (m_Host != null)
                {
                    Trace.println(115, Level.FINE, "Getting port for existing host.  PortType:" + m_PortType.getValue());
                    mi_HostPortList = m_PortStrategyManager.getUnassociatedHostPorts(m_PortType, m_Host);
                }
                else
                {
                    Trace.println(115, Level.FINE, "Getting port for new host");
                    mi_HostPortList = m_PortStrategyManager.getUnassociatedHostPorts(m_PortType);
                }
            }

            public void success()
            {
                // don't present host ports that are already associated throughout the domain
                // any true host/alias duplicates will be detected on completion
                // if "create new" is specified here
                if (mi_HostPortList.size() > 0)
                {
                    // Drops ports the manager already lists as host ports and any on the filter
                    // list; removeAll matches them through GenericInitiator's equals.
                    mi_HostPortList.removeAll(m_PortStrategyManager.getHostPorts());
                    mi_HostPortList.removeAll(m_HostPortFilterList);
                }
                // Example: 3 ports fetched, 1 already a host port and 2 on the filter list, leaves
                // 0, so the "none" placeholder is shown.
                if (mi_HostPortList.size() > 0)
                {
                    m_HostPortComboBox.setInitialItem(Resource.getString("HOST_PORT_SELECT_IDENTIFIER"));
                    m_HostPortComboBox.setData
                        (mi_HostPortList.toArray(new GenericInitiator[mi_HostPortList.size()]));
                }
                else
                {
                    m_HostPortComboBox.setInitialItem(Resource.getString("HOST_PORT_SELECT_IDENTIFIER_NONE"));
                    m_HostPortComboBox.setData
                        (mi_HostPortList.toArray(new GenericInitiator[mi_HostPortList.size()]));
                    // On the first load with nothing to choose from, the panel switches itself to
                    // new-port mode, but only if the user is still in existing-port mode.
                    if (initialLoad && m_UnassociatedRadioButton.isSelected())
                    {
                        m_NewRadioButton.doClick();
                    }
                }
            }

            public void displayError(Exception e)
            {
                // Failures are only traced; the combo keeps whatever data it had before.
                Trace.println(57, Level.WARNING, "HostPortSelectionPanel unable to get unlabeled host ports: " + e);
            }

            public void passwordCancel(){}
        }.start();
    }

    /**
     * This adds a host port to an internal filter.  This filter<br/>
     * acts as a black list.  All ports in the list are not<br/>
     * shown in this dialogs host port selection component.<br/>
     * Once added to the list it is up to clients to maintain<br/>
     * that list by removing ports when they are no longer has<br/>
     * a reference container of excluded host ports.
     * @param hostPort GenericInitiator
     * @return void.
     */
    public void addToHostPortFilterList(GenericInitiator hostPort)
    {
        // The same port can be added twice, and List.remove drops one copy per call; changes take
        // effect only at the next refresh.
        m_HostPortFilterList.add(hostPort);
    }

    /**
     * Removes a host port from the internal filer list.  This<br/>
     * method does nothing if the supplied host port does not<br/>
     * exist in the list.
     * @param hostPort  GenericInitiator
     * @return void.
     */
    public void removeFromHostPortFilterList(GenericInitiator hostPort)
    {
        m_HostPortFilterList.remove(hostPort);
    }

    public boolean isDataValid()
    {
        // Checks lengths only, and a null port type is always invalid; the manager's fuller
        // validity and uniqueness checks run only in validateFields.
        return m_PortType != null &&
            m_PortStrategyManager.isAliasLengthValid(m_Alias, m_PortType) &&
            m_PortStrategyManager.isPortNameLengthValid(m_PortName, m_PortType);
    }

    /**
     * The port selection component will either be the combo box or the text field<br/>
     * depending on wether the user selects an existing or creates a new host port.<br/>
     * This method returns what ever component is currently active.
     * @return The active component.
     */
    public Component getHostPortSelectionComponent()
    {
        // Decided by the combo's enabled state alone; after enableDisableComponent(false) the
        // combo is disabled, so the text field is returned.
        if (m_HostPortComboBox.isEnabled())
        {
            return m_HostPortComboBox;
        }
        return m_IdentifierField;
    }

    public Component getAliasComponent()
    {
        return m_AliasField;
    }

    protected String getInitialAliasValue()
    {
        // Overrides run during this class's constructor, before a subclass's own field
        // initializers, so they must not depend on subclass fields.
        return "";
    }

    /**
     * All of these hooks are first called from the constructor, under the same limit on subclass
     * fields.
     */
    abstract protected Window getParentWindow();

    abstract protected String getUnassociatedRadioLabel();
    abstract protected char getUnassociatedRadioMnemonic();
    abstract protected String getNewRadioLabel();
    abstract protected char getNewRadioMnemonic();
    abstract protected String getTopDescription();
    abstract protected String getHostSelectionLabel();
    abstract protected char getHostSelectionMnemonic();
    abstract protected JComponent getHostSelectionComponent();
    abstract protected void initHostSelectionComponent();


    //--------------------------------------------------------------------------
    //                          Inner Classes
    //--------------------------------------------------------------------------

    /**
     * Renders host ports by name in the combo box.
     */
    private class HostPortCellRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent
            (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // The superclass sets colors and a toString text; only GenericInitiator values then
            // have that text replaced by their name, so placeholder strings show as given.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof GenericInitiator)
            {
                setText(((GenericInitiator)value).getName());
            }
            return this;
        }
    }


    protected void setHost(HostInfo host)
    {
        // Fires only on an actual change, or whenever the current host is null; it does not reload
        // the combo, which needs refreshHostPortData.
        if (m_Host == null || !m_Host.equals(host))
        {
            m_Host = host;
            fireValidityChanged(isDataValid());
        }
    }

    protected HostInfo getHost()
    {
        return m_Host;
    }


    //--------------------------------------------------------------------------
    //                         Private Methods
    //--------------------------------------------------------------------------


    private boolean validateAlias()
    {
        // if alias is invalid, don't bother checking uniqueness
        if (!m_PortStrategyManager.isAliasValid(m_Alias, m_PortType, true, getParentWindow(), m_AliasField))
        {
            return false;
        }
        // the alias needs to be unique
        if (!m_PortStrategyManager.isAliasUnique(getHostPort(), true, getParentWindow(), m_AliasField))
        {
            return false;
        }
        return true;
    }

    private boolean validateIdentifier()
    {
        // if port name is invalid, don't bother checking uniqueness
        if (!m_PortStrategyManager.isPortNameValid(m_PortName, m_PortType, true, getParentWindow(), getHostPortSelectionComponent()))
        {
            return false;
        }
        // Normalized only after the validity check passes, and stored back so the uniqueness check
        // and later getHostPort calls use it; the typed text is not changed, so the next keystroke
        // stores raw text again.
        m_PortName = m_PortStrategyManager.normalizePortName(m_PortName, m_PortType);
        if (!m_PortStrategyManager.isPortNameUnique(m_PortName, m_PortType, true, getParentWindow(), getHostPortSelectionComponent()))
        {
            return false;
        }

        return true;
    }

    private void aliasFieldChanged()
    {
        // Reached from the alias document listener on each insert or removal.
        setAlias(m_AliasField.getText());
    }

    private void identifierFieldChanged()
    {
        // Reached from the listener that setPortType attaches to each identifier document.
        setPortIdentifier(m_IdentifierField.getText());
    }

    private void fireValidityChanged(boolean newValidity)
    {
        if (m_PanelChangeListener != null)
        {
            m_PanelChangeListener.validityChanged(newValidity);
        }
    }
    private void setPortIdentifier(String portId)
    {
        // The comparison is case-sensitive: going from "abc" to "ABC" stores the new value and
        // fires, while an equal value fires nothing.
        if (!portId.equals(m_PortName))
        {
            if (portId.equalsIgnoreCase("") &&
                !m_PortName.equalsIgnoreCase(""))
            {
                if (m_NewRadioButton.isSelected())
                {
                    m_PortName = "";
                    fireValidityChanged(isDataValid());
                }
                else
                {
                    m_PortName = "";
                    fireValidityChanged(isDataValid());
                }
            }
            else
            {
                m_PortName = portId;
                fireValidityChanged(isDataValid());
            }
        }
    }

    public void setPortType(IOInterfaceType portType)
    {
        // Same object: nothing to do.
        if (m_PortType == portType)
        {
            return;
        }
        else if (m_PortType == null || portType == null ||
            m_PortType.getValue() != portType.getValue())
        {
            // A new document, with its own listener, is made for each change of type; the old
            // document keeps its listener but is no longer shown.
            m_PortType = portType;
            if (m_PortType != null)
            {
                m_IdentifierDocument = m_PortStrategyManager.getPortNameDocument(m_PortType);
                m_IdentifierDocument.addDocumentListener(new DocumentListener()
                {
                    public void changedUpdate(DocumentEvent e)
                    {
                    }

                    public void removeUpdate(DocumentEvent e)
                    {
                        identifierFieldChanged();
                    }

                    public void insertUpdate(DocumentEvent e)
                    {
                        identifierFieldChanged();
                    }
                });

                if (m_IdentifierField != null)
                {
                    // setDocument fires no insert events on the new document, so in new-port mode
                    // the port name is copied from the field here; in existing-port mode it keeps
                    // the combo's value.
                    m_IdentifierField.setDocument(m_IdentifierDocument);
                    if (m_NewRadioButton.isSelected())
                    {
                        m_PortName = m_IdentifierField.getText();
                    }
                }

                // Label texts and mnemonics follow the port type; a null type leaves the old ones
                // and the old document in place.
                m_NewIdentifierLabel.setText(m_PortStrategyManager.getNewIdentifierLabelText(m_PortType));
                m_NewIdentifierLabel.setDisplayedMnemonic
                    (m_PortStrategyManager.getNewIdentifierLabelMnemonic(m_PortType));
                m_AliasLabel.setText
                    (m_PortStrategyManager.getAliasLabelText(m_PortType));
                m_AliasLabel.setDisplayedMnemonic
                    (m_PortStrategyManager.getAliasLabelMnemonic(m_PortType));
            }

            // Fired for every real change of type, including a change to null, which makes
            // isDataValid false.
            fireValidityChanged(isDataValid());
        }
    }


    private void setAlias(String alias)
    {
        // Equal text fires nothing, so repeated document events with the same alias send no
        // duplicate notifications.
        if (!m_Alias.equals(alias))
        {
            m_Alias = alias;
            fireValidityChanged(isDataValid());
        }
    }
    public void enableDisableComponent(boolean enabled)
	{
		// The combo is only ever disabled here; enabling it again is left to the existing-port
		// radio listener.
		m_AliasField.setEnabled(enabled);
		if (!enabled)
		{
			m_HostPortComboBox.setEnabled(enabled);
		}
		m_NewRadioButton.setEnabled(enabled);
		// With false, the button was just disabled, and Swing's default button model ignores
		// presses on a disabled button, so nothing happens; with true, the click switches to
		// new-port mode, whose listener disables the combo and the refresh button.
		m_NewRadioButton.doClick();
		m_UnassociatedRadioButton.setEnabled(enabled);
		// Runs after the click, so with true the refresh button ends up enabled even though
		// new-port mode is selected.
		m_RefreshButton.setEnabled(enabled);
		m_IdentifierField.setEnabled(enabled);
	}
}
