package zaltevo.v0912api04.sam;

import zaltevo.v0912api04.sam.jal.JALReturnCode;

/**
 * This class goes through all JALReturnCodes and makes sure that
 * the SamResource class contains strings for each of them. It
 * lists the JALReturnCode value for each error without a string
 *
 */
public class ReturnCodeValidation {
	String m_DefaultString;
	public ReturnCodeValidation() {}
	
	public static void main(String args[]) {
		ReturnCodeValidation obj = new ReturnCodeValidation();
		obj.validateReturnCodes();
	}
	
	public void validateReturnCodes() {
		m_DefaultString = SamResource.getValidationErrorString(new JALReturnCode(301));
		validateRange(0, 108);
		validateRange(113, 281);
		validateRange(1000, 1027);
	}

	private void validateRange(int first, int last) {
		JALReturnCode errorCode;
		String value;
		for(int index = first; index <= last; index++) {
			try {
				errorCode = new JALReturnCode(index);
				value = SamResource.getValidationErrorString(errorCode);
			}
			catch(Exception e) {
				System.out.println("Exception getting string for error code "+index+". Exception was " + e);
				continue;
			}
			if(m_DefaultString.equals(value) || (value.length() < 1))
				System.out.println("\nNo string for JALReturnCode "+index+"\n");
		}
	}
}
