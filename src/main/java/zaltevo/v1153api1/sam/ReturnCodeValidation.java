package zaltevo.v1153api1.sam;

import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.JALUtil;

/**
 * validation for the JALReturnCode codes, namely that a string exists for them all
 *
 */
public class ReturnCodeValidation {
	String m_DefaultString;
	
	/**
	 * validation for the JALReturnCode codes, namely that a string exists for them all
	 */
	public static void main(final String[] args){
		new ReturnCodeValidation().validateReturnCodes();
	}
		
	/**
	 * do the validation
	 */
	public void validateReturnCodes(){
		m_DefaultString = JALUtil.getValidationErrorString(new JALReturnCode( 301));
		
		validateRange(0,108);
		validateRange(113,281);
		validateRange(1000,1027);
	}
	
	private void validateRange(final int low, final int hi){
		String errorString = "";
		for (int errCode=low; errCode<=hi; errCode++){
			try{
			errorString = JALUtil.getValidationErrorString(new JALReturnCode( errCode));
			} catch (Exception e){
				System.out.println("Exception getting string for error code "+errCode+". Exception was "+e);
				continue;
			}
			if (m_DefaultString.equals(errorString) || errorString.length()<1){
				System.out.println("\nNo string for JALReturnCode "+errCode+"\n");
			}
		}
	}
}
