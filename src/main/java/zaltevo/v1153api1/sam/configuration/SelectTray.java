/*
 * Modal dialog that asks the user to pick one tray from a supplied array and hands back the
 * choice. The constructor sorts the trays and totals their drive and controller slots to classify
 * them. That classification picks the wording of the explanation, the list label and the title.
 * The layout stacks the text, the combo box, a stretchable gap and the OK/Cancel row vertically.
 * Either button closes the dialog through a synthetic closing event, but only OK stores the chosen
 * tray, which the caller then reads through getSelectedTray.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SelectTray extends ParentModalDialog implements ActionListener
{
    private static final EmptyBorder FULL_PADDING = new EmptyBorder( 
        10, 10, 10, 10);
    private static final EmptyBorder SIDE_PADDING = new EmptyBorder(
        0, 10, 0, 10);
    private static final Dimension ZERO_SIZE = new Dimension( 0, 0 );
    private static final Dimension MAX_SIZE = new Dimension( 500, 500 );
    
    /**
     * Classification codes returned by getDialogType; every wording method switches on them to
     * choose resource strings.
     */
    private static final int DIALOG_TYPE_CONTROLLER = 0;
    private static final int DIALOG_TYPE_DRIVE = 1;
    private static final int DIALOG_TYPE_GENERIC = 2;
    
    /**
     * The same array reference the caller passed in, which the constructor sorts in place.
     */
    private TrayInfo[] m_Trays;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JComboBox m_TrayList;
    /**
     * Stays null unless OK was pressed.
     */
    private TrayInfo m_SelectedTray = null;
    private int m_DialogType;

    public SelectTray(Window parent, TrayInfo[] trays)
    {
        super(parent);
        int width=320;
        int height=210;
        Object[] threeArguments = {null, null, null};

        m_Trays = trays;
        // Arrays.sort needs the TrayInfo elements to be mutually comparable. Because m_Trays is
        // the same reference, it also reorders the caller's array.
        Arrays.sort(m_Trays);

        // Must run before the wording methods below, because they all read m_DialogType.
        m_DialogType = getDialogType();
    
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        
        TextAreaNoFocus explanatoryText = new TextAreaNoFocus( 
            getContentPane().getBackground(), getDescriptionWording());

        WorkaroundJLabel listLabel = new WorkaroundJLabel(getActionWording());
        listLabel.setDisplayedMnemonic( getListHeaderMnemonic() );

        m_TrayList = new JComboBox(m_Trays);
        m_TrayList.setRenderer( new TrayInfoRenderer() );
        // Assumes at least one tray: on an empty array, JComboBox rejects index 0 with an
        // IllegalArgumentException.
        m_TrayList.setSelectedIndex(0);
        // Together with the mnemonic set above, this lets the label's key move focus to the combo
        // box.
        listLabel.setLabelFor( m_TrayList );

        listLabel.setAlignmentX(0.0f);
        m_TrayList.setAlignmentX(0.0f);

        JComponent trayComboContainer = new JPanel( new BorderLayout() );
        trayComboContainer.add( listLabel, BorderLayout.NORTH );
        // WEST keeps the combo box at its preferred width instead of stretching it across the
        // panel, and the 50-pixel strut in EAST reserves space to its right.
        trayComboContainer.add( m_TrayList, BorderLayout.WEST );
        trayComboContainer.add( Box.createHorizontalStrut(50), BorderLayout.EAST);

        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout( new FlowLayout(FlowLayout.CENTER) );

        m_OkButton = new JButton();
        m_OkButton.setText( Resource.getString( "OK" ) );
        buttonsPanel.add(m_OkButton);
        m_OkButton.addActionListener( this );
        setInitialFocusTo( m_OkButton );

        m_CancelButton = new JButton();
        m_CancelButton.setText( Resource.getString( "CANCEL" ) );
        buttonsPanel.add(m_CancelButton);
        m_CancelButton.addActionListener( this );

        explanatoryText.setBorder(FULL_PADDING);
        explanatoryText.setAlignmentX(0.0f);
        getContentPane().add(explanatoryText);

        trayComboContainer.setAlignmentX(0.0f);
        trayComboContainer.setBorder(SIDE_PADDING);
        getContentPane().add(trayComboContainer);

        // A vertical gap that prefers 70 pixels but can shrink to zero or grow to 500, separating
        // the list from the buttons.
        getContentPane().add( new Box.Filler(ZERO_SIZE, new Dimension(1, 70), MAX_SIZE) );

        buttonsPanel.setAlignmentX(0.0f);
        buttonsPanel.setBorder(FULL_PADDING);
        getContentPane().add(buttonsPanel);

        setSize(getPreferredSize());
        // The size is floored at 320 by 210: a preferred size of 350 by 180 ends up as 350 by 210.
        if (getPreferredSize().width > width)
        {
            width = getPreferredSize().width;
        }
        if (getPreferredSize().height > height)
        {
            height = getPreferredSize().height;
        }
        setSize(width, height);
        setTitle(getTitleString());
    }

    /**
     * Serves both buttons. OK captures the combo's current item, while Cancel leaves
     * m_SelectedTray as it was, and either way the dialog then closes.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource(); 

        if ( source == m_OkButton )
        {
            m_SelectedTray = (TrayInfo)m_TrayList.getSelectedItem();
        }

        // simulate closing the dialog to cause normal cleanup to occur
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     * Returns null when the dialog was closed without pressing OK.
     */
    public TrayInfo getSelectedTray()
    {
        return m_SelectedTray;
    }

    /**
     * Items are matched with equals; for a non-editable combo box, an object not in the list
     * leaves the selection unchanged.
     */
    public void setSelectedTray( TrayInfo trayInfo )
    {
        m_TrayList.setSelectedItem( trayInfo );
    }

    /**
     * The controller and drive cases pass the lowercased type word as argument 0 of a shared
     * message, while trays with both slot kinds fall through to the generic message.
     */
    private String getDescriptionWording()
    {
        switch( m_DialogType )
        {
            case DIALOG_TYPE_CONTROLLER:
                return MessageFormat.format(
                    Resource.getString( "SELECT_TRAY_SELECTION_MSG" ),
                    new Object[] { 
                        Resource.getString( "SELECT_TRAY_TYPE_CONTROLLER" ).toLowerCase()
                    }
                );
            case DIALOG_TYPE_DRIVE:
                return MessageFormat.format(
                    Resource.getString( "SELECT_TRAY_SELECTION_MSG" ),
                    new Object[] { 
                        Resource.getString( "SELECT_TRAY_TYPE_DRIVE" ).toLowerCase()
                    }
                );
            default:
                return Resource.getString( "SELECT_TRAY_GENERIC_SELECTION_MSG" );
        }
    }

    /**
     * Makes the same three-way choice as getDescriptionWording, here for the text of the combo box
     * label.
     */
    private String getActionWording()
    {
        switch( m_DialogType )
        {
            case DIALOG_TYPE_CONTROLLER:
                return MessageFormat.format(
                    Resource.getString( "SELECT_TRAY_HEADER" ),
                    new Object[] { 
                        Resource.getString( "SELECT_TRAY_TYPE_CONTROLLER" ).toLowerCase()
                    }
                );
            case DIALOG_TYPE_DRIVE:
                return MessageFormat.format(
                    Resource.getString( "SELECT_TRAY_HEADER" ),
                    new Object[] { 
                        Resource.getString( "SELECT_TRAY_TYPE_DRIVE" ).toLowerCase()
                    }
                );
            default:
                return Resource.getString( "SELECT_TRAY_GENERIC_HEADER" );
        }
    }

    /**
     * Unlike the other two wording methods, the title keeps the type word in its original case.
     */
    private String getTitleString()
    {
        switch( m_DialogType )
        {
            case DIALOG_TYPE_CONTROLLER:
                return MessageFormat.format(
                    Resource.getString( "SELECT_TRAY_TITLE" ),
                    new Object[] {
                        Resource.getString( "SELECT_TRAY_TYPE_CONTROLLER" )
                    }
                );
            case DIALOG_TYPE_DRIVE:
                return MessageFormat.format(
                    Resource.getString( "SELECT_TRAY_TITLE" ),
                    new Object[] {
                        Resource.getString( "SELECT_TRAY_TYPE_DRIVE" )
                    }
                );
            default:
                return Resource.getString( "SELECT_TRAY_GENERIC_TITLE" );
        }
    }

    private char getListHeaderMnemonic()
    {
        return Resource.getChar( "SELECT_TRAY_MNEMONIC" );
    }

	/**
	 * Totals the slots over all trays. For example, trays with 0 and 2 drive slots and no
	 * controller slots give DRIVE, while any controller slot together with any drive slot gives
	 * GENERIC. With no slots at all, or an empty array, the result is DRIVE.
	 */
	private int getDialogType()
    {
        int numControllerTrays = 0;
        int numDriveTrays = 0;
        
        for( int i = 0; i < m_Trays.length; i++ )
        {
            numDriveTrays += m_Trays[i].getNumDriveSlots();
            numControllerTrays += m_Trays[i].getNumControllerSlots();
        }
        
        if( (numControllerTrays > 0) && (numDriveTrays > 0) )
        {
            return DIALOG_TYPE_GENERIC;
        }
        else if( numControllerTrays > 0 )
        {
            return DIALOG_TYPE_CONTROLLER;
        }
        else
        {
            return DIALOG_TYPE_DRIVE;
        }
    }
}
