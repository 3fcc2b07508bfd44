/*
 * Shows a modal dialog that lists the target volumes of the given volume copies by display label,
 * sorted, and records which target the user picked. buildTargetListData turns the copies into
 * sorted labels and the list, and the constructor must call it before wiring up the label and
 * scroll pane that use them. On OK, actionPerformed maps the chosen label back to a copy by
 * comparing labels in the caller's array order and stores that copy's target volume. OK and Cancel
 * both close the dialog by posting a WINDOW_CLOSING event, and callers read getSelectedTarget
 * afterward; it stays null after Cancel or when nothing matched.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.AbstractVolRef;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class SelectTargetVolume
    extends ParentModalDialog
    implements ActionListener
{

    // Buttons
    private JButton         m_OkButton;
    private JButton         m_CancelButton;

    private JPanel          m_TargetPanel;
    private JPanel          m_TargetPanelBox;

    private JScrollPane     m_TargetListScrollPane;

    /**
     * Sorted labels shown in m_TargetList; its length equals m_VolumeCopies.length, which
     * actionPerformed relies on as its loop bound.
     */
    private Object[]        m_TargetListData;
    private JList           m_TargetList;

    private TextAreaNoFocus m_TargetText;
    private JLabel          m_TargetListLabel;

    /**
     * Remains null unless OK is pressed while the selected label matches a copy.
     */
    private AbstractVolRef  m_SelectedTarget = null;

    /**
     * Kept in caller order; the list shows the labels re-sorted, so a list index does not map to
     * an array index.
     */
    private VolumeCopyInfo[]    m_VolumeCopies;


    // Constructor

    public SelectTargetVolume(
        Window                  parent,
        VolumeCopyInfo[]        volumeCopies
        )
    {

        super(parent);

        // Floor for the dialog size, applied at the end of the constructor.
        int             frameDefaultWidth = 250;
        int             frameDefaultHeight = 350;

        this.m_VolumeCopies = volumeCopies;
        getContentPane().setLayout(new BorderLayout());

        m_TargetPanel = new JPanel();
        m_TargetPanel.setLayout(new BoxLayout(m_TargetPanel, BoxLayout.Y_AXIS));
        m_TargetPanel.
            setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        getContentPane().add("Center", m_TargetPanel);

        m_TargetText = new TextAreaNoFocus(
            getContentPane().getBackground(),
            Resource.getString("SELECT_TARGET_VOLUME_SELECTION_MSG"));
        m_TargetPanel.add(m_TargetText);

        // Create the label for the list
        m_TargetListLabel = new WorkaroundJLabel(Resource.getString(
            "SELECT_TARGET_VOLUME_SELECTION_TITLE"));
        m_TargetListLabel.setDisplayedMnemonic(
            Resource.getChar("SELECT_TARGET_VOLUME_SELECTION_TITLE_MNEMONIC"));

        // Create and add the extra panel so that
        // the label stretches to the right side of
        // the window.
        m_TargetPanelBox = new JPanel();
        m_TargetPanelBox.setLayout(
            new BoxLayout(m_TargetPanelBox, BoxLayout.X_AXIS));
        m_TargetPanelBox.add(m_TargetListLabel);
        m_TargetPanelBox.add(Box.createHorizontalGlue());
        m_TargetPanel.add(m_TargetPanelBox);

        // Create the list of targets
        buildTargetListData();
        // m_TargetList and m_TargetListScrollPane exist only after buildTargetListData, so these
        // lines must stay after that call.
        m_TargetListLabel.setLabelFor(m_TargetList);
        m_TargetPanel.add(m_TargetListScrollPane);

        JPanel            buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

        m_OkButton = new JButton();
        m_OkButton.setText(
            Resource.getString("OK_BUTTON_TEXT"));
        buttonsPanel.add(m_OkButton);
        m_OkButton.addActionListener(this);
        setInitialFocusTo(m_OkButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(
            Resource.getString("CANCEL_BUTTON_TEXT"));
        buttonsPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(this);
        getContentPane().add("South", buttonsPanel);

        // Set the size of the dialog
        setSize(getPreferredSize());
        // Each dimension takes the larger of the floor and the preferred size. Example: a
        // preferred size of 300 by 200 gives a 300 by 350 dialog.
        if (getPreferredSize().width > frameDefaultWidth)
            frameDefaultWidth = getPreferredSize().width;
        if (getPreferredSize().height > frameDefaultHeight)
            frameDefaultHeight = getPreferredSize().height;
        setSize(frameDefaultWidth, frameDefaultHeight);

        setTitle(Resource.getString("SELECT_TARGET_VOLUME_SELECTION_HDR"));

    }

    public void actionPerformed(ActionEvent evt)
    {
        // Parse out event
        Object      source = evt.getSource();
        int         i = 0;
        String      selectedTargetName = "";

        // Only OK records a target; any other source, including Cancel, falls through to closing
        // the dialog.
        if (source == m_OkButton)
        {
            // Scans copies in caller order and stops at the first whose label equals the
            // selection, so with duplicate labels the earliest copy wins; a null selection matches
            // nothing.
            for (i = 0; i < m_TargetListData.length; i ++)
            {
                String    targetName =
                    ((VolumeInterface)m_VolumeCopies[i].getTargetObjectInfo())
                    .getDisplayLabel();
                if (targetName.equals(m_TargetList.getSelectedValue()))
                {
                    m_SelectedTarget =
                        m_VolumeCopies[i].getTargetVolume();
                    break;
                }
            }
        }

        // Close the dialog
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    private void buildTargetListData()
    {
        String        selectedTargetName = "";
        int i;
        Vector       targetListData = new Vector();


        for (i = 0; i < m_VolumeCopies.length; i ++)
        {
            targetListData.addElement(((VolumeInterface)
                m_VolumeCopies[i].getTargetObjectInfo()).getDisplayLabel());
        }

        m_TargetListData = new Object[targetListData.size()];
        targetListData.copyInto(m_TargetListData);
        // Sorts the String labels by their natural order; the copies array itself stays unsorted.
        Arrays.sort(m_TargetListData);

        // Create the list of targets
        m_TargetList = new JList(m_TargetListData);
        m_TargetList.setBackground(
            UIManager.getColor("window"));
        // Preselects the first sorted label so OK works without a click; with no copies JList
        // ignores this and nothing is selected.
        m_TargetList.setSelectedIndex(0);
        m_TargetListScrollPane =
            new JScrollPane(
                m_TargetList,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    // Return the instance of the target volume that was chosen
    public AbstractVolRef getSelectedTarget()
    {
        // Meaningful only after the dialog has closed; null means no target was chosen.
        return m_SelectedTarget;
    }

}
