/*
 * Encrypts and decrypts UTF-8 text with RSA, using a key pair loaded once from rsa.properties when
 * the class is initialised. Encryption uses the public key and decryption the private one, so the
 * same process can reverse its own output. Both go through doFinal, which splits the input into
 * chunks the cipher accepts and joins the results.
 */
package cn.evlevio.ctsi.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding with the key pair of rsa.properties on the classpath. Texts longer than
 * one block are encrypted block by block, and the cipher text is Base64.
 */
public class RSAClient {
    private static final Key PUBLIC_KEY;
    private static final Key PRIVATE_KEY;

    static {
        try {
            Properties props = new Properties();
            // The resource is read from the classpath root. If it is absent, null is returned and
            // the load fails, which leaves the class unusable.
            InputStream in = RSAClient.class.getResourceAsStream("/rsa.properties");
            try {
                props.load(in);
            } finally {
                in.close();
            }
            KeyFactory factory = KeyFactory.getInstance("RSA");
            PUBLIC_KEY = factory.generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(props.getProperty("publicKey"))));
            PRIVATE_KEY = factory.generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(props.getProperty("privateKey"))));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static String encrypt(String str) throws Exception {
        return Base64.getEncoder().encodeToString(doFinal(Cipher.ENCRYPT_MODE, PUBLIC_KEY, str.getBytes("UTF-8")));
    }

    public static String decrypt(String str) throws Exception {
        return new String(doFinal(Cipher.DECRYPT_MODE, PRIVATE_KEY, Base64.getDecoder().decode(str)), "UTF-8");
    }

    private static byte[] doFinal(int mode, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        // Modulus length in bytes. A 2048-bit key gives 256, so encryption takes 245-byte chunks:
        // 600 bytes become chunks of 245, 245 and 110, giving 768 bytes of cipher text.
        int size = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
        // PKCS#1 padding takes 11 bytes of every encrypted block.
        int block = (mode == Cipher.ENCRYPT_MODE) ? size - 11 : size;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }
}
