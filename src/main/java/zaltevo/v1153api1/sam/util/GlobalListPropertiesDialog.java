/*
 * Base class for a modal dialog that lists items, lets the user select some or all of them, and
 * hands the selection to a subclass when OK is pressed. The constructor builds every component, so
 * the protected customizing methods work only after it returns. The select-all checkbox drives the
 * list selection. Each settled selection change feeds back through valueChanged, which syncs the
 * checkbox, enables OK and fills or resets the optional properties panel. Subclasses supply the OK
 * action and may add action components, help, introductory text and a properties panel.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class GlobalListPropertiesDialog extends ParentModalDialogV2
                                                implements ActionListener, ListSelectionListener
{
    // Basic dialog attributes
    private static int DEFAULT_WIDTH = 435;

    // List specific attributes
    protected JScrollPane m_ListScrollPane;
    protected Vector m_ListData;
    /**
     * Created at field initialization, before the constructor body runs, so buildListPanel can
     * attach listeners and labels to it.
     */
    protected JList m_List = new JList();
    private String m_ListLabel;
    private char m_LabelMnemonic;
    private String m_ListQuickHelp;
    private JCheckBox m_SelectAllButton;

    // Layout components
    private TextAreaNoFocus m_IntroductoryText;
    protected JPanel m_ListActionPanel;
    private JPanel m_PropertyWrapperPanel;
    private JButton m_OkButton;
    /**
     * Stays null until setPropertiesPanel is called; valueChanged checks for null before using it.
     */
    private GlobalPropertiesPanel m_PropertyPanel;


    protected abstract void modifyPropertiesForSelectedItems(Object[] selectedItemList);
    protected abstract void buildListData();
    protected abstract void customizeListPanel();


    public GlobalListPropertiesDialog(Window parent, String label, char mnemonic,
                                      String quickHelp)
    {
        // No standard buttons are requested here because buildDialog adds its own OK button and a
        // cancel button.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_ListData = new Vector();
        m_ListLabel = label;
        m_LabelMnemonic = mnemonic;
        m_ListQuickHelp = quickHelp;

        // Every component exists once this returns, so a subclass constructor can call the
        // protected customizing methods after super().
        buildDialog();
    }


    protected void setPropertiesPanel(GlobalPropertiesPanel propertiesPanel)
    {
        m_PropertyPanel = propertiesPanel;
        // The cast means each implementation must also be a JPanel, or this throws
        // ClassCastException.
        m_PropertyWrapperPanel.add((JPanel)propertiesPanel, BorderLayout.NORTH);
        m_PropertyWrapperPanel.setVisible(true);
    }


    // ActionListener implementation
    public void actionPerformed(ActionEvent ev)
    {
        Object src = ev.getSource();

        if (src == m_SelectAllButton)
        {
            if (m_SelectAllButton.isSelected())
            {
                // Changing the selection fires valueChanged, which then enables OK and updates the
                // properties panel; the range always spans every row, including ones a
                // GlobalListSelectionModel may not count as selectable.
                m_List.setSelectionInterval(0, (m_List.getModel().getSize()-1));
            }
            else
            {
                m_List.clearSelection();
            }
        }
        else if (src == m_OkButton)
        {
            // getSelectedValues returns the selected items in ascending index order.
            modifyPropertiesForSelectedItems(m_List.getSelectedValues());
        }
    }


    // ListSelectionListener implementation
    public void valueChanged(ListSelectionEvent ev)
    {
        // Skips intermediate events during a drag or key-driven selection, so the properties panel
        // updates once when the selection settles.
        if (ev.getValueIsAdjusting())
        {
            return;
        }

        JList list = (JList)ev.getSource();
        Object[] selectedList = list.getSelectedValues();

        int maxRows = 0;

        // A GlobalListSelectionModel may expose fewer selectable rows than the model holds. For
        // example, with 5 rows of which 4 are selectable, selecting those 4 checks select-all.
        if (m_List.getSelectionModel() instanceof GlobalListSelectionModel)
        {
            maxRows = ((GlobalListSelectionModel)m_List.getSelectionModel()).getSelectableRowCount();
        }
        else
        {
            maxRows = list.getModel().getSize();
        }

        // Keeps the checkbox in step with manual selection, so deselecting a single row after
        // select-all unchecks it.
        m_SelectAllButton.setSelected(selectedList.length >= maxRows);

        if ( list.isSelectionEmpty() || (selectedList.length == 0) )
        {
            m_OkButton.setEnabled(false);
        }
        else
        {
            if (!m_OkButton.isEnabled())
            {
                m_OkButton.setEnabled(true);
            }

            // A single item's own values can be shown, while several items may differ, so the
            // panel is reset instead.
            if (selectedList.length == 1)
            {
                if (m_PropertyPanel != null)
                {
                    m_PropertyPanel.updateProperties(selectedList[0]);
                }
            }
            else
            {
                if (m_PropertyPanel != null)
                {
                    m_PropertyPanel.initializeProperties();
                }
            }
        }
    }


    protected void setHelpTopic(HelpBroker helpBroker, String topicID)
    {
        // The content panel was set in buildDialog, so getContentPanel() is non-null here.
        addHelpButton(helpBroker);
        getContentPanel().setHelpString(topicID);
    }


    protected void setIntroductoryText(String introText)
    {
        m_IntroductoryText.setText(introText);
        m_IntroductoryText.setVisible(true);
    }


    protected void customizeOkButton(String label, char mnemonic)
    {
        m_OkButton.setText(label);
        m_OkButton.setMnemonic(mnemonic);
    }


    protected void addActionComponent(Component component)
    {
        // Adds a 12-pixel vertical gap before each component; the panel, hidden at first, becomes
        // visible on the first add.
        m_ListActionPanel.add(Box.createVerticalStrut(12));
        m_ListActionPanel.add(component);
        m_ListActionPanel.setVisible(true);
    }


    protected void setSelectAllVisible(boolean isVisible)
    {
        m_SelectAllButton.setVisible(isVisible);
    }


    private void buildDialog()
    {
        JPanel listPanel = buildListPanel();
        m_ListActionPanel = new JPanel();
        m_ListActionPanel.setLayout(new BoxLayout(m_ListActionPanel, BoxLayout.Y_AXIS));
        m_ListActionPanel.setVisible(false);

        m_IntroductoryText = new TextAreaNoFocus();
        m_IntroductoryText.setVisible(false);
        m_IntroductoryText.setOpaque(false);
        // A zero minimum size lets the layout shrink the text area instead of forcing the dialog's
        // minimum height up.
        m_IntroductoryText.setMinimumSize(new Dimension(0, 0));
        m_IntroductoryText.setBorder(BorderFactory.createEmptyBorder(0, 0, 12, 0));

        // Wrapper for the properties panel; hidden until a properties panel is set.
        m_PropertyWrapperPanel = new JPanel();
        m_PropertyWrapperPanel.setLayout(new BorderLayout());
        m_PropertyWrapperPanel.setVisible(false);
        m_PropertyWrapperPanel.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));

        // The groupLayout is used to allow proper sizing of the child panels
        // respecting MinimumSize and MaximumSize properties.
        ContentPanel contentPanel = new ContentPanel();
        GroupLayout groupLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(groupLayout);

        // The gap of minimum 0 and preferred and maximum DEFAULT_WIDTH (435) gives the column a
        // preferred width of 435, while the components can still stretch wider.
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup()
                    .addGap(0, DEFAULT_WIDTH, DEFAULT_WIDTH)
                    .addComponent(m_IntroductoryText)
                    .addComponent(listPanel)
                    .addComponent(m_ListActionPanel)
                    .addComponent(m_PropertyWrapperPanel));

        // The introductory text and the properties wrapper are capped at their preferred heights,
        // so any extra vertical space goes to the list panel.
        groupLayout.setVerticalGroup(
                groupLayout.createSequentialGroup()
                    .addComponent(m_IntroductoryText, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(listPanel)
                    .addComponent(m_ListActionPanel)
                    .addComponent(m_PropertyWrapperPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        contentPanel.setFocusedComponent(m_List);
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        setContentPanel(contentPanel);

        m_OkButton = new JButton(Resource.getString("OK"));
        // Disabled until valueChanged sees a non-empty selection.
        m_OkButton.setEnabled(false);
        m_OkButton.addActionListener(this);
        m_OkButton.setActionCommand("");
        addButton(m_OkButton);
        addCancelButton();
    }


    private JPanel buildListPanel()
    {
        // Register interest in knowing what gets selected in the list.
        m_List.addListSelectionListener(this);
        m_ListScrollPane = new JScrollPane(m_List, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                           ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        JLabel listTitleLabel = new JLabel(m_ListLabel);
        listTitleLabel.setDisplayedMnemonic(m_LabelMnemonic);
        // Pressing the label's mnemonic moves focus to the list.
        listTitleLabel.setLabelFor(m_List);

        QuickHelpLabel quickHelpLabel = new QuickHelpLabel(m_ListQuickHelp);
        // The quick-help icon is shown only when quick-help text was given.
        quickHelpLabel.setVisible((m_ListQuickHelp != null));

        m_SelectAllButton = new JCheckBox(Resource.getString("GLOBAL_LIST_PROPERTY_SELECT_ALL"));
        m_SelectAllButton.setMnemonic(Resource.getChar("GLOBAL_LIST_PROPERTY_SELECT_ALL_MNEMONIC"));
        m_SelectAllButton.addActionListener(this);

        JPanel panel = new JPanel();
        GroupLayout groupLayout = new GroupLayout(panel);
        panel.setLayout(groupLayout);

        // The stretchable gap before the checkbox pushes select-all to the right edge, and the
        // scroll pane can grow to the full width.
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup()
                    .addGroup(groupLayout.createSequentialGroup()
                        .addComponent(listTitleLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(quickHelpLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_SelectAllButton))
                    .addComponent(m_ListScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // The label, help icon and checkbox share a baseline row above the list, and the list
        // takes the remaining height.
        groupLayout.setVerticalGroup(
                groupLayout.createSequentialGroup()
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(listTitleLabel)
                        .addComponent(quickHelpLabel, GroupLayout.Alignment.CENTER)
                        .addComponent(m_SelectAllButton))
                    .addComponent(m_ListScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        return panel;
    }




    /**
     * Lets a selection model report how many rows can actually be selected, so that select-all is
     * judged against that count rather than the list size.
     */
    protected interface GlobalListSelectionModel extends ListSelectionModel
    {
        int getSelectableRowCount();
    }
}
