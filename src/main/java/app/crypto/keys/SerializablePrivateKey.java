package app.crypto.keys;

import keydata.KeyParameters;
import keyinfo.KeyInfo;
import keyvalues.PrivateKeyValue;
import keyfactory.KeyConverter;
import keyfactory.KeyEncoder;
import keyutil.KeyUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;

public class SerializablePrivateKey
    implements Key, PrivateKey
{
    /**
     * Both fields are transient, so default serialization skips them. writeObject and readObject
     * carry the encoded key instead.
     */
    private transient KeyParameters keyParameters;
    private transient PrivateKeyValue keyValue;

    public SerializablePrivateKey(KeyInfo keyInfo)
    {
        initFrom(keyInfo);
    }

    private void initFrom(KeyInfo keyInfo)
    {
        this.keyParameters = keyInfo.getKeyParameters();
        this.keyValue = (PrivateKeyValue)KeyConverter.createKey(keyInfo);
    }

    private void readObject(
        ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();

        // Must be read in the same order it was written: default fields first, then this byte
        // array.
        byte[] enc = (byte[])in.readObject();

        initFrom(KeyInfo.parse(enc));
    }

    private void writeObject(
        ObjectOutputStream out)
        throws IOException
    {
        out.defaultWriteObject();

        // May write null, since getEncoded returns null when encoding throws IOException.
        out.writeObject(this.getEncoded());
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof SerializablePrivateKey))
        {
            return false;
        }

        SerializablePrivateKey other = (SerializablePrivateKey)o;

        // Equality compares only the key data. The parameters are ignored.
        return KeyUtils.areEqual(keyValue.getKeyData(), other.keyValue.getKeyData());
    }

    /**
     * Fixed algorithm name, whatever the key data holds.
     */
    public final String getAlgorithm()
    {
        return "NH";
    }

    public byte[] getEncoded()
    {
        try
        {
            return KeyEncoder.createKeyInfo(keyValue,keyParameters).getEncoded();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public int hashCode()
    {
        // Hashes the same key data that equals compares, so the two stay consistent.
        return KeyUtils.hashCodeOf(keyValue.getKeyData());
    }
}
