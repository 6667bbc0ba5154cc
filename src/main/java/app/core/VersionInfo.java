/*
 * Holds the latest version record returned by the update check; Lombok's @Data generates its
 * getters, setters, equals, hashCode and toString.
 */
package app.core;

import lombok.Data;

/**
 * The latest version record served by the update check.
 */
@Data
public final class VersionInfo {
    private String id;
    private Integer versionNum;
    private String version;
    private String updateContent;
    private String apkUrl;
    private String updateTime;
}
