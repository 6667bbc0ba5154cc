/*
 * Lombok @Data holder that generates getters, setters, equals, hashCode and toString for a
 * package's identity, version, validity-time, payload and signature fields.
 */
package app.core;

import lombok.Data;

@Data
public class OfflineCalculatePackage {

    private Long userId;
    private String deviceId;

    private String appSignatureSha256;

    private String packageVersion;
    private String methodsVersion;
    private String algorithm;

    private long issuedAt;
    private long expireAt;

    private String encryptedPayload;

    private String packageSign;
}
