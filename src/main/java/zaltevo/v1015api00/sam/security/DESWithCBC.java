package zaltevo.v1015api00.sam.security;

/**
 * The DESWithCBC class implements the Data Encryption Standard (DES) algorithm
 * with the cipher-block chaining (CBC) mode of operation. It is generic and
 * may be used in any DES/CBC application.
 * <p>
 * A class is constructed with a key,
 * an indication on whether the key is going to be used for encryption or
 * decryption, and an initialization vector (IV). </p>
 * <p>
 * Once constructed the class provides a method for encrypting or decrypting
 * a 64-bit block held in an array of bytes. Each call processes one block;
 * the chain value is carried over to the next call. Use of padding to
 * accomplish block alignment is the programmer's duty. </p>
 *
 * @see zaltevo.v1015api00.sam.security
 */
public class DESWithCBC extends DES
{
//------------------------------------------------------------------------------
// Members
//------------------------------------------------------------------------------

	/**
	 * The chain member is used to hold 64-bits of data for chaining-in a
	 * previous block when performing cipher-block chaining.
	 */
	private long m_ChainValue;

	/**
	 * The encrypting flag is <code>true</code> if this object is being
	 * used to encrypt and <code>false</code> if it is being used to
	 * decrypt a byte stream.
	 */
	private boolean m_Encrypting;

//------------------------------------------------------------------------------
// Public Methods
//------------------------------------------------------------------------------

	/**
	 * The constructor for DESWithCBC performs key initialization for the
	 * encryption or decryption process. It also specifies the initialization
	 * vector used for cipher-block chaining.
	 * @param key Encryption or decryption key
	 * @param encrypting <code>true</code> if this object will be encrypting a byte stream
	 * @param iv Initialization vector for cipher-block chaining
	 */
	public DESWithCBC( byte[] key, boolean encrypting, byte[] iv )
	{
		// Set up initialization vector

		m_ChainValue = load64( iv );

		// Store encryption flag

		m_Encrypting = encrypting;

		// Expand key into subkeys

		super.setKey( key, encrypting );
	}

	/**
	 * The crypt method performs encryption or decryption (depending on whether this DESWithCBC object
	 * is encrypting or decrypting). It takes two arrays, input and output. A call to the method
	 * crypts one 64-bit block (8 8-bit bytes) of the input and saves it in the output.
	 * @param input Array containing the data block
	 * @param output Array to receive the encrypted or decrypted block (depending on the encrypting flag)
	 */
	public void crypt( byte[] input, byte[] output )
	{
		// Load an eight-byte block from input stream

		long block = load64( input );

		// Working with cipher chaining turned on

		if ( m_Encrypting )
			block ^= m_ChainValue;
		long outBlock = super.crypt( block );
		if ( m_Encrypting )
			m_ChainValue = outBlock;
		else
		{
			outBlock ^= m_ChainValue;
			m_ChainValue = block;
		}

		// Convert 64-bit block into eight bytes

		store64( outBlock, output );
	}
}
