/*
 * A wizard page for choosing pending hosts: a background task loads them from the storage array
 * facade into the left list, Add and Remove move them between the left and right lists, and
 * updateModel stores the right-hand hosts in the model under "Pending Hosts". The two ArrayLists
 * hold the state and each JList only shows an array copied from its ArrayList, so every move
 * changes the ArrayList first and then pushes a fresh array into the JList. Every move also
 * recomputes data validity and the enabled state of the lists and buttons. The constructor must
 * build the components and register the listeners before it starts the loading task, because the
 * task writes into the available list and calls enableDisableComponents.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.AbstractTaskAdapter;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.CheckedPendingHost;
import zaltevo.v1084api04.symbol.PendingHost;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UnmatchedPendingHost;
import zaltevo.v1084api04.symbol.UserAssignedLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The panel used for selecting pending hosts to be used in configuring host
 * access.
 */
public class SelectPendingHostsContentPanel extends ModelContentPanel 
implements ActionListener, ListSelectionListener, UserInterfaceConstants, Comparator
{    
    /**
     * Stands in for a missing host label when sorting, so hosts without labels compare equal to
     * one another; the renderer also uses it to blank out cells that do not hold a PendingHost.
     */
    private static final String EMPTY_STRING = "";
    /**
     * Prefix that the renderer puts in front of every host's translated label.
     */
    private static final String HOST_LABEL = Resource.getString("CONFIGURE_HOST_HOST_LABEL");
    /**
     * Both scroll panes get this shared size so the two lists start out the same size, whatever
     * their contents.
     */
    private final static Dimension SCROLL_PANE_PREFERRED_SIZE= new Dimension(200, 200);

    private JList m_AvailableHostsList;
    private JList m_SelectedHostsList;
    /**
     * Holds the hosts that can still be added. The task fills it, Add shrinks it and Remove grows
     * it; the ArrayList itself stays unsorted, and only the array copy given to the JList is
     * sorted.
     */
    private ArrayList m_AvailableHostsData= new ArrayList();
    /**
     * Holds the hosts picked so far, in the order they were added; isDataValid and updateModel
     * read only this list.
     */
    private ArrayList m_SelectedHostsData= new ArrayList();
    private StorageArrayFacade m_StorageArrayFacade;
    private JButton m_ViewConfiguredHostsButton;
    private JButton m_AddButton;
    private JButton m_RemoveButton;
    private JButton m_ViewDetailsButton;
    /**
     * Supplies the parent window for the details dialogs, and is closed when loading the hosts
     * fails.
     */
    private DialogPanel m_ParentDialogPanel;
    /**
     * Kept so the loading task can swap the list out for a message when no hosts qualify.
     */
    private JScrollPane m_AvailableHostsScrollPane;

    /**
     * Constructor.
     * 
     * @param parentDialog The diaglog panel that contains this content panel.
     * @param owner The window that owns the busy window shown while loading.
     * @param storageArrayFacade The StorageArrayFacade object for this panel.
     * @param modal True if modal, false if not.
     */    
    public SelectPendingHostsContentPanel(DialogPanel parentDialog, Window owner, StorageArrayFacade storageArrayFacade, 
                                          boolean modal)
    {        
        super(modal);
        m_StorageArrayFacade= storageArrayFacade;
        m_ParentDialogPanel= parentDialog;

        setLayout(new GridBagLayout());
        setOpaque(false);
        setHelpString("faq_config_hostaccess_select");
        // createComponents assigns every field used below, so it must run before the listeners are
        // added.
        createComponents();
        // The selected list starts empty, so the page starts out invalid.
        setDataValid(false);

        m_AddButton.addActionListener(this);
        m_RemoveButton.addActionListener(this);
        m_ViewDetailsButton.addActionListener(this);
        m_ViewConfiguredHostsButton.addActionListener(this);
        m_AvailableHostsList.addListSelectionListener(this);
        m_SelectedHostsList.addListSelectionListener(this);
        // When the available list gains focus, clear the other list, make Add the default button,
        // and select the first row if nothing is selected, so Add can act at once.
        m_AvailableHostsList.addFocusListener(new FocusAdapter(){
            public void focusGained(FocusEvent re){
                super.focusGained(re);
                m_SelectedHostsList.clearSelection();
                fireSetDefaultButtonRequested(m_AddButton);
                if(m_AvailableHostsList.getSelectedIndex() == -1 &&
                   m_AvailableHostsList.getModel().getSize() > 0)
                {
                    m_AvailableHostsList.setSelectedIndex(0);
                }
            }
        });
        // Same as above for the selected list, with Remove as the default button.
        m_SelectedHostsList.addFocusListener(new FocusAdapter(){
            public void focusGained(FocusEvent re){
                super.focusGained(re);
                m_AvailableHostsList.clearSelection();
                fireSetDefaultButtonRequested(m_RemoveButton);
                if(m_SelectedHostsList.getSelectedIndex() == -1 &&
                   m_SelectedHostsList.getModel().getSize() > 0)
                {
                    m_SelectedHostsList.setSelectedIndex(0);
                }
            }
        });

        // Started last because performOp fills m_AvailableHostsList and enables controls, which
        // all exist by now.
        new GetPendingHostsTask(owner).start();

    }

    /**
     * Handle events related to this content panel.
     * 
     * @param event The event sent to the panel.
     */    
    public void actionPerformed(ActionEvent event)
    {
        Object source= event.getSource();
   
        // Add: each host selected on the left moves to the end of the selected data. Example:
        // available [A,B,C] with A and C selected gives selected [A,C] and available [B].
        if (source == m_AddButton)
        {
            PendingHost selectedHosts[]= getSelectedItemsInAvailableHostsList();
            for (int i= 0; i < selectedHosts.length; i++) 
            {
                m_SelectedHostsData.add(selectedHosts[i]);
                m_AvailableHostsData.remove(selectedHosts[i]);
            }
            // setListData replaces the JList model, and that clears its selection; the buttons
            // then become disabled through enableDisableComponents below.
            Object tempData[]= m_SelectedHostsData.toArray();
            m_SelectedHostsList.setListData(tempData);
            tempData= m_AvailableHostsData.toArray();
            // The available side is re-sorted by label on every change, but the selected side is
            // not.
            Arrays.sort(tempData, this);
            m_AvailableHostsList.setListData(tempData);
            setDataValid(isDataValid());
            // Clears the default button, since neither list has a selection after the rebuild.
            fireSetDefaultButtonRequested(null);
            enableDisableComponents();
        }

        else if (source == m_RemoveButton)
        {
            // Remove: the reverse of Add, and removed hosts are sorted back into the available
            // list.
            PendingHost selectedHosts[]= getSelectedItemsInSelectedHostsList();
            for (int i= 0; i < selectedHosts.length; i++) 
            {
                m_AvailableHostsData.add(selectedHosts[i]);
                m_SelectedHostsData.remove(selectedHosts[i]);
            }
            Object tempData[]= m_AvailableHostsData.toArray();
            Arrays.sort(tempData, this);
            m_AvailableHostsList.setListData(tempData);
            tempData= m_SelectedHostsData.toArray();
            m_SelectedHostsList.setListData(tempData);
            setDataValid(isDataValid());
            fireSetDefaultButtonRequested(null);
            enableDisableComponents();            
        }
        
        else if (source == m_ViewDetailsButton)
        {
            // valueChanged clears the other list's selection, so normally only one list has a
            // selection; the available list is checked first and the selected list is the
            // fallback.
            PendingHost selectedPendingHosts[]= getSelectedItemsInAvailableHostsList();
            if (selectedPendingHosts.length == 0)
            {
                selectedPendingHosts= getSelectedItemsInSelectedHostsList();                
            }
            DialogPanel dialog= 
                (DialogPanel) HostAccessDetailsDialogPanel.getPendingHostAccessDialog(
                    selectedPendingHosts,
                    m_StorageArrayFacade.getStorageArrayInfo(),
                    false);
            
            dialog.showDialog(m_ParentDialogPanel.getParentWindow(), true);
        }
        
        else if (source == m_ViewConfiguredHostsButton)
        {
            // Shows the hosts already configured on the array, whatever the selection.
            DialogPanel dialog= 
                (DialogPanel) HostAccessDetailsDialogPanel.getConfiguredHostAccessDialog(
                    m_StorageArrayFacade.getStorageArrayInfo(),
                    false);

            dialog.showDialog(m_ParentDialogPanel.getParentWindow(), true);
        }
        
        else
        {
            // Any other event source is only traced.
            Trace.println(
                79, 
                 "Select Pending Host: Action is not handled.");
        }
    }

    /**
     * Compare method that compares 2 objects and returns an int to 
     * indicate which sorts first (the lowest).
     *     
     * @param first The first object to compare.
     * @param second The second object to compare.
     * 
     * @return int The order in which the two items should be sorted.
     */  
    public int compare(Object first, Object second)
    {
        // The same object is equal to itself, so the label lookup is skipped.
        if (first == second)
        {
            return 0;
        }

        // Both arguments are cast to PendingHost, so sorting anything else throws
        // ClassCastException.
        UserAssignedLabel label1= ((PendingHost)first).getHostLabel();
        UserAssignedLabel label2= ((PendingHost)second).getHostLabel();
        String name1= (label1 != null) ? UnicodeTranslator.getString(label1.getValue()) : EMPTY_STRING;
        String name2= (label2 != null) ? UnicodeTranslator.getString(label2.getValue()) : EMPTY_STRING;
        
        // Uses String.compareTo on the translated labels, so order is by UTF-16 code unit and
        // case-sensitive. For example, "Zed" sorts before "alpha" because uppercase letters have
        // lower codes.
        return name1.compareTo(name2);
    }
    
    /**
     * Indicate whether or not there is valid data on this panel.
     *
     * @return boolean true if panel contains valid data, false if not.
     */
    public boolean isDataValid()
    {
        // Valid only once at least one host has been moved to the selected list.
        return (m_SelectedHostsData.size() > 0);
    }

    /**
     * Called to give the content panel a chance to update the contents of the 
     * model.
     * 
     * @param finishing true if the user triggered the update by hitting finish,
     *  false otherwise.
     * 
     * @return false if an error occured, true otherwise
     */ 
    public boolean updateModel(boolean finishing)
    {
        boolean noErrors= true;
        
        // When not finishing, the model is updated even with an empty array. When finishing with
        // nothing selected, the model is left unchanged and false is returned.
        if (!finishing || isDataValid())
        {
            // A typed PendingHost[] is built so readers of the model get that type rather than
            // Object[].
            PendingHost[] selectedHostArray= (PendingHost[])m_SelectedHostsData.
                toArray(new PendingHost[m_SelectedHostsData.size()]);
            
            getModel().put("Pending Hosts", selectedHostArray);
        }
        else
        {
            noErrors= false;
        }

        return noErrors;
    }
    
    
    /**
     * Handle selection of a new item in either of the two lists.
     * 
     * @param event The ListSelectionEvent event.
     */    
    public void valueChanged(ListSelectionEvent event)
    {
        // Keeps a selection in at most one list at a time, then re-evaluates which buttons apply.
        if (event.getSource() == m_AvailableHostsList) 
        {
            m_SelectedHostsList.clearSelection();
        }
        else{
            m_AvailableHostsList.clearSelection();
        }
        enableDisableButtons();
    }
   
    /**
     * This method initializes the panel.
     */    
    private void createComponents()
    {
        // General Purpose Variables
        GridBagConstraints constraints;

        // Row 0: the intro text spans all columns.
        JLabel introLabel= new JLabel(Resource.getString("CONFIGURE_HOST_SELECT_INTRODUCTION"));
        introLabel.setOpaque(false);
        constraints= new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill= GridBagConstraints.BOTH;
        constraints.gridx= 0;
        constraints.gridy= 0;
        add(introLabel, constraints);

        // Row 1: link that opens the configured-hosts dialog.
        m_ViewConfiguredHostsButton= new HyperlinkButton(
            Resource.getString("CONFIGURE_HOST_SELECT_VIEW_CONFIGURED_HOSTS_BUTTON"));
        constraints= new GridBagConstraints();
        constraints.insets= new Insets(0,0,0,0);
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        constraints.anchor= GridBagConstraints.NORTHWEST;
        constraints.gridx= 0;
        constraints.gridy= 1;
        constraints.insets= new Insets(12, 0, 12, 0);
        add(m_ViewConfiguredHostsButton, constraints);

        // Available hosts list
        JLabel availableHostsLabel= new JLabel(Resource.getString("CONFIGURE_HOST_AVAILABLE_HOSTS_LABEL"));
        // Layout uses three columns: the available list in column 0, the buttons in column 1 and
        // the selected list in column 2, with labels in row 2 and the lists spanning rows 3 to 6.
        availableHostsLabel.setDisplayedMnemonic(Resource.getChar("CONFIGURE_HOST_AVAILABLE_HOSTS_MNEMONIC"));
        constraints= new GridBagConstraints();
        constraints.gridx= 0;
        constraints.gridy= 2;
        constraints.weightx= 0.0;
        constraints.weighty= 0.0;
        constraints.anchor= GridBagConstraints.WEST;
        constraints.fill= GridBagConstraints.NONE;
        add(availableHostsLabel, constraints);

        m_AvailableHostsList= new JList();
        m_AvailableHostsList.setOpaque(false);
        m_AvailableHostsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_AvailableHostsList.setCellRenderer(new PendingHostCellRenderer());
        availableHostsLabel.setLabelFor(m_AvailableHostsList);
        JScrollPane availableScrollPane= new JScrollPane(m_AvailableHostsList);
        availableScrollPane.setOpaque(false);
        availableScrollPane.getViewport().setOpaque(false);
        availableScrollPane.setHorizontalScrollBarPolicy (
             ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        constraints= new GridBagConstraints();
        constraints.gridx= 0;
        constraints.gridy= 3;
        // Spans four rows so the list is as tall as the Add, Remove, separator and View Details
        // stack beside it.
        constraints.gridheight= 4;
        constraints.weightx= 1.0;
        constraints.weighty= 1.0;
        constraints.anchor= GridBagConstraints.WEST;
        constraints.fill= GridBagConstraints.BOTH;
        constraints.insets= new java.awt.Insets(6,0,0,0);
        add(availableScrollPane, constraints);

        // Add button
        m_AddButton= new JButton(Resource.getString("CONFIGURE_HOST_ADD_BUTTON"));
        m_AddButton.setMnemonic(Resource.getChar("CONFIGURE_HOST_ADD_BUTTON_MNEMONIC"));
        // A click on the button does not take focus from the list, so the list focus listeners are
        // not re-run by the click.
        m_AddButton.setRequestFocusEnabled(false);
        constraints= new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets= new java.awt.Insets(18,6,0,6);
        add(m_AddButton, constraints);

        // Remove button
        m_RemoveButton= new JButton(Resource.getString("CONFIGURE_HOST_REMOVE_BUTTON"));
        m_RemoveButton.setMnemonic(Resource.getChar("CONFIGURE_HOST_REMOVE_BUTTON_MNEMONIC"));
        m_RemoveButton.setRequestFocusEnabled(false);
        constraints= new GridBagConstraints();
        constraints.gridx= 1;
        constraints.gridy= 4;
        constraints.weightx= 0.0;
        constraints.weighty= 0.0;
        constraints.anchor= GridBagConstraints.WEST;
        constraints.fill= GridBagConstraints.HORIZONTAL;
        constraints.insets= new java.awt.Insets(12,6,0,6);
        add(m_RemoveButton, constraints);

        // Separator
        constraints= new GridBagConstraints();
        constraints.gridx= 1;
        constraints.gridy= 5;
        constraints.weightx= 0.0;
        constraints.weighty= 0.0;
        constraints.anchor= GridBagConstraints.WEST;
        constraints.fill= GridBagConstraints.HORIZONTAL;
        constraints.insets= new java.awt.Insets(12,6,0,6);
        add(new JSeparator(), constraints);

        // View Details button
        m_ViewDetailsButton= new JButton(Resource.getString("CONFIGURE_HOST_VIEW_DETAILS_BUTTON"));
        m_ViewDetailsButton.setMnemonic(Resource.getChar("CONFIGURE_HOST_VIEW_DETAILS_BUTTON_MNEMONIC"));
        m_ViewDetailsButton.setRequestFocusEnabled(false);
        constraints= new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy= 6;
        constraints.weightx= 0.0;
        constraints.weighty= 0.0;
        constraints.anchor= GridBagConstraints.NORTHWEST;
        constraints.fill= GridBagConstraints.HORIZONTAL;
        constraints.insets= new java.awt.Insets(12,6,0,6);
        add(m_ViewDetailsButton, constraints);

        // Selected hosts list
        JLabel selectedHostsLabel= new JLabel(Resource.getString("CONFIGURE_HOST_SELECTED_HOSTS_LABEL"));
        selectedHostsLabel.setDisplayedMnemonic(Resource.getChar("CONFIGURE_HOST_SELECTED_HOSTS_MNEMONIC"));
        constraints= new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets= new java.awt.Insets(0,0,0,0);
        add(selectedHostsLabel, constraints);

        m_SelectedHostsList= new JList();
        m_SelectedHostsList.setOpaque(false);
        m_SelectedHostsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_SelectedHostsList.setCellRenderer(new PendingHostCellRenderer());
        // Starts with an empty PendingHost array so the selected list has a model before any hosts
        // are added.
        m_SelectedHostsList.setListData(new PendingHost[0]);
        selectedHostsLabel.setLabelFor(m_SelectedHostsList);
        JScrollPane selectedScrollPane= new JScrollPane(m_SelectedHostsList);
        selectedScrollPane.setOpaque(false);
        selectedScrollPane.getViewport().setOpaque(false);
        selectedScrollPane.setHorizontalScrollBarPolicy (
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        constraints= new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 3;
        constraints.gridheight = 4;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        // The right inset matches the default horizontal gap of FlowLayout.
        constraints.insets= new java.awt.Insets(6,0,0,(new FlowLayout()).getHgap());
        add(selectedScrollPane, constraints);
        
        // Fixed preferred sizes stop the panes from resizing to fit their contents; the grid
        // weights still share out extra space.
        availableScrollPane.setPreferredSize(SCROLL_PANE_PREFERRED_SIZE);
        selectedScrollPane.setPreferredSize(SCROLL_PANE_PREFERRED_SIZE);
        m_AvailableHostsScrollPane= availableScrollPane;
        
        setFocusedComponent(m_AvailableHostsList);
    }

    /**
     * Get the list of selected hosts in the available list.  If nothing is selected, then
     * an empty list will be returned.
     *   
     * @return The current selections.
     */    
    private PendingHost[] getSelectedItemsInAvailableHostsList()
    {
        // getSelectedValues returns the selected rows in index order, or an empty array when
        // nothing is selected. arraycopy checks each element and throws ArrayStoreException for
        // anything that is not a PendingHost.
        Object[] selectedItems= m_AvailableHostsList.getSelectedValues();
        PendingHost[] pendingHosts= new PendingHost[selectedItems.length];
        System.arraycopy(selectedItems, 0, pendingHosts, 0, selectedItems.length);
        return pendingHosts;
    }

    /**
     * Get the list of selected hosts in the selected list.  If nothing is selected, then
     * an empty list will be returned.
     *   
     * @return The current selections.
     */    
    private PendingHost[] getSelectedItemsInSelectedHostsList()
    {
        // Same as above for the selected list.
        Object[] selectedItems= m_SelectedHostsList.getSelectedValues();
        PendingHost[] pendingHosts= new PendingHost[selectedItems.length];
        System.arraycopy(selectedItems, 0, pendingHosts, 0, selectedItems.length);
        return pendingHosts;
    }
    
    /**
     * Enable / disable the two lists.  If there is nothing to select in the list then it
     * is disabled.
     */    
    private void enableDisableComponents()
    {
        // A list with no data is disabled, so it cannot be focused or selected.
        m_AvailableHostsList.setEnabled(m_AvailableHostsData.size() > 0);
        m_SelectedHostsList.setEnabled(m_SelectedHostsData.size() > 0);
        enableDisableButtons();
    }
    
    /**
     * Enable/ disable the buttons depending upon the state of the lists.  If there is an
     * item selected in the available list, then the Add and View button will be enabled.
     * If there is an item selected in the selected list, then the Remove and View button
     * will be enabled.
     */    
    private void enableDisableButtons()
    {
        // Add needs a selection on the left, Remove needs one on the right, and View Details needs
        // either.
        boolean isItemSelectedInAvailableList= !m_AvailableHostsList.isSelectionEmpty();
        boolean isItemSelectedInSelectedList= !m_SelectedHostsList.isSelectionEmpty();
        
        m_AddButton.setEnabled(isItemSelectedInAvailableList);
        m_RemoveButton.setEnabled(isItemSelectedInSelectedList);
        m_ViewDetailsButton.setEnabled(isItemSelectedInAvailableList || isItemSelectedInSelectedList);
    }

    /**
     * The task used to get the pending hosts and fill in the list.
     */    
    private class GetPendingHostsTask extends AbstractTaskAdapter 
    {
           
        /**
         * Constructor.
         * 
         * @param owner The parent window that owns the busy dialog.
         */            
        public GetPendingHostsTask(Window owner)
        {
            // The busy window is created for the same owner window the task runs against.
            super(owner, new BusyWindow(owner));
        }

        public void handleException(Exception ex)
        {
            // Any loading failure closes the whole dialog rather than showing a partial list.
            m_ParentDialogPanel.close();            
        }

        public void performOp() throws ManagementOperationFailedException
        {
            // Only entries whose type value is 2 are used. Of those, a host is offered only if it
            // has no conflicting ports (null or an empty array) and its label value has non-zero
            // length.
            CheckedPendingHost[] pendingHosts=  m_StorageArrayFacade.getPendingHosts();
            
            for (int i= 0; i < pendingHosts.length; i++) 
            {
                // type 2: unmatched pending host
                if (pendingHosts[i].getType().getValue() == 2)
                {
                    UnmatchedPendingHost temp= pendingHosts[i].getUnmatchedPendingHost();
                    if ((temp.getConflictingPorts() == null || temp.getConflictingPorts().length <= 0)
                        && temp.getPendingHost().getHostLabel().getValue().length > 0)
                    {
                        m_AvailableHostsData.add(temp.getPendingHost());
                    }
                }
            }
            // With hosts to offer, the list is filled in label order and the first row is
            // selected.
            if (m_AvailableHostsData.size() > 0)
            {
                Object tempData[] = m_AvailableHostsData.toArray();
                Arrays.sort(tempData, SelectPendingHostsContentPanel.this);
                m_AvailableHostsList.setListData(tempData);
                m_AvailableHostsList.setSelectedIndex(0);
            }
            else
            {
                // With no hosts, a centered message replaces the list in the available scroll
                // pane, so the JList is no longer shown there.
                JLabel tempLabel= new JLabel(Resource.getString("CONFIGURE_HOST_SELECT_NO_HOSTS_MESSAGE"), 
                    JLabel.CENTER);
                
                tempLabel.setHorizontalAlignment(JLabel.CENTER);
                m_AvailableHostsScrollPane.setViewportView(tempLabel);
            }

            // Runs in both cases, so an empty list ends up disabled; revalidate lays out again
            // after the viewport may have changed.
            enableDisableComponents();
            revalidate();
        }

        /**
         * Nothing needs to be undone on a password cancel, so this is empty.
         */
        public void passwordCancel()
        {
        }
    }

    /**
     * The cell renderer to use in the list that displays the pending hosts.
     */    
    private class PendingHostCellRenderer extends DefaultListCellRenderer
    {

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
        {
            // The superclass call sets the colors, selection look and default text; only the text
            // is replaced below.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof PendingHost)
            {
                // The text is HOST_LABEL followed by the host's translated label.
                setText(HOST_LABEL + UnicodeTranslator.getString(((PendingHost)value).getHostLabel().getValue()));                    
            } 
            else
            {
                // For any other value the text is blanked only while tracing is on; otherwise the
                // superclass text stays.
                if (Trace.isTracing(79))
                {
                    setText(EMPTY_STRING);
                    Trace.println(
                       79, 
                       "PendingHostList: List cell contains invalid object type." 
                       + value);
                }
            }
            return this;
        }
    }
}
