/*
 * Shows a modal dialog that lists the display label of each volume copy's target in alphabetical
 * order and records which target volume the user picks. The constructor builds the layout and
 * calls buildTargetListData, which fills the list from m_VolumeCopies. actionPerformed maps the
 * chosen label back to a copy and closes the window. Callers read the outcome through
 * getSelectedTarget once the dialog has closed. The list is sorted, so list positions do not match
 * array positions, and the choice is matched by label text instead.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.AbstractVolRef;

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

public class SelectTargetVolume extends ParentModalDialog implements ActionListener
{
    private JButton m_OkButton;
    private JButton m_CancelButton;

    private JPanel m_TargetPanel;
    private JPanel m_TargetPanelBox;
    private JScrollPane m_TargetListScrollPane;
    /**
     * Sorted target labels: one per copy, so the same length as m_VolumeCopies, but ordered by
     * label rather than by copy.
     */
    private Object[] m_TargetListData;
    private JList m_TargetList;
    private TextAreaNoFocus m_TargetText;
    private JLabel m_TargetListLabel;

    /**
     * Stays null unless OK is pressed while a selected label matches a copy's target label, so
     * null means Cancel or no match.
     */
    private AbstractVolRef m_SelectedTarget = null;
    private VolumeCopyInfo[] m_VolumeCopies;

    public SelectTargetVolume(Window parent, VolumeCopyInfo[] volumeCopies)
    {
        super(parent);
        int width = 250;
        int height = 350;
        m_VolumeCopies = volumeCopies;

        this.getContentPane().setLayout(new BorderLayout());

        m_TargetPanel = new JPanel();
        m_TargetPanel.setLayout(new BoxLayout(m_TargetPanel, BoxLayout.Y_AXIS));
        m_TargetPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        this.getContentPane().add("Center", m_TargetPanel);

        m_TargetText = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("SELECT_TARGET_VOLUME_SELECTION_MSG"));
        m_TargetPanel.add(m_TargetText);

        m_TargetListLabel = new WorkaroundJLabel(Resource.getString("SELECT_TARGET_VOLUME_SELECTION_TITLE"));
        m_TargetListLabel.setDisplayedMnemonic(Resource.getChar("SELECT_TARGET_VOLUME_SELECTION_TITLE_MNEMONIC"));

        m_TargetPanelBox = new JPanel();
        m_TargetPanelBox.setLayout(new BoxLayout(m_TargetPanelBox, BoxLayout.X_AXIS));
        m_TargetPanelBox.add(m_TargetListLabel);
        m_TargetPanelBox.add(Box.createHorizontalGlue());
        m_TargetPanel.add(m_TargetPanelBox);

        // Must run before the next two steps, because it creates m_TargetList and
        // m_TargetListScrollPane, which are null until here.
        buildTargetListData();

        m_TargetListLabel.setLabelFor(m_TargetList);
        m_TargetPanel.add(m_TargetListScrollPane);

        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK_BUTTON_TEXT"));
        buttonsPanel.add(m_OkButton);
        m_OkButton.addActionListener(this);

        setInitialFocusTo(m_OkButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
        buttonsPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(this);

        this.getContentPane().add("South", buttonsPanel);

        // Width and height are each raised to the preferred size only when it exceeds the 250 by
        // 350 minimum; for example, a preferred 300 by 200 gives a 300 by 350 dialog.
        setSize(getPreferredSize());
        if (getPreferredSize().width > width)
        {
            width = getPreferredSize().width;
        }
        if (getPreferredSize().height > height)
        {
            height = getPreferredSize().height;
        }
        setSize(width, height);
        setTitle(Resource.getString("SELECT_TARGET_VOLUME_SELECTION_HDR"));

    } // constructor

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        String userTargetName = "";

        // Cancel skips the search and leaves m_SelectedTarget as it was.
        if (source == m_OkButton)
        {
            // Scans copies in array order; the bound equals m_VolumeCopies.length because the list
            // data holds exactly one label per copy, and with duplicate labels the first copy in
            // array order wins.
            for (int i = 0; i < m_TargetListData.length; i++)
            {
                Object targetInfo = m_VolumeCopies[i].getTargetObjectInfo();
                userTargetName = ((VolumeInterface) targetInfo).getDisplayLabel();

                // the list may have no selection
                if (userTargetName.equals(m_TargetList.getSelectedValue()))
                {
                    m_SelectedTarget = m_VolumeCopies[i].getTargetVolume();
                    break;
                }
            }
        }

        // Both buttons end here and close the dialog with a window-closing event, so only the
        // value of m_SelectedTarget tells the two outcomes apart.
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

    } // actionPerformed()

    private void buildTargetListData()
    {
        String userTargetName = "";

        Vector tempVolumes = new Vector();

        for (int i = 0; i < m_VolumeCopies.length; i++)
        {
            Object targetInfo = m_VolumeCopies[i].getTargetObjectInfo();
            userTargetName = ((VolumeInterface) targetInfo).getDisplayLabel();
            tempVolumes.addElement(userTargetName);
        }
        m_TargetListData = new Object[tempVolumes.size()];
        tempVolumes.copyInto(m_TargetListData);
        // Sorts labels in natural String order, so list index i is generally not copy i;
        // actionPerformed makes up for this by matching text.
        Arrays.sort(m_TargetListData);

        m_TargetList = new JList(m_TargetListData);
        m_TargetList.setBackground(UIManager.getColor("window"));
        // Preselects the first sorted label, so pressing OK at once picks it.
        m_TargetList.setSelectedIndex(0);
        m_TargetListScrollPane = new JScrollPane(m_TargetList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    } // buildTargetListData()

    public AbstractVolRef getSelectedTarget()
    {
        return m_SelectedTarget;
    }

} // class SelectTargetVolume
