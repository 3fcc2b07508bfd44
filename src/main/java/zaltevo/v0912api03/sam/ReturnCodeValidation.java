package zaltevo.v0912api03.sam;

import zaltevo.v0912api03.sam.jal.JALReturnCode;

/**
 * Reports JALReturnCode values in the known ranges that have no validation error string of their own.
 */
public class ReturnCodeValidation
{
  String m_DefaultString;
  public static void main(String[] args)
  {
    new ReturnCodeValidation().validateReturnCodes();
  }

  public void validateReturnCodes()
  {
    m_DefaultString = SamResource.getValidationErrorString( new JALReturnCode( 301 ));
    validateRange( 0, 108 );
    validateRange( 113, 281 );
    validateRange( 1000, 1027 );
  }
  private void validateRange(int first, int last)
  {
    String erm = "";
    String s;

    for (int i = first; i <= last; i++) {
      try {
        s = SamResource.getValidationErrorString( new JALReturnCode( i ));
      } catch (Exception e) {
        System.out.println("Exception getting string for error code "+i+". Exception was "+e);
        continue;
      }
      // The default string or an empty one means the code has no string of its own
      if (m_DefaultString.equals(s) || s.length() < 1)
      {
        System.out.println("\nNo string for JALReturnCode "+i+"\n");
      }
    }
  }
}
