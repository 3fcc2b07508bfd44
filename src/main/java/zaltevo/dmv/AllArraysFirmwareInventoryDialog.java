package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.services.sa.FirmwareInventoryService;
import zaltevo.services.sa.FirmwareInventoryServiceV2;
import zaltevo.services.sa.FirmwareInventoryServiceV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.GlobalProperties;
import zaltevo.shared.GlobalPropertyNotInitializedException;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.AbstractTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.plaf.ComponentUI;

/**
 * Dialog that shows the firmware inventory of a selected storage array and
 * lets the user save it to a file.
 */
public class AllArraysFirmwareInventoryDialog extends ParentModalDialogV2 implements ActionListener, ItemListener
{
    private static final String HELP_FIRMWARE_INVENTORY = "GUID-B8C16DD0-7FEE-4598-A11B-3F9AFE246F71";
    private static final String CONTENT_TYPE_TEXT_PLAIN = "text/plain";
    private static final String CONTENT_TYPE_TEXT_HTML = "text/html";
    private static final TraceComponent TRACE_COMPONENT = Trace
            .getComponent(40);

    private Window m_ParentWindow;
    private HelpBroker m_HelpBroker;
    private ContentPanel m_MainPanel;
    private NodeProvider m_NodeProvider;
    private DomainNode m_SelectedNode;

    private JButton m_SaveAsButton;
    private JScrollPane m_ScrollPane;
    private JTextPane m_TextPane;
    private String m_Text;
    private PMJFileChooser m_PMChooser;
    private JComboBox m_StorageArrayCombo;
    private BusyWindow m_BusyWindow;

    public static final String INDENT = "   ";

    ArrayNode m_OldSelectedItem;

    /**
     * Constructor for the AllArraysFirmwareInventoryDialog object
     * 
     * @param parent
     *            the parent window
     * @param nodeProvider
     *            the node provider
     * @param selectedNode
     *            the selected domain object node
     * @param helpBroker
     *            the help broker
     */
    public AllArraysFirmwareInventoryDialog(Window parent, NodeProvider nodeProvider, DomainNode selectedNode,
            HelpBroker helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.CLOSE, null);
        m_NodeProvider = null;
        m_SelectedNode = null;
        m_ParentWindow = null;
        m_HelpBroker = null;
        m_MainPanel = new ContentPanel();
        m_SaveAsButton = null;
        m_ScrollPane = null;
        m_TextPane = null;
        m_Text = null;
        m_PMChooser = null;
        m_StorageArrayCombo = null;
        m_BusyWindow = null;
        // set dialog title
        setTitle(Resource.getString("FIRMWARE_INVENTORY_TITLE"));
        m_ParentWindow = parent;
        m_NodeProvider = nodeProvider;
        m_HelpBroker = helpBroker;
        m_SelectedNode = selectedNode;

        // setup the main screen
        setupMainScreenDialog();
        m_BusyWindow = new BusyWindow(parent);
        new AbstractTaskAdapter(this, m_BusyWindow)
        {
            @Override
            public void performOp() throws Exception
            {
                setComboValues();
                setTextInTextPane();
            }   // End method performOp

            @Override
            public void passwordCancel()
            {
            }

            @Override
            public void success()
            {
                super.success();
                AllArraysFirmwareInventoryDialog.this.setVisible(true);
            }   // End method success
        }.start();
    } // End of the public AllArraysFirmwareInventoryDialog ( ) method

    /**
     * This method looks for the Storage Array(s) and assigns it/them to the
     * combo box and determines which array is the selected storage array and
     * sets it to be selected in the combo box.
     */
    private void setComboValues()
    {
        ArrayNode new_Node = null;
        ArrayNode saNode = null;
        SADeviceNode node = null;

        // get all of the devices
        DomainNode[] nodeList = m_NodeProvider.getNodes();
        for(DomainNode aNodeList : nodeList)
        {
            if(aNodeList.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE)
            {
                node = (SADeviceNode) aNodeList;
                try
                {
                    if(!node.isArrayUnmanageable() && !node.isUnsupportedArray())
                    {
                        int status = node.getStatus();
                        if(status == 3 || status == 2)
                        {
                            new_Node = new ArrayNode(node);
                            m_StorageArrayCombo.addItem(new_Node);
                            if(node == m_SelectedNode)
                            {
                                saNode = new_Node;
                            }
                        } // End if the Array node status is one that can be
                        // shown
                    } // End if the Array node *is not* unmanageable and *is
                    // not* unsupported
                } // End try to add the Arrays into the Storage Array Combo Box
                catch(Exception exception)
                {
                    Trace.println(79, Level.SEVERE,
                            "Unexpected exception when initializing Firmware Inventory for array " + node.getName());
                    Trace.printStackTrace(79, Level.SEVERE, exception);
                }
            }
        } // End of the loop wherein the Array is added to the Storage Array
        // Combo Box

        if(m_SelectedNode != null)
        {
            if(m_SelectedNode.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE)
            {
                if((saNode == null) && (m_StorageArrayCombo.getItemCount() > 0))
                {
                    m_StorageArrayCombo.setSelectedItem(m_StorageArrayCombo.getItemAt(0));
                    m_OldSelectedItem = (ArrayNode) m_StorageArrayCombo.getItemAt(0);
                } // End if the selected Array is not in the combo box
                else
                {
                    m_StorageArrayCombo.setSelectedItem(saNode);
                    m_OldSelectedItem = saNode;
                } // Else Set the selected Item in the combo box to be the
                // Storage Array that was selected prior to the Firmware
                // Inventory
            } // End if the selected node is an "Array"
        }

        m_StorageArrayCombo.addItemListener(this);

    } // End of the private void setComboValues () method

    /**
     * Setup the main dialog screen
     */
    private void setupMainScreenDialog()
    {
        // components for the dialog
        JLabel storageArrayLabel = null;
        JLabel firmwareInventory = null;
        JButton helpButton = null;

        // layout for the dialog
        GroupLayout groupLayout = null;

        m_SaveAsButton = createButton(Resource.getString("FIRMWARE_INVENTORY_SAVE_AS"),
                Resource.getChar("FIRMWARE_INVENTORY_SAVE_AS_MNEMONIC"));
        helpButton = addHelpButton(m_HelpBroker);

        // enabling save as button
        m_SaveAsButton.addActionListener(this);

        // main panel settings
        m_MainPanel.setOpaque(false);
        // set the content panel as one we created
        setContentPanel(m_MainPanel);
        groupLayout = new GroupLayout(m_MainPanel);
        m_MainPanel.setLayout(new GridBagLayout());
        // set the empty border for the main panel
        m_MainPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

        // create the storage array combo box
        storageArrayLabel = new JLabel(Resource.getString("FIRMWARE_INVENTORY_ARRAY_LABEL"));
        storageArrayLabel.setOpaque(false);
        storageArrayLabel.setDisplayedMnemonic(
                Resource.getChar("FIRMWARE_INVENTORY_ARRAY_MNEMONIC"));

        m_StorageArrayCombo = new JComboBox();
        m_StorageArrayCombo.setOpaque(false);
        m_StorageArrayCombo.setMaximumSize(new Dimension(225, 40));
        storageArrayLabel.setLabelFor(m_StorageArrayCombo);

        // set the initial focus to the combo box
        setInitialFocusTo(m_StorageArrayCombo);

        // text pane view for the firmware inventory data
        m_TextPane = new JTextPane()
        {
            /**
             * Returns true if a viewport should always force the width of this
             * <code>Scrollable</code> to match the width of the viewport. For
             * example a normal text view that supported line wrapping would
             * return true here, since it would be undesirable for wrapped lines
             * to disappear beyond the right edge of the viewport.
             * 
             * @return true if a viewport should force the Scrollables width to
             *         match its own
             * 
             * @see javax.swing.Scrollable#getScrollableTracksViewportWidth()
             */
            @Override
            public boolean getScrollableTracksViewportWidth()
            {
                Component parent = getParent();
                ComponentUI ui = getUI();

                return parent != null ? (ui.getPreferredSize(this).width <= parent.getSize().width) : true;
            } // End method getScrollableTracksViewportWidth
        };
        m_TextPane.setMargin(new Insets(3, 3, 3, 3));
        m_TextPane.setEditable(false);

        // firmware inventory label
        firmwareInventory = new JLabel(Resource.getString("FIRMWARE_INVENTORY_LABEL"));
        firmwareInventory.setOpaque(false);
        firmwareInventory.setDisplayedMnemonic(
                Resource.getChar("FIRMWARE_INVENTORY_MNEMONIC"));

        // set the panel for the scroll pane with the text info in it
        m_ScrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        firmwareInventory.setLabelFor(m_ScrollPane);
        m_ScrollPane.getViewport().add(m_TextPane);

        // Set the layout for the dialog
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup()
                .addGroup(groupLayout.createSequentialGroup()
                        .addComponent(storageArrayLabel)
                        .addGap(6)
                        .addComponent(m_StorageArrayCombo))
                .addGap(12)
                .addComponent(firmwareInventory)
                .addGap(6)
                .addComponent(m_ScrollPane, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(storageArrayLabel)
                        .addGap(6)
                        .addComponent(m_StorageArrayCombo))
                .addGap(12)
                .addComponent(firmwareInventory)
                .addGap(6)
                .addComponent(m_ScrollPane, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        m_MainPanel.setLayout(groupLayout);

        if(m_HelpBroker != null)
        {
            // enabling help topic for the Dialog
            m_HelpBroker.enableHelpKey(this, HELP_FIRMWARE_INVENTORY, null);
            m_HelpBroker.enableHelpOnButton(helpButton, HELP_FIRMWARE_INVENTORY, null);
        } // End if the help broker isn't null
          // set the help string
        m_MainPanel.setHelpString(HELP_FIRMWARE_INVENTORY);

        // set default close
        super.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(800, 700));
    } // End of the private void setupMainScreenDialog () method

    /**
     * This method gets the selected storage array and gets the firmware
     * inventory info and sets the text in the text pane for the display of the
     * info
     */
    private void setTextInTextPane()
    {
        DeviceCoupler saDeviceCoupler = null;
        ArrayNode selectedNode = null;
        SADeviceNode saDeviceNode = null;
        boolean couplerFailed = false;
        // reset the text for the dialog window
        m_Text = new String();
        try
        {
            selectedNode = (ArrayNode) m_StorageArrayCombo.getSelectedItem();
            saDeviceNode = selectedNode != null ? selectedNode.getSaNode() : null;
            if(saDeviceNode != null)
            {
                saDeviceCoupler = m_NodeProvider.getServiceBroker()
                        .getDeviceCouplerForArrayWwn(saDeviceNode.getWorldWideName());
            }
            else
            {
                couplerFailed = true;
            }
        }
        catch(ServiceException exception)
        {
            TRACE_COMPONENT.println(
                    Level.SEVERE,
                    "Error getting device coupler for node: {0} || error code: {1}",
                    getName(),
                    exception.getErrorCode());
            TRACE_COMPONENT.printStackTrace(
                    Level.SEVERE,
                    exception);
            couplerFailed = true;
        }

        if(!couplerFailed && saDeviceCoupler != null && saDeviceNode != null)
        {
            // three different versions of the service
            FirmwareInventoryService service = (FirmwareInventoryService) m_NodeProvider.getServiceBroker()
                    .getServiceForDevice("FirmwareInventory",
                            saDeviceCoupler);
            if(service != null)
            {
                // firmware inventory data from the service
                String docString = null;
                if(service instanceof FirmwareInventoryServiceV3)
                {
                    // Set the content type of the text pane to be text/html
                    // because we are writing html stuff to the panel
                    m_TextPane.setContentType(AllArraysFirmwareInventoryDialog.CONTENT_TYPE_TEXT_HTML);
                    docString = ((FirmwareInventoryServiceV3) service).getFirmwareInventoryAsHtml(
                            saDeviceNode.isVeosArray());
                    m_Text = ((FirmwareInventoryServiceV3) service)
                            .getFirmwareInventory(saDeviceNode.isVeosArray());
                } // End if this is firmware inventory v3
                else
                    if(service instanceof FirmwareInventoryServiceV2)
                    {
                        // Set the content type of the text pane to be text/html
                        // because we are writing html stuff to the panel
                        m_TextPane.setContentType(AllArraysFirmwareInventoryDialog.CONTENT_TYPE_TEXT_HTML);
                        docString = ((FirmwareInventoryServiceV2) service).getFirmwareInventoryAsHtml();
                        m_Text = service.getFirmwareInventory();
                    } // End if this is firmware inventory v2
                    else
                    {
                        m_TextPane.setContentType(AllArraysFirmwareInventoryDialog.CONTENT_TYPE_TEXT_PLAIN);
                        m_TextPane.setFont(new Font("Monospaced", Font.PLAIN, 12));
                        docString = service.getFirmwareInventory();
                        m_Text = service.getFirmwareInventory();
                    }
                m_TextPane.setText(docString);
                m_TextPane.repaint();
                m_TextPane.setCaretPosition(0);
                m_ScrollPane.setFocusable(false);
                return;
            }
        }   // End if the service lookup succeeded and found some type of firmware inventory service for the device.

        // The service was not available so just show already-translated message
        setFirmwareInventoryNotAvailableText(selectedNode);
        m_TextPane.setText(m_Text);
        m_TextPane.setCaretPosition(0);
        m_ScrollPane.setFocusable(false);
    }   // End method setTextInTextPane

    /**
     * This overrides the method from its superclass. It displays the J Dialog
     * 
     * @param display
     *            determine whether J Dialog is displayed
     */
    @Override
    public void setVisible(boolean display)
    {
        super.setVisible(display);
    } // End of overriding the public void setVisible (boolean display) method

    /**
     * Manages the item change operation as a listener.
     * 
     * @param itemEvent
     *            the item event is fired
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    @Override
    public void itemStateChanged(ItemEvent itemEvent)
    {
        Object object = itemEvent.getSource();

        boolean sameItem = false;
        if(object != m_StorageArrayCombo)
        {
            // nothing to do
            return;
        }

        if(itemEvent.getStateChange() == ItemEvent.SELECTED)
        {
            ArrayNode newSelectedItem = (ArrayNode) m_StorageArrayCombo.getSelectedItem();
            Trace.println(79, Level.INFO, newSelectedItem.toString());
            if(m_OldSelectedItem != null && newSelectedItem != null)
            {
                String oldWWN = m_OldSelectedItem.getSaNode().getWorldWideName();
                String newWWN = newSelectedItem.getSaNode().getWorldWideName();
                sameItem = newWWN.equals(oldWWN);
            }
            m_OldSelectedItem = newSelectedItem;
            if(!sameItem)
            {
                // get the firmware info from a selected array
                Trace.println(79, Level.INFO,
                        "FirmwareInventory - Inside itemStateChanged");
                m_BusyWindow = new BusyWindow(this);
                new AbstractTaskAdapter(this, m_BusyWindow)
                {
                    @Override
                    public void performOp() throws Exception
                    {
                        setTextInTextPane();
                    } // End method performOp

                    @Override
                    public void passwordCancel()
                    {
                    }

                    @Override
                    public void success()
                    {
                        super.success();
                    } // End method success
                }.start();
            }
        } // if it is a state-change we care about
    } // End of implementing the public void itemStateChanged (ItemEvent
      // itemEvent) method

    /**
     * Processes the user interaction when a button has been clicked. If the
     * user selected the save button, a file chooser dialog opens up to choose
     * the save location. The contents are written to file if the location is
     * selected. Otherwise, nothing happens.
     * 
     * @param e
     *            The action event from the button
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Get the source of the button
        Object object = e.getSource();
        String action = e.getActionCommand();

        // If the user clicks Save As then prompt for the file name
        if(object == m_SaveAsButton)
        {
            // save the file
            saveFirmwareInventory();
        }
        else
            if(action == DialogPanel.CLOSE_LABEL)
            {
                super.closeWindow();
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
    } // End of the public void actionPerformed (ActionEvent e) method

    /**
     * This method pops a file chooser dialog and, if the user selects a
     * location, writes the text contents to a file. If the user cancels,
     * nothing happens.
     */
    private void saveFirmwareInventory()
    {
        // get the last used save directory from the preference store
        File directory = (File) PreferenceStore.getInstance().get(
                "zaltevo.v1153api1.sam.profile.FirmwareInventoryDialogSave_DIR");
        m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(), directory,
                28);

        // Set the title of the PMJFileChooser
        m_PMChooser.setTitle(Resource.getString("FIRMWARE_INVENTORY_FILE_CHOOSER_TITLE"));
        JFileChooser fileChooser = m_PMChooser.getPMJFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.addChoosableFileFilter(new ExtensionFileFilter(
                Resource.getString("FIRMWARE_INVENTORY_FILE_FILTER_EXTENSION"),
                Resource.getString("FIRMWARE_INVENTORY_FILE_CHOOSER_TITLE")));
        m_PMChooser.setVisible(true);

    } // End of the private void saveFirmwareInventory () method

    /**
     * Build the text related to the situation in which the firmware inventory
     * data could not be retrieved.
     * 
     * @param selectedNode
     *            the selected array node, may be null
     */
    private void setFirmwareInventoryNotAvailableText(ArrayNode selectedNode)
    {
        // reset the text for the dialog window
        m_Text = new String();

        // appending data to the text for the dialog
        m_Text = Resource.getString("FIRMWARE_INVENTORY_SANTRICITY_NAME");

        // newline character
        m_Text = m_Text + "\n";

        // append the indent
        m_Text = m_Text + INDENT;
        m_Text = m_Text + Resource.getString("FIRMWARE_INVENTORY_SANTRICITY_VERSION");
        for(int i = 0; i < 4; i++)
        {
            // indent
            m_Text = m_Text + INDENT;
        }
        // longer indent
        m_Text = m_Text + INDENT;

        try
        {
            m_Text = m_Text + GlobalProperties.getGlobalPropertyString(GlobalProperties.TOP_LEVEL_APP_VERSION);
        }
        catch(GlobalPropertyNotInitializedException gpnie)
        {
            Trace.println(79, Level.SEVERE,
                    "GlobalProperties.TOP_LEVEL_APP_VERSION is not initialized");
            Trace.printStackTrace(79, Level.SEVERE, gpnie);
        }

        // newline
        m_Text = m_Text + "\n";

        // append the indent
        m_Text = m_Text + INDENT;
        m_Text = m_Text + Resource.getString("FIRMWARE_INVENTORY_REPORT_DATE");
        for(int i = 0; i < 4; i++)
        {
            // indent
            m_Text = m_Text + INDENT;
        }
        // longer indent
        m_Text = m_Text + INDENT;
        long dateTimeStamp = System.currentTimeMillis();
        m_Text = m_Text + (new Date(dateTimeStamp)).toString();
        // append the newline
        m_Text = m_Text + "\n";

        // newline character
        m_Text = m_Text + "\n";

        // append Storage Array Heading
        m_Text = m_Text + Resource.getString("FIRMWARE_INVENTORY_STORAGE_ARRAY");
        // newline
        m_Text = m_Text + "\n";

        // append the indent
        m_Text = m_Text + INDENT;
        m_Text = m_Text + Resource.getString("FIRMWARE_INVENTORY_STORAGE_ARRAY_NAME");
        // longer indent
        m_Text = m_Text + INDENT;
        m_Text = m_Text + INDENT;
        // shorter space
        m_Text = m_Text + "  ";

        // append the device name
        String deviceName = null;
        if(selectedNode != null)
        {
            deviceName = selectedNode.getSaNode().getName();
        } // End if there is a selected node

        if(deviceName == null)
        {
            deviceName = Resource.getString("NODE_UNNAMED_NAME");
        } // End if the device is not named
        m_Text = m_Text + deviceName;
        // append the newline
        m_Text = m_Text + "\n";

        // newline character
        m_Text = m_Text + "\n";

        // append the string that indicates that the service is not available
        m_Text = m_Text + Resource.getString("FIRMWARE_INVENTORY_NOT_AVAILABLE");

    } // End of the private void setFirmwareInventoryNotAvailableText
      // (ArrayNode selectedNode) method

    /**
     * PMJWindowListener for file chooser
     */
    class PMJWindowListener extends WindowAdapter
    {
        @Override
        public void windowClosed(WindowEvent e)
        {
            if(((PMJFileChooser) e.getWindow()).getResponse() == PMJFileChooser.ID_OK)
            {
                new BackgroundTaskAdapter(m_ParentWindow)
                {
                    @Override
                    public void performOp() throws Exception
                    {
                        PrintWriter theWriter = null;

                        try
                        {
                            // Remember the chosen directory and save to the file
                            PreferenceStore.getInstance().put(
                                    "zaltevo.v1153api1.sam.profile.FirmwareInventoryDialogSave_DIR",
                                    m_PMChooser.getDirectory());
                            theWriter = new PrintWriter(new FileWriter(m_PMChooser.getFile()), true);

                            theWriter.print(m_Text);

                            theWriter.flush();

                        } // End try writing the contents of the file
                        catch(Exception exception)
                        {
                            Trace.println(79, Level.ALL,
                                    "Exception occurred while writing Firmware Inventory data");
                            Trace.printStackTrace(79, Level.ALL, exception);
                            // Strings needed to create the message panel
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    String messageTitle = Resource
                                            .getString("FIRMWARE_INVENTORY_SAVE_ERROR_MSG_TITLE");
                                    String messageError = Resource
                                            .getString("FIRMWARE_INVENTORY_ERROR_WRITING_FILE");

                                    // Create the message panel for the user
                                    MessagePanel messagePanel = new MessagePanel(messageTitle,
                                            messageError,
                                            2,
                                            DialogPanel.ButtonOption.OK);

                                    // Display error message
                                    messagePanel.setVisible(true);
                                } // End method run
                            });
                        } // End catch any exceptions that were thrown writing
                        // to the file
                        finally
                        {
                            if(theWriter != null)
                            {
                                theWriter.close();
                            } // 'theWriter' writing to the file was not null
                        } // End finally trying to write the data to the file
                    } // End method performOp

                    @Override
                    public void passwordCancel()
                    {
                    }
                }.start();
            } // End if a file was chosen
        } // End of the public void windowClosed (WindowEvent e) method
    } // End of the class PMJWindowListener

    /**
     * ArrayNode
     */

    private class ArrayNode
    {
        private SADeviceNode m_iSANode;

        public ArrayNode (SADeviceNode saNode)
        {
            m_iSANode = saNode;
        } // ArrayNode

        @Override
        public String toString ()
        {
            String returnString = null;

            // set the name
            returnString = m_iSANode.getName ();
            // if the node is unnamed
            if (returnString.length () == 0)
            {
                // set the unnamed string in the combo box
                returnString = Resource.getString ("NODE_UNNAMED_NAME");
            } // End if it is an un-named node

            return returnString;
        } // End of the public String toString () method

        public SADeviceNode getSaNode ()
        {
            return this.m_iSANode;
        } // End of the public SADeviceNode getSaNode () method

    } // End of the class ArrayNode

} // End of the class AllArraysFirmwareInventoryDialog
