package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.shared.ParentModalDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class is the base class used by the global properties dialogs
 * that support a properties panel.
 */
public abstract class GlobalListPropertiesDialog extends ParentModalDialog
                implements ActionListener, ListSelectionListener
{
    // Default spacing in pixels between GUI components.
    private static int COMPONENT_SPACING = 10;

    private JButton m_SelectAllButton;

    JButton m_OkButton;

    private JButton m_CancelButton;

    private JButton m_HelpButton;

    private JPanel m_ButtonPanel;

    private JPanel m_ListPanel;

    private JPanel m_LowerPanel;

    private JPanel m_ListButtonPanel;

    private GlobalPropertiesPanel m_PropertyPanel = null;

    protected JScrollPane m_ListScrollPane;

    protected JPanel m_ListActionPanel;

    protected Vector m_ListData;

    protected JList m_List;

    protected String m_ListLabel = null;

    protected char m_LabelMnemonic;

    // Minimum width of the dialog.
    private static int DEFAULT_WIDTH = 435;

    /**
     * Subclasses must implement this method in order to actually modify
     * the properties.
     * @param selected The values selected in the list.
     */
    protected abstract void modifyPropertiesForSelectedItems(
                    Object[] selected);

    /**
     * Subclasses must implement this method in order to build the list
     * data.
     */
    protected abstract void buildListData();

    /**
     * Subclasses must implement this method in order to customize
     * the list panel.
     */
    protected abstract void customizeListPanel();

    public GlobalListPropertiesDialog(Window dialogParent)
    {
        super(dialogParent);
        m_List = new JList();
        m_ListData = new Vector();
        buildDialog();
    }

    /**
     * Constructor that allows setting a label to the list.
     * @param dialogParent The parent of this dialog.
     * @param listLabel The label of the list.
     * @param labelMnemonic The mnemonic of the list's label.
     */
    public GlobalListPropertiesDialog(Window dialogParent, String listLabel,
        char labelMnemonic)
    {
        super(dialogParent);
        m_List = new JList();
        m_ListData = new Vector();
        m_ListLabel = listLabel;
        m_LabelMnemonic = labelMnemonic;
        buildDialog();
    }

    /**
     * Assigns a global properties panel to this dialog.
     * @param propertyPanel An object that implements this interface.
     */
    protected void setPropertiesPanel(GlobalPropertiesPanel propertyPanel)
    {
        m_PropertyPanel = propertyPanel;
        m_LowerPanel.add((JPanel) m_PropertyPanel, BorderLayout.NORTH);
        setDefaultSize();
    }

    /**
     * Set this dialog's size based on the size of it's elements.
     */
    protected void setDefaultSize()
    {
        int width;
        int height;
        if(m_PropertyPanel != null)
        {
            height = m_ListActionPanel.getPreferredSize().height +
                     m_PropertyPanel.getPanelSize().height +
                     m_ButtonPanel.getPreferredSize().height;
            width = m_PropertyPanel.getPanelSize().width;
            if(width < DEFAULT_WIDTH)
            {
                width = DEFAULT_WIDTH;
            }
        }
        else
        {
            height = m_ListActionPanel.getPreferredSize().height +
                     m_ButtonPanel.getPreferredSize().height;
            width = DEFAULT_WIDTH;
        }
        super.setSize(width, height);
    }

    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();

        if(source == m_SelectAllButton)
        {
            m_List.setSelectionInterval(0, m_List.getModel().getSize() - 1);
        }
        else if(source == m_OkButton)
        {
            modifyPropertiesForSelectedItems(m_List.getSelectedValues());
        }
        else if(source == m_CancelButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    public void valueChanged(ListSelectionEvent evt)
    {
        JList list = (JList) evt.getSource();
        Object[]  selected = list.getSelectedValues();

        // If the list selection is empty just allow the selection
        // of navigational buttons.
        if(!list.isSelectionEmpty() && (selected.length != 0))
        {
            if(!m_OkButton.isEnabled())
            {
                m_OkButton.setEnabled(true);
            }

            if(selected.length == 1)
            {
                if(m_PropertyPanel != null)
                {
                    m_PropertyPanel.updateProperties(selected[0]);
                }
            }
            else
            {
                //clear the properties on the property panel only
                //if m_PropertyPanel is not null
                if (m_PropertyPanel != null)
                {
                    m_PropertyPanel.initializeProperties();
                }
            }
        }
        else
        {
            m_OkButton.setEnabled(false);
        }
    }

    /**
     * Enable the specified help that is in the provided help broker
     * on this dialog's help button and field help.
     * @param broker The helpBroker to find the help topic in.
     * @param helpTopicID The id of the help topic in the helpBroker.
     */
    protected void setHelpTopic(HelpBroker broker, String helpTopicID)
    {
        if(broker != null)
        {
            broker.enableHelpOnButton(m_HelpButton, helpTopicID, null);
            broker.enableHelpKey(getRootPane(), helpTopicID, null);
        }
    }

    private void buildDialog()
    {
        getContentPane().setLayout (new BorderLayout());
        m_ListActionPanel = new JPanel();
        m_ListActionPanel.setLayout(new
            BoxLayout(m_ListActionPanel, BoxLayout.Y_AXIS));
        m_List.addListSelectionListener(this);

        m_ListScrollPane = new  JScrollPane(
                        m_List,
                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_ListPanel = new JPanel(new BorderLayout());
        m_ListPanel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 30));
        if(m_ListLabel != null)
        {
            JLabel listLabel = new JLabel(m_ListLabel);
            Box listLabelBox = Box.createHorizontalBox();
            listLabelBox.add(listLabel);
            listLabelBox.add(Box.createHorizontalGlue());
            m_ListPanel.add(listLabelBox, BorderLayout.NORTH);
            m_ListActionPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
            listLabel.setDisplayedMnemonic(m_LabelMnemonic);
            listLabel.setLabelFor(m_List);
        }
        m_ListPanel.add(m_ListScrollPane, BorderLayout.CENTER);
        m_ListActionPanel.add(m_ListPanel);
        m_ListActionPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        m_SelectAllButton = new JButton(Resource.getString(
                        "GLOBAL_LIST_PROPERTY_SELECT_ALL"));
        m_SelectAllButton.setMnemonic(Resource.getChar(
                        "GLOBAL_LIST_PROPERTY_SELECT_ALL_MNEMONIC"));
        m_SelectAllButton.addActionListener(this);
        m_ListButtonPanel = new JPanel();
        ((FlowLayout) m_ListButtonPanel.getLayout()).setAlignment(FlowLayout.CENTER);
        m_ListButtonPanel.add(m_SelectAllButton);
        m_ListActionPanel.add(m_ListButtonPanel);

        m_ButtonPanel = new JPanel();
        ((FlowLayout)m_ButtonPanel.getLayout()).setAlignment(FlowLayout.CENTER);

        // Add the ok button for all dialogs.
        m_OkButton = new JButton(Resource.getString("OK_ELLIPSES"));
        m_OkButton.setEnabled(false);
        m_OkButton.addActionListener(this);
        m_ButtonPanel.add(m_OkButton);

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        m_ButtonPanel.add(m_CancelButton);

        m_HelpButton = new JButton(Resource.getString("HELP"));

        // The help mnemonic comes from the global resources.
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        m_HelpButton.setNextFocusableComponent(m_List);
        m_ButtonPanel.add(m_HelpButton);
        getRootPane().setDefaultButton(m_OkButton);

        // Restore OK as the default button whenever one of the other
        // buttons loses focus.
        FocusListener myListener = new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                getRootPane().setDefaultButton(m_OkButton);
            }
        };

        m_SelectAllButton.addFocusListener(myListener);
        m_CancelButton.addFocusListener(myListener);
        m_HelpButton.addFocusListener(myListener);

        getContentPane().add(m_ListActionPanel, BorderLayout.CENTER);
        m_LowerPanel = new JPanel();
        m_LowerPanel.setLayout(new BorderLayout());
        m_LowerPanel.add(m_ButtonPanel, BorderLayout.SOUTH);
        getContentPane().add(m_LowerPanel, BorderLayout.SOUTH);
    }
}
