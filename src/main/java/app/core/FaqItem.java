/*
 * Holds a record of four mutable fields (a numeric id, a title, content and a creation time kept
 * as text) that are set through setters. Equality, hashing and the text form all read the fields
 * through their getters. equals and hashCode cover the same four fields and treat null as a value
 * of its own, so two items whose fields match, matching nulls included, are equal and hash alike.
 */
package app.core;

public final class FaqItem {
    private Long id;
    private String title;
    private String content;
    private String gmtCreate;

    /**
     * Builds the form FaqItem(id=..., title=..., content=..., gmtCreate=...); a null field is
     * appended as the text null, so no field needs a null check.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("FaqItem(");
        builder.append("id=").append(this.getId()).append(", ");
        builder.append("title=").append(this.getTitle()).append(", ");
        builder.append("content=").append(this.getContent()).append(", ");
        builder.append("gmtCreate=").append(this.getGmtCreate());
        builder.append(")");

        return builder.toString();
    }

    /**
     * Returns true only for FaqItem instances; equals calls it on the other object, so the type
     * check runs from both sides.
     */
    public boolean canEqual(Object other) {
        return other instanceof FaqItem;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof FaqItem)) {
            return false;
        } else {
            FaqItem other = (FaqItem)o;
            // Asks the other item whether it accepts this one, which keeps equality symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // In this labeled block a matching id breaks out past the return false below, so
                // only a mismatch reaches it; two null ids count as equal.
                idCheck: {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break idCheck;
                        }
                    } else if (this$id.equals(other$id)) {
                        break idCheck;
                    }

                    return false;
                }

                Object this$title = this.getTitle();
                Object other$title = other.getTitle();
                if (this$title == null) {
                    if (other$title != null) {
                        return false;
                    }
                } else if (!this$title.equals(other$title)) {
                    return false;
                }

                contentCheck: {
                    Object this$content = this.getContent();
                    Object other$content = other.getContent();
                    if (this$content == null) {
                        if (other$content == null) {
                            break contentCheck;
                        }
                    } else if (this$content.equals(other$content)) {
                        break contentCheck;
                    }

                    return false;
                }

                Object this$gmtCreate = this.getGmtCreate();
                Object other$gmtCreate = other.getGmtCreate();
                if (this$gmtCreate == null) {
                    if (other$gmtCreate != null) {
                        return false;
                    }
                } else if (!this$gmtCreate.equals(other$gmtCreate)) {
                    return false;
                }

                return true;
            }
        }
    }

    public String getContent() {
        return this.content;
    }

    public String getGmtCreate() {
        return this.gmtCreate;
    }

    public Long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Starts at 1, then for each field multiplies by 59 and adds that field's hash, or 43 when it
     * is null. With every field null this gives 102, 6061, 357642 and finally 21100921. It uses
     * the same fields as equals, so equal items hash alike.
     */
    public int hashCode() {
        int result = 1;
        Object $id = this.getId();
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $title = this.getTitle();
        result = result * 59 + ($title == null ? 43 : $title.hashCode());
        Object $content = this.getContent();
        result = result * 59 + ($content == null ? 43 : $content.hashCode());
        Object $gmtCreate = this.getGmtCreate();
        result = result * 59 + ($gmtCreate == null ? 43 : $gmtCreate.hashCode());
        return result;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
