/*
 * Shows a modal dialog that lists trays, lets the user pick one, and reports the pick through
 * getSelectedTray after the dialog closes. The constructor sorts the given array in place. It then
 * takes the message, the list header, the mnemonic and the title from the first tray's slot
 * counts, so the array must hold at least one tray. OK stores the list's selected tray and Cancel
 * leaves the result null; both then post a window-closing event to end the dialog. An inner
 * renderer draws each tray as its type string and marks trays with a negative id as invalid.
 */
package zaltevo.v0914api02.sam.configuration;

import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.shared.ParentModalDialog;
import zaltevo.v0914api02.shared.TextAreaNoFocus;
import zaltevo.v0914api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * This class presents the user with a list of trays.
 * The user will either select a tray, or press cancel 
 * to close the dialog without selecting a tray.
 */
public class SelectTray extends ParentModalDialog implements ActionListener  { 

    /**
     * Outline drawn around the list cell that has keyboard focus; its colour is read from the look
     * and feel when the dialog is built.
     */
    private Border      m_FocusBorder = BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));
    /**
     * One-pixel empty border for unfocused cells, so the text does not shift when focus moves and
     * the one-pixel line border takes its place.
     */
    private Border      m_NoFocusBorder = BorderFactory.createEmptyBorder(1,1,1,1);
    private TrayInfo[]  m_Trays;
    private JButton     m_OkButton;
    private JButton     m_CancelButton;
    private JList       m_TrayList;
    /**
     * Stays null until OK is pressed; Cancel, or closing the window any other way, leaves it null.
     */
    private TrayInfo    m_SelectedTray = null;
   
    /**
     * Constructs a dialog to present a list of trays to the user for selection
     * @param parentWindow The parent window of this dialog
     * @param trays The TrayInfo array containing the trays to be in the list
     */
    public SelectTray (Window parentWindow, TrayInfo[] trays)  {
        super(parentWindow);
        final int DEFAULT_WIDTH = 320;
        final int DEFAULT_HEIGHT = 350;

        m_Trays = trays;
        // Sorts the caller's array in place, because m_Trays is the same reference. The list below
        // shows this sorted order, and the type string comes from whichever tray sorts first.
        // TrayInfo must be Comparable or this throws ClassCastException.
        Arrays.sort(m_Trays);
        
        JComponent selectionMessage;
        JPanel trayInfoPanel;
        Container southPanel;

        getContentPane().setLayout(new BorderLayout());

        // The selection message has three placeholders, and the same type string fills all of
        // them.
        Object[] arguments = new Object[3];
        arguments[0] = getTrayTypeString();
        arguments[1] = arguments[0];
        arguments[2] = arguments[0];
        selectionMessage = new TextAreaNoFocus(getContentPane().getBackground(), 
                                MessageFormat.format(Resource.getString("SELECT_TRAY_SELECTION_MSG"), arguments));
        selectionMessage.setBorder(new EmptyBorder(10,10,10,10));
        getContentPane().add(selectionMessage, BorderLayout.NORTH);

        JLabel trayInfoLabel;
        Object[] args = new Object[1];
        args[0] = getTrayTypeString();
        trayInfoLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("SELECT_TRAY_HEADER"), args));
        trayInfoLabel.setDisplayedMnemonic(getListHeaderMnemonic());

        trayInfoPanel = new JPanel();
        trayInfoPanel.setLayout(new BorderLayout());
        trayInfoPanel.setBorder(new EmptyBorder(10,10,10,10));
        trayInfoPanel.add(trayInfoLabel, BorderLayout.NORTH);

        m_TrayList = new JList(trays);
        m_TrayList.setCellRenderer(new TrayListCellRenderer());
        m_TrayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Preselects the first tray so that pressing OK straight away still returns a tray rather
        // than null.
        m_TrayList.setSelectedIndex(0);

        trayInfoLabel.setLabelFor(m_TrayList);
        trayInfoPanel.add(new JScrollPane(m_TrayList,
                          JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                          JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),         
                          BorderLayout.CENTER);
        getContentPane().add(trayInfoPanel, BorderLayout.CENTER);

        southPanel = new JPanel();
        southPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK"));
        southPanel.add(m_OkButton);
        m_OkButton.addActionListener(this);
        setInitialFocusTo(m_OkButton);
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        southPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(this);
        getContentPane().add(southPanel, BorderLayout.SOUTH);

        setSize(getPreferredSize());
        // Keeps the preferred size but never less than 320 by 350 on either axis; for example, a
        // preferred 280 by 400 gives 320 by 400.
        int newWidth = DEFAULT_WIDTH;
        int newHeight = DEFAULT_HEIGHT;
        if(getPreferredSize().width > DEFAULT_WIDTH)  {
            newWidth = getPreferredSize().width;
        }
        if(getPreferredSize().height > DEFAULT_HEIGHT)  {
            newHeight = getPreferredSize().height;
        }
        setSize(newWidth, newHeight);

        Object[] otherargs = new Object[1];
        otherargs[0] = getTrayTypeString();
        setTitle(MessageFormat.format(Resource.getString("SELECT_TRAY_HEADER"), otherargs));
    }
    
    public void actionPerformed(ActionEvent event)  {
        if(event.getSource() == m_OkButton)  {
            // getSelectedValue gives null when no row is selected, and the result then stays null.
            m_SelectedTray = (TrayInfo) m_TrayList.getSelectedValue();
        }

        //notify anyone listening that the selection is done
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING)); 
    }

    /**
     * Returns the tray chosen with OK, or null if the dialog closed any other way, so read it only
     * after the dialog has closed.
     */
    public TrayInfo getSelectedTray()  {
        return m_SelectedTray;
    }

    /**
     * Picks the wording from the first tray only. Controller and drive slots together give the
     * combined type, and controller slots alone give the controller type. No controller slots
     * gives the drive type, whatever the drive slot count.
     */
    public String getTrayTypeString()  {
        if(m_Trays[0].getNumControllerSlots() > 0)  {
            if(m_Trays[0].getNumDriveSlots() > 0)  {
                    return Resource.getString("SELECT_TRAY_TYPE_COMBO");
                }
                else  {
                    return Resource.getString("SELECT_TRAY_TYPE_CONTROLLER");
                }
        }
        else  {
            return Resource.getString("SELECT_TRAY_TYPE_DRIVE");
        }
    }

    /**
     * Follows the same three cases as getTrayTypeString, so the header's mnemonic matches its
     * wording.
     */
    public char getListHeaderMnemonic()  {
        if(m_Trays[0].getNumControllerSlots() > 0)  {
            if(m_Trays[0].getNumDriveSlots() > 0)  {
                return Resource.getChar("SELECT_TRAY_COMBO_TRAYS_MNEMONIC");
            }
            else  {
                return Resource.getChar("SELECT_TRAY_CONTROLLER_TRAYS_MNEMONIC");
            }
        }
        else  {
            return Resource.getChar("SELECT_TRAY_DRIVE_TRAYS_MNEMONIC");
        }
    }

    /**
     * Renders every row with one shared label, m_Label, rather than with the renderer itself, and
     * restyles that label on each call. Swing paints with the returned component at once, which is
     * why one label can serve all rows.
     */
    private class TrayListCellRenderer extends JLabel implements ListCellRenderer  {
        
        TrayInfo  m_TrayInfo;
        JLabel    m_Label;
        Object[]  m_Argument;
        private TrayListCellRenderer()  {
            m_Label = new JLabel();
            m_Argument = new Object[1];
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)  {

            // A value that is not a TrayInfo keeps the text left from the previous row.
            if (value instanceof TrayInfo)  {
                m_TrayInfo = (TrayInfo) value;
                // A negative id marks an invalid tray, and its type string is wrapped in the
                // invalid-id message.
                if (m_TrayInfo.getTrayId() < 0) //invalid tray.
                {
                    m_Argument[0] = m_TrayInfo.getTypeString();
                    m_Label.setText(MessageFormat.format(Resource.getString("SELECT_TRAY_INVALID_ID"), m_Argument));
                } else {
                    m_Label.setText(m_TrayInfo.getTypeString());
                }
            }

            //set the focus border
            if(cellHasFocus)  {
                m_Label.setBorder(m_FocusBorder);
            }
            else  {
                m_Label.setBorder(m_NoFocusBorder);
            }

            // The label is opaque only when selected, so unselected rows let the list background
            // show through.
            if(isSelected)  {
                m_Label.setBackground(UIManager.getColor("textHighlight"));
                m_Label.setForeground(UIManager.getColor("textHighlightText"));
                m_Label.setOpaque(true);
            }
            else  {
                m_Label.setBackground(list.getBackground());
                m_Label.setForeground(UIManager.getColor("textText"));
                m_Label.setOpaque(false);
            }

            return m_Label;
        }
    }
}
