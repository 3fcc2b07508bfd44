/*
 * A dialog that moves one or more selected host ports from one host to another host on the array.
 * buildDialog lays out a label, an info text, a multi-select HostIdentifiersTableCard and a
 * non-editable combo of host labels, which loadCardComboBox then fills in sorted order. OK is
 * disabled while the card reports invalid data; otherwise it needs at least one selected port and
 * a target label that differs from the source host's. onOK starts a background task that moves
 * each selected port to the host found by the chosen label. On success a message box lists the
 * moved ports, and closing it calls onCancel; a failure or a cancelled password prompt also calls
 * onCancel.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.AbstractContentCard;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.CardChangedListener;
import zaltevo.v1015api00.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class MoveHostIdentifierDialog extends HostMenuOptionsDialog
                                      implements CardChangedListener 
{
    private HostIdentifiersTableCard      m_SelectionCard;
    private HostInfo                      m_LocalHostInfo; 
    /**
     * The ports picked in the card; it is refreshed on every button evaluation and again just
     * before moving, and moveConfirmed reads the same array for its report.
     */
    HostPortInfo[] m_HBAPortsSelected; 
    /**
     * Holds host label strings rather than HostInfo objects, so the target is looked up by label
     * when the move runs.
     */
    WorkaroundEditableJComboBox                   m_AvailableHostCombo; 
    
    public MoveHostIdentifierDialog ( Window parentWindow,
                                      StorageArrayFacade  saFacade,
                                      HelpBroker broker,
                                      HostInfo   selectedHost)
    {
        super(parentWindow, saFacade, broker);
        m_LocalHostInfo = selectedHost;
        this.setTitle(Resource.getString("MOVE_HOST_PORT_TITLE")); 
        buildDialog();
        this.setSize(this.getPreferredSize());
        this.enableHelp("move_host_identifier");
        // Must follow buildDialog, which creates both the combo and the card that loadCardComboBox
        // fills and resets.
        loadCardComboBox();
        Dimension dim = m_AvailableHostCombo.getPreferredSize();
        // Widens the combo's minimum width by 30 percent of its preferred width after loading; for
        // example, a preferred width of 200 gives a minimum of 260, and the cast truncates any
        // fraction.
        int newWidth = (int)(dim.width * 1.3);
        m_AvailableHostCombo.setMinimumSize(new Dimension(newWidth, dim.height));
    }
    
    public void cardChanged(AbstractContentCard anEvent)
    {
        // Invalid card data disables OK outright; only valid data goes on to the port-count and
        // target-host checks.
        if (anEvent.isDataValid())
            enableDisableButtonsOnPanel();
        else
            m_OkButton.setEnabled(false);
    }
    
    protected void onOK()
    {
        moveHostPorts();
        return;
    }
    
    protected void enableDisableButtonsOnPanel()
    {
        boolean enable = true;
        String selectedItem = (String)m_AvailableHostCombo.getSelectedItem();
        String hostName = m_LocalHostInfo.getHostLabel();
        m_HBAPortsSelected = m_SelectionCard.getHBAPortsSelected();
        // For example, with source "hostA", choosing "hostA" or selecting no ports disables OK,
        // while choosing "hostB" with one or more ports selected enables it.
        if ((selectedItem.equals(hostName)) ||
            (m_HBAPortsSelected.length < 1))
        {
            enable = false;
        }
        
        if (enable)
        {
            m_OkButton.setEnabled(true);
        }
        else
        {
            m_OkButton.setEnabled(false);
        }
        
    }
    
    private void moveHostPorts()
    {
        try
        {
            // Re-reads the card so that the task and the success report both use the selection as
            // it stands when OK is pressed.
            m_HBAPortsSelected = m_SelectionCard.getHBAPortsSelected();

            new BackgroundTaskAdapter(this) 
            { 
                // Each of the three outcomes is routed to a dialog method: cancel and failure
                // close through onCancel, and success shows the report.
                public void passwordCancel()  { onCancel(); }
                public void handleException(Exception e) { onCancel(); }
                public void success()         { moveConfirmed(); }

                public void performOp() throws ManagementOperationFailedException 
                { 
                    String hostName = 
                              (String)m_AvailableHostCombo.getSelectedItem();
                    // Resolves the destination through m_SAInfo by the exact label chosen in the
                    // combo.
                    HostInfo dest = m_SAInfo.getHostInfoFor(hostName);
                    // Moves the ports one at a time; if a facade call throws, the loop stops, so
                    // earlier ports stay moved, later ports are never tried, and handleException
                    // runs.
                    for(int i = 0; i < m_HBAPortsSelected.length; i++)
                    {
                        m_Facade.moveHostPort( m_HBAPortsSelected[i], dest);
                    }
                }
            }.start(); 
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
     
    }
    
    /**
     * Builds the report: the confirm-host text formatted with the destination label, then the
     * port-alias heading, then one formatted line per port giving its identifier and label, then a
     * blank line. For example, two ports produce the heading followed by two lines.
     */
    final void moveConfirmed()
    {
        StringBuffer buffer = new StringBuffer(Resource.getString("HBA_PORT_NAME_ALIAS"));
        Object[] args = new Object[1];
        Object[] args1 = new Object[2];
        String warningMessage = new String();
        
        args[0] = (String)m_AvailableHostCombo.getSelectedItem();
        warningMessage = MessageFormat.format(Resource.getString("MOVE_HOST_PORT_CONFIRM_HOST"), args);
        
        // build up list of the selected ports
        for (int i = 0; i < m_HBAPortsSelected.length ; i++)
        {
            args1[0] = new String(m_HBAPortsSelected[i].getHostPortIdentifier());
            args1[1] = new String(m_HBAPortsSelected[i].getHostPortLabel()); 
            buffer.append(MessageFormat.format(Resource.getString("MOVE_HOST_PORT_CONFIRM_HOST_TEXT"), args1));
        }
        
        buffer.append("\n\n");

        warningMessage = warningMessage + buffer.toString();
        
        MessageBox msgBox = new MessageBox(this,
                                Resource.getString("MOVE_HOST_PORT_CONFIRM_TITLE"),
                                warningMessage,
                                3,
                                4,
                                10 );

        // Closing the report is what ends the dialog after a success, through onCancel.
        msgBox.addWindowListener( new WindowAdapter()
                      {
                          public void windowClosed( WindowEvent e )
                          {
                              onCancel();
                          }
                      }
        );

        msgBox.setVisible(true);
    }
    
    private void loadCardComboBox()
    {
        HostInfo[] hostList = m_SAInfo.getHostInfos();
        // Sorts hosts by label with String.compareTo, so the combo lists them in case-sensitive
        // order.
        Arrays.sort(hostList, new Comparator() { public int compare(Object o1, Object o2) { return ((HostInfo)o1).getHostLabel().compareTo(((HostInfo)o2).getHostLabel()); } });
        // Clears earlier items so that a second call does not list every host twice.
        if (m_AvailableHostCombo.getItemCount() > 0) 
            m_AvailableHostCombo.removeAllItems();
        
        for( int i = 0 ; i < hostList.length ; i++ )
        {
                // The source host is listed too; choosing it keeps OK disabled.
                m_AvailableHostCombo.addItem(hostList[i].getHostLabel());
        }
        // Resets the card after the combo is filled.
        m_SelectionCard.resetCard();
    }
    
    /**
     * Builds a single-column GridBagLayout panel: the selected-host label spans 2 columns, the
     * info text spans 3, the port table spans 3 columns and 3 rows and takes all spare space
     * through its weights, and then come the target label and the combo. Each later row uses gridy
     * RELATIVE with gridx 0, so it stacks below the previous one.
     */
    private void buildDialog()
    {
        GridBagConstraints  gridBagConstraints1;
        JLabel lblHBAPort = new JLabel();
        String hostName = new String();
        JLabel lblHostTurn = new JLabel();
        Object[] args = new Object[1];
        
        JPanel jPanelPicker = new JPanel();
        m_AvailableHostCombo = new WorkaroundEditableJComboBox();
        
        jPanelPicker.setLayout(new GridBagLayout());
        gridBagConstraints1 = new GridBagConstraints();
        
        TextAreaNoFocus infoText = 
                   new TextAreaNoFocus( this.getContentPane().getBackground(), 
                      Resource.getString("MOVE_HOST_PORT_INFO_TEXT") );
                   
        args[0] = m_LocalHostInfo.getHostLabel();
        lblHBAPort.setText( MessageFormat.format( Resource.getString("SELECTED_HOST"), args));
            
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.gridheight = 1;
        gridBagConstraints1.anchor = gridBagConstraints1.WEST;
        gridBagConstraints1.weightx = 1D;
        gridBagConstraints1.insets = WIDE_INSETS_HALF_TOP;
        jPanelPicker.add(lblHBAPort, gridBagConstraints1);
            
        // The same constraints object is reused from the row above, so settings not changed here
        // carry over from it.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = gridBagConstraints1.HORIZONTAL;
        gridBagConstraints1.anchor = gridBagConstraints1.WEST;
        gridBagConstraints1.weightx = 1.0D;
        gridBagConstraints1.insets = WIDE_INSETS_HALF_TOP;
        jPanelPicker.add(infoText, gridBagConstraints1);
         
        m_SelectionCard = new HostIdentifiersTableCard( this, m_LocalHostInfo, Resource.getString("MOVE_HOST_PORT_TABLE_LABEL"), Resource.getChar("MOVE_HOST_PORT_TABLE_LABEL_MNEMONIC") );
        // Lets several ports be picked and moved in one operation.
        m_SelectionCard.setAllowMultiple( true );
        GridBagConstraints constraintTable = new GridBagConstraints(); 
        constraintTable.gridx = 0;
        constraintTable.gridy = GridBagConstraints.RELATIVE;
        constraintTable.gridheight = 3;                             
        constraintTable.gridwidth = 3;
        constraintTable.fill = constraintTable.BOTH;
        constraintTable.anchor = constraintTable.CENTER;
        constraintTable.weightx = 1.0;
        constraintTable.weighty = 1.0;
        constraintTable.insets = new Insets( 0, 0, 0, 0 );
        jPanelPicker.add(m_SelectionCard, constraintTable);
        
        lblHostTurn.setText( Resource.getString( "MOVE_HOST_PORT_HOST_LABEL") );
        lblHostTurn.setDisplayedMnemonic(
                    Resource.getChar("MOVE_HOST_PORT_HOST_LABEL_MNEMONIC") );
        lblHostTurn.setLabelFor(m_AvailableHostCombo);
                    
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints1.gridheight = 1;
        gridBagConstraints1.gridwidth = 1;
        gridBagConstraints1.anchor = gridBagConstraints1.WEST;
        gridBagConstraints1.weightx = 1D;
        gridBagConstraints1.insets = WIDE_INSETS_HALF_TOP;
        jPanelPicker.add(lblHostTurn, gridBagConstraints1);
                
        m_AvailableHostCombo.setBorder( new EtchedBorder() );
        m_AvailableHostCombo.setAlignmentX(JComboBox.LEFT_ALIGNMENT);
        // Non-editable, so the selected item is always one of the loaded host labels.
        m_AvailableHostCombo.setEditable( false );
        m_AvailableHostCombo.setMaximumRowCount( 6 );
        // The inherited item listener is attached here, so changing the target host triggers the
        // dialog's change handling.
        m_AvailableHostCombo.addItemListener(m_ItemListener);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints1.gridheight = 1;
        gridBagConstraints1.gridwidth = 1;
        gridBagConstraints1.anchor = gridBagConstraints1.WEST;
        gridBagConstraints1.weightx = 1D;
        gridBagConstraints1.insets = STANDARD_INSETS;
        jPanelPicker.add(m_AvailableHostCombo, gridBagConstraints1);
                
        m_DialogPanel.add(jPanelPicker, BorderLayout.CENTER);
        
        setDefaultButton(0);
        m_OkButton.setVisible(true);
        m_HelpButton.setVisible(true);
        m_CancelButton.setVisible(true);
        m_CancelButton.setEnabled(true);
        setInitialFocusTo(m_AvailableHostCombo);
        
        return;
    
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
