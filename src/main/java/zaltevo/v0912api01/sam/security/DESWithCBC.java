package zaltevo.v0912api01.sam.security;

/*
	Produces CBC encryption or decryption given the DES algorithm.
*/

public class DESWithCBC extends DES
{
//	Variables for CBC...
	private long m_ChainValue;
	private boolean m_Encrypting;
	
	/*
		The key is only an 8-byte byte array and the chain value is a byte array of
		the same size.  This will set up the CBC chain value.
	*/
	public DESWithCBC(byte[] Key, boolean Encrypting, byte[] Chain)
	{
		super();
		m_ChainValue = load64(Chain);
		m_Encrypting = Encrypting;
		super.setKey(Key, Encrypting);
	}
	
// 	This will dispatch to DES and perform the proper crypt.
	public void crypt(byte[] InBuf, byte[] OutBuf)
	{
		long WorkingBuffer = load64(InBuf);
		if(m_Encrypting)
		{
//			Xor with old chain;
			WorkingBuffer ^= m_ChainValue;
			
//			Encrypt the working buffer.
			WorkingBuffer = super.crypt(WorkingBuffer);
			
//			Set the output buffer.
			store64(WorkingBuffer, OutBuf);
			
//			Set the chain to the encrypted buffer.
			m_ChainValue = WorkingBuffer;
		}
		else
		{
//			Keep the input block; the output buffer may be the input buffer.
			long InputBuffer = WorkingBuffer;
			
//			Decrypt the working buffer.
			WorkingBuffer = super.crypt(WorkingBuffer);
			
//			Xor with old chain.
			WorkingBuffer ^= m_ChainValue;
			
//			Set the output buffer.
			store64(WorkingBuffer, OutBuf);
			
//			Set the chain to the input buffer.
			m_ChainValue = InputBuffer;
		}
	}
}
