/*
 * Shows a modal dialog for choosing a storage array's default host port type and applies the
 * choice through the facade. The constructor reads the current default index and the host value
 * list from the array info, then builds the UI. Filling the combo hides host types restricted from
 * LUN 0 when a LUN 0 mapping without a topology element exists, and sets the OK button's enabled
 * state. OK copies the chosen entry's index into the shared selected-index field and starts a
 * background task that sets the type and closes the dialog. setVisible may show an NVSRAM message
 * box instead of the dialog.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog box for changing the default host port type
 */

public class DefaultHostTypeDialog extends ParentModalDialog
                                implements ActionListener
                            {
    // constants
    private static final int        DEFAULT_WIDTH = 360;
    private static final int        DEFAULT_HEIGHT = 470;
    private static final int        RIGHT_MARGIN = 20;
    private static final int        LEFT_MARGIN = 20;
  
    // member variables
    private StorageArrayFacade  m_Facade;
    private StorageArrayInfo    m_SAInfo;
    private HelpBroker          m_HelpBroker;

    // member components
    private JButton             m_OkButton = new JButton();
    private JButton             m_CancelButton;
    private javax.swing.JComboBox        m_HostTypeCombo;

    private Window              m_ParentWindow;
    private int                 m_SelectedIndex;
    private HostValuesIndex[]   m_hostValuesIndexes;

    /**
    * Build the dialog and save the window needed for a parent.  
    *
    * @param parent the parent window for this dialog.
    */ 
    public DefaultHostTypeDialog(Window parent, StorageArrayFacade facade, StorageArrayInfo saInfo, HelpBroker helpBroker)
    {   
        super(parent);

        m_ParentWindow = parent;

        // Save arguments
        m_Facade = facade;
        m_SAInfo = saInfo;
        m_HelpBroker = helpBroker;
        // Holds the array's current default; the value -1 is treated as no default, and
        // loadComboBox then adds a placeholder entry.
        m_SelectedIndex = m_SAInfo.getDefaultHostPortTypeIndex();
        m_hostValuesIndexes = m_SAInfo.getHostValuesIndexes();

        // Build the GUI
        buildDialog();
    }


    /**
     * Override this method to ensure the Default Host Type dialog will only 
     * be opened after verifying active NVSRAM includes more than one page of host type settings.
     *
     * @param visibility - display this dialog if true, close dialog if false
     */
    public void setVisible(boolean visibility)
    {
        boolean mismatchHostValueIndex = false;

        // Only with exactly one host value entry can a mismatch be found: a null default host
        // value, or a name that differs from that single entry's, counts as a mismatch.
        if (m_hostValuesIndexes.length == 1)
        {
            for (int i = 0; i < m_hostValuesIndexes.length; i++)
            {
                if (m_SAInfo.getDefaultHostValue() == null)
                    mismatchHostValueIndex = true;
                else if  (m_hostValuesIndexes[i].getHostTypeName().equals(m_SAInfo.getDefaultHostValue().getHostTypeName()) == false)
                    mismatchHostValueIndex = true;
            }
        }

        // With zero entries, or one entry matching the default, showing the dialog would offer
        // nothing to change, so a message box is shown instead. Hiding (false) always goes to the
        // superclass.
        if (visibility == true && m_hostValuesIndexes.length <= 1 && mismatchHostValueIndex == false)
        {
            new MessageBox(
                m_ParentWindow,
                Resource.getString("DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_TITLE"),
                Resource.getString("DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_MESSAGE"),
                3,
                4,
                10).setVisible(true);
        }
        else
        {
            super.setVisible(visibility);
        }
    }


    /**
     * Launch a background thread to change the default host port type and afterwards close the dialog
     */
    public void changeHostPortType()
    {
        BackgroundTaskAdapter backgroundTaskAdapter = new BackgroundTaskAdapter(this, m_Facade)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    // Runs on the adapter's background thread and uses the index saved by
                    // actionPerformed. The first argument is passed as null.
                    DefaultHostTypeDialog.this.m_Facade.setHostPortType(null, DefaultHostTypeDialog.this.m_SelectedIndex);
                }
                public void success()
                {
                    // Closing through a WINDOW_CLOSING event rather than a direct dispose lets the
                    // dialog's normal close handling run.
                    DefaultHostTypeDialog.this.dispatchEvent(new WindowEvent(DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING));
                }
                public void passwordCancel()
                {
                    // A cancelled password prompt closes the dialog the same way as success, so
                    // nothing is left half applied in the UI.
                    DefaultHostTypeDialog.this.dispatchEvent(new WindowEvent(DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING));
                }
            };
        backgroundTaskAdapter.start();
    }


    /**
     * Implemented action listener to handle the OK and CANCEL buttons  
     * 
     * @param e The ActionEvent passed to the handler
     */
    public void actionPerformed(ActionEvent e)
    {
        Object object = e.getSource();
      
        if (object == m_OkButton)
        {
            // The cast holds because OK is disabled while the placeholder string or no item is
            // selected, so a click can only see a HostValuesIndex.
            m_SelectedIndex = ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex();
            changeHostPortType();
        }
        else if (object == m_CancelButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
  
    /**
     * Build the dialog.
     *
     */
    private void buildDialog()
    {
        JPanel  buttonPanel = new JPanel();

        //  Set the window size defaults.
        setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);

        // The label gets a mnemonic and is tied to the combo below, so the mnemonic key moves
        // focus to the combo.
        String comboBoxLabelString = Resource.getString("DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE");
        JLabel comboLabel = new WorkaroundJLabel(comboBoxLabelString);
        comboLabel.setDisplayedMnemonic(Resource.getChar("DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE_MNEMONIC"));
  
        // Create the layout manager
       getContentPane().setLayout(new BorderLayout());
       // Two rows stacked vertically: the label row, then the combo row, each indented 20 pixels
       // with glue taking the spare width.
       Box vertBox = Box.createVerticalBox();
       vertBox.add(Box.createVerticalStrut(8));
       Box horizBox = Box.createHorizontalBox();
       horizBox.add(Box.createHorizontalStrut(20));
       horizBox.add(comboLabel);
       horizBox.add(Box.createHorizontalGlue());
       vertBox.add(horizBox);
       vertBox.add(Box.createVerticalStrut(2));
       horizBox = Box.createHorizontalBox();
       horizBox.add(Box.createHorizontalStrut(20));
       m_HostTypeCombo = new javax.swing.JComboBox<Object>();
       comboLabel.setLabelFor(m_HostTypeCombo);
       // Must run after m_HostTypeCombo is created, since loadComboBox fills it and its listeners
       // reference it.
       loadComboBox();
       horizBox.add(m_HostTypeCombo);
       setInitialFocusTo(m_HostTypeCombo);
       horizBox.add(Box.createHorizontalGlue());
       horizBox.add(Box.createHorizontalStrut(20));
       vertBox.add(horizBox);
       vertBox.add(Box.createVerticalStrut(10));
       getContentPane().add("Center", vertBox); 
       
        // Create the button panel
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, RIGHT_MARGIN, 12));

        m_OkButton.setText(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        buttonPanel.add(m_OkButton);
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);

        buttonPanel.add(m_CancelButton);
        
        JButton helpButton = new JButton(Resource.getString("HELP")); 
        helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonPanel.add(helpButton);

        // Add the button panel to the bottom
        getContentPane().add("South", buttonPanel);
      
        // Escape handling is attached to the combo, which holds the initial focus.
        addEscapeListener(m_HostTypeCombo); 

        // set title
        setTitle(Resource.getString("DEFAULT_HOST_PORT_TYPE_TITLE"));

        // Register ourself with the help broker
        if (null != m_HelpBroker)
        {
            // The F1 key on the root pane and the Help button open the same help topic. Without a
            // broker the Help button does nothing.
            m_HelpBroker.enableHelpKey(getRootPane(), "GUID-9938412F-6409-4554-8BA1-DD1B6F435090", null);
            m_HelpBroker.enableHelpOnButton(helpButton, "GUID-9938412F-6409-4554-8BA1-DD1B6F435090", null);
        }
 
        // Fix up the dimensions
        setSize(getPreferredSize().width+10,getPreferredSize().height+10);
        // The final size comes from the preferred size plus 10 pixels each way, which replaces the
        // DEFAULT_WIDTH/DEFAULT_HEIGHT set earlier.
        setResizable(true);
    }


    /**
     * Returns true as soon as any mapping with a null topology element uses LUN 0. An empty
     * mapping array returns false.
     */
    private boolean hasLun0Mapping()
    {
        LunMappingInfo[] lunMappingInfos = m_SAInfo.getLunMappingInfos();
        for (int i = 0; i < lunMappingInfos.length; i++)
        {
            if (lunMappingInfos[i].getTopologyElement() == null)
            {
                if (lunMappingInfos[i].getLun() == 0)
                    return true;
            }
        }
        return false;
    }


    /** 
     * Load the combo box with valid host port types for the array.
     *
     */
    private void loadComboBox()
    {
        HostValuesIndex selectedItem = null;
        boolean hasLun0Mapping = hasLun0Mapping();
        
        HostValuesIndex[] hostValuesIndexes = m_SAInfo.getHostValuesIndexes();
        if (m_SelectedIndex == -1)
        {
            // The placeholder sits at combo index 0, so real host types start at index 1.
            m_HostTypeCombo.addItem(Resource.getString("DEFAULT_HOST_TYPE_SELECT_FROM_LIST"));
            
            // Enable the OK button only after a real host type is selected
            m_HostTypeCombo.addItemListener(new ItemListener() { 
                  public void itemStateChanged(ItemEvent e) { 
                      // Example: with the placeholder plus three types, index 0 disables OK and
                      // indices 1 to 3 enable it.
                      if(m_HostTypeCombo.getSelectedIndex() > 0)
                          m_OkButton.setEnabled(true);
                      else
                          m_OkButton.setEnabled(false);
                  }
            });
        }
        for (int i = 0; i < hostValuesIndexes.length; i++)
        {
            // A type is offered unless a LUN 0 mapping exists and the type is flagged as
            // restricted on LUN 0.
            if (hasLun0Mapping == false
                    || hostValuesIndexes[i].getHostSpecificValues().getRestrictedLun0() != true)
            {
                m_HostTypeCombo.addItem(hostValuesIndexes[i]);
                // Matches the array's current default among the offered entries only. If that type
                // was filtered out, selectedItem stays null.
                if (hostValuesIndexes[i].getIndex() == m_SelectedIndex)
                {
                    selectedItem = hostValuesIndexes[i];
                }
            }
        }
        // The popup shows at most three rows and scrolls past that.
        m_HostTypeCombo.setMaximumRowCount(3);

        if (m_SelectedIndex == -1)
        {
            // Selects the placeholder and disables OK until the listener sees a real choice.
            m_HostTypeCombo.setSelectedIndex(0);
            m_OkButton.setEnabled(false);
        }
        else
        {
            // A null selectedItem leaves the combo with no selection, which the branch below
            // handles.
            m_HostTypeCombo.setSelectedItem(selectedItem);
            if (selectedItem == null)
            {
                // Current type is not offered; wait for the user to pick one
                m_OkButton.setEnabled(false);
                m_HostTypeCombo.addItemListener(new ItemListener() {
                      public void itemStateChanged(ItemEvent e) {
                          // OK becomes enabled once any offered type is picked, since every entry
                          // in this case is a HostValuesIndex.
                          m_OkButton.setEnabled(m_HostTypeCombo.getSelectedItem() != null);
                      }
                });
            }
        }
    }
}
