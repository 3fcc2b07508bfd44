package zaltevo.v1120api13.sam.configuration;

import zaltevo.v1120api13.sam.jal.TrayInfo;
import zaltevo.v1120api13.shared.ParentModalDialog;
import zaltevo.v1120api13.shared.TextAreaNoFocus;
import zaltevo.v1120api13.shared.WorkaroundJLabel;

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

/*
 *  Allows user to select a tray in list
 *
 */
public class SelectTray extends ParentModalDialog implements ActionListener
{
    //dialog type constants
    private static final int DIALOG_TYPE_CONTROLLER = 0;
    private static final int DIALOG_TYPE_DRIVE = 1;
    private static final int DIALOG_TYPE_GENERIC = 2;

    //the current dialog type
    private int m_DialogType;
    //list of trays
    private TrayInfo [] m_Trays;

    /*
     * SelectTray.SelectTray
     *
     * SelectTray constructor
     *
     * Parameters:
     *      i_Trays - array of trays
     *
     */
    public SelectTray(Window i_Parent, TrayInfo [] i_Trays)
    {
        super(i_Parent);

        final int DEFAULT_WIDTH = 320;
        final int DEFAULT_HEIGHT = 210;

        final int FILLER_BUTTON_MIN_HEIGHT = 70;

        final EmptyBorder FULL_PADDING = new EmptyBorder( 10, 10, 10, 10);
        final EmptyBorder SIDE_PADDING = new EmptyBorder( 0, 10, 0, 10);
        final Dimension ZERO_SIZE = new Dimension(0,0);
        final Dimension MAX_SIZE = new Dimension(500,500);

        //Set up the dialog contents


        //Store the list of trays locally
        m_Trays = i_Trays;

        //Sort the tray array
        Arrays.sort(m_Trays);

        //set the dialog type
        m_DialogType = getDialogType();

        //set the main background of the dialog
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        //set up the description at the top of the dialog
        TextAreaNoFocus descriptionPanel = new TextAreaNoFocus(getContentPane().getBackground(), getDescriptionWording());

        //set up the label at the top of the list
        WorkaroundJLabel listHeaderLabel = new WorkaroundJLabel(getActionWording());
        listHeaderLabel.setDisplayedMnemonic(getListHeaderMnemonic());

        //set up the list itself
        m_TrayList = new JComboBox(m_Trays);
        m_TrayList.setRenderer(new TrayInfoRenderer());
        m_TrayList.setSelectedIndex(0);

        listHeaderLabel.setLabelFor(m_TrayList);

        //make a JPanel for the list and label
        JComponent listPane = new JPanel(new BorderLayout());
        listHeaderLabel.setAlignmentX(LEFT_ALIGNMENT);
        m_TrayList.setAlignmentX(JComboBox.LEFT_ALIGNMENT);
        listPane.add(listHeaderLabel, BorderLayout.NORTH);
        listPane.add(m_TrayList, BorderLayout.WEST);
        listPane.add(Box.createHorizontalStrut(50), BorderLayout.EAST);

        //set up the OK and Cancel buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK"));
        buttonPanel.add(m_OkButton);
        m_OkButton.addActionListener(this);
        setInitialFocusTo (m_OkButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        buttonPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(this);

        //add the items to the main background
        descriptionPanel.setBorder(FULL_PADDING);
        descriptionPanel.setAlignmentX(LEFT_ALIGNMENT);
        getContentPane().add(descriptionPanel);

        listPane.setAlignmentX(LEFT_ALIGNMENT);
        listPane.setBorder(SIDE_PADDING);
        getContentPane().add(listPane);

        getContentPane().add(new Box.Filler(ZERO_SIZE, new Dimension(1,FILLER_BUTTON_MIN_HEIGHT),
                                                       MAX_SIZE));

        buttonPanel.setAlignmentX(LEFT_ALIGNMENT);
        buttonPanel.setBorder( FULL_PADDING );
        getContentPane().add(buttonPanel);

        //pack the dialog
        setSize( getPreferredSize() );

        //check the width and size against the defaults
        int tempWidth = DEFAULT_WIDTH;
        int tempHeight = DEFAULT_HEIGHT;

        if (getPreferredSize().width > tempWidth)
        {
            tempWidth = getPreferredSize().width;
        }
        if (getPreferredSize().height > tempHeight)
        {
            tempHeight = getPreferredSize().height;
        }
        //set the custom size
        setSize(tempWidth, tempHeight);

        setTitle(getTitleString());

    } //SelectTray.SelectTray

    /*
     * [Event] SelectTray.actionPerformed
     *
     * Modal dialog action handler
     *
     */
    public void actionPerformed( ActionEvent i_Event )
    {
        Object source = i_Event.getSource();

        if ( source == m_OkButton)
        {
            //set the selected tray
            m_SelectedTray = (TrayInfo) m_TrayList.getSelectedItem();
        }

        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

    } //SelectTray.actionPerformed

    /*
     * SelectTray.setSelectedTray
     *
     * Provides a way for an outside class to set the selected tray in the dialog
     *
     * Parameters
     *      i_SelectedTray - the TrayInfo to set as selected
     *
     */
    public void setSelectedTray(TrayInfo i_SelectedTray)
    {
        m_TrayList.setSelectedItem(i_SelectedTray);
    } //SelectTray.setSelectedTray

    /*
     * SelectTray.getSelectedTray
     *
     * Returns the currently selected tray.
     *
     */
    public TrayInfo getSelectedTray()
    {    return m_SelectedTray;
    } //SelectTray.getSelectedTray

    /*
     * SelectTray.getDescriptionWording
     *
     * Forms and returns the top description wording depending on the dialog mode
     *
     */
    private String getDescriptionWording()
    {
        //the controller/drive text
        String trayText = "";

        //get the controller/drive wording, if applicable
        switch(m_DialogType)
        {
        case DIALOG_TYPE_CONTROLLER:
            trayText = Resource.getString("SELECT_TRAY_TYPE_CONTROLLER").toLowerCase();
            return MessageFormat.format(Resource.getString("SELECT_TRAY_SELECTION_MSG"), new Object [] {trayText});
        case DIALOG_TYPE_DRIVE:
            trayText = Resource.getString("SELECT_TRAY_TYPE_DRIVE").toLowerCase();
            return MessageFormat.format(Resource.getString("SELECT_TRAY_SELECTION_MSG"), new Object [] {trayText});
        default:
            //GENERIC
            return Resource.getString("SELECT_TRAY_GENERIC_SELECTION_MSG");
        }

    } //SelectTray.getDescriptionWording

    /*
     * SelectTray.getActionWording
     *
     * Forms and returns the label wording at the top of the list depending on the dialog mode
     *
     */
    private String getActionWording()
    {
        //the controller/drive text
        String trayText = "";

        //get the controller/drive wording, if applicable
        switch(m_DialogType)
        {
        case DIALOG_TYPE_CONTROLLER:
            trayText = Resource.getString("SELECT_TRAY_TYPE_CONTROLLER").toLowerCase();
            return MessageFormat.format(Resource.getString("SELECT_TRAY_HEADER"), new Object [] {trayText});
        case DIALOG_TYPE_DRIVE:
            trayText = Resource.getString("SELECT_TRAY_TYPE_DRIVE").toLowerCase();
            return MessageFormat.format(Resource.getString("SELECT_TRAY_HEADER"), new Object [] {trayText});
        default:
            //GENERIC
            return Resource.getString("SELECT_TRAY_GENERIC_HEADER");
        }

    }//SelectTray.getActionWording

    /*
     * SelectTray.getTitleString
     *
     * Forms and returns the title of the dialog depending on the dialog mode.
     *
     */
    private String getTitleString()
    {
        //the controller/drive text
        String trayText = "";

        //get the controller/drive wording, if applicable
        switch(m_DialogType)
        {
        case DIALOG_TYPE_CONTROLLER:
            trayText = Resource.getString("SELECT_TRAY_TYPE_CONTROLLER");
            return MessageFormat.format(Resource.getString("SELECT_TRAY_TITLE"), new Object [] {trayText});
        case DIALOG_TYPE_DRIVE:
            trayText = Resource.getString("SELECT_TRAY_TYPE_DRIVE");
            return MessageFormat.format(Resource.getString("SELECT_TRAY_TITLE"), new Object [] {trayText});
        default:
            //GENERIC
            return Resource.getString("SELECT_TRAY_GENERIC_TITLE");
        }

    }//SelectTray.getTitleString

    /*
     * SelectTray.getListHeaderMnemonic
     *
     * Returns the mnemonic used in the list label.
     *
     */
    private char getListHeaderMnemonic()
    {    return Resource.getChar("SELECT_TRAY_MNEMONIC");
    } //SelectTray.getListHeaderMnemonic

    /*
     * SelectTray.getDialogType
     *
     * Returns the dialog type depending on the trays available
     *
     */
    private int getDialogType()
    {
        int numControllerSlots = 0;
        int numDriveSlots = 0;

        //check the number of slots open
        for (int i = 0; i < m_Trays.length; i++)
        {
            numDriveSlots += m_Trays[i].getNumDriveSlots();
            numControllerSlots += m_Trays[i].getNumControllerSlots();
        }

        //if there are paths available from both drives and controllers,
        // switch the controller and drive text to Trays
        if ((numControllerSlots > 0) && (numDriveSlots > 0))
        {
            return DIALOG_TYPE_GENERIC;
        }
        else if (numControllerSlots > 0)
        {
            return DIALOG_TYPE_CONTROLLER;
        }
        else
        {
            return DIALOG_TYPE_DRIVE;
        }
    } //SelectTray.getDialogType

    //The tray list
    private JComboBox m_TrayList;
    //Tray currently selected by user
    private TrayInfo m_SelectedTray = null;

    //Okay button
    private JButton m_OkButton;
    //Cancel Button
    private JButton m_CancelButton;

} //class: SelectTray
