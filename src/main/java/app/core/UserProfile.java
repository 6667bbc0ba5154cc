/*
 * Holds a user's account and offline-license data as a mutable bean with one getter and setter per
 * field and no validation. Equality and hashing cover all eighteen fields. equals compares them
 * one by one and returns false at the first mismatch, while hashCode folds the same fields in the
 * same order with a multiplier of 59, so two equal objects hash alike. Null is treated as a value
 * of its own in both: two nulls match, and a null field hashes as 43. canEqual is the hook equals
 * calls on the other object before comparing any field.
 */
package app.core;

public final class UserProfile {

    private String phone;

    private String name;

    /**
     * Primitive, so an unset profile reports 0 here and can never be null, unlike the boxed
     * Integer fields below.
     */
    private int isVip;

    /**
     * Boxed, so null means unset and differs from 0 in equals and hashCode: a null here hashes as
     * 43, while Integer 0 hashes as 0.
     */
    private Integer activationCodeActivated;

    private String headPortraitPath;

    private String vipExpirationTime;

    private String inviteCode;

    /**
     * The same null-versus-zero rule as activationCodeActivated applies to this flag.
     */
    private Integer offlineCalculateEnabled;

    /**
     * Boxed Long, compared by value with Long.equals; its hash is the Long hash of the value, or
     * 43 when null.
     */
    private Long offlineUserId;

    private String offlineDeviceId;

    private String offlineAppSignatureSha256;

    private String offlineResourceVersion;

    private String offlineMethodsVersion;

    private Long offlineLicenseIssuedAt;

    private String offlineLicenseSign;

    private String timestamp;

    private String nonceStr;

    private String sign;

    /**
     * Lists every field as name=value in declaration order inside a PersonBean(...) label, reading
     * through the getters; null fields print as the text null.
     */
    @Override
    public String toString() {
        return "PersonBean(phone=" + this.getPhone() + ", name=" + this.getName() + ", isVip=" + this.getIsVip() + ", activationCodeActivated=" + this.getActivationCodeActivated() + ", headPortraitPath=" + this.getHeadPortraitPath() + ", vipExpirationTime=" + this.getVipExpirationTime() + ", inviteCode=" + this.getInviteCode() + ", offlineCalculateEnabled=" + this.getOfflineCalculateEnabled() + ", offlineUserId=" + this.getOfflineUserId() + ", offlineDeviceId=" + this.getOfflineDeviceId() + ", offlineAppSignatureSha256=" + this.getOfflineAppSignatureSha256() + ", offlineResourceVersion=" + this.getOfflineResourceVersion() + ", offlineMethodsVersion=" + this.getOfflineMethodsVersion() + ", offlineLicenseIssuedAt=" + this.getOfflineLicenseIssuedAt() + ", offlineLicenseSign=" + this.getOfflineLicenseSign() + ", timestamp=" + this.getTimestamp() + ", nonceStr=" + this.getNonceStr() + ", sign=" + this.getSign() + ")";
    }

    public Integer getActivationCodeActivated() {
        return this.activationCodeActivated;
    }

    public String getHeadPortraitPath() {
        return this.headPortraitPath;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    /**
     * Returns the raw int, which is 0 until setIsVip is called.
     */
    public int getIsVip() {
        return this.isVip;
    }

    public String getName() {
        return this.name;
    }

    public String getNonceStr() {
        return this.nonceStr;
    }

    public String getOfflineAppSignatureSha256() {
        return this.offlineAppSignatureSha256;
    }

    public Integer getOfflineCalculateEnabled() {
        return this.offlineCalculateEnabled;
    }

    public String getOfflineDeviceId() {
        return this.offlineDeviceId;
    }

    /**
     * Returns the stored Long, which may be null; unboxing it into a long without a null check
     * would throw.
     */
    public Long getOfflineLicenseIssuedAt() {
        return this.offlineLicenseIssuedAt;
    }

    public String getOfflineLicenseSign() {
        return this.offlineLicenseSign;
    }

    public String getOfflineMethodsVersion() {
        return this.offlineMethodsVersion;
    }

    public String getOfflineResourceVersion() {
        return this.offlineResourceVersion;
    }

    public Long getOfflineUserId() {
        return this.offlineUserId;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getSign() {
        return this.sign;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getVipExpirationTime() {
        return this.vipExpirationTime;
    }

    /**
     * Starts from 1 like a standard 59-multiplier fold, with isVip added first; each later field
     * multiplies the running value by 59 and adds its own hash, or 43 when null, and int overflow
     * wraps silently.
     */
    @Override
    public int hashCode() {
        // Equals (1 * 59 + isVip) * 59, the seed after isVip, already multiplied for the next
        // field; for isVip 1 this gives 60 * 59 = 3540.
        int i = (this.getIsVip() + 59) * 59;
        Integer intValue = this.getActivationCodeActivated();
        // Continuing that example, a null activationCodeActivated gives 3540 + 43 = 3583, while
        // Integer 2 gives 3540 + 2 = 3542, since Integer.hashCode is the value itself.
        int result = i + (intValue == null ? 43 : intValue.hashCode());
        intValue = this.getOfflineCalculateEnabled();
        result = result * 59 + (intValue == null ? 43 : intValue.hashCode());
        Long longValue = this.getOfflineUserId();
        // Long.hashCode XORs the high and low 32 bits, so ids beyond the int range still change
        // the result.
        result = result * 59 + (longValue == null ? 43 : longValue.hashCode());
        longValue = this.getOfflineLicenseIssuedAt();
        result = result * 59 + (longValue == null ? 43 : longValue.hashCode());
        String stringValue = this.getPhone();
        // A field folded in here must also be compared in equals; otherwise two equal profiles
        // could get different hashes.
        result = result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
        stringValue = this.getName();
        result = result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
        stringValue = this.getHeadPortraitPath();
        result = result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
        stringValue = this.getVipExpirationTime();
        result = result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
        stringValue = this.getInviteCode();
        result = result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
        stringValue = this.getOfflineDeviceId();
        result = result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
        stringValue = this.getOfflineAppSignatureSha256();
        result = result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
        stringValue = this.getOfflineResourceVersion();
        result = result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
        stringValue = this.getOfflineMethodsVersion();
        result = result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
        stringValue = this.getOfflineLicenseSign();
        result = result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
        stringValue = this.getTimestamp();
        result = result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
        stringValue = this.getNonceStr();
        result = result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
        stringValue = this.getSign();
        // The last field's term is returned directly instead of stored, so sign is the final
        // addend with no trailing multiply.
        return result * 59 + (stringValue == null ? 43 : stringValue.hashCode());
    }

    /**
     * Setters write straight to the field with no checks; changing any field of a profile held in
     * a hash-based collection changes its hashCode and can make it unfindable there.
     */
    public void setActivationCodeActivated(Integer activationCodeActivated) {
        this.activationCodeActivated = activationCodeActivated;
    }

    public void setHeadPortraitPath(String headPortraitPath) {
        this.headPortraitPath = headPortraitPath;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Takes a primitive int, so callers can reset the flag only to 0, never to null.
     */
    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOfflineAppSignatureSha256(String offlineAppSignatureSha256) {
        this.offlineAppSignatureSha256 = offlineAppSignatureSha256;
    }

    public void setOfflineCalculateEnabled(Integer offlineCalculateEnabled) {
        this.offlineCalculateEnabled = offlineCalculateEnabled;
    }

    public void setOfflineDeviceId(String offlineDeviceId) {
        this.offlineDeviceId = offlineDeviceId;
    }

    public void setOfflineLicenseIssuedAt(Long offlineLicenseIssuedAt) {
        this.offlineLicenseIssuedAt = offlineLicenseIssuedAt;
    }

    public void setOfflineLicenseSign(String offlineLicenseSign) {
        this.offlineLicenseSign = offlineLicenseSign;
    }

    public void setOfflineMethodsVersion(String offlineMethodsVersion) {
        this.offlineMethodsVersion = offlineMethodsVersion;
    }

    public void setOfflineResourceVersion(String offlineResourceVersion) {
        this.offlineResourceVersion = offlineResourceVersion;
    }

    public void setOfflineUserId(Long offlineUserId) {
        this.offlineUserId = offlineUserId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVipExpirationTime(String vipExpirationTime) {
        this.vipExpirationTime = vipExpirationTime;
    }

    /**
     * Lets equals ask the other object whether it accepts this one; because the class is final,
     * every UserProfile answers true.
     */
    public boolean canEqual(Object other) {
        return other instanceof UserProfile;
    }

    /**
     * Walks the fields in the same order hashCode folds them and stops at the first difference, so
     * the work grows only until a mismatch.
     */
    @Override
    public boolean equals(Object other) {
        // Same-reference shortcut that skips all eighteen field comparisons.
        if (other == this) {
            return true;
        } else if (!(other instanceof UserProfile)) {
            // Also reached for null, since instanceof is false for null, so equals(null) returns
            // false without throwing.
            return false;
        } else {
            UserProfile that = (UserProfile) other;
            if (!that.canEqual(this)) {
                return false;
            } else if (this.getIsVip() != that.getIsVip()) {
                // isVip is a primitive compared with !=, so no null case arises for it.
                return false;
            } else {
                Integer thisInt = this.getActivationCodeActivated();
                Integer thatInt = that.getActivationCodeActivated();
                // Null-safe comparison used for every boxed and String field: two nulls count as a
                // match, a null on one side only is a mismatch, and otherwise the value's own
                // equals decides.
                if (thisInt == null) {
                    if (thatInt != null) {
                        return false;
                    }
                } else if (!thisInt.equals(thatInt)) {
                    return false;
                }

                thisInt = this.getOfflineCalculateEnabled();
                thatInt = that.getOfflineCalculateEnabled();
                if (thisInt == null) {
                    if (thatInt != null) {
                        return false;
                    }
                } else if (!thisInt.equals(thatInt)) {
                    return false;
                }

                // Long.equals compares values, not references, so two separately boxed ids outside
                // the small-value cache still match.
                Long thisLong = this.getOfflineUserId();
                Long thatLong = that.getOfflineUserId();
                if (thisLong == null) {
                    if (thatLong != null) {
                        return false;
                    }
                } else if (!thisLong.equals(thatLong)) {
                    return false;
                }

                thisLong = this.getOfflineLicenseIssuedAt();
                thatLong = that.getOfflineLicenseIssuedAt();
                if (thisLong == null) {
                    if (thatLong != null) {
                        return false;
                    }
                } else if (!thisLong.equals(thatLong)) {
                    return false;
                }

                // String fields compare by exact content with String.equals, so differences in
                // case or surrounding whitespace make two profiles unequal.
                String thisString = this.getPhone();
                String thatString = that.getPhone();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                thisString = this.getName();
                thatString = that.getName();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                thisString = this.getHeadPortraitPath();
                thatString = that.getHeadPortraitPath();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                thisString = this.getVipExpirationTime();
                thatString = that.getVipExpirationTime();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                thisString = this.getInviteCode();
                thatString = that.getInviteCode();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                thisString = this.getOfflineDeviceId();
                thatString = that.getOfflineDeviceId();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                thisString = this.getOfflineAppSignatureSha256();
                thatString = that.getOfflineAppSignatureSha256();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                thisString = this.getOfflineResourceVersion();
                thatString = that.getOfflineResourceVersion();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                thisString = this.getOfflineMethodsVersion();
                thatString = that.getOfflineMethodsVersion();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                thisString = this.getOfflineLicenseSign();
                thatString = that.getOfflineLicenseSign();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                thisString = this.getTimestamp();
                thatString = that.getTimestamp();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                thisString = this.getNonceStr();
                thatString = that.getNonceStr();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                thisString = this.getSign();
                thatString = that.getSign();
                if (thisString == null) {
                    if (thatString != null) {
                        return false;
                    }
                } else if (!thisString.equals(thatString)) {
                    return false;
                }

                // Reached only when all eighteen fields matched.
                return true;
            }
        }
    }
}
