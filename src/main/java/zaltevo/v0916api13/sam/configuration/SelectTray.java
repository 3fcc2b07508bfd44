/*
 * Shows a modal dialog in which the user picks one tray from a sorted drop-down list and confirms
 * with OK or dismisses with Cancel. The constructor sorts the trays, then derives a dialog type
 * from their total drive and controller slots; that type chooses the description, list header and
 * title wording. Both buttons close the dialog, but only OK records the chosen tray, which the
 * caller reads afterwards through getSelectedTray.
 */
package zaltevo.v0916api13.sam.configuration;

import zaltevo.v0916api13.sam.jal.TrayInfo;
import zaltevo.v0916api13.shared.ParentModalDialog;
import zaltevo.v0916api13.shared.TextAreaNoFocus;
import zaltevo.v0916api13.shared.WorkaroundJLabel;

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

public class SelectTray
extends ParentModalDialog
implements ActionListener
{


    /**
     * FULL_PADDING surrounds the description and the button row on all sides, while SIDE_PADDING
     * pads only the left and right of the list panel.
     */
    private static final EmptyBorder FULL_PADDING = new EmptyBorder(10, 10, 10, 10);
    private static final EmptyBorder SIDE_PADDING = new EmptyBorder(0, 10, 0, 10);

    private static final Dimension ZERO_SIZE = new Dimension(0, 0);
    private static final Dimension MAX_SIZE = new Dimension(500, 500);
    /**
     * These values match what getDialogType returns and the case labels in the wording methods: 0
     * controller, 1 drive, 2 generic.
     */
    private static final int DIALOG_TYPE_CONTROLLER = 0;
    private static final int DIALOG_TYPE_DRIVE = 1;
    private static final int DIALOG_TYPE_GENERIC = 2;


        /**
         * Constructs a dialog that allows the user select a tray from
         *  a list of trays.
         *
         * @param owner this dialog's parent Window
         * @param trayInfoArray array of TrayInfo objects
         */
    public SelectTray (Window owner, TrayInfo[] trayInfoArray)
    {
        super(owner);
        int dialogWidth = 320;
        int dialogHeight = 210;
        JButton arrayOfJButton[] = new JButton[3];
        // Starts null and changes only when OK is pressed, so a cancelled dialog reports null.
        m_SelectedTray = null;
        m_Trays = trayInfoArray;
        // m_Trays is the caller's array, so the sort reorders it in place; elements are compared
        // by their natural ordering, so they must be Comparable, and a null array fails here.
        Arrays.sort(m_Trays);
        // Must run after m_Trays is assigned, because it sums over the trays, and before the
        // wording helpers, which switch on the result.
        m_DialogType = getDialogType();
        // Axis 1 is BoxLayout.Y_AXIS, so the description, list panel, filler and button row stack
        // top to bottom.
        getContentPane().setLayout(new BoxLayout(getContentPane(), 1));
        JComponent descLabel = new TextAreaNoFocus(getContentPane().getBackground(), getDescriptionWording());
        WorkaroundJLabel listLabel = new WorkaroundJLabel(getActionWording());
        listLabel.setDisplayedMnemonic(getListHeaderMnemonic());
        m_TrayList = new JComboBox(m_Trays);
        m_TrayList.setRenderer(new TrayInfoRenderer());
        // The array must hold at least one tray, because JComboBox rejects index 0 on an empty
        // list with an IllegalArgumentException.
        m_TrayList.setSelectedIndex(0);
        // Ties the header's mnemonic to the combo box, so pressing it moves focus to the list.
        listLabel.setLabelFor(m_TrayList);
        // BoxLayout lines children up by alignmentX, so every stacked component is set to 0.0
        // (left) to keep their left edges even.
        listLabel.setAlignmentX(0.0F);
        m_TrayList.setAlignmentX(0.0F);
        JPanel listPnl = new JPanel(new BorderLayout());
        listPnl.add(listLabel, "North");
        listPnl.add(m_TrayList, "West");
        // The list sits in West at its preferred width, and this 50-pixel strut keeps a gap on its
        // right.
        listPnl.add(Box.createHorizontalStrut(50), "East");
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(1));
        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK"));
        buttonPanel.add(m_OkButton);
        m_OkButton.addActionListener(this);
        setInitialFocusTo(m_OkButton);
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        buttonPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(this);
        descLabel.setBorder(FULL_PADDING);
        descLabel.setAlignmentX(0.0F);
        getContentPane().add(descLabel);
        listPnl.setAlignmentX(0.0F);
        listPnl.setBorder(SIDE_PADDING);
        getContentPane().add(listPnl);
        // Vertical gap between the list and the buttons: it prefers 70 pixels but may shrink to 0
        // or grow to 500.
        getContentPane().add(new javax.swing.Box.Filler(ZERO_SIZE, new Dimension(1, 70), MAX_SIZE));
        buttonPanel.setAlignmentX(0.0F);
        buttonPanel.setBorder(FULL_PADDING);
        getContentPane().add(buttonPanel);
        // The final size is the larger of the preferred size and 320x210 in each dimension; a
        // preferred 280x250 gives 320x250.
        setSize(getPreferredSize());
        if(getPreferredSize().width > dialogWidth)
            dialogWidth = getPreferredSize().width;
        if(getPreferredSize().height > dialogHeight)
            dialogHeight = getPreferredSize().height;
        setSize(dialogWidth, dialogHeight);
        setTitle(getTitleString());
    }
    public void actionPerformed(ActionEvent event)
    {
        // Only OK stores the selection, so Cancel leaves m_SelectedTray as it was.
        if(event.getSource() == m_OkButton)
            m_SelectedTray = (TrayInfo) m_TrayList.getSelectedItem();
        // 201 is WindowEvent.WINDOW_CLOSING, so both buttons close the dialog the same way the
        // title-bar close box does.
        dispatchEvent(new WindowEvent(this, 201));
    }
        public TrayInfo getSelectedTray()
        {
        return m_SelectedTray;
        }
        public void setSelectedTray(TrayInfo tray)
        {
            // Changes only the highlighted item; getSelectedTray still returns it only after OK. A
            // non-editable combo box ignores an item equal to none in the list.
            m_TrayList.setSelectedItem(tray);
        }
        private String getDescriptionWording()
        {
            // Types 0 and 1 insert the lowercased type name into the shared message; any other
            // value falls through to the generic text.
            switch(m_DialogType)
            {
            default:
                return Resource.getString("SELECT_TRAY_GENERIC_SELECTION_MSG");

            case 0:
                return MessageFormat.format(Resource.getString("SELECT_TRAY_SELECTION_MSG"), new Object[] {
                    Resource.getString("SELECT_TRAY_TYPE_CONTROLLER").toLowerCase()
                });

            case 1:
                return MessageFormat.format(Resource.getString("SELECT_TRAY_SELECTION_MSG"), new Object[] {
                    Resource.getString("SELECT_TRAY_TYPE_DRIVE").toLowerCase()
                });
            }
        }
        private String getActionWording()
        {
            switch(m_DialogType)
            {
            default:
                return Resource.getString("SELECT_TRAY_GENERIC_HEADER");

            case 0:
                return MessageFormat.format(Resource.getString("SELECT_TRAY_HEADER"), new Object[] {
                    Resource.getString("SELECT_TRAY_TYPE_CONTROLLER").toLowerCase()
                });

            case 1:
                return MessageFormat.format(Resource.getString("SELECT_TRAY_HEADER"), new Object[] {
                    Resource.getString("SELECT_TRAY_TYPE_DRIVE").toLowerCase()
                });
            }
        }
        /**
         * Unlike the description and header, the title keeps the type name's original
         * capitalisation.
         */
        private String getTitleString()
        {
            switch(m_DialogType)
            {
            default:
                return Resource.getString("SELECT_TRAY_GENERIC_TITLE");

            case 0:
                return MessageFormat.format(Resource.getString("SELECT_TRAY_TITLE"), new Object[] {
                    Resource.getString("SELECT_TRAY_TYPE_CONTROLLER")
                });

            case 1:
                return MessageFormat.format(Resource.getString("SELECT_TRAY_TITLE"), new Object[] {
                    Resource.getString("SELECT_TRAY_TYPE_DRIVE")
                });
            }
        }
        private char getListHeaderMnemonic()
        {
            return Resource.getChar("SELECT_TRAY_MNEMONIC");
        }
        private int getDialogType()
        {
            int totalDriveSlots = 0;
            int totalControllerSlots = 0;
            for(int i = 0; i < m_Trays.length; i++)
            {
                totalDriveSlots += m_Trays[i].getNumDriveSlots();
                totalControllerSlots += m_Trays[i].getNumControllerSlots();
            }
            // Type 2 (generic) requires both totals to be positive; otherwise controllers above 0
            // give type 0, else type 1. For example, 0 drive and 4 controller slots give 0, 6
            // drive and 0 controller slots give 1, and both 0 give 1.
            return totalDriveSlots <= 0 || totalControllerSlots <= 0 ? totalControllerSlots > 0 ? 0 : 1 : 2;
        }
    private TrayInfo m_Trays[];
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JComboBox m_TrayList;
    private TrayInfo m_SelectedTray;
    private int m_DialogType;
}
