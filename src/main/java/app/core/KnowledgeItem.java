/*
 * Bean for one document, with Lombok-generated accessors. sort and vipRequired are only carried
 * here; nothing in this type acts on them.
 */
package app.core;

import lombok.Data;

/**
 * One knowledge-base document: its link may be empty until the preview link is fetched.
 */
@Data
public final class KnowledgeItem {
    private String id;
    private String title;
    private String link;
    private boolean vipRequired;
    private String type;
    private int sort;
}
