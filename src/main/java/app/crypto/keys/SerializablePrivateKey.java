/*
 * Wraps a NewHope private key from Bouncy Castle as a java.security PrivateKey that survives Java
 * serialization. Both fields are transient. writeObject stores the PKCS#8 bytes from getEncoded,
 * and readObject parses them back through the same initFrom the constructor uses. Equality and
 * hashing look only at the secret key data.
 */
package app.crypto.keys;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.pqc.crypto.newhope.NHPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.util.Arrays;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;

public class SerializablePrivateKey
    implements Key, PrivateKey
{
    private transient ASN1Set keyParameters;
    private transient NHPrivateKeyParameters keyValue;

    public SerializablePrivateKey(PrivateKeyInfo keyInfo)
        throws IOException
    {
        initFrom(keyInfo);
    }

    private void initFrom(PrivateKeyInfo keyInfo)
        throws IOException
    {
        this.keyParameters = keyInfo.getAttributes();
        // The cast fails with ClassCastException if the PrivateKeyInfo holds a key of another
        // algorithm.
        this.keyValue = (NHPrivateKeyParameters)PrivateKeyFactory.createKey(keyInfo);
    }

    private void readObject(
        ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();

        byte[] enc = (byte[])in.readObject();

        initFrom(PrivateKeyInfo.getInstance(enc));
    }

    private void writeObject(
        ObjectOutputStream out)
        throws IOException
    {
        out.defaultWriteObject();

        // The encoding is written after the default fields, and readObject reads it back in that
        // same order.
        out.writeObject(this.getEncoded());
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof SerializablePrivateKey))
        {
            return false;
        }

        SerializablePrivateKey other = (SerializablePrivateKey)o;

        // Only the secret data is compared, so two keys with different attribute sets are still
        // equal.
        return Arrays.areEqual(keyValue.getSecData(), other.keyValue.getSecData());
    }

    public final String getAlgorithm()
    {
        return "NH";
    }

    public byte[] getEncoded()
    {
        try
        {
            return PrivateKeyInfoFactory.createPrivateKeyInfo(keyValue,keyParameters).getEncoded();
        }
        catch (IOException e)
        {
            // Callers get null, not an exception, when the key cannot be encoded.
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public int hashCode()
    {
        return Arrays.hashCode(keyValue.getSecData());
    }
}
