package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.FixedLengthDocument;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The FindWidget class represents a visual find component of a simple document field and find button
 * used to search for items in tree widgets. Each tree widget that uses the FindWidget class
 * needs to implement the FindPanelInterface so that the FindWidget can interact smoothly.
 *
 * The text field shows a hint text until it gains focus. When the Find button is clicked or
 * the enter key is typed in the field, a FindCriteria with the entered user label is set on
 * the target panel and its find is invoked.
 */
public class FindWidget extends JPanel
                        implements FocusListener, DocumentListener, ActionListener
{
  ///////////////////////////////////////////////////////////////////////////
  // class member constants
  ///////////////////////////////////////////////////////////////////////////
  private static final Color HINT_TEXT_COLOR = Color.gray;

  private static final int NUM_COLUMNS = 30;

  ///////////////////////////////////////////////////////////////////////////
  // member fields
  ///////////////////////////////////////////////////////////////////////////
  private FindPanelInterface m_TargetPanel;           // panel that this widget searches for user criteria in.
  private boolean            m_TextEntered = false;   // whether or not user entered text
  private String             m_FindText = "";         // the current value of the find field
  private FindCriteria       m_FindCriteria = null;   // criteria used for this search.

  private String      m_HintText;
  private JTextField  m_TextField;
  private Color       m_TextForeground;
  private JButton     m_Button;

  /**
   * Simple constructor for FindWidget.
   *
   * @param targetPanel   the panel that where its Object will be searched for.
   */
  public FindWidget(FindPanelInterface targetPanel)
  {
    // store local reference and init basic widget attributes
    m_TargetPanel = targetPanel;

    // create and layout the widget components
    createComponents();
  }

  /**
   * Shifts focus to the Find field to enter search criteria.
   */
  public void doFindAction()
  {
    //
    // focus on the find field and let the getting focus listener clear the
    // initial hint text.  The document listener will track whether the
    // user has entered some text into the find field.
    //
    m_TextField.requestFocusInWindow();
  }

  /**
   * Invokes a find operation using the current search criteria.
   */
  public void doFindNextAction()
  {
    executeFind();
  }

  /**
   * Removes the widgets hint text and adds a DocumentListener to the find field.
   */
  @Override
  public void focusGained(FocusEvent e)
  {
    if ((e.getSource() == m_TextField) && (!m_TextEntered))
    {
      //
      // remove hint text
      //
      m_TextField.setText("");
      m_TextField.setForeground(m_TextForeground);

      //
      // add DocumentListener to detect when user enters text
      //
      m_TextField.getDocument().addDocumentListener(this);
    }
  }

  /**
   * Removes the DocumentListener from the find field and restores the default hint text
   * if no find text was entered.
   */
  @Override
  public void focusLost(FocusEvent e)
  {
    if ((e.getSource() == m_TextField) && (!m_TextEntered))
    {
      //
      // remove DocumentListener
      //
      m_TextField.getDocument().removeDocumentListener(this);

      //
      // restore hint text
      //
      m_TextField.setText(m_HintText);
      m_TextField.setForeground(HINT_TEXT_COLOR);
    }
  }

  /**
   * Determines whether user has entered text or not.
   */
  @Override
  public void insertUpdate(DocumentEvent e)
  {
    m_TextEntered = (m_TextField.getText().trim().length() > 0);
  }

  /**
   * Determines whether user has entered text or not.
   */
  @Override
  public void removeUpdate(DocumentEvent e)
  {
    m_TextEntered = (m_TextField.getText().trim().length() > 0);
  }

  /**
   * Attribute changes are ignored.
   */
  @Override
  public void changedUpdate(DocumentEvent e)
  {
    // do nothing
  }

  /**
   * Invoked when user performs and action on the find field or the find button.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    //
    // look for an action event from the find button or the carriage return key pressed event
    // from the find field
    //
    if ((e.getSource() == m_TextField) || (e.getSource() == m_Button))
    {
      executeFind();
    }
  }

  /**
   * Creates the FindWidget panel, with a document field and a find button and wraps this
   * all up in a panel.
   */
  private void createComponents()
  {
    // create label string used for the accessible name of the text field
    String findLabel = Resource.getString("ENTER_OBJECT");

    // create the layout structure
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    //
    // create the find field and the find button
    //
    m_HintText = Resource.getString("FIND_HINT");

    // create an empty text field so that we can steal some of its attributes
    // that are not available through the API
    m_TextField = new JTextField();

    // steal border, background, and foreground attributes to paint our own border
    m_TextForeground = m_TextField.getForeground();
    setBorder(m_TextField.getBorder());
    setBackground(m_TextField.getBackground());

    // text field will blend in with our border
    m_TextField.setBorder(BorderFactory.createEmptyBorder());
    m_TextField.setForeground(HINT_TEXT_COLOR);                  // hint text color
    m_TextField.setDocument(new FixedLengthDocument(NUM_COLUMNS)); // limit the number of characters for the find field
    m_TextField.setText(m_HintText);                             // default text as an instruction
    m_TextField.addFocusListener(this);                          // install focus listener to remove text and color
    m_TextField.addActionListener(this);                         // install action listener for carriage return key
    m_TextField.getAccessibleContext().setAccessibleName(findLabel);  // a11y: name

    // create a button to the right of the text field
    m_Button = new JButton(Resource.getIcon("ICON_FIND"));
    m_Button.setContentAreaFilled(false);
    m_Button.setMargin(new Insets(0, 0, 0, 0));  // no margin contents
    m_Button.addActionListener(this);            // install action listener for button clicks
    m_Button.getAccessibleContext().setAccessibleName(m_HintText);  // a11y: name

    //
    // build the horizontal layout
    //
    layout.setHorizontalGroup(layout.createSequentialGroup()
       .addGap(3)              // offset contents from border
       .addComponent(m_TextField)
       .addComponent(m_Button));

    //
    // build the vertical layout
    //
    layout.setVerticalGroup(layout.createParallelGroup()
       .addComponent(m_TextField)
       .addComponent(m_Button));
  }

  /**
   * Executes the find operation based on the entered search criteria.
   */
  private void executeFind()
  {
    // check whether any find text was entered
    if (!m_TextEntered)
    {
      //
      // no find text entered at all, reset the find in the target panel
      //
      m_FindCriteria = null;
      m_TargetPanel.setFindCriteria(null);
      m_TargetPanel.find(null);
      return;
    }

    //
    // find text was entered, set the criteria in the target panel
    //
    String text = m_TextField.getText().trim();

    // validate that the criteria has changed
    if ((m_FindCriteria == null) || (!m_FindText.equalsIgnoreCase(text)))
    {
      // create new find criteria
      m_FindCriteria = new FindCriteria();
      m_FindCriteria.setUserLabel(text);
      m_FindText = text;
    }

    // set the target panel find criteria
    m_TargetPanel.setFindCriteria(m_FindCriteria);

    // trigger the find operation in the target panel
    m_TargetPanel.find(null);
  }
}
