/*
 * Mutable bean describing a menu entry by a name, an int type and an int selection flag, with
 * toString, equals and hashCode covering all three fields.
 */
package app.core;

public final class MenuBean {
    /**
     * Stored as an int rather than a boolean, so equality compares the exact number.
     */
    private int isSelected;
    private String name;
    private int type;

    public String toString() {
        StringBuilder builder = StringBuilderFactory.newBuilder("MenuBean(name=");
        builder.append(getName());
        builder.append(", type=");
        builder.append(getType());
        builder.append(", isSelected=");
        builder.append(getIsSelected());
        builder.append(")");
        return builder.toString();
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MenuBean)) {
            return false;
        }
        MenuBean menuBean = (MenuBean) obj;
        // The two int fields are compared before the name, and canEqual is called on the other
        // object so that both sides must accept the comparison.
        if (!menuBean.canEqual(this) || getType() != menuBean.getType() || getIsSelected() != menuBean.getIsSelected()) {
            return false;
        }
        String name = getName();
        String otherName = menuBean.getName();
        return name == null ? otherName == null : name.equals(otherName);
    }

    public boolean canEqual(Object obj) {
        return obj instanceof MenuBean;
    }

    /**
     * Example: type 1, isSelected 0 and a null name give ((1 + 59) * 59 + 0) * 59 + 43 = 208903; a
     * null name always contributes 43.
     */
    public int hashCode() {
        int result = ((getType() + 59) * 59) + getIsSelected();
        String name = getName();
        return (result * 59) + (name == null ? 43 : name.hashCode());
    }
}
