package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.volume.CreateVolumeWizard;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DefaultHostTypeDialog extends ParentModalDialog implements ActionListener
{
    /** Default dialog width */
    private static final int DEFAULT_WIDTH = 360;

    /** Default dialog height */
    private static final int DEFAULT_HEIGHT = 470;

    /** Right margin, used for separation of dialog items from the right */
    private static final int RIGHT_MARGIN = 20;

    /** Left margin, used for separation of dialog items from the left */
    private static final int LEFT_MARGIN = 20;

    /** The width of the description text area */
    private static final int TEXT_AREA_WIDTH = 320;

    /** Reference to storage array facade */
    StorageArrayFacade m_Facade;

    /** Reference to storage array information */
    private StorageArrayInfo m_SAInfo;

    /** Help broker */
    private HelpBroker m_HelpBroker;

    /** OK button */
    private JButton m_OkButton;

    /** Cancel button */
    private JButton m_CancelButton;

    /** Combo box for selection of host type */
    private JComboBox m_HostTypeCombo;

    /** Selected Host port type */
    int m_SelectedIndex;

    /** Check box to control displaying dialog again */
    private JCheckBox m_DisplayAgainCheckBox;

    /** Busy indicator window */
    private BusyWindow m_BusyWindow;

    /** Reference to a parent window */
    private Window m_ParentWindow;

    /** Reference to the main frame */
    private Window m_MainFrame;

    /** Sorted list of host types */
    private Vector m_SortedHostTypes = new Vector();

    /** flag reporting empty type string */
    private boolean m_EmptyTypeString = true;

    private boolean m_AddCheckBoxToDialog = false;

    /** If this dialog is used in the create volume wizard */
    private CreateVolumeWizard m_CreateVolumeWizard = null;

    /** Constructor 1 */
    public DefaultHostTypeDialog(Window parentWindow, StorageArrayFacade facade, StorageArrayInfo saInfo,
            HelpBroker helpBroker)
    {
        super(parentWindow);

        m_ParentWindow = parentWindow;
        m_MainFrame = parentWindow;

        m_Facade = facade;
        m_SAInfo = saInfo;
        m_HelpBroker = helpBroker;
        m_SelectedIndex = m_SAInfo.getDefaultHostPortTypeIndex();

        buildDialog();
    }

    /** Constructor 2, with a separate main frame and an optional check box */
    public DefaultHostTypeDialog(Window parentWindow, Window mainFrame, StorageArrayFacade facade,
            StorageArrayInfo saInfo, HelpBroker helpBroker, boolean addCheckBoxToDialog)
    {
        super(parentWindow);

        m_ParentWindow = parentWindow;
        m_MainFrame = mainFrame;

        m_Facade = facade;
        m_SAInfo = saInfo;
        m_HelpBroker = helpBroker;
        m_AddCheckBoxToDialog = addCheckBoxToDialog;
        m_SelectedIndex = m_SAInfo.getDefaultHostPortTypeIndex();

        if (parentWindow instanceof CreateVolumeWizard)
        {
            m_CreateVolumeWizard = (CreateVolumeWizard) parentWindow;
        }

        buildDialog();
    }

    public void setVisible(boolean visible)
    {
        if (visible && m_EmptyTypeString)
        {
            if (!m_AddCheckBoxToDialog)
            {
                MessageBox smb = new MessageBox(m_ParentWindow, Resource
                        .getString("DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_TITLE"), Resource.getString("DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_MESSAGE"), 3, 4,
                        10);
                smb.setVisible(true);
            }
            else
            {
                this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
        }
        else
        {
            super.setVisible(visible);
        }
    }

    /** Change the host port type to the selected port type */
    public void changeHostPortType()
    {
        final CreateVolumeWizard wizard = m_CreateVolumeWizard;
        BackgroundTaskAdapter bt = new BackgroundTaskAdapter(this, m_Facade)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                DefaultHostTypeDialog.this.m_Facade.setHostPortType(null, m_SelectedIndex);
            }

            public void success()
            {
                DefaultHostTypeDialog.this.dispatchEvent(new WindowEvent(DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING));
            }
            public void passwordCancel()
            {
                DefaultHostTypeDialog.this.dispatchEvent(new WindowEvent(DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING));
                if( wizard != null )
                    wizard.cancel();
            }
        };

        bt.start();
    }

    /** Handle ActionPerformed */
    public void actionPerformed(ActionEvent e)
    {
        Object buttonPressed = e.getSource();

        if (buttonPressed == m_OkButton)
        {
            if (m_DisplayAgainCheckBox.isSelected())
            {
                ((PreferenceStoreProvider) m_MainFrame).getPreferenceStore().put(
                        "zaltevo.v0912api01.sam.volume.CreateVolumeWizard_HOST_DIALOG", new Boolean(false));
            }
            NVSRamStringIndex saIndex = (NVSRamStringIndex) m_HostTypeCombo.getSelectedItem();
            m_SelectedIndex = saIndex.getIndex();
            changeHostPortType();
        }
        else if (buttonPressed == m_CancelButton)
        {
            this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /** Build the entire dialog */
    private void buildDialog()
    {
        Container buttonPanel = new JPanel();

        // Initialize the overall dialog.
        Object buttons[] = new Object[1];
        setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);

        // Add the host translation label
        JLabel comboLabel;
        if (m_AddCheckBoxToDialog)
        {
            String comboLabelString = Resource.getString("DEFAULT_HOST_TYPE_COMBO_LABEL_WITH_CHECKBOX");
            comboLabel = new WorkaroundJLabel(comboLabelString);
            comboLabel.setDisplayedMnemonic(Resource.getChar("DEFAULT_HOST_TYPE_COMBO_LABEL_WITH_CHECKBOX_MNEMONIC"));
        }
        else
        {
            String comboLabelString = Resource.getString("DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE");
            comboLabel = new WorkaroundJLabel(comboLabelString);
            comboLabel.setDisplayedMnemonic(Resource.getChar("DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE_MNEMONIC"));
        }

        // main panel
        getContentPane().setLayout(new BorderLayout());
        Box mainPanel = Box.createVerticalBox();

        // Define a top strut and the description label, whether visible or not
        mainPanel.add(Box.createVerticalStrut(8));

        // TextAreaNoFocus for the explanation text
        Container descrBox = Box.createHorizontalBox();
        descrBox.add(Box.createHorizontalStrut(LEFT_MARGIN));

        TextAreaNoFocus explanation = new TextAreaNoFocus();

        explanation.setSize(TEXT_AREA_WIDTH, 100);
        if (m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
        {
            explanation.setText(Resource.getString("DEFAULT_HOST_TYPE_TEXT_PARTITIONS_ENABLED"));
        }
        else
        {
            explanation.setText(Resource.getString("DEFAULT_HOST_TYPE_TEXT_PARTITIONS_DISABLED"));
        }

        descrBox.add(explanation);

        descrBox.add(Box.createHorizontalGlue());
        descrBox.add(Box.createHorizontalStrut(RIGHT_MARGIN));
        mainPanel.add(descrBox);
        mainPanel.add(Box.createVerticalStrut(25));

        // Add every component to the panel. Setup the panel such that
        // Each component is laid out one after the other.
        // In a horizontal view.
        Container tempPanel = Box.createHorizontalBox();
        tempPanel.add(Box.createHorizontalStrut(LEFT_MARGIN));
        tempPanel.add(comboLabel);

        tempPanel.add(Box.createHorizontalGlue());
        mainPanel.add(tempPanel);

        mainPanel.add(Box.createVerticalStrut(2));

        tempPanel = Box.createHorizontalBox();
        tempPanel.add(Box.createHorizontalStrut(LEFT_MARGIN));

        m_HostTypeCombo = new JComboBox();
        comboLabel.setLabelFor(m_HostTypeCombo);

        // fill the combobox
        loadComboBox();

        tempPanel.add(m_HostTypeCombo);

        setInitialFocusTo(m_HostTypeCombo);

        tempPanel.add(Box.createHorizontalGlue());
        tempPanel.add(Box.createHorizontalStrut(RIGHT_MARGIN));
        mainPanel.add(tempPanel);

        mainPanel.add(Box.createVerticalStrut(10));

        tempPanel = Box.createHorizontalBox();
        tempPanel.add(Box.createHorizontalStrut(LEFT_MARGIN));
        m_DisplayAgainCheckBox = new JCheckBox(Resource.getString("DEFAULT_HOST_TYPE_CHECK_BOX"));
        m_DisplayAgainCheckBox.setMnemonic(Resource.getChar("DEFAULT_HOST_TYPE_CHECK_BOX_MNEMONIC"));
        m_DisplayAgainCheckBox.setSelected(false);
        tempPanel.add(m_DisplayAgainCheckBox);
        tempPanel.add(Box.createHorizontalGlue());
        tempPanel.add(Box.createHorizontalStrut(RIGHT_MARGIN));
        mainPanel.add(tempPanel);

        mainPanel.add(Box.createVerticalStrut(10));

        getContentPane().add("Center", mainPanel);

        // Set up the button panel. Use the centered flow layout and
        // a standard button gap.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        // Create the OkButton
        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        buttonPanel.add(m_OkButton);

        // Create the Cancel Button
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        // Create the Help button
        JButton helpButton = new JButton(Resource.getString("HELP"));
        helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonPanel.add(helpButton);

        getContentPane().add("South", buttonPanel);

        addEscapeListener(m_HostTypeCombo);

        if (m_AddCheckBoxToDialog)
        {
            this.setTitle(Resource.getString("DEFAULT_HOST_TYPE_TITLE_WITH_CHECK_BOX"));

            explanation.setFont(m_DisplayAgainCheckBox.getFont());
            explanation.setBackground(helpButton.getBackground());
            explanation.setVisible(true);

            m_DisplayAgainCheckBox.setVisible(true);

            // Set up context help for the dialog and the Help button.
            if (null != m_HelpBroker)
            {
                m_HelpBroker.enableHelpKey(getRootPane(), "default_host_type", null);
                m_HelpBroker.enableHelpOnButton(helpButton, "default_host_type", null);
            }
            CSH.setHelpIDString(helpButton, "default_host_type");
        }
        else
        {
            this.setTitle(Resource.getString("DEFAULT_HOST_PORT_TYPE_TITLE"));

            explanation.setVisible(false);

            m_DisplayAgainCheckBox.setVisible(false);

            // Set up context help for the dialog and the Help button.
            if (null != m_HelpBroker)
            {
                m_HelpBroker.enableHelpKey(getRootPane(), "change_def_host_type", null);
                m_HelpBroker.enableHelpOnButton(helpButton, "change_def_host_type", null);
            }

            CSH.setHelpIDString(helpButton, "change_def_host_type");
        }

        this.setSize(getPreferredSize().width + 10, getPreferredSize().height + 10);

        this.setResizable(true);
    }

    /** Load the host port type combo box content */
    private void loadComboBox()
    {
        // highlighted choice
        NVSRamStringIndex highlightedChoice = null;

        int hostPortTypeLength = m_SAInfo.getHostPortType().length;
        NVSRamStringIndex hptSorted[] = new NVSRamStringIndex[hostPortTypeLength];

        for (int counter = 0; counter < hptSorted.length; counter++)
        {
            String translatedLabel = HostTypeLabelTranslator
                    .getTranslatedLabel(m_SAInfo.getHostPortType()[counter].getValue());

            hptSorted[counter] = new NVSRamStringIndex(translatedLabel, counter);

            if (counter == m_SelectedIndex)
            {
                highlightedChoice = hptSorted[counter];
            }

            if (translatedLabel.length() > 0)
            {
                m_EmptyTypeString = false;
            }
        }

        // Insert the entries of "hptSorted" into m_SortedHostTypes in alphabetical order.
        for (int counter = 0; counter < hptSorted.length; counter++)
        {
            int counter2;
            for (counter2 = 0; counter2 < m_SortedHostTypes.size(); counter2++)
            {
                if (hptSorted[counter].toString().compareToIgnoreCase(
                        ((NVSRamStringIndex) m_SortedHostTypes.elementAt(counter2)).toString()) < 0)
                {
                    m_SortedHostTypes.insertElementAt(hptSorted[counter], counter2);
                    break;
                }
            }
            if (counter == counter2)
                m_SortedHostTypes.addElement(hptSorted[counter]);
        }

        if (!m_EmptyTypeString)
        {
            for (int counter = 0; counter < m_SortedHostTypes.size(); counter++)
            {
                m_HostTypeCombo.addItem(m_SortedHostTypes.elementAt(counter));
            }
            // show at most three rows in the drop-down list
            m_HostTypeCombo.setMaximumRowCount(3);
            m_HostTypeCombo.setSelectedItem(highlightedChoice);
        }
        else
        {
            m_HostTypeCombo.addItem(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"));
            m_SortedHostTypes
                    .addElement(new NVSRamStringIndex(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"), 0));
        }
    }

    // Pairs a host type label with its index.
    private class NVSRamStringIndex
    {
        /** String */
        private String str;

        /** Index corresponding to str */
        private int index;

        // Constructors
        public NVSRamStringIndex(String str, int index)
        {
            this.str = str;
            this.index = index;
        }

        // Set string
        public void setString(String s)
        {
            this.str = s;
        }

        // Set index
        public void setIndex(int i)
        {
            this.index = i;
        }

        // Get index
        public int getIndex()
        {
            return (this.index);
        }

        // toString
        public String toString()
        {
            return (this.str);
        }
    }
}
