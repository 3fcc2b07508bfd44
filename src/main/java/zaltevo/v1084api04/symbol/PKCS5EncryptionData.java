package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PKCS5EncryptionData implements XDRType, SYMbolAPIConstants { 
	private static final long serialVersionUID = 1L;

	public PKCS5EncryptionData() { 
	}
	public PKCS5EncryptionData(PKCS5EncryptionData arg) { 
		iterations = arg.iterations;
		salt = arg.salt;
		cipherText = arg.cipherText;
	}
	/**
	 * Number of iterations.
	 */
	private int iterations;
	public int getIterations(){
		return iterations;
	}
	public void setIterations(int arg){
		iterations = arg;
	}

	/**
	 * 8-byte salt.
	 */
	private byte[] salt;  
	public byte[] getSalt(){
		return salt;
	}
	public void setSalt(byte[] arg){
		salt = arg;
	}

	/**
	 * Opaque ciphertext.
	 */
	private byte[] cipherText;  
	public byte[] getCipherText(){
		return cipherText;
	}
	public void setCipherText(byte[] arg){
		cipherText = arg;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lastPosition = stream.prepareLength();

		/* Encode all the fields in order*/
		stream.putInt(iterations);

		/* Standard fixed opaque                                              */
		stream.putFixedOpaque(salt, 8);


		/* Standard variable length opaque                                  */
		stream.putVariableOpaque(cipherText);

		/* Go back and encode the message length*/
		stream.setLength( lastPosition );
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int stopPosition = stream.getInt();
		stopPosition += stream.getPosition();

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) this.iterations = stream.getInt();

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) this.salt = stream.getFixedOpaque(8);

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) this.cipherText = stream.getVariableOpaque();

		stream.skip(stopPosition - stream.getPosition());
	}
}
