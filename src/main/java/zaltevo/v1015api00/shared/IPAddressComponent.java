package zaltevo.v1015api00.shared;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** CLASS
 *
 * <CODE> IPAddressComponent </CODE> is the abstract superclass for the Swing
 * components which present IP4 and IP6 formatted editable IP addresses.
 *
 */
public abstract class IPAddressComponent extends JPanel implements KeyListener {
  // public final static fields
  /** constant indicating that this address type is a unicast address */
  public final static int UNICAST_ADDRESS	      = 0;
  /** constant indicating that this address type is a link local address */
  public final static int LINK_LOCAL_ADDRESS          = 1;
  /** constant indicating that this address type is a router address */
  public final static int ROUTER_ADDRESS              = 2;
  
  // protected fields
  /** the address type.  One of UNICAST_ADDRESS, LINK_LOCAL_ADDRESS or
      ROUTER_ADDRESS. */
  protected int    m_AddressType;

  // private fields
  private JComponent[]    m_IPAddressFields;
  private int             m_BytesPerField;
  private char            m_AdvancementCharacter;
  private boolean[]       m_ConstantFieldMask;
  private byte[]          m_UpperConstantMask = null;

  /** ****************************************************
   * Constructor.
   * @param numberOfFields the number of IP address fields
   * @param addressType the type of this address.  One of UNICAST_ADDRESS,
   * LINK_LOCAL_ADDRESS or ROUTER_ADDRESS
   * @param bytesPerField the number of bytes which each address field represents
   * @param fieldCharacterLength the maximum number of characters per field
   * @param separator the char(s) which separate each address field
   * @param separatorAnchor the spatial anchor point to use for the separator
   * @param separatorInsets the GridBagConstraints insets for the separtor
   * insets
   * @param advanceCharacter the char which advances to the next field
   * @param upperConstantBytes the an array of upper constant bytes
   */
  public IPAddressComponent(int numberOfFields,		// number of IP fields
			    int addressType,		// addres type
			    int bytesPerField,		// bytes per field
			    int fieldCharacterLength,	// chars per field
			    String separator,		// separator
			    int separatorAnchor,	// anchor
			    Insets separatorInsets,	// insets
			    char advanceCharacter,	// advance character
			    byte[] upperConstantBytes) {// upper constant bytes
    m_AddressType          = addressType;
    m_BytesPerField        = bytesPerField;
    m_AdvancementCharacter = advanceCharacter;
    m_ConstantFieldMask = new boolean[numberOfFields];
    if (upperConstantBytes != null) {
      m_UpperConstantMask = upperConstantBytes;
      for (int i=0;i<m_UpperConstantMask.length/bytesPerField;i++) {
	m_ConstantFieldMask[i] = true;
      }
    }
    setLayout(new GridBagLayout());
    setOpaque(false);
    setupFields(numberOfFields, fieldCharacterLength, separator,
		separatorAnchor, separatorInsets);
    setMinimumSize(getPreferredSize());
    setMaximumSize(getPreferredSize());
  }

  /** ****************************************************
   * Set the label which should be the labelFor this component.  This call
   * will result in JLabel.setLabelFor(Component) for the first editable
   * IP address field.
   * @param label the label which should be the labelFor this component
   */
  public void setLabel(JLabel label) {
    for (int i=0;i<m_IPAddressFields.length;i++) {
      if (!m_ConstantFieldMask[i]) {
	label.setLabelFor(m_IPAddressFields[i]);
	break;
      }
    }
  }

  /** ****************************************************
   * Set the enabled state.  Note that the fields with constant values
   * are left untouched.
   * @param state the enabled state
   */
  public void setEnabled(boolean state) {
    super.setEnabled(state);
    for (int i=0;i<m_IPAddressFields.length;i++) {
      if (!m_ConstantFieldMask[i]) {
	m_IPAddressFields[i].setEnabled(state);
      }
    }
  }

  /** ****************************************************
   * Override the requestFocus() method so that we can call requestFocus() on
   * the first editable IP address field.
   */
  public void requestFocus() {
    for (int i=0;i<m_IPAddressFields.length;i++) {
      if (!m_ConstantFieldMask[i]) {
	m_IPAddressFields[i].requestFocus();
	break;
      }
    }
  }

  /** ****************************************************
   * Return a boolean indicating if the IP address field values represent a
   * a valid IP address.
   * @return a boolean indicating if the IP address is valid
   */
  public boolean isAddressValid() {
    return findInvalidField() == null;
  }

  /** ****************************************************
   * Display the invalid address message and set the focus to the invalid
   * field once the user has dismissed the error message.
   * @param owner the owning Window for the message
   */
  public void displayDataInvalidMessage(Window owner) {
    final JComponent invalidField = findInvalidField();
    if (invalidField != null) {
      String messageTitle = SharedResource.getString("INVALID_IP_TITLE");
      MessageBox mb = new MessageBox(owner,
				     messageTitle,
				     getDataInvalidMessage(),
				     18,
				     4,
				     10);
      mb.setVisible(true);
      mb.addWindowListener(new WindowAdapter() {
	public void windowClosed(WindowEvent e) {
	  invalidField.requestFocus();
	}
      });
    }
  }

  // method declarations for KeyListener
  /** ****************************************************
   * Method declaration for the KeyListener methods.  This method does nothing
   */
  public void keyPressed(KeyEvent e) {}

  /** ****************************************************
   * Method declaration for the KeyListener methods.  This method does nothing
   */
  public void keyReleased(KeyEvent e) {}

  /** ****************************************************
   * Implementation of KeyListener.  The key listener is added to the
   * JTextFields representing the editable IP address fields.  This method
   * looks for the proper delimiter character.
   */
  public void keyTyped(KeyEvent e) {
    if (e.getKeyChar() == m_AdvancementCharacter) {
      JTextField sourceField = (JTextField)(e.getSource());
      if (sourceField == m_IPAddressFields[m_IPAddressFields.length-1]) {
	return;
      } else {
	e.consume();
	sourceField.transferFocus();
      }
    }
  }

  // these are abstract methods which will be implemented by the concrete classes
  /** ****************************************************
   * Return a string representing the byte values for the field.
   * @param value the byte array for the field
   * @return the string value
   */
  protected abstract String getFieldStringFor(byte[] value);

  /** ****************************************************
   * Return the byte array value represented by the specified string.
   * @param text the string value
   * @return the byte array value
   */
  protected abstract byte[] getByteValueFor(String text);

  /** ****************************************************
   * Return the message to be displayed when data is invalid
   * @return the error message
   */
  protected abstract String getDataInvalidMessage();

  // protected methods
  /** ****************************************************
   * Store the address value specified by setting all of the values of
   * the text fields to their repsective array of bytes of the raw address.
   * @param newAddress the address to store
   */
  protected void setRawAddress(InetAddress newAddress) {
    byte[] addressBytes = newAddress.getAddress();
    if (m_UpperConstantMask != null) {
      for (int i=0;i<m_UpperConstantMask.length;i++) {
	addressBytes[i] = m_UpperConstantMask[i];
      }
    }
    setComponentValue(addressBytes);
  }

  /** ****************************************************
   * Return the raw address represented by this IP address component.  This
   * method will return the InetAddress value retrieved by taking the text
   * from each editable field, converting it to a byte array and then using
   * this array of bytes as the raw address.  If the current state of the
   * editable IP address fields does not represent a properly formatted
   * IP address then this method will return null.
   * @return the raw address
   */
  protected InetAddress getRawAddress() {
    if (getComponentValue() == null) return null;
    InetAddress rawAddress = null;
    try {
      rawAddress = InetAddress.getByAddress(getComponentValue());
    } catch (UnknownHostException e) {
    }
    return rawAddress;
  }

  // private methods
  private void setFieldValue(JComponent field, byte[] value) {
    String fieldText = getFieldStringFor(value);
    if (field instanceof JTextField) {
      ((JTextField)field).setText(fieldText);
    } else {
      ((JLabel)field).setText(fieldText);
    }
  }

  private byte[] getFieldValue(JComponent field) {
    String fieldText;
    if (field instanceof JTextField) {
      fieldText = ((JTextField)field).getText();
    } else {
      fieldText = ((JLabel)field).getText();
    }
    return getByteValueFor(fieldText);
  }

  private void setComponentValue(byte[] addressBytes) {
    byte[] fieldBytes = new byte[m_BytesPerField];
    int fieldCount = 0;
    for (int i=0;i<m_IPAddressFields.length;i++) {
      for (int j=0;j<m_BytesPerField;j++) {
	fieldBytes[j] = addressBytes[fieldCount++];
      }
      setFieldValue(m_IPAddressFields[i], fieldBytes);
    }
  }

  private byte[] getComponentValue() {
    byte[] rawAddressBytes = new byte[m_BytesPerField * m_IPAddressFields.length];
    byte[] fieldBytes;
    int fieldCount = 0;
    for (int i=0;i<m_IPAddressFields.length;i++) {
      fieldBytes = getFieldValue(m_IPAddressFields[i]);
      if (fieldBytes == null) return null;
      for (int j=0;j<m_BytesPerField;j++) {
	rawAddressBytes[fieldCount++] = fieldBytes[j];
      }
    }
    return rawAddressBytes;
  }

  private JComponent findInvalidField() {
    // check each individual field for a parseable value
    // return the first invalid field or a null if all appear OK
    for (int i=0;i<m_IPAddressFields.length;i++) {
      if (getFieldValue(m_IPAddressFields[i]) == null) {
	return m_IPAddressFields[i];
      }
    }
    return null;
  }

  private void setupFields(int nFields, int maxCharacters, String separator,
			   int separatorAnchor, Insets separatorInsets) {
    int dynamicY = 0;
    JComponent newField = null;
    JTextField measurementTextField = new JTextField();
    measurementTextField.setColumns(maxCharacters);
    measurementTextField.setPreferredSize(measurementTextField.getMinimumSize());
    Dimension constantSize = measurementTextField.getPreferredSize();
    Insets measurementInsets = measurementTextField.getInsets();
    constantSize = new Dimension(constantSize.width-measurementInsets.right,
				 constantSize.height);
    GridBagConstraints gbc = null;
    JLabel fieldDivider;
    Insets fieldInsets;
    FocusAdapter focusAdapter = new FocusAdapter() {
      public void focusGained(FocusEvent e) {
	((JTextField)(e.getSource())).selectAll();
      }
    };
    // add a certain number of IPAddressFields
    m_IPAddressFields = new JComponent[nFields];
    for (int i=0;i<m_IPAddressFields.length;i++) {
      // add the field divider
      if (i != 0) {
	fieldDivider = new JLabel(separator);
	gbc = new GridBagConstraints();
	gbc.fill    = GridBagConstraints.NONE;
	gbc.gridx   = dynamicY++;
	gbc.gridy   = 0;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor  = separatorAnchor;
	gbc.insets  = separatorInsets;
	add(fieldDivider, gbc);
      }
      // add the field
      if (m_ConstantFieldMask[i] || m_AddressType == ROUTER_ADDRESS) {
	newField = new JLabel();
	newField.setMinimumSize(constantSize);
	newField.setPreferredSize(constantSize);
	((JLabel)newField).setVerticalAlignment(JLabel.BOTTOM);
	((JLabel)newField).setHorizontalAlignment(JLabel.RIGHT);
	fieldInsets = new Insets(0, 0, 0, measurementInsets.right);
      } else {
	newField = new JTextField(new FixedLengthDocument(maxCharacters), "", 0);
	((JTextField)newField).setColumns(maxCharacters);
	newField.setMinimumSize(getPreferredSize());
	newField.addFocusListener(focusAdapter);
	((JTextField)newField).setHorizontalAlignment(JTextField.RIGHT);
	((JTextField)newField).addKeyListener(this);
	fieldInsets = new Insets(0, 0, 0, 0);
      }
      m_IPAddressFields[i] = newField;
      gbc = new GridBagConstraints();
      gbc.fill    = GridBagConstraints.NONE;
      gbc.gridx   = dynamicY++;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.anchor  = GridBagConstraints.NORTH;
      gbc.insets  = fieldInsets;
      add(m_IPAddressFields[i], gbc);
    }
  }
}
