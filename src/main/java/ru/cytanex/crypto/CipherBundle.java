/*
 * Holds the salt, ciphertext and IV that CryptographyHelper.encode produces, and serializes them
 * by hand through Externalizable. writeExternal writes salt, data and iv as objects in that order
 * and readExternal reads them back in the same order, so the two methods must change together.
 * Java serialization calls the public no-arg constructor before readExternal.
 */
package ru.cytanex.crypto;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public class CipherBundle implements Externalizable {
    private static final long serialVersionUID = -1495270746539912491L;

    public byte[] salt;
    public byte[] data;
    public byte[] iv;

    public CipherBundle() {

    }

    public CipherBundle(byte[] salt, byte[] data, byte[] iv) {
        this.salt = salt;
        this.data = data;
        this.iv = iv;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // If a read below throws, fields it has not reached are left as empty arrays rather than
        // null.
        salt = new byte[0];
        data = new byte[0];
        iv = new byte[0];

        salt = (byte[]) input.readObject();
        data = (byte[]) input.readObject();
        iv = (byte[]) input.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        output.writeObject(salt);
        output.writeObject(data);
        output.writeObject(iv);
    }

    @Override
    public String toString() {
        return "CipherBundle{" +
                "salt=" + Arrays.toString(salt) +
                ", data=" + Arrays.toString(data) +
                ", iv=" + Arrays.toString(iv) +
                '}';
    }
}
