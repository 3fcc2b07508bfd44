/*
 * Shows a modal warning with an icon, a message, an OK button and a list of the user labels of one
 * volume group's volumes that have pre-read redundancy check enabled. The constructor gathers the
 * labels, then builds the layout that hands them to the JList, then sizes the dialog from the
 * built panels. That order is required: the list needs the data, and sizing reads the button panel
 * that buildDialog creates. OK, which is also the default button, closes the dialog by posting a
 * window-closing event.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Warning dialog listing the Volumes of a Volume Group that have pre read redundancy check enabled.
 */
public class VolumeGroupRaidLevelChangeWarningDialog extends ParentModalDialog implements ActionListener 
{
    private StorageArrayFacade m_Facade;
    private VolumeGroupInfo m_VolumeGroupInfo;
    private JButton m_OkButton;
    private JPanel m_UpperPanel = new JPanel( new GridBagLayout());
    private JPanel m_ButtonPanel;
    /**
     * Labels collected by buildListData; it must be filled before buildDialog hands it to the
     * list.
     */
    private Vector m_ListData = new Vector(); 
    private JList m_List = new JList(); 
    /**
     * Fixed dialog width in pixels; only the height is derived from the content.
     */
    private static int DEFAULT_WIDTH = 435;
    
    public VolumeGroupRaidLevelChangeWarningDialog( Window parent, StorageArrayFacade facade, 
            VolumeGroupInfo volumeGroupInfo)
    {
        super( parent);
        
        m_Facade = facade;
        m_VolumeGroupInfo = volumeGroupInfo;
        
        // Running buildDialog before setDefaultSize matters because m_ButtonPanel is null until
        // buildDialog creates it.
        buildListData();
        buildDialog();
        setDefaultSize();        
    }
    
    public void actionPerformed(ActionEvent event)
    {
        // Posting WINDOW_CLOSING routes the OK click through the same path as the window's own
        // close control.
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
    }
        
    /**
     * Builds the warning dialog with its icon, message, Volume label list and OK button.
     */
    private void buildDialog()
    {
    	
        // Layout the dialog
        getContentPane().setLayout( new GridBagLayout());
        // One constraints object is reused for every add; GridBagLayout copies the constraints on
        // each add, so each block resets the fields it needs. Insets are not reset in every block,
        // so later adds inherit the previous insets.
        GridBagConstraints constraints = new GridBagConstraints();
       
        m_List.setListData( m_ListData);
        
        setTitle( Resource.getString( "VG_RAID_LEVEL_CHANGE_WARNING_DIALOG_TITLE"));
        
        // Construct the icon/title area
        JLabel iconLabel = new WorkaroundJLabel();
        iconLabel.setIcon( UIManager.getIcon( "OptionPane.warningIcon"));
        
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets( 0, 12, 0, 12);
        // Column 0 of the upper panel holds the icon; column 1 holds the message and list.
        m_UpperPanel.add( iconLabel, constraints);
        
        TextAreaNoFocus introductoryText = new TextAreaNoFocus( 
                Resource.getString( "VG_RAID_LEVEL_CHANGE_WARNING_DIALOG_MESSAGE"));
        introductoryText.setOpaque(false);

        JPanel listActionPanel = new JPanel( new GridBagLayout());
        JScrollPane listScrollPane = new JScrollPane( m_List, 
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        JPanel listPanel = new JPanel( new BorderLayout());
        // The empty 30-pixel left and right border indents the scroll pane under the message.
        listPanel.setBorder( BorderFactory.createEmptyBorder( 0, 30, 0, 30));
        listPanel.add( listScrollPane, BorderLayout.CENTER);
        
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets( 6, 0, 6, 0);
        listActionPanel.add( introductoryText, constraints);
        
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // Reuses the 6-pixel top and bottom insets set for the message text.
        listActionPanel.add( listPanel, constraints);
        
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        // Also inherits those 6-pixel insets, now around the whole message-and-list panel.
        m_UpperPanel.add( listActionPanel, constraints);

        // Construct the button panel
        m_ButtonPanel = new JPanel();
        m_OkButton = new JButton( Resource.getString( "OK_BUTTON_TEXT"));
        m_OkButton.setEnabled( true);
        m_OkButton.addActionListener( this);
        
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets( 0, 0, 6, 0);
        // m_ButtonPanel keeps JPanel's default FlowLayout, which ignores these constraints and
        // centers the button itself.
        m_ButtonPanel.add( m_OkButton, constraints);
       
        // Make the 'Ok' button the default button.
        getRootPane().setDefaultButton( m_OkButton);
        new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                getRootPane().setDefaultButton( m_OkButton);
            }
        };
        
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.CENTER;
        // Upper panel in row 0 and buttons in row 1, with equal weights so both rows share extra
        // space.
        getContentPane().add( m_UpperPanel, constraints);
        
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.CENTER;
        getContentPane().add( m_ButtonPanel, constraints);
    }
    
    /**
     * For each Volume in the Volume Group, if its pre read redundancy check is enabled, store
     * its label in an vector that will later populate the Volume label list.
     */
    public void buildListData()
    {
        // Labels are appended in the order the array info returns the group's volumes; with no
        // matching volume the list is empty. Each call appends again, since the vector is never
        // cleared.
        VolumeInfo[] volumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup( 
            m_VolumeGroupInfo.getVolumeGroupRef());
        
        for( int i = 0; i<volumes.length; i++)
        {
            if( volumes[ i].getPreReadRedundancyCheckEnabled())
            {   
                m_ListData.addElement( volumes[ i].getUserAssignedLabel());
            }
        }
    }
    
    protected void setDefaultSize()
    {
        // Height is the sum of the two panels' preferred heights plus 12 pixels; for example 150 +
        // 35 + 12 gives 197, at the fixed width of 435.
        int height = m_UpperPanel.getPreferredSize().height + 
            m_ButtonPanel.getPreferredSize().height + 12;
        int width = DEFAULT_WIDTH;
        
        super.setSize( width, height);
    }
} // class VolumeGroupRaidLevelChangeWarningDialog
