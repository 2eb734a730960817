package unnamed;

import javax.crypto.SecretKey;

public final class CipherKeyParams {
    public SecretKey secretKey;
    public byte[] iv;

    public CipherKeyParams(SecretKey secretKey, byte[] iv) {
        this.secretKey = secretKey;
        this.iv = iv;
    }
}
