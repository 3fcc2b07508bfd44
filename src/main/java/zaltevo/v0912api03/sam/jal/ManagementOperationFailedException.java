/*
 * Checked exception that carries a JAL return code and, when the four-argument constructor is
 * used, the failed operation code, host address and controller reference; the other constructors
 * leave those context fields at their defaults.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.ControllerRef;

import java.net.InetAddress;

/**
 * Exception thrown for Java Management Layer errors.
 */

public class ManagementOperationFailedException
    extends java.lang.Exception
{
    /**
     * Sentinel kept in m_Operation by the one- and two-argument constructors.
     */
    public static final int UNDEFINED_OPERATION = -1;

    private JALReturnCode m_JalReturnCode;
    private int m_Operation = UNDEFINED_OPERATION;
    private ControllerRef m_ControllerRef;
    private InetAddress m_InetAddress;


  public ManagementOperationFailedException(JALReturnCode jalReturnCode)
  {
    super("ManagementOperationFailedException");
    m_JalReturnCode = jalReturnCode;
  }

  public ManagementOperationFailedException(JALReturnCode jalReturnCode, String msg)
  {
    super(msg);
    m_JalReturnCode = jalReturnCode;
  }

  /**
   * The implicit no-argument super call leaves getMessage() returning null, unlike the other
   * constructors.
   */
  public ManagementOperationFailedException(JALReturnCode jalReturnCode, int operation,
      InetAddress intAddr, ControllerRef ref)
  {
    m_JalReturnCode = jalReturnCode;
    m_Operation = operation;
    m_InetAddress = intAddr;
    m_ControllerRef = ref;
  }

  public JALReturnCode getJALReturnCode()
  {
    return m_JalReturnCode;
  }

  /**
   * Null unless the four-argument constructor supplied a reference.
   */
  public ControllerRef getControllerRef()
  {
    return m_ControllerRef;
  }

  public InetAddress getInetAddress()
  {
    return m_InetAddress;
  }

  public int getOperation()
  {
    // Returns UNDEFINED_OPERATION (-1) when no operation was passed.
    return m_Operation;
  }
  
  
}
