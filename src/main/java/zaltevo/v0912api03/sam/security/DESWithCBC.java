/*
 * Wraps the DES block cipher in cipher block chaining. Each instance keeps a running 64-bit chain
 * value, seeded from the initial vector, so successive crypt calls must pass blocks in stream
 * order.
 */
package zaltevo.v0912api03.sam.security;

public class DESWithCBC
extends DES
{
	private long m_ChainValue;
	private boolean m_Encrypting;

	public DESWithCBC(byte[] key, boolean bEncrypting, byte[] pInitialVector)
	{		
		m_ChainValue = load64(pInitialVector);
		
		m_Encrypting = bEncrypting;
		
		super.setKey(key, bEncrypting);
	}
	

	// Cipher block chaining: each block is XORed with the previous ciphertext block
	public void crypt(byte[] pInput, byte[] pOutput)
	{
		long temp1, temp2;
		
		temp1 = load64(pInput);
		if (m_Encrypting)
		{
			temp1 ^= m_ChainValue;
		}
		
		
		temp2 = super.crypt(temp1);
		
		if (m_Encrypting)
		{
			m_ChainValue = temp2;
		} else
		{
			temp2 ^= m_ChainValue;
			// Decryption chains on the incoming ciphertext block, saved before it is overwritten,
			// rather than on the decrypted output.
			m_ChainValue = temp1;
		}

		store64(temp2, pOutput);
	}
	
	
}
